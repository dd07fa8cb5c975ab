/*
 * Holds one Compose lambda, built once at class load from ComposableLambdas variant 16 and created
 * untracked, for reuse wherever chapter item content is needed.
 */
package app.bible.books;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.ComposableLambdas;

public abstract class ChapterComposables {

    public static final ComposableLambda chapterItemLambda = ComposableLambdaKt.composableLambdaInstance(279268671, false, new ComposableLambdas(16));
}
