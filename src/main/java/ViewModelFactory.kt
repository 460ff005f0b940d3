/*
 * Wraps a lambda in a ViewModelProvider.Factory whose create ignores the requested class and
 * returns a fresh f() result, cast to T.
 */
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <VM : ViewModel> viewModelFactory(f: () -> VM) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T = f() as T
}
