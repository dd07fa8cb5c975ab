/*
 * Draws a single-row toolbar that is stateless and leaves every click to callbacks supplied by the
 * caller. On the left it shows either a loading placeholder or, when allowed, a module selector
 * pill labelled with a one-based module number. A weighted spacer after that slot pushes the
 * bookmark button and the profile-initials button to the end of the row. Loading replaces only the
 * left slot, so the two right-hand buttons stay visible and clickable in every state.
 */
package app.effects

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import modifiers.skeleton
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R

/**
 * moduleIndex is zero-based and is shown plus one; modifier has no default, so callers must always
 * pass one for the row.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JourneyToolbar(
    moduleIndex: Int,
    showModuleDropdown: Boolean,
    initials: String,
    isLoading: Boolean,
    onModuleDropdownClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    onUserProfileClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier.semantics {
            // Exposes Compose test tags such as "btn_profile" as view resource ids, so UI
            // Automator-style tests can find the nodes inside this row.
            testTagsAsResourceId = true
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isLoading takes priority over showModuleDropdown: while loading, the skeleton is shown
        // even if the dropdown would be hidden.
        if (isLoading) {
            // The outer 16dp horizontal padding matches the dropdown pill's outer padding, so the
            // placeholder starts at the same x-offset as the pill it stands in for.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(
                        color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                        shape = RoundedCornerShape(50)
                    ),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                // Fixed 130dp by 40dp block; its 40dp height matches the dropdown pill and the two
                // round buttons, so the row height does not change when loading ends.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .width(130.dp)
                        .skeleton()
                        .background(
                            color = MaterialTheme.colorScheme.extendedColors.skeleton,
                            shape = RoundedCornerShape(50)
                        )
                )
            }
        } else {
            // Module dropdown button
            if (showModuleDropdown) {
                // Modifier order matters here: the first padding acts as an outer margin,
                // background and clip then shape the pill, and clickable comes after the clip so
                // the ripple is confined to the rounded area. The last padding is inside the click
                // area, so it widens the pill around the text. RoundedCornerShape(50) is 50
                // percent, so the ends are fully round.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(40.dp)
                        .background(
                            color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                            shape = RoundedCornerShape(50)
                        )
                        .clip(shape = RoundedCornerShape(percent = 50))
                        .clickable { onModuleDropdownClick() }
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // For example, moduleIndex 0 is formatted into the resource as 1.
                    Text(
                        text = stringResource(R.string.journey_module_dropdown, moduleIndex + 1),
                        style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }


        // Spacer to push right icons to end
        Spacer(Modifier.weight(1f))

        // Bookmark button
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .height(40.dp)
                .width(48.dp)
                .background(
                    color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                    shape = RoundedCornerShape(50)
                )
                .clip(shape = CircleShape)
                .clickable { onBookmarkClick() },
            contentAlignment = Alignment.Center
        ) {
            // The icon keeps its drawable size and is centred in the 48dp by 40dp box; CircleShape
            // and 50 percent corners give the same pill outline here.
            Icon(
                painter = painterResource(R.drawable.ic_bookmark_fill),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
            )
        }

        // User profile button
        Box(
            modifier = Modifier
                .testTag("btn_profile")
                .padding(end = 16.dp)
                .size(40.dp)
                .background(
                    color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                    shape = RoundedCornerShape(50)
                )
                .clip(shape = CircleShape)
                .clickable { onUserProfileClick() },
            contentAlignment = Alignment.Center
        ) {
            // Initials are drawn exactly as passed, with no trimming here, centred in the 40dp
            // circle tagged "btn_profile".
            Text(
                text = initials,
                style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
            )
        }
    }
}
