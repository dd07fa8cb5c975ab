/*
 * Packs several unrelated callbacks into one Function1 whose integer kind picks the body that
 * runs; the five captured slots are positional, and each branch casts them to the types it needs.
 * Two secondary constructors reorder their arguments into those slots, and invoke must read them
 * back in the same order. The bodies cover a notification switch on the settings screen, the
 * drawing of highlighted rich text into a view, releasing the limits held by a closed socket
 * connection, and configuring an HTTP client. Kinds 1 to 4 only forward the slots and the argument
 * to other functions and return what those calls return.
 */
package app.coroutines

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.ActivityResultRegistryKt
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

import com.lanrilio.ui.profile.settings.SettingsViewModel

import io.ktor.utils.io.t0_2

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

import analytics.ConnectivityAnalytics
import auth.AuthSession
import clientconfig.ResponseValidatorBlock
import common.CredentialStore
import common.TextParsing
import concurrent.SafeMap
import errors.ExceptionUtils
import highlight.HighlightList
import httpclient.Client
import httpclient.ClientConfig
import network.ClientPluginLambda
import network.NetworkModule
import permission.PermissionRequestState
import richtext.HighlightTextView
import richtext.HighlightTextViewRunnable
import richtext.RichTextRendering
import validation.ResponseValidation

