/*
 * Re-invokes ModalBottomSheetLayout with the navigator, two modifiers, shape, colors, elevations,
 * sheet properties and three composable slots captured once by the constructor. Each invoke
 * receives a Composer and an Integer, derives fresh change masks from the two stored ones, calls
 * the layout with the unchanged captured values and returns Unit. Since every field is final,
 * repeated calls always pass the same objects.
 */
package app.navigation3;

import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModalSheetLambda implements Function2 {

    public final BottomSheetNavigator state;

    public final Modifier modifier;

    public final Modifier sheetModifier;

    public final float sheetElevation;

    public final Shape shape;

    public final long containerColor;

    public final long contentColor;

    public final float scrimAlpha;

    public final long tonalElevation;

    public final Function2 sheetContent;

    public final ModalBottomSheetProperties sheetProperties;

    public final Function2 dragHandle;

    public final Function2 contentBody;

    /**
     * Base change mask; each invoke ORs 1 into it before updating.
     */
    public final int flags;

    /**
     * Second change mask, updated on each invoke without any forced bit.
     */
    public final int changedFlags;

    public ModalSheetLambda(BottomSheetNavigator state, Modifier modifier, Modifier sheetModifier, float sheetElevation, Shape shape, long containerColor, long contentColor, float scrimAlpha, long tonalElevation, Function2 sheetContent, ModalBottomSheetProperties sheetProperties, Function2 dragHandle, Function2 contentBody, int flags, int changedFlags) {
        this.state = state;
        this.modifier = modifier;
        this.sheetModifier = sheetModifier;
        this.sheetElevation = sheetElevation;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.scrimAlpha = scrimAlpha;
        this.tonalElevation = tonalElevation;
        this.sheetContent = sheetContent;
        this.sheetProperties = sheetProperties;
        this.dragHandle = dragHandle;
        this.contentBody = contentBody;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The Integer argument is only cast and ignored; setting the lowest bit of the first mask
        // makes Compose run the layout body again instead of skipping it.
        int flagsValue = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        ModalBottomSheetLayoutKt.ModalBottomSheetLayout(this.state, this.modifier, this.sheetModifier, this.sheetElevation, this.shape, this.containerColor, this.contentColor, this.scrimAlpha, this.tonalElevation, this.sheetContent, this.sheetProperties, this.dragHandle, this.contentBody, composer, flagsValue, changedValue);
        // Unit is the result because Function2 must return a value.
        return Unit.INSTANCE;
    }
}
