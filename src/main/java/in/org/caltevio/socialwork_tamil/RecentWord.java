/*
 * Holds one recent-word record and wraps recent-word storage; each method opens its own
 * AppDataHelper on MainActivity.context.
 */
package in.org.caltevio.socialwork_tamil;

import java.util.ArrayList;
import java.util.List;

public class RecentWord{

	public int Id_ = 0;
	public String Recent_Word_ = "";
	public boolean IsActive_ = true;
	public RecentWord(){
		
	}
	public RecentWord getRecentById(int Id)
	{
		AppDataHelper appDataHelper = new AppDataHelper(MainActivity.context);
		return appDataHelper.getRecentWord(Id);
	}
	public boolean addRecentWord(RecentWord recentWord)
	{
		AppDataHelper appDataHelper = new AppDataHelper(MainActivity.context);
		return appDataHelper.insertRecent(recentWord);
	}
	public List<String> getRecentWordList(int count)
	{
		List<RecentWord> recentList;
		List<String> result = null;
		
		AppDataHelper appDataHelper = new AppDataHelper(MainActivity.context);
		recentList = appDataHelper.getRecentWords(count);
		
		// Keeps only the Recent_Word_ text, in store order. The list is created lazily, so the
		// result is null, not empty, when the store returns null or no rows.
		if(recentList != null && recentList.size() > 0)
		{
			for(int i=0;i<recentList.size();i++)
			{
				if(result == null)
					result = new ArrayList<String>();
				
				result.add(recentList.get(i).Recent_Word_);
			}
		}
		return result;
	}
}
