/*
 * Builds two ComposableLambda instances once at class load, each from a ContentLambda with a fixed
 * key and tracking turned off, so callers share them.
 */
package app.widget.input;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import lambdas.ContentLambda;

public abstract class ComposableSingletons {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(444414866, false, new ContentLambda(6));
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(235827749, false, new ContentLambda(7));
}
