/*
 * Appends a null entry to the adapter's items and reports one row inserted at the new last index,
 * which is size minus one.
 */
package in.org.caltevio.socialwork_tamil;

class AddLoadingItemRunnable implements Runnable {

    final ExplanationAdapter adapter;

    AddLoadingItemRunnable(ExplanationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.items.add(null);
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }
}
