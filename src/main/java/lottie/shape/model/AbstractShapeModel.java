/*
 * Stores a keyframe list and a type code for shape properties, answering emptiness and text form
 * while subclasses build the animation.
 */
package lottie.shape.model;

import java.util.Arrays;
import java.util.List;

import animation.Keyframe;

public abstract class AbstractShapeModel implements ShapeDataSource {

    public final int type;

    public final List values;

    public AbstractShapeModel(List values, int type) {
        this.type = type;
        this.values = values;
    }

    @Override
    public List getItems() {
        return values;
    }

    @Override
    public boolean isEmpty() {
        // Empty also covers a single hold keyframe; that element is cast to Keyframe.
        return values.isEmpty() || ((values.size() == 1) && ((Keyframe)values.get(0)).isHold());
    }

    @Override
    public String toString() {
        // Only type 0 formats the values; an empty list then gives an empty string.
        switch (type) {
            default: break;
            case 0: {
                StringBuilder builder = new StringBuilder();
                if (!values.isEmpty()) {
                    builder.append("values=");
                    builder.append(Arrays.toString(values.toArray()));
                }
                return builder.toString();
            }
        }
        return super.toString();
    }
}
