package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
 * <p>
 * ViewHolder implementations should extend ViewHolder with required metadata and fulfilment
 * within the adapter pattern methods like onCreateViewHolder(ViewGroup, int) and onBindViewHolder(ViewHolder, int).
 * <p>
 * Within onCreateViewHolder(ViewGroup, int), the adapter is supposed to create a new ViewHolder
 * and initialize some private fields to be used by RecyclerView.
 */
class PhotoViewHolder extends RecyclerView.ViewHolder {

    /** Widget for pioneers photo */
    final ImageView pioneerPhoto;

    /** Widget for pioneers alphabet character */
    final TextView alphaChar;

    /** Widget for pioneers alphabet character total count */
    final TextView alphaCharCount;

    /** Main View */
    final View view;

    final MosaicFragment owner;

    /**
     * Constructor
     *
     * @param view
     */
    public PhotoViewHolder(final MosaicFragment owner, final View view)
    {
        super(view);
        this.owner = owner;
        this.view = view;
        pioneerPhoto = (ImageView) view.findViewById(R.id.imgPioneerPhoto);
        alphaChar = (TextView) view.findViewById(R.id.tvMosaicAlphaChar);
        alphaCharCount = (TextView) view.findViewById(R.id.tvAlphaCharCountTotal);
    }

}
