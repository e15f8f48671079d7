/*
 * Shows the text cursor in MainActivity's search field when the clicked view is tapped, and
 * nothing here hides it again.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final MainActivity activity;

    SearchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.searchTextView.setCursorVisible(true);
    }
}
