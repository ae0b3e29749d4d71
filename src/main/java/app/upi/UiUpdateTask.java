/*
 * Runnable with a type code that either forwards download progress from MainActivity to Flutter
 * over its update channel (type 0) or reports system UI visibility changes to the platform channel
 * (any other type).
 */
package app.upi;

import android.view.View;

import app.compliance.SystemUiChannel;

import channel.MethodChannel;

import com.mama555.counter.MainActivity;

import io.flutter.plugin.platform.SystemUiVisibilityListener;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class UiUpdateTask implements Runnable {
    public final int type;
    public final Object target;
    public final int value;

    public UiUpdateTask(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                MethodChannel methodChannel = mainActivity.appUpdateChannel;
                if (methodChannel != null) {
                    // Values above 100 are clamped to 100 before sending; no reply callback is
                    // used.
                    methodChannel.invokeMethod("downloadProgress", Integer.valueOf(Math.min(this.value, 100)), null);
                    return;
                } else {
                    // An unset appUpdateChannel raises the Kotlin uninitialized-property
                    // exception, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateChannel");
                    throw null;
                }
            default:
                SystemUiVisibilityListener listener = (SystemUiVisibilityListener) this.target;
                // Only the fullscreen bit matters: when it is clear the system bars count as
                // visible and true is sent, otherwise false; a value of 0 sends true.
                int fullscreenFlag = this.value & View.SYSTEM_UI_FLAG_FULLSCREEN;
                SystemUiChannel systemUiChannel = listener.platformPlugin.platformChannel;
                if (fullscreenFlag == 0) {
                    systemUiChannel.channel.invokeMethod("SystemChrome.systemUIChange", Arrays.asList(Boolean.TRUE), null);
                } else {
                    systemUiChannel.channel.invokeMethod("SystemChrome.systemUIChange", Arrays.asList(Boolean.FALSE), null);
                }
                return;
        }
    }
}
