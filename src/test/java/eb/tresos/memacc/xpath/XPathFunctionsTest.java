/*
 * Checks verifyVirtualAddressSpace on three child nodes of xpath.xml: Contiguous and Empty give
 * true, and Gap gives false.
 */
package eb.tresos.memacc.xpath;

import static org.junit.Assert.assertEquals;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.xpath.CurrentContext;

import java.io.File;

import org.junit.Test;

public class XPathFunctionsTest {

    @Test
    public void addressSpaceIsVerifiedInChildOrder() throws Exception {
        DCtxt model = DCtxt.load(new File("src/test/resources/xpath.xml"));
        for (String[] node : new String[][] { { "Contiguous", "true" }, { "Gap", "false" }, { "Empty", "true" } }) {
            DCtxt list = model.get(node[0]);
            // The node name is the failure message, so a failing case names its node.
            assertEquals(node[0], Boolean.valueOf(node[1]), XPathFunctions.verifyVirtualAddressSpace(new CurrentContext(), list));
        }
    }
}
