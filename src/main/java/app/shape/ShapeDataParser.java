/*
 * Reads one shape object from a JsonTokenReader, collecting a closed flag and three scaled point
 * lists by key. It then joins each pair of neighbouring vertices into a CurveData, with control
 * points from PointMath.add of a vertex and its tangent. A closed shape gets one extra curve back
 * to the first vertex.
 */
package app.shape;

import android.graphics.PointF;

import app.curve.CurveData;
import app.geometry.PointMath;
import app.json.JsonTokenReader;
import app.shapedata.ShapeData;

import io.sentry.l3_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts a json object to a {@link ShapeData}.
 * <p>
 * The json only stores the vertices and their control point data. In a loop, it iterates through and sets the
 * control points for both the current index and the previous index.
 */
public final class ShapeDataParser implements ValueParser {
	public static final ShapeDataParser INSTANCE = new ShapeDataParser();
	/**
	 * Positions in this list are what selectName returns, and they match the switch cases in
	 * parse: 0 closed flag, 1 vertices, 2 in-tangents, 3 out-tangents.
	 */
	public static final l3_2 NAMES = l3_2.v("c", "v", "i", "o");

	@Override
	public final Object parse(JsonTokenReader reader, float scale) {
		// the object may come wrapped in an array
		if (reader.peek() == 1) {
			reader.beginArray();
		}

		reader.beginObject();

		boolean closed = false;
		List<PointF> vertices = null;
		List<PointF> inTangents = null;
		List<PointF> outTangents = null;

		while (reader.hasNext()) {
			switch (reader.selectName(NAMES)) {
				case 0: {
					closed = reader.nextBoolean();
					break;
				}
				case 1: {
					vertices = ActionButtonKt.readPoints(reader, scale);
					break;
				}
				case 2: {
					inTangents = ActionButtonKt.readPoints(reader, scale);
					break;
				}
				case 3: {
					outTangents = ActionButtonKt.readPoints(reader, scale);
					break;
				}
				default: {
					// Unknown keys have both their name and value skipped, which keeps the reader
					// lined up on the next key.
					reader.skipName();
					reader.skipValue();
				}
			}
		}
		reader.endObject();

		if (reader.peek() == 2) {
			reader.endArray();
		}

		// A missing key, not an empty list, is what triggers this exception.
		if (vertices == null || inTangents == null || outTangents == null) {
			throw new IllegalArgumentException("Shape data was missing information.");
		}

		// With no vertices the shape starts at a default PointF with no curves, and the closed
		// flag is dropped.
		if (vertices.isEmpty()) {
			return new ShapeData(new PointF(), false, Collections.emptyList());
		}

		int length = vertices.size();
		PointF vertex = vertices.get(0);
		List<CurveData> curves = new ArrayList<>(length);

		// Curve i runs from vertex i-1 to vertex i, so 3 vertices give 2 curves. The tangent lists
		// are indexed by vertex position, so each needs at least as many entries as vertices, or
		// get throws IndexOutOfBoundsException.
		for (int i = 1; i < length; i++) {
			PointF vertex2 = vertices.get(i);
			PointF vertex1 = vertices.get(i - 1);

			PointF cp1 = outTangents.get(i - 1);
			PointF cp2 = inTangents.get(i);

			PointF shapeCp1 = PointMath.add(vertex1, cp1);
			PointF shapeCp2 = PointMath.add(vertex2, cp2);

			curves.add(new CurveData(shapeCp1, shapeCp2, vertex2));
		}

		// The closing curve uses the last vertex's out-tangent and the first vertex's in-tangent
		// and ends back at vertex 0, so 3 vertices give 3 curves in all.
		if (closed) {
			PointF vertex0 = vertices.get(0);
			PointF vertex1 = vertices.get(length - 1);

			PointF cp1 = outTangents.get(length - 1);
			PointF cp2 = inTangents.get(0);

			PointF shapeCp1 = PointMath.add(vertex1, cp1);
			PointF shapeCp2 = PointMath.add(vertex0, cp2);

			curves.add(new CurveData(shapeCp1, shapeCp2, vertex0));
		}

		// The first vertex is the start point; curves holds length - 1 entries, or length when
		// closed.
		return new ShapeData(vertex, closed, curves);
	}
}
