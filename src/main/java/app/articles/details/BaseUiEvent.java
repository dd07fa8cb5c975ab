/*
 * Abstract root for article-detail events that also serve as navigation events through NavEvent.
 */
package app.articles.details;

import app.mvi.NavEvent;

public abstract class BaseUiEvent implements NavEvent {}
