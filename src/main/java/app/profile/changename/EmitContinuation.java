/*
 * Holds the suspended state of LessonCollector.emit: the last resumed result and the label
 * recording where emit stopped.
 */
package app.profile.changename;

import app.lesson.LessonCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final LessonCollector collector;

   public EmitContinuation(LessonCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call for the state machine
      label |= 0x80000000;
      // Re-enters emit with this object so that it continues from the saved label instead of
      // starting over; the value argument is passed as null.
      return collector.emit(null, this);
   }
}
