/*
 * Holds a fixed list of six key names, built once through l3_2.v.
 */
package app.shape;

import io.sentry.l3_2;

public abstract class ShapeNames {

	public static final l3_2 NAMES = l3_2.v(
			"nm",
			"c",
			"o",
			"fillEnabled",
			"r",
			"hd"
	);

}
