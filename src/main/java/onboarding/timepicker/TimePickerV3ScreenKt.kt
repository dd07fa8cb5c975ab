/*
 * Builds an onboarding screen where the user picks a daily time with a row of scroll pickers and
 * then continues. A scrolling column holds a heading, a footnote, the pickers and a banner, and a
 * fixed continue button is drawn on a gradient over its lower edge. Picker state comes from
 * rememberTimedEntries, seeded at 9:00. A one-off effect reports the picked value to handleEvent
 * as OnSelectPushTime. The continue button passes the coroutine scope, the optional notification
 * permission state, the screen state and both callbacks to onContinueClicked.
 */
package onboarding.timepicker

import app.shape.ButtonLabel
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.text2.DuomoValuePicker
import app.ui.events.OnSelectPushTime
import app.ui.scroll.syncPickerToFirstValue
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.flow2.TextStyleMapper
import app.lesson.reminder.PickerItemContent
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import java.time.LocalTime
import modifiers.BorderModifiers
import app.permissions.Permissions
import app.ui.scroll.rememberTimedEntries

/**
 * The screen keeps no state of its own beyond remembered scope, permission and picker state.
 * Screen data comes in through state, and the user's choices go out through handleEvent, with
 * analyticsAction passed along to the continue handler.
 */
@Composable
fun TimePickerV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // The click handler runs outside composition, so it gets a remembered scope bound to this
    // screen, and that scope is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // POST_NOTIFICATIONS is a runtime permission only from API 33. On older devices no permission
    // state is remembered, and onContinueClicked receives null. Because SDK_INT never changes
    // while the process runs, the remember call inside the branch is either always made or never
    // made.
    val postNotificationsPermissionState =
        if (Build.VERSION.SDK_INT >= 33)
            Permissions.rememberPermissionState(
                "android.permission.POST_NOTIFICATIONS"
            )
        else null

    // The Box layers the scrolling column under the bottom gradient and button, and keeps both
    // clear of the system bars plus a further 56dp at the top.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 92dp bottom padding lets the banner scroll up past the overlaid button area instead
        // of stopping behind it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 92.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                stringResource(R.string.ob_time_picker_heading),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleMedium
            )

            Text(
                stringResource(R.string.ob_time_picker_footnote),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                textAlign = TextAlign.Center,
                style = TextStyleMapper.map(
                    MaterialTheme.typography.extendedTypography.bodyMedium
                )
            )

            // The starting time is 9:00, and it is passed with 36dp to rememberTimedEntries. The
            // remembered result keeps the user's scroll position across recompositions.
            val initialTime = LocalTime.of(9, 0)
            val timedEntries = rememberTimedEntries(initialTime, 36.dp)

            // Keyed on Unit, this runs once when the screen enters composition, not on each
            // recomposition, so the picked time is reported before any user input and on each change.
            LaunchedEffect(Unit) {
                syncPickerToFirstValue(timedEntries) { handleEvent(OnSelectPushTime(it)) }
            }
            // The spacers above and below the picker box set its distance from the footnote and
            // from the banner.
            Spacer(modifier = Modifier.height(72.dp))
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The fixed 180dp height is what each picker's fillMaxHeight fills, so every
                // column is the same height.
                Row(
                    Modifier.height(180.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each entry draws one picker. With three entries the row is 100 + 70 + 100 =
                    // 270dp wide. With two entries both are outer pickers, giving 200dp.
                    timedEntries.items.forEachIndexed { index, item ->
                        val valuePickerState = item.valuePickerStates
                        // The outer pickers are wider than the ones in between
                        val itemWidth =
                            if (index == 0 || index == timedEntries.items.lastIndex) 100.dp else 70.dp
                        // The first column aligns its content to its end and the last to its
                        // start, which pulls the outer values toward the middle so the columns
                        // read as one value. When there is only one entry, index 0 matches first
                        // and it gets End.
                        val itemAlignment = when (index) {
                            0 -> Alignment.End
                            timedEntries.items.lastIndex -> Alignment.Start
                            else -> Alignment.CenterHorizontally
                        }
                        // The content lambda receives the column index and the whole timedEntries,
                        // so each column's item rendering can depend on its position and on the
                        // other columns.
                        DuomoValuePicker(
                            state = valuePickerState,
                            modifier = Modifier
                                .width(itemWidth)
                                .fillMaxHeight(),
                            contentPadding = PaddingValues(horizontal = 20.dp),
                            content = { PickerItemContent(index, timedEntries) },
                            horizontalAlignment = itemAlignment,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(88.dp))
            // The 16dp side and bottom margins and the full width sit in the modifier passed to
            // roundedBackground, together with 12 and the success background colour. The 16dp
            // padding chained after the result spaces the icon and text inside the banner.
            Row(
                modifier = BorderModifiers.roundedBackground(
                    12,
                    Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth(),
                    MaterialTheme.colorScheme.extendedColors.successBackground
                )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_sparkles),
                    contentDescription = "sparkles",
                    tint = MaterialTheme.colorScheme.extendedColors.successSolid800
                )

                // The 16dp start padding is the only gap between the icon and the banner text,
                // since the row uses Arrangement.Start.
                Text(
                    stringResource(R.string.ob_time_picker_banner_V3),
                    modifier = Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = TextStyleMapper.map(
                        MaterialTheme.typography.extendedTypography.bodyMedium
                    )
                )
            }
        }

        // Fades the scrolling content out behind the continue button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            MaterialTheme.colorScheme.extendedColors.backgroundPrimary.copy(alpha = 0.35f),
                            MaterialTheme.colorScheme.extendedColors.backgroundPrimary.copy(alpha = 0.55f),
                            MaterialTheme.colorScheme.extendedColors.backgroundPrimary.copy(alpha = 0.7f),
                            MaterialTheme.colorScheme.extendedColors.backgroundPrimary
                        )
                    )
                )
        ) {
            // The button is aligned to the bottom of the 120dp gradient box. Its five colours are
            // spread evenly, 30dp apart, going from transparent through alpha 0.35, 0.55 and 0.7
            // to the opaque background at the bottom edge. The click does nothing here itself and
            // leaves all work to onContinueClicked.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_continue),
                onClick = {
                    onContinueClicked(
                        coroutineScope,
                        postNotificationsPermissionState,
                        state,
                        handleEvent,
                        analyticsAction
                    )
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth(),
            )
        }
    }
}
