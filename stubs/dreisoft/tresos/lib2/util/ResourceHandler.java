/*
 * Stand-in for the host configuration tool's API (not the real one): resource bundles registered
 * under a key.
 */
package dreisoft.tresos.lib2.util;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceHandler {

    private static final Map<String, ResourceBundle> BUNDLES = new ConcurrentHashMap<>();

    private ResourceHandler() {
    }

    public static void registerResourceBundle(String key, String baseName, ClassLoader classLoader) {
        BUNDLES.put(key, ResourceBundle.getBundle(baseName, Locale.ROOT, classLoader));
    }

    public static ResourceBundle getResourceBundle(String key) {
        ResourceBundle bundle = BUNDLES.get(key);
        if (bundle == null) {
            throw new IllegalStateException("No resource bundle registered under " + key);
        }
        return bundle;
    }
}
