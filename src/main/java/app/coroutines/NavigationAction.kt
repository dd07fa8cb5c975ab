/*
 * Maps an integer selector to one navigation action, so a single callback type can stand for every
 * destination the listed view models and screens open. attach receives the NavController when
 * navigation should happen and runs the action chosen by the selector fixed at construction.
 * Nothing is stored between calls, so the same instance can be attached repeatedly.
 */
package app.coroutines

import androidx.navigation.NavController

import app.ui.dialog.PrayerAnnouncementPopup
import app.prayer.PrayerDetailsArgs
import app.prayer.PrayerDetailsDestination
import app.articles2.ArticlesScreen
import app.narrator.AudioPremiumPurchaseSuccessDestination
import app.narrator.PremiumAnnouncementDialog
import app.narrator.UnlockAudioListenModePopUp
import app.navigation3.NavControllerCallback
import routing.navigateSimple
import routing.navigateTyped
import highlights.IntroHighlightsRoute

import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.chats.rate.GallaNoViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.ui.profile.settings.SettingsViewModel

// One navigation callback shared by many screens; `kind` selects the destination.
class NavigationAction(private val kind: Int) : NavControllerCallback {
    /**
     * Selectors 0 through 28 each map to one action. Any other value, including negatives, opens
     * ArticlesScreen, so the dispatch itself never rejects a selector. Every branch yields Unit.
     */
    override fun attach(controller: NavController): Unit = when (kind) {
        0 -> SettingsViewModel.navigateToAccount(controller)
        1 -> SettingsViewModel.navigateToNotifications(controller)
        2 -> SettingsViewModel.navigateToSubscription(controller)
        3 -> SettingsViewModel.navigateToCancelFlow(controller)
        4 -> SettingsViewModel.navigateToSupport(controller)
        5 -> SettingsViewModel.navigateToPrivacyPolicy(controller)
        6 -> SettingsViewModel.navigateToTermsOfUse(controller)
        7 -> SettingsViewModel.navigateToScreenUser(controller)
        8 -> PaymentV2ViewModel.openTermsLink(controller)
        9 -> PaymentV2ViewModel.openSubscriptionLink(controller)
        10 -> LessonViewModel.navigateBack(controller)
        11 -> LessonViewModel.navigateToOtherDestination(controller)
        12 -> LessonViewModel.navigateToNarratorDestination(controller)
        // Selectors 13 to 16 and 28 call navigateSimple on a route object instead of a view-model
        // helper, passing only the controller.
        13 -> PremiumAnnouncementDialog.premiumAudioAnnouncement.navigateSimple(controller)
        14 -> IntroHighlightsRoute.route.navigateSimple(controller)
        15 -> AudioPremiumPurchaseSuccessDestination.premiumPurchaseSuccess.navigateSimple(controller)
        16 -> UnlockAudioListenModePopUp.navigateSimple(controller)
        17 -> PaymentV3ViewModel.openTerms(controller)
        18 -> PaymentV3ViewModel.openSubscriptionPage(controller)
        19 -> ChatViewModel.navigateToDestination(controller)
        20 -> PaymentV3ExpiredViewModel.openSubscriptionPage(controller)
        21 -> PaymentV3ExpiredViewModel.openTerms(controller)
        22 -> PrayerDetailsViewModel.handleDeleteNavigation(controller)
        23 -> PrayerDetailsViewModel.showTooltipNavigation(controller)
        24 -> GallaNoViewModel.popBackOnSubmit(controller)
        25 -> GallaNoViewModel.popBackOnDismiss(controller)
        26 -> PrayersListViewModel.openRequestScreen(controller)

        // The only branch that passes arguments: a PrayerDetailsArgs built from fixed values, with
        // the source label community_tab. Every use of selector 27 therefore opens the same
        // details entry.
        27 -> PrayerDetailsDestination.route.navigateTyped(
            controller,
            PrayerDetailsArgs(0, 5, null, "community_tab"),
        )

        28 -> PrayerAnnouncementPopup.navigateSimple(controller)
        else -> ArticlesScreen.navigateSimple(controller)
    }
}
