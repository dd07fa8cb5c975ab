/*
 * Holds one function object whose integer kind selects what it does with its single argument:
 * registering Koin definitions, building the Ktor HTTP client, or small lambda bodies for grid
 * spans, string lengths, serial descriptors, dark-mode checks and animation vectors. The HTTP
 * setup is a chain of kinds. Kind 3 installs four plugins, and each plugin is configured by a new
 * ConfigBlock of kinds 4 to 7. Kind 7 then runs kind 2 to add the default headers. Instances keep
 * no state beyond kind, so a new one is made wherever a block is needed.
 */
package app.clientconfig

import android.content.res.Resources
import android.icu.util.Calendar
import android.provider.Settings
import android.content.res.Configuration
import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.layout.Placeable
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import app.cache.JsonConfig
import io.ktor.serialization.kotlinx.json.json
import org.koin.core.definition.Definition
import app.di.DefinitionFactory
import app.network2.FaqRepository
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.serializers.DatePeriodComponentSerializer
import kotlinx.datetime.serializers.DateTimePeriodComponentSerializer
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.LocalDateComponentSerializer
import kotlinx.datetime.serializers.LocalDateTimeComponentSerializer
import kotlinx.datetime.serializers.LocalTimeComponentSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.YearMonthComponentSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import label.LabelItem
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import org.koin.core.module.Module
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import data.network.NetworkContainer
import factory.PlatformHolder
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.headers
import network.BackendConfig
import app.repository.DataRepositoryHolder

