/*
 * An abstract subclass of AppUtils that adds no members of its own.
 */
package app.ui.tag;

import app.support2.AppUtils;

public abstract class ComposeBase extends AppUtils {
}
