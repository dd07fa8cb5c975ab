/*
 * Abstract base for article-detail user actions, making each of them a UiEvent.
 */
package app.articles.details;

import app.mvi.UiEvent;

public abstract class UiAction implements UiEvent {}
