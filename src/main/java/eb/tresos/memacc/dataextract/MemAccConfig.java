package eb.tresos.memacc.dataextract;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.memacc.generated.operationstatus.MemAccGenerationOperationStatus;
import eb.tresos.memacc.generators.MemAccGenContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Collects the MemAcc configuration from the data model once at construction and renders it as C
 * source and header fragments; the global flags start false and are only ever raised by the
 * setters, never cleared.
 */
public class MemAccConfig {

  private DCtxt memAccDCtxt;

  private MemAccGenContext memAccGenContext;

  private MemAccGeneral memAccGeneral;

  private List<MemAccMemDevice> memDrvList;

  private List<String> headerfilesList;

  private List<MemAccAddressArea> addressAreaList;

  /** Parameter true if SubArea with Burst support on read exists, otherwise false. */
  private boolean globalReadBurstSupport = false;

  /** Parameter true if SubArea with Burst support on write exists, otherwise false. */
  private boolean globalWriteBurstSupport = false;

  /** Parameter true if SubArea with Burst support on erase exists, otherwise false. */
  private boolean globalEraseBurstSupport = false;

  /** Parameter true if one of the sub areas is handled by MemAcc, otherwise false. */
  private boolean globalHandleByMemAcc = false;

  /**
   * Parameter defines whether at least one driver which is enabled by MemAcc uses the
   * old Spi/Flash module.
   */
  private boolean globalLegacyDrvSupport = false;

  /**
   * Parameter defines whether at least one driver which is enabled by MemAcc uses the
   * new Mem module.
   */
  private boolean globalMemDrvSupport = false;

  /**
   * Parameter true if at least one SubArea with retry support on write exists, otherwise
   * false.
   */
  private boolean globalWriteRetrySupport = false;

  /**
   * Parameter true if at least one SubArea with retry support on erase exists, otherwise
   * false.
   */
  private boolean globalEraseRetrySupport = false;

  /**
   * Constructor.
   *
   * @param memAccGenContext
   *          MemAcc's code generation context.
   */
  public MemAccConfig(final MemAccGenContext memAccGenContext) {
    this.memAccGenContext = memAccGenContext;
    // When no MemAcc module or configuration is found, only a message is added and every list and
    // the general config stay null, so each generator method below throws a NullPointerException
    // if called on such an instance.
    memAccDCtxt = getConfigNode("MemAcc");

    if (null != memAccDCtxt) {
      DCtxt memAccGeneralDCtxt = memAccDCtxt.ctr.get("MemAccGeneral");
      memAccGeneral = new MemAccGeneral(memAccGeneralDCtxt);
      memDrvList = new ArrayList<>();
      addressAreaList = new ArrayList<>();
      headerfilesList = new ArrayList<>();

      // Address areas must be extracted first: each MemAccAddressArea receives memDrvList and this
      // object, so memory devices and the global flags are filled while areas are built, and every
      // later getter depends on that.
      this.extractAddressAreasInfo();
      this.extractUserHeadersInfo();
    } else {
      memAccGenContext.addMessage(MemAccGenerationOperationStatus.CONFIG_DOES_NOT_EXIST
          ("MemAcc"));
    }

  }

  /**
   * Get the configuration root node (DCtxt type) of the given module.
   *
   * @param moduleShortName
   *          short name of the module.
   * @return the module's configuration root node, or null if it could not be found.
   */
  private DCtxt getConfigNode(final String moduleShortName) {

    CodeGeneratorContext context = this.getMemAccGenContext().getCodeGeneratorContext();

    Set<String> moduleIds = context.getModuleIds(moduleShortName);
    if ((null != moduleIds) && !moduleIds.isEmpty()) {
      // Only the first module id and the first configuration are used; with several
      // configurations, which one is picked depends on the iteration order of the returned sets.
      String moduleId = moduleIds.iterator().next();
      Set<String> moduleConfigs = context.getModuleConfigurations(moduleId);
      if ((null != moduleConfigs) && !moduleConfigs.isEmpty()) {
        final String moduleConfigName = moduleConfigs.iterator().next();
        return context.getModuleConfigurationDCtxtVariable(moduleConfigName);
      }
    }

    return null;
  }

