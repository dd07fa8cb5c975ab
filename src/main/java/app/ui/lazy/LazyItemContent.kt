/*
 * Draws one entry of a lazy list or grid. invoke receives the item, its index, the Composer and
 * change bits. The kind field picks one of ten branches, and each branch reads items[index] as its
 * own model type and arg as its click handler; in the last branch arg is a MutableState holding
 * the selected module. Each branch folds item and index changes into the flags and skips its body
 * when the composer allows. Otherwise it opens a replace group, builds modifiers, remembers click
 * lambdas keyed on handler and item, calls the item composable and closes the group, with trace
 * events around the body only while tracing is on.
 */
package app.ui.lazy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.articles.Article2
import app.articles2.ArticleCard
import app.articles2.LazyBlockInvoker
import app.content.model.Verse
import app.data.model.BrideTor
import app.downloads.events.DownloadedMediaGroup
import app.downloads2.ReceiverCallback
import app.downloads2.SwipeableDownloadItem
import app.highlights.HighlightItem
import app.highlights.TextHighlight
import app.journal.model.JournalEntry
import app.prayers.PrayerCard
import app.prayers.SelectLambda
import app.ui.badge.BibleStoriesItem
import app.ui.onboarding.JournalEntryListItem
import app.ui.onboarding.OnboardingLambda
import bible.story.model.CyveVexCategory
import changeplan.ModuleItem
import faq.CardItem
import faq.FaqItem
import functions.QuadFunction
import journey.model.JourneyModule

