/*
 * Contract for keyframe-backed shape data: build a KeyframeAnimation, expose the keyframe list,
 * and report emptiness.
 */
package lottie.shape.model;

import animation.keyframe.KeyframeAnimation;

import java.util.List;

public interface ShapeDataSource {

    public abstract KeyframeAnimation createContent();

    public abstract List getItems();

    public abstract boolean isEmpty();
}
