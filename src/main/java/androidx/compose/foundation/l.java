/*
 * Replays one of seven composable calls when invoked with a Composer and an Integer:
 * BasicTooltipKt.f, TimePickerKt.u and five app composables. Every call receives the saved boolean
 * and the four Object fields cast to the types its branch expects. The boolean's position in the
 * argument list moves from branch to branch, so the constructors and invoke must change together.
 * Kinds 0 and 1 forward the saved changed value and the incoming Integer and return the callee's
 * result. Kinds 2 and up drop the Integer, pass changed with bit 0 set through updateChangedFlags
 * and return Unit.INSTANCE.
 */
package androidx.compose.foundation;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import app.prayer.PrayerDetailsScreen;

import app.ui.lazy.VersesCarouselWidgetKt;

import app.animation.AnimatedExitUtils;

import effects.LottieEffect;

import app.content.model.GarbeRio;

import bible.story.model.CyveVexCategory;

import app.ui.navigation.CompletedBibleStoriesScreenKt;

import garberio.GarbeRioComponents;

import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class l implements Function2 {
    /**
     * Passed at a different argument position per branch: first for kinds 1 and 4, third for kinds
     * 2, 3 and 5 and the default branch, and fourth, after three of the Objects, for kind 0.
     */
    public final boolean enabled;
    public final int changed;
    /**
     * The four slots hold different types per kind. For example, first is a PopupPositionProvider
     * in kind 0, a Shape in kind 1, a String in kinds 2 and 3, a Function0 in kind 4, a Modifier
     * in kind 5 and a CyveVexCategory in the default branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;

    /**
     * Sets kind 4. Unlike the generic constructor, this one takes the boolean first.
     */
    public l(boolean z, Function0 function0, Modifier modifier, Alignment alignment, Function2 function2, int i) {
        this.kind = 4;
        LottieEffect lottieEffect = LottieEffect.ZOOM_IN;
        this.enabled = z;
        this.first = function0;
        this.second = modifier;
        this.third = alignment;
        this.fourth = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.first;
                BasicTooltipState basicTooltipState = (BasicTooltipState) this.second;
                CoroutineScope coroutineScope = (CoroutineScope) this.third;
                Function2 function2 = (Function2) this.fourth;
                // Kinds 0 and 1 pass changed unchanged, forward the incoming Integer, and return
                // whatever the callee returns.
                return BasicTooltipKt.f(popupPositionProvider, basicTooltipState, coroutineScope, this.enabled, function2, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                boolean z = this.enabled;
                Shape shape = (Shape) this.first;
                Function0 function0 = (Function0) this.second;
                TimePickerColors colors = (TimePickerColors) this.third;
                Function3 threeArgFunction = (Function3) this.fourth;
                return TimePickerKt.u(z, shape, function0, colors, threeArgFunction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                String str = (String) this.first;
                String str2 = (String) this.second;
                List list = (List) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrayerDetailsScreen.PrayerPageContent(str, str2, this.enabled, list, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                String str3 = (String) this.first;
                String str4 = (String) this.second;
                Function0 function01 = (Function0) this.third;
                Modifier modifier2 = (Modifier) this.fourth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VersesCarouselWidgetKt.VerseCard(str3, str4, this.enabled, function01, modifier2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 4:
                LottieEffect lottieEffect = LottieEffect.ZOOM_IN;
                Function0 function02 = (Function0) this.first;
                Modifier modifier3 = (Modifier) this.second;
                Alignment alignment = (Alignment) this.third;
                Function2 function22 = (Function2) this.fourth;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                AnimatedExitUtils.AnimatedExitOrFinish(this.enabled, function02, modifier3, alignment, function22, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Modifier modifier4 = (Modifier) this.first;
                GarbeRio garbeRio = (GarbeRio) this.second;
                boolean z2 = this.enabled;
                Function0 function03 = (Function0) this.third;
                Function0 function04 = (Function0) this.fourth;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here the boolean is passed third, after the Modifier and the GarbeRio, even
                // though the Modifier sits in the first slot.
                GarbeRioComponents.GarbeRioItem(modifier4, garbeRio, z2, function03, function04, composer4, updateChangedFlags3);
                return Unit.INSTANCE;
            // Reached for kind 6 and for any value outside 0 to 5 given to the generic
            // constructor.
            default:
                CyveVexCategory cyveVexCategory = (CyveVexCategory) this.first;
                CyveVexCategory cyveVexCategory2 = (CyveVexCategory) this.second;
                Function0 function05 = (Function0) this.third;
                Function0 function06 = (Function0) this.fourth;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                CompletedBibleStoriesScreenKt.NextCategoryBibleStoriesContent(cyveVexCategory, cyveVexCategory2, this.enabled, function05, function06, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1, with the boolean first and the Function3 stored in the fourth slot.
     */
    public l(boolean z, Shape shape, Function0 function0, TimePickerColors colors, Function3 threeArgFunction, int i) {
        this.kind = 1;
        this.enabled = z;
        this.first = shape;
        this.second = function0;
        this.third = colors;
        this.fourth = threeArgFunction;
        this.changed = i;
    }

    /**
     * Sets kind 0. The boolean arrives fourth here, matching where the tooltip call expects it.
     */
    public l(PopupPositionProvider popupPositionProvider, BasicTooltipState basicTooltipState, CoroutineScope coroutineScope, boolean z, Function2 function2, int i) {
        this.kind = 0;
        this.first = popupPositionProvider;
        this.second = basicTooltipState;
        this.third = coroutineScope;
        this.enabled = z;
        this.fourth = function2;
        this.changed = i;
    }

    /**
     * Generic constructor, used for the branches without a dedicated one. The last argument
     * becomes kind and the boolean sits third. Nothing ties the Object arguments to the kind, so a
     * mismatch appears only as a ClassCastException when invoke casts them.
     */
    public l(Object obj, Object obj2, boolean z, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }
}
