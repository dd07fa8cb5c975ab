/*
 * Restart lambda for one customValueInputField call. It keeps every argument and the three
 * change-flag words from that call, and when Compose restarts the scope it calls
 * InputTextFieldKt.customValueInputField again with the same values. The integer passed to invoke
 * is unboxed but not used; the saved flag words control the re-run instead.
 */
package app.widget.input;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextFieldLambda implements Function2 {
   public final int $$changed2;
   public final TextFieldValue $value;
   public final TextFieldColors $colors;
   public final MutableInteractionSource $interactionSource;
   public final Shape $shape;
   public final Function2 $label;
   public final int $$changed;
   public final TextStyle $textStyle;
   public final int $$changed1;
   public final VisualTransformation $visualTransformation;
   public final int $singleLine;
   public final Modifier $modifier;
   public final boolean $enabled;
   public final KeyboardOptions $keyboardOptions;
   public final Function1 $onValueChange;
   public final KeyboardActions $keyboardActions;
   public final PaddingValues $contentPadding;

   /**
    * Each argument is stored unchanged; the field declarations are in a different order from the
    * parameters, so match them by name when editing.
    */
   public BasicTextFieldLambda(TextFieldValue value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle, Function2 label, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int singleLine, Shape shape, MutableInteractionSource interactionSource, TextFieldColors colors, PaddingValues contentPadding, int changed, int changed1, int changed2) {
      this.$value = value;
      this.$onValueChange = onValueChange;
      this.$modifier = modifier;
      this.$enabled = enabled;
      this.$textStyle = textStyle;
      this.$label = label;
      this.$visualTransformation = visualTransformation;
      this.$keyboardOptions = keyboardOptions;
      this.$keyboardActions = keyboardActions;
      this.$singleLine = singleLine;
      this.$shape = shape;
      this.$interactionSource = interactionSource;
      this.$colors = colors;
      this.$contentPadding = contentPadding;
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$changed2 = changed2;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Setting bit 1 forces the re-run to execute even if every argument compares unchanged, and
      // updateChangedFlags adjusts the saved word for a restart. Example: a saved word of 0
      // becomes 0 | 1 = 1 before that adjustment.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      // The second and third words get no force bit, since only the first word carries it.
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
      int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
      // The arguments go back in the order of the original call, followed by the composer and the
      // three refreshed words.
      InputTextFieldKt.customValueInputField(this.$value, this.$onValueChange, this.$modifier, this.$enabled, this.$textStyle, this.$label, this.$visualTransformation, this.$keyboardOptions, this.$keyboardActions, this.$singleLine, this.$shape, this.$interactionSource, this.$colors, this.$contentPadding, composer, updatedChanged, updatedChanged1, updatedChanged2);
      // Function2 must return an object, so the call ends with Unit.
      return Unit.INSTANCE;
   }
}
