/*
 * Empty abstract base that makes each subclass a UiEvent.
 */
package resetpassword;

import app.mvi.UiEvent;

public abstract class AbstractSupportCallback implements UiEvent {
}
