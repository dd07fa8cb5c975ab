package voice

import kotlinx.serialization.Serializable

/** A narrator's voice; [value] is the name the backend gives it. */
@Serializable
enum class Gender(val value: String) {
    Male("Male"),
    Female("Female"),
}
