/*
 * Stand-in for the host configuration tool's API (not the real one): the node an XPath function
 * is evaluated at.
 */
package dreisoft.tresos.datamodel2.api.model.xpath;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public class CurrentContext {

    private final DCtxt dctxt;

    public CurrentContext(DCtxt dctxt) {
        this.dctxt = dctxt;
    }
}
