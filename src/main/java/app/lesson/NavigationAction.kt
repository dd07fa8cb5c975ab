/*
 * Performs one of six navigations on a NavController, chosen by kind, using first and second cast
 * to the types that branch expects. Some branches hand off to view-model helpers. Others pick a
 * destination themselves: the narrator picker with a preselected narrator, the onboarding welcome
 * flow, or a choice between set-name, start and journey screens. A mismatched type throws
 * ClassCastException when attach runs.
 */
package app.lesson

import androidx.navigation.NavController
import com.lanrilio.ui.explore.ExploreViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.profile.downloads.playback.DownloadsPlaybackViewModel
import app.ui.badge.BadgeAction
import app.navigation4.BottomNavigationScreen
import lessonnav.LessonTarget
import app.narrator.NarratorPickerArgs
import app.narrator.NarratorPickerDestination
import app.content.model.Narrator
import app.navigation3.NavControllerCallback
import app.format.FormatAction
import app.onboarding4.OnBoardingArgs
import app.onboarding4.OnBoardingScreen
import onboarding.OnboardingWelcome
import onboarding.OnboardingWelcomeType
import app.setname.SetNameScreen
import welcome.StartDestination

class NavigationAction(
	val first: Any?,
	val second: Any?,
	val kind: Int,
) : NavControllerCallback {

	override fun attach(controller: NavController) {
		when (kind) {
			0 -> {
				LessonViewModel.openTarget(
					first as LessonViewModel,
					second as LessonTarget,
					controller,
				)
			}
			1 -> {
				// Linear search for the first narrator whose name equals second. With no match,
				// for example a name absent from the list, the list's first narrator is
				// preselected. An empty list makes first() throw NoSuchElementException.
				val list = first as List<Narrator>
				val list2 = second as String
				var found: Narrator? = null
				for (item in list) {
					if (item.name == list2) {
						found = item
						break
					}
				}
				// Falls back to the first narrator when none matches
				NarratorPickerDestination.narratorPicker.navigateTyped(
					controller,
					NarratorPickerArgs(
						list,
						found ?: list.first(),
					),
				)
			}
			2 -> {
				ExploreViewModel.openBadge(
					first as List<*>,
					second as BadgeAction,
					controller,
				)
			}
			3 -> {
				// The order of the checks matters: an empty name always leads to SetNameScreen
				// even when a welcome type is set, and a non-empty name with a type opens
				// StartDestination. Only a non-empty name with a null type goes to the journey
				// tab.
				val string = first as String
				val type = second as OnboardingWelcomeType?
				if (string.length == 0) {
					SetNameScreen.ROUTE.navigate(
						controller,
						FormatAction(20),
					)
				} else if (type != null) {
					StartDestination.navigate(
						controller,
						type,
						FormatAction(21),
					)
				} else {
					val bottomNavigationScreen = BottomNavigationScreen
					BottomNavigationScreen.navigateToJourney(
						bottomNavigationScreen,
						controller,
						FormatAction(22),
					)
				}
			}
			4 -> {
				val welcome = first as OnboardingWelcome
				// second is cast to List<String> without checking its elements.
				OnBoardingScreen.navigateTyped(
					controller,
					OnBoardingArgs(
						welcome,
						second as List<String>,
					),
				)
			}
			else -> {
				// Any kind other than 0 to 4 ends here, and first must be an ArrayList, not just
				// any List.
				DownloadsPlaybackViewModel.openNarratorPicker(
					first as ArrayList<Narrator>,
					second as Narrator,
					controller,
				)
			}
		}
	}
}
