/*
 * Holds the serializable arguments for the next-module topic screen: the module, its flags and the
 * tab it came from.
 */
package changeplan

import app.navigation4.BottomTab
import journey.model.JourneyModule
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name, so it does not depend on this class's package.
 */
@Serializable
@SerialName("com.lanrilio.ui.journey.change_plan.NextModuleTopicScreen.Args")
data class NextModuleTopicScreenArgs(
  val isRecommended: Boolean,
  val passedModulesCount: Int,
  val shouldShowPopUp: Boolean,
  val module: JourneyModule,
  val fromTab: BottomTab,
)
