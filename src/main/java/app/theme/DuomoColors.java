/*
 * Holds one immutable colour palette for the app theme: a dark-mode flag plus 44 colours, each
 * stored as a long in the packed form that Jetpack Compose uses for its Color value class. The
 * constructor fills every field once, and nothing changes them afterwards, so an instance can be
 * shared freely between readers. Callers read colours through the public final fields or through
 * the five getters. equals, hashCode and toString all cover the same full set of fields in
 * declaration order, which gives the class value semantics. Two palettes that hold the same
 * numbers are interchangeable, for example as keys or when checking whether a theme changed.
 */
package app.theme;

import android.support.v4.media.session.g;

import androidx.compose.material3.w8_2;
import androidx.compose.ui.graphics.Color;
import androidx.datastore.preferences.protobuf.a_2;

/**
 * Plain value type with no behaviour beyond construction and the standard Object methods. Any new
 * colour must be added in five places: the field list, the constructor, equals, hashCode and
 * toString. Missing any one of these leaves equality, hashing or the printed form out of step with
 * the data.
 */
public final class DuomoColors {
    /**
     * Stored next to the colours and compared first in equals, so a dark and a light palette built
     * from identical colour values are still unequal and usually hash apart.
     */
    public final boolean isDark;
    /**
     * Each long field holds a Compose Color as its raw packed bits rather than a boxed object,
     * which is why equals, hashCode and toString go through the Color static helpers instead of
     * the long's own methods.
     */
    public final long backgroundPrimary;
    public final long backgroundSecondary;
    public final long backgroundBrand;
    public final long backgroundBrandOpacity;
    public final long backgroundTertiary;
    public final long backgroundNeutral;
    public final long foregroundPrimary;
    public final long foregroundSecondary;
    public final long foregroundTertiary;
    public final long strokePrimary;
    public final long strokeSecondary;
    public final long strokeBrand;
    public final long staticBlack;
    public final long staticWhite;
    public final long staticGrey;
    public final long staticBrand;
    /**
     * The primary and tertiary button groups each pair an enabled and a disabled value for
     * background and foreground, so a button's state picks one of two fields without any
     * computation.
     */
    public final long buttonPrimaryBackground;
    public final long buttonPrimaryBackgroundDisabled;
    public final long buttonPrimaryForeground;
    public final long buttonPrimaryForegroundDisabled;
    public final long buttonTertiaryBackground;
    public final long buttonTertiaryBackgroundDisabled;
    public final long buttonTertiaryForeground;
    public final long buttonTertiaryForegroundDisabled;
    public final long toastBackground;
    /**
     * The numeric suffixes on the error, success and warning fields are part of the names only.
     * Nothing in this class orders or relates them.
     */
    public final long errorSolid100;
    public final long errorSolid800;
    public final long errorSolid1000;
    public final long successSolid50;
    public final long successSolid100;
    public final long successSolid800;
    public final long successSolid1000;
    public final long successBackground;
    public final long skeleton;
    public final long warningSolid1000;
    public final long warningSolid800;
    public final long warningSystem;
    public final long tagsGreenBg;
    public final long tagsGreenFg;
    public final long tagsBlack;
    public final long tagsBlackFg;
    /**
     * green, violet and brightBlue are the last three constructor arguments. brightBlue is also
     * the one colour hashed outside the nested chain in hashCode.
     */
    public final long green;
    public final long violet;
    public final long brightBlue;

    /**
     * Returns the stored field unchanged. Only five colours have getters; every other colour is
     * read straight from its public final field.
     */
    public final long getForegroundPrimary() {
        return this.foregroundPrimary;
    }

    /**
     * Same direct read as the other getters, with no fallback or dark-mode switch, because the
     * palette chosen for a mode already carries its own value.
     */
    public final long getBackgroundSecondary() {
        return this.backgroundSecondary;
    }

    public final long getForegroundTertiary() {
        return this.foregroundTertiary;
    }

    public final long getStaticBrand() {
        return this.staticBrand;
    }

    public final long getStrokeBrand() {
        return this.strokeBrand;
    }

