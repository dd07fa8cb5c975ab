/*
 * Carries the suspended state of VersesWidget.provideGlance, meaning its resumed result and its
 * label, between suspension points.
 */
package app.widget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProvideGlanceContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final VersesWidget widget;

   public ProvideGlanceContinuation(VersesWidget widget, Continuation continuation) {
      super(continuation);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call for the state machine
      label |= 0x80000000;
      widget.provideGlance(null, null, this);
      // Whatever provideGlance returns is dropped, and the caller is always told the coroutine is
      // suspended.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
