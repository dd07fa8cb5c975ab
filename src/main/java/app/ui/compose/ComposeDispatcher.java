/*
 * Recomposes one of a fixed set of screen and content composables, chosen by kind, whenever
 * Compose calls this two-argument function with a Composer and an Integer. An instance is built
 * once with the caller's change flags and a kind. invoke reads both on every call and never
 * changes them, so the same object can be run any number of times. Except for kind 1, each branch
 * ignores p2 and returns Unit.
 */
package app.ui.compose;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.articles2.ArticlesScreenKt;
import app.bible.highlight.BibleScreenKt;
import app.downloads2.DownloadsScreenKt;
import app.effects.JourneyListContentKt;
import app.highlights.HighlightsScreenKt;
import app.journal.intro.IntroJournalScreenKt;
import app.journey2.NewJourneyComposables;
import app.navigation5.ChatCatalogScreenKt;
import app.prayers.PrayersListScreenKt;
import app.ui.badge.ExploreScreenKt;
import app.ui.onboarding.JournalScreenKt;
import app.ui.widget.SystemBarsColorsKt;
import app.widget.IntroWidgetScreenKt;
import app.widget.WidgetGalleryKt;
import closeables.Closeables;
import feedback.ToastKt;
import ui.chats.chat.ChatScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no composition state of its own; all that a re-run needs is in the two final ints.
 */
public final class ComposeDispatcher implements Function2 {
   // selects which composable is recomposed
   public final int kind;
   /**
    * Change flags captured from the original call. Every branch but kind 1 ORs in bit 0 before
    * passing them to updateChangedFlags.
    */
   public final int flags;

   @Override
   public Object invoke(Object p1, Object p2) {
      // Kinds 0 to 21 each map to one composable, and nothing checks the range.
      switch (this.kind) {
         case 0:
            // Bit 0 is set on the captured flags, and the result goes through updateChangedFlags
            // before the composable receives it along with the Composer.
            ChatCatalogBKt.ChatCatalogBScreen((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 1:
            // Unlike every other branch, kind 1 passes the raw flags and the Integer p2 straight
            // through and returns that call's own result instead of Unit.
            return ReportDrawnKt.d(this.flags, (Composer)p1, (Integer)p2);
         case 2:
            JourneyListContentKt.nextModuleLockedDescription((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 3:
            ChatScreenKt.botProgressState((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 4:
            ArticlesScreenKt.LoadingContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 5:
            PrayersListScreenKt.PrayersListScreenContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 6:
            PrayersListScreenKt.PrayersListLoadingContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 7:
            Closeables.CloseablesContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 8:
            ExploreScreenKt.ExploreScreen((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 9:
            HighlightsScreenKt.LoadingContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 10:
            IntroWidgetScreenKt.introWidgetContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 11:
            WidgetGalleryKt.widgetGalleryContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 12:
            JournalScreenKt.JournalScreen((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 13:
            JournalScreenKt.JournalLoadingContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 14:
            ToastKt.toastHost((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 15:
            DownloadsScreenKt.LoadingItem((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 16:
            DownloadsScreenKt.LoadingContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 17:
            DownloadsScreenKt.EmptyContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 18:
            BibleScreenKt.BibleScreen((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 19:
            IntroJournalScreenKt.IntroJournalContent((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 20:
            SystemBarsColorsKt.SystemBarsColors((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         case 21:
            ChatCatalogScreenKt.ChatCatalogScreen((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         // Any kind not listed above, including negatives or values above 21, shows the new
         // journey screen, so the switch never rejects a value.
         default:
            NewJourneyComposables.newJourneyScreen((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
      }
   }

   /**
    * Flags come first and kind second. Swapping them at a call site still compiles and would show
    * a different composable.
    */
   public ComposeDispatcher(int flags, int kind) {
      this.kind = kind;
      this.flags = flags;
   }
}
