/*
 * Draws the navigation host with a bottom-sheet layer above it and supplies the fade transitions
 * used by screens that set none. NavHostContent keeps one graph builder per controller and start
 * route and wraps it in the host content lambda. It draws that lambda inside
 * ModalBottomSheetLayout, then runs onEffect with the same controller. ModalBottomSheetLayout
 * reads the BottomSheetNavigator's back stack and in-progress transitions as Compose state and
 * shows the topmost sheet entry in a ModalBottomSheet.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** The transitions of a screen that registers none of its own: Navigation's default cross-fade. */
fun defaultResultScope(): Callbacks4 = Callbacks4(
    { _: AnimatedContentTransitionScope<*> -> fadeIn(tween(700)) },
    { _: AnimatedContentTransitionScope<*> -> fadeOut(tween(700)) },
    { _: AnimatedContentTransitionScope<*> -> fadeIn(tween(700)) },
    { _: AnimatedContentTransitionScope<*> -> fadeOut(tween(700)) },
)

/**
 * The host's body: the NavHost (NavigationContentLambda kind 0) under the bottom-sheet layout,
 * then [onEffect] with the controller. The graph is built once per controller and start route.
 */
@Composable
internal fun NavHostContent(
    startDestination: String,
    onEffect: @Composable (NavHostController) -> Unit,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    scrimColor: Color,
    modifier: Modifier,
    alignment: Alignment,
    transitions: Callbacks4,
    builder: NavGraphBuilder.() -> Unit,
) {
    // A new controller or start route creates a new builder; other recompositions reuse the
    // existing one.
    val graphBuilder = remember(navController, startDestination) {
        // The null route marks this as the root graph; nested graphs pass their own route here.
        ComposeNavGraphBuilder(navController.navigatorProvider, startDestination, null)
    }
    // Lambdas are compared by identity, so a caller that passes a fresh builder lambda on every
    // composition rebuilds this content every time.
    val hostContent = remember(graphBuilder, modifier, alignment, transitions, builder) {
        NavigationContentLambda(navController, graphBuilder, modifier, alignment, transitions, builder, 0)
    }
    ModalBottomSheetLayout(bottomSheetNavigator, shape, containerColor, contentColor, tonalElevation, scrimColor) {
        hostContent(currentComposer, 0)
    }
    // onEffect is composed after the host, so its effects run against the same controller the host
    // draws.
    onEffect(navController)
}

/**
 * Draws [content] and, while the bottom-sheet navigator holds an entry, that entry in a modal
 * sheet. Dismissing the sheet collapses it and pops the entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ModalBottomSheetLayout(
    navigator: BottomSheetNavigator,
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    scrimColor: Color,
    content: @Composable () -> Unit,
) {
    // The content is always drawn first, so any sheet is composed above it.
    content()
    // Until the navigator is attached, only the content is drawn and no sheet state is read.
    if (!navigator.attached.value) return
    val backStack = navigator.navigatorState.backStack.collectAsState()
    val transitionsInProgress = navigator.navigatorState.transitionsInProgress.collectAsState()
    // The effect restarts each time the set of in-progress transitions changes.
    LaunchedEffect(transitionsInProgress.value) { NavTransitionAction(navigator, transitionsInProgress, 0).invoke() }
    // rememberUpdatedState lets the dismiss callback read the current top entry rather than the
    // one captured when the sheet opened. An empty back stack gives null, and then no sheet is
    // shown.
    val entry = rememberUpdatedState(backStack.value.lastOrNull())
    if (entry.value != null) {
        // The effect is keyed on the navigator, not the entry, so expanded is set once when a
        // first entry appears. VisibilityAction runs when the last entry is gone and this branch
        // leaves composition.
        DisposableEffect(navigator) {
            navigator.expanded.value = true
            onDispose { VisibilityAction(navigator, 0).invoke() }
        }
        ModalBottomSheet(
            onDismissRequest = { NavTransitionAction(navigator, entry, 1).invoke() },
            sheetState = navigator.sheetState,
            shape = shape,
            containerColor = containerColor,
            contentColor = contentColor,
            tonalElevation = tonalElevation,
            scrimColor = scrimColor,
            content = navigator.sheetContent,
        )
    }
}
