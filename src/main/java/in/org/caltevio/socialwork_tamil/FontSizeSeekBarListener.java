/*
 * Applies a new explanation font size each time the seek bar moves: it shows a 1-based value in a
 * label, turns that value into a font size, stores the size in a static setting and in private
 * preferences, and tells the main activity to restyle its explanations.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;
    final TextView fontSizeLabel;

    /**
     *
     * @param tvFontSize Inner activity text view refrence to update current progress value
     */
    FontSizeSeekBarListener( final MainActivity mainActivity, final TextView tvFontSize ) {
        this.activity = mainActivity;
        this.fontSizeLabel = tvFontSize;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Progress starts at 0, so the shown value starts at 1.
        int value = progress + 1;

        TextView tv = this.fontSizeLabel;

        tv.setText(_Log.decode("") +
                value);

        // The stored font size is offset from the displayed value
        int fontSize = value + 9;

        // The static field changes at once, while the apply() below writes the preference in the
        // background.
        AppSettings.EXPLANATION_FONT_SIZE = fontSize;

        SharedPreferences pres = activity.getSharedPreferences(GlossaryImage.decodeString(""), Context.MODE_PRIVATE);
        // The size is saved as a String, so code that reads this preference must parse it.
        pres.edit().putString(_Log.decode(""), "" + fontSize).apply();

        activity.set_ExplanationFonts(fontSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
