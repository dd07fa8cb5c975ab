/*
 * Abstract base for items that must each supply a string label.
 */
package app.core.base;

public abstract class LabeledItem {
    public abstract String getLabel();
}
