/*
 * Sets up a navigation host with modal bottom-sheet destinations. It remembers a sheet state and a
 * BottomSheetNavigator tied to it, and keeps a FixedNavController across recreation through a
 * Bundle saver. It then provides that controller through LocalNavController and passes everything
 * to NavHostContent. resolveContent prefers a destination's own callbacks over a fallback set.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

@Composable
fun NavigationComponent(
    startDestination: String,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    transitions: Callbacks4 = defaultResultScope(),
    onEffect: @Composable (NavHostController) -> Unit,
    // Sheet appearance
    shape: Shape = MaterialTheme.shapes.large.copy(
        bottomStart = CornerSize(0f),
        bottomEnd = CornerSize(0f)
    ),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    scrimColor: Color = Color.Black.copy(alpha = 0.5f),
    tonalElevation: Dp = BottomSheetDefaults.Elevation,
    contentColor: Color = contentColorFor(containerColor),
    builder: NavGraphBuilder.() -> Unit
) {

    // Only the expanded and hidden states are used, and every state change is accepted; remember
    // keeps one confirm lambda across recompositions.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = remember { { _: SheetValue -> true } }
    )
    // A new navigator is built only when the sheet state instance changes.
    val bottomSheetNavigator = remember(sheetState) { BottomSheetNavigator(sheetState) }
    val navigators = arrayOf<Navigator<*>>(bottomSheetNavigator)

    val context = LocalContext.current
    val saver = remember {
        Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { AppLambdas(context, 0).invoke(it) as NavHostController }
        )
    }
    // Because the navigators are inputs, a new navigator instance discards the saved controller
    // and builds a fresh one.
    val navController = rememberSaveable(*navigators, saver = saver) {
        FixedNavController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
    }
    // Runs on every composition because a restored controller gets only the Compose and Dialog
    // navigators from case 0; adding the sheet navigator here covers both fresh and restored
    // controllers.
    navigators.forEach { navController.navigatorProvider.addNavigator(it) }

    CompositionLocalProvider(LocalNavController provides navController) {
        NavHostContent(
            startDestination = startDestination,
            onEffect = onEffect,
            navController = navController,
            bottomSheetNavigator = bottomSheetNavigator,
            shape = shape,
            containerColor = containerColor,
            contentColor = contentColor,
            tonalElevation = tonalElevation,
            scrimColor = scrimColor,
            modifier = modifier,
            alignment = alignment,
            transitions = transitions,
            builder = builder
        )
    }


}

/**
 * Looks up the entry's route in builder.destinations and returns select's result for that scope
 * when it is non-null. Otherwise, including when the route is null or unregistered, select runs on
 * fallbackScope. For example, a registered route whose scope yields null for the chosen callback
 * gets the fallback's value.
 */
fun <T> resolveContent(
    entry: NavBackStackEntry,
    fallbackScope: Callbacks4,
    builder: ComposeNavGraphBuilder,
    select: (Callbacks4) -> T?,
): T? {
    val routeRoute = entry.destination.route
    if (routeRoute != null) {
        val scope = builder.destinations[routeRoute]
        val scopeContent = scope?.let(select)
        if (scopeContent != null) {
            return scopeContent
        }
    }
    return select(fallbackScope)
}
