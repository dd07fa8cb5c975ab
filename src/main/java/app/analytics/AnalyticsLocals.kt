package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics3.AnalyticsTracker

/** The app's analytics tracker for composables; the activity provides it around its content. */
val LocalAnalyticsTracker = staticCompositionLocalOf<AnalyticsTracker> { error("No AnalyticsTracker provided") }

@Composable
fun rememberAnalyticsTracker(): AnalyticsTracker = LocalAnalyticsTracker.current
