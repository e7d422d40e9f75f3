/*
 * Builds a sector batch from its configuration node: sizes, start address and erase cycles come
 * from the node itself, the driver instance id and name from the container above it, and burst
 * sizes only from an enabled MemBurstSettings container.
 */
package eb.tresos.memacc.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public class MemSectorBatch extends MemAccSectorBatch
{
    public MemSectorBatch(MemAccConfig memAccConfig, MemAccAddressSubArea currSubarea, DCtxt sectorBatchDCtxt)
    {
        super(memAccConfig);
        // The inherited output and max-read-size code reads this subarea's burst flags, so it must
        // be set here.
        this.currSubarea = currSubarea;

        this.sectorBatchSymbolicName = sectorBatchDCtxt.getName();
        this.startAddress = (int) sectorBatchDCtxt.var.getInt("MemStartAddress");
        this.readPageSize = (int) sectorBatchDCtxt.var.getInt("MemReadPageSize");
        this.writePageSize = (int) sectorBatchDCtxt.var.getInt("MemWritePageSize");
        this.sectorSize = (int) sectorBatchDCtxt.var.getInt("MemEraseSectorSize");
        this.maxEraseCycles = (int) sectorBatchDCtxt.var.getInt("MemSpecifiedEraseCycles");

        // the memory instance container lies three levels above the sector batch
        DCtxt memInstance = sectorBatchDCtxt.getParent().getParent().getParent();
        // MemAccMemDevice.addSectorBatch groups batches under this id, and the instance name feeds
        // the generated HW id names.
        this.drvInstanceId = (int) memInstance.var.getInt("MemInstanceId");
        this.drvInstanceSymbolicName = memInstance.getName();

        // When the container is not enabled, all three burst sizes keep their default of zero.
        if (sectorBatchDCtxt.ctr.get().ctr.isEnabled("MemBurstSettings"))
        {
            DCtxt burstSettingsDCtxt = sectorBatchDCtxt.ctr.get().ctr.get("MemBurstSettings");
            this.sectorBurstSize = (int) burstSettingsDCtxt.var.getInt("MemEraseBurstSize");
            this.writePageBurstSize = (int) burstSettingsDCtxt.var.getInt("MemWriteBurstSize");
            this.readPageBurstSize = (int) burstSettingsDCtxt.var.getInt("MemReadBurstSize");
        }
    }
}
