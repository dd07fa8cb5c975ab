/*
 * Holds one composable lambda instance, created once at class load, whose body is a
 * DefinitionFactory built with 6.
 */
package app.coroutines;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.DefinitionFactory;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1350804763, false, new DefinitionFactory(6));
}
