package app.readersettings

import android.view.HapticFeedbackConstants

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.compose.runtime.collectAsState

import app.analytics.rememberAnalyticsTracker
import app.navigation3.ArgRoute
import app.navigation3.EntryContent

import com.lanrilio.ui.reader_settings.ReaderSettingsViewModel

import kotlin.collections.emptyList
import kotlin.collections.mapOf

object ReaderSettingsDialog : ArgRoute("reader-settings", emptyList()),
    EntryContent {

    private const val ARG_ACTIVITY_TYPE = "arg_activity_type"

    /**
     * Throws IllegalStateException when the entry was opened without arg_activity_type.
     * navArguments declares it as a string.
     */
    val NavBackStackEntry.activityType: String
        get() = arguments?.getString(ARG_ACTIVITY_TYPE) ?: run {
            error("arg_activity_type not found")
        }

    @Composable
    override fun show(entry: NavBackStackEntry) {
        val viewModel: ReaderSettingsViewModel = hiltViewModel()
        val textSize = viewModel.readerFontSize.collectAsState()
        val themeMode = viewModel.appTheme.collectAsState()
        val activityType = entry.activityType
        val analytics = rememberAnalyticsTracker()
        val view = LocalView.current
        val versionBible = viewModel.selectedGarbeRio.collectAsState()
        // The callbacks are remembered, so they keep their identity across recompositions and are
        // rebuilt only when a key changes. versionBible is the State holder, so the version that
        // gets logged is the one current at the tap, not at lambda creation.
        ReaderSettingsContent(
            textSize = textSize.value,
            theme = themeMode.value,
            onThemeChanged = remember(view, viewModel, activityType, analytics, versionBible, entry) { { theme ->
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                viewModel.changeAppTheme(theme)
                // For "bible" the selected version code is logged, and it may be null. Any other
                // activity type logs where the dialog was opened from.
                if (activityType == "bible") {
                    analytics.logEvent(
                        "bible_edit_font_settings",
                        mapOf(Pair("mode", theme.name), Pair("version", versionBible.value?.code))
                    )
                } else {
                    analytics.logEvent(
                        "lesson_edit_theme_settings",
                        mapOf(Pair("activity_type_from", entry.activityType), Pair("theme", theme.name))
                    )
                }
            } },
            onTextSizeChanged = remember(view, viewModel, activityType, analytics, versionBible, entry) { { size ->
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                viewModel.changeTextSize(size)
                // In the bible branch, size and theme changes share the event name
                // bible_edit_font_settings and differ only by the font_size or mode key.
                if (activityType == "bible") {
                    analytics.logEvent(
                        "bible_edit_font_settings",
                        mapOf(Pair("font_size", size.name), Pair("version", versionBible.value?.code))
                    )
                } else {
                    analytics.logEvent(
                        "lesson_edit_font_settings",
                        mapOf(Pair("activity_type_from", entry.activityType), Pair("size", size.name))
                    )
                }
            } },
        )
    }

    /**
     * Declares the string argument that activityType reads.
     */
    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(ARG_ACTIVITY_TYPE) {
                type = NavType.Companion.StringType
            }
        )
}
