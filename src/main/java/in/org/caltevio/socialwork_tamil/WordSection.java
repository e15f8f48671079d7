/*
 * One section of a sectioned list in MosaicFragment, drawn with the sec_exafv_itm layout and
 * PhotoViewHolder. Each row shows an item's title and subtitle and a drawable found by a name
 * built from the lowercased title, with rounded corners. Each bound row gets a
 * SectionHeaderClickListener with its position in this section, and that position picks the index
 * section to expand.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

class WordSection extends StatelessSection {

    final MosaicFragment fragment;
    String title;
    List<ListItemData> items;

    /**
     * The list parameter is raw, so every element must be a ListItemData, or binding throws
     * ClassCastException.
     */
    public WordSection(MosaicFragment _fragment, String title, List list) {
        super(R.layout.sec_exafv_itm);

        this.fragment = _fragment;
        this.title = title;
        this.items = list;
    }

    @Override
    public int getContentItemsTotal() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new PhotoViewHolder(this.fragment, view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder itemHolder = (PhotoViewHolder) holder;

        String name = items.get(position).getTitle();
        String profession = items.get(position).getSubtitle();

        itemHolder.alphaChar.setText(name);
        itemHolder.alphaCharCount.setText(profession);

        Resources res = this.fragment.getResources();
        // The resource name is a decoded prefix followed by the lowercased title, so a title ABC
        // looks up the prefix followed by abc, and the resource type also comes from _Log.decode.
        int resID = this.fragment.getResourceID(_Log.decode("")
                + name.toLowerCase(), _Log.decode(""), this.fragment.getContext());

        // The image is decoded from resources again on every bind.
        Bitmap bitmap = BitmapFactory.decodeResource(res, resID);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(this.fragment.getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(10.0f);
        itemHolder.pioneerPhoto.setImageDrawable(roundedBitmapDrawable);

        // The position here counts within this section only.
        itemHolder.view.setOnClickListener(new SectionHeaderClickListener(this, position));
    }
}
