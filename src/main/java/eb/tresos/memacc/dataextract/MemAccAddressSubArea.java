/*
 * Builds one address subarea from its configuration node and renders its C initializer. The
 * constructor reads addresses, sector count and offset, retry counts, burst flags, and the driver
 * invocation type and name prefix, and switches on the matching global feature flags in the shared
 * MemAccConfig. The invocation type picks both the sector batch reference and the batch class. The
 * batch is then registered with the memory device found or created under the name prefix, which
 * yields its index. getSubAreaInfo chooses its optional fields from the global flags, so it must
 * run only after every subarea is constructed; otherwise earlier entries would lack fields that
 * later subareas enable.
 */
package eb.tresos.memacc.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.memacc.generated.operationstatus.MemAccGenerationOperationStatus;

import java.util.List;

public class MemAccAddressSubArea
{
    private String            subAreaSymbolicName;
    private String            subAreaMemSectorName;
    private String            drvInvocationType;
    private String            drvNamePrefix;

    private int               subAreaLogicalStart;
    private int               subAreaLength;
    private int               subAreaPhysicalStart;
    private int               memSectorBatchIndex;

    private int               numOfSectors;
    private int               memInstanceId;
    private int               sectorOffset;
    /**
     * Retry counts stay 0 when the optional parameters are absent.
     */
    private int               numOfEraseRetries     = 0;
    private int               numOfWriteRetries     = 0;

    private boolean           eraseBurstSupport     = false;
    private boolean           readBurstSupport      = false;
    private boolean           writeBurstSupport     = false;

    private MemAccConfig      memAccConfig;

    private DCtxt             sectorBatchRef;

    private MemAccSectorBatch subAreaSectorBatch;

    private MemAccMemDevice   subareaMemDevice      = null;

    public MemAccAddressSubArea(DCtxt addressSubArea, List<MemAccMemDevice> memDrvList, MemAccConfig memAccConfig,
            String addressAreaSymbolicName)
    {
        this.memAccConfig = memAccConfig;

        subAreaSymbolicName = addressSubArea.getName();
        subAreaLogicalStart = (int) addressSubArea.var.getInt("MemAccLogicalStartAddress");
        numOfSectors = (int) addressSubArea.var.getInt("MemAccNumberOfSectors");
        sectorOffset = (int) addressSubArea.var.getInt("MemAccSectorOffset");
        eraseBurstSupport = addressSubArea.var.getBool("MemAccUseEraseBurst");
        readBurstSupport = addressSubArea.var.getBool("MemAccUseReadBurst");
        writeBurstSupport = addressSubArea.var.getBool("MemAccUseWriteBurst");

        drvInvocationType = addressSubArea.var.getValue("MemAccMemInvocation");
        drvNamePrefix = addressSubArea.var.getValue("MemAccMemNamePrefix");

        if (addressSubArea.var.isExisting("MemAccNumberOfEraseRetries"))
        {
            numOfEraseRetries = (int) addressSubArea.var.getInt("MemAccNumberOfEraseRetries");
        }
        if (addressSubArea.var.isExisting("MemAccNumberOfWriteRetries"))
        {
            numOfWriteRetries = (int) addressSubArea.var.getInt("MemAccNumberOfWriteRetries");
        }

        // A single subarea with retries or bursts turns the global flag on for all entries;
        // nothing here turns it off.
        if (numOfWriteRetries > 0)
        {
            memAccConfig.setWriteRetrySupport();
        }

        if (numOfEraseRetries > 0)
        {
            memAccConfig.setEraseRetrySupport();
        }

        if (eraseBurstSupport)
        {
            memAccConfig.setEraseBurstSupport();
        }

        if (readBurstSupport)
        {
            memAccConfig.setReadBurstSupport();
        }

        if (writeBurstSupport)
        {
            memAccConfig.setWriteBurstSupport();
        }

        // extractSectorBatchInfo repeats this same test, so a DIRECT_LEGACY reference becomes a
        // FlsEepSectorBatch and any other type becomes a MemSectorBatch.
        if (drvInvocationType.equals("DIRECT_LEGACY"))
        {
            sectorBatchRef = addressSubArea.ref.getRef("MemAccFlsEepSectorBatchRef");
        }
        else
        {
            sectorBatchRef = addressSubArea.ref.getRef("MemAccSectorBatchRef");
        }
        // The batch receives this subarea while it is still being built. Name, burst flags and
        // invocation type are already set, but device, batch index, physical start and length are
        // not yet.
        subAreaSectorBatch = extractSectorBatchInfo(sectorBatchRef);
        memInstanceId = subAreaSectorBatch.getInstanceId();

        // try to find memDrv with name = drvNamePrefix
        if ((subareaMemDevice = findMemDeviceByName(memDrvList, drvNamePrefix)) != null)
        {
            // if memDrv with this name is found, check if current invocation type is consistent
            if (!subareaMemDevice.getDrvInvocationType().equals(drvInvocationType))
            {
                // since memDrv with same name and other invocation type is already found, consistency check fails
                memAccConfig.addGenMessage(MemAccGenerationOperationStatus.INVOCATION_TYPE_NOT_CONSISTENT(
                        drvInvocationType, addressAreaSymbolicName, subAreaSymbolicName, drvNamePrefix));
            }
        }
        else
        {
            // no memDrv with this name exists yet, so create it and add it to the list
            subareaMemDevice = new MemAccMemDevice(memAccConfig, drvNamePrefix, drvInvocationType);
            // Adding to the caller's list lets later subareas, including those of other address
            // areas given the same list, find this device.
            memDrvList.add(subareaMemDevice);

        }
        // The returned index selects this batch's element in the sector batch array that
        // getSubAreaInfo references.
        memSectorBatchIndex = subareaMemDevice.addSectorBatch(subAreaSectorBatch);

        // Example: batch start 0x10000, sector size 0x1000, offset 2 and 4 sectors give physical
        // start 0x12000 and length 0x4000. The arithmetic is int, so results above 2^31-1 wrap.
        subAreaPhysicalStart = subAreaSectorBatch.getStartAddress() + sectorOffset * subAreaSectorBatch.getSectorSize();
        subAreaLength = numOfSectors * subAreaSectorBatch.getSectorSize();
        subAreaMemSectorName = subAreaSectorBatch.getSectorBatchSymbolicName();

    }

