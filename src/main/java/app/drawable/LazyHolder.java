/*
 * Holds one static value created through ResultKt.lazy with mode NONE and LazyInitializer.
 */
package app.drawable;

import core.ResultKt;
import core.ThreadSafetyMode;

public abstract class LazyHolder {
    public static final Object lazyValue = ResultKt.lazy(ThreadSafetyMode.NONE, LazyInitializer.INSTANCE);
}
