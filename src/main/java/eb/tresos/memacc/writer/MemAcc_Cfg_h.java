/*
 * Produces the text of MemAcc_Cfg.h inside an include guard: memory device header includes,
 * general macros, generator macros, address-area id macros and hardware id macros, in that order.
 * Each part comes from MemAccConfig as ready text.
 */
package eb.tresos.memacc.writer;

import eb.tresos.memacc.dataextract.MemAccConstants;
import eb.tresos.memacc.generators.MemAccGenContext;

public class MemAcc_Cfg_h {

    private final String FileHeaderTxt = "#ifndef  MEMACC_CFG_H" + MemAccConstants.NL + "#define  MEMACC_CFG_H"+ MemAccConstants.NL ;

    /**
     * Has no leading NL; the NL appended just before it puts the endif on its own line.
     */
    private final String EOFTxt = "#endif  /* End of MemAcc_Cfg.h generated file - Successful! */";


    public String generate(MemAccGenContext memAccCxt) {

        StringBuilder generatedCode = new StringBuilder();
        
        generatedCode.append(MemAccConstants.EBHEADER);
        generatedCode.append(FileHeaderTxt);
        generatedCode.append(memAccCxt.getMemAccConfig().getMemDeviceHeaderFiles());
        generatedCode.append(memAccCxt.getMemAccConfig().getMemAccGeneralConfig().getMemAccGeneralMacros());
        generatedCode.append(MemAccConstants.NL);
        generatedCode.append(memAccCxt.getMemAccConfig().getGenConfigMacros());
        generatedCode.append(MemAccConstants.NL);
        // The banner ends without NL, so whatever getAddressAreasIdMacros returns stays on the
        // same line unless it begins with a line break; the same holds for the hardware id banner.
        generatedCode.append("/*------------------[Symbolic names for AddressAreaId]------------------------*/");
        generatedCode.append(memAccCxt.getMemAccConfig().getAddressAreasIdMacros());
        generatedCode.append(MemAccConstants.NL);
        generatedCode.append("/*------------------[ Hardware IDs ]------------------------*/");
        generatedCode.append(memAccCxt.getMemAccConfig().getHwIDsMacros());
        generatedCode.append(MemAccConstants.NL);
        // Closes the guard opened by FileHeaderTxt.
        generatedCode.append(EOFTxt);
        generatedCode.append(MemAccConstants.NL);

        return generatedCode.toString();
    }

}
