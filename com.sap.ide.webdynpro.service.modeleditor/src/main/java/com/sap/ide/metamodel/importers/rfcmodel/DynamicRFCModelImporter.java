package com.sap.ide.metamodel.importers.rfcmodel;

import com.sap.dictionary.types.mdi2metamodel.R3ToMetamodelDictionaryConverterWithNestedStructures;
import com.sap.dictionary.types.mdi2metamodel.model.DictionaryElement;
import com.sap.dictionary.types.mdi2metamodel.model.NestedStructure;
import com.sap.dictionary.types.mdi2metamodel.model.SimpleType;
import com.sap.dictionary.types.mdi2metamodel.model.Structure;
import com.sap.dictionary.types.services.NamingService;
import com.sap.ide.jcb.core.service.internal.R3Service;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.WebDynproMetamodelUtil;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;
import com.sap.mdi.BOCollection;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.ObjectFactory;
import com.sap.mdi.ObjectFactoryException;
import com.sap.mdi.Rfm;
import com.sap.mdi.RfmParameter;
import com.sap.mdi.RfmParameters;
import com.sap.mw.jco.JCO;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The importer Dynamic RFC part. <br>
 * 
 */
public class DynamicRFCModelImporter {
	private WebDynproRoot mWebDynproRoot = null;
	private DtDictionaryRoot mDictionary = null;
	private ModelType mModelType = null;
	private String mLanguage = "";
	private String mPackageName = "";
	private SourcePathIdentifier mSourcePathId = null;
	private String mModelName = "";
	private Model mModel = null;
	private ObjectFactory mJCOObjectFactory = null;
	private JCO.Client mJCOConnection = null;
	private JCO.Client mOwnClient = null;

	private ModelClass mInputModelClass = null;
	private ModelClass mOutputModelClass = null;
	private IProgressMonitor mMonitor = null;

	private R3ToMetamodelDictionaryConverterWithNestedStructures mDictionaryConverter = null;

	private String mImportStatusTitle = null;
	private String mSubTaskStatusTitle = null;

	private ImportLog mLog = new ImportLog();
	private final static String DICTIONARY_PACKAGE = "com.sap.dictionary";
	private static final String MODELTYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";
	private static final String MODELTYPE_NAME = "DynamicRFCAdapter";

	public static final String RFC_PART_TYPE = "rfcPartType";
	public static final String ABAP_NAME = "abapName";
	public static final String IS_EXECUTABLE = "isExecutable";
	public static final String DEFAULT_SCOPE = "defaultScope";
	public static final String IS_LCOAL = "isLocal";
	public static final String MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM = "modelInstance_defaultLogicalSystem";

	public static final String RFC_PART_TYPE_INPUT = "input";
	public static final String RFC_PART_TYPE_OUTPUT = "output";
	
	public static final String RFC_PART_TYPE_STRUCTURE = "structure";
	
	public static final String REMOTE_FUNCTION_MODULES = "Remote Function Modules";
	public static final String RESULT_STRUCTURES = "Result Structures";
	public static final String DICTIONARY_STRUCTURES = "Dictionary Structures";


	/**
	 * Constructor using the language "en".
	 */
	public DynamicRFCModelImporter(DtDictionaryRoot dictionary, WebDynproRoot webdynpro) throws Exception {
		this(dictionary, webdynpro, "en");
	}

	public DynamicRFCModelImporter(DtDictionaryRoot dictionary,
			WebDynproRoot webDynproRoot, String language)
	throws Exception {
		mDictionary = dictionary;
		mWebDynproRoot = webDynproRoot;
		mLanguage = language;
		
		// get the corresponding ModelType
		mModelType = webDynproRoot.getModelType(MODELTYPE_PACKAGE, MODELTYPE_NAME);
		if (mModelType == null) {
			mLog.addErrorMessage("Failed to retrieve the corresponding model type!");
		}
	}

