/*
 * Finds component classes listed in a metadata bundle, creates each through its no-argument
 * constructor and calls create on it once, after first creating the components it lists as
 * dependencies. Results are cached per class in a map shared by every call on the single instance.
 * A per-pass set of in-progress classes detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.obbedex.referee.R;

import app.network.e_2;

import f8.d_2;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Discovers {@link Initializer} components from metadata and creates each of them once,
 * dependencies first.
 */
public final class AppInitializer {
  public static final Object LOCK = new Object();
  /**
   * Volatile so that the unsynchronized first null check never sees a half-built instance;
   * creation itself happens under LOCK.
   */
  public static volatile AppInitializer sInstance;
  public final Context appContext;
  public final HashSet<Class<?>> discovered;
  /**
   * Filled only after create succeeds, so a failed component is attempted again on a later call.
   */
  public final HashMap<Class<?>, Object> initialized;

  public AppInitializer(Context context) {
    // Only the application context is kept, so the instance does not hold on to the context passed
    // in.
    this.appContext = context.getApplicationContext();
    this.discovered = new HashSet<>();
    this.initialized = new HashMap<>();
  }

  /**
   * @param context A context whose application context is kept.
   * @return The initializer instance.
   */
  public static AppInitializer getInstance(Context context) {
    if (sInstance == null) {
      synchronized (LOCK) {
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  /**
   * Initializes every {@link Initializer} class whose metadata value equals the startup marker
   * string.
   */
  public void discoverAndInitialize(Bundle metadata) {
    String startup = appContext.getString(R.string.androidx_startup);
    // A null bundle means nothing is discovered or initialized.
    if (metadata != null) {
      try {
        HashSet<Class<?>> initializing = new HashSet<>();
        for (String key : metadata.keySet()) {
          String value = metadata.getString(key, null);
          if (startup.equals(value)) {
            Class<?> clazz = Class.forName(key);
            // Keys that match the marker but name a non-Initializer class are skipped without
            // error. A key naming no loadable class throws and aborts the whole pass.
            if (Initializer.class.isAssignableFrom(clazz)) {
              discovered.add(clazz);
            }
          }
        }
        // HashSet order is not defined, but dependencies are created before their dependents
        // regardless, and components already created come from the cache.
        for (Class<?> component : discovered) {
          doInitialize(component, initializing);
        }
      } catch (ClassNotFoundException exception) {
        throw new e_2(exception);
      }
    }
  }

  /**
   * Initializes the given component.
   *
   * @param component    The component to initialize.
   * @param initializing The components whose initialization is in progress.
   * @return The result of initialization.
   */
  public Object doInitialize(
    Class<?> component,
    HashSet<Class<?>> initializing) {
    boolean traceEnabled = d_2.H();
    try {
      if (traceEnabled) {
        d_2.o(component.getSimpleName());
      }
      // Example: if A depends on B and B depends on A, initializing A adds A and recurses into B.
      // B's recursion then finds A still in progress, and the exception raised there is caught by
      // A's try and rethrown wrapped in e_2.
      if (initializing.contains(component)) {
        String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
        throw new IllegalStateException(message);
      }
      Object result;
      if (!initialized.containsKey(component)) {
        initializing.add(component);
        try {
          Class<?> clazz = component;
          // Each component needs a declared no-argument constructor. Any failure while
          // constructing, listing dependencies or creating is wrapped in e_2.
          Constructor<?> ctor = clazz.getDeclaredConstructor();
          Object instance = ctor.newInstance();
          Initializer typedInstance = (Initializer) instance;
          List<Class<?>> dependencies = typedInstance.dependencies();

          if (!dependencies.isEmpty()) {
            for (Class<?> dependency : dependencies) {
              if (!initialized.containsKey(dependency)) {
                doInitialize(dependency, initializing);
              }
            }
          }
          result = typedInstance.create(appContext);
          // Removed only on success; after a failure the class stays in the set the caller passed.
          initializing.remove(component);
          initialized.put(component, result);
        } catch (Throwable throwable) {
          throw new e_2(throwable);
        }
      } else {
        result = initialized.get(component);
      }
      return result;
    } finally {
      Trace.endSection();
    }
  }
}
