/*
 * Drives "pay" on the UPI channel of a real MainActivity: a chooser is started for result with
 * request code 9127 around a VIEW intent of the link, a second pay while one is open is refused,
 * and the result is answered once. Also covers no response, no status, an empty or null link, an
 * unknown method and no app to pay with.
 */
package com.mama555.counter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private static final String URI = "upi://pay?pa=shop@upi&am=10.00";
    /**
     * Built per test, which registers the activity's handlers again in place of the previous
     * test's.
     */
    private final ShadowActivity activity = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());

    private static List<String> pay(String uri) {
        return Answer.call("com.mama555.counter/upi", "pay", Collections.singletonMap("uri", uri)).answers;
    }

    private List<String> answered(Intent response) {
        List<String> answers = pay(URI);
        // Delivers the response to the started chooser, which answers synchronously, so the
        // returned list is already filled.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, response);
        return answers;
    }

    @Test
    public void payOpensAChooserAndAnswersOnceWithTheUpiAppsStatus() {
        List<String> answers = pay(URI);
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(9127, started.requestCode);
        Intent view = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_VIEW + " " + URI, view.getAction() + " " + view.getDataString());
        assertEquals(List.of("error IN_PROGRESS A UPI payment is already open."), pay(URI));
        Intent response = new Intent().putExtra("response", "txnId=1&Status=success");
        activity.receiveResult(started.intent, Activity.RESULT_OK, response);
        // Delivered twice, yet answered once, because the pending result was cleared.
        activity.receiveResult(started.intent, Activity.RESULT_OK, response);
        assertEquals(List.of("success {status=SUCCESS, raw=txnId=1&Status=success}"), answers);
    }

    @Test
    public void payAnswersItsErrorsAndUnclearResults() {
        // Each answered call ends its own payment, so the next pay is not refused as IN_PROGRESS.
        assertEquals(List.of("success {status=CANCELLED, raw=}"), answered(null));
        assertEquals(List.of("success {status=UNKNOWN, raw=txnId=1}"), answered(new Intent().putExtra("response", "txnId=1")));
        assertEquals(List.of("error BAD_URI UPI payment link is empty."), pay(""));
        assertEquals(List.of("error BAD_URI UPI payment link is empty."), pay(null));
        assertEquals(List.of("notImplemented"), Answer.call("com.mama555.counter/upi", "refund", null).answers);
        // Starts now need a resolving activity; with no UPI app, pay answers NO_APP, and the
        // second call shows that a failed start leaves no payment open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(List.of("success {status=NO_APP, raw=}"), pay(URI));
        assertEquals(List.of("success {status=NO_APP, raw=}"), pay(URI));
    }
}
