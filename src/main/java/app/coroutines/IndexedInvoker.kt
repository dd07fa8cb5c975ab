/*
 * Bundles many small actions into one no-argument function object: invoke switches on kind, casts
 * receiver to the type that branch expects and runs that action, so a receiver of the wrong type
 * fails the cast. Several branches only forward the receiver to a single call on a library type;
 * others send events to view models, open the system language settings, build a preferences data
 * store or a remote config client, or decode images. The bitmap branch reads one buffered source
 * three times, peeking first for bounds and mime type and then for EXIF, before the full decode
 * consumes it. The GIF branch decodes a platform Movie into a drawable.
 */
package app.coroutines

import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import adapter.SourceInputStream
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultCallerLauncher
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.testing.TestLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.window.core.Version
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.PreferenceUtils
import androidx.work.impl.utils.PruneWorkRunnableKt
import animation.AnimationCallbacks
import app.core.base.OpenChatEvent
import app.journey.DualNodes
import app.journey.Header
import app.journey.SingleNode
import app.lesson2.ClearEvent
import app.lesson2.OnPurchaseClicked
import app.lesson2.PrayerState
import app.lesson2.ScriptureState
import app.remoteconfig.RemoteConfigCache
import app.result.ExceptionResult
import app.support2.AppRegistry
import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.profile.settings.SettingsViewModel
import com.google.android.gms.tasks.Tasks
import data.prefs.PreferenceStore
import decode.BitmapDecoder
import decode.DecodeResult
import decode.DecodeUtils
import decode.ExceptionCapturingSource
import decode.ExifData
import decode.ExifInputStream
import errors.ExhaustiveWhenException
import factory.PlatformHolder
import fetch.FetchDefaults
import gif.GifDecoder
import gif.GifKeys
import gif.MovieDrawable
import gif.OpacityMode
import image.ImageUtils
import java.util.concurrent.Callable
import math.FloatRounding
import plans.ChangePlanOptions
import pricing.PricingDefaults
import remote.ConfigComponent
import remote.ConfigSettings
import remote.ConfigSettingsBuilder
import request.DecoderKeys
import request.OptionKeys
import setup.ConfigSettingsInit
import size.SizePrecision
import size.TargetSize
import sizing.ModifierExtensions
import stream.Streams
import util.ActivityUtil

/**
 * Receiver and kind are fixed at construction, so every call of one instance repeats the same
 * action on the same object.
 */
