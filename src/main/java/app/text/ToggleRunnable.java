/*
 * Runnable that updates a SelectionMenuCallback's selection menu, passing true when
 * $$deprecationLevel is 0 and false for any other value.
 */
package app.text;

public final class ToggleRunnable implements Runnable {
    public final int $$deprecationLevel;
    public final SelectionMenuCallback $cachedImeFallbackNode;

    public ToggleRunnable(SelectionMenuCallback node, int level) {
        this.$$deprecationLevel = level;
        this.$cachedImeFallbackNode = node;
    }

    @Override
    public void run() {
        switch (this.$$deprecationLevel) {
            case 0:
                this.$cachedImeFallbackNode.updateSelectionMenu(true);
                break;
            default:
                this.$cachedImeFallbackNode.updateSelectionMenu(false);
                break;
        }
    }
}
