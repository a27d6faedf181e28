/*
 * Runs GenerationConsole.main in the same process with standard output captured, then inspects the
 * generated files and the error indicator of Generation. The first test generates from example/src
 * into target/console-example and compiles the output together with the example sources. The
 * second asks for a model in a package that has none and expects the error text. Generated files
 * are read from the packages folder below the target.
 */
package com.sap.ide.cmi.generation.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.cmi.generation.Generation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * The console generates the model and model-class files of the example project's adaptive RFC
 * model and web-service model, which compile, and reports a model asked for in a package that has none.
 */
public class GenerationConsoleTest {

    @Test
    public void generatesBothModelsOfTheExample() throws Exception {
        // Paths are relative to the working directory, so the test has to run from the module
        // folder that holds example/src.
        File target = new File("target/console-example");
        String output = run("-sourcepath", "example/src", "-d", target.getPath());

        // Checked before any file is read: a set indicator means the generation reported errors.
        assertFalse(output, Generation.isErrorIndicator());
        String flights = read(target, "com/example/flights/FlightModel.java");
        assertTrue(flights, flights.contains("public interface FlightModel extends com.sap.tc.webdynpro.repository.api.IWDRepositoryModel"));
        String input = read(target, "com/example/flights/FlightGetList_Input.java");
        assertTrue(input, input.contains("public com.example.flights.FlightGetList_Output getOutput();"));
        assertTrue(read(target, "com/example/flights/Flight.java").contains("public java.sql.Date getFlightDate();"));
        assertTrue(read(target, "com/example/flights/FlightGetList_Output.java").contains("public java.util.Collection getFlightList();"));
        String currency = read(target, "com/example/currency/CurrencyModel.java");
        // The web-service model creates the service implementation from the proxies package,
        // through which the port is reached.
        assertTrue(currency, currency.contains("new com.example.currency.proxies.CurrencyServiceImpl()"));
        String request = read(target, "com/example/currency/Request_Convert.java");
        // The request passes its three attributes in the order of CurrencyPort.convert's
        // parameters.
        assertTrue(request, request.contains("this.Amount, this.FromCurrency, this.ToCurrency"));
        assertTrue(read(target, "com/example/currency/Response_Convert.java").contains("public double getResult()"));

        // the models compile against the runtime stand-in, the web-service model with the proxies its import wrote
        List<String> javac = new ArrayList<String>(List.of("-proc:none", "-nowarn", "-d", new File(target, "classes").getPath(),
            "-cp", System.getProperty("java.class.path")));
        // Both trees are walked, so the generated models and the proxies they reference compile in
        // a single javac run. The stream is closed to release its directory handles.
        try (Stream<Path> files = Stream.concat(Files.walk(target.toPath()), Files.walk(Paths.get("example/src")))) {
            files.filter(p -> p.toString().endsWith(".java")).forEach(p -> javac.add(p.toString()));
        }
        // The test's own class path supplies the types the generated code refers to. Annotation
        // processing and warnings are turned off.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
    }

    @Test
    public void reportsModelOfUnknownPackage() throws Exception {
        String output = run("-sourcepath", "example/src", "-d", "target/console-unknown", "-package", "com.example.unknown", "-model", "FlightModel");

        assertTrue(output, Generation.isErrorIndicator());
        // FlightModel exists in the example, but not in this package, so it cannot be
        // instantiated.
        assertTrue(output, output.contains("[Error]   Model FlightModel could not be instantiated"));
        assertTrue(output, output.contains("Generation failed due to errors"));
    }

    private String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            // System.out is restored in finally, even if main throws.
            GenerationConsole.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private String read(File target, String path) throws Exception {
        // Read as UTF-8 from the packages subfolder of the -d directory.
        return new String(Files.readAllBytes(new File(target, "packages/" + path).toPath()), "UTF-8");
    }
}
