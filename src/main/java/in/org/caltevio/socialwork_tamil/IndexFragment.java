/*
 * Shows the glossary as a list of letter sections in a RecyclerView. Each letter whose group has
 * English words gets one IndexSection, and its header expands to show that letter's words. The
 * adapter, the layout manager and the last-clicked header holder are static, so IndexSection and
 * IndexHeaderClickListener can reach them to scroll and refresh the list. When the page becomes
 * visible after a day/night swap, it re-opens the section through the header holder that the click
 * listener stored last.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public class IndexFragment extends Fragment {

    /**
     * Set from getActivity() in onCreateView; it is null until the view is created.
     */
    Activity activity;
    private ProgressDialog progressDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive while the fragment has no view; isVisible() is false then, so
        // nothing here runs.
        if (this.isVisible()) {
            if(!isVisibleToUser) // If we are becoming invisible, then...
            {
                Log.d(_Log.decode(""), _Log.decode(""));
            }
            else {
                // Clicking the stored header and then calling expandSection leaves the section
                // expanded either way, since expandSection forces sectionExpanded to true. The
                // index argument is read after the click, so it reflects any value the click
                // handler stored. Clearing the flag makes this happen once per swap.
                if(Glossary.IS_DAY_NIGHT_MODE_SWAP_){
                    if(section != null && HEADER_HOLDER != null){
                        ((TreeHeaderViewHolder) HEADER_HOLDER).view.performClick();
                        section.expandSection(Glossary.CURRENT_ALPHABET_INDEX_, HEADER_HOLDER);
                    }
                    Glossary.IS_DAY_NIGHT_MODE_SWAP_ = false;
                }
            }
            MainActivity.hideFontSetterFabIcon();
        }
    }

    /**
     * Holds the letter section that matched CURRENT_ALPHABET_INDEX_ when the view was created; it
     * stays null if that letter has no words.
     */
    IndexSection section = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frc_exafor, container, false);

        Context context = view.getContext();
        activity = getActivity();

        // A fresh adapter is built and published to the static field on every view creation, so
        // the static reference points at the newest list.
        sectionAdapter = new SectionedRecyclerViewAdapter();

        if (Glossary._glossaryGroupSparseArray != null) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            m_LayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(m_LayoutManager);

            if (Glossary._glossaryGroupSparseArray != null) {
                // Index ch becomes the letter 'A' + ch, so 2 gives "C". Letters with a null group
                // or no English words get no section, and later sections simply move up.
                for (int ch = 0; ch < Glossary._glossaryGroupSparseArray.size(); ch++) {
                    GlossaryGroup group = Glossary._glossaryGroupSparseArray.get(ch);
                    if(group != null) {
                        if (group._en_words.size() > 0) {
                            char ch_ = (char)('A' + ch);
                            String str = String.valueOf(ch_);
                            IndexSection letterSection = new IndexSection(this, str, group._en_words);
                            // the current letter's section is the one a day/night swap expands again
                            if (ch == Glossary.CURRENT_ALPHABET_INDEX_)
                                section = letterSection;
                            sectionAdapter.addSection(letterSection);
                        }
                    }
                }
            }
            recyclerView.setAdapter(sectionAdapter);
        }
        return view;
    }

    RecyclerView recyclerView = null;

    /**
     * Shared with IndexSection.expandSection, which scrolls through it; it is null until
     * onCreateView runs with glossary data.
     */
    public static LinearLayoutManager m_LayoutManager = null;
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() instanceof AppCompatActivity) {
            AppCompatActivity appBarActivity = (AppCompatActivity) getActivity();
            if(appBarActivity.getSupportActionBar() != null) {
                appBarActivity.getSupportActionBar().setTitle(R.string.index_frc_title);
            }
        }
    }


    /**
     * Read by IndexHeaderClickListener and IndexSection to call notifyDataSetChanged after a
     * section opens or closes.
     */
    public static SectionedRecyclerViewAdapter sectionAdapter = null;

    Calendar startDate = null;
    Calendar endDate = null;

    /**
     * The header clicked last, stored by IndexHeaderClickListener; it is null until the first
     * header click.
     */
    public static RecyclerView.ViewHolder HEADER_HOLDER = null;

    int selectedIndex = 0;
}
