/*
 * Walks the given list of Glossary terms and, for each term whose _IsAllImageLoaded_FromDb flag is
 * unset, loads its images through getImages and sets the flag so later runs skip it.
 */
package in.org.caltevio.socialwork_tamil;

import java.util.List;

final class ImageLoadTask implements Runnable 
{
    final List items;
    
    ImageLoadTask(List items)
    {
    	this.items = items;
    }
    
    @Override
    public void run() 
    {
        for (int i = 0; i < items.size(); i++) 
        {
            Glossary term = (Glossary)items.get(i);
        	
        	if(!term._IsAllImageLoaded_FromDb)
        	{
        		term.images = term.getImages(MainActivity.context, term._Id); 
        		
        	    term._IsAllImageLoaded_FromDb = true;
        	}
        }
    }
}
