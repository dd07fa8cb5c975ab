/*
 * Abstract ServiceEntryPoint whose variants each expose a float through getVolume.
 */
package app.audio.playback;

public abstract class VolumeAction implements ServiceEntryPoint {
    public abstract float getVolume();
}
