/*
 * Update type with level 1 that prints as Immediate. Any ImmediateUpdate equals any other and all
 * share one constant hash, so even extra instances compare equal to INSTANCE.
 */
package appupdate;

public final class ImmediateUpdate extends UpdateType {
    public static final ImmediateUpdate INSTANCE = new ImmediateUpdate(1);

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        return !(p0 instanceof ImmediateUpdate) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 2100916241;
    }

    @Override
    public final String toString() {
        return "Immediate";
    }

    public ImmediateUpdate(int level) {
        super(level);
    }
}
