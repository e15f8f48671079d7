/*
 * Handles a click on the about screen's back control by passing it to the activity's
 * onBackPressed.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
