/*
 * Wraps a plain MutablePreferences callback as a two-argument suspend lambda, the shape a
 * preferences edit block takes. invoke builds a fresh instance bound to the given preferences
 * through create, then runs invokeSuspend, which applies update once and finishes without
 * suspending. Ids 0 and 1 follow the same path and differ only in the id copied into new
 * instances.
 */
package app.widget;

import androidx.datastore.preferences.core.MutablePreferences;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferencesUpdateLambda extends SuspendLambda implements Function2 {
   public Object preferences;
   public final int id;
   public final Function1 update;

   public PreferencesUpdateLambda(Function1 update, Continuation continuation, int id) {
      // Arity 2 matches the receiver and the continuation that invoke accepts.
      super(2, continuation);
      this.id = id;
      this.update = update;
   }

   /**
    * Returns a new lambda instead of changing this one, so the preferences field is never shared
    * between two runs.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (id) {
         case 0:
            {
               PreferencesUpdateLambda lambda = new PreferencesUpdateLambda(update, completion, 0);
               lambda.preferences = value;
               return lambda;
            }
         default:
            {
               PreferencesUpdateLambda lambda = new PreferencesUpdateLambda(update, completion, 1);
               lambda.preferences = value;
               return lambda;
            }
      }
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int id = this.id;
      MutablePreferences preferences = (MutablePreferences) o;
      Continuation continuation = (Continuation) o1;
      switch (id) {
         case 0:
            // Unit only starts the first run; the body ignores it once the failure check has
            // passed.
            return ((PreferencesUpdateLambda) create(preferences, continuation)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((PreferencesUpdateLambda) create(preferences, continuation)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int id = this.id;
      Function1 update = this.update;
      switch (id) {
         case 0:
            {
               MutablePreferences preferences = (MutablePreferences) this.preferences;
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               // A failed resume result is rethrown here, before any preference is touched.
               kotlin.ResultKt.throwOnFailure(result);
               // update edits the preferences in place; its return value is discarded, and Unit is
               // returned.
               update.invoke(preferences);
               return Unit.INSTANCE;
            }
         default:
            {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               kotlin.ResultKt.throwOnFailure(result);
               update.invoke((MutablePreferences) this.preferences);
               return Unit.INSTANCE;
            }
      }
   }
}
