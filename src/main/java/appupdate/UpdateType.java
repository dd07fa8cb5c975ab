/*
 * Base for update kinds; each carries an integer level fixed once at construction.
 */
package appupdate;

public abstract class UpdateType {
    public final int level;

    public UpdateType(int level) {
        this.level = level;
    }
}
