/*
 * Injects the analytics tracker into the WidgetPinReceiver subclass the first time a broadcast
 * arrives. Double-checked locking on a volatile flag means the component lookup happens once per
 * receiver instance, even when broadcasts race.
 */
package app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics3.AnalyticsTracker;

import app.core2.SingletonComponentImpl;

import com.lanrilio.widget.WidgetPinReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPinReceiver extends BroadcastReceiver {
   public volatile boolean injected = false;
   public final Object injectedLock = new Object();

   @Override
   public void onReceive(Context context, Intent intent) {
      if (!injected) {
         synchronized (injectedLock) {
            if (!injected) {
               WidgetPinReceiverEntryPoint entryPoint = (WidgetPinReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
               ((WidgetPinReceiver) UnsafeCasts.unsafeCast(this)).analyticsTracker =
                     (AnalyticsTracker) ((SingletonComponentImpl) entryPoint).analyticsTrackerProvider.get();
               // Set only after the tracker field is assigned; because the flag is volatile, a
               // thread that reads true also sees the tracker.
               injected = true;
            }
         }
      }
   }
}
