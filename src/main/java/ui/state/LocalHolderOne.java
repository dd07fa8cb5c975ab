/*
 * Declares a static composition local whose default comes from DefaultsProvider(14); when a new
 * value is provided, all content under the provider recomposes, not only the code that reads it.
 */
package ui.state;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import beldefen.DefaultsProvider;

public abstract class LocalHolderOne {
   public static final ProvidableCompositionLocal localValue;

   static {
      localValue = CompositionLocalKt.staticCompositionLocalOf(new DefaultsProvider(14));
   }
}
