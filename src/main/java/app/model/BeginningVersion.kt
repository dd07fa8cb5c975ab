/*
 * Lists the tutorial variants, each paired with its snake_case string value; SerialName fixes the
 * serialized type name apart from this package.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The first-run tutorial variant (remote config onboarding_tutorial_type). */
@Serializable
@SerialName("com.lanrilio.remote_config.enums.TutorialType")
enum class BeginningVersion(val value: String) {
    FirstStep("first_step"),
    GodHearsYou("god_hears_you"),
    GodHearsYouV2("god_hears_you_v2"),
}
