package app.clientconfig

import app.auth.screens.LambdaAdapter
import android.content.res.Resources
import android.icu.util.Calendar
import android.provider.Settings
import androidx.activity.SystemBarStyle
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.b
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.layout.Placeable
import androidx.navigation.PopUpToBuilder
import app.ui.compose.ChatCatalogState
import client.HttpClient
import client.HttpClientBuilder
import com.lanrilio.DuomoApp
import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel
import com.google.android.gms.internal.measurement.b4_2
import app.cache.JsonConfig
import converter.JsonConverter
import definition.DefinitionKind
import definition.DependencyDefinition
import app.di.DefinitionFactory
import app.network2.FaqRepository
import http.ApplicationContentTypes
import http.HeadersHolder
import http.HttpMethod
import http.UrlParsing
import kotlin.collections.o0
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
import label.LabelItem
import logging.DefaultLogger
import logging.LoggingConfig
import logging.LoggingLevel
import logging.LoggingPlugin
import modules.DependencyModule
import negotiation.NegotiationConfig
import negotiation.NegotiationPlugin
import data.network.NetworkContainer
import factory.PlatformHolder
import plugins.DefaultRequestBuilder
import plugins.DefaultRequestPlugin
import journal.entry.TimeoutConfiguration
import plugins.TimeoutPlugin
import provider.FactoryProvider
import provider.SingletonProvider
import app.repository.DataRepositoryHolder
import requests.RequestHelper
import scope.ScopeRegistryHolder

