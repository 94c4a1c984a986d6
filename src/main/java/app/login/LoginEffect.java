package app.login;

import app.update.Effect;

/**
 * Effects the login collector accepts. Only NavigateToMain and NavigateToApplyReferee are
 * handled, and any other subtype throws.
 */
public abstract class LoginEffect implements Effect {
}
