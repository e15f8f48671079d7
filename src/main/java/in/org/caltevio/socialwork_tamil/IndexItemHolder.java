/*
 * Holds one word row of an IndexSection: the row view, which receives the click listener, its
 * title text view, and the fragment it belongs to.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class IndexItemHolder extends RecyclerView.ViewHolder 
{
	final IndexFragment fragment;
    final View itemView;
    final TextView titleView;
    
    public IndexItemHolder(IndexFragment fragment, View view)
    {
        super(view);
           
        this.fragment = fragment;
        this.itemView = view;
        
        titleView = (TextView) view.findViewById(R.id.tvItem); 
    }
}
