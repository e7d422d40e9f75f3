package eb.tresos.memacc.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    This class holds the data of a memory driver used by the Memory Access module (MemAcc) and provides
 *    the parts of the generated configuration that are specific to this driver.
 */
public class MemAccMemDevice {
    private MemAccConfig memAccConfig; // the class that has access to the MemAcc's configuration data
    private String memDrvSymbolicName; // holds the symbolic name of a mem driver
    private Map<Integer, List<MemAccSectorBatch>> memSectorBatchesByInstanceId; // Sector batches of this driver, grouped
                                                                                // by driver instance id
    private String drvInvocationType; // holds the current memory driver invocation type
    private boolean blankCheckAvail = false; // Flash driver supports/provides blank check

    /**
     * Creates a new instance of a memory device
     *
     * @param memAccConfig
     *            Handler to the current MemAcc Configuration
     * @param memDrvSymbolicName
     *            Symbolic name of the memory driver
     * @param drvInvocationType
     *            Holds the invocation type
     */
    public MemAccMemDevice(MemAccConfig memAccConfig, String memDrvSymbolicName, String drvInvocationType)
    {
        this.memAccConfig = memAccConfig;
        this.memDrvSymbolicName = memDrvSymbolicName;
        this.drvInvocationType = drvInvocationType;
        // Any invocation type other than "INDIRECT_STATIC" or "INDIRECT_DYNAMIC" leaves the
        // module-wide handling flag untouched; a null type throws here.
        this.memSectorBatchesByInstanceId = new HashMap<Integer, List<MemAccSectorBatch>>();

        if (drvInvocationType.equals("INDIRECT_STATIC")
            || drvInvocationType.equals("INDIRECT_DYNAMIC")) {
            this.memAccConfig.setMemAccHandlingSupport();
        }

        /*
         * Query blank check support.
         * For legacy drivers it is read from the FlsGeneral container of the driver, otherwise
         * blank check is assumed to be available.
         */
        if (drvInvocationType.equals("DIRECT_LEGACY"))
        {
            this.memAccConfig.setLegacyDrvSupport();
            // Only legacy drivers are looked up in the data model; the path is built from the
            // symbolic name, so a driver without an FlsGeneral container or FlsBlankCheckApi keeps
            // blank check unavailable (false).
            DCtxt dctxt = memAccConfig.getMemAccGenContext().getJavaGenContext().gen.getDCtxtVariable();

            DCtxt flsGeneral = dctxt.get("/AUTOSAR/TOP-LEVEL-PACKAGES/" + memDrvSymbolicName + "/ELEMENTS/Fls/FlsGeneral");
            if (flsGeneral != null && flsGeneral.var.isExisting("FlsBlankCheckApi"))
            {
                blankCheckAvail = flsGeneral.var.getBool("FlsBlankCheckApi");
            }
        }
        else
        {
            this.memAccConfig.setMemDrvSupport();
            // Non-legacy drivers are assumed to provide blank check, so their BlankCheck entry
            // always gets the driver function rather than NULL_PTR.
            blankCheckAvail = true;
        }
    }

    /**
     * Returns the list of structs documenting additional information of a memory backend driver that is attached to this
     * module
     */
    public String getMemDeviceInfo()
    {
        StringBuilder retVal = new StringBuilder();

        for (Map.Entry<Integer, List<MemAccSectorBatch>> entry : memSectorBatchesByInstanceId.entrySet())
        {
            int drvInstanceId = entry.getKey();

            // The loop order follows HashMap iteration order, which is not the insertion order of
            // instance ids, so struct order may differ from configuration order.
            retVal.append(MemAccConstants.NL + "    /* " + memDrvSymbolicName + ", " + getHwIdNameForInstanceId(drvInstanceId) + " */" + MemAccConstants.NL);
            // For "INDIRECT_DYNAMIC" the pointer target is the bare driver symbolic name,
            // otherwise the generated API table name.
            retVal.append("    {" + MemAccConstants.NL + "        (const void*)&" + getMemDrvAPIPtr() + ",/* APIs table */" + MemAccConstants.NL);
            retVal.append("        " + drvInstanceId + ",/* Instance id */" + MemAccConstants.NL);
            retVal.append("        " + drvInvocationType + "  /* Invocation type */" + MemAccConstants.NL);
            retVal.append("    }," + MemAccConstants.NL);
        }
        return retVal.toString();
    }

    /**
     * Returns the symbolic name of this memory driver
     */
    public String getMemSymbolicName()
    {
        return this.memDrvSymbolicName;
    }

