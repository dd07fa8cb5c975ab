/*
 * Packs many unrelated one-argument callbacks into one function object. An integer fixed at
 * construction picks a branch, and that branch casts its untyped argument to the type it expects
 * and returns a value or Unit. Some branches transform state or map entries, and others configure
 * navigation arguments or pop-up options. Several fill a ComposeNavGraphBuilder with screens and
 * dialogs: each screen's transitions go into the builder's destinations before its composable is
 * added, with content built through screen(). Branch 23 creates a second instance with index 24 as
 * its pop-up configuration, so those two work as a pair.
 */
package app.onboarding.review

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.window.DialogProperties
import androidx.datastore.core.CorruptionException
import androidx.media3.exoplayer.offline.Download
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.passwordui.ChangedPasswordScreen
import androidx.datastore.preferences.core.emptyPreferences
import app.downloads2.DeleteDownloadDialog
import app.downloads2.DownloadsPlaybackScreen
import app.downloads2.DownloadsScreen
import app.nav.intro.IntroRoute
import android.util.Log
import app.ui.onboarding.JournalEmpty
import app.ui.onboarding.OnboardingActionBase
import app.ui.onboarding.OnboardingStateBase
import app.lesson.LessonScreen
import app.ui.common.Links
import java.util.AbstractMap.SimpleImmutableEntry
import app.journal.model.JournalEntry
import app.narrator.AudioPremiumPurchaseSuccessDestination
import app.narrator.ChangePlaybackSpeedDestination
import app.narrator.NarratorPickerDestination
import app.narrator.PremiumAnnouncementDialog
import app.narrator.UnlockAudioListenModeDialog
import app.navigation3.ComposeNavGraphBuilder
import navgraph.slideHorizontalTransitions
import navgraph.springFadeTransitions
import navigation.AlignedDialogContent
import app.navigation4.BottomNavigationScreen
import app.navigation4.MainNavGraph
import app.navigation4.NavScreenLambda
import app.onboarding4.OnBoardingScreen
import changepassword.ChangePasswordState
import app.auth.screens.ResetPasswordDestination
import app.ui.compose2.SignInDestination
import app.auth.signup.SignUpScreen
import app.support.SupportScreen
import welcome.BeginningDestination
import welcome.StartDestination