  /**
   * Get MemAcc's code generation context.
   *
   * @return MemAcc's code generation context.
   */
  public MemAccGenContext getMemAccGenContext() {
    return this.memAccGenContext;
  }

  /**
   * Get MemAcc's general configuration.
   *
   * @return MemAcc's general configuration.
   */
  public MemAccGeneral getMemAccGeneralConfig() {
    return this.memAccGeneral;
  }

  /**
   * This function generates the memory devices array with their corresponding
   * configuration data.
   *
   * @return Memory Drivers Array with Configuration Data inside of it.
   *
   */
  public String getMemoryDevicesInfo() {
    StringBuilder retVal = new StringBuilder();
    // The array size is the macro MEMACC_NB_OF_HW_INSTANCES, which getGenConfigMacros emits as the
    // sum of getNumOfInstances over memDrvList, so each device must produce exactly that many
    // initializer entries.
    retVal.append("CONST(MemAcc_MemoryDrvInfoType, AUTOMATIC) MemAcc_MemoryDevicesInfo"
        + "[MEMACC_NB_OF_HW_INSTANCES]=" + "{" + MemAccConstants.NL);

    // Devices are emitted in memDrvList order, the same order getHwIDsMacros uses to number
    // hardware IDs, so reordering either loop breaks the pairing between an ID and its array
    // entry.
    for (MemAccMemDevice currMemDevice : memDrvList) {
      retVal.append(currMemDevice.getMemDeviceInfo());
    }

    retVal.append("};");

    return retVal.toString();
  }

  /**
   * This function extracts the configuration details of the address areas into objects
   * of the class MemAccAddressArea.
   *
   */
  private void extractAddressAreasInfo() {

    List<DCtxt> addressAreaDCtxtList = this.memAccDCtxt
        .getChildren("MemAccAddressAreaConfiguration");

    // List order follows the data model's child order, and it decides the order of entries in
    // MemAcc_AddressAreas and of the ID macros.
    for (DCtxt currentAddressArea : addressAreaDCtxtList) {
      MemAccAddressArea addressArea = new MemAccAddressArea(currentAddressArea,
          this.memDrvList, this);
      this.addressAreaList.add(addressArea);
    }
  }

  /**
   * This function generates the address areas array with their corresponding
   * configuration data.
   *
   * @return Address Areas Array with Configuration Data values inside of it
   *
   */
  public String getAddressAreasInfo() {
    StringBuilder retVal = new StringBuilder();
    // Sized by MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS, which is addressAreaList.size(); with no
    // address areas the result is an empty initializer for a zero-length array.
    retVal.append("CONST(MemAcc_AddressAreaCfgType, AUTOMATIC) MemAcc_AddressAreas"
        + "[MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS]=" + MemAccConstants.NL + "{"
        + MemAccConstants.NL);

    for (MemAccAddressArea currAddressArea : addressAreaList) {
      retVal.append(currAddressArea.getAddressAreaInfo());
    }
    retVal.append("};");

    return retVal.toString();
  }

  /**
   * This function generates the sub areas arrays for all sub area that each address area
   * has.
   *
   * @return Sub Areas Info Arrays of all sub areas
   *
   */
  public String getSubAreasInfo() {
    StringBuilder retVal = new StringBuilder();

    for (MemAccAddressArea currAddressArea : addressAreaList) {
      retVal.append(currAddressArea.getSubareasArray());
      retVal.append(MemAccConstants.NL + MemAccConstants.NL);
    }

    return retVal.toString();
  }

  /**
   * This function generates all Sectors (Batch) info arrays of all memory devices.
   *
   * @return Sectors (Batch) info arrays of all memory devices
   *
   */
  public String getSectorsBatchInfo() {
    StringBuilder retVal = new StringBuilder();
    for (MemAccMemDevice currMemDevice : memDrvList) {
      retVal.append(currMemDevice.getSectorBatchList());
      retVal.append(MemAccConstants.NL + MemAccConstants.NL);
    }
    return retVal.toString();
  }

  /**
   * This function generates address areas identifiers macros.
   *
   * @return Identifier macros of all address areas
   *
   */

  public String getAddressAreasIdMacros() {
    StringBuilder retVal = new StringBuilder();

    for (MemAccAddressArea currAddressArea : addressAreaList) {
      retVal.append(currAddressArea.getAddressAreaIdMacro());
    }

    return retVal.toString();
  }

