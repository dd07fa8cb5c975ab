/*
 * Registers the pattern "<route>/{key}" with a single string argument under NAV_ARGS_KEY.
 * buildRoute places the encoded value after routeKey(), and argsFrom reads that string back and
 * decodes it with the same serializer. For example, the pattern lesson/{key} with args a is opened
 * at lesson/ followed by encode(a).
 */
package app.navigation3

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.lanrilio.core.navigation.NavArgumentsSerializer
import navargs.NAV_ARGS_KEY
import navargs.decodeArguments
import navargs.encodeArguments

/**
 * A destination with one typed argument [T]: it travels encoded by [serializer] under "args", as
 * the path segment after the route's name.
 */
open class TypedRoute<T>(
    route: String,
    val serializer: NavArgumentsSerializer<T>,
) : NavRoute("$route/{$NAV_ARGS_KEY}", listOf(navArgument(NAV_ARGS_KEY) { type = NavType.StringType })) {

    /** The address that opens this destination with [args]. */
    fun buildRoute(args: T): String = routeKey() + "/" + encodeArguments(args, serializer)

    // A null builder opens the address with plain navigate.
    fun navigate(navController: NavController, args: T, builder: (NavOptionsBuilder.() -> Unit)? = null) =
        navController.open(buildRoute(args), builder)

    // Same behaviour as navigate.
    fun navigateTyped(navController: NavController, args: T, builder: (NavOptionsBuilder.() -> Unit)? = null) =
        navigate(navController, args, builder)

    // Same behaviour as navigate.
    fun navigateWithEncodedArgs(navController: NavController, args: T, builder: (NavOptionsBuilder.() -> Unit)? = null) =
        navigate(navController, args, builder)

    // A missing bundle or key throws IllegalStateException; there is no default value.
    fun argsFrom(bundle: Bundle?): T = decodeArguments(
        bundle?.getString(NAV_ARGS_KEY) ?: throw IllegalStateException("arguments not found for key: $NAV_ARGS_KEY"),
        serializer,
    )

    // Same lookup for view models, which receive the navigation arguments through their
    // SavedStateHandle.
    fun argsFrom(savedStateHandle: SavedStateHandle): T = decodeArguments(
        savedStateHandle.get<String>(NAV_ARGS_KEY)
            ?: throw IllegalStateException("arguments not found for key: $NAV_ARGS_KEY"),
        serializer,
    )

    // Reads the entry's arguments and throws in the same way when they are missing.
    fun getArgs(entry: NavBackStackEntry): T = argsFrom(entry.arguments)
}
