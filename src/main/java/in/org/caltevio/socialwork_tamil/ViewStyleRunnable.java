/*
 * Applies a fixed background colour resource, black text and an 18sp text size to a view created
 * by ViewInflaterFactory.
 */
package in.org.caltevio.socialwork_tamil;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ViewStyleRunnable implements Runnable {

    final ViewInflaterFactory owner;

    final View view;

    ViewStyleRunnable(final ViewInflaterFactory owner, final View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run()
    {
        // The casts below require the posted view to be a TextView.
        view.setBackgroundResource(R.color.color_scheme_1_4);
        ((TextView)view).setTextColor(Color.BLACK);
        ((TextView)view).setTextSize(18.0f);
    }
}