	public Model doImport(String modelPackage, String modelName, SourcePathIdentifier sourcePathId,
			String logicalDictionaryName, String modelLogicalSystemName,
			String metadataLogicalSystemName, String dictionaryTypesPackageName, 
			String[] rfcNames, IProgressMonitor monitor) {
		mLog.clear();
		
		try {
			// set the package name
			mPackageName = modelPackage;
			// set the source path Id
			mSourcePathId = sourcePathId;
			// Set the progress monitor
			mMonitor = monitor;

			// Check the model package
			if (modelPackage == null) {
				mLog.addErrorMessage("\"" + modelPackage
						+ "\" is not a valid model package!");
				return null;
			}
			// set the model name
			mModelName = modelName;
			if (modelName == null || modelName.length() == 0) {
				mLog.addErrorMessage("\"" + modelName
						+ "\" is not a valid model name!");
				return null;
			}

			if (null == mImportStatusTitle) mImportStatusTitle = "Importing model";

			// start progress monitor
			if (null != mMonitor) {
				// The total is 100 units per function plus 40 for setup: 20 before connecting and
				// 20 after. For 3 functions this gives 340 units.
				mMonitor.beginTask(mImportStatusTitle + " <" + modelName + ">..."
						, rfcNames.length * 100 +  40);
				// Advance progress by 20 units
				mMonitor.worked(20);
				mMonitor.subTask("Initializing...");
			}

			// Establish JCO connection
			try {
				if (false == establishJCOConnection()) {
					mLog.addErrorMessage("Error in establishing connection");
					return null;
				}
			} catch (Exception e) {
				mLog.addErrorMessage("Error in establishing connection");
				mLog.addException(e);
				return null;
			}

			// Advance progress by another 20 units
			if (null != mMonitor) mMonitor.worked(20);

			// Initialize the Dictionary importer
			try {
				mDictionaryConverter = new R3ToMetamodelDictionaryConverterWithNestedStructures(
						mDictionary, dictionaryTypesPackageName,
						logicalDictionaryName, metadataLogicalSystemName, mJCOConnection);
				
				createModel(mModelName, modelLogicalSystemName);

			} catch (Exception e) {
				mLog.addErrorMessage("Error in creating Dictionary converter");
				mLog.addException(e);
				return null;
			}

			// One pass per name; a failure inside one import is logged and the loop moves on, so
			// the returned model may hold only some of the requested functions.
			for (int i = 0; i != rfcNames.length; i++) {
				ImportRFC(rfcNames[i]);
			}
			
			//disconnect if the connection language differs from the metamodel language
			String metaModelLanguage = ((MetamodelObject) mWebDynproRoot).getMetamodel().getLanguage();
			// The comparison here is case sensitive while the one used when connecting ignores
			// case, so a connection whose language differs only in case is dropped as well.
			if( mJCOConnection != mOwnClient && !metaModelLanguage.equals(mJCOConnection.getLanguage())){
				mJCOConnection.disconnect();
			}

			// End progress monitor
			if (null != mMonitor) mMonitor.done();
			// For debug outputs
			System.out.println(mLog.toString());
			return mModel;
		} catch (Exception e) {
			mLog.addException(e);
			return null;
		} finally {
			if (null != mOwnClient) {
				mOwnClient.disconnect();
				mJCOConnection = null;
				mOwnClient = null;
			}
		}
	}

