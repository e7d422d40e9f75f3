/*
 * Stand-in for the host configuration tool's API (not the real one): the severity registered for
 * each status code of a status class.
 */
package dreisoft.tresos.lib2.util.eclipse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OperationStatusRegistry {

    private static final Map<String, Integer> SEVERITIES = new ConcurrentHashMap<>();

    private OperationStatusRegistry() {
    }

    /** Records the severity of the code and returns the code. */
    public static String register(Class<?> statusClass, String name, String code, int severity) {
        SEVERITIES.put(statusClass.getName() + "#" + code, severity);
        return code;
    }

    public static int getSeverity(Class<?> statusClass, String code) {
        Integer severity = SEVERITIES.get(statusClass.getName() + "#" + code);
        if (severity == null) {
            throw new IllegalArgumentException("Code " + code + " is not registered for " + statusClass.getName());
        }
        return severity;
    }
}
