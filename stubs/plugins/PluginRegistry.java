// Stand-in for the Flutter Firebase core plugin's registry of plugins.
package plugins;

import java.util.HashMap;

public final class PluginRegistry {
    public static final HashMap registeredPlugins = new HashMap();
}
