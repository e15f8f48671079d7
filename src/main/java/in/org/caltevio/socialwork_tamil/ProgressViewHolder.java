/*
 * Holds one row view and keeps its ProgressBar, which is looked up once by the pBar id when the
 * holder is built.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View v) {
        super(v);
        progressBar = (ProgressBar) v.findViewById(R.id.pBar);
    }
}
