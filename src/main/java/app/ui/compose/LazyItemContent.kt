/*
 * Renders one row of a lazy list from an untyped four-argument call. invoke casts the scope and
 * the index, then passes the Composer, the change bits and a content lambda to composeWith. The
 * kind value fixed at construction picks the layout. Each branch looks up the entry in items by
 * index, resolves a string resource and builds a rounded box that is clickable through a
 * remembered HapticClickAction. It then draws the string in bodyMedium with the theme's primary
 * foreground color. ExtendedColors and ExtendedTypography are read from composition locals, so
 * something above this content must provide them or the lookup throws IllegalStateException.
 */
package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import android.view.View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import app.flow2.TextStyleMapper
import functions.QuadFunction
import label.LabelItem
import app.text.LockedScaleTextMaxScale
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import modifiers.BorderModifiers

import kotlin.Unit

/**
 * Content of a lazy list item; [kind] selects between the label card (0) and the full-width text row.
 */
class LazyItemContent(
    val items: List<*>,
    val view: View,
    val onSelect: Function1<*, *>,
    val kind: Int,
) : QuadFunction<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Arguments arrive untyped: o is the LazyItemScope, o1 the item index, o2 the Composer and o3
     * the change bits. Any kind other than 0 renders the text row.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // Both branches end by returning Unit, so the QuadFunction result carries no data.
        when (kind) {
            0 -> {
                val lazyItemScope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                // Skipping is left to the composable lambda, which sees the change bits in o3.
                composeWith(o2, o3) {
                    // In this branch items must hold LabelItem values, or the cast throws
                    // ClassCastException. index must lie within items, or the list access throws.
                    val item = items[index] as LabelItem
                    val label = stringResource(item.labelRes)
                        .replace("\n", " ")
                    val companion = Modifier
                    // The card has a fixed size of 173 by 87 dp. After the 12dp horizontal and 8dp
                    // vertical padding added below, the text gets 149 by 71 dp.
                    val modifier = companion.width(Dp(173f)).height(Dp(87f))
                    val theme = MaterialTheme
                    val colorsLocal = LocalExtendedColors
                    val colors = colorsLocal.current as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    val strokeColor = colors.strokePrimary
                    val cornerRadius = 12f
                    val shape: RoundedCornerShape = RoundedCornerShape(Dp(cornerRadius))
                    // Border and clip use the same 12dp radius, so the outline and the clipped
                    // click area follow one rounded shape.
                    val modifier1 = modifier.border(Dp(1f), strokeColor, shape).clip(RoundedCornerShape(cornerRadius.dp))
                    // The handler is rebuilt only when view, onSelect or label changes.
                    val onClick = remember(view, onSelect, label) { HapticClickAction(view, onSelect, label, 0) }
                    // clickable needs a () -> Unit, so the remembered action is cast unchecked. A
                    // value that is not a zero-argument function fails here with
                    // ClassCastException.
                    @Suppress("UNCHECKED_CAST")
                    val modifier2 = modifier1.clickable(onClick = onClick as () -> Unit)
                    val verticalPadding = Dp(8f)
                    // The horizontal padding reuses cornerRadius, so it is 12dp.
                    val modifier3 = modifier2.padding(horizontal = Dp(cornerRadius), vertical = verticalPadding)
                    Box(modifier3, contentAlignment = Alignment.Center) {
                    val modifier5 = companion.fillMaxWidth()
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    // TextStyleMapper turns the theme's bodyMedium into the Compose TextStyle that
                    // the text call takes.
                    val style: TextStyle = TextStyleMapper.map(typography.bodyMedium)
                    val textColors = colorsLocal.current as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    // The label fills the card's inner width, is aligned to the start and is cut
                    // off after 3 lines.
                    LockedScaleTextMaxScale(
                        label, modifier5, 1.1f, style, textColors.foregroundPrimary,
                        textAlign = TextAlign.Start, maxLines = 3,
                    )
                    }
                }
                return Unit
            }
            else -> {
                val lazyItemScope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                composeWith(o2, o3) {
                    // In this branch items holds numeric string resource ids rather than LabelItem
                    // values, read through Number.
                    val labelRes = (items[index] as Number).toInt()
                    val stringResource = stringResource(labelRes)
                    val companion = Modifier
                    val horizontalPadding = 16f
                    // Padding comes before fillMaxWidth, so the row spans the parent width minus
                    // 16dp on each side. For example, a 360dp parent gives a 328dp row.
                    val modifier = companion.padding(horizontal = Dp(horizontalPadding)).fillMaxWidth()
                    val theme = MaterialTheme
                    val colorsLocal = LocalExtendedColors
                    val colors = colorsLocal.current as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    val backgroundColor = colors.backgroundBrand
                    val cornerRadius = 12f
                    // The background is drawn by BorderModifiers.roundedBackground with the same
                    // 12dp radius that the clip uses.
                    val modifier1 = BorderModifiers.roundedBackground(cornerRadius, modifier, backgroundColor).clip(RoundedCornerShape(cornerRadius.dp))
                    // Keyed like the label card, but on the resolved string. This branch passes 2
                    // instead of 0 to HapticClickAction.
                    val onClick = remember(view, onSelect, stringResource) { HapticClickAction(view, onSelect, stringResource, 2) }
                    @Suppress("UNCHECKED_CAST")
                    val modifier2 = modifier1.clickable(onClick = onClick as () -> Unit).padding(Dp(horizontalPadding))
                    Box(modifier2, contentAlignment = Alignment.TopStart) {
                    val modifier4 = companion.fillMaxWidth()
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    val style: TextStyle = TextStyleMapper.map(typography.bodyMedium)
                    val textColors = colorsLocal.current as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    // Unlike the card's label, this text sets no maxLines, so it grows to show the
                    // whole string.
                    Text(stringResource, modifier4, textColors.foregroundPrimary, style = style)
                    }
                }
                return Unit
            }
        }
    }
}
