/*
 * Runs the generator on named test models and checks the four written files and the messages each
 * run reports. Header and table checks match exact substrings, so spacing, "U" suffixes and the
 * trailing "\n" of each expected line matter; GeneratorRun turns the platform line separator into
 * "\n" before matching. Fault tests read GeneratorRun.messages, which collects every status the
 * run adds, and compare code, severity and formatted text. The last test swaps in writers through
 * GeneratorRun.writer to make opening or writing fail.
 */
package eb.tresos.memacc.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import dreisoft.tresos.generator.api.generator.GeneratorWriter;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MemAccGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A new folder per call keeps the outputs of two runs, even of the same model, from
     * overwriting each other.
     */
    private GeneratorRun run(String model) throws IOException {
        return new GeneratorRun(model, tmp.newFolder()).generate();
    }

    /**
     * Every part must occur somewhere in text; the order between parts is not checked, and the
     * failure names the first missing part.
     */
    private static void assertContains(String text, String... parts) {
        for (String part : parts) {
            assertTrue("missing: " + part, text.contains(part));
        }
    }

    /**
     * Builds the exact switch line, with four spaces before the state and "\n" after it, so a
     * switch whose name only begins a longer one cannot match by accident.
     */
    private static void assertSwitches(String text, String state, String... names) {
        for (String name : names) {
            assertContains(text, "#define MEMACC_" + name + "    " + state + "\n");
        }
    }

    @Test
    public void cfgHeaderFollowsGeneralSwitchesAndWhatSubareasNeed() throws IOException {
        // The full model turns on every feature switch but the version info API and has four
        // hardware instances in two address areas: FLS gets id 0, the two MemInt instances 1 and
        // 2, and MemExt 3.
        String full = run("full").file("include/MemAcc_Cfg.h");
        assertSwitches(full, "STD_ON", "DEV_ERROR_DETECT", "64BIT_SUPPORT", "COMPARE_API", "LEGACY_DRIVER_SUPPORT", "MEM_DRIVER_SUPPORT",
                "HANDLING_SUPPORT", "READ_BURST_SUPPORT", "WRITE_BURST_SUPPORT", "ERASE_BURST_SUPPORT", "WRITE_RETRY_SUPPORT", "ERASE_RETRY_SUPPORT");
        assertSwitches(full, "STD_OFF", "VERSION_INFO_API");
        assertContains(full, "#define MEMACC_NB_OF_HW_INSTANCES    4U\n", "#define MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS    2U\n",
                "#define MemAccConf_MemAccAddressAreaConfiguration_A1   0U\n", "#define MemAccConf_MemAccAddressAreaConfiguration_A2   1U\n",
                "#define MEMACC_HWID_FLS    (MemAcc_HwIdType)0\n", "#define MEMACC_HWID_MEMINT_I0    (MemAcc_HwIdType)1\n",
                "#define MEMACC_HWID_MEMINT_I1    (MemAcc_HwIdType)2\n", "#define MEMACC_HWID_MEMEXT_X0    (MemAcc_HwIdType)3\n");
        // Two MemInt instances still give a single include of MemInt.h, and MemExt.h is not
        // included at all, although a MemExt instance has a hardware id.
        assertEquals(1, GeneratorRun.count(full, "#include \"Fls.h\""));
        assertEquals(1, GeneratorRun.count(full, "#include \"MemInt.h\""));
        assertFalse(full.contains("MemExt.h"));

        // The legacy model keeps only the version info API and legacy driver support on, with one
        // instance and one area.
        String legacy = run("legacy").file("include/MemAcc_Cfg.h");
        assertSwitches(legacy, "STD_ON", "VERSION_INFO_API", "LEGACY_DRIVER_SUPPORT");
        assertSwitches(legacy, "STD_OFF", "DEV_ERROR_DETECT", "64BIT_SUPPORT", "COMPARE_API", "MEM_DRIVER_SUPPORT", "HANDLING_SUPPORT",
                "READ_BURST_SUPPORT", "WRITE_BURST_SUPPORT", "ERASE_BURST_SUPPORT", "WRITE_RETRY_SUPPORT", "ERASE_RETRY_SUPPORT");
        assertContains(legacy, "#define MEMACC_NB_OF_HW_INSTANCES    1U\n", "#define MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS    1U\n");
    }

    @Test
    public void cfgTypesWidenWith64BitSupportAndRedefineJobResultForLegacyOnly() throws IOException {
        // Without 64-bit support, addresses and lengths are uint32, and the legacy model also
        // declares Mem_JobResultType with MEM_INCONSISTENT; the full model widens both types to
        // uint64 and leaves the job result type out.
        String legacy = run("legacy").file("include/MemAcc_CfgTypes.h");
        assertContains(legacy, "typedef uint32 MemAcc_AddressType;", "typedef uint32 MemAcc_LengthType;", "typedef uint8 Mem_JobResultType;",
                "#define  MEM_INCONSISTENT 3U");
        String full = run("full").file("include/MemAcc_CfgTypes.h");
        assertContains(full, "typedef uint64 MemAcc_AddressType;", "typedef uint64 MemAcc_LengthType;");
        assertFalse(full.contains("Mem_JobResultType"));
    }

    @Test
    public void lcfgHeaderDeclaresBothTablesInsideTheConfigSection() throws IOException {
        String h = run("legacy").file("include/MemAcc_Lcfg.h");
        int start = h.indexOf("#define  MEMACC_START_SEC_CONFIG_DATA_APPL_CONST");
        int devices = h.indexOf("extern CONST(MemAcc_MemoryDrvInfoType, AUTOMATIC) MemAcc_MemoryDevicesInfo[MEMACC_NB_OF_HW_INSTANCES];");
        int areas = h.indexOf("extern CONST(MemAcc_AddressAreaCfgType, AUTOMATIC) MemAcc_AddressAreas[MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS];");
        int stop = h.indexOf("#define  MEMACC_STOP_SEC_CONFIG_DATA_APPL_CONST");
        // indexOf gives -1 for a missing line, so requiring 0 <= start and a strictly rising chain
        // fails both on a missing line and on a wrong order; the whole header is the failure
        // message.
        assertTrue(h, 0 <= start && start < devices && devices < areas && areas < stop);
    }

    @Test
    public void lcfgSourceHoldsTheConfigurationTables() throws IOException {
        // Covers the full model's tables: user includes in order, one compare buffer per area with
        // its size, one sector batch array per instance with its length (two for I0), and the
        // driver API tables.
        String c = run("full").file("src/MemAcc_Lcfg.c");
        assertContains(c, "#include \"User1.h\"\n#include \"User2.h\"\n",
                "STATIC VAR(MemAcc_DataType, AUTOMATIC) A1_Cmp_Buffer[64];", "STATIC VAR(MemAcc_DataType, AUTOMATIC) A2_Cmp_Buffer[128];",
                "MemAcc_Fls_SectorBatches[1]=", "MemAcc_MemInt_I0_SectorBatches[2]=", "MemAcc_MemInt_I1_SectorBatches[1]=",
                "MemAcc_MemExt_X0_SectorBatches[1]=",
                "STATIC CONST(MemAcc_MemApi_LegacyType, AUTOMATIC) MemAcc_MemoryDevicesAPIs_Fls=\n{\n"
                        + "    NULL_PTR ,/* Init API function */\n    NULL_PTR ,/* MainFunction API function */\n"
                        + "    &Fls_GetJobResult ,/* GetJobResult API function */\n    &Fls_Read ,/* Read API function */\n"
                        + "    &Fls_Write ,/* Write API function */\n    &Fls_Erase ,/* Erase API function */\n"
                        + "    NULL_PTR ,/* BlankCheck API function */\n};",
                "STATIC CONST(MemAcc_MemApi_Type, AUTOMATIC) MemAcc_MemoryDevicesAPIs_MemInt=",
                "    &MemInt_BlankCheck ,/* BlankCheck API function */\n",
                "(const void*)&MemAcc_MemoryDevicesAPIs_MemInt,/* APIs table */\n        1,/* Instance id */\n        DIRECT_STATIC  /* Invocation type */",
                "(const void*)&MemExt,/* APIs table */\n        0,/* Instance id */\n        INDIRECT_DYNAMIC  /* Invocation type */",
                "        0x00000500 ,/* Physical start address */\n        0x00000000 ,/* Logical start address */\n        2048U,/* Length */\n"
                        + "        MEMACC_HWID_FLS , /* Fls Hardware identifier */\n        &MemAcc_Fls_SectorBatches[0], /* FB */\n",
                "        0x00002300 ,/* Physical start address */\n        0x00000100 ,/* Logical start address */\n        512U,/* Length */\n"
                        + "        MEMACC_HWID_MEMINT_I0 , /* MemInt Hardware identifier */\n",
                "        &A1_Cmp_Buffer[0] ,/* Compare buffer pointer */\n        &A1_End ,/* Status callback */\n"
                        + "        0x00000000 ,/* Logical start address */\n        2304U ,/* Length */\n",
                "        &A2_Cmp_Buffer[0] ,/* Compare buffer pointer */\n        NULL_PTR ,/* Status callback */\n");
        // MemExt's device entry points straight at &MemExt, and no MemAcc_MemoryDevicesAPIs_MemExt
        // table is emitted.
        assertFalse(c.contains("MemAcc_MemoryDevicesAPIs_MemExt"));

        // In the legacy model the Fls table gets Fls_BlankCheck and has no Init field, and no
        // compare buffers appear, in line with COMPARE_API being off there.
        String legacy = run("legacy").file("src/MemAcc_Lcfg.c");
        assertContains(legacy, "    &Fls_BlankCheck ,/* BlankCheck API function */\n");
        assertFalse(legacy.contains("Init API function"));
        assertFalse(legacy.contains("_Cmp_Buffer"));
    }

    @Test
    public void configurationFaultsAreReportedWithTheirText() throws IOException {
        // Exactly two errors, in this order: the invocation-type clash on subarea G2 comes before
        // the gap at G2; severity 4 prints as ERROR.
        GeneratorRun faults = run("faults");
        assertEquals(2, faults.messages.size());
        assertMessage(faults.messages.get(0), "MemAcc_5", 4, "Invocation type INDIRECT_STATIC of subarea G2 in address area G is not consistent"
                + " with the invocation type already used for memory name prefix M.");
        assertMessage(faults.messages.get(1), "MemAcc_4", 4,
                "The configured addresses of address area G are not contiguous: subarea G2 does not start where the previous subarea ends.");
    }

    @Test
    public void missingConfigurationIsReportedBeforeGenerationFails() throws IOException {
        // The xpath model holds no MemAcc configuration, so generate throws; the message must
        // still have been added, exactly once, before that.
        GeneratorRun none = new GeneratorRun("xpath", tmp.newFolder());
        try {
            none.generate();
            fail("generation without a MemAcc configuration went on");
        } catch (NullPointerException expected) {
            // documented: the message is added, then the writers fail on the missing configuration
        }
        assertEquals(1, none.messages.size());
        assertMessage(none.messages.get(0), "MemAcc_1", 4, "The configuration of module MemAcc does not exist.");
    }

    @Test
    public void unwritableFileIsReportedAndTheOthersAreStillWritten() throws IOException {
        File out = tmp.newFolder();
        // A plain file named include blocks creating the include folder, so opening each of the
        // three headers under it fails. Each failure must be reported as MemAcc_2 naming include,
        // while src/MemAcc_Lcfg.c is still written.
        assertTrue(new File(out, "include").createNewFile());
        GeneratorRun legacy = new GeneratorRun("legacy", out).generate();
        assertEquals(3, legacy.messages.size());
        for (APIOperationStatus message : legacy.messages) {
            assertEquals("MemAcc_2", message.getCode());
            assertTrue(message.getMessage(), message.getMessage().startsWith("Failed to open the output file: ") && message.getMessage().contains("include"));
        }
        assertTrue(legacy.file("src/MemAcc_Lcfg.c").contains("MemAcc_AddressAreas"));

        List<String> closed = new ArrayList<>();
        // Overriding writer reaches every output file, because the run's context gets its writers
        // through it; here opening succeeds but each write throws.
        GeneratorRun failingWrite = new GeneratorRun("legacy", tmp.newFolder()) {
            @Override
            GeneratorWriter writer(File file) throws IOException {
                return new GeneratorWriter(file) {
                    @Override
                    public void write(String data) throws IOException {
                        throw new IOException("disk full");
                    }

                    @Override
                    public void close() throws IOException {
                        closed.add(file.getName());
                        super.close();
                    }
                };
            }
        }.generate();
        // There are four failures, one per file, and the fourth message carries the exception text
        // "disk full" as its parameter. The list shows that each writer is closed even after its
        // write failed, and it fixes the order in which the files are written.
        assertEquals(4, failingWrite.messages.size());
        assertEquals("Failed to open the output file: disk full", failingWrite.messages.get(3).getMessage());
        assertEquals(Arrays.asList("MemAcc_Cfg.h", "MemAcc_Lcfg.h", "MemAcc_CfgTypes.h", "MemAcc_Lcfg.c"), closed);
    }

    /**
     * Compares the code, the severity and the text formatted from the code's bundle entry with the
     * status' parameters.
     */
    private static void assertMessage(APIOperationStatus message, String code, int severity, String text) {
        assertEquals(code, message.getCode());
        assertEquals(severity, message.getSeverity());
        assertEquals(text, message.getMessage());
    }
}