// Several small lambdas share this class; caseIndex selects which one runs.
class DispatchLambda(val caseIndex: Int) : (Any?) -> Any? {
    /** A destination's content: NavScreenLambda(route, index) drawn for the entry, from a composable lambda. */
    private fun screen(route: Any, index: Int): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry -> NavScreenLambda(route, index).invoke(this as Any?, entry as Any?) }

    /**
     * No branch checks its argument before casting, so an argument of the wrong type throws
     * ClassCastException; the caller must pair each caseIndex with the type its branch expects.
     * Branches that only act on their argument return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Integer negation, shared with branches 25 to 27: 7 gives -7 and -3 gives 3, while
        // Int.MIN_VALUE overflows back to itself.
        0 -> -(p1 as Int)
        // The visibility toggles of ChangePasswordViewModel: confirm, current and new password.
        1 -> (p1 as ChangePasswordState).run { copy(confirmPasswordVisible = !confirmPasswordVisible) }
        // Like the branch above, copy keeps every other field and flips only this flag, so two
        // calls restore the original value.
        2 -> (p1 as ChangePasswordState).run { copy(currentPasswordVisible = !currentPasswordVisible) }
        3 -> (p1 as ChangePasswordState).run { copy(newPasswordVisible = !newPasswordVisible) }
        // This is not a toggle: the error flag is cleared whatever its value was, so repeated
        // calls give the same state.
        4 -> (p1 as ChangePasswordState).copy(currentPasswordError = false)
        5 -> {
            // The entry is rebuilt around the key's text, and the entry's value is kept as is.
            val entry = p1 as Map.Entry<*, *>
            SimpleImmutableEntry(entry.key.toString(), entry.value)
        }
        6 -> {
            // Unlike branch 5, a key that is not a String makes the cast throw instead of being
            // converted, and a null key fails the cast as well.
            val entry = p1 as Map.Entry<*, *>
            // In this branch the keys are plain Strings, passed through as they are.
            SimpleImmutableEntry(entry.key as String, entry.value)
        }
        7 -> {
            // Any?.toString() accepts null and yields the text "null" rather than throwing.
            p1.toString()
        }
        8 -> {
            // This branch only casts, so the same String comes back, and a null or non-String
            // argument throws.
            p1 as String
        }
        9 -> {
            val download = p1 as Download
            // The request's custom data bytes become text through decodeToString, which reads them
            // as UTF-8 and replaces malformed sequences instead of throwing.
            val bytes = download.request.data
            bytes.decodeToString()
        }
        // Branches 10 to 14 behave the same way: they only check that the argument is an
        // OnboardingStateBase and return Unit, acting as no-op callbacks that still fail on a
        // wrong type.
        10 -> { p1 as OnboardingStateBase; Unit }
        11 -> { p1 as OnboardingStateBase; Unit }
        12 -> { p1 as OnboardingStateBase; Unit }
        13 -> { p1 as OnboardingStateBase; Unit }
        14 -> { p1 as OnboardingStateBase; Unit }
        15 -> {
            val entry = p1 as JournalEntry
            entry.id
        }
        16 -> {
            // The action is cast only for its type check, so every OnboardingActionBase maps to
            // the same JournalEmpty result.
            val state = p1 as OnboardingActionBase
            JournalEmpty
        }
        17 -> {
            val builder = p1 as NavArgumentBuilder
            // Sets up a navigation argument as a string that may be null.
            builder.type = NavType.StringType
            builder.nullable = true
            Unit
        }
        // Registration is left to MainNavGraph, and whatever registerDestinations returns becomes
        // this branch's result.
        18 -> MainNavGraph.registerDestinations(p1 as ComposeNavGraphBuilder)
        19 -> {
            val graph = p1 as ComposeNavGraphBuilder
            // Every destination below follows the same three steps: it builds slide transitions,
            // stores them in graph.destinations under its route, and then adds a composable with
            // the route's arguments and deep links.
            val intro = IntroRoute.introRoute
            val introTransitions = slideHorizontalTransitions()
            // Intro and the changed-password screen pass an empty argument list, while the other
            // screens take theirs from getNavArguments().
            val introArguments = emptyList<NamedNavArgument>()
            val destinations = graph.destinations
            destinations[intro.getRoute()] = introTransitions
            // The number given to screen() goes unchanged to NavScreenLambda together with the
            // route. Intro, onboarding, sign-in and sign-up all pass 0, and the later screens pass
            // 1 to 4.
            graph.composable(intro.getRoute(), introArguments, intro.deepLinks, content = screen(intro, 0))
            val onBoarding = OnBoardingScreen
            val onBoardingTransitions = slideHorizontalTransitions()
            val onBoardingArguments = onBoarding.getNavArguments()
            destinations[onBoarding.getRoute()] = onBoardingTransitions
            graph.composable(onBoarding.getRoute(), onBoardingArguments, onBoarding.deepLinks, content = screen(onBoarding, 0))
            val signIn = SignInDestination
            val signInTransitions = slideHorizontalTransitions()
            val signInArguments = signIn.getNavArguments()
            destinations[signIn.getRoute()] = signInTransitions
            graph.composable(signIn.getRoute(), signInArguments, signIn.deepLinks, content = screen(signIn, 0))
            val signUp = SignUpScreen.signUpDestination
            val signUpTransitions = slideHorizontalTransitions()
            val signUpArguments = signUp.getNavArguments()
            destinations[signUp.getRoute()] = signUpTransitions
            graph.composable(signUp.getRoute(), signUpArguments, signUp.deepLinks, content = screen(signUp, 0))
            val resetPassword = ResetPasswordDestination.instance
            val resetPasswordTransitions = slideHorizontalTransitions()
            val resetPasswordArguments = resetPassword.getNavArguments()
            destinations[resetPassword.getRoute()] = resetPasswordTransitions
            graph.composable(resetPassword.getRoute(), resetPasswordArguments, resetPassword.deepLinks, content = screen(resetPassword, 1))
            val links = Links.destination
            val linksTransitions = slideHorizontalTransitions()
            val linksArguments = links.getNavArguments()
            destinations[links.getRoute()] = linksTransitions
            graph.composable(links.getRoute(), linksArguments, links.deepLinks, content = screen(links, 2))
            val support = SupportScreen
            val supportTransitions = slideHorizontalTransitions()
            val supportArguments = support.getNavArguments()
            destinations[support.getRoute()] = supportTransitions
            graph.composable(support.getRoute(), supportArguments, support.deepLinks, content = screen(support, 3))
            val changedPassword = ChangedPasswordScreen.INSTANCE
            val changedPasswordTransitions = slideHorizontalTransitions()
            val changedPasswordArguments = emptyList<NamedNavArgument>()
            destinations[changedPassword.getRoute()] = changedPasswordTransitions
            graph.composable(changedPassword.getRoute(), changedPasswordArguments, changedPassword.deepLinks, content = screen(changedPassword, 4))
            Unit
        }
        20 -> {
            val graph = p1 as ComposeNavGraphBuilder
            // The lesson and purchase-success screens use the same store-then-compose steps as
            // branch 19, and their screen() numbers continue at 5 and 6.
            val lesson = LessonScreen.LESSON
            val lessonTransitions = slideHorizontalTransitions()
            val lessonArguments = lesson.getNavArguments()
            graph.destinations[lesson.getRoute()] = lessonTransitions
            graph.composable(lesson.getRoute(), lessonArguments, lesson.deepLinks, content = screen(lesson, 5))
            val purchaseSuccess = AudioPremiumPurchaseSuccessDestination
            val purchaseSuccessTransitions = slideHorizontalTransitions()
            val purchaseSuccessArguments = emptyList<NamedNavArgument>()
            graph.destinations[purchaseSuccess.getRoute()] = purchaseSuccessTransitions
            graph.composable(purchaseSuccess.getRoute(), purchaseSuccessArguments, purchaseSuccess.deepLinks, content = screen(purchaseSuccess, 6))
            val playbackSpeed = ChangePlaybackSpeedDestination
            // Dialogs are added with graph.dialog and are never written into graph.destinations,
            // so no transitions are recorded for them. Each one gets DialogProperties(true, true,
            // false), whose first two flags are dismissOnBackPress and dismissOnClickOutside.
            val companion = Alignment.Companion
            // Four of these dialogs sit at BottomCenter, and only the delete-download dialog
            // further down uses Center.
            val playbackSpeedAlignment = companion.BottomCenter
            val playbackSpeedProperties = DialogProperties(true, true, false)
            val playbackSpeedArguments = emptyList<NamedNavArgument>()
            // AlignedDialogContent receives the destination, its alignment and a number that it
            // takes as given.
            graph.dialog(playbackSpeed.getRoute(), playbackSpeedArguments, playbackSpeed.deepLinks, playbackSpeedProperties, AlignedDialogContent(playbackSpeed, playbackSpeedAlignment, 24))
            val unlockPopUp = UnlockAudioListenModeDialog.instance
            val unlockAlignment = companion.BottomCenter
            val unlockProperties = DialogProperties(true, true, false)
            val unlockArguments = emptyList<NamedNavArgument>()
            graph.dialog(unlockPopUp.getRoute(), unlockArguments, unlockPopUp.deepLinks, unlockProperties, AlignedDialogContent(unlockPopUp, unlockAlignment, 25))
            val narratorPicker = NarratorPickerDestination
            val narratorAlignment = companion.BottomCenter
            val narratorProperties = DialogProperties(true, true, false)
            val narratorArguments = narratorPicker.getNavArguments()
            graph.dialog(narratorPicker.getRoute(), narratorArguments, narratorPicker.deepLinks, narratorProperties, AlignedDialogContent(narratorPicker, narratorAlignment, 26))
            val announcement = PremiumAnnouncementDialog.premiumAudioAnnouncement
            val announcementAlignment = companion.BottomCenter
            val announcementProperties = DialogProperties(true, true, false)
            val announcementArguments = emptyList<NamedNavArgument>()
            graph.dialog(announcement.getRoute(), announcementArguments, announcement.deepLinks, announcementProperties, AlignedDialogContent(announcement, announcementAlignment, 27))
            val deleteDownload = DeleteDownloadDialog.instance
            val deleteAlignment = companion.Center
            val deleteProperties = DialogProperties(true, true, false)
            val deleteArguments = deleteDownload.getNavArguments()
            graph.dialog(deleteDownload.getRoute(), deleteArguments, deleteDownload.deepLinks, deleteProperties, AlignedDialogContent(deleteDownload, deleteAlignment, 23))
            Unit
        }
        21 -> {
            val graph = p1 as ComposeNavGraphBuilder
            // Downloads and its playback screen use slide transitions, with screen() numbers 7 and
            // 8.
            val downloads = DownloadsScreen
            val downloadsTransitions = slideHorizontalTransitions()
            val downloadsArguments = emptyList<NamedNavArgument>()
            graph.destinations[downloads.getRoute()] = downloadsTransitions
            graph.composable(downloads.getRoute(), downloadsArguments, downloads.deepLinks, content = screen(downloads, 7))
            val playback = DownloadsPlaybackScreen
            val playbackTransitions = slideHorizontalTransitions()
            val playbackArguments = playback.getNavArguments()
            graph.destinations[playback.getRoute()] = playbackTransitions
            graph.composable(playback.getRoute(), playbackArguments, playback.deepLinks, content = screen(playback, 8))
            // The delete-download, narrator-picker and playback-speed dialogs are also registered
            // in branch 20 with the same routes and properties. Here they carry the numbers 28, 1
            // and 0 instead of 23, 26 and 24.
            val deleteDownload = DeleteDownloadDialog.instance
            val companion = Alignment.Companion
            val deleteAlignment = companion.Center
            val deleteProperties = DialogProperties(true, true, false)
            val deleteArguments = deleteDownload.getNavArguments()
            graph.dialog(deleteDownload.getRoute(), deleteArguments, deleteDownload.deepLinks, deleteProperties, AlignedDialogContent(deleteDownload, deleteAlignment, 28))
            val narratorPicker = NarratorPickerDestination
            val narratorAlignment = companion.BottomCenter
            val narratorProperties = DialogProperties(true, true, false)
            val narratorArguments = narratorPicker.getNavArguments()
            graph.dialog(narratorPicker.getRoute(), narratorArguments, narratorPicker.deepLinks, narratorProperties, AlignedDialogContent(narratorPicker, narratorAlignment, 1))
            val playbackSpeed = ChangePlaybackSpeedDestination
            val playbackSpeedAlignment = companion.BottomCenter
            val playbackSpeedProperties = DialogProperties(true, true, false)
            val playbackSpeedArguments = emptyList<NamedNavArgument>()
            graph.dialog(playbackSpeed.getRoute(), playbackSpeedArguments, playbackSpeed.deepLinks, playbackSpeedProperties, AlignedDialogContent(playbackSpeed, playbackSpeedAlignment, 0))
            Unit
        }
        22 -> {
            val graph = p1 as ComposeNavGraphBuilder
            val start = StartDestination
            // Both screens in this graph use springFadeTransitions instead of the slide
            // transitions of the other branches, with screen() numbers 9 and 10.
            val startTransitions = springFadeTransitions()
            val startArguments = start.getNavArguments()
            graph.destinations[start.getRoute()] = startTransitions
            graph.composable(start.getRoute(), startArguments, start.deepLinks, content = screen(start, 9))
            val beginning = BeginningDestination
            val beginningTransitions = springFadeTransitions()
            val beginningArguments = beginning.getNavArguments()
            graph.destinations[beginning.getRoute()] = beginningTransitions
            graph.composable(beginning.getRoute(), beginningArguments, beginning.deepLinks, content = screen(beginning, 10))
            Unit
        }
        23 -> {
            val options = p1 as NavOptionsBuilder
            // Pops back to the bottom-navigation route, using a second DispatchLambda whose branch
            // 24 sets inclusive. The unchecked cast holds at runtime because DispatchLambda is
            // already a one-argument function, and its returned Unit is ignored.
            @Suppress("UNCHECKED_CAST")
            options.popUpTo(
                BottomNavigationScreen.getRoute(),
                DispatchLambda(24) as (PopUpToBuilder) -> Unit
            )
            Unit
        }
        24 -> {
            val popUpTo = p1 as PopUpToBuilder
            // With inclusive set, the BottomNavigationScreen entry itself is popped as well, not
            // only the entries above it.
            popUpTo.inclusive = true
            Unit
        }
        // Same negation as branch 0.
        25 -> -(p1 as Int)
        26 -> -(p1 as Int)
        27 -> -(p1 as Int)
        28 -> {
            // Passing e as the third argument puts the exception's stack trace in the log entry.
            val e = p1 as CorruptionException
            // When the session configs cannot be read, the exception is logged with its tag and
            // empty preferences are returned in place of the unreadable data.
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", e)
            emptyPreferences()
        }
        else -> {
            // Any caseIndex not listed above ends here, including negative ones: always true.
            true
        }
    }
}
