package app.upi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import bridge.MethodResult;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodChannelResult;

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
    public final void onMethodCall(MethodCall methodCall, MethodChannelResult result) {
        String rawMessage;
        int handlerType = this.type;
        MainActivity mainActivity = this.activity;
        switch (handlerType) {
            case 0:
                if (methodCall.method.equals("pay")) {
                    String uriArgument = (String) methodCall.argument("uri");
                    if (uriArgument == null) {
                        uriArgument = "";
                    }
                    String uri = uriArgument;
                    if (TextUtils.isEmpty(uri)) {
                        ((MethodResult) result).error("BAD_URI", "UPI payment link is empty.", null);
                        return;
                    } else if (mainActivity.pendingUpiResult != null) {
                        ((MethodResult) result).error("IN_PROGRESS", "A UPI payment is already open.", null);
                        return;
                    } else {
                        try {
                            mainActivity.pendingUpiResult = (MethodResult) result;
                            mainActivity.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(uri)), "Pay with UPI"), 9127);
                            return;
                        } catch (ActivityNotFoundException unused) {
                            mainActivity.pendingUpiResult = null;
                            ((MethodResult) result).success(MapsKt.mapOf(new Pair("status", "NO_APP"), new Pair("raw", "")));
                            return;
                        } catch (Exception e) {
                            mainActivity.pendingUpiResult = null;
                            Pair[] pairs = new Pair[2];
                            pairs[0] = new Pair("status", "UNKNOWN");
                            if (e.getMessage() != null) {
                                rawMessage = e.getMessage();
                            } else {
                                rawMessage = "";
                            }
                            pairs[1] = new Pair("raw", rawMessage);
                            ((MethodResult) result).success(MapsKt.mapOf(pairs));
                            return;
                        }
                    }
                } else {
                    ((MethodResult) result).notImplemented();
                    return;
                }
            default:
                MainActivity.handleUpdateCall(mainActivity, methodCall, (MethodResult) result);
                return;
        }
    }
}
