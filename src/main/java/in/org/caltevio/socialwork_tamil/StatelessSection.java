/*
 * Base for sections: the constructor fixes whether a header row exists and which layouts to
 * inflate. Item count, holder creation and binding are left to subclasses.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// One section of a SectionedRecyclerViewAdapter: an optional header followed by its content items
abstract class StatelessSection {

    final int headerResourceId;
    final int itemResourceId;
    final boolean hasHeader;

    StatelessSection(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
        this.hasHeader = true;
    }

    StatelessSection(int itemResourceId) {
        // Never inflated, since the adapter assigns the header type only when hasHeader is true.
        this.headerResourceId = 0;
        this.itemResourceId = itemResourceId;
        this.hasHeader = false;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    // only asked of sections that have a header
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return null;
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    final int getSectionItemsTotal() {
        // Row count including the header; a collapsed IndexSection gives 1 + 0 = 1.
        return (hasHeader ? 1 : 0) + getContentItemsTotal();
    }
}
