package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implementation class for
 * {@link com.sap.ide.metamodel.webdynpro.model.ModelClassSetting}.
 */
class ModelClassSettingProxy extends AbstractModelSettingProxy implements ModelClassSetting  {

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelClassSettingProxy");

	/**
	 * Holder idiom: the meta class is built once, lazily, when _getMetaClass is first called, and
	 * the JVM's class initialization makes that thread-safe.
	 */
	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass = null;

		static 
		{
			// class attributes
			String[][] lProperties = new String[][] {};
			String[][] lOverriddenDefaultValues = new String[][] {};
			String[][] lOutgoingAggregations = new String[][] {};
			// A setting is aggregated by a ModelClass under the role "Settings"; it owns no
			// aggregations of its own.
			String[][] lIncomingAggregations = new String[][] { { "ModelClass", "Settings" } };
			// The only association is the single-valued SettingDefinition link to a
			// ModelClassSettingDefinition; _validate reports its absence.
			String[][] lAssociations = new String[][] { { "SettingDefinition", "SettingDefinition", "single", "ModelClassSettingDefinition", "false", "normal", "", "false" } };
			String[][] lIncomingAssociations = new String[][] {};
			String[] lSubClasses = new String[] {};

			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.model.ModelClassSetting", 
				"AbstractModelSetting", 
				lSubClasses, 
				false, false, 
				lProperties, 
				lOverriddenDefaultValues, 
				lOutgoingAggregations, 
				lIncomingAggregations, 
				lAssociations, 
				lIncomingAssociations,
				"" , "");
		}
	}

	/**
	 * Resolves a relation by name for generic metamodel code; relations known to the super class
	 * win, and null means the relation is not one of this class's.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) return lProxy;

		if (relation.getName().equals("SettingDefinition"))
		{
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getSettingDefinition();
			// An unresolvable reference is handed back as an UnresolvableObjectProxy so callers
			// still see the dangling target instead of a plain null.
			ReferenceManager.Reference lReference = getModelClassSettingState().getSettingDefinition();
			if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference))
			{
				lAssociatedObject = new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * Default constructor should not be used
	 */
	protected ModelClassSettingProxy()
	{
	}

	/**
	 * Constructor called to create new instances of this class
	 */
	public ModelClassSettingProxy(RootImpl root, String modelClassSettingName, DevelopmentObjectProxy parent)
	{
		// Order matters: the root must be initialized before the aggregation key is computed from
		// this object, and the object starts HOLLOW so its state is loaded on first access.
		super();
		_initialize(root);
		_mName = modelClassSettingName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Returns <code>WebDynproDevelopmentObjectEnum.MODELCLASSSETTING</code>
	 * 
	 * @return Development object type {@link DevelopmentObjectEnum}
	 * .MODELCLASSSETTING
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.MODELCLASSSETTING;
	}

	/**
	 * Accepts the visitor's <code>visitModelClassSetting</code> method
	 * 
	 * @param visitor
	 *            {@link MetamodelVisitor} <<Interface>>
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor)visitor).visitModelClassSetting(this);
		}
	}

	/**
	 * Creates and returns a new <code>ModelClassSettingState</code>.
	 * 
	 * @return Instance of the workspace state
	 */
	protected DevelopmentObjectState _createState()
	{
		// A freshly created state counts as NEW and takes over the name given at construction.
		_mState = new ModelClassSettingState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs){
		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}




	/**
	 * Returns an instance of the model class.
	 * 
	 * @return parent instance
	 */
	public ModelClass getModelClass()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// The parent is returned only when it aggregates this object under the role "Setting";
			// any other parent or role yields null.
			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Setting"))
				return (ModelClass) _mParent; 
			else
				return null;
		}
	}

	/**
	 * Returns the role of the <code>child</code> or an empty String, if the object
	 * is not an aggregated child of this parent object
	 * 
	 * @return the aggregation role
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// This class adds no aggregation roles, so any role not known to the super class is
		// reported as an empty string.
		if (!lRole.equals("")) { return lRole; }

		return "";
	}

	/**
	 * adapted _injectState for ModelClassSettings
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The state is set before the super call so the super class and its callbacks already see
		// it; the object ends up SYNCED because the data came from persistence.
		_mState = state;

		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
	}


	/**
	 * Injects state from clipboard specifying data state as NEW.
	 * 
	 * @param state The state of the object
	 * @param objectStates All object states of the MetaModel
	 * @param languageStates All language states of the MetaModel
	 * @param sourcePathIdentifier The source path identifier
	 * @throws CreateException
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Clipboard-pasted objects must end as NEW so they get saved as new objects rather than as
		// updates.
		_mState = state;

		// first add all text data to its pool to be able to set text references
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);

		if (lLanguageState != null)
		{
			((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// The language state is consumed once, so the super class or later objects don't add
			// the same texts to the pool again.
			languageStates.remove(state);
		}
		
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		_setDataState(DataState.NEW);
	}


	/**
	 * Injects clipboard content specifying data state as NEW.
	 * 
	 * @param aggregation The aggregation that defines this objects role
	 * @param targetAggregations All aggregation objects from the target
	 * application for each object, identified by its key
	 * @param objectStatesOrdered List of all object states of the content to be
	 * injected
	 * @param objectStates All object states of the MetaModel
	 * @param languageStates All language states of the MetaModel
	 * @param sourcePathIdentifier The source path identifier
	 * @throws CreateException
	 * @return List of newly created objects
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			// Any failure while preparing for modification is turned into a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		if (aggregation != null)
		{
			// aggregations not owned by this class are handled by the super class
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation this meta class doesn't declare is delegated to the super class
			// unchanged.
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}

		}

		// With nothing to paste an empty list is returned and the super class is not called.
		if (!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * Notifies the child that it was refactored (depending on original aggregation).
	 * 
	 * @param oldAggregationKey the key of the affected aggregation before refactoring
	 * @param childObject child object that was refactored
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}
	
	/**
	 * Removes the child.  The state of the parent Object is set to
	 * MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Both add and remove mark the parent MODIFIED only after the super call succeeds; if it
		// throws, the data state stays as it was.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds the child.  The state of the parent Object is set to
	 * MODIFIED.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Returns <code>true</code> if the <code>SettingDefinition</code>
	 * is set.
	 * 
	 * @return <code>true</code> if set
	 */
	public boolean hasSettingDefinition() {
		synchronized(_mMetamodel) {
			return getSettingDefinition() != null;
		}
	}


	/**
	 * Sets the <code>SettingDefinition</code> of this object.
	 * 
	 * @param object
	 *            The object to which this object is linked
	 * @throws IllegalObjectException
	 */
	public void setSettingDefinition(ModelClassSettingDefinition object) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			ModelClassSettingDefinitionProxy lOldProxy = (ModelClassSettingDefinitionProxy)getSettingDefinition();

			// Do nothing if the old value equals the new value
			// but only if there was an old value or current value has been passed
			if (((object == null) && (getModelClassSettingState().getSettingDefinition() == null)) || ((object != null) && (object == lOldProxy))) { return; }

			ModelClassSettingDefinitionProxy lNewProxy = (ModelClassSettingDefinitionProxy) object;

			// Only association stored in the state itself is modified, not 
			// the inverse relation in the other DevelopmentObject.
			if (lNewProxy != null)
			{
				// Cross-metamodel links are rejected; only the reference in this state is stored,
				// and the inverse side is not updated.
				if (lNewProxy.getMetamodel() != this.getMetamodel()) { throw new IllegalObjectException("Object belongs to different address space!"); }
				getModelClassSettingState().setSettingDefinition(lNewProxy._getReference());
			} else
			{
				getModelClassSettingState().setSettingDefinition(null);
			}

			// The state is marked MODIFIED before listeners are notified, so handlers see the new
			// data state.
			_setDataState(DataState.MODIFIED);  // state has been changed

			if (_mRoot.isEventingEnabled())
			{
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null)
				{
					lKey = lOldProxy._getKey();
				}
				// Listeners get the key of the old target (null if there was none) and the new
				// proxy (null when cleared).
				_notifyReferencedObjectChanged("SettingDefinition", lKey, lNewProxy);
			}
		}
	}

	/**
	 * Returns object related to this by <code>SettingDefinition</code>.
	 * 
	 * The direct relation in the meta data is no aggregation; therefore
	 * no dummy is created.
	 * 
	 * @return The object related to this
	 * 
	 */
	public ModelClassSettingDefinition getSettingDefinition() {
		String method = "getSettingDefinition()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			ModelClassSettingDefinitionProxy lResult = null;
			if (getModelClassSettingState().getSettingDefinition() != null)
			{
				ReferenceManager.Reference lReference = getModelClassSettingState().getSettingDefinition();
				// The getter repairs the stored reference as a side effect. A resolvable reference
				// that has lost its target is replaced by an UnresolvableReference. An
				// unresolvable reference whose target has reappeared is swapped back to a normal
				// one.
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (ModelClassSettingDefinitionProxy) _mMetamodel.getObjectFromKey(lReference);
				}

				if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					// reference couldnt be resolved - generate unresolvable reference
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getModelClassSettingState().setSettingDefinition(unresolvableRef);
				} 
				else if(lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					// reference is unresolvable, but the object could be resolved
					getModelClassSettingState().setSettingDefinition(lResult._getReference());
				}
			}
			return lResult;
		}
	}

	/**
	 * Deletes the object and removes it from its parent model class.
	 * 
	 * @param unsetAssociations
	 *            <code>true</code> to remove all incoming associations
	 * @throws DeleteException
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		super._delete(unsetAssociations);
		// After the generic delete, the owning ModelClassProxy drops this object from its settings
		// list; other parent types are left untouched.
		if (_mParent != null && _mParent instanceof ModelClassProxy)
			((ModelClassProxy)_mParent)._removeSetting(this);
	}

	/**
	 * Compares the current object with the specified one. Invokes comparison
	 * methods for superclass (returns FALSE if unequal). Checks
	 * local data for equality and invokes <code>isEqualTo</code> on state
	 * object.
	 * 
	 * @param object
	 *            {@link DevelopmentObject} to compare with
	 * @param compareService
	 *            the compare service
	 * @param isRootObject
	 *            whether this is the root object of the comparison
	 * @return TRUE if the structure and content of both objects are equal<br>
	 *         FALSE if the objects are different
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// 1. compare super class
		if (!super._isEqualTo(object, compareService, isRootObject)) { return false; }

		// 2. compare state object
		ModelClassSettingProxy lProxy = (ModelClassSettingProxy) object;
		// The state comparison skips association data, which is compared below.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) { return false; }

		// 3. compare single associations
		if (compareService.getIncludeAssociations())
		{
			// 3.1 association to SettingDefinition
			if (this.getMetamodel() == lProxy.getMetamodel())  // comparison in same metamodel
			{
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getSettingDefinition();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getSettingDefinition();

				// Inner objects, meaning objects inside the compared subtree, are matched through
				// the compare service. Outside objects in the same metamodel must be the identical
				// instance.
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
				{
					if (!compareService.associateSameInnerObject(object1, object2)) { return false; }
				}
				else if (object1 != object2)
				{
					return false;
				}
			}
			else  // or cross metamodel comparison
			{
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getSettingDefinition();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getSettingDefinition();

				if ((object1 != null) || (object2 != null))
				{
					// Exactly one side set means unequal; both null has already counted as equal.
					if (object1 == null ^ object2 == null)  // XOR
					{
						return false;
					}
					else // both are != null
					{
						if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
						{
							if (!compareService.associateSameInnerObject(object1, object2)) { return false; }
						}
						else if (!object1._getKey().equals(object2._getKey()))
						{
							return false;
						}
					}
				}
			}
		} // compareService.getIncludeAssociations()

		return true;
	}

	/**
	 * Computes the deltas between this object and the passed one: the super
	 * class data, the state and, if associations are included, the
	 * <code>SettingDefinition</code> association.
	 * 
	 * @param object
	 *            the other object
	 * @param compareService
	 *            the compare service collecting the deltas
	 * @param isRootObject
	 *            whether this is the root object of the comparison
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		ModelClassSettingProxy lProxy = (ModelClassSettingProxy) object;
		super._compareTo(object, compareService, isRootObject);

		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		if (compareService.getIncludeAssociations())
		{
			// Both the resolved proxies and the raw references are passed, so a delta can still be
			// computed when a target can't be resolved.
			compareService.computeDeltaForSingleAssociation(this, "SettingDefinition", (DevelopmentObjectProxy)this.getSettingDefinition(), (DevelopmentObjectProxy)lProxy.getSettingDefinition(), getModelClassSettingState().getSettingDefinition(), lProxy.getModelClassSettingState().getSettingDefinition());
		}
	}
	
	
	private ModelClassSettingState getModelClassSettingState()
	{
		return (ModelClassSettingState)_mState;
	}

	/**
	 * Interface accessor method; returns <code>_getMetaClass()</code>.
	 * 
	 * @return <code>MetaClassImpl</code> - meta class information
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * Static acces method - no virtual function calls possible.
	 * 
	 * @return <code>MetaClassImpl</code> - meta class information
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}



	/**
	 * Returns the name of the class as a string, which is equal to the part
	 * of the fully qualified class name that comes after the package name
	 * 
	 * @return The class name as a string
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
	 */
	public String _getClassName()
	{
		return "ModelClassSetting";
	}


	/**
	 * Validates the super class data and checks that a
	 * <code>SettingDefinition</code> is set; otherwise an
	 * {@link ObjectRequiredException} is added to the result.
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();

		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());

			// SettingDefinition ( * : 1)
			// check reference object min 1
			if (!hasSettingDefinition())
			{
				if ( sLocation.beInfo() )
				{ sCategoryValidation.infoT(sLocation, "_validate()", new StringBuilder().append("a minimum of ").append(1).append(" object(s) is required for \"SettingDefinition\",").append(new StringBuilder().append(" object: ").append(getKey()).toString()).toString());
				}

				lResult.add(new ObjectRequiredException( this, "ModelClassSetting", "SettingDefinition", "1" ));
			}

		} // synchronized

		return lResult;
	}

	public String _toString()
	{
		StringBuffer lText = new StringBuffer();

		// Debug dump with one line per field, using the platform line separator.
		lText.append("ModelClassSetting[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->translatableValue: " + getTranslatableValue() + System.getProperty("line.separator"));
		lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));

		return lText.toString();
	}


}
