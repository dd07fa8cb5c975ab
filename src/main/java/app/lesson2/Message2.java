/*
 * Common parent of the lesson2 message markers, making each of them a UiEvent.
 */
package app.lesson2;

import app.mvi.UiEvent;

public interface Message2 extends UiEvent {}
