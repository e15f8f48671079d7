/*
 * Stand-in for the Simple Facebook library's com.sromku.simple.fb.SimpleFacebook (see README, "stubs/"):
 * not served by the package registries reached here, and posting to Facebook needs a signed-in
 * Facebook session, a sign-in service that is not rebuilt here. With no session, publish posts
 * nothing and reports the failure to the listener.
 */
package com.sromku.simple.fb;

import android.app.Activity;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnPublishListener;

public class SimpleFacebook {

    private static SimpleFacebook instance;

    public static SimpleFacebook getInstance(Activity activity) {
        if (instance == null) {
            instance = new SimpleFacebook();
        }
        return instance;
    }

    public void publish(Feed feed, boolean withDialog, OnPublishListener onPublishListener) {
        // Always fails here and never calls onComplete; the library posts the feed when a session
        // is open.
        onPublishListener.onFail("not signed in to Facebook");
    }
}
