package welcome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which welcome tutorial screen the beginning flow shows: the first step or the first day. */
@Serializable
@SerialName("com.lanrilio.ui.welcome.BeginningScreen.Type")
enum class BeginningType { FirstStep, FirstDay }
