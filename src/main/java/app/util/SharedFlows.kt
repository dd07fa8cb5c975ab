package app.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** Waits until the flow has a subscriber, so that an event without replay is not lost, then emits [value]. */
suspend fun <T> MutableSharedFlow<T>.emitAfterFirstSubscriber(value: T) {
    subscriptionCount.first { it > 0 }
    emit(value)
}
