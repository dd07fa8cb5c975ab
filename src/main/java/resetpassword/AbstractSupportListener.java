/*
 * Empty abstract base that makes each subclass a NavEvent.
 */
package resetpassword;

import app.mvi.NavEvent;

public abstract class AbstractSupportListener implements NavEvent {
}
