/*
 * Subclass of StringValueMap that passes the given delegate unchanged to its superclass
 * constructor.
 */
package app.anim;

import data.prefs.StringValueMap;

public final class ScopeWrapper extends StringValueMap {

	public ScopeWrapper(ArticlePreviewApiModelCompanion delegate) {
		super(delegate);
	}

}
