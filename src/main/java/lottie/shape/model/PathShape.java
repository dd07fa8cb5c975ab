/*
 * A keyframe list whose animation is always a TypedKeyframeAnimation built with argument 1,
 * whatever type is stored.
 */
package lottie.shape.model;

import animation.keyframe.TypedKeyframeAnimation;

import java.util.List;

public final class PathShape extends AbstractShapeModel
{
    @Override
    public final TypedKeyframeAnimation createContent()
    {
        return new TypedKeyframeAnimation(values, 1);
    }

    public PathShape(List values, int type)
    {
        super(values, type);
    }
}
