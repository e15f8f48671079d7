/*
 * Tells a GridLayoutManager how many spans each position of the MosaicFragment's sectioned adapter
 * takes. The adapter's view type at that position decides the answer: headers take 2 spans and
 * every other type takes 1.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.GridLayoutManager;

class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MosaicFragment owner;

    SectionSpanSizeLookup(MosaicFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        switch (owner.sectionAdapter.getSectionItemViewType(position)) {
            // section header spans the full row
            case SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER:
                // This fills the row only while the grid has two spans.
                return 2;
            default:
                return 1;
        }
    }
}
