/*
 * One FlowCollector whose emit casts both the value and target by kind, so the pairing chosen at
 * construction must match the flow collected, or the first value throws ClassCastException. Kind 0
 * retries an audio download from a toast action, 1 pushes a changed rect into a shimmer area, 2
 * runs a callback on true, 3 publishes a back stack entry, and anything else loads summary
 * content.
 */
package app.lesson

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.navigation.NavBackStackEntry
import app.audio.playback.AudioState
import app.audio.playback.DownloadMedia
import app.summary.LoadMode
import app.summary.SummaryContent
import app.summary.SummaryViewModel
import app.ui.shimmer.ShimmerArea
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.core.mvi.MviViewModel
import feedback.ToastAction
import kotlinx.coroutines.flow.FlowCollector

// Shared collector: [kind] selects which flow is handled and what [target] is.
class StateCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val action = value as ToastAction
            val viewModel: MviViewModel = target as AudioViewModel
            // Only the retry_download key acts, and only when the current AudioState has a content
            // id.
            if (action.key == "retry_download") {
                val contentId = (viewModel.uiState.value as AudioState).audioInfo?.contentId;
                if (contentId != null) viewModel.handleEvent(DownloadMedia(contentId))
            }
        } else if (kind == 1) {
            val rect = value as Rect; val shimmerArea = target as ShimmerArea
            // An equal rect skips update, so repeated emissions of the same bounds cause no extra
            // work.
            if (shimmerArea.targetRect != rect) {
                shimmerArea.targetRect = rect; shimmerArea.update()
            }
        } else if (kind == 2) {
            // The State is read at emission time, so the latest lambda runs; false is ignored.
            if (value as Boolean) (target as State<() -> Unit>).value.invoke()
        } else if (kind == 3) {
            val backStackEntry = value as NavBackStackEntry?; (target as ProduceStateScope<NavBackStackEntry?>).value =
                backStackEntry
        } else {
            // latest is set before loading, and the load uses the content id with GENERAL mode.
            val dto = value as SummaryContent; val viewModel =
                target as SummaryViewModel; viewModel.latest = dto; SummaryViewModel.load(
                viewModel, dto.content.id, LoadMode.GENERAL
            )
        }
    }
}
