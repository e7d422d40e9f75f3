/*
 * Stand-in for the host configuration tool's API (not the real one): a code generator plug-in.
 */
package dreisoft.tresos.generator.api.generator;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public interface ICodeGenerator2 {

    void generate(CodeGeneratorContext context);

    String[] getAvailableModes(ParameterSet parameters);

    String getDefaultMode();

    void verifySystemModel(CodeGeneratorContext context, APIOperationStatus status);
}
