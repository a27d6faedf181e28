/*
 * Keeps one calculated attribute provider in the metamodel. It owns at most one accessor child
 * proxy and at most one mutator child proxy. It holds a single two-way association to a context
 * attribute. Its values live in a CalculatedAttributeProviderState kept in _mState, and mAccessor
 * and mMutator mirror the accessor and mutator states stored there, so create, inject, paste, add
 * and remove update both sides together. Public methods lock on the shared metamodel and call
 * _prepareForRead or _prepareForModify before they touch state. Changes set the data state to
 * MODIFIED and fire events only when the root has eventing enabled.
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
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeMethod;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.BufferModeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class CalculatedAttributeProviderProxy extends CommonDevelopmentObjectProxy
    implements CalculatedAttributeProvider {
  /**
   * Logging location used for the error and info traces written by paste, create and validation.
   */
  private static final Location sLocation = Location.getLocation(
      "com.sap.ide.metamodel.webdynpro.implementation.CalculatedAttributeProviderProxy");

  /**
   * Lazily builds the meta class description of CalculatedAttributeProvider.
   */
  private static class MetaClassHolder {
    /**
     * Filled once by the static initializer below when MetaClassHolder is first loaded, which
     * happens on the first call to _getMetaClass.
     */
    static WebDynproMetaClass metaClass = null;

    static {
      // One row per property: the name, the short type name, the full enum class and further
      // settings; bufferMode is described with the default "unbuffered".
      String[][] lProperties = {
          {
              "bufferMode", "BufferModeEnum",
              "com.sap.ide.metamodel.webdynpro.enums.BufferModeEnum",
              "unbuffered", "255", "false"
          }
      };

      String[][] lOverriddenDefaultValues = {
      };

      // Both aggregations are single-valued and target CalculatedAttributeMethod. Their names
      // "Accessor" and "Mutator" are the same strings matched in getRelationVariable,
      // _clipboardPaste, _compareTo and the child paths built in _injectState.
      String[][] lOutgoingAggregations = {
          {
              "Accessor", "Accessor", "single",
              "CalculatedAttributeMethod", "false", "", "normal", ""
          },
          {
              "Mutator", "Mutator", "single",
              "CalculatedAttributeMethod", "false", "", "normal", ""
          }
      };

      // Records that a Controller aggregates providers through its CalculatedAttributeProviders
      // role.
      String[][] lIncomingAggregations = {
          {
              "Controller", "CalculatedAttributeProviders"
          }
      };

      // The single Attribute association points to a ContextAttribute whose reverse role is
      // CalculatedAttributeProvider, which is the back link that setAttribute keeps in step.
      String[][] lAssociations = {
          {
              "Attribute", "Attribute", "single",
              "ContextAttribute", "false",
              "normal", "CalculatedAttributeProvider",
              "false"
          }
      };

      String[][] lIncomingAssociations = {
          {
              "ContextAttribute", "CalculatedAttributeProvider"
          }
      };

      String[] lSubClasses = {
      };

      // The meta class extends CommonDevelopmentObject and lists no subclasses.
      metaClass = new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider",
          "CommonDevelopmentObject",
          lSubClasses, false, false,
          lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
          lIncomingAggregations, lAssociations, lIncomingAssociations, "",
          ""
      );
    }
  }

  /**
   * Proxy of the accessor child, or null when there is none; it must wrap the same state that the
   * provider state returns from getAccessor.
   */
  private CalculatedAttributeMethodProxy mAccessor = null;

  /**
   * Proxy of the mutator child, or null; it is kept in step with the mutator state in the same way
   * as mAccessor.
   */
  private CalculatedAttributeMethodProxy mMutator = null;

  @Override
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // Inherited relations are resolved first, so a relation known to the superclass is never
    // answered by the name checks below.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);

    if (lProxy != null) {
      return (lProxy);
    }

    if (relation.getName().equals("Accessor")) {
      return (this.mAccessor);
    }

    if (relation.getName().equals("Mutator")) {
      return (this.mMutator);
    }

    if (relation.getName().equals("Attribute")) {
      // getAttribute runs before the stored reference is read because it may swap that reference
      // between a live and an unresolvable form. The value read next is therefore already up to
      // date.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getAttribute();
      ReferenceManager.Reference lReference = getCalculatedAttributeProviderState().getAttribute();
      // A dangling reference is returned as an UnresolvableObjectProxy instead of null, so callers
      // still see that a link was set.
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      }
      return (lAssociatedObject);
    }

    // Relation names that neither the superclass nor this class knows give null.
    return (null);
  }

  /**
   * Leaves root, name, parent and state unset.
   */
  protected CalculatedAttributeProviderProxy() {
  }

  /**
   * Creates a new CalculatedAttributeProviderProxy object.
   */
  public CalculatedAttributeProviderProxy(RootImpl root,
      String CalculatedAttributeProviderName, DevelopmentObjectProxy parent) {
    // The proxy starts HOLLOW with no state object. A state arrives later through _createState,
    // _injectState or _injectStateFromClipboard.
    this._initialize(root);

    this._mName = CalculatedAttributeProviderName;
    this._mParent = parent;
    // The aggregation key is computed only after name and parent are assigned, because it is
    // derived from this proxy.
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);
    this._setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return (WebDynproDevelopmentObjectEnum.CALCULATEDATTRIBUTEPROVIDER);
  }

  /**
   * Visitors that are not WebDynproVisitor instances are ignored without any call.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) visitor).visitCalculatedAttributeProvider(this);
    }
  }

  protected DevelopmentObjectState _createState() {
    // A fresh empty state marks the object NEW and copies in the name given at construction.
    this._mState = new CalculatedAttributeProviderState();
    this._setDataState(DataState.NEW);
    this._mState.setName(this._mName);

    return (this._mState);
  }

  @Override
  public Vector _getAllChildren(boolean includeMDOs) {
    // Returns the superclass children followed by the accessor and then the mutator, each added
    // only when present.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (this.mAccessor != null) {
      lResult.add(this.mAccessor);
    }

    if (this.mMutator != null) {
      lResult.add(this.mMutator);
    }

    return (lResult);
  }

  public Controller getController() {
    // Returns the parent as a Controller only when the parent reports this object under the role
    // "CalculatedAttributeProvider"; any other role, or no parent, gives null.
    synchronized (this._mMetamodel) {
      this._prepareForRead();

      if ((this._mParent != null) && this._mParent._getAggregatedViaRole(this)
                                         .equals("CalculatedAttributeProvider")) {
        return ((Controller) this._mParent);
      } 

      return (null);
    }
  }

  @Override
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // Roles known to the superclass win. The literals "Accessor{1}" and "Mutator{1}" are the same
    // role names that _addChildObject and _removeChildObject test, and the empty string means the
    // child is not aggregated here.
    this._prepareForRead();

    String lRole = super._getAggregatedViaRole(child);

    if (!lRole.equals("")) {
      return (lRole);
    } else if (this.mAccessor == child) {
      return ("Accessor{1}");
    } else if (this.mMutator == child) {
      return ("Mutator{1}");
    }

    return ("");
  }

  @Override
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The new state replaces the old one before the superclass injects, because the child
    // reconciliation below reads the accessor and mutator from the new state.
    this._mState = state;
    super._injectState(parentPath, state);

    // Three cases are handled. An existing proxy whose name matches the new child state, ignoring
    // case, is reused. A proxy with a different or missing state is dropped and replaced or set to
    // null. A missing proxy is created when the state has a child. For example, an accessor "calc"
    // meeting state "CALC" is reused, but meeting state "other" it is deleted and a new proxy
    // "other" is made.
    if (this.mAccessor != null) {
      Object lObject = this.getCalculatedAttributeProviderState().getAccessor();

      if ((lObject != null) &&
          ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(this.mAccessor.getName())) {
        if (lObject instanceof DevelopmentObjectState) {
          // The child path is parentPath plus "/Accessor", or just "Accessor" when parentPath is
          // null. The proxy is put into the cache under that path before its own state is
          // injected.
          String childPath = (parentPath != null) ? (parentPath + "/Accessor") : "Accessor";

          this._getMDO().cachePut(childPath, this.mAccessor);
          this.mAccessor._injectState(childPath, (DevelopmentObjectState) lObject);
        }
      } else {
        // The injected state no longer matches the current child, so drop the old one
        if (this.mAccessor._getDataState() != DataState.HOLLOW) {
          this.mAccessor._deleteInternal();
        } 

        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

          this.mAccessor = new CalculatedAttributeMethodProxy(this._mRoot, lState.getName(), this);

          String childPath = (parentPath != null) ? (parentPath + "/Accessor") : "Accessor";

          this._getMDO().cachePut(childPath, this.mAccessor);

          this.mAccessor._injectState(childPath, lState);
        } else {
          this.mAccessor = null;
        } 
      } 
    } else if (this.getCalculatedAttributeProviderState().getAccessor() != null) {
      Object lObject = this.getCalculatedAttributeProviderState().getAccessor();
      DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

      this.mAccessor = new CalculatedAttributeMethodProxy(this._mRoot, lState.getName(), this);

      String childPath = (parentPath != null) ? (parentPath + "/Accessor") : "Accessor";

      this._getMDO().cachePut(childPath, this.mAccessor);

      this.mAccessor._injectState(childPath, lState);
    }

    // The mutator is reconciled the same way as the accessor, using the "/Mutator" path suffix.
    if (this.mMutator != null) {
      Object lObject = this.getCalculatedAttributeProviderState().getMutator();

      if ((lObject != null) &&
          ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(this.mMutator.getName())) {
        if (lObject instanceof DevelopmentObjectState) {
          String childPath = (parentPath != null) ? (parentPath + "/Mutator") : "Mutator";

          this._getMDO().cachePut(childPath, this.mMutator);
          this.mMutator._injectState(childPath, (DevelopmentObjectState) lObject);
        }
      } else {
        // The injected state no longer matches the current child, so drop the old one
        if (this.mMutator._getDataState() != DataState.HOLLOW) {
          this.mMutator._deleteInternal();
        } 

        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

          this.mMutator = new CalculatedAttributeMethodProxy(this._mRoot, lState.getName(), this);

          String childPath = (parentPath != null) ? (parentPath + "/Mutator") : "Mutator";

          this._getMDO().cachePut(childPath, this.mMutator);

          this.mMutator._injectState(childPath, lState);
        } else {
          this.mMutator = null;
        } 
      } 
    } else if (this.getCalculatedAttributeProviderState().getMutator() != null) {
      Object lObject = this.getCalculatedAttributeProviderState().getMutator();
      DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

      this.mMutator = new CalculatedAttributeMethodProxy(this._mRoot, lState.getName(), this);

      String childPath = (parentPath != null) ? (parentPath + "/Mutator") : "Mutator";

      this._getMDO().cachePut(childPath, this.mMutator);

      this.mMutator._injectState(childPath, lState);
    }

    // After injection the proxy and its children match the supplied state, so the object is marked
    // SYNCED.
    this._setDataState(DataState.SYNCED);
  }

  @Override
  protected void _injectStateFromClipboard(DevelopmentObjectState state,
      HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // State is taken over before the superclass runs, as in _injectState.
    this._mState = state;

    LanguageState lLanguageState = (LanguageState) languageStates.get(state);

    // Texts pasted with this state are added to the text pool once. The entry is then removed from
    // languageStates so later steps of the same paste do not add it again.
    if (lLanguageState != null) {
      ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Unlike _injectState, no existing proxies are reused: each child present in the state gets a
    // new proxy that is filled recursively from the clipboard maps.
    if (this.getCalculatedAttributeProviderState().getAccessor() != null) {
      Object lObject = this.getCalculatedAttributeProviderState().getAccessor();
      DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

      this.mAccessor = new CalculatedAttributeMethodProxy(this._mRoot, lState.getName(), this);
      this.mAccessor._injectStateFromClipboard(lState, objectStates, languageStates,
        sourcePathIdentifier);
    }

    if (this.getCalculatedAttributeProviderState().getMutator() != null) {
      Object lObject = this.getCalculatedAttributeProviderState().getMutator();
      DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

      this.mMutator = new CalculatedAttributeMethodProxy(this._mRoot, lState.getName(), this);
      this.mMutator._injectStateFromClipboard(lState, objectStates, languageStates,
        sourcePathIdentifier);
    }

    // Pasted objects end up NEW, like objects made through _createState, and not SYNCED.
    this._setDataState(DataState.NEW);
  }

  @Override
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
      HashMap targetAggregations, ArrayList objectStatesOrdered,
      HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure to enter modify mode is wrapped in a CreateException so the caller sees a
      // single exception type.
      this._prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // A given aggregation that does not belong to this meta class is handed to the superclass as a
    // whole, with nothing pasted here.
    if (aggregation != null) {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();

      if (!lAggregations.contains(aggregation)) {
        return (super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
            objectStates, languageStates, sourcePathIdentifier));
      }
    }

    boolean lModified = false;

    // Each CalculatedAttributeMethodState aimed at Accessor or Mutator is consumed here and
    // removed from the list, and whatever is left goes to the superclass. For example,
    // [accessorState, otherState] with target Accessor creates the accessor and leaves
    // [otherState] for the superclass.
    for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

      // The class test is exact, so subclasses of CalculatedAttributeMethodState do not match.
      // When aggregation is null, targetAggregations must map the state to its target aggregation.
      if ((lState.getClass() == CalculatedAttributeMethodState.class) &&
          (((aggregation != null) && aggregation.getName().equals("Accessor")) ||
              ((aggregation == null) &&
                  ((AggregationImpl) targetAggregations.get(lState)).getName()
                   .equals("Accessor")))) {
        // Only one accessor may exist, so a paste that meets an existing accessor fails with a
        // CreateException.
        if (this.hasAccessor()) {
          String lMessage =
            "\"Accessor\" already exists (this: " + this._getKey() +
            ")";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }

          throw new CreateException(this.exceptionMessage(lMessage));
        } else {
          CalculatedAttributeMethodProxy lProxy = new CalculatedAttributeMethodProxy(this._mRoot,
              lState.getName(), this);

          // The field and the provider state are linked before the child is filled, so the child
          // is already attached to this parent while it injects.
          this.mAccessor = lProxy;
          this.getCalculatedAttributeProviderState()
              .setAccessor((CalculatedAttributeMethodState) lState);

          try {
            lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
              sourcePathIdentifier);
          } catch (CreateException ex) {
            // undo our local changes
            lProxy._deleteInternal();
            throw (ex);
          }

          // Removing through the iterator keeps the consumed state away from the superclass paste
          // at the end.
          it.remove();

          if (this._mRoot.isEventingEnabled()) {
            // The parent's sub-object event fires before the child's own creation event, and both
            // fire only after injection succeeded.
            this._notifySubObjectCreated("Accessor", lProxy);
            lProxy._notifyObjectCreated();
          }

          lModified = true;
          lResult.add(lProxy);
        } 
      } else if ((lState.getClass() == CalculatedAttributeMethodState.class) &&
          (((aggregation != null) && aggregation.getName().equals("Mutator")) ||
              ((aggregation == null) &&
                  ((AggregationImpl) targetAggregations.get(lState)).getName()
                   .equals("Mutator")))) {
        // The mutator branch mirrors the accessor branch, including the check for an existing
        // mutator and the undo on failure.
        if (this.hasMutator()) {
          String lMessage =
            "\"Mutator\" already exists (this: " + this._getKey() + ")";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }

          throw new CreateException(this.exceptionMessage(lMessage));
        } else {
          CalculatedAttributeMethodProxy lProxy = new CalculatedAttributeMethodProxy(this._mRoot,
              lState.getName(), this);

          this.mMutator = lProxy;
          this.getCalculatedAttributeProviderState()
              .setMutator((CalculatedAttributeMethodState) lState);

          try {
            lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
              sourcePathIdentifier);
          } catch (CreateException ex) {
            // undo our local changes
            lProxy._deleteInternal();
            throw (ex);
          }

          it.remove();

          if (this._mRoot.isEventingEnabled()) {
            this._notifySubObjectCreated("Mutator", lProxy);
            lProxy._notifyObjectCreated();
          }

          lModified = true;
          lResult.add(lProxy);
        } 
      } 
    }

    // The data state changes only when this class itself pasted at least one child.
    if (lModified) {
      this._setDataState(DataState.MODIFIED);
    }

    // States not consumed above are pasted by the superclass, and its results are appended after
    // this class's own.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(
          aggregation, targetAggregations, objectStatesOrdered, objectStates,
          languageStates, sourcePathIdentifier));
    }

    return (lResult);
  }

  @Override
  public void _childObjectRefactored(String oldAggregationKey,
      DevelopmentObjectProxy childObject) {
    // Adds no behaviour beyond the superclass.
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  @Override
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Modify mode is entered before the superclass updates its own bookkeeping.
    this._prepareForModify();
    super._removeChildObject(object, roleName);

    // Only the roles "Accessor{1}" and "Mutator{1}" clear a field and its state slot, yet the
    // object is marked MODIFIED for any role.
    if (roleName.equals("Accessor{1}")) {
      this.mAccessor = null;
      this.getCalculatedAttributeProviderState().setAccessor(null);
    } else if (roleName.equals("Mutator{1}")) {
      this.mMutator = null;
      this.getCalculatedAttributeProviderState().setMutator(null);
    }

    this._setDataState(DataState.MODIFIED);
  }

  @Override
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    this._prepareForModify();
    super._addChildObject(object, roleName);

    // For the accessor and mutator roles the object must be a CalculatedAttributeMethodProxy, and
    // its current state is stored in the provider state so both sides agree.
    if (roleName.equals("Accessor{1}")) {
      this.mAccessor = (CalculatedAttributeMethodProxy) object;
      this.getCalculatedAttributeProviderState()
          .setAccessor((CalculatedAttributeMethodState) this.mAccessor._getState());
    } else if (roleName.equals("Mutator{1}")) {
      this.mMutator = (CalculatedAttributeMethodProxy) object;
      this.getCalculatedAttributeProviderState()
          .setMutator((CalculatedAttributeMethodState) this.mMutator._getState());
    }

    this._setDataState(DataState.MODIFIED);
  }

  /**
   * Set the value of property bufferMode.
   *
   * @param value New value for property bufferMode
   */
  public void setBufferMode(BufferModeEnum value) {
    // value must not be null, since value.toString() is called.
    synchronized (this._mMetamodel) {
      this._prepareForModify();

      // String.valueOf turns an unset stored value into "null", so the comparison still works. An
      // equal value returns early with no state change and no event.
      String lOldValue = String.valueOf(this.getCalculatedAttributeProviderState().getBufferMode());
      if (lOldValue.equals(value.toString())) {
        return;
      }

      this.getCalculatedAttributeProviderState().setBufferMode(value.toString());
      this._setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled()) {
        // The event carries the old and new values as strings.
        this._notifyPropertyChanged("bufferMode", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Get the value of property bufferMode.
   *
   * @return Value of property bufferMode
   */
  public BufferModeEnum getBufferMode() {
    synchronized (this._mMetamodel) {
      this._prepareForRead();

      // The stored string is parsed back into the enum on every read.
      BufferModeEnum bme = BufferModeEnum.valueOf(this.getCalculatedAttributeProviderState().getBufferMode());

      return (bme);
    }
  }

  /**
   * Creates a new CalculatedAttributeMethod named "Accessor" of type accessor. There is only one accessor. If an accessor is already used - an exception is thrown!
   *
   * @return The new created CalculatedAttributeMethod
   *
   * @throws CreateException Is thrown when an accessor already exists
   */
  public CalculatedAttributeMethod createAccessor()
      throws CreateException {
    // Uses the default name "Accessor".
    return(this.createAccessor("Accessor"));
  }

  /**
   * Creates a new CalculatedAttributeMethod of type accessor. There is only one accessor. If an accessor is already used - an exception is thrown!
   *
   * @param calculatedAttributeMethodName Name of the new CalculatedAttributeMethod.
   *
   * @return The new created CalculatedAttributeMethod
   *
   * @throws CreateException Is thrown when the name of the CalculatedAttributeMethod isn't valid or an accessor already exists
   */
  public CalculatedAttributeMethod createAccessor(String calculatedAttributeMethodName)
      throws CreateException {
    String method = "createAccessor()";

    synchronized (this._mMetamodel) {
      try {
        // A DataStateException from here is caught at the end of the method and wrapped in a
        // CreateException.
        this._prepareForModify();

        try {
          // The name is checked before the existence check, so an illegal name is reported even
          // when an accessor already exists.
          sNamingService.checkDevelopmentObjectName(calculatedAttributeMethodName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "CalculatedAttributeMethod name \"" +
            calculatedAttributeMethodName + "\" is empty or " +
            "contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createAccessor()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (this.hasAccessor()) {
          String lMessage = "\"Accessor\" already exists (this: " + this._getKey() + ")";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createAccessor()", lMessage);
          }

          throw new CreateException(lMessage);
        }

        // The child proxy creates its own state, which makes it NEW, and that state is then stored
        // as the provider's accessor.
        this.mAccessor = new CalculatedAttributeMethodProxy(this._mRoot, calculatedAttributeMethodName, this);

        this.getCalculatedAttributeProviderState()
            .setAccessor((CalculatedAttributeMethodState) this.mAccessor._createState());

        if (this._mRoot.isEventingEnabled()) {
          // The parent's sub-object event fires before the child's creation event.
          this._notifySubObjectCreated("Accessor", this.mAccessor);
          this.mAccessor._notifyObjectCreated();
        }

        return (this.mAccessor);
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Creates a new CalculatedAttributeMethod named "Mutator" of type mutator. There is only one mutator. If a mutator is already used - an exception is thrown!
   *
   * @return The new created CalculatedAttributeMethod
   *
   * @throws CreateException Is thrown when a mutator already exists
   */
  public CalculatedAttributeMethod createMutator()
      throws CreateException {
    // Uses the default name "Mutator".
    return(this.createMutator("Mutator"));
  }

  /**
   * Creates a new CalculatedAttributeMethod of type mutator. There is only one mutator. If a mutator is already used - an exception is thrown!
   *
   * @param calculatedAttributeMethodName Name of the new CalculatedAttributeMethod.
   *
   * @return The new created CalculatedAttributeMethod
   *
   * @throws CreateException Is thrown when the name of the CalculatedAttributeMethod isn't valid or a mutator already exists
   */
  public CalculatedAttributeMethod createMutator(String calculatedAttributeMethodName)
      throws CreateException {
    String method = "createMutator()";

    synchronized (this._mMetamodel) {
      try {
        // Same flow as createAccessor: naming check, then single-instance check, then proxy and
        // state creation, then events.
        this._prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(calculatedAttributeMethodName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "CalculatedAttributeMethod name \"" +
            calculatedAttributeMethodName + "\" is empty or " +
            "contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMutator()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (this.hasMutator()) {
          String lMessage = "\"Mutator\" already exists (this: " + this._getKey() + ")";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMutator()", lMessage);
          }

          throw new CreateException(lMessage);
        }

        this.mMutator = new CalculatedAttributeMethodProxy(this._mRoot, calculatedAttributeMethodName, this);

        this.getCalculatedAttributeProviderState()
            .setMutator((CalculatedAttributeMethodState) this.mMutator._createState());

        if (this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("Mutator", this.mMutator);
          this.mMutator._notifyObjectCreated();
        }

        return (this.mMutator);
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Returns the accessor of this CalculatedAttributeProvider.
   *
   * @return The accessor of this CalculatedAttributeProvider.
   */
  public CalculatedAttributeMethod getAccessor() {

    synchronized (this._mMetamodel) {
      this._prepareForRead();

      // Returns null when no accessor exists.
      return (this.mAccessor);
    }
  }

  /**
   * Returns the mutator of this CalculatedAttributeProvider.
   *
   * @return The mutator of this CalculatedAttributeProvider.
   */
  public CalculatedAttributeMethod getMutator() {

    synchronized (this._mMetamodel) {
      this._prepareForRead();

      return (this.mMutator);
    }
  }

  /**
   * Returns true if there exists an accessor. Otherwise false.
   *
   * @return True if there exists an accessor. Otherwise false.
   */
  public boolean hasAccessor() {

    synchronized (this._mMetamodel) {
      this._prepareForRead();

      // getAccessor locks the same metamodel monitor again, which Java allows because monitors are
      // reentrant.
      return (this.getAccessor() != null);
    }
  }

  /**
   * Returns true if there exists a mutator. Otherwise false.
   *
   * @return True if there exists a mutator. Otherwise false.
   */
  public boolean hasMutator() {

    synchronized (this._mMetamodel) {
      this._prepareForRead();

      return (this.getMutator() != null);
    }
  }

  /**
   * Returns true if there exists an attribute. Otherwise false.
   *
   * @return True if there exists an attribute. Otherwise false.
   */
  public boolean hasAttribute() {

    synchronized (this._mMetamodel) {
      // No _prepareForRead call here; getAttribute performs it.
      return (this.getAttribute() != null);
    }
  }

  /**
   * Sets the context attribute of this provider and links it back to this provider.
   *
   * @param object Context attribute to assign, or null to remove the current one.
   *
   * @throws ObjectNotModifiableException Is thrown when the relation may not be changed
   */
  public void setAttribute(ContextAttribute object) {
    String method = "setAttribute()";

    synchronized (this._mMetamodel) {
      // An attribute from another root is rejected before any other check.
      if ((object != null) && (object.getRoot() != this._mRoot)) {
        throw new IllegalObjectException(
          "Object belongs to different address space!");
      }

      // Setting the current value again is a no-op and skips the permission check.
      if (this.getAttribute() == object) {
        return;
      }

      // Both ends must allow the change, as checked by canSetAttribute; otherwise the attempt is
      // logged and rejected.
      if (!this.canSetAttribute(object)) {
        DevelopmentObjectKey lTargetKey =
          (object != null) ? ((DevelopmentObjectProxy) object)._getKey() : null;

        if (sLocation.beError()) {
          sCategoryObjectAccess.errorT(sLocation, method, "attempt to set bidirectional " +
            "relation without necessary write permissions from: " +
            this._getKey() + " to: " +
            lTargetKey);
        }

        throw new ObjectNotModifiableException(this, "Attempt to set bidirectional " +
          "relation without necessary write permissions from: " +
          this._getKey() + " to: " +
          lTargetKey);
      }

      // This side is updated first, which also releases the old attribute's back link. The new
      // attribute is then pointed back at this provider.
      this._setAttribute((ContextAttributeProxy) object);

      if (object != null) {
        ((ContextAttributeProxy) object)._setCalculatedAttributeProvider(this);
      } 
    }
  }

  /**
   * Returns true if setAttribute(..) is allowed to be called without exception for the given parameters.
   * 
   * @param object the value parameter which will be used for the invocation.
   * 
   * @return true if setAttribute(..) is allowed.
   */
  public boolean canSetAttribute(ContextAttribute object) {
    synchronized (this._mMetamodel) {
      // The same root rule as setAttribute applies.
      if ((object != null) && (object.getRoot() != this._mRoot)) {
        return (false);
      }

      ContextAttribute lAttribute = this.getAttribute();
      // Keeping the current value is always allowed, even on a read-only object.
      if (lAttribute == object) {
        return (true);
      }

      // A change needs this provider to be writable, the new attribute to accept a provider
      // change, and the old attribute to be writable. For example, clearing with null on a
      // writable provider whose current attribute is writable returns true.
      return (!this.isReadOnly()
               && ((object == null) || object.canSetCalculatedAttributeProvider(null))
               && ((lAttribute == null) || !lAttribute.isReadOnly()));
    }
  }

  /**
   * Changes only this side of the association, apart from unhooking the old attribute's back link.
   * setAttribute adds the new back link.
   */
  void _setAttribute(ContextAttributeProxy object) {
    ContextAttributeProxy lOldProxy = (ContextAttributeProxy) this.getAttribute();

    if (object == lOldProxy) {
      return;
    } 

    this._prepareForModify();

    if (lOldProxy != null) {
      lOldProxy._unsetCalculatedAttributeProvider();
    }

    // A reference is stored, not the proxy itself; getAttribute resolves it again on each read.
    if (object != null) {
      this.getCalculatedAttributeProviderState().setAttribute(object._getReference());
    } else {
      this.getCalculatedAttributeProviderState().setAttribute(null);
    } 

    this._setDataState(DataState.MODIFIED);

    // The event carries the old attribute's key, or null if there was none, together with the new
    // object.
    if (this._mRoot.isEventingEnabled()) {
      DevelopmentObjectKey lKey = null;

      if (lOldProxy != null) {
        lKey = lOldProxy._getKey();
      }

      this._notifyReferencedObjectChanged("Attribute", lKey, object);
    }
  }

  /**
   * Clears the link from this side only and does not call back into the old attribute. The old
   * proxy is read before clearing so its key can go into the event.
   */
  void _unsetAttribute() {
    this._prepareForModify();

    ContextAttributeProxy lOldProxy = (ContextAttributeProxy) this.getAttribute();

    this.getCalculatedAttributeProviderState().setAttribute(null);

    this._setDataState(DataState.MODIFIED);

    if (this._mRoot.isEventingEnabled()) {
      DevelopmentObjectKey lKey = null;

      if (lOldProxy != null) {
        lKey = lOldProxy._getKey();
      }

      this._notifyReferencedObjectChanged("Attribute", lKey, null);
    }
  }

  /**
   * Returns the current context attribute assigned to this calculated attribute provider. Returns null if no context attribute set.
   *
   * @return Current context attribute. Null if no context attribute.
   */
  public ContextAttribute getAttribute() {
    String method = "getAttribute()";

    // Resolves the stored reference through the metamodel and returns null when it is unset or
    // cannot be resolved.
    synchronized (this._mMetamodel) {
      this._prepareForRead();

      ContextAttributeProxy proxy = null;

      if (this.getCalculatedAttributeProviderState().getAttribute() != null) {
        ReferenceManager.Reference lReference = this.getCalculatedAttributeProviderState()
                                                    .getAttribute();

        if (this._mMetamodel.objectExists(lReference)) {
          proxy = (ContextAttributeProxy) this._mMetamodel.getObjectFromKey(lReference);
        }

        // A reference that cannot be resolved is replaced by an unresolvable reference with the
        // same package, name, type and path. One that resolves again is turned back into a live
        // reference, so a read can change the stored reference without changing the data state.
        if ((proxy == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          ReferenceManager.UnresolvableReference lRef = this._mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
              lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          this.getCalculatedAttributeProviderState().setAttribute(lRef);
        } else if (
          (proxy != null) &&
            (lReference instanceof ReferenceManager.UnresolvableReference)) {
          this.getCalculatedAttributeProviderState().setAttribute(proxy._getReference());
        }
      }

      return (proxy);
    }
  }

  @Override
  public void _delete(boolean unsetAssociations)
      throws DeleteException {
    // The superclass deletes first; after that the association and parent bookkeeping are cleaned
    // up.
    super._delete(unsetAssociations);

    // Only when asked does the attribute lose its back link to this provider.
    if (unsetAssociations) {
      ContextAttributeProxy lOldProxy = (ContextAttributeProxy) this.getAttribute();

      if (lOldProxy != null) {
        lOldProxy._unsetCalculatedAttributeProvider();
      }
    }

    // A controller parent is told to drop this provider from its list.
    if ((this._mParent != null) && (this._mParent instanceof ControllerProxy)) {
      ((ControllerProxy) this._mParent)._removeCalculatedAttributeProvider(this);
    }
  }

  /**
   * Acts only if child is still the current accessor, so a call with any other proxy changes
   * nothing besides entering modify mode.
   */
  void _removeAccessor(CalculatedAttributeMethodProxy child) {
    this._prepareForModify();

    if (this.mAccessor == child) {
      this.getCalculatedAttributeProviderState().setAccessor(null);
      this.mAccessor = null;

      this._setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled()) {
        this._notifySubObjectDeleted("Accessor", child);
      }
    }
  }

  /**
   * Same rule as _removeAccessor, applied to the mutator.
   */
  void _removeMutator(CalculatedAttributeMethodProxy child) {
    this._prepareForModify();

    if (this.mMutator == child) {
      this.getCalculatedAttributeProviderState().setMutator(null);
      this.mMutator = null;

      this._setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled()) {
        this._notifySubObjectDeleted("Mutator", child);
      }
    }
  }

  @Override
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // Superclass equality, then state, then children, then associations must all hold, and the
    // first mismatch returns false.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return (false);
    }

    CalculatedAttributeProviderProxy lProxy = (CalculatedAttributeProviderProxy) object;

    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
      return (false);
    }

    if (compareService.getIncludeChildren()) {
      // Two absent children count as equal. If either child exists, this side must have one and it
      // must compare equal to the other's.
      if (((this.mAccessor != null) || (lProxy.mAccessor != null)) &&
          ((this.mAccessor == null) ||
              !this.mAccessor._isEqualTo(lProxy.mAccessor, compareService, false))) {
        return (false);
      }

      if (
        ((this.mMutator != null) || (lProxy.mMutator != null)) &&
          ((this.mMutator == null) ||
              !this.mMutator._isEqualTo(lProxy.mMutator, compareService, false))) {
        return (false);
      }
    }

    if (compareService.getIncludeAssociations()) {
      // Within one metamodel, attributes are compared by identity unless both are inner objects of
      // the comparison, which are then matched through the compare service.
      if (this.getMetamodel() == lProxy.getMetamodel()) {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getAttribute();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getAttribute();

        if (compareService.isInnerObject1(object1) &&
            compareService.isInnerObject2(object2)) {
          if (!compareService.associateSameInnerObject(object1, object2)) {
            return (false);
          }
        } else if (object1 != object2) {
          return (false);
        }
      } else {
        // Across metamodels, identity is meaningless, so keys are compared. For example, one null
        // and one non-null attribute make the XOR true and return false.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getAttribute();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getAttribute();

        if ((object1 != null) || (object2 != null)) {
          if ((object1 == null) ^ (object2 == null)) {
            return (false);
          }
          if (compareService.isInnerObject1(object1) &&
              compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2)) {
              return (false);
            }
          } else if (!object1._getKey().equals(object2._getKey())) {
            return (false);
          }
        }
      }
    }

    return (true);
  }

  @Override
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    CalculatedAttributeProviderProxy lProxy = (CalculatedAttributeProviderProxy) object;
    // The superclass delta comes first, followed by property deltas from the state objects.
    super._compareTo(object, compareService, isRootObject);
    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    if (compareService.getIncludeChildren()) {
      // Each single child aggregation produces a delta from the two child proxies.
      compareService.computeDeltaForSingleNonMDOAggregation(this, "Accessor", this.mAccessor,
        lProxy.mAccessor);
      compareService.computeDeltaForSingleNonMDOAggregation(this, "Mutator", this.mMutator,
        lProxy.mMutator);
    }

    if (compareService.getIncludeAssociations()) {
      // The association delta receives both the resolved proxies and the raw stored references, so
      // unresolved links can be compared too.
      compareService.computeDeltaForSingleAssociation(this, "Attribute",
        (DevelopmentObjectProxy) this.getAttribute(),
        (DevelopmentObjectProxy) lProxy.getAttribute(),
        this.getCalculatedAttributeProviderState().getAttribute(),
        lProxy.getCalculatedAttributeProviderState().getAttribute()
      );
    }
  }

  /**
   * Valid only once a state exists; before that _mState is not a CalculatedAttributeProviderState.
   */
  private CalculatedAttributeProviderState getCalculatedAttributeProviderState() {
    return ((CalculatedAttributeProviderState) this._mState);
  }

  public MetaClass getMetaClass() {
    return (this._getMetaClass());
  }

  /**
   * Loading MetaClassHolder on the first call builds the shared meta class; every later call
   * returns the same instance.
   */
  public static MetaClassImpl _getMetaClass() {
    return (MetaClassHolder.metaClass);
  }

  public String _getClassName() {
    return ("CalculatedAttributeProvider");
  }

  @Override
  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized (this._mMetamodel) {
      lResult.addAll(super._validate());

      if (this.mAccessor == null) {
        if (sLocation.beInfo()) {
          sCategoryValidation.infoT(sLocation, "_validate()",
            "a minimum of 1 object(s) is required for \"Accessor\", object: " +
            this.getKey());
        }

        lResult.add(new ObjectRequiredException(this, "CalculatedAttributeProvider",
            "Accessor", "1"));
      }

      if (!this.hasAttribute()) {
        if (sLocation.beInfo()) {
          sCategoryValidation.infoT(sLocation, "_validate()",
            "a minimum of 1 object(s) is required for \"Attribute\", object: " +
            this.getKey());
        }

        lResult.add(new ObjectRequiredException(this, "CalculatedAttributeProvider",
            "Attribute", "1"));
      }
    }

    return (lResult);
  }

  public String _toString() {
    // Builds a three-line dump using the system line separator; getBufferMode prepares the object
    // for reading as part of this.
    StringBuffer lText = new StringBuffer();
    lText.append(
      "CalculatedAttributeProvider[" + this._getDataState() +
      "]:" + " Key=" + this._getKey() +
      System.getProperty("line.separator"));
    lText.append(
      " ->bufferMode: " + this.getBufferMode() +
      System.getProperty("line.separator"));
    lText.append(
      " ->name: " + this.getName() + System.getProperty("line.separator"));

    return (lText.toString());
  }
}
