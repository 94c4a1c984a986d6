/*
 * A LifecycleOwner whose lifecycle is AppLifecycleHolder.lifecycle, read again on each call.
 */
package image.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycleOwner implements LifecycleOwner {

    @Override
    public final Lifecycle getLifecycle() {
        return AppLifecycleHolder.lifecycle;
    }
}
