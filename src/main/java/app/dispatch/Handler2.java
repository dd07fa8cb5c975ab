/*
 * Base handler whose state checks depend only on its runtime subclass: it counts as completed when
 * it is a CompletedHandler, and as ready or suspended when it is an ActiveHandler. The event, text
 * and reset hooks do nothing unless a subclass overrides them.
 */
package app.dispatch;

import completion.CompletedHandler;

import handlers.ActiveHandler;
import handlers.HandlerEvent;
import handlers.HandlerInput;
import handlers.HandlerResult;

import state.HandlerState;

public abstract class Handler2 {
   public abstract HandlerResult createResult(HandlerInput value);

   public boolean isCompleted() {
      return this instanceof CompletedHandler;
   }

   /**
    * The state argument is ignored, so only the runtime type decides.
    */
   public boolean isReady(HandlerState state) {
      return this instanceof ActiveHandler;
   }

   public boolean isSuspended() {
      return this instanceof ActiveHandler;
   }

   public void onEvent(HandlerEvent event) {
   }

   public void onText(CharSequence text) {
   }

   public abstract HandlerState getState();

   public void reset() {
   }
}
