package app.util

/** The result of parsing a deep link: a navigation to run, or the reason the link was rejected. */
abstract class NavItem
