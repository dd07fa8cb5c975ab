/*
 * Empty abstract base that makes each subclass a NavEvent without adding members.
 */
package changeplan;

import app.mvi.NavEvent;

public abstract class ScreenBase implements NavEvent {
}
