/*
 * Holds the single onboarding action, which stores the first-launch-completed flag through
 * UserRepository in viewModelScope.
 */
package com.ixvitro.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.domain.repository.UserRepository
import kotlinx.coroutines.launch

class OnboardingViewModel(private val userRepository: UserRepository) : ViewModel() {
    // Later launches skip the introduction.
    fun completeOnboarding() {
        viewModelScope.launch { userRepository.setFirstLaunchCompleted() }
    }
}
