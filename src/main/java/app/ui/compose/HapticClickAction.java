/*
 * Plays a haptic pulse and then hands text to onSelect. kind decides whether the text is wrapped
 * in a chip or recommendation click event or passed as a bare String.
 */
package app.ui.compose;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticClickAction implements Function0 {
   // selects how the text is wrapped before it is passed on
   public final int kind;
   public final View view;
   public final Function1 onSelect;
   public final String text;

   public HapticClickAction(View view, Function1 function, String s, int kind) {
      this.kind = kind;
      this.view = view;
      this.onSelect = function;
      this.text = s;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // The feedback runs before onSelect in every branch, so the pulse happens even if the
            // callback throws.
            this.view.performHapticFeedback(3);
            OnChipClicked textEvent = new OnChipClicked(this.text);
            this.onSelect.invoke(textEvent);
            return Unit.INSTANCE;
         case 1:
            this.view.performHapticFeedback(3);
            OnRecommendationClicked recommendationEvent = new OnRecommendationClicked(this.text);
            this.onSelect.invoke(recommendationEvent);
            return Unit.INSTANCE;
         // Any kind other than 0 or 1 passes the String itself, so onSelect must accept a plain
         // String too.
         default:
            this.view.performHapticFeedback(3);
            this.onSelect.invoke(this.text);
            return Unit.INSTANCE;
      }
   }
}
