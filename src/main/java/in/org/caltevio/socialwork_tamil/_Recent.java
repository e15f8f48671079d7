package in.org.caltevio.socialwork_tamil;

import java.util.ArrayList;
import java.util.List;

public class _Recent{

	public int Id_ = 0;
	public String Recent_Word_ = "";
	public boolean IsActive_ = true;
	public _Recent(){
		
	}
	public _Recent getRecentById(int Id)
	{
		apdtbhdr adbh = new apdtbhdr(MainActivity.context);
		return adbh.getRecentWord(Id);
	}
	public boolean addRecentWord(_Recent recentWord)
	{
		apdtbhdr adbh = new apdtbhdr(MainActivity.context);
		return adbh.insertRecent(recentWord);
	}
	public List<String> getRecentWordList(int count)
	{
		List<_Recent> recentList;
		List<String> result = null;
		
		apdtbhdr adbh = new apdtbhdr(MainActivity.context);
		recentList = adbh.getRecentWords(count);
		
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
