/*
 * Event carrying the pager page index for the verse details reducer; equality and hashing use only
 * page.
 */
package ui.verse.details;

public final class OnCurrentPageChanged extends VerseDetailsEvent {
   public final int page;

   public OnCurrentPageChanged(int page) {
      this.page = page;
   }

   @Override
   public final String toString() {
      return "OnCurrentPageChanged(page=" + this.page + ")";
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.page);
   }

   /**
    * The same instance, or another OnCurrentPageChanged with an equal page, counts as equal, so
    * two events for page 3 compare equal.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof OnCurrentPageChanged)) {
            return false;
         } else {
            OnCurrentPageChanged event = (OnCurrentPageChanged)other;
            if (this.page != event.page) {
               return false;
            }
         }
      }

      return true;
   }
}
