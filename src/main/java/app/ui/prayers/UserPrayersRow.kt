/*
 * Shows the first four users' avatars side by side, overlapping through a negative 8 dp spacing,
 * and draws nothing at all for an empty list.
 */
package app.ui.prayers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.model.BrideTorUser
import app.widget.UserAvatar

@Composable
fun UserPrayersRow(
    data: List<BrideTorUser>,
    modifier: Modifier = Modifier
) {
    if (data.isEmpty()) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(-8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Users after the fourth are left out and no count of them is shown.
        data.take(4).forEach {
            UserAvatar(
                imageUrl = it.avatarUrl,
                initials = it.initials(),
            )
        }
    }
}
