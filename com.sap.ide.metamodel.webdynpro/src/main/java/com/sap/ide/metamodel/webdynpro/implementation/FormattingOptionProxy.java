/*
 * Proxy for a FormattingOption development object, backed by a FormattingOptionState that holds a
 * string property "value" and a single "FormattingOptionDefinition" association stored as a
 * Reference. A proxy built by the public constructor starts HOLLOW; it becomes NEW when a state is
 * created or pasted, SYNCED when a state is injected, and MODIFIED after changes. The public
 * accessors lock on the metamodel and call _prepareForRead or _prepareForModify before touching
 * the state; setters fire change events only when the root has eventing enabled. Resolving the
 * association can rewrite the stored reference between its unresolvable and proper forms, and the
 * relation lookup, comparison, delta and validation code all go through that resolution. A lazily
 * built metaclass describes the property, the two parent aggregations and the association.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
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
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implementation of the interface <code>FormattingOption</code>.
 **/
class FormattingOptionProxy
  extends CommonDevelopmentObjectProxy
  implements FormattingOption {

  /**
   * Logging location used by _validate to decide whether to trace a missing definition.
   */
  private static final Location sLocation = Location.getLocation(FormattingOptionProxy.class.getName());

  /**
   * The metaclass is built in this nested class's static initializer, which Java runs only when
   * the class is first used, here through _getMetaClass.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;

    static {
        String[][] lProperties
            = new String[][]
            {
                { "value",
                  "String",
                  "String",
                  "",
                  "255",
                   "false"
                }

            };
        String[][] lOverriddenDefaultValues
            = new String[][]
            {

            };
        String[][] lOutgoingAggregations
            = new String[][]
            {

            };
        // Pairs name ContextAttribute and UIElementContextBinding with the role FormattingOptions;
        // these are the same two parent proxy types that _delete detaches from.
        String[][] lIncomingAggregations
            = new String[][]
            {
                            {"ContextAttribute",
                "FormattingOptions"},
                            {"UIElementContextBinding",
                "FormattingOptions"}
            };
        // Declares the single-valued FormattingOptionDefinition association targeting
        // AbstractFormattingOptionDefinition; _validate reports an error when it does not resolve.
        String[][] lAssociations
            = new String[][]
            {
                { "FormattingOptionDefinition",
                  "FormattingOptionDefinition",
                  "single",
                  "AbstractFormattingOptionDefinition",
                  "false",
                  "normal",
                  "",
                  "true"
                }

            };
        String[][] lIncomingAssociations
            = new String[][]
            {

            };
        String[] lSubClasses
            = new String[]
            {
            };
        // Registered under the interface's fully qualified name with CommonDevelopmentObject as
        // the parent metaclass and an empty subclass list.
        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption",
                                          "CommonDevelopmentObject",
                                          lSubClasses,
                                          false, false,
                                          lProperties, lOverriddenDefaultValues,
                                          lOutgoingAggregations, lIncomingAggregations,
                                          lAssociations, lIncomingAssociations,
                                          "", "");
    }
  }

    /**
     * Resolves the definition first, which may turn an unresolved reference into an unresolvable
     * one, and only then reads the stored reference; an unresolvable reference yields an
     * UnresolvableObjectProxy placeholder instead of null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {

        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }
        // Any relation other than FormattingOptionDefinition that the superclass does not handle
        // gives null.
        if (relation.getName().equals("FormattingOptionDefinition")) {
            DevelopmentObjectProxy lAssociatedObject = ((DevelopmentObjectProxy)getFormattingOptionDefinition());
            Reference lReference = getFormattingOptionState().getFormattingOptionDefinition();
            if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        }
        return null;
    }

  /**
   * Leaves root, name, parent and state unset; only the public constructor below fills them.
   */
  protected FormattingOptionProxy() {
      super();
  }

  /**
   * Builds a proxy with no state yet, marked HOLLOW; the aggregation key is computed after the
   * name and parent are assigned.
   */
  public FormattingOptionProxy(RootImpl root, String formattingOptionName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = formattingOptionName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebDynproDevelopmentObjectEnum.FORMATTINGOPTION;
  }

  public void accept(MetamodelVisitor visitor) {
      if (visitor instanceof WebDynproVisitor) {
          ((WebDynproVisitor) visitor).visitFormattingOption(this);
      }
  }

  /**
   * Creates a <code>DevelopmentObjectState</code> for the object.
   * Only the name (identifier) of the object is set within the <code>DevelopmentObjectState</code>.
   * @return the created state
   **/
  protected DevelopmentObjectState _createState() {
      // The new state carries only the name; all other data starts at the state's defaults and the
      // proxy is marked NEW.
      _mState = new FormattingOptionState();
      _setDataState(DataState.NEW);

      _mState.setName(_mName);
      return _mState;
  }


  /**
   * Returns all objects of the subtree (contained within the aggregation hierarchy)
   * for the current object.
   * @return a vector storing all sub objects
   **/
  public Vector _getAllChildren(boolean includeMDOs) {
      // The outgoing aggregation table is empty, so the result holds only the superclass's
      // children, copied into a new Vector.
      Vector lResult = new Vector();

      lResult.addAll(super._getAllChildren(includeMDOs));
      return lResult;
  }

  /**
   * Retrieves the role under which a certain object is aggregated.
   * @return the role name of the aggregation.
   **/
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      // Returns the superclass role, or the empty string when it has none; this class adds no
      // roles of its own.
      _prepareForRead();

      String lRole = super._getAggregatedViaRole(child);
      if (!lRole.equals("")) {
          return lRole;
      }
      return "";
  }


  /**
   * Injects a state into an object proxy.
   * Old state (if any) is overwritten.
   **/
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
      // The state is replaced before the superclass processes it, and the proxy is then marked
      // SYNCED.
      _mState = state;
      super._injectState(parentPath, state);
      _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
      _mState = state;
      // Texts paired with this state are moved into the main object's text pool and the entry is
      // removed from languageStates, so the map keeps only texts not yet consumed.
      LanguageState lLanguageState
          = (LanguageState)languageStates.get(state);
      if (lLanguageState != null) {
          ((TextPoolProxy)_getMDO().getTextPool())
              .addTextsOnClipboardPaste(lLanguageState);
          languageStates.remove(state);
      }

      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
      // Pasted objects are marked NEW rather than SYNCED.
      _setDataState(DataState.NEW);
  }

  /**
   * Creates new object proxys for the object state instances supplied with <code>clipboardPaste()</code> operation. A corresponding <code>DevelopmentObjectState</code> instance is contained within the clipboard vector. The connection between object proxy (that will be
   * created) and object state is achieved by the state chunk key. The state object contains name and other data. It may also contain children states (cascaded way).
   * Created object proxy in turn is added to the desired aggregation.
   * @param aggregation the aggregation, for which the objects should be aggregated
   * @param objectStatesOrdered clipboard data is given in the form of <code>DevelopmentObjectState</code> instances. These need to be injected to new proxies for an object paste operation
   * @param objectStates the object states supplied with the object part of the clipboard
   * @param languageStates the contained language States
   **/
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                    HashMap targetAggregations,
                                    ArrayList objectStatesOrdered,
                                    HashMap objectStates,
                                    HashMap languageStates,
                                    SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
      // Any failure while preparing for modification is rethrown as a CreateException.
      try {
          _prepareForModify();
      } catch (Exception ex) {
          throw new CreateException(ex);
      }
      ArrayList lResult = new ArrayList();

      if (aggregation != null) {
          // When the target aggregation is not one of this metaclass's own, the whole paste goes
          // to the superclass and its list is returned as is.
          ArrayList lAggregations = _getMetaClass()._getAggregations();

          if (!lAggregations.contains(aggregation)) {
              return super._clipboardPaste(aggregation,
                                           targetAggregations,
                                           objectStatesOrdered,
                                           objectStates,
                                           languageStates,
                                           sourcePathIdentifier);
          }
      }
      // With no states to paste, an empty list is returned without calling the superclass.
      if (!objectStatesOrdered.isEmpty()) {
          lResult.addAll(super._clipboardPaste(aggregation,
                                               targetAggregations,
                                               objectStatesOrdered,
                                               objectStates,
                                               languageStates,
                                               sourcePathIdentifier));
      }

      return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject ) {
      super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      // Prepares for modification before the removal and marks the proxy MODIFIED afterwards;
      // _addChildObject below follows the same order.
      _prepareForModify();
      super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

public void setValue(String value) {
    synchronized (_mMetamodel) {

      // _prepareForModify runs even when the value turns out unchanged and the method returns
      // early.
      _prepareForModify();

      String lOldValue = getFormattingOptionState().getValue();

      // Two nulls or two equal strings count as no change: nothing is stored, the data state stays
      // as it was and no event fires.
      if ((lOldValue == null) && (value == null))
          return;

      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value)))
          return;

      // After storing, the proxy is marked MODIFIED and listeners get the old and new values, e.g.
      // "a" to "b", or null to "b".
      getFormattingOptionState().setValue(value);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("value",
                                 lOldValue,
                                 value);
      }
    }
}
public String getValue() {
    synchronized(_mMetamodel) {
        // Reads the state after preparing it for reading, under the metamodel lock.
        _prepareForRead();

        return getFormattingOptionState().getValue();
      }
}
/**
 * Check if the associated DevelopmentObject exists.
 * @return true if the DevelopmentObject exists
 **/
