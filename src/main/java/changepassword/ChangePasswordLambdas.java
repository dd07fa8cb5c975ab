package changepassword;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;
import app.ui.lambdas.LambdaInvoker;

/**
 * Holds three composable lambdas created once at class load, each with a fixed key and tracking
 * disabled. ChangePasswordContent passes topBarLambda to AppScaffold as the top bar, while
 * fieldLambda and buttonLambda wrap other content objects.
 */
public abstract class ChangePasswordLambdas {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1582999461, false, new LambdaInvoker(19));
    public static final ComposableLambda fieldLambda = ComposableLambdaKt.composableLambdaInstance(-1536113148, false, new ComposeLambda(18));
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(77560123, false, new ComposeLambda(19));
}
