/*
 * Renders a chat screen in Jetpack Compose: a bottom-anchored, reversed message list, a
 * horizontally scrolling row of suggestion chips and a text input, all hosted in ScreenScaffold.
 * ChatContent owns one piece of local state, a typing-in-progress flag. The input box sets it on
 * send, and it is cleared through ChatMessagesList's onAction, either when the list's scroll-away
 * flag turns true or when a failed message's retry button is tapped. While the flag is set, the
 * list shows the bouncing dots of BotProgressState beneath the messages. Message rows are picked
 * by the runtime type of each list entry, and every bubble reads its colours and text styles from
 * the extended theme locals, which must be provided above these composables.
 */
package ui.chats.chat

import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import autosize.AdaptiveText
import com.lanrilio.R
import com.lanrilio.ui.chats.chat.BotMessage
import app.core.base.ChatState
import com.lanrilio.ui.chats.chat.DateDivider
import com.lanrilio.ui.chats.chat.UserMessage
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import input.ChatTextField
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import richtext.RichText
import scaffold.ScreenScaffold
import app.flow2.toTextStyle

/**
 * Draws a bot reply as a bubble sitting 16dp from the start edge and 42dp from the end, mirroring
 * the 42dp start and 16dp end of user bubbles so the two sides stay visually apart. A long press
 * hands the message text to onAction, which ChatMessagesList wires to its onWarningDismissClicked
 * callback.
 */
@Composable
public fun BotMessageItem(
    message: BotMessage,
    onAction: (String) -> Unit,
) {
    // The full-width outer box with CenterStart alignment lets the inner bubble size to its
    // content and hug the start edge.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // The extended colours are read right after the Material colour scheme
        MaterialTheme.colorScheme
        // Throws if the theme does not provide ExtendedColors as the extended colours; every lookup
        // of this kind in this file fails the same way.
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )

        // The inner padding comes after pointerInput, so the long-press area covers the whole
        // bubble including its 12dp by 8dp inner padding, not just the text.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 42.dp, bottom = 8.dp)
                .background(colors.backgroundSecondary, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .pointerInput(Unit) {
                    // Only onLongPress is given, so short taps trigger nothing; with the key Unit
                    // the gesture handler is set up once and is not restarted when message or
                    // onAction change.
                    detectTapGestures(onLongPress = { onAction(message.text) })
                }
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            MaterialTheme.typography
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            // The bodyMedium token from the extended typography is converted by toTextStyle, and
            // only its colour is then replaced with foregroundPrimary.
            val style = typography.bodyMedium.toTextStyle()
            MaterialTheme.colorScheme
            val textColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            RichText(
                message.text,
                null,
                0L,
                0,
                R.font.plus_jakarta_sans,
                style.copy(color = textColors.foregroundPrimary),
                true,
                0,
                false,
                0L,
                0L,
                0L,
                false
            )
        }
    }
}

/**
 * Shows a bubble with three dots that bounce in turn, used as a list row while a reply is awaited.
 * Each dot has its own Animatable whose value, running from 0 to 1, lifts that dot by up to 3dp.
 */
