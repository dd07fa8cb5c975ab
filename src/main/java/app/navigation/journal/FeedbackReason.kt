package app.navigation.journal

import androidx.annotation.StringRes
import com.lanrilio.R

/** An answer to the journal feedback's first question (what the user likes); its chip shows [labelResId]. */
enum class FeedbackReason(@StringRes val labelResId: Int) {
    Reflecting(R.string.journaling_feedback_reason_reflect),
    Questions(R.string.journaling_feedback_reason_questions),
    Calm(R.string.journaling_feedback_reason_calm),
}
