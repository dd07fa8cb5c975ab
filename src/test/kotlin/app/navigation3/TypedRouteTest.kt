/*
 * Checks that TypedRoute puts its serialized arguments into the route under an "args" placeholder
 * and reads them back from a SavedStateHandle.
 */
package app.navigation3

import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.navigation.KotlinSerializer
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TypedRouteTest {

    @Serializable
    data class Args(val id: String, val tags: List<String>, val page: Int?)

    private val route = TypedRoute("article", KotlinSerializer(Args.serializer()))

    @Test
    fun argsRoundTripUnderArgsKey() {
        /**
         * The id holds path and query characters, and the tags hold non-ASCII text and a space.
         * The round trip therefore only passes if encoding keeps these intact; the null page
         * checks nullable fields too.
         */
        val args = Args("a/b?c=d&e", listOf("ü", "x y"), null)
        val address = route.buildRoute(args)
        assertEquals("article/{args}", route.route)
        /**
         * Removing the prefix leaves the encoded value that navigation would store under the
         * "args" key.
         */
        val encoded = address.removePrefix("article/")
        assertEquals(args, route.argsFrom(SavedStateHandle(mapOf("args" to encoded))))
    }

    @Test
    fun missingArgsThrows() {
        // With no "args" entry, `argsFrom` throws IllegalStateException instead of returning a
        // default.
        assertThrows(IllegalStateException::class.java) { route.argsFrom(SavedStateHandle()) }
    }
}