@Composable
public fun BotProgressState() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )

        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 42.dp, bottom = 8.dp)
                .background(colors.backgroundSecondary, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            // Three Animatables are remembered inside List(3); this relies on the count staying
            // fixed, since remember calls are matched by their order in composition.
            val dotAlphaDelays = List(3) { remember { Animatable(0.0f) } }

            // Keyed on Unit, the effect starts the three loops once when the row enters
            // composition and cancels them when it leaves; each loop gets its own child coroutine
            // so the delays can stagger them independently.
            LaunchedEffect(Unit) {
                dotAlphaDelays.forEachIndexed { index, animatable ->
                    launch {
                        // Start offsets are index times 150ms, so 0, 150 and 300ms, and the peaks
                        // of neighbouring dots fall 150ms apart.
                        delay(index.times(150).toLong())

                        // Each 600ms cycle rises linearly from 0 to 1 by 150ms, falls back to 0 by
                        // 300ms and rests at the 0 target for the remaining 300ms; Restart then
                        // begins the next cycle. Example: dot 2 starts at 300ms, peaks at 450ms
                        // and is back at rest by 600ms.
                        animatable.animateTo(
                            targetValue = 0.0f,
                            animationSpec = infiniteRepeatable(
                                animation = keyframes {
                                    durationMillis = 600
                                    1.0f at 150 using LinearEasing
                                    0.0f at 300 using LinearEasing
                                },
                                repeatMode = RepeatMode.Restart
                            )
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The offset lambda reads alpha.value during placement, so animation frames move
                // the dot without recomposing it; a value of 1.0 maps to -3dp, that is 3dp upward.
                dotAlphaDelays.forEach { alpha ->
                    val dotModifier = Modifier
                        .size(4.dp)
                        .offset { IntOffset(0, (-3).dp.times(alpha.value).roundToPx()) }
                    MaterialTheme.colorScheme
                    val dotColors = LocalExtendedColors.current as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )

                    Box(
                        modifier = dotModifier.background(
                            color = dotColors.foregroundPrimary,
                            shape = CircleShape
                        )
                    )
                }
            }
        }
    }
}

/**
 * Top-level layout: the message list takes all height left over by the suggestions and input
 * through weight(1f), and Arrangement.Bottom keeps the column stacked against the bottom. Sends
 * from the input box set isTypingInProgress before forwarding the text, while sends from a
 * suggestion chip go straight to onSendMessage and leave the flag unchanged.
 */
@Composable
public fun ChatContent(
    chatState: ChatState,
    lazyListState: LazyListState,
    updateMessage: (TextFieldValue) -> Unit,
    onSendMessage: (String) -> Unit,
    onAction: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Plain remembered state, not saved: it starts as false whenever ChatContent enters
    // composition, and nothing read from chatState sets it.
    val isTypingInProgress = remember { mutableStateOf(false) }

    ScreenScaffold(
        modifier = Modifier.pointerInput(Unit) {
            // Taps that reach the scaffold clear focus, taking focus away from the input field.
            detectTapGestures {
                focusManager.clearFocus()
            }
        },
        isLoading = chatState.isLoading,
        imePadding = true,
        topBar = {
            ChatTopBar(onSendMessage)
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom
            ) {
                // onAction here resets the typing flag. ChatMessagesList calls it when its
                // scroll-away flag turns true and when a failed message's retry button is tapped,
                // while long presses on bubbles go to the screen's onAction instead.
                ChatMessagesList(
                    messages = chatState.messages,
                    canSendMessage = chatState.canSendMessage,
                    isTypingInProgress = isTypingInProgress.value,
                    listState = lazyListState,
                    onAction = { isTypingInProgress.value = false },
                    onWarningDismissClicked = onAction,
                    modifier = Modifier.weight(1f),
                )

                // Chips hand over plain strings, which are wrapped in a new TextFieldValue; with
                // no selection given, the cursor sits at offset 0.
                SuggestionsBlock(
                    updateMessage = { updateMessage(TextFieldValue(it)) },
                    onSendMessage = onSendMessage,
                )

                // The field's value lives in chatState; ChatInputBox keeps no copy of the text and
                // hands edits out through updateMessage.
                ChatInputBox(
                    message = chatState.message,
                    canSendMessage = chatState.canSendMessage,
                    updateMessage = updateMessage,
                    onSendMessage = {
                        isTypingInProgress.value = true
                        onSendMessage(it)
                    },
                )
            }
        }
    )
}

/**
 * Wraps ChatTextField with a send icon whose tint animates between foregroundSecondary for empty
 * text and staticBrand otherwise, and whose scale shrinks to 0.7 while pressed. The icon button
 * and the second lambda both check canSendMessage, play a keyboard-tap haptic and forward
 * message.text unchanged; emptiness of the text is not checked before sending.
 */
