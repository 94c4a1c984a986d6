/*
 * A shared singleton that decides whether hardware bitmaps may be used. On the main thread the
 * answer depends only on the requested size. On worker threads it depends on how many entries
 * fileDescriptorList held at the last refresh, cached in FileDescriptorCounter under its lock.
 */
package app.imageloader;

import android.os.SystemClock;

import app.ui.compose.RefereeComposeUtils;

import ui.size.PixelDimension;

public final class LimitedFileDescriptorHardwareBitmapService implements HardwareBitmapService {

    public static x3.g_2 diskCache;
    public static final LimitedFileDescriptorHardwareBitmapService instance = new LimitedFileDescriptorHardwareBitmapService();

    @Override
    public boolean allowHardwareMainThread(f4.g_2 size) {
        RefereeComposeUtils width = size.a;
        // A side that is not a PixelDimension counts as Integer.MAX_VALUE, so on its own it never
        // blocks hardware use.
        int heightPx = Integer.MAX_VALUE;
        int widthPx = width instanceof PixelDimension ? ((PixelDimension) width).pixels : Integer.MAX_VALUE;
        RefereeComposeUtils height = size.b;
        if (height instanceof PixelDimension) {
            heightPx = ((PixelDimension) height).pixels;
        }
        // Both sides must exceed 100 pixels, e.g. 101x4000 allows it and 100x4000 does not.
        return widthPx > 100 && heightPx > 100;
    }

    @Override
    public boolean allowHardwareWorkerThread() {
        boolean booleanValue;
        synchronized (FileDescriptorCounter.lock) {
            // decodes is the count before this call, so the 31st call after a refresh reads 30 and
            // refreshes again.
            int decodes = FileDescriptorCounter.decodesSinceLastFileDescriptorCheck;
            FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = decodes + 1;
            boolean available = false;
            // The directory listing is refreshed at most every 30 calls or every 30 seconds
            if (decodes >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastFileDescriptorCheckTimestamp + 30000) {
                FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = 0;
                FileDescriptorCounter.lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis();
                String[] list = FileDescriptorCounter.fileDescriptorList.list();
                if (list == null) {
                    list = new String[0];
                }
                // A null listing counts as empty and so as available. A listing of 800 or more
                // entries marks descriptors unavailable until the next refresh.
                if (list.length < 800) {
                    available = true;
                }
                FileDescriptorCounter.hasAvailableFileDescriptors = available;
            }
            booleanValue = FileDescriptorCounter.hasAvailableFileDescriptors;
        }
        return booleanValue;
    }
}
