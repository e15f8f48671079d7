package in.org.caltevio.socialwork_tamil;

class AddLoadingItemRunnable implements Runnable {

    final adbitm adapter;

    AddLoadingItemRunnable(adbitm adbitm) {
        this.adapter = adbitm;
    }

    @Override
    public void run() {
        adapter.items.add(null);
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }
}
