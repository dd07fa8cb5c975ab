/*
 * Renders one lesson card in two forms. The collapsed form shows only the title and a toggle
 * button. The expanded form adds a day caption, a divider, one row per lesson activity with a
 * completion circle, and a bottom action area. Both forms pass the caller's alpha to CollapseIcon
 * as its rotation and call onToggle from the same end-aligned IconButton, so which form is shown
 * and its animation value are managed by the caller. In the expanded form, completion of the
 * prayer and scripture activities decides the action area: nothing, a single Start/Continue
 * button, or a Read and Listen pair.
 */
package app.effects

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import icons.AppIcons
import labels.iconLabel
import widget.buttons.ButtonPrimary
import app.content.model.LessonSection
import app.content.model.OneTimeActionActivity
import app.content.model.PrayerActivity
import app.content.model.QuizActivity
import app.content.model.ReflectionActivity
import app.content.model.ScriptureActivity
import app.flow2.TextStyleMapper
import kotlinx.collections.immutable.ImmutableList
import widget.buttons.AppButtonColors.secondaryButtonColors
import app.theme.locals.LocalExtendedTypography
import app.theme.locals.LocalExtendedColors
import com.lanrilio.R

/**
 * Header-only card. The column takes weight(1f), so the title fills whatever width the toggle
 * button leaves. The 16dp padding on start, top and bottom sets the collapsed card's height around
 * a single title line.
 */
@Composable
fun CollapsedLastUnlockedLessonCard(
    title: String,
    alpha: Float,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With fillMaxWidth the Text spans the whole column, so the column's
            // CenterHorizontally has no visible effect. The text keeps its own default start
            // alignment.
            Text(
                text = title,
                style = LocalExtendedTypography.current.titleMedium,
                color = LocalExtendedColors.current.foregroundPrimary,
                modifier = Modifier.fillMaxWidth()
            )
        }
        IconButton(
            onClick = onToggle,
            modifier = Modifier.padding(end = 8.dp)
        ) {
            CollapseIcon(rotation = alpha)
        }
    }
}

/**
 * Full card. onContinue is reachable only when the action is Continue, and onRead and onListen
 * only when it is ReadListen. When every activity is completed, none of these three callbacks can
 * fire.
 */
