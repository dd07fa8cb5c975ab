/*
 * Holds the arguments of one composable call so that Compose can run that call again later. Each
 * instance stores up to five captured values, a changed-flags integer and a kind, and invoke
 * dispatches on the kind to the matching composable. SettingsContentKt registers a kind 0 instance
 * with its restart scope after ending its group, so a recomposition calls invoke with the Composer
 * and replays the call. For kind 0 and kinds 4 and up, the stored flags are ORed with 1 and passed
 * through updateChangedFlags. Kinds 1 to 3 pass the raw flags and the unboxed second argument to
 * library helpers and return their result.
 */
package app.coroutines;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.content.model.Audio;
import app.content.model.Narrator;
import app.ui.ScriptureComponents;
import app.core.base.ChatState;
import app.journey.Node;
import app.journey.ModuleTiming;
import app.effects.JourneyListContentKt;
import app.effects.ModuleItemState;
import app.plans.ChangePlanOptions;
import app.experiments.PremiumListeningAccess;
import app.audio.playback.AudioState;
import app.journal.model.JournalQuestion;
import app.permissions.PermissionState;
import app.ui.components.PageState;
import app.ui.components.JournalPromptsScreen2;
import app.narrator.NarratorPickerPopUpKt;
import app.text.TermsAndPolicyTextKt;
import app.text2.ValuePickerKt;
import app.ui.scroll.ValuePickerState;
import kotlin.jvm.functions.Function3;
import ui.chats.chat.ChatScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambdas that re-invoke a composable with its captured arguments; kind selects the composable.
public final class ComposeLambdaAdapter implements Function2 {
    /**
     * Supplied by the caller in the two general constructors and fixed (4, 9, 7, 11) in the
     * others; any value not in 0 to 10 takes the default branch.
     */
    public final int kind;
    /**
     * The five slots are untyped and their meaning depends on kind; invoke casts each one back, so
     * a slot holding the wrong type for its kind fails with ClassCastException on replay.
     */
    public final Object first;
    public final Object second;
    /**
     * Constructors fill slots by name, not by position, so a new constructor must put each value
     * in the slot its case reads back.
     */
    public final Object fourth;
    public final Object fifth;
    public final Object third;
    /**
     * The changed mask the composable received on its original call; replay ORs in 1, which sets
     * the low bit that SettingsContent reads as dirty & 1 when deciding whether to execute.
     */
    public final int changedFlags;

    /**
     * Kind 4: the second Node goes to fourth, the string to fifth and the callback to third, and
     * case 4 reads them back in the original parameter order.
     */
    public ComposeLambdaAdapter(Modifier modifier, Node node, Node node2, String str, Function1 function1, int changedFlags) {
        this.kind = 4;
        this.first = modifier;
        this.second = node;
        this.fourth = node2;
        this.fifth = str;
        this.third = function1;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 9: the two Function0 arguments are stored crosswise (function0 in fifth, function02 in
     * fourth); case 9 reads fifth then fourth, so TermsAndPolicyText receives them in their
     * original order.
     */
    public ComposeLambdaAdapter(Modifier modifier, TextStyle textStyle, Function0 function0, Function0 function02, Function1 function1, int changedFlags) {
        this.kind = 9;
        this.first = modifier;
        this.second = textStyle;
        this.fifth = function0;
        this.fourth = function02;
        this.third = function1;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 7: audioState lands in fifth and the callbacks in third and fourth; case 7 restores the
     * order access, audio, audioState, function1, function12.
     */
    public ComposeLambdaAdapter(PremiumListeningAccess access, Audio audio, AudioState audioState, Function1 function1, Function1 function12, int changedFlags) {
        this.kind = 7;
        this.first = access;
        this.second = audio;
        this.fifth = audioState;
        this.third = function1;
        this.fourth = function12;
        this.changedFlags = changedFlags;
    }

    /**
     * Positional form, where slot order equals argument order; SettingsContent uses it with kind
     * 0, and case 0 reads first to fifth as state, permission state, two Function1 callbacks and a
     * Function0.
     */
    public ComposeLambdaAdapter(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, int changedFlags, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj1;
        this.third = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
        this.changedFlags = changedFlags;
    }

    /**
     * Positional except that the Function0 goes to fifth and the Modifier to fourth; cases 5 and 8
     * read fifth before fourth, so the callback is passed ahead of the Modifier.
     */
    public ComposeLambdaAdapter(Object obj, Object obj1, Object obj2, Function0 function0, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj1;
        this.third = obj2;
        this.fifth = function0;
        this.fourth = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 11, served by the default branch, reads first, third, fifth, second and fourth to
     * restore pageState, function1, function0, question, question2.
     */
    public ComposeLambdaAdapter(PageState pageState, Function1 function1, Function0 function0, JournalQuestion question, JournalQuestion question2, int changedFlags) {
        this.kind = 11;
        this.first = pageState;
        this.third = function1;
        this.fifth = function0;
        this.second = question;
        this.fourth = question2;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer; only kinds 1 to 3 read obj2, unboxing it as an Integer, so any
        // other type there throws ClassCastException.
        switch (this.kind) {
            case 0:
                SettingsContentKt.SettingsContent((SettingsState) this.first, (PermissionState) this.second, (Function1) this.third, (Function1) this.fourth, (Function0) this.fifth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                // The helper cases return the helper's own result rather than Unit and pass
                // changedFlags unmodified.
                return TransitionKt.b((Transition) this.first, (Transition.TransitionAnimationState) this.second, this.third, this.fourth, (FiniteAnimationSpec) this.fifth, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ListItemKt.b((Function2) this.first, (Function2) this.second, (Function2) this.third, (Function2) this.fourth, (Function2) this.fifth, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.first, this.second, this.third, this.fourth, this.fifth, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                JourneyListContentKt.twoLessonItemRow((Modifier) this.first, (Node) this.second, (Node) this.fourth, (String) this.fifth, (Function1) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                JourneyListContentKt.nextModuleItem((ModuleTiming) this.first, (ChangePlanOptions) this.second, (ModuleItemState) this.third, (Function0) this.fifth, (Modifier) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                ChatScreenKt.chatContent((ChatState) this.first, (LazyListState) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ScriptureComponents.listeningControls((PremiumListeningAccess) this.first, (Audio) this.second, (AudioState) this.fifth, (Function1) this.third, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                NarratorPickerPopUpKt.NarratorPickerPopUp((List) this.first, (Narrator) this.second, (Function1) this.third, (Function0) this.fifth, (Modifier) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                TermsAndPolicyTextKt.TermsAndPolicyText((Modifier) this.first, (TextStyle) this.second, (Function0) this.fifth, (Function0) this.fourth, (Function1) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                ValuePickerKt.ValuePicker((ValuePickerState) this.first, (Modifier) this.second, (PaddingValues) this.third, (Function3) this.fourth, (Alignment.Horizontal) this.fifth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Handles kind 11 and every unmatched value, so an unknown kind replays
            // journalPromptsPage and fails on its casts unless the slots hold that page's types.
            default:
                JournalPromptsScreen2.journalPromptsPage((PageState) this.first, (Function1) this.third, (Function0) this.fifth, (JournalQuestion) this.second, (JournalQuestion) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
