/*
 * Shows a scrollable list of plan modules as tappable cards under a heading, followed by a
 * bordered footer note, and wraps that list in a scaffold whose top bar closes the screen.
 * ChangePlanContentContainer builds the top bar and passes its four arguments unchanged to
 * ChangePlanContent. Each card's border colour follows module.isSelected, while its checkmark or
 * spinner follows equality with selected and the enabled flag. A tap sends haptic feedback and
 * then calls onModuleClick, but only while enabled is true.
 */
package changeplan

import android.view.HapticFeedbackConstants
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.account.AccountTopBar
import com.lanrilio.R
import journey.model.JourneyModule
import app.navigation3.LocalNavController
import app.flow2.toTextStyle
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold

/**
 * The selected parameter is matched against each option with ==, so JourneyModule equality decides
 * which card gets an indicator. The enabled flag both gates taps and switches that card's
 * indicator to a spinner.
 */
@Composable
public fun ChangePlanContent(
  options: List<JourneyModule>,
  selected: JourneyModule?,
  enabled: Boolean,
  onModuleClick: (JourneyModule) -> Unit,
) {
  // The view is captured here so the click lambda can trigger haptic feedback on it.
  val view = LocalView.current
  val colors = MaterialTheme.colorScheme.extendedColors
  val typography = MaterialTheme.typography.extendedTypography
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(colors.backgroundPrimary)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      stringResource(R.string.journey_bottom_sheet_heading),
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp)
        .fillMaxWidth(),
      color = colors.foregroundPrimary,
      style = typography.titleSmall,
    )

    // One card is emitted per option, in list order; each card's colour animation state is kept by
    // its position in this loop.
    for (module in options) {
      // When isSelected is false, the border gets the same colour as the card background, so the
      // border blends in instead of disappearing and changing the layout.
      val targetColor =
        if (module.isSelected) colors.staticBrand else colors.backgroundSecondary
      // The spring animation eases the border between the two colours when isSelected flips.
      val color by animateColorAsState(
        targetColor,
        spring(),
      )
      // Background and border are drawn before the clip, and clickable comes after it, so the
      // ripple stays inside the 12dp corners. The last padding is inside the clickable area, so
      // the whole card remains the touch target.
      Row(
        modifier = Modifier
          .padding(top = 12.dp)
          .padding(horizontal = 16.dp)
          .fillMaxWidth()
          .heightIn(min = 66.dp)
          .background(colors.backgroundSecondary, RoundedCornerShape(12.dp))
          .border(2.dp, color, RoundedCornerShape(12.dp))
          .clip(RoundedCornerShape(12.dp))
          .clickable(
            onClick = {
              // Clicks are ignored while the plan cannot be changed.
              if (enabled) {
                // The haptic pulse runs before the callback, so feedback comes even if the
                // callback is slow.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onModuleClick(module)
              }
            },
          )
          .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The weight takes all the width left over, which keeps the 16dp indicator box pinned to
        // the trailing edge.
        Column(
          Modifier.weight(1f),
        ) {
          Text(
            module.title,
            color = colors.foregroundPrimary,
            style = typography.titleMedium,
          )
          Text(
            module.description,
            color = colors.foregroundTertiary,
            modifier = Modifier.padding(top = 4.dp),
            style = typography.bodyMedium.toTextStyle(),
          )
        }
        // The fixed 16dp box keeps the text width steady as the indicator swaps or disappears.
        Box(Modifier.size(16.dp), contentAlignment = Alignment.Center) {
          // The spinner shows on the card equal to selected while enabled is false.
          // Otherwise the checkmark shows only on the card equal to selected, which is a separate
          // check from isSelected.
          Crossfade(
            targetState = !enabled && module == selected,
          ) {
            // For example, with enabled false and module equal to selected, the spinner shows;
            // with enabled true, that same card shows the checkmark; any other card shows nothing.
            if (it) {
              CircularProgressIndicator(
                modifier = Modifier.size(12.dp),
                color = colors.foregroundPrimary,
                strokeWidth = 1.5.dp,
              )
            } else if (module == selected) {
              Icon(
                painterResource(R.drawable.ic_checkmark),
                modifier = Modifier.size(12.dp),
                contentDescription = null,
                tint = colors.foregroundPrimary,
              )
            }
          }
        }
      }
    }

    // The first padding acts as an outer margin and the second sits inside the 1dp border.
    Modifier
      .padding(16.dp)
      .fillMaxWidth()
      .border(1.dp, colors.strokePrimary, RoundedCornerShape(12.dp))
      .padding(horizontal = 16.dp, vertical = 12.dp)
      .let { modifier ->
        Box(modifier, contentAlignment = Alignment.Center) {
          Text(
            stringResource(R.string.journey_bottom_sheet_next_description),
            color = colors.foregroundSecondary,
            style = typography.titleXXSmall.toTextStyle(),
            textAlign = TextAlign.Center,
          )
        }
      }
  }
}

/**
 * Puts the plan list under an app scaffold whose top bar carries a close icon.
 */
@Composable
public fun ChangePlanContentContainer(
  options: List<JourneyModule>,
  selected: JourneyModule?,
  enabled: Boolean,
  onModuleClick: (JourneyModule) -> Unit,
) {
  val navController = LocalNavController.current

  AppScaffold(
    topBar = {
      AccountTopBar(
        title = stringResource(R.string.payment_summary_heading),
        Icons.Outlined.Close,
        onClick = {
          navController.popBackStack()
        },
      )
    },
  ) {
    ChangePlanContent(
      options,
      selected,
      enabled,
      onModuleClick,
    )
  }
}
