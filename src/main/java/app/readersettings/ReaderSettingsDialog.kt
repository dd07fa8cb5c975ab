/*
 * Shows reader settings, a text-size slider and a light/dark theme switch, as a navigation
 * destination that takes an activity type string. ReaderSettingsDialog reads that argument,
 * collects text size, theme and selectedGarbeRio from ReaderSettingsViewModel, and hands the
 * values plus two callbacks to ReaderSettingsContent. ReaderSettingsContent keeps no state: its
 * slider and buttons only call the callbacks, and the screen redraws when the view model's flows
 * emit the stored values. Each callback gives haptic feedback, updates the view model and logs an
 * analytics event whose name and parameters depend on whether the activity type is "bible".
 */
package app.readersettings

import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.analytics.rememberAnalyticsTracker
import app.content.model.ThemeMode
import app.flow2.TextStyleMapper
import app.navigation3.ArgRoute
import app.navigation3.EntryContent
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import com.lanrilio.ui.reader_settings.ReaderSettingsViewModel
import kotlin.collections.emptyList
import kotlin.collections.mapOf
import kotlin.math.roundToInt

/**
 * The {arg_activity_type} placeholder in the route and the navArgument name must both equal
 * ARG_ACTIVITY_TYPE for activityType to find the value.
 */
