/*
 * Restart lambda for one passwordInputField call. It keeps the value, callback, label,
 * placeholder, flags, input types, the single change-flag word and the defaults mask, and on
 * restart it calls InputTextFieldKt.passwordInputField again with them. The integer passed to
 * invoke is unboxed and ignored.
 */
package app.widget.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
   public final int $$changed;
   public final int $$default;
   public final Function0 $placeholder;
   public final boolean $readOnly;
   public final Modifier $modifier;
   public final int $flags;
   public final String $label;
   public final Function1 $onValueChange;
   public final boolean $enabled;
   public final int $inputTypes;
   public final String $value;

   /**
    * This lambda carries only one change word, matching the single flag word that
    * passwordInputField takes here.
    */
   public TextFieldLambda(String value, Function1 onValueChange, String label, Function0 placeholder, boolean enabled, Modifier modifier, int flags, int inputTypes, boolean readOnly, int changed, int defaults) {
      this.$value = value;
      this.$onValueChange = onValueChange;
      this.$label = label;
      this.$placeholder = placeholder;
      this.$enabled = enabled;
      this.$modifier = modifier;
      this.$flags = flags;
      this.$inputTypes = inputTypes;
      this.$readOnly = readOnly;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Bit 1 forces the re-run to execute, and updateChangedFlags adjusts the saved word;
      // $$default goes through unchanged, so parameters that used defaults keep using them.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      InputTextFieldKt.passwordInputField(this.$value, this.$onValueChange, this.$label, this.$placeholder, this.$enabled, this.$modifier, this.$flags, this.$inputTypes, this.$readOnly, composer, updatedChanged, this.$$default);
      return Unit.INSTANCE;
   }
}
