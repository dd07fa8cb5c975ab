/*
 * Groups the property sources of one shape element: a ShapeGroup, a ShapeDataSource, two
 * ShapeFactory values and eight PathShape values, all set once in the constructor and never
 * reassigned. As a ContentModel it is asked for content, but toContent yields no object.
 */
package lottie.shape.model;

import com.airbnb.lottie.model.content.ContentModel;

import animation.shape.ShapeContent;
import animation.shape.ShapeGroup;
import layer.RenderLayer;
import render.AnimationDrawable;
import render.FontState;

public final class ShapeGroupModel implements ContentModel
{
    public final ShapeGroup properties;
    public final ShapeDataSource shapeSource;
    public final ShapeFactory startFactory;
    public final PathShape startPath;
    public final ShapeFactory endFactory;
    public final PathShape endPath;
    public final PathShape anchorPath;
    public final PathShape positionPath;
    public final PathShape rotationPath;
    public final PathShape scalePath;
    public final PathShape skewPath;
    public final PathShape opacityPath;
    public boolean initialized;

    public ShapeGroupModel()
    {
        // Delegates with every reference null, so each property field of such an instance is null.
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public final ShapeContent toContent(AnimationDrawable lottieDrawable, FontState layer, RenderLayer options)
    {
        // Returns null for every drawable, font state and layer passed in, ignoring all fields.
        return null;
    }

    public ShapeGroupModel(ShapeGroup properties, ShapeDataSource shapeSource, ShapeFactory startFactory, PathShape startPath,
                           ShapeFactory endFactory, PathShape endPath, PathShape anchorPath,
                           PathShape positionPath, PathShape rotationPath, PathShape scalePath,
                           PathShape skewPath, PathShape opacityPath) {
        // initialized is the only mutable field and starts false.
        initialized = false;
        this.properties = properties;
        this.shapeSource = shapeSource;
        this.startFactory = startFactory;
        this.startPath = startPath;
        this.endFactory = endFactory;
        this.endPath = endPath;
        this.anchorPath = anchorPath;
        this.positionPath = positionPath;
        this.rotationPath = rotationPath;
        this.scalePath = scalePath;
        this.skewPath = skewPath;
        this.opacityPath = opacityPath;
    }
}
