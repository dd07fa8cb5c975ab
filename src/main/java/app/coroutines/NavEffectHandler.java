/*
 * Runs as a coroutine block that receives screen events one at a time and turns each into an
 * action on a shared NavController: following an event's route, popping the back stack or
 * navigating up, or showing text through MessageHost. The kind fixed at construction picks, in
 * invoke, create and invokeSuspend alike, which event type is cast and which branch handles it.
 * Each invoke builds a fresh copy through create that holds the event, the same controller and the
 * same kind, then runs invokeSuspend on that copy at once. No branch suspends: each ends with Unit
 * or throws.
 */
package app.coroutines;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import app.messages.MessageHost;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Handles one-off screen events: navigates, goes back or shows a message.
public final class NavEffectHandler extends SuspendLambda implements Function2 {
    /**
     * Written only by create on the new copy, so an instance built by the constructor alone keeps
     * null here, and running invokeSuspend on it would reach the NoWhenBranchMatchedException
     * throw in every branch.
     */
    public Object event;
    // Selects which screen's event handling this instance runs.
    public final int kind;
    /**
     * Passed unchanged to every copy create makes, so all events handled by one collector act on
     * the same back stack.
     */
    public final NavController $navController;

    /**
     * Arity 2 tells SuspendLambda the block takes the event plus the continuation; kind must match
     * the event type later given to invoke, or the cast there fails.
     */
    public NavEffectHandler(NavController navController, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast to this kind's event type happens before create, so an event of another type
        // throws ClassCastException and no copy is made; Unit is passed as the starting result
        // because nothing is being resumed.
        switch (this.kind) {
            case 0:
                // Each case differs only in the cast type, which must be the same type the
                // matching kind reads back from event in invokeSuspend.
                return ((NavEffectHandler) create((NavigateTo) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((NavEffectHandler) create((app.main.BaseEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((NavEffectHandler) create((app.articles.NavigateToEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((NavEffectHandler) create((gallano.RateEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((NavEffectHandler) create((app.prayers.PrayersListEffect) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((NavEffectHandler) create((app.articles.details.BaseUiEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((NavEffectHandler) create((app.start.NavigateTo) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((NavEffectHandler) create((events.UiAction) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((NavEffectHandler) create((resetpassword.AbstractSupportListener) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((NavEffectHandler) create((app.profile.ProfileEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((NavEffectHandler) create((app.library.NavigateTo) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((NavEffectHandler) create((app.changename.ChangeNameNavigation) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((NavEffectHandler) create((changepassword.PasswordStateHolder) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((NavEffectHandler) create((app.ui.onboarding.OnboardingEventBase) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((NavEffectHandler) create((app.screens.ScreenNavEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((NavEffectHandler) create((app.downloads.events.NavigationEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((NavEffectHandler) create((app.journal.CreateJournalEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((NavEffectHandler) create((app.events.BaseEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((NavEffectHandler) create((app.ui.components.EventBase) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((NavEffectHandler) create((beldefen.NavigateToDestination) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((NavEffectHandler) create((ui.bible_stories.video.VideoUiEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 21:
                return ((NavEffectHandler) create((app.stories.NavigateTo) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            // Kind 22 and any kind not listed above land here, treating the argument as a welcome
            // NavigateTo.
            default:
                return ((NavEffectHandler) create((app.welcome.NavigateTo) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Builds a new instance bound to the given continuation, with this instance's controller and
     * kind, and stores the event on it; this instance is not changed, so it can go on receiving
     * further events.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        switch (this.kind) {
            case 0:
                NavEffectHandler navEffectHandler = new NavEffectHandler(this.$navController, continuation, 0);
                navEffectHandler.event = obj;
                return navEffectHandler;
            case 1:
                NavEffectHandler navEffectHandler2 = new NavEffectHandler(this.$navController, continuation, 1);
                navEffectHandler2.event = obj;
                return navEffectHandler2;
            case 2:
                NavEffectHandler navEffectHandler3 = new NavEffectHandler(this.$navController, continuation, 2);
                navEffectHandler3.event = obj;
                return navEffectHandler3;
            case 3:
                NavEffectHandler navEffectHandler4 = new NavEffectHandler(this.$navController, continuation, 3);
                navEffectHandler4.event = obj;
                return navEffectHandler4;
            case 4:
                NavEffectHandler navEffectHandler5 = new NavEffectHandler(this.$navController, continuation, 4);
                navEffectHandler5.event = obj;
                return navEffectHandler5;
            case 5:
                NavEffectHandler navEffectHandler6 = new NavEffectHandler(this.$navController, continuation, 5);
                navEffectHandler6.event = obj;
                return navEffectHandler6;
            case 6:
                NavEffectHandler navEffectHandler7 = new NavEffectHandler(this.$navController, continuation, 6);
                navEffectHandler7.event = obj;
                return navEffectHandler7;
            case 7:
                NavEffectHandler navEffectHandler8 = new NavEffectHandler(this.$navController, continuation, 7);
                navEffectHandler8.event = obj;
                return navEffectHandler8;
            case 8:
                NavEffectHandler navEffectHandler9 = new NavEffectHandler(this.$navController, continuation, 8);
                navEffectHandler9.event = obj;
                return navEffectHandler9;
            case 9:
                NavEffectHandler navEffectHandler10 = new NavEffectHandler(this.$navController, continuation, 9);
                navEffectHandler10.event = obj;
                return navEffectHandler10;
            case 10:
                NavEffectHandler navEffectHandler11 = new NavEffectHandler(this.$navController, continuation, 10);
                navEffectHandler11.event = obj;
                return navEffectHandler11;
            case 11:
                NavEffectHandler navEffectHandler12 = new NavEffectHandler(this.$navController, continuation, 11);
                navEffectHandler12.event = obj;
                return navEffectHandler12;
            case 12:
                NavEffectHandler navEffectHandler13 = new NavEffectHandler(this.$navController, continuation, 12);
                navEffectHandler13.event = obj;
                return navEffectHandler13;
            case 13:
                NavEffectHandler navEffectHandler14 = new NavEffectHandler(this.$navController, continuation, 13);
                navEffectHandler14.event = obj;
                return navEffectHandler14;
            case 14:
                NavEffectHandler navEffectHandler15 = new NavEffectHandler(this.$navController, continuation, 14);
                navEffectHandler15.event = obj;
                return navEffectHandler15;
            case 15:
                NavEffectHandler navEffectHandler16 = new NavEffectHandler(this.$navController, continuation, 15);
                navEffectHandler16.event = obj;
                return navEffectHandler16;
            case 16:
                NavEffectHandler navEffectHandler17 = new NavEffectHandler(this.$navController, continuation, 16);
                navEffectHandler17.event = obj;
                return navEffectHandler17;
            case 17:
                NavEffectHandler navEffectHandler18 = new NavEffectHandler(this.$navController, continuation, 17);
                navEffectHandler18.event = obj;
                return navEffectHandler18;
            case 18:
                NavEffectHandler navEffectHandler19 = new NavEffectHandler(this.$navController, continuation, 18);
                navEffectHandler19.event = obj;
                return navEffectHandler19;
            case 19:
                NavEffectHandler navEffectHandler20 = new NavEffectHandler(this.$navController, continuation, 19);
                navEffectHandler20.event = obj;
                return navEffectHandler20;
            case 20:
                NavEffectHandler navEffectHandler21 = new NavEffectHandler(this.$navController, continuation, 20);
                navEffectHandler21.event = obj;
                return navEffectHandler21;
            case 21:
                NavEffectHandler navEffectHandler22 = new NavEffectHandler(this.$navController, continuation, 21);
                navEffectHandler22.event = obj;
                return navEffectHandler22;
            default:
                // Unknown kinds are stored as 22 on the copy, which still selects the default
                // branch of every switch.
                NavEffectHandler navEffectHandler23 = new NavEffectHandler(this.$navController, continuation, 22);
                navEffectHandler23.event = obj;
                return navEffectHandler23;
        }
    }

    /**
     * Every case follows one pattern: cast the stored event, rethrow a failed result, then test
     * the event's subtypes in order and act on the first match; a value matching none of them,
     * null included, ends in NoWhenBranchMatchedException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        NavController navController = this.$navController;
        switch (kind) {
            // Kind 0 expects only its own declared type, so after the cast the instanceof test can
            // fail only for a null event; any other event navigates to its route on the
            // controller.
            case 0:
                {
                    NavigateTo effect = (NavigateTo) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the value handed in is a failed Result; invoke always passes
                    // Unit, so this fires only on a failure resumption.
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof NavigateTo)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 1 tests three subtypes in order: a ShowMessage has its text shown through
            // showMessage, a Navigate has its route followed, and a NavigateUp calls navigateUp on
            // the controller.
            case 1:
                {
                    app.main.BaseEvent effect = (app.main.BaseEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // The same ShowMessage type is tested in ten kinds here, each time against a
                    // different base event type, and is unpacked the same way through its message
                    // field.
                    if (effect instanceof app.articles.details.ShowMessage) {
                        MutableState messageState = MessageHost.state;
                        MessageHost.showMessage(((app.articles.details.ShowMessage) effect).message);
                    } else if (effect instanceof app.main.Navigate) {
                        ((app.main.Navigate) effect).route.navigate(navController);
                    } else {
                        if (!(effect instanceof app.main.NavigateUp)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // navigateUp returns whether it moved; that result is not read here.
                        navController.navigateUp();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 2 works like kind 0 with the articles event type: only a null event misses the
            // check, and anything else navigates to its route.
            case 2:
                {
                    app.articles.NavigateToEvent effect = (app.articles.NavigateToEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.articles.NavigateToEvent)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 3 tests ShowMessage first and shows it as a snackbar; otherwise it requires a
            // rating Navigate and follows that route.
            case 3:
                {
                    gallano.RateEvent effect = (gallano.RateEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.articles.details.ShowMessage) {
                        MutableState messageState = MessageHost.state;
                        // The null and 6 passed with the text are the same extra arguments every
                        // snackbar branch in this method uses.
                        MessageHost.showSnackbar(((app.articles.details.ShowMessage) effect).message, null, 6);
                    } else {
                        if (!(effect instanceof app.rating.Navigate)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        ((app.rating.Navigate) effect).route.navigate(navController);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 4 reverses kind 3's order: a prayers Navigate is tested first and followed,
            // then a ShowMessage goes through showMessage rather than a snackbar.
            case 4:
                {
                    app.prayers.PrayersListEffect effect = (app.prayers.PrayersListEffect) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.prayers.Navigate) {
                        ((app.prayers.Navigate) effect).route.navigate(navController);
                    } else {
                        if (!(effect instanceof app.articles.details.ShowMessage)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        MutableState messageState = MessageHost.state;
                        MessageHost.showMessage(((app.articles.details.ShowMessage) effect).message);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 5 follows a content Navigate route and otherwise shows a ShowMessage as a
            // snackbar with the same extra arguments as kind 3.
            case 5:
                {
                    app.articles.details.BaseUiEvent effect = (app.articles.details.BaseUiEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.content.Navigate) {
                        ((app.content.Navigate) effect).route.navigate(navController);
                    } else {
                        if (!(effect instanceof app.articles.details.ShowMessage)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        MutableState messageState = MessageHost.state;
                        MessageHost.showSnackbar(((app.articles.details.ShowMessage) effect).message, null, 6);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 6 has a single expected event type and navigates to its route; only a null
            // event throws.
            case 6:
                {
                    app.start.NavigateTo effect = (app.start.NavigateTo) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.start.NavigateTo)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 7 mirrors kind 5 with an actions Navigate: the route is tried first, otherwise
            // a snackbar message is shown.
            case 7:
                {
                    events.UiAction effect = (events.UiAction) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.actions.Navigate) {
                        ((app.actions.Navigate) effect).route.navigate(navController);
                    } else {
                        if (!(effect instanceof app.articles.details.ShowMessage)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        MutableState messageState = MessageHost.state;
                        MessageHost.showSnackbar(((app.articles.details.ShowMessage) effect).message, null, 6);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 8 follows a support Navigate route and otherwise shows the ShowMessage text
            // through showAlert; kinds 8 and 12 are the two kinds here that use the alert form.
            case 8:
                {
                    resetpassword.AbstractSupportListener effect = (resetpassword.AbstractSupportListener) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.support.Navigate) {
                        ((app.support.Navigate) effect).route.navigate(navController);
                    } else {
                        if (!(effect instanceof app.articles.details.ShowMessage)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        MutableState messageState = MessageHost.state;
                        MessageHost.showAlert(((app.articles.details.ShowMessage) effect).message);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 9 navigates to the route held on the profile event itself; as with kind 0, the
            // check fails only on null.
            case 9:
                {
                    app.profile.ProfileEvent effect = (app.profile.ProfileEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.profile.ProfileEvent)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 10 applies the single-route pattern to the library event type.
            case 10:
                {
                    app.library.NavigateTo effect = (app.library.NavigateTo) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.library.NavigateTo)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 11 applies the same single-route pattern to the change-name navigation type.
            case 11:
                {
                    app.changename.ChangeNameNavigation effect = (app.changename.ChangeNameNavigation) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.changename.ChangeNameNavigation)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 12 never navigates forward: NavigateBack pops the back stack and a ShowMessage
            // becomes an alert, as in kind 8.
            case 12:
                {
                    changepassword.PasswordStateHolder effect = (changepassword.PasswordStateHolder) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.password.NavigateBack) {
                        // popBackStack is used here rather than navigateUp, and its boolean
                        // result, false when nothing was popped, is not read.
                        navController.popBackStack();
                    } else {
                        if (!(effect instanceof app.articles.details.ShowMessage)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        MutableState messageState = MessageHost.state;
                        MessageHost.showAlert(((app.articles.details.ShowMessage) effect).message);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 13 follows an onboarding Navigate route and otherwise shows the ShowMessage
            // text through showMessage.
            case 13:
                {
                    app.ui.onboarding.OnboardingEventBase effect = (app.ui.onboarding.OnboardingEventBase) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.onboarding.Navigate) {
                        ((app.onboarding.Navigate) effect).route.navigate(navController);
                    } else {
                        if (!(effect instanceof app.articles.details.ShowMessage)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        MutableState messageState = MessageHost.state;
                        MessageHost.showMessage(((app.articles.details.ShowMessage) effect).message);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 14 is another single-route kind, for the screens package's event type.
            case 14:
                {
                    app.screens.ScreenNavEvent effect = (app.screens.ScreenNavEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.screens.ScreenNavEvent)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 15 tests NavigateBack before Navigate: the former pops the back stack and the
            // latter follows its route; both types come from the navigation package, although the
            // base type is from downloads.
            case 15:
                {
                    app.downloads.events.NavigationEvent effect = (app.downloads.events.NavigationEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.navigation.NavigateBack) {
                        navController.popBackStack();
                    } else {
                        if (!(effect instanceof app.navigation.Navigate)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        ((app.navigation.Navigate) effect).route.navigate(navController);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 16 tests ShowMessage first and shows it through showMessage; apart from that,
            // only a journal Navigate is accepted.
            case 16:
                {
                    app.journal.CreateJournalEvent effect = (app.journal.CreateJournalEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.articles.details.ShowMessage) {
                        MutableState messageState = MessageHost.state;
                        MessageHost.showMessage(((app.articles.details.ShowMessage) effect).message);
                    } else {
                        if (!(effect instanceof app.journal.Navigate)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        ((app.journal.Navigate) effect).route.navigate(navController);
                    }
                    return Unit.INSTANCE;
                }
            // Kind 17 accepts only the events-package Navigate subtype, so any other BaseEvent,
            // not just null, throws here.
            case 17:
                {
                    app.events.BaseEvent effect = (app.events.BaseEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.events.Navigate)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    ((app.events.Navigate) effect).route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 18 has three outcomes, tested in order: OpenScreen passes the controller, its
            // argument and true to the ScreenRoute companion's navigate; ShowMessage goes to
            // showMessage; and NavigateBack pops the back stack.
            case 18:
                {
                    app.ui.components.EventBase effect = (app.ui.components.EventBase) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof app.entries.OpenScreen) {
                        app.entries.ScreenRoute.Companion.navigate(navController, ((app.entries.OpenScreen) effect).argument, true);
                    } else if (effect instanceof app.articles.details.ShowMessage) {
                        MutableState messageState = MessageHost.state;
                        MessageHost.showMessage(((app.articles.details.ShowMessage) effect).message);
                    } else {
                        if (!(effect instanceof app.entries.NavigateBack)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        navController.popBackStack();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 19 is a single-route kind for NavigateToDestination.
            case 19:
                {
                    beldefen.NavigateToDestination effect = (beldefen.NavigateToDestination) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof beldefen.NavigateToDestination)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // Kind 20 follows a video Navigate route or calls navigateUp for NavigateUp, the same
            // pair kind 1 handles but without the message case.
            case 20:
                {
                    ui.bible_stories.video.VideoUiEvent effect = (ui.bible_stories.video.VideoUiEvent) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (effect instanceof ui.bible_stories.video.Navigate) {
                        ((ui.bible_stories.video.Navigate) effect).route.navigate(navController);
                    } else {
                        if (!(effect instanceof ui.bible_stories.video.NavigateUp)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        navController.navigateUp();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 21 is the single-route kind for the stories event type.
            case 21:
                {
                    app.stories.NavigateTo effect = (app.stories.NavigateTo) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.stories.NavigateTo)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    effect.route.navigate(navController);
                    return Unit.INSTANCE;
                }
            // The welcome event is checked only for its type, and none of its fields are read:
            // every non-null one pops the back stack instead of going to a route.
            default:
                {
                    app.welcome.NavigateTo effect = (app.welcome.NavigateTo) event;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(effect instanceof app.welcome.NavigateTo)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    navController.popBackStack();
                    return Unit.INSTANCE;
                }
        }
    }
}
