package eb.tresos.memacc.dataextract;

import static eb.tresos.memacc.dataextract.MemAccConstants.NL;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

/**
 * Holds the MemAccGeneral container's switches, read once in the constructor; the values do not
 * change afterwards.
 */
public class MemAccGeneral {

  /**
   * Enable / disable development error tracer.
   */
  private boolean memAccDevErrorDetect;

  /**
   * Decides if 64-Bit support is enabled or disabled.
   */
  private boolean memAcc64BitSupport;

  /**
   * Include/exclude the API to read out the modules version information.
   */
  private boolean memAccVersionInfoApi;

  /**
   * Compare API flag.
   */
  private boolean memAccCompareApi;

  /**
   * Constructor of MemAccGeneral is defined to extract the configuration parameters
   * contents of the container MemAccGeneral.
   *
   * @param memAccGeneral
   *          The MemAccGeneral needs to be set to db context node
   */

  public MemAccGeneral(final DCtxt memAccGeneral) {
    // Throws if memAccGeneral is null, which happens when the MemAccGeneral container is missing
    // from the configuration.
    this.memAccCompareApi = memAccGeneral.var.getBool("MemAccCompareApi");
    this.memAccDevErrorDetect = memAccGeneral.var.getBool("MemAccDevErrorDetect");
    this.memAcc64BitSupport = memAccGeneral.var.getBool("MemAcc64BitSupport");
    this.memAccVersionInfoApi = memAccGeneral.var.getBool("MemAccVersionInfoApi");
  }

  /**
   * Get memAccCompareApi.
   *
   * @return memAccCompareApi
   */
  public boolean getCompareApiSupport() {
    return this.memAccCompareApi;
  }

  /**
   * Get memAcc64BitSupport.
   *
   * @return memAcc64BitSupport
   */
  public boolean get64BitSupport() {
    return this.memAcc64BitSupport;
  }

  /**
   * This function calculates the pre-compile time parameters of container MemAccGeneral
   * for the pre-processor switches.
   *
   * @return MemAcc General macros
   */
  public String getMemAccGeneralMacros() {
    StringBuilder retVal = new StringBuilder();

    // As in MemAccConfig, each switch is guarded by #if defined / #error so that any earlier
    // definition from elsewhere fails the build.
    retVal.append(NL + "#if (defined MEMACC_DEV_ERROR_DETECT)" + NL
        + "#error MEMACC_DEV_ERROR_DETECT already defined" + NL + "#endif" + NL);
    retVal.append("/** \\brief Pre-processor switch to enable and disable "
        + "development error detection. */" + NL);
    if (this.memAccDevErrorDetect) {
      retVal.append("#define MEMACC_DEV_ERROR_DETECT    STD_ON");
      retVal.append(NL);
    } else {
      retVal.append("#define MEMACC_DEV_ERROR_DETECT    STD_OFF");
      retVal.append(NL);
    }

    retVal.append(NL + "#if (defined MEMACC_VERSION_INFO_API)" + NL
        + "#error MEMACC_VERSION_INFO_API already defined" + NL + "#endif" + NL);
    retVal.append("/** \\brief Pre-processor switch to enable / disable the API "
        + "to read out the modules version information. */"
        + NL);
    if (this.memAccVersionInfoApi) {
      retVal.append("#define MEMACC_VERSION_INFO_API    STD_ON");
      retVal.append(NL);
    } else {
      retVal.append("#define MEMACC_VERSION_INFO_API    STD_OFF");
      retVal.append(NL);
    }

    retVal.append(NL + "#if (defined MEMACC_64BIT_SUPPORT)" + NL
        + "#error MEMACC_64BIT_SUPPORT already defined" + NL + "#endif" + NL);
    retVal.append("/** \\brief Pre-processor switch to enable and disable "
        + "64 bit support. */" + NL);
    // This switch and the uint64 or uint32 choice in MemAccConfig.getMemAccGeneratedTypes both
    // come from the same field, so the generated macro and types always agree.
    if (this.memAcc64BitSupport) {
      retVal.append("#define MEMACC_64BIT_SUPPORT    STD_ON");
      retVal.append(NL);
    } else {
      retVal.append("#define MEMACC_64BIT_SUPPORT    STD_OFF");
      retVal.append(NL);
    }

    retVal.append(NL + "#if (defined MEMACC_COMPARE_API)" + NL
        + "#error MEMACC_COMPARE_API already defined" + NL + "#endif" + NL);
    retVal
        .append("/** \\brief Pre-processor switch to enable and disable "
            + "the function MemAcc_Compare(). */" + NL);
    if (this.memAccCompareApi) {
      retVal.append("#define MEMACC_COMPARE_API    STD_ON");
      retVal.append(NL);
    } else {
      retVal.append("#define MEMACC_COMPARE_API    STD_OFF");
      retVal.append(NL);
    }

    return retVal.toString();
  }
}
