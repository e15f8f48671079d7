/*
 * On a tap of an index word, stores the word's position within its section in
 * Glossary.CURRENT_WORD_POSITION_. It passes that position and the letter position of the
 * lowercased header title to section.onGlossarySelected. It then saves the row text, run through
 * Utils.GetWordOnlyFromWordWithDoubleSpaceLineNumber, as a recent word.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;
import android.widget.TextView;

class WordClickListener implements View.OnClickListener {

    final IndexSection section;
    final IndexItemHolder holder;

    WordClickListener(IndexSection _section, IndexItemHolder _holder) {
        this.section = _section;
        this.holder = _holder;
    }

    @Override
    public void onClick(View v) {
        int position = Glossary.CURRENT_WORD_POSITION_ = IndexFragment.sectionAdapter.getSectionPosition(holder.getAdapterPosition());
        int wordIndexPoInChar = Utils.GetCharPos(section.headerTitle.toLowerCase());
        section.onGlossarySelected(position, wordIndexPoInChar);
        TextView tvItem = (TextView) v.findViewById(R.id.tvItem);
        RecentWord recentWth = new RecentWord();
        recentWth.Recent_Word_ = Utils.GetWordOnlyFromWordWithDoubleSpaceLineNumber(tvItem.getText().toString());
        recentWth.addRecentWord(recentWth);
    }
}
