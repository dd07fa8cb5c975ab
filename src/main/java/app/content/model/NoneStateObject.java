/*
 * One shared BaseState value, used through INSTANCE.
 */
package app.content.model;

public final class NoneStateObject extends BaseState {
    public static final NoneStateObject INSTANCE = new NoneStateObject();
}
