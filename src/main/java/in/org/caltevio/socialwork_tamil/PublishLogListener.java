/*
 * Writes the response passed to onComplete to the info log once a publish finishes. Every other
 * OnPublishListener callback keeps the base behaviour.
 */
package in.org.caltevio.socialwork_tamil;

import android.util.Log;

import com.sromku.simple.fb.listeners.OnPublishListener;

class PublishLogListener extends OnPublishListener {

    final MainActivity activity;

    PublishLogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(String response) {
        Log.i(_Log.decode(""),
                _Log.decode("") + response);
    }
}