    /**
     * All 45 arguments are positional and every colour is a long, so swapping two neighbouring
     * arguments still compiles and silently moves a colour into the wrong role. Callers must pass
     * values in exactly the order the fields are declared. No value is checked, so any long is
     * accepted as a colour.
     */
    public DuomoColors(boolean isDark, long backgroundPrimary, long backgroundSecondary, long backgroundBrand, long backgroundBrandOpacity, long backgroundTertiary, long backgroundNeutral, long foregroundPrimary, long foregroundSecondary, long foregroundTertiary, long strokePrimary, long strokeSecondary, long strokeBrand, long staticBlack, long staticWhite, long staticGrey, long staticBrand, long buttonPrimaryBackground, long buttonPrimaryBackgroundDisabled, long buttonPrimaryForeground, long buttonPrimaryForegroundDisabled, long buttonTertiaryBackground, long buttonTertiaryBackgroundDisabled, long buttonTertiaryForeground, long buttonTertiaryForegroundDisabled, long toastBackground, long errorSolid100, long errorSolid800, long errorSolid1000, long successSolid50, long successSolid100, long successSolid800, long successSolid1000, long successBackground, long skeleton, long warningSolid1000, long warningSolid800, long warningSystem, long tagsGreenBg, long tagsGreenFg, long tagsBlack, long tagsBlackFg, long green, long violet, long brightBlue) {
        // Assignments follow declaration order one to one. Since every field is final, each must
        // be set here exactly once or the class will not compile.
        this.isDark = isDark;
        this.backgroundPrimary = backgroundPrimary;
        this.backgroundSecondary = backgroundSecondary;
        this.backgroundBrand = backgroundBrand;
        this.backgroundBrandOpacity = backgroundBrandOpacity;
        this.backgroundTertiary = backgroundTertiary;
        this.backgroundNeutral = backgroundNeutral;
        this.foregroundPrimary = foregroundPrimary;
        this.foregroundSecondary = foregroundSecondary;
        this.foregroundTertiary = foregroundTertiary;
        this.strokePrimary = strokePrimary;
        this.strokeSecondary = strokeSecondary;
        this.strokeBrand = strokeBrand;
        this.staticBlack = staticBlack;
        this.staticWhite = staticWhite;
        this.staticGrey = staticGrey;
        this.staticBrand = staticBrand;
        this.buttonPrimaryBackground = buttonPrimaryBackground;
        this.buttonPrimaryBackgroundDisabled = buttonPrimaryBackgroundDisabled;
        this.buttonPrimaryForeground = buttonPrimaryForeground;
        this.buttonPrimaryForegroundDisabled = buttonPrimaryForegroundDisabled;
        this.buttonTertiaryBackground = buttonTertiaryBackground;
        this.buttonTertiaryBackgroundDisabled = buttonTertiaryBackgroundDisabled;
        this.buttonTertiaryForeground = buttonTertiaryForeground;
        this.buttonTertiaryForegroundDisabled = buttonTertiaryForegroundDisabled;
        this.toastBackground = toastBackground;
        this.errorSolid100 = errorSolid100;
        this.errorSolid800 = errorSolid800;
        this.errorSolid1000 = errorSolid1000;
        this.successSolid50 = successSolid50;
        this.successSolid100 = successSolid100;
        this.successSolid800 = successSolid800;
        this.successSolid1000 = successSolid1000;
        this.successBackground = successBackground;
        this.skeleton = skeleton;
        this.warningSolid1000 = warningSolid1000;
        this.warningSolid800 = warningSolid800;
        this.warningSystem = warningSystem;
        this.tagsGreenBg = tagsGreenBg;
        this.tagsGreenFg = tagsGreenFg;
        this.tagsBlack = tagsBlack;
        this.tagsBlackFg = tagsBlackFg;
        this.green = green;
        this.violet = violet;
        this.brightBlue = brightBlue;
    }

