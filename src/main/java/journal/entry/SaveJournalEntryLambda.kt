/*
 * Two suspend extensions. sendContent puts an outgoing body on the request and wraps a client
 * sender in the plugin's interceptors. It then executes the request and passes the resulting call
 * on through the pipeline. saveJournalEntry marks the state as saving, records an analytics event
 * and updates the entry. It reports the outcome through UI effects, and it clears the saving flag
 * on both the success and failure paths.
 */
package journal.entry

import client.Client
import com.lanrilio.R
import com.lanrilio.ui.journal.entry.JournalEntryViewModel
import com.google.android.gms.internal.measurement.b4_2
import content.OutgoingBody
import app.ui.composables.JournalEntryState
import app.ui.composables.NavigateToNavigator
import app.ui.composables.ShowError
import app.ui.composables.ShowMessage
import kotlinx.coroutines.delay
import app.mvi.ModificationScope
import app.auth.signup.NavigationAction
import pipeline.PipelineScope
import request.RequestBuilder
import style.TextPresets
import text.buildTextItem

internal suspend fun PipelineScope<Any, RequestBuilder>.sendContent(
    plugin: SendPlugin,
    client: Client,
    content: Any,
) {
    // Only an OutgoingBody is accepted. Any other body type throws IllegalStateException here,
    // before the request context is touched.
    check(content is OutgoingBody) {
        "\n|Fail to prepare request body for sending. \n|The body type is: ${content::class}, with Content-Type: ${b4_2.h(context)}.\n|\n|If you expect serialized body, please check that you have installed the corresponding plugin(like `ContentNegotiation`) and set `Content-Type` header.".trimMargin()
    }
    context.body = content
    context.bodyType = null

    // A send count already stored on the request is continued; otherwise the plugin's limit applies.
    val maxSendCount = context.attributes.getOrNull(sendCountKey)?.let { it + 1 } ?: plugin.maxSendCount
    // For example, a stored send count of 2 gives a limit of 3.
    var sender: Sender = ClientSender(maxSendCount, client)
    // Wrapping in reverse order leaves the first interceptor outermost, so it sees the request
    // first, and ClientSender ends up innermost.
    plugin.interceptors.reversed().forEach { interceptor ->
        sender = InterceptingSender(interceptor, sender)
    }
    val call = sender.execute(context)
    proceedWith(call)
}

internal suspend fun JournalEntryViewModel.saveJournalEntry(scope: ModificationScope<JournalEntryState>) {
    scope.modify { copy(isSaving = true) }
    val state = scope.state
    analyticsTracker.track(
        "journal_entry_edit_finished",
        "referer" to state.referer,
        "prompt" to state.originalEntry.prompt,
    )
    runCatching {
        delay(1000)
        // The state is read again after the delay, so text edited during the wait is the text that
        // gets saved.
        val state = scope.state
        updateJournalEntryUseCase(
            entryId = state.originalEntry.id,
            entryText = state.entry.text,
        )
    }.onSuccess {
        scope.modify { copy(isSaving = false) }
        scope.postUiEffect(
            ShowMessage(
                messageText = buildTextItem(
                    TextPresets.standard,
                    R.string.toast_journal_updated,
                ),
            ),
        )
        // The confirmation message is posted before the finish navigation.
        scope.postUiEffect(
            NavigateToNavigator(
                action = NavigationAction.Finish,
            ),
        )
    }.onFailure {
        // Failure clears the saving flag and shows a generic error without navigating, so the user
        // stays on the screen.
        scope.modify { copy(isSaving = false) }
        scope.postUiEffect(
            ShowError(
                messageText = buildTextItem(
                    TextPresets.standard,
                    R.string.error_common,
                ),
            ),
        )
    }
}
