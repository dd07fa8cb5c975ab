package client.plugin

import http.HttpResponse
import io.ktor.utils.io.discard

/**
 * Runs the block on the response and returns its outcome as a result.
 */
private suspend fun runDelayedBlock(context: HttpResponse, block: suspend HttpResponse.() -> Unit): Result<Unit> {
    // runCatching also captures CancellationException, so cancellation ends up in the Result
    // instead of propagating.
    return runCatching {
        block(context)
    }
}

/**
 * Runs the block on the response, then discards the rest of its body; failures of either step are ignored.
 */
private suspend fun runDelayedBlockThenWait(context: HttpResponse, block: suspend HttpResponse.() -> Unit) {
    runCatching {
        block(context)
    }
    // Runs even if the block failed, discarding any unread body so the response is fully consumed.
    runCatching {
        val bodyChannel = context.bodyChannel()
        bodyChannel.discard(Long.MAX_VALUE)
    }
}
