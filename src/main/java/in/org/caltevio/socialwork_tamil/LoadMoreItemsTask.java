package in.org.caltevio.socialwork_tamil;

import android.util.Log;

/**
 * Simple runnable that adds more items <br>
 * <br>
 */
class LoadMoreItemsTask implements Runnable {

    final srftst activity;

    LoadMoreItemsTask(srftst activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        srftst.itemList.clear();
        srftst.mAdapter.setProgressMore(false);

        int start = srftst.mAdapter.getItemCount();


        int increment = srftst.SWIPE_DATA_COUNT_INCREMENT_;
        int end = start + increment;

        for (int i = start; i <= end; i++) {
            try {
                if(gls.GLOSSARY_LIST_SWIPE != null) {
                    srftst.itemList.add(gls.GLOSSARY_LIST_SWIPE.get(i));
                }
            } catch (Exception e) {
                Log.e(img_.decodeString(""),_Log.decode(""));
                break;
            }
        }

        srftst.mAdapter.addItemMore(srftst.itemList);
        srftst.mAdapter.setMoreLoading(false);
    }

}
