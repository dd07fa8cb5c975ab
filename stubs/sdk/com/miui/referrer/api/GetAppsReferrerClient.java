// Stand-in for Xiaomi's GetApps install referrer library (com.miui.referrer), which Maven Central does not serve.
// It reaches the GetApps store's referrer service; this host has no such store, so a connection always ends in
// SERVICE_UNAVAILABLE and no referrer is ever read.
package com.miui.referrer.api;

import android.content.Context;

public abstract class GetAppsReferrerClient {
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    public abstract boolean isReady();

    public abstract void startConnection(GetAppsReferrerStateListener listener);

    public abstract void endConnection();

    public abstract GetAppsReferrerDetails getInstallReferrer();

    public static final class Companion {
        private Companion() {}

        public Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public GetAppsReferrerClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            return new NoStoreClient();
        }
    }

    /** The client on a device without the GetApps store: it never connects. */
    private static final class NoStoreClient extends GetAppsReferrerClient {
        @Override
        public boolean isReady() { return false; }

        @Override
        public void startConnection(GetAppsReferrerStateListener listener) {
            listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
        }

        @Override
        public void endConnection() {}

        @Override
        public GetAppsReferrerDetails getInstallReferrer() {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
    }
}
