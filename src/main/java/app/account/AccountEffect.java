/*
 * Common parent for account effects; AccountViewModel uses it as the effect type of its
 * BaseViewModel.
 */
package app.account;

import app.update.Effect;

public abstract class AccountEffect implements Effect {
}
