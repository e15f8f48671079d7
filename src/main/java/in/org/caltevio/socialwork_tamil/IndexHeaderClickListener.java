/*
 * Toggles one IndexSection open or closed when its header is tapped. It turns the arrow, records
 * the header and its letter in shared static state, and refreshes the whole list.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class IndexHeaderClickListener implements View.OnClickListener {
        final IndexSection owner;
        final RecyclerView.ViewHolder headerHolder;
        final TreeHeaderViewHolder arrowHolder;

        public void onClick(View v) {
            IndexFragment.HEADER_HOLDER = headerHolder;
            // Toggling changes the section's row count, so the notifyDataSetChanged call below is
            // needed to keep the RecyclerView in step.
            owner.sectionExpanded = !owner.sectionExpanded;
            Glossary.CURRENT_ALPHABET_INDEX_ = Utils.GetCharPos(((TextView)v.findViewById(R.id.tvTreeViewHeader)).getText().toString());

            // Expanded turns the arrow to -90 degrees; collapsed uses 359, one degree short of a
            // full turn.
            if (owner.sectionExpanded)
                arrowHolder.arrowImage.setRotation(-90);
            else
                arrowHolder.arrowImage.setRotation(360-1);

            IndexFragment.sectionAdapter.notifyDataSetChanged();
        }

        IndexHeaderClickListener(IndexSection owner, RecyclerView.ViewHolder headerHolder, TreeHeaderViewHolder arrowHolder) {
            this.owner = owner;
            this.headerHolder = headerHolder;
            this.arrowHolder = arrowHolder;
        }
    }
