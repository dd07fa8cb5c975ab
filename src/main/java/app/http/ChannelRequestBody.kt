/*
 * Turns a channel produced on demand into a one-shot OkHttp request body. writeTo calls
 * writeBlock, buffers the resulting channel through ChannelSourceAdapter and copies all of it into
 * the sink.
 */
package app.http

import channels.ChannelSourceAdapter
import io.ktor.utils.io.t
import okhttp3.MediaType
import okhttp3.RequestBody
import stream.DataSink
import stream.StreamUtils
import java.io.IOException

class ChannelRequestBody(
    val contentLength: Long?,
    val writeBlock: () -> t
) : RequestBody() {

    override fun contentLength(): Long {
        // A null length becomes -1, which OkHttp treats as an unknown length.
        return contentLength ?: -1L
    }

    override fun contentType(): MediaType? {
        return null
    }

    override fun isOneShot(): Boolean {
        // Returning true tells OkHttp not to resend this body.
        return true
    }

    override fun writeTo(sink: DataSink) {
        try {
            val channel = writeBlock()
            StreamUtils
                .buffer(
                    ChannelSourceAdapter(channel, 3)
                )
                .use { source -> sink.writeAll(source) }
        } catch (e: IOException) {
            // I/O errors are rethrown unchanged.
            throw e
        } catch (e: Throwable) {
            // Failures other than I/O errors are wrapped
            throw BodyWriteException(e)
        }
    }
}
