/*
 * Connects Dart to Android: onCreate registers UpiPaymentHandler on the upi and update channels
 * and attaches PlatformPlugin to the flutter/platform channel. A payment's answer waits in
 * pendingUpiResult until onActivityResult parses the UPI app's response and answers Dart once.
 * handleUpdateCall runs downloads on their own thread, and installUpdate opens a downloaded APK in
 * the installer.
 */
package com.mama555.counter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.compliance.SystemUiChannel;
import app.upi.FileDownloadTask;
import app.upi.UpiPaymentHandler;

import bridge.MethodResult;

import channel.MethodCall;
import channel.MethodChannel;

import io.flutter.plugin.platform.PlatformPlugin;

import java.io.File;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public class MainActivity extends Activity {
    public MethodChannel appUpdateChannel;
    /**
     * Null when no payment waits; it is cleared before answering, so a second delivery of the same
     * result does nothing.
     */
    public MethodResult pendingUpiResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MethodChannel("com.mama555.counter/upi").setMethodCallHandler(new UpiPaymentHandler(this, 0));
        appUpdateChannel = new MethodChannel("com.mama555.counter/update");
        appUpdateChannel.setMethodCallHandler(new UpiPaymentHandler(this, 1));
        new PlatformPlugin(this, new SystemUiChannel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MethodResult result = pendingUpiResult;
        // Other request codes, or a payment already answered, leave the result alone.
        if (requestCode != 9127 || result == null) {
            return;
        }
        pendingUpiResult = null;
        String raw = data == null ? null : data.getStringExtra("response");
        String status = "CANCELLED";
        // No response (null data or no extra) stays CANCELLED; otherwise "txnId=1&Status=success"
        // splits into two fields, the status key matches case-insensitively and gives SUCCESS, a
        // response without one stays UNKNOWN, and the last status field wins.
        if (!TextUtils.isEmpty(raw)) {
            status = "UNKNOWN";
            for (String field : raw.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("status")) {
                    // Locale.ROOT keeps upper-casing the same whatever the device locale.
                    status = pair[1].trim().toUpperCase(Locale.ROOT);
                }
            }
        }
        result.success(MapsKt.mapOf(new Pair("status", status), new Pair("raw", raw == null ? "" : raw)));
    }

    public void installUpdate(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static void handleUpdateCall(MainActivity activity, MethodCall call, MethodResult result) {
        if (!call.method.equals("downloadUpdate")) {
            result.notImplemented();
            return;
        }
        // Missing arguments come through as null; the task answers result itself from its own
        // thread, so this call returns at once.
        FileDownloadTask task = new FileDownloadTask((String) call.argument("url"), activity, (String) call.argument("fileName"), result);
        new Thread(task::invoke).start();
    }
}
