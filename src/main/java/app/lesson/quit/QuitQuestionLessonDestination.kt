/*
 * Defines the quit-question route, which reads its typed Args from the back stack entry and shows
 * the quit content. On display it binds the activity-scoped audio view model, logs an open event
 * once, then renders QuitLessonContent with two callbacks. The first pops only this entry. The
 * second logs a module-link event, then pops the lesson screen along with this entry.
 */
package app.lesson.quit

import app.analytics3.AnalyticsTracker
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.flow2.ViewModelBinder
import app.lesson.LessonScreen
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.core.navigation.NavArgumentsSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.analytics.rememberAnalyticsTracker
import app.util.ActivityUtil

class QuitQuestionLessonDestination(path: String, serializer: NavArgumentsSerializer<Args>) : TypedRoute<Args>(
    path, serializer
), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current as NavController
        val context = LocalContext.current

        // The audio view model is scoped to the hosting activity
        val activity = remember { ActivityUtil.findActivity(context) as ComponentActivity }
        // Using the activity as store owner shares one instance across every entry in that
        // activity.
        val audioViewModel: AudioViewModel = viewModel<AudioViewModel>(
            viewModelStoreOwner = activity,
            key = null,
            factory = activity.defaultViewModelProviderFactory)
        
        val analyticsTracker: AnalyticsTracker = rememberAnalyticsTracker()
        ViewModelBinder(audioViewModel) { }
        
        val args = getArgs(this)
        
        // The Unit key runs this once per entry entering composition, not on each recomposition.
        LaunchedEffect(Unit) {
            // Tracking runs on the Default dispatcher so it stays off the composition thread.
            this.launch(Dispatchers.Default) {
                // Module id and title may be null and are stored as null values.
                analyticsTracker.track(EventNames.QuizWebviewOpen, buildMap {
                    this.put("referer", args.referer)
                    this.put("module_id", args.moduleId)
                    this.put("module_name", args.moduleTitle)
                    this.put("lesson_id", args.lessonId)
                    this.put("lesson_name", args.lessonTitle)
                    this.put("step_number", args.currentStep)
                })
            }
        }

        QuitLessonContent(
            { navController.popBackStack() },
            {
                // Unlike the open event, this tracking call runs on the caller's thread.
                analyticsTracker.track(
                    EventNames.ModuleLinkError, buildMap {
                        this.put("error-referer", "quit_lesson_quit_question")
                        this.put("module-name", args.moduleTitle)
                        this.put("neocitizen-quiz-lesson-id", args.lessonId)
                        this.put("neocitizen-quiz-step", args.currentStep)
                    })

                // inclusive removes the lesson destination too. If that route is not on the stack,
                // nothing is popped.
                navController.popBackStack(LessonScreen.LESSON.route, inclusive = true)
            }
        )
    }
    
    companion object {
        val instance = QuitQuestionLessonDestination(
            "quit-question-lesson",
            com.lanrilio.core.navigation.KotlinSerializer(Args.serializer())
        )
    }
}
