/*
 * Holds sign-up answers as one serializable value; only topic lacks a default, so an instance can
 * be built from topic alone.
 */
package app.auth.signup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name apart from this class's package; without a
 * default, topic must be present when decoding, even as null.
 */
@Serializable
@SerialName("com.lanrilio.ui.auth.sign_up.SignUpScreen.Args")
data class SignUpArgs(
    val topic: String?,
    val gender: String? = null,
    val age: String? = null,
    val goals: List<String> = emptyList(),
    val motivations: List<String> = emptyList(),
    val quoteSpendTime: Boolean? = null,
    val quoteHard: Boolean? = null,
    val connectsGod: List<String> = emptyList(),
    val challenges: List<String> = emptyList(),
    val idealExperience: String? = null,
    val time: String? = null,
) {
    // The string form uses the SignUpScreen.Args name.
    override fun toString(): String =
        "Args(topic=$topic, gender=$gender, age=$age, goals=$goals, motivations=$motivations, " +
            "quoteSpendTime=$quoteSpendTime, quoteHard=$quoteHard, connectsGod=$connectsGod, " +
            "challenges=$challenges, idealExperience=$idealExperience, time=$time)"
}
