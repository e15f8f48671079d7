/*
 * Hands a click on the attached view to the contact activity's onBackPressed, so the view acts
 * like the system back key.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;

class BackClickListener implements View.OnClickListener {


    final ContactUsActivity activity;

    BackClickListener(ContactUsActivity mContext) {
        this.activity = mContext;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
