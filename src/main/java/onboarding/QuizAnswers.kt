/*
 * Lists the fixed choices of each onboarding question, each constant carrying the Android resource
 * ids that screens draw it with: a string id for its label, plus a drawable id for Gender and a
 * second string id for FormEvent. Declaration order is the order that entries and values() return,
 * so reordering constants reorders any list built from them. Where a constant's name is passed on,
 * renaming it changes the value that is passed.
 */
package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrilio.R

// The answers of the onboarding questionnaire. Sign-up receives them by name (SignUpArgs).

enum class Gender(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    MALE(R.drawable.ic_gender_male, R.string.ob_gender_male),
    FEMALE(R.drawable.ic_gender_female, R.string.ob_gender_female)
}

enum class Age(@StringRes val labelRes: Int) {
    /**
     * Bands run from youngest to oldest; the band limits exist only in the label strings, not in
     * any field.
     */
    AGE_UNDER_18(R.string.ob_age_under_18), AGE_18_34(R.string.ob_age_18_34),
    AGE_35_54(R.string.ob_age_35_54), AGE_55_PLUS(R.string.ob_age_55_plus)
}

/** A topic's name matches a journey module's topic, so the first module follows the answer. */
enum class Topic(@StringRes val titleRes: Int) {
    FAITH(R.string.ob_topic_faith), PEACE(R.string.ob_topic_peace), PRAYER(R.string.ob_topic_prayer)
}

/** Goals (first questionnaire). */
enum class AnswerOption(@StringRes val label: Int) {
    /**
     * label holds a string resource id, not text, so it must be resolved before it is shown.
     */
    GROW_IN_FAITH(R.string.ob_goal_grow_in_faith), FIND_PEACE(R.string.ob_goal_find_peace),
    PRAY_MORE(R.string.ob_goal_pray_more), READ_THE_BIBLE(R.string.ob_goal_read_the_bible)
}

/** Goals (V3 questionnaire). */
enum class GoalItem(@StringRes val titleRes: Int) {
    /**
     * Same constant names and string ids as AnswerOption, but a separate type, so a value of one
     * cannot stand in for the other.
     */
    GROW_IN_FAITH(R.string.ob_goal_grow_in_faith), FIND_PEACE(R.string.ob_goal_find_peace),
    PRAY_MORE(R.string.ob_goal_pray_more), READ_THE_BIBLE(R.string.ob_goal_read_the_bible)
}

/** Motivations. */
enum class AnswerItem(@StringRes val titleRes: Int) {
    FAMILY(R.string.ob_motivation_family), HEALTH(R.string.ob_motivation_health),
    PURPOSE(R.string.ob_motivation_purpose), COMMUNITY(R.string.ob_motivation_community)
}

enum class ConnectGod(@StringRes val titleRes: Int) {
    VERY_CLOSE(R.string.ob_connect_god_very_close), SOMEWHAT_CLOSE(R.string.ob_connect_god_somewhat_close),
    DISTANT(R.string.ob_connect_god_distant)
}

enum class Challenge(@StringRes val labelRes: Int) {
    STRESS(R.string.ob_challenge_stress), ANXIETY(R.string.ob_challenge_anxiety),
    LONELINESS(R.string.ob_challenge_loneliness), LACK_OF_TIME(R.string.ob_challenge_lack_of_time)
}

enum class ChallengeV3(@StringRes val labelRes: Int) {
    /**
     * Mirrors Challenge constant for constant; editing one enum leaves the other as it was.
     */
    STRESS(R.string.ob_challenge_stress), ANXIETY(R.string.ob_challenge_anxiety),
    LONELINESS(R.string.ob_challenge_loneliness), LACK_OF_TIME(R.string.ob_challenge_lack_of_time)
}

/** Does life feel too busy for time with God? */
enum class FreeTextAnswer(@StringRes val label: Int) {
    YES(R.string.ob_answer_yes), SOMETIMES(R.string.ob_answer_sometimes), NO(R.string.ob_answer_no)
}

enum class IdealExperience(@StringRes val labelRes: Int) {
    LISTEN(R.string.ob_ideal_experience_listen), READ(R.string.ob_ideal_experience_read),
    BOTH(R.string.ob_ideal_experience_both)
}

/** Minutes a day. */
enum class FormEvent(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int) {
    /**
     * The minutes appear only in the constant names and strings; no field holds them as a number.
     */
    MIN_5(R.string.ob_time_min_5, R.string.ob_time_min_5_subtitle),
    MIN_10(R.string.ob_time_min_10, R.string.ob_time_min_10_subtitle),
    MIN_15(R.string.ob_time_min_15, R.string.ob_time_min_15_subtitle)
}

/** Struggle screen. */
enum class SingleChoiceAnswer { YES, NO }
