/*
 * Stand-in for the host configuration tool's API (not the real one): holds the loaded
 * configuration model and the output folder of a generator run, and prints its messages.
 */
package dreisoft.tresos.generator.api.generator;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public class CodeGeneratorContext {

    private static final String PACKAGES = "/AUTOSAR/TOP-LEVEL-PACKAGES";

    private final DCtxt root;
    private final File outputFolder;

    public CodeGeneratorContext(DCtxt root, File outputFolder) {
        this.root = root;
        this.outputFolder = outputFolder;
    }

    /** The module's id is its short name, where a package holds a configuration of it. */
    public Set<String> getModuleIds(String moduleShortName) {
        return getModuleConfigurations(moduleShortName).isEmpty() ? Collections.emptySet() : Collections.singleton(moduleShortName);
    }

    /** Paths of the module's configurations: PACKAGES/package/ELEMENTS/module short name. */
    public Set<String> getModuleConfigurations(String moduleId) {
        Set<String> configurations = new LinkedHashSet<>();
        for (DCtxt pkg : root.getChildren(PACKAGES)) {
            String path = PACKAGES + "/" + pkg.getName() + "/ELEMENTS/" + moduleId;
            if (root.get(path) != null) {
                configurations.add(path);
            }
        }
        return configurations;
    }

    public DCtxt getModuleConfigurationDCtxtVariable(String moduleConfiguration) {
        return root.get(moduleConfiguration);
    }

    public DCtxt getDCtxtVariable() {
        return root;
    }

    /** Opens a file under the output folder. */
    public GeneratorWriter getWriter(String relativePath) throws IOException {
        return new GeneratorWriter(new File(outputFolder, relativePath));
    }

    public void addMessage(APIOperationStatus status) {
        System.out.println(status);
    }
}
