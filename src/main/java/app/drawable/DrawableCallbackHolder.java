/*
 * Keeps the extras map and, when the drawable callback is a View, that view's application context;
 * for any other callback the context is null.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class DrawableCallbackHolder {
    public static final Object LOCK = new Object();
    public final Context context;
    public final Map extras;
    public final String name;

    public DrawableCallbackHolder(Drawable.Callback callback, Map map) {
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        this.name = null;
        this.extras = map;
        if (!(callback instanceof View)) {
            this.context = null;
        } else {
            this.context = ((View) callback).getContext().getApplicationContext();
        }
    }
}
