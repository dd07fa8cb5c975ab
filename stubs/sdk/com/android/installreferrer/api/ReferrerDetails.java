// Stand-in for the Play Install Referrer library (com.android.installreferrer): the referrer that the Play Store
// reports for this install, read from the values it hands over.
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    private final Bundle values;

    public ReferrerDetails(Bundle values) {
        this.values = values;
    }

    public String getInstallReferrer() { return values.getString("install_referrer"); }

    public long getReferrerClickTimestampSeconds() { return values.getLong("referrer_click_timestamp_seconds"); }

    public long getInstallBeginTimestampSeconds() { return values.getLong("install_begin_timestamp_seconds"); }

    public long getReferrerClickTimestampServerSeconds() { return values.getLong("referrer_click_timestamp_server_seconds"); }

    public long getInstallBeginTimestampServerSeconds() { return values.getLong("install_begin_timestamp_server_seconds"); }

    public String getInstallVersion() { return values.getString("install_version"); }

    public boolean getGooglePlayInstantParam() { return values.getBoolean("google_play_instant"); }
}
