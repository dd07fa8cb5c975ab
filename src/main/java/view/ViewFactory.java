/*
 * Contract for turning a View and a Pair into the ClickResult for that view.
 */
package view;

import android.view.View;

import click.ClickResult;

import kotlin.Pair;

public interface ViewFactory {
    ClickResult toAction(View view, Pair pair);
}
