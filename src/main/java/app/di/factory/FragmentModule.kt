/*
 * Exposes one fragment as itself, as its Context and as the owner of a Navigator.
 */
package app.di.factory

import android.content.Context
import androidx.fragment.app.Fragment
import app.navigation.Navigator
import dagger.Module
import dagger.Provides

/**
 * The fragment a fragment-scoped component is built for.
 */
@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    internal fun fragment(): Fragment = fragment

    /**
     * requireContext throws IllegalStateException if the fragment is not attached when the Context
     * is requested.
     */
    @Provides
    internal fun provideContext(): Context = fragment.requireContext()

    @Provides
    internal fun provideNavigator(fragment: Fragment): Navigator = Navigator(fragment)
}
