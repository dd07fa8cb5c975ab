/*
 * Picks and hosts the onboarding screen. OnBoardingContent reads state.currentScreen and remembers
 * a saveable state holder. It enables a back handler on every screen except index 0, then renders
 * an AppScaffold whose content lambda captures the screen, state, holder and both callbacks.
 * Content switches on the QuizOption ordinal and calls one screen composable, passing state,
 * onEvent and onNavigate unchanged, so every screen reads one state object and reports through the
 * same two callbacks. Both functions build a change mask, skip their body when nothing changed,
 * and register a restart block at the end.
 */
package app.onboarding4;

import app.coroutines.ScreenContentLambda;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.e0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;

import app.ui.CopyOrRemoveLambda;

import app.ui.widget.AppScaffoldKt;

import app.onboarding.loader.LoaderScreenKt;
import app.onboarding.loader.LoaderV3ScreenKt;

import app.chart.ComposableContentLambda;
import app.chart.SocialProofScreen;
import app.chart.SocialProofUi;

import app.ui.events.OnBoardingState;

import app.onboarding.commitment.CommitmentScreenKt;
import app.onboarding.commitment.CommitmentV2ScreenKt;

import onboarding.intro.IntroScreen;
import onboarding.intro.IntroV2Screen;
import onboarding.intro.IntroV3ScreenKt;

