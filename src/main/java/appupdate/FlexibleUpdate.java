/*
 * Update type with level 0 that prints as Flexible. Any FlexibleUpdate equals any other and all
 * share one constant hash, so even extra instances compare equal to INSTANCE.
 */
package appupdate;

public final class FlexibleUpdate extends UpdateType {
    public static final FlexibleUpdate INSTANCE = new FlexibleUpdate(0);

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        return !(p0 instanceof FlexibleUpdate) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1914785643;
    }

    @Override
    public final String toString() {
        return "Flexible";
    }

    public FlexibleUpdate(int level) {
        super(level);
    }
}
