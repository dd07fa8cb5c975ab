/*
 * Builds a value chosen by an integer id, so callers can hold one function object per id and call
 * it when they need the value. Most ids construct a new object on each call: list and enum
 * serializers, java.time offset and year-month formatters, app date/time formats, a crypto
 * provider, service lookups or a ValueContainer. The format ids share one recipe: make a builder
 * over AppendableStructure(6), let a numbered block append fields, then wrap builder.build(). Id
 * 10 reads a live count instead of building an object. Several ids, and any unmatched id, return
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.store

import app.blocks.ActionBlock
import app.container.ValueContainer
import app.content.ItemSerializer
import app.crypto.DefaultCryptoProvider
import app.crypto.random.CryptographySecureRandom
import app.crypto.random.DefaultCryptographyRandom
import app.fallback.DefaultServiceHandler
import app.format.FormatBlock
import app.format.FormatBuilder
import app.format.LocalDateFormat
import app.format.LocalDateFormatBuilder
import app.format.LocalDateTimeFormat
import app.format.LocalDateTimeFormatBuilder
import app.format.LocalTimeFormat
import app.format.LocalTimeFormatBuilder
import app.format.StructureFormat
import app.format.UtcOffsetFormat
import app.format.UtcOffsetFormatBuilder
import app.format.YearMonthFormatBuilder
import app.handlers.ServiceHandler
import app.loader.ServiceFactory
import app.navigation.Tab
import app.onboarding.core.OnBoardingScreenKey
import app.onboarding.enums.OnBoardingWelcomeType
import app.platform.PlatformServiceHandler
import app.registry.ItemRegistry
import app.structure.AppendableStructure
import app.support2.AppUtils
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import java.util.Arrays
import java.util.ServiceConfigurationError

class ComponentFactory(val id: Int) : () -> Any {

    override fun invoke(): Any {
        // Ids 1, 3, 9 and 28, plus every id outside 0..28, yield Unit, so callers must not cast
        // those results to a richer type.
        return when (id) {
            0 -> ArrayListSerializer(VerseSerializer)
            1 -> Unit
            2 -> LinkedHashMap<Any?, Any?>()
            3 -> Unit
            // Parses case-insensitively with the ISO offset-id layout, for example "+01:00", and
            // uses "Z" for a zero offset.
            4 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter()
            // Writes with no colons and drops trailing zero parts, for example +01:30 becomes
            // "+0130", +01:00 becomes "+01", and zero becomes "Z".
            5 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter()
            // Always writes hours and minutes with no colon, for example +05:30 becomes "+0530",
            // and zero becomes the literal "+0000" instead of "Z".
            6 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000")
                .toFormatter()
            // The year takes 4 to 10 digits, and EXCEEDS_PAD adds a sign only past 4 digits or
            // when negative, so 2024-03 gives "2024-03" and year 12345 gives "+12345-03".
            7 -> DateTimeFormatterBuilder().parseCaseInsensitive()
                .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD).appendLiteral('-')
                .appendValue(ChronoField.MONTH_OF_YEAR, 2).toFormatter()
            8 -> androidx.savedstate.compose.a()
            9 -> Unit
            // Returns the registry's item count at call time, so repeated calls can differ if the
            // registry changes.
            10 -> ItemRegistry.items.size
            // The serial name string is stored as the descriptor's name, so it must stay unchanged
            // for data that was already encoded to keep decoding.
            11 -> createSimpleEnumSerializer(
                "com.lanrilio.remote_config.enums.OnBoardingWelcomeType",
                OnBoardingWelcomeType.values()
            )
            12 -> ArrayListSerializer(
                createSimpleEnumSerializer(
                    "com.lanrilio.ui.onboarding.core.OnBoardingScreenKey",
                    OnBoardingScreenKey.values()
                )
            )
            13 -> {
                // Wraps the shared DefaultCryptographyRandom instance, so each provider built here
                // draws from that same source.
                val secureRandom = CryptographySecureRandom(DefaultCryptographyRandom.instance)
                DefaultCryptoProvider(secureRandom)
            }
            // Ids 14 to 21 follow one recipe: the block number picks which fields are appended,
            // and the builder type fixes which kind of format wraps the result.
            14 -> {
                val builder: FormatBuilder = LocalDateFormatBuilder(AppendableStructure(6))
                FormatBlock(0).invoke(builder)
                LocalDateFormat(builder.build())
            }
            15 -> {
                val builder: FormatBuilder = LocalDateFormatBuilder(AppendableStructure(6))
                // Unlike the other format ids, this one fills the builder with ActionBlock(29)
                // instead of a FormatBlock.
                ActionBlock(29).invoke(builder)
                LocalDateFormat(builder.build())
            }
            16 -> {
                val builder: FormatBuilder = LocalTimeFormatBuilder(AppendableStructure(6))
                FormatBlock(1).invoke(builder)
                LocalTimeFormat(builder.build())
            }
            17 -> {
                val builder: FormatBuilder = LocalDateTimeFormatBuilder(AppendableStructure(6))
                FormatBlock(4).invoke(builder)
                LocalDateTimeFormat(builder.build())
            }
            18 -> {
                val builder: FormatBuilder = UtcOffsetFormatBuilder(AppendableStructure(6))
                FormatBlock(13).invoke(builder)
                UtcOffsetFormat(builder.build())
            }
            19 -> {
                val builder: FormatBuilder = UtcOffsetFormatBuilder(AppendableStructure(6))
                FormatBlock(15).invoke(builder)
                UtcOffsetFormat(builder.build())
            }
            20 -> {
                val builder: FormatBuilder = UtcOffsetFormatBuilder(AppendableStructure(6))
                FormatBlock(14).invoke(builder)
                UtcOffsetFormat(builder.build())
            }
            21 -> {
                val builder: FormatBuilder = YearMonthFormatBuilder(AppendableStructure(6))
                FormatBlock(20).invoke(builder)
                // The year-month result is wrapped in StructureFormat with an extra argument of 1,
                // not in a dedicated format class.
                StructureFormat(builder.build(), 1)
            }
            22 -> ArrayListSerializer(ItemSerializer)
            // Ids 23 and 24 build identical Tab enum serializers under the same serial name.
            23 -> createSimpleEnumSerializer("com.lanrilio.ui.main.Tab", Tab.values())
            24 -> createSimpleEnumSerializer("com.lanrilio.ui.main.Tab", Tab.values())
            25 -> {
                // Any failure while building the candidate list is rethrown as
                // ServiceConfigurationError with the original cause attached, the same error type
                // ServiceLoader uses.
                val iterator = try {
                    Arrays.asList<ServiceFactory>(ServiceFactory()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                // Hands the single ServiceFactory candidate to AppUtils.resolveService as a list.
                AppUtils.resolveService(iterator.asSequence().toList())
            }
            26 -> {
                val iterator = try {
                    // Order matters here: PlatformServiceHandler is listed before
                    // DefaultServiceHandler, and resolveService receives them in that order.
                    Arrays.asList<ServiceHandler>(PlatformServiceHandler(), DefaultServiceHandler()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                AppUtils.resolveService(iterator.asSequence().toList())
            }
            27 -> ValueContainer()
            28 -> Unit
            else -> Unit
        }
    }
}
