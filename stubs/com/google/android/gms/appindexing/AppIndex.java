/*
 * Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndex (see README, "stubs/"):
 * App Indexing reports the screen to Google's service on the device; here it does nothing.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Object API = new Object();

    public static final class AppIndexApi {

        /**
         * Empty here; Play services reports the viewed action and returns a PendingResult.
         */
        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }
}
