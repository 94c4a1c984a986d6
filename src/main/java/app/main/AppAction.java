/*
 * Common base for one-off effects that MainViewModel sends and ContinuationLambda handles.
 */
package app.main;

import app.update.Effect;

public abstract class AppAction implements Effect {
}
