/*
 * Sends one fixed event to a callback when invoked with no arguments, and kind chooses the event.
 * This lets one class act as the click handler for many buttons. Most events are singleton
 * INSTANCE objects, but kinds 24 and 25 send ThemeMode values. The callback's own return value is
 * dropped, and invoke returns Unit in every case.
 */
package app.ui.compose;

import app.content.model.ThemeMode;
import app.core.base.RefreshEvent;
import app.coroutines.ArchiveClicked;
import app.coroutines.CopyClicked;
import app.coroutines.DeleteClicked;
import app.coroutines.ExportClicked;
import app.coroutines.HelpClicked;
import app.coroutines.ReplayClicked;
import app.coroutines.ResetClicked;
import app.coroutines.ShareClicked;
import app.journey.RetryClicked;
import app.journey.ToggleClicked;
import app.lesson2.ClearEvent;
import app.lesson2.ConfirmClicked;
import app.lesson2.DismissEvent;
import app.payment.BuyClicked;
import app.payment.LogoutClicked;
import app.payment.PrivacyClicked;
import app.payment.StartTrialClicked;
import app.payment.TermsClicked;
import app.payment.ViewPlansClicked;
import app.payment2.ContinueClicked;
import app.payment2.MonthlyPlanSelected;
import app.payment2.RestorePurchasesClicked;
import app.payment2.TrialToggled;
import app.payment2.YearlyPlanSelected;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both fields are final, so the same object sends the same event each time it is invoked.
 */
public final class SelectionCallback implements Function0 {
   // selects which event is sent to the callback
   public final int kind;
   public final Function1 callback;

   /**
    * Arguments go in the order callback, then kind. Nothing checks kind against the listed range.
    */
   public SelectionCallback(Function1 function, int kind) {
      this.kind = kind;
      this.callback = function;
   }

   @Override
   public final Object invoke() {
      // Read once into a local, so every branch uses the same reference.
      Function1 callback = this.callback;
      switch (this.kind) {
         // ChapterNodeType has no import, so it resolves within this package.
         case 0:
            callback.invoke(ChapterNodeType.INSTANCE);
            break;
         case 1:
            callback.invoke(ArchiveClicked.INSTANCE);
            break;
         case 2:
            callback.invoke(CopyClicked.INSTANCE);
            break;
         case 3:
            callback.invoke(DeleteClicked.INSTANCE);
            break;
         case 4:
            callback.invoke(ExportClicked.INSTANCE);
            break;
         case 5:
            callback.invoke(HelpClicked.INSTANCE);
            break;
         case 6:
            callback.invoke(ReplayClicked.INSTANCE);
            break;
         case 7:
            callback.invoke(ResetClicked.INSTANCE);
            break;
         case 8:
            callback.invoke(ShareClicked.INSTANCE);
            break;
         case 9:
            callback.invoke(RetryClicked.INSTANCE);
            break;
         case 10:
            callback.invoke(ToggleClicked.INSTANCE);
            break;
         case 11:
            callback.invoke(BuyClicked.INSTANCE);
            break;
         case 12:
            callback.invoke(LogoutClicked.INSTANCE);
            break;
         case 13:
            callback.invoke(PrivacyClicked.INSTANCE);
            break;
         case 14:
            callback.invoke(StartTrialClicked.INSTANCE);
            break;
         case 15:
            callback.invoke(TermsClicked.INSTANCE);
            break;
         case 16:
            callback.invoke(ViewPlansClicked.INSTANCE);
            break;
         // Kinds 17 and 18 send the same events as kinds 13 and 14, PrivacyClicked and
         // StartTrialClicked, so either number gets the same handling in the callback.
         case 17:
            callback.invoke(PrivacyClicked.INSTANCE);
            break;
         case 18:
            callback.invoke(StartTrialClicked.INSTANCE);
            break;
         case 19:
            callback.invoke(ContinueClicked.INSTANCE);
            break;
         case 20:
            callback.invoke(MonthlyPlanSelected.INSTANCE);
            break;
         case 21:
            callback.invoke(RestorePurchasesClicked.INSTANCE);
            break;
         case 22:
            callback.invoke(TrialToggled.INSTANCE);
            break;
         case 23:
            callback.invoke(YearlyPlanSelected.INSTANCE);
            break;
         // These two branches pass enum constants rather than event singletons, so the callback
         // must accept ThemeMode as well as the click events.
         case 24:
            callback.invoke(ThemeMode.LIGHT);
            break;
         case 25:
            callback.invoke(ThemeMode.DARK);
            break;
         case 26:
            callback.invoke(RefreshEvent.INSTANCE);
            break;
         case 27:
            callback.invoke(ClearEvent.INSTANCE);
            break;
         case 28:
            callback.invoke(DismissEvent.INSTANCE);
            break;
         // Any kind outside 0 to 28, negatives included, sends ConfirmClicked.
         default:
            callback.invoke(ConfirmClicked.INSTANCE);
      }

      // The result of callback.invoke is ignored, and Unit is returned whichever kind ran.
      return Unit.INSTANCE;
   }
}
