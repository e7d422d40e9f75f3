/*
 * Stand-in for the host configuration tool's API (not the real one): a message with a code, a
 * severity and parameters; its text is the bundle entry named by its code, filled with the
 * parameters.
 */
package dreisoft.tresos.lib2.api.log;

import java.text.MessageFormat;
import java.util.Date;

import dreisoft.tresos.lib2.util.ResourceHandler;

public abstract class APIOperationStatus {

    private final String code;
    private final int severity;
    private final Object[] parameters;
    private final boolean userStatus;
    private final Date timestamp;

    protected APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        this(code, severity, parameters, userStatus, new Date());
    }

    protected APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        this.code = code;
        this.severity = severity;
        this.parameters = parameters;
        this.userStatus = userStatus;
        this.timestamp = timestamp;
    }

    /** Key under which the bundle holding this status' texts is registered. */
    public abstract String getResourceBundleName();

    public String getCode() {
        return code;
    }

    public int getSeverity() {
        return severity;
    }

    public String getMessage() {
        return MessageFormat.format(ResourceHandler.getResourceBundle(getResourceBundleName()).getString(code), parameters);
    }

    @Override
    public String toString() {
        String level = severity == 4 ? "ERROR" : severity == 2 ? "WARNING" : severity == 1 ? "INFO" : "SEVERITY " + severity;
        return level + " " + code + ": " + getMessage();
    }
}
