/*
 * Maps a state object to a copy with a boolean flag applied, choosing the screen by a fixed case
 * index. Indexes 0 to 11 each cast the state to one screen's state type, then either call that
 * view model's progress function or build the state directly. Any other index, negatives included,
 * is treated as set-password state. The input type must match the index, or the cast throws.
 */
package app.ui.compose2

import app.bible.highlight.BibleState
import app.haptic.SignUpState
import app.journey.NewJourneyState
import app.ui.navigation.CompletedBibleStoriesState
import app.navigation5.ChatCatalogState
import app.password.SetPasswordState
import app.ui.haptics.SignInState
import app.ui.onboarding.ErrorType
import app.ui.onboarding.JournalError2
import app.ui.onboarding.OnboardingActionBase
import app.ui.state.PaymentState
import changeplan.NextModuleTopicState
import changepassword.ChangePasswordState
import com.lanrilio.ui.auth.sign_in.SignInViewModel
import com.lanrilio.ui.auth.sign_up.SignUpViewModel
import com.lanrilio.ui.bible.BibleViewModel
import com.lanrilio.ui.chats.catalog.ChatCatalogViewModel
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import com.lanrilio.ui.payment.PaymentViewModel
import com.lanrilio.ui.profile.change_password.ChangePasswordViewModel
import com.lanrilio.ui.profile.faq.FaqViewModel
import com.lanrilio.ui.profile.set_password.SetPasswordViewModel
import faq.FaqState

class ViewModelActionMapper(
    private val flag: Boolean,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (caseIndex) {
        0 -> SignInViewModel.updateProgress(flag, state as SignInState)
        1 -> ChangePasswordViewModel.withProgress(flag, state as ChangePasswordState)
        // Cases 2 and 3 use the state only for the type check, and both return an Unknown
        // JournalError2 carrying the flag.
        2 -> (state as OnboardingActionBase).let {
            JournalError2(ErrorType.Unknown, flag)
        }

        3 -> (state as OnboardingActionBase).let {
            JournalError2(ErrorType.Unknown, flag)
        }

        4 -> SignUpViewModel.setProgress(flag, state as SignUpState)
        5 -> BibleViewModel.withProgress(flag, state as BibleState)
        6 -> FaqViewModel.withProgress(flag, state as FaqState)
        7 -> PaymentViewModel.reduceProgress(flag, state as PaymentState)
        // Keeps completed and next and replaces the third value, so index 8 with flag true yields
        // CompletedBibleStoriesState(completed, next, true).
        8 -> (state as CompletedBibleStoriesState).run {
            CompletedBibleStoriesState(completed, next, flag)
        }

        9 -> NextModuleViewModel.setProgress(flag, state as NextModuleTopicState)
        10 -> ChatCatalogViewModel.withProgress(flag, state as ChatCatalogState)
        11 -> NewJourneyViewModel.withProgress(flag, state as NewJourneyState)

        else -> SetPasswordViewModel.withProgress(flag, state as SetPasswordState)
    }
}
