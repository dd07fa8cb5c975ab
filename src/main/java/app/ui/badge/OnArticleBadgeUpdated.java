/*
 * Immutable badge action reporting whether the article badge should show. Equality and hash depend
 * only on $shouldShow, so two instances with the same flag are interchangeable.
 */
package app.ui.badge;

public final class OnArticleBadgeUpdated extends BadgeAction {
  public final boolean $shouldShow;

  public OnArticleBadgeUpdated(boolean $shouldShow) {
	this.$shouldShow = $shouldShow;
  }

  @Override
  public boolean equals(Object obj) {
	  if (this != obj) {
		  if (obj instanceof OnArticleBadgeUpdated)  {
			  OnArticleBadgeUpdated rhs = (OnArticleBadgeUpdated)obj;
			  if ($shouldShow != rhs.$shouldShow) 
			      return false;
		  } else
			  return false;
	  }
	  return true;
  }

  @Override
  public int hashCode() {
	  return Boolean.hashCode($shouldShow);
  }

  @Override
  public String toString() {
	  // Renders as OnArticleBadgeUpdated(shouldShow=true) for a true flag.
	  return "OnArticleBadgeUpdated(shouldShow=" + $shouldShow + ')';
  }
}
