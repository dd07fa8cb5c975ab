/*
 * Coroutine body that clears three pieces of pull-gesture state when its captured active flag is
 * false, and does nothing when the flag is true. create copies the captured flag and state holders
 * into a fresh instance bound to the given continuation. invoke builds that instance and runs
 * invokeSuspend straight away. The body has no suspension point, so it always finishes within that
 * call.
 */
package ui.verse.details;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PullStateResetEffect extends SuspendLambda implements Function2 {
   /**
    * Snapshot of the key taken when the instance was built; a later change is only seen by a new
    * instance.
    */
   public final boolean active;
   public final MutableState visibleState;
   public final MutableFloatState offsetState;
   public final MutableState pulledState;

   public PullStateResetEffect(boolean active, MutableState visibleState, MutableFloatState offsetState, MutableState pulledState, Continuation completion) {
      super(2, completion);
      this.active = active;
      this.visibleState = visibleState;
      this.offsetState = offsetState;
      this.pulledState = pulledState;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any state is touched.
      kotlin.ResultKt.throwOnFailure(result);
      // Clears the pull progress once the effect key turns false.
      if (!this.active) {
         this.visibleState.setValue(Boolean.FALSE);
         this.offsetState.setFloatValue(0.0F);
         this.pulledState.setValue(Boolean.FALSE);
      }
      return Unit.INSTANCE;
   }

   /**
    * Ignores value and copies the same captured fields, so every run sees the same snapshot.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PullStateResetEffect(this.active, this.visibleState, this.offsetState, this.pulledState, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PullStateResetEffect)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
