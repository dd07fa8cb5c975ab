/*
 * Bundles several unrelated two-argument callbacks into one Function2, where the integer a picks
 * the branch invoke runs and the four Any? slots hold that branch's captured values. The
 * composable branches receive a Composer and a changed-flags Int, skip when the composer allows
 * it, wrap their work in optional trace events, and hand their captures to theming, prayer-header,
 * main-screen or onboarding composables. Branches 4 and 5 instead parse zip extra-field records
 * from a byte source into shared Ref.ObjectRef holders, and branch 6 forwards a note click to a
 * callback. Each slot must hold the exact type its branch casts it to, or invoke throws
 * ClassCastException.
 */
package androidx.compose.foundation.text.contextmenu.provider

import androidx.compose.foundation.e0_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.contextmenu.internal.o
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.bible.highlight.BiblePage
import app.bible.highlight.BibleState
import app.bible.highlight.NoteClicked
import bytesource.BufferedByteSource
import bytesource.ByteSource
import com.lanrilio.R
import com.lanrilio.ui.main.MainActivity
import composables.CallbackContent
import app.ui.events.OnBoardingState
import highlights.Bible
import java.io.IOException
import kotlin.jvm.internal.Ref
import app.onboarding4.OnBoardingScreen
import app.onboarding4.OnBoardingScreenDestination
import app.prayer.ContentSlot
import app.prayer.InboxPrayer
import app.prayer.OwnPrayer
import app.prayer.PrayForAllItem
import app.prayer.PrayerDetailsScreen
import app.prayer.PrayerDetailsState
import app.content.model.ThemeMode
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.ThemeProvider
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import androidx.compose.material3.MaterialTheme

/**
 * a selects the invoke branch, and the meaning of c_2, d_2, b_2 and e depends on it; in branch 4,
 * for example, they are the byte source and the modified, accessed and created timestamp holders.
 */
