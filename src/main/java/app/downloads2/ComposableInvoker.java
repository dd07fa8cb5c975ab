/*
 * Holds two captured arguments plus a Compose changed mask. When the runtime calls invoke with a
 * Composer and an Integer, the two arguments are cast to the types that kind expects and passed to
 * one composable function. Two shapes recur: destination objects whose show receives a
 * NavBackStackEntry, and content functions that take a state or model plus a callback. Every
 * branch passes updateChangedFlags(changed | 1) as the last argument and returns Unit. The
 * constructor must pair kind with arguments of matching types, and a mismatch shows up only at
 * invoke time as a ClassCastException.
 */
package app.downloads2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;

import app.content.model.GarbeRio;
import app.content.model.User;

import activity.ActivityUtil;
import app.bible.highlight.BibleScreenKt;
import app.bible.highlight.BibleState;
import app.bible.books.BibleBooksRoute;
import garberio.GarbeRioScreen;
import changeplan.ChangePlanBottomSheet;
import app.downloads.events.ResultState;
import app.downloads.events.Success;
import faq.FaqScreen;
import faq.FaqScreenKt;
import faq.FaqState;
import app.ui.compose3.FeedbackScreen;
import kotlin.jvm.functions.Function3;
import app.journal.create.CreateJournalEntryScreen;
import app.navigation.journal.JournalFeedbackRoute;
import app.navigation.journal.JournalFeedbackScreenKt;
import app.journal.intro.IntroJournalScreen;
import journal.menu.JournalEntryMenuDestination;
import journal.menu.JournalEntryMenuDialogKt;
import journalmenu.MenuItem;
import app.ui.flow.JournalOnBoardingDestination;
import app.ui.components.JournalPromptsScreen;
import journalprompts.JournalPromptsScreenKt;
import app.ui.components.JournalPromptsState;
import app.logout.ui.LogoutDialog;
import app.onboarding4.OnBoardingScreen;
import app.ui.state.PaymentScreen;
import app.ui.state.PaymentScreenKt;
import app.ui.state.PaymentState;
import permissions.PermissionState;
import permissions.Permissions;
import app.ui.util.BibleStoriesVideoPlaybackSpeedScreen;
import app.ui.util.NavigationHelper;
import app.ui.util.PlaybackSpeed;
import state.ActivityState;
import support.SupportComponents;
import app.support.SupportScreen;
import garnovio.GarbeRioDescriptionDestination;
import garnovio.GarbeRioDescriptionScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes a composable with its captured arguments; kind selects which one.
public final class ComposableInvoker implements Function2 {
    /**
     * Selects the branch in invoke: 0 through 28 each name one target, and every other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * First captured argument, cast per kind to a destination, a state object, a model, a Context
     * or a Function0.
     */
    public final Object first;
    /**
     * Second captured argument, cast per kind to a NavBackStackEntry, an event callback, a
     * Lifecycle.Event, an ActivityState or a Function3.
     */
    public final Object second;
    /**
     * Captured once at construction and never changed, so every invoke on the same instance passes
     * the same derived mask.
     */
    public final int changed;

