// Stand-in for Xiaomi's GetApps install referrer library (com.miui.referrer), which Maven Central does not serve.
// The AppsFlyer SDK links against it; without it the JVM cannot load the SDK's referrer classes.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
