package app.browser.ui

/**
 * What became of the banner on the URL input screen.
 */
enum class BannerAdState { NONE, LOADED, FAILED }
