package app.config

/** What the start overlay (app.overlay.OverlayController) draws over the activity's window. */
abstract class OverlayConfig
