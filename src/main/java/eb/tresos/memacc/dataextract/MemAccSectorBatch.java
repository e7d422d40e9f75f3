package eb.tresos.memacc.dataextract;

/**
 *    Each object of this class holds all the parameters of a sector batch
 */
public class MemAccSectorBatch {
    protected MemAccAddressSubArea currSubarea; // the parent address subarea
    protected int readPageSize; // store the read page size
    protected int writePageSize; // store the write page size
    protected int sectorSize; // store the erase sector size
    protected int startAddress; // store the logical device start address of the sector batch
    /**
     * Burst sizes stay 0 unless set by a subclass, for example when the burst settings container
     * is disabled.
     */
    protected int sectorBurstSize = 0; // Sector batch burst sizes (read, erase, write)
    protected int readPageBurstSize = 0;
    protected int writePageBurstSize = 0;
    protected int maxEraseCycles; // store the maximum number of erasures for each sector within the current sector
                                  // batch
    protected String sectorBatchSymbolicName; // the symbolic name of the sectorbatch
    /**
     * Defaults to instance 0 with an empty symbolic name unless a subclass sets them.
     */
    protected int drvInstanceId = 0; // id of the instance that this sector batch belongs to
    protected String drvInstanceSymbolicName = "";
    private MemAccConfig memAccConfig;// reference to the global memacc configuration, provides access to various
                                      // parameters of the module


    /**
     * Creates an new instance of a MemSectorBatch element
     *
     * @param memAccConfig
     *            Handler to the current MemAcc Configuration
     */
    public MemAccSectorBatch(MemAccConfig memAccConfig)
    {
        this.memAccConfig = memAccConfig;
    }

    /**
     * Returns the element related information of the current sector batch in the following format eg: {sectorSize,
     * readPageSize, writePageSize, maxEraseCycles[, burst sizes]}
     *
     * @return the string containing the information of the current sector batch.
     */
    public String getSectorBatchInfo()
    {
        StringBuilder retVal = new StringBuilder();

        retVal.append(MemAccConstants.NL + "    /* " + sectorBatchSymbolicName + " related information */" + MemAccConstants.NL);
        retVal.append("    {" + MemAccConstants.NL + "        " + sectorSize + " ,/* Sector size */" + MemAccConstants.NL);
        retVal.append("        " + readPageSize + " ,/* Read page size */" + MemAccConstants.NL);
        retVal.append("        " + writePageSize + " ,/* Write page size */" + MemAccConstants.NL);
        // The last base field has no trailing comma, so each optional burst field below starts
        // with its own leading comma.
        retVal.append("        " + maxEraseCycles + " /* Max erase cycles */" + MemAccConstants.NL);

        // Add the erase burst size if the subarea uses erase bursts, else the sector size if erase bursts are used in the module
        if (currSubarea.getEraseBurstSupport())
        {
            // Each optional field is written either when this subarea uses bursts or when any
            // subarea in the module does, so every struct in the module has the same number of
            // fields.
            retVal.append("        , " + sectorBurstSize + " /* Sector burst size */" + MemAccConstants.NL);
        }
        else if (memAccConfig.getEraseBurstSupport())
        {
            // When the module uses erase bursts but this subarea does not, the plain sector size
            // stands in as the burst size.
            retVal.append("        , " + sectorSize + " /* Sector size as MemAccUseEraseBurst is disabled */" + MemAccConstants.NL);
        }

        // Add the read burst size if the subarea uses read bursts, else the read page size if read bursts are used in the module
        if (currSubarea.getReadBurstSupport())
        {
            retVal.append("        , " + readPageBurstSize + " /* Read page burst size */" + MemAccConstants.NL);
        }
        else if (memAccConfig.getReadBurstSupport())
        {
            // The plain read page size stands in when the module uses read bursts but this subarea
            // does not.
            retVal.append("        , " + readPageSize + " /* Read page size as MemAccUseReadBurst is disabled */" + MemAccConstants.NL);
        }

        // Add the write burst size if the subarea uses write bursts, else the write page size if write bursts are used in the module
        if (currSubarea.getWriteBurstSupport())
        {
            retVal.append("        , " + writePageBurstSize + " /* Write page burst size */" + MemAccConstants.NL);
        }
        else if (memAccConfig.getWriteBurstSupport())
        {
            // The plain write page size stands in when the module uses write bursts but this
            // subarea does not.
            retVal.append("        , " + writePageSize + " /* Write page size as MemAccUseWriteBurst is disabled */" + MemAccConstants.NL);
        }

        retVal.append("    }," + MemAccConstants.NL);

        return retVal.toString();
    }

    /**
     * Returns the symbolic name of the current sector batch
     *
     * @return the sectorBatchSymbolicName
     */
    public String getSectorBatchSymbolicName()
    {
        return sectorBatchSymbolicName;
    }

    /**
     * Current sector batch sector size
     *
     * @return the sectorSize
     */
    public int getSectorSize()
    {
        return sectorSize;
    }

    /**
     * Start address of the current sector batch, this refers to the logical device start address and not relative to its
     * parent subarea
     *
     * @return the startAddress
     */
    public int getStartAddress()
    {
        return startAddress;
    }

    /**
     * Returns the maximum read size of this sector batch (since one the read page size or read page burst can exceed the
     * other this method return the maximum of the two)
     */
    public int getMaxReadSize()
    {
        int maxReadSize = 0;

        if (currSubarea.getReadBurstSupport())
        {
            // The maximum is taken because a configured burst size may be smaller than the page
            // size, e.g. burst 64 and page 128 give 128.
            maxReadSize = (readPageBurstSize > readPageSize) ? readPageBurstSize : readPageSize;
        }
        else
        {
            maxReadSize = readPageSize;
        }

        return maxReadSize;
    }

    /**
     * @return the drvInstanceId
     */
    public int getInstanceId()
    {
        return this.drvInstanceId;
    }

    /**
     * @return the drvInstanceSymbolicName
     */
    public String getInstanceSymbolicName()
    {
        return this.drvInstanceSymbolicName;
    }
}
