package app.lesson.reminder;

import app.mvi.UiEffect;

/**
 * Common supertype for the lesson reminder screen's effects.
 */
public abstract class Effects implements UiEffect {
}
