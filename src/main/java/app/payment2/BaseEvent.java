/*
 * Memberless abstract base that makes each subclass a NavEvent.
 */
package app.payment2;

import app.mvi.NavEvent;

public abstract class BaseEvent implements NavEvent {

}
