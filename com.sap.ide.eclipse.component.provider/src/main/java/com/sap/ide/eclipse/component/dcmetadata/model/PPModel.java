package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmdcommons.model.IModelListener;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.EntityReference;
import com.sap.tc.complib.FileSet;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.PPOutputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.sap.tc.complib.validate.ValidationException;
import com.sap.tc.complib.xml.XMLException;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Represents the Public Part of a Development Component. 
 * 
 */
public class PPModel implements IPPModel {
	public static final int ACCESSCONTROLTYPE_DCREF = 0;
	public static final int ACCESSCONTROLTYPE_SCREF = 1;

	private static EntityType[] theTyps = { 
		EntityType.JAVA_CLASS, 
		EntityType.JAVA_PACKAGE, 
		EntityType.JAVA_PACKAGE_TREE, 
		EntityType.SQLJ_CLASS, 
		EntityType.FILE, 
		EntityType.FOLDER, 
		EntityType.FOLDER_TREE, 
		EntityType.DICTIONARY_DATABASE_TABLE, 
		EntityType.DICTIONARY_SIMPLE_TYPE, 
		EntityType.DICTIONARY_STRUCTURE, 
		EntityType.WAR, 
		EntityType.EJB_JAR, 
		EntityType.EJB_CLIENT_JAR, 
		EntityType.WEB_DYNPRO_COMPONENT, 
		EntityType.WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION, 
		EntityType.COMMON_MODEL, 
		EntityType.WEB_SERVICE_DEFINITION, 
		EntityType.WEB_SERVICE_DEPLOYABLE_CLIENT, 
		EntityType.WEB_SERVICE_STANDALONE_CLIENT
	};
	
	private static EntitySubType[] theSubTyps = {
		EntitySubType.CLASS,
		EntitySubType.SOURCE
	};

	// true if the public part is not attached to the DC; suppresses logging of save errors
	private boolean unAssociated = false;

	private org.eclipse.core.resources.IFile thePPFile;
	private com.sap.tc.complib.PublicPart publicPart;
	private com.sap.ide.eclipse.component.dcmetadata.model.DCModel theDCModel;
	private java.util.Vector modelListeners;
	private com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil theMessageUtil;
	private String theSchemaVersion;
	private TracerI theTracer = TracingManager.getTracer(getClass().getName());

	/**
	 * Creates a PPModel from a given Development Component model.
	 */
	public PPModel(com.sap.ide.eclipse.component.dcmetadata.model.DCModel aDCModel, com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil aMessageUtil) {
		theMessageUtil = aMessageUtil;

		/*- initialize the metamodel*/
		this.publicPart = ComponentFactory.createPublicPart();
		this.theSchemaVersion = "1.0.4";
		theDCModel = aDCModel;
		modelListeners = new Vector();
	} ;

	/**
	 * Creates a PPModel with the given name for the owning Development Component.
	 */
	public PPModel(String initialName, DCModel theOwnerDc, boolean associate, com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil aMessageUtil) {
		theMessageUtil = aMessageUtil;
		this.theDCModel = theOwnerDc;
		// The definition file is always resolved as def/<name>.pp in the project of the DC
		// definition file, even when the public part is not associated.
		this.thePPFile = theOwnerDc.getDCdefFile().getProject().getFolder("def").getFile(initialName + ".pp");
		
		if(theTracer.debug()) {
			theTracer.debug("Working with pp file:" + thePPFile.getLocation());
		}

		if (associate) {
			//reuse the existing public part of the dc with this name or create a new pp
			synchronized (theOwnerDc) {
				Map theExistingPPs = theDCModel.getPPs();

				if (theExistingPPs != null) {
					synchronized (theExistingPPs) {
						// An existing public part with this name is shared, not copied; edits
						// through this model change the instance held by the DC model.
						this.publicPart = (PublicPart) theExistingPPs.get(initialName);
						if (this.publicPart == null) {
							this.publicPart = ComponentFactory.createPublicPart(initialName, theDCModel.getDC());
						}
						this.theSchemaVersion = "1.0.4";
					}
				} else {
					this.publicPart = ComponentFactory.createPublicPart(initialName, theDCModel.getDC());
					this.theSchemaVersion = "1.0.4";
				}
			}
		} else {
			// An unassociated public part has no owning DC, so later serialization failures are
			// expected and are not logged.
			this.publicPart = ComponentFactory.createPublicPart();
			this.theSchemaVersion = "1.0.4";
			this.publicPart.setName(initialName);
			unAssociated = true;
		}

		modelListeners = new Vector();
	}

	/**
	 * Creates a PP Model associated with the given Development Component.
	 */
	public PPModel(String initalName, DCModel theOwnerDc, com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil aMessageUtil) {
		this(initalName, theOwnerDc, true, aMessageUtil);
	}

