/*
 * Turns one MemAcc address area configuration node into C source fragments for that area. The
 * constructor reads the area's ID, priority, buffer alignment and optional job-end notification.
 * It then builds a MemAccAddressSubArea for each subarea child, passing on the shared device list
 * and MemAccConfig, which the subareas extend and update. The string getters emit the compare
 * buffer, the subarea array, the area initializer and the ID macro. The initializer takes the
 * addresses of both arrays, so their text must come before it in the generated C file.
 */
package eb.tresos.memacc.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.memacc.generated.operationstatus.MemAccGenerationOperationStatus;

import java.util.ArrayList;
import java.util.List;

public class MemAccAddressArea
{
    private int                        addressAreaId;
    private int                        addressAreaLength;
    private int                        addressAreaJobPrio;
    private int                        addressAreaLogicalStart;
    private int                        bufferAlignmentVal;
    /**
     * Holds a C expression: NULL_PTR when no notification name is configured, otherwise the
     * configured name as an address-of expression.
     */
    private String                     addressAreaCallBack    = "NULL_PTR";
    private String                     addressAreaSymbolicName;
    private List<MemAccAddressSubArea> subAreasList;
    private List<MemAccMemDevice>      memDrvList;
    private MemAccConfig               memAccConfig;

    public MemAccAddressArea(DCtxt addressArea, List<MemAccMemDevice> memDrvList, MemAccConfig memAccConfig)
    {
        addressAreaSymbolicName = addressArea.getName();

        addressAreaId = (int) addressArea.var.getInt("MemAccAddressAreaId");
        addressAreaJobPrio = (int) addressArea.var.getInt("MemAccAddressAreaPriority");
        bufferAlignmentVal = (int) addressArea.var.getInt("MemAccBufferAlignmentValue");
        if (addressArea.var.isExisting("MemAccJobEndNotificationName"))
        {
            addressAreaCallBack = addressArea.var.getValue("MemAccJobEndNotificationName");
            // The & is added only when missing, so "MyNotif" becomes "&MyNotif" while "&MyNotif"
            // is kept unchanged.
            if (!addressAreaCallBack.startsWith("&"))
            {
                addressAreaCallBack = "&" + addressAreaCallBack;
            }
        }

        this.memDrvList = memDrvList;
        this.memAccConfig = memAccConfig;

        subAreasList = new ArrayList<MemAccAddressSubArea>();
        extractSubAreasInfo(addressArea);

    }

    /**
     * Walks the subarea children in configuration order, tracking where the next logical address
     * should begin. Example: A starts at 0x1000 with length 0x400, so 0x1400 is expected next; if
     * B starts at 0x1800, a not-contiguous message is added, and the expectation resyncs to 0x1800
     * plus B's length.
     */
    private void extractSubAreasInfo(DCtxt addressArea)
    {
        int nextLogicalAdd = 0;
        int currSubAreaLogicalStart = 0;
        int currSubAreaLength = 0;

        List<DCtxt> subAreaDCtxtList;
        MemAccAddressSubArea subArea;

        subAreaDCtxtList = addressArea.getChildren("MemAccSubAddressAreaConfiguration");

        // The area length is the sum of the subarea lengths, not the span from first to last
        // address, so gaps add nothing.
        addressAreaLength = 0;

        for (DCtxt currentSubArea : subAreaDCtxtList)
        {
            subArea = new MemAccAddressSubArea(currentSubArea, memDrvList, memAccConfig, addressAreaSymbolicName);
            currSubAreaLength = subArea.getSubAreaLength();

            addressAreaLength += currSubAreaLength;

            currSubAreaLogicalStart = subArea.getSubAreaLogicalStart();
            // The first subarea seeds the expected address with its own start, so it never
            // triggers the contiguity message.
            if (subAreasList.isEmpty())
            {
                nextLogicalAdd = currSubAreaLogicalStart;
            }
            // check if subarea addresses are contiguous
            if (currSubAreaLogicalStart != nextLogicalAdd)
            {
                memAccConfig.addGenMessage(MemAccGenerationOperationStatus.CONFIGURED_ADDRESSES_ARE_NOT_CONTIGUOUS(
                        addressAreaSymbolicName, subArea.getSubAreaSymbolicName()));
                // Resyncing reports a gap once, at the subarea after it, instead of at every later
                // subarea.
                nextLogicalAdd = currSubAreaLogicalStart;
            }
            subAreasList.add(subArea);
            nextLogicalAdd += currSubAreaLength;

        }

        // The area's logical start is the first child's. With no subarea children, get(0) throws
        // IndexOutOfBoundsException.
        addressAreaLogicalStart = subAreasList.get(0).getSubAreaLogicalStart();

    }

