/*
 * Wraps a call to one of nineteen onboarding screen composables in a two-argument Compose
 * function, so the screen can be redrawn on its own. The constructor stores the onboarding state,
 * the two callbacks, the caller's changed flags and an integer selector. invoke casts its first
 * argument to the Composer and forwards the stored values to the screen the selector names.
 * Selectors 0 to 17 each pick one screen, and any other value reaches the default branch. Every
 * branch passes the stored flags with bit 0 set; in the composables shown here, that bit makes the
 * skip check fail, so the body runs.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.events.OnBoardingState;
import app.onboarding4.OnBoardingScreenKt;
import app.onboarding.commitment.CommitmentScreenKt;
import app.onboarding.commitment.CommitmentV2ScreenKt;
import app.onboarding.challenges.ChallengesScreenKt;
import app.onboarding.challenges.ChallengesV3ScreenKt;
import app.onboarding.time.TimeScreenKt;
import app.onboarding3.StruggleScreenKt;
import app.ui.beforeafter.BeforeAfterScreen;
import app.ui.lambdas2.TopicScreenKt;
import app.garvodor.GarvoDorScreenKt;
import app.garvodor.GarvoDorV3ScreenKt;
import ui.onboarding.age.AgeScreenKt;
import ui.onboarding.connect.ConnectGodScreenKt;
import ui.onboarding.connect.ConnectScreenComposables;
import onboarding.timepicker.TimePickerScreenKt;
import onboarding.timepicker.TimePickerV3ScreenKt;
import onboarding2.FeatureHomeScreenKt;
import onboarding2.FeatureHomeV3ScreenKt;

/**
 * Holds everything needed to repeat one screen call, so the same instance can be invoked again
 * with a fresh Composer; all fields are final and are set only by the constructor.
 */
public final class ComposableContentLambda implements Function2 {
    /**
     * Changed flags the caller received for the original call; each branch of invoke ORs in 1 into
     * a local copy, so the stored value itself is never modified.
     */
    public final int changedFlags;
    /**
     * Onboarding state, passed unchanged as the first argument to whichever screen is selected.
     */
    public final OnBoardingState arg;
    /**
     * Callback that every branch passes as the screen's second argument.
     */
    public final Function1 onAction;
    /**
     * Callback that every branch passes third, just before the Composer.
     */
    public final Function1 onEvent;
    /**
     * Chooses the branch in invoke: 0 to 17 map to fixed screens, and any other value, including a
     * negative one, falls to the default screen.
     */
    public final int selector;

    /**
     * Arguments arrive as state, first callback, second callback, flags, selector, which differs
     * from the field declaration order; swapping the two int arguments at a call site would mix up
     * the flags and the selector.
     */
    public ComposableContentLambda(OnBoardingState onBoardingState, Function1 function1, Function1 function12, int i, int i2) {
        this.selector = i2;
        this.arg = onBoardingState;
        this.onAction = function1;
        this.onEvent = function12;
        this.changedFlags = i;
    }

