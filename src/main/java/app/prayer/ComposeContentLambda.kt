/*
 * Renders one of two composable bodies, picked by `kind`, for the string `s`. Kind 0 shows `s` as
 * full-width, start-aligned text styled from the extended theme. Every other kind embeds an
 * Android `View`, built by a remembered factory, on the extended secondary background. Both bodies
 * follow the same sequence: ask the composer whether to run, open a trace section only while
 * tracing is on, read theme values from composition locals, emit the UI and then close the trace.
 * The only state they use is what `Composer` holds, such as the remembered factory.
 */
package app.prayer

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.jvm.internal.Reflection
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.theme.ExtendedColors
import app.flow2.TextStyleMapper
import functions.ThreeArgFunction

public class ComposeContentLambda(
    val s: String,
    val kind: Int,
) : ThreeArgFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // Kind 0 expects a `LazyItemScope` receiver, so it is used as a lazy-list item. Every
        // other value expects a `ColumnScope`. Passing the other receiver type throws
        // `ClassCastException`.
        when (this.kind) {
            0 -> {
                val it = p1 as LazyItemScope
                val composer = p2 as Composer
                val dirty = p3 as Int
                // `dirty and 0x11` keeps bits 0 and 4. Only the value 16 (bit 4 set, bit 0 clear)
                // passes `false`, which leaves the composer free to skip. For example, `dirty =
                // 16` gives `16 != 16 = false`, while `dirty = 17` gives `17 != 16 = true`.
                if (composer.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -858_090_602,
                            dirty,
                            -1,
                            "com.lanrilio.ui.prayer_request.details.PrayerPageContent.<anonymous>.<anonymous>.<anonymous> (PrayerDetailsScreen.kt:569)",
                        )
                    }
                    val materialTheme = MaterialTheme
                    materialTheme.getTypography(composer, 0)
                    val local = composer.consume(LocalExtendedTypography)
                    // A missing or wrongly typed `ExtendedTypography` in the composition local
                    // fails fast with this message. The kind-0 body never draws with an unthemed
                    // style.
                    val extendedTypography = (local as? ExtendedTypography)
                        ?: throw IllegalStateException(
                            "No instance of ${
                                Reflection.getOrCreateKotlinClass(
                                    ExtendedTypography::class.java,
                                ).simpleName
                            } provided. Check your ExtendedMaterialTheme declaration",
                        )
                    // The style comes from `bodyMedium` as converted by `TextStyleMapper`. The
                    // color is passed separately, so `foregroundPrimary` takes precedence over any
                    // color in that style.
                    val selectedMap = TextStyleMapper.map(extendedTypography.bodyMedium)
                    materialTheme.getColorScheme(composer, 0)
                    val local2 = composer.consume(LocalExtendedColors)
                    val extendedColors = (local2 as? ExtendedColors)
                        ?: throw IllegalStateException(
                            "No instance of ${
                                Reflection.getOrCreateKotlinClass(
                                    ExtendedColors::class.java,
                                ).simpleName
                            } provided. Check your ExtendedMaterialTheme declaration",
                        )
                    val foregroundPrimary = extendedColors.foregroundPrimary
                    val modifierA = Modifier.fillMaxWidth()
                        .padding(horizontal = 15.dp)
                    val alignStart = TextAlign.Start
                    Text(
                        text = this.s,
                        modifier = modifierA,
                        color = foregroundPrimary,
                        textAlign = alignStart,
                        style = selectedMap,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, the composer keeps the output of the previous composition for
                    // this group instead of rebuilding the `Text`.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = p3 as Int
                // This is the same skip test as kind 0, with the branches written in the opposite
                // order.
                if (!composer.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1_089_282_347,
                            dirty,
                            -1,
                            "com.lanrilio.ui.web.WebContent.<anonymous> (WebScreen.kt:94)",
                        )
                    }
                    val materialTheme = MaterialTheme
                    materialTheme.getColorScheme(composer, 0)
                    val local = composer.consume(LocalExtendedColors)
                    val extendedColors = (local as? ExtendedColors)
                        ?: throw IllegalStateException(
                            "No instance of ${
                                Reflection.getOrCreateKotlinClass(
                                    ExtendedColors::class.java,
                                ).simpleName
                            } provided. Check your ExtendedMaterialTheme declaration",
                        )
                    // This color value keys the remembered factory and is passed into it. The
                    // modifier below reads the color again through a second lookup of the same
                    // local.
                    val backgroundSecondary = extendedColors.backgroundSecondary
                    val companion = Modifier.Companion
                    materialTheme.getColorScheme(composer, 0)
                    val local2 = composer.consume(LocalExtendedColors)
                    val extendedColors2 = (local2 as? ExtendedColors)
                        ?: throw IllegalStateException(
                            "No instance of ${
                                Reflection.getOrCreateKotlinClass(
                                    ExtendedColors::class.java,
                                ).simpleName
                            } provided. Check your ExtendedMaterialTheme declaration",
                        )
                    val modifierA = companion.background(extendedColors2.backgroundSecondary)
                    // Non-short-circuit `or` makes both `changed` calls run every time, so the
                    // composer records the current color and string even when the first one
                    // already reports a change.
                    val changed = composer.changed(backgroundSecondary) or composer.changed(this.s)
                    var objectP1 = composer.rememberedValue()
                    // The factory is rebuilt on first composition, when the slot still holds
                    // `Composer.Empty`, or when the color or text changed. Otherwise the same
                    // instance is reused across recompositions.
                    if (changed || objectP1 == Composer.Empty) {
                        objectP1 = androidx.work.impl.model.g(3, this.s, backgroundSecondary)
                        // Storing the new value in the slot is what lets the next composition find
                        // it through `rememberedValue()`.
                        composer.updateRememberedValue(objectP1)
                    }
                    // The remembered value is cast to a `Context`-to-`View` factory. A value of
                    // any other type fails at this cast.
                    AndroidView(
                        factory = objectP1 as (Context) -> View,
                        modifier = modifierA,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
