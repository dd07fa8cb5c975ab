/*
 * Builds click handlers of two kinds that share one set of untyped slots, and the constructor used
 * fixes which kind. The first constructor makes variant 0. It copies a verse to the clipboard as a
 * quoted line followed by its reference, gives haptic feedback on the view, and reports an
 * analytics action through onAction. The second constructor makes variant 1. Only when the
 * destination's option is selected, it removes the saved state stored under the option key plus
 * the screen index, reports a dispatcher action, and then sends TabSelectedEvent.
 */
package app.ui;

import android.view.View;

import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import app.content.model.VerseBlock;
import app.lesson2.ScriptureState;
import app.onboarding4.OnBoardingScreenDestination;
import app.onboarding4.QuizOption;
import app.core.LambdaDispatcher;
import app.ui.events.OnBoardingState;
import app.ui.events.TabSelectedEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Variant 0 copies a verse to the clipboard and reports it; variant 1 drops the saved state of a
 * selected onboarding screen and moves on.
 */
public final class CopyOrRemoveLambda implements Function0 {
    public final int variant;
    /**
     * Holds the ClipboardManager for variant 0 and the OnBoardingScreenDestination for variant 1.
     * invoke casts it by variant, so the constructor and variant must match.
     */
    public final Object subject;
    /**
     * Holds the View for variant 0 and the onEvent callback for variant 1.
     */
    public final Object sink;
    public final Function1 onAction;
    /**
     * Holds the VerseBlock for variant 0 and the SaveableStateHolder for variant 1.
     */
    public final Object payload;
    /**
     * Holds the ScriptureState for variant 0 and the OnBoardingState for variant 1.
     */
    public final Object state;

    public CopyOrRemoveLambda(ClipboardManager clipboardManager, View view, Function1 onAction, VerseBlock verseBlock, ScriptureState scriptureState) {
        this.variant = 0;
        this.subject = clipboardManager;
        this.sink = view;
        this.onAction = onAction;
        this.payload = verseBlock;
        this.state = scriptureState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ClipboardManager clipboardManager = (ClipboardManager) this.subject;
                View view = (View) this.sink;
                VerseBlock verseBlock = (VerseBlock) this.payload;
                ScriptureState scriptureState = (ScriptureState) this.state;
                AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
                // Example: content In the beginning with reference Gen 1:1 gives two lines, the
                // first being the content in double quotes and the second Gen 1:1.
                builder.append("\"" + verseBlock.content + "\"");
                builder.append("\n");
                builder.append((CharSequence) verseBlock.reference);
                clipboardManager.setText(builder.toAnnotatedString());
                // Haptic constant 1 is HapticFeedbackConstants.VIRTUAL_KEY.
                view.performHapticFeedback(1);
                // Sent only after setText returns, so a clipboard call that throws sends no
                // action.
                this.onAction.invoke(new VerseAnalyticsAction(verseBlock, scriptureState, 1));
                return Unit.INSTANCE;
            default:
                OnBoardingScreenDestination onBoardingScreenDestination = (OnBoardingScreenDestination) this.subject;
                Function1 onEvent = (Function1) this.sink;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) this.payload;
                OnBoardingState onBoardingState = (OnBoardingState) this.state;
                QuizOption quizOption = onBoardingScreenDestination.screen;
                // Unselected options do nothing: no state is removed and no events are sent.
                if (quizOption.selected) {
                    // The key joins the option key and the screen index. For example, key age at
                    // index 2 gives age2, so the same option on different screens keeps separate
                    // saved state.
                    String str = quizOption.key + onBoardingScreenDestination.index;
                    if (str != null) {
                        saveableStateHolder.removeState(str);
                    }
                    // onAction runs first and onEvent receives TabSelectedEvent afterwards.
                    this.onAction.invoke(new LambdaDispatcher(onBoardingScreenDestination, onBoardingState, 25));
                    onEvent.invoke(TabSelectedEvent.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Callback order differs from field order: the second Function1 is stored in sink and used as
     * onEvent.
     */
    public CopyOrRemoveLambda(OnBoardingScreenDestination onBoardingScreenDestination, Function1 onAction, Function1 onEvent, SaveableStateHolder saveableStateHolder, OnBoardingState onBoardingState) {
        this.variant = 1;
        this.subject = onBoardingScreenDestination;
        this.onAction = onAction;
        this.sink = onEvent;
        this.payload = saveableStateHolder;
        this.state = onBoardingState;
    }
}
