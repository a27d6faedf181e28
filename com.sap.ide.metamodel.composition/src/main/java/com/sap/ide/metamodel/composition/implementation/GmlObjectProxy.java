/*
 * Proxy for a GmlObject development object. It holds two child collections, extension properties
 * and extension relations, and mirrors every change to them into the backing GmlObjectState.
 * Public accessors lock on _mMetamodel and call _prepareForRead or _prepareForModify first.
 * Writers then update the state, mark the proxy MODIFIED and fire events only when the root has
 * eventing enabled. _injectState rebuilds child proxies from state, reusing proxies whose
 * lower-cased names match and deleting leftovers, while the clipboard methods always build fresh
 * proxies. Comparison checks the state first, then compares child collections by name when the
 * compare service asks for children.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.extension.VCLConfigProperty;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.composition.extension.VCLSimpleConfigProperty;
import com.sap.ide.metamodel.composition.extension.VCLTranslatableConfigProperty;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

abstract class GmlObjectProxy extends DevelopmentObjectProxy implements GmlObject {
	/**
	 * Null whenever there are no extension properties. getExtensionPropertiesCollection creates it
	 * on demand, and the removal paths set it back to null once it is empty, so every reader must
	 * treat null as empty.
	 */
	private AggregationCollectionImpl mExtensionProperties = null;
	/**
	 * Same lifecycle as mExtensionProperties: created on demand by getExtensionRelationsCollection
	 * and reset to null when the last relation is removed.
	 */
	private AggregationCollectionImpl mExtensionRelations = null;
	/**
	 * Nested holder class, so the metaclass is built by the static initializer on the first access
	 * to metaClass, following Java's class-initialization rules, and not when GmlObjectProxy
	 * itself loads.
	 */
	private static class MetaClassHolder {
		static CompositionMetaClass metaClass = null;
		static {
			// One row per string property (gmlRealClass, id, name); the column values are handed
			// unchanged to the CompositionMetaClass constructor.
			String[][] lProperties = {
				{ "gmlRealClass", "String", "String", "", "255", "false"},
				{ "id", "String", "String", "", "255", "false"},
				{ "name", "String", "String", "", "255", "false"}
			};
			String[][] lOverriddenDefaultValues = {
			};
			// The second column gives the singular role names ExtensionProperty and
			// ExtensionRelation, which _getAggregatedViaRole returns and
			// _removeChildObject/_addChildObject test. The plural first column is the aggregation
			// name used by getRelationCollection, the events and the collections.
			String[][] lOutgoingAggregations = {
				{ "ExtensionProperties", "ExtensionProperty", "multiple", "VCLConfigProperty", "false", "", "normal", ""},
				{ "ExtensionRelations", "ExtensionRelation", "multiple", "VCLConfigRelation", "false", "", "normal", ""},
			};
			String[][] lIncomingAggregations = {
			};
			String[][] lAssociations = {
			};
			// Text and VCLConfigRelation objects may point at a GmlObject through the ObjID and
			// ReferencedObjects associations.
			String[][] lIncomingAssociations = {
				{ "Text", "ObjID"},
				{ "VCLConfigRelation", "ReferencedObjects"},
			};
			// TransObject is registered as the only subclass of this metaclass.
			String[] lSubClasses = {
				"TransObject",
			};
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.GmlObject", "",
												 lSubClasses, true, false, lProperties, lOverriddenDefaultValues,
												 lOutgoingAggregations, lIncomingAggregations, lAssociations,
												 lIncomingAssociations, "", "");
		}
	}
	/**
	 * For the two aggregations this returns a clone of the live proxy collection rather than the
	 * field itself. It falls back to the superclass result when the field is null, meaning no
	 * children, or when cloning is not supported. Any other relation gets the superclass result
	 * unchanged.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		MetamodelCollection lStateCollection = null;
		if(relation.getName().equals("ExtensionProperties")) {
			if(mExtensionProperties == null)
				return lProxyCollection;
			try { return (MetamodelCollection)mExtensionProperties.clone(); } catch(CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		} else if(relation.getName().equals("ExtensionRelations")) {
			if(mExtensionRelations == null)
				return lProxyCollection;
			try { return (MetamodelCollection)mExtensionRelations.clone(); } catch(CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		} else {
			return lProxyCollection;
		}
	}
	/**
	 * includeMDOs is not consulted. The result is a fresh Vector with all extension properties
	 * first, then all extension relations, and it is empty when both fields are null.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		
		if(mExtensionProperties != null) {
			lResult.addAll(mExtensionProperties);
		}
		if(mExtensionRelations != null) {
			lResult.addAll(mExtensionRelations);
		}
		return lResult;
	}
	/**
	 * Returns the singular role name the child is held under, testing properties before relations,
	 * or an empty string when the child belongs to neither collection.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		if((mExtensionProperties != null)&&(mExtensionProperties.contains(child))) {
			return "ExtensionProperty";
		}
		if((mExtensionRelations != null)&&(mExtensionRelations.contains(child))) {
			return "ExtensionRelation";
		}
		return "";
	}
	/**
	 * Synchronises child proxies with the current state. An existing proxy is reused when its
	 * lower-cased name matches a state entry, unmatched entries get new proxies, and proxies left
	 * without a state entry are deleted unless they are HOLLOW. Properties are handled fully
	 * before relations.
	 */
	protected void _injectState(String parentPath,DevelopmentObjectState stateArg) {
		MetamodelCollection stateCollection = null;
		
		// Snapshot of the current proxies. Each proxy matched to a state entry is removed from
		// this snapshot, so whatever is left after the loop had no counterpart in the new state
		// and is deleted below.
		AggregationCollectionImpl lPreviousExtensionProperties = null;
		if(mExtensionProperties != null) {
			try { lPreviousExtensionProperties = (AggregationCollectionImpl)mExtensionProperties.clone(); } catch(CloneNotSupportedException ex) { }
		}
		// The loop iterates a clone of the state's collection, not the collection itself.
		if(getGmlObjectState().hasExtensionProperty()) {
			try { stateCollection = (MetamodelCollection)getGmlObjectState().getExtensionPropertiesCollection().clone(); } catch(CloneNotSupportedException ex) { }
			Iterator it = stateCollection.iterator();
			while(it.hasNext()) {
				Object lObject = it.next();
				// Exact class comparison rather than instanceof, so only these two concrete state
				// classes are handled; an entry of any other class is passed over without a proxy.
				if(lObject.getClass() == VCLSimpleConfigPropertyState.class) {
					VCLSimpleConfigPropertyState lState = (VCLSimpleConfigPropertyState)lObject;
					VCLConfigPropertyProxy lProxy = null;
					if(mExtensionProperties != null) {
						// The lookup uses the lower-cased state name as an exact key; for example,
						// a state named "Color" looks up "color".
						lProxy = (VCLConfigPropertyProxy)mExtensionProperties.getWithExactCase((lState).getNameToLower());
					}
					if(lProxy == null) {
						// No match, so a new proxy is created and added through
						// getExtensionPropertiesCollection, which also creates the field if it is
						// still null.
						lProxy = new VCLSimpleConfigPropertyProxy(_mRoot,lState.getName(),this);
						getExtensionPropertiesCollection().add(lProxy);
					} else {
						// A matched proxy is kept, so it is taken out of the snapshot to protect
						// it from the deletion pass.
						lPreviousExtensionProperties.remove(lProxy);
					}
					// Example: parentPath "Root/Sub" and name "Color" give
					// "Root/Sub/ExtensionProperty:Color"; with a null parentPath the result is
					// just "ExtensionProperty:Color".
					String childPath = (parentPath!=null)?parentPath+"/ExtensionProperty:"+lState.getName():"ExtensionProperty:"+lState.getName();
					// The proxy is cached under its path before its own state is injected, and
					// that path becomes the parent path for the child's descendants.
					_getMDO().cachePut(childPath,lProxy);
					lProxy._injectState(childPath,lState);
				} else if(lObject.getClass() == VCLTranslatableConfigPropertyState.class) {
					VCLTranslatableConfigPropertyState lState = (VCLTranslatableConfigPropertyState)lObject;
					VCLConfigPropertyProxy lProxy = null;
					if(mExtensionProperties != null) {
						lProxy = (VCLConfigPropertyProxy)mExtensionProperties.getWithExactCase((lState).getNameToLower());
					}
					if(lProxy == null) {
						lProxy = new VCLTranslatableConfigPropertyProxy(_mRoot,lState.getName(),this);
						getExtensionPropertiesCollection().add(lProxy);
					} else {
						lPreviousExtensionProperties.remove(lProxy);
					}
					String childPath = (parentPath!=null)?parentPath+"/ExtensionProperty:"+lState.getName():"ExtensionProperty:"+lState.getName();
					_getMDO().cachePut(childPath,lProxy);
					lProxy._injectState(childPath,lState);
				}
			}
		} else {
			// The state has no extension properties, so the field is dropped. The snapshot still
			// holds the former proxies, and the pass below deletes them.
			mExtensionProperties = null;
		}
		if(lPreviousExtensionProperties != null) {
			Iterator it = lPreviousExtensionProperties.iterator();
			while(it.hasNext()) {
				VCLConfigPropertyProxy proxy = (VCLConfigPropertyProxy)it.next();
				// HOLLOW proxies are skipped; every other leftover proxy is removed with
				// _deleteInternal.
				if(proxy._getDataState() != DataState.HOLLOW)
					proxy._deleteInternal();
			}
		}
		// Same reconcile-and-delete sequence for relations, using the "ExtensionRelation:" path
		// segment.
		AggregationCollectionImpl lPreviousExtensionRelations = null;
		if(mExtensionRelations != null) {
			try { lPreviousExtensionRelations = (AggregationCollectionImpl)mExtensionRelations.clone(); } catch(CloneNotSupportedException ex) { }
		}
		if(getGmlObjectState().hasExtensionRelation()) {
			try { stateCollection = (MetamodelCollection)getGmlObjectState().getExtensionRelationsCollection().clone(); } catch(CloneNotSupportedException ex) { }
			Iterator it = stateCollection.iterator();
			while(it.hasNext()) {
				
				// There is no class check here: every entry of the relations state collection is
				// cast to VCLConfigRelationState.
				VCLConfigRelationState lState = (VCLConfigRelationState)it.next();
				VCLConfigRelationProxy lProxy = null;
				if(mExtensionRelations != null) {
					lProxy = (VCLConfigRelationProxy)mExtensionRelations.getWithExactCase((lState).getNameToLower());
				}
				if(lProxy == null) {
					lProxy = new VCLConfigRelationProxy(_mRoot,lState.getName(),this);
					getExtensionRelationsCollection().add(lProxy);
				
				} else {
					lPreviousExtensionRelations.remove(lProxy);
				}
				String childPath = (parentPath!=null)?parentPath+"/ExtensionRelation:"+lState.getName():"ExtensionRelation:"+lState.getName();
				_getMDO().cachePut(childPath,lProxy);
				lProxy._injectState(childPath,lState);
			}
		} else {
			mExtensionRelations = null;
		}
		if(lPreviousExtensionRelations != null) {
			Iterator it = lPreviousExtensionRelations.iterator();
			while(it.hasNext()) {
				VCLConfigRelationProxy proxy = (VCLConfigRelationProxy)it.next();
				if(proxy._getDataState() != DataState.HOLLOW)
					proxy._deleteInternal();
			}
		}
	}
	/**
	 * Unlike _injectState, this looks up no existing proxy, writes nothing to the MDO cache and
	 * deletes nothing. Every state entry gets a new proxy added to the proxy collection, and the
	 * clipboard maps are passed on so each child can build its own subtree.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState stateArg,HashMap objectStates,HashMap languageStates,SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		
		Vector lVector = null;
		if(getGmlObjectState().hasExtensionProperty()) {
			Iterator it = getGmlObjectState().getExtensionPropertiesCollection().iterator();
			while(it.hasNext()) {
				Object lObject = it.next();
				// Same exact-class dispatch as in _injectState; entries of any other class are
				// skipped.
				if(lObject.getClass() == VCLSimpleConfigPropertyState.class) {
					VCLSimpleConfigPropertyState lState = (VCLSimpleConfigPropertyState)lObject;
					VCLConfigPropertyProxy lProxy = new VCLSimpleConfigPropertyProxy(_mRoot,lState.getName(),this);
					getExtensionPropertiesCollection().add(lProxy);
					
					
					lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
				} else if(lObject.getClass() == VCLTranslatableConfigPropertyState.class) {
					VCLTranslatableConfigPropertyState lState = (VCLTranslatableConfigPropertyState)lObject;
					VCLConfigPropertyProxy lProxy = new VCLTranslatableConfigPropertyProxy(_mRoot,lState.getName(),this);
					getExtensionPropertiesCollection().add(lProxy);
					
					
					lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
				}
			}
		}
		// Relations are added without a class check, as in _injectState.
		if(getGmlObjectState().hasExtensionRelation()) {
			Iterator it = getGmlObjectState().getExtensionRelationsCollection().iterator();
			while(it.hasNext()) {
				
				VCLConfigRelationState lState = (VCLConfigRelationState)it.next();
				VCLConfigRelationProxy lProxy = new VCLConfigRelationProxy(_mRoot,lState.getName(),this);
				getExtensionRelationsCollection().add(lProxy);
				
				
				lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
			}
		}
	}
	/**
	 * Pastes top-level states into this object, in list order. Each entry that is handled is
	 * removed from objectStatesOrdered, so entries of other classes stay in the caller's list. The
	 * returned list holds the created proxies.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation,HashMap targetAggregations,ArrayList objectStatesOrdered,HashMap objectStates,HashMap languageStates,SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// A failure to prepare for modification is wrapped, so callers only ever see
			// CreateException.
			_prepareForModify();
		} catch(Exception ex) {
			
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while(it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			if(lState.getClass() == VCLSimpleConfigPropertyState.class) {
				
				// A duplicate name aborts the paste with a CreateException. Entries pasted earlier
				// in this loop stay attached and have already been removed from
				// objectStatesOrdered.
				if(hasExtensionProperty(lState.getName())) {
					
					String lMessage = "VCLSimpleConfigProperty \""+lState.getName()+"\" already exists (ignoring case)";
					if(sLocation.beError()) { sCategoryMisc.errorT(sLocation,"_clipboardPaste()",lMessage); }
					throw new CreateException(exceptionMessage(lMessage));
				}
				VCLSimpleConfigPropertyProxy lProxy = new VCLSimpleConfigPropertyProxy(_mRoot,lState.getName(),this);
				// The proxy and the pasted state are added to both collections before the child's
				// subtree is injected, so the child is already attached while it fills itself in.
				getExtensionPropertiesCollection().add(lProxy);
				getGmlObjectState().getExtensionPropertiesCollection().add((VCLSimpleConfigPropertyState)lState);
				try {
					
					lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
				} catch(CreateException ex) {
					
					// If the subtree fails, the new child is deleted again before the exception is
					// rethrown, so this entry leaves no partly built proxy behind.
					lProxy._deleteInternal();
					throw ex;
				}
				// Removed only after a successful injection; a failed entry is still in the
				// caller's list when the exception propagates.
				it.remove();
				if(_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ExtensionProperties",lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if(lState.getClass() == VCLTranslatableConfigPropertyState.class) {
				
				// Same sequence as for simple properties, with the translatable proxy and state
				// types.
				if(hasExtensionProperty(lState.getName())) {
					
					String lMessage = "VCLTranslatableConfigProperty \""+lState.getName()+"\" already exists (ignoring case)";
					if(sLocation.beError()) { sCategoryMisc.errorT(sLocation,"_clipboardPaste()",lMessage); }
					throw new CreateException(exceptionMessage(lMessage));
				}
				VCLTranslatableConfigPropertyProxy lProxy = new VCLTranslatableConfigPropertyProxy(_mRoot,lState.getName(),this);
				getExtensionPropertiesCollection().add(lProxy);
				getGmlObjectState().getExtensionPropertiesCollection().add((VCLTranslatableConfigPropertyState)lState);
				try {
					
					lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
				} catch(CreateException ex) {
					
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if(_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ExtensionProperties",lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if(lState.getClass() == VCLConfigRelationState.class) {
				
				// Relations go through the same duplicate check, attach, inject and rollback
				// steps, with notifications under "ExtensionRelations".
				if(hasExtensionRelation(lState.getName())) {
					
					String lMessage = "VCLConfigRelation \""+lState.getName()+"\" already exists (ignoring case)";
					if(sLocation.beError()) { sCategoryMisc.errorT(sLocation,"_clipboardPaste()",lMessage); }
					throw new CreateException(exceptionMessage(lMessage));
				}
				VCLConfigRelationProxy lProxy = new VCLConfigRelationProxy(_mRoot,lState.getName(),this);
				getExtensionRelationsCollection().add(lProxy);
				getGmlObjectState().getExtensionRelationsCollection().add((VCLConfigRelationState)lState);
				try {
					
					lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
				} catch(CreateException ex) {
					
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if(_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ExtensionRelations",lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state changes only if at least one entry was pasted; a list with no handled
		// entries leaves the object untouched.
		if(lModified) {
			_setDataState(DataState.MODIFIED);
		}
		return lResult;
	}
	/**
	 * Called after a child's name or key changes, so it can be re-keyed in both the proxy
	 * collection and the state collection. Only the first collection that contains the child is
	 * updated; a non-child is ignored, and oldAggregationKey is not used.
	 */
	public void _childObjectRefactored(String oldAggregationKey,DevelopmentObjectProxy childObject) {
		if((mExtensionProperties != null)&&(mExtensionProperties.contains(childObject))) {
			_prepareForModify();
			
			mExtensionProperties.updateKey(childObject);
			getGmlObjectState().getExtensionPropertiesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			
			return;
		}
		if((mExtensionRelations != null)&&(mExtensionRelations.contains(childObject))) {
			_prepareForModify();
			
			mExtensionRelations.updateKey(childObject);
			getGmlObjectState().getExtensionRelationsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			
			return;
		}
	}
	/**
	 * Detaches a child by singular role name from both the proxy and state collections, dropping
	 * or freeing each collection once it is empty. No event is fired, and any role name, even an
	 * unknown one, still marks this object MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		
		_prepareForModify();
		if(roleName.equals("ExtensionProperty")) {
			if(mExtensionProperties != null) {
				
				mExtensionProperties.remove(object);
				if(mExtensionProperties.isEmpty())
					mExtensionProperties = null;
			}
			
			// The state entry is removed even when the proxy collection was already null.
			getGmlObjectState().getExtensionPropertiesCollection().remove((VCLConfigPropertyState)object._getState());
			if(getGmlObjectState().getExtensionPropertiesCollection().isEmpty()) {
				getGmlObjectState().freeExtensionPropertiesCollection();
			}
		} else if(roleName.equals("ExtensionRelation")) {
			if(mExtensionRelations != null) {
				
				mExtensionRelations.remove(object);
				if(mExtensionRelations.isEmpty())
					mExtensionRelations = null;
			}
			
			getGmlObjectState().getExtensionRelationsCollection().remove((VCLConfigRelationState)object._getState());
			if(getGmlObjectState().getExtensionRelationsCollection().isEmpty()) {
				getGmlObjectState().freeExtensionRelationsCollection();
			}
		}
		
		_setDataState(DataState.MODIFIED);
		
	}
	/**
	 * Attaches an existing child to both collections under the given role. There is no duplicate
	 * check and no event, and an unknown role still marks the object MODIFIED.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		
		_prepareForModify();
		if(roleName.equals("ExtensionProperty")) {
			
			getExtensionPropertiesCollection().add(object);
			getGmlObjectState().getExtensionPropertiesCollection().add((VCLConfigPropertyState)object._getState());
		} else if(roleName.equals("ExtensionRelation")) {
			
			getExtensionRelationsCollection().add(object);
			getGmlObjectState().getExtensionRelationsCollection().add((VCLConfigRelationState)object._getState());
		}
		
		_setDataState(DataState.MODIFIED);
		
	}
	/**
	 * Null-safe no-change test: both null, or equal strings, return before the object is marked
	 * modified or an event is fired. For example, "A" to "A" does nothing, while null to "A"
	 * updates the state and reports old null and new "A".
	 */
	public void setGmlRealClass(String value) {
		synchronized(_mMetamodel) {
			_prepareForModify();
			
			String lOldValue = getGmlObjectState().getGmlRealClass();
			if((lOldValue==null)&&(value==null)) { return; }
			if((lOldValue!=null)&&(value!=null)) {
				if((lOldValue.equals(value))) { return; }
			}
			getGmlObjectState().setGmlRealClass(value);
			_setDataState(DataState.MODIFIED);
			if(_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("gmlRealClass",lOldValue,value);
			}
		}
	}
	/**
	 * Reads through the state after _prepareForRead, under the same metamodel lock the setter
	 * uses.
	 */
	public String getGmlRealClass() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getGmlObjectState().getGmlRealClass();
		}
	}
	/**
	 * Same null-safe no-change logic as setGmlRealClass, applied to id.
	 */
	public void setId(String value) {
		synchronized(_mMetamodel) {
			_prepareForModify();
			
			String lOldValue = getGmlObjectState().getId();
			if((lOldValue==null)&&(value==null)) { return; }
			if((lOldValue!=null)&&(value!=null)) {
				if((lOldValue.equals(value))) { return; }
			}
			getGmlObjectState().setId(value);
			_setDataState(DataState.MODIFIED);
			if(_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("id",lOldValue,value);
			}
		}
	}
	public String getId() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getGmlObjectState().getId();
		}
	}
	/**
	 * Validates the name first, then rejects an existing property with the same name, then
	 * attaches a new proxy and the state from its _createState to the two collections. A
	 * DataStateException from any step is rethrown as CreateException.
	 */
	public VCLSimpleConfigProperty createExtensionPropertyAsVCLSimpleConfigProperty(String vCLSimpleConfigPropertyName) throws CreateException {
		final String method = "createExtensionPropertyAsVCLSimpleConfigProperty()";
		VCLSimpleConfigPropertyProxy	lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					// An illegal name is logged when error logging is enabled and turned into a
					// CreateException that keeps the naming exception as its cause.
					sNamingService.checkDevelopmentObjectName(vCLSimpleConfigPropertyName);
				} catch (IllegalNamingException ex) {
					String	lMessage = "VCLSimpleConfigProperty name \""+vCLSimpleConfigPropertyName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
											 "createExtensionPropertyAsVCLSimpleConfigProperty()",
											 lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if(hasExtensionProperty(vCLSimpleConfigPropertyName)) {
					String	lMessage = "VCLSimpleConfigProperty \""+vCLSimpleConfigPropertyName+"\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
											 "createExtensionPropertyAsVCLSimpleConfigProperty()",
											 lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new VCLSimpleConfigPropertyProxy(_mRoot,vCLSimpleConfigPropertyName,this);
				
				
				getExtensionPropertiesCollection().add(lProxy);
				// The proxy creates its own fresh state, which is added to this object's state
				// collection so the proxy and state collections stay in step.
				getGmlObjectState().getExtensionPropertiesCollection().add((VCLSimpleConfigPropertyState)lProxy._createState());
				
				// The parent's sub-object notification comes before the child's own created
				// notification.
				if(_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ExtensionProperties",lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) { throw new CreateException(ex); }
		}
		return lProxy;
	}
	/**
	 * Same checks and attach order as the simple-property factory, producing a translatable
	 * property.
	 */
	public VCLTranslatableConfigProperty createExtensionPropertyAsVCLTranslatableConfigProperty(String vCLTranslatableConfigPropertyName) throws CreateException {
		final String method = "createExtensionPropertyAsVCLTranslatableConfigProperty()";
		VCLTranslatableConfigPropertyProxy	lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(vCLTranslatableConfigPropertyName);
				} catch (IllegalNamingException ex) {
					String	lMessage = "VCLTranslatableConfigProperty name \""+vCLTranslatableConfigPropertyName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
											 "createExtensionPropertyAsVCLTranslatableConfigProperty()",
											 lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if(hasExtensionProperty(vCLTranslatableConfigPropertyName)) {
					String	lMessage = "VCLTranslatableConfigProperty \""+vCLTranslatableConfigPropertyName+"\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
											 "createExtensionPropertyAsVCLTranslatableConfigProperty()",
											 lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new VCLTranslatableConfigPropertyProxy(_mRoot,vCLTranslatableConfigPropertyName,this);
				
				
				getExtensionPropertiesCollection().add(lProxy);
				getGmlObjectState().getExtensionPropertiesCollection().add((VCLTranslatableConfigPropertyState)lProxy._createState());
				
				if(_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ExtensionProperties",lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) { throw new CreateException(ex); }
		}
		return lProxy;
	}
	/**
	 * Same checks and attach order for a relation, using the relations collections and the
	 * "ExtensionRelations" event name.
	 */
	public VCLConfigRelation createExtensionRelation(String vCLConfigRelationName) throws CreateException {
		final String method = "createExtensionRelation()";
		VCLConfigRelationProxy	lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(vCLConfigRelationName);
				} catch (IllegalNamingException ex) {
					String	lMessage = "VCLConfigRelation name \""+vCLConfigRelationName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
											 "createExtensionRelation()",
											 lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if(hasExtensionRelation(vCLConfigRelationName)) {
					String	lMessage = "VCLConfigRelation \""+vCLConfigRelationName+"\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
											 "createExtensionRelation()",
											 lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new VCLConfigRelationProxy(_mRoot,vCLConfigRelationName,this);
				
				
				getExtensionRelationsCollection().add(lProxy);
				getGmlObjectState().getExtensionRelationsCollection().add((VCLConfigRelationState)lProxy._createState());
				
				if(_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ExtensionRelations",lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) { throw new CreateException(ex); }
		}
		return lProxy;
	}
	/**
	 * Returns null when no properties exist; otherwise looks the name up with the collection's
	 * get, whereas _injectState uses getWithExactCase with a lower-cased key.
	 */
	public VCLConfigProperty getExtensionProperty(String vCLConfigPropertyName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mExtensionProperties == null) {
				return null;
			}
			return (VCLConfigProperty)mExtensionProperties.get(vCLConfigPropertyName);
		}
	}
	/**
	 * A zero-length array when there are no properties, never null.
	 */
	public VCLConfigProperty[] getExtensionProperties() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mExtensionProperties == null) {
				return new VCLConfigProperty[0];
			}
			return (VCLConfigProperty[])mExtensionProperties.toArray(new VCLConfigProperty[0]);
		}
	}
	/**
	 * Package-level accessor that creates the collection on demand; it takes no lock and calls no
	 * prepare method, so callers must already hold _mMetamodel or be inside an inject path.
	 */
	MetamodelCollection getExtensionPropertiesCollection() {
		if(mExtensionProperties == null) {
			mExtensionProperties = new AggregationCollectionImpl(this,"ExtensionProperties");
		}
		return mExtensionProperties;
	}
	public VCLConfigRelation getExtensionRelation(String vCLConfigRelationName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mExtensionRelations == null) {
				return null;
			}
			return (VCLConfigRelation)mExtensionRelations.get(vCLConfigRelationName);
		}
	}
	/**
	 * Returns an empty array, not null, when there are no relations.
	 */
	public VCLConfigRelation[] getExtensionRelations() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mExtensionRelations == null) {
				return new VCLConfigRelation[0];
			}
			return (VCLConfigRelation[])mExtensionRelations.toArray(new VCLConfigRelation[0]);
		}
	}
	/**
	 * Creates the relations collection on demand, like getExtensionPropertiesCollection.
	 */
	MetamodelCollection getExtensionRelationsCollection() {
		if(mExtensionRelations == null) {
			mExtensionRelations = new AggregationCollectionImpl(this,"ExtensionRelations");
		}
		return mExtensionRelations;
	}
	/**
	 * getExtensionProperty locks _mMetamodel again; Java monitors are re-entrant, so the nested
	 * lock does not block.
	 */
	public boolean hasExtensionProperty(String vCLConfigPropertyName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return (getExtensionProperty(vCLConfigPropertyName) != null);
		}
	}
	/**
	 * Zero when the collection is null, which is how the removal paths represent an empty
	 * aggregation.
	 */
	public int getExtensionPropertyCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mExtensionProperties == null) {
				return 0;
			}
			return mExtensionProperties.size();
		}
	}
	public boolean hasExtensionRelation(String vCLConfigRelationName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return (getExtensionRelation(vCLConfigRelationName) != null);
		}
	}
	public int getExtensionRelationCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mExtensionRelations == null) {
				return 0;
			}
			return mExtensionRelations.size();
		}
	}
	public void _delete(boolean unsetAssociations) throws DeleteException {
	}
	/**
	 * Removes a property child and fires a deletion event when eventing is on, unlike
	 * _removeChildObject. A child not held in this object returns silently, but only after
	 * _prepareForModify has run.
	 */
	void _removeExtensionProperty(VCLConfigPropertyProxy child) {
		_prepareForModify();
		if((mExtensionProperties == null)||(!mExtensionProperties.contains(child))) { return; }
		
		mExtensionProperties.remove(child);
		
		if(mExtensionProperties.isEmpty()) {
			mExtensionProperties = null;
		}
		// The state collection is freed once empty, matching the proxy field being reset to null
		// above.
		getGmlObjectState().getExtensionPropertiesCollection().remove((VCLConfigPropertyState)child._getState());
		if(getGmlObjectState().getExtensionPropertiesCollection().isEmpty()) {
			getGmlObjectState().freeExtensionPropertiesCollection();
		}
		if(_mRoot.isEventingEnabled()) {
			_notifySubObjectDeleted("ExtensionProperties",child);
		}
		_setDataState(DataState.MODIFIED);
		
	}
	/**
	 * Same removal, freeing and notification sequence for a relation child.
	 */
	void _removeExtensionRelation(VCLConfigRelationProxy child) {
		_prepareForModify();
		if((mExtensionRelations == null)||(!mExtensionRelations.contains(child))) { return; }
		
		mExtensionRelations.remove(child);
		
		if(mExtensionRelations.isEmpty()) {
			mExtensionRelations = null;
		}
		getGmlObjectState().getExtensionRelationsCollection().remove((VCLConfigRelationState)child._getState());
		if(getGmlObjectState().getExtensionRelationsCollection().isEmpty()) {
			getGmlObjectState().freeExtensionRelationsCollection();
		}
		if(_mRoot.isEventingEnabled()) {
			_notifySubObjectDeleted("ExtensionRelations",child);
		}
		_setDataState(DataState.MODIFIED);
		
	}
	/**
	 * Returns false as soon as the superclass check or the state comparison fails. The object is
	 * then cast to GmlObjectProxy, so it must be one.
	 */
	public boolean _isEqualTo(DevelopmentObject object,CompareService compareService, boolean isRootObject) {
		if(!super._isEqualTo(object,compareService, isRootObject)) {
			return false;
		}
		GmlObjectProxy lProxy = (GmlObjectProxy)object;
		if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		
		boolean lCompareChildren = compareService.getIncludeChildren();
		
		if (lCompareChildren) {
			// A null collection on one side and a non-null one on the other counts as unequal,
			// even if the non-null collection could be empty.
			if((this.mExtensionProperties == null)&&(lProxy.mExtensionProperties != null) || (this.mExtensionProperties != null)&&(lProxy.mExtensionProperties == null)) {
				return false;
			} else if(this.mExtensionProperties != null) {
				if(this.mExtensionProperties.size() != lProxy.mExtensionProperties.size()) { return false; }
				Iterator it = this.mExtensionProperties.iterator();
				while(it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					// Children are matched by name, not by position. Example: {A,B} against {A,C}
					// have the same size, but B is not found in the other collection, so the
					// result is false. Children are compared with isRootObject false.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mExtensionProperties.get(lFirstProxy.getName());
					if((lSecondProxy == null)||(!lFirstProxy._isEqualTo(lSecondProxy,compareService,false))) { return false; }
				}
			}
			if((this.mExtensionRelations == null)&&(lProxy.mExtensionRelations != null) || (this.mExtensionRelations != null)&&(lProxy.mExtensionRelations == null)) {
				return false;
			} else if(this.mExtensionRelations != null) {
				if(this.mExtensionRelations.size() != lProxy.mExtensionRelations.size()) { return false; }
				Iterator it = this.mExtensionRelations.iterator();
				while(it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mExtensionRelations.get(lFirstProxy.getName());
					if((lSecondProxy == null)||(!lFirstProxy._isEqualTo(lSecondProxy,compareService,false))) { return false; }
				}
			}
		}
		
		return true;
	}
	/**
	 * After the superclass comparison, child deltas for both aggregations are computed by the
	 * compare service, and only when it asks for children.
	 */
	public void _compareTo(DevelopmentObjectProxy object,CompareService compareService, boolean isRootObject) {
		GmlObjectProxy lProxy = (GmlObjectProxy)object;
		super._compareTo(object,compareService,isRootObject);
		
		boolean lCompareChildren = compareService.getIncludeChildren();
		
		if (lCompareChildren) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this ,"ExtensionProperties",this.mExtensionProperties,lProxy.mExtensionProperties);
			compareService.computeDeltaForMultipleNonMDOAggregation(this ,"ExtensionRelations",this.mExtensionRelations,lProxy.mExtensionRelations);
		}
		
	}
	private GmlObjectState getGmlObjectState() {
		return (GmlObjectState)_mState;
	}
	public MetaClass getMetaClass() { return _getMetaClass(); }
	/**
	 * The first call triggers the holder's static initializer, which builds the metaclass.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	public String _getClassName() {
		return "GmlObject";
	}
	public Vector _validate() {
		final Vector lResult = new Vector();
		synchronized(_mMetamodel) {
		}
		return lResult;
	}
	/**
	 * Each getter used here locks the metamodel and calls _prepareForRead, so building this text
	 * has the same preconditions as normal reads.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("GmlObject["+_getDataState()+"]:"+" Key="+_getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
	/**
	 * Logging location used for the error traces written before a CreateException is thrown.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.GmlObjectProxy");
}
