/*
 * Gathers many unrelated one-argument function bodies into a single Function1 class, where the
 * integer given at construction picks which body runs. Each branch casts its argument to the type
 * it expects, then either returns a value or changes the argument in place and returns Unit.
 * Several branches hand fresh ModuleItem instances to navigation calls as callbacks, so one branch
 * can pass control to another. The other branches cover screen-state updates, widget preferences,
 * HTTP client plugin setup, JSON settings and a date-time format.
 */
package app.flow3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.coroutines3.PluginHookBlock
import app.coroutines3.ResponseHookBlock
import app.core.JsonConfigs
import app.format.DateTimeFormatLambda
import app.lesson.reminder.NormeNiaState
import app.navigation4.BottomNavigationScreen
import app.setname.SetNameScreen
import app.util.FloatRounding
import app.widget.VersesWidget
import charsets.CharsetNames
import client.pipeline.PipelinePhases
import client.plugins.CommonHooks
import client.plugins.PluginBuilder
import com.lanrilio.data.network.model.VerseApiModel
import com.lanrilio.ui.lesson.reminder.NormeNiaViewModel
import com.google.android.gms.internal.play_billing.j
import datetimeformat.FormatBuilder
import datetimeformat.FormatFields
import datetimeformat.PaddedFieldDirective
import datetimeformat.Padding
import formatstructure.BasicFormatStructure
import java.time.Duration
import journal.entry.CallValidatorConfig
import journal.entry.CharsetComparator
import journal.entry.ClientHookBlock
import journal.entry.ClientHooks
import journal.entry.ClientLogs
import journal.entry.ExceptionHandlerBlock
import journal.entry.ExpectSuccessBlock
import journal.entry.MaxRetriesBlock
import journal.entry.PlainTextConfig
import journal.entry.RenderRequestBlock
import journal.entry.ResponseCharsetBlock
import journal.entry.RetryConfig
import journal.entry.RetrySendBlock
import journal.entry.SendingRequestBlock
import journal.entry.TimeoutConfiguration
import kotlin.collections.CollectionsKt
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import timeout.TimeoutSendBlock
import validation.ResponseValidatorBlock

// Runs one of several small function bodies, chosen by [selector].
class ModuleItem(val selector: Int) : Function1<Any?, Any?> {

