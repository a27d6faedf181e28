/*
 * Represents one formatting option definition in the Web Dynpro metamodel as a proxy over a
 * FormattingOptionDefinitionState, which holds a string defaultValue, a single "Type" reference
 * and a collection of "ApplicableTypes" references. The property and association methods lock on
 * _mMetamodel and call _prepareForRead or _prepareForModify before they touch the state. Writes
 * then set DataState.MODIFIED and send a change event when the root has eventing enabled. Stored
 * references are turned into proxies only when read, and each read swaps a lost target for an
 * unresolvable reference, or a found one back to a live reference. The class also handles
 * clipboard paste, model comparison and validation, and builds its meta class from the string
 * tables in MetaClassHolder.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOptionDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class FormattingOptionDefinitionProxy
	extends AbstractFormattingOptionDefinitionProxy
	implements FormattingOptionDefinition
{
	/**
	 * Logging location; in this class it is checked only in _validate, to decide whether to log a
	 * missing Type as info.
	 */
	private static final Location			sLocation	= Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionDefinitionProxy");

	////////////////////
	// static classes //
	////////////////////	

	private static class MetaClassHolder
	{
				/*
				 * create the meta data for this class
				 * ====================================
				 */

				// the meta data for single properties
				static private String[][]			sProperties	= {
																	{ "defaultValue", "String", "String", "", "255", "false" } };

				// the overridden default values of the single properties
				static private String[][]			sOverriddenDefaultValues	= {};

				// the outgoing aggregations
				static private String[][]			sOutgoingAggregations	= {};

				// the incoming aggregations
				static private String[][]			sIncomingAggregations	= {
																	{ "ViewElementPropertyDef",
																			"FormattingOptionDefinitions" } };

				// the associations
				static private String[][]			sAssociations	= {
																	{
																			"ApplicableTypes",
																			"ApplicableType",
																			"multiple",
																			"DtScalarType",
																			"false",
																			"normal",
																			"",
																			"true" },
																	{
																			"Type",
																			"Type",
																			"single",
																			"DtScalarType",
																			"false",
																			"normal",
																			"",
																			"true" } };

				// the incoming associations
				static private String[][]			sIncomingAssociations	= {};

				// the sub classes
				static private String[]				sSubClasses	= {};

				// the meta class of this class
				static private WebDynproMetaClass	metaClass			= null;

				/**
				 * Builds the meta class from the tables above: one defaultValue property (String,
				 * length 255), an incoming aggregation from ViewElementPropertyDef via
				 * FormattingOptionDefinitions, and a multiple ApplicableTypes and a single Type
				 * association, both to DtScalarType. Because this runs in the holder's static
				 * initializer, the JVM builds it when _getMetaClass first reads the holder, not
				 * when the proxy class loads.
				 */
				static
				{
					// create the meta class of this class
					metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOptionDefinition",
							"AbstractFormattingOptionDefinition",
							sSubClasses,
							false,
							false,
							sProperties,
							sOverriddenDefaultValues,
							sOutgoingAggregations,
							sIncomingAggregations,
							sAssociations,
							sIncomingAssociations,
							"",
							"");
				}
	}

	/**
	 * Superclass relations win. Only "Type" is handled here, and any other name yields null.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
	    // check super classes
	    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
	    if(lProxy != null) return lProxy;

	    // defined in this class
	    if(relation.getName().equals("Type")) {
	        // getType runs before the reference is read, because it may rewrite the stored
	        // reference; if the target vanished, the reference read next is already the
	        // unresolvable one.
	        DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getType();
	        ReferenceManager.Reference lReference = this.getFormattingOptionDefinitionState().getType();
	        // An unresolvable reference becomes a placeholder UnresolvableObjectProxy, so callers
	        // get an object for a dangling Type instead of null.
	        if( (lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference) ) {
	            return new UnresolvableObjectProxy(lReference);
	        } else {
	            return lAssociatedObject;
	        }
	    }

	    return null;
	}

	/**
	 * Superclass collections win. For "ApplicableTypes" the result holds the resolved proxies plus
	 * a placeholder for each unresolvable reference, so dangling entries stay visible.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
	    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
	    if(lProxyCollection != null) return lProxyCollection;

	    MetamodelCollection lStateCollection 
	    	= null; 
	    	
	    // The hasApplicableType flag guard means an empty association yields null, not an empty
	    // collection.
	    if (relation.getName().equals("ApplicableTypes") && getFormattingOptionDefinitionState().hasApplicableType()) {
	     	// _getApplicableTypes runs first, and it may swap references inside the state
	     	// collection, so the loop below sees the refreshed references.
	     	lProxyCollection = this._getApplicableTypes();
	    	lStateCollection = getFormattingOptionDefinitionState().getApplicableTypesCollection();
	    }

	    
	    // Both collections are non-null only for a non-empty ApplicableTypes; for other relation
	    // names the method returns the null from the superclass.
	    if(lStateCollection != null && lProxyCollection != null) {
		    for(Iterator it = lStateCollection.iterator(); it.hasNext(); ) {

		        ReferenceManager.Reference lReference 
		        	= (ReferenceManager.Reference)it.next();

		        if(lReference instanceof ReferenceManager.UnresolvableReference) {

		            UnresolvableObjectProxy lProxy
		            	= new UnresolvableObjectProxy(lReference);
		            
		            // For ordered collections each placeholder goes in at its reference's index in
		            // the state collection, so the order is kept. Example: state [U1, A, U2] gives
		            // resolved [A]; inserting at 0 gives [U1', A], and inserting at 2 gives [U1',
		            // A, U2'].
		            if(lProxyCollection instanceof MetamodelOrderedCollection) {
		                
		                ((MetamodelOrderedCollection)lProxyCollection).add(
		                		((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);

		            } else {

		                lProxyCollection.add(lProxy);
		                
		            }
		        }
		    }
	    }
	    return lProxyCollection;
	}

	// ////////////////
	// constructors //
	// ////////////////
	protected FormattingOptionDefinitionProxy() {
		// nothing to do
	}

	/**
	 * A new proxy starts HOLLOW with no state object; a state is attached later by _createState or
	 * one of the inject methods.
	 */
	public FormattingOptionDefinitionProxy(	RootImpl root,
											String formattingOptionDefinitionName,
											DevelopmentObjectProxy parent) {
		this._initialize(root);
		this._mName = formattingOptionDefinitionName;
		this._mParent = parent;
		// The aggregation key is computed after the name and parent have been assigned.
		this._mAggregationKey = AggregationCollectionImpl.getKey(this);

		this._setDataState(DataState.HOLLOW);
	} // end of FormattingOptionDefinitionProxy(RootImpl,String,DevelopmentObjectProxy)

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {

		return WebDynproDevelopmentObjectEnum.FORMATTINGOPTIONDEFINITION;
	}

	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitFormattingOptionDefinition(this);
		}
	}

	/**
	 * Creates an empty state for a brand new object, marks it NEW, and copies the proxy's name
	 * into the state.
	 */
	protected DevelopmentObjectState _createState() {

		this._mState = new FormattingOptionDefinitionState();

		this._setDataState(DataState.NEW);

		this._mState.setName(this._mName);

		return this._mState;
	} // end of _createState()

	/**
	 * Adds only the superclass children, since this class declares no outgoing aggregations of its
	 * own.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}

	/**
	 * _prepareForRead loads the state before the base class is asked. An empty string means the
	 * child is not aggregated through any role known here.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

		this._prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
			return lRole;

		return "";
	} // end of _getAggregatedViaRole(DevelopmentObjectProxy)

	/**
	 * Attaches a state loaded from storage; the proxy ends SYNCED, unlike a clipboard paste, which
	 * ends NEW.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		this._mState = state;

		// call the base class
		super._injectState(parentPath, state);

		// set the correct state
		this._setDataState(DataState.SYNCED);
	} // end of _injectState(String,DevelopmentObjectState)    

	protected void _injectStateFromClipboard(	DevelopmentObjectState state,
												HashMap objectStates,
												HashMap languageStates,
												SourcePathIdentifier sourcePathIdentifier)
			throws CreateException {
		this._mState = state;

		// Texts pasted along with this state are moved into the main object's text pool, and the
		// entry is then taken out of the map.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		// call the base class
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// A pasted object is marked NEW, the same as one made by _createState.
		this._setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(	AggregationImpl aggregation,
										HashMap targetAggregations,
										ArrayList objectStatesOrdered,
										HashMap objectStates,
										HashMap languageStates,
										SourcePathIdentifier sourcePathIdentifier)
			throws CreateException {
		// Any failure to get the object ready for change is wrapped so callers only have to handle
		// CreateException.
		try {
			this._prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// An aggregation that is not among this meta class's aggregations is handed straight to
		// the superclass, and its list is returned as is.
		if (aggregation != null) {
			ArrayList lAggregations = this._getMetaClass()._getAggregations();
			if (lAggregations.contains(aggregation) == false) {
				return super._clipboardPaste(	aggregation,
												targetAggregations,
												objectStatesOrdered,
												objectStates,
												languageStates,
												sourcePathIdentifier);
			}
		}

		// With no ordered states to paste, the superclass is not called and an empty list is
		// returned.
		if (objectStatesOrdered.isEmpty() == false) {
			lResult.addAll(super._clipboardPaste(	aggregation,
													targetAggregations,
													objectStatesOrdered,
													objectStates,
													languageStates,
													sourcePathIdentifier));
		}

		return lResult;
	}

	/**
	 * Pure delegation; no state of its own changes when a child is refactored.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	} // end of _childObjectRefactored(String,DevelopmentObjectProxy)

	// ////////////////////
	// synced operations //
	// ////////////////////
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// State is loaded for change before the base class edits children, and the object is
		// marked MODIFIED afterwards.
		this._prepareForModify();

		super._removeChildObject(object, roleName);

		this._setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Same order as removal: prepare, let the base class add the child, then mark MODIFIED.
		this._prepareForModify();

		super._addChildObject(object, roleName);

		this._setDataState(DataState.MODIFIED);
	}

	/**
	 * @see FormattingOptionDefinition#setDefaultValue(String)
	 */
	public void setDefaultValue(String value) {
		// Locks on the metamodel object, the same lock every accessor in this class uses.
		synchronized (this._mMetamodel) {
			this._prepareForModify();

			String lOldValue = this.getFormattingOptionDefinitionState().getDefaultValue();

			// Comparison that allows null: setting the same value again, or null over null,
			// returns without marking MODIFIED or sending an event. Example: old "x" and new "x"
			// return here, while old null and new "" go on to store "" and send old null and new
			// "".
			if ((lOldValue == null) && (value == null))
				return;

			if ((lOldValue != null) && (value != null)) {
				if (lOldValue.equals(value))
					return;
			}

			this.getFormattingOptionDefinitionState().setDefaultValue(value);
			this._setDataState(DataState.MODIFIED);

			if (this._mRoot.isEventingEnabled()) {
				this._notifyPropertyChanged("defaultValue", lOldValue, value);
			}
		} // end of synchronized block
	}

	/**
	 * @see FormattingOptionDefinition#getDefaultValue()
	 */
	public String getDefaultValue() {
		// Reads under the same metamodel lock after loading the state.
		synchronized (this._mMetamodel) {
			this._prepareForRead();

			return this.getFormattingOptionDefinitionState().getDefaultValue();
		}
	}

	/**
	 * @see FormattingOptionDefinition#hasApplicableType(DevelopmentObject)
	 */
	public boolean hasApplicableType(DevelopmentObject object) {
		synchronized (this._mMetamodel) {
			this._prepareForRead();

			// The state flag is checked first, so no proxy collection is built when nothing is
			// stored.
			if (this.getFormattingOptionDefinitionState().hasApplicableType() == false)
				return false;

			// Containment is tested against resolved proxies only, so an object whose reference
			// cannot be resolved counts as absent.
			return this._getApplicableTypes().contains(object);
		}
	}

	/**
	 * @see FormattingOptionDefinition#hasType()
	 */
	public boolean hasType() {
		synchronized (this._mMetamodel) {
			// Goes through getType, so resolution and its reference swapping happen here too; a
			// stored but unresolvable Type counts as no Type.
			return (this.getType() != null);
		}
	}

	/**
	 * @see FormattingOptionDefinition#setType(DevelopmentObject)
	 */
	public void setType(DevelopmentObject object) {
		synchronized (this._mMetamodel) {
			this._prepareForModify();

			//object might be of a different model, therefore check the foreign model as well
			DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) this.getType();
			// Returns early when clearing with nothing stored, or when the new object is the same
			// instance as the current resolved Type. Clearing a dangling reference still goes
			// ahead, because the stored reference is non-null even though getType returned null.
			if (object == null && this.getFormattingOptionDefinitionState().getType() == null
				|| object != null && object == lOldProxy)
				return;

			DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
			if (lNewProxy == null) {
				this.getFormattingOptionDefinitionState().setType(null);
			}
			else {
				// A non-null target must pass the DtDictionary/DtScalarType foreign-object check
				// before its reference is stored.
				this._checkForeignObject(	lNewProxy,
											new String[][] { { "DtDictionary",
																"DtScalarType" } });
				this.getFormattingOptionDefinitionState().setType(lNewProxy._getReference());
			}
			this._setDataState(DataState.MODIFIED);

			if (this._mRoot.isEventingEnabled()) {
				// The event carries the old target's key, or null when nothing was resolved,
				// together with the new proxy.
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null)
					lKey = lOldProxy._getKey();
				this._notifyReferencedObjectChanged("Type", lKey, lNewProxy);
			}
		}
	}

	/**
	 * @see FormattingOptionDefinition#addApplicableType(DevelopmentObject)
	 */
	public void addApplicableType(DevelopmentObject foreignObject) {
		synchronized (this._mMetamodel) {
			// A null argument is ignored silently; an invalid proxy throws IllegalObjectException
			// before any state is loaded.
			if (foreignObject == null)
				return;

			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) foreignObject;
			if (lProxy._isValid() == false)
				throw new IllegalObjectException("Object " + lProxy._getKey() + " is not valid!");

			this._checkForeignObject(	lProxy,
										new String[][] { { "DtDictionary",
															"DtScalarType" } });

			// The state is loaded only for reading to test for a duplicate; adding a reference
			// that is already stored returns without an event or a MODIFIED mark.
			this._prepareForRead();

			ReferenceManager.Reference lReference = lProxy._getReference();
			if (this.getFormattingOptionDefinitionState().getApplicableTypesCollection().get(lReference) != null)
				return;

			// The object is prepared for change only once a real addition is certain.
			this._prepareForModify();
			this.getFormattingOptionDefinitionState().getApplicableTypesCollection().add(lReference);
			this._setDataState(DataState.MODIFIED);

			if (this._mRoot.isEventingEnabled()) {
				this._notifyReferencedObjectAdded("ApplicableTypes", lProxy);
			}
		}
	}

	/**
	 * @see FormattingOptionDefinition#getApplicableTypes()
	 */
	public DevelopmentObject[] getApplicableTypes() {
		synchronized (this._mMetamodel) {

			this._prepareForRead();

			// Returns an empty array rather than null when nothing is stored; otherwise only
			// resolved proxies are returned, so the array can be shorter than the stored
			// collection.
			if (this.getFormattingOptionDefinitionState().hasApplicableType() == false)
				return new DevelopmentObject[0];

			return (DevelopmentObject[]) this._getApplicableTypes().toArray(new DevelopmentObject[0]);
		}
	}

	/**
	 * Helper Method to get the ApplicableTypes from the application as an MetamodelCollection
	 */

	private MetamodelCollection _getApplicableTypes() {
		// Resolves every stored ApplicableTypes reference into a proxy and repairs the stored
		// references as it goes.
		final String method = "_getApplicableTypes()";

		MetamodelCollection lResult = new AssociationCollectionImpl(this, "ApplicableTypes");
		MetamodelCollection lCollection = null;
		try {
			// Iterates over a clone, so exchangeReferences can replace entries in the real state
			// collection while the loop runs.
			lCollection = (MetamodelCollection) this.getFormattingOptionDefinitionState().getApplicableTypesCollection().clone();
		}
		catch (CloneNotSupportedException ex) {
			//do nothing
		}
		for (Iterator it = lCollection.iterator(); it.hasNext();) {
			ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

			DevelopmentObjectProxy lProxy = null;

			// References from other models are fetched through _retrieveForeignObject; Web Dynpro
			// references are looked up by key in this metamodel.
			if (lReference.getModelName().equals("WebDynpro") == false) {

				lProxy = this._retrieveForeignObject(lReference);
			}
			else {
				lProxy = (DevelopmentObjectProxy) this._mMetamodel.getObjectFromKey(lReference);
			}

			if (lProxy == null) {
				// A lost target is replaced by an unresolvable reference with the same package,
				// name, type and path, and it is left out of the result.
				if (lReference instanceof ReferenceManager.UnresolvableReference == false) {
					AssociationHelper.exchangeReferences(	this.getFormattingOptionDefinitionState()
																.getApplicableTypesCollection(), lReference,
															_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
																										lReference.getMDOName(),
																										lReference.getMDOType(),
																										lReference.getPath()));
				}
			}
			else {
				lResult.add(lProxy);

				// A reference that was unresolvable but now resolves is swapped back for the
				// proxy's live reference. Example: type T is deleted, so the first read stores
				// U(T); T is recreated, so the next read stores T's reference again.
				if (lReference instanceof ReferenceManager.UnresolvableReference) {
					AssociationHelper.exchangeReferences(	this.getFormattingOptionDefinitionState()
																.getApplicableTypesCollection(), lReference,
															lProxy._getReference());
				}
			}
		}
		return lResult;
	}

	/**
	 * @see FormattingOptionDefinition#getApplicableTypeCount()
	 */
	public int getApplicableTypeCount() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();

			// Counts resolved proxies only, so unresolvable references do not add to the count.
			if (this.getFormattingOptionDefinitionState().hasApplicableType() == false)
				return 0;

			return this._getApplicableTypes().size();
		}
	}

	/**
	 * @see FormattingOptionDefinition#getType()
	 */
	public DevelopmentObject getType() {
		final String method = "getType()";

		synchronized (this._mMetamodel) {

			this._prepareForRead();

			DevelopmentObjectProxy lResult = null;

			ReferenceManager.Reference lReference = this.getFormattingOptionDefinitionState().getType();

			// A null reference means no Type, and the method returns null without touching the
			// state.
			if (lReference != null) {

				if (lReference.getModelName().equals("WebDynpro") == false) {

					lResult = this._retrieveForeignObject(lReference);
				}
				else {
					// For Web Dynpro references, existence is checked before lookup, so a missing
					// object leaves lResult null instead of being fetched.
					if (this._mMetamodel.objectExists(lReference)) {
						lResult = (DevelopmentObjectProxy) this._mMetamodel.getObjectFromKey(lReference);
					}
				}

				// Same repair as in _getApplicableTypes: a lost target becomes an unresolvable
				// reference, and a target found again gets its live reference back.
				if ((lResult == null) && (lReference instanceof ReferenceManager.UnresolvableReference == false)) {
					this.getFormattingOptionDefinitionState().setType(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
																													lReference.getMDOName(),
																													lReference.getMDOType(),
																													lReference.getPath()));
				}
				else if ((lResult != null)
							&& (lReference instanceof ReferenceManager.UnresolvableReference)) {
					this.getFormattingOptionDefinitionState().setType(lResult._getReference());
				}
			}

			return lResult;
		}
	}

	/**
	 * @see FormattingOptionDefinition#removeApplicableType(DevelopmentObject)
	 */
	public void removeApplicableType(DevelopmentObject object) {
		synchronized (this._mMetamodel) {
			// A null argument is ignored; an invalid proxy throws IllegalObjectException before
			// the state is loaded.
			if (object == null)
				return;

			if (((DevelopmentObjectProxy) object)._isValid() == false)
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey()
													+ " is not valid!");

			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();

			this._prepareForRead();

			// Returns silently when nothing is stored or the reference is absent, without a
			// MODIFIED mark or an event.
			if (this.getFormattingOptionDefinitionState().hasApplicableType() == false)
				return;

			if (this.getFormattingOptionDefinitionState().getApplicableTypesCollection().get(lReference) == null)
				return;

			this._prepareForModify();

			// The foreign-object type check is applied only to objects that are not Web Dynpro
			// objects.
			if ((object instanceof WebDynproObject) == false) {
				this._checkForeignObject(	(DevelopmentObjectProxy) object,
											new String[][] { { "DtDictionary",
																"DtScalarType" } });
			}
			this.getFormattingOptionDefinitionState().getApplicableTypesCollection().remove(lReference);

			this._setDataState(DataState.MODIFIED);

			if (this._mRoot.isEventingEnabled()) {
				this._notifyReferencedObjectRemoved("ApplicableTypes", (DevelopmentObjectProxy) object);
			}
		}
	}

	/**
	 * @see FormattingOptionDefinition#removeAllApplicableTypes()
	 */
	public void removeAllApplicableTypes() {
		synchronized (this._mMetamodel) {
			this._prepareForRead();

			// Returns early, without marking MODIFIED, when there is nothing stored.
			if (this.getFormattingOptionDefinitionState().hasApplicableType() == false)
				return;

			this._prepareForModify();

			// Iterates the resolved proxies and removes each proxy's reference from the state
			// collection; a single "all removed" event is sent rather than one per object.
			Iterator it = this._getApplicableTypes().iterator();
			while (it.hasNext()) {
				DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
				this.getFormattingOptionDefinitionState().getApplicableTypesCollection().remove(lReference);
			}
			if (this._mRoot.isEventingEnabled()) {
				this._notifyAllReferencedObjectsRemoved("ApplicableTypes");
			}

			this._setDataState(DataState.MODIFIED);
		}
	}

	////////////////////////
	// overriden methods //
	////////////////////////
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// After the base delete, a ViewElementPropertyDefProxy parent is told to drop this
		// definition from its list.
		super._delete(unsetAssociations);

		if (this._mParent != null && this._mParent instanceof ViewElementPropertyDefProxy)
			((ViewElementPropertyDefProxy) this._mParent)._removeFormattingOptionDefinition(this);
	}

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// check if base attributes match
		if (super._isEqualTo(object, compareService, isRootObject) == false) {
			return false;
		}

		// Precondition: the argument must be a FormattingOptionDefinitionProxy, since this cast
		// follows the base comparison directly.
		FormattingOptionDefinitionProxy lProxy = (FormattingOptionDefinitionProxy) object;

		// invoke state isEqualTo() method
		if (this._mState.isEqualTo(lProxy._mState, isRootObject) == false) {
			return false;
		}

		// check associations
		if (compareService.getIncludeAssociations() == true) {
			// Within one model, associated objects are compared by identity. Across models they
			// are matched by key, because the same object has different proxies there.
			if (this.getMetamodel() == lProxy.getMetamodel()) {
				// both objects belong to the same model

				// ApplicableTypes
				if ((this.getFormattingOptionDefinitionState().hasApplicableType() == false
						&& lProxy.getFormattingOptionDefinitionState().hasApplicableType() == true)
					|| (this.getFormattingOptionDefinitionState().hasApplicableType() == true
						&& lProxy.getFormattingOptionDefinitionState().hasApplicableType() == false)) {
					return false;

				}
				else if (this.getFormattingOptionDefinitionState().hasApplicableType() == true) {

					MetamodelCollection lProxyCollection1 = this._getApplicableTypes();
					MetamodelCollection lProxyCollection2 = lProxy._getApplicableTypes();

					// A size mismatch ends the comparison early. Example: [A, B] against [A]
					// returns false before any element is checked.
					if (lProxyCollection1.size() != lProxyCollection2.size()) {
						return false;
					}

					for (Iterator it1 = lProxyCollection1.iterator(); it1.hasNext();) {
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it1.next();
						// An inner object must pair with some inner object on the other side that
						// the service associates with it; other objects must be present by
						// identity.
						if (compareService.isInnerObject1(lAssociatedProxy1)) {
							boolean lSameObjectFound = false;
							for (Iterator it2 = lProxyCollection2.iterator(); it2.hasNext();) {
								DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
								if (compareService.isInnerObject2(lAssociatedProxy2)) {
									if (compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
										lSameObjectFound = true;
										break;

									}
								}
							}
							if (lSameObjectFound == false) {
								return false;
							}
						}
						else { // lAssociatedProxy1 is no inner object
							if (lProxyCollection2.contains(lAssociatedProxy1) == false) {
								return false;
							}
						}
					}
				}

				// Type
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getType();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getType();
				// Both Types are paired by the service only if both are inner objects; otherwise
				// the two resolved Types must be the same instance, which also holds when both are
				// null.
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					if (compareService.associateSameInnerObject(object1, object2) == false) {
						return false;
					}
				}
				else {
					if (object1 != object2) {
						return false;
					}
				}
			}
			else {
				// the objects belong to different models

				// ApplicableTypes
				if ((this.getFormattingOptionDefinitionState().hasApplicableType() == false
						&& lProxy.getFormattingOptionDefinitionState().hasApplicableType() == true)
					|| (this.getFormattingOptionDefinitionState().hasApplicableType() == true
						&& lProxy.getFormattingOptionDefinitionState().hasApplicableType() == false)) {
					return false;

				}
				else if (this.getFormattingOptionDefinitionState().hasApplicableType() == true) {

					MetamodelCollection lProxyCollection1 = this._getApplicableTypes();
					MetamodelCollection lProxyCollection2 = lProxy._getApplicableTypes();

					if (lProxyCollection1.size() != lProxyCollection2.size()) {
						return false;
					}

					for (Iterator it1 = lProxyCollection1.iterator(); it1.hasNext();) {
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it1.next();
						// The matching object is looked up by key in the other model and is used
						// for objects that are not inner objects.
						DevelopmentObject lOtherObject = lProxy.getMetamodel()
																.getObjectFromKey(lAssociatedProxy1._getKey());
						if (compareService.isInnerObject1(lAssociatedProxy1)) {
							boolean lSameObjectFound = false;
							for (Iterator it2 = lProxyCollection2.iterator(); it2.hasNext();) {
								DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
								if (compareService.isInnerObject2(lAssociatedProxy2)) {
									if (compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
										lSameObjectFound = true;
										break;

									}
								}
							}
							if (lSameObjectFound == false) {
								return false;
							}
						}
						else {
							//does another object with this key exist?
							if (lOtherObject == null || lProxyCollection2.contains(lOtherObject) == false) {
								return false;
							}
						}
					}
				}

				// Type
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getType();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getType();
				// Two null Types are equal. If exactly one is null, the XOR below returns false;
				// otherwise they pair as inner objects or their keys must match.
				if (object1 != null || object2 != null) {
					if (object1 == null ^ object2 == null) {
						return false;

					}
					else if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
						if (compareService.associateSameInnerObject(object1, object2) == false) {
							return false;
						}
					}
					else {
						if (object1._getKey().equals(object2._getKey()) == false) {
							return false;
						}
					}
				}
			}
		}

		return true;
	} // end of _isEqualTo(DevelopmentObject,CompareService,boolean)

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		// Records differences rather than returning a result: the base fields, then the state
		// data, then association deltas if requested.
		FormattingOptionDefinitionProxy lProxy = (FormattingOptionDefinitionProxy) object;

		// invoke base method
		super._compareTo(object, compareService, isRootObject);

		// invoke state compareTo() method
		this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		// compare associations
		if (compareService.getIncludeAssociations() == true) {

			// ApplicableTypes
			if ((this.getFormattingOptionDefinitionState().hasApplicableType() == true) || (lProxy.getFormattingOptionDefinitionState().hasApplicableType() == true)) {
				// The delta gets both the resolved proxies and the raw reference collections, so
				// unresolvable references take part as well.
				compareService.computeDeltaForMultipleAssociation(	this,
																	"ApplicableTypes",
																	this._getApplicableTypes(),
																	lProxy._getApplicableTypes(),
																	this.getFormattingOptionDefinitionState()
																			.getApplicableTypesCollection(),
																	lProxy.getFormattingOptionDefinitionState()
																			.getApplicableTypesCollection());
			}

			// Type
			compareService.computeDeltaForSingleAssociation(this,
															"Type",
															(DevelopmentObjectProxy) this.getType(),
															(DevelopmentObjectProxy) lProxy.getType(),
															this.getFormattingOptionDefinitionState().getType(),
															lProxy.getFormattingOptionDefinitionState().getType());
		}

		return;
	} // end of _compareTo(DevelopmentObjectProxy,CompareService,boolean)

	private FormattingOptionDefinitionState getFormattingOptionDefinitionState() {
		// Casts the shared state field; callers have attached a state through _prepareForRead or
		// _prepareForModify, or through the create or inject methods, before using it.
		return (FormattingOptionDefinitionState) this._mState;
	}

	public MetaClass getMetaClass() {
		// The instance accessor returns the same meta class object as the static one.
		return this._getMetaClass();
	}

	static public MetaClassImpl _getMetaClass() {
		// Reading the holder's field here is what makes the JVM run the holder's static
		// initializer on first use.
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		// The metamodel class name as a constant, independent of the proxy's Java class name.
		return "FormattingOptionDefinition";
	}

	/**
	 * Validates this object and for all child objects recursively.
	 *
	 * @return vector of validation contexts and those of all child objects
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized (this._mMetamodel) {
			// Superclass results come first, then this class adds one ObjectRequiredException when
			// Type is missing.
			lResult.addAll(super._validate());

			// A dangling Type counts as missing here too, because hasType goes through getType.
			if (this.hasType() == false) {
				// The info message is written only when the location's info level is enabled; the
				// exception is added to the result either way.
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Type\", object: "
					+ this.getKey());
				}
				lResult.add(new ObjectRequiredException(this, "FormattingOptionDefinition", "Type", "1"));
			}
		}
		return lResult;
	} // end of _validate()

	public String _toString() {
		// Lists the data state, key, defaultValue and name on separate lines; getDefaultValue
		// loads the state through _prepareForRead, so printing can load a hollow object.
		StringBuffer lText = new StringBuffer();

		lText.append("FormattingOptionDefinition[" + this._getDataState() + "]:" + " Key=" + this._getKey()
						+ System.getProperty("line.separator"));
		lText.append(" ->defaultValue: " + this.getDefaultValue() + System.getProperty("line.separator"));

		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