// Shared function object whose behaviour is selected by kind: dependency
// registration, HTTP client setup and a number of small lambda bodies.
class ConfigBlock(val kind: Int) : kotlin.jvm.functions.Function1<Any, Any> {
    /**
     * The kind picks the branch, and each branch casts p1 to one fixed type, so passing the wrong
     * argument for a kind throws ClassCastException. Any kind above 28, and 13 and 14, fall through to the
     * AnimationVector branch.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        // Kind 0 is a placement block that places nothing and returns Unit.
        0 -> { val _s = p1 as Placeable.PlacementScope; Unit }
        1 -> {
            val module = p1 as Module
            // The first three types are singles, created once per Koin container.
            // DataRepositoryHolder is a factory, so each lookup gets a new instance. Each
            // DefinitionFactory is cast to its Definition type without a check.
            module.single<HttpClient>(definition = DefinitionFactory(0) as Definition<HttpClient>)
            module.single<FaqRepository>(definition = DefinitionFactory(1) as Definition<FaqRepository>)
            module.single<NetworkContainer>(definition = DefinitionFactory(2) as Definition<NetworkContainer>)
            module.factory<DataRepositoryHolder>(definition = DefinitionFactory(3) as Definition<DataRepositoryHolder>)
            Unit
        }
        2 -> {
            // This kind runs from the headers block of kind 7, so its headers go on requests made
            // by the client that kind 3 configures.
            val headers = p1 as HeadersBuilder
            val pkg = PlatformHolder.platformContext.applicationInfo.packageName
            headers.append("Bundle-Id", pkg ?: "unknown")
            // getString returns null when android_id has no value, so the header then carries
            // "unknown".
            val deviceId = Settings.Secure.getString(
                PlatformHolder.platformContext.contentResolver,
                "android_id",
            )
            headers.append("X-Device-Id", deviceId ?: "unknown")
            // locales[0] is the primary locale of the current configuration, and only its language
            // is sent, for example "en" for en-US.
            headers.append(
                "Accept-Language",
                PlatformHolder.platformContext.resources
                    .configuration.locales[0].language,
            )
            // Fails if the platform context has not been initialised yet
            PlatformHolder.platformContext
            // Sends the default zone ID of the device, such as Europe/Berlin, not an offset.
            headers.append("X-Device-Timezone", Calendar.getInstance().timeZone.id)
            PlatformHolder.platformContext
            val platformName = "Android"
            if (platformName == "iOS") {
                val context = PlatformHolder.platformContext
                val appVersion = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName ?: "unknown"
                headers.append("X-Apple-App-Version", appVersion)
            } else if (platformName == "Android") {
                // Because platformName is set to Android, this branch is the one taken, so the
                // header sent is X-Android-App-Version.
                val context = PlatformHolder.platformContext
                // The app looks up its own package here, and versionName may be null, in which
                // case "unknown" is sent.
                val appVersion = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName ?: "unknown"
                headers.append("X-Android-App-Version", appVersion)
            } else {
                headers.append("X-Platform", "Unknown")
            }
            Unit
        }
        3 -> {
            // Kind 3 receives the HttpClient builder.
            val config = p1 as HttpClientConfig<*>
            // The plugins are installed in this order. The default-request setup is wrapped in a
            // lambda rather than passed as a ConfigBlock directly.
            config.install(Logging) { ConfigBlock(4).invoke(this) }
            // The same JsonConfig.json instance decodes responses and encodes request bodies.
            config.install(ContentNegotiation) { ConfigBlock(5).invoke(this) }
            config.install(HttpTimeout) { ConfigBlock(6).invoke(this) }
            config.install(DefaultRequest) { ConfigBlock(7).invoke(this) }
            Unit
        }
        // Logger.DEFAULT receives the logs, and LogLevel.ALL logs headers and bodies of every
        // request and response.
        4 -> { val logging = p1 as LoggingConfig; logging.logger = Logger.DEFAULT; logging.level = LogLevel.ALL; Unit }
        5 -> { val negotiation = p1 as ContentNegotiationConfig; negotiation.json(JsonConfig.json); Unit }
        6 -> {
            val timeouts = p1 as HttpTimeoutConfig
            // One minute converts to 60000 milliseconds.
            val timeout = 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
            // The setter checks the value before it is stored as the request timeout.
            timeouts.requestTimeoutMillis = timeout
            Unit
        }
        7 -> {
            val defaults = p1 as DefaultRequest.DefaultRequestBuilder
            // Requests default to application/json unless a request sets its own content type.
            defaults.contentType(ContentType.Application.Json)
            // takeFrom parses apiBaseUrl into the default URL, and relative request paths resolve
            // against it.
            defaults.url.takeFrom(BackendConfig.apiBaseUrl)
            // DefaultRequest applies this block as each request is built, so the device ID, locale
            // and timezone are read again every time.
            defaults.headers { ConfigBlock(2).invoke(this) }
            Unit
        }
        // Returns the value of the label as it is.
        8 -> { val label = p1 as LabelItem; label.value }
        // Kinds 9 to 12 each make the item span two columns of the lazy grid.
        9 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
        10 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
        11 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
        12 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
        // Kinds 13 and 14, ChatCatalogBViewModel's lambdas, are in ChatCatalogLambdas.kt, out of the build (see there).
        // This returns the character count of the text.
        15 -> (p1 as CharSequence).length
        // Gives the length of the method name, for example 3 for GET and 6 for DELETE.
        16 -> (p1 as HttpMethod).value.length
        // Kinds 17 to 25 each copy the element list of one kotlinx-datetime component serializer
        // into the class descriptor being built, and then return Unit.
        17 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(DatePeriodComponentSerializer.descriptor)
        18 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(DateTimePeriodComponentSerializer.descriptor)
        19 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(DayBasedDateTimeUnitSerializer.descriptor)
        20 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(LocalDateComponentSerializer.descriptor)
        21 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(LocalDateTimeComponentSerializer.descriptor)
        22 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(LocalTimeComponentSerializer.descriptor)
        23 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(MonthBasedDateTimeUnitSerializer.descriptor)
        24 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(TimeBasedDateTimeUnitSerializer.descriptor)
        25 -> (p1 as ClassSerialDescriptorBuilder).addElementsOf(YearMonthComponentSerializer.descriptor)
        // The dark-mode checks of SystemBarStyle: dark, light, and auto (the system's night mode).
        26 -> { p1 as Resources; true }
        27 -> { p1 as Resources; false }
        // The mask keeps only the night bits of uiMode, so the result is true only for
        // UI_MODE_NIGHT_YES. Both NIGHT_NO and UNDEFINED give false.
        28 -> { val resources = p1 as Resources; (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES }
        // The identity converter of Compose's createAnimation: the vector itself.
        else -> p1 as AnimationVector
    }
}

/** Adds the elements of [descriptor], as the kotlinx-datetime serializers declare them, to this builder. */
private fun ClassSerialDescriptorBuilder.addElementsOf(descriptor: SerialDescriptor) {
    // Copies elements in index order so that indices match the source descriptor, and a descriptor
    // with zero elements adds nothing. Because the builder rejects duplicate element names,
    // calling this twice on one builder with the same descriptor throws.
    for (i in 0 until descriptor.elementsCount) {
        element(descriptor.getElementName(i), descriptor.getElementDescriptor(i), isOptional = descriptor.isElementOptional(i))
    }
}
