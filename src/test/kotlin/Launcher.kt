import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.lanrilio.ui.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testutil.BackendStandIn
import testutil.ScreenReader

/**
 * The start command (README): starts the backend stand-in, launches MainActivity with the manifest's
 * Application and its launcher intent under Robolectric, then prints the texts of the first screen and
 * writes target/start-screen.png. Run with `mvn -o -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        BackendStandIn().use {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            ShadowChoreographer.setPaused(true)
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            ScreenReader.settle()
            val activity = controller.get()
            println("---- the screen shows:")
            ScreenReader.texts(activity).forEach { println(it) }
            val png = File("target/start-screen.png")
            println(if (ScreenReader.screenshot(activity, png)) "---- screenshot: ${png.absolutePath}" else "---- no screenshot")
            controller.pause().stop().destroy()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
