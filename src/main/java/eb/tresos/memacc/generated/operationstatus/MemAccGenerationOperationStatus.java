/*
 * Defines the status messages the memory-access generator reports, each with a code string, a
 * severity and message parameters. The static block first registers a resource bundle under the
 * name that getResourceBundleName returns, then registers each code with the registry, so all
 * CODE_ constants are set once the class loads and before any factory method runs. Code that
 * reports a problem calls one of the upper-case static methods, which wraps its arguments in the
 * parameter array. The nested factory builds the same type from a code alone and looks its
 * severity up in the registry.
 */
package eb.tresos.memacc.generated.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.IOperationStatusFactory;
import dreisoft.tresos.lib2.util.ResourceHandler;
import dreisoft.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class MemAccGenerationOperationStatus extends APIOperationStatus {
    /**
     * Same prefix as the ids passed to each registration below, MemAcc_1 to MemAcc_5.
     */
    public static final String CODEPREFIX = "MemAcc";

    // errors
    public static final String CODE_CONFIG_DOES_NOT_EXIST;

    public static final String CODE_FAILED_TO_OPEN_OUTFILE_FILE;

    public static final String CODE_DEBUG_INFO;
    public static final String CODE_CONFIGURED_ADDRESSES_ARE_NOT_CONTIGUOUS;
    public static final String CODE_INVOCATION_TYPE_NOT_CONSISTENT;

    static {
        // The bundle is registered under the same name getResourceBundleName returns, so renaming
        // one means renaming the other.
        ResourceHandler.registerResourceBundle("MemAccGenerationOperationStatus", "eb.tresos.memacc.generated.resources.MemAccOperationStatus",
                MemAccGenerationOperationStatus.class.getClassLoader());

        // Each register call takes the class, a key, an id and a severity, and returns the string
        // the constant holds. The severities given here must equal the ones the static methods
        // pass, e.g. 4 for CONFIG_DOES_NOT_EXIST and 2 for DEBUG_INFO, because the nested factory
        // reads them back from the registry.
        CODE_CONFIG_DOES_NOT_EXIST = OperationStatusRegistry.register(MemAccGenerationOperationStatus.class, "CONFIG_DOES_NOT_EXIST", "MemAcc_1",
                4);

        CODE_FAILED_TO_OPEN_OUTFILE_FILE = OperationStatusRegistry.register(MemAccGenerationOperationStatus.class, "FAILED_TO_OPEN_OUTFILE_FILE",
                "MemAcc_2", 4);

        CODE_DEBUG_INFO = OperationStatusRegistry.register(MemAccGenerationOperationStatus.class, "DEBUG_INFO", "MemAcc_3",
                2);

        CODE_CONFIGURED_ADDRESSES_ARE_NOT_CONTIGUOUS = OperationStatusRegistry.register(MemAccGenerationOperationStatus.class,
                "CONFIGURED_ADDRESSES_ARE_NOT_CONTIGUOUS", "MemAcc_4", 4);

        CODE_INVOCATION_TYPE_NOT_CONSISTENT = OperationStatusRegistry.register(MemAccGenerationOperationStatus.class, "INVOCATION_TYPE_NOT_CONSISTENT",
                "MemAcc_5", 4);
    }

    /**
     * Builds statuses from a code alone: the severity comes from the registry for this class, and
     * userStatus is false, as in the static methods.
     */
    public static class MemAccGenerationOperationStatusFactory implements IOperationStatusFactory<MemAccGenerationOperationStatus> {
        @Override
        public MemAccGenerationOperationStatus newStatus(String code, Object[] params) {
            return new MemAccGenerationOperationStatus(code, OperationStatusRegistry.getSeverity(MemAccGenerationOperationStatus.class, code), params, false);
        }

        @Override
        public MemAccGenerationOperationStatus newStatus(String code, Object[] params, Date timestamp) {
            return new MemAccGenerationOperationStatus(code, OperationStatusRegistry.getSeverity(MemAccGenerationOperationStatus.class, code), params,
                    false, timestamp);
        }

        @Override
        public Class<MemAccGenerationOperationStatus> getOperationStatusClass() {
            return MemAccGenerationOperationStatus.class;
        }

    }

    /**
     * Protected, so outside code goes through the static methods or the factory; only the
     * timestamped constructor is public.
     */
    protected MemAccGenerationOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    public MemAccGenerationOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        super(code, severity, parameters, userStatus, timestamp);
    }

    @Override
    public String getResourceBundleName() {
        return "MemAccGenerationOperationStatus";
    }

    public static final MemAccGenerationOperationStatus CONFIG_DOES_NOT_EXIST(String configuration) {
        return new MemAccGenerationOperationStatus(CODE_CONFIG_DOES_NOT_EXIST, 4, new Object[] { configuration }, false);
    }

    public static final MemAccGenerationOperationStatus FAILED_TO_OPEN_OUTFILE_FILE(String message) {
        return new MemAccGenerationOperationStatus(CODE_FAILED_TO_OPEN_OUTFILE_FILE, 4, new Object[] { message }, false);
    }

    public static final MemAccGenerationOperationStatus DEBUG_INFO(String info) {
        return new MemAccGenerationOperationStatus(CODE_DEBUG_INFO, 2, new Object[] { info }, false);
    }

    /**
     * Arguments keep their order in the parameter array, so they must stay in the order the
     * message for this code expects.
     */
    public static final MemAccGenerationOperationStatus CONFIGURED_ADDRESSES_ARE_NOT_CONTIGUOUS(String addressAreaName, String subAreaName) {
        return new MemAccGenerationOperationStatus(CODE_CONFIGURED_ADDRESSES_ARE_NOT_CONTIGUOUS, 4,
                new Object[] { addressAreaName, subAreaName }, false);
    }

    public static final MemAccGenerationOperationStatus INVOCATION_TYPE_NOT_CONSISTENT(String memAccMemInvocation, String addressAreaName,
            String subAreaName, String memAccMemNamePrefix) {
        return new MemAccGenerationOperationStatus(CODE_INVOCATION_TYPE_NOT_CONSISTENT, 4,
                new Object[] { memAccMemInvocation, addressAreaName, subAreaName, memAccMemNamePrefix }, false);
    }

}
