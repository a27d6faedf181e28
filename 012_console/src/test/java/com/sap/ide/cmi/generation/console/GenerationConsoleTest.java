package com.sap.ide.cmi.generation.console;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.cmi.generation.Generation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The console generates the model and model-class files of the example project's adaptive RFC
 * model and web-service model, and reports a model asked for in a package that has none.
 */
public class GenerationConsoleTest {

    @Test
    public void generatesBothModelsOfTheExample() throws Exception {
        File target = new File("target/console-example");
        String output = run("-sourcepath", "example/src", "-d", target.getPath());

        assertFalse(output, Generation.isErrorIndicator());
        String flights = read(target, "com/example/flights/FlightModel.java");
        assertTrue(flights, flights.contains("public interface FlightModel extends com.sap.tc.webdynpro.repository.api.IWDRepositoryModel"));
        String input = read(target, "com/example/flights/FlightGetList_Input.java");
        assertTrue(input, input.contains("public com.example.flights.FlightGetList_Output getOutput();"));
        assertTrue(read(target, "com/example/flights/Flight.java").contains("public java.sql.Date getFlightDate();"));
        assertTrue(read(target, "com/example/flights/FlightGetList_Output.java").contains("public java.util.Collection getFlightList();"));
        String currency = read(target, "com/example/currency/CurrencyModel.java");
        assertTrue(currency, currency.contains("new com.example.currency.proxies.CurrencyServiceImpl()"));
        String request = read(target, "com/example/currency/Request_Convert.java");
        assertTrue(request, request.contains("this.Amount, this.FromCurrency, this.ToCurrency"));
        assertTrue(read(target, "com/example/currency/Response_Convert.java").contains("public double getResult()"));
    }

    @Test
    public void reportsModelOfUnknownPackage() throws Exception {
        String output = run("-sourcepath", "example/src", "-d", "target/console-unknown", "-package", "com.example.unknown", "-model", "FlightModel");

        assertTrue(output, Generation.isErrorIndicator());
        assertTrue(output, output.contains("[Error]   Model FlightModel could not be instantiated"));
        assertTrue(output, output.contains("Generation failed due to errors"));
    }

    private String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            GenerationConsole.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private String read(File target, String path) throws Exception {
        return new String(Files.readAllBytes(new File(target, "packages/" + path).toPath()), "UTF-8");
    }
}
