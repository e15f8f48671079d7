package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class ExaForFracItemHolder extends RecyclerView.ViewHolder 
{
	final ExaForFrac fragment;
    final View itemView;
    final TextView titleView;
    
    public ExaForFracItemHolder(ExaForFrac fragment, View view)
    {
        super(view);
           
        this.fragment = fragment;
        this.itemView = view;
        
        titleView = (TextView) view.findViewById(R.id.tvItem); 
    }
}
