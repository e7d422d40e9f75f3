/*
 * Wraps one flash/EEPROM sector batch configuration node, used when a subarea's invocation type is
 * DIRECT_LEGACY. It copies the node's name, start address, read and write chunk sizes, erase
 * sector size and specified erase cycles into fields inherited from MemAccSectorBatch, and keeps a
 * link to the owning subarea.
 */
package eb.tresos.memacc.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

/**
 * This class represents the Fls/Eep sector batch for MemAcc module configuration
 * MemAccFlsEepSectorBatch
 *
 */
public class FlsEepSectorBatch extends MemAccSectorBatch
{
    // Constructor for flash/eeprom sector batch
    public FlsEepSectorBatch(MemAccConfig memAccConfig, MemAccAddressSubArea currSubarea, DCtxt sectorBatchDCtxt)
    {
        super(memAccConfig);

        this.currSubarea = currSubarea;

        sectorBatchSymbolicName = sectorBatchDCtxt.getName();
        startAddress = (int) sectorBatchDCtxt.var.getInt("FlsEepStartAddress");
        // get mandatory parameters
        readPageSize = (int) sectorBatchDCtxt.var.getInt("FlsEepReadChunkSize");
        writePageSize = (int) sectorBatchDCtxt.var.getInt("FlsEepWriteChunkSize");
        sectorSize = (int) sectorBatchDCtxt.var.getInt("FlsEepEraseSectorSize");
        maxEraseCycles = (int) sectorBatchDCtxt.var.getInt("FlsEepSpecifiedEraseCycles");

        // Burst sizes are read only when the optional burst settings container is enabled;
        // otherwise these fields keep whatever value the superclass gives them.
        if (sectorBatchDCtxt.ctr.get().ctr.isEnabled("FlsEepBurstSettings"))
        {
            DCtxt burstSettingsDCtxt = sectorBatchDCtxt.ctr.get().ctr.get("FlsEepBurstSettings");
            sectorBurstSize = (int) burstSettingsDCtxt.var.getInt("FlsEepEraseBurstSize");
            writePageBurstSize = (int) burstSettingsDCtxt.var.getInt("FlsEepWriteBurstSize");
            readPageBurstSize = (int) burstSettingsDCtxt.var.getInt("FlsEepReadBurstSize");
        }
    }

}
