/*
 * Runnable whose $$deprecationLevel picks what happens to its view. Levels 0 and 1 read the view's
 * layout and discard the result; any other value performs a long click on the view.
 */
package app.text;

public final class LayoutRunnable implements Runnable {
    public final int $$deprecationLevel;
    public final SelectableTextView2 view;

    public LayoutRunnable(SelectableTextView2 view, int level) {
        this.$$deprecationLevel = level;
        this.view = view;
    }

    @Override
    public void run() {
        switch (this.$$deprecationLevel) {
            case 0:
                view.getLayout();
                break;
            case 1:
                view.getLayout();
                break;
            default:
                view.performLongClick();
                break;
        }
    }
}