// One Function1 shared by several lambdas; kind selects which body runs on the captured values.
class ContentLambda(val captured0: Any?, val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Stores launcherState in captured3 and contract in captured4, the reverse of the parameter
     * order; branch 1 swaps them back, so both sides must change together.
     */
    constructor(holder: ActivityResultLauncherHolder<*>, registry: ActivityResultRegistry, key: String, contract: ActivityResultContract<*, *>, launcherState: State<*>) :
        this(holder, registry, key, launcherState, contract, 1)

    /**
     * The module argument is not stored. The remaining five fill the slots in order with kind 7,
     * which no numbered branch matches, so it runs the else body.
     */
    constructor(module: NetworkModule, context: Context, connectivityAnalytics: ConnectivityAnalytics, authSession: AuthSession, credentialStore: CredentialStore, client: Client) :
        this(context, connectivityAnalytics, authSession, credentialStore, client, 7)

    /**
     * The casts are unchecked against kind, so a slot set built for one kind but given another
     * fails with ClassCastException only when invoked.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val view = captured0 as View
                val model = captured1 as SettingsViewModel
                val scope = captured2 as CoroutineScope
                val state = captured3 as State<*>
                // This slot may be null and is passed on unchanged to the launched coroutine.
                val permissionState = captured4 as PermissionRequestState?
                val enabled = arg as Boolean
                // When notifications are already on, the tap opens the system's notification page
                // for the package and does not change the stored setting.
                if ((state.value as SettingsUiState).notificationsEnabled) {
                    val context = view.context
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(335544320)
                        .putExtra("android.provider.extra.APP_PACKAGE", "com.lanrilio")
                    context.startActivity(intent)
                } else {
                    // The haptic constant depends on the switch value requested, not on the
                    // current state.
                    if (enabled) {
                        view.performHapticFeedback(22)
                    } else {
                        view.performHapticFeedback(21)
                    }
                    // The coroutine is launched without waiting, so invoke returns Unit before the
                    // permission and model work finishes.
                    scope.launch(block = SettingsCoroutineLambda(permissionState, model, null, 0) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            1 -> ActivityResultRegistryKt.b(captured0 as ActivityResultLauncherHolder<*>, captured1 as ActivityResultRegistry,
                captured2 as String, captured4 as ActivityResultContract<*, *>, captured3 as State<*>, arg as DisposableEffectScope)
            2 -> TextFieldCursorKt.a(captured0 as CursorAnimationState, captured1 as OffsetMapping, captured2 as TextFieldValue,
                captured3 as LegacyTextFieldState, captured4 as Brush, arg as ContentDrawScope)
            3 -> AndroidLegacyPlatformTextInputServiceAdapter.a(captured0 as TextFieldValue,
                captured1 as AndroidLegacyPlatformTextInputServiceAdapter, captured2 as ImeOptions, captured3 as Function1<*, *>,
                captured4 as Function1<*, *>, arg as LegacyTextInputMethodRequest)
            4 -> NavControllerImpl.i(captured0 as Ref.BooleanRef, captured1 as List<*>, captured2 as Ref.IntRef, captured3 as NavControllerImpl,
                captured4 as Bundle?, arg as NavBackStackEntry)
            5 -> {
                val highlights = captured0 as HighlightList
                val text = captured1 as String
                val spans = captured2 as HighlightList
                val style = captured3 as TextStyle
                val density = captured4 as Density
                val textView = arg as HighlightTextView
                // Selection and the non-highlight click listener are cleared before the new text
                // is set, so the view's earlier settings do not carry over.
                textView.setTextIsSelectable(false)
                textView.setHighlights(highlights)
                textView.setOnNonHighlightClickListener(null)
                // The raw text is first parsed with the span list, and the result is then rendered
                // against the highlight list into this view.
                textView.setText(RichTextRendering.render(TextParsing.parse(text, spans), highlights, textView, null))
                RichTextRendering.applyStyle(textView, style, density)
                // Posting queues the runnable on the view's message queue, so it runs after the
                // text and style above are applied.
                textView.post(HighlightTextViewRunnable(textView, 0))
                Unit
            }
            6 -> {
                val input = captured0 as io.ktor.utils.io.m
                val output = captured1 as io.ktor.utils.io.m
                val connection = captured2 as io.ktor.network.sockets.i
                val endpoint = captured3 as io.ktor.client.engine.cio.m
                val limiter = endpoint.e
                val address = captured4 as io.ktor.network.sockets.j
                // The argument is the completion cause and is null when the connection ended
                // normally; only a non-null cause is unwrapped.
                val error = arg as Throwable?
                val cause = if (error != null) ExceptionUtils.unwrap(error) else null
                // The closing steps are attempted first, and the finally block then returns the
                // held slots whether or not closing threw.
                try {
                    try {
                        // The same unwrapped cause, possibly null, is given to both channel calls.
                        input.cancel(cause)
                        t0_2.b(output, cause)
                        connection.a.close()
                    } catch (closeError: Throwable) {
                        // A failure while closing is caught and passed on with a message instead
                        // of propagating, so the branch still returns Unit.
                        io.ktor.client.engine.cio.o.a.g("An error occurred while closing connection", closeError)
                    }
                } finally {
                    // Frees the per-address slot, the overall slot and the endpoint's connection count
                    ((limiter.addressLimits as SafeMap).delegate[address]!! as Semaphore).release()
                    (limiter.totalLimit as Semaphore).release()
                    io.ktor.client.engine.cio.m.k.decrementAndGet(endpoint)
                }
                Unit
            }
            else -> {
                val context = captured0 as Context
                val connectivityAnalytics = captured1 as ConnectivityAnalytics
                val authSession = captured2 as AuthSession
                val credentialStore = captured3 as CredentialStore
                val client = captured4 as Client
                val config = arg as ClientConfig
                // In Ktor, expectSuccess makes responses with a non-success status fail during
                // response validation instead of being returned.
                config.expectSuccess = true
                NetworkModule.configureClient(config, context)
                val validatorBlock = ResponseValidatorBlock(connectivityAnalytics, 6)
                // The validator block captures the analytics object and is built with kind 6.
                config.install(ResponseValidation.plugin, validatorBlock)
                // The plugin block captures the session, the credential store and the client
                // itself.
                config.install(io.ktor.client.plugins.auth.h.c_2, ClientPluginLambda(authSession, credentialStore, client, 1))
                Unit
            }
        }
    }
}