// Shared function object whose behaviour is selected by kind: dependency
// registration, HTTP client setup and a number of small lambda bodies.
class ConfigBlock(val kind: Int) : kotlin.jvm.functions.Function1<Any, Any> {
    /**
     * The kind picks the branch, and each branch casts p1 to one fixed type, so passing the wrong
     * argument for a kind throws ClassCastException. Any kind above 28 falls through to the
     * AnimationVector branch.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        // Kind 0 only checks the argument type and returns Unit.
        0 -> { val _s = p1 as Placeable.PlacementScope; Unit }
        1 -> {
            val m = p1 as DependencyModule
            // HttpClient, FaqRepository and NetworkContainer are singletons in the root scope,
            // while DataRepositoryHolder is registered as a factory, so it is not shared like the
            // others.
            m.register(SingletonProvider(DependencyDefinition(ScopeRegistryHolder.rootScope, HttpClient::class, DefinitionFactory(0), DefinitionKind.Singleton, o0.a)))
            m.register(SingletonProvider(DependencyDefinition(ScopeRegistryHolder.rootScope, FaqRepository::class, DefinitionFactory(1), DefinitionKind.Singleton, o0.a)))
            m.register(SingletonProvider(DependencyDefinition(ScopeRegistryHolder.rootScope, NetworkContainer::class, DefinitionFactory(2), DefinitionKind.Singleton, o0.a)))
            m.register(FactoryProvider(DependencyDefinition(ScopeRegistryHolder.rootScope, DataRepositoryHolder::class, DefinitionFactory(3), DefinitionKind.Factory, o0.a)))
            Unit
        }
        2 -> {
            val request = p1 as HeadersHolder
            val pkg = (PlatformHolder.platformContext.a_3 as DuomoApp).applicationInfo.packageName
            // Each header falls back to "unknown" when the platform returns null, so the header is
            // always sent.
            request.append("Bundle-Id", pkg ?: "unknown")
            val deviceId = Settings.Secure.getString(
                (PlatformHolder.platformContext.a_3 as DuomoApp).contentResolver,
                "android_id",
            )
            request.append("X-Device-Id", deviceId ?: "unknown")
            // Only the language code of the first preferred locale is sent, for example "en"
            // rather than "en-US".
            request.append(
                "Accept-Language",
                (PlatformHolder.platformContext.a_3 as DuomoApp).resources
                    .configuration.locales[0].language,
            )
            // Fails if the platform context has not been initialised yet
            PlatformHolder.platformContext
            // This sends the zone ID of the default time zone, not an offset.
            request.append("X-Device-Timezone", Calendar.getInstance().timeZone.id)
            PlatformHolder.platformContext
            val platformName = "Android"
            if (platformName == "iOS") {
                val context = PlatformHolder.platformContext.a_3 as DuomoApp
                val appVersion = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName ?: "unknown"
                request.append("X-Apple-App-Version", appVersion)
            } else if (platformName == "Android") {
                val context = PlatformHolder.platformContext.a_3 as DuomoApp
                // versionName can be null, and the header then carries "unknown".
                val appVersion = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName ?: "unknown"
                request.append("X-Android-App-Version", appVersion)
            } else {
                request.append("X-Platform", "Unknown")
            }
            Unit
        }
        3 -> {
            val r = p1 as HttpClientBuilder
            // The plugins are installed in this order. The default-request setup is wrapped in a
            // LambdaAdapter rather than passed as a ConfigBlock directly.
            r.install(LoggingPlugin.definition, ConfigBlock(4))
            r.install(NegotiationPlugin.definition, ConfigBlock(5))
            r.install(TimeoutPlugin.definition, ConfigBlock(6))
            r.install(DefaultRequestPlugin.definition, LambdaAdapter(ConfigBlock(7), 15))
            Unit
        }
        // LoggingLevel.ALL logs every request and response in full.
        4 -> { val lo = p1 as LoggingConfig; lo.logger = DefaultLogger(); lo.level = LoggingLevel.ALL; Unit }
        5 -> { val p2 = p1 as NegotiationConfig; JsonConverter.register(p2, JsonConfig.json); Unit }
        6 -> {
            val kpc = p1 as TimeoutConfiguration
            // One minute is 60,000 ms.
            val timeout = 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
            // The value is checked before it is stored as the request timeout.
            TimeoutConfiguration.validateTimeout(timeout)
            kpc.requestTimeoutMs = timeout
            Unit
        }
        7 -> {
            val f1 = p1 as DefaultRequestBuilder
            b4_2.i(f1, ApplicationContentTypes.json)
            // Every request starts from this base URL. The trailing slash keeps the last path
            // segment when relative paths are resolved, so "faq" is appended after "v2/" instead
            // of replacing "v2".
            UrlParsing.takeFrom(f1.url, "https://backend.example/api/v2/")
            // The kind 2 block adds the device and app headers to every default request.
            RequestHelper.headers(f1, ConfigBlock(2))
            Unit
        }
        8 -> { val label = p1 as LabelItem; label.value }
        // Each item spans two grid columns.
        9 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
        10 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
        11 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
        12 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
        13 -> ChatCatalogBViewModel.configurePopUp(p1 as PopUpToBuilder)
        14 -> ChatCatalogBViewModel.clearError(p1 as ChatCatalogState)
        // This returns the character count of the text.
        15 -> (p1 as CharSequence).length
        // This returns the length of the method name.
        16 -> (p1 as HttpMethod).value.length
        17 -> DatePeriodComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)
        18 -> DateTimePeriodComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)
        19 -> DayBasedDateTimeUnitSerializer.a(p1 as ClassSerialDescriptorBuilder)
        20 -> LocalDateComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)
        21 -> LocalDateTimeComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)
        22 -> LocalTimeComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)
        23 -> MonthBasedDateTimeUnitSerializer.b(p1 as ClassSerialDescriptorBuilder)
        24 -> TimeBasedDateTimeUnitSerializer.a(p1 as ClassSerialDescriptorBuilder)
        25 -> YearMonthComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)
        26 -> { val r = p1 as Resources; SystemBarStyle.b(r) }
        27 -> { val r = p1 as Resources; SystemBarStyle.c(r) }
        28 -> { val r = p1 as Resources; SystemBarStyle.a(r) }
        else -> b(p1 as AnimationVector)
    }
}
