/*
 * Function objects for reducer-style updates: one swaps the pages map of a HighlightsState, the
 * other sets user properties on an analytics tracker.
 */
package app.highlights

import app.analytics3.AnalyticsTracker

class HighlightsStateLambda(
    private val pagesMap: Map<ContentType, PageState>,
) : kotlin.Function1<HighlightsState, HighlightsState> {
    /**
     * copy keeps isLoading and selectedType; only pagesMap is replaced.
     */
    override fun invoke(currentState: HighlightsState): HighlightsState {
        return currentState.copy(
            pagesMap = pagesMap
        )
    }
}

// Receiver block for sendToProductAnalytics: attaches the given properties.
class ProductAnalyticsLambda(
    private val properties: Map<String, Any?>,
) : kotlin.Function1<AnalyticsTracker, Unit> {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.setUserProperties(properties)
    }
}