    /**
     * The argument order differs from the field order: kind comes last here.
     */
    public ComposableInvoker(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0: {
                Success success = (Success) this.first;
                Function1 onEvent = (Function1) this.second;
                ((Integer) flags).intValue();
                // changed | 1 sets bit 0 before updateChangedFlags adjusts the mask. For example,
                // a captured 6 becomes 7 and a captured 7 stays 7. Every branch applies this same
                // step.
                DownloadsScreenKt.SuccessContent(success, onEvent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ResultState resultState = (ResultState) this.first;
                Function1 onEvent = (Function1) this.second;
                ((Integer) flags).intValue();
                // Takes a ResultState rather than the Success of kind 0, with the same kind of
                // event callback, and calls DownloadsContent instead of SuccessContent.
                DownloadsScreenKt.DownloadsContent(resultState, onEvent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                PermissionState permissionState = (PermissionState) this.first;
                Lifecycle.Event event = (Lifecycle.Event) this.second;
                ((Integer) flags).getClass();
                // Passes the PermissionState and the Lifecycle.Event to
                // Permissions.handleLifecycleEvent in captured order.
                Permissions.handleLifecycleEvent(permissionState, event, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                SupportScreen destination = (SupportScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Destination branches like this one call show on the captured destination with
                // the captured NavBackStackEntry. The entry is the one given at construction and
                // is not looked up again on each invoke.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                User user = (User) this.first;
                Function1 onCallCustomerCare = (Function1) this.second;
                ((Integer) flags).intValue();
                // The customer-care callback is passed to SupportComponents.content unchanged,
                // alongside the User it was captured with.
                SupportComponents.content(user, onCallCustomerCare, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                CreateJournalEntryScreen destination = (CreateJournalEntryScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // The first argument must be a CreateJournalEntryScreen; any other destination
                // type paired with kind 5 fails the cast.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                BibleState bibleState = (BibleState) this.first;
                Function1 onEvent = (Function1) this.second;
                ((Integer) flags).intValue();
                // BibleState and its event callback are forwarded to BibleScreenKt.BibleContent
                // without change.
                BibleScreenKt.BibleContent(bibleState, onEvent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                JournalFeedbackRoute destination = (JournalFeedbackRoute) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a JournalFeedbackRoute as the destination; its show gets the same entry
                // and derived mask as every other destination branch.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Function0 action = (Function0) this.first;
                Function3 content = (Function3) this.second;
                ((Integer) flags).intValue();
                // The Function0 and Function3 are forwarded in captured order to
                // JournalFeedbackContent; swapping them at construction makes both casts fail.
                JournalFeedbackScreenKt.JournalFeedbackContent(action, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                BibleBooksRoute destination = (BibleBooksRoute) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a BibleBooksRoute as the first argument, paired with its
                // NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                IntroJournalScreen destination = (IntroJournalScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires an IntroJournalScreen; the second argument must be a NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                GarbeRioScreen destination = (GarbeRioScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a GarbeRioScreen destination; the entry and mask are forwarded as for
                // the other destinations.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                JournalEntryMenuDestination destination = (JournalEntryMenuDestination) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a JournalEntryMenuDestination paired with its NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                MenuItem menuItem = (MenuItem) this.first;
                Function0 onClick = (Function0) this.second;
                ((Integer) flags).intValue();
                // The MenuItem and its click callback go to MenuItemRow; onClick is passed as
                // captured, not wrapped.
                JournalEntryMenuDialogKt.MenuItemRow(menuItem, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                FaqScreen destination = (FaqScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a FaqScreen destination paired with a NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                FaqState faqState = (FaqState) this.first;
                Function1 onEvent = (Function1) this.second;
                ((Integer) flags).intValue();
                // FaqState and its event callback go to FaqScreenKt.FaqContent.
                FaqScreenKt.FaqContent(faqState, onEvent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Context context = (Context) this.first;
                ActivityState activityState = (ActivityState) this.second;
                ((Integer) flags).intValue();
                // The first argument here is a Context, not a destination, and it is passed with
                // the ActivityState to ActivityUtil.activityContent.
                ActivityUtil.activityContent(context, activityState, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                GarbeRioDescriptionDestination destination = (GarbeRioDescriptionDestination) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a GarbeRioDescriptionDestination paired with a NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                GarbeRio garbeRio = (GarbeRio) this.first;
                // The toggle callback is handed over unchanged, together with the GarbeRio it
                // describes.
                Function1 toggleGarbeRio = (Function1) this.second;
                ((Integer) flags).intValue();
                GarbeRioDescriptionScreen.GarbeRioDescriptionContent(garbeRio, toggleGarbeRio, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                JournalOnBoardingDestination destination = (JournalOnBoardingDestination) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a JournalOnBoardingDestination paired with a NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                PaymentScreen destination = (PaymentScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a PaymentScreen destination; kind 21 handles the matching PaymentState
                // content.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                PaymentState paymentState = (PaymentState) this.first;
                Function1 onEvent = (Function1) this.second;
                ((Integer) flags).intValue();
                // PaymentState and its event callback go to PaymentScreenKt.PaymentContent.
                PaymentScreenKt.PaymentContent(paymentState, onEvent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                FeedbackScreen destination = (FeedbackScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a FeedbackScreen destination paired with a NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                JournalPromptsScreen destination = (JournalPromptsScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a JournalPromptsScreen destination; kind 24 handles its
                // JournalPromptsState.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                JournalPromptsState state = (JournalPromptsState) this.first;
                Function1 onActionClick = (Function1) this.second;
                ((Integer) flags).intValue();
                // JournalPromptsState and its action callback go to
                // JournalPromptsScreenKt.PagerHeader.
                JournalPromptsScreenKt.PagerHeader(state, onActionClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                OnBoardingScreen destination = (OnBoardingScreen) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires an OnBoardingScreen destination paired with a NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                LogoutDialog destination = (LogoutDialog) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a LogoutDialog as the destination, shown with the captured entry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                NavigationHelper destination = (NavigationHelper) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                // Requires a NavigationHelper destination paired with a NavBackStackEntry.
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                PlaybackSpeed playbackSpeed = (PlaybackSpeed) this.first;
                Function1 onBibleStoriesVideoPlaybackSpeedClicked = (Function1) this.second;
                ((Integer) flags).intValue();
                // PlaybackSpeed and its click callback go to
                // BibleStoriesVideoPlaybackSpeedScreen.playbackSpeedContent.
                BibleStoriesVideoPlaybackSpeedScreen.playbackSpeedContent(playbackSpeed, onBibleStoriesVideoPlaybackSpeedClicked, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Any kind outside 0 through 28, negative values included, lands here and expects a
            // ChangePlanBottomSheet and a NavBackStackEntry.
            default: {
                ChangePlanBottomSheet destination = (ChangePlanBottomSheet) this.first;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                ((Integer) flags).intValue();
                destination.show(backStackEntry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
