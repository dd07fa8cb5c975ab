/*
 * Exposes a ByteBuffer's remaining bytes as an InputSource and hands out at most the requested
 * count on each read until they run out.
 */
package app.bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import stream.DataBuffer;
import stream.InputSource;
import stream.Timeout;

public final class ByteBufferSource implements InputSource {
    public final ByteBuffer buffer;
    public final int size;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        // The slice starts at the caller's current position, so the caller's position and limit
        // stay unchanged and size counts the bytes remaining.
        ByteBuffer slice = byteBuffer.slice();
        this.buffer = slice;
        this.size = slice.capacity();
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        ByteBuffer byteBuffer = this.buffer;
        int position = byteBuffer.position();
        int limit = this.size;
        if (position == limit) {
            return -1;
        }
        // Example: with size 10, position 4 and byteCount 8, end is 12 and is capped to 10, so six
        // bytes reach the sink.
        int end = (int) (byteBuffer.position() + byteCount);
        if (!(end <= limit)) {
            end = this.size;
        }
        ((Buffer) byteBuffer).limit(end);
        return sink.write(byteBuffer);
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }
}