    /**
     * Dispatches on selector. A wrong argument type throws ClassCastException at the first cast,
     * and any selector outside 0 to 28, including a negative one, falls through to the date-time
     * format branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (selector) {
            0 -> {
                // Stops the countdown and resets the remaining time to one minute. The copy leaves
                // the original state object unchanged.
                val state = o as ChangeEmailState
                state.copy(isTimerRunning = false, timeLeft = Duration.ofMinutes(1L))
            }
            1 -> {
                val builder = o as NavOptionsBuilder
                // A ModuleItem can be passed as the popUpTo callback because the class implements
                // Function1. Selector 3 sets inclusive to false, so the bottom navigation
                // destination itself stays on the back stack.
                builder.popUpTo(BottomNavigationScreen.route, ModuleItem(3) as (PopUpToBuilder) -> Unit)
                Unit
            }
            2 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            3 -> {
                (o as PopUpToBuilder).inclusive = false
                Unit
            }
            // Cases 4 to 11 only cast the argument and forward it, returning whatever the called
            // function returns.
            4 -> (o as CharSequence).toString()
            5 -> CoroutineDispatcher.Key.a(o as CoroutineContext.Element)
            6 -> ExecutorCoroutineDispatcher.Key.a(o as CoroutineContext.Element)
            7 -> DebugProbesImpl.b(o as DebugProbesImpl.CoroutineOwner<*>)
            8 -> SerialDescriptorsKt.a(o as ClassSerialDescriptorBuilder)
            9 -> SerialDescriptorsKt.b(o as ClassSerialDescriptorBuilder)
            10 -> JsonElementSerializer.a(o as ClassSerialDescriptorBuilder)
            11 -> JsonObject.a(o as Map.Entry<*, *>)
            12 -> {
                (o as NavOptionsBuilder).popUpTo(SetNameScreen.route, ModuleItem(15) as (PopUpToBuilder) -> Unit)
                Unit
            }
            13 -> {
                (o as NavOptionsBuilder).popUpTo(SetNameScreen.route, ModuleItem(14) as (PopUpToBuilder) -> Unit)
                Unit
            }
            14 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            15 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            // Cases 16 and 17 return the new reminder state built by the view model function, not
            // Unit.
            16 -> NormeNiaViewModel.updateReminderState(o as NormeNiaState)
            17 -> NormeNiaViewModel.resetReminderState(o as NormeNiaState)
            18 -> {
                val preferences = o as MutablePreferences
                var verses: List<VerseApiModel>? = null
                // The verse list is stored as a JSON string. A missing key leaves verses null, and
                // its size then counts as 0.
                val versesJson = preferences[VersesWidget.versesKey]
                if (versesJson != null) {
                    verses = JsonConfigs.json.decodeFromString(ListSerializer(VerseApiModel.serializer()), versesJson)
                }
                val indexKey = VersesWidget.currentItemIndexKey
                // Moves the widget forward by one item, wrapping to 0 when the stored index is out
                // of range. With 3 verses, index 1 becomes 2 and index 2 becomes 3. On the next
                // call 3 is not below 3, so the index resets to 0. A negative index, or no stored
                // verses at all, also resets it to 0.
                val index = preferences[indexKey] ?: 0
                if (index >= 0 && index < (verses?.size ?: 0)) {
                    preferences[indexKey] = index + 1
                } else {
                    preferences[indexKey] = 0
                }
                Unit
            }
            19 -> {
                val builder = o as PluginBuilder<*>
                // Registers a request hook and a response hook that take no values from the plugin
                // config.
                builder.on(ClientHooks.transformRequest, ClientHookBlock(3, null))
                builder.on(ClientHooks.transformResponse, ResponseHookBlock(2, 13, null))
                Unit
            }
            20 -> {
                val builder = o as PluginBuilder<*>
                builder.client.sendPipeline.intercept(PipelinePhases.before, PluginHookBlock(3, null))
                Unit
            }
            21 -> {
                // Only logs a warning and installs no hooks.
                ClientLogs.logger().warn("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
                Unit
            }
            22 -> {
                val builder = o as PluginBuilder<*>
                // Both validator lists and the expectSuccess flag are read once, when the plugin
                // is installed, and captured in the hook blocks. Config changes made after
                // installation therefore do not reach these hooks.
                val responseValidators = CollectionsKt.q0((builder.pluginConfig as CallValidatorConfig).responseValidators)
                val config = builder.pluginConfig as CallValidatorConfig
                val exceptionHandlers = CollectionsKt.q0(config.exceptionHandlers)
                val expectSuccess = config.expectSuccess
                builder.on(CommonHooks.setupRequest, ExpectSuccessBlock(expectSuccess, null))
                builder.on(CommonHooks.send, ResponseValidatorBlock(responseValidators, null))
                // The same handler list is registered for both request errors and response errors.
                // The last argument, 0 or 1, is what tells the two blocks apart.
                builder.on(ClientHooks.requestError, ExceptionHandlerBlock(exceptionHandlers, null, 0))
                builder.on(ClientHooks.responseError, ExceptionHandlerBlock(exceptionHandlers, null, 1))
                Unit
            }
            23 -> {
                val builder = o as PluginBuilder<*>
                val config = builder.pluginConfig as PlainTextConfig
                // Charsets that have an entry in the quality map are handled separately from the
                // plain charset set. A charset that appears in both is written only once, with its
                // quality.
                val withQuality = config.charsetQuality.toList().sortedWith(CharsetComparator(1))
                val responseCharsetFallback = config.responseCharsetFallback
                val withoutQuality = config.charsets
                    .filter { !config.charsetQuality.containsKey(it) }
                    .sortedWith(CharsetComparator(0))
                val acceptCharset = StringBuilder()
                for (charset in withoutQuality) {
                    if (acceptCharset.isNotEmpty()) {
                        acceptCharset.append(",")
                    }
                    // Charsets without a quality come first in the header, separated by commas,
                    // with no q parameter.
                    acceptCharset.append(CharsetNames.nameOf(charset))
                }
                for ((charset, quality) in withQuality) {
                    if (acceptCharset.isNotEmpty()) {
                        acceptCharset.append(",")
                    }
                    check(quality.toDouble() in 0.0..1.0)
                    // Rounds the quality to two decimals. For example, 0.456 becomes
                    // roundToInt(45.6) = 46, then 0.46, giving "ISO-8859-1;q=0.46". A quality
                    // outside 0 to 1 makes the check above throw IllegalStateException, and the
                    // plugin is not installed.
                    val roundedQuality = FloatRounding.roundToInt(100 * quality) / 100.0
                    acceptCharset.append(CharsetNames.nameOf(charset) + ";q=" + roundedQuality)
                }
                if (acceptCharset.isEmpty()) {
                    // If no charsets were configured, the header falls back to the name of the
                    // response fallback charset alone.
                    acceptCharset.append(CharsetNames.nameOf(responseCharsetFallback))
                }
                val acceptCharsetHeader = acceptCharset.toString()
                // Picks the charset used to encode request bodies: the first plain charset,
                // otherwise the first charset with a quality, otherwise UTF-8.
                val requestCharset = withoutQuality.firstOrNull()
                    ?: withQuality.firstOrNull()?.first
                    ?: Charsets.UTF_8
                builder.on(ClientHooks.renderRequest, RenderRequestBlock(acceptCharsetHeader, requestCharset, null))
                builder.on(CommonHooks.transformResponseBody, ResponseCharsetBlock(responseCharsetFallback, null))
                Unit
            }
            24 -> {
                val builder = o as PluginBuilder<*>
                // Passes the builder itself into the send hook, so the hook can reach the plugin
                // at request time.
                builder.on(CommonHooks.send, PluginHookBlock(builder, null, 18))
                Unit
            }
            25 -> {
                val builder = o as PluginBuilder<*>
                builder.on(ClientHooks.sendingRequest, SendingRequestBlock(builder, null))
                Unit
            }
            26 -> {
                val builder = o as PluginBuilder<*>
                val config = builder.pluginConfig as RetryConfig
                // Every retry setting is copied out of the config at install time. maxRetries goes
                // to two hooks: a per-request hook and the send hook that carries out the retries.
                val shouldRetry = config.shouldRetry
                val shouldRetryOnException = config.shouldRetryOnException
                val delayMillis = config.delayMillis
                val modifyRequest = config.modifyRequest
                val maxRetries = config.maxRetries
                val delay = config.delay
                builder.on(CommonHooks.request, MaxRetriesBlock(maxRetries, null))
                builder.on(
                    CommonHooks.send,
                    RetrySendBlock(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, delay, builder, modifyRequest, null)
                )
                Unit
            }
            27 -> {
                val builder = o as PluginBuilder<*>
                val config = builder.pluginConfig as TimeoutConfiguration
                // The three timeouts are read once at install and captured in the send hook. Later
                // edits to the config do not affect requests.
                val requestTimeoutMillis = config.requestTimeoutMillis
                val connectTimeoutMillis = config.connectTimeoutMillis
                val socketTimeoutMillis = config.socketTimeoutMillis
                builder.on(CommonHooks.send, TimeoutSendBlock(requestTimeoutMillis, connectTimeoutMillis, socketTimeoutMillis, null))
                Unit
            }
            28 -> {
                val builder = o as JsonBuilder
                // Configures the shared JSON settings. It writes default values, accepts lenient
                // input and special floating-point values, allows structured map keys, and
                // produces compact output without array polymorphism.
                builder.encodeDefaults = true
                builder.isLenient = true
                builder.allowSpecialFloatingPointValues = true
                builder.allowStructuredMapKeys = true
                builder.prettyPrint = false
                builder.useArrayPolymorphism = false
                Unit
            }
            else -> {
                val builder = o as FormatBuilder
                // Builds the date-time format step by step, and the calls run in the order
                // written. Moving a call changes where its part appears in the format. The space
                // and colon literals sit between the date part and the hour and minute fields.
                j.a(builder, arrayOf<Function1<*, *>>(DateTimeFormatLambda(8)), DateTimeFormatLambda(13))
                builder.addFormatStructure(BasicFormatStructure(PaddedFieldDirective(Padding.NONE)))
                j.a(builder, arrayOf<Function1<*, *>>(DateTimeFormatLambda(14)), DateTimeFormatLambda(15))
                j.a(builder, arrayOf<Function1<*, *>>(DateTimeFormatLambda(16)), DateTimeFormatLambda(0))
                j.a(builder, arrayOf<Function1<*, *>>(DateTimeFormatLambda(1)), DateTimeFormatLambda(2))
                j.a(builder, arrayOf<Function1<*, *>>(DateTimeFormatLambda(3)), DateTimeFormatLambda(4))
                j.d(builder, ' ')
                FormatFields.hour(builder)
                j.d(builder, ':')
                FormatFields.minute(builder)
                j.u(builder, ":0", DateTimeFormatLambda(9))
                // A literal space separates the time from the final group of format alternatives
                // added below.
                builder.chars(" ")
                j.a(
                    builder,
                    arrayOf<Function1<*, *>>(DateTimeFormatLambda(10), DateTimeFormatLambda(11)),
                    DateTimeFormatLambda(12)
                )
                Unit
            }
        }
    }
}
