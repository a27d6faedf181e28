/*
 * Converts an existing Dynamic RFC model in place to the new Dynamic RFC adapter style. The
 * constructor performs the first half of the conversion. It remembers the model's proxy class
 * name, switches the model to the DynamicRFCAdapter model type, and replaces the settings of the
 * model, its classes, their properties and its relation roles with blank new-style ones. It then
 * creates a DynamicRFCModelReimporter over the same roots and model. Callers are expected to pass
 * the logical systems through setDictionaryRelatedInfo before convertToARFCModel. That method
 * reimports the model, saves the project's metadata, deletes the old proxy source folder and
 * registers the logical systems as JCO references. Failures in these steps are recorded in an
 * ImportLog instead of being thrown.
 */
package com.sap.ide.metamodel.importers.rfcmodel.upgrade;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.importers.rfcmodel.reimport.DynamicRFCModelReimporter;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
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
import com.sap.ide.webdynpro.service.core.projectproperties.WDProjectPropertiesUtil;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Converts old style Dynamic RFC Models to new style Dynamic RFC Models.
 * This is being achieved using reimport of the DynamicRFCModelReimporter.
 */
public class DynamicRFCModelConverter {

    /**
     * Created at the end of the constructor, after the model settings have been rewritten, and
     * used by the conversion, the log and the RFC-name queries.
     */
    private DynamicRFCModelReimporter mDynamicRFCModelReimporter = null;
    
    private Model mModel = null;
    
    /**
     * Read from the "proxyClassName" model setting before updateSettings deletes all model
     * settings; afterwards it is the only record of that value.
     */
    private String mProxyClassName = null;
    
	private WebDynproRoot mWebDynproRoot = null;
	
    private DtDictionaryRoot mDictionaryRoot = null;
    
    private String mLogicalDictionaryName = null;
    
    /**
     * Stays null until setDictionaryRelatedInfo is called; addJCOReference passes it unchanged to
     * the project properties.
     */
    private String mModelDefaultLogicalSystem = null;
    
    /**
     * Also null until setDictionaryRelatedInfo sets it, and used by addJCOReference like the model
     * logical system.
     */
    private String mMetadataDefaultLogicalSystem = null;
    
    private final static String MODELTYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";
    
    private final static String MODELTYPE_NAME = "DynamicRFCAdapter";
    
    private ModelType mModelType = null;
    
    /**
     * Collects the exceptions this converter catches itself; it is a separate log from the one the
     * reimporter returns through getImportLog(String[], IProgressMonitor).
     */
    private ImportLog mLog = new ImportLog();
    
    public static final String IS_EXECUTABLE                     = "isExecutable";
    public static final String DEFAULT_SCOPE                     = "defaultScope";
    public static final String IS_LCOAL                          = "isLocal";
    public static final String RFC_PART_TYPE_OUTPUT              = "output";
    public static final String RFC_PART_TYPE_STRUCTURE           = "structure";
    public static final String REMOTE_FUNCTION_MODULES           = "Remote Function Modules";
    public static final String RESULT_STRUCTURES                 = "Result Structures";
    public static final String DICTIONARY_STRUCTURES             = "Dictionary Structures";

    private final static String RFC_PART_TYPE                    = "rfcPartType";
    private final static String RFC_PART_TYPE_INPUT              = "input";
    private final static String ABAP_NAME                        = "abapName";
    private final static String MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM = "modelInstance_defaultLogicalSystem";
    private final static String RFC_METADATA_DEFAULT_LOGICAL_SYSTEM = "rfcMetadata_defaultLogicalSystem";
    
    public DynamicRFCModelConverter(WebDynproRoot  theWebDynproRoot, 
            					    DtDictionaryRoot theDictionaryRoot, 
            					    Model 			 theModel) { 
    	    					
    	mModel = theModel;
    	
    	mWebDynproRoot = theWebDynproRoot;
    	
    	mDictionaryRoot = theDictionaryRoot;

    	// keep the proxy class name, because the settings are deleted below
    	AbstractModelSetting proxySetting = (AbstractModelSetting) mModel.getSetting("proxyClassName");
    	// A model without the setting yields null here, and deleteProxyFiles then only logs the
    	// resulting exception instead of deleting anything.
    	mProxyClassName = (null != proxySetting) ? proxySetting.getValue() : null;

    	// update model type and settings of the given model
    	UpdateModelTypeAndSettings(mModel);
    	
        // create reimporter for converting to the new style
        mDynamicRFCModelReimporter = new DynamicRFCModelReimporter(
                									theWebDynproRoot,
													theDictionaryRoot,
													theModel);
    }

