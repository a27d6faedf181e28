package com.sap.ide.cmi.generation.naming;

import com.sap.ide.cmi.generation.logging.LoggingService;
import com.sap.ide.cmi.generation.plug.GenerationParameters;
import com.sap.ide.cmi.generation.service.GenerationService;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Informs the calling generator, where the code resulting from the generator
 * shall be written and what the template resources are that have to be used
 * generation.
 * 
 */
public class NamingService extends NamingServiceBase {

	/**
	 * Location for trace and logging information
	 */
	private static final Location TRACE_LOCATION = Location.getLocation(NamingService.class.getName());

	/**
	 * Default template id for models.
	 * 
	 */
	private static final String DEFAULT_TEMPLATE_ID_MODEL = "Model";
	/**
	 * Default template id for classes.
	 * 
	 */
	private static final String DEFAULT_TEMPLATE_ID_MODEL_CLASS = "ModelClass";
	/**
	 * Postfix for template ids of classes.
	 * 
	 */
	private static final String TEMPLATE_ID_ID_MODEL_CLASS_POSTFIX = "Class";

	/**
	 * Mock template ids for models and model classes.
	 * 
	 */
	private static final String MOCK_TEMPLATE_ID_MODEL = "MockModel";
	private static final String MOCK_TEMPLATE_ID_MODEL_CLASS = "MockModelClass";

	/**
	 * Creates an instance of this class.
	 * 
	 * @param pTargetPath
	 *            the full qualified path of the file where the generated result
	 *            should be stored, may be an empty String
	 */
	public NamingService(String pTargetPath) {
		this(pTargetPath, true);
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance of this class.
	 * 
	 * @param pTargetPath
	 *            the full qualified path of the file where the generated result
	 *            should be stored, may be an empty String
	 * @param pIsFolderStructure
	 *            if <b>true</b>, a folder structure will be generated
	 */
	public NamingService(String pTargetPath, boolean pIsFolderStructure) {
		super();

		setTargetPath(pTargetPath);
		isFolderStructure(pIsFolderStructure);
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance of this class with the empty String as targetPath and
	 * folderStructure = true.
	 */
	public NamingService() {
		this("");
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Returns the naming of the generation unit for the given model.
	 */
	public NamingGenerationUnitJava getModelNaming(Model pModel) {

		return getModelNaming(pModel.getPackage(),
				              pModel.getName(), 
				              GenerationService.getModelType(pModel), 
				              pModel);
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Returns the naming of the generation unit for a model.
	 * 
	 * @param pPackage
	 *            the java package where the result of the generation is created
	 *            or updated, e.g. my.java.package
	 * @param pFileName
	 *            the name of the model, used as the name of the generated file
	 * @param pModelType
	 *            the type of the model
	 * @param pModel
	 *            the model whose settings decide whether the mock template is used
	 * @return an instance of NamingGenerationUnitJava created suitable to the
	 *         parameters
	 */
	public final NamingGenerationUnitJava getModelNaming(String pPackage, 
										            String pFileName, 
										            ModelType pModelType, 
										            Model pModel) {

		String lPackage = pPackage;

		String lFileName = pFileName;
		String lTemplateID = "";

		// The mock check runs only for non-fallback types; a null type passes this test and
		// selects the default template.
		if (pModelType == null || !GenerationService.isFallbackGeneration(pModelType)) {

			// check if the template with a test mode (e.g. Mock template) has to
			// be loaded
			if (pModelType != null && pModelType.hasModelSettingDefinition("testMode") && pModel.getSetting("testMode") != null
					&& pModel.getSetting("testMode").getValue().equals("true")
					&& System.getProperty("eclipseDCEnv") != null
					&& System.getProperty("eclipseDCEnv").equals("true")) {

				lTemplateID = MOCK_TEMPLATE_ID_MODEL;

				if (LoggingService.CATEGORY.beDebug()) {
					LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Mock model template loaded. Template ID for model "
							+ pFileName + " is " + lTemplateID);
				}
			} else {
				lTemplateID = DEFAULT_TEMPLATE_ID_MODEL;

				if (LoggingService.CATEGORY.beDebug()) {
					LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Template ID for model " + pFileName
							+ " is " + lTemplateID);
				}
			}
		} else {
			// Fallback generation uses the model type's name itself as the template id, so each
			// fallback type needs a template of that name.
			lTemplateID = pModelType.getName();

			if (LoggingService.CATEGORY.beDebug()) {
				LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Template ID for model " + pFileName + " is "
						+ lTemplateID);
			}
		}

		NamingGenerationUnitJava lGenerationInfo = null;

		// With folder structure on, output goes below a "packages" folder, e.g. target "/gen"
		// becomes "/gen/packages"; with an empty target path this yields "/packages".
		if (isFolderStructure()) {
			lGenerationInfo = new NamingGenerationUnitJava(getTargetPath() + '/'
					+ "packages", lPackage, lFileName, lTemplateID);
		} else {
			lGenerationInfo = new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName, lTemplateID);
		}

		return lGenerationInfo;
	}

	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * Returns the naming of the generation unit for a model without checking
	 * for the mock template.
	 */
	public final NamingGenerationUnitJava getModelNaming(String pPackage, 
										            String pFileName, 
										            ModelType pModelType) {

		String lPackage = pPackage;

		String lFileName = pFileName;
		String lTemplateID = "";

		// Unlike the four-argument variant, a null type here safely selects the default template,
		// since the type is never dereferenced on that branch.
		if (pModelType == null || !GenerationService.isFallbackGeneration(pModelType)) {

			lTemplateID = DEFAULT_TEMPLATE_ID_MODEL;

			if (LoggingService.CATEGORY.beDebug()) {
				LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Template ID for model " + pFileName + " is " + lTemplateID);
			}
		} else {
			lTemplateID = pModelType.getName();

			if (LoggingService.CATEGORY.beDebug()) {
				LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Template ID for model " + pFileName + " is " + lTemplateID);
			}
		}

		NamingGenerationUnitJava lGenerationInfo = null;

		if (isFolderStructure()) {
			lGenerationInfo = new NamingGenerationUnitJava(getTargetPath() + '/'
					+ "packages", lPackage, lFileName, lTemplateID);
		} else {
			lGenerationInfo = new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName, lTemplateID);
		}