	/*-
	 * Static factory method.
	 * Retrieves the IPPModel for PP-file.
	 **/
	public static IPPModel getPublicPartModel(IFile aPPFile) throws PPModelInitException {
		
		MessageUtil theMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"); //$NON-NLS-1$

		/*- check accepted extensions*/
		if (!"pp".equals(aPPFile.getFileExtension())) { //$NON-NLS-1$
			throw new PPModelInitException(theMessageUtil.getString("Error.Unkown.File.Extension")); //$NON-NLS-1$
		}

		IPPModel model = null;
		ComponentProviderPlugin.getPlugin().getMyShell();
		IProject aProject = aPPFile.getProject();
		// Strips the three-character ".pp" suffix, which the extension check above guarantees;
		// "core.pp" gives the public part name "core".
		String aName = aPPFile.getName().substring(0, aPPFile.getName().length() - 3);
		DCModel theDCModel;
		try {
			theDCModel = new DCModel(aProject, theMessageUtil);
		} catch (DCModelInitException e) {
			throw new PPModelInitException(e.getMessage());
		}

		// A fresh DCModel is built for every call, so two models obtained for the same file share
		// no DC state or listeners.
		model = new PPModel(aName, theDCModel, theMessageUtil);

		return model;
	}

	public IFile getPPFile() {
		return thePPFile;
	}

