/*
 * Stand-in for the host configuration tool's API (not the real one): the Java generator's view of
 * a run; gen gives the output files and the model's root.
 */
package dreisoft.tresos.generator.ng.api.ant;

import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;

public class JavaGenContext {

    public final CodeGeneratorContext gen;

    public JavaGenContext(CodeGeneratorContext context) {
        this.gen = context;
    }
}
