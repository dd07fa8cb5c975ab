package onboarding

import androidx.annotation.StringRes
import com.lanrilio.R

// The answers of the onboarding questionnaire. Sign-up receives them by name (SignUpArgs).

enum class Gender { MALE, FEMALE }

enum class Age(@StringRes val labelRes: Int) {
    AGE_UNDER_18(R.string.ob_age_under_18), AGE_18_34(R.string.ob_age_18_34),
    AGE_35_54(R.string.ob_age_35_54), AGE_55_PLUS(R.string.ob_age_55_plus)
}

/** A topic's name matches a journey module's topic, so the first module follows the answer. */
enum class Topic { FAITH, PEACE, PRAYER }

/** Goals (first questionnaire). */
enum class AnswerOption { GROW_IN_FAITH, FIND_PEACE, PRAY_MORE, READ_THE_BIBLE }

/** Goals (V3 questionnaire). */
enum class GoalItem { GROW_IN_FAITH, FIND_PEACE, PRAY_MORE, READ_THE_BIBLE }

/** Motivations. */
enum class AnswerItem { FAMILY, HEALTH, PURPOSE, COMMUNITY }

enum class ConnectGod { VERY_CLOSE, SOMEWHAT_CLOSE, DISTANT }

enum class Challenge { STRESS, ANXIETY, LONELINESS, LACK_OF_TIME }

enum class ChallengeV3 { STRESS, ANXIETY, LONELINESS, LACK_OF_TIME }

/** Does life feel too busy for time with God? */
enum class FreeTextAnswer { YES, SOMETIMES, NO }

enum class IdealExperience { LISTEN, READ, BOTH }

/** Minutes a day. */
enum class FormEvent { MIN_5, MIN_10, MIN_15 }

/** Struggle screen. */
enum class SingleChoiceAnswer { YES, NO }