    /**
     * Converts a old style dynamic RFC model to a new style Dynamic RFC model
	 * @return the new model
     */
    public Model convertToARFCModel() {
        // The proxy class name was read in the constructor before the model's settings were
        // deleted; a missing setting leaves it null.
        String proxyClassNamePath = mProxyClassName;
        
        // The model settings were already rewritten in the constructor, so the reimport works on a
        // model that already carries the new model type.
        Model theNewModel = mDynamicRFCModelReimporter.reImport();
        
        // persist the metadata of the modified (meta) model types
        String theProjectName = ((MetamodelObject)mWebDynproRoot)
                                       .getMetamodel()
                                       .getName();
        MetamodelManager theMetamodelManager = MetamodelManager.getMetamodelManager(theProjectName);
        // Saves the metadata of the whole project: the manager is looked up by the name of the Web
        // Dynpro root's metamodel, which is also used as the workspace project name below.
        theMetamodelManager.saveAllMetaData();

        // delete previously generated proxy files
        deleteProxyFiles(proxyClassNamePath);
        
        // Runs last and uses the logical systems given to setDictionaryRelatedInfo, so they must
        // be set before conversion or null values are registered.
        addJCOReference();

        return theNewModel;
    }
    

    /**
     * Keeps the values for addJCOReference and forwards the same three values to the reimporter,
     * so both sides use identical dictionary and logical system names.
     */
    public void setDictionaryRelatedInfo(String theLogicalDictionaryName, 
                                        String theModelDefaultLogicalSystem,
                                        String theMetadataDefaultLogicalSystem) {
        mLogicalDictionaryName = theLogicalDictionaryName;
        mModelDefaultLogicalSystem = theModelDefaultLogicalSystem;
        mMetadataDefaultLogicalSystem = theMetadataDefaultLogicalSystem;
        mDynamicRFCModelReimporter.setDictionaryRelatedInfo(theLogicalDictionaryName,
                                                            theModelDefaultLogicalSystem,
                                                            theMetadataDefaultLogicalSystem);
    }
    
    /**
     * Returns the import log of the reimporter for the given RFC names.
     * @param theRfcMetaMethodsMap the RFC names
     * @param theProgressMonitor 
     * @return the import log
     */
    public ImportLog getImportLog(String[] theRfcMetaMethodsMap, IProgressMonitor theProgressMonitor) {
        // Delegates to the reimporter. Exceptions from the constructor's setting rewrite are not
        // in this log; they are only in getImportLog().
        return mDynamicRFCModelReimporter.getImportLog(theRfcMetaMethodsMap, theProgressMonitor);
    }
    
    /**
     * Any exception, including one from the model type lookup, is logged here. A lookup failure
     * skips updateSettings entirely, while a failure inside updateSettings stops the remaining
     * steps at that point.
     */
    private void UpdateModelTypeAndSettings(Model theModel) {
		try {
			mModelType = mWebDynproRoot.getModelType(MODELTYPE_PACKAGE, MODELTYPE_NAME);
			mModel.setModelType(mModelType);
			
			// first delete all existing settings
			// set new style settings
			updateSettings(mModel);
		} 
		catch(Exception e) {
			mLog.addException(e);
		}
    }

	/**
	 * Reads mModel and theModel interchangeably; in the constructor both refer to the same model.
	 */
	private void updateSettings(Model theModel) {
		// delete existing settings
		ModelSetting[] settings = theModel.getSettings();
		// A failed delete is logged and the loop continues, so one undeletable setting does not
		// stop the removal of the others.
		for(int i = 0; i < settings.length; ++i) {
			try {
				settings[i].delete();
			} 
			catch (DeleteException e) {
				mLog.addException(e);
			}
		}
		
		// create new model setting
		try {	
			ModelSetting modelSetting = null;
			
			// The only model-level setting created is the model instance default logical system,
			// with the value "DLS" and its definition taken from the new model type.
			if(! mModel.hasSetting(MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM)) {
				modelSetting = mModel.createSetting(MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM);
				((AbstractModelSetting)modelSetting).setValue("DLS");
				modelSetting.setSettingDefinition(mModelType.getModelSettingDefinition(MODEL_INSTANCE_DEFAULT_LOGICAL_SYSTEM));			
			}
		} 
		catch (CreateException e2) {
			mLog.addException(e2);
		}
		
			    
		// delete and set new model class setting
		for(int i=0; i < theModel.getModelClassCount(); ++i) {
			// All settings of each class are removed before blank rfcPartType, abapName and
			// isExecutable settings are written.
			ModelClassSetting[] classSettings = theModel.getModelClasses()[i].getSettings();
			for(int j=0; j < classSettings.length; ++j) {
				try {
					classSettings[j].delete();
				} 
				catch (DeleteException e1) {
					mLog.addException(e1);
				}
			}
			// Every model class gets the same empty-string values; only the first three text
			// arguments are written as settings.
			createModelClassSetting(theModel.getModelClasses()[i], "", "", "", "", "", "");
		}
		
		
		// set new model relation role settings
		for(int i=0; i < theModel.getModelRelationCount(); ++i) { 
			ModelRelation myRelation = theModel.getModelRelations()[i];
			
			// Each relation is expected to have at least two roles, and only the first two receive
			// a setting. Fewer roles throw an exception that ends the rewrite and is logged by the
			// caller.
			ModelRelationRole[] myRoles = myRelation.getModelRelationRoles();
			ModelRelationRole myRole1 = myRoles[0];
			ModelRelationRole myRole2 = myRoles[1];
			createModelRelationRoleSetting(myRole1, "", "");
			createModelRelationRoleSetting(myRole2, "", "");
		}
	}
	

