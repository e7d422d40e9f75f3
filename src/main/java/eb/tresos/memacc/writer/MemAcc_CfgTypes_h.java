/*
 * Produces the text of MemAcc_CfgTypes.h: the common header, an include guard that also pulls in
 * Std_Types.h, the type definitions from MemAccConfig, and the closing endif.
 */
package eb.tresos.memacc.writer;

import eb.tresos.memacc.dataextract.MemAccConstants;
import eb.tresos.memacc.generators.MemAccGenContext;

public class MemAcc_CfgTypes_h {

    private final String FileHeaderTxt = "#ifndef  MEMACC_CFGTYPES_H" + MemAccConstants.NL + "#define  MEMACC_CFGTYPES_H" +MemAccConstants.NL + "#include <Std_Types.h>" +MemAccConstants.NL ;
    
    private final String EOFTxt = MemAccConstants.NL + MemAccConstants.NL + "#endif  /* End of MemAcc_CfgTypes.h generated file - Successful! */" + MemAccConstants.NL;

    public String generate(MemAccGenContext memAccCxt) {

        StringBuilder generatedCode = new StringBuilder();

        generatedCode.append(MemAccConstants.EBHEADER);
        generatedCode.append(FileHeaderTxt);       
        generatedCode.append(memAccCxt.getMemAccConfig().getMemAccGeneratedTypes());
        generatedCode.append(EOFTxt);
        // EOFTxt already ends with NL, so the file ends with two.
        generatedCode.append(MemAccConstants.NL);

        return generatedCode.toString();
    }
}
