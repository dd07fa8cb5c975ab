/*
 * Shows the terms-and-conditions and privacy-policy labels as one underlined line split by a
 * slash, each tagged with a string annotation. Taps are routed to the matching callback.
 * onTextLayout is wrapped in CardContentLambda so each layout is also saved into a shared state.
 * PointerTapHandler receives that state and the tap handler, and onTextTapped looks up the
 * annotation at the tapped character offset.
 */
package app.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.theme.locals.extendedColors
import com.lanrilio.R
import ui.chats.chat.PointerTapHandler

@Composable
fun TermsAndPolicyText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    val termsAndConditionsText = stringResource(R.string.terms_and_conditions)
    val privacyPolicyText = stringResource(R.string.privacy_policy)

    // Use buildAnnotatedString to apply different styles to different parts of the text
    val annotatedString = buildAnnotatedString {
        // Add "Terms and conditions" as a clickable annotation
        pushStringAnnotation(tag = "terms", annotation = "TermsAndConditions")
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.extendedColors.staticBrand,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(termsAndConditionsText)
        }
        // pop closes the annotation, so the separator stays outside the terms range.
        pop()

        // A tap on the separator finds no annotation and is ignored.
        append(" / ")

        // Add "Privacy policy" as a clickable annotation
        pushStringAnnotation(tag = "privacy", annotation = "PrivacyPolicy")
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.extendedColors.staticBrand,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(privacyPolicyText)
        }
        pop()
    }


    // remember rebuilds the handler only when the text or one of the click callbacks changes.
    val handleTap = remember(annotatedString, onTermsClick, onPrivacyClick) {
        { offset: Int -> onTextTapped(offset, annotatedString, onTermsClick, onPrivacyClick) }
    }

    // Holds the latest layout that CardContentLambda writes, and stays null until the first
    // layout.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val pointerModifier = modifier.pointerInput(Unit, remember(handleTap) {
        PointerTapHandler(textLayoutResult, handleTap)
    })

    // Callback first picks kind 0, which stores every layout before handing it to onTextLayout.
    val postLayoutCallback = remember(onTextLayout) {
        // The cast only widens the parameter type: kind 0 always casts its input to
        // TextLayoutResult before calling.
        @Suppress("UNCHECKED_CAST")
        CardContentLambda(onTextLayout as (Any?) -> Any?, textLayoutResult)
    }

    Text(
        modifier = pointerModifier,
        text = annotatedString,
        style = style,
        color = MaterialTheme.colorScheme.extendedColors.staticBrand,
        onTextLayout = postLayoutCallback
    )
}

/** A tap at [offset] of the terms text opens the terms or the privacy policy when it falls on its link. */
private fun onTextTapped(offset: Int, text: AnnotatedString, onTermsClick: () -> Unit, onPrivacyClick: () -> Unit) {
    // The collapsed range at offset picks up the annotations around that character. Only the first
    // tag is used, and a tap that finds none does nothing.
    val tag = text.getStringAnnotations(offset, offset).firstOrNull()?.tag
    when (tag) {
        "terms" -> onTermsClick()
        "privacy" -> onPrivacyClick()
    }
}
