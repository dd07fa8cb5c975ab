/*
 * Immutable UI action carrying a rating, with value equality: two instances with the same rating
 * compare equal and share a hash code.
 */
package app.articles.details;

public final class OnRateClicked extends UiAction {
  public final int $rating;

  public OnRateClicked(int $rating) {
	this.$rating = $rating;
  }

  public int getRating() {
	return $rating;
  }

  @Override
  public boolean equals(Object obj) {
	  // Identity returns true at once; any object that is not an OnRateClicked, or one with a
	  // different rating, returns false.
	  if (this != obj) {
		  if (obj instanceof OnRateClicked)  {
			  OnRateClicked rhs = (OnRateClicked)obj;
			  if ($rating != rhs.$rating) 
			      return false;
		  } else
			  return false;
	  }
	  return true;
  }

  @Override
  public int hashCode() {
	  return Integer.hashCode($rating);
  }

  @Override
  public String toString() {
	  return "OnRateClicked(rating=" + $rating + ")";
  }
}
