/*
 * Shows the feedback route: the entry body keeps the typed email and a sending flag in remembered
 * state, logs one analytics event, and passes both values plus update callbacks to
 * FeedbackContent.
 */
package app.ui.compose3

import app.analytics.rememberAnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

object FeedbackScreen : StaticRoute("feedback"), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val analytics = rememberAnalyticsTracker()
        val navController = LocalNavController.current as NavController
        var userEmail by remember { mutableStateOf("") }
        var isSending by remember { mutableStateOf(false) }
        // Keyed on Unit, so the initiation event fires once when the entry enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) { analytics.logEvent("user_feedback_initiated", null) }

        FeedbackContent(
            userEmail = userEmail,
            isSending = isSending,
            onSendingChange = { isSending = it },
            onEmailChange = { userEmail = it },
            onBack = { navController.popBackStack() },
            onSendClick = {
                analytics.logFeedback(userEmail)
                isSending = true
                navController.popBackStack()
            }
        )
    }
}
