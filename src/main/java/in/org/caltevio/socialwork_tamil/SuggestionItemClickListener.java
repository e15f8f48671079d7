/*
 * When a suggestion is picked, stores the chosen item in activity.placeholder and schedules a
 * WordSelectRunnable on the search field 100 ms later. It then resets the field's text to itself
 * and moves the cursor to the end.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    SuggestionItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.placeholder = adapterView.getItemAtPosition(i);

        activity.searchTextView.postDelayed(new WordSelectRunnable(this), 100);
        activity.searchTextView.setText(activity.searchTextView.getText().toString());
        activity.searchTextView.setSelection(activity.searchTextView.getText().length());
    }
}
