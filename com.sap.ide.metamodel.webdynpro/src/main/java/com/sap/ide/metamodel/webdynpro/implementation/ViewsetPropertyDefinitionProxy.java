package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetPropertyDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a viewset property definition. Every access holds the _mMetamodel lock and delegates
 * the data to ViewsetPropertyDefinitionState.
 */
abstract class ViewsetPropertyDefinitionProxy extends CommonDevelopmentObjectProxy implements ViewsetPropertyDefinition {
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewsetPropertyDefinitionProxy");

	/**
   * Returns the proxy associated to the given relation or null if no association for the relation exists
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null)
    {
      return lProxy;
    }
    else if (relation.getName().equals("Type"))
    {
      // getType() runs first because it can swap the stored reference between resolvable and
      // unresolvable forms. Reading the state afterwards therefore sees the updated reference.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getType();
      ReferenceManager.Reference lReference = getViewsetPropertyDefinitionState().getType();
      // check if reference is unresolvable and set some proxy accordingly
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
      {
        // For an unresolvable reference, a placeholder proxy is returned so that callers never get
        // null for a type that is set.
        return new UnresolvableObjectProxy(lReference);
      }
      else
      {
        return lAssociatedObject;
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns all children of the proxy.
   * Depending on the flag all associated children via the relations marked as part attribute
   * will be returned too.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }


  /**
   * Returns the role via the proxy belongs ot the given child proxy
   * or an empty string if no such role exists.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    String lRole = super._getAggregatedViaRole(child);

    if (!lRole.equals(""))
    {
      return lRole;
    }

    return "";
  }

  /**
   * Initializes the proxy. This method is allowed only
   * to be called during a reset of the dta model.
   * @param parentPath Tuple (model name, package name) path of the parent object
   * @param state State the proxy should contain
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    super._injectState(parentPath, state);
  }

  /**
   * Initializes the proxy, refactors all referenced uuids and creates
   * all contained objects.
   * This method is allowed only
   * to be called during a reset of the data model.
   * @param state State the proxy should contain
   * @param objectStates
   * @param languageStates
   * @param sourcePathIdentifier
   * @throws CreateException
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state,  HashMap objectStates, HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier)
  			  throws CreateException
  {
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
  }

  /**
   * Takes the internal structure of the clipboard and creates all objects,
   * refactors all referenced uuids and adds them to this loading object.
   * This method is allowed only to be called during a reset of the data model.
   * @param aggregation Aggregation associated with the first item in the objectStatesOrdered list.
   * @param targetAggregations Aggregations of the target object with targetRole as key and aggregation as value.
   * @param objectStatesOrdered List of lists of object states from the clipboard that have to be instantiated.
   * @param objectStates Map of each object state with the object key as key.
   *        Can be used by the clipboard service to optimize searching.
   * @param languageStates List of language states for each object with the object key as key.
   *        Can be used by the clipboard service to optimize searching.
   * @param sourcePathIdentifier Unique path of the source object inside the source model.
   * @throws CreateException
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,  HashMap objectStates, HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
  {
    // Any failure while preparing to modify is wrapped in a CreateException, so that callers only
    // have to handle the declared exception.
    try {
      _prepareForModify();
    }
    catch (Exception ex) {
      CreateException re = new CreateException(ex);
      throw re;
    }

    ArrayList lResult = new ArrayList();
    if (aggregation != null)
    {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // An aggregation that this meta class does not own is passed wholly to the superclass. Its
      // result is returned directly.
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                        languageStates, sourcePathIdentifier);
      }
    }
    // An empty list of states gives an empty result without calling the superclass.
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                           languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * Is called if a child object has been refactored. Use this method
   * for example to refactor other references to the refactored object.
   * @param oldAggregationKey Aggregation key of the old folder containing the child
   * @param childObject Child object, which was refactored. The child object already contains
   *                    the new folder via the associations
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Removes a child object from a relation. This method is used by the clipboard in aggregations.
   * This method sets the data state to MODIFIED.
   * @param object Object that will be removed from the relation
   * @param roleName Relation role the object is removed from
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }


  /**
   * Adds a child object to a relation. This method is used by the clipboard in aggregations.
   * This method sets the data state to MODIFIED.
   * @param object Object that will be added to the relation
   * @param roleName Relation role the object is added to
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }


	/**
	 * Sets the attribute <code>defaultValue</code> to the given value.
	 */
	public void setDefaultValue(String value)
	{
		// All reads and writes lock the shared metamodel, so that the state check, the change and
		// the notification happen as one step.
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = getViewsetPropertyDefinitionState().getDefaultValue();

			// If the old and new values are equal, including both being null, nothing changes: no
			// modified flag is set and no event is sent.
			if (lOldValue == null && value == null) {
				return;
			}

			if (lOldValue != null && value != null         && lOldValue.equals(value)) {
				return;
			}

			// Passing null here unsets the value in the state instead of storing null.
			getViewsetPropertyDefinitionState().setDefaultValue(value);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("defaultValue", lOldValue, value);
			}
		}
	}


	/**
	 * Returns the value of the attribute <code>defaultValue</code>.
	 */
	public String getDefaultValue()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			return getViewsetPropertyDefinitionState().getDefaultValue();
		}
	}

	/**
	 * Indicates if the association to a DtScalarType is set
	 * or not
	 */
	public boolean hasType()
	{
		synchronized (_mMetamodel)
		{
			return (getType() != null);
		}
	}

	/**
	 * Sets the association to the given object. If the object is set to <code>null</code>,
	 * the association will be removed.
	 */
	public void setType(DevelopmentObject object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy)this.getType();

			// This returns early when clearing a type that is already unset, or when setting the
			// proxy that is already current. Setting another proxy for the same object still
			// counts as a change.
			if (object == null && this.getViewsetPropertyDefinitionState().getType() == null || (object != null && object == lOldProxy))
			{
				return;
			}

			DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy)object;

			if (lNewProxy == null)
			{
					this.getViewsetPropertyDefinitionState().setType(null);
			}
			else
			{
				// Only DtScalarType objects from the DtDictionary model are accepted as a foreign
				// type.
				_checkForeignObject(lNewProxy, new String[][] { { "DtDictionary", "DtScalarType" } });

				this.getViewsetPropertyDefinitionState().setType(lNewProxy._getReference());
			}

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				// The old key is null when no type resolved before the change.
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null)
				{
					lKey = lOldProxy._getKey();
				}

				_notifyReferencedObjectChanged("Type", lKey, lNewProxy);
			}
		}
	}

	/**
	 * Returns the object that this proxy is associated to (or null if the association is unset).
	 */
	public DevelopmentObject getType()
	{
		String method = "getType()";

		synchronized (_mMetamodel)
		{
			_prepareForRead();

			DevelopmentObjectProxy lResult = null;

			ReferenceManager.Reference lReference = this.getViewsetPropertyDefinitionState().getType();

			if (lReference != null)
			{
				// References into other models are resolved as foreign objects. References inside
				// "WebDynpro" resolve only when that object exists.
				if (!lReference.getModelName().equals("WebDynpro")) {
					lResult = _retrieveForeignObject(lReference);
				}
				else if (_mMetamodel.objectExists(lReference)) {
					lResult = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
				}

				// Reading can change the state. A reference that fails to resolve is replaced by
				// an unresolvable one. An unresolvable reference that now resolves is restored to
				// the real reference.
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					this.getViewsetPropertyDefinitionState().setType(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
				}
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					this.getViewsetPropertyDefinitionState().setType(lResult._getReference());
				}
			}
			return lResult;
		}
	}


 /**
   * Deletes this object. The deletion is delegated to the super class.
   */
  public void _delete(boolean deleteModelSettings)
    throws DeleteException
  {
    super._delete(deleteModelSettings);


  }



  /**
   * Compares the objects attribute by attribute. If one attribute value is different,
   * the method returns <code>false</code>, otherwise <code>true</code>.
   * @param object 			The object to compare to
   * @param compareService 	the current compare service used to calculate an
   * 							object delta
   * @param isRootObject 		Indicates if both objects are root objects or not
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;

    ViewsetPropertyDefinitionProxy lProxy = (ViewsetPropertyDefinitionProxy) object;

    // The states are compared before the associations; this cast assumes that the superclass check
    // has already matched the types.
    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) return false;

    if (compareService.getIncludeAssociations())
    {
    	if (this.getMetamodel() == lProxy.getMetamodel())
    	{
        	// in case the objects are contained in the same model both objects have to be equal,
        	// if the association is set

          DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getType();
          DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getType();

          // Objects inside the compared trees are matched through the compare service, because
          // they are different instances even when they correspond.
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
          {
            if (!compareService.associateSameInnerObject(object1, object2))
            {
              return false;
            }
          }
          else if (object1 != object2) // same models => use == compare
          {
            return false;
          }
    	}
    	else
    	{
        	// in case the objects are contained in different models the object keys have to be equal,
        	// if the association is set

          DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getType();
          DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getType();


          // In different models, instances never match, so types are compared by key. Two unset
          // types count as equal.
          if (object1 != null || object2 != null)
          {
            // If one object is null, but the other is not null, return false (not equal)
            if (object1 == null ^ object2 == null)
            {
              return false;
            }


            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
            {
              if (!compareService.associateSameInnerObject(object1, object2))
              {
                return false;
              }
            }
            else if (!object1._getKey().equals(object2._getKey()))
            {
              return false;
            }
          }
    	}
    } // compare associations

    return true;
  }


  /**
   * Compares the objects attribute by attribute. Differences are stored
   * in the given compare service.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    ViewsetPropertyDefinitionProxy lProxy = (ViewsetPropertyDefinitionProxy) object;

		super._compareTo(object, compareService, isRootObject);

    if (compareService.getIncludeAssociations())
    {
      compareService.computeDeltaForSingleAssociation(this, "Type", (DevelopmentObjectProxy)getType(), (DevelopmentObjectProxy)lProxy.getType(), this.getViewsetPropertyDefinitionState().getType(), lProxy.getViewsetPropertyDefinitionState().getType() );
    }
  }


  /**
   * Returns the associated viewsetPropertyDefinition state.
   */
  private ViewsetPropertyDefinitionState getViewsetPropertyDefinitionState()
  {
    return (ViewsetPropertyDefinitionState)_mState;
  }

  /**
   * Returns the meta class of this development object
   * @return The meta class of this development object
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static access to get MetaClass of this object
   * @return The meta class of this development object class
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * Holds the meta class for this object and is initialized "on demand" by the classloader
   */
  private static class MetaClassHolder extends Object
  {
    static WebDynproMetaClass metaClass = null;

    static
    {
      // "defaultValue" is a String property with an empty default; it is limited to 255 characters
      // in this metadata.
      String[][] lProperties = new String[][]{{"defaultValue", "String", "String", "", "255", "false"}};
      String[][] lOverriddenDefaultValues = new String[][]{};
      String[][] lOutgoingAggregations = new String[][]{};
      String[][] lIncomingAggregations = new String[][]{};
      String[][] lAssociations = new String[][]{{"Type", "Type", "single", "DtScalarType", "false", "normal", "", "true"}};
      String[][] lIncomingAssociations = new String[][]{{"ViewsetProperty", "ViewsetPropertyDefinition"}};
      String[] lSubClasses = new String[]{"DimensionDefinition", "SimplePropertyDefinition"};
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetPropertyDefinition", "CommonDevelopmentObject", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }


  /**
   * Returns the class name of this development object
   * @return The class name of this development object
   */
  public String _getClassName()
  {
    return "ViewsetPropertyDefinition";
  }

  /**
   * Checks the object for consistency.
   * @return Vector containing the problems found by the super class, or an empty vector.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * Returns a string description containing all attribute values of the
   * object. Provides simple access for debugging and analysis.
   * @return state as String
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    lText.append("ViewsetPropertyDefinition" +
                 "[" + _getDataState() + "]:" +  " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->defaultValue: " + getDefaultValue()      + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName()      + System.getProperty("line.separator"));
    return lText.toString();
  }

}
