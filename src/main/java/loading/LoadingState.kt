package loading

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether a list is still loading its first page; EventFlowCollector (mode 7) clears it when the first items arrive. */
class LoadingState {
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
}
