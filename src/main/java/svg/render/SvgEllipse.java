/*
 * Ellipse element holding centre and radius values, reported under the tag name ellipse.
 */
package svg.render;

public final class SvgEllipse extends ChapterNodeType {
    public CollectionsKt2 cx;
    public CollectionsKt2 cy;
    public CollectionsKt2 rx;
    public CollectionsKt2 ry;

    @Override
    public final String getTagName() {
        return "ellipse";
    }
}