	private boolean establishJCOConnection() {
		try {
			if (null == mJCOConnection) {
				mJCOConnection = R3Service.getInstance()
				.getConnectionManager().getJCOClient();
			}
			
			//If connection is created with language different from metamodel language, 
			//try to connect with the metamodel language.
			String metaModelLanguage = ((MetamodelObject) mWebDynproRoot).getMetamodel().getLanguage();
			// Languages are compared ignoring case. The same user, password and message server
			// settings are reused to open a second client in the metamodel language.
			if( !metaModelLanguage.toUpperCase().equals(mJCOConnection.getLanguage().toUpperCase()) ){
				System.out.println("Getting the Connection with language <"+metaModelLanguage+">...");
				//If the language is different from the metamodel, create a separate connection instance
				String client = ((JCO.Connection)mJCOConnection).getProperties().getProperty("jco.client.client");
				String password = ((JCO.Connection)mJCOConnection).getProperties().getProperty("jco.client.passwd");
				String msHost = ((JCO.Connection)mJCOConnection).getProperties().getProperty("jco.client.mshost");
				String r3name = ((JCO.Connection)mJCOConnection).getProperties().getProperty("jco.client.r3name");
				String groupname = ((JCO.Connection)mJCOConnection).getProperties().getProperty("jco.client.group");
				JCO.Client newClient = JCO.createClient(client, mJCOConnection.getUser(), password, metaModelLanguage, msHost, r3name, groupname);
				try{
					newClient.connect();
					mJCOConnection = newClient;
					mOwnClient = newClient;
				}
				catch( Exception e){
					mLog.addWarningMessage("Creating a connection with Metamodel language <"+metaModelLanguage+"> failed." + "  Continuing with language <"+mJCOConnection.getLanguage()+">");
					mLog.addException(e);
				}

			}
			// The object factory is always built on whichever connection is current at this point.
			mJCOObjectFactory = new ObjectFactory(mJCOConnection);
			return true;
		} catch (JCO.Exception e) {
			mLog.addErrorMessage("Error returning JCO Connection");
			mLog.addException(e);
			return false;
		} catch (ObjectFactoryException e) {
			mLog.addErrorMessage("Error creating Object Factory");
			mLog.addException(e);
			return false;
		} catch (Exception e) {
			mLog.addErrorMessage(e.getMessage());
			mLog.addException(e);
			return false;
		}
	}

	/*
	 * Main part of the importer
	 */
	private void ImportRFC(String rfcName) {
		Rfm rfm = null;
		try {
			rfm = mJCOObjectFactory.getRfm(rfcName);
		} catch (MetaDataAccessException e) {
			mLog.addErrorMessage("Error in retrieving RFC: " + rfcName);
			mLog.addException(e);
			return;
		}
		try {
			RfmParameters allRfmParams = rfm
			.getRfmParameters();

			// create input structure
			mInputModelClass = createModelClass(getCamelizedNameForType(rfcName) + "_Input");
			createModelClassSetting(mInputModelClass, RFC_PART_TYPE_INPUT, rfcName, "true", "scope", "ModelInstanceID", "false");
			mInputModelClass.setStereotype(REMOTE_FUNCTION_MODULES);
			
			// create output structure
			mOutputModelClass = createModelClass(getCamelizedNameForType(rfcName) + "_Output");
			createModelClassSetting(mOutputModelClass, RFC_PART_TYPE_OUTPUT, rfcName, "false", "scope", "ModelInstanceID", "false");
			mOutputModelClass.setStereotype(RESULT_STRUCTURES);

			int count = ((BOCollection) allRfmParams).getSize();
			// A failing parameter is logged and skipped so the rest of the function is still
			// imported.
			for (int j = 0; j < count; j++) {
				try {
					RfmParameter rfmParameter = (RfmParameter) ((BOCollection) allRfmParams)
					.getItem(j);
					// For progress monitor
					if (null != mMonitor) {
						if (null == mSubTaskStatusTitle) mSubTaskStatusTitle = "Importing";
						mMonitor.subTask(mSubTaskStatusTitle + " RFC: <" + rfcName + "> :: Parameter <"
								+ rfmParameter.getName() + ">");
					}

					// Reuse the dictionary element if the converter already has one for this
					// parameter, and create it only when it is missing.
					DictionaryElement theDictionaryElement = mDictionaryConverter
					.getDdicObject(rfmParameter);
					if (null == theDictionaryElement) {
						theDictionaryElement = mDictionaryConverter
						.createDdicObject(rfmParameter);
					}
					// A parameter that is both import and export is added to both the input and
					// the output class.
					if (rfmParameter.isImport()) importImportRFMParameter(
							mInputModelClass, theDictionaryElement, rfmParameter);

					if (rfmParameter.isExport()) importExportRFMParameter(
							mOutputModelClass, theDictionaryElement, rfmParameter);

					if (null != mMonitor)
						mMonitor.worked(100 / count);
				} catch (Exception e) {
					mLog.addException(e);
				}
			}

			// create input/output relationships
			createRelationInputOutput();

		} catch (Exception e) {
			mLog.addException(e);
		}
	}

