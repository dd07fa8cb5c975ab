/*
 * Base SVG element with an optional id, children, display flag, fill and stroke, all null until
 * set; toString returns the tag name.
 */
package svg.render;

import java.util.ArrayList;

public abstract class SvgElementBase extends ActivityContent {
    public ArrayList children = null;
    public String elementId = null;
    public Boolean display = null;
    public Bible fill = null;
    public Bible stroke = null;

    @Override
    public final String toString() {
        return getTagName();
    }
}
