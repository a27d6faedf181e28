/*
 * Represents, in the metamodel, the binding of a view element to the context: it owns an ordered
 * list of FormattingOption children and three references, BoundContextElement, UIElementProperty
 * and the ordered TypeComponentPathElements. Child proxies are kept in mFormattingOptions, while
 * the backing UIElementContextBindingState in _mState holds the matching FormattingOptionState
 * list and the references as ReferenceManager references. Mutators change both sides in the same
 * order, and most then mark the data state MODIFIED. References are resolved to proxies only when
 * read, and each read switches a stored reference between resolvable and unresolvable form. Most
 * public accessors lock _mMetamodel and call _prepareForRead or _prepareForModify before they
 * touch state.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.customresolving.ViewResolver;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy side of a binding element; all persisted data lives in the state object cast from _mState,
 * and this class keeps only the child proxy list plus the logic that keeps both sides aligned.
 */
class UIElementContextBindingProxy extends CommonDevelopmentObjectProxy implements UIElementContextBinding {//:: companion: UIElementContextBinding
   //:: static class - makes metaclass data available
   private static class MetaClassHolder {//:: companion: UIElementContextBinding
     static WebDynproMetaClass metaClass = null;
     static {
        String[][] lProperties = {};
        String[][] lOverriddenDefaultValues = {};
        // The one outgoing aggregation row; its first entry is the relation name that
        // getRelationCollection, the collection constructors and the eventing calls below use for
        // formatting options.
        String[][] lOutgoingAggregations = {
           {"FormattingOptions","FormattingOption","multiple","FormattingOption","true","","normal",""},
        };
        String[][] lIncomingAggregations = {
           {"ViewElement","ContextBindings"},
        };
        // One row for each of the three references; the first entry of each row is the relation
        // name that getRelationVariable, getRelationCollection and the event notifications match
        // on.
        String[][] lAssociations = {
           {"BoundContextElement","BoundContextElement","single","ContextElement","false","normal","","false"},
           {"TypeComponentPathElements","TypeComponentPathElement","multiple","DtTypeComponent","true","normal","","true"},
           {"UIElementProperty","UIElementProperty","single","AbstractViewElementPropertyDef","false","normal","","false"},
        };
        String[][] lIncomingAssociations = {};
        String[] lSubClasses = {};
        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding",//:: fqcn
                                        "CommonDevelopmentObject",//:: parent
                                         lSubClasses,
                                         false,
                                         false,
                                         lProperties,
                                         lOverriddenDefaultValues,
                                         lOutgoingAggregations,
                                         lIncomingAggregations,
                                         lAssociations,
                                         lIncomingAssociations,
                                         "",
                                         ""
                                         );

     }
  }


   /**
    * Child proxies in the same order as the state's FormattingOptionsCollection. A null value
    * means there are no children; getFormattingOptionsCollection creates it on demand, and the
    * removal paths set it back to null when it becomes empty.
    */
   private OrderedAggregationCollectionImpl mFormattingOptions = null;

  //:: logging
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.UIElementContextBindingProxy");



   /**
    * Resolves a single-valued reference for generic relation access. The superclass is asked
    * first, and only relations it does not handle are matched by name here.
    */
   public DevelopmentObjectProxy getRelationVariable(Relation relation) {//:: relation need not to be checked
     DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
     if (lProxy != null) {
       return lProxy;
     } else if (relation.getName().equals("BoundContextElement")) {
       // The getter runs before the state reference is read, because the getter may swap the
       // stored reference between unresolvable and resolvable form; the check below therefore sees
       // the reference as it is after resolution.
       DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getBoundContextElement();
       ReferenceManager.Reference lReference = (getUIElementContextBindingState().getBoundContextElement());
     	 // When the reference cannot be resolved the getter returns null, so a placeholder proxy
     	 // that wraps the unresolvable reference is returned instead; callers can then still see
     	 // that a link exists.
     	 if(lReference != null && lReference instanceof ReferenceManager.UnresolvableReference){
     	   return new UnresolvableObjectProxy(lReference);
     	 }
       return lAssociatedObject;
     } else if (relation.getName().equals("UIElementProperty")) {
       DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getUIElementProperty();
       ReferenceManager.Reference lReference = (getUIElementContextBindingState().getUIElementProperty());
     	 if(lReference != null && lReference instanceof ReferenceManager.UnresolvableReference){
     	   return new UnresolvableObjectProxy(lReference);
     	 }
       return lAssociatedObject;
     }
     // Other relation names, including the two multi-valued ones, give null here;
     // getRelationCollection serves those.
     return null;
   }

   /**
    * Returns the multi-valued relations, asking the superclass first. FormattingOptions gives the
    * clone of the child list, and TypeComponentPathElements gives the resolved proxies with
    * placeholders put back where references are unresolved.
    */
   public MetamodelCollection getRelationCollection(Relation relation) {
     MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
     if (lProxyCollection != null) {
       return lProxyCollection;
     } else {
       MetamodelCollection lStateCollection = null;
       // When there are no formatting options, or the clone fails, neither branch sets
       // lProxyCollection, so the method returns the superclass's null.
       if (relation.getName().equals("FormattingOptions") && (mFormattingOptions != null)) {
         try {
           return (MetamodelCollection)mFormattingOptions.clone();
         } catch (CloneNotSupportedException e) {
         }
       } else if (relation.getName().equals("TypeComponentPathElements") && (getUIElementContextBindingState().hasTypeComponentPathElement())) {
           // The resolved list is built first because _getTypeComponentPathElements rewrites
           // failed references in the state as unresolvable ones; reading the state collection
           // afterwards lets the loop below see those new entries.
           lProxyCollection = _getTypeComponentPathElements();
           lStateCollection = getUIElementContextBindingState().getTypeComponentPathElementsCollection();
       }
       //::insert unresolvables
       if (lStateCollection != null && lProxyCollection!= null) {
         Iterator it = lStateCollection.iterator();
         while (it.hasNext()) {
           ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
           // Each unresolvable reference is put back as a placeholder at its index in the state
           // list. Example: state [A, U, B] with U unresolvable gives resolved [A, B]; U has index
           // 1, so the result becomes [A, placeholder U, B].
           if (lReference instanceof ReferenceManager.UnresolvableReference) {
             UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
             if (lProxyCollection instanceof MetamodelOrderedCollection) {
               ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
             } else {
               lProxyCollection.add(lProxy);
             }
           }
         }
       }
       return lProxyCollection;
     }
   }

  /**
   * Leaves the proxy without root, name or parent.
   */
  protected UIElementContextBindingProxy() {//:: no predefined instance for this object type
  }

  /**
   * Creates a child proxy under its parent with no state loaded; HOLLOW marks that _createState or
   * _injectState must supply the state before data can be used.
   */
  public UIElementContextBindingProxy(RootImpl root, String uIElementContextBindingName,
                        DevelopmentObjectProxy parent) {//:: constructor with aggregation relation to parent
     _initialize(root);
     _mName = uIElementContextBindingName;
     _mParent = parent;
     // The aggregation key is taken after the name and parent are assigned.
     _mAggregationKey = AggregationCollectionImpl.getKey(this);
     _setDataState(DataState.HOLLOW);
  }





  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
     return WebDynproDevelopmentObjectEnum.UIELEMENTCONTEXTBINDING;
  }


  public void accept(MetamodelVisitor visitor) {
      if(visitor instanceof WebDynproVisitor) {
         ((WebDynproVisitor)visitor).visitUIElementContextBinding(this);
      }
  }

  /**
   * Gives a brand-new proxy an empty state marked NEW and copies the proxy's name into it;
   * createFormattingOption calls this on each new child before adding its state to this binding's
   * state list.
   */
  protected DevelopmentObjectState _createState() {
      // create state object and set data state
   	  _mState = new UIElementContextBindingState();
   	  _setDataState(DataState.NEW);
 	  _mState.setName(_mName);
   	  return _mState;
   }

  /**
   * Returns the superclass's children followed by the formatting option proxies; includeMDOs is
   * passed only to the superclass.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
     Vector lResult = new Vector();
     lResult.addAll(super._getAllChildren(includeMDOs));
     if (mFormattingOptions != null) {
       lResult.addAll(mFormattingOptions);
     }
     return lResult;
  }

  public ViewElement getViewElement() {
       synchronized (_mMetamodel) {
           _prepareForRead();
           // The parent is returned only when it reports that it aggregates this binding through
           // the role "ContextBinding"; otherwise the result is null.
           if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("ContextBinding")) {
             return (ViewElement)_mParent;
           } else {
             return null;
           }
        }
  }

  /**
   * Names the role under which child is aggregated. The superclass is tried first, an empty string
   * means "not a child here", and formatting options report "FormattingOption".
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child){
     _prepareForRead();
     String lRole = super._getAggregatedViaRole(child);
     if (!lRole.equals("")) return lRole;

     if (mFormattingOptions != null && mFormattingOptions.contains(child)) return "FormattingOption";
     return "";
  }

  /**
   * Syncs the proxy tree with a loaded state. Existing child proxies are reused by name, missing
   * ones are created, and proxies no longer in the state are deleted. Example: old proxies {a, b}
   * and state {b, c} reuse b, create c, and delete a unless a is still HOLLOW.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state must be assigned before the superclass call and before the
    // getUIElementContextBindingState calls below, which cast _mState.
    _mState = state;
    super._injectState(parentPath, state);  //::general injection of lower state classes

    MetamodelCollection stateCollection = null;

    //:: aggregation - cloned objects remain in list and are removed in the end
    OrderedAggregationCollectionImpl lPreviousFormattingOptions = null;
    OrderedAggregationCollectionImpl lOrderedFormattingOptions = null;
    if (mFormattingOptions != null) {
      try {
        // Snapshot of the old children. Every reused proxy is taken out of it, so what remains
        // afterwards is exactly the set of proxies that the new state no longer contains.
        lPreviousFormattingOptions = (OrderedAggregationCollectionImpl)mFormattingOptions.clone();
      } catch (CloneNotSupportedException e) {
      }
    }
    if (getUIElementContextBindingState().hasFormattingOption()) {
      lOrderedFormattingOptions = new OrderedAggregationCollectionImpl(this, "FormattingOptions");
    	try {
        // A clone of the state list is iterated instead of the live list.
        stateCollection = (MetamodelCollection)getUIElementContextBindingState().getFormattingOptionsCollection().clone();
      } catch (CloneNotSupportedException e) {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        FormattingOptionState lState = (com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionState)it.next();
        //:: If the object already exists in the old collection just use it.
        FormattingOptionProxy lProxy = null;
        if (mFormattingOptions != null) {
          // Looks up an existing proxy in the old list by the state's lower-cased name, so a proxy
          // that is already known keeps its identity across re-injection.
          lProxy = (com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionProxy)mFormattingOptions.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          //:: Object does not exist in internal object store. Create new object.
          lProxy = new FormattingOptionProxy(_mRoot, lState.getName(), this);
        } else {
          //:: Object already exists in internal object store. Remove it from old collection of the component.
          lPreviousFormattingOptions.remove(lProxy);
        }
        lOrderedFormattingOptions.add(lProxy);
        // Builds the child path from this element's path, for example parentPath "p" and name "f1"
        // give "p/FormattingOption:f1"; a null parentPath gives just "FormattingOption:f1".
        String childPath = (parentPath != null) ? parentPath + "/FormattingOption:" + lState.getName() :
                                                        "FormattingOption:" + lState.getName();
        // The child is cached under its path in the main development object and then receives its
        // state and path, which recurses into the child's own children.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
      mFormattingOptions = lOrderedFormattingOptions;
    } else {
      // A state without formatting options leaves the field null, so every proxy in the snapshot
      // goes to the deletion loop below.
      mFormattingOptions = null;
    }
    if (lPreviousFormattingOptions != null) {
      Iterator it = lPreviousFormattingOptions.iterator();
      while (it.hasNext()) {
        FormattingOptionProxy proxy = (com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionProxy)it.next();
        //:: delete proxies that are no longer present in the injected state
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    // After injection the proxy matches the loaded state, so it is marked SYNCED rather than
    // MODIFIED.
    _setDataState(DataState.SYNCED);
  }

  /**
   * Builds this pasted binding and its whole subtree from clipboard states. Unlike _injectState it
   * never reuses proxies: every FormattingOptionState gets a new proxy appended in order, and the
   * result is marked NEW.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {

    _mState = state;

  	//:: Put language state on text pool while clipboard paste.
  	LanguageState lLanguageState = (LanguageState)languageStates.get(state);
  	if (lLanguageState != null) {
  	  ((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
  	  // The language state is moved into the text pool once and then removed from the map, so it
  	  // is not added a second time for this state.
  	  languageStates.remove(state);
  	}

  	//:: general injection of inner state classes and default values
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    //:: Injection of aggregated elements
    //:: non-MDO
    Vector lVector = null;
    if (getUIElementContextBindingState().hasFormattingOption()) {
      Iterator it = getUIElementContextBindingState().getFormattingOptionsCollection().iterator();
      while (it.hasNext()) {
        FormattingOptionState lState = (com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionState)it.next();
        FormattingOptionProxy lProxy = new FormattingOptionProxy(_mRoot, lState.getName(), this);
        // getFormattingOptionsCollection creates the child list on first use, so appending works
        // even when the binding had no children before.
        getFormattingOptionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    //:: change data state
    _setDataState(DataState.NEW);


  }

  /**
   * Pastes clipboard states into this binding. It takes every FormattingOptionState from
   * objectStatesOrdered, adds each as a new child in both proxy and state lists, and passes
   * whatever is left to the superclass. Example: [option x, some other state] creates x and passes
   * [other state] on.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
   try {
      // Failures while preparing to modify are wrapped so that callers see only CreateException.
      _prepareForModify();
   } catch (Exception e) {
     throw new CreateException(e);
   }
   ArrayList lResult = new ArrayList();
   if (aggregation!=null) {
     ArrayList lAggregations = _getMetaClass()._getAggregations();
     // An aggregation that this metaclass does not declare belongs to the superclass, which
     // handles the whole paste.
     if (!lAggregations.contains(aggregation)) {
       return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
     }
   }
   boolean lModified = false;
   Iterator it = objectStatesOrdered.iterator();
   while(it.hasNext()) {
     DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
     // Matches the exact class only; states of subclasses of FormattingOptionState are left for
     // the superclass.
     if (lState.getClass()==FormattingOptionState.class) {
       // A name that already exists, compared without regard to case, stops the paste with a
       // CreateException; options pasted earlier in this same call stay in place.
       if (hasFormattingOption(lState.getName())) {
           String lMessage = "FormattingOption \"" + lState.getName() + "\" already exists (ignoring case)";
           if (sLocation.beError()) {
               sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
           }
           throw new CreateException(exceptionMessage(lMessage));
       }
       FormattingOptionProxy lProxy = new FormattingOptionProxy(_mRoot, lState.getName(), this);
       //:: insert object to lower level collection
       getFormattingOptionsCollection().add(lProxy);
       //:: insert object to lower level STATE!!! collection
       getUIElementContextBindingState().getFormattingOptionsCollection().add((com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionState)lState);
       try {
         // If injecting the subtree fails, the half-built child is deleted internally before the
         // exception is passed on.
         lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
       } catch (CreateException e) {
 	     lProxy._deleteInternal();
         throw e;
       }
       // Removes the consumed state from the caller's list, so only unhandled states stay in it
       // for the superclass call below.
       it.remove();
       //:: inform cache and eventing
       if (_mRoot.isEventingEnabled())
       {
         _notifySubObjectCreated("FormattingOptions", lProxy);
         lProxy._notifyObjectCreated();
       }
       lModified = true;
       lResult.add(lProxy);
     }
   }
   // The data state becomes MODIFIED only if at least one formatting option was pasted.
   if (lModified) {
     _setDataState(DataState.MODIFIED);
   }
   // for objects left for path
   if (!objectStatesOrdered.isEmpty()) {
     lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
   }
   return lResult;
  }


  //:: handle aggregation key change in aggregation collection
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
     super._childObjectRefactored(oldAggregationKey, childObject);
     if (mFormattingOptions != null && mFormattingOptions.contains(childObject)) {
        _prepareForModify();
        mFormattingOptions.updateKey(childObject);
        getUIElementContextBindingState().getFormattingOptionsCollection().updateKey(childObject._getState());
        _setDataState(DataState.MODIFIED);
        return;
     }
  }

  /**
   * Detaches a child from the given role. For "FormattingOption" it removes the proxy and its
   * state and releases each list once it is empty. The binding is marked MODIFIED whatever the
   * role.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
     _prepareForModify();
     super._removeChildObject(object, roleName);
     if (roleName.equals("FormattingOption")) {
       //:: logical state
       if (mFormattingOptions != null) {
         mFormattingOptions.remove(object);
         if (mFormattingOptions.isEmpty()) {
           mFormattingOptions = null;
         }
       }
       //:: physical state
       getUIElementContextBindingState().getFormattingOptionsCollection().remove((com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionState)object._getState());
       if (getUIElementContextBindingState().getFormattingOptionsCollection().isEmpty()) {
         getUIElementContextBindingState().freeFormattingOptionsCollection();
       }
     }
     _setDataState(DataState.MODIFIED);
  }

  /**
   * Attaches a child under the given role; formatting options are appended at the end of both the
   * proxy list and the state list, keeping their positions aligned.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
     _prepareForModify();
     super._addChildObject(object, roleName);
     if (roleName.equals("FormattingOption")) {
       //:: logical state
       getFormattingOptionsCollection().add(object);
       //:: physical state
       getUIElementContextBindingState().getFormattingOptionsCollection().add((com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionState)object._getState());
     }
     _setDataState(DataState.MODIFIED);
  }



   /**
    * Creates a formatting option and appends it. The name is checked for legal characters first
    * and then for a case-insensitive duplicate; either failure is logged at error level and raised
    * as CreateException.
    */
   public FormattingOption createFormattingOption(String formattingOptionName) throws CreateException {
      String method = "createFormattingOption()";
      FormattingOptionProxy lProxy;
      synchronized (_mMetamodel) {
        try {
          _prepareForModify();
          //:: argument check
          try {
            sNamingService.checkDevelopmentObjectName(formattingOptionName);
          } catch (IllegalNamingException e) {
            String lMessage = "FormattingOption name \"" + formattingOptionName + "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createFormattingOption()", lMessage);
            }
            throw new CreateException(lMessage, e);
          }
          if (hasFormattingOption(formattingOptionName)) {
            String lMessage = "FormattingOption \"" + formattingOptionName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createFormattingOption()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          // The proxy and its NEW state are appended to their lists in the same order, so the
          // index of every child matches in both.
          lProxy = new FormattingOptionProxy(_mRoot, formattingOptionName, this);
          //:: insert object to lower level collection
          getFormattingOptionsCollection().add(lProxy);
          //:: insert object to lower level STATE!!! collection
          getUIElementContextBindingState().getFormattingOptionsCollection().add((com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionState)lProxy._createState());
          //::inform eventing
          if (_mRoot.isEventingEnabled()) {
            _notifySubObjectCreated("FormattingOptions", lProxy);
            lProxy._notifyObjectCreated();
          }

        } catch (DataStateException e) {
          throw new CreateException(e);
        }
     }
     return lProxy;
	}

  /**
   * Same validation as the appending overload, but inserts the proxy and its new state at the same
   * position in both lists, so their indexes stay aligned.
   */
  public FormattingOption createFormattingOption(String formattingOptionName, int position) throws CreateException {
      String method = "createFormattingOption()";
      FormattingOptionProxy lProxy;
      synchronized (_mMetamodel) {
        try {
          _prepareForModify();
          //:: argument check
          try {
            sNamingService.checkDevelopmentObjectName(formattingOptionName);
          } catch (IllegalNamingException e) {
            String lMessage = "FormattingOption name \"" + formattingOptionName + "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createFormattingOption()", lMessage);
            }
            throw new CreateException(lMessage, e);
          }

          if (hasFormattingOption(formattingOptionName)) {
            String lMessage = "FormattingOption \"" + formattingOptionName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation, "createFormattingOption()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new FormattingOptionProxy(_mRoot, formattingOptionName, this);
          //:: insert object to lower level collection
          getFormattingOptionsCollection().add(position, lProxy);
          //:: insert object to lower level STATE!!! collection
          getUIElementContextBindingState().getFormattingOptionsCollection().add(position, (com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionState)lProxy._createState());
          //::inform eventing
          if (_mRoot.isEventingEnabled()) {
            _notifySubObjectCreated("FormattingOptions", lProxy);
            lProxy._notifyObjectCreated();
          }

        } catch (DataStateException e) {
          throw new CreateException(e);
        }
     }
     return lProxy;
	}




  	/**
  	 * Returns null when the binding has no formatting options or none carries the name.
  	 */
  	public FormattingOption getFormattingOption(String formattingOptionName){
  		synchronized (_mMetamodel) {
  		   _prepareForRead();
         if (mFormattingOptions == null) return null;
         return (FormattingOption)mFormattingOptions.get(formattingOptionName);
  		}
	}

  	public FormattingOption getFormattingOption(int position){
  		synchronized (_mMetamodel) {
  		   _prepareForRead();
         if (mFormattingOptions == null) return null;
         return (FormattingOption)mFormattingOptions.get(position);
  		}
	}

   	/**
   	 * Returns an empty array, never null, when there are no children.
   	 */
   	public FormattingOption[] getFormattingOptions(){
       synchronized (_mMetamodel) {
           _prepareForRead();
           if (mFormattingOptions == null) {
              return new FormattingOption[0];
           } else {
              return (FormattingOption[])mFormattingOptions.toArray(new FormattingOption[]{});
           }
        }
	}

  	/**
  	 * Package-private and without locking; it creates the child list on demand so that add calls
  	 * never meet null. Even when nothing is then added, the field is left as an empty, non-null
  	 * list.
  	 */
  	MetamodelOrderedCollection getFormattingOptionsCollection() {
   	  if (mFormattingOptions == null) {
   	    mFormattingOptions = new OrderedAggregationCollectionImpl(this, "FormattingOptions");
   	  }
   	  return mFormattingOptions;
    }

  	/**
  	 * True when the name lookup on the child list finds a proxy.
  	 */
  	public boolean hasFormattingOption(String formattingOptionName){
  		synchronized (_mMetamodel) {
  		   _prepareForRead();
     	 return getFormattingOption(formattingOptionName) != null;
  		}
	}

  	public int getFormattingOptionCount(){
  		synchronized (_mMetamodel) {
  		   _prepareForRead();
         if (mFormattingOptions == null) return 0;
 	       return mFormattingOptions.size();
  		}
	}


  	/**
  	 * Resolves through the getter, so calling it can rewrite the stored reference; a reference
  	 * that does not resolve counts as absent.
  	 */
  	public boolean hasBoundContextElement(){
  		synchronized (_mMetamodel) {
     	 return getBoundContextElement() != null;
  		}
	}


  	/**
  	 * Builds the resolved list and checks it for the object; unresolvable references are not in
  	 * that list.
  	 */
  	public boolean hasTypeComponentPathElement(DevelopmentObject object){
  		synchronized (_mMetamodel) {
  		   _prepareForRead();
         if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return false;
         return _getTypeComponentPathElements().contains(object);
  		}
	}


  	public boolean hasUIElementProperty(){
  		synchronized (_mMetamodel) {
     	 return getUIElementProperty() != null;
  		}
	}

    /**
     * An invalid object raises IllegalObjectException before anything else is checked; -1 means
     * there are no children or the object is not among them.
     */
    public int getFormattingOptionPosition(FormattingOption object){
        synchronized (_mMetamodel) {
           _prepareForRead();
           if (!((DevelopmentObjectProxy)object)._isValid()) {
            throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
           }
           if (mFormattingOptions == null) return -1;
           return mFormattingOptions.indexOf(object);
        }
	}

    /**
     * The position is an index into the resolved list, which leaves out unresolvable references.
     * Example: state [A, U, B] with U unresolvable gives B position 1.
     */
    public int getTypeComponentPathElementPosition(DevelopmentObject object){
        synchronized (_mMetamodel) {
           _prepareForRead();
           if (!((DevelopmentObjectProxy)object)._isValid()) {
            throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
           }
           if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return -1;
           return _getTypeComponentPathElements().indexOf(object);
        }
	}


    /**
     * Moves a child within the ordered list, doing nothing when there are none. Both positions
     * must be within 0..size-1, for example 0..2 for three children, or IndexOutOfBoundsException
     * is raised.
     */
    public void moveFormattingOption(int fromPosition, int toPosition) {
        synchronized (_mMetamodel) {
           _prepareForRead();
           if (mFormattingOptions == null) return;
           if (fromPosition < 0 || fromPosition > mFormattingOptions.size() - 1) throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mFormattingOptions.size()-1));
           if (toPosition < 0 || toPosition > mFormattingOptions.size() - 1) throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mFormattingOptions.size()-1));
           // The moved proxy is taken before the move, so the event names the child that moved.
           DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mFormattingOptions.get(fromPosition);
           //::modify logical state
           _prepareForModify();
           // The proxy list and the state list are moved with the same indexes, which keeps them
           // aligned.
           mFormattingOptions.move(fromPosition, toPosition);
           //:: modify physical state
           getUIElementContextBindingState().getFormattingOptionsCollection().move(fromPosition, toPosition);
           //:: data state
           _setDataState(DataState.MODIFIED);
           //::eventing
           if (_mRoot.isEventingEnabled()) {
              _notifySubObjectMoved("FormattingOptions", lProxy, fromPosition, toPosition);
           }
        }
	}

    /**
     * Bounds are checked against the size of the resolved list, and the move is then applied to
     * the state's reference collection through AssociationHelper; the event carries the proxy
     * found at fromPosition.
     */
    public void moveTypeComponentPathElement(int fromPosition, int toPosition) {
        synchronized (_mMetamodel) {
           _prepareForRead();
           if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return;
           MetamodelOrderedCollection lCollection = _getTypeComponentPathElements();
           if (fromPosition < 0 || fromPosition > lCollection.size() - 1) throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (lCollection.size()-1));
           if (toPosition < 0 || toPosition > lCollection.size() - 1) throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (lCollection.size()-1));
           DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)lCollection.get(fromPosition);
           //::modify logical state
           _prepareForModify();
           AssociationHelper.move(getUIElementContextBindingState().getTypeComponentPathElementsCollection(), fromPosition, toPosition);
           //:: data state
           _setDataState(DataState.MODIFIED);
           //::eventing
           if (_mRoot.isEventingEnabled()) {
              _notifyReferencedObjectMoved("TypeComponentPathElements", lProxy, fromPosition, toPosition);
           }
        }
	}



  /**
   * Sets or clears the single context element reference. The old proxy is read first so that the
   * change event can carry its key, which is null when there was none.
   */
  public void setBoundContextElement(ContextElement object) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      ContextElementProxy lOldProxy = (ContextElementProxy)getBoundContextElement();
      // Compares the stored reference, not the resolved proxy, so clearing an unresolvable
      // reference still goes ahead even though the old proxy is null.
      if (object == null && getUIElementContextBindingState().getBoundContextElement() == null) return;
      if (object != null && object == lOldProxy) return;
      ContextElementProxy lNewProxy = (ContextElementProxy)object;
      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }
        // Only the new element's reference is stored in the state; the proxy itself is found again
        // by getBoundContextElement.
        getUIElementContextBindingState().setBoundContextElement(((DevelopmentObjectProxy)lNewProxy)._getReference());
      } else {
        getUIElementContextBindingState().setBoundContextElement(null);
      }
      _setDataState(DataState.MODIFIED);
      //:: eventing
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = ((DevelopmentObjectProxy)lOldProxy)._getKey();
        }
        _notifyReferencedObjectChanged("BoundContextElement", lKey, lNewProxy);
      }
	}
  }

  /**
   * Same pattern as setBoundContextElement for the UI element property: no-op when nothing
   * changes, address-space check, reference stored, MODIFIED, then an event with the old key.
   */
  public void setUIElementProperty(AbstractViewElementPropertyDef object) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      AbstractViewElementPropertyDefProxy lOldProxy = (AbstractViewElementPropertyDefProxy)getUIElementProperty();
      if (object == null && getUIElementContextBindingState().getUIElementProperty() == null) return;
      if (object != null && object == lOldProxy) return;
      AbstractViewElementPropertyDefProxy lNewProxy = (AbstractViewElementPropertyDefProxy)object;
      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }
        getUIElementContextBindingState().setUIElementProperty(((DevelopmentObjectProxy)lNewProxy)._getReference());
      } else {
        getUIElementContextBindingState().setUIElementProperty(null);
      }
      _setDataState(DataState.MODIFIED);
      //:: eventing
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = ((DevelopmentObjectProxy)lOldProxy)._getKey();
        }
        _notifyReferencedObjectChanged("UIElementProperty", lKey, lNewProxy);
      }
	}
  }



 	/**
 	 * Appends a type component reference. Null is ignored and an invalid proxy raises an
 	 * exception. _checkForeignObject is given the model and type pair listed below, and a
 	 * reference already in the list is ignored.
 	 */
 	public void addTypeComponentPathElement(DevelopmentObject foreignObject) {
	  synchronized (_mMetamodel) {//:: check input
      if (foreignObject == null) return;
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)foreignObject;
      if (!lProxy._isValid()) {
        throw new IllegalObjectException("Object " + lProxy._getKey() + " is not valid!");
      }
      //::begin model specific
      _checkForeignObject( lProxy,
             new String[][]{
                           { "DtDictionary", "DtTypeComponent"}
      		});
      //::end model specific

      _prepareForRead();
      //::begin special handling for non-MDO
      ReferenceManager.Reference lReference = lProxy._getReference();
      // Duplicates are found through the state's reference collection, so adding the same object
      // twice changes nothing and sends no event.
      if ( getUIElementContextBindingState().getTypeComponentPathElementsCollection().get(lReference) != null) return;
      //::end special handling
      _prepareForModify();
      //:: modify physical state
      getUIElementContextBindingState().getTypeComponentPathElementsCollection().add(lReference);
      _setDataState(DataState.MODIFIED);
      //:: eventing
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("TypeComponentPathElements", lProxy);
      }
	  }
	}

 	/**
 	 * Like the appending overload but with an address-space check, and it inserts at position
 	 * through AssociationHelper; a reference already in the list again returns without change.
 	 */
 	public void addTypeComponentPathElement(DevelopmentObject foreignObject, int position) {
	  synchronized (_mMetamodel) {//:: check input
      if (foreignObject == null) return;
      if (foreignObject.getMetamodel() != _mMetamodel) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }
      if (!((DevelopmentObjectProxy)foreignObject)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)foreignObject)._getKey() + " is not valid!");
      }
      //:: cast to DevelopmentObjectProxy
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)foreignObject;
      //::begin model specific
      _checkForeignObject( lProxy,
             new String[][]{
                           { "DtDictionary", "DtTypeComponent"}
      		});
      //::end model specific

      //::begin special handling for non-MDO
      ReferenceManager.Reference lReference = lProxy._getReference();
      _prepareForRead();
      if ( getUIElementContextBindingState().getTypeComponentPathElementsCollection().get(lReference) != null) return;
      _prepareForModify();
      //:: end special handling
      //:: modify physical state
      AssociationHelper.add(getUIElementContextBindingState().getTypeComponentPathElementsCollection(), lReference, position);
      _setDataState(DataState.MODIFIED);
      //:: eventing
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("TypeComponentPathElements", lProxy);
      }
	  }
	}


        /**
         * Resolves the stored reference inside this metamodel. An unresolvable result replaces the
         * reference with an unresolvable one built from its package, name, type and path, and a
         * later successful lookup turns it back into the proxy's own reference.
         */
        public ContextElement getBoundContextElement(){
          String method = "getBoundContextElement()";
      		synchronized (_mMetamodel) {
             _prepareForRead();
             ContextElement result = null;
             //:: association
            ContextElementProxy lResult = null;
             if (getUIElementContextBindingState().getBoundContextElement() != null) {
               ReferenceManager.Reference lReference = getUIElementContextBindingState().getBoundContextElement();
               // get in the same metamodel
                if (_mMetamodel.objectExists(lReference)) {
                  lResult = (ContextElementProxy)_mMetamodel.getObjectFromKey(lReference);
                }
               if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                 ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                 getUIElementContextBindingState().setBoundContextElement(unresolvableRef);
               } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                 getUIElementContextBindingState().setBoundContextElement(lResult._getReference());
               }
             }
             result = lResult;
             return result;
      		}
  	}

  	/**
  	 * Returns only resolved proxies, or an empty array when nothing is stored.
  	 */
  	public DevelopmentObject[] getTypeComponentPathElements(){
  		synchronized (_mMetamodel) {
  		   _prepareForRead();
   	     if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return new DevelopmentObject[]{};
         return (DevelopmentObject[])_getTypeComponentPathElements().toArray(new DevelopmentObject[]{});
  		}
	}

  	/**
  	 * Turns the stored references into proxies in order. References whose model name is
  	 * "WebDynpro" are looked up locally, others through _retrieveForeignObject; references that
  	 * fail are skipped and marked unresolvable in the state.
  	 */
  	private MetamodelOrderedCollection _getTypeComponentPathElements(){
      String method ="_getTypeComponentPathElements()";
      MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this, "TypeComponentPathElements");
      MetamodelOrderedCollection lCollection = null;
      try {
        // The loop changes the state collection through exchangeReferences, so it iterates a clone
        // instead of the live collection.
        lCollection = (MetamodelOrderedCollection)getUIElementContextBindingState().getTypeComponentPathElementsCollection().clone();
      } catch  (CloneNotSupportedException e) {
      }
      Iterator it = lCollection.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        //:: get (foreign) object
 	      DevelopmentObjectProxy lProxy = null;
        if(! lReference.getModelName().equals("WebDynpro")){
          lProxy = _retrieveForeignObject(lReference);
        } else {
          lProxy = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
        }
        //:: unresolved links become unresolvable references
        if (lProxy == null) {
          // A reference that is already unresolvable is left as it is; only a failed resolvable
          // reference is swapped, and no proxy is added either way.
          if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
            AssociationHelper.exchangeReferences(getUIElementContextBindingState().getTypeComponentPathElementsCollection(), lReference, _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
       	  }
       	  continue;
        }
        //:: You need not to check the object status - if it is invalid the state is inconsistent
        lResult.add(lProxy);
        //:: transform unresolvable references to resolvable ones!
        if (lReference instanceof ReferenceManager.UnresolvableReference) {
          // A reference that was unresolvable but now resolves is replaced by the proxy's own
          // reference, so later reads find it directly.
          AssociationHelper.exchangeReferences(getUIElementContextBindingState().getTypeComponentPathElementsCollection(), lReference, lProxy._getReference());
        }
      }
      return lResult;
  	}

  	/**
  	 * Counts resolved proxies only, so unresolvable references do not add to the count.
  	 */
  	public int getTypeComponentPathElementCount(){
  		synchronized (_mMetamodel) {
  		   _prepareForRead();
   	     if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return 0;
 	       return _getTypeComponentPathElements().size();
  		}
	}


        /**
         * Same resolution and reference swapping as getBoundContextElement, with one more step:
         * when the metamodel lookup fails, ViewResolver is tried, and any Throwable it raises is
         * logged and treated as not resolved.
         */
        public AbstractViewElementPropertyDef getUIElementProperty(){
          String method = "getUIElementProperty()";
      		synchronized (_mMetamodel) {
             _prepareForRead();
             AbstractViewElementPropertyDef result = null;
             //:: association
            AbstractViewElementPropertyDefProxy lResult = null;
             if (getUIElementContextBindingState().getUIElementProperty() != null) {
               ReferenceManager.Reference lReference = getUIElementContextBindingState().getUIElementProperty();
               // get in the same metamodel
                if (_mMetamodel.objectExists(lReference)) {
                  lResult = (AbstractViewElementPropertyDefProxy)_mMetamodel.getObjectFromKey(lReference);
                }
                if (lResult == null) {
                  try {
                  //::begin model specific
                  lResult = (AbstractViewElementPropertyDefProxy)ViewResolver.resolveUIElementProperty(this, lReference);
                  //::end model specific
                  }
                  catch (Throwable t) {
                    //::begin model specific
                    LoggingService.getInstance().logException(t, sLocation, sCategoryIntegrity,
                                   "getUIElementProperty()", "Custom resolver 'ViewResolver' threw exception: ");
                    //::end model specific
                  }
                }
               if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                 ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                 getUIElementContextBindingState().setUIElementProperty(unresolvableRef);
               } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                 getUIElementContextBindingState().setUIElementProperty(lResult._getReference());
               }
             }
             result = lResult;
             return result;
      		}
  	}



        /**
         * Removes one type component reference. Null, an empty list and a reference not in the
         * list all return quietly; an invalid proxy raises an exception. Non-WebDynpro objects are
         * checked against the allowed pair before the removal and its event.
         */
        public void removeTypeComponentPathElement(DevelopmentObject object){
	       synchronized (_mMetamodel) {//:: check input
           if (object == null) return;
   	       if (!((DevelopmentObjectProxy)object)._isValid()) {
             throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
           }
           ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
           //::begin special handling for non-MDO
           _prepareForRead();
           if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return;
           if (getUIElementContextBindingState().getTypeComponentPathElementsCollection().get(lReference) == null) return;
           _prepareForModify();
           //:: check input
           if (!(object instanceof WebDynproObject)) {
             _checkForeignObject((DevelopmentObjectProxy)object,
                         			new String[][]{
                           		           { "DtDictionary", "DtTypeComponent"}
                           		         }
                           		);
           }
           //:: end special handling
   	       //:: modify physical state
             getUIElementContextBindingState().getTypeComponentPathElementsCollection().remove(lReference);
             _setDataState(DataState.MODIFIED);
             //:: eventing
             if (_mRoot.isEventingEnabled()) {
               _notifyReferencedObjectRemoved("TypeComponentPathElements", (DevelopmentObjectProxy)object);
             }
            }
        }

   	    /**
   	     * The proxy at the position in the resolved list is read for the event, and the reference
   	     * at the same position is then removed from the state collection through
   	     * AssociationHelper.
   	     */
   	    public void removeTypeComponentPathElement(int position){
	       synchronized (_mMetamodel) {//:: check input
           _prepareForModify();
           if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return;
           DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_getTypeComponentPathElements().get(position);
   	       //:: modify physical state
             AssociationHelper.remove(getUIElementContextBindingState().getTypeComponentPathElementsCollection(), position);
             _setDataState(DataState.MODIFIED);
             //:: eventing
             if (_mRoot.isEventingEnabled()) {
               _notifyReferencedObjectRemoved("TypeComponentPathElements", lProxy);
             }
            }
        }

        /**
         * Removes the reference of each resolved proxy from the state collection, then sends one
         * event for the whole relation and marks the binding MODIFIED.
         */
        public void removeAllTypeComponentPathElements(){
	       synchronized (_mMetamodel) {//:: check input
           _prepareForRead();
           if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return;
           _prepareForModify();
           Iterator it = _getTypeComponentPathElements().iterator();
           while (it.hasNext()) {
             DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)it.next();
   		       ReferenceManager.Reference lReference = lProxy._getReference();
    	       //::begin special handling for non-MDO
               getUIElementContextBindingState().getTypeComponentPathElementsCollection().remove(lReference);
           }
           if (_mRoot.isEventingEnabled()) {
             _notifyAllReferencedObjectsRemoved("TypeComponentPathElements");
           }
           _setDataState(DataState.MODIFIED);
        }
        }




  	/**
  	 * After the superclass deletion, a ViewElementProxy parent is told to drop this binding so
  	 * that its own list no longer holds it.
  	 */
  	public void _delete(boolean unsetAssociations) throws DeleteException {
  		super._delete(unsetAssociations);
  		if (_mParent != null && _mParent instanceof ViewElementProxy) {
  		  ((ViewElementProxy)_mParent)._removeContextBinding(this);
  		}
	}

	 /**
	  * Called for a formatting option being deleted. Only a child that is in the list is removed
	  * from both lists, with empty lists released, a deletion event sent, and the binding marked
	  * MODIFIED.
	  */
	 void _removeFormattingOption(FormattingOptionProxy child) {
	    _prepareForModify();
      //:: logical state
      if (mFormattingOptions != null && mFormattingOptions.contains(child)) {
        mFormattingOptions.remove(child);
        if (mFormattingOptions.isEmpty()) {
          mFormattingOptions = null;
        }
        //:: physical state
        getUIElementContextBindingState().getFormattingOptionsCollection().remove((com.sap.ide.metamodel.webdynpro.implementation.FormattingOptionState)child._getState());
        if (getUIElementContextBindingState().getFormattingOptionsCollection().isEmpty()) {
          getUIElementContextBindingState().freeFormattingOptionsCollection();
        }
        //::eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectDeleted("FormattingOptions", child);
        }
        _setDataState(DataState.MODIFIED);
      }

  	}


  	/**
  	 * Checks equality with another binding in four stages: superclass, state, children by position
  	 * when the service includes children, and then references when it includes associations. The
  	 * first difference returns false.
  	 */
  	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
     if (!super._isEqualTo(object, compareService, isRootObject)) {
       return false;
     }
     UIElementContextBindingProxy lProxy = (UIElementContextBindingProxy)object;
  	 if (!_mState.isEqualTo(lProxy._mState, isRootObject))
  	 {
  		return false;
  	 }

  	 // Children are compared pairwise by index, so the same options in a different order count as
  	 // different.
  	 if (compareService.getIncludeChildren())
     {

       //:: FormattingOptions access traditional list
       if ((mFormattingOptions == null && lProxy.mFormattingOptions != null) || (mFormattingOptions != null && lProxy.mFormattingOptions == null)) return false;
       if (mFormattingOptions != null && lProxy.mFormattingOptions != null) {
         if (mFormattingOptions.size() != lProxy.mFormattingOptions.size()) {
           return false;
         } else {
           for (int i = 0; i < mFormattingOptions.size(); i++) {
             DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mFormattingOptions.get(i);
             // null pointer exception protection
             if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mFormattingOptions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
               return false;
             }
           }
         }
       }

	 }
     if (compareService.getIncludeAssociations())
     {

       //:: associations
       if (getMetamodel() == lProxy.getMetamodel()) {
         //:: if in same model we can use object identity
         //:: link 1
         {
           DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getBoundContextElement();
           DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getBoundContextElement();
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
             if (!compareService.associateSameInnerObject(object1, object2)) return false;
           } else {
             if (object1 != object2) {
	            return false;
             }
           }
         }
         //:: link 2
         {
           if ((!getUIElementContextBindingState().hasTypeComponentPathElement() && lProxy.getUIElementContextBindingState().hasTypeComponentPathElement()) || (getUIElementContextBindingState().hasTypeComponentPathElement() && !lProxy.getUIElementContextBindingState().hasTypeComponentPathElement())) {
             return false;
           } else if (getUIElementContextBindingState().hasTypeComponentPathElement()) {
             MetamodelOrderedCollection proxies1 = _getTypeComponentPathElements();
             MetamodelOrderedCollection proxies2 = lProxy._getTypeComponentPathElements();
             if (proxies1.size() != proxies2.size()) {
               return false;
             } else {
               for (int i = 0; i < proxies1.size(); i++) {
                 DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get(i);
                 DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get(i);
                   if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
                     if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) return false;
                   } else {
                     if (lAssociatedProxy1 != lAssociatedProxy2) {
		                   return false;
                     }
                   }
               }
             }
           }
         }
         //:: link 3
         {
           DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getUIElementProperty();
           DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getUIElementProperty();
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
             if (!compareService.associateSameInnerObject(object1, object2)) return false;
           } else {
             if (object1 != object2) {
	            return false;
             }
           }
         }
       } else {
         {
           DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getBoundContextElement();
           DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getBoundContextElement();
           if (object1 != null || object2 != null) {
             if (object1 == null ^ object2 == null) return false;
             if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
               if (!compareService.associateSameInnerObject(object1, object2)) return false;
             } else {
                 if (!object1._getKey().equals(object2._getKey())) return false;
             }
           }
         }
         {
           if ((!getUIElementContextBindingState().hasTypeComponentPathElement() && lProxy.getUIElementContextBindingState().hasTypeComponentPathElement()) || (getUIElementContextBindingState().hasTypeComponentPathElement() && !lProxy.getUIElementContextBindingState().hasTypeComponentPathElement())) {
             return false;
           } else if (getUIElementContextBindingState().hasTypeComponentPathElement()) {
             MetamodelOrderedCollection proxies1 = _getTypeComponentPathElements();
             MetamodelOrderedCollection proxies2 = lProxy._getTypeComponentPathElements();
             if (proxies1.size() != proxies2.size()) {
               return false;
             } else {
               for (int i = 0; i < proxies1.size(); i++) {
                 DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get(i);
                 DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get(i);
                 if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
                   if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) return false;
                 } else {
                    if (lAssociatedProxy2 == null || !lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey())) return false;
                 }
               }
             }
           }
         }
        {
           DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getUIElementProperty();
           DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getUIElementProperty();
           if (object1 != null || object2 != null) {
             if (object1 == null ^ object2 == null) return false;
             if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
               if (!compareService.associateSameInnerObject(object1, object2)) return false;
             } else {
                 if (!object1._getKey().equals(object2._getKey())) return false;
             }
           }
         }
        }
       }
	 return true;
	}


  	/**
  	 * Records differences against another binding in the compare service: superclass and state
  	 * first, then the child list and the three references, each only when the service asks for it.
  	 */
  	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
  	 UIElementContextBindingProxy lProxy = (UIElementContextBindingProxy)object;

  	 //:: Compare-Service
  	 super._compareTo(object, compareService, isRootObject);
  	 _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  	 if (compareService.getIncludeChildren())
     {

       //:: FormattingOptions
       compareService.computeDeltaForMultipleNonMDOAggregation(this,
                          "FormattingOptions",
                          mFormattingOptions,
                          lProxy.mFormattingOptions);

	 }
  	 if (compareService.getIncludeAssociations())
     {

       compareService.computeDeltaForSingleAssociation(this,
                        "BoundContextElement",
                        (DevelopmentObjectProxy)this.getBoundContextElement(),
                        (DevelopmentObjectProxy)lProxy.getBoundContextElement(),
                        getUIElementContextBindingState().getBoundContextElement(),
                        lProxy.getUIElementContextBindingState().getBoundContextElement());
       // The multi-valued delta is computed only if at least one side has type component
       // references.
       if ( getUIElementContextBindingState().hasTypeComponentPathElement() || lProxy.getUIElementContextBindingState().hasTypeComponentPathElement()){
         compareService.computeDeltaForMultipleAssociation(this,
                          "TypeComponentPathElements",
                          this._getTypeComponentPathElements(),
                          lProxy._getTypeComponentPathElements(),
                          getUIElementContextBindingState().getTypeComponentPathElementsCollection(),
                          lProxy.getUIElementContextBindingState().getTypeComponentPathElementsCollection());
       }
       compareService.computeDeltaForSingleAssociation(this,
                        "UIElementProperty",
                        (DevelopmentObjectProxy)this.getUIElementProperty(),
                        (DevelopmentObjectProxy)lProxy.getUIElementProperty(),
                        getUIElementContextBindingState().getUIElementProperty(),
                        lProxy.getUIElementContextBindingState().getUIElementProperty());
	 }

	}
  	/**
  	 * Sorts the child proxies and then rebuilds the state list in that order. States are found by
  	 * exact name through a map, which relies on the case-insensitive uniqueness that creation
  	 * enforces. Example: proxies sorted to [b, a] refill the state list as [state b, state a].
  	 */
  	public void sortFormattingOptions(Comparator comparator) {
  		synchronized (_mMetamodel) {
     	 _prepareForModify();
       if (mFormattingOptions == null) return;
       mFormattingOptions.sort(comparator);

       OrderedStateCollection osc = getUIElementContextBindingState().getFormattingOptionsCollection();
       HashMap map = new HashMap();
       Iterator it = osc.iterator();
       while (it.hasNext()) {
         DevelopmentObjectState state = (DevelopmentObjectState)it.next();
         map.put(state.getName(), state);
       }
       // The state list is cleared and refilled from the sorted proxies so that both lists share
       // one order.
       osc.clear();
       Iterator it1 = mFormattingOptions.iterator();
       while (it1.hasNext()) {
         DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it1.next();
         osc.add(map.get(proxy.getName()));
       }

       _setDataState(DataState.MODIFIED);
  		}
	}


  	/**
  	 * Sorting goes through AssociationHelper using the resolved list and the state's reference
  	 * collection; nothing happens when no references are stored.
  	 */
  	public void sortTypeComponentPathElements(Comparator comparator) {
  		synchronized (_mMetamodel) {
     	 _prepareForModify();
       if (!getUIElementContextBindingState().hasTypeComponentPathElement()) return;
       AssociationHelper.sort(_getTypeComponentPathElements(), getUIElementContextBindingState().getTypeComponentPathElementsCollection(), comparator);
       _setDataState(DataState.MODIFIED);
  		}
	}



  /**
   * Valid only after _createState or _injectState has set _mState; before that the cast yields
   * null.
   */
  private UIElementContextBindingState getUIElementContextBindingState() {
     return(UIElementContextBindingState)_mState;
  }

  public MetaClass getMetaClass() {
     return _getMetaClass();
  }

  /**
   * Static access to the metaclass; the first call triggers the holder's initializer.
   */
  public static MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "UIElementContextBinding";
  }

  /**
   * Adds no checks of its own; it returns the superclass's findings, collected while holding the
   * metamodel lock.
   */
  public Vector _validate() {
     Vector lResult = new Vector();

     synchronized (_mMetamodel) {
        lResult.addAll(super._validate());
     }
     return lResult;
  }

/**
 * Debug text: data state and key on one line, then the name, each ending with the platform line
 * separator.
 */
public String _toString() {
   StringBuffer lText = new StringBuffer();
   lText.append("UIElementContextBinding[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
   lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
   return lText.toString();
}


}
