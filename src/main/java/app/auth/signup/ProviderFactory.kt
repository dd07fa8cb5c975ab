/*
 * Builds one value chosen by an integer id each time the object is invoked as a no-argument
 * function. Most ids yield kotlinx.serialization serializers (string lists, enum serializers, a
 * sealed-class serializer, model serializers). Others yield Unit, the Ktor Android logger, a 16 dp
 * rounded shape or a looked-up provider. The object holds only its id, so a caller fixes the id at
 * construction and may invoke it any number of times.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.signup

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.download.DownloadedMediaSerializer
import com.lanrilio.data.articles.network.model.ArticleApiModel
import com.lanrilio.data.articles.network.model.ArticlePreviewApiModelSerializer
import app.model.serial.Bible
import com.lanrilio.data.network.request.CreateHighlightRequest.HighlightSource
import app.model.serial.Prayer
import app.model.serial.QuestionProgressSerializer
import app.model.serial.Scripture
import com.lanrilio.data.network.response.GoogleBillingApiModel
import com.lanrilio.ui.journal.entry.JournalEntryMode
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.Logger
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

class ProviderFactory(
    val factoryId: Int,
) : () -> Any? {
    /**
     * The return type narrows the function type's Any? to non-null Any, so ids 4, 5 and 14 to 19
     * return the Unit object rather than null.
     */
    override fun invoke(): Any {
        // Ids are matched exactly, and any id outside 0 to 28, negatives included, falls to the
        // article-preview list serializer.
        return when (this.factoryId) {
            0 -> ArrayListSerializer(StringSerializer)
            1 -> ArrayListSerializer(StringSerializer)
            2 -> ArrayListSerializer(StringSerializer)
            3 -> ArrayListSerializer(StringSerializer)
            4 -> Unit
            5 -> Unit
            6 -> HighlightSource.serializer()
            // Subclasses and serializers are paired by index, so both arrays must keep the same
            // length and order, since a length mismatch throws IllegalArgumentException; the
            // trailing empty array passes no class annotations.
            7 -> SealedClassSerializer(
                "com.lanrilio.data.network.request.CreateHighlightRequest.HighlightSource",
                HighlightSource::class,
                arrayOf(
                    Bible::class,
                    Prayer::class,
                    Scripture::class,
                ),
                arrayOf(
                    Bible.serializer(),
                    Prayer.serializer(),
                    Scripture.serializer(),
                ),
                arrayOf(),
            )

            8 -> ArrayListSerializer(QuestionProgressSerializer)
            9 -> ArrayListSerializer(StringSerializer)
            10 -> ArrayListSerializer(StringSerializer)
            11 -> ArrayListSerializer(StringSerializer)
            12 -> ArrayListSerializer(StringSerializer)
            // Each enum serializer takes a serial name and the constants in declaration order, so
            // adding or removing constants changes what it accepts.
            13 -> createSimpleEnumSerializer<JournalEntryMode>(
                "com.lanrilio.ui.journal.entry.JournalEntryMode",
                JournalEntryMode.entries.toTypedArray(),
            )

            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Logger.ANDROID

            21 -> createSimpleEnumSerializer<WeekDay>(
                "io.ktor.util.date.WeekDay",
                WeekDay.entries.toTypedArray(),
            )

            22 -> createSimpleEnumSerializer<Month>(
                "io.ktor.util.date.Month",
                Month.entries.toTypedArray(),
            )

            23 -> GoogleBillingApiModel.subscriptionsSerializer()
            24 -> {
                val preferred =
                    qi.c.a.toList().asSequence().map(qi.b.a)
                val fallback = preferred.firstOrNull()
                (fallback
                    ?: throw IllegalStateException("No providers registered. Please provide a dependency or register provider explicitly")) as qi.d
            }

            25 -> ArrayListSerializer(DownloadedMediaSerializer)
            26 -> RoundedCornerShape(16.dp)
            27 -> ArticleApiModel.blocksSerializer()
            28 -> ArticleApiModel.ArticleBlockApiModel.formattingSerializer()
            else -> ArrayListSerializer(ArticlePreviewApiModelSerializer)
        }
    }
}
