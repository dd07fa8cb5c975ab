/*
 * Turns a leftward drag past the last pager page into a pull gesture. After each nested scroll it
 * reads the horizontal scroll still available and stores a progress from 0 to 1 in offsetState. It
 * gives one haptic tick at the half-way point. Once a single leftover delta goes beyond 30 pixels
 * to the left, it latches isTriggered and calls onTrigger. The three state holders come from the
 * caller, so the same values can be read outside this class.
 */
package ui.verse.details;

import android.view.View;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function1;

import mathutils.FloatMath;

public final class PagerOverscrollConnection implements NestedScrollConnection {
   public final PagerState pagerState;
   public final View view;
   public final Function1 onTrigger;
   /**
    * Latch set when the pull triggers; while it is true every later post-scroll is ignored, so
    * onTrigger runs at most once until the flag is cleared elsewhere.
    */
   public final MutableState isTriggered;
   public final MutableFloatState offsetState;
   /**
    * Makes the half-way haptic fire once per pull; it is cleared only when the available x is zero
    * or positive.
    */
   public final MutableState hapticFired;

   public PagerOverscrollConnection(PagerState pagerState, View view, Function1 onTrigger, MutableState isTriggered, MutableFloatState offsetState, MutableState hapticFired) {
      this.pagerState = pagerState;
      this.view = view;
      this.onTrigger = onTrigger;
      this.isTriggered = isTriggered;
      this.offsetState = offsetState;
      this.hapticFired = hapticFired;
   }

   /**
    * Every path returns Offset zero, so this connection consumes nothing and only watches the
    * leftover scroll.
    */
   @Override
   public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
      // Acts only when the pager cannot move forward, so the leftover x is overscroll at the last
      // page.
      if (!this.pagerState.getCanScrollForward()) {
         Boolean flag = (Boolean) this.isTriggered.getValue();

         if (!flag) {
            // The x component is packed as float bits in the high 32 bits of the offset.
            int xBits = (int) (available >> 32);
            float x = Float.intBitsToFloat(xBits);
            if (x < 0.0F) {
               // Progress is the leftward distance divided by 30, then clamped: x = -15 gives 0.5
               // and x = -45 gives 1.
               this.offsetState.setFloatValue(FloatMath.clamp(-Float.intBitsToFloat(xBits) / 30.0F, 0.0F, 1.0F));
               if (this.offsetState.getFloatValue() >= 0.5F) {
                  flag = (Boolean)this.hapticFired.getValue();
                  if (!flag) {
                     View view = this.view;
                     view.performHapticFeedback(1);
                     this.hapticFired.setValue(true);
                  }
               }

               x = Float.intBitsToFloat(xBits);
               // Uses the x of this single call, not a running total, so a trigger needs one
               // post-scroll delta beyond -30: x = -31 triggers, but several steps of -20 never
               // do.
               if (x < -30.0F) {
                  this.isTriggered.setValue(Boolean.TRUE);
                  this.view.performHapticFeedback(16);
                  this.onTrigger.invoke(QuizConstraintLambda.INSTANCE);
               }
            } else {
               // A zero or rightward leftover resets the progress and re-arms the half-way haptic.
               this.offsetState.setFloatValue(0.0F);
               this.hapticFired.setValue(false);
            }
         }

      }
      return Offset.Companion.getZero_F1C5BW0();
   }
}
