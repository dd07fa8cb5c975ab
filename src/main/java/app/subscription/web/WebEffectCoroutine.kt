/*
 * Runs one of four side effects chosen by caseIndex, casting the two untyped arguments to the
 * types that case expects. The effects are pushing an access token into the loaded web page,
 * logging a chapter-stats analytics event, marking a chapter as viewed, and setting subtitle cues.
 */
package app.subscription.web

import androidx.compose.runtime.MutableState
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.SubtitleView
import app.content.BeldeFen
import beldefen.BeldeFenStatsArgs
import com.lanrilio.ui.journey.chapter_summary.BeldeFenStatsViewModel
import app.analytics3.AnalyticsTracker
import org.json.JSONObject

class WebEffectCoroutine(
	val p1: Any?,
	val p2: Any?,
	val caseIndex: Int
)
{
	fun run()
	{
		when(caseIndex)
		{
			0 ->
			{
				val accessToken = p1 as String
				if(accessToken.isBlank())
					return

				val trackerState = p2 as MutableState<PageLoadTracker?>
				val tracker = trackerState.value
				// If the page has not finished loading, or no tracker is set, the token is dropped
				// rather than queued, so the caller must run this again after pageLoaded turns
				// true.
				if (tracker != null && tracker.pageLoaded.value)
				{
					// JSONObject.quote wraps the token in quotes and escapes it as a string
					// literal, so quote characters inside the token cannot break the script call.
					tracker.webView.evaluateJavascript("setToken(${JSONObject.quote(accessToken)});", null)
				}
			}
			1 ->
			{
				val analyticsTracker = p1 as AnalyticsTracker
			 	val args = p2 as BeldeFenStatsArgs
				val section: BeldeFen = args.beldeFen
				analyticsTracker.logEvent(
					"chapter_completed_open",
					mapOf(
						"module_title" to args.moduleTitle,
						"module_id" to args.moduleId,
						"referer" to args.referer,
						"chapter_id" to args.chapterId,	
						"chapter_title" to section.title,
						"chapter_number" to section.orderId,
						"completed_in_days" to section.completedInDays,
						"accuracy" to section.quizAccuracyPercent,
						"highlights" to section.highlightsCount,
					)
				)
			}
			2 ->
			{
				val viewModel = p1 as BeldeFenStatsViewModel
				val args = p2 as BeldeFenStatsArgs
				viewModel.markAsViewed(args.chapterId)
			}
			else ->
			{		
				val subtitleView = p1 as SubtitleView
				val cueGroup = p2 as CueGroup

				subtitleView.setCues(cueGroup.cues);
			}
		}
	}
}
