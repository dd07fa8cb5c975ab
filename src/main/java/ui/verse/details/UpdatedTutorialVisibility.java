/*
 * Event telling the verse details reducer whether the tutorial should show; equality and hashing
 * use only the flag.
 */
package ui.verse.details;

public final class UpdatedTutorialVisibility extends VerseDetailsEvent {
   public final boolean visible;

   public UpdatedTutorialVisibility(boolean visible) {
      this.visible = visible;
   }

   @Override
   public final String toString() {
      // Labels the field isVisible in the text, so logs show that name rather than visible.
      return "UpdatedTutorialVisibility(isVisible=" + this.visible + ")";
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.visible);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof UpdatedTutorialVisibility)) {
            return false;
         } else {
            UpdatedTutorialVisibility event = (UpdatedTutorialVisibility)other;
            if (this.visible != event.visible) {
               return false;
            }
         }
      }

      return true;
   }
}
