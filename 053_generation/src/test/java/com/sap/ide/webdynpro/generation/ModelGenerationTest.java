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

	private static final class TestGeneration extends Generation {
		TestGeneration(String targetPath) {
			super(1, GENERATION_CONFIGURATION_FILE);
			setTargetPath(targetPath);
		}

		protected boolean isGeneration(DevelopmentObject devObject) {
			return true;
		}

		protected String getGenerationUnitDisplayName(NamingGenerationUnitFile naming) {
			return naming.getAbsoluteFilePath();
		}
	}

	@Test
	public void generatesAModelAndOneOfItsClasses() throws Exception {
		File target = Files.createTempDirectory("models").toFile();
		I18NService.getInstance().disableCodepageValidation();
		Metamodel metamodel = new Metamodel("models", new DCBuildMDOLocator(new String[] { "../012_console/example/src" }, new String[0]), "en");
		try {
			WebDynproRoot root = (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);
			metamodel.createRoot(DtDictionaryRoot.class);
			Model model = root.<Model> getModel("com.example.flights", "FlightModel");
			TestGeneration generation = new TestGeneration(target.getPath());

			List<String> files = Arrays.asList(generation.generatePersistentModel(model, false));
			String modelClass = generation.generatePersistentModelClass(model.getModelClass("com.example.flights", "Flight"), false);

			assertFalse(files.toString(), generation.hasErrors());
			String flights = new File(target, "packages/com/example/flights").getPath();
			assertTrue(files.toString(), files.contains(new File(flights, "FlightModel.java").getPath()));
			assertTrue(files.toString(), files.contains(new File(flights, "Flight.java").getPath()));
			assertEquals(new File(flights, "Flight.java").getPath(), modelClass);
		} finally {
			metamodel.shutDown();
			I18NService.getInstance().enableCodepageValidation();
		}
	}
}
