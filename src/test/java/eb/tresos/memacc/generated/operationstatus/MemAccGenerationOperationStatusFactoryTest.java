/*
 * Checks that the status factory rebuilds statuses from a code and parameters with the severity
 * and bundle text that statuses made directly carry.
 */
package eb.tresos.memacc.generated.operationstatus;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class MemAccGenerationOperationStatusFactoryTest {

    @Test
    public void factoryRecreatesStatusesWithTheRegisteredSeverity() {
        MemAccGenerationOperationStatus.MemAccGenerationOperationStatusFactory factory =
                new MemAccGenerationOperationStatus.MemAccGenerationOperationStatusFactory();
        MemAccGenerationOperationStatus debug = factory.newStatus(MemAccGenerationOperationStatus.CODE_DEBUG_INFO, new Object[] { "x" });
        // Severity 2 prints as WARNING, and the text is the code's bundle entry with "x" filled
        // in.
        assertEquals(2, debug.getSeverity());
        assertEquals("Debug info: x", debug.getMessage());
        MemAccGenerationOperationStatus failed = factory.newStatus(MemAccGenerationOperationStatus.CODE_FAILED_TO_OPEN_OUTFILE_FILE,
                new Object[] { "a.h" }, new Date());
        // The timestamped overload gives severity 4, printed as ERROR, and the same text the
        // FAILED_TO_OPEN_OUTFILE_FILE helper builds for "a.h".
        assertEquals(4, failed.getSeverity());
        assertEquals(MemAccGenerationOperationStatus.FAILED_TO_OPEN_OUTFILE_FILE("a.h").getMessage(), failed.getMessage());
    }
}
