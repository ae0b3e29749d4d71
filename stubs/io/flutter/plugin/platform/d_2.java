// Stand-in for the Flutter engine's system UI visibility listener of the platform plugin.
package io.flutter.plugin.platform;

import android.view.View;

import app.upi.UiUpdateTask;

public final class d_2 implements View.OnSystemUiVisibilityChangeListener {
    public final PlatformPlugin b;
    public final View view;

    public d_2(PlatformPlugin platformPlugin, View view) {
        this.b = platformPlugin;
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        view.post(new UiUpdateTask(this, visibility, 1));
    }
}
