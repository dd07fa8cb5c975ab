/*
 * Renders an onboarding step where the user picks a time on a row of scroll wheels, built from
 * entries that start at 9:00, with a heading, a footnote, a banner and a continue button pinned
 * over a fading gradient. On first composition a launched effect takes the picker's first value
 * and sends it through handleEvent as OnSelectPushTime, so the state holds a time before any
 * scrolling. The continue button hands the coroutine scope, the notification permission state, the
 * onboarding state and both callbacks to onContinueClicked. The colors and typography come from
 * composition locals, and the theme must provide them.
 */
package onboarding.timepicker

import app.shape.ButtonLabel
import android.Manifest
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.permissions.PermissionState
import app.permissions.Permissions
import app.text2.DuomoValuePicker
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import modifiers.BorderModifiers
import app.ui.events.OnSelectPushTime
import app.ui.scroll.rememberTimedEntries
import app.ui.scroll.syncPickerToFirstValue
import com.lanrilio.R
import java.time.LocalTime
import widget.buttons.ButtonPrimary
import app.lesson.reminder.PickerItemContent

/**
 * The state parameter is not read during layout; it is only passed on to onContinueClicked,
 * together with handleEvent and analyticsAction, when continue is tapped.
 */
@Composable
fun TimePickerScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // This scope is bound to the composition, so coroutines launched with it from
    // onContinueClicked are cancelled when this screen leaves composition.
    val scope = rememberCoroutineScope()
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices no state is
    // remembered and null is passed along. The remember call sits inside a branch, which is
    // allowed because the SDK level never changes between recompositions.
    val permissionState: PermissionState? = if (Build.VERSION.SDK_INT >= 33) {
        Permissions.rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }
    // Entries are remembered from a 9:00 start time and a 36.dp value, which are passed through
    // unchanged. Each item of timedEntries.items becomes one wheel in the row below.
    val timedEntries = rememberTimedEntries(LocalTime.of(9, 0), 36.dp)
    // This throws during composition if the theme does not provide ExtendedColors, rather than
    // silently falling back to other colors.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // This check works like the colors lookup above and throws if the theme does not provide an
    // ExtendedTypography.
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // The outer Box applies the system-bar insets and a 56.dp top offset. The gradient Box
    // declared later is drawn on top of the scrolling Column and aligned to its bottom.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 92.dp bottom padding adds scrollable space below the banner, so the banner can be
        // scrolled up and out from under the overlaid continue button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 92.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.ob_time_picker_heading),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = typography.titleSmall
            )
            Text(
                text = stringResource(R.string.ob_time_picker_footnote),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp, bottom = 16.dp
                ),
                color = colors.foregroundTertiary,
                textAlign = TextAlign.Center,
                style = typography.caption.toTextStyle()
            )
            // The Unit key makes this run once, when the screen first enters composition, and not
            // on every recomposition. The value passed back is sent as OnSelectPushTime, so the state
            // holds a time even if the user never scrolls.
            LaunchedEffect(Unit) {
                syncPickerToFirstValue(
                    timedEntries = timedEntries
                ) { selectedValue ->
                    handleEvent(OnSelectPushTime(selectedValue))
                }
            }
            Spacer(modifier = Modifier.height( 72.dp))

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The Row has a fixed height of 180.dp, and each wheel fills that height, so every
                // wheel is 180.dp tall whatever its content.
                Row(
                    modifier = Modifier.height(180.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // With three wheels, lastIndex is 2 and the range is 1..1, so wheel 1 gets
                    // 70.dp and wheels 0 and 2 get 100.dp. With a single wheel the range 1..-1 is
                    // empty, so that wheel gets 100.dp.
                    timedEntries.items.forEachIndexed { index, entry ->
                        // Outer wheels are wider than the inner ones
                        val wheelWidth = when(index) {
                            in 1..timedEntries.items.lastIndex - 1 ->  70.dp

                            else -> 100.dp
                        }
                         // The first wheel is aligned to its end and the last to its start, which
                         // pulls their values toward the middle wheels. With a single wheel the 0
                         // branch matches first, so that wheel is aligned End.
                         val wheelHorizontalArrangement = when(index) {
                            0 -> Alignment.End
                            timedEntries.items.lastIndex -> Alignment.Start
                             else -> Alignment.CenterHorizontally
                        }
                        // Each wheel is driven by its own entry's valuePickerStates. Its item
                        // content receives the wheel index and the whole timedEntries, not just
                        // the single entry.
                        DuomoValuePicker(
                            state = entry.valuePickerStates,
                            modifier = Modifier
                                .width(wheelWidth)
                                .fillMaxHeight(),
                            contentPadding = PaddingValues(horizontal = 20.dp),
                            content = { PickerItemContent(index, timedEntries) },
                            horizontalAlignment = wheelHorizontalArrangement
                        )
                    }
                }


            }
            Spacer(modifier = Modifier.height( 88.dp))

            // The padding and fillMaxWidth passed into roundedBackground come before anything that
            // call adds, so they act as outer margins. The trailing padding(16.dp) is chained onto
            // the modifier it returns and so follows those additions.
            Row(
                modifier = BorderModifiers.roundedBackground(
                    radius = 12,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth(),
                    color = colors.successBackground,

                    ).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The literal contentDescription "sparkles" is what accessibility services
                // announce for this icon. It is not a string resource, so it is not localized.
                Icon(
                    painter =  painterResource(R.drawable.ic_sparkles),
                    contentDescription = "sparkles",
                    tint = colors.successSolid800
                )
                Text(
                    text = stringResource(R.string.ob_time_picker_banner),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colors.foregroundPrimary,
                    style = typography.caption.toTextStyle()
                )
            }
        }
        // Fades the scrolled content out behind the continue button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            colors.backgroundPrimary.copy(alpha = 0.35f),
                            colors.backgroundPrimary.copy(alpha = 0.55f),
                            colors.backgroundPrimary.copy(alpha = 0.7f),
                            colors.backgroundPrimary
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The arguments are positional: the label, then the click handler, then the modifier.
            // The button is aligned to the bottom of the 120.dp gradient Box, so it sits over the
            // most opaque end of the gradient.
            ButtonPrimary(
                ButtonLabel(R.string.action_continue),
                {
                    // Each tap calls onContinueClicked again with the values captured from the
                    // latest composition. The permission state is null below API 33.
                    onContinueClicked(scope, permissionState, state, handleEvent, analyticsAction)
                },
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth()
            )
        }
    }
}