    /**
     * Returns true at once for the same reference. It returns false for null or any other type,
     * because instanceof is false for both. Otherwise it compares the flag and then all 44
     * colours.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DuomoColors)) {
            return false;
        }
        DuomoColors duomoColors = (DuomoColors) other;
        // The chain of || stops at the first difference, so unequal palettes usually exit early.
        // Color.equals_impl0 compares the two packed longs, so colours match only when their bits
        // match exactly, colour space included.
        if (this.isDark != duomoColors.isDark || !Color.equals_impl0(this.backgroundPrimary, duomoColors.backgroundPrimary) || !Color.equals_impl0(this.backgroundSecondary, duomoColors.backgroundSecondary) || !Color.equals_impl0(this.backgroundBrand, duomoColors.backgroundBrand) || !Color.equals_impl0(this.backgroundBrandOpacity, duomoColors.backgroundBrandOpacity) || !Color.equals_impl0(this.backgroundTertiary, duomoColors.backgroundTertiary) || !Color.equals_impl0(this.backgroundNeutral, duomoColors.backgroundNeutral) || !Color.equals_impl0(this.foregroundPrimary, duomoColors.foregroundPrimary) || !Color.equals_impl0(this.foregroundSecondary, duomoColors.foregroundSecondary) || !Color.equals_impl0(this.foregroundTertiary, duomoColors.foregroundTertiary) || !Color.equals_impl0(this.strokePrimary, duomoColors.strokePrimary) || !Color.equals_impl0(this.strokeSecondary, duomoColors.strokeSecondary) || !Color.equals_impl0(this.strokeBrand, duomoColors.strokeBrand) || !Color.equals_impl0(this.staticBlack, duomoColors.staticBlack) || !Color.equals_impl0(this.staticWhite, duomoColors.staticWhite) || !Color.equals_impl0(this.staticGrey, duomoColors.staticGrey) || !Color.equals_impl0(this.staticBrand, duomoColors.staticBrand) || !Color.equals_impl0(this.buttonPrimaryBackground, duomoColors.buttonPrimaryBackground) || !Color.equals_impl0(this.buttonPrimaryBackgroundDisabled, duomoColors.buttonPrimaryBackgroundDisabled) || !Color.equals_impl0(this.buttonPrimaryForeground, duomoColors.buttonPrimaryForeground) || !Color.equals_impl0(this.buttonPrimaryForegroundDisabled, duomoColors.buttonPrimaryForegroundDisabled) || !Color.equals_impl0(this.buttonTertiaryBackground, duomoColors.buttonTertiaryBackground) || !Color.equals_impl0(this.buttonTertiaryBackgroundDisabled, duomoColors.buttonTertiaryBackgroundDisabled) || !Color.equals_impl0(this.buttonTertiaryForeground, duomoColors.buttonTertiaryForeground) || !Color.equals_impl0(this.buttonTertiaryForegroundDisabled, duomoColors.buttonTertiaryForegroundDisabled) || !Color.equals_impl0(this.toastBackground, duomoColors.toastBackground) || !Color.equals_impl0(this.errorSolid100, duomoColors.errorSolid100) || !Color.equals_impl0(this.errorSolid800, duomoColors.errorSolid800) || !Color.equals_impl0(this.errorSolid1000, duomoColors.errorSolid1000) || !Color.equals_impl0(this.successSolid50, duomoColors.successSolid50) || !Color.equals_impl0(this.successSolid100, duomoColors.successSolid100) || !Color.equals_impl0(this.successSolid800, duomoColors.successSolid800) || !Color.equals_impl0(this.successSolid1000, duomoColors.successSolid1000) || !Color.equals_impl0(this.successBackground, duomoColors.successBackground) || !Color.equals_impl0(this.skeleton, duomoColors.skeleton) || !Color.equals_impl0(this.warningSolid1000, duomoColors.warningSolid1000) || !Color.equals_impl0(this.warningSolid800, duomoColors.warningSolid800) || !Color.equals_impl0(this.warningSystem, duomoColors.warningSystem) || !Color.equals_impl0(this.tagsGreenBg, duomoColors.tagsGreenBg) || !Color.equals_impl0(this.tagsGreenFg, duomoColors.tagsGreenFg) || !Color.equals_impl0(this.tagsBlack, duomoColors.tagsBlack) || !Color.equals_impl0(this.tagsBlackFg, duomoColors.tagsBlackFg) || !Color.equals_impl0(this.green, duomoColors.green) || !Color.equals_impl0(this.violet, duomoColors.violet) || !Color.equals_impl0(this.brightBlue, duomoColors.brightBlue)) {
            return false;
        }
        return true;
    }

    /**
     * Built from the same 45 fields that equals checks, which keeps the rule that equal palettes
     * give equal hashes. If a field is dropped here but kept in equals, the hashes still agree but
     * spread worse. If a field is added to equals but not here, hashing stays correct but collides
     * more often.
     */
    public final int hashCode() {
        // The innermost argument is the seed Boolean.hashCode(isDark) * 31, which is 1231 * 31 =
        // 38161 when dark and 1237 * 31 = 38347 when light. Working outward, each nested call
        // takes the next colour from backgroundPrimary to violet together with the value built so
        // far and 31. brightBlue's own hash is then added to the outermost result.
        return Color.hashCode_impl(this.brightBlue) + g.d(this.violet, g.d(this.green, g.d(this.tagsBlackFg, g.d(this.tagsBlack, g.d(this.tagsGreenFg, g.d(this.tagsGreenBg, g.d(this.warningSystem, g.d(this.warningSolid800, g.d(this.warningSolid1000, g.d(this.skeleton, g.d(this.successBackground, g.d(this.successSolid1000, g.d(this.successSolid800, g.d(this.successSolid100, g.d(this.successSolid50, g.d(this.errorSolid1000, g.d(this.errorSolid800, g.d(this.errorSolid100, g.d(this.toastBackground, g.d(this.buttonTertiaryForegroundDisabled, g.d(this.buttonTertiaryForeground, g.d(this.buttonTertiaryBackgroundDisabled, g.d(this.buttonTertiaryBackground, g.d(this.buttonPrimaryForegroundDisabled, g.d(this.buttonPrimaryForeground, g.d(this.buttonPrimaryBackgroundDisabled, g.d(this.buttonPrimaryBackground, g.d(this.staticBrand, g.d(this.staticGrey, g.d(this.staticWhite, g.d(this.staticBlack, g.d(this.strokeBrand, g.d(this.strokeSecondary, g.d(this.strokePrimary, g.d(this.foregroundTertiary, g.d(this.foregroundSecondary, g.d(this.foregroundPrimary, g.d(this.backgroundNeutral, g.d(this.backgroundTertiary, g.d(this.backgroundBrandOpacity, g.d(this.backgroundBrand, g.d(this.backgroundSecondary, g.d(this.backgroundPrimary, Boolean.hashCode(this.isDark) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Every colour is turned into text first and then appended in declaration order. The output
     * starts with "ExtendedColors(isDark=" and ends with ")".
     */
    public final String toString() {
        // All 44 colours are turned into text before the builder is created, so the appending
        // steps below only pass strings around. Each text comes from Color.toString_impl on the
        // packed long.
        String backgroundPrimaryText = Color.toString_impl(this.backgroundPrimary);
        String backgroundSecondaryText = Color.toString_impl(this.backgroundSecondary);
        String backgroundBrandText = Color.toString_impl(this.backgroundBrand);
        String backgroundBrandOpacityText = Color.toString_impl(this.backgroundBrandOpacity);
        String backgroundTertiaryText = Color.toString_impl(this.backgroundTertiary);
        String backgroundNeutralText = Color.toString_impl(this.backgroundNeutral);
        String foregroundPrimaryText = Color.toString_impl(this.foregroundPrimary);
        String foregroundSecondaryText = Color.toString_impl(this.foregroundSecondary);
        String foregroundTertiaryText = Color.toString_impl(this.foregroundTertiary);
        String strokePrimaryText = Color.toString_impl(this.strokePrimary);
        String strokeSecondaryText = Color.toString_impl(this.strokeSecondary);
        String strokeBrandText = Color.toString_impl(this.strokeBrand);
        String staticBlackText = Color.toString_impl(this.staticBlack);
        String staticWhiteText = Color.toString_impl(this.staticWhite);
        String staticGreyText = Color.toString_impl(this.staticGrey);
        String staticBrandText = Color.toString_impl(this.staticBrand);
        String buttonPrimaryBackgroundText = Color.toString_impl(this.buttonPrimaryBackground);
        String buttonPrimaryBackgroundDisabledText = Color.toString_impl(this.buttonPrimaryBackgroundDisabled);
        String buttonPrimaryForegroundText = Color.toString_impl(this.buttonPrimaryForeground);
        String buttonPrimaryForegroundDisabledText = Color.toString_impl(this.buttonPrimaryForegroundDisabled);
        String buttonTertiaryBackgroundText = Color.toString_impl(this.buttonTertiaryBackground);
        String buttonTertiaryBackgroundDisabledText = Color.toString_impl(this.buttonTertiaryBackgroundDisabled);
        String buttonTertiaryForegroundText = Color.toString_impl(this.buttonTertiaryForeground);
        String buttonTertiaryForegroundDisabledText = Color.toString_impl(this.buttonTertiaryForegroundDisabled);
        String toastBackgroundText = Color.toString_impl(this.toastBackground);
        String errorSolid100Text = Color.toString_impl(this.errorSolid100);
        String errorSolid800Text = Color.toString_impl(this.errorSolid800);
        String errorSolid1000Text = Color.toString_impl(this.errorSolid1000);
        String successSolid50Text = Color.toString_impl(this.successSolid50);
        String successSolid100Text = Color.toString_impl(this.successSolid100);
        String successSolid800Text = Color.toString_impl(this.successSolid800);
        String successSolid1000Text = Color.toString_impl(this.successSolid1000);
        String successBackgroundText = Color.toString_impl(this.successBackground);
        String skeletonText = Color.toString_impl(this.skeleton);
        String warningSolid1000Text = Color.toString_impl(this.warningSolid1000);
        String warningSolid800Text = Color.toString_impl(this.warningSolid800);
        String warningSystemText = Color.toString_impl(this.warningSystem);
        String tagsGreenBgText = Color.toString_impl(this.tagsGreenBg);
        String tagsGreenFgText = Color.toString_impl(this.tagsGreenFg);
        String tagsBlackText = Color.toString_impl(this.tagsBlack);
        String tagsBlackFgText = Color.toString_impl(this.tagsBlackFg);
        String greenText = Color.toString_impl(this.green);
        String violetText = Color.toString_impl(this.violet);
        String brightBlueText = Color.toString_impl(this.brightBlue);
        StringBuilder sb = new StringBuilder("ExtendedColors(isDark=");
        // StringBuilder.append(boolean) writes the flag as the word true or false, so the printed
        // form starts with that word right after the label.
        sb.append(this.isDark);
        // Only the first colour is appended with plain append calls. From the next line onward,
        // labels and values go through a shared helper instead.
        sb.append(", backgroundPrimary=");
        sb.append(backgroundPrimaryText);
        // This label is left open and its value is the first argument of the next call. Each
        // helper call takes the builder, a value, the next label, that label's value and one more
        // label, and the next line picks up from that last label.
        sb.append(", backgroundSecondary=");
        // Each pair of labels passed here must name the fields whose texts sit beside them.
        // Reordering a local or a label string changes which name is printed next to which colour,
        // with no compile error.
        w8_2.B(sb, backgroundSecondaryText, ", backgroundBrand=", backgroundBrandText, ", backgroundBrandOpacity=");
        w8_2.B(sb, backgroundBrandOpacityText, ", backgroundTertiary=", backgroundTertiaryText, ", backgroundNeutral=");
        w8_2.B(sb, backgroundNeutralText, ", foregroundPrimary=", foregroundPrimaryText, ", foregroundSecondary=");
        w8_2.B(sb, foregroundSecondaryText, ", foregroundTertiary=", foregroundTertiaryText, ", strokePrimary=");
        w8_2.B(sb, strokePrimaryText, ", strokeSecondary=", strokeSecondaryText, ", strokeBrand=");
        w8_2.B(sb, strokeBrandText, ", staticBlack=", staticBlackText, ", staticWhite=");
        w8_2.B(sb, staticWhiteText, ", staticGrey=", staticGreyText, ", staticBrand=");
        w8_2.B(sb, staticBrandText, ", buttonPrimaryBackground=", buttonPrimaryBackgroundText, ", buttonPrimaryBackgroundDisabled=");
        w8_2.B(sb, buttonPrimaryBackgroundDisabledText, ", buttonPrimaryForeground=", buttonPrimaryForegroundText, ", buttonPrimaryForegroundDisabled=");
        w8_2.B(sb, buttonPrimaryForegroundDisabledText, ", buttonTertiaryBackground=", buttonTertiaryBackgroundText, ", buttonTertiaryBackgroundDisabled=");
        w8_2.B(sb, buttonTertiaryBackgroundDisabledText, ", buttonTertiaryForeground=", buttonTertiaryForegroundText, ", buttonTertiaryForegroundDisabled=");
        // The toastBackground text sits between the tertiary button colours and the error colours,
        // matching its position in the field list.
        w8_2.B(sb, buttonTertiaryForegroundDisabledText, ", toastBackground=", toastBackgroundText, ", errorSolid100=");
        w8_2.B(sb, errorSolid100Text, ", errorSolid800=", errorSolid800Text, ", errorSolid1000=");
        w8_2.B(sb, errorSolid1000Text, ", successSolid50=", successSolid50Text, ", successSolid100=");
        w8_2.B(sb, successSolid100Text, ", successSolid800=", successSolid800Text, ", successSolid1000=");
        w8_2.B(sb, successSolid1000Text, ", successBackground=", successBackgroundText, ", skeleton=");
        // Warning colours appear in the order 1000, 800, system, which follows their declaration
        // order rather than numeric order.
        w8_2.B(sb, skeletonText, ", warningSolid1000=", warningSolid1000Text, ", warningSolid800=");
        w8_2.B(sb, warningSolid800Text, ", warningSystem=", warningSystemText, ", tagsGreenBg=");
        w8_2.B(sb, tagsGreenBgText, ", tagsGreenFg=", tagsGreenFgText, ", tagsBlack=");
        w8_2.B(sb, tagsBlackText, ", tagsBlackFg=", tagsBlackFgText, ", green=");
        // violet is the last colour handled by the paired calls, and its line leaves the
        // brightBlue label open for the final step.
        w8_2.B(sb, greenText, ", violet=", violetText, ", brightBlue=");
        // The final call receives the brightBlue text and the closing parenthesis, and the method
        // returns whatever that call returns.
        return a_2.m(sb, brightBlueText, ")");
    }
}
