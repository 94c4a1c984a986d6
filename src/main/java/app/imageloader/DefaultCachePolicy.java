package app.imageloader;

import android.os.SystemClock;

import app.ui.compose.RefereeComposeUtils;

import ui.size.PixelDimension;

public final class DefaultCachePolicy implements CachePolicy {

    public static x3.g_2 diskCache;
    public static final DefaultCachePolicy instance = new DefaultCachePolicy();

    @Override
    public boolean isAllowed(f4.g_2 size) {
        RefereeComposeUtils referee = size.a;
        int i = Integer.MAX_VALUE;
        int i2 = referee instanceof PixelDimension ? ((PixelDimension) referee).pixels : Integer.MAX_VALUE;
        RefereeComposeUtils referee2 = size.b;
        if (referee2 instanceof PixelDimension) {
            i = ((PixelDimension) referee2).pixels;
        }
        return i2 > 100 && i > 100;
    }

    @Override
    public boolean isAvailable() {
        boolean booleanValue;
        synchronized (FileCounter.lock) {
            int i = FileCounter.checkCount;
            FileCounter.checkCount = i + 1;
            boolean z = false;
            // The directory listing is refreshed at most every 30 calls or every 30 seconds
            if (i >= 30 || SystemClock.uptimeMillis() > FileCounter.lastCheckTime + 30000) {
                FileCounter.checkCount = 0;
                FileCounter.lastCheckTime = SystemClock.uptimeMillis();
                String[] list = FileCounter.directory.list();
                // A null listing counts as an empty directory, so the cache stays available; it is
                // only available below 800 entries.
                if (list == null) {
                    list = new String[0];
                }
                if (list.length < 800) {
                    z = true;
                }
                FileCounter.available = z;
            }
            booleanValue = FileCounter.available;
        }
        return booleanValue;
    }
}
