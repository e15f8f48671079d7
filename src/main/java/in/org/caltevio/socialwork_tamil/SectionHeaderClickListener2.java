package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class SectionHeaderClickListener2 implements View.OnClickListener {
        final ExaForFracSection owner;
        final RecyclerView.ViewHolder headerHolder;
        final TreeHeaderViewHolder arrowHolder;

        public void onClick(View v) {
            ExaForFrac.HEADER_HOLDER = headerHolder;
            owner.sectionExpanded = !owner.sectionExpanded;
            gls.CURRENT_ALPHABET_INDEX_ = Utl_.GetCharPos(((TextView)v.findViewById(R.id.tvTreeViewHeader)).getText().toString());

            if (owner.sectionExpanded)
                arrowHolder.arrowImage.setRotation(-90);
            else
                arrowHolder.arrowImage.setRotation(360-1);

            ExaForFrac.sectionAdapter.notifyDataSetChanged();
        }

        SectionHeaderClickListener2(ExaForFracSection owner, RecyclerView.ViewHolder headerHolder, TreeHeaderViewHolder arrowHolder) {
            this.owner = owner;
            this.headerHolder = headerHolder;
            this.arrowHolder = arrowHolder;
        }
    }
