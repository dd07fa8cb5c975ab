/*
 * Restart lambda for a composable call. It holds the arguments of one ResourceImage call. When
 * invoked with a Composer, it makes that call again, passing the captured changed mask with bit 0
 * set and rewritten by updateChangedFlags, plus the captured defaults mask. Both caseIndex paths
 * make the same call.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs CoilImageKt.ResourceImage with the arguments and defaults mask
 * captured at the first call.
 */
public final class ImageLambdaA implements Function2 {

    // Common fields
    public final Modifier modifier;
    public final float alpha;
    public final ContentScale contentScale;
    /**
     * Passed straight through as the fifth ResourceImage argument, as an int.
     */
    public final int colorFilter;
    /**
     * Changed mask from the first call; it is rewritten before each restart and never stored back.
     */
    public final int changed;
    /**
     * Defaults mask, passed on unchanged so the same parameters fall back to their defaults on
     * every restart.
     */
    public final int defaults;

    // Discriminator
    private final int caseIndex;

    /**
     * Passed as the first ResourceImage argument, ahead of modifier.
     */
    public final int index;

    public ImageLambdaA(
            int index,
            Modifier modifier,
            float alpha,
            ContentScale contentScale,
            int colorFilter,
            int changed,
            int defaults,
            int caseIndex
    ) {
        this.caseIndex = caseIndex;
        this.index = index;

        this.modifier = modifier;
        this.alpha = alpha;
        this.contentScale = contentScale;

        this.colorFilter = colorFilter;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {

        // ----- Case-0 invoke -----
        if (caseIndex == 0) {
            Composer composer = (Composer) arg1;

            // Setting bit 0 turns a captured mask of 6 into 7 before updateChangedFlags adjusts it
            // for the restarted call.
            int changedFlag = changed | 1;

            // The second argument is never read, but the cast still throws for a non-Integer
            // value.
            Integer ignored = (Integer) arg2;

            CoilImageKt.ResourceImage(
                    index,
                    modifier,
                    alpha,
                    contentScale,
                    colorFilter,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlag),
                    defaults
            );

            return Unit.INSTANCE;
        }

        // ----- Default invoke (case not 0) -----
        {
            // The same steps as case 0, so any caseIndex other than 0 behaves the same way.
            Composer composer = (Composer) arg1;

            int changedFlag = changed | 1;

            Integer ignored = (Integer) arg2;

            CoilImageKt.ResourceImage(
                    index,
                    modifier,
                    alpha,
                    contentScale,
                    colorFilter,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlag),
                    defaults
            );

            return Unit.INSTANCE;
        }
    }
}
