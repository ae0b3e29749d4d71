/*
 * call finds the handler an activity registered in MethodChannel.handlers and runs it on the
 * calling thread. sent reads back what was logged under a channel's name, which is how
 * invokeMethod records outgoing calls. await lets work posted to the main thread run. Handlers
 * exist only after MainActivity.onCreate.
 */
package com.mama555.counter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bridge.MethodResult;

import channel.MethodCall;
import channel.MethodChannel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** Plays Dart's part: calls a channel's handler by the channel's name and keeps every answer. */
public class Answer implements MethodResult {
    /**
     * Thread-safe list: answers can arrive from a download thread while await polls on the test
     * thread.
     */
    public final List<String> answers = new CopyOnWriteArrayList<>();

    public static Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        // An unregistered channel gives a null handler and a NullPointerException here.
        MethodChannel.handlers.get(channel).onMethodCall(new MethodCall(method, arguments), answer);
        return answer;
    }

    /** What the app sent to Dart on a channel. */
    public static List<String> sent(String channel) {
        return ShadowLog.getLogsForTag(channel).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Runs the main thread's tasks until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Returns quietly on timeout, leaving the caller's assertions to fail; each pass idles the
        // main looper, then sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void success(Object result) {
        answers.add("success " + result);
    }

    @Override
    public void error(String code, String message, Object details) {
        // The details object is left out.
        answers.add("error " + code + " " + message);
    }

    @Override
    public void notImplemented() {
        answers.add("notImplemented");
    }
}
