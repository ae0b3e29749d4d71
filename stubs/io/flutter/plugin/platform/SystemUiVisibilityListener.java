// Stand-in for the Flutter engine's system UI visibility listener of the platform plugin.
package io.flutter.plugin.platform;

import android.view.View;

import app.upi.UiUpdateTask;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final PlatformPlugin platformPlugin;
    public final View view;

    public SystemUiVisibilityListener(PlatformPlugin platformPlugin, View view) {
        this.platformPlugin = platformPlugin;
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        view.post(new UiUpdateTask(this, visibility, 1));
    }
}
