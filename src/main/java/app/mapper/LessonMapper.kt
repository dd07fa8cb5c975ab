/*
 * Turns a lesson from the network into the domain Lesson, then turns each of its activities into a
 * LessonSection subtype chosen by the activity's API class. The lesson's badge is converted once
 * and passed down to every activity, so audio built for prayers and scripture carries the same
 * badge colors. Highlights inside activities and blocks are handled by toHighlight, and timestamps
 * go through DateTimeUtils.
 */
package app.mapper

import analytics4.AppMediaFeature
import app.badge.toBadgeColors
import app.content.model.Lesson
import app.content.model.LessonSection
import app.content.model.Note
import app.content.model.OneTimeAction
import app.content.model.Prayer
import app.content.model.Question
import app.content.model.QuizActivity
import app.content.model.QuizAnswer
import app.content.model.ReflectionActivity
import app.content.model.ScriptureActivity
import app.content.model.TextBlock
import app.content.model.VerseBlock
import app.time.DateTimeUtils
import com.lanrilio.data.network.model.LessonApiModel
import journey.model.Badge
import media.toAudio

/**
 * Maps API model to domain model.
 */
fun LessonApiModel.toLesson(): Lesson {
    // Converted once here and reused for both the lesson's own badge and every activity's audio; a
    // lesson without a badge passes null down.
    val lessonBadge = this.badge?.let { badge -> badge.toBadgeColors() }
    // An unrecognized status value falls back to the first LessonStatus entry instead of failing.
    // completedAt keeps only the date part of the parsed local time.
    return Lesson(
        id = this.id,
        chapterId = this.chapterId,
        title = this.title,
        status = journey.model.LessonStatus.entries.find { it.value == this.status }
            ?: journey.model.LessonStatus.entries[0],
        completedAt = this.completedAt?.let { DateTimeUtils.parseToLocal(it).toLocalDate() },
        isUserRated = this.isUserRated,
        imageUrl = this.imageUrl,
        orderId = this.orderId,
        activities = this@toLesson.activities.map { it.toActivity(badge = lessonBadge) },
        badge = lessonBadge,
    )
}


/**
 * Maps LessonActivityApiModel to LessonSection.
 */
fun LessonApiModel.LessonActivityApiModel.toActivity(badge: Badge?): LessonSection {
    // Each branch keeps the id and isCompleted flag and maps only the fields its activity type
    // has. Audio built here is tagged with the feature that matches the branch, Prayer or
    // Scripture.
    return when (this) {
        is LessonApiModel.PrayerActivityApiModel -> Prayer(
            id = this.id,
            isCompleted = this.isCompleted,
            content = this.content,
            audio = this.audio?.toAudio(badge = badge, feature = AppMediaFeature.Prayer),
            highlights = this.highlights?.map {
                // Null highlights stay null rather than becoming an empty list, unlike
                // premiumAudio below.
                it.toHighlight()
            },
            premiumAudio = this.premiumAudio?.map {
                // A missing premium audio list becomes an empty list, so this field is never null
                // for prayers.
                it.toAudio(badge = badge, feature = AppMediaFeature.Prayer)
            } ?: emptyList(),
        )

        is LessonApiModel.QuizActivityApiModel -> QuizActivity(
            id = this.id,
            isCompleted = this.isCompleted,
            questions = this.questions.map { question ->
                Question(
                    id = question.id,
                    content = question.content,
                    answers = question.answers.map { answer ->
                        QuizAnswer(
                            id = answer.id,
                            content = answer.content,
                        )
                    },
                    selectedAnswerId = question.selectedAnswerId,
                    correctAnswerId = question.correctAnswerId,
                    explanation = question.explanation,
                    comment = question.comment,
                )
            },
        )

        is LessonApiModel.OneTimeActionActivityApiModel -> OneTimeAction(
            id = this.id,
            isCompleted = this.isCompleted,
            content = this.content,
        )

        is LessonApiModel.ReflectionActivityApiModel -> ReflectionActivity(
            id = this.id,
            isCompleted = this.isCompleted,
            content = this.content,
            note = this.note?.let {
                // A reflection without a saved note keeps note null; createdAt is parsed to local
                // time.
                Note(
                    content = it.content,
                    createdAt = DateTimeUtils.parseToLocal(it.createdAt)
                )
            },
        )

        is LessonApiModel.ScriptureActivityApiModel -> ScriptureActivity(
            id = this.id,
            isCompleted = this.isCompleted,
            blocks = this.blocks.map { block ->
                when (block) {
                    is LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel -> TextBlock(
                        type = block.type,
                        content = block.content,
                        formatting = block.formatting?.map {
                            // Each API formatting range maps start and end to startIndex and
                            // endIndex; missing formatting becomes an empty list.
                            app.content.model.TextStyle(
                                style = it.style,
                                startIndex = it.start,
                                endIndex = it.end,
                            )
                        } ?: emptyList(),
                        highlights = block.highlights?.map {
                            // Same null-preserving mapping as the prayer highlights.
                            it.toHighlight()
                        },
                    )

                    is LessonApiModel.ScriptureActivityApiModel.VerseBlockApiModel -> VerseBlock(
                        type = block.type,
                        content = block.content,
                        reference = block.reference,
                        highlights = block.highlights?.map {
                            // Verse blocks carry a reference but no formatting; their highlights
                            // map the same way.
                            it.toHighlight()
                        },
                    )
                }
            },
            audio = this.audio?.toAudio(badge = badge, feature = AppMediaFeature.Scripture),
            premiumAudio = this.premiumAudio?.map {
                // Scripture audio uses the Scripture feature tag, and a null premium list again
                // becomes empty.
                it.toAudio(badge = badge, feature = AppMediaFeature.Scripture)
            } ?: emptyList(),
        )
    }
}