@Composable
public fun ChatInputBox(
    message: TextFieldValue,
    canSendMessage: Boolean,
    updateMessage: (TextFieldValue) -> Unit,
    onSendMessage: (String) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val view = LocalView.current
    // The same interaction source is given to the IconButton, so isPressed tracks presses on the
    // send button only.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // Both branches read the extended colours and differ only in the chosen token: an empty field
    // gives the secondary foreground tint, and any text, even a single space, switches it to the
    // brand tint.
    val targetColor = if (message.text.isEmpty()) {
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        colors.foregroundSecondary
    } else {
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        colors.staticBrand
    }

    // The animated colour tints the send icon below; medium-bouncy damping at stiffness 1500 makes
    // the change quick with a slight bounce.
    val borderColor = animateColorAsState(
        targetValue = targetColor,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 1500f
        )
    )
    // The scale target is 0.7 while the button is pressed and 1 otherwise, with the same spring,
    // so releasing springs the icon back to full size.
    val scaleSize = animateFloatAsState(
        targetValue = if (isPressed.value) 0.7f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 1500f
        )
    )

    // The focus requester must be attached through this modifier for the requestFocus call at the
    // end to have a target.
    val modifier = Modifier
        .padding(
            bottom = 16.dp,
        )
        .focusRequester(focusRequester)

    // Adapts the text-only onSendMessage to the TextFieldValue callback ChatTextField takes,
    // forwarding the text without the canSendMessage check or haptic feedback that the other two
    // send paths apply.
    val onSendMessageRemember: (TextFieldValue) -> Unit = { value ->
        onSendMessage(value.text)
    }

    ChatTextField(
        message,
        onSendMessageRemember,
        {
            // Disabled when canSendMessage is false, and onClick checks it again, so the value
            // current at composition time decides whether a click sends.
            IconButton(
                onClick = {
                    if (canSendMessage) {
                        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                        onSendMessage(message.text)
                    }
                },
                modifier = Modifier.graphicsLayer(
                    scaleX = scaleSize.value,
                    scaleY = scaleSize.value
                ),
                enabled = canSendMessage,
                interactionSource = interactionSource
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Send,
                    contentDescription = null,
                    tint = borderColor.value
                )
            }
        },
        {
            if (canSendMessage) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                onSendMessage(message.text)
            }
        },
        updateMessage,
        modifier
    )

    // Runs once after the first composition, when the focusRequester modifier is already attached,
    // so the field takes focus as soon as the screen opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Shows messages from the bottom up with reverseLayout, so messages[0] sits nearest the input and
 * later entries stack above it. Entries are matched by runtime type, and an entry of any other
 * type draws nothing. Items have no keys, so Compose ties each row's remembered state to its list
 * position.
 */
@Composable
public fun ChatMessagesList(
    messages: List<Any>,
    canSendMessage: Boolean,
    isTypingInProgress: Boolean,
    listState: LazyListState,
    onAction: (Unit) -> Unit,
    onWarningDismissClicked: (String) -> Unit,
    modifier: Modifier,
) {
    // rememberUpdatedState lets the derivedStateOf below, created only once, read the latest
    // canSendMessage instead of the value captured on first composition.
    val canSendMessageState = rememberUpdatedState(canSendMessage)
    // True only when sending is allowed and the list is scrolled off item 0. For example,
    // firstVisibleItemIndex 3 with canSendMessage true gives true, and index 0 gives false. While
    // the progress row is shown, it is item 0.
    val isScrollToTopButtonVisible = remember {
        derivedStateOf { canSendMessageState.value && listState.firstVisibleItemIndex > 0 }
    }

    // Calls onAction only on false-to-true transitions, since distinctUntilChanged drops repeats
    // and false values are ignored. Scrolling from index 0 to 2 and on to 5 calls it once;
    // scrolling back to 0 and away again calls it a second time. The effect restarts if a
    // different LazyListState is passed.
    LaunchedEffect(listState) {
        snapshotFlow {
            isScrollToTopButtonVisible.value
        }.distinctUntilChanged()
            .collect { isVisible ->
                if (isVisible) {
                    onAction(Unit)
                }
            }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        reverseLayout = true
    ) {
        // With the reversed layout the first item sits at the bottom of the list
        if (isTypingInProgress) {
            // While this row is shown, every message index is shifted up by one.
            item {
                BotProgressState()
            }
        }

        // UserMessage entries split on error, so a failed message gets the retry layout instead of
        // the plain bubble.
        items(messages) { item ->
            when (item) {
                is UserMessage -> if (item.error != null) {
                    // isErrorDismissed is the inverse of canSendMessage: while sending is blocked
                    // the retry button is disabled and spins, and once sending is allowed again it
                    // stops and can be tapped.
                    UserMessageErrorState(
                        message = item,
                        onAction = onAction,
                        isErrorDismissed = !canSendMessage
                    )
                } else {
                    // Long presses on ordinary user and bot bubbles both report their text through
                    // onWarningDismissClicked.
                    UserMessageItem(
                        message = item,
                        onAction = onWarningDismissClicked
                    )
                }

                is BotMessage -> BotMessageItem(
                    message = item,
                    onAction = onWarningDismissClicked
                )

                is DateDivider -> DateDividerItem(item)
            }
        }
    }
}

