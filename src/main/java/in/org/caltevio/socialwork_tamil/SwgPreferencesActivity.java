/*
 * A preference screen activity with a nested preference fragment; neither adds anything to its
 * platform base class.
 */
package in.org.caltevio.socialwork_tamil;

import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

public class SwgPreferencesActivity extends PreferenceActivity {

    public static class MyPreferenceFragment extends PreferenceFragment {
    }
}
