/*
 * Keeps the suspended state of ScheduleReminderRequest.execute: its label, its result and a state
 * slot. On resume it calls execute with null for the first two arguments and passes itself, so
 * execute can restore what it saved.
 */
package ui.state;

public final class StartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public q0.g state;
   public final ScheduleReminderRequest owner;

   public StartContinuation(ScheduleReminderRequest owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, null, this);
   }
}
