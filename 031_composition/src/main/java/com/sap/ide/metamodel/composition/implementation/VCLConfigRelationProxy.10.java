package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Inplug;
import com.sap.ide.metamodel.composition.composition.Inport;
import com.sap.ide.metamodel.composition.composition.InputControl;
import com.sap.ide.metamodel.composition.composition.InputField;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Mapping;
import com.sap.ide.metamodel.composition.composition.MeltingGroup;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Every create method runs the same fixed sequence under the metamodel lock. It prepares for
 * modification, validates the name, rejects duplicates and builds the proxy. It then adds the
 * proxy to this object's collection, adds the proxy's state to the relation state, and fires
 * events. The proxy collection and the state collection must stay in step, entry for entry.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation {

	/**
	 * All methods of this class log under this location, each tagging entries with its own method
	 * string.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");

	//////////////////////////////////////////////////////////////////////////
	// Interface Part "AggregatedObjects"
	//////////////////////////////////////////////////////////////////////////
	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Inplug".
	 *
	 * @param inplugName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Inplug createAssociatedObjectAsInplug(String inplugName, int position) throws CreateException {
		// This string is used only as the source tag in log entries.
		String method = "createAssociatedObjectAsInplug()";
		// The lock is the shared metamodel, not this proxy, so every creation in that metamodel is
		// serialized. The duplicate check and the inserts below happen under one hold of it, so
		// two threads cannot both pass the check with the same name.
		synchronized(_mMetamodel) {
			try {
				// This runs before any validation. A DataStateException from it, or from the
				// collection updates below, is rethrown as CreateException by the outer catch.
				_prepareForModify();
				try{
					// The name is checked before the duplicate lookup, so a malformed name is
					// reported as illegal rather than as already existing.
					sNamingService.checkDevelopmentObjectName(inplugName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Inplug name \"" + inplugName + "\" is empty or contains illegal characters";
					// The error is written only when the location allows error severity, but the
					// exception below is thrown either way.
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause so its detail is not lost behind
					// the generic message.
					throw new CreateException(lMessage, ex);
				}
				// The lookup takes only the name, not the role, so all roles of this relation
				// share one name space. An Inport cannot reuse the name of an existing Inplug, and
				// the reverse holds too.
				if (hasAssociatedObject(inplugName)) {
					String lMessage = "Inplug \"" + inplugName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InplugProxy lProxy = new InplugProxy(_mRoot, inplugName, this);
				// Nothing has been changed before this line, so every rejection above leaves the
				// relation exactly as it was.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InplugState)lProxy._createState());
				// Events go out only after both collections hold the new entry, so listeners
				// reading the relation see it complete. With eventing disabled the object is still
				// created and returned, but no one is told.
				if(_mRoot.isEventingEnabled()){
					// The relation announces the new sub-object under the role "AggregatedObjects"
					// before the new object announces its own creation to its neighbours.
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				// The proxy is returned only after any events have been sent, so callers get an
				// object that is already announced.
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Inport".
	 *
	 * @param inportName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Inport createAssociatedObjectAsInport(String inportName) throws CreateException {
		// This method appends an Inport at the end, following the same steps and rules as the
		// Inplug variant above.
		String method = "createAssociatedObjectAsInport()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inportName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Inport name \"" + inportName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inportName)) {
					String lMessage = "Inport \"" + inportName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InportProxy lProxy = new InportProxy(_mRoot, inportName, this);
				// Without a position, the new object goes to the end of both collections. After
				// [A, B] it becomes the third entry, at index 2.
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InportState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Inport".
	 *
	 * @param inportName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Inport createAssociatedObjectAsInport(String inportName, int position) throws CreateException {
		// The Inport overload with a position. It uses the same method string as the appending
		// one, so log entries do not tell the two apart.
		String method = "createAssociatedObjectAsInport()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inportName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Inport name \"" + inportName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inportName)) {
					String lMessage = "Inport \"" + inportName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InportProxy lProxy = new InportProxy(_mRoot, inportName, this);
				// This index must match the one used for the state list two lines down, or proxies
				// and states drift apart.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InportState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "InputControl".
	 *
	 * @param inputControlName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public InputControl createAssociatedObjectAsInputControl(String inputControlName) throws CreateException {
		// This method appends an InputControl; its name must not clash with any existing object of
		// this relation, whatever its role.
		String method = "createAssociatedObjectAsInputControl()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inputControlName);
				} catch(IllegalNamingException ex) {
					String lMessage = "InputControl name \"" + inputControlName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inputControlName)) {
					String lMessage = "InputControl \"" + inputControlName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InputControlProxy lProxy = new InputControlProxy(_mRoot, inputControlName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InputControlState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "InputControl".
	 *
	 * @param inputControlName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public InputControl createAssociatedObjectAsInputControl(String inputControlName, int position) throws CreateException {
		// The InputControl overload with a position, which inserts at the same index in the proxy
		// list and the state list.
		String method = "createAssociatedObjectAsInputControl()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inputControlName);
				} catch(IllegalNamingException ex) {
					String lMessage = "InputControl name \"" + inputControlName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inputControlName)) {
					String lMessage = "InputControl \"" + inputControlName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InputControlProxy lProxy = new InputControlProxy(_mRoot, inputControlName, this);
				// The proxy list is changed first; the state list follows with the identical
				// index.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InputControlState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "InputField".
	 *
	 * @param inputFieldName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public InputField createAssociatedObjectAsInputField(String inputFieldName) throws CreateException {
		// This method appends an InputField and fires creation events only when the root has
		// eventing enabled.
		String method = "createAssociatedObjectAsInputField()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch(IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InputFieldState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "InputField".
	 *
	 * @param inputFieldName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public InputField createAssociatedObjectAsInputField(String inputFieldName, int position) throws CreateException {
		// The InputField overload with a position, which shares its method string with the
		// appending variant.
		String method = "createAssociatedObjectAsInputField()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch(IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				// The same position is reused below for the state list so both stay aligned.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InputFieldState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Interactor".
	 *
	 * @param interactorName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Interactor createAssociatedObjectAsInteractor(String interactorName) throws CreateException {
		// This method appends an Interactor; a name rejected by the naming service or already in
		// use ends in CreateException with nothing added.
		String method = "createAssociatedObjectAsInteractor()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(interactorName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Interactor name \"" + interactorName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(interactorName)) {
					String lMessage = "Interactor \"" + interactorName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InteractorProxy lProxy = new InteractorProxy(_mRoot, interactorName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((InteractorState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Interactor".
	 *
	 * @param interactorName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Interactor createAssociatedObjectAsInteractor(String interactorName, int position) throws CreateException {
		// The Interactor overload with a position. Apart from the insertion index it behaves like
		// the appending variant.
		String method = "createAssociatedObjectAsInteractor()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(interactorName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Interactor name \"" + interactorName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(interactorName)) {
					String lMessage = "Interactor \"" + interactorName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				InteractorProxy lProxy = new InteractorProxy(_mRoot, interactorName, this);
				// The index must agree with the state insert below.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (InteractorState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Mapping".
	 *
	 * @param mappingName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Mapping createAssociatedObjectAsMapping(String mappingName) throws CreateException {
		// This method appends a Mapping to the end of both collections.
		String method = "createAssociatedObjectAsMapping()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(mappingName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Mapping name \"" + mappingName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(mappingName)) {
					String lMessage = "Mapping \"" + mappingName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				MappingProxy lProxy = new MappingProxy(_mRoot, mappingName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((MappingState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "Mapping".
	 *
	 * @param mappingName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public Mapping createAssociatedObjectAsMapping(String mappingName, int position) throws CreateException {
		// The Mapping overload with a position, which inserts at the same index in both
		// collections.
		String method = "createAssociatedObjectAsMapping()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(mappingName);
				} catch(IllegalNamingException ex) {
					String lMessage = "Mapping name \"" + mappingName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(mappingName)) {
					String lMessage = "Mapping \"" + mappingName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				MappingProxy lProxy = new MappingProxy(_mRoot, mappingName, this);
				// The proxy list is changed first, then the state list at the identical index.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (MappingState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "MeltingGroup".
	 *
	 * @param meltingGroupName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public MeltingGroup createAssociatedObjectAsMeltingGroup(String meltingGroupName) throws CreateException {
		// This method appends a MeltingGroup; the duplicate check spans all roles of this
		// relation.
		String method = "createAssociatedObjectAsMeltingGroup()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(meltingGroupName);
				} catch(IllegalNamingException ex) {
					String lMessage = "MeltingGroup name \"" + meltingGroupName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(meltingGroupName)) {
					String lMessage = "MeltingGroup \"" + meltingGroupName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, meltingGroupName, this);
				getAggregatedObjectsCollection().add(lProxy);
				// aggregate the new object in relation state -> end of the ordered collection 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add((MeltingGroupState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Creates a new object for this relation and associates it to the relation. The role of this new part is "MeltingGroup".
	 *
	 * @param meltingGroupName the logical name of the object, it must fullfill the requirements checked by the naming service
	 * @param position the position of the new object in the aggregated objects
	 * @return new object for this relation
	 * @throws CreateException if the name is illegal or already exists, or if there was an error creating the object
	 */
	public MeltingGroup createAssociatedObjectAsMeltingGroup(String meltingGroupName, int position) throws CreateException {
		// The MeltingGroup overload with a position, which logs under the same method string as
		// the appending variant.
		String method = "createAssociatedObjectAsMeltingGroup()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try{
					sNamingService.checkDevelopmentObjectName(meltingGroupName);
				} catch(IllegalNamingException ex) {
					String lMessage = "MeltingGroup name \"" + meltingGroupName + "\" is empty or contains illegal characters";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAssociatedObject(meltingGroupName)) {
					String lMessage = "MeltingGroup \"" + meltingGroupName + "\" already exists (ignoring case)";
					if(sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// create this new object
				MeltingGroupProxy lProxy = new MeltingGroupProxy(_mRoot, meltingGroupName, this);
				// The same position is used for the state list below, keeping index i aligned in
				// both.
				getAggregatedObjectsCollection().add(position, lProxy);
				// aggregate the new object in relation state -> position 
				getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (MeltingGroupState)lProxy._createState());
				if(_mRoot.isEventingEnabled()){
					_notifySubObjectCreated("AggregatedObjects", lProxy); 
					//notify neighbour on creation
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


}
