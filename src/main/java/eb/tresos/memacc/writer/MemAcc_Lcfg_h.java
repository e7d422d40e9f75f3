/*
 * Produces the text of MemAcc_Lcfg.h: an include guard that pulls in MemAcc_Cfg.h and
 * MemAcc_Int_Types.h, then the memory device and address area declarations from MemAccConfig
 * inside the constant config section, then the closing endif.
 */
package eb.tresos.memacc.writer;

import eb.tresos.memacc.dataextract.MemAccConstants;
import eb.tresos.memacc.generators.MemAccGenContext;

public class MemAcc_Lcfg_h {
        
    private final String FileHeaderTxt = "#ifndef  MEMACC_LCFG_H" + MemAccConstants.NL + "#define  MEMACC_LCFG_H" +MemAccConstants.NL + "#include \"MemAcc_Cfg.h\"" + MemAccConstants.NL + "#include \"MemAcc_Int_Types.h\"" +MemAccConstants.NL ;
    
    private final String ConfigConstStartTxt = MemAccConstants.NL + "#define  MEMACC_START_SEC_CONFIG_DATA_APPL_CONST" + MemAccConstants.NL + "#include \"MemAcc_MemMap.h\"" + MemAccConstants.NL ;
    
    private final String ConfigConstStopTxt = MemAccConstants.NL + MemAccConstants.NL + "#define  MEMACC_STOP_SEC_CONFIG_DATA_APPL_CONST" + MemAccConstants.NL + "#include \"MemAcc_MemMap.h\"" +MemAccConstants.NL;
    
    private final String EOFTxt = MemAccConstants.NL + MemAccConstants.NL + "#endif  /* End of MemAcc_Lcfg.h generated file - Successful! */";

    public String generate(MemAccGenContext memAccCxt) {

        StringBuilder generatedCode = new StringBuilder();  
        
        generatedCode.append(MemAccConstants.EBHEADER);
        generatedCode.append(FileHeaderTxt);
        // Opens the constant config section; ConfigConstStopTxt must close it before the final
        // endif in EOFTxt.
        generatedCode.append(ConfigConstStartTxt);
        generatedCode.append(memAccCxt.getMemAccConfig().getMemoryDevicesDeclaration());
        generatedCode.append(MemAccConstants.NL);
        generatedCode.append(memAccCxt.getMemAccConfig().getAddressAreasDeclaration());
        generatedCode.append(MemAccConstants.NL);
        // Must come before EOFTxt so the section stop and its MemAcc_MemMap.h include stay inside
        // the include guard.
        generatedCode.append(ConfigConstStopTxt);
        generatedCode.append(EOFTxt);
        // EOFTxt ends without NL, so this one ends the file with a line break.
        generatedCode.append(MemAccConstants.NL);

        return generatedCode.toString();
    }
}
