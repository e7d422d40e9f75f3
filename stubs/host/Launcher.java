/*
 * Stand-in for the host configuration tool (not the real one): does the host's part of a run.
 *   generate <model.xml> <out folder>  loads the model and runs the MemAcc generator on it
 *   xpath <model.xml> <node path>      prints what verifyVirtualAddressSpace returns for the node
 */
package host;

import java.io.File;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.xpath.CurrentContext;
import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import eb.tresos.memacc.generators.MemAccGenerator;
import eb.tresos.memacc.xpath.XPathFunctions;

public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3 || !(args[0].equals("generate") || args[0].equals("xpath"))) {
            System.err.println("usage: generate <model.xml> <out folder> | xpath <model.xml> <node path>");
            System.exit(2);
        }
        DCtxt model = DCtxt.load(new File(args[1]));
        if (args[0].equals("generate")) {
            new MemAccGenerator().generate(new CodeGeneratorContext(model, new File(args[2])));
            System.out.println("Generated into " + args[2]);
        } else {
            DCtxt node = model.get(args[2]);
            System.out.println(XPathFunctions.verifyVirtualAddressSpace(new CurrentContext(), node));
        }
    }
}
