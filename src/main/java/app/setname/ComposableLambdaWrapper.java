/*
 * Re-runs one of many composable screens or content functions as a Compose restart lambda. The
 * constructor stores a kind number, a target, an argument and the caller's changed flags. invoke
 * later switches on kind, casts target and argument to the types that branch expects, and calls
 * the composable with the supplied Composer. SetNameContentHolder shows the intended use: after
 * endRestartGroup it registers an instance through updateScope, so Compose can call invoke to
 * recompose that function. invoke always returns Unit.INSTANCE, whichever branch ran.
 */
package app.setname;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.lesson.reminder.NormeNiaDestination;

import app.profile.changename.ChangeFullNameScreen;
import app.profile.changename.ChangeFullNameScreen2;
import app.profile.changename.ChangeFullNameState;

import app.ui.screens.InAppUpdateScreen;

import app.widget.IntroWidgetScreen;
import app.widget.WidgetGalleryScreen;

import app.ui.compose2.SignInDestination;
import app.ui.compose2.SignInScreenContent;

import app.ui.haptics.SignInState;

import app.nav.intro.IntroRoute;

import changepassword.ChangePasswordContentKt;
import changepassword.ChangePasswordRoute;
import changepassword.ChangePasswordState;

import app.ui.onboarding.JournalError2;
import app.ui.onboarding.JournalScreenKt;
import app.ui.onboarding.JournalSuccess;
import app.ui.onboarding.OnboardingActionBase;

import app.navigation4.BottomNavigationScreen;

import app.changetheme.ChangeThemeRoute;

import app.auth.signup.SignUpScreen;
import app.auth.signup.SignUpScreenContent;

import app.haptic.SignUpState;

import app.journal.confirmleave.JournalConfirmLeaveDialog;

import app.compose.error.ErrorScreen;

import app.compose.account.DeleteAccountConfirmedScreen;
import app.compose.account.DeleteAccountScreen;

import app.ui.composables.JournalEntryScreen;
import app.ui.composables.JournalEntryScreen2;
import app.ui.composables.JournalEntryState;

import app.ui.nointernet.NoInternetScreen;

import app.downloads2.DeleteDownloadDialog;
import app.downloads2.DownloadsPlaybackScreen;
import app.downloads2.DownloadsScreen;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Function2 matches what ScopeUpdateScope.updateScope accepts: Compose calls invoke with a
 * Composer and an int. Only the Composer is used; the flags come from the stored field instead.
 */
public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Branch selector, fixed at construction. Values 0 to 28 pick a specific branch; any other
     * value, negatives included, falls to the default DownloadsScreen branch.
     */
    public final int kind;
    /**
     * For screen branches this is the screen object whose show method runs; for content branches
     * it is the state object passed first.
     */
    public final Object target;
    /**
     * Either the NavBackStackEntry for a show call or the Function1 event callback for a content
     * function. The pairing must match kind, or invoke throws ClassCastException.
     */
    public final Object argument;
    /**
     * The changed bitmask from the original call, replayed on each restart after bit 0 is set.
     */
    public final int flags;

    /**
     * Parameter order differs from field order, with kind last; SetNameContentHolder passes
     * (state, onEvent, changed, 1).
     */
    public ComposableLambdaWrapper(Object target, Object argument, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        // Two call shapes appear. Screen branches call target.show(entry, composer, flags);
        // content branches call a static function with (state, onEvent, composer, flags). Every
        // branch passes updateChangedFlags(flags | 1), so bit 0 is set before the flags reach the
        // composable; in SetNameContent that bit reaches shouldExecute as dirty & 1.
        switch (kind) {
            // Kind 0 re-runs SetNameScreen.show for the back stack entry held in argument.
            case 0:
                ((SetNameScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kind 1 is the one SetNameContentHolder.SetNameContent registers, so a restart calls
            // SetNameContent again with the same state, callback and original changed value.
            case 1:
                SetNameContentHolder.SetNameContent(
                        (SetNameState) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kinds 2, 3, 4, 6, 7, 8, 10 and 11 all follow the show shape. Each casts target to a
            // different screen type, so the kind must be chosen to match the object stored.
            case 2:
                ((InAppUpdateScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 3:
                ((NormeNiaDestination) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 4:
                ((ChangeFullNameScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kind 5 uses the content shape, with ChangeFullNameState as target and a Function1
            // callback as argument.
            case 5:
                ChangeFullNameScreen2.ChangeFullNameContent(
                        (ChangeFullNameState) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 6:
                ((IntroWidgetScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 7:
                ((WidgetGalleryScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 8:
                ((SignInDestination) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kind 9 calls SignInContent with a SignInState, while kind 8 covers the
            // SignInDestination screen object.
            case 9:
                SignInScreenContent.SignInContent(
                        (SignInState) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 10:
                ((IntroRoute) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 11:
                ((ChangePasswordRoute) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kind 12 is the content-shape call for ChangePasswordState.
            case 12:
                ChangePasswordContentKt.ChangePasswordContent(
                        (ChangePasswordState) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kinds 13, 14 and 15 all call into JournalScreenKt but need different target types:
            // JournalError2, OnboardingActionBase and JournalSuccess. Passing the wrong state type
            // for a kind fails at the cast.
            case 13:
                JournalScreenKt.JournalErrorContent(
                        (JournalError2) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 14:
                JournalScreenKt.OnboardingActionContent(
                        (OnboardingActionBase) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 15:
                JournalScreenKt.JournalSuccessContent(
                        (JournalSuccess) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kinds 16 to 18, 20 to 24 and 26 to 28 use the show shape with a NavBackStackEntry
            // argument.
            case 16:
                ((BottomNavigationScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 17:
                ((ChangeThemeRoute) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 18:
                ((SignUpScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kind 19 calls SignUpContent with a SignUpState and a callback.
            case 19:
                SignUpScreenContent.SignUpContent(
                        (SignUpState) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 20:
                ((JournalConfirmLeaveDialog) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 21:
                ((ErrorScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 22:
                ((DeleteAccountConfirmedScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 23:
                ((DeleteAccountScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 24:
                ((JournalEntryScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kind 25 is the last content-shape branch and takes a JournalEntryState.
            case 25:
                JournalEntryScreen2.JournalEntryContent(
                        (JournalEntryState) target,
                        (Function1) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 26:
                ((NoInternetScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 27:
                ((DeleteDownloadDialog) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 28:
                ((DownloadsPlaybackScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            // Kind 29, or any value outside 0 to 28, lands here. The target is then cast to
            // DownloadsScreen, and that cast fails if the stored object is another type.
            default:
                ((DownloadsScreen) target).show(
                        (NavBackStackEntry) argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        }
        // Returned after any branch finishes; no branch result is passed back.
        return Unit.INSTANCE;
    }
}