public boolean hasFormattingOptionDefinition() {
    synchronized(_mMetamodel) {
          // Goes through the full resolution, so a stored but unresolvable reference counts as
          // absent.
          return (getFormattingOptionDefinition() != null);
    }
}
/**
 * Sets the associated DevelopmentObject.
 **/
public void setFormattingOptionDefinition(DevelopmentObject object) {
    synchronized(_mMetamodel) {
        _prepareForModify();

        // Captures the currently resolved proxy so the change event can report its key.
        DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy)getFormattingOptionDefinition();

        // Clearing is skipped only when the stored reference is already null, so clearing an
        // unresolvable reference still proceeds; setting is skipped only for the same proxy
        // instance.
        if (((object == null) && (getFormattingOptionState().getFormattingOptionDefinition() == null))
          || ((object != null) && (object == lOldProxy)))
            return;

        DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy)object;

        if (lNewProxy == null) {
            getFormattingOptionState().setFormattingOptionDefinition(null);
        } else if (lNewProxy instanceof AbstractFormattingOptionDefinitionProxy) {
            if (lNewProxy.getMetamodel() != getMetamodel()) {
              throw new IllegalObjectException("Object belongs to different address space!");
            }
        getFormattingOptionState().setFormattingOptionDefinition(lNewProxy._getReference());
      } else {
            _checkForeignObject(lNewProxy,
                                new String[][]
                                {
                                    {"DtDictionary", "DtFormattingOptionDefinition"}
                                });
        getFormattingOptionState().setFormattingOptionDefinition(lNewProxy._getReference());
      }

        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          // The event carries the old object's key, or null when none resolved, and the new proxy,
          // which is null when clearing.
          DevelopmentObjectKey lKey = null;
          if (lOldProxy != null) {
              lKey = lOldProxy._getKey();
          }
          _notifyReferencedObjectChanged("FormattingOptionDefinition",
                                           lKey,
                                           lNewProxy);
        }
    }
}

