/*
 * Empty abstract base whose subclasses can be used wherever a NavEvent is expected.
 */
package app.haptic;

import app.mvi.NavEvent;

public abstract class BaseHapticFeedback implements NavEvent {
}
