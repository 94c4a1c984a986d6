package app.imageloader;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import app.cache.model.CacheEntry;

import app.network.ManagedService;

import f8.RefereeScreens;

import path.data.TextMatcher;

import java.lang.ref.WeakReference;

/**
 * The loader is held only weakly. Every callback that finds it collected releases this listener.
 */
public final class MemoryPressureListener implements ComponentCallbacks2 {
    public Context context;
    public ManagedService engine;
    public boolean released;
    public final WeakReference ownerRef;
    public boolean active;

    public MemoryPressureListener(u3.h_2 imageLoader) {
        this.ownerRef = new WeakReference(imageLoader);
        this.active = true;
    }

    /**
     * The engine is created once. When imageLoader.d.b is set it comes from createNetworkMonitor,
     * and otherwise it is a TextMatcher(12). active copies isRunning() at creation.
     */
    public final synchronized void initialize() {
        u3.h_2 imageLoader = (u3.h_2) this.ownerRef.get();
        if (imageLoader == null) {
            release();
            return;
        }
        if (this.engine == null) {
            ManagedService createNetworkMonitor;
            if (imageLoader.d.b) {
                createNetworkMonitor = RefereeScreens.createNetworkMonitor(imageLoader.a, this);
            } else {
                createNetworkMonitor = new TextMatcher(12);
            }
            this.engine = createNetworkMonitor;
            this.active = createNetworkMonitor.isRunning();
        }
    }

    /**
     * The released flag makes this run once. Callbacks are unregistered only if context was set.
     * Clearing the weak reference makes later callbacks see no loader.
     */
    public final synchronized void release() {
        if (this.released) {
            return;
        }
        this.released = true;
        Context context = this.context;
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
        ManagedService managedService = this.engine;
        if (managedService != null) {
            managedService.shutdown();
        }
        this.ownerRef.clear();
    }

    @Override // android.content.ComponentCallbacks
    public final synchronized void onConfigurationChanged(Configuration configuration) {
        if (((u3.h_2) this.ownerRef.get()) == null) {
            release();
        }
    }

    @Override // android.content.ComponentCallbacks
    public final synchronized void onLowMemory() {
        // Low memory is handled as trim level 80.
        onTrimMemory(80);
    }

    @Override // android.content.ComponentCallbacks2
    public final synchronized void onTrimMemory(int level) {
        u3.h_2 imageLoader = (u3.h_2) this.ownerRef.get();
        if (imageLoader != null) {
            CacheEntry value = (CacheEntry) imageLoader.c.getValue();
            if (value != null) {
                value.cache.trimMemory(level);
                b8.q_2 lock = value.evictable;
                synchronized (lock) {
                    // Levels below 10, and level 20, only trim the cache. Every other level also
                    // calls c() on the evictable object while holding its lock.
                    if (level >= 10 && level != 20) {
                        lock.c();
                    }
                }
            }
        } else {
            release();
        }
    }
}