/**
 * Centres the divider's date text, produced by item.date.asString(), in caption style and the
 * secondary foreground colour, with 8dp padding around it.
 */
@Composable
public fun DateDividerItem(item: DateDivider) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.padding(8.dp)
        ) {
            val text = item.date.asString()
            MaterialTheme.typography
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            val style = typography.caption.toTextStyle()
            MaterialTheme.colorScheme
            val colors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            Text(
                text,
                color = colors.foregroundSecondary,
                style = style
            )
        }
    }
}

/**
 * Shows a fixed, horizontally scrolling row of five suggestion chips built from string resources.
 * Tapping a chip first writes its text through updateMessage and then sends the same string
 * through onSendMessage.
 */
@Composable
public fun SuggestionsBlock(
    updateMessage: (String) -> Unit,
    onSendMessage: (String) -> Unit,
) {
    val view = LocalView.current
    // Remembered once, and the list order is the display order from left to right.
    val promptSuggestions = remember {
        listOf(
            R.string.chat_opened_chips_2,
            R.string.chat_opened_chips_1,
            R.string.chat_opened_chips_3,
            R.string.chat_opened_chips_5,
            R.string.chat_opened_chips_4
        )
    }

    Row(
        modifier = Modifier
            .padding(
                top = 16.dp
            )
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Only the first chip gets 16dp at its start and only the last gets 16dp at its end, with
        // the row's 12dp spacing between chips. With five chips, index 0 gets start 16dp and index
        // 4, the lastIndex, gets end 16dp; a single chip would get both.
        promptSuggestions.forEachIndexed { index, stringResId ->
            val suggestion = stringResource(id = stringResId)

            MaterialTheme.colorScheme
            val colors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            MaterialTheme.colorScheme
            val borderColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            Box(
                modifier = Modifier
                    .padding(
                        start = when {
                            index == 0 -> 16.dp
                            else -> 0.dp
                        },
                        end = when {
                            index != promptSuggestions.lastIndex -> 0.dp
                            else -> 16.dp
                        },
                    )
                    .fillMaxWidth(0.5f)
                    .background(colors.backgroundSecondary, RoundedCornerShape(12.dp))
                    .border(1.dp, borderColors.strokePrimary, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        // The text is written to the input before the send callback runs, and both
                        // calls receive the same resolved string.
                        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                        updateMessage(suggestion)
                        onSendMessage(suggestion)
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                MaterialTheme.typography
                val typography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                val style = typography.bodyMedium.toTextStyle()
                MaterialTheme.colorScheme
                val textColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )

                // Both line limits are 2, so every chip is laid out for exactly two lines of text
                // whatever its length.
                AdaptiveText(
                    suggestion,
                    Modifier.fillMaxWidth(),
                    1.0f,
                    style,
                    textColors.foregroundPrimary,
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    minLines = 2
                )
            }
        }
    }
}

