/*
 * Collects every value of the flow into a MainViewModelCollector whose branch is chosen by kind.
 */
package app.navigation4

import com.lanrilio.ui.main.MainViewModel
import kotlinx.coroutines.flow.Flow

suspend fun collectMainEvents(kind: Int, flow: Flow<Any>, viewModel: MainViewModel) {
    flow.collect(
        MainViewModelCollector(viewModel, kind)
    )
}
