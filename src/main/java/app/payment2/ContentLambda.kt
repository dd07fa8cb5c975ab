/*
 * Builds the Compose top-bar and toolbar content for several screens and turns a bookmark tap into
 * an event, as one two-argument function whose integer kind picks the branch. For every kind
 * except 3, the two arguments are a Composer and its change flags, and the chosen composable body
 * runs with them through invokeContent. Kind 3 is not composable: it reads selected text and an
 * index and sends a BookmarkClicked event. Every click handler and nested action slot gets the
 * shared callback, wrapped in a dispatch lambda or a ScreenContentLambda, so user actions end up
 * in that callback.
 */
package app.payment2

import app.ui.EventDispatchLambda
import activities.ActivityEventLambda
import app.ui.PreviewLambdas
import app.ui.ScriptureLambdas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import widget.buttons.ButtonText
import com.lanrilio.R
import app.highlights.HighlightMarkup
import app.lesson2.BookmarkClicked
import ui.chats.chat.ScreenContentLambda
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.player.LessonToolbar
import app.composition.lambdas.DefaultTopBar
import app.flow2.toTextStyle

/**
 * Screen content lambdas; [kind] selects which one runs.
 */
class ContentLambda(
  @JvmField val callback: Function1<Any?, Any?>,
  @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
  /**
   * The meaning of p1 and p2 depends on kind: composer and change flags everywhere except kind 3,
   * where they are the selected text and an index. Any kind outside 0 to 8, including a negative
   * one, falls to the else branch, and every branch yields Unit.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (kind) {
      0 -> invokeContent(p1, p2) {
        // Kind 0 draws a 56 dp bar below the status bar with its children pushed to opposite ends
        // and centred vertically; the only child is a single text button.
        Row(
          modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(56.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          val modifier = Modifier.padding(horizontal = 4.dp)
          val label = stringResource(R.string.subscription_screen_logout)
          MaterialTheme.typography
          // The cast fails, and the IllegalStateException is thrown, whenever the typography local
          // does not hold an ExtendedTypography, for example when no extended theme wraps this
          // content.
          val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
            ?: throw IllegalStateException(
              "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
          val textStyle = extendedTypography.titleXXSmall.toTextStyle()
          MaterialTheme.colorScheme
          val extendedColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
              "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
          val textColor = extendedColors.foregroundSecondary
          // Keying remember on callback keeps one dispatcher across recompositions and builds a
          // new one only when the callback instance changes; 21 is the selector handed to
          // EventDispatchLambda along with the callback.
          val onClick = remember(callback) { EventDispatchLambda(callback, 21) }
          ButtonText(
            text = label,
            onClick = onClick,
            modifier = modifier,
            color = textColor,
            style = textStyle
          )
        }
      }
      1 -> invokeContent(p1, p2) {
        // Kind 1 shows the opened-chat title and takes its action slot from ScreenContentLambda
        // kind 0, which shares this callback.
        DefaultTopBar(
          title = stringResource(R.string.chat_opened_header),
          actions = asComposable(
            rememberComposableLambda(259924592, true, ScreenContentLambda(callback, 0))
          )
        )
      }
      2 -> invokeContent(p1, p2) {
        val modifier = Modifier.statusBarsPadding()
        MaterialTheme.colorScheme
        // The extended colours are looked up three times, once per colour, and each lookup throws
        // in the same way if no ExtendedColors is provided.
        val colors = LocalExtendedColors.current as? ExtendedColors
          ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
          )
        val backgroundPrimary = colors.backgroundPrimary
        MaterialTheme.colorScheme
        val colors1 = LocalExtendedColors.current as? ExtendedColors
          ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
          )
        val foregroundPrimary = colors1.foregroundPrimary
        MaterialTheme.colorScheme
        val colors2 = LocalExtendedColors.current as? ExtendedColors
          ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
          )
        val backgroundSecondary = colors2.backgroundSecondary
        // Both handlers dispatch through the same callback and differ only in selector, 27 for
        // back and 28 for the bookmark toggle.
        val onBackClick = remember(callback) { EventDispatchLambda(callback, 27) }
        val onBookmarkToggled = remember(callback) { EventDispatchLambda(callback, 28) }
        // The first five arguments are positional, so their order must follow LessonToolbar's
        // parameter list: the three colours, then the back handler, then the modifier.
        LessonToolbar(
          backgroundPrimary,
          foregroundPrimary,
          backgroundSecondary,
          onBackClick,
          modifier,
          onBookmarkToggled = onBookmarkToggled,
          scripture = PreviewLambdas.previewLambda1
        )
      }
      3 -> {
        // Both casts are unchecked at compile time; a caller that passes anything other than a
        // String and an Int gets a ClassCastException before the callback runs.
        val selectedText = p1 as String
        val index = p2 as Int
        // The event always carries a HighlightMarkup built from null and true, whatever text or
        // index arrived.
        callback(
          BookmarkClicked(selectedText, index, HighlightMarkup(null, true))
        )
        // An explicit Unit keeps this branch's result the same as the composable branches.
        Unit
      }
      4 -> invokeContent(p1, p2) {
        val modifier = Modifier.statusBarsPadding()
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
          ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
          )
        val backgroundPrimary = colors.backgroundPrimary
        MaterialTheme.colorScheme
        val colors1 = LocalExtendedColors.current as? ExtendedColors
          ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
          )
        val foregroundPrimary = colors1.foregroundPrimary
        MaterialTheme.colorScheme
        val colors2 = LocalExtendedColors.current as? ExtendedColors
          ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
          )
        val backgroundSecondary = colors2.backgroundSecondary
        // Kind 4 draws the same toolbar as kind 2, but its handlers are ActivityEventLambda
        // instances with selectors 12 and 13, and it passes ScriptureLambdas.scriptureLambda as
        // the scripture content.
        val onBackClick = remember(callback) { ActivityEventLambda(callback, 12) }
        val onBookmarkToggled = remember(callback) { ActivityEventLambda(callback, 13) }
        LessonToolbar(
          backgroundPrimary,
          foregroundPrimary,
          backgroundSecondary,
          onBackClick,
          modifier,
          onBookmarkToggled = onBookmarkToggled,
          scripture = ScriptureLambdas.scriptureLambda
        )
      }
      5 -> invokeContent(p1, p2) {
        // Kinds 5 and 6 and the else branch hide the back button, while kinds 7 and 8 keep the
        // bar's default for it.
        DefaultTopBar(
          showBackButton = false,
          actions = asComposable(
            rememberComposableLambda(-1904975525, true, ScreenContentLambda(callback, 5))
          )
        )
      }
      6 -> invokeContent(p1, p2) {
        DefaultTopBar(
          showBackButton = false,
          actions = asComposable(
            rememberComposableLambda(-785487298, true, ScreenContentLambda(callback, 8))
          )
        )
      }
      7 -> invokeContent(p1, p2) {
        // Kind 7 sets no title, so the bar shows its default title along with actions from
        // ScreenContentLambda kind 9.
        DefaultTopBar(
          actions = asComposable(
            rememberComposableLambda(-1520574126, true, ScreenContentLambda(callback, 9))
          )
        )
      }
      8 -> invokeContent(p1, p2) {
        // Kind 8 titles the bar with the reset-password string and fills its actions from
        // ScreenContentLambda kind 11.
        DefaultTopBar(
          title = stringResource(R.string.reset_password_screen_title),
          actions = asComposable(
            rememberComposableLambda(1320291103, true, ScreenContentLambda(callback, 11))
          )
        )
      }
      else -> invokeContent(p1, p2) {
        // The fallback bar takes its actions from ScreenContentLambda kind 14, so an unexpected
        // kind still renders a bar rather than failing.
        DefaultTopBar(
          showBackButton = false,
          actions = asComposable(
            rememberComposableLambda(-1990550537, true, ScreenContentLambda(callback, 14))
          )
        )
      }
    }
  }

  /** Runs [content] with the composer and change flags handed to [invoke]. */
  @Suppress("UNCHECKED_CAST")
  private fun invokeContent(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, changed as Int)
  }

  /** Passes a remembered composable lambda where a composable function type is expected. */
  @Suppress("UNCHECKED_CAST")
  private fun <T> asComposable(lambda: ComposableLambda): T = lambda as T
}
