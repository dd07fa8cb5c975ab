/*
 * Base for gradient elements. It holds an href, a transform, a spread method and a units flag. It
 * accepts only DialogContentTwelve children and keeps them in order in stops.
 */
package svg.render;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class SvgGradientElement extends SvgElementBase implements DialogContentSeventeen {
    public String href;
    public Matrix gradientTransform;
    public int spreadMethod;
    public Boolean userSpace;
    public List stops = new ArrayList();

    @Override
    public final void addChild(ActivityContent activityContent) throws SvgParseException {
        // Any other child type stops parsing with an SvgParseException that names the element, so
        // stops holds nothing else.
        if (!(activityContent instanceof DialogContentTwelve)) {
            throw new SvgParseException("Gradient elements cannot contain " + activityContent + " elements.");
        }
        this.stops.add(activityContent);
    }

    @Override
    public final List getChildren() {
        return this.stops;
    }
}
