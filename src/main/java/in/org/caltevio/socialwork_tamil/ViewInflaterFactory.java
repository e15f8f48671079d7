/*
 * Hooks into layout inflation to create views of one tag name itself and to schedule styling for
 * them.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

class ViewInflaterFactory implements LayoutInflater.Factory {

    final MainActivity activity;

    ViewInflaterFactory(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public View onCreateView(final String name, final Context context, final AttributeSet attrs)
    {
        // Any other name, or a failed creation, returns null, and LayoutInflater then falls back
        // to its own view creation.
        if(name.equalsIgnoreCase(_Log.decode("")))
        {
            try
            {
                final View view = activity.getLayoutInflater().createView(name, null, attrs);

                // Style the view once it has been inflated
                Handler h = new Handler();
                // The Handler is tied to the calling thread's Looper, so styling runs after the
                // current inflation pass instead of during it.
                h.post(new ViewStyleRunnable(this, view));

                return view;
            }
            catch(InflateException e) {}
            catch (ClassNotFoundException e) {}
        }

        return null;
    }
}