object ReaderSettingsDialog : ArgRoute("reader-settings/{arg_activity_type}", listOf(navArgument("arg_activity_type") { type = NavType.StringType })),
    EntryContent {

    private const val ARG_ACTIVITY_TYPE = "arg_activity_type"

    // Throws IllegalStateException through error() when the entry has no arguments bundle or the
    // key is absent, so show() cannot open without the argument.
    val NavBackStackEntry.activityType: String
        get() = arguments?.getString(ARG_ACTIVITY_TYPE) ?: run {
            error("arg_activity_type not found")
        }

    @Composable
    override fun NavBackStackEntry.show() {
        val entry = this
        val viewModel: ReaderSettingsViewModel = hiltViewModel()
        // collectAsState turns each flow into State, so changes saved by the callbacks below come
        // back here and recompose the content.
        val textSize = viewModel.readerFontSize.collectAsState()
        val themeMode = viewModel.appTheme.collectAsState()
        val activityType = entry.activityType
        val analytics = rememberAnalyticsTracker()
        val view = LocalView.current
        // The State object itself is captured by the callbacks, so reading versionBible.value at
        // event time gives the current selection without re-keying remember.
        val versionBible = viewModel.selectedGarbeRio.collectAsState()
        // A null theme from the view model is shown as ThemeMode.SYSTEM. Both callbacks are
        // remembered against view, view model, activity type, tracker, versionBible and entry, so
        // they are rebuilt only when one of those changes.
        ReaderSettingsContent(
            textSize = textSize.value,
            themeMode = themeMode.value ?: ThemeMode.SYSTEM,
            onThemeModeSelected = remember(view, viewModel, activityType, analytics, versionBible, entry) { { theme ->
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // The content shows the new theme only after the view model emits it through
                // appTheme.
                viewModel.changeAppTheme(theme)
                // Only the exact string "bible" picks the first branch; theme and size changes
                // there share the event name "bible_edit_font_settings" and differ by the "mode"
                // or "font_size" key, and "version" is null when no selection exists.
                if (activityType == "bible") {
                    analytics.logEvent(
                        "bible_edit_font_settings",
                        mapOf(Pair("mode", theme.name), Pair("version", versionBible.value?.code))
                    )
                } else {
                    // Other activity types log the theme under "lesson_edit_theme_settings" with
                    // the activity type re-read from the entry, the same value as activityType.
                    analytics.logEvent(
                        "lesson_edit_theme_settings",
                        mapOf(Pair("activity_type_from", entry.activityType), Pair("theme", theme.name))
                    )
                }
            } },
            onTextSizeChanged = remember(view, viewModel, activityType, analytics, versionBible, entry) { { size ->
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                viewModel.changeTextSize(size)
                // Same split as the theme callback; the size is sent as its enum name.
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

}

/**
 * enabled only picks the highlighted colors, and the click handler stays active in both states;
 * colors animate between brand with white text and secondary background with primary text when
 * enabled flips.
 */
@Composable
fun AppThemeButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val extendedColors = LocalExtendedColors.current
    val extendedTypography = LocalExtendedTypography.current

    val backgroundColor by animateColorAsState(if (enabled) extendedColors.staticBrand else extendedColors.backgroundSecondary)
    val textColor by animateColorAsState(if (enabled) extendedColors.staticWhite else extendedColors.foregroundPrimary)

    // The caller's modifier comes first so a weight from the Row applies, and the 40dp minimum
    // height holds unless the text needs more.
    Box(
        modifier = modifier
            .background(backgroundColor)
            .heightIn(min = 40.dp)
            .clickable{ onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = TextStyleMapper.map(extendedTypography.titleXXSmall)
        )
    }
}

/**
 * Holds no state of its own; both sections read only textSize and themeMode and report user
 * choices through the two callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReaderSettingsContent(
    textSize: TextSize,
    themeMode: ThemeMode,
    onThemeModeSelected: (ThemeMode) -> Unit,
    onTextSizeChanged: (TextSize) -> Unit
) {
    val extendedColors = LocalExtendedColors.current
    val extendedTypography = LocalExtendedTypography.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(extendedColors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.text_size_modal_heading),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = extendedTypography.titleSmall
        )

        Text(
            text = stringResource(R.string.text_size_modal_section_size),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            color = extendedColors.foregroundTertiary,
            textAlign = TextAlign.Start,
            style = extendedTypography.caption
        )

        // The same drawable is drawn at 20dp left of the slider and 24dp right of it. The slider
        // shows textSize.ordinal + 1 and maps back with roundToInt() - 1, so for example a stop at
        // 3.0 selects TextSize.entries[2]; the 1f..7f range therefore needs TextSize to hold seven
        // entries, indices 0 to 6.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Icon ở góc trái
            Icon(
                painter = painterResource(id = R.drawable.ic_text_settings),
                contentDescription = "text_settings_icon",
                modifier = Modifier.size(20.dp),
                tint = extendedColors.foregroundTertiary
            )

            // With steps = 5 over 1f..7f the slider snaps to 7 stops, one unit apart: (7 - 1) / (5
            // + 1) = 1, so 1, 2, ... 7. The thumb only moves when the caller writes the new value
            // back as the new text size.
            Slider(
                value = textSize.ordinal + 1f,
                onValueChange = { onTextSizeChanged(TextSize.entries[it.roundToInt() - 1]) },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                steps = 5,
                thumb = {
                    SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                },
                track = { sliderState ->
                    SliderDefaults.Track(sliderState = sliderState)
                },
                valueRange = 1f..7f,
            )

            // Icon ở góc phải
            Icon(
                painter = painterResource(id = R.drawable.ic_text_settings),
                contentDescription = "text_settings_icon",
                modifier = Modifier.size(24.dp),
                tint = extendedColors.foregroundTertiary
            )
        }

        Text(
            text = stringResource(R.string.text_size_modal_section_mode),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            color = extendedColors.foregroundTertiary,
            textAlign = TextAlign.Start,
            style = extendedTypography.caption
        )
        // Background and border share the 8dp rounded shape, and clip keeps the buttons' square
        // backgrounds inside the corners; the 1dp Spacer leaves a strip of the row's
        // backgroundSecondary between the buttons.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .background(extendedColors.backgroundSecondary, shape = RoundedCornerShape(8.dp))
                .border(1.dp, extendedColors.strokePrimary, shape = RoundedCornerShape(8.dp))
                .clip(shape = RoundedCornerShape(8.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The highlight follows the chosen mode or, for SYSTEM, the current theme: with SYSTEM
            // and LocalIsDarkTheme false only this button is highlighted, and with it true only
            // the dark one is.
            AppThemeButton(
                modifier = Modifier
                    .weight(1f),
                enabled = (themeMode == ThemeMode.LIGHT) || !LocalIsDarkTheme.current,
                text = stringResource(R.string.text_size_modal_button_light_mode),
                onClick = { onThemeModeSelected(ThemeMode.LIGHT) },
            )
            Spacer(modifier = Modifier.width(1.dp))
            AppThemeButton(
                modifier = Modifier
                    .weight(1f),
                enabled = themeMode == ThemeMode.DARK || LocalIsDarkTheme.current,
                text = stringResource(R.string.text_size_modal_button_dark_mode),
                onClick = { onThemeModeSelected(ThemeMode.DARK) },
            )
        }
    }
}
