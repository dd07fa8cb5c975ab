/*
 * Runs one of eleven suspend bodies chosen by the integer kind, reading four untyped captured
 * values as whatever that body expects. The secondary constructors fix which values land in which
 * slot for some kinds, so a caller must pair each kind with the slot layout its branch casts to. A
 * wrong type in a slot fails only when invoke runs, as a ClassCastException. The kinds cover
 * store-review collection, a selector event loop, TLS handshake parsing and record writing, insert
 * callbacks, video player binding, view capture, notification bitmaps and startup app info. The
 * extra label field is used only by the insert-callback body.
 */
package app.playback.ui

import app.crash.GlobalErrorHandler
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import app.coroutines2.AppInfoKey
import app.analytics.AppInfoStore
import app.audio.playback.BitmapCallback
import app.audio.playback.MediaNotificationProvider
import app.cache.lock.InsertTracker
import app.cache.result.InsertResult
import app.capture.ViewCapture
import app.content.model.ReviewPrompt
import app.env.AppEnvironment
import app.flow.FlowRunner
import app.io.ByteBuffer2
import app.io.ByteChannels
import app.io.packet.PacketIo
import app.logging.Logger
import app.net.SharedUtils
import app.network.selector.SelectorLoop
import app.onboarding2.FlowSwitchCollector
import app.player.PlayerProvider
import app.session.HandshakeRecord
import app.session.TlsHandshakeType
import app.session.TlsRecord
import app.session.TlsRecordType
import app.session.TlsRecordWriter
import app.session.TlsSession
import app.startup.StartupTasks
import app.welcome.WelcomeState
import app.welcome.actions.WelcomeActions
import com.lanrilio.ui.rate_us.RateUsViewModel
import com.lanrilio.ui.welcome.BeginningViewModel
import io.ktor.utils.io.q0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import okhttp3.internal.http2.f
import java.lang.ref.WeakReference

/**
 * Suspend block shared by several screens and services; [kind] selects which body runs
 * and how the captured values are read.
 */
class PlaybackCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val extra: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Holds the count passed to the insert-tracker constructor, and invoke reads it only for kind
     * 5; other kinds leave it at zero.
     */
    private var label: Int = 0

    /**
     * The arguments are reordered to fit kind 8, which reads the view from first, the logger from
     * second, the pair from third and the list from extra.
     */
    constructor(view: View, list: List<*>, pair: Pair<*, *>, logger: Logger) :
        this(view, logger, pair, list, 8)

    /**
     * The string value goes to extra and the count to label, because invoke for kind 5 passes them
     * to the callback in the order result, count, value.
     */
    constructor(tracker: InsertTracker, insertId: String, result: InsertResult, count: Int, value: String) :
        this(tracker, insertId, result, value, 5) {
        label = count
    }

    /**
     * Leaves first and second null, so it suits only kinds whose branch never reads those slots,
     * such as 4 and 6.
     */
    constructor(third: Any?, extra: Any?, kind: Int) : this(null, null, third, extra, kind)

    /**
     * Only extra is set, so only a body that reads extra alone, as kind 2 does, can use this form.
     */
    constructor(extra: CoroutineScope, kind: Int) : this(null, null, null, extra, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                // Collecting the flow suspends for as long as it emits, and each emission goes to
                // a collector built from the context, prompt and navigation controller.
                val openStore = (first as RateUsViewModel).openStore
                openStore.collect(OpenStoreCollector(second as Context, third as ReviewPrompt, extra as NavController))
            }
            1 -> {
                (first as FlowRunner).execute(second as Function2<*, *, *>, third as Function2<*, *, *>, extra as Function2<*, *, *>)
                return Unit
            }
            2 -> {
                val loop = extra as SelectorLoop
                // A null selector stops the loop before any state is set, so setSelectorRef is
                // never called with a selector that does not exist.
                val selector = loop.provider.openSelector()
                    ?: throw IllegalStateException("openSelector() = null")
                // The reference is published before processing and cleared to null in the finally
                // block, so other code can see it only while this loop owns the selector.
                SelectorLoop.setSelectorRef(loop, selector)
                selector.use { opened ->
                    try {
                        // process runs until it returns or throws; either way the loop is marked
                        // closed, the mailbox is closed and the pending suspensions are cancelled.
                        SelectorLoop.process(loop, loop.mailbox, opened)
                    } catch (cause: Throwable) {
                        SelectorLoop.markClosed(loop)
                        loop.mailbox.close()
                        SelectorLoop.cancelAllSuspensions(opened, cause)
                    } finally {
                        SelectorLoop.markClosed(loop)
                        loop.mailbox.close()
                        SelectorLoop.setSelectorRef(loop, null)
                        SelectorLoop.cancelAllSuspensions(opened, null)
                    }
                    // Anything still queued can no longer be registered with the closed selector.
                    while (true) {
                        // Because the mailbox was closed first, nothing new can arrive, and this
                        // drain ends once poll returns null.
                        val pending = loop.mailbox.poll() ?: break
                        SelectorLoop.cancelSuspensions(
                            pending,
                            ClosedSendChannelException("Failed to apply interest: selector closed"),
                        )
                    }
                }
                return Unit
            }
            3 -> {
                val handshake = extra as TlsSession
                // Handshake messages are sent through the producer's channel; reaching Finished
                // ends the body and with it the producer.
                val producer = scope as ProducerScope<HandshakeRecord>
                while (true) {
                    val record = handshake.records.receive()
                    val packet = record.packet
                    // Only handshake records may come in during this phase, and any other type
                    // closes the packet and stops the handshake.
                    if (record.type != TlsRecordType.Handshake) {
                        packet.close()
                        throw IllegalStateException("TLS handshake expected, got " + record.type)
                    }
                    while (!packet.isExhausted()) {
                        val hsRecord = HandshakeRecord()
                        hsRecord.type = TlsHandshakeType.HelloRequest
                        hsRecord.packet = PacketIo.EMPTY
                        // One packet can hold several messages, each starting with a 4-byte
                        // header: the top 8 bits give the type code and the low 24 bits give the
                        // body length. For example, 0x0100002A gives type code 1 and 42 body
                        // bytes.
                        val readInt = packet.readInt()
                        val typeCode = readInt ushr 24
                        val type = if (typeCode in 0 until 256) TlsHandshakeType.byCode[typeCode] else null
                        if (type == null) {
                            throw IllegalArgumentException(
                                android.support.v4.media.session.g.g(typeCode, "Invalid TLS handshake type code: ")
                            )
                        }
                        hsRecord.type = type
                        val body = ByteBuffer2()
                        val bytes = ByteChannels.readBytes(packet, readInt and 16777215)
                        PacketIo.writeFully(body, bytes, 0, bytes.size)
                        hsRecord.packet = body
                        // HelloRequest messages are parsed so the packet stays aligned, but they
                        // are neither digested nor sent.
                        if (hsRecord.type == TlsHandshakeType.HelloRequest) {
                            continue
                        }
                        if (hsRecord.type != TlsHandshakeType.Finished) {
                            // Every handshake message except Finished is added to the running digest.
                            val digest = handshake.digest
                            val recordType = hsRecord.type
                            check(recordType != TlsHandshakeType.HelloRequest)
                            val entry = ByteBuffer2()
                            // The header is rebuilt from the type and the body length, so the
                            // digest covers each message in the same form as it was read.
                            SharedUtils.writeHandshakeHeader(entry, recordType, PacketIo.remaining(hsRecord.packet).toInt())
                            if (PacketIo.remaining(hsRecord.packet) > 0L) {
                                // peek leaves the body unread, so the record that is sent
                                // afterwards still has its full content.
                                PacketIo.writePacket(entry, hsRecord.packet.peek())
                            }
                            TlsRecordWriter.append(digest, entry)
                        }
                        producer.channel.send(hsRecord)
                        // Finished is the last message taken, and anything left in the packet
                        // after it is dropped when the packet is closed.
                        if (hsRecord.type == TlsHandshakeType.Finished) {
                            packet.close()
                            return Unit
                        }
                    }
                }
            }
            4 -> {
                val tls = third as TlsSession
                val channel = scope as ActorScope<TlsRecord>
                for (frame in channel.channel) {
                    try {
                        // The ChangeCipherSpec frame is itself written without the cipher; only
                        // the frames after it are encrypted, because the flag is set after this
                        // choice is made.
                        val decoded = if (tls.useCipher) tls.cipher.value.encrypt(frame) else frame
                        if (frame.type == TlsRecordType.ChangeCipherSpec) tls.useCipher = true
                        SharedUtils.writeRecord(extra as q0_2, decoded)
                    } catch (cause: Throwable) {
                        // Closing the actor's channel with the cause makes later sends fail, so
                        // the writer does not go on after one bad write.
                        channel.channel.close(cause)
                        return Unit
                    }
                }
                return Unit
            }
            5 -> {
                val registry = (first as InsertTracker).registry
                val insertId = second as String
                // Each callback is looked up by insert id and removed after it runs, so it fires
                // at most once; an unknown id does nothing.
                val callback = registry.callbacks[insertId]
                if (callback != null) {
                    callback.invoke(third as InsertResult, label, extra as String)
                    registry.callbacks.remove(insertId)
                }
                return Unit
            }
            6 -> {
                val provider = extra as PlayerProvider
                val view: View = (third as FrameLayout).findViewWithTag("video_player")
                val playerView = view as PlayerView
                // The value 8 is View.GONE, which hides the subtitle view, and the safe call skips
                // this when there is no subtitle view.
                playerView.subtitleView?.visibility = 8
                // awaitPlayer may suspend until the provider has a player to attach.
                playerView.setPlayer(provider.awaitPlayer())
                val surface = playerView.videoSurfaceView
                WeakReference(surface as? SurfaceView)
                return Unit
            }
            7 -> {
                val vm = first as BeginningViewModel
                vm.lesson.collect(
                    FlowSwitchCollector(vm, second as WelcomeState, third as WelcomeActions, extra as NavController, 2)
                )
            }
            8 -> {
                val view = first as View
                val logger = second as Logger
                val target = third as Pair<*, *>
                val handler: Handler? = view.handler
                // The view's own looper is preferred, and the main looper is used only when the
                // view has no handler.
                var looper: Looper? = handler?.looper
                if (looper == null) {
                    looper = Looper.getMainLooper()
                    if (looper == null) {
                        logger.log("Unable to get main looper")
                        return null
                    }
                }
                // When the code is already on that looper's thread, capture runs directly without
                // switching dispatchers.
                if (looper.thread == Thread.currentThread()) {
                    return ViewCapture.capture(view, target, extra as List<*>, logger)
                }
                val main = Dispatchers.Main
                val result = withContext(main) {
                    ViewCapture.capture(view, target, extra as List<*>, logger)
                }
                return result
            }
            9 -> {
                val provider = first as MediaNotificationProvider
                val uri = second as Uri
                // The bitmap is loaded on the IO dispatcher, then handed to the callback back on
                // the caller's context.
                val bitmap = withContext(Dispatchers.IO) { provider.loadBitmap(uri) }
                (third as BitmapCallback).invoke(bitmap)
                try {
                    (extra as f).invoke()
                } catch (e1: Exception) {
                    // Failures of the final call are reported instead of rethrown: ExceptionResult
                    // goes to the global handler when one is set, and anything else goes to
                    // Crashlytics.
                    val error = GlobalErrorHandler.toResultFailure(e1)
                    if (error is ExceptionResult) {
                        val handler = GlobalErrorHandler.handler
                        handler?.invoke(error.cause)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(error.cause)
                    }
                }
                return Unit
            }
            else -> {
                val store = second as AppInfoStore
                ((first as AppEnvironment).tasks as StartupTasks).ready.await()
                store.put(AppInfoKey.APP_VERSION, third as String)
                store.put(AppInfoKey.APP_BUILD, extra as String)
                return Unit
            }
        }
    }
}