    /**
     * Sizes the compare buffer to the largest read size among the subareas' sector batches. For
     * example, batches reporting 64 and 256 give a 256-element array, so one buffer fits a read
     * from any subarea.
     */
    public String getAddressAreaCompareBuffer()
    {
        StringBuilder retVal = new StringBuilder();
        int currSubAreaMaxRead = 0;
        int maxReadSize = 0;
        for (MemAccAddressSubArea currSubArea : subAreasList)
        {
            currSubAreaMaxRead = currSubArea.getSubAreaSectorBatch().getMaxReadSize();
            maxReadSize = (currSubAreaMaxRead > maxReadSize) ? currSubAreaMaxRead : maxReadSize;
        }
        retVal.append("/* " + addressAreaSymbolicName + " compare buffer */" + MemAccConstants.NL);
        retVal.append("STATIC VAR(MemAcc_DataType, AUTOMATIC) " + addressAreaSymbolicName + "_Cmp_Buffer[" + maxReadSize
                + "];" + MemAccConstants.NL);
        return retVal.toString();
    }

    public String getAddressAreaInfo()
    {
        StringBuilder retVal = new StringBuilder();

        retVal.append(MemAccConstants.NL + "    /* " + addressAreaSymbolicName + " related information */"
                + MemAccConstants.NL);
        retVal.append("    {" + MemAccConstants.NL + "        &"
                + addressAreaSymbolicName + "_SubAreas[0] ,/* " + addressAreaSymbolicName + " sub areas pointer */"
                + MemAccConstants.NL);
        // The compare buffer pointer is emitted only when compare API support is on, the only case
        // in which this initializer refers to that array.
        if (memAccConfig.getMemAccGeneralConfig().getCompareApiSupport())
        {
            retVal.append("        &" + addressAreaSymbolicName + "_Cmp_Buffer[0] ,/* Compare buffer pointer */"
                    + MemAccConstants.NL);
        }
        retVal.append("        " + addressAreaCallBack + " ,/* Status callback */" + MemAccConstants.NL);
        // Printed as eight uppercase hex digits: 4096 gives 0x00001000, and a negative int prints
        // in two's complement, so -1 gives 0xFFFFFFFF.
        retVal.append("        " + String.format("0x%08X", addressAreaLogicalStart) + " ,/* Logical start address */"+ MemAccConstants.NL);
        retVal.append("        " + addressAreaLength + "U ,/* Length */" + MemAccConstants.NL);
        // The ID is written as the macro from getAddressAreaIdMacro rather than as a number, so
        // that macro must be visible where this initializer is compiled.
        retVal.append("        MemAccConf_MemAccAddressAreaConfiguration_" + addressAreaSymbolicName + " ,/* Address area ID */" + MemAccConstants.NL);
        retVal.append("        " + addressAreaJobPrio + "U ,/* Job priority */"+ MemAccConstants.NL);
        retVal.append("        " + bufferAlignmentVal + "U ,/* Buffer alignment value */" + MemAccConstants.NL);
        retVal.append("        " + subAreasList.size() + "U /* Number of subareas */" + MemAccConstants.NL);
        retVal.append("    }," + MemAccConstants.NL);
        return retVal.toString();
    }

    public String getSubareasArray()
    {
        StringBuilder retVal = new StringBuilder();
        retVal.append("/* " + addressAreaSymbolicName + " address sub areas */" + MemAccConstants.NL);
        retVal.append("STATIC CONST(MemAcc_AddressSubAreaType, AUTOMATIC) " + addressAreaSymbolicName + "_SubAreas["
                + subAreasList.size() + "]=" + MemAccConstants.NL + "{");
        for (MemAccAddressSubArea currSubArea : subAreasList)
        {
            retVal.append(currSubArea.getSubAreaInfo());
        }

        retVal.append("};");
        return retVal.toString();

    }
    
    public String getAddressAreaIdMacro()
    {
        StringBuilder retVal = new StringBuilder();

        // The #error guard stops compilation if the macro already exists. This happens, for
        // example, when two address areas share a symbolic name and both emit this block.
        retVal.append(MemAccConstants.NL + "#if (defined MemAccConf_MemAccAddressAreaConfiguration_"+ addressAreaSymbolicName + ")" + MemAccConstants.NL
                + "#error MemAccConf_MemAccAddressAreaConfiguration_"+ addressAreaSymbolicName + " already defined" + MemAccConstants.NL
                + "#endif" + MemAccConstants.NL);
        retVal.append("/** \\brief The symbolic name for AddressAreaId of " + addressAreaSymbolicName + ". */"+ MemAccConstants.NL);
                
        retVal.append("#define MemAccConf_MemAccAddressAreaConfiguration_"+ addressAreaSymbolicName + "   "+ addressAreaId + "U" + MemAccConstants.NL);               
      
        return retVal.toString();
    }
}
