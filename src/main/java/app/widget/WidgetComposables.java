/*
 * Holds three composable lambdas, each created once when the class loads with its own fixed key
 * and an invoker built from just a number. They therefore carry no per-call state and can be
 * reused at every call site.
 */
package app.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;
import app.ui.lambdas.LambdaInvoker;

public abstract class WidgetComposables {
   public static final ComposableLambda first = ComposableLambdaKt.composableLambdaInstance(-1556005446, false,
         new LambdaInvoker(16));
   public static final ComposableLambda second = ComposableLambdaKt.composableLambdaInstance(-542636281, false,
         new androidx.compose.foundation.text.selection.k_2(5));
   public static final ComposableLambda third = ComposableLambdaKt.composableLambdaInstance(2050154990, false,
         new ComposeLambda(15));
}
