/*
 * Creates three composable lambda instances once, when the class is first loaded, and exposes them
 * as shared constants; each wraps a small function object whose integer kind picks its body.
 */
package ui.chats.chat;

import app.ui.compose.ComposableLambdaHost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaThree;
    public static final ComposableLambda lambdaTwo;

    static {
        int firstId = 15;
        // The false argument creates the instance untracked; the same host type also serves
        // lambdaThree, with kind 16.
        lambdaOne = ComposableLambdaKt.composableLambdaInstance(-1565092718, false, new androidx.compose.ui.tooling.a_2(firstId));
        int secondId = 10;
        lambdaTwo = ComposableLambdaKt.composableLambdaInstance(898818154, false, new ComposableLambdaHost(secondId));
        int thirdId = 16;
        lambdaThree = ComposableLambdaKt.composableLambdaInstance(1122872106, false, new androidx.compose.ui.tooling.a_2(thirdId));
    }

}