    /**
     * Uses a get-or-create pattern for each setting: reuse an existing setting of that name,
     * otherwise create one, then set the value and bind the definition from mModelType, which must
     * already be set.
     */
    private void createModelClassSetting(ModelClass 		   theModelClass,
			    						 String 			   theRfcPartType,
							        	 String 			   theAbapName,
							        	 String 			   theIsExecutble,
							        	 String 			   theDefaultScope,
							        	 String 			   theModelInstanceDefaultLogicalSystem,
							        	 String 			   theIsLocal) {
    	if (null == theModelClass) {
    		return;
    	}

		ModelClassSetting modelClassSetting = null;
		try {
			// A CreateException at any step skips the remaining settings and the property
			// migration for this class, because the whole block shares one catch.
			modelClassSetting = theModelClass.getSetting(RFC_PART_TYPE);
	
			// create needed settings for all model classes
			if(null == modelClassSetting) {
				modelClassSetting = theModelClass.createSetting(RFC_PART_TYPE);	
			}				
			((AbstractModelSetting)modelClassSetting).setValue(theRfcPartType);
			// The definition is looked up on the new model type so that the setting matches the
			// DynamicRFCAdapter type set on the model.
			modelClassSetting.setSettingDefinition(mModelType.getModelClassSettingDefinition(RFC_PART_TYPE));
			
			modelClassSetting = theModelClass.getSetting(ABAP_NAME);
			if(null == modelClassSetting) {
				modelClassSetting = theModelClass.createSetting(ABAP_NAME);
			}
			((AbstractModelSetting)modelClassSetting).setValue(theAbapName);
			modelClassSetting.setSettingDefinition(mModelType.getModelClassSettingDefinition(ABAP_NAME));

			modelClassSetting = theModelClass.getSetting(IS_EXECUTABLE);
			if(null == modelClassSetting) {
				modelClassSetting = theModelClass.createSetting(IS_EXECUTABLE);
			}
			((AbstractModelSetting)modelClassSetting).setValue(theIsExecutble);
			modelClassSetting.setSettingDefinition(mModelType.getModelClassSettingDefinition(IS_EXECUTABLE));

			// migrate child model class properties
		 	for(int k=0; k < ((AppClass)theModelClass).getPropertyCount(); ++k) {
				// Each property of the class is cast to ModelClassProperty so its settings can be
				// rewritten.
				ModelClassProperty myNewProperty = ((ModelClassProperty) ((AppClass) theModelClass).getProperties()[k]);
				
				// delete property settings
				ModelClassPropertySetting[] propertySettings = myNewProperty.getSettings();
				// As with class settings, a failed property-setting delete is logged and the
				// remaining deletes continue.
				for(int l=0; l < propertySettings.length; ++l){
					try {
						propertySettings[l].delete();
					} 
					catch (DeleteException e2) {
						mLog.addException(e2);
					}
				}
				
				// Gives each property only a blank abapName setting.
				createModelClassPropertySetting(myNewProperty, "", "");
			}
		} 
		catch (CreateException e) {
			mLog.addException(e);
		}		
    } 
    
    
    /**
     * Writes only the abapName setting, with a definition taken from the model type's
     * property-setting definitions.
     */
    private void createModelClassPropertySetting(ModelClassProperty theMclp,
				         						 String             theAbapName,
				         						 String             theIsLocal) {
		if (null == theMclp) {
			return;
		}
    
		try {
			ModelClassPropertySetting modelClassPropertySetting = null;
			modelClassPropertySetting = theMclp.getSetting(ABAP_NAME);
			
			// create needed setting for the property
			if(null == modelClassPropertySetting) {
				modelClassPropertySetting = theMclp.createSetting(ABAP_NAME);	
			}
			((AbstractModelSetting)modelClassPropertySetting).setValue(theAbapName);
			modelClassPropertySetting.setSettingDefinition(mModelType.getModelClassPropertySettingDefinition(ABAP_NAME));
		} 
		catch (CreateException e) {
			mLog.addException(e);
		}    	
    }
    
    
    /**
     * Same get-or-create pattern as for properties, using the relation-role setting definition for
     * abapName.
     */
    private void createModelRelationRoleSetting(ModelRelationRole theMlrr, 
							            		String theAbapName, 
							            		String theIsLocal) {
    	
		if (null == theMlrr) {
			return;
		}
		
		try {
			ModelRelationRoleSetting modelRrSetting = null;
			
			modelRrSetting = theMlrr.getSetting(ABAP_NAME);
			if(null == modelRrSetting) {
				modelRrSetting = theMlrr.createSetting(ABAP_NAME);	
			}
			((AbstractModelSetting)modelRrSetting).setValue(theAbapName);
			modelRrSetting.setSettingDefinition(mModelType.getModelRelationRoleSettingDefinition(ABAP_NAME));
		} 
		catch (CreateException e) {
			mLog.addException(e);
		}
    }
    
