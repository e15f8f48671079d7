/*
 * Handles a button in the exit dialog: if the stored label matches either of two decoded values,
 * it opens an info page for this device in the browser, then finishes the activity and ends the
 * process.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final apmgr infoManager;
    final String label;


    ExitDialogClickListener(MainActivity activity, String label, apmgr infoManagerInfo) {

        this.activity = activity;
        this.label = label;
        this.infoManager = infoManagerInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // The label is lowercased before comparing, so its case does not matter; any other label
        // leaves the app running.
        if (label.toLowerCase().equals(_Log.decode(""))
                || label.toLowerCase().equals(_Log.decode(""))) {

            String deviceId = activity.getDeviceFingerprint();

            // The device fingerprint is appended after a decoded piece of text.
            String infoPage = infoManager.Info_Page_Link_ +
                    _Log.decode("") + deviceId;
            activity.openUrlInBrowser(infoPage);

            activity.finish();
            // System.exit ends the whole process, not only this activity.
            System.exit(0);
        }
    }
}
