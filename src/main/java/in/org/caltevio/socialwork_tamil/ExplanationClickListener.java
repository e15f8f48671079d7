/*
 * Turns a click on a list row into an explanation request: the row's text1 string gives its first
 * character, Utils maps that character to a position, then maps the string and that position to a
 * word position, and both go to the adapter's ShowExplanation.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;
import android.widget.TextView;

class ExplanationClickListener implements View.OnClickListener 
{
    final RecentFragment.SimpleStringRecyclerViewAdapter adapter;

    ExplanationClickListener(RecentFragment.SimpleStringRecyclerViewAdapter adapter)
    {
    	this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) 
    {
        String selectedItem = ((TextView) v.findViewById(android.R.id.text1)).getText().toString();  // Get the text

        char first_char = Utils.GetFirstCharFromString(selectedItem);
        
        int cPos = Utils.GetCharPos(first_char);
        
        int wPos = Utils.GetWordPosition(selectedItem, cPos);   
        
        // Show the Explanation page activity
    	adapter.ShowExplanation(wPos, cPos);
     }
}