    /**
     * Calls the selected screen with the Composer passed as the first argument and the stored
     * state, callbacks and flags, then returns Unit.INSTANCE; a first argument that is not a
     * Composer fails the cast, and the second argument must be an Integer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int i;
        final int i2;
        final int i3;
        int i4;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The selector picks which onboarding step this recompose callback redraws
        switch (this.selector) {
            case 0:
                // Example for selector 0 with stored flags 6: 6 | 1 = 7 goes through
                // updateChangedFlags, and the result is the last argument of SocialProofV3Screen;
                // every other case repeats these steps and changes only the target screen.
                int i5 = this.changedFlags;
                Composer composer2 = composer;
                i = RecomposeScopeImplKt.updateChangedFlags(i5 | 1);
                SocialProofUi.SocialProofV3Screen(this.arg, this.onAction, this.onEvent, composer2, i);
                return Unit.INSTANCE;
            case 1:
                int i6 = this.changedFlags;
                Composer composer3 = composer;
                i2 = RecomposeScopeImplKt.updateChangedFlags(i6 | 1);
                AgeScreenKt.AgeScreen(this.arg, this.onAction, this.onEvent, composer3, i2);
                return Unit.INSTANCE;
            case 2:
                int i7 = this.changedFlags;
                Composer composer4 = composer;
                i3 = RecomposeScopeImplKt.updateChangedFlags(i7 | 1);
                StruggleScreenKt.StruggleScreen(this.arg, this.onAction, this.onEvent, composer4, i3);
                return Unit.INSTANCE;
            case 3:
                int i8 = this.changedFlags;
                Composer composer5 = composer;
                i4 = RecomposeScopeImplKt.updateChangedFlags(i8 | 1);
                BeforeAfterScreen.BeforeAfterScreen(this.arg, this.onAction, this.onEvent, composer5, i4);
                return Unit.INSTANCE;
            case 4:
                int i9 = this.changedFlags;
                Composer composer6 = composer;
                i = RecomposeScopeImplKt.updateChangedFlags(i9 | 1);
                TimeScreenKt.TimeScreen(this.arg, this.onAction, this.onEvent, composer6, i);
                return Unit.INSTANCE;
            case 5:
                int i10 = this.changedFlags;
                Composer composer7 = composer;
                i2 = RecomposeScopeImplKt.updateChangedFlags(i10 | 1);
                ChallengesScreenKt.ChallengesScreen(this.arg, this.onAction, this.onEvent, composer7, i2);
                return Unit.INSTANCE;
            case 6:
                int i11 = this.changedFlags;
                Composer composer8 = composer;
                i3 = RecomposeScopeImplKt.updateChangedFlags(i11 | 1);
                ChallengesV3ScreenKt.challengesV3Screen(this.arg, this.onAction, this.onEvent, composer8, i3);
                return Unit.INSTANCE;
            case 7:
                int i12 = this.changedFlags;
                Composer composer9 = composer;
                i4 = RecomposeScopeImplKt.updateChangedFlags(i12 | 1);
                TimePickerScreenKt.TimePickerScreen(this.arg, this.onAction, this.onEvent, composer9, i4);
                return Unit.INSTANCE;
            case 8:
                int i13 = this.changedFlags;
                Composer composer10 = composer;
                i = RecomposeScopeImplKt.updateChangedFlags(i13 | 1);
                TimePickerV3ScreenKt.TimePickerV3Screen(this.arg, this.onAction, this.onEvent, composer10, i);
                return Unit.INSTANCE;
            case 9:
                int i14 = this.changedFlags;
                Composer composer11 = composer;
                i2 = RecomposeScopeImplKt.updateChangedFlags(i14 | 1);
                CommitmentScreenKt.CommitmentScreen(this.arg, this.onAction, this.onEvent, composer11, i2);
                return Unit.INSTANCE;
            case 10:
                int i15 = this.changedFlags;
                Composer composer12 = composer;
                i3 = RecomposeScopeImplKt.updateChangedFlags(i15 | 1);
                CommitmentV2ScreenKt.CommitmentV2Screen(this.arg, this.onAction, this.onEvent, composer12, i3);
                return Unit.INSTANCE;
            case 11:
                int i16 = this.changedFlags;
                Composer composer13 = composer;
                i4 = RecomposeScopeImplKt.updateChangedFlags(i16 | 1);
                TopicScreenKt.TopicScreen(this.arg, this.onAction, this.onEvent, composer13, i4);
                return Unit.INSTANCE;
            case 12:
                int i17 = this.changedFlags;
                Composer composer14 = composer;
                i = RecomposeScopeImplKt.updateChangedFlags(i17 | 1);
                ConnectGodScreenKt.ConnectGodScreen(this.arg, this.onAction, this.onEvent, composer14, i);
                return Unit.INSTANCE;
            case 13:
                int i18 = this.changedFlags;
                Composer composer15 = composer;
                i2 = RecomposeScopeImplKt.updateChangedFlags(i18 | 1);
                ConnectScreenComposables.ConnectGodV3Screen(this.arg, this.onAction, this.onEvent, composer15, i2);
                return Unit.INSTANCE;
            case 14:
                int i19 = this.changedFlags;
                Composer composer16 = composer;
                i3 = RecomposeScopeImplKt.updateChangedFlags(i19 | 1);
                OnBoardingScreenKt.OnBoardingContent(this.arg, this.onAction, this.onEvent, composer16, i3);
                return Unit.INSTANCE;
            case 15:
                int i20 = this.changedFlags;
                Composer composer17 = composer;
                i4 = RecomposeScopeImplKt.updateChangedFlags(i20 | 1);
                GarvoDorScreenKt.GarvoDorScreen(this.arg, this.onAction, this.onEvent, composer17, i4);
                return Unit.INSTANCE;
            case 16:
                int i21 = this.changedFlags;
                Composer composer18 = composer;
                i = RecomposeScopeImplKt.updateChangedFlags(i21 | 1);
                GarvoDorV3ScreenKt.GarvoDorV3Screen(this.arg, this.onAction, this.onEvent, composer18, i);
                return Unit.INSTANCE;
            case 17:
                int i22 = this.changedFlags;
                Composer composer19 = composer;
                i2 = RecomposeScopeImplKt.updateChangedFlags(i22 | 1);
                FeatureHomeScreenKt.FeatureHomeScreen(this.arg, this.onAction, this.onEvent, composer19, i2);
                return Unit.INSTANCE;
            // Reached for any selector outside 0 to 17, so such a value still draws a screen,
            // FeatureHomeV3Screen, instead of throwing.
            default:
                int i23 = this.changedFlags;
                Composer composer20 = composer;
                i3 = RecomposeScopeImplKt.updateChangedFlags(i23 | 1);
                FeatureHomeV3ScreenKt.FeatureHomeV3Screen(this.arg, this.onAction, this.onEvent, composer20, i3);
                return Unit.INSTANCE;
        }
    }
}
