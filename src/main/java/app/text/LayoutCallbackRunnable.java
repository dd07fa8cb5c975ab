/*
 * Runnable that reports the owner view's current text layout to a callback. It reads the view's
 * Layout; when both the Layout and the callback are non-null, it wraps the layout's width and
 * height, the Layout itself and the view in an AndroidTextLayout and passes that to the callback.
 */
package app.text;

import android.text.Layout;

import kotlin.jvm.functions.Function1;

public final class LayoutCallbackRunnable implements Runnable {
    public final int $$deprecationLevel;
    public final Function1 $cachedImeFallbackNode;
    public final SelectableTextView2 view;

    public LayoutCallbackRunnable(SelectableTextView2 view, Function1 callback, int level) {
        this.$$deprecationLevel = level;
        this.view = view;
        this.$cachedImeFallbackNode = callback;
    }

    @Override
    public void run() {
        switch (this.$$deprecationLevel) {
            case 0: {
                SelectableTextView2 selectableTextView2 = view;
                Layout layout = selectableTextView2.getLayout();
                // getLayout returns null before the view has been laid out; in that case the
                // callback is not invoked, so a run that comes too early delivers nothing and is
                // not retried here.
                if (layout != null) {
                    Function1 function1 = this.$cachedImeFallbackNode;
                    if (function1 != null) {
                        function1.invoke(new AndroidTextLayout(layout.getWidth(), layout.getHeight(), layout, selectableTextView2));
                        break;
                    }
                }
                break;
            }
            default: {
                SelectableTextView2 selectableTextView2 = view;
                Layout layout = selectableTextView2.getLayout();
                if (layout != null) {
                    Function1 function1 = this.$cachedImeFallbackNode;
                    if (function1 != null) {
                        function1.invoke(new AndroidTextLayout(layout.getWidth(), layout.getHeight(), layout, selectableTextView2));
                        break;
                    }
                }
                break;
            }
        }
    }
}
