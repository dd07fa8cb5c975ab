/*
 * Navigation callback that routes with captured Args once it is handed a NavController. Kind 0
 * navigates to BibleStoriesVideoRoute through TypedRoute.navigate. Any other kind delegates to
 * CompletedBibleStoriesViewModel.navigateToRoute with the same Args and controller.
 */
package app.ui.badge;

import androidx.navigation.NavController;

import app.navigation3.NavControllerCallback;

import app.navigation3.TypedRoute;

import com.lanrilio.ui.bible_stories.completed.CompletedBibleStoriesViewModel;

import ui.bible_stories.video.Args;

import ui.bible_stories.video.BibleStoriesVideoRoute;

public final class CompletedStoriesNavigation implements NavControllerCallback {
	public final int $ro$kind;

	/**
	 * Passed unchanged to whichever navigation call $ro$kind selects.
	 */
	public final Args $navigator;

	public CompletedStoriesNavigation(Args $navigator, int $kind) {
	  $ro$kind = $kind;
	  this.$navigator = $navigator;
	}

	@Override
	public final void attach(NavController controller) {
	  var navController = controller;
	  
	  switch ($ro$kind) {
		case 0: {
		  final Args $navigator = this.$navigator;
		  TypedRoute.navigate(BibleStoriesVideoRoute.INSTANCE,navController,$navigator);
		  break;
		}
		default: {
		  CompletedBibleStoriesViewModel.navigateToRoute(this.$navigator,navController);
		  break;
		} }
	}
}
