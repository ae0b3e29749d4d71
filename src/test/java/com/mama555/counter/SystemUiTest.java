/*
 * A decor view visibility of 0 must reach Dart as SystemChrome.systemUIChange [true] and
 * FULLSCREEN as [false], in that order, on flutter/platform.
 */
package com.mama555.counter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SystemUiTest {
    @Test
    public void visibilityChangesReachDart() {
        View decorView = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Drops what activity setup logged, so only these two changes count.
        ShadowLog.clear();
        decorView.dispatchSystemUiVisibilityChanged(0);
        decorView.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SystemChrome.systemUIChange [true]", "SystemChrome.systemUIChange [false]"), Answer.sent("flutter/platform"));
    }
}
