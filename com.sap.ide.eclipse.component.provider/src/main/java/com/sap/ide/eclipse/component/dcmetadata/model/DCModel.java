package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmdcommons.model.IModelListener;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.tc.complib.Component;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PPReference;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.complib.validate.ValidationException;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IllegalDependencyException;
import com.sap.tc.devconf.SyncException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * A Java model of a 'dcdef' file.
 * It is based on a {@link DevelopmentComponent}
 * and offers get/set methods for its fields.
 * */
public class DCModel implements IDCModel {

	private IProject theProject;
	private IFile theDCDefFile;
	private IDCProxy theProxy = null;
	private ICompartmentNode theAncestorCompartment = null;
	private IDevelopmentComponentNode theDCNode;

	ActionStatus result;
	private Vector modelListeners;
	private TracerI theTracer = TracingManager.getTracer(DCModel.class);
	private MessageUtil theMessageUtil;

	/**
	 * Creates a development component model based on the development component project argument aProject.
	 *
	 * @param  aProject  The input development component project that should be modified.
	 * @throws DCModelInitException if the project has no DC node or its DC proxy cannot be obtained.
	 */
	public DCModel(IProject aProject, MessageUtil aMessageUtil) throws DCModelInitException {
		theMessageUtil = aMessageUtil;
		theProject = aProject;
		theDCDefFile = aProject.getFile(".dcdef");
		if (this.theTracer.debug()) {
			this.theTracer.debug("Working with dcdef file:"
					+ theDCDefFile.getLocation());
		}

		// The model is usable only for projects that have a DC node; without one, construction
		// fails and the listener vector is never created.
		theDCNode = ComponentUtil.getDCNode(aProject);
		if (theDCNode != null) {
			try {
				theProxy = theDCNode.getDCProxy();
			}
			catch (DevConfigException e) {
				// Only the message of the configuration exception is kept; its cause is not
				// chained into the init exception.
				throw new DCModelInitException(e.getMessage());
			}
			modelListeners = new Vector();
		}
		else {
			String aWarning = theMessageUtil.getString("Warning.Component.Not.Associated.With.Component.Infrastructure");
			Util.logExceptionMessage(theTracer, 3, aWarning, null);
			throw new DCModelInitException(aWarning);
		}
	}
	
	/**
	 * Creates a new DCModel for the project of the specified dcdef file.
	 *  
	 * @param aDCFile The dcdef file associated to the DC.
	 * @return The new DCModel, or null if the file is not a dcdef file or the model cannot be created.
	 */
	public static IDCModel getDevelopmentComponentModel(IFile aDCFile) {

		MessageUtil aMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
		
		IDCModel result = null;   
		if ((aDCFile != null) 
			&& ("dcdef".equals(((IResource) aDCFile).getFileExtension()))) {
					IProject theProject = ((IResource) aDCFile).getProject();
		
				try {
					result = new DCModel(theProject, aMessageUtil);
				} catch (DCModelInitException e) {
					// An init failure is shown to the user as a connection error and the caller
					// gets null, so callers have to check for null.
					Shell theShell = ComponentProviderPlugin.getPlugin().getMyShell(); 
					MessageDialog.openError(theShell,
								aMessageUtil.getString("Development.Component.Editor"),
								aMessageUtil.getString("Warning.Could.Not.Connect.To.Backend.Server"));
					result = null;
				}
		
		}

		return result;
	}

	/* Returns the dev component this model is based upon
	 * @return DevelopmentComponent this model is based upon
	 */
	private DevelopmentComponent getDevelopmentComponent() {
		return theProxy.getComponent();
	}

	/*
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getSCAlias(java.lang.String)
	 */
	public String getSCAlias(String targetCompartmentname) {
		String result = "";
		
		// The parent compartment is looked up once and cached; if the lookup returns null it is
		// tried again on the next call.
		if (theAncestorCompartment == null) {
			theAncestorCompartment = ComponentUtil.getParentCompartmentNode(theProject);
		}
		if (theAncestorCompartment != null) {
			result = theAncestorCompartment.getCompartment().getSCAlias(targetCompartmentname);				
		}
		
		// Never returns null; a missing compartment or alias gives an empty string.
		return result != null ? result : "";
	}

	public void synchronizeDCProject(IProgressMonitor aMonitor) {
		if(theProject != null) {
			ProjectConsistencyManager aConsistencyManager =ProjectConsistencyManager.getInstance(ComponentUtil.getParentDevConf(theProject));
			aConsistencyManager.synchronizeProject(getDevelopmentComponent(), aMonitor);
		}
	}

	public DevelopmentComponent getDC() {
		return getDevelopmentComponent();
	}


	public Map getPPs() {
		Map thePPs = getDevelopmentComponent().getPublicParts();

		// A component without public parts gives an empty map, so callers never need a null check.
		if (thePPs == null)
			return getDevelopmentComponent().emptyPublicParts();

		return thePPs;
	}