    public String getSubAreaInfo()
    {
        StringBuilder retVal = new StringBuilder();

        retVal.append(MemAccConstants.NL + "    /* " + subAreaSymbolicName + " related information */"
                + MemAccConstants.NL);
        retVal.append(MemAccConstants.NL + "    {" + MemAccConstants.NL + "        "
                + String.format("0x%08X", subAreaPhysicalStart) + " ,/* Physical start address */" + MemAccConstants.NL);
        retVal.append("        " + String.format("0x%08X", subAreaLogicalStart) + " ,/* Logical start address */" + MemAccConstants.NL);
        retVal.append("        " + subAreaLength + "U,/* Length */" + MemAccConstants.NL);
        // The device supplies the hardware identifier name, looked up by the sector batch's
        // instance ID.
        retVal.append("        " + subareaMemDevice.getHwIdNameForInstanceId(memInstanceId) + " , /* " + drvNamePrefix + " Hardware identifier */" + MemAccConstants.NL);
        // Legacy entries point into MemAcc_<prefix>_SectorBatches. Other types put the batch's
        // instance symbolic name into the array name, as in
        // MemAcc_<prefix>_<instance>_SectorBatches.
        if (drvInvocationType.equals("DIRECT_LEGACY"))
        {
            retVal.append("        &MemAcc_" + drvNamePrefix + "_SectorBatches[" + memSectorBatchIndex + "], /* "
                    + subAreaMemSectorName + " */" + MemAccConstants.NL);
        }
        else
        {
            retVal.append("        &MemAcc_" + drvNamePrefix + "_" + subAreaSectorBatch.getInstanceSymbolicName()
                    + "_SectorBatches[" + memSectorBatchIndex + "], /* " + subAreaMemSectorName + " */"
                    + MemAccConstants.NL);
        }
        // Once any subarea has enabled a feature, every subarea emits that field with its own
        // value, 0 or FALSE when it does not use the feature, so all entries share one layout.
        if (memAccConfig.getEraseRetrySupport())
        {
            retVal.append("        " + numOfEraseRetries + "U, /* Erase retries */" + MemAccConstants.NL);
        }
        if (memAccConfig.getWriteRetrySupport())
        {
            retVal.append("        " + numOfWriteRetries + "U, /* Write retries */" + MemAccConstants.NL);
        }
        if (memAccConfig.getEraseBurstSupport())
        {
            retVal.append("        " + (eraseBurstSupport ? "TRUE" : "FALSE") + ", /* Erase burst support is "
                    + (eraseBurstSupport ? "enabled" : "disabled") + " */" + MemAccConstants.NL);
        }
        if (memAccConfig.getReadBurstSupport())
        {
            retVal.append("        " + (readBurstSupport ? "TRUE" : "FALSE") + ", /* Read burst support is "
                    + (readBurstSupport ? "enabled" : "disabled") + " */" + MemAccConstants.NL);
        }
        if (memAccConfig.getWriteBurstSupport())
        {
            retVal.append("        " + (writeBurstSupport ? "TRUE" : "FALSE") + "/* Write burst support is "
                    + (writeBurstSupport ? "enabled" : "disabled") + " */" + MemAccConstants.NL);
        }
        retVal.append("    }," + MemAccConstants.NL);
        return retVal.toString();
    }

    /**
     * Linear search on device symbolic name; returns the first match, or null when no device has
     * that name.
     */
    private MemAccMemDevice findMemDeviceByName(List<MemAccMemDevice> memDrvList, String drvName)
    {
        MemAccMemDevice memDevice = null;
        for (MemAccMemDevice currMemDevice : memDrvList)
        {
            if (drvName.equals(currMemDevice.getMemSymbolicName()))
            {
                memDevice = currMemDevice;
                break;
            }
        }

        return memDevice;
    }

    /**
     * Relies on drvInvocationType already being set, since it decides which batch class parses the
     * referenced node.
     */
    private MemAccSectorBatch extractSectorBatchInfo(DCtxt sectorBatchDCtxt)
    {
        MemAccSectorBatch sectorBatch;

        if (drvInvocationType.equals("DIRECT_LEGACY"))
        {
            sectorBatch = new FlsEepSectorBatch(memAccConfig, this, sectorBatchDCtxt);
        }
        else
        {
            sectorBatch = new MemSectorBatch(memAccConfig, this, sectorBatchDCtxt);
        }
        return sectorBatch;

    }

    public int getSubAreaLength()
    {
        return subAreaLength;
    }

    public int getSubAreaLogicalStart()
    {
        return subAreaLogicalStart;
    }

    public boolean getReadBurstSupport()
    {
        return readBurstSupport;
    }

    public boolean getWriteBurstSupport()
    {
        return writeBurstSupport;
    }

    public boolean getEraseBurstSupport()
    {
        return eraseBurstSupport;
    }

    public String getSubAreaSymbolicName()
    {
        return subAreaSymbolicName;
    }

    /**
     * MemAccAddressArea reads the maximum read size through this batch to size its compare buffer.
     */
    public MemAccSectorBatch getSubAreaSectorBatch()
    {
        return subAreaSectorBatch;
    }

}
