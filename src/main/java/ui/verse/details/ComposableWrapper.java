/*
 * Bundles the two arguments and the recorded changed flags of one composable call so Compose can
 * run that call again later. When the runtime invokes the wrapper with a composer, invoke switches
 * on kind, casts first and second to the types that target expects and calls it with the same
 * composer. There are thirty targets: kinds 0 to 28 each name one, and every other kind goes to
 * the default branch. They include screen destinations, state-driven content, small rows and two
 * lifecycle helpers. Whoever creates a wrapper must pair each kind with arguments of matching
 * types, because a mismatch only shows up as a ClassCastException when the wrapper runs.
 */
package ui.verse.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import app.model.BeginningVersion;
import app.flow3.ChangeEmailScreen;
import com.lanrilio.core.mvi.MviViewModel;
import app.core.util.AppUtilsKt;
import app.ui.events.HeaderItem;
import app.highlights.HighlightNoteContent;
import app.highlights.HighlightNoteDestination;
import app.highlights.HighlightNoteState;
import app.highlights.HighlightsScreen;
import highlightsmenu.HighlightsMenuItem;
import highlights.actions.HighlightsMenuKt;
import highlights.actions.HighlightsMenuScreen;
import highlights.actions.HighlightsMenuState;
import highlights.IntroHighlightsRoute;
import kotlinx.coroutines.flow.Flow;
import app.ui.common.Links;
import app.passwordui.ChangedPasswordScreen;
import app.ui.prayers.UserPrayersRow;
import app.ui.lambdas.ProfileScreen;
import app.ui.lambdas.ProfileScreenKt;
import profilestate.ProfileUiState;
import app.lesson.quit.QuitLessonDialog;
import app.lesson.quit.QuitLessonDialogKt;
import app.lesson.quit.QuitQuestionLessonDestination;
import app.auth.screens.ResetPasswordDestination;
import app.auth.state.DefaultSplashProvider;
import app.auth.state.LottieSplashProvider;
import app.ui.verse.VerseShareDestination;
import app.flow2.ViewModelBinder;
import app.ui.text.PreviewComponents;
import welcome.BeginningDestination;
import welcome.BeginningScreenKt;
import welcome.BeginningVersionContent;
import welcome.StartDestination;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda shared by several composables; kind selects the target.
public final class ComposableWrapper implements Function2 {
   /**
    * Selects the target in invoke; any value outside 0 to 28, including a negative one, reaches
    * the default branch and BeginningVersionContent.Content.
    */
   public final int kind;
   /**
    * First argument of the target call, typed only by the cast in the chosen case. For most kinds
    * it is the destination or screen object whose Content method is called; for others it is the
    * state, list, flow, modifier or callback that the static function takes first.
    */
   public final Object first;
   /**
    * Second argument, usually the NavBackStackEntry, event callback or modifier that goes with
    * first.
    */
   public final Object second;
   /**
    * Changed bits recorded at the first call; every rerun reuses them instead of the value Compose
    * passes to invoke.
    */
   public final int changedFlags;

   /**
    * Takes the captured arguments before the kind selector and checks nothing, so the types are
    * only tested when invoke casts them.
    */
   public ComposableWrapper(Object first, Object second, int changedFlags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   /**
    * Ignores its changed parameter and builds the flags from changedFlags with the lowest bit set,
    * passed through RecomposeScopeImplKt.updateChangedFlags, so each rerun gets the recorded flags
    * plus that bit; every branch returns Unit.INSTANCE as the Function2 result.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         // Destinations like this one receive the back stack entry captured at the first call, not
         // a fresh one.
         case 0:
            ((VerseDetailsDestination)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 1:
            VerseDetailsScreenKt.VerseDetailsContent((VerseDetailsState)this.first, (Function1)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 2:
            ViewModelBinder.BindViewModel((MviViewModel)this.first, (Function2)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 3:
            ((ChangedPasswordScreen)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 4:
            ((HighlightNoteDestination)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 5:
            HighlightNoteContent.content((HighlightNoteState)this.first, (Function1)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 6:
            ((HighlightsScreen)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 7:
            // The only branch that adds an argument of its own: a fixed 4 placed between the
            // modifier and the composer.
            UserPrayersRow.UserPrayersRow((List)this.first, (Modifier)this.second, 4, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 8:
            ((VerseShareDestination)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 9:
            ((DefaultSplashProvider)this.first).Content((Function0)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 10:
            ((LottieSplashProvider)this.first).Content((Function0)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 11:
            ((ResetPasswordDestination)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 12:
            ((IntroHighlightsRoute)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 13:
            PreviewComponents.WeekTitleItem((HeaderItem)this.first, (Modifier)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 14:
            ((ProfileScreen)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 15:
            ProfileScreenKt.ProfileContent((ProfileUiState)this.first, (Function1)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 16:
            ((Links)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 17:
            // Passes the same Flow and collector instances again, so a rerun cannot swap in a
            // different flow.
            AppUtilsKt.collectWhenStarted((Flow)this.first, (Function2)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 18:
            // first is passed without a cast, so whatever object was captured reaches
            // lifecycleEffect unchanged.
            AppUtilsKt.lifecycleEffect(this.first, (Function0)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 19:
            ((HighlightsMenuScreen)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 20:
            HighlightsMenuKt.HighlightsMenuContent((HighlightsMenuState)this.first, (Function1)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 21:
            HighlightsMenuKt.MenuItemRow((HighlightsMenuItem)this.first, (Function0)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 22:
            ((QuitLessonDialog)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 23:
            // Both captured values are callbacks here, and they keep their order as the two
            // Function0 arguments of quitLessonContent.
            QuitLessonDialogKt.quitLessonContent((Function0)this.first, (Function0)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 24:
            ((QuitQuestionLessonDestination)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 25:
            ((ChangeEmailScreen)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 26:
            ((BeginningDestination)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 27:
            // The argument order is reversed compared with most kinds: first holds the Modifier
            // and second the BeginningVersion.
            BeginningScreenKt.VerseBlock((Modifier)this.first, (BeginningVersion)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 28:
            ((StartDestination)this.first).Content((NavBackStackEntry)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         // Handles kind 29 and any unexpected value, so an out-of-range kind still attempts this
         // call and fails at the casts if the arguments are of other types.
         default:
            BeginningVersionContent.Content((BeginningVersion)this.first, (Function0)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
