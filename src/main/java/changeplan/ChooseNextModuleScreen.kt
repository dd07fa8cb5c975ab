package changeplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.effects.rememberEffectScope
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.payment.SortingComparator
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer

internal class ChooseNextModuleScreen(name: String, serializer: NavArgumentsSerializer) :
        TypedRoute<Args>(name, serializer), EntryContent {

    companion object {
        val destination = ChooseNextModuleScreen(
            "choose-next-module",
            KotlinSerializer(Args.serializer())
        )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        // Only locked modules are offered; an empty result still renders the screen.
        val modules = getArgs().modules.filter { !it.isUnlocked }
        val passedModulesCount = getArgs().passedModulesCount

        val navController = LocalNavController.current
        val sideEffect = rememberEffectScope()
        // Keyed on Unit, so this fires once on entry, not on recomposition, and reports the
        // unsorted list.
        LaunchedEffect(Unit) { sideEffect.onModulesShown(modules) }

        ChooseNextModuleContent(
            modules = modules.sortedWith(SortingComparator()),
            passedModulesCount = passedModulesCount,
            navigateUp = { navController.up() },
            onModuleClick = { module ->
                sideEffect.onModuleSelected(module)
                navController.navigate(CompleteModule.destination) {
                    // Pops back to the originating journey tab, keeping it, so the completion
                    // screen replaces this chooser.
                    popTo(getArgs().fromTab.calculateJourneyTabRoute()) {
                        inclusive = false
                    }
                    single()
                }.navArgs {
                    // A module picked here is never marked recommended and always goes through the
                    // confirmation dialog.
                    CompleteModuleScreen.Args(
                        passedModulesCount = passedModulesCount,
                        currentModule = module,
                        isRecommended = false,
                        isWithConfirmDialog = true,
                    )
                }
            }
        )
    }
}
