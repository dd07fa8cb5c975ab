package onboarding.timepicker

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.text2.DuomoValuePicker
import app.theme.ThemeProvider
import app.ui.scroll.ValuePickerState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerDebugTest {
    @Test
    fun debug() {
        var st: ValuePickerState? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ThemeProvider.ThemeLocals(null) {
                val scope = rememberCoroutineScope(); val d = LocalDensity.current
                val s = remember { ValuePickerState((0..59).map { it.toString() }, 8, { it.toString() }, 2, 36.dp, d, scope).also { st = it } }
                DuomoValuePicker(s, Modifier.width(100.dp).height(180.dp), PaddingValues(horizontal = 20.dp), {}, Alignment.End)
            }
        }
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            println("DBG selected=" + st!!.selectedIndex.intValue)
        }
    }
}
