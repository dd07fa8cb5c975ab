package app.http

import io.ktor.utils.io.m1_2
import io.ktor.utils.io.u0_2
import kotlinx.coroutines.isActive
import request.RequestData
import stream.ChannelSource
import kotlin.coroutines.CoroutineContext

class BodyCopier(
    val delegate: ChannelSource,
    val coroutineContext: CoroutineContext,
    val block: RequestData
) {
    suspend fun copyTo(channel: m1_2) {
        // The source is closed whenever copying stops, including on cancellation or an exception.
        delegate.use {
            // Starting at zero lets the first pass run; a negative read count ends the loop.
            var bytesRead = 0

            // Copies until the source closes, the context is cancelled or the end of input is reached
            while (delegate.isOpen && coroutineContext.isActive && bytesRead >= 0) {
                u0_2.a(channel.a) { buffer ->
                    bytesRead = delegate.read(buffer)
                }
                channel.a.g()
            }
        }
    }
}
