/*
 * Confirmation screen shown after a password change. The navigation entry blocks system back, so
 * the content's only way out is its primary button, which pops this entry off the back stack. The
 * content is a centered column. Two equal-weight spacers split the free space, one above the image
 * and title and one between the title and the button, which keeps the button at the bottom.
 */
package app.passwordui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

class ChangedPasswordScreen(route: String) : StaticRoute(route), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // System back does nothing on this screen
        BackHandler {}
        // Popping is the only exit, so the user returns to whatever entry lies below this one.
        ChangedPasswordContent(onFinished = { navController.popBackStack() })
    }

    companion object {
        @JvmField
        val INSTANCE = ChangedPasswordScreen("changed-password")
    }
}

@Composable
fun ChangedPasswordContent(onFinished: () -> Unit) {
    AppScaffold {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below have equal weights, so the image and title sit midway
            // between the top and the button.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.img_password_changed),
                contentDescription = "confirmed",
                modifier = Modifier.height(200.dp),
            )
            // The title is centered across the full width, using the extended theme color and
            // typography.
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
            // The button spans the width inside 16dp side and bottom insets and calls onFinished
            // when tapped.
            ButtonPrimary(
                text = ButtonLabel(R.string.changed_password_screen_btn),
                onClick = onFinished,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
            )
        }
    }
}
