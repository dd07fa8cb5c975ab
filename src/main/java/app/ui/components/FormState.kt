package app.ui.components

import app.shape.ButtonLabel
import com.lanrilio.R

/**
 * The two lists of the journal prompts screen, one tab each: the general questions and the
 * themed questions that lessons unlock.
 */
enum class FormState(val caption: ButtonLabel) {
    GENERAL(ButtonLabel(R.string.journaling_questions_tag_other)),
    THEMED(ButtonLabel(R.string.journaling_questions_tag_lessons)),
}
