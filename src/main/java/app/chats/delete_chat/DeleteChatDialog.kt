/*
 * Defines the navigation route for the delete-chat confirmation dialog, which sends a Boolean back
 * to the previous screen: true on confirm and false on dismiss. The value travels as a string
 * through encodeResult and decodeResult.
 */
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
     * Any string other than "true", in any letter case, decodes to false.
     */
    override fun decodeResult(result: String) = result.toBoolean()

    override fun encodeResult(result: Boolean) = result.toString()

    override fun navigateBackWithResult(navController: NavController, result: Boolean, pop: Boolean) {
        // The caller's pop flag is ignored. Sending a result always pops this dialog.
        super<WithResult>.navigateBackWithResult(navController, result, true)
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        DeleteChatDialog(
            onConfirm = {
                navigateBackWithResult(navController, true, true)
            },
            onDismiss = {
                navigateBackWithResult(navController, false, true)
            },
        )
    }

    companion object {
        /**
         * Shared route instance whose path is "delete-chat-dialog".
         */
        val DELETE_CHAT_DIALOG = DeleteChatDialog("delete-chat-dialog")
    }
}
