/*
 * Wraps a one-argument event handler as a no-argument callback. When invoked, it sends one of two
 * fixed singleton events to that handler, picked by the variant given at construction.
 */
package app.ui;

import app.lesson2.ArticlePreviewApiModelCompanion;
import app.lesson2.ChapterNodeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
    public final int variant;
    public final Function1 onEvent;

    public ActionCallback(Function1 onEvent, int variant) {
        this.variant = variant;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        // Variant 0 sends the ArticlePreviewApiModelCompanion singleton. Any other value,
        // including negatives, falls to the default branch and sends ChapterNodeItem.
        switch (variant) {
            case 0:
                {
                    onEvent.invoke(ArticlePreviewApiModelCompanion.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onEvent.invoke(ChapterNodeItem.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
