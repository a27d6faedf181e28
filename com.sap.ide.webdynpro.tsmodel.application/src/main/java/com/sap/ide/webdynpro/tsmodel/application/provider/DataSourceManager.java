/*
 * Keeps one observer per project on that project's metamodel root and turns each metamodel change
 * event into a list of tree-node unique names, each with a delta kind of NEW, DELETED or CHANGED.
 * getDataSourceManager creates and caches the instance per project name, and the constructor
 * attaches it as a global observer; removeDataSourceManager drops it from the cache and detaches
 * it. The metamodel calls update, which picks an overloaded getObjectsToUpdate by event id, passes
 * each resulting description to the single registered HierarchyDeltaProvider, and then tells that
 * provider's model that its contents changed. Unique names carry development object keys with ':'
 * replaced by '#', and findDevelopmentObject reverses the replacement to resolve a name back to an
 * object. Until setListener is called, events are still analysed but their descriptions reach no
 * one.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.project.ProjectService;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.event.MetamodelUserEvent;
import com.sap.ide.metamodel.general.event.ObjectCreatedEvent;
import com.sap.ide.metamodel.general.event.ObjectDeletedEvent;
import com.sap.ide.metamodel.general.event.ObjectRefactoredEvent;
import com.sap.ide.metamodel.general.event.PropertyChangedEvent;
import com.sap.ide.metamodel.general.event.ReferencedObjectAddedEvent;
import com.sap.ide.metamodel.general.event.ReferencedObjectChangedEvent;
import com.sap.ide.metamodel.general.event.ReferencedObjectRemovedEvent;
import com.sap.ide.metamodel.general.event.SubObjectCreatedEvent;
import com.sap.ide.metamodel.general.event.SubObjectDeletedEvent;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.wd.general.MetamodelService;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.webdynpro.service.core.PreRemoveReferencedObjectEvent;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Manages one Web Dynpro application repository. 
 * It calculates which Unique Names are affected by
 * each operation in the Web Dynpro application repository.
 * It uses the generated Delta of the TS model repository to 
 * notify the outsiders about changes.
 */
public class DataSourceManager implements DevelopmentObjectObserver {

	private static DataSourceManager mDataSourceManager;
	/**
	 * Maps a project name to its manager. getDataSourceManager fills it lazily and
	 * removeDataSourceManager empties it one project at a time, so each project name has at most
	 * one live manager observing its root.
	 */
	private static HashMap mInstanceMap = new HashMap();
	/**
	 * Project whose metamodel is looked up on every access instead of being held. The destructor
	 * sets it to null, and from then on updateInternal returns false for every event.
	 */
	private String mProjectName;
	/**
	 * The single receiver of computed deltas. setListener replaces any earlier one, and every null
	 * check on this field decides whether descriptions are forwarded and the model notified.
	 */
	private HierarchyDeltaProvider mChangeListener;
	
	/**
	 * Returns the cached manager or builds one. If the project does not exist or lacks the nature,
	 * an internal error is logged and null is returned. Failed lookups are not cached, so a later
	 * call checks the project again.
	 */
	public static DataSourceManager getDataSourceManager(String projectName){
		DataSourceManager datasourceManager = (DataSourceManager)mInstanceMap.get(projectName);
		if(datasourceManager == null){
			ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			if(!ProjectService.projectExists(projectName)){
				// project is not existing
				String message = "Fatal Error: project is not exisiting. projectName = " + projectName;
				// The class object for the error report is resolved by name on the first failure
				// and then reused from dataSourceManagerClass on later failures.
				TsmodelWebDynproPlugin.internalError(dataSourceManagerClass != null ? dataSourceManagerClass : (dataSourceManagerClass = classForName("com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager")), "getDataSourceManager", message, null, false);
				return null;
			}
		
			if(!ServicesEclipse.projectHasWebDynproNature(projectName)){
				// project does not have WebDynpro nature
				String message = "Fatal Error: project does not have WebDynpro nature. projectName = " + projectName;
				TsmodelWebDynproPlugin.internalError(dataSourceManagerClass != null ? dataSourceManagerClass : (dataSourceManagerClass = classForName("com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager")), "getDataSourceManager", message, null, false);
				return null;
			}	
			
			// The constructor attaches the observer, so the new instance already receives
			// metamodel events by the time it is put into the map.
			datasourceManager = new DataSourceManager(projectName);
			mInstanceMap.put(projectName, datasourceManager);
		}
		return datasourceManager;
	}
	
	/**
	 * Unknown project names return without effect. Otherwise the entry is removed first and the
	 * instance is then detached, so later getDataSourceManager calls for the same name build a
	 * fresh manager.
	 */
	static void removeDataSourceManager(String projectName){
		DataSourceManager datasourceManager = (DataSourceManager)mInstanceMap.get(projectName);
		if(datasourceManager == null){
			return;
		}
		mInstanceMap.remove(projectName);
		datasourceManager.destructor();
	}

	
	/**
	 * Resolves the metamodel by project name on each call and never caches it. Both root getters
	 * below pass a null metamodel through as a null root.
	 */
	private Metamodel getMetamodel(){
		return MetamodelManager.getMetamodel(mProjectName);
	}
	
