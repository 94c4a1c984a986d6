/*
 * A coroutine exception handler that works only below Android API 28. There it passes the
 * exception and the current thread to the thread class's uncaught-exception pre-handler, found by
 * reflection; on newer versions it does nothing. The method is looked up on the first call that
 * runs the lookup. The result, which may be null, is stored in a volatile field for later calls.
 */
package app.platform;

import android.os.Build;

import e7.b0_2;
import e7.c0_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import app.context.a_2;
import app.context.i_2;

public final class LegacyExceptionHandler extends a_2 implements c0_2 {

    public LegacyExceptionHandler() {
        super(b0_2.e);
    }

    @Override
    public final void handleException(i_2 coroutineContext, Throwable th) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 28) {
            Object method = _preHandler;
            Object obj = null;
            Method method2;
            // A cached null means the method was missing or not public static. The lookup is not
            // tried again.
            if (method != this) {
                method2 = (Method) method;
            } else {
                method2 = null;
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method must be public and static because it is invoked with a null
                    // receiver.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                    method2 = declaredMethod;
                } catch (Throwable unused) {
                }
                // Caches the result even when the lookup threw and method2 stayed null.
                this._preHandler = method2;
            }
            if (method2 != null) {
                obj = method2.invoke(null);
            }
            // A null result, or one that is not an UncaughtExceptionHandler, means the exception
            // is not forwarded.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) (obj instanceof Thread.UncaughtExceptionHandler ? obj : null);
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    // Cached reflective lookup result; "this" means the lookup has not run yet.
    private volatile Object _preHandler = this;
}
