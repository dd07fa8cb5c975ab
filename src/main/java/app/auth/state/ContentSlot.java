/*
 * Contract for a composable that renders a given content lambda.
 */
package app.auth.state;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public interface ContentSlot {
    void Content(Function0 content, Composer composer, int changed);
}
