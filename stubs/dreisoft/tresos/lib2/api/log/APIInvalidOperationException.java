/*
 * Stand-in for the host configuration tool's API (not the real one): an API call made on
 * arguments it cannot work with.
 */
package dreisoft.tresos.lib2.api.log;

public class APIInvalidOperationException extends Exception {

    private static final long serialVersionUID = 1L;

    public APIInvalidOperationException(String message) {
        super(message);
    }
}
