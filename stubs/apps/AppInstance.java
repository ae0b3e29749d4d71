// Stand-in for Firebase's named app instances.
package apps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppInstance {
    private static final Map<String, AppInstance> INSTANCES = new ConcurrentHashMap<>();
    public final String name;

    public AppInstance(String name) {
        this.name = name;
        // A duplicate name replaces the old instance; Firebase's initializeApp throws
        // IllegalStateException instead.
        INSTANCES.put(name, this);
    }

    public static AppInstance getInstance(String name) {
        AppInstance app = INSTANCES.get(name);
        if (app == null) {
            throw new IllegalStateException("AppInstance " + name + " doesn't exist.");
        }
        return app;
    }

    public void delete() {
        INSTANCES.remove(name, this);
    }
}
