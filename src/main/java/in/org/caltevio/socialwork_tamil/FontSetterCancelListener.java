/*
 * When the dialog using this listener is cancelled, the font setter floating button is shown again
 * through MainActivity's static call.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.DialogInterface;

class FontSetterCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    FontSetterCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MainActivity.showFontSetterFabIcon();
    }
}
