/*
 * Member-less NavEvent subtype that VolumeAction and its variants implement.
 */
package app.audio.playback;

import app.mvi.NavEvent;

public interface ServiceEntryPoint extends NavEvent {
}
