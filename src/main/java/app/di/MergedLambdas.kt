// Out of the build (excluded-sources.txt). The rest of the release build's merged lambda class DefinitionFactory,
// moved here so that its Koin definitions (kinds 0 to 3) build alone:
// - kinds 5 and 6: the top bars of ChatCatalogBScreen and SettingsScreen (ComposableSingletons lambdas, called
//   through an explicit Composer); they wait for app/composition/lambdas/DefaultTopBarKt.kt and are to be written
//   again as the composables they were compiled from, for app/ui/compose/PreviewLambdas.java and
//   app/coroutines/ComposableLambdaHolder.java;
// - kind 8 and above: lambda bodies of the libraries' own savers (internal classes and members of Compose
//   foundation, material3 and ui-text), which the libraries hold.
package app.di

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.e
import androidx.compose.ui.text.g
import androidx.compose.ui.text.g0
import androidx.compose.ui.text.n
import androidx.compose.ui.text.p
import androidx.compose.ui.text.W
import androidx.compose.ui.text.X
import androidx.compose.ui.text.Y
import androidx.compose.ui.text.Z
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import app.composition.lambdas.DefaultTopBar
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R

/** The kinds of DefinitionFactory other than 0 to 4 and 7, with the arguments that its invoke receives. */
internal fun mergedLambda(kind: Int, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2, the composer may skip the body and
                // jump to the group end.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        // The start event is paired with the end event below, and both sit behind
                        // the same tracing check.
                        traceEventStart(
                            1328885870, changed, -1,
                            "com.lanrilio.ui.chats.catalog.b.ComposableSingletons\$ChatCatalogBScreenKt.lambda\$1328885870.<anonymous> (ChatCatalogBScreen.kt:104)"
                        )
                    }
                    val title = stringResource(R.string.chats_page_title, composer, 0)
                    MaterialTheme.getTypography(composer, MaterialTheme.`$stable`)
                    // Throws IllegalStateException when no ExtendedTypography is provided higher
                    // up the composition.
                    val typography = composer.consume(LocalExtendedTypography) as? ExtendedTypography
                        ?: throw IllegalStateException(
                            w8_2.n(
                                "No instance of ",
                                ExtendedTypography::class.simpleName,
                                " provided. Check your ExtendedMaterialTheme declaration"
                            )
                        )
                    DefaultTopBar(null, title, 0, false, typography.titleMedium, null, 0.0f, 0L, 0L, 0L, composer, 3072, 997)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip rule and typography lookup as kind 5; only the title string, the text
                // style and the trailing int arguments differ.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1350804763, changed, -1,
                            "com.lanrilio.ui.profile.settings.ComposableSingletons\$SettingsScreenKt.lambda\$1350804763.<anonymous> (SettingsScreen.kt:142)"
                        )
                    }
                    val title = stringResource(R.string.settings_screen_title, composer, 0)
                    MaterialTheme.getTypography(composer, MaterialTheme.`$stable`)
                    val typography = composer.consume(LocalExtendedTypography) as? ExtendedTypography
                        ?: throw IllegalStateException(
                            w8_2.n(
                                "No instance of ",
                                ExtendedTypography::class.simpleName,
                                " provided. Check your ExtendedMaterialTheme declaration"
                            )
                        )
                    DefaultTopBar(null, title, 0, false, typography.titleMedium, null, 0.0f, 0L, 0L, 0L, composer, 0, 1005)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> (p1 as xj.a0_2).a[p2 as Int]
            // Kinds 9 to 28 and the fallback each forward a SaverScope plus a value of the cast
            // type, so a mismatched pair fails at the cast before any call.
            9 -> LazyListState.b(p1 as SaverScope, p2 as LazyListState)
            10 -> LazyListState.Companion.c(p1 as SaverScope, p2 as LazyListState)
            11 -> LazyListState.Companion.a(p1 as SaverScope, p2 as LazyListState)
            12 -> LazyGridIntervalContent.j(p1 as LazyGridItemSpanScope, p2 as Int)
            13 -> LazyGridState.a(p1 as SaverScope, p2 as LazyGridState)
            14 -> LazyGridState.Companion.b(p1 as SaverScope, p2 as LazyGridState)
            15 -> LazyGridState.Companion.a(p1 as SaverScope, p2 as LazyGridState)
            16 -> LazyStaggeredGridState.a(p1 as SaverScope, p2 as LazyStaggeredGridState)
            17 -> SelectionRegistrarImpl.d(p1 as SaverScope, p2 as SelectionRegistrarImpl)
            18 -> CarouselPagerState.g(p1 as SaverScope, p2 as CarouselPagerState)
            19 -> CarouselState.c(p1 as SaverScope, p2 as CarouselState)
            20 -> PullToRefreshStateImpl.a(p1 as SaverScope, p2 as PullToRefreshStateImpl)
            21 -> n(p1 as SaverScope, p2 as AnnotatedString)
            22 -> p(p1 as SaverScope, p2 as TextDecoration)
            23 -> g(p1 as SaverScope, p2 as TextGeometricTransform)
            24 -> e(p1 as SaverScope, p2 as TextIndent)
            25 -> W(p1 as SaverScope, p2 as FontWeight)
            26 -> Y(p1 as SaverScope, p2 as LinkAnnotation.Url)
            27 -> Z(p1 as SaverScope, p2 as BaselineShift)
            // This cast checks only that p2 is a List, not the types of its elements.
            28 -> g0(p1 as SaverScope, p2 as List<*>)
            else -> X(p1 as SaverScope, p2 as TextRange)
        }
}
