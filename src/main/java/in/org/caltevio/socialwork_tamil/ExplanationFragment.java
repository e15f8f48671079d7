/*
 * Shows the terms of the current swipe list in a RecyclerView with pull-to-refresh and paged
 * loading. onCreateView builds the views and the adapter and stores them, with the item list, in
 * static fields. The static loadData, loadSearchData, reLoadNow and RestoreExplanation can
 * therefore refill the list from anywhere, but only after a view has been created. loadData copies
 * entries from Glossary.GLOSSARY_LIST_SWIPE up to Glossary.GLOSSARY_INDEX_SWIPE.
 * RestoreExplanation first selects the group and index in Glossary, then reloads and scrolls to
 * that position.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ExplanationFragment extends Fragment implements ExplanationAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Minimum last index loaded by loadData: with 10, entries 0 to 10 (11 items) are always
     * attempted.
     */
    public static int SWIPE_PRE_DATA_COUNT_ = 10;
    public static int SWIPE_DATA_COUNT_INCREMENT_ = 10;

    /**
     * These static view references are overwritten by each onCreateView, so the static methods act
     * on the most recently created view.
     */
    public static SwipeRefreshLayout swipeRefresh;
    public static ExplanationAdapter mAdapter;
    public static LinearLayoutManager mLayoutManager;
    public static RecyclerView mRecyclerView;
    public static List<Glossary> itemList;
    Activity activity;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.swiperefreshlayout_rest, container, false);
        Context context = v.getContext();

        // A new list is made for each view; loadData and loadSearchData clear and reuse it before
        // handing it to the adapter.
        itemList = new ArrayList<>();

        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rvList);

        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // The adapter reports paging back through this fragment's onLoadMore and is given the
        // layout manager and RecyclerView before it is attached.
        mAdapter = new ExplanationAdapter(this);

        mAdapter.setLinearLayoutManager(mLayoutManager);
        mAdapter.setRecyclerView(mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);

        swipeRefresh.setOnRefreshListener(this);

        return v;
    }

    /**
     * Load initial data.
     */
    public static void loadData() {

        // Clearing first keeps repeated calls from stacking duplicate entries.
        itemList.clear();

        swipeRefresh.setRefreshing(false);

        // Loads entries 0 through the selected index, but never fewer than 0 through
        // SWIPE_PRE_DATA_COUNT_: index 25 loads 26 items, index 4 loads 11. Only this branch calls
        // setMoreLoading(false).
        if (SWIPE_PRE_DATA_COUNT_ < Glossary.GLOSSARY_INDEX_SWIPE) {
            try {
                for (int i = 0; i < Glossary.GLOSSARY_INDEX_SWIPE + 1; i++) {

                    // A null swipe list adds nothing, and an index past the end throws. The
                    // exception is caught and logged, and the items gathered so far are still
                    // passed to the adapter.
                    if (Glossary.GLOSSARY_LIST_SWIPE != null)
                        itemList.add(Glossary.GLOSSARY_LIST_SWIPE.get(i));
                }
            } catch (Exception e) {
                Log.e(_Log.decode(""), _Log.decode(""));
            }

            mAdapter.addAll(itemList);
            mAdapter.setMoreLoading(false);

        } else {
            try {
                for (int i = 0; i < SWIPE_PRE_DATA_COUNT_ + 1; i++) {

                    if (Glossary.GLOSSARY_LIST_SWIPE != null)
                        itemList.add(Glossary.GLOSSARY_LIST_SWIPE.get(i));
                }
            } catch (Exception e) {
                Log.e(_Log.decode(""), _Log.decode(""));
            }

            mAdapter.addAll(itemList);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible() is false until the fragment is added with a view, so earlier calls do
        // nothing here.
        if (isVisible()) {

            // The first time the fragment is shown with no list chosen, group 0's terms become the
            // swipe list and are loaded.
            if (Glossary.GLOSSARY_LIST_SWIPE == null) {
                Glossary.GLOSSARY_LIST_SWIPE = Glossary._glossaryGroupSparseArray.get(0)._glossaries;

                loadData();


            }

            if (!isVisibleToUser) {
                Log.d(_Log.decode(""), _Log.decode(""));
            }

            if (isVisibleToUser)
                MainActivity.showFontSetterFabIcon();
        }
    }

    public static void SetRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    public static void loadSearchData(Glossary term) {
        itemList.clear();

        // A null term leaves the list empty, so the adapter receives an empty list.
        if (term != null)
            itemList.add(term);

        mAdapter.addAll(itemList);

        mAdapter.setMoreLoading(false);
    }

    @Override
    public void onRefresh() {
        Log.d(_Log.decode(""), _Log.decode(""));

        // Posts a new runnable holding this fragment to the current thread's looper, to run after
        // 2000 ms.
        new Handler().postDelayed(new RefreshStopRunnable(this), 2000);
    }

    public static void reLoadNow(int index) {
        Log.d(_Log.decode(""), _Log.decode(""));

        // Scrolling happens after loadData so that the target row already exists in the adapter.
        loadData();

        mLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void onLoadMore() {
        Log.d(_Log.decode(""), _Log.decode(""));
        // show progress
        mAdapter.setProgressMore(true);

        // 2 secs delay
        new Handler().postDelayed(new LoadMoreItemsTask(this), 2000);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(_Log.decode(""), _Log.decode(""));


        // This flag is handled once and then cleared, so later starts do not restore again.
        if(Glossary.IS_DAY_NIGHT_MODE_EXPLANATION_CURRENT_READING_)
        {
            // If the word position is before the reading position, the term one before the reading
            // position is restored. For example, word 3 and reading 8 restore 7; otherwise the
            // word position is restored.
            if(Glossary.CURRENT_WORD_POSITION_ < Glossary.CURRENT_EXPLANATION_READING_POSITION_ )
                RestoreExplanation(Glossary.CURRENT_EXPLANATION_READING_POSITION_ -1,Glossary.CURRENT_ALPHABET_INDEX_);
            else
                RestoreExplanation(Glossary.CURRENT_WORD_POSITION_,Glossary.CURRENT_ALPHABET_INDEX_);


            Glossary.IS_DAY_NIGHT_MODE_EXPLANATION_CURRENT_READING_ = false;
        }


    }

    public static void RestoreExplanation(int position, int alphanumeric)
    {
        // A negative group index means there is nothing to restore.
        if(alphanumeric >= 0)
        {
            // Order matters here. This call sets Glossary.GLOSSARY_LIST_SWIPE, and
            // SetSwipeRefreshData sets Glossary.GLOSSARY_INDEX_SWIPE. loadData, run inside
            // reLoadNow, reads both to decide what to load.
            List<Glossary> terms = Glossary.GetGlossaryListSWIPE(alphanumeric);

            Glossary.GLOSSARY_INDEX_SWIPE_REFRESH_FONT_SETTER = alphanumeric;

            Glossary.SetSwipeRefreshData(terms,position);

            ExplanationFragment.reLoadNow(position);

            MainActivity.showFontSetterFabIcon();
        }
    }
}
