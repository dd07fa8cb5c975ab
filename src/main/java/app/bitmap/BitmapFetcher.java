/*
 * Turns an in-memory value into a fetch result, with the branch chosen by the kind given at
 * construction. Bitmaps and drawables come back as drawable results. Byte arrays and ByteBuffers
 * come back as image sources to be decoded later. Every branch reports DataSource.MEMORY. The
 * options supply the resources, file system, bitmap config, size, scale and precision.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.util.SharedUtils;

import bitmaps.BitmapUtils;

import coroutine.Continuation;

import decode.ByteBufferMetadata;
import decode.DataSource;
import decode.ImageSource;

import image.Images;

import imaging.ColorUtils;

import java.nio.ByteBuffer;

import request.ImageOptions;
import request.OptionsExtensions;

import sizing.Precision;

import stream.DataBuffer;
import stream.Streams;

public final class BitmapFetcher implements Fetcher {
    /**
     * Kind 0 expects a Bitmap, 1 a byte array, 2 a ByteBuffer, and any other value a Drawable;
     * data of the wrong type makes the cast in fetch throw ClassCastException.
     */
    public final int switching_field;
    public final Object data;
    public final ImageOptions options;

    public BitmapFetcher(Object data, ImageOptions options, int kind) {
        this.switching_field = kind;
        this.options = options;
        this.data = data;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        int kind = this.switching_field;
        boolean inexact = false;
        ImageOptions imageOptions = this.options;
        Object value = this.data;
        switch (kind) {
            case 0:
                Bitmap bitmap = (Bitmap) value;
                return new DrawableResult(Images.asImage(new BitmapDrawable(imageOptions.context.getResources(), bitmap)), false, DataSource.MEMORY);
            case 1:
                DataBuffer buffer = new DataBuffer();
                byte[] bytes = (byte[]) value;
                buffer.writeBytes(bytes);
                return new SourceResult(ColorUtils.createSource(buffer, imageOptions.fileSystem), null, DataSource.MEMORY);
            case 2:
                ByteBuffer byteBuffer = (ByteBuffer) value;
                // Reads come through a ByteBufferSource over the buffer's remaining bytes, while
                // ByteBufferMetadata is built from the same buffer.
                return new SourceResult(new ImageSource(Streams.buffer(new ByteBufferSource(byteBuffer)), imageOptions.fileSystem, new ByteBufferMetadata(byteBuffer)), null, DataSource.MEMORY);
            default:
                Drawable drawable = (Drawable) value;
                Bitmap.Config[] configs = BitmapUtils.configs;
                // The same flag goes to DrawableResult, so it is true only when a new bitmap was
                // drawn from a vector.
                boolean isVector = drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat;
                if (isVector) {
                    // Vector drawables are rasterized before being returned.
                    Bitmap converted = SharedUtils.drawableToBitmap(drawable, OptionsExtensions.bitmapConfig(imageOptions), imageOptions.size, imageOptions.scale, imageOptions.precision == Precision.INEXACT ? true : inexact);
                    // Because inexact starts false, the bitmap above is drawn inexactly only when
                    // precision is INEXACT; it is then rewrapped with the context's resources.
                    drawable = new BitmapDrawable(imageOptions.context.getResources(), converted);
                }
                return new DrawableResult(Images.asImage(drawable), isVector, DataSource.MEMORY);
        }
    }
}