/**
 * Retrieves the associated <code>DevelopmentObject</code> for the development object.
 * An unresolved reference is replaced by an unresolvable one, a resolved unresolvable reference by the proper one.
 * @return the development object, if it is available, null otherwise
 **/
public DevelopmentObject getFormattingOptionDefinition() {
    synchronized(_mMetamodel) {
        final String method = "getFormattingOptionDefinition()";

        _prepareForRead();

        DevelopmentObjectProxy lResult = null;
        Reference lReference = getFormattingOptionState().getFormattingOptionDefinition();

        if (lReference != null) {
            // References outside the "WebDynpro" model resolve through _retrieveForeignObject;
            // local ones are fetched only when the metamodel reports that they exist.
            if (!lReference.getModelName().equals("WebDynpro")) {
                lResult = _retrieveForeignObject(lReference);
            } else {
                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
                }
            }
            // Normalizes the stored reference: one that no longer resolves becomes an unresolvable
            // reference built from its package, name, type and path, and an unresolvable one that
            // now resolves reverts to the object's own reference. A read can therefore change the
            // state, though the proxy is not marked MODIFIED.
            if ((lResult == null)
                && !(lReference instanceof ReferenceManager.UnresolvableReference)) {

                getFormattingOptionState().setFormattingOptionDefinition(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                    lReference.getMDOName(),
                                                                    lReference.getMDOType(),
                                                                    lReference.getPath()));
            } else if ( (lResult != null)
                        && (lReference instanceof ReferenceManager.UnresolvableReference)) {
                getFormattingOptionState().setFormattingOptionDefinition(lResult._getReference());
            }
        }
        return lResult;
    }
}
  /**
   * Deletes the <code>FormattingOption</code> object.
   * Calls the deletion of the superclasses and removes the object from the parent object.
   **/
  public void _delete(boolean unsetAssociations) throws DeleteException {
      // After the superclass deletion, the proxy detaches itself from its parent when that parent
      // is a ContextAttributeProxy or UIElementContextBindingProxy; other parents are left alone.
      super._delete(unsetAssociations);

      if (_mParent != null) {
          if (_mParent instanceof ContextAttributeProxy) {
              ((ContextAttributeProxy)_mParent)._removeFormattingOption(this);
          }
        if (_mParent instanceof UIElementContextBindingProxy) {
            ((UIElementContextBindingProxy)_mParent)._removeFormattingOption(this);
        }
    }
  }

  /**
   * Compares the current <code>FormattingOptionProxy</code>
   * object with the <i>object</i>. If the objects are equal returns <code>true</code>
   * else <code>false</code>.
   *
   * @return		<code>true</code> - if the objects are equal</br>
   *	<code>false</code> - if the objects are different
   **/
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
      if (!super._isEqualTo(object, compareService, isRootObject))
      {
          return false;
      }

      // The cast expects another FormattingOptionProxy; any other type throws ClassCastException.
      FormattingOptionProxy lProxy = (FormattingOptionProxy)object;

      /** Compare simple object-state values **/
      if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      {
          return false;
      }

      /** Compare associations **/
      if (compareService.getIncludeAssociations())
      {
          // Within one metamodel, inner objects are matched through the compare service and others
          // by instance identity.
          if (getMetamodel() == lProxy.getMetamodel())
          {
              DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getFormattingOptionDefinition();
              DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getFormattingOptionDefinition();
              if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
              {
                  if (!compareService.associateSameInnerObject(object1, object2))
                  {
                      return false;
                  }
              }
              else
              {
                  if (object1 != object2)
                  {
                      return false;
                  }
              }
          }
          else
          {
              DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getFormattingOptionDefinition();
              DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getFormattingOptionDefinition();
              // Across metamodels, two missing definitions count as equal and a definition present
              // on one side only fails; otherwise inner objects are matched through the compare
              // service and others by key.
              if (object1 != null || object2 != null)
              {
                  if (object1 == null ^ object2 == null)
                  {
                      return false;
                  }
                  else if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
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
      }

      return true;
  }

  /**
   * Computes the delta between the current <code>FormattingOptionProxy</code>
   * object and the <i>object</i>. If the objects are different the changes are collected in the delta object provided by <code>compareService</code>.
   **/
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
      /** Compare object-state **/
      FormattingOptionProxy lProxy = (FormattingOptionProxy)object;

      super._compareTo(object, compareService, isRootObject);
      // Property deltas come from the state's compareTo, which receives this proxy as the source
      // object.
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

      // The getFormattingOptionDefinition arguments are evaluated first, left to right, so the raw
      // references passed after them are already normalized.
      if (compareService.getIncludeAssociations())
      {
          /** Compare associations **/

          compareService.computeDeltaForSingleAssociation(this, "FormattingOptionDefinition",
                                                          (DevelopmentObjectProxy)this.getFormattingOptionDefinition(),
                                                          (DevelopmentObjectProxy)lProxy.getFormattingOptionDefinition(),
                                                          getFormattingOptionState().getFormattingOptionDefinition(),
                                                          lProxy.getFormattingOptionState().getFormattingOptionDefinition());
      }
  }

  /**
   * The cast relies on _mState having been set as a FormattingOptionState, as _createState does.
   */
  private FormattingOptionState getFormattingOptionState() {
        return (FormattingOptionState) _mState;
    }

    /**
     * Returns the development object type.
     * @return the development object type
     **/
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

  /**
   * Returns the meta data for the current object class.
   * @return the meta data
   **/
  public static MetaClassImpl _getMetaClass() {
      // The first call loads MetaClassHolder and builds the metaclass; later calls return the same
      // instance.
      return MetaClassHolder.metaClass;
  }

  /**
   * Returns the class name.<br>
   **/
  public String _getClassName() {
            return "FormattingOption";
  }

 /**
  * Meta model validation.
  * @return The method returns a <code>java.util.Vector</code> instance.
  * The returned Vector has the Exception instances as elements representing the encountered constraint violations.
  **/
 public Vector _validate() {
     // Collects the superclass's errors, then adds an ObjectRequiredException when no definition
     // resolves, including when only an unresolvable reference is stored; the trace line is
     // written only when info logging is enabled.
     Vector lResult = new Vector();

     synchronized(_mMetamodel) {
         lResult.addAll(super._validate());

         /** Check for minimum amount **/
         if (!hasFormattingOptionDefinition()) {

             if (sLocation.beInfo()) {
               sCategoryValidation.infoT(sLocation,"_validate()",
                  "a minimum of 1 object(s) is required for \"FormattingOptionDefinition\", object: " + this.getKey());
             }
             lResult.add(
                 new ObjectRequiredException(this,
                                       "FormattingOption",
                                       "FormattingOptionDefinition",
                                       "1"));
         }

      }
     return lResult;
 }

public String _toString()
{
	StringBuffer lText=new StringBuffer();
	// Writes the data state and key, then the name and value, each followed by the platform line
	// separator; getValue takes the metamodel lock and prepares the state for reading.
	lText.append("FormattingOption["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));

 lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
 lText.append(" ->value: "+getValue()+System.getProperty("line.separator"));
	return lText.toString();
}

}