	/*
	 * Import RFM parameter to the given model class.
	 */
	private void importImportRFMParameter(ModelClass inputModelClass,
			DictionaryElement theDictionaryElement, RfmParameter rfmParameter) {
		importRFMParameter(inputModelClass, theDictionaryElement, rfmParameter);
	}

	/*
	 * Import RFM parameter to the given model class.
	 */
	private void importExportRFMParameter(ModelClass outputModelClass,
			DictionaryElement theDictionaryElement, RfmParameter rfmParameter) {
		importRFMParameter(outputModelClass, theDictionaryElement, rfmParameter);
	}

	/*
	 * Import RFM parameter to the given model class.
	 */
	private void importRFMParameter(ModelClass modelClass,
			DictionaryElement theDictionaryElement, RfmParameter rfmParameter) {
		// A nested structure is also a Structure, so it gets the nested handling here and then the
		// plain structure handling below; the if that follows is deliberately not an else-if.
		if (theDictionaryElement instanceof NestedStructure)
			handleNestedStructure(modelClass,
					(NestedStructure) theDictionaryElement);
		if (theDictionaryElement instanceof Structure)
			handleStructure(modelClass, (Structure) theDictionaryElement,
					rfmParameter.getName());
		else if (theDictionaryElement instanceof SimpleType)
			handleSimpleType(modelClass, (SimpleType) theDictionaryElement,
					rfmParameter.getName());
	}
	
	private void handleNestedStructure(ModelClass modelClass, NestedStructure nestedStructure) {
		// Create the model class for the structure itself
		ModelClass newModelClass = createModelClass(((Structure) nestedStructure).getStructure().getName());
		
		// Create the model class settings for the new model class
		String abapName = NamingService.Structure.getABAPNameFromBackendName(((DtDataType) ((Structure) nestedStructure).getStructure()).getBackendName()); 
		createModelClassSetting(newModelClass, RFC_PART_TYPE_STRUCTURE, abapName, "false", "scope", "ModelInstanceID", "false");

		// Map the model class to the structure
		newModelClass.setStructure(((Structure) nestedStructure).getStructure());
		
		// Create the relation to the model class if the nested structure is not an input or output structure
		if (! (modelClass.equals(mInputModelClass) || modelClass.equals(mOutputModelClass))) {
			String relationName = NamingService.Field.getABAPNameFromBackendName(((Structure) nestedStructure).getBackendName());
			createModelRelationForModelClass(modelClass, newModelClass, nestedStructure, relationName);
		}
		
		// Treat all included structures
		int numberOfStructures = nestedStructure.getNestedStructures().length;
		for (int i = 0; i < numberOfStructures; i++) {
			Structure newStructure = nestedStructure.getNestedStructures()[i];
			String relationName = NamingService.Field.getABAPNameFromBackendName(newStructure.getBackendName());
			
			// Call this method to handle the nested structure
			if (newStructure instanceof NestedStructure) handleNestedStructure(newModelClass, (NestedStructure) newStructure);
			
			// Call this method to handle the included structure
			handleStructure(newModelClass, newStructure, relationName);
		}
	}

	
	/*
	 * Create model class for Structure and map structure to model class. Each
	 * element also has a corresponding model class property
	 */
	private void handleStructure(ModelClass modelClass, Structure theStructure,
			String relationName) {
		//Get the name of the modelClass
		String modelClassName = theStructure.getStructure().getName();
		String abapName = NamingService.Structure.getABAPNameFromBackendName(((DtDataType) theStructure.getStructure()).getBackendName()); 
		
		//If the model class has not been created yet, create it
		ModelClass newModelClass = getModelClassByName(modelClassName);
		if (null == newModelClass) {
			//create a new model class for the given structure
			newModelClass = createModelClass(modelClassName);

			//model class setting
			createModelClassSetting(newModelClass, RFC_PART_TYPE_STRUCTURE, abapName, "false", "scope", "ModelInstanceID", "false");
			newModelClass.setStereotype(DICTIONARY_STRUCTURES);
			
		}

		//In any case, create the relation to the model class
		createModelRelationForModelClass(modelClass, newModelClass, theStructure, relationName);

		//Create the mapping of the Model class to the structure
		newModelClass.setStructure(theStructure.getStructure());

		// for each element of the model class
		try {
			DtStructure structure = (DtStructure) theStructure.getStructure();
			DtStructureElement[] fields = structure.getStructureElements();
			// The loop is one-based, so fields are read with the index i - 1.
			for (int i = 1; i <= fields.length; ++i) {
				//For each element, create a new model class property if it is not created yet
				//First, get the name of the property
				String propertyName = fields[i - 1].getName();
				//If it matches exactly with one of the existing property names, do nothing
				if (((AppClass) newModelClass).hasProperty(propertyName)) continue ;
				
				//If not, create a new model property
				//First, get the ABAP name of the property
				String abapFieldName = NamingService.Field.getABAPNameFromBackendName(((DtField) fields[i - 1]).getBackendName());

				//create ModelClass property
				ModelClassProperty modelClassProperty = createModelClassProperty(newModelClass, propertyName);

				//Map it to the structure, and to the type of its field
				modelClassProperty.setStructureElement(fields[i - 1]);
				((Property) modelClassProperty).setType(((DtField) fields[i - 1]).getReferencedType());

				// ModelClassProperty setting: abapName
				createModelClassPropertySetting(modelClassProperty, abapFieldName, "false");
			}
		} catch (Exception e) {
			mLog.addException(e);
		}
	}

