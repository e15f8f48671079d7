/*
 * Supplies one letter's rows to the SectionedRecyclerViewAdapter: a header showing the letter and,
 * only while expanded, one row per word. Header taps go to IndexHeaderClickListener, which flips
 * sectionExpanded; the row count follows that flag, so the list changes only after
 * notifyDataSetChanged. onGlossarySelected loads a chosen glossary into the shared swipe data and
 * moves to the explanation tab.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.List;

class IndexSection extends StatelessSection 
{
    String headerTitle;
    List<String> items;
    boolean sectionExpanded = false;
    final IndexFragment fragment;
    
    public void onGlossarySelected(int selectedIndex, int item)
    {
    	// A negative item skips loading but still shows the font-setter button and switches tabs.
    	if(item >= 0)
    	{    		
    		List<Glossary> lst = Glossary.GetGlossaryListSWIPE(item);
    		
    		Glossary.GLOSSARY_INDEX_SWIPE_REFRESH_FONT_SETTER = item;
    		
    		Glossary.SetSwipeRefreshData(lst, selectedIndex);
    		
    		ExplanationFragment.reLoadNow(selectedIndex);
    	}
    	
    	TabLayout mTabs = MainActivity.tabLayout;

    	MainActivity.showFontSetterFabIcon();
    	
    	if(mTabs != null)
    	{
    		// getTabAt returns null when there is no third tab; the resulting exception is caught
    		// and logged.
    		try 
    		{
    			mTabs.getTabAt(2).select();	
			} 
    		catch (Exception e) 
    		{
    			Log.e(GlossaryImage.decodeString(""), _Log.decode(""));
			} 
    	} 
    }
	
    public IndexSection(IndexFragment fragment, String title, List items)
    {
        super(R.layout.sec_exafor_hdr, R.layout.sec_exafor_itm);
        
        this.fragment = fragment;
        this.headerTitle = title;
        this.items = items;
    }

    @Override
    public int getContentItemsTotal() 
    {
        // A collapsed section contributes no items, so only its header shows. A letter with 5
        // words takes 1 row closed and 6 rows open.
        return sectionExpanded ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) 
    {
        return new IndexItemHolder(this.fragment, view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) 
    {
        IndexItemHolder itemHolder = (IndexItemHolder) holder;
        
        String label = items.get(position);
        
        itemHolder.titleView.setText(label);

        // Holders are recycled across positions, so every bind makes a new listener tied to this
        // section and the holder as now bound.
        itemHolder.itemView.setOnClickListener(new WordClickListener(this, itemHolder));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) 
    {
        return new TreeHeaderViewHolder(this.fragment, view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) 
    {
        final TreeHeaderViewHolder headerHolder = (TreeHeaderViewHolder) holder;
        headerHolder.headerText.setText(headerTitle);

        // The same holder is passed twice: as is, to be stored as HEADER_HOLDER, and cast, for
        // turning its arrow.
        headerHolder.itemView.setOnClickListener(new IndexHeaderClickListener(this, holder, headerHolder));
    }
    
    public void expandSection(int position, RecyclerView.ViewHolder holder)
    {
    	TreeHeaderViewHolder headerHolder = (TreeHeaderViewHolder) holder;
    	
        sectionExpanded = true;
        
        Glossary.CURRENT_ALPHABET_INDEX_ = position;  		        
        
        // Puts the adapter position equal to the given index at the top; the refresh then shows
        // the newly opened items.
        IndexFragment.m_LayoutManager.scrollToPositionWithOffset(position, 0);
       
        IndexFragment.sectionAdapter.notifyDataSetChanged();
    }    
    
}
