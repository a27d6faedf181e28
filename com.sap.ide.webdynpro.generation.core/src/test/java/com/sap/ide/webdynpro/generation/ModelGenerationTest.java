/*
 * Generates the FlightModel model of a neighbouring project's example sources and its Flight model
 * class through a Generation subclass. It also sends a model with an untyped property through the
 * same path to collect its check errors. Each test opens its own metamodel with metamodel(...) and
 * closes it in finally with shutDown(...). The two helpers toggle codepage validation on the
 * shared I18NService instance, so they must stay paired.
 */
package com.sap.ide.webdynpro.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.i18n.I18NService;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.generation.dc.DCBuildMDOLocator;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The generator of the IDE generates a model and a model class through the common model generation
 * of the model's type, into its own target path (the adaptive RFC model of the model console's
 * example project).
 */
public class ModelGenerationTest {

	/**
	 * A Generation subclass that generates every development object it is given, names each unit
	 * by its absolute file path and adds up the error counts of every check result it is shown.
	 */
	private static final class TestGeneration extends Generation {
		int checkErrors;

		TestGeneration(String targetPath) {
			super(ENVIRONMENT_CONSOLE, GENERATION_CONFIGURATION_FILE);
			setTargetPath(targetPath);
		}

		protected boolean isGeneration(DevelopmentObject devObject) {
			return true;
		}

		protected String getGenerationUnitDisplayName(NamingGenerationUnitFile naming) {
			return naming.getAbsoluteFilePath();
		}

		/**
		 * super runs first, so each result is still shown as the base class shows it; checkErrors
		 * only adds to the count.
		 */
		protected void showCheckResult(CheckResult checkResult) {
			super.showCheckResult(checkResult);
			checkErrors += checkResult.getErrorCount();
		}
	}

	@Test
	public void generatesAModelAndOneOfItsClasses() throws Exception {
		File target = Files.createTempDirectory("models").toFile();
		Metamodel metamodel = metamodel("../com.sap.ide.cmi.generation.console/example/src");
		try {
			Model model = root(metamodel).<Model> getModel("com.example.flights", "FlightModel");
			TestGeneration generation = new TestGeneration(target.getPath());

			// Returns the paths of the files written; the assertions below expect FlightModel.java
			// and Flight.java in the model's package folder under the target.
			List<String> files = Arrays.asList(generation.generatePersistentModel(model, false));
			String modelClass = generation.generatePersistentModelClass(model.getModelClass("com.example.flights", "Flight"), false);

			assertFalse(files.toString(), generation.hasErrors());
			// Expected paths are built with File, so they carry the platform's separator, as the
			// equality checks need.
			String flights = new File(target, "packages/com/example/flights").getPath();
			assertTrue(files.toString(), files.contains(new File(flights, "FlightModel.java").getPath()));
			assertTrue(files.toString(), files.contains(new File(flights, "Flight.java").getPath()));
			assertEquals(new File(flights, "Flight.java").getPath(), modelClass);
		} finally {
			shutDown(metamodel);
		}
	}

	/** The check result of a model goes to the generator of the IDE, which shows it in the task list. */
	@Test
	public void showsTheCheckResultOfAModelWithAnUntypedProperty() throws Exception {
		// The untyped model's folder comes first, and the example sources are passed as a second
		// source path.
		Metamodel metamodel = metamodel("src/test/resources/untyped", "../com.sap.ide.cmi.generation.console/example/src");
		try {
			TestGeneration generation = new TestGeneration(Files.createTempDirectory("models").toString());

			generation.generatePersistentModel(root(metamodel).<Model> getModel("com.example.shelf", "ShelfModel"), true);

			// Only the count is checked; the base showCheckResult still runs for each result.
			assertTrue(generation.checkErrors > 0);
		} finally {
			shutDown(metamodel);
		}
	}

	private static Metamodel metamodel(String... sourcePaths) throws Exception {
		I18NService.getInstance().disableCodepageValidation();
		return new Metamodel("models", new DCBuildMDOLocator(sourcePaths, new String[0]), "en");
	}

	/**
	 * Also creates the dictionary root on the same metamodel; only the Web Dynpro root is
	 * returned.
	 */
	private static WebDynproRoot root(Metamodel metamodel) throws Exception {
		WebDynproRoot root = (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);
		metamodel.createRoot(DtDictionaryRoot.class);
		return root;
	}

	/**
	 * Re-enables, after the shutdown, the validation that metamodel(...) disabled.
	 */
	private static void shutDown(Metamodel metamodel) throws Exception {
		metamodel.shutDown();
		I18NService.getInstance().enableCodepageValidation();
	}
}
