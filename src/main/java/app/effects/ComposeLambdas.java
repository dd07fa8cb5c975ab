/*
 * Holds one composable lambda built at class initialisation from a ComposableLambdaHost with
 * argument 5, a fixed group key and tracking switched off.
 */
package app.effects;

import app.ui.compose.ComposableLambdaHost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {

    // Shared composable lambda instance, created once.
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(
            -1_006_518_814, false, new ComposableLambdaHost(5));
}
