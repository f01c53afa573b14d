/*
 * String constants naming a preferences store and its onboarding-completed and user-logged-in
 * keys.
 */
package com.ixvitro.ui;

public final class MainActivityKt {
    public static final String PREFS_NAME = "MyPrefs";
    public static final String ONBOARDING_COMPLETED_KEY = "onboarding_completed";
    public static final String USER_LOGGED_IN_KEY = "user_logged_in";
}
