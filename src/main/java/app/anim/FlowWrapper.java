/*
 * Subclass of StringValueMap that hands its delegate straight to the superclass constructor.
 */
package app.anim;

import data.prefs.StringValueMap;

public final class FlowWrapper extends StringValueMap {

	public FlowWrapper(ArticlePreviewApiModelCompanion delegate) {
		super(delegate);
	}

}
