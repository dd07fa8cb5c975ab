/*
 * Holds a serializable statistics payload with summary figures for one title and a per-day list,
 * where each day carries a verse made of its content and reference.
 */
package com.lanrilio.data.network.model.statistics

import kotlinx.serialization.Serializable

/**
 * Only quizAccuracyPercent may be null; every other property needs a non-null value in the decoded
 * input.
 */
@Serializable
data class BeldeFenApiModel(
    val completedInDays: Int,
    val quizAccuracyPercent: Int?,
    val highlightsCount: Int,
    val completionPercent: Int,
    val title: String,
    val orderId: Int,
    val isUserFirstView: Boolean,
    val days: List<DaySummaryApiModel>
){
    @Serializable
    data class DaySummaryApiModel(
        val title:String,
        val verse: SummaryVerseApiModel,
        val content: String
    ){
        /**
         * The verse is nested as an object within each day.
         */
        @Serializable
        data class SummaryVerseApiModel(
            val content:String,
            val reference:String
        )
    }
}
