/*
 * Function2 that re-invokes one of three text-and-modifier composables with its captured
 * arguments, the captured selector deciding which one runs.
 */
package app.narrator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.prayer.PrayerDetailsScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final int flags;
    public final String text;
    public final Modifier modifier;
    public final int changed;

    /**
     * Argument order differs from field order: the third argument is the changed mask and the
     * fourth is the selector stored in flags.
     */
    public ContentInvoker(String str, Modifier modifier, int i, int i2) {
        this.flags = i2;
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A selector of 0 calls TrustBadge, 1 calls FeatureItem, and any other value falls through
        // to HeaderActionText.
        switch (this.flags) {
            case 0:
                // The lowest bit is set on the saved changed mask before updateChangedFlags
                // adjusts it for the call.
                UnlockAudioListenModePopUpKt.TrustBadge(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                UnlockAudioListenModePopUpKt.FeatureItem(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                PrayerDetailsScreen.HeaderActionText(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
