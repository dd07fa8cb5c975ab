/*
 * Serializable navigation arguments pairing a BeginningType with a tutorial version, encoded under
 * a fixed serial name independent of the class's package.
 */
package welcome

import app.model.BeginningVersion
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.welcome.BeginningScreen.Args")
data class BeginningArgs(
    val type: BeginningType,
    val tutorialType: BeginningVersion,
) {
    override fun toString(): String = "Args(type=$type, tutorialType=$tutorialType)"
}
