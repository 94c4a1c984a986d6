package app.imageloader;

import android.os.SystemClock;

import app.ui.compose.RefereeComposeUtils;

import ui.size.PixelDimension;

public final class LimitedFileDescriptorHardwareBitmapService implements HardwareBitmapService {

    public static x3.g_2 diskCache;
    public static final LimitedFileDescriptorHardwareBitmapService instance = new LimitedFileDescriptorHardwareBitmapService();

    @Override
    public boolean allowHardwareMainThread(f4.g_2 size) {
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
    public boolean allowHardwareWorkerThread() {
        boolean booleanValue;
        synchronized (FileDescriptorCounter.lock) {
            int i = FileDescriptorCounter.decodesSinceLastFileDescriptorCheck;
            FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = i + 1;
            boolean z = false;
            // The directory listing is refreshed at most every 30 calls or every 30 seconds
            if (i >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastFileDescriptorCheckTimestamp + 30000) {
                FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = 0;
                FileDescriptorCounter.lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis();
                String[] list = FileDescriptorCounter.fileDescriptorList.list();
                // A null listing counts as an empty directory, so the cache stays available; it is
                // only available below 800 entries.
                if (list == null) {
                    list = new String[0];
                }
                if (list.length < 800) {
                    z = true;
                }
                FileDescriptorCounter.hasAvailableFileDescriptors = z;
            }
            booleanValue = FileDescriptorCounter.hasAvailableFileDescriptors;
        }
        return booleanValue;
    }
}
