package welcome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which tutorial step the beginning screen shows: the first day's intro or the first step of a lesson. */
@Serializable
@SerialName("com.lanrilio.ui.welcome.BeginningScreen.Type")
enum class BeginningType { FirstDay, FirstStep }
