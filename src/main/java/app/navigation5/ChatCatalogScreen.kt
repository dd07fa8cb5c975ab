/*
 * Shows the Chat tab's catalog screen and connects it to ChatCatalogViewModel. ChatCatalogScreen
 * gets the view model, passes its navigation effects to the current NavController, asks once for
 * the message history and renders ChatCatalogContent from the collected uiState.
 * ChatCatalogContent only reads the state and sends each tap back as a CatalogContract event, so
 * the view model makes the loading and navigation decisions.
 */
package app.navigation5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.flow2.ViewModelBinder
import app.navigation3.LocalNavController
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import com.lanrilio.ui.chats.catalog.ChatCatalogViewModel
import content.ButtonContent
import widget.buttons.ButtonPrimary
import widget.buttons.TextItem

// The Kotlin form of ChatCatalogScreenKt.java (its body was the merged lambda ScreenLambda kind 12).

/**
 * Stateless body of the catalog screen: the chat picture and header, the invitation, and the
 * button that starts or continues the chat (a spinner while the history loads).
 */
@Composable
fun ChatCatalogContent(state: ChatCatalogState, onEvent: (CatalogContract) -> Unit) {
    // The theme's extra colours and typography are read once here and used by both texts below.
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    AppScaffold {
        // The Box centres the column vertically on the whole screen, and the column spans only the
        // width, less 16 dp on each side.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painterResource(R.drawable.img_chat), modifier = Modifier.size(200.dp), contentDescription = null)
                Text(
                    text = stringResource(R.string.chat_opened_header),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colors.foregroundPrimary,
                    style = typography.titleMedium,
                )
                // The order of the modifiers matters: the 16 dp top gap stays outside the rounded
                // background, and the 12/8 dp padding after it sits inside, around the text.
                Text(
                    text = stringResource(R.string.chat_screen_message),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .background(colors.backgroundSecondary, RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = colors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = typography.bodyLarge,
                )
                // Loading takes precedence, so a spinner shows even when a chat already exists.
                ButtonPrimary(
                    text = when {
                        state.isLoading -> ButtonContent.Loading
                        // hasChat only changes the label; the onClick below sends the same
                        // OpenChat event whether the chat is started or continued.
                        state.hasChat -> TextItem(stringResource(R.string.chat_screen_btn_continue))
                        else -> TextItem(stringResource(R.string.chat_screen_btn_start))
                    },
                    onClick = { onEvent(CatalogContract.OpenChat.INSTANCE) },
                    modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                )
            }
        }
    }
}

/** The Chat tab's chat hub, version A: loads the history once, then opens the chat on a tap. */
@Composable
fun ChatCatalogScreen() {
    // hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so it survives
    // recomposition and configuration changes.
    val model = hiltViewModel<ChatCatalogViewModel>()
    val navController = LocalNavController.current
    // Each effect the model emits is handled by attaching its destination to the NavController
    // that was current at composition.
    ViewModelBinder(model) { effect -> effect.destination.attach(navController) }
    // Keyed on Unit, this runs once when the screen enters composition and not on recomposition;
    // leaving and re-entering composition loads the history again.
    LaunchedEffect(Unit) { model.handleEvent(CatalogContract.LoadMessages.INSTANCE) }
    // collectAsState recomposes the content for each new uiState, and the method reference sends
    // every content event straight to handleEvent.
    ChatCatalogContent(model.uiState.collectAsState().value, model::handleEvent)
}
