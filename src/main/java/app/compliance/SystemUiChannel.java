/*
 * Gives PlatformPlugin the flutter/platform channel, through which system UI changes reach Dart.
 */
package app.compliance;

import channel.MethodChannel;

public final class SystemUiChannel {
    public final MethodChannel channel = new MethodChannel("flutter/platform");
}
