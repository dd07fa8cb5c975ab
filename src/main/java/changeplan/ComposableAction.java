/*
 * Packs one of nineteen composable calls into a two-argument function so it can be run again with
 * a Composer: kind selects the call, owner and argument supply its first two parameters, and flags
 * carries the changed mask from the original call. On invoke, o1 is cast to Composer and o2 is
 * only cast to Integer and read, which throws if it is not one. Most kinds call
 * show(NavBackStackEntry, ...) on a screen or route object; kinds 4, 6, 14, 16 and the default
 * instead call a top-level composable function with owner and argument as its leading parameters.
 * Every branch returns Unit.
 */
package changeplan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.common.text.CueGroup;
import androidx.navigation.NavBackStackEntry;

import app.chat.ChatRoute;
import app.pelroza.PelroZaDestination;
import app.navigation5.ChatCatalogScreenKt;
import app.navigation5.ChatCatalogState;
import app.password.SetPasswordContentKt;
import app.password.SetPasswordScreen;
import app.password.SetPasswordState;
import app.subscription.web.ManageSubscriptionScreen;
import app.ui.components.ModifierExtensions;
import app.ui.rate.RateBibleStoriesRoute;
import beldefen.BeldeFenCompletedRoute;
import beldefen.BeldeFenMetricDescriptionScreen;
import beldefen.BeldeFenScreen;
import beldefen.BeldeFenStatsScreen;
import ui.bible_stories.video.BibleStoriesVideoRoute;
import ui.bible_stories.video.BibleStoriesVideoScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 17 have their own case, and any other value, negatives
     * included, reaches the default SetPasswordContent call.
     */
    public final int kind;
    /**
     * Typed only as Object; each branch casts it to the receiver or first parameter it needs, so
     * pairing it with the wrong kind throws ClassCastException at invoke time, not at
     * construction.
     */
    public final Object owner;
    /**
     * The second value of the call: a NavBackStackEntry for the show branches, or a callback,
     * Modifier or Function0 for the content branches.
     */
    public final Object argument;
    /**
     * The changed mask captured from the original call and reused on every invoke.
     */
    public final int flags;

    /**
     * Parameter order differs from field order: kind comes last here.
     */
    public ComposableAction(Object owner, Object argument, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.flags = flags;
    }

    /**
     * flags is final, so every invoke starts from the same captured mask, and repeated calls do
     * not build up bits.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer;
        NavBackStackEntry backStackEntry;
        switch (kind) {
            // Kind 17 casts owner to SetPasswordScreen and shows it for the back stack entry.
            case 17:
                SetPasswordScreen screen17 = (SetPasswordScreen) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                // Bit 0 is ORed in before updateChangedFlags, and Compose reads that bit as
                // forcing the composable to run rather than skip; with flags 6, the value handed
                // on starts from 7.
                int changed17 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                screen17.show(backStackEntry, composer, changed17);
                return Unit.INSTANCE;
            // Kind 16 renders chat catalog content from its state and an action callback rather
            // than from a screen object.
            case 16:
                ChatCatalogState catalogState = (ChatCatalogState) owner;
                Function1 onAction = (Function1) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed16 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ChatCatalogScreenKt.ChatCatalogContent(catalogState, onAction, composer, changed16);
                return Unit.INSTANCE;
            // Kinds 15 and 13 through 7 share one shape: owner is cast to a destination, argument
            // to NavBackStackEntry, and its show is called.
            case 15:
                PelroZaDestination pelroZaDestination = (PelroZaDestination) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed15 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                pelroZaDestination.show(backStackEntry, composer, changed15);
                return Unit.INSTANCE;
            // Kind 14 differs in two ways: argument is a Modifier, and o2 is checked with
            // getClass() instead of intValue(); both checks still throw NullPointerException on a
            // null o2.
            case 14:
                CueGroup cueGroup = (CueGroup) owner;
                Modifier modifier14 = (Modifier) argument;
                composer = (Composer) o1;
                ((Integer) o2).getClass();
                int changed14 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BibleStoriesVideoScreenKt.ComposeSubtitle(cueGroup, modifier14, composer, changed14);
                return Unit.INSTANCE;
            case 13:
                BibleStoriesVideoRoute route13 = (BibleStoriesVideoRoute) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed13 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                route13.show(backStackEntry, composer, changed13);
                return Unit.INSTANCE;
            case 12:
                ChatRoute chatRoute = (ChatRoute) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed12 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                chatRoute.show(backStackEntry, composer, changed12);
                return Unit.INSTANCE;
            case 11:
                BeldeFenStatsScreen statsScreen = (BeldeFenStatsScreen) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed11 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                statsScreen.show(backStackEntry, composer, changed11);
                return Unit.INSTANCE;
            case 10:
                BeldeFenScreen summaryScreen = (BeldeFenScreen) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed10 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                summaryScreen.show(backStackEntry, composer, changed10);
                return Unit.INSTANCE;
            case 9:
                BeldeFenMetricDescriptionScreen metricScreen = (BeldeFenMetricDescriptionScreen) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed9 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                metricScreen.show(backStackEntry, composer, changed9);
                return Unit.INSTANCE;
            case 8:
                BeldeFenCompletedRoute completedRoute = (BeldeFenCompletedRoute) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                completedRoute.show(backStackEntry, composer, changed8);
                return Unit.INSTANCE;
            case 7:
                RateBibleStoriesRoute rateRoute = (RateBibleStoriesRoute) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                rateRoute.show(backStackEntry, composer, changed7);
                return Unit.INSTANCE;
            // Kind 6 renders a clickable label from a String and a no-argument click handler.
            case 6:
                String str6 = (String) owner;
                Function0 onClick6 = (Function0) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ModifierExtensions.clickableLabel(str6, onClick6, composer, changed6);
                return Unit.INSTANCE;
            // Kind 5 shows the subscription management screen.
            case 5:
                ManageSubscriptionScreen manageSubscriptionScreen = (ManageSubscriptionScreen) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                manageSubscriptionScreen.show(backStackEntry, composer, changed5);
                return Unit.INSTANCE;
            // Kind 4 renders next-module topic content directly from its state and action
            // callback.
            case 4:
                NextModuleTopicState topicState = (NextModuleTopicState) owner;
                Function1 onAction4 = (Function1) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NextModuleTopicScreenKt.NextModuleTopicScreenContent(topicState, onAction4, composer, changed4);
                return Unit.INSTANCE;
            // Kinds 3 to 0 each show a changeplan destination: the topic screen, the confirmation
            // bottom sheet, the choose-module screen and the change-module destination.
            case 3:
                NextModuleTopicScreen topicScreen = (NextModuleTopicScreen) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                topicScreen.show(backStackEntry, composer, changed3);
                return Unit.INSTANCE;
            case 2:
                ConfirmNextModuleBottomSheet bottomSheet = (ConfirmNextModuleBottomSheet) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                bottomSheet.show(backStackEntry, composer, changed2);
                return Unit.INSTANCE;
            case 1:
                ChooseNextModuleScreen chooseScreen = (ChooseNextModuleScreen) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                chooseScreen.show(backStackEntry, composer, changed1);
                return Unit.INSTANCE;
            case 0:
                ChangeModuleDestination destination = (ChangeModuleDestination) owner;
                backStackEntry = (NavBackStackEntry) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                destination.show(backStackEntry, composer, changed0);
                return Unit.INSTANCE;
            // The default renders SetPasswordContent from a state and a callback, while kind 17
            // goes through a screen's show.
            default:
                SetPasswordState passwordState = (SetPasswordState) owner;
                Function1 onPasswordAction = (Function1) argument;
                composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changedDefault = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SetPasswordContentKt.SetPasswordContent(passwordState, onPasswordAction, composer, changedDefault);
                return Unit.INSTANCE;
        }
    }
}
