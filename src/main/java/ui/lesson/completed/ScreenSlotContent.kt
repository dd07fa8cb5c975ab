/*
 * Builds the Compose content for one screen body or one top-bar button. The constructor fixes the
 * layout through `kind` and the click callback through `onAction`. `invoke` then runs a single
 * `when` over `kind` and emits that branch's composables. Text comes from string resources, and
 * colours and type come from the theme's extended tokens, so appearance follows the current theme.
 * The only state held is what Compose remembers per call site: the gradient list in kind 0 and the
 * scroll states in kinds 0 and 5. `invoke` is composable and so must be called from a composition.
 */
package ui.lesson.completed

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.widget.SafeRiveAnimation
import app.rive.runtime.kotlin.core.Fit
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors.primaryButtonColors
import changeplan.ComposableLambdaStore
import chart.ProgressChart
import com.lanrilio.R
import app.downloads2.ProfileComposableSingletons
import easing.EasingBuilder
import app.ui.compose3.FeedbackComposables
import functions.ThreeArgFunction
import gradient.GradientBrush
import gradient.LinearGradientSpec
import gradient.Point2D
import app.ui.screens.ComposeLambdaHolder
import journalfeedback.JournalLambdaHolder
import app.ui.components.ComposableLambdas
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import modifiers.BorderModifiers
import app.ui.rate.PreviewLambdaHolder
import app.lesson.reminder.LessonLambdaHolder
import app.text.LockedScaleText
import app.theme.LocalIsDarkTheme
import app.flow2.TextStyleMapper

