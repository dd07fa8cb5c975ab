/*
 * Exposes four methods to page JavaScript, and each one forwards to a single injected callback.
 * The Boolean arguments are ignored; only renewSubscription passes its string on.
 */
package app.subscription.web

import android.webkit.JavascriptInterface
import app.downloads2.ActionWrapper
import app.navigation3.AppLambdas

/**
 * Bridge between the web app and the Android app.
 */
class WebBridge(
	val showErrorStateCallback: LaunchCallback,
	val continueJourneyCallback: LaunchCallback,
	val refreshTokenCallback: ActionWrapper,
    val renewSubscriptionCallback: AppLambdas
)
{
	/**
	 * Methods marked JavascriptInterface run on a WebView background thread, which is why
	 * LaunchCallback switches to the main dispatcher before it navigates.
	 */
	@JavascriptInterface
	fun continueJourney(necessary: Boolean)
	{
      	continueJourneyCallback.invoke()
	}

	@JavascriptInterface
	fun refreshToken(necessary: Boolean)
	{
        refreshTokenCallback.invoke()
	}

	@JavascriptInterface
	fun showErrorState(necessary: Boolean)
	{
		showErrorStateCallback.invoke()
	}

	@JavascriptInterface
	fun renewSubscription(value: String)
	{
        renewSubscriptionCallback.invoke(value)
	}
}
