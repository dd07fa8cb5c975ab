/*
 * Holds quiz answers. topic has no default and must be passed, possibly as null, while every other
 * field defaults to null or an empty list.
 */
package app.model.serial

import kotlinx.serialization.Serializable

@Serializable
data class InAppQuizAnswersRequest(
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
    val time: String? = null
)