// Content slot shared by several screens; [kind] selects which screen body or top bar action is drawn.
class ScreenSlotContent(private val kind: Int, private val onAction: () -> Unit) : ThreeArgFunction {
    /**
     * Draws the body or action for [kind]: 0–13 each pick one layout and any other value draws a
     * close button. Only kinds 6 and 10 read p1; p2 and p3 are never read. Every clickable element
     * calls [onAction], so one slot drives exactly one action.
     */
    @Composable
    override fun invoke(p1: Any, p2: Any, p3: Any): Any = when (kind) {
        // A `Box` draws its children in declaration order. The progress chart is painted first and
        // fills the whole box, and the scrolling column is drawn over it.
        0 -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // `remember` keeps one list instance across recompositions, so `ProgressChart`
                // gets the same gradients each time instead of a new `GradientBrush` per pass. The
                // two `Point2D` values differ only in x, and the integers are passed through
                // unchanged.
                val list = remember { listOf(GradientBrush(listOf(16572810, 16740973, 16003181, 11832815), LinearGradientSpec(Point2D(0.0, 0.0), Point2D(1.0, 0.0)), EasingBuilder().build())) }
                ProgressChart(modifier = Modifier.fillMaxSize(), gradients = list)
                // The column scrolls vertically when its content is taller than the screen, and
                // its 16dp horizontal padding insets every child, including the button.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This spacer and the one above the button take equal weight, so leftover
                    // height is shared evenly between them.
                    Spacer(modifier = Modifier.weight(1f))
                    // Reads `LocalIsDarkTheme` on every composition and picks one of two
                    // drawables, so switching theme swaps the image without other state.
                    Image(
                        painter = painterResource(if (LocalIsDarkTheme.current) R.drawable.img_olive_dark else R.drawable.img_olive),
                        contentDescription = "completed lesson",
                        modifier = Modifier.height(200.dp),
                    )
                    // The header gets 24dp above and 16dp below, which separates it from the image
                    // and from the body text.
                    Text(
                        text = stringResource(R.string.ob_tutorial_lesson_finish_header),
                        modifier = Modifier
                            .padding(top = 24.dp, bottom = 16.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.extendedTypography.titleSmall,
                    )
                    // The body style is passed through `TextStyleMapper.map` before use, as in
                    // kinds 2, 5 and 6.
                    Text(
                        text = stringResource(R.string.ob_tutorial_lesson_finish_text),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The `cta_button` test tag lets UI tests find this button, and the 12dp
                    // bottom padding keeps it off the screen edge.
                    ButtonPrimary(
                        text = ButtonLabel(R.string.action_okay),
                        onClick = onAction,
                        modifier = Modifier
                            .testTag("cta_button")
                            .padding(bottom = 12.dp)
                            .fillMaxWidth(),
                    )
                }
            }
        }
        // Unlike kind 0, this column does not scroll, so its content must fit the available
        // height.
        1 -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Equal weights split free space evenly. For example, with 800dp height, a 200dp
                // image, 68dp of title with padding and about 72dp of button, the 460dp left gives
                // 230dp to each spacer, which centres the image and title above the button.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.img_password_changed),
                    contentDescription = "confirmed",
                    modifier = Modifier.height(200.dp),
                )
                Text(
                    text = stringResource(R.string.changed_password_screen_title),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.titleMedium,
                )
                Spacer(modifier = Modifier.weight(1f))
                // Padding comes before `fillMaxWidth`, so the button spans the width less 16dp on
                // each side and sits 16dp above the bottom.
                ButtonPrimary(
                    text = ButtonLabel(R.string.changed_password_screen_btn),
                    onClick = onAction,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                )
            }
        }
        // The animation fills the box behind the text, and the column is placed on top of it at
        // the bottom edge.
        2 -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // `SafeRiveAnimation` gets both the animation resource and a fallback drawable.
                // `Fit.FILL` stretches the animation to the box bounds without keeping its aspect
                // ratio.
                SafeRiveAnimation(
                    resId = R.raw.welcome,
                    fallbackImageRes = R.drawable.img_onboarding_lesson,
                    modifier = Modifier.fillMaxSize(),
                    fit = Fit.FILL,
                )
                // `align(BottomCenter)` pins the column to the bottom of the box. The status-bar
                // padding plus 126dp at the top keeps tall content below the status bar.
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(start = 16.dp, top = 126.dp, end = 16.dp)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This kind uses `staticBlack`, where other kinds use the theme-following
                    // `foregroundPrimary`. The title style is copied with 1.2sp letter spacing
                    // added.
                    Text(
                        text = stringResource(R.string.ob_tutorial_web_screen_1_heading),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.extendedColors.staticBlack,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.extendedTypography.titleSmall.copy(letterSpacing = 1.2.sp),
                    )
                    Text(
                        text = stringResource(R.string.ob_tutorial_web_screen_1_text_v2),
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.extendedColors.staticBlack,
                        textAlign = TextAlign.Center,
                        style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.titleXSmall),
                    )
                    // `navigationBarsPadding` lifts the button above the system navigation bar.
                    // Its colours are a copy of the primary colours with a `staticWhite` container
                    // and `staticBlack` content.
                    ButtonPrimary(
                        text = ButtonLabel(R.string.ob_tutorial_web_screen_1_button),
                        onClick = onAction,
                        modifier = Modifier
                            .navigationBarsPadding()
                            .padding(vertical = 20.dp)
                            .fillMaxWidth(),
                        colors = primaryButtonColors().copy(
                            containerColor = MaterialTheme.colorScheme.extendedColors.staticWhite,
                            contentColor = MaterialTheme.colorScheme.extendedColors.staticBlack,
                        ),
                    )
                }
            }
        }
        // Kinds 3, 4, 8, 9, 11, 12 and 13 differ only in which holder supplies the icon content
        // lambda. Each keeps the default `IconButton` colours and shape, while kind 7 overrides
        // them.
        3 -> {
            IconButton(
                onClick = onAction,
                content = ComposeLambdaHolder.iconContent,
            )
        }
        4 -> {
            IconButton(
                onClick = onAction,
                content = LessonLambdaHolder.iconContent,
            )
        }
        // The outer column scrolls and aligns its children to the start. The nested column below
        // centres the image and texts horizontally, and the bottom button fills the width.
        5 -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This spacer and the one before the button share leftover height equally. Inside
                // a scrolling column, that share depends on how much bounded height the scroll
                // container reports.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.img_account_deleted),
                        contentDescription = "support_image",
                        modifier = Modifier.padding(bottom = 40.dp),
                    )
                    Text(
                        text = stringResource(R.string.delete_account_confirmed_screen_title),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.extendedTypography.titleMedium,
                    )
                    Text(
                        text = stringResource(R.string.delete_account_confirmed_screen_subtitle_android),
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium),
                    )
                    // The padding in the base modifier given to `roundedBackground` lies outside
                    // the helper's result. The trailing 16dp padding is applied after it, so it
                    // spaces the icon and message from the tinted area's edges.
                    Row(
                        modifier = (BorderModifiers.roundedBackground(
                                    12f,
                                Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                                        MaterialTheme.colorScheme.extendedColors.warningSystem.copy(alpha = 0.2f),
                            )).padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon tint uses the solid warning token, so the icon stands out
                        // against the faint background of the same family.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_circle_info),
                            contentDescription = "warning",
                            tint = MaterialTheme.colorScheme.extendedColors.warningSolid1000,
                        )
                        // The 16dp start padding separates the message from the icon inside the
                        // row.
                        Text(
                            text = stringResource(R.string.delete_account_confirmed_screen_message),
                            modifier = Modifier.padding(start = 16.dp),
                            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                            style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.titleXSmall),
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                ButtonPrimary(
                    text = ButtonLabel(R.string.delete_account_confirmed_screen_btn),
                    onClick = onAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                )
            }
        }
        // `p1` must be the caller's `ColumnScope`; any other type makes the cast throw
        // `ClassCastException`. No column of its own is created, so the content goes straight into
        // the caller's column.
        6 -> with(p1 as ColumnScope) {
            // These weights divide the caller's column height, so the layout depends on the column
            // that supplied `p1`.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.img_no_internet),
                    contentDescription = "support_image",
                    modifier = Modifier.padding(bottom = 40.dp),
                )
                Text(
                    text = stringResource(R.string.no_internet_screen_title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.titleMedium,
                )
                Text(
                    text = stringResource(R.string.no_internet_screen_message),
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // Here `fillMaxWidth` comes before the padding, the reverse of kinds 1 and 10.
            ButtonPrimary(
                text = ButtonLabel(R.string.no_internet_screen_btn),
                onClick = onAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            )
        }
        // This is the only icon button that sets colours and shape. It uses a
        // `backgroundSecondary` container, `foregroundPrimary` content, 8dp rounded corners and an
        // 8dp end gap.
        7 -> {
            IconButton(
                onClick = onAction,
                modifier = Modifier.padding(end = 8.dp),
                colors = IconButtonDefaults.iconButtonColors().copy(
                    containerColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
                    contentColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                ),
                shape = RoundedCornerShape(8.dp),
                content = ProfileComposableSingletons.iconContent,
            )
        }
        8 -> {
            IconButton(
                onClick = onAction,
                content = JournalLambdaHolder.iconContent,
            )
        }
        9 -> {
            IconButton(
                onClick = onAction,
                content = FeedbackComposables.iconContent,
            )
        }
        // Like kind 6, this kind casts `p1` to `ColumnScope` and emits into the caller's column,
        // so both weights below split that column's free height.
        10 -> with(p1 as ColumnScope) {
            Spacer(modifier = Modifier.weight(1f))
            // The image has a null content description and is stretched to the full width less
            // 16dp on each side.
            Image(
                painter = painterResource(R.drawable.img_completed_stories),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            // The heading uses `LockedScaleText` instead of `Text`, with a 32dp gap above it.
            LockedScaleText(
                text = stringResource(R.string.videos_all_finished_heading_V2),
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.extendedTypography.titleMedium,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )
            // Weights 1f and 1.3f split free space 1:1.3, which places the content above centre.
            // For example, 230dp of free height gives 100dp above the image and 130dp below the
            // heading.
            Spacer(modifier = Modifier.weight(1.3f))
            ButtonPrimary(
                text = ButtonLabel(R.string.action_got_it),
                onClick = onAction,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
            )
        }
        11 -> {
            IconButton(
                onClick = onAction,
                content = ComposableLambdas.iconContent,
            )
        }
        12 -> {
            IconButton(
                onClick = onAction,
                content = ComposableLambdaStore.iconContent,
            )
        }
        13 -> {
            IconButton(
                onClick = onAction,
                content = PreviewLambdaHolder.iconContent,
            )
        }
        else -> {
            // The fallback close button is a 40dp box with a 12dp end gap. Clipping to an 8dp
            // rounded shape before `clickable` confines the touch ripple to the rounded corners,
            // which match the 8f background.
            Box(
                modifier = BorderModifiers.roundedBackground(
                    8f,
                    Modifier
                        .padding(end = 12.dp)
                        .size(40.dp),
                    MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                )
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onAction() },
                contentAlignment = Alignment.Center,
            ) {
                // `Alignment.Center` on the box centres the close icon, and its tint follows the
                // theme's primary foreground colour.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                )
            }
        }
    }
}
