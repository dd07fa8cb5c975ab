/*
 * Carries the suspended state of VersesWidgetDataSyncWorker.doWork, meaning its resumed result and
 * its label, between suspension points.
 */
package app.widget;

import com.lanrilio.widget.VersesWidgetDataSyncWorker;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataSyncWorkContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final VersesWidgetDataSyncWorker worker;

   public DataSyncWorkContinuation(VersesWidgetDataSyncWorker worker, Continuation continuation) {
      super(continuation);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call for the state machine
      label |= 0x80000000;
      // Passing this object back makes doWork continue at the saved label rather than begin a new
      // run.
      return worker.doWork(this);
   }
}