    /**
     * Returns the definition of the structure with all APIs specific to this memory driver (only for direct
     * invocation types, empty otherwise)
     */
    public String getMemDrvApiList()
    {
        StringBuilder retVal = new StringBuilder();
        // The legacy suffix selects a different C type, e.g. MemAcc_MemApi_LegacyType instead of
        // MemAcc_MemApi_Type.
        String legacyStr = drvInvocationType.equals("DIRECT_LEGACY") ? "Legacy" : "";

        // Indirect drivers get no API table, so this returns an empty string for them.
        if (drvInvocationType.equals("DIRECT_LEGACY")
            || drvInvocationType.equals("DIRECT_STATIC"))
        {
            retVal.append(MemAccConstants.NL + "/* " + memDrvSymbolicName + " APIs functions */" + MemAccConstants.NL);
            retVal.append("STATIC CONST(MemAcc_MemApi_" + legacyStr + "Type, AUTOMATIC) MemAcc_MemoryDevicesAPIs_" + memDrvSymbolicName + "=");
            retVal.append(MemAccConstants.NL + "{" + MemAccConstants.NL);

            // Init and MainFunction are only listed when any driver in the module is indirect,
            // because the flag is set module-wide by the constructors; the entries are always
            // NULL_PTR, keeping the struct layout consistent across drivers.
            if (memAccConfig.getMemAccHandlingSupport())
            {
                retVal.append(getApiEntry("Init", legacyStr, true));
                retVal.append(getApiEntry("MainFunction", legacyStr, true));
            }

            retVal.append(getApiEntry("GetJobResult", legacyStr, false));
            retVal.append(getApiEntry("Read", legacyStr, false));
            retVal.append(getApiEntry("Write", legacyStr, false));
            retVal.append(getApiEntry("Erase", legacyStr, false));
            // The entry order must match the member order of the C API type, so do not reorder
            // these calls.
            retVal.append(getApiEntry("BlankCheck", legacyStr, !blankCheckAvail));

            retVal.append("};" + MemAccConstants.NL);
        }

        return retVal.toString();
    }


    /**
     * Returns the pointer to the memory device API structure, or if the driver is invoked indirectly and dynamically,
     * it returns the symbolic name of the driver
     */
    public String getMemDrvAPIPtr()
    {
        StringBuilder retVal = new StringBuilder();

        if (drvInvocationType.equals("INDIRECT_DYNAMIC"))
        {
            retVal.append(memDrvSymbolicName);
        }
        else
        {
            retVal.append("MemAcc_MemoryDevicesAPIs_" + memDrvSymbolicName);
        }

        return retVal.toString();
    }

    /**
     * Adds a new sector batch to the list of sector batches of this memory device.
     *
     * @param sectorBatch
     *            The sector batch object
     * @return The sector batch index
     */
    public int addSectorBatch(MemAccSectorBatch sectorBatch)
    {
        // Stays -1 only for a new instance id; a name lookup may also return -1, and both cases
        // lead to appending.
        int retVal = -1;
        int drvInstanceId = sectorBatch.getInstanceId();

        if (!memSectorBatchesByInstanceId.containsKey(drvInstanceId))
        {
            this.memSectorBatchesByInstanceId.put(drvInstanceId, new ArrayList<MemAccSectorBatch>());
        }
        else
        {
            // A batch whose symbolic name already exists for this instance is not added again; the
            // existing index is returned instead.
            retVal = findSectorBatchByName(sectorBatch, this.memSectorBatchesByInstanceId.get(drvInstanceId));
        }

        if (retVal < 0)
        {
            this.memSectorBatchesByInstanceId.get(drvInstanceId).add(sectorBatch);
            // The index is the position within this instance's list, e.g. a third distinct batch
            // returns 2.
            retVal = this.memSectorBatchesByInstanceId.get(drvInstanceId).size() - 1;
        }
        return retVal;
    }

    /**
     * Returns the list of sector batches of this driver
     */
    public String getSectorBatchList()
    {
        StringBuilder retVal = new StringBuilder();
        retVal.append("/* " + memDrvSymbolicName + " Sector Batches */" + MemAccConstants.NL);

        for (Map.Entry<Integer, List<MemAccSectorBatch>> entry : memSectorBatchesByInstanceId.entrySet())
        {
            // Legacy drivers have one entry point, so the array name leaves out the instance name;
            // more than one instance id would then give duplicate array names.
            if (drvInvocationType.equals("DIRECT_LEGACY"))
            {
                retVal.append("STATIC CONST(MemAcc_SectorBatchType, AUTOMATIC) MemAcc_" + memDrvSymbolicName + "_SectorBatches[" + entry.getValue().size() + "]=" + MemAccConstants.NL + "{");
            }
            else
            {
                // The instance symbolic name is taken from the first batch, since all batches in a
                // list share one instance id.
                retVal.append("STATIC CONST(MemAcc_SectorBatchType, AUTOMATIC) MemAcc_" + memDrvSymbolicName + "_" + entry.getValue().get(0).getInstanceSymbolicName() + "_SectorBatches["
                    + entry.getValue().size() + "]=" + MemAccConstants.NL + "{");
            }

            for (MemAccSectorBatch currSectorBatch : entry.getValue())
            {
                retVal.append(currSectorBatch.getSectorBatchInfo());
            }

            retVal.append("};" + MemAccConstants.NL);
        }

        return retVal.toString();
    }

