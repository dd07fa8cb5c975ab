/*
 * Empty abstract type whose subclasses can be used wherever a UiEvent is expected.
 */
package app.setname;

import app.mvi.UiEvent;

public abstract class ComposeScreenBase implements UiEvent {

}
