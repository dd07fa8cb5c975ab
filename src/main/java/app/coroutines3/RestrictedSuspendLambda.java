/*
 * Base for suspend lambdas limited to EmptyCoroutineContext: the constructor throws
 * IllegalArgumentException if the completion carries any other context, and getContext always
 * returns the empty context.
 */
package app.coroutines3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class RestrictedSuspendLambda extends yl.a_2 {
   public RestrictedSuspendLambda(kotlin.coroutines.Continuation completion) {
      super(completion);
      // A null completion passes this check.
      if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }

   @Override
   @NotNull
   public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