  /**
   * This function generates configuration macros related to Mem Acc as a whole.
   *
   * @return Configuration Macros of MemAcc module's general parameters
   *
   */
  public String getGenConfigMacros() {
    StringBuilder retVal = new StringBuilder();
    // Summed below from every device, so with no devices MEMACC_NB_OF_HW_INSTANCES becomes 0U; for
    // example two devices with 2 and 1 instances give 3U.
    int numOfInstances = 0;

    // Each macro is wrapped in an #if defined / #error guard so that a clash with a definition
    // from another header stops the C build instead of being silently redefined.
    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_LEGACY_DRIVER_SUPPORT)"
        + MemAccConstants.NL + "#error MEMACC_LEGACY_DRIVER_SUPPORT already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal
        .append("/** \\brief Pre-processor switch to enable and disable legacy driver "
            + "support. */" + MemAccConstants.NL);
    // These flags hold their final values only after the constructor has built every address area,
    // so this method must run after construction.
    if (this.globalLegacyDrvSupport) {
      retVal.append("#define MEMACC_LEGACY_DRIVER_SUPPORT    STD_ON");
      retVal.append(MemAccConstants.NL);
    } else {
      retVal.append("#define MEMACC_LEGACY_DRIVER_SUPPORT    STD_OFF");
      retVal.append(MemAccConstants.NL);
    }

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_MEM_DRIVER_SUPPORT)"
        + MemAccConstants.NL + "#error MEMACC_MEM_DRIVER_SUPPORT already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal.append("/** \\brief Pre-processor switch to enable and disable Mem driver "
        + "support. */" + MemAccConstants.NL);
    if (this.globalMemDrvSupport) {
      retVal.append("#define MEMACC_MEM_DRIVER_SUPPORT    STD_ON");
      retVal.append(MemAccConstants.NL);
    } else {
      retVal.append("#define MEMACC_MEM_DRIVER_SUPPORT    STD_OFF");
      retVal.append(MemAccConstants.NL);
    }

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_HANDLING_SUPPORT)"
        + MemAccConstants.NL + "#error MEMACC_HANDLING_SUPPORT already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal
        .append("/** \\brief Pre-processor switch to enable and disable handling by "
            + "MemAcc support. */" + MemAccConstants.NL);
    if (this.globalHandleByMemAcc) {
      retVal.append("#define MEMACC_HANDLING_SUPPORT    STD_ON");
      retVal.append(MemAccConstants.NL);
    } else {
      retVal.append("#define MEMACC_HANDLING_SUPPORT    STD_OFF");
      retVal.append(MemAccConstants.NL);
    }

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_READ_BURST_SUPPORT)"
        + MemAccConstants.NL + "#error MEMACC_READ_BURST_SUPPORT already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal.append("/** \\brief Pre-processor switch to enable and disable read "
        + "burst support. */" + MemAccConstants.NL);
    if (this.globalReadBurstSupport) {
      retVal.append("#define MEMACC_READ_BURST_SUPPORT    STD_ON");
      retVal.append(MemAccConstants.NL);
    } else {
      retVal.append("#define MEMACC_READ_BURST_SUPPORT    STD_OFF");
      retVal.append(MemAccConstants.NL);
    }

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_WRITE_BURST_SUPPORT)"
        + MemAccConstants.NL + "#error MEMACC_WRITE_BURST_SUPPORT already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal.append("/** \\brief Pre-processor switch to enable and disable write "
        + "burst support. */" + MemAccConstants.NL);

    if (this.globalWriteBurstSupport) {
      retVal.append("#define MEMACC_WRITE_BURST_SUPPORT    STD_ON");
      retVal.append(MemAccConstants.NL);
    } else {
      retVal.append("#define MEMACC_WRITE_BURST_SUPPORT    STD_OFF");
      retVal.append(MemAccConstants.NL);
    }

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_ERASE_BURST_SUPPORT)"
        + MemAccConstants.NL + "#error MEMACC_ERASE_BURST_SUPPORT already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal.append("/** \\brief Pre-processor switch to enable and disable erase "
        + "burst support. */" + MemAccConstants.NL);
    if (this.globalEraseBurstSupport) {
      retVal.append("#define MEMACC_ERASE_BURST_SUPPORT    STD_ON");
      retVal.append(MemAccConstants.NL);
    } else {
      retVal.append("#define MEMACC_ERASE_BURST_SUPPORT    STD_OFF");
      retVal.append(MemAccConstants.NL);
    }

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_WRITE_RETRY_SUPPORT)"
        + MemAccConstants.NL + "#error MEMACC_WRITE_RETRY_SUPPORT already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal
        .append("/** \\brief Pre-processor switch to enable and disable write retry "
            + "support. */" + MemAccConstants.NL);

    if (this.globalWriteRetrySupport) {
      retVal.append("#define MEMACC_WRITE_RETRY_SUPPORT    STD_ON");
      retVal.append(MemAccConstants.NL);
    } else {
      retVal.append("#define MEMACC_WRITE_RETRY_SUPPORT    STD_OFF");
      retVal.append(MemAccConstants.NL);
    }

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_ERASE_RETRY_SUPPORT)"
        + MemAccConstants.NL + "#error MEMACC_ERASE_RETRY_SUPPORT already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal.append("/** \\brief Pre-processor switch to enable and disable erase "
        + "retry support. */" + MemAccConstants.NL);
    if (this.globalEraseRetrySupport) {
      retVal.append("#define MEMACC_ERASE_RETRY_SUPPORT    STD_ON");
      retVal.append(MemAccConstants.NL);
    } else {
      retVal.append("#define MEMACC_ERASE_RETRY_SUPPORT    STD_OFF");
      retVal.append(MemAccConstants.NL);
    }

    for (MemAccMemDevice currMemDevice : memDrvList) {
      numOfInstances += currMemDevice.getNumOfInstances();
    }

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_NB_OF_HW_INSTANCES)"
        + MemAccConstants.NL + "#error MEMACC_NB_OF_HW_INSTANCES already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal.append("/** \\brief The Number of configured memory drivers instances. */"
        + MemAccConstants.NL);
    retVal.append("#define MEMACC_NB_OF_HW_INSTANCES"
        + MemAccConstants.INDENT);
    // The U suffix makes the count an unsigned literal in C.
    retVal.append(numOfInstances + "U");
    retVal.append(MemAccConstants.NL);

    retVal.append(MemAccConstants.NL + "#if (defined MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS)"
        + MemAccConstants.NL + "#error MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS already defined"
        + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
    retVal.append("/** \\brief The Number of configured address areas. */"
        + MemAccConstants.NL);
    retVal.append("#define MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS"
        + MemAccConstants.INDENT);
    retVal.append(addressAreaList.size() + "U");
    retVal.append(MemAccConstants.NL);

    return retVal.toString();
  }

  /**
   * This function extracts the User header files path including it's corresponding
   * header file name.
   */
  private void extractUserHeadersInfo() {

    // Assumes the MemAccUserHeader container exists; a null result from ctr.get would throw here.
    List<DCtxt> headerfilesDCtxtList = this.memAccDCtxt.ctr
        .get("MemAccUserHeader").getChildren("MemAccUserHeader");

    for (DCtxt currentHeaderDctxt : headerfilesDCtxtList) {
      // The "." path reads the node's own value, so each list entry supplies one header path.
      String userHeader = currentHeaderDctxt.var.getValue(".");
      this.headerfilesList.add(userHeader);
    }
  }

  /**
   * This function is to generate include directives for the header files that are
   * specified by the user.
   *
   * @return The name of User header files path including it's corresponding header file
   *         name is included
   */
  public String getUserHeaders() {

    StringBuilder retVal = new StringBuilder();

    for (String currHeader : headerfilesList) {
      // Header strings are copied into the directive unchanged and without removing duplicates,
      // unlike getMemDeviceHeaderFiles.
      retVal.append("#include \"");
      retVal.append(currHeader);
      retVal.append("\"" + MemAccConstants.NL);

    }

    return retVal.toString();
  }

  /**
   * This function generates all read / write functions declarations of every supported
   * memory device.
   *
   * @return Memory Drivers functions Prototypes.
   */
  public String getMemDrvAPIsInfo() {
    StringBuilder retVal = new StringBuilder();

    for (MemAccMemDevice currMemDevice : memDrvList) {
      retVal.append(currMemDevice.getMemDrvApiList());
    }
    return retVal.toString();
  }

  /**
   * Create memory drivers array declaration.
   *
   * @return Memory Drivers Array Declaration.
   *
   */

  public String getMemoryDevicesDeclaration() {
    StringBuilder retVal = new StringBuilder();

    retVal.append("extern CONST(MemAcc_MemoryDrvInfoType,"
        + " AUTOMATIC) MemAcc_MemoryDevicesInfo[MEMACC_NB_OF_HW_INSTANCES]");
    retVal.append(";" + MemAccConstants.NL);

    return retVal.toString();
  }

  /**
   * Create address areas array declaration.
   *
   * @return Address Areas Array Declaration
   *
   */

  public String getAddressAreasDeclaration() {
    StringBuilder retVal = new StringBuilder();

    retVal.append("extern CONST(MemAcc_AddressAreaCfgType,"
        + " AUTOMATIC) MemAcc_AddressAreas"
        + "[MEMACC_NB_OF_CONFIGURED_ADDRESSAREAS]"
        + ";" + MemAccConstants.NL);

    return retVal.toString();
  }

  /**
   * MemAcc set parameter read burst support to true.
   */
  public void setReadBurstSupport() {

    this.globalReadBurstSupport = true;
  }

  /**
   * MemAcc set parameter write burst support to true.
   */
  public void setWriteBurstSupport() {

    this.globalWriteBurstSupport = true;
  }

  /**
   * MemAcc set parameter erase burst support to true.
   */
  public void setEraseBurstSupport() {

    this.globalEraseBurstSupport = true;
  }

  /**
   * MemAcc set parameter to true, once one subarea is handled by MemAcc.
   */
  public void setMemAccHandlingSupport() {

    this.globalHandleByMemAcc = true;
  }

  /**
   * MemAcc read mem acc handling support flag.
   *
   * @return if Handling feature support flag to true, return true. Else return false.
   */
  public boolean getMemAccHandlingSupport() {

    return this.globalHandleByMemAcc;
  }

  /**
   * MemAcc read burst support flag.
   *
   * @return if burst read support flag to true, return true. Else return false.
   */
  public boolean getReadBurstSupport() {

    return this.globalReadBurstSupport;
  }

  /**
   * MemAcc read burst write support flag.
   *
   * @return if burst write support flag to true, return true. Else return false.
   */
  public boolean getWriteBurstSupport() {

    return this.globalWriteBurstSupport;
  }

  /**
   * MemAcc read burst erase support flag.
   *
   * @return if burst erase support flag to true, return true. Else return false.
   */
  public boolean getEraseBurstSupport() {

    return this.globalEraseBurstSupport;
  }

  /**
   * MemAcc set parameter real legacy support to true.
   */
  public void setLegacyDrvSupport() {

    this.globalLegacyDrvSupport = true;
  }

  /**
   * MemAcc set parameter real mem driver support to true.
   */
  public void setMemDrvSupport() {

    this.globalMemDrvSupport = true;
  }

  /**
   * Method provided to add a generation message.
   *
   * @param status
   *          operation status to be set
   *
   */
  public void addGenMessage(APIOperationStatus status) {
    memAccGenContext.addMessage(status);
  }

  /**
   * MemAcc set parameter write retry support to true.
   */
  public void setWriteRetrySupport() {

    this.globalWriteRetrySupport = true;
  }

  /**
   * MemAcc set parameter erase retry support to true.
   */
  public void setEraseRetrySupport() {

    this.globalEraseRetrySupport = true;
  }

  /**
   * This function returns write retry flag.
   *
   * @return
   *              write retry flag
   */
  public boolean getWriteRetrySupport() {

    return this.globalWriteRetrySupport;
  }

  /**
   * This function returns erase retry flag.
   *
   * @return
   *              erase retry flag
   */
  public boolean getEraseRetrySupport() {

    return this.globalEraseRetrySupport;
  }

  /**
   * This function is to generate the header files related to the memory driver vendor
   * parsing all memory devices under MemAcc module.
   *
   * @return one include line per distinct, non-empty driver header file name x, of the
   *         form #include "x.h" followed by a comment naming x as header file.
   */
  public String getMemDeviceHeaderFiles() {
    StringBuilder retVal = new StringBuilder();
    // This local list hides the field of the same name and only tracks which names were already
    // emitted here.
    List<String> headerfilesList = new ArrayList<String>();

    for (MemAccMemDevice currMemDevice : memDrvList) {
      String headerFileStr = currMemDevice.getDrvHeaderFileName();
      // Empty names are skipped and repeats are emitted once, in first-seen order; for example
      // devices named A, "", A, B give includes for A.h and B.h.
      if (!(headerFileStr.isEmpty()) && !(headerfilesList.contains(headerFileStr))) {
        // The ".h" extension is appended here, so driver header names must be given without it.
        retVal.append("#include \"" + headerFileStr + ".h\" /* "
            + headerFileStr + " Header File */" + MemAccConstants.NL);
        headerfilesList.add(headerFileStr);
      }
    }
    return retVal.toString();
  }

  /**
   * This function is to generate the compare buffers used in Address area configuration data.
   *
   * @return Compare buffers of all address areas
   */
  public String getAddressAreasCompareBuffers() {
    StringBuilder retVal = new StringBuilder();

    for (MemAccAddressArea currAddressArea : this.addressAreaList) {
      retVal.append(currAddressArea.getAddressAreaCompareBuffer());
    }

    return retVal.toString();
  }

  /**
   * This function is to get Hardware IDs macros of each memory device.
   *
   * @return Hardware IDs Macros
   */
  public String getHwIDsMacros() {
    StringBuilder retVal = new StringBuilder();

    // The index runs across all devices and is not reset per device; for example device one with
    // two IDs and device two with one ID give 0, 1 and 2.
    int index = 0;
    for (MemAccMemDevice currMemDevice : memDrvList) {
      retVal.append(MemAccConstants.NL + "/* The Hardware IDs of "
          + currMemDevice.getMemSymbolicName() + " . */");
      for (String hwIdName : currMemDevice.getAllHwIdNames()) {
        retVal.append(MemAccConstants.NL + "#if (defined " + hwIdName + ")"
            + MemAccConstants.NL + "#error " + hwIdName + " already defined"
            + MemAccConstants.NL + "#endif" + MemAccConstants.NL);
        retVal.append("#define " + hwIdName + "    (MemAcc_HwIdType)"
            + index + MemAccConstants.NL);
        index++;
      }
    }

    return retVal.toString();
  }

  /**
   * Get MemAcc generated types.
   *
   * @return MemAcc generated type definitions.
   */
  public String getMemAccGeneratedTypes() {
    StringBuilder retVal = new StringBuilder();
    String baseType;

    // Address and length types share one base type, so enabling 64-bit support widens both
    // together.
    if (this.memAccGeneral.get64BitSupport()) {
        baseType = "uint64";
    } else {
        baseType = "uint32";
    }

    retVal.append("/** \\brief Logical memory address type. */"
        + MemAccConstants.NL);
    retVal.append("typedef " + baseType + " MemAcc_AddressType;"
        + MemAccConstants.NL);

    retVal.append("/** \\brief Job length type. */"
        + MemAccConstants.NL);
    retVal.append("typedef " + baseType + " MemAcc_LengthType;"
        + MemAccConstants.NL);

    // When no device uses the Mem module, the Mem job result type and its four values are defined
    // here, so code shared with the Mem path still compiles with legacy drivers only.
    if (!this.globalMemDrvSupport) {
        retVal.append("/** \\brief re-definition of job result types in case new Mem device is not used */"
            + MemAccConstants.NL);
        retVal.append("typedef uint8 Mem_JobResultType;"
            + MemAccConstants.NL);
        retVal.append("/** \\brief Job Ok redefinition. */"
            + MemAccConstants.NL);
        retVal.append("#define  MEM_JOB_OK 0U"
            + MemAccConstants.NL);
        retVal.append("/** \\brief Job pending redefinition. */"
            + MemAccConstants.NL);
        retVal.append("#define  MEM_JOB_PENDING 1U"
            + MemAccConstants.NL);
        retVal.append("/** \\brief Job failed redefinition. */"
            + MemAccConstants.NL);
        retVal.append("#define  MEM_JOB_FAILED 2U"
            + MemAccConstants.NL);
        retVal.append("/** \\brief Job inconsistent redefinition. */"
            + MemAccConstants.NL);
        retVal.append("#define  MEM_INCONSISTENT 3U"
            + MemAccConstants.NL);
    }

    return retVal.toString();
  }
}
