/*
 * Signs in, launches the app, opens the Bible reader and checks that choosing Dark and then Light
 * in the reader settings does two things. It stores the ThemeMode in the preferences, and it
 * recolours the page's plain TextView with that theme's foregroundPrimary. The stored value and
 * the colour are both read through lambdas, so each assertion samples the state after the taps
 * before it have settled.
 */
package com.lanrilio.ui.reader_settings

import androidx.compose.ui.graphics.toArgb
import app.content.model.ThemeMode
import app.preferences.PreferencesWrapper
import app.theme.darkExtendedColors
import app.theme.lightExtendedColors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.SignedInLaunch

/** The theme half of the reader settings, chosen over the Bible reader opened from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ReaderSettingsThemeTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theThemeChosenInTheReaderSettingsIsKeptAndColoursThePage() {
        SignedInLaunch.signIn("lydia@example.com")
        val activity = SignedInLaunch.launch()
        SignedInLaunch.navigate(activity) { it.navigate("bible") }
        // Reads the stored theme afresh on each call: it builds a PreferencesWrapper over the
        // component's preferences, invokes it for a flow and blocks until the first value arrives.
        val stored = { runBlocking { PreferencesWrapper(SignedInLaunch.component.appPreferences2Provider.get())().first() } }
        // single() fails unless exactly one plain TextView is open across all windows, so the
        // Bible page must be the only one.
        val pageColour = { AppWindows.textViews().single().currentTextColor }
        // Before any choice is made, the page uses the light colours.
        assertEquals(lightExtendedColors.foregroundPrimary.toArgb(), pageColour())

        AppWindows.tap("Aa")
        AppWindows.tap("Dark")
        assertEquals(ThemeMode.DARK, stored())
        assertEquals(darkExtendedColors.foregroundPrimary.toArgb(), pageColour())

        AppWindows.tap("Light")
        assertEquals(ThemeMode.LIGHT, stored())
        assertEquals(lightExtendedColors.foregroundPrimary.toArgb(), pageColour())
    }
}
