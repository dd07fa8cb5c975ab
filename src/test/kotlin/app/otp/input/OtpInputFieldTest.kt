/*
 * Composes otpInputField inside a real ComponentActivity and checks, through the Compose semantics
 * tree, that each typed digit is laid out. Two recursive helpers flatten trees: one walks the
 * activity's Android views to find the single Compose root, and the other walks that root's
 * unmerged semantics nodes. The test idles the main looper before reading, so composition and
 * layout have run.
 */
package app.otp.input

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.ThemeProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The code input drawn with the underlined cell look (no screen of the app picks it yet). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpInputFieldTest {
    /**
     * Flattens the view tree depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Same depth-first flattening for semantics nodes, following each node's children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun underlinedCellsShowTheTypedDigits() {
        // Passed to otpInputField after the value 4; the test checks only the drawn digits, not
        // how these values shape them.
        val underlined = object : MeasurementSource() {
            override fun getStartTime() = Color.Red.value.toLong()
            override fun getEndTime() = Color.Blue.value.toLong()
            override fun getProgress() = 2f
            override fun getElapsedTime() = Color.Gray.value.toLong()
            override fun getRate() = 1f
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ThemeProvider.ThemeLocals(null) {
                otpInputField("12", Modifier, {}, 4, underlined, TextStyle(fontSize = 20.sp), true)
            }
        }
        // Robolectric runs queued main-thread work only when idled; without this, composition and
        // layout would not have happened when the tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // `single()` fails if the window holds no Compose root or more than one.
        val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().single()
        // The unmerged tree keeps each cell's text on its own node instead of combining them into
        // a parent.
        val digits = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "1" || t.text == "2" } }
        // Exactly two matching nodes with nonzero width and height means "1" and "2" each sit in a
        // laid-out cell; a single node holding "12" would not match the filter. On failure the
        // message lists the sizes found.
        assertTrue(digits.map { it.size }.toString(), digits.size == 2 && digits.all { it.size.width > 0 && it.size.height > 0 })
    }
}