	public WebDynproRoot getWebDynproRoot(){
		Metamodel metamodel = getMetamodel();
		return metamodel != null ? MetamodelService.getWebDynproRoot(metamodel) : null;
	}
	
	public DtDictionaryRoot getDictionaryRoot(){
		Metamodel metamodel = getMetamodel();
		return metamodel != null ? MetamodelService.getDictionaryRoot(metamodel) : null;
	}
	
	/**
	 * Needs the project's metamodel root to be available, because the root is dereferenced at once
	 * to register this instance as a global observer of all its objects.
	 */
	DataSourceManager(String projectName){
		mProjectName = projectName;
		Root root = getWebDynproRoot();
		root.attachGlobalObserver(this);
	}
	
	/**
	 * Detaches only if the root can still be reached, then clears the project name and listener.
	 * Clearing the name makes updateInternal ignore any event still delivered afterwards.
	 */
	void destructor(){
		WebDynproRoot root = getWebDynproRoot();
		if(root != null){
			root.detachGlobalObserver(this);
		}
		
		mProjectName = null;
		mChangeListener = null;
	}
	
	boolean developmentObjectExists(UniqueName uinWDDataContract){

			return (findDevelopmentObject(uinWDDataContract) != null);
	}
	
	/**
	 * Works like findDevelopmentObject but logs an internal error when the object cannot be found.
	 * It still returns null in that case, so callers must handle null.
	 */
	public DevelopmentObject getDevelopmentObject(UniqueName uinDevelopmentObject){
		DevelopmentObject developmentObject = findDevelopmentObject(uinDevelopmentObject);
		if(developmentObject == null){
			TsmodelWebDynproPlugin.internalError(getClass(), "getDevelopmentObject", "Object is not existing: " + uinDevelopmentObject.toString(), null, true);
		}
		return developmentObject;
	}
	
	/**
	 * Resolves by the name part of the unique name, which is where createUniqueName stores the
	 * adapted key.
	 */
	public DevelopmentObject findDevelopmentObject(UniqueName uinDevelopmentObject){
		String str = uinDevelopmentObject.getName();
		return findDevelopmentObject(str);
	}
	
	/**
	 * Converts a unique-name key back to a metamodel key and returns the live object, or null when
	 * the key cannot be parsed or no object exists for it.
	 */
	public DevelopmentObject findDevelopmentObject(String key){
		// the roots are fetched before the key is resolved
		getWebDynproRoot();
		getDictionaryRoot();
		// Reverses adaptKey: keys are stored in unique names with '#' in place of ':', so a stored
		// name "x#y" is parsed as "x:y".
		key = key.replace('#', ':');
		DevelopmentObjectKey wdTreeEntryKey = null;
		try{
			// A key the metamodel rejects is logged without a dialog and yields null instead of an
			// exception.
			wdTreeEntryKey = getMetamodel().createDevelopmentObjectKeyFromString(key);
		}catch(InvalidKeyException e){
			TsmodelWebDynproPlugin.internalError(getClass(), "findDevelopmentObject", "InvalidKeyException", e, false);
			return null;
		}
		
		// Existence is checked before getObjectFromKey, so a key for a deleted or never-created
		// object gives null.
		if(!getMetamodel().objectExists(wdTreeEntryKey)){
			return null;
		}
		
		return(getMetamodel().getObjectFromKey(wdTreeEntryKey));
	}
	
	/**
	 * Applied to every key placed into a unique name here and reversed in findDevelopmentObject.
	 * The two must stay symmetric or names will no longer resolve.
	 */
	public static String adaptKey(String key){
		return key.replace(':', '#');
	}
	
	/**
	 * Builds a name in the "WebDynpro" domain with the given sub-domain, no location, and the
	 * object's adapted key as the name part.
	 */
	public static UniqueName createUniqueName(DevelopmentObject developmentObjectForName, String structureNodeSubDomain){
		String key = developmentObjectForName.getKey().toString();
		key = adaptKey(key);
		return ModelAccess.createUniqueName("WebDynpro", structureNodeSubDomain, null, key, null);
	}
		
	/**
	 * Same as the object variant but starts from a bare key. The refactoring path uses it because
	 * there only the original key of the renamed object is left.
	 */
	public static UniqueName createUniqueName(DevelopmentObjectKey developmentObjectForName, String structureNodeSubDomain){
		String key = developmentObjectForName.toString();
		key = adaptKey(key);
		return ModelAccess.createUniqueName("WebDynpro", structureNodeSubDomain, null, key, null);
	}
		
	/**
	 * Adds the adapted key of a second object as the location, so equal names under different
	 * locations stay distinct.
	 */
	static UniqueName createUniqueName(DevelopmentObject developmentObjectForName, String structureNodeSubDomain, DevelopmentObject developmentObjectForlocation){
		String key = developmentObjectForName.getKey().toString();
		String locationName = developmentObjectForlocation.getKey().toString();
		key = adaptKey(key);
		locationName = adaptKey(locationName);
		return ModelAccess.createUniqueName("WebDynpro", structureNodeSubDomain, locationName, key, null);
	}

