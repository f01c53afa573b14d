/*
 * Declares the hook Hilt uses to inject dependencies into a MainActivity instance.
 */
package com.ixvitro.ui;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