    public String getModelName() {
        return ((MetamodelObject) mModel).getName();
    }
    
    /**
     * Returns the package name of the source model of the converter
     */
    public String getModelPackageName() {
        // Casts the model to MainDevelopmentObject to read its package.
        return ((MainDevelopmentObject) mModel).getPackage();
    }
    
    /**
     * Returns the rfc names imported by the converter, belonging to the source
     * model of the converter.
     */
    public String[] getRfcNamesImported() {
        return mDynamicRFCModelReimporter.getRfcNamesImported();
    }
    
    /**
     * Returns the rfc names imported by the converter from the source model.
     */    
    public String[] getRfcNamesImportedFromModel() {
        return mDynamicRFCModelReimporter.getRfcNamesImportedFromModel();
    }  
    
	/**
     * Deletes the source folder of the package of the given proxy class.
     * @param theProxyClassName
     */
	public void deleteProxyFiles(String theProxyClassName) {
		// delete old proxy files
		try {
	        // remove class name to create package name
	        String myProxyPackageName = theProxyClassName.substring(0, theProxyClassName.lastIndexOf('.'));
	        
	        // now replace all dots with slashes
	        String myProxyPackagePath = myProxyPackageName.replace('.','/');
	        
	        // project name
	        String theProjectName = ((MetamodelObject)mWebDynproRoot)
										 .getMetamodel()
										 .getName();
	    	
	        // The folder path comes from the proxy class name. For a.b.c.Proxy, the text after the
	        // last dot is dropped and dots become slashes, giving /src/packages/a/b/c in the
	        // project named after the metamodel.
	        IProject myJavaProject = ResourcesPlugin.getWorkspace().getRoot().getProject(theProjectName); 
	        IFolder  mySourceFolder = myJavaProject.getFolder("/src/packages/" + myProxyPackagePath);
	        
			// The folder is deleted, forcefully and without local history, only when it exists; a
			// missing folder is silently skipped.
			if (((IResource) mySourceFolder).exists()) {
				mySourceFolder.delete(true, true, new NullProgressMonitor());
			}
		}
		catch(Exception e) {
			// Also catches a null class name or a name without a dot, which fail at substring;
			// these are logged and nothing is deleted.
			mLog.addException(e);
		}
	}
    
	/**
     * Adds the logical systems for RFC metadata and models as JCO references to
     * the project properties of the Web Dynpro project.
     */
	private void addJCOReference() {
		
		// Get the IProject
		IProject project = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(((MetamodelObject) mWebDynproRoot).getMetamodel()
						.getName());

		// Both logical systems are added within one try, so a CreateException on the first entry
		// skips the second.
		if(project != null) {
			try {
				// add logical systems for RFC metadata
				WDProjectPropertiesUtil
					.addJcoReference(project, mMetadataDefaultLogicalSystem);
	
				// add logical systems for models
				WDProjectPropertiesUtil
					.addJcoReference(project, mModelDefaultLogicalSystem);
			} 
			catch (CreateException e) {
				// Reported through the plugin's internal error reporting rather than mLog, so it
				// does not appear in getImportLog().
				ServiceModelEditorPlugin
					.internalError(
							this.getClass(),
							"addJCOReference()",
							"Failed to create entries in project properties file for logical system names: " + mMetadataDefaultLogicalSystem + ", " + mModelDefaultLogicalSystem,
							e, false);
			}
		}
		else {
			ServiceModelEditorPlugin.internalError(this.getClass(),
					"addJCOReference()",
					"Failed to retrieve project reference for project " + ((MetamodelObject) mWebDynproRoot).getMetamodel().getName(),
					null, false);
		}
	}
	
    /**
     * Returns the converter's own log of exceptions caught while rewriting settings and deleting
     * proxy files.
     */
    public ImportLog getImportLog() {
        return mLog;
    }  
}
