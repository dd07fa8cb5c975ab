/*
 * Checks isDarkTheme: LIGHT and DARK win over the device setting, SYSTEM follows the device, and a
 * null mode on a light device gives light.
 */
package app.theme

import app.content.model.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test

class ThemeModeTest {
    @Test
    fun chosenModeWinsAndSystemFollowsTheDevice() {
        assertEquals(false, isDarkTheme(ThemeMode.LIGHT, systemInDark = true))
        assertEquals(true, isDarkTheme(ThemeMode.DARK, systemInDark = false))
        assertEquals(true, isDarkTheme(ThemeMode.SYSTEM, systemInDark = true))
        assertEquals(false, isDarkTheme(null, systemInDark = false))
    }
}
