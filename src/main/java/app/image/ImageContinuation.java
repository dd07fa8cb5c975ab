/*
 * Coroutine continuation for a suspending loadBitmap call on an ImageCacheKey. Each resume stores
 * the incoming result, flags the label and re-enters loadBitmap with this object, so that call can
 * pick up its saved state.
 */
package app.image;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageContinuation extends ContinuationImpl {
    public final ImageCacheKey imageCacheKey;

    public Object result;

    public int label;

    public Bitmap bitmap;

    public ImageContinuation(ImageCacheKey imageCacheKey, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.imageCacheKey = imageCacheKey;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label so loadBitmap can tell a resume through this
        // continuation from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.imageCacheKey.loadBitmap(null, this);
    }
}
