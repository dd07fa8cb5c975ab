/*
 * Performs a one-time Hilt component lookup for the VersesWidgetReceiver subclass, guarded by a
 * volatile flag and a lock. It then hands every broadcast on to GlanceAppWidgetReceiver.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import com.lanrilio.widget.VersesWidgetReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltWidgetReceiver extends GlanceAppWidgetReceiver {
   public volatile boolean injected = false;
   public final Object injectedLock = new Object();

   @Override
   public final void onReceive(Context context, Intent intent) {
      // The unlocked check keeps later broadcasts from taking the lock; the second check inside
      // the lock stops two racing threads from both doing the lookup.
      if (!injected) {
         synchronized (injectedLock) {
            if (!injected) {
               // the entry point has nothing to inject, it is only looked up
               VersesWidgetReceiverEntryPoint entryPoint = (VersesWidgetReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
               VersesWidgetReceiver receiver = (VersesWidgetReceiver) UnsafeCasts.unsafeCast(this);
               entryPoint.getClass();
               injected = true;
            }
         }
      }
      // Runs on every call, whether or not the lookup happened this time, so no broadcast skips
      // the Glance handling.
      super.onReceive(context, intent);
   }
}
