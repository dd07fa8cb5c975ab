/*
 * Runs one of several bodies against a single target object, chosen by an integer kind, as a
 * two-argument coroutine lambda. Most kinds cast the target to a view model and either send it an
 * init event or mark it viewed; one runs a locked step on a journal object, one configures a
 * bottom-sheet navigator, one returns the target unchanged, and one returns a blurred half-size
 * copy of a bitmap. create clones the job for a new completion, invoke clones and then runs
 * invokeSuspend at once with a successful Unit result, and invokeSuspend checks that result before
 * dispatching on kind. The blur is two passes: a horizontal pass writes blurred channel values
 * into three side arrays, and a vertical pass reads them back and writes final colors into the
 * pixel buffer, keeping alpha.
 */
package app.ui.compose

import android.graphics.Bitmap
import app.articles2.ArticlesLoadEvent as ArticlesInitEvent
import app.audio.AudioInitEvent
import app.bible.BibleInitEvent
import app.chats.ChatCatalogInitEvent
import app.journal.JournalInitEvent
import app.navigation3.BottomSheetNavigator
import app.navigation3.NavComposables
import app.network.serializers.DefaultValueProvider
import app.prayers.PrayersListInitEvent
import app.settings.SessionSettings
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.ui.articles.ArticlesViewModel
import com.lanrilio.ui.bible.BibleViewModel
import com.lanrilio.ui.chats.catalog.ChatCatalogViewModel
import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel
import com.lanrilio.ui.highlights.intro.IntroHighlightsViewModel
import com.lanrilio.ui.journal.JournalViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.widget.IntroWidgetViewModel
import java.io.IOException
import kotlin.jvm.functions.Function2
import kotlin.math.abs

