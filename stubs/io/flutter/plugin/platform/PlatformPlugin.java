// Stand-in for the Flutter engine's platform plugin: it listens to the system UI visibility of the
// activity's decor view and reports it on the platform channel.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.View;

import app.compliance.SystemUiChannel;

public class PlatformPlugin {
    public final SystemUiChannel platformChannel;

    public PlatformPlugin(Activity activity, SystemUiChannel systemUiChannel) {
        this.platformChannel = systemUiChannel;
        View decorView = activity.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, decorView));
    }
}