	/*
	 * Add a new ModelClassProperty for each SimpleType object. 
	 */
	private void handleSimpleType(ModelClass modelClass, SimpleType theSimpleType, String newModelClassPropertyName) {
		// The property uses the camelized Java name, but its abapName setting keeps the raw
		// parameter name so the backend mapping still works.
		String modelClassPropertyName = getCamelizedNameForType(newModelClassPropertyName) ;
		
		//If the model class property has not been created yet, create it
		ModelClassProperty newModelClassProperty = (ModelClassProperty) ((AppClass) modelClass).getProperty(modelClassPropertyName);
		// A property that already exists keeps its type and setting; only missing properties are
		// created.
		if (null == newModelClassProperty) {
			//Create a new ModelClassProperty
			newModelClassProperty = createModelClassProperty(modelClass, modelClassPropertyName);

			createModelClassPropertySetting(newModelClassProperty, newModelClassPropertyName, "false"); 
			
			//maps the ModelClassProperty to the type
			((Property) newModelClassProperty).setType(theSimpleType.getSimpleType());

		}
	}

	/*
	 * Create navigation between the input structure and the output structure.
	 */
	private void createRelationInputOutput() {
		// The relation name joins both class names, so each function gets its own relation and
		// importing it again finds the existing one.
		String relationName = ((MetamodelObject) mInputModelClass).getName() + ":Output:" + ((MetamodelObject) mOutputModelClass).getName();

		//If the model class relation exists, do nothing and return
		if (null != mModel.getModelRelation(relationName)) {
			return ;
		}

		ModelRelation inputRelation = createModelRelation(mModel, relationName);

		// create Relation source role
		createModelRelationRole(inputRelation, "Source", mInputModelClass, false, CardinalityEnum._0_1, false);

		// create Relation output role
		createModelRelationRole(inputRelation, "Output", mOutputModelClass, false, CardinalityEnum._0_1, true);
	}

	/*
	 * Create extra data model structure and relations between structure Input
	 * and theses structures for inputs
	 */
	private void createTableRelationsForInput(RfmParameters allRfmParams) {
		createTableRelations(allRfmParams, mInputModelClass);
	}

	/*
	 * Create extra data model structure and relations between structure Output
	 * and theses structures for outputs
	 */
	private void createTableRelationsForOutput(RfmParameters allRfmParams) {
		createTableRelations(allRfmParams, mOutputModelClass);
	}