// Item content for lazy lists and grids; kind selects which item layout is drawn for items[index].
class LazyItemContent(val items: List<Any>, val arg: Any?, val kind: Int) : QuadFunction<Any, Int, Composer, Int, Unit> {
    /**
     * Called once per visible item: p1 is the item, p2 its index, p3 the Composer and p4 the
     * incoming change bits. p1 takes part only in change detection, and what is drawn always comes
     * from items[p2]. So items must be the same list, in the same order, that the lazy container
     * indexes, or the lookup draws the wrong entry or throws.
     */
    override fun invoke(p1: Any, p2: Int, p3: Composer, p4: Int) {
        val j = p2
        val composer = p3
        // kind must agree with both the element type in items and the type of arg. A wrong element
        // type throws ClassCastException at the items cast. For arg, the cast checks only that it
        // is a one-argument function (or a MutableState in the last branch), so a wrong parameter
        // type surfaces only when the handler runs.
        when (kind) {
            0 -> {
                val onItemClick = arg as ((Verse) -> Unit)
                var flags = p4

                // Bits 0x6 describe p1. When the caller left them zero the state is unknown, so
                // composer.changed(p1) decides and sets 0x4 for changed or 0x2 for unchanged; the
                // bits 0x30 below do the same for the index with 0x20 and 0x10.
                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                // The body may be skipped only when the masked flags equal 0x92: item unchanged
                // (0x2), index unchanged (0x10), bit 0x80 from the caller and bit 0x1 clear.
                // Example: p4 = 0 with nothing changed gives flags 0x12, and 0x12 and 0x93 is
                // 0x12, not 0x92, so the body runs. p4 = 0x80 in the same case gives 0x92 and
                // allows skipping, while bit 0x1 is passed along to force execution.
                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    // Read by index rather than from p1; an index outside items throws
                    // IndexOutOfBoundsException.
                    val verse = items[j] as Verse

                    // Paired with endReplaceGroup below; the remembered slots read in between
                    // belong to this group, so an early return inside would leave the group open.
                    composer.startReplaceGroup(240859110)
                    val reference = verse.reference
                    // Picks the thumbnail with the smallest pixel area, e.g. 100x100 (10000) over
                    // 200x150 (30000); with an empty list minByOrNull yields null and the elvis
                    // falls back to imageUrl.
                    val thumbnail = verse.thumbnails.minByOrNull { it.width * it.height }
                    val resolvedImageUrl = thumbnail?.url ?: verse.imageUrl
                    val highlighted = verse.isHighlighted
                    val invalid1 = composer.changed(onItemClick)
                    val invalid2 = composer.changed(verse)
                    val invalidCache1 = invalid1 || invalid2
                    val cached1 = composer.rememberedValue()
                    // The negated check means the slot still holds Composer.Empty, which is the
                    // first composition of this group. The lambda is rebuilt then or when handler
                    // or verse changed; otherwise VerseCard gets the same remembered instance on
                    // every recomposition.
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        ItemClickLambda(onItemClick, verse, 0).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    // The tag carries the index, e.g. verse_3 for the fourth entry, so it follows
                    // position rather than the verse.
                    val tagModifier = Modifier.testTag("verse_$j")
                    VerseCard(
                        reference,
                        resolvedImageUrl,
                        highlighted,
                        next1 as () -> Unit,
                        tagModifier,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Nothing is read or drawn here; the composer keeps what this group emitted
                    // last time.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Same flow as kind 0, drawing Article2 with ArticleCard and passing a null
                // modifier.
                val onArticleClick = arg as ((Article2) -> Unit)
                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    // Index lookup as in kind 0: items must hold Article2 at every index for this
                    // kind.
                    val article = items[j] as Article2

                    composer.startReplaceGroup(1146678663)
                    val title = article.title
                    val totalDurationMinutes = article.totalDurationMinutes
                    val coverImageUrl = article.coverImageUrl
                    val author = article.author
                    val invalid1 = composer.changed(onArticleClick)
                    val invalid2 = composer.changed(article)
                    val invalidCache1 = invalid1 || invalid2
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        LazyBlockInvoker(onArticleClick, article, 0).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    ArticleCard(
                        title,
                        totalDurationMinutes,
                        coverImageUrl,
                        author,
                        next1 as () -> Unit,
                        null,
                        0L,
                        composer,
                        0,
                        96
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Same flow, but the remembered lambda also captures the index, so the cache key
                // includes it.
                val onPrayerClick = arg as ((BrideTor) -> Unit)
                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    val brideTor = items[j] as BrideTor

                    composer.startReplaceGroup(-1545508795)
                    val invalid1 = composer.changed(onPrayerClick)
                    val invalid2 = composer.changed(brideTor)
                    // The index is captured by the click lambda, so a changed index also invalidates it
                    val flags1 = flags and 0x70 xor 0x30 > 0x20
                    val invalidFlag1 = flags1 && composer.changed(j)
                    // An index already known as changed (bit 0x20 alone in 0x30) invalidates the
                    // lambda without another comparison.
                    val invalidFlag2 = (flags and 0x30) == 0x20
                    val invalidCache1 = invalid1 || invalid2 || (invalidFlag1 || invalidFlag2)
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        // Here the third argument is the index j, not a fixed number as in the
                        // other branches.
                        SelectLambda(onPrayerClick, brideTor, j).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    PrayerCard(
                        brideTor,
                        next1 as () -> Unit,
                        null,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Grid variant of kind 1: same Article2 and ArticleCard, but with a padded
                // full-width modifier.
                val onArticleClick = arg as ((Article2) -> Unit)
                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1117249557, flags, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
                    }
                    val article = items[j] as Article2

                    composer.startReplaceGroup(1916190797)
                    // 16dp on both sides and 12dp on top, no bottom padding. fillMaxWidth comes
                    // after the padding, so the card takes the full width minus those insets.
                    val paddedModifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    val filledModifier = paddedModifier.fillMaxWidth()
                    val title = article.title
                    val totalDurationMinutes = article.totalDurationMinutes
                    val coverImageUrl = article.coverImageUrl
                    val author = article.author
                    val invalid1 = composer.changed(onArticleClick)
                    val invalid2 = composer.changed(article)
                    val invalidCache1 = invalid1 || invalid2
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        // Same handler and item type as kind 1, but with 1 instead of 0 as the
                        // third argument.
                        LazyBlockInvoker(onArticleClick, article, 1).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    ArticleCard(
                        title,
                        totalDurationMinutes,
                        coverImageUrl,
                        author,
                        next1 as () -> Unit,
                        filledModifier,
                        0L,
                        composer,
                        0,
                        0x40
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // Grid branch for CyveVexCategory with BibleStoriesItem; the test tag and padding
                // depend on the index.
                val onStoryClick = arg as ((CyveVexCategory) -> Unit)
                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1942245546, flags, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)")
                    }
                    val category = items[j] as CyveVexCategory

                    composer.startReplaceGroup(-1114114260)
                    // Tag follows position, e.g. bible_story_0, bible_story_1.
                    val taggedModifier = Modifier.testTag("bible_story_$j")
                    // Even indices get 16dp start and 6dp end; odd indices are mirrored with 6dp
                    // start and 16dp end. An even and odd pair placed side by side therefore has
                    // 16dp on the outer edges and 12dp between them. Example: j = 4 gives start
                    // 16dp and end 6dp, j = 5 gives start 6dp and end 16dp.
                    val horizontal = if (j % 2 == 0) 16.dp else 6.dp
                    val paddedModifier = taggedModifier.padding(
                        start = horizontal,
                        top = 12.dp,
                        end = if (j % 2 == 0) 6.dp else 16.dp
                    )
                    val filledModifier = paddedModifier
                    val imageUrl = category.imageUrl
                    val title = category.title
                    val videosCount = category.videosCount
                    val invalid1 = composer.changed(onStoryClick)
                    val invalid2 = composer.changed(category)
                    val invalidCache1 = invalid1 || invalid2
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        ItemClickLambda(onStoryClick, category, 1).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    BibleStoriesItem(
                        imageUrl,
                        title,
                        videosCount,
                        next1 as () -> Unit,
                        filledModifier,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // Same flow for TextHighlight with HighlightItem and a null modifier; the lambda
                // is keyed on handler and highlight only.
                val onItemClick = arg as ((TextHighlight) -> Unit)
                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val highlight = items[j] as TextHighlight

                    composer.startReplaceGroup(-263155897)
                    val invalid1 = composer.changed(onItemClick)
                    val invalid2 = composer.changed(highlight)
                    val invalidCache1 = invalid1 || invalid2
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        ItemClickLambda(onItemClick, highlight, 2).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    HighlightItem(
                        highlight,
                        next1 as () -> Unit,
                        null,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                // Journal branch with two remembered callbacks built from the same handler and
                // entry.
                val onNoteClick = arg as ((JournalEntry) -> Unit)
                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val note = items[j] as JournalEntry

                    composer.startReplaceGroup(2113613271)
                    // 12dp on top, then 16dp on each side, then full width; no bottom padding.
                    val paddedModifier = Modifier.padding(top = 12.dp).padding(horizontal = 16.dp).fillMaxWidth()
                    val filledModifier = paddedModifier
                    val invalid1 = composer.changed(onNoteClick)
                    // changedInstance compares the entry by identity rather than equals. An equal
                    // but new JournalEntry object therefore still rebuilds the lambda.
                    val invalid2 = composer.changedInstance(note)
                    val invalidCache1 = invalid1 || invalid2
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        OnboardingLambda(onNoteClick, note, 0).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    // Second remembered slot in this group. Slots are matched by position, so both
                    // blocks must run on every pass in this order. Making one conditional would
                    // shift the other onto the wrong slot.
                    val invalid3 = composer.changed(onNoteClick)
                    val invalid4 = composer.changedInstance(note)
                    val invalidCache2 = invalid3 || invalid4
                    val cached2 = composer.rememberedValue()
                    val next2 = if (invalidCache2 || !(cached2 !== Composer.Empty)) {
                        // Differs from the first lambda only in its third argument, 1 instead of
                        // 0; both are passed to JournalEntryListItem.
                        OnboardingLambda(onNoteClick, note, 1).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached2
                    }
                    JournalEntryListItem(
                        note,
                        next1 as () -> Unit,
                        next2 as () -> Unit,
                        filledModifier,
                        composer,
                        0x00000C00
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                // Downloads branch: two remembered callbacks on the same handler and group, drawn
                // by SwipeableDownloadItem.
                val onMediaClick = arg as ((DownloadedMediaGroup) -> Unit)
                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val group = items[j] as DownloadedMediaGroup

                    composer.startReplaceGroup(-1243598791)
                    // Only group.selected is drawn; the group itself is captured by both
                    // callbacks.
                    val download = group.selected
                    val invalid1 = composer.changed(onMediaClick)
                    // Identity comparison as in the journal branch, so a new group object rebuilds
                    // both callbacks.
                    val invalid2 = composer.changedInstance(group)
                    val invalidCache1 = invalid1 || invalid2
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        ReceiverCallback(onMediaClick, group, 0).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    // Second positional slot, read after the first on every pass for the same
                    // reason as in the journal branch.
                    val invalid3 = composer.changed(onMediaClick)
                    val invalid4 = composer.changedInstance(group)
                    val invalidCache2 = invalid3 || invalid4
                    val cached2 = composer.rememberedValue()
                    val next2 = if (invalidCache2 || !(cached2 !== Composer.Empty)) {
                        ReceiverCallback(onMediaClick, group, 1).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached2
                    }
                    SwipeableDownloadItem(
                        download,
                        next1 as () -> Unit,
                        next2 as () -> Unit,
                        null,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                // FAQ branch: FaqItem with CardItem and 16dp horizontal padding, lambda keyed on
                // handler and item.
                val onFaqClick = arg as ((FaqItem) -> Unit)
                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val faqItem = items[j] as FaqItem

                    composer.startReplaceGroup(-1565005184)
                    // Horizontal padding only; no vertical spacing is added here.
                    val paddedModifier = Modifier.padding(horizontal = 16.dp)
                    val filledModifier = paddedModifier
                    val invalid1 = composer.changed(onFaqClick)
                    val invalid2 = composer.changed(faqItem)
                    val invalidCache1 = invalid1 || invalid2
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalidCache1 || !(cached1 !== Composer.Empty)) {
                        ItemClickLambda(onFaqClick, faqItem, 3).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    CardItem(
                        faqItem,
                        next1 as () -> Unit,
                        filledModifier,
                        composer,
                        0x00000180
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind other than 0 through 8 lands here, negatives included. arg must be the
                // MutableState of the selected module, and the cast checks only that it is a
                // MutableState.
                val selectedModule = arg as MutableState<JourneyModule>

                var flags = p4

                if ((p4 and 0x6) == 0) {
                    flags = flags or if (composer.changed(p1)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changed(j)) 0x20 else 0x10
                }

                if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val module = items[j] as JourneyModule

                    composer.startReplaceGroup(1922604329)
                    // 16dp start, top and end, no bottom padding, before the further modifier
                    // applied below.
                    val paddedModifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    val decoratedModifier = w8_2.h(paddedModifier, 12)
                    val filledModifier = decoratedModifier
                    // The already selected module is not clickable
                    val enabled = selectedModule.value != module
                    // The lambda is keyed only on module; the selected state it receives comes
                    // from arg.
                    val invalid1 = composer.changed(module)
                    val cached1 = composer.rememberedValue()
                    val next1 = if (invalid1 || !(cached1 !== Composer.Empty)) {
                        // Built from the module and the selection state, with 4 as the third
                        // argument.
                        ItemClickLambda(module, selectedModule, 4).also {
                            composer.updateRememberedValue(it)
                        }
                    } else {
                        cached1
                    }
                    // enabled is computed from selectedModule.value read during composition. A
                    // change to that state therefore recomposes the item and updates enabled and
                    // selected together.
                    val clickableModifier = filledModifier.clickable(enabled = enabled, onClick = next1 as () -> Unit)
                    // Compared with equals, the complement of enabled: the module equal to the
                    // state value is drawn selected and takes no clicks, and every other module is
                    // clickable and unselected.
                    val selected = selectedModule.value == module
                    // Recommended comes from the module alone and is independent of the current
                    // selection.
                    val recommended = module.isRecommended
                    ModuleItem(
                        module.title,
                        module.description,
                        selected,
                        recommended,
                        clickableModifier,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
