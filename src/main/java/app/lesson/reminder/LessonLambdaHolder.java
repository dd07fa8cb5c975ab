/*
 * Holds one untracked ComposableLambda, built once when the class loads, whose body is
 * LambdaInvoker variant 14; every caller shares it.
 */
package app.lesson.reminder;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.LambdaInvoker;

public abstract class LessonLambdaHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(
            -166297297,
            /* tracked */ false,
            new LambdaInvoker(14));
}
