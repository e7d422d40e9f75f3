/*
 * Produces the text of MemAcc_Lcfg.c: includes of the internal, type and configuration headers
 * plus user headers, an optional block of compare buffers, then the constant configuration data.
 * That data is appended in a fixed order: sector batch info, driver API info, memory devices,
 * sub-areas and address areas. It sits between configConstStartTxt and the stop define in EOF_Txt,
 * and every section arrives as ready text from MemAccConfig.
 */
package eb.tresos.memacc.writer;

import eb.tresos.memacc.dataextract.MemAccConstants;
import eb.tresos.memacc.generators.MemAccGenContext;

public class MemAcc_Lcfg_c {

    /**
     * The own header MemAcc_Lcfg.h comes before MemAcc_Cfg.h, and MemAcc_Lcfg.h includes
     * MemAcc_Cfg.h itself as well.
     */
    private final String fileHeaderTxt = "#include \"MemAcc_Int_Types.h\"" + MemAccConstants.NL +  MemAccConstants.NL + "#include \"MemAcc_Int.h\"" + MemAccConstants.NL +  MemAccConstants.NL + "#include \"MemAcc_Types.h\"" + MemAccConstants.NL + MemAccConstants.NL + "#include \"MemAcc_Lcfg.h\" /* Include own header file */" + MemAccConstants.NL + "#include \"MemAcc_Cfg.h\" /* Include MemAcc_Cfg.h header file */" + MemAccConstants.NL +  MemAccConstants.NL ;
     
    private final String configConstStartTxt = MemAccConstants.NL + "#define  MEMACC_START_SEC_CONFIG_DATA_APPL_CONST" + MemAccConstants.NL + "#include \"MemAcc_MemMap.h\"" + MemAccConstants.NL ;
    
    /**
     * Besides the end marker, this carries the stop define for the section configConstStartTxt
     * opens, so the two must change together.
     */
    private final String EOF_Txt = MemAccConstants.NL + MemAccConstants.NL + "#define  MEMACC_STOP_SEC_CONFIG_DATA_APPL_CONST" + MemAccConstants.NL + "#include \"MemAcc_MemMap.h\"" + MemAccConstants.NL + MemAccConstants.NL + MemAccConstants.NL + "/* End of MemAcc_Lcfg.c generated file - Successful! */";
         
    private final String varClearedStartTxt = MemAccConstants.NL + "#define  MEMACC_START_SEC_VAR_CLEARED_8" + MemAccConstants.NL + "#include \"MemAcc_MemMap.h\"" + MemAccConstants.NL ;
    
    private final String varClearedStopTxt = MemAccConstants.NL + "#define  MEMACC_STOP_SEC_VAR_CLEARED_8" + MemAccConstants.NL + "#include \"MemAcc_MemMap.h\"" + MemAccConstants.NL ;
    
    public String generate(MemAccGenContext memAccCxt) {

        StringBuilder generatedCode = new StringBuilder();
        
        generatedCode.append(MemAccConstants.EBHEADER);
        generatedCode.append(fileHeaderTxt);
        generatedCode.append(memAccCxt.getMemAccConfig().getUserHeaders());  
        generatedCode.append(MemAccConstants.NL);
        
        // Compare buffers exist only when compare API support is on; they go into the cleared
        // 8-bit variable section opened by varClearedStartTxt and closed by varClearedStopTxt.
        if (memAccCxt.getMemAccConfig().getMemAccGeneralConfig().getCompareApiSupport()) {
            generatedCode.append(varClearedStartTxt);
            generatedCode.append(memAccCxt.getMemAccConfig().getAddressAreasCompareBuffers());           
            generatedCode.append(varClearedStopTxt);
        }
              
        // Opened unconditionally, unlike the cleared variable section, because EOF_Txt always
        // closes it.
        generatedCode.append(configConstStartTxt);
        generatedCode.append(memAccCxt.getMemAccConfig().getSectorsBatchInfo()); 
        generatedCode.append(MemAccConstants.NL);
        
        generatedCode.append(memAccCxt.getMemAccConfig().getMemDrvAPIsInfo()); 
        generatedCode.append(MemAccConstants.NL);
        
        generatedCode.append(memAccCxt.getMemAccConfig().getMemoryDevicesInfo());
        generatedCode.append(MemAccConstants.NL);
        
        generatedCode.append(memAccCxt.getMemAccConfig().getSubAreasInfo());
        generatedCode.append(MemAccConstants.NL);

        // No NL after the address areas because EOF_Txt starts with two.
        generatedCode.append(memAccCxt.getMemAccConfig().getAddressAreasInfo());       
        generatedCode.append(EOF_Txt);
        generatedCode.append(MemAccConstants.NL);

        return generatedCode.toString();
    }
}
