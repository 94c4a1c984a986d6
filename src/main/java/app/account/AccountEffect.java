package app.account;

import app.update.UiEvent;

/**
 * Marker base for one-off account screen events. It declares no members.
 */
public abstract class AccountEffect implements UiEvent {
}
