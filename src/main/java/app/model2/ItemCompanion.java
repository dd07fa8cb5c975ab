/*
 * Returns AudioFocusListener.INSTANCE as the kotlinx serializer for Item.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemCompanion {
   @NotNull
   public final KSerializer<Item> serializer() {
      return AudioFocusListener.INSTANCE;
   }
}
