/*
 * Keeps the locals of VersesWidgetDataSyncWorker.updateAllWidgets across its suspension points, so
 * the widget loop survives each wait. The saved locals are the iterator, the current GlanceId, the
 * index and the count.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;

import com.lanrilio.widget.VersesWidgetDataSyncWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class DataSyncContinuation extends ContinuationImpl {
   public Context context;
   public Function1 update;
   public Iterator iterator;
   public GlanceId glanceId;
   public int index;
   public int count;
   public Object result;
   public int label;
   public final VersesWidgetDataSyncWorker worker;

   public DataSyncContinuation(VersesWidgetDataSyncWorker worker, kotlin.coroutines.Continuation continuation) {
      super(continuation);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call for the state machine
      label |= 0x80000000;
      // Calls updateAllWidgets again with this object so that it continues from the saved label
      // and fields; the first two arguments are passed as null.
      return worker.updateAllWidgets(null, null, this);
   }
}
