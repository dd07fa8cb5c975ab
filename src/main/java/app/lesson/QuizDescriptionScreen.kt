/*
 * Binds the quiz_description route to Content, decoding QuizDescriptionArgs from the back-stack
 * entry with its Kotlin serializer and showing the question it carries.
 */
package app.lesson

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer

data object QuizDescriptionScreen : TypedRoute<QuizDescriptionArgs>(
    route = "quiz_description",
    serializer = KotlinSerializer(QuizDescriptionArgs.serializer()),
), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        Content(getArgs(this).question)
    }
}