	/**
	 * Takes the sub-domain first and accepts a null object, in which case the name part passed on
	 * is null.
	 */
	static UniqueName createUniqueName(String structureNodeSubDomain, DevelopmentObject developmentObjectForName){
		String key = null;
		if(developmentObjectForName != null){
			key = developmentObjectForName.getKey().toString();
			key = adaptKey(key);
		}
		return ModelAccess.createUniqueName("WebDynpro", structureNodeSubDomain, null, key, null);
	}
	
	/**
	 * There is one listener slot, so a second provider replaces the first rather than joining it.
	 */
	void setListener(HierarchyDeltaProvider hierarchyDeltaProvider){
		mChangeListener = hierarchyDeltaProvider;
	}
	
	/**
	 * Empties the single listener slot whatever provider is passed in.
	 */
	void removeListener(HierarchyDeltaProvider hierarchyDeltaProvider){
		mChangeListener = null;
	}
	
	/**
	 * Maps the boolean onto NEW for true and DELETED for false. Creation and deletion handlers
	 * share code through this method.
	 */
	void addNewOrDeletedUpdateDescription(UniqueName uniqueName, boolean isNew, List updateList){
		if(isNew){
			addNewUpdateDescription(uniqueName, updateList);
		}else{
			addDeletedUpdateDescription(uniqueName, updateList);
		}
	}

	
	/**
	 * Records CHANGED, exactly as addPropertyChangedUpdateDescription does; the two method names
	 * only show why the caller marks the node.
	 */
	void addChildrenChangedUpdateDescription(UniqueName uniqueName, List updateList){
		UpdateDescription updateDescription = new UpdateDescription(uniqueName, ModelDeltaNodeKind.CHANGED);
		updateList.add(updateDescription);
	}
	
	void addDeletedUpdateDescription(UniqueName uniqueName, List updateList){
		UpdateDescription updateDescription = new UpdateDescription(uniqueName, ModelDeltaNodeKind.DELETED);
		updateList.add(updateDescription);
	}
	
	void addNewUpdateDescription(UniqueName uniqueName, List updateList){
		UpdateDescription updateDescription = new UpdateDescription(uniqueName, ModelDeltaNodeKind.NEW);
		updateList.add(updateDescription);
	}

	void addPropertyChangedUpdateDescription(UniqueName uniqueName, List updateList){
		UpdateDescription updateDescription = new UpdateDescription(uniqueName, ModelDeltaNodeKind.CHANGED);
		updateList.add(updateDescription);
	}
	
	/**
	 * A Viewset gets the "Viewset" sub-domain and every other hierarchy node gets "ViewUsage",
	 * matching the names used when such nodes are created or deleted.
	 */
	void updateViewsetHierarchyNodeProperty(ViewsetHierarchyNode node, List updateList){
		String subDomain = null;
		if(node instanceof Viewset){
			subDomain = "Viewset";
		}else{
			subDomain = "ViewUsage";
		}
		UniqueName uniqueName = createUniqueName(node, subDomain);
		addPropertyChangedUpdateDescription(uniqueName, updateList);
	}

	/**
	 * Interface views are searched in all components, while other views are searched with
	 * getViewUsagesUsingView. Each usage found is marked CHANGED so its subtree is rebuilt.
	 */
	private void updateViewUsages(AbstractView view, List updateList){
		ViewUsage[] viewUsages = null;
		if(view instanceof InterfaceView){
			viewUsages = ServicesVSH.getViewUsagesUsingViewInAllComponents(view);
		}else{
			viewUsages = ServicesVSH.getViewUsagesUsingView(view);
		}
		for(int i = 0; i < viewUsages.length; i++){
			ViewUsage viewUsage = viewUsages[i];
			UniqueName un = DataSourceManager.createUniqueName(viewUsage, "ViewUsage");
			addChildrenChangedUpdateDescription(un, updateList);
		}
	}
	
	private void getObjectsToUpdate(ObjectRefactoredEvent refactoredEvent, List updateList){
		// update ViewHierarchyNode if view usages are using the view
		DevelopmentObject modifiedObject = refactoredEvent.getModifiedObject();
		// A renamed view container element, recognised by a non-null original name, changes how
		// its view appears inside every view usage of that view.
		if((modifiedObject instanceof ViewContainerUIElement) && (refactoredEvent.getRefactoredObject().getOriginalName() != null)){
			ViewContainerUIElement viewContainerUIElement = (ViewContainerUIElement)modifiedObject;
			View view = (View)viewContainerUIElement.getMDO();
			updateViewUsages(view, updateList);
		}else if(modifiedObject instanceof View){
			View view = (View)modifiedObject;
			updateViewUsages(view, updateList);
			// A renamed view also goes through the sub-object path, which marks its parent
			// component's views folder as changed.
			getObjectsToUpdate(view.getParent(), view, true, updateList);
		}else if(modifiedObject instanceof InterfaceView){
			InterfaceView view = (InterfaceView)modifiedObject;
			// Only interface views of an implementation refresh their usages; a rename of one
			// under a definition adds nothing.
			if(view.getComponentInterface() instanceof ComponentInterfaceImplementation){
				updateViewUsages(view, updateList);
			}
		}else if(modifiedObject instanceof Viewset){
			
		}else{
			// a renamed component, window, application, ...: its node under the old name is gone and
			// one under the new name is there (a folder of renamed objects shows them anew)
			int first = updateList.size();
			// Objects without a parent take the top-level path (Application, definition,
			// Component, Model), and all others take the sub-object path under their parent.
			if(modifiedObject.getParent() == null){
				getObjectsToUpdate(modifiedObject, true, updateList);
			}else{
				getObjectsToUpdate(modifiedObject.getParent(), modifiedObject, true, updateList);
			}
			// first marks where this step's entries begin. If the first entry added is NEW, a
			// DELETED entry for the original key in the same sub-domain follows, so renaming a
			// component yields NEW for the new key and DELETED for the old one. A step that adds
			// only CHANGED entries gets no deletion.
			if(updateList.size() > first && ((UpdateDescription)updateList.get(first)).getModelDeltaNodeKind() == ModelDeltaNodeKind.NEW){
				String subDomain = ((UpdateDescription)updateList.get(first)).getUniqueName().getSubDomain();
				addDeletedUpdateDescription(createUniqueName(refactoredEvent.getRefactoredObject().getOriginalKey(), subDomain), updateList);
			}
		}
	}
	
