// Stand-in for Xiaomi's GetApps install referrer library (com.miui.referrer): the referrer that the store reports
// for this install, read from the values it hands over.
package com.miui.referrer.api;

import android.os.Bundle;

public class GetAppsReferrerDetails {
    private final Bundle values;

    public GetAppsReferrerDetails(Bundle values) {
        this.values = values;
    }

    public String getInstallReferrer() { return values.getString("install_referrer"); }

    public long getReferrerClickTimestampSeconds() { return values.getLong("referrer_click_timestamp_seconds"); }

    public long getInstallBeginTimestampSeconds() { return values.getLong("install_begin_timestamp_seconds"); }

    public long getReferrerClickTimestampServerSeconds() { return values.getLong("referrer_click_timestamp_server_seconds"); }

    public long getInstallBeginTimestampServerSeconds() { return values.getLong("install_begin_timestamp_server_seconds"); }

    public String getInstallVersion() { return values.getString("install_version"); }
}
