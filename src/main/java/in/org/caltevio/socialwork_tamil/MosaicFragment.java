/*
 * Shows a four-column grid under one WordSection titled with the pioneers-photos string. The
 * section holds one ListItemData per letter A to Z, labelled with the number of glossaries in that
 * letter's group. Span sizes come from a SectionSpanSizeLookup built with this fragment.
 * getResourceID and getImage look up package resources by name.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MosaicFragment extends Fragment {
    GridLayoutManager gridLayoutManager = null;
    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frc_exafive, container, false);

        sectionAdapter = new SectionedRecyclerViewAdapter();
        sectionAdapter.addSection(new WordSection(this, getString(R.string.pioneers_photos), buildIndexSections()));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        // 4 is the grid's column count; the span lookup decides how many of those columns each row
        // takes.
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        SectionSpanSizeLookup spanSizeLookup = new SectionSpanSizeLookup(this);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(sectionAdapter);

        return view;
    }

    protected int getResourceID(final String resName, final String resType, final Context ctx) {
        // getIdentifier returns 0 when no resource of that name and type exists; that case becomes
        // an IllegalArgumentException naming resName.
        final int ResourceID = ctx.getResources().getIdentifier(resName, resType , ctx.getApplicationInfo().packageName);
        if (ResourceID == 0) {
            throw new IllegalArgumentException(_Log.decode("") + resName); }
        else {
            return ResourceID; } }

    public Drawable getImage(Context context, String imageName) {
        return context.getResources().getDrawable(
                context.getResources().getIdentifier(imageName, _Log.decode(""), context.getPackageName()));
    }

    private List<ListItemData> buildIndexSections() {
        List<ListItemData> result = new ArrayList<>();
        char g_index;
        char alpha_ = 'A';
        // g_index and alpha_ advance together, and index maps 'A'..'Z' to 0..25. For example, 'C'
        // gives index 2 and the label "C", with group 2's glossary count as text.
        for (g_index = 'A'; g_index <= 'Z'; g_index++,alpha_++) {
            int index = g_index - 'A';
            GlossaryGroup group = Glossary._glossaryGroupSparseArray.get(index);
            // A letter with no group makes group._glossaries throw; the catch logs it and leaves
            // that letter out, so the list can have fewer than 26 entries.
            try {
                int count = group._glossaries.size();
                result.add(new ListItemData(this, String.valueOf(alpha_),String.valueOf(count)));
            }
            catch (Exception ex) {
                Log.e(_Log.decode(""), _Log.decode(""));
            }
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() instanceof AppCompatActivity) {
            AppCompatActivity appBarActivity = (AppCompatActivity) getActivity();
            if(appBarActivity.getSupportActionBar() != null) {
                appBarActivity.getSupportActionBar().setTitle(R.string.mosaic_frc_title);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only while the view is shown; the font-setter button is then hidden whichever way
        // the hint goes.
        if (this.isVisible()) {
            if(!isVisibleToUser)   // If we are becoming invisible, then...
            {
                Log.d(_Log.decode(""), _Log.decode(""));
            }
            MainActivity.hideFontSetterFabIcon();
        }
    }

    /**
     * An instance field, unlike IndexFragment's static adapter; it is filled in onCreateView.
     */
    SectionedRecyclerViewAdapter sectionAdapter = null;
}
