/*
 * A one-argument function whose kind picks the target. Kind 0 passes a HeadersHolder to
 * GBNetworkDispatcherKtor$consumePOSTRequest$1.a. Kinds 1 and 2 pass an HttpClientBuilder to
 * GBNetworkDispatcherKtorKt.c and a JsonBuilder to its b. Any other kind passes a PluginConfig to
 * its a. Input of the wrong type makes the cast throw.
 */
package com.sdk.growthbook.network;

import client.HttpClientBuilder;

import http.HeadersHolder;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import plugins.PluginConfig;

public final class a_2 implements Function1 {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0:
                return GBNetworkDispatcherKtor$consumePOSTRequest$1.a((HeadersHolder) input);
            case 1:
                return GBNetworkDispatcherKtorKt.c((HttpClientBuilder) input);
            case 2:
                return GBNetworkDispatcherKtorKt.b((JsonBuilder) input);
            default:
                return GBNetworkDispatcherKtorKt.a((PluginConfig) input);
        }
    }
}
