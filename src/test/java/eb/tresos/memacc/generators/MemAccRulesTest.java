/*
 * Checks per-subarea fields of the generated src/MemAcc_Lcfg.c for the full and legacy models:
 * burst sizes, retry counts, sharing of sector batch blocks, and one API table per driver name
 * prefix.
 */
package eb.tresos.memacc.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules the generated tables rest on: bursts, retries, shared sector batches, driver reuse. */
public class MemAccRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String lcfgC(String model) throws IOException {
        return new GeneratorRun(model, tmp.newFolder()).generate().file("src/MemAcc_Lcfg.c");
    }

    @Test
    public void burstFieldsFollowTheSubareaThenTheModule() throws IOException {
        // In the full model a disabled erase or write burst falls back to sector size and write
        // page size, while the read burst size 64 is used; the legacy entry ends right after the
        // erase cycles.
        assertTrue(lcfgC("full").contains("        1000 /* Max erase cycles */\n"
                + "        , 1024 /* Sector size as MemAccUseEraseBurst is disabled */\n"
                + "        , 64 /* Read page burst size */\n"
                + "        , 4 /* Write page size as MemAccUseWriteBurst is disabled */\n    },"));
        assertTrue(lcfgC("legacy").contains("        1000 /* Max erase cycles */\n    },"));
    }

    @Test
    public void retriesAreEmittedForEverySubareaOnceAnyUsesThem() throws IOException {
        // Once any subarea uses retries, every subarea gets both fields, zero where unused: FB has
        // 3 write retries, MB0a 2 erase retries, and MB1 none.
        String full = lcfgC("full");
        assertTrue(full.contains("/* FB */\n        0U, /* Erase retries */\n        3U, /* Write retries */\n"));
        assertTrue(full.contains("/* MB0a */\n        2U, /* Erase retries */\n        0U, /* Write retries */\n"));
        assertTrue(full.contains("/* MB1 */\n        0U, /* Erase retries */\n        0U, /* Write retries */\n"));
        assertFalse(lcfgC("legacy").contains("retries"));
    }

    @Test
    public void sharedSectorBatchIsAddedOnceAndDriversAreReusedByNamePrefix() throws IOException {
        String full = lcfgC("full");
        // MB0a's block is emitted once, though two subareas point at index 0 of the I0 array, and
        // MB0b takes index 1; both MemInt instances share one API table.
        assertEquals(1, GeneratorRun.count(full, "/* MB0a related information */"));
        assertEquals(2, GeneratorRun.count(full, "&MemAcc_MemInt_I0_SectorBatches[0], /* MB0a */"));
        assertTrue(full.contains("&MemAcc_MemInt_I0_SectorBatches[1], /* MB0b */"));
        assertEquals(1, GeneratorRun.count(full, "MemAcc_MemoryDevicesAPIs_MemInt="));
        assertEquals(2, GeneratorRun.count(full, "/* MemInt, MEMACC_HWID_MEMINT_I"));
    }
}
