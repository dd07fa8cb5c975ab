/*
 * Runs one of several small side-effect tasks, chosen by the integer kind: emitting a one-time
 * event, loading bitmaps for image assets, registering drawable callbacks, editing preferences,
 * splitting a JSON event file, saving a PNG, logging analytics, decoding JSON from a channel,
 * acting on navigation effects, forwarding download effects and keeping story pager state in step.
 * The fields first, second and third carry the task's arguments, and each branch casts them to the
 * types it expects, so the values passed to a constructor must sit in the slots that kind reads.
 * invoke goes through create, which builds a new instance and, for kinds 3, 5, 9 and 10, puts the
 * invoke argument into first before invokeSuspend runs. Most branches return Unit; kind 5 returns
 * a Result and kind 7 returns a sequence.
 */
package app.effects

import analytics.AnalyticsLogger
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimatedImageDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.datastore.preferences.core.MutablePreferences
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import animation.DrawableAnimationCallback
import app.content.model.GarbeRio
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.ui.highlights.HighlightsViewModel
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.k4_2
import downloads.DownloadEffect
import events.OnceEvent
import highlights.HighlightsNavigation
import highlights.HighlightsOpened
import host.EffectHost
import kotlin.collections.IndexedValue
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence
import messages.MessageHost
import app.navigation4.BottomTab
import org.json.JSONArray
import org.json.JSONObject
import data.prefs.PreferenceReader
import story.PageSelected
import story.ResetRequested
import story.StoryArgs
import story.StoryNavigation
import story.StoryPagerState
import tracking.ScreenEvent
import app.ui.composables.NavigateToNavigator
import app.ui.composables.ShowError
import app.ui.composables.ShowMessage
import app.mvi.NavEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// One suspend lambda class shared by several call sites; kind selects the body to run.
class MultiStepSuspendLambda(
    var first: Any?,
    val second: Any?,
    val third: Any?,
    completion: wl.b<Any?>?,
    val kind: Int,
) : yl.i(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * first starts as null here; kinds 3, 9 and 10 still read first, which works because create
     * replaces it with the invoke argument before the body runs.
     */
    constructor(second: Any?, third: Any?, completion: wl.b<Any?>?, kind: Int) :
        this(null, second, third, completion, kind)

    /**
     * Stores the arguments in the slots the else branch reads: onEvent in first, pager in second,
     * story state in third; kind 12 has no case of its own and falls through to else.
     */
    constructor(
        pagerState: PagerState,
        storyState: StoryPagerState,
        onEvent: Function1<Any?, Unit>,
        completion: wl.b<Any?>?,
    ) : this(onEvent, pagerState, storyState, completion, 12)

    /**
     * The parameter order differs from the slots: entry goes to first, state to second and
     * analytics to third, which is the layout kind 11 casts.
     */
    constructor(
        entry: NavBackStackEntry,
        analytics: AnalyticsLogger,
        state: State<StoryPagerState>,
        completion: wl.b<Any?>?,
    ) : this(entry, state, analytics, completion, 11)

    /**
     * Kind 8 expects the callback in first, the possibly null GarbeRio in second and the tab state
     * in third.
     */
    constructor(
        garbeRio: GarbeRio?,
        onEvent: Function1<Any?, Unit>,
        currentTab: MutableState<BottomTab>,
        completion: wl.b<Any?>?,
    ) : this(onEvent, garbeRio, currentTab, completion, 8)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: wl.b<*>?): wl.b<Unit> {
        // For kinds 3, 5, 9 and 10 the value passed to invoke becomes first; for example kind 9
        // invoked with an effect reads that effect as first. All other kinds keep the first given
        // to the constructor.
        return MultiStepSuspendLambda(
            first = if (kind == 3 || kind == 5 || kind == 9 || kind == 10) value else first,
            second = second,
            third = third,
            completion = completion as wl.b<Any?>?,
            kind = kind,
        ) as wl.b<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call runs on a fresh instance from create, so this instance's own first is never
        // overwritten; p2 is the completion and the body's return value is passed straight back.
        return (create(p1, p2 as wl.b<*>?) as MultiStepSuspendLambda).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Emits the event once, when the condition turns true
                val hasHapticMutableState = third as MutableState<Boolean>
                k0.g.u(result)
                // The flag is set before the callback runs. Later runs with the condition still
                // true see the flag and skip, so the event is emitted once for as long as the flag
                // stays true.
                if ((second as State<Boolean>).value && !hasHapticMutableState.value) {
                    hasHapticMutableState.value = true
                    (first as Function1<Any?, Unit>).invoke(OnceEvent)
                }
            }
            1 -> {
                // Loads bitmaps for image assets that have none yet
                k0.g.u(result)
                val customFontData = first as y0.b
                // Images that already have a bitmap skip the data URL step, and they also skip the
                // asset fallback below because that needs a null bitmap.
                for (imageWithDimensions in customFontData.c().values) {
                    val bitmap = imageWithDimensions.f
                    val exportImage = imageWithDimensions.d
                    if (bitmap == null) {
                        // Needs both a data: prefix and a base64 marker after position 0;
                        // everything after the first comma is decoded as the payload.
                        if (exportImage.startsWith("data:") && exportImage.indexOf("base64,") > 0) {
                            try {
                                // Flag 0 is Base64.DEFAULT.
                                val data = Base64.decode(exportImage.substring(exportImage.indexOf(',') + 1), 0)
                                val options = BitmapFactory.Options()
                                options.inScaled = true
                                options.inDensity = 160
                                imageWithDimensions.f = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                            } catch (e: IllegalArgumentException) {
                                // A bad payload is only logged, and the image stays without a
                                // bitmap, so the asset lookup below still gets a chance.
                                k1.c.b("data URL did not have correct base64 format.", e)
                            }
                        }
                    }

                    val context = second as Context
                    val assetsPath = third as String?
                    if (imageWithDimensions.f == null && assetsPath != null) {
                        val inputStream = try {
                            context.assets.open("$assetsPath$exportImage")
                        } catch (e: IOException) {
                            k1.c.b("Unable to open asset.", e)
                            // An asset that cannot be opened skips the rest of this image and
                            // moves on to the next one.
                            continue
                        }
                        val bitmap2 = try {
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            // use closes the stream even when decoding throws.
                            inputStream.use { BitmapFactory.decodeStream(it, null, options) }
                        } catch (e: IllegalArgumentException) {
                            k1.c.b("Unable to decode image.", e)
                            // decodeStream can also return null without throwing; both cases leave
                            // the bitmap unset.
                            null
                        }
                        if (bitmap2 != null) {
                            // The bitmap is stored only when decoding produced one.
                            imageWithDimensions.f = k1.h.d(bitmap2, imageWithDimensions.a, imageWithDimensions.b)
                        }
                    }
                }
            }
            2 -> {
                // Registers the animation callbacks on the drawable
                @Suppress("UNCHECKED_CAST")
                val drawable = first as AnimatedImageDrawable
                k0.g.u(result)
                // Every run registers another callback; nothing here removes an earlier one.
                drawable.registerAnimationCallback(
                    DrawableAnimationCallback(second as Function0<Unit>, third as Function0<Unit>)
                )
            }
            3 -> {
                // Stores the converted value, or removes the key when there is none
                @Suppress("UNCHECKED_CAST")
                val editPrefs = first as MutablePreferences
                k0.g.u(result)
                val descriptor = second as PreferenceReader<Any?>
                val key = descriptor.key
                // The converter only sees non-null input, and if it returns null the key is
                // removed as well.
                val resolvedValue = if (third != null) descriptor.converter.convert(third) else null
                if (resolvedValue == null) {
                    // The key is removed only if it is present.
                    if (editPrefs.contains(key)) editPrefs.remove(key)
                } else {
                    editPrefs.set(key, resolvedValue)
                }
            }
            4 -> {
                // Splits an event file into two halves
                @Suppress("UNCHECKED_CAST")
                val eventBuffer = first as h2.n
                k0.g.u(result)
                val eventId = second as String
                val jsonArray = third as JSONArray

                val journal = eventBuffer.a
                val workDir = journal.c.a
                // The event id is used directly as a file path, and only its last name part is
                // used for the temp files.
                val currentFile = File(eventId)

                // If the file is missing, nothing is written and the source is left untouched.
                if (currentFile.exists()) {
                    val fileId = currentFile.getName()
                    val file1 = File(workDir, "$fileId-1.tmp")
                    val file2 = File(workDir, "$fileId-2.tmp")

                    // Integer division puts the smaller half first: 5 items give mid 2, so items 0
                    // and 1 go to file1 and 2 to 4 go to file2. An empty array gives two empty
                    // lists.
                    val mid = jsonArray.length() / 2
                    val list1 = ArrayList<JSONObject>()
                    val list2 = ArrayList<JSONObject>()

                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.getJSONObject(i)
                        if (i < mid) list1.add(item) else list2.add(item)
                    }

                    // Both halves are written before f is called with the original id.
                    journal.c.j(list1, file1, true)
                    journal.c.j(list2, file2, true)
                    journal.c.f(eventId)
                }
            }
            5 -> {
                // Saves the bitmap as a PNG in the pictures folder
                @Suppress("UNCHECKED_CAST")
                val context = second as Context
                val bitmap = third as Bitmap
                k0.g.u(result)
                // The name comes from the millisecond clock, so two saves in the same millisecond
                // get the same name.
                val fileName = "picture_${System.currentTimeMillis()}.png"
                // runCatching turns every throw below into a failed Result; success yields Result
                // of true, not Unit.
                return kotlin.runCatching {
                    // From Android Q a MediaStore entry with a relative path is used; older
                    // versions write straight into the public Pictures folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                        }
                        val uri: Uri? = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                        // Each step that yields null throws its own message, and that message ends
                        // up in the failed Result.
                        uri?.let {
                            context.contentResolver.openOutputStream(it)?.use { stream ->
                                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                                    throw Exception("Failed to save bitmap")
                                }
                            } ?: throw Exception("Failed to obtain output stream")
                        } ?: throw Exception("Failed to create MediaStore entry")
                    } else {
                        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        // The result of mkdirs is not checked; a failure shows up as an exception
                        // when the file is opened.
                        if (!picturesDir.exists()) picturesDir.mkdirs()

                        val image = File(picturesDir, fileName)
                        val fos = FileOutputStream(image)
                        k4_2.c(fos, image).use { stream ->
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                                throw Exception("Failed to save bitmap")
                            }
                        }
                        // Scanning adds the new file to the media database, which the Q path gets
                        // from the MediaStore insert instead.
                        MediaScannerConnection.scanFile(context, arrayOf(image.absolutePath), arrayOf("image/png"), null)
                    }
                    true
                }
            }
            6 -> {
                // Notifies the highlights screen and logs the visit
                @Suppress("UNCHECKED_CAST")
                val highlightsVm = first as HighlightsViewModel
                k0.g.u(result)
                // The view model is notified before the visit is logged; the referer comes from
                // the back stack entry in third.
                highlightsVm.handleEvent(HighlightsOpened)
                (second as AnalyticsLogger).log(
                    "visit_highlights",
                    mapOf("referer" to HighlightsNavigation.destination.k(third as NavBackStackEntry))
                )
            }
            7 -> {
                // Decodes the channel as a sequence of JSON values
                @Suppress("UNCHECKED_CAST")
                val responseChannel = first as io.ktor.utils.io.t
                val type = second as sk.a_2
                val jsonEngine = third as Json
                k0.g.u(result)
                val inputStream = lj.p(responseChannel, 3)
                val internalType = b4_2.d(type)
                val serializer = com.google.android.gms.internal.play_billing.j.A(jsonEngine.serializersModule, internalType)
                // The sequence decodes lazily, so values are read from the stream only as the
                // caller iterates it.
                return jsonEngine.decodeToSequence(inputStream, serializer as DeserializationStrategy<Any?>)
            }
            8 -> {
                // Logs the visit of the selected bottom tab
                val currentTab = third as MutableState<BottomTab>
                k0.g.u(result)

                // The keys follow the BottomTab declaration order, so reordering that enum changes
                // what is logged; an ordinal above 5 throws.
                val analyticsKey = when (currentTab.value.ordinal) {
                    0 -> "visit_journey"
                    1 -> "visit_explore"
                    2 -> "visit_journal"
                    3 -> "visit_chat"
                    4 -> "visit_bible"
                    5 -> "visit_community"
                    else -> throw rl.p(0)
                }

                // Only ordinal 4 carries a version map; a null GarbeRio still logs the key
                // with a null id.
                val value = if (currentTab.value.ordinal == 4) {
                    val garbeRio = second as GarbeRio?
                    mapOf("version" to garbeRio?.id)
                } else null

                (first as Function1<Any?, Unit>).invoke(ScreenEvent(analyticsKey, value, 8))
            }
            9 -> {
                // Shows a message or navigates for the emitted effect
                val effect = first as NavEvent
                k0.g.u(result)
                // Effects other than these three types fall through and do nothing.
                when (effect) {
                    is ShowError -> MessageHost.showError(effect.message, null, 4)
                    is ShowMessage -> MessageHost.showMessage(effect.message)
                    is NavigateToNavigator -> {
                        // The keyboard is hidden before navigating; a null controller is just
                        // skipped.
                        val keyboardController = second as SoftwareKeyboardController?
                        keyboardController?.hide()
                        effect.navigator.navigate(third as NavController)
                    }
                }
            }
            10 -> {
                // Forwards every download effect after the first one
                val indexVal = first as IndexedValue<DownloadEffect>
                k0.g.u(result)
                // Index 0 is dropped: the first emitted effect is ignored, and from index 1 on
                // each one is handed to the view model.
                if (indexVal.index > 0) {
                    (second as AudioViewModel).handleDownloadEffect(third as EffectHost, indexVal.value)
                }
            }
            11 -> {
                // Logs the opened bible story with its selected video
                @Suppress("UNCHECKED_CAST")
                val entry = first as NavBackStackEntry
                val currentState = second as State<StoryPagerState>
                k0.g.u(result)
                val cyveVexArg = StoryNavigation.destination.k(entry) as StoryArgs
                // getOrNull logs nulls instead of throwing when the index is out of range, for
                // example selectedIndex 3 with two videos.
                val video = cyveVexArg.videos.getOrNull(currentState.value.selectedIndex)
                (third as AnalyticsLogger).log(
                    "bible_story_open", mapOf(
                        "referer" to (StoryNavigation.destination.k(entry) as StoryArgs).referer,
                        "video_id" to video?.id,
                        "video_title" to video?.title,
                        "video_url" to video?.url,
                    )
                )
            }
            else -> {
                // Keeps the story state in step with the pager position
                val onEvent = first as Function1<Any?, Unit>
                val state = third as StoryPagerState
                k0.g.u(result)
                val pagerState = second as PagerState
                // Nothing is sent while a scroll is in progress. Once settled, the reset goes out
                // before the page selection: with currentPage 2, selectedIndex 0 and needsReset
                // true, ResetRequested is sent and then PageSelected(2).
                if (!pagerState.isScrollInProgress) {
                    if (state.needsReset && pagerState.currentPage > 0) {
                        onEvent(ResetRequested)
                    }
                    if (pagerState.currentPage != state.selectedIndex) {
                        onEvent(PageSelected(pagerState.currentPage))
                    }
                }
            }
        }
        // Every kind except 5 and 7, which return early, ends here with Unit.
        return Unit
    }
}
