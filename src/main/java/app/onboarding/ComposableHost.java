/*
 * Acts as a two-argument Kotlin function that Compose can call to render one onboarding screen,
 * chosen when the object is built. The constructor fixes a screen number, the shared
 * OnBoardingState, two Function1 callbacks and the caller's changed flags. invoke then receives
 * the Composer and forwards all of these to one screen function. Every field is final, so an
 * instance always renders the same screen, and choosing another screen means building a new
 * ComposableHost. Indexes 0 to 28 each map to their own screen, and any other value falls through
 * to SocialProofScreen.Content.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.onboarding.loader.LoaderScreenKt;
import app.onboarding.loader.LoaderV3ScreenKt;
import app.ui.events.OnBoardingState;
import app.ui.preview.IdealExperienceComposables;
import app.ui.text.PreviewComponents;
import app.chart.SocialProofScreen;
import app.onboarding.pages.ResearchesScreenKt;
import app.onboarding.pages.ResearchesV2ScreenKt;
import app.onboarding.pages.ResearchesV3ScreenKt;
import app.onboarding.review.Reviews1stScreenKt;
import nb.Reviews1stV3ScreenKt;
import app.onboarding.review.ReviewScreen;
import app.onboarding.review.ReviewV3ScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import onboarding.SmallMomentsScreenKt;
import onboarding.intro.IntroScreen;
import onboarding.intro.IntroV2Screen;
import onboarding.intro.IntroV3ScreenKt;
import ui.onboarding.gender.GenderScreenKt;
import ui.onboarding.goal.GoalComposables;
import ui.onboarding.goal.GoalNotedScreenKt;
import ui.onboarding.goal.GoalNotedV3ScreenKt;
import ui.onboarding.goal.GoalScreens;
import ui.onboarding.lifefeel.LifeFeelTooBusyScreenKt;
import ui.onboarding.motivation.MotivationScreenKt;
import ui.onboarding.quotes.QuoteHardScreen;
import ui.onboarding.quotes.QuoteMindWanderingKt;
import ui.onboarding.quotes.QuoteSpendTimeScreenKt;
import ui.onboarding.scripture.FeatureScriptureScreenKt;
import ui.onboarding.scripture.FeatureScriptureV3ScreenKt;

public final class ComposableHost implements Function2 {
    /**
     * Flags from the caller, kept so that every call passes the same base value. invoke sets bit 0
     * on them before handing them to updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Selects the screen in invoke: 0 to 28 pick a specific screen, and anything else, including
     * negatives, picks the default branch.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the second argument of every screen call.
     */
    public final Function1 content;
    /**
     * Passed unchanged as the third argument of every screen call, after content.
     */
    public final Function1 onAction;
    /**
     * State object passed to the chosen screen as its first argument; this class only holds the
     * reference and never reads it.
     */
    public final OnBoardingState store;

    /**
     * The parameter order differs from the field order: the last argument is the screen index and
     * the fourth is the changed flags. Swapping them at a call site silently selects the wrong
     * screen.
     */
    public ComposableHost(OnBoardingState store, Function1 content, Function1 onAction, int flags, int i) {
        this.caseIndex = i;
        this.store = store;
        this.content = content;
        this.onAction = onAction;
        this.changedFlags = flags;
    }

    // Renders the onboarding screen selected by caseIndex.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose passes the Composer first; the cast throws ClassCastException if any other
        // object arrives.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, caseIndex 7 calls goalScreen and caseIndex 8 calls GoalV3Screen. Every
        // branch returns Unit.INSTANCE because Function2 must return an object.
        switch (this.caseIndex) {
            case 0:
                // changedFlags | 1 turns on the lowest bit, so 4 becomes 5 and 5 stays 5;
                // updateChangedFlags then yields the value handed to the screen.
                FeatureListeningScreenKt.FeatureListeningScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                // Same argument list as case 0, but it resolves through FeatureListeningScreens, a
                // separate holder from FeatureListeningScreenKt.
                FeatureListeningScreens.FeatureListeningScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                FeatureScriptureScreenKt.FeatureScriptureScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                FeatureScriptureV3ScreenKt.FeatureScriptureV3Screen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                GenderScreenKt.GenderScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                GoalNotedScreenKt.GoalNotedScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                GoalNotedV3ScreenKt.GoalNotedV3Screen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                GoalComposables.goalScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                GoalScreens.GoalV3Screen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                IdealExperienceComposables.IdealExperienceScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                // Cases 10 and 11 both call a method named Content, and only the holder class
                // tells them apart.
                IntroScreen.Content(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                IntroV2Screen.Content(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                IntroV3ScreenKt.IntroV3Screen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                LifeFeelTooBusyScreenKt.LifeFeelTooBusyScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                LoaderScreenKt.LoaderScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                LoaderV3ScreenKt.LoaderV3Screen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                MotivationScreenKt.MotivationScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                PreviewComponents.PreviewScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                QuoteMindWanderingKt.QuoteMindWanderingScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                QuoteSpendTimeScreenKt.QuoteSpendTimeScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                QuoteHardScreen.quoteHardScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 21:
                ResearchesScreenKt.ResearchesScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                ResearchesV2ScreenKt.ResearchesV2Screen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                ResearchesV3ScreenKt.ResearchesV3Screen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                ReviewScreen.ReviewScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                ReviewV3ScreenKt.ReviewV3Screen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                Reviews1stScreenKt.Reviews1stScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                // The holder for case 27 comes from package nb, and its method is named
                // Reviews1stScreenV3 rather than following the V3-suffix pattern of the other
                // names.
                Reviews1stV3ScreenKt.Reviews1stScreenV3(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                SmallMomentsScreenKt.SmallMomentsScreen(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached for any caseIndex outside 0 to 28, such as 29, -1 or 100, so an out-of-range
            // index calls this screen instead of failing.
            default:
                SocialProofScreen.Content(this.store, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
