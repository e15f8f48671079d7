/*
 * Listens for clicks on a preference in the settings fragment, does nothing with them and returns
 * true, so every click counts as handled.
 */
package in.org.caltevio.socialwork_tamil;

import android.preference.Preference;

class PreferenceClickListener implements Preference.OnPreferenceClickListener {

    final SwgPreferencesActivity.MyPreferenceFragment fragment;

    PreferenceClickListener( SwgPreferencesActivity.MyPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {



        return true;
    }
}