class IndexedInvoker(
    @JvmField
    val receiver: Any?,
    @JvmField
    val kind: Int,
) : () -> Any? {
    /**
     * Each branch yields a value because the function type returns Any?: side-effect branches end
     * with Unit, kinds 24 and 25 return 1 or 2, kind 22 returns a Boolean, and any kind outside 0
     * to 28 treats the receiver as a RemoteConfigCache.
     */
    override fun invoke():Any? = when (kind) {
        // Kinds 0 and 23 each send one event to a view model and return Unit.
        0 -> {
            (receiver as SettingsViewModel).handleEvent(ComposableHost)
            Unit
        }
        1 -> {
            val view = receiver as View
            val sdkInt = Build.VERSION.SDK_INT
            // Only API 33 and up opens a screen; on older releases this branch does nothing and
            // returns Unit.
            if (sdkInt >= 33) {
                val context = view.context
                try {
                    if (sdkInt >= 33) {
                        // The per-app language screen is aimed at this package through a package
                        // URI, and FLAG_ACTIVITY_NEW_TASK lets the start work from a context that
                        // is not an Activity.
                        val intent = Intent("android.settings.APP_LOCALE_SETTINGS")
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // resolveActivity returns null when no activity handles the action, so
                        // this check avoids the ActivityNotFoundException that startActivity would
                        // throw.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            // No per-app language screen available, fall back to the app details screen.
                            val detailsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            detailsIntent.data = Uri.fromParts("package", context.packageName, null)
                            detailsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(detailsIntent)
                        }
                    } else {
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // A failure to start a settings screen is reported and never rethrown. If
                    // GlobalErrorHandler.handler is null, an ExceptionResult is dropped.
                    val error = GlobalErrorHandler.toResultFailure(e)
                    if (error is ExceptionResult) {
                        GlobalErrorHandler.handler?.invoke(error.cause)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(error.cause)
                    }
                }
            }
            Unit
        }
        // Kinds 2 through 20 each pass the receiver to one call on the named type, or read one
        // property, and return that result unchanged.
        2 -> ActivityResultCallerLauncher.a(receiver as ActivityResultCallerLauncher)
        3 -> TextAnnotatedStringNode.c(receiver as TextAnnotatedStringNode)
        4 -> TextStringSimpleNode.b(receiver as TextStringSimpleNode)
        5 -> AndroidRippleIndicationInstance.b(receiver as AndroidRippleIndicationInstance)
        6 -> AndroidRippleNode.a(receiver as AndroidRippleNode)
        7 -> SnapshotStateObserver.a(receiver as SnapshotStateObserver)
        8 -> ComposeViewAdapter.i(receiver as ComposeViewAdapter)
        9 -> TestLifecycleOwner.c(receiver as TestLifecycleOwner)
        10 -> NavBackStackEntry.a(receiver as NavBackStackEntry)
        // Kinds 11 and 12 cast to the plain Runnable and Callable interfaces, so any
        // implementation is accepted as the receiver.
        11 -> RoomDatabase.d(receiver as Runnable)
        12 -> RoomDatabase.b(receiver as Callable<*>)
        13 -> SharedSQLiteStatement.a(receiver as SharedSQLiteStatement)
        14 -> PassthroughConnectionPool.b(receiver as PassthroughConnectionPool)
        15 -> SavedStateRegistryController.create(receiver as SavedStateRegistryOwner)
        16 -> FrameworkSQLiteOpenHelper.b(receiver as FrameworkSQLiteOpenHelper)
        17 -> Version.a(receiver as Version)
        18 -> WorkContinuationImpl.a(receiver as WorkContinuationImpl)
        19 -> (receiver as PreferenceUtils).lastCancelAllTimeMillis
        20 -> PruneWorkRunnableKt.a(receiver as WorkDatabase)
        21 -> {
            // Decodes into a Bitmap with sampling, density scaling and EXIF flip and rotation
            // applied, and returns a DecodeResult whose flag tells whether the image was resized.
            val decoder = receiver as BitmapDecoder
            val options = BitmapFactory.Options()
            val decodeOptions = decoder.options
            // Reading through this wrapper lets the code check its exception property after each
            // BitmapFactory pass and rethrow it, so a failing source is not reported as
            // undecodable data.
            val exceptionSource = ExceptionCapturingSource(decoder.imageSource.source())
            val bufferedSource = Streams.buffer(exceptionSource)
            // First pass only reads the bounds and the mime type.
            options.inJustDecodeBounds = true
            // The bounds and EXIF passes read peek() views, and only the final decode reads
            // bufferedSource itself, which keeps the start of the image available for that decode.
            BitmapFactory.decodeStream(SourceInputStream(bufferedSource.peek(), 2), null, options)
            exceptionSource.exception?.let { throw it }
            options.inJustDecodeBounds = false
            val mimeType = options.outMimeType
            // Only these four formats are read for EXIF; any other or unknown mime type uses
            // ExifData.NONE.
            val exifData = if (mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                    mimeType == "image/heic" || mimeType == "image/heif")) {
                val exifStream = ExifInputStream(SourceInputStream(bufferedSource.peek(), 2))
                val exifInterface = ExifInterface(exifStream)
                ExifData(exifInterface.isFlipped, exifInterface.rotationDegrees)
            } else {
                ExifData.NONE
            }
            val rotationDegrees = exifData.rotationDegrees
            val isFlipped = exifData.isFlipped
            exceptionSource.exception?.let { throw it }
            options.inMutable = false
            val context = decodeOptions.context
            if (OptionKeys.colorSpace(decodeOptions) != null) {
                options.inPreferredColorSpace = ImageUtils.getExtra(decodeOptions, OptionKeys.COLOR_SPACE) as ColorSpace?
            }
            options.inPremultiplied = ImageUtils.getExtra(decodeOptions, OptionKeys.PREMULTIPLIED_ALPHA) as Boolean
            var bitmapConfig = ImageUtils.getExtra(decodeOptions, OptionKeys.BITMAP_CONFIG) as Bitmap.Config?
            if ((isFlipped || rotationDegrees > 0) && (bitmapConfig == null || PlatformHolder.isHardware(bitmapConfig))) {
                bitmapConfig = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is chosen only for JPEG, which has no alpha channel, and only when the
            // option allows it and ARGB_8888 was selected.
            if ((ImageUtils.getExtra(decodeOptions, OptionKeys.ALLOW_RGB565) as Boolean) &&
                bitmapConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                bitmapConfig = Bitmap.Config.RGB_565
            }
            val outConfig = options.outConfig
            // outConfig comes from the bounds pass; a wide-gamut RGBA_F16 source keeps F16 unless
            // a hardware bitmap was requested.
            options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                bitmapConfig
            }
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            // Bounds of zero or less mean the size was not read, so the image is decoded at full
            // size with no sampling or scaling.
            if (outWidth > 0 && outHeight > 0) {
                // A 90 or 270 degree rotation swaps width and height, so the target is computed
                // for the upright image; e.g. a 4000x3000 photo rotated 90 is treated as
                // 3000x4000.
                val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                val scale = decodeOptions.scale
                // Target width in the high 32 bits, target height in the low 32 bits.
                val dstSize = ModifierExtensions.calculateDstSize(srcWidth, srcHeight, decodeOptions.size, scale,
                    ImageUtils.getExtra(decodeOptions, DecoderKeys.MAX_SIZE) as TargetSize)
                // For example, a packed value of (1000 shl 32) or 750 unpacks to a target 1000
                // wide and 750 tall.
                val dstWidth = (dstSize shr 32).toInt()
                val dstHeight = (dstSize and 0xffffffffL).toInt()
                // highestOneBit rounds each ratio down to a power of two, the sample sizes
                // BitmapFactory uses; e.g. 3000 / 1000 = 3 gives 2.
                val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                // Ordinal 0 takes the smaller sample so neither side drops below its target;
                // ordinal 1 takes the larger so both sides come within it.
                var inSampleSize = when (scale.ordinal) {
                    0 -> Math.min(widthSample, heightSample)
                    1 -> Math.max(widthSample, heightSample)
                    else -> throw ExhaustiveWhenException(0)
                }
                // A source smaller than its target gives a ratio of 0, highestOneBit(0) is 0, and
                // the sample is raised to 1 here.
                if (inSampleSize < 1) {
                    inSampleSize = 1
                }
                options.inSampleSize = inSampleSize
                val sample = inSampleSize.toDouble()
                // The remaining factor is measured against the sampled size; e.g. 3000 wide
                // sampled by 2 is 1500, and a 1000 target gives about 0.667.
                val widthScale = dstWidth / (srcWidth / sample)
                val heightScale = dstHeight / (srcHeight / sample)
                // Ordinal 0 takes the larger factor and ordinal 1 the smaller, matching the sample
                // choice above.
                var multiplier = when (scale.ordinal) {
                    0 -> Math.max(widthScale, heightScale)
                    1 -> Math.min(widthScale, heightScale)
                    else -> throw ExhaustiveWhenException(0)
                }
                // INEXACT precision never enlarges, so a factor above 1 is clamped to 1, which
                // then turns scaling off.
                if (decodeOptions.precision == SizePrecision.INEXACT && multiplier > 1.0) {
                    multiplier = 1.0
                }
                val isUnscaled = multiplier == 1.0
                options.inScaled = !isUnscaled
                // BitmapFactory scales by inTargetDensity / inDensity, so one is fixed at
                // Int.MAX_VALUE and the other derived for the most precision; e.g. 0.5 gives
                // inDensity Int.MAX_VALUE and inTargetDensity about 1073741824.
                if (!isUnscaled) {
                    if (multiplier > 1.0) {
                        options.inDensity = FloatRounding.roundToInt(Int.MAX_VALUE / multiplier)
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = FloatRounding.roundToInt(Int.MAX_VALUE * multiplier)
                    }
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = false
            }
            // use closes the buffered source after this decode, the only pass that consumes it.
            var bitmap: Bitmap? = bufferedSource.use { BitmapFactory.decodeStream(SourceInputStream(it, 2), null, options) }
            exceptionSource.exception?.let { throw it }
            // A null bitmap with no recorded source exception means the bytes could not be decoded
            // as an image.
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // Setting the display density keeps BitmapDrawable from rescaling the bitmap by
            // density when drawn.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotationDegrees > 0) {
                // The flip is applied before the rotation, both about the center; mapRect finds
                // where the bounds land and the translate moves them back to the origin, e.g.
                // 400x300 rotated 90 spans x 50..350 and y -50..350, so it shifts by (-50, 50).
                val m = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) m.postScale(-1.0f, 1.0f, centerX, centerY)
                if (rotationDegrees > 0) m.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                m.mapRect(rectF)
                val left = rectF.left
                if (left != 0.0f || rectF.top != 0.0f) m.postTranslate(-left, -rectF.top)
                // Quarter turns swap the output dimensions; the source bitmap is recycled once
                // drawn because only the new one is returned.
                val rotatedBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(rotatedBitmap).drawBitmap(bitmap, m, DecodeUtils.paint)
                bitmap.recycle()
                bitmap = rotatedBitmap
            }
            val resources = context.resources
            val image = ImageUtils.asImage(BitmapDrawable(resources, bitmap))
            // The flag is true when BitmapFactory sampled or density-scaled, so the result differs
            // in size from the source.
            DecodeResult(image, options.inSampleSize > 1 || options.inScaled)
        }
        // True when each item is complete: a Header counts as complete, a SingleNode needs its
        // node completed and DualNodes need both; an empty receiver yields true.
        22 -> (receiver as ChangePlanOptions).all { p1 -> when (p1) {
            is Header -> true
            is SingleNode -> p1.node.isCompleted
            is DualNodes -> p1.leftNode.isCompleted && p1.rightNode.isCompleted
            else -> throw ExhaustiveWhenException(0)
        } }
        23 -> {
            (receiver as ChatViewModel).handleEvent(OpenChatEvent)
            Unit
        }
        // Returns 1 when no audio object is set and 2 otherwise; kind 25 does the same for
        // ScriptureState.
        24 -> if ((receiver as PrayerState).audioObject == null) 1 else 2
        25 -> if ((receiver as ScriptureState).audioObject == null) 1 else 2
        26 -> {
            // Decodes the whole GIF into a Movie, then wraps it in a MovieDrawable set up from the
            // decode options; the DecodeResult flag here is false.
            val gifDecoder = receiver as GifDecoder
            val decodeOptions = gifDecoder.options
            val source = ActivityUtil.wrapSource(gifDecoder.source, true)
            // use closes the wrapped source once Movie has read the stream.
            val movie: Movie? = source.use { Movie.decodeStream(it.source().inputStream()) }
            // A null Movie and a width or height of zero or less are both reported as a decode
            // failure.
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                throw IllegalStateException("Failed to decode GIF.")
            }
            // An opaque GIF may use RGB_565 when allowed; otherwise a hardware config is replaced
            // with ARGB_8888 and any other requested config is used as is.
            val bitmapConfig = if (movie.isOpaque && (ImageUtils.getExtra(decodeOptions, OptionKeys.ALLOW_RGB565) as Boolean)) {
                Bitmap.Config.RGB_565
            } else if (PlatformHolder.isHardware(OptionKeys.bitmapConfig(decodeOptions))) {
                Bitmap.Config.ARGB_8888
            } else {
                ImageUtils.getExtra(decodeOptions, OptionKeys.BITMAP_CONFIG) as Bitmap.Config
            }
            val drawable = MovieDrawable(movie, bitmapConfig, decodeOptions.scale)
            val repeatCountKey = GifKeys.REPEAT_COUNT
            // -2 leaves the repeat count of the GIF itself untouched.
            if ((ImageUtils.getExtra(decodeOptions, repeatCountKey) as Number).toInt() != -2) {
                val repeatCount = (ImageUtils.getExtra(decodeOptions, repeatCountKey) as Number).toInt()
                // Since -2 was filtered out above, only -3 and lower are rejected here; -1, 0 and
                // positive counts are set on the drawable.
                if (repeatCount < -1) {
                    val text = android.support.v4.media.session.g.g(repeatCount, "Invalid repeatCount: ").toString()
                    throw IllegalArgumentException(text)
                }
                drawable.repeatCount = repeatCount
            }
            val onStart = ImageUtils.getExtra(decodeOptions, GifKeys.ON_START) as (() -> Unit)?
            val onEnd = ImageUtils.getExtra(decodeOptions, GifKeys.ON_END) as (() -> Unit)?
            if (onStart != null || onEnd != null) {
                // Callbacks are registered only when a start or an end callback was given, and a
                // missing one is passed as null.
                drawable.registerAnimationCallback(AnimationCallbacks(onStart, onEnd))
            }
            if (ImageUtils.getExtra(decodeOptions, GifKeys.ANIMATED_TRANSFORMATION) != null) {
                throw ClassCastException()
            }
            // The drawable is left with no transformation and unchanged opacity, and
            // invalidateSelf requests a redraw with those settings.
            drawable.animatedTransformation = null
            drawable.opacityMode = OpacityMode.UNCHANGED
            drawable.transformationActive = false
            drawable.invalidateSelf()
            DecodeResult(ImageUtils.asImage(drawable), false)
        }
        // Builds a preferences DataStore from the store's name, provider and scope with no
        // migrations; ReplaceFileCorruptionHandler replaces a corrupt file with new data instead
        // of letting reads fail.
        27 -> (receiver as PreferenceStore).let { v -> PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler<Preferences>(androidx.work.impl.utils.f(v.storeName, 3)),
            migrations = emptyList(),
            scope = v.scope,
            produceFile = androidx.compose.animation.core.b(v.provider, v.storeName, 28)
        ) }
        28 -> {
            val model = receiver as LessonViewModel
            // The clear event is sent before the purchase event for the default product, so the
            // model receives them in that order.
            model.handleEvent(ClearEvent)
            val product = PricingDefaults.defaultProduct()
            model.handleEvent(OnPurchaseClicked(product))
            Unit
        }
        else -> (receiver as RemoteConfigCache).let { cache ->
            val client = (AppRegistry.getInstance().get(ConfigComponent::class.java) as ConfigComponent).getDefault()
            // The default config client is taken from the registry; its settings start from the
            // default fetch interval and are then passed to ConfigSettingsInit built on the cache,
            // which can change them before they are built.
            val init = ConfigSettingsInit(cache)
            val builder = ConfigSettingsBuilder()
            builder.fetchInterval = FetchDefaults.DEFAULT_INTERVAL
            init.invoke(builder)
            val configSettings = ConfigSettings(builder)
            Tasks.b(client.executor, androidx.media3.datasource.c(client, configSettings, 3))
            // The client itself, not the result of applying the settings, is the value of this
            // branch.
            client
        }
    }
}
