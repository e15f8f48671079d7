/*
 * Appends the next batch of glossary entries to the explanation list's adapter, reading from a
 * shared static swipe list and reusing the fragment's static item list as a buffer.
 */
package in.org.caltevio.socialwork_tamil;

import android.util.Log;

/**
 * Simple runnable that adds more items <br>
 * <br>
 */
class LoadMoreItemsTask implements Runnable {

    final ExplanationFragment activity;

    LoadMoreItemsTask(ExplanationFragment activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // Cleared first so that only this batch goes to addItemMore.
        ExplanationFragment.itemList.clear();
        ExplanationFragment.mAdapter.setProgressMore(false);

        // The adapter's current count is the index of the first entry not yet added.
        int start = ExplanationFragment.mAdapter.getItemCount();


        int increment = ExplanationFragment.SWIPE_DATA_COUNT_INCREMENT_;
        int end = start + increment;

        // The bound is inclusive: with 20 items shown and an increment of 10, indices 20 through
        // 30 (eleven entries) are tried.
        for (int i = start; i <= end; i++) {
            try {
                if(Glossary.GLOSSARY_LIST_SWIPE != null) {
                    ExplanationFragment.itemList.add(Glossary.GLOSSARY_LIST_SWIPE.get(i));
                }
            } catch (Exception e) {
                // Any failure, such as an index past the end of the list, stops the batch, but
                // entries already collected are still added.
                Log.e(GlossaryImage.decodeString(""),_Log.decode(""));
                break;
            }
        }

        ExplanationFragment.mAdapter.addItemMore(ExplanationFragment.itemList);
        ExplanationFragment.mAdapter.setMoreLoading(false);
    }

}
