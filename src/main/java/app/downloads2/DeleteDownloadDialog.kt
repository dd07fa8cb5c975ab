/*
 * Defines a navigation destination that shows DeleteDownloadContent for a comma-separated list of
 * media ids read from its route argument. Confirming pops back with the filtered id list as the
 * result, encoded as a comma string, while cancelling only pops the back stack.
 */
package app.downloads2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation3.ArgRoute
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.WithResult

class DeleteDownloadDialog( route: String, arguments: List<NamedNavArgument>): ArgRoute( route, arguments), WithResult<List<String>?>, EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // A missing argument fails the composition. Blank pieces, as from "a,,b" or a trailing
        // comma, are dropped, leaving only "a" and "b".
        val mediaIds = arguments ?.getString( "arg_media_ids")
            ?.split( ",") ?: error( "arg_media_ids not found")
        val filteredIds = mediaIds.filter( String::isNotBlank)

        DeleteDownloadContent(
            remember( navController, filteredIds) {{
                navigateBackWithResult( navController, filteredIds, true)
            }},
            remember( navController) {{
                navController.popBackStack()
            }}
        )
    }

    /**
     * Blank input decodes to null, and encodeResult turns null into an empty string, so an empty
     * list also comes back as null.
     */
    override fun decodeResult( encoded: String): List<String>? =
        encoded.takeIf( String::isNotBlank) ?.split( ",")?.filter( String::isNotBlank)

    override fun encodeResult( decoded: List<String>?): String =
        decoded?.joinToString( ",") ?: ""

    // 无论传入什么，始终以 true 返回结果
    override fun navigateBackWithResult( navController: NavController, result: List<String>?, inclusive: Boolean) =
        super<WithResult>.navigateBackWithResult( navController, result, true)

    override fun getNavArguments() = listOf(
        navArgument( "arg_media_ids") {
            type = NavType.StringType
        }
    )

    companion object {
        // The ids travel as a path segment of this route template.
        val instance = DeleteDownloadDialog( "delete-download-dialog/{arg_media_ids}", emptyList())
    }
}