    /**
     * Returns the index of the sectorBatch from the sectorBatchesList that has the same symbolic name with the one of the
     * sectorBatch given as first argument, in case that one does not exist, it returns -1
     */
    private int findSectorBatchByName(MemAccSectorBatch sectorBatch, List<MemAccSectorBatch> sectorBatchesList)
    {
        int retVal = -1;
        int index = 0;
        for (MemAccSectorBatch currSectorBatch : sectorBatchesList)
        {
            // Names are compared with equals, so a null symbolic name on the incoming batch
            // throws.
            if (sectorBatch.getSectorBatchSymbolicName().equals(currSectorBatch.getSectorBatchSymbolicName()))
            {
                retVal = index;
                break;
            }
            index++;
        }
        return retVal;
    }

    /**
     * Returns the name of the header file to be included for direct invocation types.
     */
    public String getDrvHeaderFileName()
    {
        StringBuilder retVal = new StringBuilder();

        // Indirect drivers need no header, so this returns an empty string for them.
        if (drvInvocationType.equals("DIRECT_LEGACY") || drvInvocationType.equals("DIRECT_STATIC"))
        {
            retVal.append(memDrvSymbolicName);
        }
        return retVal.toString();
    }

    /**
     * Returns an entry (line) in the APIs list of the current memory device
     */
    private StringBuilder getApiEntry(String apiName, String legacyStr, boolean isNullPointer)
    {
        StringBuilder retVal = new StringBuilder();

        // True yields "    NULL_PTR", false yields "    &<driver>_<apiName>"; the trailing comma
        // and comment are added in both cases.
        if (isNullPointer)
        {
            retVal.append("    NULL_PTR");
        }
        else
        {
            retVal.append("    &" + memDrvSymbolicName + "_" + apiName);
        }

        return retVal.append(" ,/* " + apiName + " API function */" + MemAccConstants.NL);
    }

    /**
     * @return the drvInvocationType
     */
    public String getDrvInvocationType()
    {
        return drvInvocationType;
    }

    /**
     * Return the HW id name for a specified driver instance id
     *
     * @param drvInstanceId
     *            current device instance id
     * @return MEMACC_HWID_%DRIVER%[_%DEVICE%] in upper case
     *         For the legacy direct invocation type there is only one entry point: MEMACC_HWID_%DRIVER%
     */
    public String getHwIdNameForInstanceId(int drvInstanceId)
    {
        StringBuilder retVal = new StringBuilder();

        // The legacy name ignores the instance id, so every id maps to MEMACC_HWID_<DRIVER>.
        if (drvInvocationType.equals("DIRECT_LEGACY"))
        {
            retVal.append("MEMACC_HWID_" + memDrvSymbolicName);
        }
        else
        {
            // An id with no sector batches yields an empty string for non-legacy drivers.
            if (memSectorBatchesByInstanceId.containsKey(drvInstanceId))
            {
                String drvInstanceSymbolicName = memSectorBatchesByInstanceId.get(drvInstanceId).get(0).getInstanceSymbolicName();
                retVal.append("MEMACC_HWID_" + memDrvSymbolicName + "_" + drvInstanceSymbolicName);
            }
        }
        // Upper-casing applies to the whole name, e.g. driver "Fls" and instance "Dev0" give
        // MEMACC_HWID_FLS_DEV0.
        return retVal.toString().toUpperCase();
    }

    /**
     * Returns a list with all the HW id names used by each driver instance
     */
    public List<String> getAllHwIdNames()
    {
        List<String> hwIdNames = new ArrayList<>();
        String hwIdName;

        // Legacy drivers return exactly one name even when no sector batch was added, while other
        // types return one per instance id.
        if (drvInvocationType.equals("DIRECT_LEGACY"))
        {
            hwIdName = "MEMACC_HWID_" + memDrvSymbolicName;
            hwIdNames.add(hwIdName.toUpperCase());
        }
        else
        {
            for (Map.Entry<Integer, List<MemAccSectorBatch>> entry : memSectorBatchesByInstanceId.entrySet())
            {
                String drvInstanceSymbolicName = entry.getValue().get(0).getInstanceSymbolicName();
                hwIdName = "MEMACC_HWID_" + memDrvSymbolicName + "_" + drvInstanceSymbolicName;
                hwIdNames.add(hwIdName.toUpperCase());
            }
        }

        return hwIdNames;
    }

    /**
     * Returns the total number of instances that this memory driver provides
     */
    public int getNumOfInstances()
    {
        // Counts only instance ids that have at least one added sector batch.
        return this.memSectorBatchesByInstanceId.size();
    }
}