	/**
	 * returns the synchronization mode describing the degree
	 * of consistency between the backend data and the local definition
	 * @return DCNodeSynchMode the current synch mode
	 */
	public DCNodeSyncMode getSyncMode() {
		// UNKNOWN is returned while no proxy has been set.
		DCNodeSyncMode result = DCNodeSyncMode.UNKNOWN;
		
		if (theProxy != null) {
			result = theProxy.getDCSyncMode();
		}
		
		return result;
	}
	
	public IDCProxy getProxy() {
		return theProxy;
	}

	private void setFile(IFile aFile) {
		theDCDefFile = aFile;
	}

	private void setProxy(IDCProxy aProxy) {
		this.theProxy = aProxy;
	}

	private void setProject(IProject aProject) {
		this.theProject = aProject;
	} 

	/**
	 * Makes all IModelListener instances that have been
	 * registered with addModelListener() react to the
	 * specified model change.
	 *
	 * All registered IModelListener objects are
	 * notified in the order in which they were registered.
	 *
	 * @param theEvent: ModelChangeEvent - the model change
	 * that should be propagated
	 *
	 */
	void fireModelChange(ModelChangeEvent theEvent) {

		Vector modelListenersClone;

		// The listeners are copied while the monitor is held, so a listener can add or remove
		// listeners during notification without changing this loop; listeners added during a run
		// are first notified on the next change.
		synchronized (this) {
			modelListenersClone = (Vector) modelListeners.clone();
		}

		for (int modelListenersIndex = 0;
			modelListenersIndex < modelListenersClone.size();
			modelListenersIndex++) {

			IModelListener modelListener =
				(IModelListener) modelListenersClone.elementAt(modelListenersIndex);
			modelListener.handleModelChange(theEvent);
		}
	}

	/**
	 * Registers the specified IModelListener object so that it will be notified
	 * of model changes.
	 *
	 * The sequence in which registered IModelListener objects are notified of
	 * model changes corresponds to the sequence of their registration.
	 *
	 * @param pModelListener: IModelListener - the IModelListener object that     * should be notified
	 */
	public void addModelListener(IModelListener pModelListener) {
		// Duplicates are not filtered, so a listener registered twice is notified twice for each
		// change.
		modelListeners.addElement(pModelListener);
	}

	/**
	 * Removes the specified IModelListener object so that it no longer
	 * will be notified of model changes.
	 *
	 * @param pModelListener: IModelListener - the IModelListener object to be
	 * removed
	 */
	public void removeModelListener(IModelListener pModelListener) {
		modelListeners.removeElement(pModelListener);
	}


	//-------------------------------------------------------------------------------------------
	public PublicPart reloadPublicPart(String aPPName) {
		// Stays null when there is no proxy, when the reload fails, or when the reloaded component
		// has no public part with this name.
		PublicPart aNewPPModel = null;
		try {
			if (theProxy != null) {
				theProxy.reloadPPDefinition(aPPName);
				DevelopmentComponent theDC = theProxy.getComponent();
				Map thePPs = theDC.getPublicParts();
				aNewPPModel = (PublicPart) thePPs.get(aPPName);
			}
		} catch(Exception e) {

			Util.logExceptionMessage(theTracer, 2, theMessageUtil.format("Exception.Occured.See.Logs",new Object[]{e.getMessage()}), e);

			Util.logExceptionMessage(theTracer, 3, theMessageUtil.getString("Warning.Reload.Failed"), null);
		}
		return aNewPPModel;
	}
	
	//-------------------------------------------------------------------------------------------
	// Definition of component itself
	/**
	 * Gets name
	 * @return name
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getName()
	 */
	public String getName() {
		return ((Component)getDevelopmentComponent()).getName();
	}
	/**
	 * Sets name
	 * @param pName DC name
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#setName(java.lang.String)
	 */
	public void setName(String pName) {
		((Component)getDevelopmentComponent()).setName(pName);
		// Unlike the other setters, setName and setComponentType do not serialize the definition;
		// the change stays in memory until another setter writes it.
		fireModelChange(new ModelChangeEvent(this));
	}
	/**
	 * Get vendor
	 * @return vendor
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getVendor()
	 */
	public String getVendor() {
		return ((Component)getDevelopmentComponent()).getVendor();
	} 
	/**
	 * get component type
	 * @return component type
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getComponentType()
	 */
	public ComponentType getComponentType() {
		return getDevelopmentComponent().getComponentType();
	}
	
	/**
	 * Sets the component type (Web, EJB, ..) for this component
	 *  @param pComponentType the component type to be set
	 * @return ActionStatus to inform <code>EditorPart</code> about the status of setting the component type
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#setComponentType(ComponentType)
	 */
	public ActionStatus setComponentType(ComponentType pComponentType) {
		try {
			// An invalid type is rejected before the component is changed, so listeners are not
			// notified when validation fails.
			pComponentType.validate();
		}
		catch (com.sap.tc.complib.validate.ValidationException e) {
			// Component type not valid
			return new ActionStatus (false, theMessageUtil.getString("Waring.Could.Not.Set.ComponentType"), e);
		} 
		
		getDevelopmentComponent().setComponentType(pComponentType);

		fireModelChange(new ModelChangeEvent(this));

		return ActionStatus.OKAY;
	} 

