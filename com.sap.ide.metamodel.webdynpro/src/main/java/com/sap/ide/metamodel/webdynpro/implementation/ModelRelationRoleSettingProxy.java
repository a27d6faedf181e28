/*
 * Implements the ModelRelationRoleSetting proxy, the object callers use to read and change a
 * setting held by a ModelRelationRole. Its data lives in a ModelRelationRoleSettingState that is
 * either created on demand or injected. The proxy starts HOLLOW, becomes NEW when it creates or
 * pastes a state, SYNCED when a state is injected, and MODIFIED on each change. Its one own
 * association, SettingDefinition, is kept in the state as a ReferenceManager reference.
 * getSettingDefinition resolves that reference against the metamodel and switches it between
 * resolvable and unresolvable forms, and the setter, comparison, validation and relation lookup
 * all read it through that getter. Public accessors lock on the shared _mMetamodel object.
 */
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
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

//-----------------------------------------------------------------------------
class ModelRelationRoleSettingProxy                                        // package internal
                             extends    AbstractModelSettingProxy
                             implements ModelRelationRoleSetting
{
 
    //-------------------------------------------------------------------------
    // logging
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    private static final Location sLocation = Location.getLocation(ModelRelationRoleSettingProxy.class.getName());
 
 
 
    //-------------------------------------------------------------------------
    // meta object
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    private static class  MetaClassHolder                              // initialization on demand holder
    {
      /**
       * Filled once by the static block below. The JVM runs that block on first access to
       * MetaClassHolder, which _getMetaClass triggers, so the meta class is built lazily and only
       * once.
       */
      static      WebDynproMetaClass metaClass = null;
      // specific definition
      static
      {
        // Empty arrays: this class declares no own properties and overrides no default values.
        String[][]       lProperties               = { };
        String[][]       lOverriddenDefaultValues  = { };
        // No outgoing aggregations are declared. The incoming entry records that a
        // ModelRelationRole aggregates these objects under its Settings role.
        String[][]       lOutgoingAggregations     = { };
        String[][]       lIncomingAggregations     = { { "ModelRelationRole", "Settings" } };
        // The only association, SettingDefinition, is single-valued and targets
        // ModelRelationRoleSettingDefinition. getRelationVariable, the setter, _isEqualTo,
        // _compareTo and _validate all use this same relation name.
        String[][]       lAssociations             = { { "SettingDefinition", "SettingDefinition", "single",
                                                         "ModelRelationRoleSettingDefinition", "false", "normal", "", "false" } };
        String[][]       lIncomingAssociations     = { };
        String[]         lSubClasses               = { };
        // The meta class is keyed by the public interface's class name, not the proxy's.
        metaClass = new WebDynproMetaClass( ModelRelationRoleSetting.class.getName(),
                                            "AbstractModelSetting",
                                            lSubClasses, false, false,
                                            lProperties, lOverriddenDefaultValues,
                                            lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations,
                                            "", "" );
      }
    }
 
 
 
    //-------------------------------------------------------------------------
    // association extension
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
      // Superclass relations are tried first. Only when none of them matches does this class
      // answer for SettingDefinition; any other relation name yields null.
      DevelopmentObjectProxy    lProxy;                                          // result
 
        // try higher level classes
        lProxy = super.getRelationVariable(relation);
 
        // found?
        if (lProxy != null)
            // done
            return lProxy;
 
        // see whether we can find a match
        if (relation.getName().equals("SettingDefinition"))
        {
            DevelopmentObjectProxy      lAssociatedObject;
            ReferenceManager.Reference  lReference;
 
            // getSettingDefinition is called before the stored reference is read because it may
            // rewrite that reference to or from an unresolvable form. The check below therefore
            // sees the outcome of the latest resolution attempt.
            lAssociatedObject = (DevelopmentObjectProxy)getSettingDefinition();
 
            // get internal reference
            lReference = getModelRelationRoleSettingState().getSettingDefinition();
            // An unresolvable reference is wrapped in an UnresolvableObjectProxy, so callers still
            // get an object that describes the missing target. Otherwise the resolved proxy is
            // returned, which is null when no definition is set.
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
                // get unresolvable proxy
                return new UnresolvableObjectProxy(lReference);
            else
                // return resolved proxy
                return lAssociatedObject;
        }
        else
            // not found
            return null;
    }
 
 
 
    //-------------------------------------------------------------------------
    // construction and initialization
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    protected ModelRelationRoleSettingProxy()
    {
    }
 
    //-------------------------------------------------------------------------
    public ModelRelationRoleSettingProxy(RootImpl root,
                                         String modelRelationRoleSettingName,
                                         DevelopmentObjectProxy parent)
    {
        _initialize(root);
 
        // Only the name, parent and aggregation key are set here. No state exists yet, so the
        // proxy is marked HOLLOW until _createState or one of the inject methods supplies a state.
        _mName         = modelRelationRoleSettingName;
        _mParent       = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }
 
 
 
    //-------------------------------------------------------------------------
    // DevelopmentObjectProxy interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebDynproDevelopmentObjectEnum.MODELRELATIONROLESETTING;
    }
 
    //-------------------------------------------------------------------------
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors that are not a WebDynproVisitor are ignored, with no generic fallback.
        if (visitor instanceof WebDynproVisitor)
            ((WebDynproVisitor)visitor).visitModelRelationRoleSetting(this);
    }
 
    //-------------------------------------------------------------------------
    protected DevelopmentObjectState _createState()
    {
        // A freshly created state counts as a NEW object. It takes the proxy's name so that state
        // and proxy agree, and it is kept in _mState as well as returned.
        _mState = new ModelRelationRoleSettingState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
 
        return _mState;
    }
 
    //-------------------------------------------------------------------------
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector  lResult;            // result
 
        // The meta class declares no outgoing aggregations, so the result holds exactly the
        // superclass's children, in a new Vector.
        lResult = new Vector();
        // collect children from higher level class
        lResult.addAll(super._getAllChildren(includeMDOs));
 
        return lResult;
    }
 
    //-------------------------------------------------------------------------
    public ModelRelationRole getModelRelationRole()
    {
        ModelRelationRole   lRole;             // result
 
        // Locks on the shared metamodel, so the parent lookup does not interleave with other
        // operations that lock the same object.
        synchronized (_mMetamodel)
        {
            _prepareForRead();
 
            if (_mParent != null)
            {
                // The parent is cast to ModelRelationRole only when it reports that it aggregates
                // this proxy via the role "Setting". Any other role, or a missing parent, gives
                // null.
                if (_mParent._getAggregatedViaRole(this).equals("Setting"))
                    lRole = (ModelRelationRole)_mParent;
                else
                  // type mismatch
                  lRole = null;
            }
            else
              // no parent
              lRole = null;
 
            return lRole;
        }
    }
 
    //-------------------------------------------------------------------------
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        String          lRole;          // result
 
        _prepareForRead();
 
        // This class adds no aggregation roles, so it returns whatever the superclass found. An
        // empty string means no role was found anywhere in the hierarchy.
        lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
            return lRole;
 
        // not found
        return "";                      // reached end of ModelRelationRoleSetting class hierarchy
    }
 
    //-------------------------------------------------------------------------
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // set state
        _mState = state;
 
        // call super
        super._injectState(parentPath, state);
 
        // set data state
        _setDataState(DataState.SYNCED);
    }
 
    //-------------------------------------------------------------------------
    protected void _injectStateFromClipboard(DevelopmentObjectState               state,
                                             HashMap                              objectStates,
                                             HashMap                              languageStates,
                                             SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        LanguageState   lLanguageState;
 
        // set state
        _mState = state;
 
        // inject my own language state (text pool)
        lLanguageState = (LanguageState)languageStates.get(state);
        // Language states are keyed by the state object being pasted. The matching texts go into
        // this object's MDO text pool, and the entry is then removed so that super and later paste
        // steps no longer see it in languageStates.
        if (lLanguageState != null)
        {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            // clean up
            languageStates.remove(state);
        }
 
        // call super
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
 
        // set data state
        _setDataState(DataState.NEW);
    }
 
    //-------------------------------------------------------------------------
    public ArrayList _clipboardPaste(AggregationImpl          aggregation,
                                     HashMap                  targetAggregations,
                                     ArrayList                objectStatesOrdered,
                                     HashMap                  objectStates,
                                     HashMap                  languageStates,
                                     SourcePathIdentifier     sourcePathIdentifier) throws CreateException
    {
        ArrayList       lResult;            // result
 
        // Any failure in _prepareForModify is rethrown as the CreateException this method
        // declares.
        try
        {
            _prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }
 
        // An aggregation that is not among this meta class's own aggregations goes straight to the
        // superclass paste, and that list is returned as is.
        lResult = new ArrayList();
 
        // check if aggregation corresponds to the own type
        if ((aggregation != null) && (!_getMetaClass()._getAggregations().contains(aggregation)))
            // does not correspond to own type => execute paste routine of super class
            return super._clipboardPaste( aggregation,
                                          targetAggregations,
                                          objectStatesOrdered,
                                          objectStates,
                                          languageStates,
                                          sourcePathIdentifier);
 
        // For a null aggregation or one of this class's own, children are created by the
        // superclass only when there are states to paste. An empty objectStatesOrdered returns an
        // empty list without calling super.
        if (!objectStatesOrdered.isEmpty())
        {
             // call super to create children
            lResult.addAll(super._clipboardPaste( aggregation,
                                                  targetAggregations,
                                                  objectStatesOrdered,
                                                  objectStates,
                                                  languageStates,
                                                  sourcePathIdentifier));
        }
        return lResult;
 
    }
 
    //-------------------------------------------------------------------------
    public void _childObjectRefactored(String                 oldAggregationKey,
                                       DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
 
    //-------------------------------------------------------------------------
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // prepare for modify
        _prepareForModify();
 
        // remove reference to it from list
        super._removeChildObject(object, roleName);
 
        // set modified
        _setDataState(DataState.MODIFIED);
    }
 
    //-------------------------------------------------------------------------
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // prepare for modify
        _prepareForModify();
 
        // add
        super._addChildObject(object, roleName);
 
        // set modified
        _setDataState(DataState.MODIFIED);
    }
 
 
    //-------------------------------------------------------------------------
    // ModelRelationRoleSetting interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public boolean hasSettingDefinition() {
      synchronized (_mMetamodel)
      {
        // True only when getSettingDefinition resolves a proxy, so a stored reference that cannot
        // be resolved counts as absent. The call may also rewrite the stored reference.
        return getSettingDefinition() != null;
      }
    }
 
     //-------------------------------------------------------------------------
    public void    setSettingDefinition(ModelRelationRoleSettingDefinition object)
    {
        ModelRelationRoleSettingDefinitionProxy lNewProxy;
        ModelRelationRoleSettingDefinitionProxy lOldProxy;
        DevelopmentObjectKey          lKey;
 
        synchronized (_mMetamodel)
        {
            //check access
            _prepareForModify();
 
            // Reading the old target first also normalizes the stored reference (see
            // getSettingDefinition). Its key is kept for the change event.
            lOldProxy = (ModelRelationRoleSettingDefinitionProxy)getSettingDefinition();
 
            // something changed?
            if (!(object == null && getModelRelationRoleSettingState().getSettingDefinition() == null ||
                  object != null && object == lOldProxy))
            {
                // Reached unless the call changes nothing: both the argument and the stored
                // reference are null, or the argument is the same proxy as the current target. For
                // example, a null argument while the state holds an unresolvable reference still
                // gets here, clears the reference and fires an event with old key null. The cast
                // throws ClassCastException for implementations other than the proxy class.
                lNewProxy = (ModelRelationRoleSettingDefinitionProxy)object;
                // Only targets from the same metamodel instance are accepted. The state stores the
                // target's reference, not the proxy itself.
                if (object != null)
                {
                    // check for same address space
                    if (lNewProxy.getMetamodel() != this.getMetamodel())
                        throw new IllegalObjectException("Object belongs to different address space!");
                    // set child
                    getModelRelationRoleSettingState().setSettingDefinition(lNewProxy._getReference());
                }
                else
                    getModelRelationRoleSettingState().setSettingDefinition(null);
 
                // set modified
                _setDataState(DataState.MODIFIED);
 
                // refresh event
                if (_mRoot.isEventingEnabled())
                {
                    // Fires only when eventing is enabled on the root. The event carries the old
                    // target's key (null when there was none, or when it could not be resolved)
                    // and the new proxy (null when cleared).
                    lKey = null;
                    if (lOldProxy != null) lKey = lOldProxy._getKey();
                    _notifyReferencedObjectChanged("SettingDefinition", lKey, lNewProxy);
                }
 
            } // if (something changed)
        }
    }
 
    //-------------------------------------------------------------------------
    public ModelRelationRoleSettingDefinition getSettingDefinition()
    {
        final String                          method = "getSettingDefinition()";
        ModelRelationRoleSettingDefinitionProxy lResult; // result (might be resolved or unresolved!!!)
        ReferenceManager.Reference            lReference;
 
        synchronized (_mMetamodel)
        {
            //check access
            _prepareForRead();
 
            lResult = null;
 
            // Resolution runs only when a reference is stored. With none, the result is null and
            // the state is left untouched.
            if (getModelRelationRoleSettingState().getSettingDefinition() != null)
            {
              // dereference
              lReference = getModelRelationRoleSettingState().getSettingDefinition();
              // check if we can resolve the object myself
              if (_mMetamodel.objectExists(lReference))
                  lResult = (ModelRelationRoleSettingDefinitionProxy)_mMetamodel.getObjectFromKey(lReference);
 
              // Keeps the stored reference in step with resolution. A plain reference that does
              // not resolve is replaced by an unresolvable one built from the same MDO package,
              // name, type and path. An unresolvable reference that now resolves is swapped back
              // to the resolved proxy's own reference. A read can therefore change the state
              // without setting the data state to MODIFIED.
              if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
              {
                  ReferenceManager.UnresolvableReference unresolvableRef = 
                      _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                lReference.getMDOName(), 
                                                lReference.getMDOType(), 
                                                lReference.getPath());
                  // replace internal reference
                  getModelRelationRoleSettingState().setSettingDefinition(unresolvableRef);
              }
              else
              {
                  if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
                  {
                      // reset internal reference
                      getModelRelationRoleSettingState().setSettingDefinition(lResult._getReference());
                  }
              }
            }
            // Null means either no reference or an unresolved target. getRelationVariable exposes
            // the unresolved case as an UnresolvableObjectProxy.
            return lResult;
        }
    }
 
 
    //-------------------------------------------------------------------------
    // DevelopmentObjectProxy interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        // call super
        super._delete(unsetAssociations);
 
        // finalize?
        if (_mParent != null)
        {
            // we are inner object of ModelRelationRole?
            if (_mParent instanceof ModelRelationRoleProxy)             // 1:n inner association
              ((ModelRelationRoleProxy)_mParent)._removeSetting(this);
        }
    }
 
    //-------------------------------------------------------------------------
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
      // Equality is checked in layers: first the superclass checks, then the own state, and then
      // the SettingDefinition target, but only when the compare service includes associations.
      ModelRelationRoleSettingProxy        lProxy;
      DevelopmentObjectProxy          lObject1;
      DevelopmentObjectProxy          lObject2;
 
        // call super
        if (!super._isEqualTo(object, compareService, isRootObject))
            return false;
 
        lProxy = (ModelRelationRoleSettingProxy)object;
 
        // check own state
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
                return false;
 
 
        // do we have to check associations?
        if (compareService.getIncludeAssociations())
        {
            // same metamodel?
            if (this.getMetamodel() == lProxy.getMetamodel())
            {
                // is this association part of an inner object relationship?
                lObject1 = (DevelopmentObjectProxy)getSettingDefinition();
                // Within one metamodel, targets that the compare service treats as inner objects
                // on both sides are matched through associateSameInnerObject. Other targets must
                // be the very same proxy instance.
                lObject2 = (DevelopmentObjectProxy)lProxy.getSettingDefinition();
 
                if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                {
                    // get association partner
                    if (!compareService.associateSameInnerObject(lObject1, lObject2))
                        return false;
                }
                else
                {
                    // check for equality
                    if (lObject1 != lObject2)
                        // association does not match
                        return false;
                }
            }
            else
            {
                // get association targets
                lObject1 = (DevelopmentObjectProxy)getSettingDefinition();
                // Across metamodels, proxies can never be the same instance, so targets are
                // compared by key.
                lObject2 = (DevelopmentObjectProxy)lProxy.getSettingDefinition();
 
                // Both targets null counts as equal. When exactly one is null, the XOR check
                // returns false. For example, two targets from different metamodels that share key
                // K are equal.
                if (lObject1 != null || lObject2 != null)
                {
                    // only one target is null
                    if (lObject1 == null ^ lObject2 == null)
                        return false;
 
                    // is this association part of an inner object relationship?
                    if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                    {
                        // get association partner
                        if (!compareService.associateSameInnerObject(lObject1, lObject2))
                            return false;
                    }
                    else
                    {
                        // check for equality
                        if (!(lObject1)._getKey().equals(lObject2._getKey()))
                            // association does not match
                            return false;
                    }
                }
            } // diff metamodels
        } // include associations?
 
        // if we get here, we have success
        return true;
    }
 
    //-------------------------------------------------------------------------
     public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // cast object to ModelRelationRoleSettingProxy
        ModelRelationRoleSettingProxy lProxy = (ModelRelationRoleSettingProxy) object;
 
        // call super
        super._compareTo(object, compareService, isRootObject);
 
        // compare own state
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
 
        // compare associations
        if (compareService.getIncludeAssociations())
        {
            // compute association delta for "SettingDefinition"
            compareService.computeDeltaForSingleAssociation(this,
                                                            "SettingDefinition",
                                                            (DevelopmentObjectProxy)getSettingDefinition(),
                                                            (DevelopmentObjectProxy)lProxy.getSettingDefinition(),
                                                            getModelRelationRoleSettingState().getSettingDefinition(),
                                                            lProxy.getModelRelationRoleSettingState().getSettingDefinition());
        }
    }
 
 
    //-------------------------------------------------------------------------
    // internal
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    private ModelRelationRoleSettingState getModelRelationRoleSettingState()              // type specific (not generic) state getter
    {
        // Narrows _mState to this class's state type. The cast throws ClassCastException if a
        // state of another type was injected.
        return (ModelRelationRoleSettingState)_mState;
    }
 
 
    //-------------------------------------------------------------------------
    // meta info
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }
 
    //-------------------------------------------------------------------------
    static public MetaClassImpl _getMetaClass()
    {
        // Touching MetaClassHolder here triggers its static initializer on the first call.
        return MetaClassHolder.metaClass;
    }
 
    //-------------------------------------------------------------------------
    public String _getClassName()
    {
        // Matches the literal type name used by _validate and _toString.
        return "ModelRelationRoleSetting";
    }
 
 
 
    //-------------------------------------------------------------------------
    // diagnostics
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public Vector _validate()
    {
      Vector lResult = new Vector();
 
        synchronized (_mMetamodel)
        {
            // validate higher level class(es)
            lResult.addAll(super._validate());
 
            // SettingDefinition is required. When hasSettingDefinition is false (no reference, or
            // one that cannot be resolved), an ObjectRequiredException naming the class, the
            // relation and minimum count 1 is added to the result alongside the superclass errors
            // rather than thrown.
            if (!hasSettingDefinition())    // 1:1 OUT Association
            {
                // The beInfo guard means the message string is built only when info level is
                // enabled for this location.
                if (sLocation.beInfo())
                    sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"SettingDefinition\", " + "object: " + getKey());
                lResult.add(new ObjectRequiredException(this, "ModelRelationRoleSetting", "SettingDefinition", "1"));
            }
 
            return lResult;
        }
    }
 
 
 
    //-------------------------------------------------------------------------
    // internal utilities
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public String _toString()
    {
        StringBuffer lText;           // result
 
        lText = new StringBuffer();
        // Diagnostic dump with one line per field, each ending in the platform line separator.
        // getTranslatableValue and getValue come from the inherited setting API.
        lText.append("ModelRelationRoleSetting[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->translatableValue: " + getTranslatableValue() + System.getProperty("line.separator"));
        lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
        return lText.toString();
    }
 
 
}
//-----------------------------------------------------------------------------
