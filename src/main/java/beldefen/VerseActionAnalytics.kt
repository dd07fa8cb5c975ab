/*
 * Logs an analytics event for a verse: "verse_copy" when type is 0 and "verse_share_initiated" for
 * any other value. Both events send the same reference and text taken from the item's
 * verseContent.
 */
package beldefen

import app.analytics3.AnalyticsTracker

class VerseActionAnalytics(
    private val summaryItem: BeldeFenItem,
    private val type: Int
) : (AnalyticsTracker) -> Unit
 {
     override fun invoke(tracker : AnalyticsTracker) {
         // Only 0 selects the copy event. Every other type value, not just one specific value,
         // logs a share.
         if (type == 0) {
             tracker.logEvent(
                 "verse_copy",
                 mapOf(
                     "reference" to summaryItem.verseContent.reference,
                     "content" to summaryItem.verseContent.text,
                 ),
             )
         } else {
             tracker.logEvent(
                 "verse_share_initiated",
                 mapOf(
                     "reference" to summaryItem.verseContent.reference,
                     "content" to summaryItem.verseContent.text,
                 ),
             )
         }
     }
 }