	public DCReference getParentDcComponentRef() {
		DCReference aParentDCRef = getDevelopmentComponent().getEnclosingComponent();

		if(aParentDCRef == null) {
			// A component with no enclosing component gives a reference with empty name and vendor
			// instead of null.
			aParentDCRef = new DCReference("", "");
		}

		return aParentDCRef;
	}

	/**
	 * Gets caption
	 * @return caption
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getCaption()
	 */
	public String getCaption() {
		return ((Component)getDevelopmentComponent()).getCaption();
	}
	/**
	 * Sets caption
	 * @param pCaption caption
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#setCaption(String)
	 */
	public void setCaption(String pCaption) {
		((Component)getDevelopmentComponent()).setCaption(pCaption);
		try {
			// The definition is written at once. A failure is only logged, so the in-memory change
			// stays and listeners are still notified.
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}
		
		fireModelChange(new ModelChangeEvent(this));
	}

	/**
	 * Gets description
	 * @return description
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getDescription
	 */
	public String getDescription() {
		return ((Component)getDevelopmentComponent()).getDescription();
	}
	/**
	 * Sets description
	 * @param pDescription description
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#setDescription(String)
	 */
	public void setDescription(String pDescription) {
		((Component)getDevelopmentComponent()).setDescription(pDescription);
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}
		fireModelChange(new ModelChangeEvent(this));
	}
	/**
	 * Gets external flag
	 * @return external
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getExternal
	 */
	public boolean getExternal() {
		return getDevelopmentComponent().isExternal();
	}
	/**
	 * Sets external flag
	 * @param pExternal external
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#setExternal(boolean)
	 */
	public void setExternal(boolean pExternal) {
		getDevelopmentComponent().setExternal(pExternal);
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}		
		fireModelChange(new ModelChangeEvent(this));
	}
	/**
	 * Gets internal flag
	 * @return internal
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getInternal
	 */
	public boolean getInternal() {
		return getDevelopmentComponent().isInternal();
	}
	/**
	 * Sets internal flag
	 * @param pInternal internal
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#setInternal(boolean)
	 */
	public void setInternal(boolean pInternal) {
		getDevelopmentComponent().setInternal(pInternal);
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}
		fireModelChange(new ModelChangeEvent(this));
	}
	/**
	 * Gets name of build plugin component reference.
	 * @return Name of build plugin
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getBuildPluginComponentRefName
	 */	
	public String getBuildPluginComponentRefName() {
		String buildPluginComponentRefName = null;
		PPReference ppReference = getDevelopmentComponent().getBuildPlugin();
		if (ppReference != null) {
			DCReference dcReference = ppReference.getComponent();
			if (dcReference != null) {
				buildPluginComponentRefName = dcReference.getName();
			}
		} 
		return buildPluginComponentRefName;
	}
	/**
	 * Gets vendor of build plugin component reference.
	 * @return Vendor of build plugin
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getBuildPluginComponentRefVendor
	 */	
	public String getBuildPluginComponentRefVendor() {
		String buildPluginComponentRefVendor = null;
		PPReference ppReference = getDevelopmentComponent().getBuildPlugin();
		if (ppReference != null) {
			DCReference dcReference = ppReference.getComponent();
			if (dcReference != null) {
				buildPluginComponentRefVendor = dcReference.getVendor();
			}				
		}
		return buildPluginComponentRefVendor;
	}
	/**
	 * Gets scAlias of build plugin component reference.
	 * @return sc Alias of build plugin.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getBuildPluginComponentRefScAlias
	 */	
	public String getBuildPluginComponentRefScAlias() {
		String buildPluginComponentRefScAlias = null;
		PPReference ppReference = getDevelopmentComponent().getBuildPlugin();
		if (ppReference != null) {
			DCReference dcReference = ppReference.getComponent();
			if (dcReference != null) {
				buildPluginComponentRefScAlias = dcReference.getSCAlias();
			}					
		}
		return buildPluginComponentRefScAlias;
	}
	/**
	 * Gets name of build plugin public part reference.
	 * @return Name of public part of build plugin.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getBuildPluginPublicPartRef
	 */	
	public String getBuildPluginPublicPartRef() {
		String buildPluginPublicPartRef = null;
		PPReference ppReference = getDevelopmentComponent().getBuildPlugin();
		if (ppReference != null) {
			buildPluginPublicPartRef = ppReference.getName();
		}												
		return buildPluginPublicPartRef;
	}

	/**
	 * Returns the length of the access control list
	 * @return int number of entries
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getAccessControlListLength()
	 */
	public int getAccessControlListLength() {
		// A null grant list counts as length 0; getAccessControl does not check for null in the
		// same way, so callers check the length first.
		if (getDevelopmentComponent().getGrants() == null)
			return 0;

		List accessControlList = getDevelopmentComponent().getGrants();

		return accessControlList.size();
	}
	/**
	 * Returns an access control entry
	 * @param pIndex position of the entry
	 * @return ComponentReference the entry
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getAccessControl(int)
	 */
	public ComponentReference getAccessControl(int pIndex) {
		List accessControlList = getDevelopmentComponent().getGrants();
		return (ComponentReference)accessControlList.get(pIndex);
	}

	/**
	 * Gets file
	 * @return file
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getDCdefFile()
	 */
	public IFile getDCdefFile() {
		return theDCDefFile;
	}

	/**
	 * Checks whether the specified ComponentReference is contained in the
	 * internal access control list
	 * @param aRef reference to be checked
	 * @return the index of the matching entry, or -1 if access control list is empty or ref is not contained
	 */
	public int contains (ComponentReference aRef) {
		List accessControlList = getDevelopmentComponent().getGrants();
		if (accessControlList != null && accessControlList.size() > 0) {
			Iterator anIter = accessControlList.iterator();
			while (anIter.hasNext()) {
				ComponentReference anOtherRef = (ComponentReference)anIter.next();
				// Matches with GrantComparator, but the index is then found with indexOf, which
				// uses equals; the two can give different answers for the same entry.
				if (GrantComparator.equals(aRef, anOtherRef)) {
					return accessControlList.indexOf(anOtherRef);
				}
			}			
		}
		return -1;		
	}

	/**
	 * Adds an access control.
	 * @param aRef reference to be added
	 * @return result: <CODE>ActionStatus.OKAY</CODE>: the reference has successfully be added.
	 * A failed ActionStatus: the reference is not valid and has not been added.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#addAccessControl(ComponentReference)
	 */
	public ActionStatus addAccessControl (ComponentReference aRef) {
		ActionStatus result = ActionStatus.OKAY;
		
		try {
			aRef.validate();
		}
		catch (ValidationException ve) {
			return new ActionStatus(false, ve.getMessage(), ve);
		}

		List accessControlList = getDevelopmentComponent().getGrants();
		// When the component has no grant list yet, an empty one is used in its place; the new
		// grant is added to that list.
		if (accessControlList == null) {
			accessControlList = getDevelopmentComponent().emptyGrants();
		}
		// No duplicate check happens here; isGrantAllowed has to be called before this to prevent
		// double grants.
		accessControlList.add(aRef);
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}
		fireModelChange(new ModelChangeEvent(this));
		return result;
	}

	/**
	 * Edits an access control list entry. If entry is not valid nothing is done
	 * @param pIndex position to be set
	 * @param pAccessControl element to be set.
	 * @return result: <CODE>ActionStatus.OKAY</CODE>: the reference has successfully be edited.
	 * A failed ActionStatus: the reference is not valid and has not been edited.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#editAccessControl(int, ComponentReference)
	 */
	public ActionStatus editAccessControl(int pIndex, ComponentReference pAccessControl) {
		ActionStatus result = ActionStatus.OKAY;
		
		try {
			pAccessControl.validate();
		}
		catch (ValidationException ve) {
			return new ActionStatus(false, ve.getMessage(), ve);
		}
		
		List accessControlList = getDevelopmentComponent().getGrants();
		// No range check: an index outside the list makes List.set throw, and a component without
		// grants makes this a null dereference.
		accessControlList.set(pIndex, pAccessControl);
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}
		
		fireModelChange(new ModelChangeEvent(this) );
		
		return result;
	}	
	
	/**
	 * Returns the length of the package folder list
	 * @return int number of entries
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getPackageFoldersLength()
	 */
	public int getPackageFoldersLength() {
		if (getDevelopmentComponent().getPackageFolders() == null)
			return 0;
		
		List packageFoldersList = getDevelopmentComponent().getPackageFolders();
		
		return packageFoldersList.size();
	}
	
	/**
	 * Returns a package folder entry
	 * @param pfIndex position of the entry
	 * @return String the folder entry
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getPackageFolder(int)
	 */
	public String getPackageFolder(int pfIndex) {
		List packageFoldersList = getDevelopmentComponent().getPackageFolders();
		return (String)packageFoldersList.get(pfIndex);
	} 
	
	/**
	 * Adds a name of a package folder.
	 * @param pfPackage the name of a package folder.
	 * @return the result of the Action
	 * - <CODE>ActionStatus.OKAY</CODE>: the folder has successfully been added.
	 * - a failed ActionStatus: the folder has not been added.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#addPackageFolder(String)
	 */
	public ActionStatus addPackageFolder(String pfPackage) {
		ActionStatus result = ActionStatus.OKAY;
		
		//Precondition
		if (pfPackage == null) {
			// A null name is rejected before the list is read or created.
			return new ActionStatus(false, theMessageUtil.getString("Error:Precondition.Violated.No.Null"), null);
		}
		
		List packageFoldersList = getDevelopmentComponent().getPackageFolders();
		if (packageFoldersList == null) {
			packageFoldersList = getDevelopmentComponent().emptyPackageFolders();
		}

		// Duplicate folder names are refused, so each name appears at most once when it is added
		// through this method.
		if (packageFoldersList.contains(pfPackage)) {
			return new ActionStatus(false, theMessageUtil.getString("Error.No.Duclicates"), null);	
		}
				
		packageFoldersList.add(pfPackage);
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}
		fireModelChange(new ModelChangeEvent(this));
		return result;
	}
	
	/**
	 * Edits a package folder entry.
	 * @param pIndex position to be set.
	 * @param pfPackage element to be set.
	 * @return the status of the action:
	 *  - <CODE>ActionStatus.OKAY</CODE>: the folder has successfully been edited.
	 * - a failed ActionStatus: the folder has not been edited.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#editPackageFolder(int, String)
	 */	
	public ActionStatus editPackageFolder(int pIndex, String pfPackage) {
		ActionStatus result = ActionStatus.OKAY;
		
		// A null value or an index outside 0 to length-1 is rejected before the list is read, so
		// the set call below cannot go out of range.
		if (pfPackage == null || pIndex < 0 || pIndex >= getPackageFoldersLength()) {
			return new ActionStatus(false, theMessageUtil.getString("Error.Invalid.Index"), null);
		}
		List packageFoldersList = getDevelopmentComponent().getPackageFolders();
		// check for duplicates

			if (packageFoldersList.contains(pfPackage)) {
				return new ActionStatus(false, theMessageUtil.getString("Error.No.Duclicates"), null);
			}

			packageFoldersList.set(pIndex, pfPackage);
			try {
				theProxy.serializeDefinition();
			}
			catch (DevConfigException e) {
				Util.logException(theTracer, e);
			}
			fireModelChange(new ModelChangeEvent(this));
			return result;

	}


	public boolean removePackageFolder(String aFolder) {
		boolean result = false;
		List packageFoldersList = getDevelopmentComponent().getPackageFolders();

		// Returns false and notifies no one when the folder list is missing or does not contain
		// the name.
		if (packageFoldersList != null && packageFoldersList.contains(aFolder)) {
			packageFoldersList.remove(aFolder);
			try {
				theProxy.serializeDefinition();
			}
			catch (DevConfigException e) {
				Util.logException(theTracer, e);
			}
			fireModelChange(new ModelChangeEvent(this));
			result = true;
		}

		return result;
	}

	/**
	 * Returns the length of the source folder list
	 * @return int number of entries
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getSourceFoldersLength()
	 */
	public int getSourceFoldersLength() {
		if (getDevelopmentComponent().getSourceFolders() == null)
			return 0;
		
		List sourceFoldersList = getDevelopmentComponent().getSourceFolders();
		
		return sourceFoldersList.size();
	}
	
	/**
	 * Returns a source folder entry
	 * @param pfIndex position of the entry
	 * @return String the folder entry
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getSourceFolder(int)
	 */
	public String getSourceFolder(int pfIndex) {
		List sourceFoldersList = getDevelopmentComponent().getSourceFolders();
		return (String)sourceFoldersList.get(pfIndex);
	} 
	
	/**
	 * Adds a source folder name.
	 * @param pfSource the name of a source folder.
	 * @return the status of the action:
	 * - <CODE>ActionStatus.OKAY</CODE>: the folder has successfully been added.
	 * - a failed ActionStatus: the folder has not been added.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#addSourceFolder(String)
	 */
	public ActionStatus addSourceFolder(String pfSource) {
		ActionStatus result = ActionStatus.OKAY;
		
		//Precondition
		if (pfSource == null) {
			return new ActionStatus(false, theMessageUtil.getString("Error:Precondition.Violated.No.Null"), null);
		}
		
		List sourceFoldersList = getDevelopmentComponent().getSourceFolders();
		if (sourceFoldersList == null) {
			sourceFoldersList = getDevelopmentComponent().emptySourceFolders();
		}
		if (sourceFoldersList.contains(pfSource)) {
			return new ActionStatus(false, theMessageUtil.getString("Error.No.Duclicates"), null);
		}
		
		sourceFoldersList.add(pfSource);
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}
		fireModelChange(new ModelChangeEvent(this));
		return result;
	}
	

	/**
	 * Edit a source folder listentry.
	 * @return the status of the action:
	 * - <CODE>ActionStatus.OKAY</CODE>: the folder has successfully been edited.
	 * - a failed ActionStatus: the folder has not been edited.
	 * @param pIndex position to be set.
	 * @param pfSource element to be edited.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#editSourceFolder(int, String) 
	 */	
	public ActionStatus editSourceFolder(int pIndex, String pfSource) {
		ActionStatus result = ActionStatus.OKAY;
		
		if (pfSource == null || pIndex < 0 || pIndex >= getSourceFoldersLength()) {
			return new ActionStatus(false, theMessageUtil.getString("Error.Invalid.Index"), null);
		}
		List sourceFoldersList = getDevelopmentComponent().getSourceFolders();
		// As with package folders, an unchanged value counts as a duplicate of itself and is
		// rejected.
		if (sourceFoldersList.contains(pfSource)) {
			return new ActionStatus(false, theMessageUtil.getString("Error.No.Duplicates"), null);
		}
		
		sourceFoldersList.set(pIndex, pfSource);
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}
		fireModelChange(new ModelChangeEvent(this));
		return result;

	}


	public boolean removeSourceFolder(String aFolder) {
		boolean result = false;
		List sourceFoldersList = getDevelopmentComponent().getSourceFolders();

		if (sourceFoldersList != null && sourceFoldersList.contains(aFolder)) {
			sourceFoldersList.remove(aFolder);
			try {
				theProxy.serializeDefinition();
			}
			catch (DevConfigException e) {
				Util.logException(theTracer, e);
			}
			fireModelChange(new ModelChangeEvent(this));
			result = true;
		}

		return result;
	}


	/**
	 * Returns the length of the dependencies list
	 * @return int number of entries
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getDependenciesLength()
	 */
	public int getDependenciesLength() {
		if (getDevelopmentComponent().getDependencies() == null)
			return 0;
		
		List dependenciesList = getDevelopmentComponent().getDependencies();
		
		return dependenciesList.size();
	}
	
	/**
	 * Returns a dependency list entry
	 * @param pIndex position of the entry
	 * @return the dependency at the given position
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#getDependency(int)
	 */
	public Dependency getDependency(int pIndex) {
		List dependenciesList = getDevelopmentComponent().getDependencies();
		return (Dependency)dependenciesList.get(pIndex);
	} 

	public int contains(Dependency aDedendency) {
		List ofDeps = getDevelopmentComponent().getDependencies();
		
		// Null and empty lists both give -1, just as when the dependency is missing; otherwise
		// this is indexOf, so it relies on Dependency.equals.
		if (ofDeps == null || ofDeps.size() == 0) {
			return -1;
		}

		return ofDeps.indexOf(aDedendency);
	}

	/**
	 * Add a Dependency to the list
	 * @param pDependencyDO The Dependency to be added to the list
	 * @return ActionStatus with the result of this operation
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#addDependency(Dependency)
	 * @see ActionStatus
	 */
	public ActionStatus addDependency(Dependency pDependencyDO) {
		ActionStatus result;

		result = addDependencies(new Dependency[] {pDependencyDO});

		return result;
	}


	private Dependency createDependencyFromDO (Dependency pDependencyDO) {
		Dependency dependency = null;

		// Which type of Dependency do we have? Is it based on a Public Part or a otherwise?
		DCReference aDODCRef = pDependencyDO.getComponent();
		DCReference aNewDCRef = null;
		// intern() on both sides makes the != comparison a content comparison: an SC alias that is
		// blank after trimming counts as absent, and the two-argument DCReference is used.
		if (aDODCRef.getSCAlias() != null && aDODCRef.getSCAlias().trim().intern() != "".intern() ) {
			aNewDCRef = new DCReference(aDODCRef.getName(), aDODCRef.getVendor(), aDODCRef.getSCAlias());
		}
		else {
			aNewDCRef = new DCReference(aDODCRef.getName(), aDODCRef.getVendor());
		}

		// A non-blank public part name makes this a public part dependency; a null or blank name
		// makes it a dependency on the whole component.
		if (pDependencyDO.getPublicPart() != null && pDependencyDO.getPublicPart().trim().intern() != "".intern()) {
			PPReference aNewPPRef = new PPReference(pDependencyDO.getPublicPart(), aNewDCRef);
			dependency = ComponentFactory.createDependency(aNewPPRef, getDevelopmentComponent());
		}
		else {		
			dependency = ComponentFactory.createDependency(aNewDCRef, getDevelopmentComponent());
		}
		// Let's copy the other parts of the DependencyDO
		dependency.setForChildrenOnly(pDependencyDO.isForChildrenOnly());
		dependency.setAtDesignTime(pDependencyDO.isAtDesignTime());
		dependency.setAtBuildTime(pDependencyDO.isAtBuildTime());
		dependency.setAtRunTime(pDependencyDO.isAtRunTime(), pDependencyDO.getRuntimeQualifier());
		dependency.setAtDeployTime(pDependencyDO.isAtDeployTime());
		return dependency;
	}

	public ActionStatus isGrantAllowed(ComponentReference aNewGrant) {

		ActionStatus result = ActionStatus.OKAY;

		String aNewName = aNewGrant.getName();
		String aNewVendor = aNewGrant.getVendor();
		boolean isNewDCGrant = (aNewGrant instanceof DCReference);

		// Grant to yourself?
		if ( isNewDCGrant && ( aNewVendor.equals(getVendor()) && aNewName.equals(getName()) ) ) {
			result = new ActionStatus(false, theMessageUtil.getString("Warring.Grant.To.Your.Self"), null);
			return result;
		}

		// grant existeds already ?
		List aListOfGrants = getDevelopmentComponent().getGrants();

		if (aListOfGrants != null) {
			for (Iterator anIter  = aListOfGrants.iterator(); anIter.hasNext(); ) {
				ComponentReference aGrant = (ComponentReference) anIter.next();
				boolean aDCGrant = (aGrant instanceof DCReference);
				// Two grants are compared only when both are DC references or both are not; a DC
				// grant and a non-DC grant with the same vendor and name do not count as
				// duplicates.
				if ((aDCGrant && isNewDCGrant) || ( !aDCGrant && !isNewDCGrant )) {
					if (aGrant.getVendor().equals(aNewVendor) && aGrant.getName().equals(aNewName)) {
						result = new ActionStatus(false, theMessageUtil.getString("Warring.You.Can.Grant.Twice"), null);
						return result;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Checks if the specified dependency is allowed.
	 * If no Proxy is available a failed status is returned.
	 * @param aNewDendency the dependeny to be checked
	 * @return the result of the action:
     * - a successful ActionStatus: the dependency is allowed.
     * - a failed ActionStatus: the dependency is not allowed or could not be checked.
	 * 
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#isDependencyAllowed(Dependency) 
	 */
	public ActionStatus isDependencyAllowed(Dependency aNewDendency) {
		// The check runs without a compartment node, so the proxy's own check without a
		// compartment name is used.
		return isDependencyAllowed((ICompartmentNode)null, aNewDendency);
	}
	
	public ActionStatus isDependencyAllowed(Element element, Dependency aNewDendency) {
		ICompartmentNode compNode = ComponentUtil.getParentCompartmentNode(element);
		if (compNode != null) {
			return isDependencyAllowed(compNode, aNewDendency);
		} else {
			return isDependencyAllowed((ICompartmentNode)null, aNewDendency);
		}
	}
	
	private ActionStatus isDependencyAllowed(ICompartmentNode compNode, Dependency aNewDendency) {
		// Starts out as failed, so with no proxy the result stays failed and only a warning is
		// logged.
		ActionStatus result = new ActionStatus(false, theMessageUtil.getString("No.Proxy.Available.for.Action"), null);

		if (theProxy != null) {

			DCReference aDCRef = aNewDendency.getComponent();
			PPReference aPPRef = aNewDendency.getPublicPartDependency();

			// PPRef or CompRef
			if (aPPRef != null && aPPRef.getName() != null) {

				try {
					// With a compartment node the check runs against that compartment's name;
					// without one the proxy's own check is used.
					if (compNode != null)
						theProxy.checkReferenceAllowed(compNode.getCompartment().getName(), aPPRef);
					else
						theProxy.checkReferenceAllowed(aPPRef);
					// Status true is set only when no exception was thrown. Sync and illegal
					// dependency failures both give a failed status that carries the exception
					// message.
					result = new ActionStatus(true, null, null);
				}
				catch (SyncException se) {
					result = new ActionStatus(false, se.getMessage(), se);
					Util.logExceptionMessage(theTracer, 3, theMessageUtil.getString("Warning.Could.Not.Synchronize.Dependency.Change.Across.DCs"), se);
				}
				catch (IllegalDependencyException ide) {
					result = new ActionStatus(false, ide.getMessage(), ide);
					Util.logExceptionMessage(theTracer, 3, theMessageUtil.getString("Warning.Could.Not.Synchronize.Dependency.Change.Across.DCs"), ide);
				}

			}
			else {

				try {
					if (compNode != null)
						theProxy.checkReferenceAllowed(compNode.getCompartment().getName(), aDCRef);
					else
						theProxy.checkReferenceAllowed(aDCRef);
					result = new ActionStatus(true, null, null);
				}
				catch (SyncException se) {
					result = new ActionStatus(false, se.getMessage(), se);
					Util.logExceptionMessage(theTracer, 3, theMessageUtil.getString("Warning.Could.Not.Synchronize.Dependency.Change.Across.DCs"), se);
				}
				catch (IllegalDependencyException ide) {
					result = new ActionStatus(false, ide.getMessage(), ide);
					Util.logExceptionMessage(theTracer, 3, theMessageUtil.getString("Warning.Could.Not.Synchronize.Dependency.Change.Across.DCs"), ide);
				}
			}
		}
		else {
			Util.logExceptionMessage(theTracer, 3, theMessageUtil.getString("Warning.Could.Not.Synchronize.Dependency.Change.Across.DCs"), null);
		}
		return result;
	}

	/**
	 * Edit an dependency list entry.
	 * If the new entry is not valid, nothing is done.
	 * @param pIndex The index of the entry
	 * @return the result of the action:
     * - a successful ActionStatus: the dependency has successfully been edited.
     * - a failed ActionStatus: the dependency has not been edited.  
	 * @param pDependencyDO The entry to be placed at the index
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#editDependency(int, Dependency)
	 */
	public ActionStatus editDependency(int pIndex, Dependency pDependencyDO) {
		ActionStatus result = ActionStatus.OKAY;

		List theListOfDependencies;
		// The passed dependency is removed first, so an edit that keeps the same reference does
		// not meet an equal entry already in the list. This removal is written out and fires its
		// own change event; when the later check fails the removed entry is put back.
		theListOfDependencies = getDevelopmentComponent().getDependencies();
		int theRemovedIndex = theListOfDependencies.lastIndexOf(pDependencyDO);
		Object theRemovedDependency = (theRemovedIndex != -1) ? theListOfDependencies.get(theRemovedIndex) : null;
		removeDependency(pDependencyDO);
		Dependency dependency = createDependencyFromDO(pDependencyDO);
		
		result = isDependencyAllowed(dependency);

		if (result.getStatus()) {

			theListOfDependencies = getDevelopmentComponent().getDependencies();
			// Any equal entry is removed before the set, so the edited dependency appears only
			// once. The earlier removal shifted later entries, so the position is adjusted to it.
			theListOfDependencies.remove(dependency);
			if (theRemovedIndex == pIndex) {
				theListOfDependencies.add(pIndex, dependency);
			}
			else {
				theListOfDependencies.set((theRemovedIndex != -1 && theRemovedIndex < pIndex) ? pIndex - 1 : pIndex, dependency);
			}
			try {
				theProxy.serializeDefinition();
			}
			catch (DevConfigException e) {
				Util.logException(theTracer, e);
			}
			fireModelChange(new ModelChangeEvent(this));
		}
		else {
			theListOfDependencies = getDevelopmentComponent().getDependencies();
			// On a failed check, any equal entry that ended up in the list is taken out again and
			// the dependency removed at the start is put back.
			theListOfDependencies.remove(dependency);
			if (theRemovedDependency != null) {
				theListOfDependencies.add(theRemovedIndex, theRemovedDependency);
				try {
					theProxy.serializeDefinition();
				}
				catch (DevConfigException e) {
					Util.logException(theTracer, e);
				}
				fireModelChange(new ModelChangeEvent(this));
			}
		}

		return result;
	}

	/**
	 * Removes a specified dependency from the list.
	 * @param aDep the dependency to be removed.
	 * @return true, the list contained the removed element.
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#removeDependency(Dependency)
	 */
	public boolean removeDependency(Dependency aDep) {
		boolean result = true;

		List dependenciesList = getDevelopmentComponent().getDependencies();

		// Searches from the end, so when the list holds equal entries the last one is removed;
		// only one entry is removed per call, and an absent entry returns false without
		// serializing or notifying listeners.
		int aIndex = dependenciesList.lastIndexOf(aDep);

		if (aIndex != -1) {
			dependenciesList.remove(aIndex);
			try {
				theProxy.serializeDefinition();
			}
			catch (DevConfigException e) {
				Util.logException(theTracer, e);
			}

		}
		else {
			result = false;
		}
		if (result) {
			fireModelChange(new ModelChangeEvent(this));
		}

		return result;
	}

	/**
	 * Removes a specified ComponentReference from the list if it is contained in it.
	 * @param aCompRef the ComponentReference to be removed
	 * @return true, if component was removed
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#removeAccessControl(com.sap.tc.complib.ComponentReference)
	 */
	public boolean removeAccessControl(ComponentReference aCompRef) {

		boolean result = true;

		List grantList = getDevelopmentComponent().getGrants();
		// The index comes from contains, which compares with GrantComparator rather than equals,
		// so a grant that is equal only in the comparator's sense is removed too.
		int aIndex = contains(aCompRef);

		if (aIndex != -1) {
			grantList.remove(aIndex);
		}
		else {
			result = false;
		}

		// Unlike the other remove methods, the definition is serialized here even when nothing was
		// removed; listeners are notified only after a removal.
		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {

			Util.logException(theTracer, e);
		}

		if (result) {
			fireModelChange(new ModelChangeEvent(this));
		}

		return result;
	}

	public IDevelopmentComponentNode getDCNode() {
		return theDCNode;
	}

	/**
	 * Adds a list of dependencies.
	 * Dependencies that are not allowed are removed from the list again.
	 * @param dependencies the dependencies to be added.
	 * @return the status of the check of the last dependency
	 * @see com.sap.ide.eclipse.component.dcmetadata.model.IDCModel#addDependencies(Dependency[]) 
	 */
	public ActionStatus addDependencies(Dependency[] dependencies) {

		ActionStatus result = ActionStatus.OKAY;

		List dependenciesList = getDevelopmentComponent().getDependencies();
		if (dependenciesList == null) {
			dependenciesList = getDevelopmentComponent().emptyDependencies();
		}

		for (int i = 0; i<dependencies.length; i++) {
			Dependency pDependencyDO = dependencies[i];
			// Each data object is turned into a dependency that belongs to this component; the
			// list is never added to directly here.
			Dependency dependency = createDependencyFromDO(pDependencyDO);
			result = isDependencyAllowed(dependency);

			// Only dependencies that fail the check are taken out of the list again. The status
			// returned is that of the last element only, so earlier failures are not reported; an
			// empty array returns OKAY.
			if (!result.getStatus()) {
				// --> Remove from the list only if !valid
				dependenciesList.remove(dependency);
			} 
		}

		try {
			theProxy.serializeDefinition();
		}
		catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}

		String theBuildVariant = ComponentUtil.getBuildVariant(theProject);
		try {
			// Used components are only synchronized when the development configuration is online.
			// A failed sync is logged as a warning and does not change the returned status.
			if (!theProxy.getDevelopmentConfiguration().isInOfflineMode()) {
				theProxy.syncUsedComponents(theBuildVariant, false);
			}
		} catch (SyncException se) {

			Util.logExceptionMessage(theTracer, 3, theMessageUtil.getString("Warning.Sync.Of.Used.CDs.Failed"), se);
		}

		fireModelChange(new ModelChangeEvent(this));
		return result;

	}

}
