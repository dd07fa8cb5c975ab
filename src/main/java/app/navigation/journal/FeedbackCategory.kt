package app.navigation.journal

import androidx.annotation.StringRes
import com.lanrilio.R

/** An answer to the journal feedback's last question (what to improve); its chip shows [labelResId]. */
enum class FeedbackCategory(@StringRes val labelResId: Int) {
    MorePrompts(R.string.journaling_feedback_category_questions),
    ShorterEntries(R.string.journaling_feedback_category_shorter),
    Reminders(R.string.journaling_feedback_category_reminders),
}
