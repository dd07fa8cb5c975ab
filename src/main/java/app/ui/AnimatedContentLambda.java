/*
 * Holds the arguments of a composable call so Compose can restart it. Invoking it with a Composer
 * re-runs either the scripture text content or the aligned popup with the same arguments. The five
 * Object fields are shared slots whose meaning depends on the variant. The first constructor fills
 * them with scripture state, audio state and three handlers. The second stores alignment, enter
 * and exit transitions, modifier and popup content, and fixes the variant at 2. The casts in
 * invoke must match the constructor that was used, or a ClassCastException results.
 */
package app.ui;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.audio.playback.AudioState;
import kotlin.jvm.functions.Function3;
import app.lesson2.ScriptureState;
import app.popup.AlignedPopupKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimatedContentLambda implements Function2 {
    // Selects which composable is restarted: 0 and 1 the scripture text content, otherwise the aligned popup.
    public final int variant;
    /**
     * Shared slot: ScriptureState for variants 0 and 1, Alignment for the popup variant. It is
     * cast back in invoke.
     */
    public final Object stateOrAlignment;
    /**
     * Shared slot: AudioState for the scripture variants, EnterTransition for the popup.
     */
    public final Object audioStateOrEnter;
    public final boolean enabled;
    /**
     * Shared slot: first handler for the scripture variants, ExitTransition for the popup.
     */
    public final Object firstHandlerOrExit;
    /**
     * Shared slot: second handler for the scripture variants, Modifier for the popup.
     */
    public final Object secondHandlerOrModifier;
    /**
     * Shared slot: third handler for the scripture variants, the Function3 popup content for the
     * popup.
     */
    public final Object thirdHandlerOrContent;
    /**
     * Passed unchanged as the long argument of whichever composable the variant selects.
     */
    public final long packedValue;
    /**
     * Changed flags from the original call. On restart, bit 0 is ORed in and the result goes
     * through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Constructor for the scripture variants. Callers must pass 0 or 1, because any other value
     * sends invoke to the popup branch, which casts the slots to popup types.
     */
    public AnimatedContentLambda(ScriptureState state, AudioState audioState, boolean enabled, Function1 firstHandler,
            Function1 secondHandler, Function1 thirdHandler, long packedValue, int changedFlags, int variant) {
        this.variant = variant;
        stateOrAlignment = state;
        audioStateOrEnter = audioState;
        this.enabled = enabled;
        firstHandlerOrExit = firstHandler;
        secondHandlerOrModifier = secondHandler;
        thirdHandlerOrContent = thirdHandler;
        this.packedValue = packedValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (variant) {
            case 0:
                {
                    ScriptureState state = (ScriptureState) this.stateOrAlignment;
                    AudioState audioState = (AudioState) this.audioStateOrEnter;
                    Function1 firstHandler = (Function1) this.firstHandlerOrExit;
                    Function1 secondHandler = (Function1) this.secondHandlerOrModifier;
                    Function1 thirdHandler = (Function1) thirdHandlerOrContent;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    // The saved flags, with bit 0 set and normalized by updateChangedFlags, are
                    // passed on in place of the incoming changed value. That value is only
                    // unboxed.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ScriptureComponents.scriptureTextContent(state, audioState, enabled, firstHandler, secondHandler,
                            thirdHandler, packedValue, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Identical to variant 0: same casts, same flag handling, same scripture text call.
            case 1:
                {
                    ScriptureState state = (ScriptureState) this.stateOrAlignment;
                    AudioState audioState = (AudioState) this.audioStateOrEnter;
                    Function1 firstHandler = (Function1) this.firstHandlerOrExit;
                    Function1 secondHandler = (Function1) this.secondHandlerOrModifier;
                    Function1 thirdHandler = (Function1) thirdHandlerOrContent;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ScriptureComponents.scriptureTextContent(state, audioState, enabled, firstHandler, secondHandler,
                            thirdHandler, packedValue, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Popup branch: the same slots are reread as alignment, transitions, modifier
                    // and content. The enabled and packedValue fields keep their meaning.
                    Alignment alignment = (Alignment) this.stateOrAlignment;
                    EnterTransition enter = (EnterTransition) this.audioStateOrEnter;
                    ExitTransition exit = (ExitTransition) this.firstHandlerOrExit;
                    Modifier modifier = (Modifier) this.secondHandlerOrModifier;
                    Function3 popupContent = (Function3) thirdHandlerOrContent;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    AlignedPopupKt.showAlignedPopup(enabled, alignment, packedValue, enter, exit, modifier,
                            popupContent, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Constructor for the aligned popup. It sets the variant to 2, so invoke always takes the
     * default branch for instances built here.
     */
    public AnimatedContentLambda(boolean enabled, Alignment alignment, long packedValue, EnterTransition enter,
            ExitTransition exit, Modifier modifier, Function3 popupContent, int changedFlags) {
        variant = 2;
        this.enabled = enabled;
        this.stateOrAlignment = alignment;
        this.packedValue = packedValue;
        this.audioStateOrEnter = enter;
        this.firstHandlerOrExit = exit;
        this.secondHandlerOrModifier = modifier;
        thirdHandlerOrContent = popupContent;
        this.changedFlags = changedFlags;
    }
}
