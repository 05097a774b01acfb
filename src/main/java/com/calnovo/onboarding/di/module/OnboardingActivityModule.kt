/*
 * Supplies the onboarding screen's navigator, interactor and mapper from one activity. Each
 * provider builds a new instance on every call. The interactor's user repository is made from the
 * activity here rather than taken from a parent component.
 */
package com.calnovo.onboarding.di.module

import androidx.appcompat.app.AppCompatActivity
import app.data.repository.ConfigurationRepository
import app.navigation.Navigator
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import com.calnovo.onboarding.domain.interactor.OnboardingInteractor
import com.calnovo.onboarding.presentation.model.mapper.OnboardingMapper
import dagger.Module
import dagger.Provides

@Module
class OnboardingActivityModule(private val activity: AppCompatActivity) {

    @Provides
    fun provideNavigator(): Navigator = Navigator(activity)

    @Provides
    fun provideOnboardingInteractor(configurationRepository: ConfigurationRepository): OnboardingInteractor =
        OnboardingInteractor(configurationRepository, UserManagerRepository(activity))

    @Provides
    fun provideOnboardingMapper(resourcesRepository: ResourcesRepository): OnboardingMapper =
        OnboardingMapper(resourcesRepository)
}
