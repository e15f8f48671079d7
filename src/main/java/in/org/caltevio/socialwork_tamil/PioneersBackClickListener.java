/*
 * Sends a click on the pioneers screen's back control to that activity's onBackPressed, so it acts
 * like the system Back key.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;

class PioneersBackClickListener implements View.OnClickListener {

    final PioneersActivity activity;

    PioneersBackClickListener(PioneersActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
