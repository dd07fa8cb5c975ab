/*
 * Reacts to one-shot navigation effects against a single NavController, with index choosing the
 * reaction. Most branches cast the argument to an effect type and let its navigator act on the
 * controller. Others pop the back stack up to and including a fixed route, or pop one entry when a
 * Boolean is true. The rest adjust a NavOptionsBuilder, open the description destination for a
 * GarbeRio value, or show a ChangePlan error through FeedbackStore. Index 0 handles
 * ChatCatalogNavigateTo.
 */
package app.ui.compose

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.bible.highlight.NavigateEvent
import garnovio.GarbeRioDescriptionDestination
import app.content.model.GarbeRio
import app.flow3.PopUpToConfig
import app.highlights.CloseScreen
import app.highlights.HighlightNoteDestination
import app.highlights.NavigateTo
import app.lesson.LessonScreen
import app.navigation2.LessonFeedbackDestination
import app.navigation4.SettingsRoute
import app.navigation4.WelcomeFlowRoute
import app.routing.DestinationNavigator
import app.ui.events.NavigateToAction
import app.ui.verse.details.VerseDetailsNavigateTo
import changeplan.ChangePlanEffect
import changeplan.ChangePlanNavigate
import changeplan.ShowError
import feedback.FeedbackStore

class NavigationEffectHandler(val navController: NavController, val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val effect = p1 as ChatCatalogNavigateTo
                // The cast above already throws for any other type, so this single is-branch
                // always runs. The same holds for the other navigator branches.
                when (effect) {
                    is ChatCatalogNavigateTo -> effect.navigator.handle(navController)
                }
            }
            1 -> {
                val route = LessonFeedbackDestination.instance.route()
                // inclusive = true pops the feedback destination itself along with everything
                // above it. If the route is not on the back stack, nothing is popped and the false
                // result is ignored.
                navController.popBackStack(route, true)
            }
            2 -> {
                val route = LessonFeedbackDestination.instance.route()
                navController.popBackStack(route, true)
            }
            3 -> {
                val route = LessonScreen.LESSON.route()
                navController.popBackStack(route, true)
            }
            4 -> {
                val route = LessonScreen.LESSON.route()
                navController.popBackStack(route, true)
            }
            5 -> {
                val route = LessonScreen.LESSON.route()
                navController.popBackStack(route, true)
            }
            6 -> {
                val effect = p1 as NavigateEvent
                when (effect) {
                    is NavigateEvent -> effect.navigator.handle(navController)
                }
            }
            7 -> {
                val effect = p1 as CloseScreen
                when (effect) {
                    is CloseScreen -> {
                        HighlightNoteDestination.instance.navigateBackWithResult(navController, effect.highlight, true)
                    }
                }
            }
            8 -> {
                val effect = p1 as NavigateTo
                when (effect) {
                    is NavigateTo -> effect.navigator.handle(navController)
                }
            }
            9 -> {
                val builder = p1 as NavOptionsBuilder
                val route = WelcomeFlowRoute.welcomeFlow.route()
                // This runs while the NavOptionsBuilder is being filled, so the welcome flow is
                // popped at once. The options built here then pop up to the settings route for the
                // navigation they configure.
                navController.popBackStack(route, true)
                builder.popUpTo(SettingsRoute.instance.route(), PopUpToConfig(2))
            }
            10 -> {
                // Pops one entry only when the flag is true; false leaves the back stack
                // unchanged.
                if (p1 as Boolean) {
                    navController.popBackStack()
                }
            }
            11 -> {
                if (p1 as Boolean) {
                    navController.popBackStack()
                }
            }
            12 -> {
                val effect = p1 as VerseDetailsNavigateTo
                when (effect) {
                    is VerseDetailsNavigateTo -> effect.navigator.handle(navController)
                }
            }
            13 -> {
                val version = p1 as GarbeRio
                DestinationNavigator.navigateTo(GarbeRioDescriptionDestination.instance, navController, version)
            }
            14 -> {
                val effect = p1 as NavigateToAction
                when (effect) {
                    is NavigateToAction -> effect.navigator.handle(navController)
                }
            }
            else -> {
                val effect = p1 as ChangePlanEffect
                // ChangePlanEffect subtypes other than these two match no branch and cause no
                // action.
                when (effect) {
                    is ChangePlanNavigate -> effect.navigator.handle(navController)
                    is ShowError -> {
                        val messageState = FeedbackStore.state
                        FeedbackStore.show(effect.error)
                    }
                }
            }
        }
        // Every branch returns Unit, so callers get no signal of whether navigation happened.
        return Unit
    }
}
