/*
 * Builds every requested ViewModel by handing its Java class to ViewModels.newInstance; the
 * creation extras are not used.
 */
package app.resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.ViewModels
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModels.newInstance(modelClass.java)
    }
}
