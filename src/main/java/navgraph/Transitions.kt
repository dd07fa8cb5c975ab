package navgraph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.navigation3.Callbacks4

private typealias Scope = AnimatedContentTransitionScope<*>

/**
 * A pushed screen slides in from the end while the one below slides out to the start; popping
 * runs the same motion backwards.
 */
fun slideHorizontalTransitions(): Callbacks4 = Callbacks4(
    { s: Scope -> s.slideIntoContainer(SlideDirection.Start) },
    { s: Scope -> s.slideOutOfContainer(SlideDirection.End) },
    { s: Scope -> s.slideIntoContainer(SlideDirection.End) },
    { s: Scope -> s.slideOutOfContainer(SlideDirection.Start) },
)

/** Screens cross-fade with a spring, both ways. */
fun springFadeTransitions(): Callbacks4 = Callbacks4(
    { _: Scope -> fadeIn(spring()) },
    { _: Scope -> fadeOut(spring()) },
    { _: Scope -> fadeIn(spring()) },
    { _: Scope -> fadeOut(spring()) },
)
