/*
 * Registers the prayer request form at a static route and draws it from BrideTorViewModel's state.
 * The screen keeps no state: the field shows state.content and sends each change as
 * OnContentChanged, and the button sends OnSubmitRequest. The view model's effects either navigate
 * through the navigator they carry or pass a toast config to FeedbackStore. The top bar has no
 * back button; its close action pops the back stack directly, without telling the view model.
 */
package app.bridetor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.composition.lambdas.DefaultTopBar
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.widget.input.CustomInputField
import com.lanrilio.R
import com.lanrilio.ui.prayer_request.request.BrideTorViewModel
import feedback.FeedbackStore
import widget.buttons.ButtonPrimary

/** The form where the user writes a prayer request (BrideTorViewModel). */
object BrideTorRequestRoute : StaticRoute("prayer-request-form"), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // The view model comes from the default view model store owner, so it outlives
        // recompositions of this screen.
        val viewModel = hiltViewModel<BrideTorViewModel>()
        val state by viewModel.uiState.collectAsState()
        // NavigateTo attaches its own navigator to this nav controller, and ShowToast hands its
        // config to FeedbackStore as the current feedback state.
        ViewModelBinder(viewModel) { effect ->
            when (effect) {
                is BrideTorEffect.NavigateTo -> effect.navigator.attach(navController)
                is BrideTorEffect.ShowToast -> FeedbackStore.setCurrentState(effect.config)
            }
        }
        // showBackButton is false, so the close icon among the actions is the only way out, apart
        // from the system back key.
        AppScaffold(
            topBar = {
                DefaultTopBar(showBackButton = false, actions = {
                    IconButton(onClick = { navController.popBackStack() }) { Icon(painterResource(R.drawable.ic_close), contentDescription = "close") }
                })
            },
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The title reuses the main screen's request-prayer button text.
                Text(
                    text = stringResource(R.string.button_main_request_prayer),
                    style = MaterialTheme.typography.extendedTypography.titleMedium,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                )
                // minLines of 5 gives a multi-line box; each edit sends the whole new text, so the
                // shown text follows the view model's state.
                CustomInputField(
                    value = state.content,
                    onValueChange = { viewModel.handleEvent(OnContentChanged(it)) },
                    minLines = 5,
                    label = { Text(stringResource(R.string.prayer_request_form_hint)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                // The community guidelines text is plain text with no action, placed between the
                // field and the button.
                Text(
                    text = stringResource(R.string.community_guidelines_text),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                )
                // The button is off while state.isSending is true, so a request in flight cannot
                // be submitted again.
                ButtonPrimary(
                    text = ButtonLabel(R.string.request),
                    onClick = { viewModel.handleEvent(OnSubmitRequest) },
                    enabled = !state.isSending,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
