/*
 * Replays one CollapsibleCard call from captured arguments: the spacing, the title and subtitle
 * lambdas, the click callback, modifier, elevation, colours value, background colour, shape and
 * padding. invoke casts its second argument to Integer only as a type check and then rebuilds the
 * card on the supplied Composer. Apart from the changed bits, nothing is recomputed.
 */
package app.ui.widget;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import functions.QuadFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionCardLambda implements Function2 {
    public final float spacing;
    public final QuadFunction title;
    public final QuadFunction subtitle;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float tonalElevation;
    public final int colors;
    public final long backgroundColor;
    public final Shape shape;
    public final PaddingValues contentPadding;
    public final int changedBits;

    public SectionCardLambda(float spacing, QuadFunction title, QuadFunction subtitle, Function0 onClick,
            Modifier modifier, float tonalElevation, int colors, long backgroundColor, Shape shape,
            PaddingValues contentPadding, int changedBits) {
        this.spacing = spacing;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.tonalElevation = tonalElevation;
        this.colors = colors;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 forces this replay to execute instead of being skipped. For example, stored bits 2
        // become 3 before updateChangedFlags prepares them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The stored values are passed in constructor order, so reordering either list would
        // silently swap arguments of the same type, such as the two title lambdas.
        CollapsibleCard.CollapsibleCard(spacing, title, this.subtitle, onClick, modifier, tonalElevation, colors,
                backgroundColor, shape, contentPadding, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
