package in.org.caltevio.socialwork_tamil;

class ExpandSectionRunnable implements Runnable 
{
    final String keyword;
    final MainActivity activity;

    ExpandSectionRunnable(MainActivity activity, String keyword)
    {
    	this.activity = activity;
    	this.keyword = keyword;
    }
    
    @Override
    public void run() 
    {
        new GlossaryDownloadTaskC(activity).execute(keyword);
    }
}
