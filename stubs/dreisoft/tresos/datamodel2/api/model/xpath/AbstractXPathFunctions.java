/*
 * Stand-in for the host configuration tool's API (not the real one): base of the XPath functions
 * that the host calls from its configuration checks.
 */
package dreisoft.tresos.datamodel2.api.model.xpath;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIInvalidOperationException;

public abstract class AbstractXPathFunctions {

    /** The node handed to an XPath function as its argument. */
    public static DCtxt toDCtxt(Object arg) throws APIInvalidOperationException {
        if (arg instanceof DCtxt) {
            return (DCtxt) arg;
        }
        throw new APIInvalidOperationException("Not a configuration node: " + arg);
    }
}
