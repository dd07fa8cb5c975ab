/*
 * Re-runs NavigationHost.NavigationComponent with arguments captured once in the constructor. As a
 * Function2 it receives a Composer and an Integer, derives fresh change masks from the two stored
 * ones, and passes everything back to the composable, returning Unit. Every field is final, so
 * each call repeats exactly the values it was built with.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {

    public final String title;

    public final Modifier modifier;

    public final Alignment alignment;

    /**
     * Holds the push and pop transition functions described by Callbacks4.
     */
    public final Callbacks4 colors;

    public final Function3 content;

    public final Shape shape;

    public final long containerColor;

    public final long contentColor;

    public final float tonalElevation;

    public final long shadowElevation;

    public final Function1 onDismiss;

    public final int flags;

    public final int changedFlags;

    public ContentInvoker(String title, Modifier modifier, Alignment alignment, Callbacks4 colors, Function3 content, Shape shape, long containerColor, long contentColor, float tonalElevation, long shadowElevation, Function1 onDismiss, int flags, int changedFlags){
        this.title = title;
        this.modifier = modifier;
        this.alignment = alignment;
        this.colors = colors;
        this.content = content;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The Integer argument is only cast and its value ignored; OR-ing 1 into the first mask
        // sets its lowest bit, which Compose reads as a demand to run the body again.
        int flagsValue = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The second mask is refreshed without any forced bit.
        int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        NavigationHost.NavigationComponent(this.title, this.modifier, this.alignment, this.colors, this.content, this.shape, this.containerColor, this.contentColor, this.tonalElevation, this.shadowElevation, this.onDismiss, composer, flagsValue, changedValue);
        return Unit.INSTANCE;
    }
}