/**
 * Draws a failed user message as an end-aligned bubble in the error container colour with an error
 * border, plus a refresh button at the end edge. When isErrorDismissed is true the button is
 * disabled and its icon spins; when false it can be tapped and reports onAction(Unit).
 */
@Composable
public fun UserMessageErrorState(
    message: UserMessage,
    onAction: (Unit) -> Unit,
    isErrorDismissed: Boolean,
) {
    val view = LocalView.current
    val interactionSource = remember { MutableInteractionSource() }

    // collectIsPressedAsState is called inside the targetValue expression, but at the same point
    // on every composition, so Compose keeps matching its state across recompositions.
    val animatedScale = animateFloatAsState(
        targetValue = if (interactionSource.collectIsPressedAsState().value) {
            0.7f
        } else {
            1f
        },
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 1500f
        )
    )

    // Remembered so the rotation angle survives recomposition and the effect below can drive it.
    val animatedRotation = remember { Animatable(0f) }
    // Keyed on isErrorDismissed, so each change cancels the running block and starts a new one.
    // When true, rotation runs from 0 to 360 over 1500ms linearly and restarts, one full turn
    // every 1.5s. When false it snaps back to 0 so the icon rests upright.
    LaunchedEffect(isErrorDismissed) {
        if (isErrorDismissed) {
            animatedRotation.animateTo(
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1500,
                        easing = LinearEasing
                    )
                )
            )
        } else {
            animatedRotation.snapTo(0f)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        IconButton(
            onClick = {
                if (!isErrorDismissed) {
                    // runCatching keeps an exception from the haptic call from skipping the
                    // onAction call that follows.
                    runCatching {
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    }

                    // Through ChatMessagesList this reaches ChatContent, where it clears the
                    // typing flag.
                    onAction(Unit)
                }
            },
            modifier = Modifier
                .padding(end = 8.dp)
                .graphicsLayer(
                    scaleX = animatedScale.value,
                    scaleY = animatedScale.value,
                    rotationZ = animatedRotation.value
                ),
            enabled = !isErrorDismissed,
            interactionSource = interactionSource
        ) {
            Icon(
                imageVector = Icons.Filled.Refresh,
                contentDescription = null
            )
        }

        // The fill uses the Material errorContainer colour, while the border uses the extended
        // errorSolid800 token.
        val errorContainer = MaterialTheme.colorScheme.errorContainer
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )

        // The 56dp end padding keeps the bubble clear of the retry button, which sits 8dp in from
        // the end of the same Box; the 42dp start matches UserMessageItem.
        Box(
            modifier = Modifier
                .padding(start = 42.dp, top = 8.dp, end = 56.dp, bottom = 8.dp)
                .background(errorContainer, RoundedCornerShape(12.dp))
                .border(1.dp, colors.errorSolid800, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            MaterialTheme.typography
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            val style = typography.bodyMedium.toTextStyle()
            MaterialTheme.colorScheme
            val textColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            Text(
                text = message.text,
                color = textColors.foregroundPrimary,
                style = style
            )
        }
    }
}

/**
 * Draws a sent user message as an end-aligned bubble on backgroundBrand, 42dp from the start and
 * 16dp from the end. A long press reports the message text through onAction, and short taps do
 * nothing.
 */
@Composable
public fun UserMessageItem(
    message: UserMessage,
    onAction: (String) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )

        Box(
            modifier = Modifier
                .padding(start = 42.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .background(colors.backgroundBrand, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .pointerInput(Unit) {
                    detectTapGestures(onLongPress = { onAction(message.text) })
                }
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            MaterialTheme.typography
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            val style = typography.bodyMedium.toTextStyle()
            MaterialTheme.colorScheme
            val textColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            Text(
                text = message.text,
                color = textColors.foregroundPrimary,
                style = style
            )
        }
    }
}
