/*
 * Bundles many unrelated one-argument actions into a single function object: the constructor
 * captures a value and a kind, and each invoke casts that captured value and the incoming argument
 * to the types the kind expects, then runs one action. Some kinds return a copied UI state with
 * one field replaced, some close or notify the captured object and return Unit, and one writes a
 * TLS client hello into a packet buffer. The kinds share no state and need no call order, but an
 * argument of the wrong type fails with a ClassCastException at the cast.
 */
package ui.chats.chat

import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.animation.AnimationSearch
import attrs.AttributeMap
import bytes.ByteSink
import bytes.ByteSource
import bytes.PacketBuffer
import cancellation.CancellationSource
import choices.ChoiceState
import choices.ValueChoice
import ciphers.EncryptionState
import client.ClientScope
import clientplugins.PluginRegistry
import clientplugins.PluginSpec
import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.explore.ExploreViewModel
import com.lanrilio.ui.highlights.HighlightsViewModel
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import com.google.common.util.concurrent.g0_2
import domain.ChatEntry
import explorefeed.ExploreSection
import app.ui.badge.ExploreState
import factories.FactoryLambda
import handshake.SupportedCurves
import handshake.SupportedPointFormats
import handshake.SupportedSignatures
import highlightlist.DeletedHighlight
import highlightlist.HighlightDeletedEvent
import app.highlights.HighlightsState
import highlightlist.ValueFilter
import io.ktor.network.sockets.n
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.guava.ListenableFutureKt
import kotlinx.coroutines.tasks.TasksKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import lists.ItemList
import navigation.NavigationRequest
import okhttp3.ResponseBody
import options.OptionState
import options.ValueOption
import packets.PacketIo
import paywall.PaymentExpiredState
import paywall.PaymentPlan
import app.prayer.PrayerDetailsState
import prayer.PrayerFlagEvent
import prayer.PrayerItem
import statemachine.StateHolder
import statemachine.StateNode
import statemachine.StateSnapshot
import tls.ClientHandshake
import tls.SecureConnection
import tls.SuiteEntry
import java.io.Closeable
import java.util.concurrent.CompletableFuture

/**
 * Single-argument callbacks, picked by [kind], each applied with the captured [arg].
 */
