/*
 * Turns one-off effect objects from several screens into platform actions: navigation through the
 * NavController, error or info messages through FeedbackStore, the e-mail client, and an app
 * restart. invoke casts each event to the type that matches kind and hands it to one handler,
 * whose when covers that type's cases; an event of the wrong type for the kind fails the cast with
 * ClassCastException. Four branches share one restart sequence: start the main-activity intent
 * that skips deep links, then finishAffinity on the activity found from context. OpenSupportMail
 * reuses the e-mail branch of handleNavDestination.
 */
package app.payment

import android.content.Context
import androidx.navigation.NavController
import app.navigation4.MainActivityIntents
import app.shape.ButtonLabel
import app.util.ActivityUtil.findActivity
import feedback.FeedbackStore
import support.ContentDescriptions

// Handles the one-off effects of several screens; [kind] selects which screen's effect type is expected.
class PaymentEffectHandler(
    private val kind: Int,
    private val navController: NavController,
    private val context: Context,
) : (Any) -> Unit {
    override operator fun invoke(event: Any) {
        // Kind 0 is what PaymentV2Route passes, for PaywallSideEffect; any value outside 0 to 3,
        // such as 7, falls to the StateListenerBase handler.
        when (kind) {
            0 -> handleHost(event as PaywallSideEffect)
            1 -> handleBaseEvent(event as app.payment2.BaseEvent)
            2 -> handleNavDestination(event as app.payment.expired.BaseNavDestination)
            3 -> handleWelcome(event as app.flow3.AbstractWelcomeListener)
            else -> handleListener(event as app.ui.state.StateListenerBase)
        }
    }

    /**
     * The when is exhaustive over the four PaywallSideEffect cases in this package, so adding a
     * new effect type requires a branch here.
     */
    private fun handleHost(event: PaywallSideEffect) {
        when (event) {
            is NavigateTo -> event.destination.attach(navController)
            is ShowError -> FeedbackStore.showError(event.message)
            is OpenSupportMail -> handleNavDestination(event.client)
            // The new main activity is started before finishAffinity closes this activity and
            // those below it with the same affinity, so the user lands on a fresh main screen
            // without the old back stack.
            RestartApp -> {
                context.startActivity(MainActivityIntents.skipDeeplinkIntent(context))
                findActivity(context).finishAffinity()
            }
        }
    }

    private fun handleBaseEvent(event: app.payment2.BaseEvent) {
        when (event) {
            is app.payment2.NavigateTo -> event.destination.attach(navController)
            is app.payment2.ShowError -> FeedbackStore.showError(event.message)
            is app.payment2.AccountLogout -> {
                context.startActivity(MainActivityIntents.skipDeeplinkIntent(context))
                findActivity(context).finishAffinity()
            }
        }
    }

    private fun handleNavDestination(event: app.payment.expired.BaseNavDestination) {
        when (event) {
            is app.payment.expired.NavigateTo -> event.destination.attach(navController)

            is app.payment.expired.ShowError -> FeedbackStore.showError(event.message)
            is app.payment.expired.OpenEmailClient -> {
                // A missing userId or email becomes an empty string through orEmpty, so the intent
                // is still built.
                val emailIntent = ContentDescriptions.buildEmailIntent(
                    context, event.userId.orEmpty(), event.email.orEmpty()
                )
                // resolveActivity returns null when no installed app handles the intent; then
                // nothing is started and no error is shown, instead of startActivity throwing.
                if (emailIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(emailIntent)
                }
            }

            app.payment.expired.ConnectionRetry -> {
                context.startActivity(MainActivityIntents.skipDeeplinkIntent(context))
                findActivity(context).finishAffinity()
            }
        }
    }

    /**
     * ShowMessage is shown as info, not error: the resolved message text, a space, then the new
     * e-mail.
     */
    private fun handleWelcome(event: app.flow3.AbstractWelcomeListener) {
        when (event) {
            is app.flow3.NavigateTo -> event.destination.attach(navController)
            is app.flow3.ShowError -> FeedbackStore.showError(event.message)
            is app.flow3.ShowMessage -> FeedbackStore.showInfo(
                ButtonLabel.from(event.message.asString(context) + " " + event.newEmail)
            )
        }
    }

    /**
     * Same navigate, error and restart pattern as handleHost, over the StateListenerBase cases.
     */
    private fun handleListener(event: app.ui.state.StateListenerBase) {
        when (event) {
            is app.ui.state.NavigateTo -> event.destination.attach(navController)
            is app.ui.state.ShowError -> FeedbackStore.showError(event.message)
            app.ui.state.RestartApp -> {
                context.startActivity(MainActivityIntents.skipDeeplinkIntent(context))
                findActivity(context).finishAffinity()
            }
        }
    }
}
