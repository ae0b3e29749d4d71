package app.upi;

import app.compliance.SystemUiChannel;

import channel.MethodChannel;

import com.mama555.counter.MainActivity;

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
                    methodChannel.invokeMethod("downloadProgress", Integer.valueOf(Math.min(this.value, 100)), null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateChannel");
                    throw null;
                }
            default:
                io.flutter.plugin.platform.d_2 platformPlugin = (io.flutter.plugin.platform.d_2) this.target;
                // Bit 4 is the fullscreen flag of the system UI visibility.
                int fullscreenFlag = this.value & 4;
                SystemUiChannel systemUiChannel = platformPlugin.b.b;
                if (fullscreenFlag == 0) {
                    ((MethodChannel) systemUiChannel.channel).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.TRUE}), null);
                } else {
                    ((MethodChannel) systemUiChannel.channel).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.FALSE}), null);
                }
                return;
        }
    }
}
