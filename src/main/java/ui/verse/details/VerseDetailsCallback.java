/*
 * Binds one event to a reducer so the pair can be passed around as a function from state to state.
 */
package ui.verse.details;

import com.lanrilio.ui.verse.details.VerseDetailsViewModel;

import kotlin.jvm.functions.Function1;

// Applies the event to a state through the view model reducer picked by kind.
public final class VerseDetailsCallback implements Function1 {
   /**
    * 0 selects updateTutorialVisibility and any other value selects setCurrentPage; the event is
    * passed as is, without checking that its class fits the chosen reducer.
    */
   public final int kind;
   public final VerseDetailsEvent event;

   public VerseDetailsCallback(VerseDetailsEvent event, int kind) {
      this.kind = kind;
      this.event = event;
   }

   @Override
   public final Object invoke(Object state) {
      switch (this.kind) {
         case 0:
            return VerseDetailsViewModel.updateTutorialVisibility(this.event, (VerseDetailsState)state);
         default:
            return VerseDetailsViewModel.setCurrentPage(this.event, (VerseDetailsState)state);
      }
   }
}
