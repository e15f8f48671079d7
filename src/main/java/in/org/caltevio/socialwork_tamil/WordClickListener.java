package in.org.caltevio.socialwork_tamil;

import android.view.View;
import android.widget.TextView;

class WordClickListener implements View.OnClickListener {

    final ExaForFracSection section;
    final ExaForFracItemHolder holder;

    WordClickListener(ExaForFracSection _section, ExaForFracItemHolder _holder) {
        this.section = _section;
        this.holder = _holder;
    }

    @Override
    public void onClick(View v) {
        int position = gls.CURRENT_WORD_POSITION_ = ExaForFrac.sectionAdapter.getSectionPosition(holder.getAdapterPosition());
        int wordIndexPoInChar = Utl_.GetCharPos(section.headerTitle.toLowerCase());
        section.onGlossarySelected(position, wordIndexPoInChar);
        TextView tvItem = (TextView) v.findViewById(R.id.tvItem);
        _Recent recentWth = new _Recent();
        recentWth.Recent_Word_ = Utl_.GetWordOnlyFromWordWithDoubleSpaceLineNumber(tvItem.getText().toString());
        recentWth.addRecentWord(recentWth);
    }
}
