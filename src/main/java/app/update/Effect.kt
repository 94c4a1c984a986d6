package app.update

/** Marker of the one-off effects that view models send to their screens. */
interface Effect