	private void createTableRelations(RfmParameters allRfmParams,
			ModelClass modelClass) {
		String tableName;
		String relationName;
		ModelClass tableClass;
		ModelRelation relation;

		// Each of the three table parameters below, if present, gets one relation from the given
		// class to the model class named after its structure, with cardinality 0..N on the target.
		tableName = getTableName(allRfmParams, "EXTENSION_IN");
		if (null != tableName) {
			// find the model class
			tableClass = getModelClassByName(tableName);
			relationName = ((MetamodelObject) modelClass).getName()+ "_Extension_In";

			//If the model class relation exists, do nothing
			if (null == mModel.getModelRelation(relationName)) {
				// create relation
				relation = createModelRelation(mModel, relationName);

				// create Relation source role
				createModelRelationRole(relation, "Source", modelClass, false, CardinalityEnum._0_1, false);

				// create Relation output role
				createModelRelationRole(relation, "Extension_In", tableClass, false, CardinalityEnum._0_N, true);
			}
		}

		tableName = getTableName(allRfmParams, "EXTENSION_OUT");
		if (null != tableName) {
			tableClass = getModelClassByName(tableName);
			relationName = ((MetamodelObject) modelClass).getName()+ "_Extension_Out";

			//If the model class relation exists, do nothing
			if (null == mModel.getModelRelation(relationName)) {
				// create relation
				relation = createModelRelation(mModel, relationName);

				// create Relation source role
				createModelRelationRole(relation, "Source", modelClass, false, CardinalityEnum._0_1, false);

				// create Relation output role
				createModelRelationRole(relation, "Extension_Out", tableClass, false, CardinalityEnum._0_N, true);
			}
		}

		tableName = getTableName(allRfmParams, "RETURN");
		if (null != tableName) {
			tableClass = getModelClassByName(tableName);
			relationName = ((MetamodelObject) modelClass).getName()+ "_Return";

			//If the model class relation exists, do nothing
			if (null == mModel.getModelRelation(relationName)) {
				// create relation
				relation = createModelRelation(mModel, relationName);

				// create Relation source role
				createModelRelationRole(relation, "Source", modelClass, false, CardinalityEnum._0_1, false);

				// create Relation output role
				createModelRelationRole(relation, "Return", tableClass, false, CardinalityEnum._0_N, true);
			}
		}
	}

	/*
	 * Get the structure name for a given RFM parameter name.
	 */
	private String getTableName(RfmParameters allRfmParams, String rfmParameterName) {
		String tableName = null;
		int count = ((BOCollection) allRfmParams).getSize();
		RfmParameter rfmParameter = null;

		for (int i = 0; i < count; i++) {
			rfmParameter = (RfmParameter) ((BOCollection) allRfmParams).getItem(i);
			if (!rfmParameter.isTable()) continue;
			if (rfmParameter.getName().equals(rfmParameterName)) return rfmParameter.getStructureName();
		}
		return tableName;
	}

	// /////////////////////////////////////////////////////////////////////
	// Some helpers for metamodel
	// /////////////////////////////////////////////////////////////////////
	private Model createModel(String modelName, String modelInstanceLogicalSystemName) {
		try {
			mLog.addInfoMessage("Creating Model: " + modelName);
			mModel = WebDynproMetamodelUtil.getOrCreateModel(mWebDynproRoot, mPackageName, mModelName, mSourcePathId);
			// An existing model keeps the model type it already has.
			if (!mModel.hasModelType()) mModel.setModelType(mModelType);
			mModel.setLogicalDictionary(mDictionaryConverter.getLogicalDictionary());
			try {
				// set model setting value
				ModelSetting lModelSetting = null;
				// The default logical system is written only the first time; on a second import
				// the existing value stays.
				if (!mModel.hasSetting(MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM)) {
					lModelSetting = mModel.createSetting(MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM);
					((AbstractModelSetting)lModelSetting).setValue(modelInstanceLogicalSystemName);
					lModelSetting.setSettingDefinition(mModelType.getModelSettingDefinition(MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM));             
				}
			} catch ( CreateException e ) {
				mLog.addException( e );
				return null;
			}				
			return mModel;
		} catch (MetamodelException e) {
			mLog.addException(e);
			return null;
		}
	}