class d(
    @JvmField val a: Int,
    @JvmField val c_2: Any?,
    @JvmField val d_2: Any?,
    @JvmField val b_2: Any?,
    @JvmField val e: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds a branch-1 instance: colors and typography may be null, e holds extra provided values
     * and b_2 the content to run under them; the parameter order differs from the primary
     * constructor's slot order.
     */
    constructor(
        c_2: ExtendedColors?,
        d_2: ExtendedTypography?,
        e: Array<ProvidedValue<*>>,
        b_2: Function2<*, *, *>,
    ) : this(1, c_2, d_2, b_2, e)

    /**
     * Builds a branch-6 instance; d_2 is a MutableState read only when invoke runs, so a click
     * sees the state's value at click time rather than at construction.
     */
    constructor(
        c_2: Function1<*, *>,
        b_2: BiblePage,
        e: BibleState,
        d_2: MutableState<*>,
    ) : this(6, c_2, d_2, b_2, e)

    /**
     * The casts are unchecked because every slot is Any?; branches 1 through 6 and the fallback
     * return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (a) {
            // Passes the four slots and both arguments straight to e, in the order e declares
            // them.
            0 -> androidx.compose.foundation.text.contextmenu.provider.e(
                c_2 as Modifier,
                d_2 as MutableState<*>,
                b_2 as Function2<Composer, Int, Unit>,
                e as BasicTextContextMenuProvider,
                p1 as Composer,
                p2 as Int,
            )

            1 -> {
                val colors = c_2 as ExtendedColors?
                val typography = d_2 as ExtendedTypography?
                val values = e as Array<ProvidedValue<*>>
                val content = b_2 as Function2<Composer, Int, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Runs the body unless the low two bits of changed equal 2 (inputs reported
                // unchanged) and the composer permits skipping; for example changed = 6 gives 6
                // and 3 = 2, so a skipping composer goes to skipToGroupEnd.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Trace events are emitted only while a trace is in progress, and the
                    // traceEventStart here is paired with the traceEventEnd after the body.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            867477927,
                            changed,
                            -1,
                            "com.lanrilio.ui.theme.extra.ExtendedMaterialTheme.<anonymous>.<anonymous> (ExtendedMaterialTheme.kt:24)",
                        )
                    }
                    // Only non-null theme values are provided, so a null colors or typography
                    // leaves any outer provider's value in effect; with both null and an empty
                    // values array the content runs under an empty provider list.
                    val list = ArrayList<ProvidedValue<*>>()
                    if (colors != null) {
                        list.add(LocalExtendedColors provides colors)
                    }
                    if (typography != null) {
                        list.add(LocalExtendedTypography provides typography)
                    }
                    // The extended locals come first in the combined array, followed by the
                    // caller's values, and the content runs inside that scope.
                    CompositionLocalProvider(
                        arrayOf(*list.toTypedArray(), *values),
                        content,
                        composer,
                        ProvidedValue.`$stable`,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps the previously composed output for this group instead of
                    // running the content again.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val current = c_2 as ContentSlot?
                val scope = d_2 as BoxScope
                val setContent = b_2 as Function1<Any?, Unit>
                val detailsState = e as PrayerDetailsState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1764816463,
                            changed,
                            -1,
                            "com.lanrilio.ui.prayer_request.details.PrayerDetailsContent.<anonymous>.<anonymous> (PrayerDetailsScreen.kt:257)",
                        )
                    }
                    // Each slot type gets its own replace-group key, so switching between prayer
                    // kinds replaces the header's composition rather than reconciling it with the
                    // previous kind's.
                    if (current is OwnPrayer) {
                        composer.startReplaceGroup(-523457660)
                        // Own prayers use the your-request heading and a lambda built from the
                        // setContent callback; the header is pinned to the top center of the box,
                        // below the status bar.
                        PrayerDetailsScreen.PrayerDetailsHeader(
                            stringResource(R.string.your_request_heading, composer, 0),
                            scope.align(Modifier, Alignment.TopCenter).statusBarsPadding(),
                            rememberComposableLambda(-837778445, true, CallbackContent(setContent, 4), composer, 54),
                            composer,
                            384,
                        )
                        composer.endReplaceGroup()
                    } else if (current is PrayForAllItem) {
                        composer.startReplaceGroup(-523438923)
                        PrayerDetailsScreen.PrayerDetailsHeader(
                            stringResource(R.string.section_prayer_requests, composer, 0),
                            scope.align(Modifier, Alignment.TopCenter).statusBarsPadding(),
                            rememberComposableLambda(
                                -746398614,
                                true,
                                androidx.navigation.serialization.b(current, 2),
                                composer,
                                54,
                            ),
                            composer,
                            384,
                        )
                        composer.endReplaceGroup()
                    } else if (current is InboxPrayer) {
                        composer.startReplaceGroup(-523422671)
                        PrayerDetailsScreen.PrayerDetailsHeader(
                            stringResource(R.string.section_prayer_requests, composer, 0),
                            scope.align(Modifier, Alignment.TopCenter).statusBarsPadding(),
                            rememberComposableLambda(
                                -688416341,
                                true,
                                androidx.navigation.serialization.b(detailsState, 3),
                                composer,
                                54,
                            ),
                            composer,
                            384,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // A null slot composes an empty group, while any other unrecognized
                        // ContentSlot type throws whatever e0_2.x returns, so a new ContentSlot
                        // subtype needs its own branch here.
                        if (current != null) {
                            throw e0_2.x(composer, -523458610)
                        }
                        composer.startReplaceGroup(-523403789)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                val activity = c_2 as MainActivity
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1129806266,
                            changed,
                            -1,
                            "com.lanrilio.ui.main.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:149)",
                        )
                    }
                    // Both flows start from null until they emit; uiState is handed to the content
                    // lambda as a State object rather than as its current value.
                    val uiState = activity.viewModel.state.collectAsState(null, composer, 0, 1)
                    // The theme value is cast to ThemeMode?, so before the first emission
                    // ThemeLocals receives null; the string slots d_2, b_2 and e and the activity
                    // go into the content lambda.
                    ThemeProvider.ThemeLocals(
                        activity.viewModel.theme.collectAsState(null, composer, 0, 1).value as ThemeMode?,
                        rememberComposableLambda(
                            -951094819,
                            true,
                            o(d_2 as String, b_2 as String, e as String, activity, uiState, 4),
                            composer,
                            54,
                        ),
                        composer,
                        48,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val source = c_2 as ByteSource
                // The holders are shared with the caller through Ref.ObjectRef, so values written
                // here are visible after this call returns, and fields a record does not announce
                // keep their prior values.
                val modifiedAt = d_2 as Ref.ObjectRef<Any?>
                val accessedAt = b_2 as Ref.ObjectRef<Any?>
                val createdAt = e as Ref.ObjectRef<Any?>
                val headerId = p1 as Int
                val dataSize = p2 as Long
                // 21589 (0x5455) is the zip extended timestamp extra field
                if (headerId == 21589) {
                    // The flags byte alone needs one byte, so an empty record is rejected before
                    // anything is read.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Bits 0, 1 and 2 of the flags byte announce modification, access and creation
                    // times, each a 4-byte little-endian value following the flags byte in that
                    // order.
                    val flags = source.readByte().toInt()
                    val hasModificationTime = (flags and 1) == 1
                    val hasAccessTime = (flags and 2) == 2
                    val hasCreationTime = (flags and 4) == 4
                    // Worked example: flags 5 sets modification and creation, so sizeRequired is
                    // 5, creation raises the bound to 9, and a dataSize of 9 or more passes while
                    // 8 throws.
                    var sizeRequired = if (hasModificationTime) 5L else 1L
                    if (hasAccessTime) sizeRequired += 4L
                    if (dataSize < (if (hasCreationTime) sizeRequired + 4L else sizeRequired)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // The reads come after the size check, so a too-short record is rejected
                    // before any holder changes; bytes beyond the announced fields are not
                    // consumed here.
                    if (hasModificationTime) {
                        modifiedAt.element = source.readIntLe()
                    }
                    if (hasAccessTime) {
                        accessedAt.element = source.readIntLe()
                    }
                    if (hasCreationTime) {
                        createdAt.element = source.readIntLe()
                    }
                }
                Unit
            }

            5 -> {
                val ntfsModified = c_2 as Ref.ObjectRef<Any?>
                val source = d_2 as BufferedByteSource
                val ntfsAccessed = b_2 as Ref.ObjectRef<Any?>
                val ntfsCreated = e as Ref.ObjectRef<Any?>
                val tag = p1 as Int
                val size = p2 as Long
                // Only attribute tag 1 is handled; for other tags nothing is read from the source
                // and the holders are unchanged.
                if (tag == 1) {
                    // The modified holder doubles as a seen-marker: it must start null, and a
                    // second tag-1 attribute within the same walk throws.
                    if (ntfsModified.element != null) {
                        throw IOException(
                            "bad zip: NTFS extra attribute tag 0x0001 repeated",
                        )
                    }
                    // Tag 1 carries three 8-byte little-endian values, 3 × 8 = 24 bytes, read as
                    // modified, accessed and created in that order.
                    if (size != 24L) {
                        throw IOException(
                            "bad zip: NTFS extra attribute tag 0x0001 size != 24",
                        )
                    }
                    ntfsModified.element = source.readLongLe()
                    ntfsAccessed.element = source.readLongLe()
                    ntfsCreated.element = source.readLongLe()
                }
                Unit
            }

            6 -> {
                // Not a composable branch: p1 is ignored and p2 must be an Int, passed as
                // NoteClicked's second argument with the current note text from d_2 and a Bible
                // reference from the page's book and chapter and bibleState.garbeRio.
                val page = b_2 as BiblePage
                val bibleState = e as BibleState
                (c_2 as Function1<Any?, Unit>).invoke(
                    NoteClicked(
                        (d_2 as MutableState<*>).value as String?,
                        p2 as Int,
                        Bible(page.book, page.chapter, bibleState.garbeRio),
                    ),
                )
                Unit
            }

            else -> {
                // Fallback for any a outside 0 to 6; it renders the onboarding content for
                // destination.screen with the state in d_2 and the two callbacks in b_2 and e.
                val destination = c_2 as OnBoardingScreenDestination
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -17309208,
                            changed,
                            -1,
                            "com.lanrilio.ui.onboarding.core.OnBoardingContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OnBoardingScreen.kt:267)",
                        )
                    }
                    OnBoardingScreen.Content(
                        destination.screen,
                        d_2 as OnBoardingState,
                        b_2 as Function1<Any?, Unit>,
                        e as Function1<Any?, Unit>,
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
