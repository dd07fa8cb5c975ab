package com.lanrilio.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.analytics.LocalAnalyticsTracker
import app.navigation4.MainNavGraph
import app.theme.ThemeProvider
import feedback.ToastHost

/**
 * The activity's content: once the splash has chosen the start route (set-name, bottom_navigation
 * or auth_flow), the app's host starts there, with the messages of FeedbackStore shown over it. The
 * splash screen stays while the state is loading.
 */
@Composable
fun MainActivity.MainContent(shortcutAction: String?, notificationId: String?, verseId: String?) {
    val state by splashViewModel.state.collectAsState()
    val theme by splashViewModel.theme.collectAsState()
    if (!state.isLoading) {
        // The screens read the app's tracker (rememberAnalyticsTracker) from the composition.
        CompositionLocalProvider(LocalAnalyticsTracker provides analyticsTracker) {
            ThemeProvider.ThemeLocals(theme) {
                Box {
                    MainNavGraph.showMainScreen(state.route, shortcutAction, notificationId, verseId)
                    ToastHost()
                }
            }
        }
    }
}
