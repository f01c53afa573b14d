/*
 * Bridges SharedPreferences change callbacks to one of two handlers, chosen by an integer fixed at
 * construction, and passes the stored s_2 value along with the preferences and key.
 */
package com.ixvitro.data.local.preferences;

import android.content.SharedPreferences;

import U4.s_2;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final s_2 scope;

    /**
     * Stores both values as given, so any int is accepted and every value other than 0 takes the
     * default branch.
     */
    public PreferenceChangeListener(s_2 scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // kind 0 feeds the auto-update interval flow, any other value the auto-update enabled flow
        switch (kind) {
            case 0:
                EncryptedPrefsManager$getAutoUpdateIntervalFlow$1.onPreferenceChanged(scope, preferences, key);
                return;
            default:
                EncryptedPrefsManager$isAutoUpdateEnabledFlow$1.onPreferenceChanged(scope, preferences, key);
                return;
        }
    }
}