	/**
	 * Clones the data of this PP Model
	 * (public part).
	 * @return A model with cloned data.
	 */
	public IPPModel cloneData() {
		// The clone is built unassociated, so saving it does not write into the DC's definition,
		// and its placeholder name is replaced when the serialized data is read in.
		IPPModel aClone = new PPModel("initalName", theDCModel, false, theMessageUtil); //$NON-NLS-1$
		PublicPartOutputProvider aOutput = new PublicPartOutputProvider();
		try {
			// Copies by serializing to memory and reading back, which gives a deep copy of
			// everything the serializer writes; null is returned if serialization fails.
			publicPart.serialize(aOutput);
		} catch (IOException ioe) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), ioe); //$NON-NLS-1$
			return null;
		} catch (ProviderException pe) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), pe); //$NON-NLS-1$
			return null;
		}

		ByteArrayOutputStream aPPAsByteArray = aOutput.getOutput();
		PublicPartInputProvider aInput = new PublicPartInputProvider(aPPAsByteArray.toByteArray());
		// The result of readModelFrom is ignored, so a clone whose read failed is still returned.
		aClone.readModelFrom(aInput);

		return aClone;
	}

	/**
	 * Updates the data of this model
	 * (public part).
	 * @param a model to get the data from.
	 */
	public boolean updateData(IPPModel aModel) {
		PublicPartOutputProvider aOutput = new PublicPartOutputProvider();
		// The status returned by writeModelTo is not checked; if writing failed, initialize reads
		// whatever was produced and usually fails, which returns false.
		aModel.writeModelTo(aOutput);

		ByteArrayOutputStream aPPAsByteArray = aOutput.getOutput();
		PublicPartInputProvider aInput = new PublicPartInputProvider(aPPAsByteArray.toByteArray());
		try {
			// Listeners are notified only after the public part was reinitialized without an
			// exception.
			publicPart.initialize(aInput);
		} catch (IOException ioe) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), ioe); //$NON-NLS-1$
			return false;
		} catch (XMLException xe) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), xe); //$NON-NLS-1$
			return false;
		} catch (ProviderException pe) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), pe); //$NON-NLS-1$
			return false;
		}
		fireModelChange(new ModelChangeEvent(this));
		return true;
	}

	/**
	 * Returns an array of all possible
	 * EntityTypes.
	 * @return an array of all possible EntityTypes. 
	 */
	public EntityType[] getEntityTyps() {
		return theTyps;
	}

	/**
	 * Get the EntityType for a given key.
	 */
	public EntityType getEntityType(String aKey) {
		EntityType result = null;
		for (int i = 0; i < theTyps.length; i++) {
			// Matches on the toString form of each type, so the key must equal that form exactly;
			// an unknown key or null key gives null, never an exception.
			if (theTyps[i].toString().equals(aKey)) {
				result = theTyps[i];
				break;
			}
		}
		return result;
	}
	
	/**
	 * Get the EntitySubType for a given key.
	 */
	public EntitySubType getEntitySubType(String aKey) {
		EntitySubType result = null;
		for (int i = 0; i < theSubTyps.length; i++) {
			// Same lookup as getEntityType, limited to the class and source subtypes; unknown keys
			// give null.
			if (theSubTyps[i].toString().equals(aKey)) {
				result = theSubTyps[i];
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the Development Component Model.
	 */
	public IDCModel getDCModel() {
		return theDCModel;
	}

	/**
	 * Sets the Development Component Model
	 * this model is associated to. 
	 */
	public void setDCModel(IDCModel aDCModel) {
		theDCModel = (DCModel) aDCModel;
	} ;

	//Listeners
	void fireModelChange(ModelChangeEvent aChangeEvent) {
		Vector modelListenersClone;
		synchronized (this) {
			// Listeners are iterated over a snapshot, so a listener may add or remove listeners
			// while handling the event without disturbing this loop.
			modelListenersClone = (Vector) modelListeners.clone();
		}
		for (int modelListenersIndex = 0; modelListenersIndex < modelListenersClone.size(); modelListenersIndex++) {
			IModelListener modelListener = (IModelListener) modelListenersClone.elementAt(modelListenersIndex);
			modelListener.handleModelChange(aChangeEvent);

		}
	}

	/**
	 * Add a model listener.
	 */
	public void addModelListener(IModelListener pModelListener) {
		modelListeners.addElement(pModelListener);
	}

	/**
	 * Removes a model listener.
	 */
	public void removeModelListener(IModelListener pModelListener) {
		modelListeners.removeElement(pModelListener);
	}

	/**
	 * Validates the PP model.
	 */
	public void validate() throws ValidationException {
		publicPart.validate();
	}

	/**
	 * Serializes the model data to the given output provider.
	 **/
	public ActionStatus writeModelTo(PPOutputProvider pPPOutputProvider) {
		ActionStatus result = ActionStatus.OKAY;
		try {
			// Serializes with the currently selected schema version; any failure is logged and
			// returned as a failed status rather than thrown.
			publicPart.serialize(pPPOutputProvider, theSchemaVersion);
		} catch (Exception e) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured.Method") + "writeModelTo", e); //$NON-NLS-1$ //$NON-NLS-2$
			Exception anException = e;
			result = new ActionStatus(false, anException.getMessage(), anException);
		}
		// The DC node is refreshed even when serialization failed.
		if (theDCModel.getDCNode() != null)
			theDCModel.getDCNode().refresh();
		return result;
	}

	/**
	 * Performs a write of this pp Model to the
	 * given file.
	 */
	public ActionStatus writeModelTo(IFile aFile) {
		ActionStatus result = ActionStatus.OKAY;

		Map thePPs = theDCModel.getPPs();
		// Registers this public part in the DC model's map before writing, so the following reload
		// can find it by name.
		PublicPart aReference = (PublicPart) thePPs.get(publicPart.getName());
		if (aReference == null) {
			thePPs.put(publicPart.getName(), publicPart);
		}
		PublicPartOutputProvider aOutPutProvider = new PublicPartOutputProvider();

		writeModelTo(aOutPutProvider);

		ByteArrayOutputStream aBuffer = aOutPutProvider.getOutput();
		ByteArrayInputStream anInBuffer = new ByteArrayInputStream(aBuffer.toByteArray());

		try {
			// Creates the file when missing and overwrites otherwise; the force flag is set in
			// both cases, so out-of-sync resources are written too.
			if (!aFile.exists()) {
				aFile.create(anInBuffer, true, null);
			} else {
				aFile.setContents(anInBuffer, true, false, null);
			}
		} catch (CoreException ce) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), ce); //$NON-NLS-1$
			result = new ActionStatus(false, ce.getMessage(), ce);
		}

		// Reloads even if the file write failed, so the in-memory state may be replaced with what
		// the DC model reads back.
		reload();

		//Current DC is refreshed.
		if (theDCModel.getDCNode() != null)
			theDCModel.getDCNode().refresh();

		return result;
	}

	public void reload() {
		PublicPart aNewPublicPart = null;
		// If the DC model returns null, the current public part is kept unchanged.
		aNewPublicPart = theDCModel.reloadPublicPart(publicPart.getName());
		if (aNewPublicPart != null) {
			publicPart = aNewPublicPart;
		}
	}

	/**
	 * Loads the model from a  PPInputProvider
	 * @param pPPInputProvider
	 * @return true if successful and vice versa.
	 */
	public boolean readModelFrom(PPInputProvider pPPInputProvider) {

		boolean valid = true;

		try {
			publicPart.initialize(pPPInputProvider);
		} catch (Exception e) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured.Method") + "readModelFrom", e); //$NON-NLS-1$ //$NON-NLS-2$
			valid = false;
		}

		return valid;
	}

	/**
	 * Returns the name of this public part.
	 */
	public String getName() {
		return publicPart.getName();
	}

	/**
	 * Sets the name.
	 */
	public void setName(String aName) {
		setName(aName, true);
	}

	/**
	 * Sets the name
	 */
	public void setName(String pName, boolean save) {
		// The name changes in memory before saving, so the definition is serialized under the new
		// name.
		publicPart.setName(pName);
		if (save) {
			try {
				IDevelopmentComponentNode aDCNode = theDCModel.getDCNode();
				if (aDCNode != null) {
					IDCProxy aDCProxy = aDCNode.getDCProxy();
					// Saving is skipped silently when there is no DC node or proxy; listeners are
					// still notified.
					if (aDCProxy != null)
						aDCProxy.serializePPDefinition(getName());
				}
			} catch (DevConfigException e) {
				if (!unAssociated) {
					Util.logException(theTracer, e);
				}
			}
		}
		fireModelChange(new ModelChangeEvent(this));
	}

	/**
	 * Returns the purpose of this public part.
	 */
	public String getPurpose() {
		// Never returns null; a missing purpose is reported as an empty string.
		return publicPart.getPurpose() != null ? publicPart.getPurpose().toString() : ""; //$NON-NLS-1$
	}

	/**
	 * Sets the purpose.
	 */
	public void setPurpose(String aPurpose) {
		setPurpose(aPurpose, true);
	}

	/**
	 * Sets the purpose
	 */
	public void setPurpose(String pPurpose, boolean save) {
		// The string must name an existing Purpose constant; the valueOf call decides what happens
		// with other values.
		publicPart.setPurpose(PublicPart.Purpose.valueOf(pPurpose));
		if (save) {
			try {
				IDevelopmentComponentNode aDCNode = theDCModel.getDCNode();
				if (aDCNode != null) {
					IDCProxy aDCProxy = aDCNode.getDCProxy();
					if (aDCProxy != null)
						aDCProxy.serializePPDefinition(getName());
				}
			} catch (DevConfigException e) {
				if (!unAssociated) {
					Util.logException(theTracer, e);
				}
			}
		}
		fireModelChange(new ModelChangeEvent(this));
	}

	/**
	 * Returns the caption.
	 */
	public String getCaption() {
		return publicPart.getCaption();
	}

	/**
	 * Sets the caption.
	 */
	public void setCaption(String aCaption) {
		setCaption(aCaption, true);
	}

	/**
	 * Sets the caption
	 */
	public void setCaption(String pCaption, boolean save) {
		publicPart.setCaption(pCaption);
		if (save) {
			try {
				IDevelopmentComponentNode aDCNode = theDCModel.getDCNode();
				if (aDCNode != null) {
					IDCProxy aDCProxy = aDCNode.getDCProxy();
					if (aDCProxy != null)
						aDCProxy.serializePPDefinition(getName());
				}
			} catch (DevConfigException e) {
				if (!unAssociated) {
					Util.logException(theTracer, e);
				}
			}
		}
		fireModelChange(new ModelChangeEvent(this));
	}

	/**
	 * Returns the description.
	 */
	public String getDescription() {
		return publicPart.getDescription();
	}

	/**
	 * Sets the description.
	 */
	public void setDescription(String aDescription) {
		setDescription(aDescription, true);
	}

	/**
	 * Sets the description
	 */
	public void setDescription(String pDescription, boolean save) {
		publicPart.setDescription(pDescription);
		//-- save the change in the metadata file
		if (save) {
			try {
				// Unlike the other setters, this does not check for a missing DC node or proxy
				// before saving.
				theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
			} catch (DevConfigException e) {
				if (!unAssociated) {
					Util.logException(theTracer, e);
				}
			}
		}
		fireModelChange(new ModelChangeEvent(this));
	}

	/**
	 * Returns the length of the open entity list.
	 */
	public int getEntitiesLength() {
		if (publicPart.getEntities() == null) {
			return 0;
		}

		List entitiesList = publicPart.getEntities();
		return entitiesList.size();
	}

	/**
	 * Returns the entity of the open entity list at a given index.
	 */
	public Entity getEntity(int pIndex) {
		List entitiesList = publicPart.getEntities();
		return (Entity) entitiesList.get(pIndex);
	}

	/**
	 * Gets the Entity's index.
	 * @return the index of the given Entity in the entity list. If the entity
	 * is no member, -1 is returned.
	 */
	public int contains(Entity pEntity) {
		int result = -1;

		List entitiesList = publicPart.getEntities();
		if (entitiesList == null) {
			return -1;
		}

		for (Iterator anIter = entitiesList.iterator(); anIter.hasNext();) {
			Entity anEntity = (Entity) anIter.next();
			// Uses EntityComparator, not equals, and then indexOf, so the returned index is that
			// of the first list element equal to the matched entity.
			if (EntityComparator.equals(anEntity, pEntity)) {
				result = entitiesList.indexOf(anEntity);
				break;
			}
		}
		return result;
	}

	/**
	 * Creates a clone of the given entity.
	 */
	static public final Entity cloneEntity(Entity anEntityToBeCloned) {
		Entity aClone = ComponentFactory.createEntity();
		aClone.setCaption(anEntityToBeCloned.getCaption());
		aClone.setDescription(anEntityToBeCloned.getDescription());
		FileSet aFileSet = anEntityToBeCloned.getFileSet();
		if (aFileSet != null) {
			// The file set is rebuilt from comma-joined patterns, so includes "a" and "b" become
			// the string "a,b".
			FileSet aClonedFileSet = new FileSet();
			List aListOfExcludes = aFileSet.getExcludes();
			if (aListOfExcludes != null) {
				Iterator aSetIter = aListOfExcludes.iterator();
				StringBuffer aBuffer = new StringBuffer();
				while (aSetIter.hasNext()) {
					aBuffer.append(aSetIter.next());
					// A separator is only written between elements, so a single pattern produces
					// no trailing comma.
					if (aSetIter.hasNext())
						aBuffer.append(","); //$NON-NLS-1$
				}
				aClonedFileSet.setExcludes(aBuffer.toString());
			}

			List aListOfIncludes = aFileSet.getIncludes();
			if (aListOfIncludes != null) {
				StringBuffer aBuffer = new StringBuffer();

				for (Iterator aSetIter = aListOfIncludes.iterator(); aSetIter.hasNext();) {
					aBuffer.append(aSetIter.next());
					if (aSetIter.hasNext())
						aBuffer.append(",");//$NON-NLS-1$
				}
				aClonedFileSet.setIncludes(aBuffer.toString());
			}
			aClone.setFileSet(aClonedFileSet);
		}
		aClone.setName(anEntityToBeCloned.getName());
		aClone.setPackageName(anEntityToBeCloned.getPackageName());
		aClone.setSubType(anEntityToBeCloned.getSubType());
		aClone.setType(anEntityToBeCloned.getType());
		return aClone;
	}

	/**
	 * clones the list of  Entities.
	 */
	public ArrayList cloneEntities() {

		ArrayList result = new ArrayList();

		List entitiesList = publicPart.getEntities();

		if (entitiesList == null) {
			return result;
		}

		for (Iterator anIter = entitiesList.iterator(); anIter.hasNext();) {
			Entity anEntity = (Entity) anIter.next();
			result.add(cloneEntity(anEntity));
		}
		return result;
	}

	/**
	 * Gets the entity reference's index.
	 * @return the index of the given Entity Reference in the entity reference list. If the entity
	 * is no member, -1 is returned.
	 */
	public int contains(EntityReference pEntRef) {
		List entityRefsList = publicPart.getImportedEntities();

		if (entityRefsList == null) {
			return -1;
		}

		int size = entityRefsList.size();

		for (int i = 0; i < size; i++) {
			EntityReference anEntRef = (EntityReference) entityRefsList.get(i);
			if (anEntRef.equals(pEntRef)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Adds an Entity to this public part
	 */
	public ActionStatus addEntity(Entity pEntity) {
		/*- validate the given Entity */
		try {
			pEntity.validate();
		} catch (ValidationException e) {
			return new ActionStatus(false, theMessageUtil.getString("Warning.Could.Not.Create.Entity"), e); //$NON-NLS-1$  
		}

		// Duplicates are rejected by the same comparison that contains uses.
		if (contains(pEntity) != -1) {
			return new ActionStatus(false, theMessageUtil.getString("Warning.Tried.To.Add.Entity.Twice"), null); //$NON-NLS-1$
		}

		// The new entity is created for this public part; the file set object is shared with the
		// argument, not copied.
		Entity theNewEntity = ComponentFactory.createEntity(pEntity.getName(), pEntity.getType(), publicPart);
		theNewEntity.setCaption(pEntity.getCaption());
		theNewEntity.setDescription(pEntity.getDescription());
		theNewEntity.setFileSet(pEntity.getFileSet());
		theNewEntity.setPackageName(pEntity.getPackageName());
		theNewEntity.setSubType(pEntity.getSubType());

		try {
			theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
		} catch (DevConfigException e) {
			if (!unAssociated) {
				Util.logException(theTracer, e);
			}
		}

		fireModelChange(new ModelChangeEvent(this));
		return ActionStatus.OKAY;
	}

	/**
	 * Edits an Entity to this public part
	 */
	public ActionStatus editEntity(int pIndex, Entity pEntity) {
		/*- validate the given Entity */
		try {
			pEntity.validate();
		} catch (ValidationException e) {
			return new ActionStatus(false, theMessageUtil.getString("Warning.Could.Not.Create.Entity"), e); //$NON-NLS-1$  
		}

		// Accepts the edit only if the edited entity compares equal to the entry at pIndex; a
		// match at another index, or none, is reported as a duplicate.
		if (contains(pEntity) != pIndex) {
			return new ActionStatus(false, theMessageUtil.getString("Warning.Tried.To.Add.Entity.Twice"), null); //$NON-NLS-1$
		}

		List entitiesList = publicPart.getEntities();
		Entity theCurrent = (Entity) entitiesList.get(pIndex);
		theCurrent.setCaption(pEntity.getCaption());
		theCurrent.setDescription(pEntity.getDescription());
		theCurrent.setFileSet(pEntity.getFileSet());
		theCurrent.setName(pEntity.getName());
		theCurrent.setPackageName(pEntity.getPackageName());
		theCurrent.setSubType(pEntity.getSubType());
		theCurrent.setType(pEntity.getType());

		try {
			theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
		} catch (DevConfigException e) {
			if (!unAssociated) {
				Util.logException(theTracer, e);
			}
		}

		fireModelChange(new ModelChangeEvent(this));
		return ActionStatus.OKAY;
	}

	public void removeAllEntities() {
		List entitiesList = publicPart.getEntities();
		// An empty or missing list returns early, so no save and no change event happen.
		if (entitiesList == null || entitiesList.size() <= 0) {
			return;
		}
		publicPart.emptyEntities();
		try {
			theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
		} catch (DevConfigException e) {
			if (!unAssociated) {
				Util.logException(theTracer, e);
			}
		}
		fireModelChange(new ModelChangeEvent(this));
	}

	/**
	 * Removes the Entity from this PP Model.
	 * If the given Entitiy is not in this PP Model
	 * or null it returns an ActionStatus big false.
	 */
	public ActionStatus removeEntity(Entity anEntity) {
		ActionStatus result = ActionStatus.OKAY;
		int theIndex = contains(anEntity);

		List entitiesList = publicPart.getEntities();

		// Only an entry found by contains is removed; otherwise a failed status is returned and
		// nothing is saved.
		if (theIndex != -1) {
			entitiesList.remove(theIndex);
			try {
				theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
			} catch (DevConfigException e) {
				if (!unAssociated) {
					Util.logException(theTracer, e);
				}
			}
			fireModelChange(new ModelChangeEvent(this));
		} else {
			result = new ActionStatus(false, "Entity not in PP!", null); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * Returns the Open Entity Reference list length.
	 */
	public int getEntityReferencesLength() {

		if (publicPart.getImportedEntities() == null) {
			return 0;
		}

		List entityReferencesList = publicPart.getImportedEntities();
		return entityReferencesList.size();
	}

	/** 
	 * Returns the Entity Reference at the requested index
	 * of the Open Entity Reference list.
	 */
	public EntityReference getEntityReference(int pIndex) {
		List entityReferencesList = publicPart.getImportedEntities();
		return (EntityReference) entityReferencesList.get(pIndex);
	}

	/**
	 * Is the given EntityReference allowed to add to this PP Model? 
	 * @return an ActionStaus big false if not allowed and vice versa.
	 */
	public ActionStatus isEntityReferenceAllowed(EntityReference pEntityReference) {
		ActionStatus result = ActionStatus.OKAY;

		try {
			pEntityReference.validate();
		} catch (ValidationException ve) {
			//not valid
			return new ActionStatus(false, ve.getMessage(), ve);
		}
		//check if allredy exits
		int index = contains(pEntityReference);
		if (index != -1) {
			result = new ActionStatus(false, theMessageUtil.getString("EntityReferences.InputHelp.Contains.Dublicated.EntityReference"), null); //$NON-NLS-1$
			return result;
		}

		//check if associated with a "use" relation in the dc
		int numberOfUsedDCs = this.getDCModel().getDependenciesLength();

		// A reference is only allowed through a dependency of the DC, so with no dependencies
		// every reference is rejected.
		if (numberOfUsedDCs == 0) {
			result = new ActionStatus(false, theMessageUtil.getString("EntityReferences.InputHelp.Has.No.Valid.Usage.Ralation"), null); //$NON-NLS-1$
			return result;
		}

		for (int i = 0; i < numberOfUsedDCs; i++) {
			Dependency aDep = this.getDCModel().getDependency(i);
			String aDCName = aDep.getComponent().getName();
			String aDCVendor = aDep.getComponent().getVendor();
			String aSCAlias = aDep.getComponent().getSCAlias();

			// The dependency must have the same DC name and vendor; a dependency without an SC
			// alias matches only a reference without one.
			if (aDCName.equals(pEntityReference.getComponent().getName())) {
				if (aDCVendor.equals(pEntityReference.getComponent().getVendor())) {
					if (aSCAlias == null || aSCAlias.equals(pEntityReference.getComponent().getSCAlias())) {
						if (aSCAlias != null || pEntityReference.getComponent().getSCAlias() == null) {
							String aPP = aDep.getPublicPart();
							// A dependency without a public part allows references into any public
							// part of that DC.
							if (aPP == null) {
								//result is still ok
								return result;
							}
							if (aPP.equals(pEntityReference.getPublicPart())) {
								//result is still ok
								return result;
							}
						}
					}
				}
			}
		}
		//by default we have no vaild usage relation. 
		result = new ActionStatus(false, theMessageUtil.getString("EntityReferences.InputHelp.Has.No.Valid.Usage.Ralation"), null); //$NON-NLS-1$
		return result;
	}

	public ActionStatus addEntityReference(EntityReference pEntityReference) {

		ActionStatus result = ActionStatus.OKAY;
		result = isEntityReferenceAllowed(pEntityReference);
		if (!result.getStatus()) {
			//not allowed
			return result;
		}

		List entityReferencesList = publicPart.getImportedEntities();

		if (entityReferencesList == null) {
			// A missing imported entity list is created on first add.
			entityReferencesList = publicPart.emptyImportedEntities();
		}

		EntityReference entityReference = new EntityReference();

		entityReference.setComponent(new DCReference()); 

		entityReference.getComponent().setName(pEntityReference.getComponent().getName());
		entityReference.getComponent().setVendor(pEntityReference.getComponent().getVendor());
		String scAlias = pEntityReference.getComponent().getSCAlias();
		// Blank or whitespace-only SC aliases are stored as null, so they compare like a missing
		// alias.
		if (scAlias != null && !scAlias.trim().equals("")) { //$NON-NLS-1$
			entityReference.getComponent().setSCAlias(scAlias);
		} else {
			entityReference.getComponent().setSCAlias(null);
		}
		entityReference.setPublicPart(pEntityReference.getPublicPart());
		
		String anEntName = pEntityReference.getName();
		// Blank optional fields are left unset on a new reference rather than stored as empty
		// strings.
		if(anEntName!=null && !anEntName.trim().equals("")) {
			entityReference.setName(anEntName);
		}
		
		String anEntPath = pEntityReference.getPackageName();
		if(anEntPath!=null && !anEntPath.trim().equals("")) {
			entityReference.setPackageName(anEntPath);
		}
		
		String anEntType = pEntityReference.getType();
		if(anEntType!=null && !anEntType.trim().equals("")) {
			entityReference.setType(anEntType);
		}
		
		String anEntSubType = pEntityReference.getSubType();
		if(anEntSubType!=null && !anEntSubType.trim().equals("")) {
			entityReference.setSubType(anEntSubType);
		}
		
		entityReferencesList.add(entityReference);

		try {
			theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
		} catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}

		fireModelChange(new ModelChangeEvent(this));

		return result;
	}

	public ActionStatus editEntityReference(int pIndex, EntityReference pEntityReference) {

		// The edited reference is checked against the whole list, so an unchanged reference at
		// pIndex is rejected as a duplicate.
		ActionStatus result = this.isEntityReferenceAllowed(pEntityReference);
		if (!result.getStatus()) {
			//not allowed
			return result;
		}

		EntityReference entityReference = getEntityReference(pIndex);
		entityReference.getComponent().setName(pEntityReference.getComponent().getName());
		entityReference.getComponent().setVendor(pEntityReference.getComponent().getVendor());
		String scAlias = pEntityReference.getComponent().getSCAlias();
		if (scAlias != null && !scAlias.trim().equals("")) { //$NON-NLS-1$ 
			entityReference.getComponent().setSCAlias(scAlias);
		} else {
			entityReference.getComponent().setSCAlias(null);
		}

		entityReference.setPublicPart(pEntityReference.getPublicPart());
		String anEntName = pEntityReference.getName();
		if(anEntName!=null && !anEntName.trim().equals("")) {
			// On edit, a blank name or type clears the stored value; package name and subtype are
			// not changed here.
			entityReference.setName(anEntName);
		} else {
			entityReference.setName(null);
		}
		
		String anEntType = pEntityReference.getType();
		if(anEntType!=null && !anEntType.trim().equals("")) {
			entityReference.setType(anEntType);
		} else {
			entityReference.setType(null);
		}

		try {
			theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
		} catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}

		fireModelChange(new ModelChangeEvent(this));
		return result;
	}

	/** 
	 * Removes the EntityReference from the PP model if it exists.
	 * Returns an ActionStatus.
	 */
	public ActionStatus removeEntityReference(EntityReference anEntityRef) {
		ActionStatus result = ActionStatus.OKAY;
		List entityRefsList = publicPart.getImportedEntities();
		int theIndex = contains(anEntityRef);

		if (theIndex != -1) {
			entityRefsList.remove(theIndex);

			try {
				theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
			} catch (DevConfigException e) {
				Util.logException(theTracer, e);
			}

			fireModelChange(new ModelChangeEvent(this));
		} else {
			result = new ActionStatus(false, "EntityRef not in PP!", null); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * Returns the length of the open Access Control list.
	 * @return the access control list length.
	 */
	public int getAccessControlListLength() {
		if (publicPart.getGrants() == null) {
			return 0;
		}
		List accessControlList = publicPart.getGrants();
		return accessControlList.size();
	}

	/**
	 * Returns the Access Control at the given index of the Access Control list.
	 */
	public ComponentReference getAccessControl(int pIndex) {
		List accessControlList = publicPart.getGrants();
		return (ComponentReference) accessControlList.get(pIndex);
	}

	/**
	 * Get the index of the given grant.
	 */
	public int contains(ComponentReference aNewGrant) {

		List aListOfGrants = publicPart.getGrants();
		if (aListOfGrants == null) {
			return -1;
		}

		for (Iterator anIter = aListOfGrants.iterator(); anIter.hasNext();) {
			ComponentReference aGrant = (ComponentReference) anIter.next();
			if (GrantComparator.equals(aGrant,aNewGrant)) {
				return aListOfGrants.indexOf(aGrant);
			}
		}
		return -1;
	}

	/**
	 * Is the given grant allowed to add to the Access control list in this PPModel?
	 */
	public ActionStatus isGrantAllowed(ComponentReference aNewGrant) {
		ActionStatus result = ActionStatus.OKAY;

		try {
			aNewGrant.validate();
		} catch (ValidationException ve) {
			//not valid
			return new ActionStatus(false, ve.getMessage(), ve);
		}

		String aNewName = aNewGrant.getName();
		String aNewVendor = aNewGrant.getVendor();

		boolean isNewDCGrant = aNewGrant instanceof DCReference;

		//no self grants 
		if (isNewDCGrant) {
			// Only DC grants are checked for self-grants; a grant to a software component is never
			// treated as a self-grant.
			if (aNewVendor.equals(theDCModel.getVendor())) {
				if (aNewName.equals(theDCModel.getName())) {
					result = new ActionStatus(false, theMessageUtil.getString("Warring.Grant.To.Your.Self"), null); //$NON-NLS-1$ 
					return result;
				}
			}
		}

		// Rejects a grant that GrantComparator judges equal to an existing one.
		if (contains(aNewGrant) != -1) {
			result = new ActionStatus(false, theMessageUtil.getString("Warring.You.Can.Grant.Twice"), null); //$NON-NLS-1$
			return result;
		}

		return result;
	}

	/**
	 * Adds the Access Control to the Access Control list.
	 */
	public ActionStatus addAccessControl(ComponentReference pAccessControl) {
		ActionStatus result = ActionStatus.OKAY;

		result = isGrantAllowed(pAccessControl);
		if (!result.getStatus()) {
			//not allowed
			return result;
		}

		List accessControlList = publicPart.getGrants();

		if (accessControlList == null) {
			// A missing grant list is created on first add; the given reference object itself is
			// stored.
			accessControlList = publicPart.emptyGrants();
		}

		accessControlList.add(pAccessControl);

		try {
			theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
		} catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}

		fireModelChange(new ModelChangeEvent(this));
		return result;
	}

	/**
	 * Edit the Access Control to the Access Control list.
	 */
	public ActionStatus editAccessControl(int pIndex, ComponentReference pAccessControl) {
		ActionStatus result = ActionStatus.OKAY;

		// The grant at pIndex is checked too, so re-saving an unchanged grant is rejected as a
		// duplicate.
		result = isGrantAllowed(pAccessControl);
		if (!result.getStatus()) {
			//not allowed
			return result;
		}

		List accessControlList = publicPart.getGrants();

		accessControlList.set(pIndex, pAccessControl);

		try {
			theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
		} catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}

		fireModelChange(new ModelChangeEvent(this));
		return result;
	}

	/**
	 * Removes the given Access Control form the access control list.
	 */
	public boolean removeAccessControl(ComponentReference aCompRef) {

		boolean result = true;

		int theIndex = contains(aCompRef);
		if (theIndex == -1) {
			return false;
		}

		List accessControlList = publicPart.getGrants();
		accessControlList.remove(theIndex);

		try {
			theDCModel.getDCNode().getDCProxy().serializePPDefinition(getName());
		} catch (DevConfigException e) {
			Util.logException(theTracer, e);
		}

		fireModelChange(new ModelChangeEvent(this));
		return result;
	}

	/**
	 * Returns the schema version of the current public part.
	 */
	public String getSchemaVersion() {
		return theSchemaVersion;
	}

	/**
	 * Sets a new schema version.
	 */
	public void setSchemaVersion(String pVersion) {
		String[] allPossibleVersions = getSchemaVersions();
		for (int i = 0; i < allPossibleVersions.length; i++) {
			// Versions not in the supported list are ignored without notice and the current
			// version is kept.
			if (pVersion.equals(allPossibleVersions[i])) {
				this.theSchemaVersion = pVersion;
			}
		}
	}

	/**
	 * Returns a list with all possible versions for this model.
	 */
	public String[] getSchemaVersions() {
		return ComponentFactory.getSchemaVersions();
	}

	/**
	 * Is the current schema version correct with the content of 
	 * the model?
	 */
	public boolean isSchemaVersionAllowed() {
		// Asks the public part whether its content can be written in the selected schema version.
		return publicPart.isSchemaAllowed(theSchemaVersion);
	}

}
