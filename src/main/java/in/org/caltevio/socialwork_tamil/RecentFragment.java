/*
 * Lists up to 25 recent words from RecentWord in a plain RecyclerView. The adapter is rebuilt each
 * time the page becomes visible, so newly added words appear. A tap hands the adapter to
 * ExplanationClickListener. ShowExplanation loads a glossary into the shared swipe data, reloads
 * the explanation page and switches to the third tab, the same steps
 * IndexSection.onGlossarySelected takes.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RecentFragment extends Fragment {

    ArrayList<String> recentWords = null;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null) {
            // Saved state, when present, restores recentWords; the adapter is still filled from
            // the store below.
            recentWords = (ArrayList<String>) savedInstanceState.getSerializable(_Log.decode(""));
        }
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.frc_recent_list, container, false);
        setupRecyclerView(recyclerView);
        return recyclerView;
    }
    RecyclerView recyclerView  = null;
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Each call builds a new adapter that reads the newest 25 words. getRecentWordList can
        // return null, which the adapter treats as an empty list.
        RecentWord recent = new RecentWord();
        recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(getActivity(),
                recent.getRecentWordList(25)));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isVisible()) {
            if(!isVisibleToUser) // If we are becoming invisible, then...
            {
                Log.d(_Log.decode(""), _Log.decode(""));
            }
            else {
                // recyclerView is null until onCreateView has run, so an early hint skips the
                // refresh.
                if(recyclerView != null) {
                    setupRecyclerView(recyclerView);
                }
            }
            MainActivity.hideFontSetterFabIcon();
        }
    }

    public static class SimpleStringRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {

        /**
         * The constructor fills this with the theme's selectableItemBackground; only its resource
         * id is kept.
         */
        private final TypedValue typedValue = new TypedValue();
        private int backgroundResId;
        private List<String> items;

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView mTextView;
            /**
             * Set on each bind to the word shown, so the holder carries its value alongside the
             * text view.
             */
            public String mBoundString;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mTextView = (TextView) view.findViewById(android.R.id.text1);
            }

            @Override
            public String toString() {
                return super.toString() + _Log.decode("") + mTextView.getText();
            }
        }

        public void ShowExplanation(int position, int GLOSSARY_INDEX) {
            // A negative index skips loading, but the font-setter button still shows and the tab
            // still switches.
            if(GLOSSARY_INDEX >= 0) {
                List<Glossary> glossaries = Glossary.GetGlossaryListSWIPE(GLOSSARY_INDEX);
                Glossary.GLOSSARY_INDEX_SWIPE_REFRESH_FONT_SETTER = GLOSSARY_INDEX;
                Glossary.SetSwipeRefreshData(glossaries, position);
                ExplanationFragment.reLoadNow(position);
            }

            TabLayout tabLayout = MainActivity.tabLayout;
            MainActivity.showFontSetterFabIcon();
            if (tabLayout != null) {
                // getTabAt gives null when there is no third tab; the resulting exception is
                // caught and logged.
                try {
                    TabLayout.Tab tab = tabLayout.getTabAt(2);
                    tab.select();
                } catch(Exception ex) {
                    Log.e(GlossaryImage.decodeString(""), _Log.decode(""));
                }
            }

        }

        public SimpleStringRecyclerViewAdapter(Context context, List<String> items) {
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            backgroundResId = typedValue.resourceId;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.exp_single_text_img_itm, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mBoundString = items.get(position);
            holder.mTextView.setText(items.get(position));
            // The listener is built per bind and receives only this adapter.
            holder.mView.setOnClickListener(new ExplanationClickListener(this));

        }

        @Override
        public int getItemCount() {
            // items is null when there are no recent words, which gives zero rows.
            return items != null ? items.size() : 0;
        }

        public String getValueAt(int position) {
            return items.get(position);
        }
    }
}