import ui.onboarding.gender.GenderScreenKt;
import ui.onboarding.age.AgeScreenKt;
import ui.onboarding.goal.GoalComposables;
import ui.onboarding.goal.GoalNotedScreenKt;
import ui.onboarding.goal.GoalNotedV3ScreenKt;
import ui.onboarding.goal.GoalScreens;
import app.ui.lambdas2.TopicScreenKt;
import ui.onboarding.motivation.MotivationScreenKt;
import ui.onboarding.quotes.QuoteSpendTimeScreenKt;
import ui.onboarding.quotes.QuoteHardScreen;
import ui.onboarding.quotes.QuoteMindWanderingKt;
import app.onboarding.review.ReviewScreen;
import app.onboarding.review.Reviews1stScreenKt;
import nb.Reviews1stV3ScreenKt;
import app.onboarding.review.ReviewV3ScreenKt;
import ui.onboarding.connect.ConnectGodScreenKt;
import ui.onboarding.connect.ConnectScreenComposables;
import app.onboarding.challenges.ChallengesScreenKt;
import app.onboarding.challenges.ChallengesV3ScreenKt;
import app.onboarding.pages.ResearchesScreenKt;
import app.onboarding.pages.ResearchesV2ScreenKt;
import app.onboarding.pages.ResearchesV3ScreenKt;
import app.ui.preview.IdealExperienceComposables;
import app.onboarding.time.TimeScreenKt;
import onboarding.timepicker.TimePickerScreenKt;
import onboarding.timepicker.TimePickerV3ScreenKt;
import app.ui.beforeafter.BeforeAfterScreen;
import ui.onboarding.scripture.FeatureScriptureScreenKt;
import ui.onboarding.scripture.FeatureScriptureV3ScreenKt;
import app.onboarding.FeatureListeningScreenKt;
import app.onboarding.FeatureListeningScreens;
import app.garvodor.GarvoDorScreenKt;
import app.garvodor.GarvoDorV3ScreenKt;
import app.onboarding3.StruggleScreenKt;
import onboarding2.FeatureHomeScreenKt;
import onboarding2.FeatureHomeV3ScreenKt;
import ui.onboarding.lifefeel.LifeFeelTooBusyScreenKt;
import app.ui.text.PreviewComponents;
import onboarding.SmallMomentsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class OnBoardingScreenKt {

    /**
     * Renders the one onboarding screen that matches screen, or throws IllegalArgumentException
     * for an ordinal with no branch. In $changed each argument has its own bits: screen under mask
     * 6, state under 48, onEvent under 384, onNavigate under 3072. Bit 0 is handed to
     * shouldExecute.
     */
    public static final void Content(final QuizOption screen, final OnBoardingState state, final Function1 onEvent, final Function1 onNavigate, Composer composer, final int $changed) {
        // For each argument the caller left undecided, $dirty gains 4/32/256/2048 when the
        // composer sees a new value, or 2/16/128/1024 when the value is the same.
        int $dirty;
        // The restart group opened here is closed by endRestartGroup after either the body or the
        // skip.
        Composer $composer2 = composer.startRestartGroup(1428625265);
        // Label handed to traceEventStart. It is only used while a trace is running.
        final String str = "com.lanrilio.ui.onboarding.core.Content (OnBoardingScreen.kt:289)";
        // screen is compared by its ordinal, an int, so two values count as the same exactly when
        // they are the same QuizOption constant.
        if ((6 & $changed) == 0) {
            $dirty = ($composer2.changed(screen.ordinal()) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // state goes through changed, which compares with equals against the stored value. Both
        // callbacks go through changedInstance, which compares by identity, so a fresh lambda
        // object counts as changed even if it behaves the same.
        if ((48 & $changed) == 0) {
            $dirty |= $composer2.changed(state) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(onEvent) ? 256 : 128;
        }
        if ((3072 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(onNavigate) ? 2048 : 1024;
        }
        // The body runs unless every argument was reported unchanged and bit 0 is clear. Example:
        // with all four unchanged, $dirty = 2|16|128|1024 = 1170 and 1171 & 1170 = 1170, so the
        // first argument is false and shouldExecute may skip. If state changed, 32 replaces 16,
        // giving $dirty = 1186, and 1171 & 1186 = 1154, which differs from 1170, so the body runs.
        if ($composer2.shouldExecute((1171 & $dirty) != 1170, $dirty & 1)) {
            // traceEventStart here is paired with traceEventEnd after the switch, under the same
            // check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1428625265, $dirty, -1, str);
            }
            // Each screen gets its own replace group and composable.
            switch (screen.ordinal()) {
                // The case numbers are QuizOption ordinals. Inserting or reordering enum constants
                // therefore changes which screen each value opens, so each case must match its
                // constant's position.
                case 0:
                    // Each branch uses its own replace-group key. When screen switches, the
                    // composer treats the new screen as different content and drops the old
                    // screen's slots instead of reusing them.
                    $composer2.startReplaceGroup(-1480647263);
                    // ($dirty >> 3) & 1022 rebuilds the change mask for a callee whose first
                    // argument is state. Shifting right by 3 moves state's bits from 48 to 6,
                    // onEvent's from 384 to 48 and onNavigate's from 3072 to 384, and drops
                    // screen's bits. 1022 (binary 1111111110) clears bit 0 and everything above
                    // bit 9. Every case passes the same mask because every callee takes the same
                    // three arguments in the same order.
                    IntroScreen.Content(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    // Without the break, control would fall into the next case, opening another
                    // group and composing a second screen in the same call.
                    break;
                case 1:
                    $composer2.startReplaceGroup(-1480644382);
                    GenderScreenKt.GenderScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 2:
                    $composer2.startReplaceGroup(-1480641569);
                    AgeScreenKt.AgeScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 3:
                    $composer2.startReplaceGroup(-1480638816);
                    GoalComposables.goalScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 4:
                    $composer2.startReplaceGroup(-1480635999);
                    TopicScreenKt.TopicScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 5:
                    $composer2.startReplaceGroup(-1480632921);
                    SocialProofScreen.Content(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 6:
                    $composer2.startReplaceGroup(-1480629722);
                    MotivationScreenKt.MotivationScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 7:
                    $composer2.startReplaceGroup(-1480626262);
                    QuoteSpendTimeScreenKt.QuoteSpendTimeScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 8:
                    $composer2.startReplaceGroup(-1480622747);
                    QuoteHardScreen.quoteHardScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 9:
                    $composer2.startReplaceGroup(-1480619742);
                    ReviewScreen.ReviewScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 10:
                    $composer2.startReplaceGroup(-1480616506);
                    ConnectGodScreenKt.ConnectGodScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 11:
                    $composer2.startReplaceGroup(-1480613338);
                    ChallengesScreenKt.ChallengesScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 12:
                    $composer2.startReplaceGroup(-1480610170);
                    ResearchesScreenKt.ResearchesScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 13:
                    $composer2.startReplaceGroup(-1480606805);
                    IdealExperienceComposables.IdealExperienceScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 14:
                    $composer2.startReplaceGroup(-1480603680);
                    TimeScreenKt.TimeScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 15:
                    $composer2.startReplaceGroup(-1480600666);
                    TimePickerScreenKt.TimePickerScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 16:
                    $composer2.startReplaceGroup(-1480597630);
                    LoaderScreenKt.LoaderScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 17:
                    $composer2.startReplaceGroup(-1480594521);
                    BeforeAfterScreen.BeforeAfterScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 18:
                    $composer2.startReplaceGroup(-1480591322);
                    CommitmentScreenKt.CommitmentScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 19:
                    $composer2.startReplaceGroup(-1480588122);
                    Reviews1stScreenKt.Reviews1stScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 20:
                    $composer2.startReplaceGroup(-1480585021);
                    IntroV2Screen.Content(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 21:
                    $composer2.startReplaceGroup(-1480581947);
                    GoalNotedScreenKt.GoalNotedScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 22:
                    $composer2.startReplaceGroup(-1480578745);
                    FeatureHomeScreenKt.FeatureHomeScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 23:
                    $composer2.startReplaceGroup(-1480575481);
                    GarvoDorScreenKt.GarvoDorScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 24:
                    $composer2.startReplaceGroup(-1480571868);
                    StruggleScreenKt.StruggleScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 25:
                    $composer2.startReplaceGroup(-1480568532);
                    FeatureScriptureScreenKt.FeatureScriptureScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 26:
                    $composer2.startReplaceGroup(-1480564948);
                    FeatureListeningScreenKt.FeatureListeningScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 27:
                    $composer2.startReplaceGroup(-1480561496);
                    CommitmentV2ScreenKt.CommitmentV2Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 28:
                    $composer2.startReplaceGroup(-1480558168);
                    ResearchesV2ScreenKt.ResearchesV2Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 29:
                    $composer2.startReplaceGroup(-1480554840);
                    Reviews1stV3ScreenKt.Reviews1stScreenV3(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 30:
                    $composer2.startReplaceGroup(-1480551677);
                    IntroV3ScreenKt.IntroV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 31:
                    $composer2.startReplaceGroup(-1480548439);
                    SocialProofUi.SocialProofV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 32:
                    $composer2.startReplaceGroup(-1480545015);
                    GarvoDorV3ScreenKt.GarvoDorV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 33:
                    $composer2.startReplaceGroup(-1480541788);
                    ReviewV3ScreenKt.ReviewV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 34:
                    $composer2.startReplaceGroup(-1480538354);
                    QuoteMindWanderingKt.QuoteMindWanderingScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 35:
                    $composer2.startReplaceGroup(-1480534677);
                    LifeFeelTooBusyScreenKt.LifeFeelTooBusyScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 36:
                    $composer2.startReplaceGroup(-1480531256);
                    SmallMomentsScreenKt.SmallMomentsScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 37:
                    $composer2.startReplaceGroup(-1480527736);
                    ConnectScreenComposables.ConnectGodV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 38:
                    $composer2.startReplaceGroup(-1480524408);
                    ChallengesV3ScreenKt.challengesV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 39:
                    $composer2.startReplaceGroup(-1480520850);
                    FeatureScriptureV3ScreenKt.FeatureScriptureV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 40:
                    $composer2.startReplaceGroup(-1480517106);
                    FeatureListeningScreens.FeatureListeningScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 41:
                    $composer2.startReplaceGroup(-1480513592);
                    ResearchesV3ScreenKt.ResearchesV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 42:
                    $composer2.startReplaceGroup(-1480510232);
                    TimePickerV3ScreenKt.TimePickerV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 43:
                    $composer2.startReplaceGroup(-1480507102);
                    GoalScreens.GoalV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 44:
                    $composer2.startReplaceGroup(-1480503961);
                    GoalNotedV3ScreenKt.GoalNotedV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 45:
                    $composer2.startReplaceGroup(-1480500599);
                    FeatureHomeV3ScreenKt.FeatureHomeV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 46:
                    $composer2.startReplaceGroup(-1480497372);
                    LoaderV3ScreenKt.LoaderV3Screen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                case 47:
                    $composer2.startReplaceGroup(-1480494365);
                    // Ordinal 47 is the highest one handled. A QuizOption constant positioned
                    // after it reaches default and throws.
                    PreviewComponents.PreviewScreen(state, onEvent, onNavigate, $composer2, ($dirty >> 3) & 1022);
                    $composer2.endReplaceGroup();
                    break;
                // Any ordinal without a branch lands here.
                default:
                    // The empty replace group is opened and closed before the throw, so group
                    // nesting is balanced at the point where the exception leaves the switch.
                    $composer2.startReplaceGroup(-1480492200);
                    $composer2.endReplaceGroup();
                    // The message includes screen.label, so the exception text names the
                    // unsupported constant.
                    throw new IllegalArgumentException(e0_2.q("Screen ", screen.label, " does not support"));
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and execution was not forced, so the composer keeps what this group
            // emitted last time and no screen function is called.
            $composer2.skipToGroupEnd();
        }


        // endRestartGroup returns null when the group read nothing that can invalidate it.
        // Otherwise the scope gets a block built from the original $changed (not $dirty), the
        // value 15 and all four arguments, which the runtime uses to re-run this group on its own.
        final ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new androidx.compose.foundation.text.contextmenu.provider.e($changed, 15, screen, state, onEvent, onNavigate));
        }
    }


    /**
     * Hosts the current onboarding screen. It remembers a saveable state holder, routes system
     * back to a remembered callback, and renders an AppScaffold whose content is built from the
     * screen, state, holder and callbacks. In $changed, state sits under mask 6, onEvent under 48
     * and onNavigate under 384.
     */
    public static final void OnBoardingContent(final OnBoardingState state, final Function1 onEvent, final Function1 onNavigate, Composer composer, final int $changed) {


        Composer $composer2 = composer.startRestartGroup(-1693712040);
        final String str = "com.lanrilio.ui.onboarding.core.OnBoardingContent (OnBoardingScreen.kt:155)";
        // Unlike Content, $dirty starts as $changed and only ORs in results for the arguments the
        // caller left undecided. The resulting layout is the same.
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty |= $composer2.changed(state) ? 4 : 2;
        }
        if ((48 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(onEvent) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(onNavigate) ? 256 : 128;
        }
        // 147 = 1 + 2 + 16 + 128. With all three arguments unchanged, $dirty & 147 = 146 and
        // shouldExecute may skip. If state changed, 4 replaces 2, and 147 & 148 = 144, so the body
        // runs.
        if ($composer2.shouldExecute((147 & $dirty) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1693712040, $dirty, -1, str);
            }
            // The holder is remembered across recompositions and passed both to the back callback
            // and to the scaffold content, so both use the same holder.
            final SaveableStateHolder stateHolder = SaveableStateHolderKt.rememberSaveableStateHolder($composer2, 0);
            // currentScreen is read once per pass. Its index sets canGoBack, and the object itself
            // is captured by both lambdas below.
            final ComposableHost screen = state.currentScreen;
            // On the screen with index 0 the back handler is disabled, so system back falls
            // through to other back handlers or the activity default. From any other index, the
            // remembered callback receives it.
            final boolean canGoBack = !(screen.index == 0);
            // True when the back callback must be rebuilt: onEvent, state or onNavigate are
            // flagged as changed in $dirty, or screen or stateHolder differ from the last pass.
            // The non-short-circuit | makes every changed and changedInstance call run on every
            // pass. Compose needs this because each such call uses its own slot, and skipping one
            // would shift the slots after it.
            boolean z2 = ($dirty & 112) == 32 | (($dirty & 14) == 4
                    | (($dirty & 896) == 256 | ($composer2.changed(screen) | $composer2.changedInstance(stateHolder))));
            Object it$iv = $composer2.rememberedValue();
            // The callback is also built on first composition, when the slot still holds
            // Composer.Companion.getEmpty().
            if (z2 || it$iv == Composer.Companion.getEmpty()) {
                // The callback captures screen, onNavigate, onEvent, stateHolder and state, so it
                // is rebuilt whenever any of them changes. While none changes, the stored instance
                // is reused and BackHandler receives the same object.
                Object value = new CopyOrRemoveLambda(screen, onNavigate, onEvent, stateHolder, state);
                $composer2.updateRememberedValue(value);
                it$iv = value;
            }
            BackHandlerKt.BackHandler(canGoBack, (Function0) it$iv, $composer2, 0, 0);
            long j = 0;
            // AppScaffold receives null, zero and false for its first six arguments.
            // rememberComposableLambda keeps one lambda object under a fixed key across
            // recompositions and updates it with the current screen, state, holder and callbacks
            // instead of creating a new one.
            AppScaffoldKt.AppScaffold(null, j, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(662974562, true, new ScreenContentLambda(screen, state, stateHolder, onEvent, onNavigate, 5, false), $composer2, 54), $composer2, 1573248, 59);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }


        // As in Content, the restart block captures the original $changed plus the three
        // arguments, so the runtime can re-run OnBoardingContent alone when something it read
        // changes.
        final ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableContentLambda(state, onEvent, onNavigate, $changed, 14));
        }
    }
}