@Composable
fun ExpandedLastUnlockedLessonCard(
    title: String,
    activities: ImmutableList<LessonSection>,
    day: Int,
    alpha: Float,
    onToggle: () -> Unit,
    onContinue: () -> Unit,
    onRead: () -> Unit,
    onListen: () -> Unit
) {
    // The action is cached with activities as its key, so it is worked out again only when a
    // different list is passed in. Completion is checked in a fixed order: all activities, then
    // prayer, then scripture.
    val action = remember(activities) {
        val allCompleted = activities.all { it.isCompleted }
        val anyEncounterCompleted = activities.any { it is PrayerActivity && it.isCompleted }
        val anyBibleCompleted = activities.any { it is ScriptureActivity && it.isCompleted }
        when {
            // An empty list also lands here, because all() on an empty list is true. That case
            // shows no button.
            allCompleted -> LastUnlockedLessonAction.Hidden
            // Prayer is checked before scripture. For example, take [Prayer completed, Scripture
            // not completed with audio]: allCompleted is false and a prayer is completed, so the
            // next branch runs. It finds scripture audio and picks ReadListen.
            !anyEncounterCompleted -> {
                val firstEncounter = activities.filterIsInstance<PrayerActivity>().firstOrNull()
                // Only the first prayer activity's audio matters. If the list has no prayer
                // activity, firstEncounter is null and the result is Continue.
                if (firstEncounter?.audio != null) LastUnlockedLessonAction.ReadListen else LastUnlockedLessonAction.Continue
            }
            !anyBibleCompleted -> {
                val firstBible =
                    activities.filterIsInstance<ScriptureActivity>().firstOrNull()
                // This mirrors the prayer rule for the first scripture activity. It is reached
                // only after at least one prayer activity is completed.
                if (firstBible?.audio != null) LastUnlockedLessonAction.ReadListen else LastUnlockedLessonAction.Continue
            }
            else -> LastUnlockedLessonAction.Continue
        }
    }

    // This value is not cached and is computed again on every recomposition. It only chooses
    // between the Start and Continue labels in the single-button layout.
    val anyCompleted = activities.any { it.isCompleted }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The day number is passed as the format argument of the caption string resource.
                Text(
                    text = stringResource(R.string.journey_tab_devotional_card, day),
                    style = TextStyleMapper.map(LocalExtendedTypography.current.caption),
                    color = LocalExtendedColors.current.foregroundSecondary,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth()
                )
                // The 12dp bottom padding spaces the title from the divider below. The top row has
                // no bottom padding of its own.
                Text(
                    text = title,
                    style = LocalExtendedTypography.current.titleMedium,
                    color = LocalExtendedColors.current.foregroundPrimary,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .fillMaxWidth()
                )
            }
            IconButton(
                onClick = onToggle,
                modifier = Modifier.padding(end = 8.dp)
            ) {
                CollapseIcon(rotation = alpha)
            }
        }

        // The divider is inset 16dp on each side, lining it up with the activity rows below.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            thickness = 0.5.dp,
            color = LocalExtendedColors.current.strokePrimary
        )

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Activity rows appear in list order, each with 12dp top padding. Nothing here sorts
            // or filters the list.
            for (activity in activities) {
                val iconRes: Int
                val titleRes: Int
                // This when has no else branch. Each of iconRes and titleRes is assigned exactly
                // once, in the one type branch that matches the activity.
                when (activity) {
                    is OneTimeActionActivity -> {
                        iconRes = R.drawable.ic_one_time_action
                        titleRes = R.string.lesson_activity_one_time_action
                    }
                    is PrayerActivity -> {
                        iconRes = R.drawable.ic_prayer
                        titleRes = R.string.lesson_activity_prayer
                    }
                    is QuizActivity -> {
                        iconRes = R.drawable.ic_quiz
                        titleRes = R.string.lesson_activity_quiz
                    }
                    is ReflectionActivity -> {
                        iconRes = R.drawable.ic_reflection
                        titleRes = R.string.lesson_activity_reflection
                    }
                    is ScriptureActivity -> {
                        iconRes = R.drawable.ic_scripture
                        titleRes = R.string.lesson_activity_scripture
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon and label are decorative: contentDescription is null, and both use
                    // the tertiary colour.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        tint = LocalExtendedColors.current.foregroundTertiary,
                        modifier = Modifier.size(16.dp)
                    )
                    Text(
                        text = stringResource(titleRes),
                        style = TextStyleMapper.map(LocalExtendedTypography.current.caption),
                        color = LocalExtendedColors.current.foregroundTertiary,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f)
                    )
                    // This draws a 20dp circle, since a RoundedCornerShape at 50 percent turns the
                    // square into a circle. A completed activity gets a brand-coloured fill and
                    // border. An open one gets the background fill with a stroke-coloured border.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(RoundedCornerShape(50))
                            .background(
                                color = if (activity.isCompleted) LocalExtendedColors.current.staticBrand else
                                    LocalExtendedColors.current.backgroundPrimary,
                                shape = RoundedCornerShape(50)
                            )
                            .border(
                                width = 1.dp,
                                color = if (activity.isCompleted) LocalExtendedColors.current.staticBrand else
                                    LocalExtendedColors.current.strokePrimary,
                                shape = RoundedCornerShape(50)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The check mark is drawn only for completed activities. Its 2dp padding
                        // keeps it inside the 20dp circle.
                        if (activity.isCompleted) {
                            Icon(
                                painter = painterResource(R.drawable.ic_check),
                                contentDescription = null,
                                tint = LocalExtendedColors.current.staticWhite,
                                modifier = Modifier.padding(2.dp)
                            )
                        }
                    }
                }
            }
        }

        // Hidden still adds a 16dp spacer. That matches the 16dp bottom padding of the other two
        // branches, so the card ends with the same spacing in every case.
        when (action) {
            LastUnlockedLessonAction.Hidden -> {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // In this branch the horizontal padding sits on the button rather than the row. The
            // result is the same 16dp inset used by the ReadListen row.
            LastUnlockedLessonAction.Continue -> Row(
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // The label reads Start until any activity is completed, then Continue. It uses
                // the same icon either way.
                ButtonPrimary(
                    text = iconLabel(AppIcons.Continue, if (anyCompleted) R.string.action_continue else R.string.action_start),
                    onClick = onContinue,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                )
            }
            // Two buttons share the row equally through weight(1f) each, with 16dp between them.
            // Read uses the secondary colours and Listen the primary ones.
            LastUnlockedLessonAction.ReadListen -> Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                ButtonPrimary(
                    text = iconLabel(AppIcons.Continue, R.string.journey_tab_devotional_card_action_read),
                    onClick = onRead,
                    modifier = Modifier.weight(1f),
                    colors = secondaryButtonColors()
                )
                ButtonPrimary(
                    text = labelWithIcon {
                        // The Listen label is built from its string resource inside labelWithIcon.
                        // This differs from the Read button, which builds its label with iconLabel
                        // and AppIcons.Continue.
                        append(stringResource(R.string.journey_tab_devotional_card_action_listen))
                    },
                    onClick = onListen,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
