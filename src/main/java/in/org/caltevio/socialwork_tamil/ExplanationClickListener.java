package in.org.caltevio.socialwork_tamil;

import android.view.View;
import android.widget.TextView;

class ExplanationClickListener implements View.OnClickListener 
{
    final ExpFrc.SimpleStringRecyclerViewAdapter adapter;

    ExplanationClickListener(ExpFrc.SimpleStringRecyclerViewAdapter adapter)
    {
    	this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) 
    {
        String selectedItem = ((TextView) v.findViewById(android.R.id.text1)).getText().toString();  // Get the text

        char first_char = Utl_.GetFirstCharFromString(selectedItem);
        
        int cPos = Utl_.GetCharPos(first_char);
        
        int wPos = Utl_.GetWordPosition(selectedItem, cPos);   
        
        // Show the Explanation page activity
    	adapter.ShowExplanation(wPos, cPos);
     }
}
