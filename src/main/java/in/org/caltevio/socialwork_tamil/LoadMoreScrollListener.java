/*
 * On every scroll, stores the child count, the item count and the first visible position in the
 * adapter's fields. It then calls loadMoreListener once and sets isMoreLoading, which blocks
 * further calls until it is cleared.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final ExplanationAdapter owner;

    LoadMoreScrollListener(ExplanationAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        owner.previousTotal = recyclerView.getChildCount();
        owner.visibleThreshold = owner.layoutManager.getItemCount();
        owner.loadedCount = owner.layoutManager.findFirstVisibleItemPosition();


        // For example, with 50 items, 10 children, first visible 38 and currentPage 2, the check
        // is 40 <= 40, so it fires.
        if (!owner.isMoreLoading && (owner.visibleThreshold - owner.previousTotal) <= (owner.loadedCount + owner.currentPage)) {
            if (owner.loadMoreListener != null) {
                owner.loadMoreListener.onLoadMore();
            }
            owner.isMoreLoading = true;
        }
    }
}
