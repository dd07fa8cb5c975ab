package com.lanrilio.ui.payment

import com.android.billingclient.api.PlayStoreStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.ShadowRive
import testutil.SignedInLaunch
import testutil.AppWindows

/**
 * The paywall as the app opens it: journey endpoints answer 403 without a subscription, so the Chapters tab (the
 * start tab) finds no Play purchase to restore and opens the variant that remote config picks (payment-v2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRive::class], instrumentedPackages = ["app.rive.runtime.kotlin.core"])
class PaywallStartTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aNewUsersStartOpensThePaywallWithTheBackendsOffer() {
        PlayStoreStandIn.reset()
        SignedInLaunch.signIn("ann@example.com", subscribed = false)

        SignedInLaunch.launch()

        // The backend's trial product, as Play details it, and the paywall's own actions.
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("annual 89.99 3trial (Lanrilio)", "Start free trial", "View other plans")))
    }
}
