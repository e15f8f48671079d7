/*
 * Holds the views of one header row in the index fragment's tree list, looking up its label and
 * arrow image once, when the holder is created, so that later binding can reuse them.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TreeHeaderViewHolder extends RecyclerView.ViewHolder {
    final IndexFragment owner;

    final View view;

    final TextView headerText;

    final ImageView arrowImage;

    public TreeHeaderViewHolder(IndexFragment indexFragment, View itemView) {
        super(itemView);
        this.owner = indexFragment;
        this.view = itemView;
        // The casts expect the row layout to have these ids with these view types, or construction
        // fails.
        this.headerText = (TextView) itemView.findViewById(R.id.tvTreeViewHeader);
        this.arrowImage = (ImageView) itemView.findViewById(R.id.imgArrow);
    }
}
