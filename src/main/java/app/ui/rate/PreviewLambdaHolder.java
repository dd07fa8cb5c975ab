/*
 * Builds two composable lambdas once, at class load, each wrapping an AudioFocusListener body
 * created with a different argument. Both are kept in static fields so every use shares the same
 * instances.
 */
package app.ui.rate;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import audio.AudioFocusListener;

public abstract class PreviewLambdaHolder {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-1161415589, false, new AudioFocusListener(2));
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-1547604013, false, new AudioFocusListener(3));
    }

}
