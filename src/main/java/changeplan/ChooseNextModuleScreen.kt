/*
 * Registers a typed navigation route that lists the locked journey modules for the user to pick
 * the next one. The list and each selection are reported to analytics. Picking a module opens the
 * topic screen with the same passed count and origin tab, marked as not recommended and with its
 * pop-up shown.
 */
package changeplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation4.BottomNavigationScreen
import com.lanrilio.R
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer

internal class ChooseNextModuleScreen(name: String, serializer: NavArgumentsSerializer<Args>) :
        TypedRoute<Args>(name, serializer), EntryContent {

    companion object {
        /**
         * Single shared route instance; its Args are encoded with the generated kotlinx
         * serializer.
         */
        val destination = ChooseNextModuleScreen(
            "choose-next-module",
            KotlinSerializer(Args.serializer())
        )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        // Unlocked modules are dropped, so an args list where every module is unlocked gives an
        // empty chooser.
        val modules = getArgs(this).modules.filter { !it.isUnlocked }
        val passedModulesCount = getArgs(this).passedModulesCount

        val navController = LocalNavController.current
        val analytics = rememberAnalyticsTracker()
        // Keyed on Unit, so this fires once on entry, not on recomposition, and reports the offered
        // modules.
        LaunchedEffect(Unit) { analytics.track("next_module_list_shown", mapOf("module_ids" to modules.joinToString { it.id })) }

        ChooseNextModuleContent(
            modules = modules,
            buttonLabelRes = R.string.recommended_topic_cta,
            onBackClick = { navController.navigateUp() },
            onModuleSelected = { module ->
                analytics.track("next_module_selected", mapOf("module" to module.title, "module_id" to module.id))
                val args = NextModuleTopicScreenArgs(
                    passedModulesCount = passedModulesCount,
                    module = module,
                    isRecommended = false,
                    shouldShowPopUp = true,
                    fromTab = getArgs(this).fromTab,
                )
                NextModuleTopicScreen.navigate(navController, args) {
                    // Pops back to the tabs screen, keeping it, so the topic screen replaces this
                    // chooser.
                    popUpTo(BottomNavigationScreen.route) {
                        inclusive = false
                    }
                    // Avoids stacking a second topic screen if one is already on top after the
                    // pop.
                    launchSingleTop = true
                }
            }
        )
    }
}
