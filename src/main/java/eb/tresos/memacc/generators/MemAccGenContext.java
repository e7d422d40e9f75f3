/*
 * Bundles what the writers need during one generation run: the framework's generator context, a
 * JavaGenContext built from it for output writers, and the MemAccConfig built from this object.
 * addMessage forwards statuses to the framework context, so problems appear among the run's
 * messages.
 */
package eb.tresos.memacc.generators;

import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.memacc.dataextract.MemAccConfig;

public class MemAccGenContext {

    private final JavaGenContext javaGenContext;
    private final MemAccConfig memAccConfig;
    private CodeGeneratorContext codeGeneratorContext;

    public MemAccGenContext(CodeGeneratorContext ctx) {
        this.codeGeneratorContext=ctx;
        
        this.javaGenContext=new JavaGenContext(codeGeneratorContext);
        
        // The framework context and JavaGenContext are assigned first, so MemAccConfig can use
        // them through the getters. Until this assignment completes, getMemAccConfig still returns
        // null.
        this.memAccConfig = new MemAccConfig(this);
    }

    public void addMessage(APIOperationStatus status) {
        codeGeneratorContext.addMessage(status);
    }
    
    /*****************************************************************************************************/
    /******************************************** - GETTERS - *******************************************/
    /*****************************************************************************************************/
    /**
     * @return the memAccConfig
     */
    public MemAccConfig getMemAccConfig() {
        return memAccConfig;
    }

    public CodeGeneratorContext getCodeGeneratorContext() {
        return codeGeneratorContext;
    }
    
    public JavaGenContext getJavaGenContext() {
        return javaGenContext;
    }

}
