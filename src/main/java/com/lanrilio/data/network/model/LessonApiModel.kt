/*
 * Describes a lesson as it arrives from the network, decoded with kotlinx.serialization. A lesson
 * carries an ordered list of activities, each a subclass of the sealed LessonActivityApiModel
 * chosen by its serial name: scripture, reflection, quiz, oneTimeAction or prayer. Scripture
 * activities hold a second sealed hierarchy of content blocks, verse or text. Every type is an
 * immutable data holder with no logic of its own.
 */
package com.lanrilio.data.network.model

import com.lanrilio.data.network.model.journey.BadgeApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status and the completedAt timestamp stay raw strings, so any parsing or validation falls to
 * whoever reads the model; completedAt and badge can be null.
 */
@Serializable
data class LessonApiModel(
    val id: String,
    val title: String,
    val status: String,
    val completedAt: String?,
    val isUserRated: Boolean,
    val imageUrl: String,
    val chapterId: String,
    val orderId: Int,
    val activities: List<LessonActivityApiModel>,
    val badge: BadgeApiModel?
) {
    @Serializable
    sealed class LessonActivityApiModel {
        abstract val id: String
        abstract val isCompleted: Boolean
    }

    @Serializable
    @SerialName("scripture")
    data class ScriptureActivityApiModel(
        override val id: String,
        override val isCompleted: Boolean,
        val blocks: List<BlockApiModel>,
        val audio: AudioUrlApiModel?,
        val premiumAudio: List<AudioUrlApiModel>?
    ) : LessonActivityApiModel() {
        /**
         * Blocks are resolved the same way, by the serial names "verse" and "text".
         */
        @Serializable
        sealed class BlockApiModel {
            abstract val type: String
            abstract val content: String
        }

        @Serializable
        @SerialName("verse")
        data class VerseBlockApiModel(
            override val type: String,
            override val content: String,
            val reference: String?,
            val highlights: List<HighlightApiModel>?
        ) : BlockApiModel()

        /**
         * Its two lists default to null, so under default Json settings their keys may be left
         * out, while VerseBlockApiModel needs reference and highlights present even when null.
         */
        @Serializable
        @SerialName("text")
        data class TextBlockApiModel(
            override val type: String,
            override val content: String,
            val highlights: List<HighlightApiModel>? = null,
            val formatting: List<StyleApiModel>? = null
        ) : BlockApiModel() {
            @Serializable
            data class StyleApiModel(
                val style: String,
                val start: Int,
                val end: Int
            )
        }
    }

    @Serializable
    @SerialName("reflection")
    data class ReflectionActivityApiModel(
        override val id: String,
        override val isCompleted: Boolean,
        val content: String,
        val note: NoteApiModel?
    ) : LessonActivityApiModel() {
        @Serializable
        data class NoteApiModel(val content: String, val createdAt: String)
    }

    @Serializable
    @SerialName("quiz")
    data class QuizActivityApiModel(
        override val id: String,
        override val isCompleted: Boolean,
        val questions: List<QuestionApiModel>,
    ) : LessonActivityApiModel() {
        /**
         * Nothing here ties selectedAnswerId or correctAnswerId to an id in answers.
         */
        @Serializable
        data class QuestionApiModel(
            val id: String,
            val content: String,
            val explanation: String,
            val answers: List<AnswerApiModel>,
            val selectedAnswerId: String?,
            val correctAnswerId: String?,
            val comment: String?
        )

        @Serializable
        data class AnswerApiModel(val id: String, val content: String)
    }

    @Serializable
    @SerialName("oneTimeAction")
    data class OneTimeActionActivityApiModel(
        override val id: String,
        override val isCompleted: Boolean,
        val content: String,
    ) : LessonActivityApiModel()

    /**
     * Prayer shares the scripture audio shape: one optional audio plus an optional list of premium
     * audio.
     */
    @Serializable
    @SerialName("prayer")
    data class PrayerActivityApiModel(
        override val id: String,
        override val isCompleted: Boolean,
        val content: String,
        val highlights: List<HighlightApiModel>?,
        val audio: AudioUrlApiModel?,
        val premiumAudio: List<AudioUrlApiModel>?
    ) : LessonActivityApiModel()
}
