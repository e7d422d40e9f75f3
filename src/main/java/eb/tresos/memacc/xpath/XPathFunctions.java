package eb.tresos.memacc.xpath;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import dreisoft.tresos.datamodel2.api.model.xpath.CurrentContext;
import dreisoft.tresos.lib2.api.log.APIInvalidOperationException;

import java.util.List;

public class XPathFunctions extends AbstractXPathFunctions {
	
	/**
	 * Expects one DCtxt with many StartEndAddress multi instances as children and checks 
	 * if the subsequent LogicalStartAddresses are defined continuously
	 * 
	 * @param context
	 * @param arg
	 * @return retVal
	 */	
	public static Object verifyVirtualAddressSpace(CurrentContext context, Object arg) throws APIInvalidOperationException {
		
		boolean retVal = true;
		
		DCtxt node = toDCtxt(arg);
		
		List<DCtxt> subAreaDCtxtList = node.getChildren(".");		
		
		// No children means the check passes and returns true.
		if (subAreaDCtxtList.size() > 0) {
			// get first address
			int subAreaLogicalStart = (int)subAreaDCtxtList.get(0).var.getInt("LogicalStartAddress");
			int subAreaLength = (int)subAreaDCtxtList.get(0).var.getInt("AdresssSubAreaLength");
			
			int nextLogicalAdd = subAreaLogicalStart + subAreaLength;
			
			// remove first one from list
			subAreaDCtxtList.remove(0);
			
			for (DCtxt currentSubArea : subAreaDCtxtList) {
				subAreaLogicalStart = (int)currentSubArea.var.getInt("LogicalStartAddress");
				subAreaLength = (int)currentSubArea.var.getInt("AdresssSubAreaLength");
				// Each sub-area must start exactly where the previous one ends, in child order
				// without sorting; start 0x1000 with length 0x200 requires the next start to be
				// 0x1200.
				if (subAreaLogicalStart == nextLogicalAdd) {
					nextLogicalAdd = subAreaLogicalStart + subAreaLength;
				}else {
					retVal = false;					
					// Any gap or overlap makes the result false and ends the scan.
					break;
				}
			}
		}
		
		return retVal;
	}
}
