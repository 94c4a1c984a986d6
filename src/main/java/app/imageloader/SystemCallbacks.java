package app.imageloader;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import app.cache.model.CacheEntry;

import app.network.NetworkObserver;

import f8.RefereeScreens;

import path.data.TextMatcher;

import java.lang.ref.WeakReference;

/**
 * The loader is held only weakly. Every callback that finds it collected shuts these callbacks down.
 */
public final class SystemCallbacks implements ComponentCallbacks2 {
    public Context application;
    public NetworkObserver networkObserver;
    public boolean shutdown;
    public final WeakReference imageLoader;
    public boolean isOnline;

    public SystemCallbacks(u3.h_2 imageLoader) {
        this.imageLoader = new WeakReference(imageLoader);
        this.isOnline = true;
    }

    /**
     * The network observer is created once. When imageLoader.d.b is set it comes from createNetworkMonitor,
     * and otherwise it is a TextMatcher(12). isOnline copies the observer's isOnline() at creation.
     */
    public final synchronized void registerNetworkObserver() {
        u3.h_2 imageLoader = (u3.h_2) this.imageLoader.get();
        if (imageLoader == null) {
            shutdown();
            return;
        }
        if (this.networkObserver == null) {
            NetworkObserver createNetworkMonitor;
            if (imageLoader.d.b) {
                createNetworkMonitor = RefereeScreens.createNetworkMonitor(imageLoader.a, this);
            } else {
                createNetworkMonitor = new TextMatcher(12);
            }
            this.networkObserver = createNetworkMonitor;
            this.isOnline = createNetworkMonitor.isOnline();
        }
    }

    /**
     * The shutdown flag makes this run once. Callbacks are unregistered only if application was set.
     * Clearing the weak reference makes later callbacks see no loader.
     */
    public final synchronized void shutdown() {
        if (this.shutdown) {
            return;
        }
        this.shutdown = true;
        Context application = this.application;
        if (application != null) {
            application.unregisterComponentCallbacks(this);
        }
        NetworkObserver networkObserver = this.networkObserver;
        if (networkObserver != null) {
            networkObserver.shutdown();
        }
        this.imageLoader.clear();
    }

    @Override // android.content.ComponentCallbacks
    public final synchronized void onConfigurationChanged(Configuration configuration) {
        if (((u3.h_2) this.imageLoader.get()) == null) {
            shutdown();
        }
    }

    @Override // android.content.ComponentCallbacks
    public final synchronized void onLowMemory() {
        // Low memory is handled as trim level 80.
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override // android.content.ComponentCallbacks2
    public final synchronized void onTrimMemory(int level) {
        u3.h_2 imageLoader = (u3.h_2) this.imageLoader.get();
        if (imageLoader != null) {
            CacheEntry value = (CacheEntry) imageLoader.c.getValue();
            if (value != null) {
                value.cache.trimMemory(level);
                b8.q_2 lock = value.evictable;
                synchronized (lock) {
                    // Levels below 10, and level 20, only trim the cache. Every other level also
                    // calls c() on the evictable object while holding its lock.
                    if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
                        lock.c();
                    }
                }
            }
        } else {
            shutdown();
        }
    }
}
