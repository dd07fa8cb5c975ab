/*
 * Restart lambda for one customStringInputField call. It keeps the string value, callbacks,
 * styling, line limits, the three change-flag words and the defaults mask from that call. When
 * Compose restarts the scope, it calls InputTextFieldKt.customStringInputField again with those
 * values. The integer passed to invoke is unboxed and then ignored.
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
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda implements Function2 {
   public final TextFieldColors $colors;
   public final MutableInteractionSource $interactionSource;
   public final boolean $singleLine;
   public final Modifier $modifier;
   public final Function2 $placeholder;
   public final KeyboardActions $keyboardActions;
   public final Shape $shape;
   public final Function2 $label;
   public final int $$changed;
   public final TextStyle $textStyle;
   public final int $$changed1;
   public final VisualTransformation $visualTransformation;
   public final int $minLines;
   public final int $$changed2;
   /**
    * Bitmask of the parameters that used their defaults in the original call; it is passed through
    * unchanged, so the re-run makes the same default choices.
    */
   public final int $$default;
   public final boolean $readOnly;
   public final boolean $enabled;
   public final int $maxLines;
   /**
    * A plain String, where BasicTextFieldLambda keeps a TextFieldValue.
    */
   public final String $value;
   public final Function1 $onValueChange;
   public final KeyboardOptions $keyboardOptions;
   public final PaddingValues $contentPadding;

   /**
    * Each field is assigned straight from its parameter; the parameter order differs from the
    * field declarations, so keep the two in step by name.
    */
   public OutlinedTextFieldLambda(String value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle, Function2 label, Function2 placeholder, boolean readOnly, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, Shape shape, MutableInteractionSource interactionSource, TextFieldColors colors, PaddingValues contentPadding, int changed, int changed1, int changed2, int defaults) {
      this.$value = value;
      this.$onValueChange = onValueChange;
      this.$modifier = modifier;
      this.$enabled = enabled;
      this.$textStyle = textStyle;
      this.$label = label;
      this.$placeholder = placeholder;
      this.$readOnly = readOnly;
      this.$visualTransformation = visualTransformation;
      this.$keyboardOptions = keyboardOptions;
      this.$keyboardActions = keyboardActions;
      this.$singleLine = singleLine;
      this.$maxLines = maxLines;
      this.$minLines = minLines;
      this.$shape = shape;
      this.$interactionSource = interactionSource;
      this.$colors = colors;
      this.$contentPadding = contentPadding;
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$changed2 = changed2;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Only the first word gets bit 1, the force flag, so the re-run executes even when every
      // argument compares unchanged; updateChangedFlags adjusts each saved word for a restart.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
      int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
      // The arguments go back in the original call order, then the composer, the three refreshed
      // words and, last, the unchanged defaults mask.
      InputTextFieldKt.customStringInputField(this.$value, this.$onValueChange, this.$modifier, this.$enabled, this.$textStyle, this.$label, this.$placeholder, this.$readOnly, this.$visualTransformation, this.$keyboardOptions, this.$keyboardActions, this.$singleLine, this.$maxLines, this.$minLines, this.$shape, this.$interactionSource, this.$colors, this.$contentPadding, composer, updatedChanged, updatedChanged1, updatedChanged2, this.$$default);
      // Returning Unit meets Function2's need for an object result.
      return Unit.INSTANCE;
   }
}
