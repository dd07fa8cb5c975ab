package app.chats.delete_chat

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.navigation3.WithResult

class DeleteChatDialog(path: String) : StaticRoute(path), EntryContent, WithResult<Boolean> {

    /**
     * Any text other than "true" (ignoring case) decodes as false.
     */
    override fun decodeResult(result: String) = result.toBoolean()

    override fun encodeResult(result: Boolean) = result.toString()

    override fun sendResult(navController: NavController, result: Boolean, popBackStack: Boolean) {
        // The caller's popBackStack flag is ignored. Sending a result always pops this dialog.
        super<WithResult>.sendResult(navController, result, true)
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        DeleteChatDialog(
            onConfirm = {
                navController.navigateBackWithResult(true)
            },
            onDismiss = {
                navController.navigateBackWithResult(false)
            },
        )
    }

    companion object {
        /**
         * This single shared route is what callers navigate to and read the result from.
         */
        val DELETE_CHAT_DIALOG = DeleteChatDialog("delete-chat-dialog")
    }
}
