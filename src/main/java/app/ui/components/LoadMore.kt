/*
 * An item event that carries the FormState whose prompts page should load more.
 */
package app.ui.components

data class LoadMore(val type: FormState) : ItemBase()
