// Stand-in for the Play Install Referrer library (com.android.installreferrer), which Maven Central does not serve.
// The AppsFlyer SDK links against it; without it the JVM cannot load the SDK's referrer classes.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