		return lGenerationInfo;
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Returns the naming of the generation unit for the given model class.
	 */
	public NamingGenerationUnitJava getModelClassNaming(ModelClass pModelClass) {

		return getModelClassNaming(pModelClass.getPackage(), 
				                   pModelClass.getName(), 
				                   GenerationService.getModelType(pModelClass.getModel()), 
				                   pModelClass.getModel());
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * @return see description of {@link
	 *         NamingService#getModelClassNaming(ModelClass)}.
	 */
	public final NamingGenerationUnitJava getModelClassNaming(String pPackage, 
			                                             String pFileName, 
			                                             ModelType pModelType, 
			                                             Model pModel) {

		String lPackage = pPackage;

		String lFileName = pFileName;

		String lTemplateID = "";

		// Same rule as for models; a null model type selects the default class template.
		if ( pModelType == null || !GenerationService.isFallbackGeneration(pModelType)) {
			// check if the template with a test mode (e.g. Mock template) has to
			// be loaded
			if (pModelType != null && pModelType.hasModelSettingDefinition("testMode") && pModel.getSetting("testMode") != null
					&& pModel.getSetting("testMode").getValue().equals("true")
					&& System.getProperty("eclipseDCEnv") != null
					&& System.getProperty("eclipseDCEnv").equals("true")) {

				lTemplateID = MOCK_TEMPLATE_ID_MODEL_CLASS;

				if (LoggingService.CATEGORY.beDebug()) {
					LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION,
							"Mock template loaded. Template ID for model class " + pFileName + " is " + lTemplateID);
				}
			} else {
				lTemplateID = DEFAULT_TEMPLATE_ID_MODEL_CLASS;

				if (LoggingService.CATEGORY.beDebug()) {
					LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Template ID for model class " + pFileName
							+ " is " + lTemplateID);
				}
			}
		} else {
			// For fallback types the class template id is the type name plus "Class", e.g. type
			// "Foo" gives "FooClass".
			lTemplateID = pModelType.getName() + TEMPLATE_ID_ID_MODEL_CLASS_POSTFIX;

			if (LoggingService.CATEGORY.beDebug()) {
				LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Template ID for model class " + pFileName
						+ " is " + lTemplateID);
			}
		}

		NamingGenerationUnitJava lGenerationInfo = null;

