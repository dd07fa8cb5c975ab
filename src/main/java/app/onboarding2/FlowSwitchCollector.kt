/*
 * Implements a flow collector whose behaviour depends on kind, so each constructor field is cast
 * to a different type depending on the branch. Kinds 0 and 1 decode each emitted value with a
 * charset, type info and channel, then forward the result to the downstream collector held in
 * this_. Any other kind treats the value as a Lesson. For that case it builds navigation arguments
 * from the view model, may log an analytics event, switches to the Journey tab and then opens the
 * lesson screen.
 */
package app.onboarding2

import app.analytics3.AnalyticsTracker
import androidx.navigation.NavController
import app.flow3.ConfigBlock
import app.navigation4.BottomNavigationScreen
import app.navigation4.BottomNavTab
import app.ui.compose.NavigationEffectHandler
import app.lesson.LessonArgs
import app.lesson.LessonScreen
import app.lesson.LessonSource
import app.content.model.Lesson
import com.lanrilio.ui.welcome.BeginningViewModel
import content.ContentDecoder
import io.ktor.utils.io.t
import kotlinx.coroutines.flow.FlowCollector
import reflect.TypeInfo
import serialization.SerialDecoder
import java.nio.charset.Charset
import welcome.BeginningType

class FlowSwitchCollector(
    val this_: Any?,
    val beginningType: Comparable<*>?,
    val analyticsTracker: Any?,
    val navController: Any?,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kinds 0 and 1 differ only in the decoder type. Both read beginningType as a Charset,
        // analyticsTracker as TypeInfo and navController as the channel.
        when (kind) {
            0 -> {
                val inputStream = (value as ContentDecoder).decode(
                    beginningType as Charset,
                    analyticsTracker as TypeInfo,
                    navController as t
                )
                (this_ as FlowCollector<Any?>).emit(inputStream)
            }

            1 -> {
                val contentLength = (value as SerialDecoder).decode(
                    beginningType as Charset,
                    analyticsTracker as TypeInfo,
                    navController as t
                )
                (this_ as FlowCollector<Any?>).emit(contentLength)
            }

            else -> {
                val lesson = value as Lesson
                val navController = navController as NavController
                // highlight is 0 for FirstDay and 1 for any other type, so FirstStep gives 1.
                // shouldShowTooltip reads the view model's current value, and the cast fails if
                // that value is not a Boolean.
                val lessonArgs = LessonArgs(
                    lesson = lesson,
                    source = LessonSource.Onboarding,
                    highlight = if ((beginningType as BeginningType) == BeginningType.FirstDay) 0 else 1,
                    shouldShowTooltip = (this_ as BeginningViewModel).shouldShowTooltip.value as Boolean
                )
                // Only the FirstStep beginning logs the enrollment event, and it does so before
                // any navigation.
                if (beginningType == BeginningType.FirstStep) {
                    (analyticsTracker as AnalyticsTracker).logEvent(
                        "lesson_enrollment_step",
                        mapOf(
                            "activity_type_from" to "first_step",
                            "activity_type_next" to "todays_scripture",
                            "lesson_title" to lesson.title,
                            "lesson_id" to lesson.id
                        )
                    )
                }
                val navigationEffectHandler = NavigationEffectHandler(navController, 9)
                // The tab switch runs before the lesson navigation, so the lesson route is
                // navigated after Journey is selected.
                BottomNavigationScreen.navigateToTab(
                    navController,
                    BottomNavTab.Journey,
                    navigationEffectHandler
                )
                LessonScreen.MainRouteHolderInstance.navigate(
                    navController,
                    lessonArgs,
                    ConfigBlock(1)
                )
            }
        }
    }
}
