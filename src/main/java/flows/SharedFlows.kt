package flows

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** Waits until the flow has a subscriber, so a value emitted while nobody collects is not dropped. */
suspend fun <T> MutableSharedFlow<T>.emitAfterFirstSubscriber(value: T) {
    subscriptionCount.first { it > 0 }
    emit(value)
}