@Suppress("unused")
class ActionDispatcher(
    val arg: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ChatViewModel.reduceChat(arg as ChatEntry, p1 as ChatEntry)
        1 -> PaymentV3ExpiredViewModel.reducePlan(arg as PaymentPlan, p1 as PaymentExpiredState)
        2 -> {
            // Reads the installed-plugins map from the scope's attributes, creating it on first
            // use, then builds the plugin from its config, attaches it to the scope and records it
            // under its key. The !! throws if the scope has no config for this plugin's key.
            val plugin = arg as PluginSpec
            val scope = p1 as ClientScope
            val installed = scope.attributes.getOrPut(PluginRegistry.installedKey, FactoryLambda(25)) as AttributeMap
            val config = scope.config.pluginConfigs[plugin.key]!!
            @Suppress("UNCHECKED_CAST")
            val instance = plugin.createInstance(config as Function1<Any?, Unit>)
            plugin.attach(instance, scope)
            installed.put(plugin.key, instance)
            Unit
        }
        3 -> {
            (arg as Closeable).close()
            Unit
        }
        4 -> {
            // Acts only on true. A false argument does nothing and still returns Unit.
            if (p1 as Boolean) {
                (arg as PrayerDetailsViewModel).handleEvent(PrayerFlagEvent(true))
            }
            Unit
        }
        5 -> (p1 as PrayerDetailsState).copy(itemList = arg as ItemList)
        6 -> {
            val item = arg as PrayerItem
            val state = p1 as PrayerDetailsState
            // Replaces the list with just this one item and resets page to 0, so paging restarts
            // from the first page.
            state.copy(itemList = ItemList(listOf(item), false, false), page = 0)
        }
        7 -> {
            // Writes a TLS client hello.
            val handshake = arg as ClientHandshake
            val sink = p1 as PacketBuffer
            val config = handshake.config
            @Suppress("UNCHECKED_CAST")
            val suites = config.e_2 as List<SuiteEntry>
            val random = handshake.clientRandom
            val sessionId = ByteArray(32)
            val serverName = config.a as String?
            // TLS 1.2
            sink.writeShort(771.toShort())
            PacketIo.writeBytes(sink, random)
            sink.writeByte(32.toByte())
            PacketIo.writeRange(sink, sessionId, 0, 32)
            // The cipher suite list is prefixed by its length in bytes, two per suite. For
            // example, 3 suites write 6, then three 2-byte codes.
            sink.writeShort((suites.size * 2).toShort())
            for (suite in suites) {
                sink.writeShort(suite.code)
            }
            // One compression method: none.
            sink.writeByte(1.toByte())
            sink.writeByte(0.toByte())
            val extensions = ArrayList<ByteSource>()

            val signatures = SupportedSignatures.list
            val signatureExtension = PacketBuffer()
            signatureExtension.writeShort(13.toShort())
            val signatureSize = signatures.size * 2
            // Extension data length is the list bytes plus the 2-byte list-length field. For
            // example, 4 hash/sign pairs give signatureSize 8, so this writes 10 and then 8.
            signatureExtension.writeShort((signatureSize + 2).toShort())
            signatureExtension.writeShort(signatureSize.toShort())
            for (signature in signatures) {
                signatureExtension.writeByte(signature.hash.code)
                signatureExtension.writeByte(signature.sign.code)
            }
            extensions.add(signatureExtension)

            val curves = SupportedCurves.list
            val curveExtension = PacketBuffer()
            // 16382 curves give 32764 list bytes plus 2, which is 32766. That still fits in a
            // positive short, so the check keeps both length fields from overflowing.
            if (curves.size > 16382) {
                throw IllegalArgumentException("Too many named curves provided: at most 16382 could be provided")
            }
            curveExtension.writeShort(10.toShort())
            val curveSize = curves.size * 2
            curveExtension.writeShort((curveSize + 2).toShort())
            curveExtension.writeShort(curveSize.toShort())
            for (curve in curves) {
                curveExtension.writeShort(curve.code)
            }
            extensions.add(curveExtension)

            val pointFormats = SupportedPointFormats.list
            val pointFormatExtension = PacketBuffer()
            pointFormatExtension.writeShort(11.toShort())
            val pointFormatCount = pointFormats.size
            // The point-format count is a single byte, so the data length is count + 1. For
            // example, one format writes 2, then the count 1, then its code.
            pointFormatExtension.writeShort((pointFormatCount + 1).toShort())
            pointFormatExtension.writeByte(pointFormatCount.toByte())
            for (format in pointFormats) {
                pointFormatExtension.writeByte(format.code)
            }
            extensions.add(pointFormatExtension)

            if (serverName != null) {
                val serverNameExtension = PacketBuffer()
                // Rejects names of 32762 characters or more, so the length + 5 written next stays
                // within a short.
                if (serverName.length >= 32762) {
                    throw IllegalArgumentException("Server name length limit exceeded: at most 32762 characters allowed")
                }
                serverNameExtension.writeShort(0.toShort())
                // The lengths nest. For a 3-character name, the extension data is 8 bytes: a
                // 2-byte list length of 6, a 1-byte name type, a 2-byte name length of 3, then the
                // 3 name bytes.
                serverNameExtension.writeShort((serverName.length + 5).toShort())
                serverNameExtension.writeShort((serverName.length + 3).toShort())
                serverNameExtension.writeByte(0.toByte())
                serverNameExtension.writeShort(serverName.length.toShort())
                PacketIo.writeText(serverNameExtension, serverName, 0, 14)
                extensions.add(serverNameExtension)
            }

            var extensionsSize = 0
            for (extension in extensions) {
                // Sums the unread bytes of each buffer. Each buffer then goes into the sink only
                // after this total is written.
                extensionsSize += PacketIo.remaining(extension).toInt()
            }
            sink.writeShort(extensionsSize.toShort())
            for (extension in extensions) {
                PacketIo.writePacket(sink, extension)
            }
            Unit
        }
        8 -> {
            (arg as SecureConnection).channel.close()
            Unit
        }
        9 -> (p1 as ChoiceState).copy(chosen = (arg as ValueChoice).value)
        // Returns the captured value unchanged and ignores the argument.
        10 -> arg
        11 -> {
            val iv = (arg as EncryptionState).cipher.iv
            // Writes the cipher's IV bytes into the given sink.
            PacketIo.writeBytes(p1 as ByteSink, iv)
            Unit
        }
        12 -> (p1 as OptionState).copy(selected = (arg as ValueOption).value)
        13 -> ExploreViewModel.reduceExplore(arg as ExploreSection, p1 as ExploreState)
        14 -> {
            (arg as HighlightsViewModel).handleEvent(HighlightDeletedEvent(p1 as DeletedHighlight))
            Unit
        }
        15 -> (p1 as HighlightsState).copy(filter = (arg as ValueFilter).value)
        16 -> {
            (arg as n).c0()
            Unit
        }
        17 -> (arg as StateSnapshot).state
        18 -> {
            var acc = p1 as StateNode
            // Folds the pending changes in order, each turning the current node into the next.
            // With no pending changes the starting node is returned as is.
            for (connection in (arg as StateHolder).pendingChanges) acc = connection.invoke(acc)
            acc
        }
        19 -> {
            (arg as ResponseBody).close()
            Unit
        }
        20 -> AnimationSearch.AnimateContentSizeSearch.b(
            arg as AnimationSearch.AnimateContentSizeSearch,
            p1 as Modifier.Element,
        )
        21 -> {
            (arg as NavigationRequest).onFinished.invoke()
            Unit
        }
        // Prints a self-reference as "(this Collection)" instead of calling toString on it.
        // Calling toString on a collection that contains itself would recurse without end.
        22 -> if (p1 === arg) "(this Collection)" else p1.toString()
        23 -> {
            val entry = p1 as Map.Entry<*, *>
            val builder = StringBuilder()
            val key = entry.key
            // Key and value are each checked for identity with the map, so a map holding itself
            // prints "(this Map)" rather than recursing. The result has the form key=value.
            builder.append(if (key === arg) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            builder.append(if (value !== arg) value.toString() else "(this Map)").toString()
        }
        24 -> TypeReference.a(arg as TypeReference, p1 as KTypeProjection)
        25 -> FutureKt.a(arg as CompletableFuture<*>, p1 as Throwable)
        26 -> ListenableFutureKt.b(arg as g0_2<*>, p1 as Throwable)
        27 -> TasksKt.c(arg as CancellationSource, p1 as Throwable)
        28 -> ObjectSerializer.a(arg as ObjectSerializer<*>, p1 as ClassSerialDescriptorBuilder)
        else -> PluginGeneratedSerialDescriptorKt.a(arg as SerialDescriptor, p1 as Int)
    }
}
