/*
 * Entry point the code generator framework calls. generate builds a fresh MemAccGenContext for the
 * run, then writes four files in a fixed order: two headers, a types header and a C source, each
 * produced as one string by its writer class. Every file goes through writeFile, which turns an
 * IOException into a reported status instead of stopping the run, so later files are still
 * attempted after a failed one.
 */
package eb.tresos.memacc.generators;

import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.GeneratorWriter;
import dreisoft.tresos.generator.api.generator.ICodeGenerator2;
import dreisoft.tresos.generator.api.generator.ParameterSet;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.memacc.generated.operationstatus.MemAccGenerationOperationStatus;
import eb.tresos.memacc.writer.MemAcc_CfgTypes_h;
import eb.tresos.memacc.writer.MemAcc_Cfg_h;
import eb.tresos.memacc.writer.MemAcc_Lcfg_c;
import eb.tresos.memacc.writer.MemAcc_Lcfg_h;

import java.io.IOException;

public class MemAccGenerator implements ICodeGenerator2 {


    MemAccGenContext memAccCxt;

    @Override
    public void generate(CodeGeneratorContext context) {
        // Rebuilt on every call so no state from an earlier run is reused; writeFile reads this
        // field, so it must be set before any file is written.
        memAccCxt=new MemAccGenContext(context);
        
        writeFile("include/MemAcc_Cfg.h",new MemAcc_Cfg_h().generate(memAccCxt));
        writeFile("include/MemAcc_Lcfg.h",new MemAcc_Lcfg_h().generate(memAccCxt));
        writeFile("include/MemAcc_CfgTypes.h",new MemAcc_CfgTypes_h().generate(memAccCxt));
        writeFile("src/MemAcc_Lcfg.c",new MemAcc_Lcfg_c().generate(memAccCxt));
    }
    
    /**
     * Writes the data to the given output file; a failure is reported as a message.
     *
     * @param fileName relative path of the output file
     * @param data content to write
     */
    private void writeFile(String fileName, String data) {
        // The writer is closed even when write throws.
        try {
            GeneratorWriter fileWriter=memAccCxt.getJavaGenContext().gen.getWriter(fileName);
            try {
                fileWriter.write(data);
            } finally {
                fileWriter.close();
            }
        } catch (IOException ex) {
            // The exception message becomes the status's only parameter.
            memAccCxt.addMessage(MemAccGenerationOperationStatus.FAILED_TO_OPEN_OUTFILE_FILE(ex.getMessage()));
        } 
    }

    @Override
    public String[] getAvailableModes(ParameterSet parameters) {
        return new String[] { "verify", "generate" }; // NOSONAR
    }

    @Override
    public String getDefaultMode() {
        return "generate"; // NOSONAR
    }

    @Override
    public void verifySystemModel(CodeGeneratorContext context, APIOperationStatus status) {
    }

}
