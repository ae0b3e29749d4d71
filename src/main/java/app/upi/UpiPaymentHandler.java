/*
 * Method call handler that, with type 0, opens a UPI payment link through a chooser and parks the
 * method result on MainActivity, and with any other type passes calls to
 * MainActivity.handleUpdateCall. The result is not answered here on a successful launch; it stays
 * in pendingUpiResult, and a second pay call while that is set is rejected with IN_PROGRESS.
 */
package app.upi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import bridge.MethodResult;

import channel.MethodCall;
import channel.MethodCallHandler;

import kotlin.collections.MapsKt;

import com.mama555.counter.MainActivity;

import kotlin.Pair;

import android.text.TextUtils;

public final class UpiPaymentHandler implements MethodCallHandler {
    public final int type;
    public final MainActivity activity;

    public UpiPaymentHandler(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodResult result) {
        switch (this.type) {
            case 0:
                if (methodCall.method.equals("pay")) {
                    String uri = (String) methodCall.argument("uri");
                    // A missing uri argument becomes empty and is then rejected with BAD_URI.
                    if (uri == null) {
                        uri = "";
                    }
                    if (TextUtils.isEmpty(uri)) {
                        result.error("BAD_URI", "UPI payment link is empty.", null);
                        return;
                    } else if (activity.pendingUpiResult != null) {
                        result.error("IN_PROGRESS", "A UPI payment is already open.", null);
                        return;
                    } else {
                        try {
                            // Stored before launching so a failed launch can clear it again; 9127
                            // is the request code passed to startActivityForResult.
                            activity.pendingUpiResult = result;
                            activity.startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), "Pay with UPI"), 9127);
                            return;
                        } catch (ActivityNotFoundException e) {
                            activity.pendingUpiResult = null;
                            result.success(MapsKt.mapOf(new Pair("status", "NO_APP"), new Pair("raw", "")));
                            return;
                        } catch (Exception e) {
                            activity.pendingUpiResult = null;
                            // Other launch failures also succeed, with status UNKNOWN and the
                            // exception message, or an empty string when it has none.
                            result.success(MapsKt.mapOf(new Pair("status", "UNKNOWN"), new Pair("raw", e.getMessage() != null ? e.getMessage() : "")));
                            return;
                        }
                    }
                } else {
                    result.notImplemented();
                    return;
                }
            default:
                MainActivity.handleUpdateCall(activity, methodCall, result);
                return;
        }
    }
}
