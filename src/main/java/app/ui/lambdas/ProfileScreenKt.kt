/*
 * Builds a scrolling profile screen from a ProfileUiState and reports each tap to the caller's
 * onEvent callback. It shows a title, then a row with the user's name and e-mail that sends
 * ChangeFullName, then rows that each send one fixed ProfileEvent. Three of those rows appear only
 * when the state's flags allow them. ProfileItem turns a string resource into a SettingsItem.
 * SettingsItem draws an optional leading icon, a title with an optional subtitle, and a trailing
 * arrow.
 */
package app.ui.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.experiments.PremiumListeningAccess
import app.flow2.TextStyleMapper
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import profilecontract.ProfileEvent
import profilecontract.ProfileUiState

/**
 * The profile tab (its body, a merged lambda of the release build, is missing from the tree): the
 * user's name and e-mail, then one row per entry; each row hands its event to the view model.
 */
@Composable
fun ProfileContent(
  state: ProfileUiState,
  onEvent: (ProfileEvent) -> Unit
) {
  AppScaffold {
    // Up to twelve rows can appear (the name row, three conditional rows and eight fixed ones), so
    // the column scrolls when they are taller than the screen.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
      Text(
        text = stringResource(R.string.profile_screen_title),
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        style = MaterialTheme.typography.extendedTypography.titleMedium
      )
      // The name row passes no painter, so its text starts without extra padding; the e-mail is
      // drawn as a second, smaller line under the name.
      SettingsItem(
        title = state.fullName,
        subtitle = state.email,
        modifier = Modifier.clickable { onEvent(ProfileEvent.ChangeFullName) }
      )
      // The set-password row shows only while isGeneratedPassword is true.
      if (state.isGeneratedPassword) {
        ProfileItem(R.string.profile_screen_set_password_item, ProfileEvent.SetPassword, onEvent)
      }
      if (state.isManageSubscriptionVisible) {
        ProfileItem(R.string.profile_screen_membership_item, ProfileEvent.ManageSubscription, onEvent)
      }
      // Downloads shows only when access equals GRANTED; any other value hides the row.
      if (state.premiumListeningAccess == PremiumListeningAccess.GRANTED) {
        ProfileItem(R.string.profile_screen_downloads_item, ProfileEvent.Downloads, onEvent)
      }
      // The remaining eight rows are always shown, in this fixed order.
      ProfileItem(R.string.profile_screen_highlights_item, ProfileEvent.Highlights, onEvent)
      ProfileItem(R.string.settings_screen_title, ProfileEvent.Settings, onEvent)
      ProfileItem(R.string.profile_screen_faq_item, ProfileEvent.Faq, onEvent)
      ProfileItem(R.string.profile_screen_help_item, ProfileEvent.Help, onEvent)
      ProfileItem(R.string.support_screen_title, ProfileEvent.Support, onEvent)
      ProfileItem(R.string.quick_action_feedback, ProfileEvent.Feedback, onEvent)
      ProfileItem(R.string.privacy_policy, ProfileEvent.Privacy, onEvent)
      ProfileItem(R.string.terms_and_conditions, ProfileEvent.Terms, onEvent)
    }
  }
}

/**
 * Resolves the resource id during composition and gives SettingsItem a clickable modifier that
 * sends the given event; it passes no icon and no subtitle.
 */
@Composable
private fun ProfileItem(title: Int, event: ProfileEvent, onEvent: (ProfileEvent) -> Unit) =
  SettingsItem(title = stringResource(title), modifier = Modifier.clickable { onEvent(event) })

/**
 * The caller must pass a modifier, since this is where rows get their click handling.
 */
@Composable
fun SettingsItem(
  title: String,
  painter: Painter? = null,
  contentDescription: String = "",
  modifier: Modifier,
  subtitle: String? = null,
  enabled: Boolean = true
) {
  // The caller's modifier comes before heightIn and padding, so a clickable in it covers the
  // padded area too; heightIn sets a minimum height of 46dp, not a fixed one.
  Row(
    modifier = modifier
      .heightIn(46.dp)
      .padding(
        horizontal = 16.dp,
        vertical = 12.dp
      ),
    verticalAlignment = Alignment.CenterVertically
  ) {
    if (painter != null) {
      Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = MaterialTheme.colorScheme.extendedColors.foregroundSecondary
      )
    }
    // weight(1f) takes the width left over, which keeps the arrow at the far end; the 16dp start
    // gap is added only when an icon sits before the text.
    Column(
      modifier = Modifier
        .padding(
          start = if (painter != null) {
            16.dp
          } else {
            0.dp
          },
          end = 16.dp
        )
        .weight(1f),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start
    ) {
      // maxLines = 1 keeps a long title to one line, so every row keeps the same layout.
      Text(
        text = title,
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        maxLines = 1,
        style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.titleXXSmall)
      )
      // With a null subtitle the row has just one line of text.
      if (subtitle != null) {
        Text(
          modifier = Modifier.padding(top = 4.dp),
          text = subtitle,
          color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
          maxLines = 1,
          style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption)
        )
      }
    }
    // Every row ends with this arrow, whether or not it has an icon or a subtitle.
    Icon(
      painter = painterResource(id = R.drawable.ic_arrow_next),
      contentDescription = "chevron right",
      tint = MaterialTheme.colorScheme.extendedColors.foregroundSecondary
    )
  }
}
