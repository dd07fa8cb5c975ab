/*
 * Implements a two-argument callback that takes a Composer and an Integer flags value and forwards
 * four captured objects to one composable function or helper, chosen by id. Each branch casts the
 * generic slots first to fourth to the parameter types of its target, so the constructor used must
 * fill the slots in the order that branch expects. Ids 0 to 2 pass the stored changed value and
 * the incoming flags through unchanged and return the helper's result. Ids 3 and above ignore the
 * flags value, rebuild the changed flags and return Unit.
 */
package androidx.compose.foundation.text.contextmenu.provider;

import app.journey.Node;

import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.content.model.ThemeMode;

import app.experiments.PremiumListeningAccess;

import app.effects.JourneyListContentKt;

import app.payment.PaymentProductsKt;

import app.lesson.LessonContentKt;

import app.payment2.PaymentV3ProductsScreenKt;
import app.payment2.SubscriptionItem;

import app.readersettings.ReaderSettingsDialogKt;
import app.readersettings.TextSize;

import app.ui.PrayerComposables;
import app.ui.PlaybackContent;

import functions.QuadFunction;
import functions.PointerContentLambda;

import app.lesson2.LessonState;

import app.journal.model.JournalEntry;

import app.navigation3.NavRoute;

import app.download.DownloadedMedia;

import app.ui.onboarding.JournalScreenKt;

import app.navigation4.MainNavGraph;

import app.changetheme.ChangeThemeScreenKt;

import app.downloads2.DownloadsScreenKt;

import app.onboarding4.QuizOption;
import app.onboarding4.OnBoardingScreenKt;

import app.ui.events.OnBoardingState;

import app.audio.playback.AudioDownloadState;
import app.audio.playback.AudioState;

import app.support2.AppUtils;

import ui.bible_stories.video.BibleStoriesVideoScreenKt;
import ui.bible_stories.video.BibleStoriesVideoState;

import callbacks.ContentFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class e implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int id;

    /**
     * Holds a Modifier for the constructors that take one and for ids 3, 8, 11, 14 and the default
     * branch. Other branches keep state such as a String, a LessonState or a Flow here.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    // Compose changed flags captured from the calling composable.
    public final int changed;

    /**
     * Stores the four objects in slot order, with no casting, so a mismatch with the branch's
     * casts only fails later, when invoke runs.
     */
    public e(int changed, int id, Object first, Object second, Object third, Object fourth) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Puts the Modifier into first and shifts the other three objects into second to fourth. This
     * matches the branches that read state from second and the Modifier from first.
     */
    public e(Object second, Object third, ContentFunction contentFunction, Modifier modifier, int changed, int id) {
        this.id = id;
        this.second = second;
        this.third = third;
        this.fourth = contentFunction;
        this.first = modifier;
        this.changed = changed;
    }

    /**
     * Fixes id to 1 and spreads the arguments so that case 1 reads the Function2 from fourth, the
     * Function1 from second and the QuadFunction from third.
     */
    public e(Modifier modifier, Function2 function2, Function1 function1, QuadFunction quadFunction, int changed) {
        this.id = 1;
        this.first = modifier;
        this.fourth = function2;
        this.second = function1;
        this.third = quadFunction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // The composer argument must be a Composer and flags must be an Integer, because every
        // branch casts them, and a wrong type throws ClassCastException.
        switch (this.id) {
            case 0:
                return BasicTextContextMenuProviderKt.a((Modifier) this.first, (ProvidableCompositionLocal) this.second, (PointerContentLambda) this.third, (Function2) this.fourth, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return BackdropScaffoldKt.u((Modifier) this.first, (Function2) this.fourth, (Function1) this.second, (QuadFunction) this.third, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                // Hands the ComposableLambdaImpl held in first, together with its three captured
                // arguments, to the helper without casting those arguments.
                return ComposableLambdaImpl.j((ComposableLambdaImpl) this.first, this.second, this.third, this.fourth, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                ((Integer) flags).intValue();
                // Sets the lowest bit of the stored flags before updateChangedFlags adjusts them;
                // for example, a changed value of 6 becomes 7. The incoming flags value is unboxed
                // above but never passed on.
                JourneyListContentKt.singleLessonItemRow((Node) this.second, (String) this.third, (Function1) this.fourth, (Modifier) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) flags).intValue();
                PaymentProductsKt.productsContent((String) this.first, (List) this.second, (Function1) this.third, (Function0) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) flags).intValue();
                LessonContentKt.LessonContent((LessonState) this.first, (SoftwareKeyboardController) this.second, (Function1) this.third, (Function1) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) flags).intValue();
                PaymentV3ProductsScreenKt.PaymentV3ProductsScreenContent((String) this.first, (SubscriptionItem) this.second, (Function1) this.third, (Function0) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) flags).intValue();
                ReaderSettingsDialogKt.ReaderSettingsContent((TextSize) this.first, (ThemeMode) this.second, (Function1) this.third, (Function1) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) flags).intValue();
                // The Modifier comes from first but is passed as the last parameter, after the
                // state and the two callbacks.
                PlaybackContent.downloadButton((AudioDownloadState) this.second, (Function0) this.third, (Function0) this.fourth, (Modifier) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) flags).intValue();
                PrayerComposables.PrayerAudioContent((AudioState) this.first, (PremiumListeningAccess) this.second, (Function1) this.third, (Function1) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) flags).intValue();
                // The second slot goes through as a plain Object with no cast. The other three
                // slots are cast to Flow, CoroutineContext and Function1.
                AppUtils.collectAsEffect((Flow) this.first, this.second, (CoroutineContext) this.third, (Function1) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) flags).intValue();
                JournalScreenKt.JournalEntryListItem((JournalEntry) this.second, (Function0) this.third, (Function0) this.fourth, (Modifier) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) flags).intValue();
                // The three String parameters come from second, third and fourth in that order, so
                // swapping slots changes meaning without causing any cast failure.
                MainNavGraph.showMainScreen((NavRoute) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) flags).intValue();
                // All three callbacks are typed Function0, so their order in second to fourth
                // decides which action each one triggers.
                ChangeThemeScreenKt.ChangeThemeContent((ThemeMode) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) flags).intValue();
                DownloadsScreenKt.SwipeableDownloadItem((DownloadedMedia) this.second, (Function0) this.third, (Function0) this.fourth, (Modifier) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) flags).intValue();
                OnBoardingScreenKt.Content((QuizOption) this.first, (OnBoardingState) this.second, (Function1) this.third, (Function1) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Runs for id 16 and for any id not matched above, so an unexpected id renders the
            // video content instead of failing.
            default:
                ((Integer) flags).intValue();
                BibleStoriesVideoScreenKt.VideoContent((BibleStoriesVideoState) this.second, (Function1) this.third, (Function1) this.fourth, (Modifier) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