// Coroutine body shared by several screens; [kind] selects which one runs.
class BackgroundJob(
    @JvmField val target: Any?,
    completion: wl.b<Any?>?,
    @JvmField val kind: Int,
) : yl.i(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Returns a fresh job with the same target and kind and the given completion; the value
     * argument is ignored. Any kind outside 0 to 11 becomes 12, which invokeSuspend handles in its
     * else branch.
     */
    override fun create(value: Any?, completion: wl.b<*>): wl.b<Unit> =
        when (kind) {
            0 -> BackgroundJob(target, completion as wl.b<Any?>, 0)
            1 -> BackgroundJob(target, completion as wl.b<Any?>, 1)
            2 -> BackgroundJob(target, completion as wl.b<Any?>, 2)
            3 -> BackgroundJob(target, completion as wl.b<Any?>, 3)
            4 -> BackgroundJob(target, completion as wl.b<Any?>, 4)
            5 -> BackgroundJob(target, completion as wl.b<Any?>, 5)
            6 -> BackgroundJob(target, completion as wl.b<Any?>, 6)
            7 -> BackgroundJob(target, completion as wl.b<Any?>, 7)
            8 -> BackgroundJob(target, completion as wl.b<Any?>, 8)
            9 -> BackgroundJob(target, completion as wl.b<Any?>, 9)
            10 -> BackgroundJob(target, completion as wl.b<Any?>, 10)
            11 -> BackgroundJob(target, completion as wl.b<Any?>, 11)
            else -> BackgroundJob(target, completion as wl.b<Any?>, 12)
        }

    /**
     * invoke never reuses this instance: it goes through create, so each call gets its own job,
     * then runs the body directly with a successful Unit result. p2 must be a wl.b or the cast
     * throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as wl.b<*>) as BackgroundJob).invokeSuspend(Result.success(Unit))

    /**
     * Each branch first calls getOrThrow, so a failure carried in result is rethrown before the
     * target is touched. The target must have the type its kind casts to, or a ClassCastException
     * is thrown. Most branches return Unit; kind 9 returns the target and kind 11 returns a new
     * bitmap or null.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                result.getOrThrow()
                (target as ChatCatalogBViewModel).handleEvent(ChapterNodeItem)
                return Unit
            }
            1 -> {
                result.getOrThrow()
                val journal = target as c0.e
                // Everything runs under a lock on h. The early return leaves only the synchronized
                // block, so this branch still returns Unit. Nothing happens unless m is true and n
                // is false.
                synchronized(journal.h) {
                    if (!journal.m || journal.n) return@synchronized
                    // The two try blocks are separate, so an IOException from d0 only sets o, and
                    // the j check and f0 still run.
                    try {
                        journal.d0()
                    } catch (e: IOException) {
                        journal.o = true
                    }
                    try {
                        // f0 runs only once j reaches 2000; at 1999 it is skipped. If f0 throws an
                        // IOException, p is set and k is replaced by mn.b.b(mn.h()).
                        if (journal.j >= 2000) {
                            journal.f0()
                        }
                    } catch (e: IOException) {
                        journal.p = true
                        journal.k = mn.b.b(mn.h())
                    }
                }
                return Unit
            }
            2 -> {
                result.getOrThrow()
                (target as AudioViewModel).handleEvent(AudioInitEvent)
                return Unit
            }
            3 -> {
                result.getOrThrow()
                (target as ArticlesViewModel).handleEvent(ArticlesInitEvent)
                return Unit
            }
            4 -> {
                result.getOrThrow()
                (target as PrayersListViewModel).handleEvent(PrayersListInitEvent)
                return Unit
            }
            5 -> {
                result.getOrThrow()
                (target as IntroHighlightsViewModel).markAsViewed()
                return Unit
            }
            6 -> {
                result.getOrThrow()
                // Each run replaces the dismiss action and both the show and hide callbacks that
                // were set before.
                val navigator = target as BottomSheetNavigator
                navigator.setDismissAction(NavComposables.getDialogContent())
                navigator.onShow = DefaultValueProvider(26)
                navigator.onHide = DefaultValueProvider(27)
                return Unit
            }
            7 -> {
                result.getOrThrow()
                (target as IntroWidgetViewModel).markAsViewed()
                return Unit
            }
            8 -> {
                result.getOrThrow()
                (target as JournalViewModel).handleEvent(JournalInitEvent)
                return Unit
            }
            9 -> {
                result.getOrThrow()
                // The cast is to a nullable type, so a null target returns null, but a non-null
                // target of any other type throws.
                return target as SessionSettings?
            }
            10 -> {
                result.getOrThrow()
                (target as BibleViewModel).handleEvent(BibleInitEvent)
                return Unit
            }
            11 -> {
                result.getOrThrow()
                // Halves the bitmap and stack-blurs the copy (51-pixel kernel); null when the config is unknown.
                val sourceBitmap = target as Bitmap
                // With filter set to false the scale does no smoothing. For a 400 by 300 source it
                // requests im.c.b(200f) by im.c.b(150f).
                val targetBitmap = Bitmap.createScaledBitmap(
                    sourceBitmap,
                    im.c.b(sourceBitmap.getWidth() * 0.5f),
                    im.c.b(sourceBitmap.getHeight() * 0.5f),
                    false,
                )
                val bitmap = targetBitmap.config
                if (bitmap == null) return null
                // The copy is mutable, which the final setPixels needs. From here on all work is
                // on the copy.
                val copy = targetBitmap.copy(bitmap, true)
                val width = copy.getWidth()
                val height = copy.getHeight()
                val size = width * height
                val pixels = IntArray(size)
                // pixels is row-major: the pixel at column x, row y sits at y * width + x.
                copy.getPixels(pixels, 0, width, 0, 0, width, height)
                val widthMinus1 = width - 1
                val heightMinus1 = height - 1
                // These hold one horizontally blurred channel value (0 to 255) per pixel, not
                // running sums, and the vertical pass reads them.
                val redSum = IntArray(size)
                val greenSum = IntArray(size)
                val blueSum = IntArray(size)
                // The window has 51 entries, 25 on each side of the center (gaussianRadiusMinus1
                // is 25), with weights rising from 1 at the ends to 26 at the center.
                val gaussianRadiusSquared = 51
                val gaussianRadiusPlus1 = 26
                val maxIndex = if (width < height) height else width
                // Sized to the larger dimension because the horizontal pass indexes it by column
                // and the vertical pass by row.
                val vmin = IntArray(maxIndex)
                // Lookup for dividing a weighted channel sum by 26 * 26
                val divisionTable = IntArray(173056)
                var index = 0
                // The weights 1..26..1 add up to 26 * 26 = 676, so the largest weighted sum is 255
                // * 676 = 172380, below 173056 = 256 * 676. For example, a sum of 1352 maps to 2.
                while (index < 173056) {
                    divisionTable[index] = index / 676
                    index++
                }
                // A circular buffer of 51 RGB triples. Both passes use it and refill it before
                // each row or column.
                val stack = Array(gaussianRadiusPlus1 * 2 - 1) { IntArray(3) }
                var yi = 0
                var yw = 0
                val gaussianRadiusMinus1 = gaussianRadiusPlus1 - 1
                var y = 0
                while (y < height) {
                    var r = 0
                    var g = 0
                    var b = 0
                    var rOutSum = 0
                    var gOutSum = 0
                    var bOutSum = 0
                    var rInSum = 0
                    var gInSum = 0
                    var bInSum = 0
                    // Primes the window for x = 0. Offsets -25 to 25 are clamped to 0 to width -
                    // 1, so columns left of the edge repeat column 0. Offsets above 0 (25 entries)
                    // go into the in sums; the center and the left side (26 entries) go into the
                    // out sums.
                    var stackIndex = -gaussianRadiusMinus1
                    while (stackIndex <= gaussianRadiusMinus1) {
                        var x = if (stackIndex < 0) 0 else stackIndex
                        if (widthMinus1 <= x) x = widthMinus1
                        val pixel = pixels[yi + x]
                        val stackValue = stack[stackIndex + gaussianRadiusMinus1]
                        stackValue[0] = pixel and 0xFF0000 shr 16
                        stackValue[1] = pixel and 0xFF00 shr 8
                        stackValue[2] = pixel and 0xFF
                        // The weight is 26 minus the distance from the center: 26 at offset 0 and
                        // 1 at offsets of plus or minus 25.
                        val weight = gaussianRadiusPlus1 - abs(stackIndex)
                        r += stackValue[0] * weight
                        g += stackValue[1] * weight
                        b += stackValue[2] * weight
                        if (stackIndex > 0) {
                            rInSum += stackValue[0]
                            gInSum += stackValue[1]
                            bInSum += stackValue[2]
                        } else {
                            rOutSum += stackValue[0]
                            gOutSum += stackValue[1]
                            bOutSum += stackValue[2]
                        }
                        stackIndex++
                    }
                    var nextStackIndex = gaussianRadiusMinus1
                    var xNext = 0
                    while (xNext < width) {
                        // This outputs the current weighted sum divided by 676, then slides the
                        // window one column. Subtracting the out sums lowers the weight of every
                        // entry at or left of the center by one. The oldest slot is refilled with
                        // the entering pixel. Adding the in sums raises the weight of every entry
                        // right of the center by one.
                        redSum[yi] = divisionTable[r]
                        greenSum[yi] = divisionTable[g]
                        blueSum[yi] = divisionTable[b]
                        r -= rOutSum
                        g -= gOutSum
                        b -= bOutSum
                        // This is the slot 26 ahead of the pointer, which holds the oldest entry
                        // (offset -25). With the pointer at 25 it is slot 0.
                        val stackStart = (nextStackIndex - gaussianRadiusMinus1 + gaussianRadiusSquared) % gaussianRadiusSquared
                        val oldStackValue = stack[stackStart]
                        rOutSum -= oldStackValue[0]
                        gOutSum -= oldStackValue[1]
                        bOutSum -= oldStackValue[2]
                        // The clamped column depends only on the column, so it is computed on row
                        // 0 and reused. With a width of 100, column 80 reads column 99 instead of
                        // column 106.
                        if (y == 0) {
                            var clampedX = xNext + gaussianRadiusPlus1
                            if (clampedX > widthMinus1) clampedX = widthMinus1
                            vmin[xNext] = clampedX
                        }
                        val pixel = pixels[yw + vmin[xNext]]
                        oldStackValue[0] = pixel and 0xFF0000 shr 16
                        oldStackValue[1] = pixel and 0xFF00 shr 8
                        oldStackValue[2] = pixel and 0xFF
                        rInSum += oldStackValue[0]
                        gInSum += oldStackValue[1]
                        bInSum += oldStackValue[2]
                        r += rInSum
                        g += gInSum
                        b += bInSum
                        nextStackIndex = (nextStackIndex + 1) % gaussianRadiusSquared
                        // The new center entry moves from the in sums to the out sums, so both
                        // sums again cover the same halves for the next column.
                        val newStackValue = stack[nextStackIndex % gaussianRadiusSquared]
                        rOutSum += newStackValue[0]
                        gOutSum += newStackValue[1]
                        bOutSum += newStackValue[2]
                        rInSum -= newStackValue[0]
                        gInSum -= newStackValue[1]
                        bInSum -= newStackValue[2]
                        yi++
                        xNext++
                    }
                    // yi moves forward inside the loop and yw moves forward here, so both equal y
                    // * width at the start of each row.
                    yw += width
                    y++
                }
                var x = 0
                while (x < width) {
                    var r = 0
                    var g = 0
                    var b = 0
                    var rOutSum = 0
                    var gOutSum = 0
                    var bOutSum = 0
                    var rInSum = 0
                    var gInSum = 0
                    var bInSum = 0
                    var y = -gaussianRadiusMinus1
                    // stackIndex is the offset of the row being read. Negative offsets clamp to
                    // row 0 through the max, and the offset stops growing at the last row, so rows
                    // below the bottom repeat it.
                    var stackIndex = -gaussianRadiusMinus1 * width
                    while (y <= gaussianRadiusMinus1) {
                        val yWidth = (if (stackIndex > 0) stackIndex else 0) + x
                        val stackValue = stack[y + gaussianRadiusMinus1]
                        stackValue[0] = redSum[yWidth]
                        stackValue[1] = greenSum[yWidth]
                        stackValue[2] = blueSum[yWidth]
                        val weight = gaussianRadiusPlus1 - abs(y)
                        r += redSum[yWidth] * weight
                        g += greenSum[yWidth] * weight
                        b += blueSum[yWidth] * weight
                        if (y > 0) {
                            rInSum += stackValue[0]
                            gInSum += stackValue[1]
                            bInSum += stackValue[2]
                        } else {
                            rOutSum += stackValue[0]
                            gOutSum += stackValue[1]
                            bOutSum += stackValue[2]
                        }
                        if (y < heightMinus1) {
                            stackIndex += width
                        }
                        y++
                    }
                    var nextStackIndex = x
                    var yCurrent = gaussianRadiusMinus1
                    var yRow = 0
                    while (yRow < height) {
                        // The alpha byte of the original pixel is kept, and red, green and blue
                        // are replaced by the vertical sums divided by 676.
                        pixels[nextStackIndex] = pixels[nextStackIndex] and -0x1000000 or
                            (divisionTable[r] shl 16) or
                            (divisionTable[g] shl 8) or
                            divisionTable[b]
                        r -= rOutSum
                        g -= gOutSum
                        b -= bOutSum
                        val stackStart = (yCurrent - gaussianRadiusMinus1 + gaussianRadiusSquared) % gaussianRadiusSquared
                        val oldStackValue = stack[stackStart]
                        rOutSum -= oldStackValue[0]
                        gOutSum -= oldStackValue[1]
                        bOutSum -= oldStackValue[2]
                        // vmin is overwritten at column 0 with clamped row offsets (row * width)
                        // and reused by later columns. With a height of 30, row 10 reads row 29
                        // instead of row 36.
                        if (x == 0) {
                            var startY = yRow + gaussianRadiusPlus1
                            if (startY > heightMinus1) startY = heightMinus1
                            vmin[yRow] = startY * width
                        }
                        val yWidth = x + vmin[yRow]
                        oldStackValue[0] = redSum[yWidth]
                        oldStackValue[1] = greenSum[yWidth]
                        oldStackValue[2] = blueSum[yWidth]
                        rInSum += oldStackValue[0]
                        gInSum += oldStackValue[1]
                        bInSum += oldStackValue[2]
                        r += rInSum
                        g += gInSum
                        b += bInSum
                        yCurrent = (yCurrent + 1) % gaussianRadiusSquared
                        val newStackValue = stack[yCurrent]
                        rOutSum += newStackValue[0]
                        gOutSum += newStackValue[1]
                        bOutSum += newStackValue[2]
                        rInSum -= newStackValue[0]
                        gInSum -= newStackValue[1]
                        bInSum -= newStackValue[2]
                        // Moves down one row in the same column.
                        nextStackIndex += width
                        yRow++
                    }
                    x++
                }
                copy.setPixels(pixels, 0, width, 0, 0, width, height)
                // Only the intermediate scaled bitmap is recycled; the returned copy is a separate
                // bitmap.
                targetBitmap.recycle()
                return copy
            }
            else -> {
                // Reached for kind 12 and for any kind not matched above.
                result.getOrThrow()
                (target as ChatCatalogViewModel).handleEvent(ChatCatalogInitEvent)
                return Unit
            }
        }
    }
}
