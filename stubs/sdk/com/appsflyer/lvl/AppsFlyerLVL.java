// Stand-in for AppsFlyer's optional licence-verification library (com.appsflyer:lvl), which the registry does not
// serve. The AppsFlyer SDK links against it; without it the JVM under Robolectric cannot load the SDK's class that
// calls it. The app never calls it itself. Like any licence server stand-in, it always refuses.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {}

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("licence verification is not available"));
    }
}
