/*
 * Opens the contact screen when a view is clicked, building the intent from the shared
 * MainActivity context and starting it through the held AboutActivity.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener
{
	final AboutActivity activity;
	
	AboutClickListener(AboutActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent contactAct = new Intent(MainActivity.context, ContactUsActivity.class);
	    
		activity.startActivity(contactAct);		
	}		
	
}
