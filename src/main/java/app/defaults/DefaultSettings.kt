package app.defaults

/** The settings object AppDefaults shares; its readers use no member of it. */
class DefaultSettings
