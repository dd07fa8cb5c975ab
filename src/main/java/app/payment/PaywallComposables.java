/*
 * Holds three composable lambda singletons, built once when the class loads, so every composition
 * reuses the same instances instead of recreating them.
 */
package app.payment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.tooling.a_2;

import app.ui.compose.ComposableLambdaHost;

public abstract class PaywallComposables {
    public static final ComposableLambda contentLambda;
    public static final ComposableLambda previewLambda;
    public static final ComposableLambda previewLambdaAlt;

    static {
        // Only contentLambda has a getter; the other two are read through their public fields.
        contentLambda = ComposableLambdaKt.composableLambdaInstance(-845215390, false, new ComposableLambdaHost(6));
        previewLambda = ComposableLambdaKt.composableLambdaInstance(1444015116, false, new a_2(4));
        previewLambdaAlt = ComposableLambdaKt.composableLambdaInstance(-370235041, false, new a_2(5));
    }

    public static ComposableLambda getContentLambda() {
        return contentLambda;
    }
}
