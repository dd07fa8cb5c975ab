/*
 * A keyframe list whose constructor type picks which of three animation classes createContent
 * builds; the superclass type is always 0, so toString always lists the values.
 */
package lottie.shape.model;

import animation.keyframe.KeyframeAnimation;
import animation.keyframe.ListKeyframeAnimation;
import animation.keyframe.ModeKeyframeAnimation;
import animation.keyframe.TypedKeyframeAnimation;

import java.util.List;

public final class ShapeFactory extends AbstractShapeModel
{
    public final int type2;

    public ShapeFactory(List values, int type)
    {
        super(values, 0);
        type2 = type;
    }

    @Override
    public final KeyframeAnimation createContent()
    {
        // Codes 0 to 5 each map to a fixed class and argument, for example 3 gives
        // ModeKeyframeAnimation with 1; negative or larger codes fall to TypedKeyframeAnimation
        // with 3.
        switch (type2)
        {
            case 0: // '\0'
                return new TypedKeyframeAnimation(values, 0);

            case 1: // '\001'
                return new ModeKeyframeAnimation(values, 0);

            case 2: // '\002'
                return new TypedKeyframeAnimation(values, 2);

            case 3: // '\003'
                return new ModeKeyframeAnimation(values, 1);

            case 4: // '\004'
                return new ModeKeyframeAnimation(values, 2);

            case 5: // '\005'
                return new ListKeyframeAnimation(values);

            default:
                return new TypedKeyframeAnimation(values, 3);
        }
    }
}