	/**
	 * Returns the existing class of this name if there is one; null on failure, and callers that
	 * set values on the result do not check for null.
	 */
	private ModelClass createModelClass(String modelClassName) {
		mLog.addInfoMessage("Creating Model Class: " + modelClassName);
		ModelClass modelClass = null;
		try {
			modelClass = WebDynproMetamodelUtil.getOrCreateModelClass(mModel, mPackageName, modelClassName, mSourcePathId);       
			return modelClass;
		} catch (MetamodelException e) {
			mLog.addException(e);
			return null;
		}
	}

	/**
	 * Each setting is reused if present and overwritten, so importing again updates the values
	 * instead of adding new ones. The scope, modelInstanceID and isLocal arguments are not read.
	 */
	private void createModelClassSetting(ModelClass modelClass, String rfcPartType, String abapName, String isExecutable, String scope, String modelInstanceID, String isLocal) {
		if( null == modelClass ){
			return;
		}
		ModelClassSetting modelClassSetting = null;

		try {
			modelClassSetting = modelClass.getSetting(RFC_PART_TYPE);
			if( null == modelClassSetting ){
				modelClassSetting = modelClass.createSetting(RFC_PART_TYPE);
			}
			((AbstractModelSetting)modelClassSetting).setValue(rfcPartType);
			modelClassSetting.setSettingDefinition(mModelType.getModelClassSettingDefinition(RFC_PART_TYPE));

			modelClassSetting = modelClass.getSetting(ABAP_NAME);
			if( null == modelClassSetting ){
				modelClassSetting = modelClass.createSetting(ABAP_NAME);
			}
			((AbstractModelSetting)modelClassSetting).setValue(abapName);
			modelClassSetting.setSettingDefinition(mModelType.getModelClassSettingDefinition(ABAP_NAME));

			modelClassSetting = modelClass.getSetting(IS_EXECUTABLE);
			if( null == modelClassSetting ){
				modelClassSetting = modelClass.createSetting(IS_EXECUTABLE);
			}
			((AbstractModelSetting)modelClassSetting).setValue(isExecutable);
			modelClassSetting.setSettingDefinition(mModelType.getModelClassSettingDefinition(IS_EXECUTABLE));
		} catch (CreateException e) {
			mLog.addException(e);
		}

	}

	private ModelClassProperty createModelClassProperty(ModelClass parentModelClass, String propertyName) {
		mLog.addInfoMessage("Creating Model Class Property: " + propertyName);
		ModelClassProperty modelClassProperty = null;
		try {
			modelClassProperty = parentModelClass.createProperty(propertyName);
			return modelClassProperty;
		} catch (CreateException e) {
			mLog.addException(e);
			return null;
		}
	}

	private void createModelClassPropertySetting(ModelClassProperty modelClassProperty, String abapName, String isLocal) {
		if( null == modelClassProperty ) {
			return;
		}
		try {
			ModelClassPropertySetting modelClassPropertySetting = null;

			// create ModelClassProperty setting: setting abapName
			modelClassPropertySetting = modelClassProperty.getSetting(ABAP_NAME);
			if( null == modelClassPropertySetting ){
				modelClassPropertySetting = modelClassProperty.createSetting(ABAP_NAME);
			}
			((AbstractModelSetting)modelClassPropertySetting).setValue(abapName);
			modelClassPropertySetting.setSettingDefinition(mModelType.getModelClassPropertySettingDefinition(ABAP_NAME));
		} catch (CreateException e) {
			mLog.addException(e);
		}
	}

	private ModelRelation createModelRelation(Model model, String relationName) {
		mLog.addInfoMessage("Creating Model Relation: " + relationName);
		ModelRelation theRelation = null;
		try {
			// The relation is always created in mModel; the model argument is not read.
			theRelation = mModel.createModelRelation(relationName);
			return theRelation;
		} catch (CreateException e) {
			mLog.addException(e);
			return null;
		}
	}

