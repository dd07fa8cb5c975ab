/*
 * Restart lambda for ImageWithRetry. It captures the link, layout values, cache policy, retry key
 * and shape of one call. When invoked with a Composer, it repeats that call. Like ImageLambdaA, it
 * sets bit 0 of the stored changed mask and passes it through updateChangedFlags. The defaults
 * mask goes through unchanged. Both caseIndex branches run the same code.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.imagepolicy.ImageCachePolicy;

public final class ImageLambdaB implements Function2 {

    // Common fields
    public final String link;
    public final Modifier modifier;
    public final float alpha;
    public final ContentScale contentScale;
    public final ImageCachePolicy cachePolicy;

    /**
     * Passed unchanged on every restart, so a restart never alters the retry key value.
     */
    public final int retryKey;
    public final Shape shape;
    /**
     * Mask from the first call; a stored value of 4 becomes 5 before updateChangedFlags is
     * applied.
     */
    public final int changed;

    /**
     * Defaults mask, passed as is so restarted calls fill in the same defaulted parameters.
     */
    public final int defaults;

    // Discriminator
    private final int caseIndex;

    public ImageLambdaB(
            String link,
            Modifier modifier,
            float alpha,
            ContentScale contentScale,
            ImageCachePolicy cachePolicy,
            int retryKey,
            Shape shape,
            int changed,
            int defaults,
            int caseIndex
    ) {
        this.caseIndex = caseIndex;

        this.link = link;
        this.modifier = modifier;
        this.alpha = alpha;
        this.contentScale = contentScale;

        this.cachePolicy = cachePolicy;
        this.retryKey = retryKey;
        this.shape = shape;

        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {

        // ---------------- Case 0 invoke ----------------
        if (caseIndex == 0) {
            Composer composer = (Composer) arg1;

            int x = changed | 1;

            // The cast only checks the type, and null passes; the value is not used.
            Integer ignored = (Integer) arg2;

            CoilImage.ImageWithRetry(
                    link,
                    modifier,
                    alpha,
                    contentScale,
                    cachePolicy,
                    retryKey,
                    shape,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(x),
                    defaults
            );

            return Unit.INSTANCE;
        }

        // ---------------- Default invoke (if caseIndex != 0) ----------------
        {
            // Same call and flag handling as case 0; caseIndex only selects which identical block
            // runs.
            Composer composer = (Composer) arg1;

            int x = changed | 1;

            Integer ignored = (Integer) arg2;

            CoilImage.ImageWithRetry(
                    link,
                    modifier,
                    alpha,
                    contentScale,
                    cachePolicy,
                    retryKey,
                    shape,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(x),
                    defaults
            );

            return Unit.INSTANCE;
        }
    }
}
