/*
 * Wraps a single boolean and an integer selector into a one-argument function that turns a screen
 * state into another value using that boolean. Most branches forward the flag and the cast state
 * to a view model's withFlag helper. The rest build the result directly with the state class's
 * copy$default, some storing the flag as given and some its negation. Two branches pass the flag
 * to framework helpers instead of a screen state. Both fields are final, so an instance always
 * applies the same update.
 */
package app.ui.compose;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.articles.details.ArticleState;
import app.articles2.ArticlesState;
import app.coroutines.SettingsState;
import app.core.base.ChatState;
import app.flow3.ChangeEmailState;
import app.highlights.HighlightNoteState;
import app.highlights.HighlightsState;
import app.lesson.reminder.NormeNiaState;
import app.lesson2.LessonState;
import app.payment.PaymentV2State;
import app.payment.expired.PaymentV3ExpiredState;
import app.payment2.PaymentV3State;
import app.prayer.PrayerDetailsState;
import app.profile.changename.ChangeFullNameState;
import app.setname.SetNameState;
import app.ui.badge.ExploreState;
import events.LessonFeedbackState;
import highlights.actions.HighlightsMenuState;
import resetpassword.ResetPasswordState;
import ui.verse.details.VerseDetailsState;

import com.lanrilio.ui.articles.ArticlesViewModel;
import com.lanrilio.ui.articles.details.ArticleViewModel;
import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel;
import com.lanrilio.ui.auth.set_name.SetNameViewModel;
import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel;
import com.lanrilio.ui.chats.chat.ChatViewModel;
import com.lanrilio.ui.explore.ExploreViewModel;
import com.lanrilio.ui.highlights.HighlightNoteViewModel;
import com.lanrilio.ui.highlights.HighlightsViewModel;
import com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel;
import com.lanrilio.ui.lesson.LessonViewModel;
import com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel;
import com.lanrilio.ui.lesson.reminder.NormeNiaViewModel;
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel;
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel;
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel;
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel;
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel;
import com.lanrilio.ui.profile.change_name.ChangeFullNameViewModel;

import kotlin.jvm.functions.Function1;

public final class FlagBoundFunction implements Function1 {
    // Selects which bound lambda body runs.
    public final int variant;
    /**
     * The captured value every branch uses; it never changes after construction, so a new value
     * needs a new instance.
     */
    public final boolean flag;

