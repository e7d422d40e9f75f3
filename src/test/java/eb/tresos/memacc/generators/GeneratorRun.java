package eb.tresos.memacc.generators;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.GeneratorWriter;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A generator run as the host makes it: a model under src/test/resources loaded by the stand-in,
 * a context on an output folder, and the messages that the run adds.
 */
class GeneratorRun {

    /**
     * Filled by addMessage in the order the generator reports; tests index into this list, so that
     * order is part of what they check.
     */
    final List<APIOperationStatus> messages = new ArrayList<>();
    private final File out;
    private final CodeGeneratorContext context;

    GeneratorRun(String model, File out) throws IOException {
        this.out = out;
        context = new CodeGeneratorContext(DCtxt.load(new File("src/test/resources/" + model + ".xml")), out) {
            @Override
            public void addMessage(APIOperationStatus status) {
                messages.add(status);
            }

            @Override
            public GeneratorWriter getWriter(String relativePath) throws IOException {
                // Going through writer() lets a subclass replace every output file's writer, for
                // example with one whose writes fail.
                return writer(new File(out, relativePath));
            }
        };
    }

    /** Opens an output file; a run may hand out another writer. */
    GeneratorWriter writer(File file) throws IOException {
        return new GeneratorWriter(file);
    }

    GeneratorRun generate() {
        new MemAccGenerator().generate(context);
        return this;
    }

    /** How often part stands in text. */
    static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces: count("ab", "b") splits into ["a", ""] and
        // gives 1, where the default split would drop the empty piece and give 0. Pattern.quote
        // makes quotes and dots in part match as written.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** A written file, with "\n" as line separator. */
    String file(String path) throws IOException {
        // Turning the platform separator into "\n" lets expected texts be written with "\n" on any
        // system.
        return new String(Files.readAllBytes(new File(out, path).toPath()), StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
    }
}
