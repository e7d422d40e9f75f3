/*
 * Stand-in for the host configuration tool's API (not the real one): writes one output file,
 * making its folders.
 */
package dreisoft.tresos.generator.api.generator;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GeneratorWriter {

    private final Writer writer;

    public GeneratorWriter(File file) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        this.writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8);
    }

    public void write(String data) throws IOException {
        writer.write(data);
    }

    public void close() throws IOException {
        writer.close();
    }
}