	/**
	 * An existing role of the same name is reused and all its attributes are overwritten.
	 */
	private ModelRelationRole createModelRelationRole(ModelRelation modelRelation, String roleName, ModelClass modelClass, boolean isAggregrated, CardinalityEnum cardinality, boolean isNavigable) {
		ModelRelationRole relationRole = modelRelation.getModelRelationRole(roleName);
		if( null == relationRole ){
			try {
				relationRole = modelRelation.createModelRelationRole(roleName);
			} catch (MetamodelException e) {
				mLog.addException(e);
				return null;
			}
		}

		relationRole.setModelClass(modelClass);
		relationRole.setAggregate(isAggregrated);
		relationRole.setCardinality(cardinality);
		relationRole.setNavigable(isNavigable);
		return relationRole;
	}

	private void createModelRelationRoleSetting(ModelRelationRole modelRelationRole, String abapName, String isLocal) {
		if( null == modelRelationRole ) {
			return;
		}
		try {
			ModelRelationRoleSetting modelRelationRoleSetting = null;

			// create ModelRelationRole setting: setting abapName
			modelRelationRoleSetting = modelRelationRole.getSetting(ABAP_NAME);
			if( null == modelRelationRoleSetting){
				modelRelationRoleSetting = modelRelationRole.createSetting(ABAP_NAME);
			}
			((AbstractModelSetting)modelRelationRoleSetting).setValue(abapName);
			modelRelationRoleSetting.setSettingDefinition(mModelType.getModelRelationRoleSettingDefinition(ABAP_NAME));
		} catch (CreateException e) {
			mLog.addException(e);
		}
	}
	
	
	private ModelClass getModelClassByName(String modelClassName) {
		return mModel.getModelClass(modelClassName);
	}

	/*
	 * Returns the corresponding camelized name for a given type name.
	 */
	private static String getCamelizedNameForType(String name) {
		return NamingService.Type.getJavaNameFromBackendName(NamingService.Type.getBackendNameFromABAPName(name));
	}

	/*
	 * Returns the corresponding Import Log.
	 */
	public ImportLog getImportLog() {
		return mLog;
	}
	
	private void createModelRelationForModelClass(ModelClass modelClass, ModelClass newModelClass,
			Structure theStructure, 
			String relationName) {
		// Relation names have the form "<ParentClass>:<CamelizedName>"; if one already exists,
		// neither it nor its roles are touched.
		String newRelationName = new String(((MetamodelObject)modelClass).getName()+":" + getCamelizedNameForType(relationName));

		ModelRelation newRelation = null;
		//If the model class relation exists, do nothing and return
		if (mModel.hasModelRelation(newRelationName)) {
			return ;
		}
		else{
			newRelation = createModelRelation(mModel, newRelationName);
		}
		ModelRelationRole sourceModelRelationRole = createModelRelationRole(newRelation, "Source", modelClass, false, CardinalityEnum._0_1, false);
		createModelRelationRoleSetting(sourceModelRelationRole, relationName, "false");
		
		//Update the cardinality of the relation dependent on whether it is a table or not
		CardinalityEnum targetRoleCardinality = null;
		// A table parameter becomes a 0..N relation and a single structure a 0..1 relation.
		if (theStructure.getIsTable()){
			targetRoleCardinality = CardinalityEnum._0_N;
		}
		else {
			targetRoleCardinality = CardinalityEnum._0_1;
		}
		ModelRelationRole targetmodelRelationRole = createModelRelationRole(newRelation, getCamelizedNameForType(relationName), newModelClass, false,  targetRoleCardinality, true);
		createModelRelationRoleSetting(targetmodelRelationRole, relationName, "false");
	}

	public void setImportStatusTitle(String importStatusTitle) {
		mImportStatusTitle = importStatusTitle;
	}

	public void setSubTaskStatusTitle(String subTaskStatusTitle) {
		mSubTaskStatusTitle = subTaskStatusTitle;
	}	
}
