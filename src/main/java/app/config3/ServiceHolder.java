/*
 * Wraps, in a DelegateHolder, the l3_2 delegate that the given configuration's identity storage
 * provider creates from that same configuration.
 */
package app.config3;

import app.delegates.DelegateHolder;
import app.sentry.SentryAndroidHelper;

import io.sentry.l3_2;

import java.util.LinkedHashMap;

public final class ServiceHolder {
    public static final LinkedHashMap cache = new LinkedHashMap();
    public final DelegateHolder service;

    public static final Object lock = new Object();

    public ServiceHolder(IdentityConfiguration deps){
        SentryAndroidHelper factory = deps.getIdentityStorageProvider();
        // The provider is handed the whole configuration it came from.
        l3_2 delegate = factory.createDelegate(deps);
        this.service = new DelegateHolder(delegate);
    }
}
