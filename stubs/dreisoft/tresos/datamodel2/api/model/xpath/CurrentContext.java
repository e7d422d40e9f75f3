/*
 * Stand-in for the host configuration tool's API (not the real one): the context an XPath
 * function is evaluated in; the plug-in reads nothing from it.
 */
package dreisoft.tresos.datamodel2.api.model.xpath;

public class CurrentContext {
}
