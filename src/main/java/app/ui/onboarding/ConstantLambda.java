/*
 * Turns a fixed index into a no-argument callback that sends prebuilt singleton events to an event
 * handler. The index is set once in the constructor, so every invoke of one instance sends the
 * same event or events. invoke passes each event to onEvent in order, ignores what onEvent returns
 * and yields Unit. Most indexes map to a single event, index 10 sends two, and any index outside 0
 * to 28 takes the default branch.
 */
package app.ui.onboarding;

import app.ui.account.AccountClosed;
import app.ui.account.AccountConfirmed;
import app.ui.account.AccountOpened;
import app.ui.account.AccountSkipped;
import app.ui.audio.AudioTapped;
import app.ui.home.HomeTapped;
import app.ui.lesson.LessonClosed;
import app.ui.lesson.LessonSkipped;
import app.ui.lesson.LessonStarted;
import app.ui.prompt.PromptConfirmed;
import app.ui.prompt.PromptDismissed;
import app.ui.reminder.ReminderTapped;
import app.ui.settings.SettingsClosed;
import app.ui.settings.SettingsOpened;
import app.ui.sheet.SheetClosed;
import app.ui.sheet.SheetConfirmed;
import app.ui.sheet.SheetShown;
import app.ui.sheet.SheetSkipped;
import app.haptic.InitialEvent;
import app.haptic.OpenPrivacyEvent;
import app.haptic.OpenTermsEvent;
import app.haptic.SubmitEvent;
import app.haptic.ToggleHint;
import app.ui.streak.StreakTapped;
import ui.bible_stories.video.OnVideoSpeedClickedEvent;
import ui.bible_stories.video.TogglePlayPauseEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantLambda implements Function0 {
    /**
     * Set at construction and never changed; it picks the switch branch, so for example an
     * instance built with 3 always sends SubmitEvent.
     */
    public final int index;
    /**
     * Receives every event this callback sends; its return value is discarded, and if it throws,
     * invoke exits before returning Unit.
     */
    public final Function1 onEvent;

    /**
     * Takes the handler first and the index second, the reverse of the field order above.
     */
    public ConstantLambda(Function1 func, int invokeInvoker) {
        this.index = invokeInvoker;
        this.onEvent = func;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.onEvent.invoke(OnboardingClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(ToggleHint.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onEvent.invoke(InitialEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.onEvent.invoke(SubmitEvent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onEvent.invoke(OpenTermsEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onEvent.invoke(OpenPrivacyEvent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.onEvent.invoke(PromptConfirmed.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.onEvent.invoke(PromptDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onEvent.invoke(SheetShown.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.onEvent.invoke(SheetClosed.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                // Index 10 sends two events through the same handler: SheetClosed first, then
                // SheetConfirmed. A handler that appends to a list would end up with exactly those
                // two, in that order.
                SheetClosed event = SheetClosed.INSTANCE;
                Function1 onEvent = this.onEvent;
                onEvent.invoke(event);
                onEvent.invoke(SheetConfirmed.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.onEvent.invoke(SheetConfirmed.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onEvent.invoke(SheetSkipped.INSTANCE);
                return Unit.INSTANCE;
            // Sends the same SheetClosed as index 9, and index 14 below repeats index 12's
            // SheetSkipped, so two indexes can lead to one event.
            case 13:
                this.onEvent.invoke(SheetClosed.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.onEvent.invoke(SheetSkipped.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.onEvent.invoke(ReminderTapped.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.onEvent.invoke(AccountOpened.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.onEvent.invoke(AccountClosed.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.onEvent.invoke(AccountConfirmed.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.onEvent.invoke(AccountSkipped.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.onEvent.invoke(StreakTapped.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.onEvent.invoke(SettingsOpened.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.onEvent.invoke(SettingsClosed.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.onEvent.invoke(LessonStarted.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.onEvent.invoke(LessonClosed.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.onEvent.invoke(LessonSkipped.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                // These two branches read a lowercase instance field on their event classes
                // instead of INSTANCE.
                this.onEvent.invoke(TogglePlayPauseEvent.instance);
                return Unit.INSTANCE;
            case 27:
                this.onEvent.invoke(OnVideoSpeedClickedEvent.instance);
                return Unit.INSTANCE;
            case 28:
                this.onEvent.invoke(AudioTapped.INSTANCE);
                return Unit.INSTANCE;
            // Every other index, such as 29 or -1, sends HomeTapped, so no index value makes this
            // switch throw.
            default:
                this.onEvent.invoke(HomeTapped.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
