/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (see README,
 * "stubs/"): Play services are not served by the package registries reached here and talk to Google's
 * service on the device. It keeps the client's connected state and does nothing else.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private boolean connected;

    public void connect() {
        // Connected at once here; Play services connects asynchronously and may fail to connect.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
