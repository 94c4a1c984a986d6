/*
 * Finds the ViewModelStoreOwner for the current composition. It reads LocalViewModelStoreOwner
 * and, when that yields null, takes the owner from the current view tree.
 */
package app.ui.util;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewModelStores {

    public static final e0.g0_2 LocalViewModelStoreOwner = new e0.g0_2(NullProvider.NULL_PROVIDER);

    public static ViewModelStoreOwner resolveStoreOwner(e0.o_2 composer) {
        // Each S call here is paired with an s(false) call below: the inner pair wraps the
        // fallback and the outer pair wraps the whole lookup.
        composer.S(-584162872);
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) composer.l(LocalViewModelStoreOwner);
        if (viewModelStoreOwner == null) {
            // No owner provided: fall back to the owner attached to the current view tree
            composer.S(1382572291);
            viewModelStoreOwner = ViewTreeViewModelStoreOwner.get((View) composer.l(m1.t0_2.f));
            composer.s(false);
        }
        composer.s(false);
        // The result can still be null if the view tree has no owner either.
        return viewModelStoreOwner;
    }
}