	private void getObjectsToUpdate(ReferencedObjectChangedEvent referenceChangedEvent, List updateList){
		DevelopmentObject changedObject = referenceChangedEvent.getModifiedObject();
		DevelopmentObject newReferencedObject = referenceChangedEvent.getNewReferencedObject();
		// The old reference arrives only as a key and is resolved through the metamodel, since the
		// object itself is no longer referenced.
		DevelopmentObjectKey oldReferencedObjectKey = referenceChangedEvent.getOldReferencedObject();
		DevelopmentObject oldReferencedObject = null;
		if(oldReferencedObjectKey != null){
			oldReferencedObject = getMetamodel().getObjectFromKey(oldReferencedObjectKey);
		}
		
		if(changedObject instanceof NavigationTargetReference){
			NavigationTargetReference targetReference = (NavigationTargetReference)changedObject;
			// When a navigation target reference now points to a view usage, the outbound plug
			// usage node of the link's source usage and plug is marked changed. A target reference
			// without a link adds nothing.
			if(newReferencedObject instanceof ViewUsage){
				NavigationLink link = targetReference.getNavigationLink();
				if(link != null){
					ViewUsage sourceViewUsage = link.getSourceViewUsage();
					OutboundPlug outboundPlug = link.getSource();
					UniqueName un = OutboundPlugUsageNodeProvider.createOutboundPlugUsageUniqueName(sourceViewUsage, outboundPlug);
					addChildrenChangedUpdateDescription(un, updateList);
				}				
			}
		}else if(changedObject instanceof Window || changedObject instanceof Placeholder){
			// Both the new and the old viewset node are refreshed, so moving a window or
			// placeholder from node A to node B marks A and B as changed.
			if(newReferencedObject instanceof ViewsetHierarchyNode){
				updateViewsetHierarchyNodeProperty((ViewsetHierarchyNode)newReferencedObject, updateList);
			}
			if(oldReferencedObject instanceof ViewsetHierarchyNode){
				updateViewsetHierarchyNodeProperty((ViewsetHierarchyNode)oldReferencedObject, updateList);
			}	
		}
	}
	
	
	/**
	 * The role names which reference was added. "UsedModels" on a model, component or interface
	 * definition yields a NEW model-usage node from the matching provider, and
	 * "ImplementedInterfaces" on an implementation yields a NEW implemented-interface node. Any
	 * other role adds nothing, and the referenced object is cast without a type check.
	 */
	private void getObjectsToUpdate(ReferencedObjectAddedEvent refadde, List updateList){
		DevelopmentObject modifiedObject = refadde.getModifiedObject();
		
		if(modifiedObject instanceof Model){
			Model usingModel = (Model)modifiedObject;
			String role = refadde.getRole();
			
			if(role.equals("UsedModels")){
				Model addedModel = (Model)refadde.getReferencedObject();
				UniqueName modelUsageUN = ModelModelUsageNodeProvider.createModelUsageUniqueName(usingModel,addedModel);
				addNewOrDeletedUpdateDescription(modelUsageUN, true, updateList);
			}
		}else if(modifiedObject instanceof Component){
			Component usingComponent = (Component)modifiedObject;
			String role = refadde.getRole();
			
			if(role.equals("UsedModels")){
				Model addedModel = (Model)refadde.getReferencedObject();
				UniqueName modelUsageUN = ModelUsageNodeProvider.createModelUsageUniqueName(usingComponent,addedModel);
				addNewOrDeletedUpdateDescription(modelUsageUN, true, updateList);
			}
		}else if(modifiedObject instanceof ComponentInterfaceDefinition){
			ComponentInterfaceDefinition usingCid = (ComponentInterfaceDefinition)modifiedObject;
			String role = refadde.getRole();
			
			if(role.equals("UsedModels")){
				Model addedModel = (Model)refadde.getReferencedObject();
				UniqueName modelUsageUN = CIDModelUsageNodeProvider.createCIDModelUsageUniqueName(usingCid,addedModel);
				addNewOrDeletedUpdateDescription(modelUsageUN, true, updateList);
			}
		}else if(modifiedObject instanceof ComponentInterfaceImplementation){
		    ComponentInterfaceImplementation cii = (ComponentInterfaceImplementation)modifiedObject;
		    String role = refadde.getRole();
			if (role.equals("ImplementedInterfaces")){
			    ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition)refadde.getReferencedObject();
			    UniqueName un = ImplementedInterfaceNodeProvider.createImplementedInterfaceUniqueName(cii, cid);
			    addNewOrDeletedUpdateDescription(un, true, updateList);
			}
		}
	}
	
	/**
	 * Removed references add no descriptions here. Matching DELETED entries for model usages and
	 * implemented interfaces are built from PreRemoveReferencedObjectEvent in the method below.
	 */
	private void getObjectsToUpdate(ReferencedObjectRemovedEvent refadde, List updateList){
	}

	/**
	 * Only PreRemoveReferencedObjectEvent is handled. For each owner type it builds the same
	 * unique name that the added-reference handler builds and records it as DELETED, without
	 * looking at the role.
	 */
	private void getObjectsToUpdate(MetamodelUserEvent metamodelUserEvent, List updateList){		
		if(metamodelUserEvent instanceof PreRemoveReferencedObjectEvent){
			PreRemoveReferencedObjectEvent preRefDeleteEvent = (PreRemoveReferencedObjectEvent)metamodelUserEvent;
			DevelopmentObject modifiedObject = preRefDeleteEvent.getModifiedObject();

			if(modifiedObject instanceof Model){
				Model usingModel = (Model)modifiedObject;

				Model addedModel = (Model)preRefDeleteEvent.getReferencedObject();
				UniqueName modelUsageUN = ModelModelUsageNodeProvider.createModelUsageUniqueName(usingModel,addedModel);
				addNewOrDeletedUpdateDescription(modelUsageUN, false, updateList);

				
			}else if(modifiedObject instanceof Component){
				Component usingComponent = (Component)modifiedObject;

				Model addedModel = (Model)preRefDeleteEvent.getReferencedObject();
				UniqueName modelUsageUN = ModelUsageNodeProvider.createModelUsageUniqueName(usingComponent,addedModel);
				addNewOrDeletedUpdateDescription(modelUsageUN, false, updateList);
			}else if(modifiedObject instanceof ComponentInterfaceDefinition){
				ComponentInterfaceDefinition usingCid = (ComponentInterfaceDefinition)modifiedObject;

				Model addedModel = (Model)preRefDeleteEvent.getReferencedObject();
				UniqueName modelUsageUN = CIDModelUsageNodeProvider.createCIDModelUsageUniqueName(usingCid,addedModel);
				addNewOrDeletedUpdateDescription(modelUsageUN, false, updateList);
			}else if(modifiedObject instanceof ComponentInterfaceImplementation){
			    ComponentInterfaceImplementation cii = (ComponentInterfaceImplementation)modifiedObject;
			    ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition)preRefDeleteEvent.getReferencedObject();
			    UniqueName un = ImplementedInterfaceNodeProvider.createImplementedInterfaceUniqueName(cii, cid);
			    addNewOrDeletedUpdateDescription(un, false, updateList);
			}
		}
	}
	
	private void getObjectsToUpdate(PropertyChangedEvent propertyChangedEvent, List updateList){
		DevelopmentObject modifiedObject = propertyChangedEvent.getModifiedObject();
		
		// A changed viewset property marks the owning viewset changed; a property without a
		// viewset adds nothing.
		if(modifiedObject instanceof ViewsetProperty){
			ViewsetProperty property = (ViewsetProperty)modifiedObject;
			Viewset viewset = property.getViewset();
			if(viewset != null){
				UniqueName uniqueName = createUniqueName(viewset, "Viewset");
				addPropertyChangedUpdateDescription(uniqueName, updateList);
			}
		}else if(modifiedObject instanceof ModelRelationRole){
			ModelRelationRole changedRole = (ModelRelationRole)modifiedObject;
			// Only the "navigable" property matters. Its effect shows on the opposite side, so the
			// model class of the opposite role is marked changed, provided both the role and its
			// class exist.
			if(propertyChangedEvent.getPropertyName().equals("navigable")){
				// navigable property is changed
				ModelRelationRole targetRole = TargetRoleNodeProvider.getOppositeRole(changedRole);
				if(targetRole != null){
					ModelClass modelClass = targetRole.getModelClass();
					if(modelClass!=null){
						UniqueName uniqueName = createUniqueName(modelClass, "ModelClass");
						addChildrenChangedUpdateDescription(uniqueName, updateList);
					}
				}
			}
		}
	}
	
	private void getObjectsToUpdate(SubObjectCreatedEvent subObjectCreated, List updateList){
		DevelopmentObject parent = subObjectCreated.getModifiedObject();
		DevelopmentObject createdObject = subObjectCreated.getSubObject();
		// A created sub-object goes through the shared path with newObject true; deletions use the
		// same path with false.
		getObjectsToUpdate(parent, createdObject, true, updateList);
	}
	
	/**
	 * Picks the affected nodes by the type of the created or deleted object. Some types get their
	 * own NEW or DELETED node, while others only mark a parent folder CHANGED. Types that match no
	 * branch add nothing.
	 */
	private void getObjectsToUpdate(DevelopmentObject parent, DevelopmentObject createdOrDeletedObject, boolean newObject, List updateList){
		
		// Objects already flagged as deleted are skipped entirely, so no entry is ever built from
		// the state of a removed object.
		if(createdOrDeletedObject.isDeleted()){
			return;
		}
		
		UniqueName uniqueName = null;
		// Views have no node of their own here. The parent, which must be a Component for the
		// cast, has its views folder marked changed.
		if(createdOrDeletedObject instanceof View){
			uniqueName = ViewsNodeProvider.createUniqueName((Component)parent);
			addChildrenChangedUpdateDescription(uniqueName, updateList);
		}else if(createdOrDeletedObject instanceof InterfaceView){
			InterfaceView interfaceView = (InterfaceView)createdOrDeletedObject;
			ComponentInterface componentInterface = (ComponentInterface)interfaceView.getParent();
			// Which folder is changed depends on the kind of interface owning the interface view:
			// the definitions folder for a definition and the interface views folder for an
			// implementation.
			if(componentInterface instanceof ComponentInterfaceDefinition){
				uniqueName = InterfaceViewDefinitionsNodeProvider.createUniqueName((ComponentInterfaceDefinition)parent);
				addChildrenChangedUpdateDescription(uniqueName, updateList);
			}else if(componentInterface instanceof ComponentInterfaceImplementation){
				uniqueName = InterfaceViewsNodeProvider.createUniqueName((ComponentInterfaceImplementation)parent);
				addChildrenChangedUpdateDescription(uniqueName, updateList);
			}

			// When an interface view is deleted, the view usages that still show it are also
			// refreshed.
			if(!newObject){
				// refresh all view usages referencing the Interface view
				updateViewUsages(interfaceView, updateList);
			}
		}else if(createdOrDeletedObject instanceof Controller){
			Controller controller = (Controller)createdOrDeletedObject;
			DevelopmentObject parentObject = controller.getParent();
			// Only controllers directly under a component change the custom controllers folder;
			// controllers under an implementation add nothing.
			if(parentObject instanceof Component){
				uniqueName = CustomControllersNodeProvider.createUniqueName((Component)parent);
				addChildrenChangedUpdateDescription(uniqueName, updateList);
			}else if(parentObject instanceof ComponentInterfaceImplementation){
				
			}
		}else if (createdOrDeletedObject instanceof Window){
			// Windows, component usages, implementations, viewset nodes, navigation target
			// references and view container assignments each get their own NEW or DELETED node in
			// a fixed sub-domain.
			uniqueName = createUniqueName(createdOrDeletedObject, "Window");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);
		}else if (createdOrDeletedObject instanceof ComponentUsage){
			uniqueName = createUniqueName(createdOrDeletedObject, "ComponentUsage");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);
		}else if (createdOrDeletedObject instanceof ComponentInterfaceImplementation){
			uniqueName = createUniqueName(createdOrDeletedObject, "ComponentInterface");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);	
		}else if (createdOrDeletedObject instanceof ViewsetHierarchyNode){	
			String subDomain = null;
			if(createdOrDeletedObject instanceof Viewset){
				subDomain = "Viewset";
			}else{
				subDomain = "ViewUsage";
			}
			uniqueName = createUniqueName(createdOrDeletedObject, subDomain);
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);	
		}else if (createdOrDeletedObject instanceof InboundPlug || createdOrDeletedObject instanceof OutboundPlug){	
			// A plug's parent must be an AbstractView. Each usage of that view gets its own plug
			// usage node, so adding a plug to a view used three times yields three NEW entries.
			AbstractView view = (AbstractView)parent;
			((MetamodelObject)createdOrDeletedObject).getName();
			ViewUsage[] viewUsages = null;
			if(view instanceof InterfaceView){
				viewUsages = ServicesVSH.getViewUsagesUsingViewInAllComponents(view);
			}else{
				viewUsages = ServicesVSH.getViewUsagesUsingView(view);
			}
			
			for(int i = 0; i < viewUsages.length; i++){
				if(createdOrDeletedObject instanceof OutboundPlug){
					uniqueName = OutboundPlugUsageNodeProvider.createOutboundPlugUsageUniqueName(viewUsages[i], (OutboundPlug)createdOrDeletedObject);
				}else{
					uniqueName = InboundPlugUsageNodeProvider.createInboundPlugUsageUniqueName(viewUsages[i], (InboundPlug)createdOrDeletedObject);
				}
				addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);
			}
		}else if(createdOrDeletedObject instanceof NavigationTargetReference){
			uniqueName = createUniqueName(createdOrDeletedObject,"NavigationLink");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);
		}else if(createdOrDeletedObject instanceof ModelClass){
			ModelClass modelClass = (ModelClass)createdOrDeletedObject;
			// A model class or relation has no node of its own here; its model is marked changed
			// instead, if it has a parent.
			Model model = (Model)modelClass.getParent();
			if(model != null){
				uniqueName = createUniqueName(model, "Model");
				addChildrenChangedUpdateDescription(uniqueName, updateList);
			}
		}else if(createdOrDeletedObject instanceof ModelRelation){
			ModelRelation modelRelation = (ModelRelation)createdOrDeletedObject;
			Model model = (Model)modelRelation.getParent();
			if(model != null){
				uniqueName = createUniqueName(model, "Model");
				addChildrenChangedUpdateDescription(uniqueName, updateList);
			}
		}else if(createdOrDeletedObject instanceof ViewContainerAssignment){
			// update viewUsage
			uniqueName = createUniqueName(parent, "ViewUsage");
			// The assignment's own node follows the CHANGED entry for its parent usage.
			addChildrenChangedUpdateDescription(uniqueName, updateList);
						
			uniqueName = createUniqueName(createdOrDeletedObject, "ViewContainerAssignment");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);	
		}
	}
	
	private void getObjectsToUpdate(SubObjectDeletedEvent subObjectDeleted, List updateList){
		DevelopmentObject parent = subObjectDeleted.getModifiedObject();
		DevelopmentObject deletedObject = subObjectDeleted.getSubObject();
		getObjectsToUpdate(parent, deletedObject, false, updateList);
	}
	
	/**
	 * Handles top-level objects only. A Model also produces one entry for every usage of it found
	 * by getModelUsagesUINs, all with the same kind as the model itself. Objects of other types
	 * add nothing.
	 */
	void getObjectsToUpdate(DevelopmentObject createdOrDeletedObject, boolean newObject, List updateList){
		UniqueName uniqueName = null;
		if(createdOrDeletedObject instanceof Application){
			uniqueName = createUniqueName(createdOrDeletedObject, "Application");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);
		}else if(createdOrDeletedObject instanceof ComponentInterfaceDefinition){
			uniqueName = createUniqueName(createdOrDeletedObject, "ComponentInterfaceDefinition");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);	
		}else if (createdOrDeletedObject instanceof Component){
			uniqueName = createUniqueName(createdOrDeletedObject, "Component");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);
		}else if (createdOrDeletedObject instanceof Model){
			uniqueName = createUniqueName(createdOrDeletedObject, "Model");
			addNewOrDeletedUpdateDescription(uniqueName, newObject, updateList);
			UniqueName[] modelUsageUINs	= getModelUsagesUINs((Model)createdOrDeletedObject);
			for(int i = 0; i < modelUsageUINs.length; i++){
				addNewOrDeletedUpdateDescription(modelUsageUINs[i], newObject, updateList);
			}
		}
	}
	
	private void getObjectsToUpdate(ObjectCreatedEvent objectCreated, List updateList){
		DevelopmentObject createdObject = objectCreated.getModifiedObject();
		getObjectsToUpdate(createdObject, true, updateList);
	}
	
	private void getObjectsToUpdate(ObjectDeletedEvent objectDeleted, List updateList){
		DevelopmentObject deletedObject = objectDeleted.getModifiedObject();
		getObjectsToUpdate(deletedObject, false, updateList);
	}
	

	
	/**
	 * Returns null when the event has no modified object or when nothing was collected, and never
	 * returns an empty array. Each id is paired with the event class it is cast to; ids outside
	 * the list produce null.
	 */
	private UpdateDescription[] getObjectsToUpdate(MetamodelEvent metamodelEvent) {
		List updateList = new ArrayList();
		UniqueName uniqueName = null;
		Object helpArray[];
		
		if(metamodelEvent.getModifiedObject() == null){
			return null;
		}
		
		// dispatch on the metamodel event id
		if(metamodelEvent.getEventId() == 32768){
			getObjectsToUpdate((MetamodelUserEvent) metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 64){
			getObjectsToUpdate((ObjectRefactoredEvent) metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 128){
			getObjectsToUpdate((ReferencedObjectChangedEvent)metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 256){
			getObjectsToUpdate((ReferencedObjectAddedEvent)metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 512){
			getObjectsToUpdate((ReferencedObjectRemovedEvent)metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 4){
			getObjectsToUpdate((PropertyChangedEvent)metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 8){
			getObjectsToUpdate((SubObjectCreatedEvent)metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 16){
			getObjectsToUpdate((SubObjectDeletedEvent)metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 1){
			getObjectsToUpdate((ObjectCreatedEvent)metamodelEvent,updateList);
		}else if(metamodelEvent.getEventId() == 2){
			getObjectsToUpdate((ObjectDeletedEvent)metamodelEvent,updateList);
		}
		if(updateList.size() > 0){
			// A zero-length typed array makes toArray return an UpdateDescription[] that can be
			// cast and handed to the caller.
			helpArray = new UpdateDescription[0];
			helpArray = updateList.toArray(helpArray);
			return (UpdateDescription[]) helpArray;
		}else{
			return null;
		}
	}
	
	
	/**
	 * Returns true only if at least one description reached a listener. It returns false when
	 * nothing was collected, after the destructor has cleared the project name, or when no
	 * listener is set.
	 */
	private boolean updateInternal(MetamodelEvent metamodelEvent){
		metamodelEvent.getModifiedObject();
				
		UpdateDescription[] updateDescriptions = getObjectsToUpdate(metamodelEvent);
		
		if(updateDescriptions == null){
			return false;
		}
		
		if(mProjectName != null){

			if(mChangeListener != null){
				for(int i = 0; i < updateDescriptions.length; i++){
					mChangeListener.update(updateDescriptions[i].getUniqueName() , updateDescriptions[i].getModelDeltaNodeKind());
				}
				return updateDescriptions.length > 0;
			}else{
				return false;
			}

		}
		return false;
	}

	
	/**
	 * Notifies the outsiders about changes. Is called by the metamodel
	 * @param metamodelEvent a metamodel event
	 */
	public void update(MetamodelEvent metamodelEvent) {
		// The listener's model is notified once per event, after all of that event's descriptions
		// have been forwarded.
		boolean deltasExist = updateInternal(metamodelEvent);
		
		if((mChangeListener != null) && deltasExist){
			updateModel(mChangeListener.getModel());
		}
	}	
	
	/**
	 * Notifies the outsiders about changes. Must be called by the metamodel
	 * @param metamodelEvent an array of metamodel events
	 */
	public void update(MetamodelEvent metamodelEvent[]){
		// Each event in the batch notifies on its own, so a batch of n events that all yield
		// deltas triggers n content-changed calls.
		for(int i = 0; i < metamodelEvent.length; i++){
			boolean deltasExist = updateInternal(metamodelEvent[i]);
			if(deltasExist){
				updateModel(mChangeListener.getModel());
			}
		}
	}
	
	/**
	 * Requires a listener to be set. The provider rebuilds everything first, and the model is then
	 * notified once.
	 */
	public void refresh() {
		mChangeListener.totalUpdate();
		updateModel(mChangeListener.getModel());
	}

	public void commitChanges() {
	}
	
	void commitPropertySet() {
	}

	
	/**
	 * All operations which change the repository
	 * are notified by pseudo events. This function
	 * induces that these delta entries are going
	 * to be seen by the outsiders.
	 * @param model the model whose contents changed
	 */
	void updateModel(com.tssap.selena.model.elements.Model model) {
		// Delta entries recorded on the provider become visible to model users only once this
		// content-changed notification fires.
		model.getExtensionManager().modelContentsChanged();
	}


	/**
	 * Records a single DELETED entry outside the event flow. A null name or a missing listener
	 * does nothing. Passing false for updateModel lets callers record several deletions and notify
	 * only once.
	 */
	void generateDeletionDelta(UniqueName uniqueName, boolean updateModel){
		if((uniqueName != null) && (mChangeListener != null)){
			mChangeListener.update(uniqueName, ModelDeltaNodeKind.DELETED);
			if(updateModel){
				updateModel(mChangeListener.getModel());
			}
		}
	}
	
	/**
	 * Collects the usage node names for every component, interface definition and other model that
	 * uses the given model. The model itself is skipped, and null names from the providers are
	 * dropped.
	 */
	private UniqueName[] getModelUsagesUINs(Model model){
		List modelUsageUINs = new Vector();
		
		if(model == null){
			return new UniqueName[0];
		}
		
		// Usages are searched across the whole root that owns the model, which is cast to
		// WebDynproRoot.
		WebDynproRoot wdRoot = (WebDynproRoot) model.getRoot();
		
		try {
			// search in all components for model usage
			Component[] components = wdRoot.getComponents();
			for(int i = 0; i < components.length; i++){
				Component component = components[i];
				if(component.hasUsedModel(model)){
					UniqueName uniqueName = ModelUsageNodeProvider.createModelUsageUniqueName(component, model);
					if(uniqueName != null){
						modelUsageUINs.add(uniqueName);
					}
				}
			}
			
			// search in all component interface definitions for model usage
			ComponentInterfaceDefinition[] cids = wdRoot.getComponentInterfaceDefinitions();
			for(int i = 0; i < cids.length; i++){
				ComponentInterfaceDefinition cid = cids[i];
				if(cid.hasUsedModel(model)){
					UniqueName uinCidUsage = CIDModelUsageNodeProvider.createCIDModelUsageUniqueName(cid, model);
					if(uinCidUsage != null){
						modelUsageUINs.add(uinCidUsage);
					}
				}
			}

			
			// search in all models for model usage
			Model[] models = wdRoot.getModels();
			for(int i = 0; i < models.length; i++){
				Model modelUsed = models[i];
				
				if(modelUsed.equals(model)){
					continue;
				}
				
				if(modelUsed.hasUsedModel(model)){
					UniqueName uniqueName = ModelModelUsageNodeProvider.createModelUsageUniqueName(modelUsed, model);
					if(uniqueName != null){
						modelUsageUINs.add(uniqueName);
					}
				}
			}
		} catch (LoadException e) {
			// If loading fails, the error is logged and the names collected before the failure are
			// still returned.
			TsmodelWebDynproPlugin.internalError(getClass(), "getModelUsagesUINs", "Cannot load object", e, false);
		}
		
		return (UniqueName[])modelUsageUINs.toArray(new UniqueName[modelUsageUINs.size()]);
		
	}

	// cached class object of this class, resolved lazily by name
	static Class dataSourceManagerClass;

	/**
	 * Turns a missing class into a NoClassDefFoundError that carries the original message, so
	 * callers do not have to handle a checked exception.
	 */
	static Class classForName(String classname) {
		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
