/*
 * Adapts a FeaturesDataSource and a callback into a one-argument function on a String. Kind 0
 * forwards to FeaturesDataSource.d and any other kind to FeaturesDataSource.b, each given the
 * source, the callback and the string.
 */
package com.sdk.growthbook.features;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    public final int a;
    public final Function1 c;
    public final FeaturesDataSource b;

    public a_2(FeaturesDataSource source, Function1 function, int kind) {
        this.a = kind;
        this.b = source;
        this.c = function;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0:
                String value = (String) input;
                return FeaturesDataSource.d(this.b, this.c, value);
            default:
                String text = (String) input;
                return FeaturesDataSource.b(this.b, this.c, text);
        }
    }
}
