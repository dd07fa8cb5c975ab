/*
 * Checks that a WithResult route returns its result to the previous back stack entry and that
 * ResultObserver hands it over only once. A real NavHostController is built with a two-destination
 * Compose graph, and the confirm screen is opened on top of the list screen. The confirm screen is
 * then popped with a result, and an observer is run twice against the list entry.
 */
package app.navigation3

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WithResultTest {

    /**
     * Encodes the Boolean result as its string form and parses it back with `toBoolean`.
     */
    private object Confirm : StaticRoute("confirm"), WithResult<Boolean> {
        override fun encodeResult(result: Boolean) = result.toString()
        override fun decodeResult(serialized: String) = serialized.toBoolean()
    }

    @Test
    fun resultGoesBackToThePreviousEntryAndIsDeliveredOnce() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>())
        // The controller needs a ViewModelStore and a ComposeNavigator before a Compose graph can
        // be set on it.
        navController.setViewModelStore(ViewModelStore())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = ComposeNavGraphBuilder(navController.navigatorProvider, "list", null).apply {
            composable("list") {}
            composable(Confirm.route) {}
        }.build()
        navController.navigate(Confirm.route)

        // With `pop = true` the confirm entry is removed, so the list entry becomes current.
        Confirm.navigateBackWithResult(navController, true, pop = true)

        val list = navController.currentBackStackEntry!!
        assertEquals("list", list.destination.route)
        val received = mutableListOf<Boolean>()
        // The key is the confirm route followed by "__result", the key this test expects the
        // result to be stored under.
        val observer = ResultObserver("confirm__result", { r: Boolean -> received += r }, Confirm)
        // The second call delivers nothing, so the result is removed once it is received.
        observer(list)
        observer(list)
        assertEquals(listOf(true), received)
    }
}
