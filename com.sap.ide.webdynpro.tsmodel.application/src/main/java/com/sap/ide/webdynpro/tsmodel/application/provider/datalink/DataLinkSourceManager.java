package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.project.ProjectService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.mmservices.wd.general.MetamodelService;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodelsupplement.webdynpro.DataLinkManager;
import com.sap.ide.metamodelsupplement.webdynpro.events.DataLinkObserver;
import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.UpdateDescription;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;

/*
 * Per-project manager that maps development objects to UINs and
 * observes data link changes.
 */
public class DataLinkSourceManager implements DataLinkObserver {
	
	private static Map mInstanceMap = new HashMap();
	
	private DataLinkManager mLinkManager;
	private String mProjectName;

	private DataLinkDeltaProvider mDeltaProvider;
	
	private DataLinkSourceManager(String projectName){
		mProjectName = projectName;
		mLinkManager = DataLinkManager.getDataLinkManager(projectName);
		// Without a link manager the observer is never registered and mLinkManager stays null, so
		// destructor and getDataLinkManager must tolerate that.
		if (mLinkManager == null) {
			String msg = "Fatal Error: DataLinkManager not existing. projectName = " + projectName;
			TsmodelWebDynproPlugin.internalError(DataLinkSourceManager.class, "DataLinkSourceManager", 
				msg, null, false);
			return;
		}
		mLinkManager.addDataLinkObserver(this);
	}

	/** Returns the manager assigned to the given project name.
	 */
	public static DataLinkSourceManager getDataSourceManager(String projectName){
		// Instances are cached per project name in a plain static map without synchronization, so
		// a concurrent first call could create two managers for the same project.
		DataLinkSourceManager sourceMan = (DataLinkSourceManager)mInstanceMap.get(projectName);
		if (sourceMan == null) {
			ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			
			// On an unknown project or one without WebDynpro nature, this reports an internal
			// error and returns null, and nothing is cached, so the check runs again on the next
			// call.
			if (!ProjectService.projectExists(projectName)) {
				String msg = "Fatal Error: project is not exisiting. projectName = " + projectName;
				TsmodelWebDynproPlugin.internalError(DataSourceManager.class, "getDataSourceManager", 
					msg, null, false);
				return null;
			}					
			if (!ServicesEclipse.projectHasWebDynproNature(projectName)) {
				String msg = "Fatal Error: project does not have WebDynpro nature. projectName = " + projectName;
				TsmodelWebDynproPlugin.internalError(DataSourceManager.class, "getDataSourceManager", 
					msg, null, false);
				return null;
			}					
			
			sourceMan = new DataLinkSourceManager(projectName);
			mInstanceMap.put(projectName, sourceMan);
		}
		return sourceMan;
	}

	public DevelopmentObject getDevelopmentObject(UniqueName uniqueName) {
		DevelopmentObject developmentObject = findDevelopmentObject(uniqueName);
		if (developmentObject == null) {
			// Unlike findDevelopmentObject, this reports a missing object as an internal error,
			// but it still returns null.
			TsmodelWebDynproPlugin.internalError(this.getClass(), "getDevelopmentObject", 
				"Object is not existing: " + uniqueName.toString(), null, true);
		}
		return developmentObject;
	}

	public DevelopmentObject findDevelopmentObject(UniqueName uniqueName) {
		/*
		 * The name part of the UniqueName holds the key of the
		 * corresponding DevelopmentObject.
		 */
		String key = uniqueName.getName();
		return findDevelopmentObject(key);
	}

	public DevelopmentObject findDevelopmentObject(String key) {
		// replace "#" character by ":" character
		key = key.replace('#', ':');
		
		DevelopmentObjectKey keyObj = null;
		try {
			keyObj = this.getMetamodel().createDevelopmentObjectKeyFromString(key);
		}
		catch (InvalidKeyException e) {
			// invalid key doesn't fit to any existing model object
			return null;
		}
		
		// A well-formed key can still name a deleted object, so existence is checked before the
		// lookup.
		if (!this.getMetamodel().objectExists(keyObj)) {
			return null;
		}
		
		return this.getMetamodel().getObjectFromKey(keyObj);
	}
	
	/**
	 * Creating a UIN out of a DevelopmentObject, using the sub domain
	 * mapped from its type.
	 */
	public UniqueName createUniqueName(DevelopmentObject object) {
		String subDomain = DataLinkUtils.mapObjectTypeToSubDomain(object); 
		return this.createUniqueName(object, subDomain, null);
	}

	/**
	 * Creates UniqueName out of a DevelopmentObject together with an
	 * explicitly specified sub domain and an optional object whose key
	 * gives the location.
	 * @param object
	 * @param subDomain
	 * @param objectForLocation
	 * @return UniqueName
	 */
	public UniqueName createUniqueName(
		DevelopmentObject object, 
		String subDomain, 
		DevelopmentObject objectForLocation) {
		
		String name = DataSourceManager.adaptKey(object.getKey().toString());
		String location = null;
		if (objectForLocation != null)
			location = DataSourceManager.adaptKey(objectForLocation.getKey().toString());
		return ModelAccess.createUniqueName("WebDynpro", subDomain, location, name, null);
	}

