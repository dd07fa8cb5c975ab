/*
 * Empty abstract base type; every subclass is a NavEvent value.
 */
package app.lesson.reminder;

import app.mvi.NavEvent;

public abstract class Effects implements NavEvent {
}
