/*
 * Navigation callback that, given a NavController, navigates to ChatDestination through
 * TypedRoute.navigate with the captured ChatScreenArgs. $ro$kind selects a switch branch, and both
 * branches make that same call.
 */
package app.ui.badge;

import androidx.navigation.NavController;

import app.navigation3.NavControllerCallback;

import app.navigation3.TypedRoute;

import ui.chats.chat.ChatDestination;

import ui.chats.chat.ChatScreenArgs;

public final class StoryNavigation implements NavControllerCallback {
	public final int $ro$kind;

	/**
	 * Passed unchanged to TypedRoute.navigate on every attach.
	 */
	public final ChatScreenArgs $args;

	public StoryNavigation(ChatScreenArgs $args, int $kind) {
	  $ro$kind = $kind;
	  this.$args = $args;
	}

	@Override
	public final void attach(NavController controller) {
	  var navController = controller;
	  
	  switch ($ro$kind) {
		case 0: {
		  final ChatScreenArgs $args = this.$args;
		  TypedRoute.navigate(ChatDestination.INSTANCE,navController,$args);
		  break;
		}
		default: {
		  final ChatScreenArgs $args = this.$args;
		  TypedRoute.navigate(ChatDestination.INSTANCE,navController,$args);
		  break;
		} }
	}
}
