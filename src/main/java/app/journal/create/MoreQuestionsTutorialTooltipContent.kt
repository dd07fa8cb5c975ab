package app.journal.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.text.LockedScaleText
import app.theme.LocalIsDarkTheme
import app.flow2.clickable
import app.flow2.pxToDp
import app.flow2.toTextStyle

// Full-screen tooltip overlay pointing at the anchor given by its size and position in pixels
internal fun MoreQuestionsTutorialTooltipContent(
	onDismiss: (Nothing?) -> Unit,
	anchorSize: IntSize,
	anchorPosition: Offset,
	verticalOffset: Dp,
): @Composable () -> Unit = {
	Box(modifier = Modifier
		.fillMaxSize()
		.background(Color.Black.copy(alpha = 0.5f))
		.statusBarsPadding()
		.clickable {
			// Nothing? admits only null, so null is the only argument that can be passed.
			onDismiss(null)
		},
		contentAlignment = Alignment.TopStart) {
		// The bubble and the arrow share this color so the arrow looks like part of the bubble;
		// the dark theme uses the secondary background instead of the primary one.
		val tooltipBackgroundColor =
			if (LocalIsDarkTheme.current) MaterialTheme.colorScheme.extendedColors.backgroundSecondary
			else MaterialTheme.colorScheme.extendedColors.backgroundPrimary
		// Same size as the anchor and moved to its spot. For example, a window y of 200px at
		// density 2 becomes 100dp, minus a 24dp status bar gives 76dp.
		Box(
			modifier = Modifier
				.size(
					width = anchorSize.width.pxToDp(),
					height = anchorSize.height.pxToDp(),
				)
				.offset(
					x = anchorPosition.x.pxToDp(),
					y = anchorPosition.y.pxToDp() - verticalOffset,
				)
				.background(
					color = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
					shape = RoundedCornerShape(50),
				)
				.clip(RoundedCornerShape(50)),
		) {
			// The icon button dismisses the overlay just as a tap on the backdrop does.
			IconButton(
				onClick = { onDismiss(null) },
				modifier = Modifier,
			) {
				Icon(
					painter = painterResource(R.drawable.ic_toggle_open),
					contentDescription = "Collapse",
					modifier = Modifier,
					tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
				)
			}
		}

		// Vertical center of the anchor
		val anchorCenterY = anchorPosition.y.pxToDp() - verticalOffset + anchorSize.height.pxToDp() / 2f

		// Example for anchorCenterY: anchor y 200px, height 100px, density 2, verticalOffset 24dp
		// gives 100 − 24 + 25 = 101dp, so the bubble is offset to 69dp and the arrow to 85dp.
		Box(
			modifier = Modifier.fillMaxWidth()
		) {
			// Heading and text, kept clear of the anchor on the right
			Column(
				modifier = Modifier
					.padding(start = 16.dp, end = 24.dp + anchorSize.width.pxToDp())
					.align(Alignment.CenterStart)
					.offset(y = anchorCenterY - 32.dp)
					.background(color = tooltipBackgroundColor, shape = RoundedCornerShape(12.dp))
					.padding(16.dp)
			) {
				// LockedScaleText is used for both lines with the same style and color; the second
				// line only adds 2dp of top spacing.
				LockedScaleText(
					text = stringResource(R.string.journaling_tooltip_2_heading),
					modifier = Modifier,
					style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
					color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
				)

				LockedScaleText(
					text = stringResource(R.string.journaling_tooltip_2_text),
					modifier = Modifier.padding(top = 2.dp),
					style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
					color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
				)
			}


			// The arrow is aligned to the end and shifted left by the anchor width plus 16dp,
			// which puts it in the 24dp gap the bubble leaves before the anchor's width.
			Icon(
				painter = painterResource(R.drawable.ic_tooltip_arrow_horizontal),
				contentDescription = "tooltip_arrow",
				modifier = Modifier
					.align(Alignment.TopEnd)
					.offset(
						x = -(16.dp + anchorSize.width.pxToDp()),
						y = anchorCenterY - 16.dp,
					),
				tint = tooltipBackgroundColor,
			)
		}

	}
}
