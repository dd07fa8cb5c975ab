/*
 * Implements many small callbacks in one class. The switchIndex, fixed at construction, picks the
 * branch that invoke runs, and p is cast to the type that branch expects. The branches turn a
 * state into an updated copy, set up back-stack popping, build an animation, or pass through or
 * negate an Int. Cases 8 and 26 pass a nested ChatActionFunction (9 or 27) as the popUpTo block,
 * so each of those pairs must change together.
 */
package ui.chats.chat

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import callbacks.RequestInterceptor
import app.core.base.ChatState
import app.core.base.LabeledItem
import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel
import app.payment.expired.PaymentV3ExpiredState
import sheets.SheetEvent
import startscreen.StartDestination
import widgets.WidgetEvent
import widgets.WidgetResult

// Shared callback whose behaviour is chosen by switchIndex.
class ChatActionFunction(val switchIndex: Int) : Function1<Any?, Any?> {
    /**
     * Casting ChatActionFunction to a receiver lambda type works only because it implements
     * Function1; the compiler cannot check it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // If p is not the type the chosen branch expects, the cast throws ClassCastException.
        when (switchIndex) {
            0 -> return (p as LabeledItem).label
            // Indices 1 to 7 pass the ChatState to a ChatViewModel helper and return whatever that
            // helper gives back.
            1 -> return ChatViewModel.clearErrorState(p as ChatState)
            2 -> return ChatViewModel.markResendInProgress(p as ChatState)
            3 -> return ChatViewModel.clearResendProgress(p as ChatState)
            4 -> return ChatViewModel.clearPendingResend(p as ChatState)
            5 -> return ChatViewModel.clearResendError(p as ChatState)
            6 -> return ChatViewModel.clearSendProgress(p as ChatState)
            7 -> return ChatViewModel.clearPendingSend(p as ChatState)
            // Pops back to the chat route. Index 9 supplies the popUpTo block and sets it
            // inclusive, so the chat entry itself is removed as well.
            8 -> {
                (p as NavOptionsBuilder).popUpTo(
                    ChatDestination.route,
                    ChatActionFunction(9) as PopUpToBuilder.() -> Unit
                )
                return Unit
            }
            9 -> {
                (p as PopUpToBuilder).inclusive = true
                return Unit
            }
            // Resets the conversation by emptying the items and the error flag and showing
            // suggestions again.
            10 -> return (p as ChatState).copy(
                shouldShowSuggestion = true,
                hasError = false,
                chatItems = emptyList()
            )
            11 -> return (p as ChatState).copy(isSendingMessage = true)
            // An empty TextFieldValue clears both the text and the selection.
            12 -> return (p as ChatState).copy(inputMessage = TextFieldValue())
            13 -> return (p as ChatState).copy(isSendingMessage = false)
            14 -> return (p as ChatState).copy(isChatLoading = true)
            // Indices 15 to 19 and 28 only check the type. They throw if p is the wrong type and
            // otherwise return Unit with no other effect.
            15 -> {
                p as SheetEvent
                return Unit
            }
            16 -> {
                p as SheetEvent
                return Unit
            }
            17 -> {
                p as SheetEvent
                return Unit
            }
            18 -> {
                p as WidgetEvent
                return Unit
            }
            19 -> {
                p as WidgetEvent
                return Unit
            }
            // Indices 20 and 22 return the Int unchanged. Indices 23 and 24 negate it, so 40
            // becomes -40.
            20 -> return p as Int
            21 -> {
                p as AnimatedContentTransitionScope<*>
                // The scope is only cast. The transition is scaleIn together with scaleOut in
                // every direction.
                return scaleIn() togetherWith scaleOut()
            }
            22 -> return p as Int
            23 -> return -(p as Int)
            24 -> return -(p as Int)
            25 -> return PaymentV3ExpiredViewModel.clearErrorState(p as PaymentV3ExpiredState)
            // Pops back to the start destination. Index 27 makes the pop non-inclusive, so that
            // destination stays on the stack.
            26 -> {
                (p as NavOptionsBuilder).popUpTo(
                    StartDestination.startDestination.route,
                    ChatActionFunction(27) as PopUpToBuilder.() -> Unit
                )
                return Unit
            }
            27 -> {
                (p as PopUpToBuilder).inclusive = false
                return Unit
            }
            28 -> {
                p as WidgetResult
                return Unit
            }
            else -> {
                // Every index outside 0 to 28, negatives included, lands here.
                val client = p as ej.c
                lj.o.a
                client.e.g(tj.f.i, RequestInterceptor(3, null))
                val responsePipeline = client.f_2
                val parsePhase = uj.f.g
                // Both handlers go into the same phase of the pipeline, in this order.
                responsePipeline.g(parsePhase, lj.n(client, null))
                responsePipeline.g(parsePhase, lj.q_2(3, null))
                return Unit
            }
        }
    }
}
