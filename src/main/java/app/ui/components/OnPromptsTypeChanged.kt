/*
 * An item event that carries the newly chosen prompts type as a FormState.
 */
package app.ui.components

data class OnPromptsTypeChanged(val type: FormState) : ItemBase()
