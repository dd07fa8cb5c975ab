/*
 * BadgeAction subclass carrying one CyveVexCategory. Being internal, it is visible only within
 * this module.
 */
package app.ui.badge

import bible.story.model.CyveVexCategory

internal data class OnCyveVexCategoryClicked(val category: CyveVexCategory) : BadgeAction()
