package testutil

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Reads what a launched activity's Compose screen shows, through Compose's public semantics API. */
object ScreenReader {
    /** Lets the main looper run (coroutines, navigation, recomposition) for [millis]. */
    fun idle(millis: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets [seconds] pass in real time too, so that work on background threads (network, disk) ends. */
    fun settle(seconds: Int = 3) = repeat(seconds * 10) { Thread.sleep(100); idle(100) }

    /** Every text on the screen, in drawing order. */
    fun texts(activity: Activity): List<String> =
        roots(activity.window.decorView).flatMap { root -> nodes(root.semanticsOwner.rootSemanticsNode) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Draws the window to [file] as a PNG (where Robolectric's native graphics run); false when it cannot. */
    fun screenshot(activity: Activity, file: File): Boolean = runCatching {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.onFailure { println("no screenshot: $it") }.getOrDefault(false)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
