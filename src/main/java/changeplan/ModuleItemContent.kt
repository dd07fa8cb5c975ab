/*
 * Draws one module card inside a ConstraintLayout scope. An image fixed to the window height sits
 * on top, with a title card below it and then a column holding the rating, five stars, the
 * enrolled-user count and the extended description. Each composition resets the scope's helpers
 * and creates fresh refs, then compares the helpers hash before and after. It calls
 * onDescriptionLayouted only when the constraints changed. The caller-owned descriptionHeightPx
 * adds extra space under the description. The file-level suppression lets the code reach the
 * scope's internal reset and helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package changeplan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.lanrilio.R
import app.flow2.toTextStyle
import app.flow2.toTextStyle as toCaptionStyle
import app.flow2.pxToDp as toDp
import app.image.ImageWithRetry
import java.text.NumberFormat
import java.util.Locale
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.widget.input.nonScaledSp

@Composable
fun ConstraintLayoutScope.ModuleItemContent(
    recomposedRef: MutableState<Unit>,
    onDescriptionLayouted: () -> Unit,
    nextModuleState: NextModuleTopicState,
    descriptionHeightPx: MutableIntState,
) {
    // Writes the caller-owned state on every pass through this block; nothing here reads it back.
    recomposedRef.value = Unit

    // References are recreated on every composition
    val previousHashCode = helpersHashCode
    // The hash is read before this reset so that it still reflects the previous composition's
    // constraints, for the comparison at the end.
    reset()
    // The container height arrives in pixels and is converted to dp so it can serve as the image's
    // fixed height.
    val screenHeight = LocalWindowInfo.current.containerSize.height.toDp()
    val (
        icon,
        title,
        bodyWrapper
    ) = createRefs()

    val isLightTheme = !LocalIsDarkTheme.current
    // The light-theme URL is used unless the app theme is dark.
    val imageUrl = if (isLightTheme) {
        nextModuleState.module.moduleSelectionImageUrls.lightImageUrl
    } else {
        nextModuleState.module.moduleSelectionImageUrls.darkImageUrl
    }
    ImageWithRetry(
        imageUrl,
        Modifier.constrainAs(icon) {
            height = Dimension.value(screenHeight)
        },
        0.dp,
    )

    ModuleTitleCard(
        topic = if (nextModuleState.isRecommended) {
            stringResource(R.string.recommended_topic_heading)
        } else {
            stringResource(
                R.string.journey_module_dropdown,
                nextModuleState.passedModulesCount + 1
            )
        },
        moduleTitle = nextModuleState.module.title,
        modifier = Modifier.constrainAs(title) {
            // Linking both start and end to the parent with fillToConstraints makes the title span
            // the full parent width directly under the image.
            top.linkTo(icon.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        },
    )

    Column(
        modifier = Modifier.constrainAs(bodyWrapper) {
            // The body column is chained under the title in the same way, so the vertical order is
            // image, title, body.
            top.linkTo(title.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rating is shown through its plain toString, with no locale formatting.
                Text(
                    text = nextModuleState.module.rating.toString(),
                    modifier = Modifier.padding(end = 4.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                    style = MaterialTheme.typography.extendedTypography.caption.toCaptionStyle().copy(
                        fontSize = 14.nonScaledSp,
                        lineHeight = 18.nonScaledSp,
                    )
                )
                // Five stars are drawn every time in the same tint, whatever the rating value is.
                repeat(5) {
                    Icon(
                        painter = painterResource(R.drawable.ic_star),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.extendedColors.warningSolid800,
                    )
                }
            }

            Text(
                text = stringResource(
                    R.string.recommended_topic_users_count,
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(nextModuleState.module.enrolledUsersCount)
                ),
                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                style = MaterialTheme.typography.extendedTypography.caption.toCaptionStyle().copy(
                    fontSize = 14.nonScaledSp,
                    lineHeight = 18.nonScaledSp,
                )
            )
        }

        val description = nextModuleState.module.extendedDescription
        Text(
            text = description,
            modifier = Modifier
                .padding(
                    top = 24.dp,
                    bottom = 16.dp + descriptionHeightPx.intValue.toDp()
                )
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
        )
    }

    // Comparing hashes means the callback fires only when the constraint set differs from the
    // previous composition, not on every recomposition.
    if (helpersHashCode != previousHashCode) {
        // SideEffect defers the callback until this composition has been applied, so it runs after
        // the new constraints are in place.
        SideEffect(onDescriptionLayouted)
    }
}
