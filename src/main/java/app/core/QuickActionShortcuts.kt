/*
 * Rebuilds the app's dynamic launcher shortcuts. refreshShortcuts first removes every dynamic
 * shortcut, then pushes the wait, journey, feedback and chat shortcuts in that order. Each helper
 * reads the first value of the user flow and builds its shortcut only when that value is non-null,
 * so with no user the refresh leaves no dynamic shortcuts at all. In each helper the same id
 * string goes to both the builder and MainActivityIntents.shortcutIntent.
 */
package app.core

import android.content.Context

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import app.coroutines.continuations.GetUserFlowUseCase
import app.navigation4.MainActivityIntents
import com.lanrilio.R

import kotlinx.coroutines.flow.first

class QuickActionShortcuts(
    internal val context: Context,
    private val getUserFlowUseCase: GetUserFlowUseCase
) {

    suspend fun refreshShortcuts() {
        // Clearing first means that a shortcut skipped below for a null user does not survive from
        // an earlier refresh.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        // The four helpers run in sequence, and each one collects the user flow separately, so one
        // refresh reads the flow four times.
        addWaitShortcut()
        addJourneyShortcut()
        addFeedbackShortcut()
        addChatShortcut()

    }

    /**
     * The let receiver is never used; the only check is whether the user is non-null.
     */
    private suspend fun addChatShortcut() {
        // first() suspends until the flow emits, takes that value and stops collecting.
        getUserFlowUseCase.getUserFlow().first()?.let {
            val shortcut =
                ShortcutInfoCompat.Builder(context, "chat_shortcut_id")
                    .setShortLabel(context.getString(R.string.quick_action_chat))
                    .setIcon(
                        IconCompat.createWithResource(
                            context,
                            R.drawable.ic_quick_chat
                        )
                    )
                    .setIntent(
                        MainActivityIntents.shortcutIntent(
                            context,
                            "chat_shortcut_id"
                        )
                    ).build()
            // pushDynamicShortcut adds or updates by id, so later refreshes replace the chat
            // shortcut instead of duplicating it.
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        }

    }

    private suspend fun addFeedbackShortcut() {
        getUserFlowUseCase.getUserFlow().first()?.let {
            val shortcut =
                ShortcutInfoCompat.Builder(context, "feedback_shortcut_id")
                    .setShortLabel(context.getString(R.string.quick_action_feedback))
                    .setIcon(
                        IconCompat.createWithResource(
                            context,
                            R.drawable.ic_quick_feedback
                        )
                    )
                    .setIntent(
                        MainActivityIntents.shortcutIntent(
                            context,
                            "feedback_shortcut_id"
                        )
                    ).build()
            // Uses the same id-based replace as the other helpers, keyed on feedback_shortcut_id.
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        }

    }

    private suspend fun addJourneyShortcut() {
        getUserFlowUseCase.getUserFlow().first()?.let {
            val shortcut =
                ShortcutInfoCompat.Builder(
                    context,
                    "journey_shortcut_id"
                )
                    .setShortLabel(context.getString(R.string.quick_action_continue_learning))
                    .setIcon(
                        IconCompat.createWithResource(
                            context,
                            R.drawable.ic_quick_learning
                        )
                    )
                    .setIntent(
                        MainActivityIntents.shortcutIntent(
                            context,
                            "journey_shortcut_id"
                        )
                    )
                    .build()
            // Pushed after the wait shortcut and before the feedback one.
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        }

    }

    private suspend fun addWaitShortcut() {
        // This is the first shortcut pushed after the clear above.
        getUserFlowUseCase.getUserFlow().first()?.let {
            val shortcut =
                ShortcutInfoCompat.Builder(
                    context,
                    "wait_shortcut_id"
                )
                    .setShortLabel(context.getString(R.string.quick_action_wait))
                    .setIcon(
                        IconCompat.createWithResource(
                            context,
                            R.drawable.ic_quick_wait
                        )
                    )
                    .setIntent(
                        MainActivityIntents.shortcutIntent(
                            context,
                            "wait_shortcut_id"
                        )
                    )
                    .build()
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        }
    }
}
