/*
 * Proxy for an application property definition in the Web Dynpro metamodel. It carries an alias, a
 * default value, a mandatory flag, a qualified name, a translatable description and a single Type
 * association to a scalar type. Scalar values live in an ApplicationPropertyDefinitionState held
 * in _mState. The description lives in the owning MDO's text pool, under the object's path plus
 * "@description". Public accessors lock on the shared metamodel and call _prepareForRead or
 * _prepareForModify before touching state. Setters mark the proxy MODIFIED and fire change events
 * only when the value really changes. getType resolves the stored reference lazily and may rewrite
 * it between resolvable and unresolvable forms.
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
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ApplicationPropertyDefinitionProxy extends CommonDevelopmentObjectProxy implements ApplicationPropertyDefinition
{
  /**
   * Logging location named after the fully qualified class name.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ApplicationPropertyDefinitionProxy");
  
  /**
   * Holds the meta class in a nested class, so the JVM builds it on first access to metaClass,
   * which happens through _getMetaClass, and not when the proxy class loads.
   */
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;
    
    static
    {
      // One row per property, matching the five getter and setter pairs below. The description row
      // is typed TranslatableText over String, which fits its storage in the text pool rather than
      // in the state object.
      String[][] lProperties = 
        {
          {
            "alias",
            "String",
            "String",
            "",
            "255",
            "false"
          },
          {
            "defaultValue",
            "String",
            "String",
            "",
            "255",
            "false"
          },
          {
            "description",
            "TranslatableText",
            "String",
            "",
            "255",
            "false"
          },
          {
            "isMandatory",
            "Boolean",
            "boolean",
            "false",
            "255",
            "false"
          },
          {
            "qualifiedName",
            "String",
            "String",
            "",
            "255",
            "false"
          }
        };
      String[][] lOverriddenDefaultValues =
        {
        };
      String[][] lOutgoingAggregations = 
        {
        };
      // Declares that an ApplicationPropertyDefinitionSet aggregates this object under the
      // PropertyDefinitions role.
      String[][] lIncomingAggregations =
        {
          {
            "ApplicationPropertyDefinitionSet",
            "PropertyDefinitions"
          }
        };
      // Single association Type targeting DtScalarType, which matches the foreign-object check
      // that setType performs with DtDictionary and DtScalarType.
      String[][] lAssociations =
        {
          {
            "Type",
            "Type",
            "single",
            "DtScalarType",
            "false",
            "normal",
            "",
            "true"
          }
        };
      // ApplicationProperty objects point at this definition through their PropertyDefinition
      // association.
      String[][] lIncomingAssociations =
        {
          {
            "ApplicationProperty",
            "PropertyDefinition" 
          }
        };
      String[] lSubClasses = 
        { 
        };
      // Registers the meta class under the interface name with CommonDevelopmentObject as its
      // superclass and no subclasses.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinition", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Returns the proxy for a dynamically defined relation, e.g. an association.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    // Relations known to the superclass win. Only the Type association is handled here, and any
    // other name yields null.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null)
    {
      return lProxy;
    }
    
    if (relation.getName().equals("Type"))
    {
      // getType must run before the reference is read, because a failed lookup inside getType
      // swaps in an UnresolvableReference. The check below then returns a placeholder proxy
      // instead of null.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getType();
      ReferenceManager.Reference lReference = getApplicationPropertyDefinitionState().getType();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
      {
        return (DevelopmentObjectProxy)(new UnresolvableObjectProxy(lReference));
      }
      return lAssociatedObject;
    }
    return null;
  }
  
  /**
   * No-argument constructor that leaves name, parent and state unset.
   */
  protected ApplicationPropertyDefinitionProxy()
  {
    super();
  }
  
  /**
   * Creates a HOLLOW proxy with no state loaded. State arrives later through _createState for a
   * new object, or through one of the _injectState methods.
   */
  public ApplicationPropertyDefinitionProxy(RootImpl root, String applicationPropertyDefinitionName, DevelopmentObjectProxy parent)
  {
    _initialize(root);

    _mName = applicationPropertyDefinitionName;
    _mParent = parent;
    // The aggregation key is computed only after name and parent are assigned, because it is
    // derived from this proxy.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.APPLICATIONPROPERTYDEFINITION;
  }

  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
    {
      ((WebDynproVisitor)visitor).visitApplicationPropertyDefinition(this);
    }
  }
  
  /**
   * Builds an empty state for a newly created object, marks it NEW and copies the proxy's name
   * into it.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new ApplicationPropertyDefinitionState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    
    return _mState;
  }
  
  /**
   * Copies the superclass's children into a fresh Vector. This class contributes none of its own,
   * so the result equals the inherited list.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }
  
  public com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet getDefinitionSet()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      // Returns the parent only when the parent reports aggregating this object under the
      // "PropertyDefinition" role; any other role or a missing parent gives null.
      if ((_mParent != null) && (_mParent._getAggregatedViaRole(this).equals("PropertyDefinition")))
      {
        return (com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet)_mParent;
      }
      
      return null;
    }
  }

  /**
   * Role lookup defers entirely to the superclass. An empty string means the child is not
   * aggregated here, and both branches return that same value.
   */
  public String _getAggregatedViaRole (DevelopmentObjectProxy child)
  {
    _prepareForRead();
    
    String lRole = super._getAggregatedViaRole (child);
    if (! lRole.equals(""))
    {
      return lRole;
    }

    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is assigned before the superclass call so inherited injection logic sees it. The
    // object then ends SYNCED, while clipboard injection below ends NEW.
    _mState = state;

    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;

    // Language states are keyed by the state object. Matching texts are added to this MDO's text
    // pool, and the entry is removed so later processing does not paste it again.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    _setDataState(DataState.NEW);
  }
  
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    try {
      // Any failure while preparing for modification is rethrown as a CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException (ex);
    }

    ArrayList lResult = new ArrayList();

    // An aggregation that is not among this meta class's own aggregations is forwarded unchanged
    // to the superclass, and its result is returned directly.
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With nothing ordered to paste, the result stays an empty list.
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepares before the change and marks MODIFIED only after the superclass has removed the
    // child.
    _prepareForModify();

    super._removeChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Same order as removal: prepare, let the superclass add the child, then mark MODIFIED.
    _prepareForModify();

    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }
  
  public void setAlias(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
  
      // Null-aware equality check. Old "a" and new "a" return early without marking MODIFIED or
      // firing an event, while old null and new "" proceed as a change.
      String lOldValue = getApplicationPropertyDefinitionState().getAlias();
      if (lOldValue == null && value == null) return;
      if (lOldValue != null && value != null && lOldValue.equals(value)) return;
      
      getApplicationPropertyDefinitionState().setAlias(value);
      
      _setDataState(DataState.MODIFIED);
  
      // Listeners receive the property name plus the old and new values, and only while eventing
      // is enabled on the root.
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("alias", lOldValue, value);
      }
    }
  }
  
  public String getAlias()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      String alias = getApplicationPropertyDefinitionState().getAlias();

      return alias;
    }
  }
  
  public void setDefaultValue(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
  
      // Same null-aware change check as setAlias.
      String lOldValue = getApplicationPropertyDefinitionState().getDefaultValue();
      if (lOldValue == null && value == null) return;
      if (lOldValue != null && value != null && lOldValue.equals(value)) return;
      
      getApplicationPropertyDefinitionState().setDefaultValue(value);
      
      _setDataState(DataState.MODIFIED);
  
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("defaultValue", lOldValue, value);
      }
    }
  }
  
  public String getDefaultValue()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      String defaultValue = getApplicationPropertyDefinitionState().getDefaultValue();

      return defaultValue;
    }
  }
  
  public String getDescription()
  {
    synchronized (_mMetamodel)
    {
      // Defaults to "" when the text pool has no entry, so callers such as _isEqualTo and
      // _toString never get null from this overload.
      String lResult = "";
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      // The key is the object's path with "@description" appended; the same key is built in each
      // description method.
      String lKey = sObjectPathResolver.getPathFromObject(this)+"@description";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (null != lTextData)
      {
        lResult = lTextData.getText();
      }
  
      return lResult;
    }
  }
  
  public String getDescription(String language)
  {
    synchronized (_mMetamodel)
    {
      String lResult = "";
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this)+"@description";
      // Same lookup as the no-argument overload, but for a specific language.
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (null != lTextData)
      {
        lResult = lTextData.getText();
      }
  
      return lResult;
    }
  }
  
  public void setDescription(String text)
  {
    synchronized (_mMetamodel)
    {
      // Defaults for a text created for the first time. An existing entry keeps its own max length
      // and text type.
      String lMaxLength = "255";
      String lTextType = "technicaltextlong";
  
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this)+"@description";
      TextData lOldData = lTextPool.getTextData(lKey);
      if (null != lOldData)
      {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      
      // Writes to the text pool only. The state object is neither prepared nor marked MODIFIED by
      // a description change.
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      
      if (_mRoot.isEventingEnabled())
      {
        // The old value reported to listeners is null when no text entry existed before.
        _notifyPropertyChanged("description", (null != lOldData ? lOldData.getText() : null), text);
      }
    }
  }

  public TranslatableText getDescriptionAsTranslatableText()
  {
    synchronized (_mMetamodel)
    {
      TranslatableText lResult = null;
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this)+"@description";
      // May be null when no description text exists, which _delete checks before deleting.
      lResult = lTextPool.getText(lKey);
  
      return lResult;
    }
  }
  
  public void setIsMandatory(boolean value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
  
      // Compares through string forms, so "true" equals "true" returns early. The change event
      // also carries the values as strings.
      String lOldValue = String.valueOf(getApplicationPropertyDefinitionState().getIsMandatory());
      if (lOldValue.equals(String.valueOf(value))) return;
      
      getApplicationPropertyDefinitionState().setIsMandatory(value);
      
      _setDataState(DataState.MODIFIED);
  
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("isMandatory", lOldValue, String.valueOf(value));
      }
    }
  }
  
  public boolean getIsMandatory()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      boolean isMandatory = getApplicationPropertyDefinitionState().getIsMandatory();

      return isMandatory;
    }
  }
  
  public void setQualifiedName(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
  
      // Same null-aware change check as setAlias.
      String lOldValue = getApplicationPropertyDefinitionState().getQualifiedName();
      if (lOldValue == null && value == null) return;
      if (lOldValue != null && value != null && lOldValue.equals(value)) return;
      
      getApplicationPropertyDefinitionState().setQualifiedName(value);
      
      _setDataState(DataState.MODIFIED);
  
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("qualifiedName", lOldValue, value);
      }
    }
  }
  
  public String getQualifiedName()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      String qualifiedName = getApplicationPropertyDefinitionState().getQualifiedName();

      return qualifiedName;
    }
  }
  
  public boolean hasType()
  {
    synchronized (_mMetamodel)
    {
      // Goes through getType, so a mere existence check can also rewrite the stored reference.
      return (getType() != null);
    }
  }
  
  public void setType(com.sap.ide.metamodel.general.DevelopmentObject object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
  
      // The old proxy is captured before any change so its key can be reported in the event.
      DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy)getType();
  
      // if old and new are still the same (most probably null), do nothing
      if ((object == null && getApplicationPropertyDefinitionState().getType() == null) || 
          (object != null && object == lOldProxy)) 
      {
        return;
      }
  
      DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy)object;
      if (lNewProxy == null)
      {
        getApplicationPropertyDefinitionState().setType(null);
      }
      else
      {
        // A new target is checked as a foreign DtDictionary/DtScalarType object before its
        // reference is stored.
        _checkForeignObject(lNewProxy, new String[][] { { "DtDictionary", "DtScalarType" } });
        getApplicationPropertyDefinitionState().setType(lNewProxy._getReference());
      }
      
      _setDataState(DataState.MODIFIED);
  
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
        {
          lKey = lOldProxy._getKey();
        }
        // The event carries the old object's key, or null if there was none, together with the new
        // proxy, which is null when the type is cleared.
        _notifyReferencedObjectChanged("Type", lKey, lNewProxy);
      }
    }
  }
  
  public com.sap.ide.metamodel.general.DevelopmentObject getType()
  {
    final String method = "getType()";

    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      DevelopmentObjectProxy lResult = null;
      
      ReferenceManager.Reference lReference = getApplicationPropertyDefinitionState().getType();
      if (lReference != null)
      {
        // References into the WebDynpro model are looked up in this metamodel, and only if the
        // object exists there. References to other models go through _retrieveForeignObject.
        if (lReference.getModelName().equals("WebDynpro"))
        {
          if (_mMetamodel.objectExists(lReference))
          {
            lResult = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
          }
        }
        else
        {
          lResult = _retrieveForeignObject(lReference);
        }
  
        // The stored reference heals itself: a lookup that now succeeds replaces an unresolvable
        // reference with the real one. A failed lookup stores an unresolvable reference built from
        // the same package, name, type and path. A read can thus change state without marking it
        // MODIFIED.
        if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
        {
          getApplicationPropertyDefinitionState().setType(lResult._getReference());
        }
        if (lResult == null && ! (lReference instanceof ReferenceManager.UnresolvableReference))
        {
          getApplicationPropertyDefinitionState().setType(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
        }
      }
  
      return lResult;
    }
  }
  
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    // The description text is deleted first because it lives in the text pool, outside the state
    // that the superclass deletion handles.
    TranslatableText lText = null;
    lText = getDescriptionAsTranslatableText();
    if (lText != null)
    {
      lText.delete();
    }

    super._delete(unsetAssociations);

    // After deletion, a parent set is told to drop this definition from its own list.
    if ((_mParent != null) && (_mParent instanceof com.sap.ide.metamodel.webdynpro.implementation.ApplicationPropertyDefinitionSetProxy))
    {
      ((com.sap.ide.metamodel.webdynpro.implementation.ApplicationPropertyDefinitionSetProxy)_mParent)._removePropertyDefinition(this);
    }
  }
  
  
  public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // Checks run from cheap to costly: inherited equality, state equality, description text, and
    // finally the Type association, but only if the compare service includes associations.
    if (! super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }
    ApplicationPropertyDefinitionProxy lProxy = (ApplicationPropertyDefinitionProxy)object;
  
    if (! _mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }
  
    if (! getDescription().equals(lProxy.getDescription())) return false;
  
    if (compareService.getIncludeAssociations())
    {
      // Within one metamodel, Type targets must be the same inner object per the compare service,
      // or else the identical proxy. Two nulls count as equal here.
      if (getMetamodel() == lProxy.getMetamodel())
      {
        {
          DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getType();
          DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getType();
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
          {
            if (! compareService.associateSameInnerObject(object1, object2)) return false;
          }
          else if (object1 != object2)
          {
            return false;
          }
        }
      }
      else
      {
        {
          // Across metamodels, proxies differ even for the same object, so targets are matched by
          // key. Both null is equal; exactly one null is unequal.
          DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getType();
          DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getType();
          if (! (object1 == null && object2 == null))
          {
            // XOR is true when only one side has a Type, for example a type on the left and none
            // on the right.
            if ((object1 == null) ^ (object2 == null))
            {
              return false;
            }
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
            {
              if (! compareService.associateSameInnerObject(object1, object2)) return false;
            }
            else if (! object1._getKey().equals(object2._getKey()))
            {
              return false;
            }
          }
        }
      }
    }
    return true;
  }
  
  
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    // Adds deltas in the same order as _isEqualTo checks them: inherited, state, description, then
    // Type when associations are included.
    ApplicationPropertyDefinitionProxy lProxy = (ApplicationPropertyDefinitionProxy)object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  
    compareService.computeDeltaForTranslatableProperty(this, lProxy, "description");
  
    if (compareService.getIncludeAssociations())
    {
      // Passes both the resolved proxies and the raw stored references, so a delta can be computed
      // even when a target is unresolvable.
      compareService.computeDeltaForSingleAssociation(this, "Type", (DevelopmentObjectProxy)getType(), (DevelopmentObjectProxy)lProxy.getType(), getApplicationPropertyDefinitionState().getType(), lProxy.getApplicationPropertyDefinitionState().getType());
    }
  }
  
  /**
   * Casts the shared _mState; it holds an ApplicationPropertyDefinitionState after _createState or
   * after an injection with such a state.
   */
  private ApplicationPropertyDefinitionState getApplicationPropertyDefinitionState()
  {
    return (ApplicationPropertyDefinitionState)_mState;
  }
  
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }
  
  /**
   * Static so the meta class can be obtained without an instance, through the lazy holder above.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName()
  {
    return "ApplicationPropertyDefinition";
  }
  
  /**
   * Adds no checks of its own and returns the superclass's messages gathered under the metamodel
   * lock.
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
   * Dumps the data state, key and every property on one line each, using the platform line
   * separator. The getters it calls may load state and resolve the description from the text pool.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("ApplicationPropertyDefinition[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    
    lText.append(" ->" + "alias" + ": " + getAlias() + System.getProperty("line.separator"));
    lText.append(" ->" + "defaultValue" + ": " + getDefaultValue() + System.getProperty("line.separator"));
    lText.append(" ->" + "description" + ": " + getDescription() + System.getProperty("line.separator"));
    lText.append(" ->" + "isMandatory" + ": " + getIsMandatory() + System.getProperty("line.separator"));
    lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "qualifiedName" + ": " + getQualifiedName() + System.getProperty("line.separator"));
  
    return lText.toString();
  }

}
