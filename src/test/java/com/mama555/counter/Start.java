/*
 * The system properties uri and response replace the defaults, so the same run can try other links
 * and UPI replies. Nothing is asserted; Dart's answer is only printed. With the default reply, the
 * status is SUCCESS.
 */
package com.mama555.counter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Starts MainActivity under Robolectric, pays once through the payment channel and prints Dart's answer. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Started " + activity.getComponentName().flattenToShortString());
        // A uri passed as an empty property is used as it is.
        String uri = System.getProperty("uri", "upi://pay?pa=shop@upi&pn=Shop&am=10.00&cu=INR");
        Answer dart = Answer.call("com.mama555.counter/upi", "pay", Collections.singletonMap("uri", uri));
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the chooser start queued; its Intent is all receiveResult needs to match the
        // request.
        Intent chooser = shadow.peekNextStartedActivityForResult().intent;
        String response = System.getProperty("response", "txnId=T1&responseCode=00&Status=SUCCESS&txnRef=R1");
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", response));
        System.out.println("Dart gets " + dart.answers);
    }
}
