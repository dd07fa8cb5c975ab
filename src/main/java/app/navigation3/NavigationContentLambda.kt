/*
 * Packs two unrelated composable callbacks into one two-argument function, whose six untyped slots
 * are read according to kind. Kind 0 is a composable body: it builds the navigation graph once per
 * builder, reads the extended theme colors and hosts a NavHost with four remembered transition
 * functions. Any other kind is a subcompose measure policy: it measures expanded and collapsed
 * content, stores their tallest heights in two int states and lays out nothing of its own height.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.ui.widget.CollapsibleIndicatorLambda

/**
 * What each slot holds depends on kind; a slot of the wrong type fails with ClassCastException at
 * its cast in invoke.
 */
class NavigationContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (this.kind) {
            0 -> {
                val navController = this.first as NavHostController
                val builder = this.second as ComposeNavGraphBuilder
                val modifier = this.third as Modifier
                val contentAlignment = this.fourth as Alignment
                val layoutComponents = this.fifth as Callbacks4
                val registerDestinations = this.sixth as (ComposeNavGraphBuilder) -> Unit
                // Composable body, run with the composer and change flags handed to this lambda
                val content: @Composable () -> Unit = {
                    val internalRoutes = remember(builder) {
                        // Keyed on the builder, so destinations are registered and the graph is
                        // built once per builder instance; a new builder repeats both steps.
                        registerDestinations.invoke(builder)
                        builder.build()
                    }
                    MaterialTheme.colorScheme
                    val extendedColors =
                        LocalExtendedColors.current as? ExtendedColors
                            ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val enterTransition = remember(builder, layoutComponents) {
                        // Each transition is remembered against builder and layoutComponents, so
                        // NavHost receives the same function objects across recompositions until
                        // one of those changes; kinds 0 to 3 are passed as enter, exit, pop-enter
                        // and pop-exit.
                        NavTransitionLambda(layoutComponents, builder, 0)
                    }
                    val exitTransition = remember(builder, layoutComponents) {
                        NavTransitionLambda(layoutComponents, builder, 1)
                    }
                    val popEnterTransition = remember(builder, layoutComponents) {
                        NavTransitionLambda(layoutComponents, builder, 2)
                    }
                    val popExitTransition = remember(builder, layoutComponents) {
                        NavTransitionLambda(layoutComponents, builder, 3)
                    }
                    NavHost(
                        navController,
                        internalRoutes,
                        modifier.background(extendedColors.backgroundPrimary),
                        contentAlignment,
                        enterTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition),
                        exitTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition),
                        popEnterTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition),
                        popExitTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)
                    )
                }
                (content as (Composer, Int) -> Unit).invoke(arg1 as Composer, arg2 as Int)
                return Unit
            }

            else -> {
                // Slots here are ordered differently from kind 0: first and fourth are the two
                // contents, second the wrapper, third the expanded state, and fifth and sixth the
                // heights to update.
                val expandedContent = this.first as Function4<*, *, *, *, *>
                val collapsedContent = this.fourth as Function4<*, *, *, *, *>
                val contextWrapper = this.second as (() -> Unit)
                val isExpanded = this.third as State<*>
                val heightExpanded = this.fifth as MutableIntState
                val heightCollapsed = this.sixth as MutableIntState
                // As a measure policy, this kind receives the measure scope and the incoming
                // constraints.
                val scope = arg1 as SubcomposeMeasureScope
                val constraints = arg2 as Constraints
                // The height is that of the tallest placeable from the expanded slot, all measured
                // with the same constraints, or 0 when the slot emits nothing; children of 40 and
                // 64 pixels give 64.
                val expandedMaxHeight =
                    scope.subcompose(
                        "expanded",
                        composableLambdaInstance(
                            -383052633,
                            true,
                            CollapsibleIndicatorLambda(expandedContent, contextWrapper, isExpanded, 0)
                        ) as (@Composable () -> Unit)
                    )
                        .map { it.measure(constraints) }
                        .maxOfOrNull { it.height } ?: 0
                // A separate slot id keeps the collapsed composition apart from the expanded one,
                // and the same max-or-zero rule applies.
                val collapsedMaxHeight =
                    scope.subcompose(
                        "collapsed",
                        composableLambdaInstance(
                            -1981069397,
                            true,
                            CollapsibleIndicatorLambda(collapsedContent, contextWrapper, isExpanded, 1)
                        ) as (@Composable () -> Unit)
                    )
                        .map { it.measure(constraints) }
                        .maxOfOrNull { it.height } ?: 0
                // Each height state is written only when the measured value differs, so a measure
                // pass with no change leaves both states untouched.
                if (heightExpanded.intValue != expandedMaxHeight) heightExpanded.intValue =
                    expandedMaxHeight
                if (heightCollapsed.intValue != collapsedMaxHeight) heightCollapsed.intValue =
                    collapsedMaxHeight
                // Reports the full max width but zero height and places nothing; the measurements
                // serve only to feed the two height states.
                return scope.layout(
                    constraints.maxWidth,
                    0
                ) {}
            }
        }
    }
}