		if (isFolderStructure()) {
			lGenerationInfo = new NamingGenerationUnitJava(getTargetPath() + '/'
					+ "packages", lPackage, lFileName, lTemplateID);
		} else {
			lGenerationInfo = new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName, lTemplateID);
		}

		return lGenerationInfo;
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Returns the naming of the generation unit for a model class without
	 * checking for the mock template.
	 */
	public final NamingGenerationUnitJava getModelClassNaming(String pPackage, 
			                                             String pFileName, 
			                                             ModelType pModelType) {

		String lPackage = pPackage;

		String lFileName = pFileName;

		String lTemplateID = "";

		// A null type selects the default class template here, since no mock check is done.
		if ( pModelType == null || !GenerationService.isFallbackGeneration(pModelType)) {
			lTemplateID = DEFAULT_TEMPLATE_ID_MODEL_CLASS;

		} else {
			lTemplateID = pModelType.getName() + TEMPLATE_ID_ID_MODEL_CLASS_POSTFIX;
		}

		// Logged once after the branch, unlike the other variants, which log in each branch.
		if (LoggingService.CATEGORY.beDebug()) {
			LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Template ID for model class " + pFileName + " is " + lTemplateID);
		}

		NamingGenerationUnitJava lGenerationInfo = null;

		if (isFolderStructure()) {
			lGenerationInfo = new NamingGenerationUnitJava(getTargetPath() + '/'
					+ "packages", lPackage, lFileName, lTemplateID);
		} else {
			lGenerationInfo = new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName, lTemplateID);
		}

		return lGenerationInfo;
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Sets a normalized file name. See {@link
	 * NamingService#getNormalizedFileName(String)} for a description what this
	 * means
	 * 
	 * @param pTargetPath
	 *            Sets the full qualified path of the file where the generated
	 *            result should be stored, may be an empty String
	 */
	private void setTargetPath(String pTargetPath) {
		// Null becomes the empty string so the folder-structure path concatenations never produce
		// "null/packages".
		if (pTargetPath == null) {
			mTargetPath = "";
		} else {
			// normalize path in order to avoid punctual errors
			mTargetPath = getNormalizedFileName(pTargetPath);
		}
	}

	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * Returns the full qualified path of the file where the generated result
	 * should be stored, may be an empty String
	 */
	public final String getTargetPath() {
		return mTargetPath;
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * @return true, if a folder structure shall be built in the generation.
	 */
	public final boolean isFolderStructure() {
		return mIsFolderStructure;
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * @param pIsFolderStructur
	 *            Sets whether to use folder structure in generation.
	 */
	public final void isFolderStructure(boolean pIsFolderStructur) {
		mIsFolderStructure = pIsFolderStructur;
	}

	//-----------------------------------------------------------------------------------------------------------------

	public NamingGenerationUnitFile[] getModelNamings(Model pModel, GenerationParameters pGenerationParameters) {
		// Only build step 0 produces a generation unit; every other step returns an empty array,
		// never null.
		int lBuildStep = pGenerationParameters.getBuildStep();

		NamingGenerationUnitFile[] lGenerationUnits;
		// Must agree with hasModelNamings, which reports true for exactly the same step.
		switch (lBuildStep) {
			case GenerationParameters.BUILD_STEP_STANDARD:
				lGenerationUnits = new NamingGenerationUnitFile[] { getModelNaming(pModel) };
				break;

			default:
				lGenerationUnits = new NamingGenerationUnitFile[0];
		}

		return lGenerationUnits;
	}

	//-----------------------------------------------------------------------------------------------------------------

	public NamingGenerationUnitFile[] getModelClassNamings(ModelClass pModelClass, GenerationParameters pGenerationParameters) {

		// Only build step 0 yields the class naming; other steps return an empty array.
		int lBuildStep = pGenerationParameters.getBuildStep();

		NamingGenerationUnitFile[] lGenerationUnits;
		switch (lBuildStep) {
			case GenerationParameters.BUILD_STEP_STANDARD:
				lGenerationUnits = new NamingGenerationUnitFile[] { getModelClassNaming(pModelClass) };
				break;

			default:
				lGenerationUnits = new NamingGenerationUnitFile[0];
		}

		return lGenerationUnits;
	}

	//-----------------------------------------------------------------------------------------------------------------

	public boolean hasModelNamings(int pBuildStep) {
		boolean lHasModelNamings;

		// Kept in step with getModelNamings: true exactly when that method returns a non-empty
		// array.
		switch (pBuildStep) {
			case GenerationParameters.BUILD_STEP_STANDARD:
				lHasModelNamings = true;
				break;

			default:
				lHasModelNamings = false;
		}

		return lHasModelNamings;
	}

	//-----------------------------------------------------------------------------------------------------------------

	public boolean hasModelClassNamings(int pBuildStep) {
		boolean lHasModelClassNamings;

		// Kept in step with getModelClassNamings: true exactly when that method returns a
		// non-empty array.
		switch (pBuildStep) {
			case GenerationParameters.BUILD_STEP_STANDARD:
				lHasModelClassNamings = true;
				break;

			default:
				lHasModelClassNamings = false;
		}

		return lHasModelClassNamings;
	}

	//-----------------------------------------------------------------------------------------------------------------

	// The path of the file (or directory) where the generated result should be
	// stored.
	private String	mTargetPath = "";

	/**
	 * Defaults to true, so generated files go below the "packages" folder unless turned off.
	 */
	private boolean	mIsFolderStructure = true;
}
