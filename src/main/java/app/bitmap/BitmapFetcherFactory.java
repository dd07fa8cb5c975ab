/*
 * Builds a Fetcher for given data and options, also receiving a ModuleChangeUseCase.
 */
package app.bitmap;

import image.ModuleChangeUseCase;

import request.ImageOptions;

public interface BitmapFetcherFactory {
    Fetcher create(Object data, ImageOptions options, ModuleChangeUseCase moduleChangeUseCase);
}