    public FlagBoundFunction(boolean flag, int variant) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg) {
        // 0 to 28 select explicit branches; 29 and any unlisted value use the ChangeFullNameState
        // branch, and a state of another type fails its cast with ClassCastException.
        switch (this.variant) {
            case 0:
                // Shares the ChatCatalogState type with branch 0 of BoundArgFunction, but changes
                // it only through the view model helper.
                return ChatCatalogBViewModel.withFlag(this.flag, (ChatCatalogState) arg);
            case 1: {
                SettingsState settingsState = (SettingsState) arg;
                boolean value = this.flag;
                // Branches 1 and 2 both copy a SettingsState but put the flag in different slots
                // with different masks, so the same boolean updates different fields.
                return SettingsState.copy$default(settingsState, null, false, false, value, 7);
            }
            case 2: {
                SettingsState settingsState = (SettingsState) arg;
                boolean value = this.flag;
                return SettingsState.copy$default(settingsState, null, value, false, false, 13);
            }
            case 3:
                // Branches 3 and 4 receive a semantics receiver or a database rather than a screen
                // state, and forward the flag along with it.
                return TimePickerKt.z(this.flag, (SemanticsPropertyReceiver) arg);
            case 4:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.c0(this.flag, (SupportSQLiteDatabase) arg);
            case 5:
                return PaymentV2ViewModel.withFlag(this.flag, (PaymentV2State) arg);
            case 6:
                return LessonViewModel.withFlag(this.flag, (LessonState) arg);
            case 7:
                return PaymentV3ViewModel.withFlag(this.flag, (PaymentV3State) arg);
            case 8: {
                ChatState chatState = (ChatState) arg;
                return ChatViewModel.withFlag(this.flag, chatState);
            }
            case 9: {
                ChatState chatState = (ChatState) arg;
                // Unlike branch 8, which defers to ChatViewModel.withFlag, this branch writes the
                // flag straight into a ChatState copy.
                return ChatState.copy$default(chatState, null, false, false, false, false, false, this.flag, null, 959);
            }
            case 10: {
                PaymentV3ExpiredState paymentV3ExpiredState = (PaymentV3ExpiredState) arg;
                return PaymentV3ExpiredViewModel.withFlag(this.flag, paymentV3ExpiredState);
            }
            case 11:
                return PrayerDetailsViewModel.withFlag(this.flag, (PrayerDetailsState) arg);
            case 12:
                return ArticlesViewModel.withFlag(this.flag, (ArticlesState) arg);
            case 13:
                return ArticleViewModel.withFlag(this.flag, (ArticleState) arg);
            case 14:
                return ExploreViewModel.withFlag(this.flag, (ExploreState) arg);
            case 15:
                return LessonFeedbackViewModel.withFlag(this.flag, (LessonFeedbackState) arg);
            case 16: {
                VerseDetailsState verseDetailsState = (VerseDetailsState) arg;
                return VerseDetailsState.copy$default(verseDetailsState, 0, this.flag, false, 23);
            }
            case 17:
                return HighlightNoteViewModel.withFlag(this.flag, (HighlightNoteState) arg);
            case 18:
                return HighlightsViewModel.withFlag(this.flag, (HighlightsState) arg);
            case 19:
                return ResetPasswordViewModel.withFlag(this.flag, (ResetPasswordState) arg);
            case 20: {
                ResetPasswordState resetPasswordState = (ResetPasswordState) arg;
                // The stored boolean is negated before use: a flag of true writes false, and false
                // writes true.
                boolean inverted = !this.flag;
                return ResetPasswordState.copy$default(resetPasswordState, null, 0, null, null, false, null, null, false, inverted, false, false, false, false, false, null, 32511);
            }
            case 21: {
                ResetPasswordState resetPasswordState = (ResetPasswordState) arg;
                boolean inverted = !this.flag;
                // Branch 21 repeats branch 20 exactly, so either selector produces the same
                // ResetPasswordState update.
                return ResetPasswordState.copy$default(resetPasswordState, null, 0, null, null, false, null, null, false, inverted, false, false, false, false, false, null, 32511);
            }
            case 22: {
                ResetPasswordState resetPasswordState = (ResetPasswordState) arg;
                boolean inverted = !this.flag;
                // Branch 22 moves the negated flag one slot later and uses a different mask, so it
                // updates a neighbouring field rather than the one branches 20 and 21 set.
                return ResetPasswordState.copy$default(resetPasswordState, null, 0, null, null, false, null, null, false, false, inverted, false, false, false, false, null, 32255);
            }
            case 23: {
                HighlightsMenuState highlightsMenuState = (HighlightsMenuState) arg;
                return HighlightsMenuViewModel.withFlag(this.flag, highlightsMenuState);
            }
            case 24: {
                ChangeEmailState changeEmailState = (ChangeEmailState) arg;
                return ChangeEmailViewModel.withFlag(this.flag, changeEmailState);
            }
            case 25: {
                ChangeEmailState changeEmailState = (ChangeEmailState) arg;
                boolean inverted = !this.flag;
                // Branches 25 and 26 both negate the flag but write it to different
                // ChangeEmailState slots under different masks, while branch 24 forwards the flag
                // as given to ChangeEmailViewModel.withFlag.
                return ChangeEmailState.copy$default(changeEmailState, 0, null, null, inverted, null, false, false, false, null, null, 1015);
            }
            case 26: {
                ChangeEmailState changeEmailState = (ChangeEmailState) arg;
                boolean inverted = !this.flag;
                return ChangeEmailState.copy$default(changeEmailState, 0, null, null, false, null, inverted, false, false, null, null, 991);
            }
            case 27:
                return SetNameViewModel.withFlag(this.flag, (SetNameState) arg);
            case 28:
                return NormeNiaViewModel.withFlag(this.flag, (NormeNiaState) arg);
            default:
                return ChangeFullNameViewModel.withFlag(this.flag, (ChangeFullNameState) arg);
        }
    }
}
