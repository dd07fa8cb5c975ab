/*
 * Binds a stored value to a one-argument function. Kind 0 treats the value as a ProducerScope and
 * passes it, with the Resource input, to GBNetworkDispatcherKtor$consumeSSEConnection$1$1$1.a. Any
 * other kind treats it as a Map and passes it, with a HeadersHolder, to GBNetworkDispatcherKtor.a.
 */
package com.sdk.growthbook.network;

import com.sdk.growthbook.utils.Resource;

import http.HeadersHolder;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;

public final class b implements Function1 {
    public final int a;
    public final Object b;

    public b(Object value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0:
                return GBNetworkDispatcherKtor$consumeSSEConnection$1$1$1.a((ProducerScope) this.b, (Resource) input);
            default:
                return GBNetworkDispatcherKtor.a((Map) this.b, (HeadersHolder) input);
        }
    }
}