	/** Removes the DataLinkSourceManager assigned to the given project name.
	 */
	public static void removeDataSourceManager(String projectName){
	
		DataLinkSourceManager sourceMan = (DataLinkSourceManager)mInstanceMap.get(projectName);
		if (sourceMan == null) {
			// DataLinkSourceManager does not exist
			return;
		}
		// The entry is removed before cleanup, so a later getDataSourceManager call builds a fresh
		// manager instead of returning this one.
		mInstanceMap.remove(projectName);
		sourceMan.destructor();
	}
	
	private void destructor() {
		// unregister as observer to the link manager
		mLinkManager.removeDataLinkObserver(this);
		
		mLinkManager = null;
		mProjectName = null;
		mDeltaProvider = null;
	}

	public com.sap.ide.metamodelsupplement.webdynpro.DataLinkManager getDataLinkManager() {
		return mLinkManager;
	}

	/** Returns the Metamodel for the project
	 * this manager is assigned to
	 */
	public Metamodel getMetamodel(){
		return MetamodelManager.getMetamodel( mProjectName );
	}

	/** Returns the WebDyproRoot of this project
	 */
	public WebDynproRoot getWebDynproRoot() {
		Metamodel metamodel = this.getMetamodel();
		WebDynproRoot webDynproRoot;
		if (metamodel != null) {
			webDynproRoot = MetamodelService.getWebDynproRoot(metamodel);
		} else {
			webDynproRoot = null;
		}
		return webDynproRoot;
	}

	public void setDeltaProvider(DataLinkDeltaProvider provider) {
		mDeltaProvider = provider;
	}
	
	public void removeDeltaProvider() {
		mDeltaProvider = null;
	}
		
	//--------------------------
	// Implementation of the DataLinkObserver interface
	//--------------------------
	/** 
	 * This method is called when the data link has been created.
	 * 
	 * @param dataLink the created data link
 	 */
	public void dataLinkCreated(DataLink dataLink) {
		// Link events are dropped while no delta provider is set, so changes made before
		// setDeltaProvider never reach the model.
		if (mDeltaProvider != null) {
			boolean deltasExist = this.updateOnCreation(dataLink);
			if (deltasExist) {
				// inform model engine, that changes been occurred
				updateModel( ((DataLinkModelAware)mDeltaProvider).getModel());
			}
		}
	}
	
	
	/** 
	 * This method is called when the data link has been removed.
	 * 
	 * @param dataLink the removed data link
 	 */
	public void dataLinkDeleted(DataLink dataLink) {
		if (mDeltaProvider != null) {
			boolean deltasExist = this.updateOnDeletion(dataLink);
			if (deltasExist) {
				// inform model engine, that changes been occurred
				updateModel( ((DataLinkModelAware)mDeltaProvider).getModel());
			}
		}
		
		
	}

	/**
	 * Inform model engine that the model contents changed.
	 */
	private void updateModel(Model model) {
		model.getExtensionManager().modelContentsChanged();
	}

	/**
	 * Perform delta update (post processing) after creation of a data link.
	 * @return boolean
	 */
	private boolean updateOnCreation(DataLink dataLink) {	
		if (dataLink != null) {
			// A link with a missing endpoint produces no delta, because no parent UIN can be
			// formed.
			if (dataLink.getSource() == null || dataLink.getTarget() == null)
				return false;
			UniqueName parentUIN;
			DevelopmentObject source = dataLink.getSource();
			// Controller usages need a usage-specific UIN so that the parent node matches the one
			// that participants reports for the source.
			if (source instanceof ComponentControllerUsage) {
				ComponentControllerUsage usage = (ComponentControllerUsage)source;
				parentUIN = DataLinkUtils.createUINForComponentUsageController(this, usage);
			}
			else {									
				parentUIN = this.createUniqueName(source);
			}
			// inform model engine, that changes on parent node occurred.
			UpdateDescription updateDescription = new UpdateDescription(parentUIN,
					ModelDeltaNodeKind.CHANGED);
			mDeltaProvider.update(updateDescription);					
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Perform delta update (post processing) after deletion of a data link.
	 * @return boolean
	 */
	private boolean updateOnDeletion(DataLink dataLink) {	
		if (dataLink != null) {
			// use the UIN of the parent of the data link inside the model
			UniqueName dataLinkUIN = dataLink.getUniqueName();
			// The link is looked up in the model before the model learns of the deletion; if the
			// element is not found, the getParent call throws.
			Element dataLinkElement =
				((DataLinkModelAware)mDeltaProvider).getModel().findElement(dataLinkUIN);		
			// inform model engine, that changes occurred in parent node.
			UpdateDescription updateDescription =
				new UpdateDescription(
					((Element)dataLinkElement.getParent()).getUniqueName(),
					ModelDeltaNodeKind.CHANGED);
			mDeltaProvider.update(updateDescription);
			return true;
		}
		else {
			return false;
		}
	}

}
