package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtExclusiveField;
import com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtInclusiveField;
import com.sap.ide.metamodel.dictionary.datatype.DtJoin;
import com.sap.ide.metamodel.dictionary.datatype.DtRenamedField;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The implementation proxy for the meta-object 'DtImportFromOtherStructure'.
 * 
 * 
 * THIS CLASS IS USED INTERNALLY AND MUST NOT BE USED FROM CLIENTS. CLIENTS MUST
 * ONLY USE THE PRODUCED INTERFACES
 */
class DtImportFromOtherStructureProxy extends DtStructureElementProxy implements
    DtImportFromOtherStructure
{

  /**
   * Holder class so that the metaclass tables are built only when _getMetaClass() first reads
   * metaClass, not when the proxy class is loaded. The JVM's class initialisation runs the static
   * block once and publishes the result to all threads.
   */
  private static class MetaClassHolder
  {
    static DtDictionaryMetaClass metaClass = null;

    /**
     * Each row is positional and is read by DtDictionaryMetaClass, so changing the order of the
     * entries in a row changes its meaning. Aggregation and association names here must match the
     * relation names tested in getRelationVariable, getRelationCollection and the compare code,
     * such as "ExclusiveFields" and "UsedStructure".
     */
    static
    {
      // properties
      String[][] lProperties =
      {
        { "group", "String", "String", "", "255", "false" } };

      // default values that are set deviant
      String[][] lOverriddenDefaultValues = new String[0][];

      // outgoing aggregations
      String[][] lOutgoingAggregations =
      {
        { "ExclusiveFields", "ExclusiveField", "multiple",
            "DtExclusiveField", "true", "Owner", "normal", "Owner" },
        { "InclusiveFields", "InclusiveField", "multiple",
            "DtInclusiveField", "false", "Owner", "normal", "Owner" },
        { "RenamedFields", "RenamedField", "multiple", "DtRenamedField",
            "true", "Owner", "normal", "Owner" } };

      // incoming aggregations
      String[][] lIncomingAggregations = new String[0][];

      // outgoing associations
      String[][] lAssociations =
      {
        { "BelongingToJoinLeft", "BelongingToJoinLeft", "single",
            "DtJoin", "false", "normal", "", "false" },
        { "BelongingToJoinRight", "BelongingToJoinRight", "single",
            "DtJoin", "false", "normal", "", "false" },
        { "UsedStructure", "UsedStructure", "single", "DtStructure", "false",
            "normal", "", "false" } };

      // incoming associations
      String[][] lIncomingAssociations = new String[0][];

      // No subclasses are registered, so this metaclass is a leaf below DtStructureElement.
      String[] lSubClasses = new String[0];

      metaClass = new DtDictionaryMetaClass(
          "com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure",
          "DtStructureElement", lSubClasses, false, false, lProperties,
          lOverriddenDefaultValues, lOutgoingAggregations,
          lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");

    }
  }

  private static final Location sLocation = Location
      .getLocation("com.sap.ide.metamodel.dictionary.implementation.DtImportFromOtherStructureProxy");

  /**
   * Variable for the Aggregation 'ExclusiveFields'.
   */
  private OrderedAggregationCollectionImpl mExclusiveFields = null;

  /**
   * Variable for the Aggregation 'InclusiveFields'.
   */
  private AggregationCollectionImpl mInclusiveFields = null;

  /**
   * Variable for the Aggregation 'RenamedFields'.
   */
  private OrderedAggregationCollectionImpl mRenamedFields = null;

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

  /**
   * Returns the proxy (variable) of the role for the given relation.
   */
  @Override
  public DevelopmentObjectProxy getRelationVariable(
      final Relation relation)
  {
    DevelopmentObjectProxy lProxy;

    // The superclass is asked first so that relations it declares take precedence; only when it
    // returns null are this class's three associations tried.
    lProxy = super.getRelationVariable(relation);
    if (lProxy != null)
    {
      return lProxy;
    }

    if (relation.getName().equals("BelongingToJoinLeft"))
    {
      // The getter runs before the reference is read, and the order matters. Resolving may replace
      // the stored reference with an UnresolvableReference, or the reverse, so the lRef read next
      // already reflects the outcome of this resolution.
      lProxy = (DevelopmentObjectProxy) getBelongingToJoinLeft();
      ReferenceManager.Reference lRef = getDtImportFromOtherStructureState()
          .getBelongingToJoinLeft();
      if ((lRef != null)
          && (lRef instanceof ReferenceManager.UnresolvableReference))
      {
        // A dangling reference is returned as an UnresolvableObjectProxy rather than null, so
        // callers can still see which target was meant.
        return new UnresolvableObjectProxy(lRef);
      }

      return lProxy;
    }
    else if (relation.getName().equals("BelongingToJoinRight"))
    {
      lProxy = (DevelopmentObjectProxy) getBelongingToJoinRight();
      ReferenceManager.Reference lRef = getDtImportFromOtherStructureState()
          .getBelongingToJoinRight();
      if ((lRef != null)
          && (lRef instanceof ReferenceManager.UnresolvableReference))
      {
        return new UnresolvableObjectProxy(lRef);
      }

      return lProxy;
    }
    else if (relation.getName().equals("UsedStructure"))
    {
      lProxy = (DevelopmentObjectProxy) getUsedStructure();
      ReferenceManager.Reference lRef = getDtImportFromOtherStructureState()
          .getUsedStructure();
      if ((lRef != null)
          && (lRef instanceof ReferenceManager.UnresolvableReference))
      {
        return new UnresolvableObjectProxy(lRef);
      }

      return lProxy;
    }

    // An unknown relation name yields null.
    return null;
  }

  /**
   * Returns the collection of the role for the given relation.
   */
  @Override
  public MetamodelCollection getRelationCollection(
      final Relation relation)
  {
    MetamodelCollection lProxyCollection;
    // Returns a clone, so a caller that changes the returned collection does not change this
    // proxy's children. The result is null when the relation is unknown, when no child of that
    // kind exists yet (the field is null), or when clone() fails.
    lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null)
    {
      return lProxyCollection;
    }

    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("ExclusiveFields"))
    {
      // see if we already have a proxy collection
      if (mExclusiveFields != null)
      {
        try
        {
          return (MetamodelCollection) mExclusiveFields.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
        // Reached only when clone() threw; lProxyCollection is still null at this point.
        return lProxyCollection;
      }
    }
    else if (relation.getName().equals("InclusiveFields"))
    {
      // see if we already have a proxy collection
      if (mInclusiveFields != null)
      {
        try
        {
          return (MetamodelCollection) mInclusiveFields.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
        return lProxyCollection;
      }
    }
    else if (relation.getName().equals("RenamedFields"))
    {
      // see if we already have a proxy collection
      if (mRenamedFields != null)
      {
        try
        {
          return (MetamodelCollection) mRenamedFields.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
        return lProxyCollection;
      }
    }

    return lProxyCollection;
  }

  // ---------------------------------------------------------------
  // CONSTRUCTORS
  // ---------------------------------------------------------------

  protected DtImportFromOtherStructureProxy()
  {
  }

  /**
   * Creates a proxy whose state is injected later.
   */
  public DtImportFromOtherStructureProxy(
      final RootImpl root, final String dtImportFromOtherStructureName,
      final DevelopmentObjectProxy parent)
  {
    // constructor of base class
    _initialize(root);

    // _mAggregationKey is computed after _mName and _mParent are set because the key is derived
    // from this object. Reordering these lines would compute it from unset fields.
    _mName = dtImportFromOtherStructureName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // set to hollow state
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTIMPORTFROMOTHERSTRUCTURE;
  }

  /**
   * Invokes the corresponding method of the given metamodel visitor.
   */
  public void accept(final MetamodelVisitor visitor)
  {
    // Visitors that are not DtDictionaryVisitor are ignored silently.
    if (visitor instanceof DtDictionaryVisitor)
    {
      ((DtDictionaryVisitor) visitor).visitDtImportFromOtherStructure(this);
    }
  }

  /**
   * Allocates and returns the according State object.
   */
  protected DevelopmentObjectState _createState()
  {
    // Used for objects created fresh, not loaded, hence NEW rather than SYNCED. The state takes
    // its name from the name given to the constructor.
    _mState = new DtImportFromOtherStructureState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }

  /**
   * Overrides _getAllChildren()
   */
  @Override
  public Vector _getAllChildren(final boolean includeMDOs)
  {
    // The result is a new Vector, so callers may change it without touching the aggregations. Null
    // aggregations contribute nothing.
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mExclusiveFields != null)
    {
      lResult.addAll(mExclusiveFields);
    }
    if (mInclusiveFields != null)
    {
      lResult.addAll(mInclusiveFields);
    }
    if (mRenamedFields != null)
    {
      lResult.addAll(mRenamedFields);
    }

    return lResult;
  }

  @Override
  public String _getAggregatedViaRole(
      final DevelopmentObjectProxy child)
  {
    // Returns the singular role name ("ExclusiveField") and not the aggregation name
    // ("ExclusiveFields"). _removeChildObject and _addChildObject test against these singular
    // names. An empty string means the child is not aggregated here.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
    {
      return lRole;
    }
    if ((mExclusiveFields != null) && mExclusiveFields.contains(child))
    {
      return "ExclusiveField";
    }
    if ((mInclusiveFields != null) && mInclusiveFields.contains(child))
    {
      return "InclusiveField";
    }
    if ((mRenamedFields != null) && mRenamedFields.contains(child))
    {
      return "RenamedField";
    }
    return "";
  }

  /**
   * Injects a MetamodelObjectState into this object and all of its
   * children.
   * 
   * @param parentPath
   *            the cache path of this object, may be null.
   * @param state
   *            the state to inject.
   */
  @Override
  protected void _injectState(String parentPath, final DevelopmentObjectState state)
  {
    // _mState is assigned before calling super because the code below reads the state through
    // getDtImportFromOtherStructureState().
    _mState = state;

    super._injectState(parentPath, state);

    // handle 'ExclusiveFields'
    MetamodelCollection stateCollection = null;
    // Reconciles existing child proxies with the state collections. Proxies whose name still
    // occurs in the state are reused, so object identity survives a reload. Proxies whose name no
    // longer occurs are deleted afterwards unless they are still HOLLOW.
    OrderedAggregationCollectionImpl lPreviousExclusiveFields = null;
    OrderedAggregationCollectionImpl lOrderedExclusiveFields = null;
    if (mExclusiveFields != null)
    {
      try
      {
        // The snapshot is taken before mExclusiveFields is replaced. Matched proxies are removed
        // from it, so whatever remains after the loop is the set of stale children.
        lPreviousExclusiveFields = (OrderedAggregationCollectionImpl) mExclusiveFields
            .clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }

    if (getDtImportFromOtherStructureState().hasExclusiveField())
    {
      // A fresh ordered collection is filled in the state's order, so after a reload the proxy
      // order follows the state order and not the previous proxy order.
      lOrderedExclusiveFields = new OrderedAggregationCollectionImpl(
          this, "ExclusiveFields");
      try
      {
        // The loop iterates a clone, so state changes made during the child _injectState calls
        // cannot disturb it.
        stateCollection = (MetamodelCollection) getDtImportFromOtherStructureState()
            .getExclusiveFieldsCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        DtExclusiveFieldState lState = (DtExclusiveFieldState) it
            .next();
        DtExclusiveFieldProxy lProxy = null;
        if (mExclusiveFields != null)
        {
          // The lookup uses the lower-cased state name with getWithExactCase, so the proxy
          // collection appears to be keyed by the lower-cased name.
          lProxy = (DtExclusiveFieldProxy) mExclusiveFields
              .getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
        {
          lProxy = new DtExclusiveFieldProxy(_mRoot, lState.getName(),
              this);
        }
        else
        {
          // lPreviousExclusiveFields is non-null here, because a match implies mExclusiveFields
          // was non-null; this holds as long as the clone above succeeded.
          lPreviousExclusiveFields.remove(lProxy);
        }
        lOrderedExclusiveFields.add(lProxy);

        // Example: with parentPath "S/I" and child name "F1", the cache key is
        // "S/I/ExclusiveField:F1". With a null parentPath it is just "ExclusiveField:F1".
        String childPath = parentPath != null ? parentPath
            + "/ExclusiveField:" + lState.getName() : "ExclusiveField:"
            + lState.getName();
        // The proxy is placed in the MDO cache before its own _injectState, so grandchildren are
        // registered beneath a path that already resolves.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);

      }
      // This replaces the old collection in one step. Proxies that were not reused exist only in
      // lPreviousExclusiveFields from now on.
      mExclusiveFields = lOrderedExclusiveFields;
    }
    else
    {
      // set collection proxy to null
      mExclusiveFields = null;
    }

    if (lPreviousExclusiveFields != null)
    {
      Iterator it = lPreviousExclusiveFields.iterator();
      while (it.hasNext())
      {
        DtExclusiveFieldProxy proxy = (DtExclusiveFieldProxy) it
            .next();

        // Only leftovers that already hold data are deleted; a HOLLOW leftover has no state to
        // remove.
        if (proxy._getDataState() != DataState.HOLLOW)
        {
          proxy._deleteInternal();
        }
      }
    }

    // handle 'InclusiveFields'
    AggregationCollectionImpl lPreviousInclusiveFields = null;
    if (mInclusiveFields != null)
    {
      try
      {
        lPreviousInclusiveFields = (AggregationCollectionImpl) mInclusiveFields
            .clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }

    // Unlike the two ordered aggregations, InclusiveFields is not rebuilt. New proxies are added
    // to the existing collection through getInclusiveFieldsCollection(), and matched ones stay
    // where they are.
    if (getDtImportFromOtherStructureState().hasInclusiveField())
    {
      try
      {
        stateCollection = (MetamodelCollection) getDtImportFromOtherStructureState()
            .getInclusiveFieldsCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        DtInclusiveFieldState lState = (DtInclusiveFieldState) it
            .next();
        DtInclusiveFieldProxy lProxy = null;
        if (mInclusiveFields != null)
        {
          lProxy = (DtInclusiveFieldProxy) mInclusiveFields
              .getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
        {
          lProxy = new DtInclusiveFieldProxy(_mRoot, lState.getName(),
              this);
          // This creates mInclusiveFields lazily when it was null, so the first state entry
          // allocates the collection.
          getInclusiveFieldsCollection().add(lProxy);
        }
        else
        {
          lPreviousInclusiveFields.remove(lProxy);
        }

        String childPath = parentPath != null ? parentPath
            + "/InclusiveField:" + lState.getName() : "InclusiveField:"
            + lState.getName();
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);

      }
    }
    else
    {
      // set collection proxy to null
      mInclusiveFields = null;
    }

    if (lPreviousInclusiveFields != null)
    {
      Iterator it = lPreviousInclusiveFields.iterator();
      while (it.hasNext())
      {
        DtInclusiveFieldProxy proxy = (DtInclusiveFieldProxy) it
            .next();

        if (proxy._getDataState() != DataState.HOLLOW)
        {
          proxy._deleteInternal();
        }
      }
    }

    // handle 'RenamedFields'
    OrderedAggregationCollectionImpl lPreviousRenamedFields = null;
    OrderedAggregationCollectionImpl lOrderedRenamedFields = null;
    if (mRenamedFields != null)
    {
      try
      {
        lPreviousRenamedFields = (OrderedAggregationCollectionImpl) mRenamedFields
            .clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }

    // Same reconciliation as ExclusiveFields: reuse by name, rebuild in state order, then delete
    // leftovers that are not HOLLOW.
    if (getDtImportFromOtherStructureState().hasRenamedField())
    {
      lOrderedRenamedFields = new OrderedAggregationCollectionImpl(this,
          "RenamedFields");
      try
      {
        stateCollection = (MetamodelCollection) getDtImportFromOtherStructureState()
            .getRenamedFieldsCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        DtRenamedFieldState lState = (DtRenamedFieldState) it.next();
        DtRenamedFieldProxy lProxy = null;
        if (mRenamedFields != null)
        {
          lProxy = (DtRenamedFieldProxy) mRenamedFields
              .getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
        {
          lProxy = new DtRenamedFieldProxy(_mRoot, lState.getName(), this);
        }
        else
        {
          lPreviousRenamedFields.remove(lProxy);
        }
        lOrderedRenamedFields.add(lProxy);

        String childPath = parentPath != null ? parentPath
            + "/RenamedField:" + lState.getName() : "RenamedField:"
            + lState.getName();
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);

      }
      mRenamedFields = lOrderedRenamedFields;
    }
    else
    {
      // set collection proxy to null
      mRenamedFields = null;
    }

    if (lPreviousRenamedFields != null)
    {
      Iterator it = lPreviousRenamedFields.iterator();
      while (it.hasNext())
      {
        DtRenamedFieldProxy proxy = (DtRenamedFieldProxy) it.next();

        if (proxy._getDataState() != DataState.HOLLOW)
        {
          proxy._deleteInternal();
        }
      }
    }

    // mark object as synced
    _setDataState(DataState.SYNCED);
  }

  /**
   * Performs a CLONE operation.
   */
  @Override
  protected void _injectStateFromClipboard(
      final DevelopmentObjectState state, final HashMap objectStates,
      final HashMap languageStates,
      final SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
  {
    // Paste path. The state has just been cloned from the clipboard, so every child proxy is
    // created new, with no reuse by name.
    _mState = state;

    LanguageState lLanguageState = (LanguageState) languageStates
        .get(state);
    // Texts for this object are transferred to the text pool once and then removed from
    // languageStates, so no later step adds them a second time.
    if (lLanguageState != null)
    {
      ((TextPoolProxy) _getMDO().getTextPool())
          .addTextsOnClipboardPaste(lLanguageState);

      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates,
        sourcePathIdentifier);

    // handle 'ExclusiveFields'
    Vector lVector = null;
    if (getDtImportFromOtherStructureState().hasExclusiveField())
    {
      Iterator it = getDtImportFromOtherStructureState()
          .getExclusiveFieldsCollection().iterator();
      while (it.hasNext())
      {
        DtExclusiveFieldState lState = (DtExclusiveFieldState) it
            .next();
        // Children are added to the proxy collection in the state's iteration order, so ordered
        // aggregations keep the pasted order.
        DtExclusiveFieldProxy lProxy = new DtExclusiveFieldProxy(_mRoot,
            lState.getName(), this);
        getExclusiveFieldsCollection().add(lProxy);

        lProxy._injectStateFromClipboard(lState, objectStates,
            languageStates, sourcePathIdentifier);
      }

    }

    // handle 'InclusiveFields'
    if (getDtImportFromOtherStructureState().hasInclusiveField())
    {
      Iterator it = getDtImportFromOtherStructureState()
          .getInclusiveFieldsCollection().iterator();
      while (it.hasNext())
      {
        DtInclusiveFieldState lState = (DtInclusiveFieldState) it
            .next();
        DtInclusiveFieldProxy lProxy = new DtInclusiveFieldProxy(_mRoot,
            lState.getName(), this);
        getInclusiveFieldsCollection().add(lProxy);

        lProxy._injectStateFromClipboard(lState, objectStates,
            languageStates, sourcePathIdentifier);
      }

    }

    // handle 'RenamedFields'
    if (getDtImportFromOtherStructureState().hasRenamedField())
    {
      Iterator it = getDtImportFromOtherStructureState()
          .getRenamedFieldsCollection().iterator();
      while (it.hasNext())
      {
        DtRenamedFieldState lState = (DtRenamedFieldState) it.next();
        DtRenamedFieldProxy lProxy = new DtRenamedFieldProxy(_mRoot,
            lState.getName(), this);
        getRenamedFieldsCollection().add(lProxy);

        lProxy._injectStateFromClipboard(lState, objectStates,
            languageStates, sourcePathIdentifier);
      }

    }

    // mark object as NEW
    _setDataState(DataState.NEW);
  }

  /**
   * Performs a CLONE operation.
   */
  @Override
  public ArrayList _clipboardPaste(final AggregationImpl aggregation,
      final HashMap targetAggregations,
      final ArrayList objectStatesOrdered, final HashMap objectStates,
      final HashMap languageStates,
      final SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
  {
    try
    {
      // Any failure to make the model modifiable is reported as a CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();

    if (aggregation != null)
    {
      // check if aggregation relation belongs to the Java class
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Aggregation relations declared by a superclass are handed to super, which then handles the
      // whole paste.
      if (!lAggregations.contains(aggregation))
      {
        /*
         * The aggregation to be used is not defined by this Java class;
         * delegate paste operation to parent object.
         */
        return super
            ._clipboardPaste(aggregation, targetAggregations,
                objectStatesOrdered, objectStates, languageStates,
                sourcePathIdentifier);
      }
    }

    // keep track whether we really paste any objects
    boolean lModified = false;

    // cycle through all state object's children one after the other...
    Iterator it = objectStatesOrdered.iterator();
    // Each consumed state is removed from objectStatesOrdered through it.remove(). States of other
    // classes stay in the list and are passed to super after the loop.
    while (it.hasNext())
    {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

      /*
       * check state object class and iterate so that State delivers
       * only really referenced children
       */
      if (lState.getClass() == DtExclusiveFieldState.class)
      {
        // A name clash aborts the paste with CreateException. Objects pasted earlier in this same
        // loop stay in place.
        if (hasExclusiveField(lState.getName()))
        {
          final String method = "_clipboardPaste()";
          String lMessage = "DtExclusiveField \"" + lState.getName()
              + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        DtExclusiveFieldProxy lProxy = new DtExclusiveFieldProxy(_mRoot,
            lState.getName(), this);
        // The proxy and its state are both appended before the child is injected, so the two
        // collections are aligned when the child's own paste runs.
        getExclusiveFieldsCollection().add(lProxy);
        getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
            .add((DtExclusiveFieldState) lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates,
              languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          // delete proxy we just created
          lProxy._deleteInternal();

          // forward exception
          throw ex;
        }

        // remove this already processed State object
        it.remove();

        // Events are sent only after injection succeeded, so listeners never see a half-built
        // child.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ExclusiveFields", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;

        lResult.add(lProxy);
      }
      else if (lState.getClass() == DtInclusiveFieldState.class)
      {
        if (hasInclusiveField(lState.getName()))
        {
          final String method = "_clipboardPaste()";
          String lMessage = "DtInclusiveField \"" + lState.getName()
              + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        DtInclusiveFieldProxy lProxy = new DtInclusiveFieldProxy(_mRoot,
            lState.getName(), this);
        getInclusiveFieldsCollection().add(lProxy);
        getDtImportFromOtherStructureState().getInclusiveFieldsCollection()
            .add((DtInclusiveFieldState) lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates,
              languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          // delete proxy we just created
          lProxy._deleteInternal();

          // forward exception
          throw ex;
        }

        // remove this already processed State object
        it.remove();

        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("InclusiveFields", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;

        lResult.add(lProxy);
      }
      else if (lState.getClass() == DtRenamedFieldState.class)
      {
        if (hasRenamedField(lState.getName()))
        {
          final String method = "_clipboardPaste()";
          String lMessage = "DtRenamedField \"" + lState.getName()
              + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        DtRenamedFieldProxy lProxy = new DtRenamedFieldProxy(_mRoot,
            lState.getName(), this);
        getRenamedFieldsCollection().add(lProxy);
        getDtImportFromOtherStructureState().getRenamedFieldsCollection()
            .add((DtRenamedFieldState) lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates,
              languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          // delete proxy we just created
          lProxy._deleteInternal();

          // forward exception
          throw ex;
        }

        // remove this already processed State object
        it.remove();

        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("RenamedFields", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;

        lResult.add(lProxy);
      }
    }

    // if paste occured: mark this object as MODIFIED
    if (lModified)
    {
      // MODIFIED is set only when at least one object of this class's aggregations was pasted.
      _setDataState(DataState.MODIFIED);
    }

    /*
     * if we haven't processed all State objects, we have to delegate
     * paste operation to topmost parent object that does understand what
     * to do with the remaining State objects.
     */
    if (!(objectStatesOrdered.isEmpty()))
    {
      lResult
          .addAll(super._clipboardPaste(aggregation, targetAggregations,
              objectStatesOrdered, objectStates, languageStates,
              sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * Refactoring has occured. Let this object adapt its internal collection
   * so that the new key of the refactored object is used.
   */
  @Override
  public void _childObjectRefactored(final String oldAggregationKey,
      final DevelopmentObjectProxy childObject)
  {
    // After a child is renamed its collection key is stale. Both the proxy collection and the
    // state collection re-key it, and at most one aggregation holds the child, hence the early
    // returns.
    super._childObjectRefactored(oldAggregationKey, childObject);

    // check if it is child of our Aggregation 'ExclusiveFields'..
    if ((mExclusiveFields != null) && mExclusiveFields.contains(childObject))
    {
      _prepareForModify();
      mExclusiveFields.updateKey(childObject);
      getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
          .updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }

    // check if it is child of our Aggregation 'InclusiveFields'..
    if ((mInclusiveFields != null) && mInclusiveFields.contains(childObject))
    {
      _prepareForModify();
      mInclusiveFields.updateKey(childObject);
      getDtImportFromOtherStructureState().getInclusiveFieldsCollection()
          .updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }

    // check if it is child of our Aggregation 'RenamedFields'..
    if ((mRenamedFields != null) && mRenamedFields.contains(childObject))
    {
      _prepareForModify();
      mRenamedFields.updateKey(childObject);
      getDtImportFromOtherStructureState().getRenamedFieldsCollection()
          .updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }

  /**
   * Remove the specified object of the metamodel.
   */
  @Override
  public void _removeChildObject(final DevelopmentObjectProxy object,
      final String roleName)
  {
    // The superclass handles roles it owns first; for those, none of the branches below match.
    _prepareForModify();

    super._removeChildObject(object, roleName);

    if (roleName.equals("ExclusiveField"))
    {
      if (mExclusiveFields != null)
      {
        mExclusiveFields.remove(object);
        // An empty aggregation is represented as null. The getters rely on this and return null,
        // 0, -1 or an empty array in that case.
        if (mExclusiveFields.isEmpty())
        {
          mExclusiveFields = null;
        }

      }

      // remove child state from collection state 'ExclusiveFields'
      getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
          .remove((DtExclusiveFieldState) object._getState());
      if (getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
          .isEmpty())
      {
        // The state's collection is also released when empty, which keeps hasExclusiveField() on
        // the state false for the next _injectState.
        getDtImportFromOtherStructureState().freeExclusiveFieldsCollection();
      }
    }
    else if (roleName.equals("InclusiveField"))
    {
      if (mInclusiveFields != null)
      {
        mInclusiveFields.remove(object);
        if (mInclusiveFields.isEmpty())
        {
          mInclusiveFields = null;
        }

      }

      // remove child state from collection state 'InclusiveFields'
      getDtImportFromOtherStructureState().getInclusiveFieldsCollection()
          .remove((DtInclusiveFieldState) object._getState());
      if (getDtImportFromOtherStructureState().getInclusiveFieldsCollection()
          .isEmpty())
      {
        getDtImportFromOtherStructureState().freeInclusiveFieldsCollection();
      }
    }
    else if (roleName.equals("RenamedField"))
    {
      if (mRenamedFields != null)
      {
        mRenamedFields.remove(object);
        if (mRenamedFields.isEmpty())
        {
          mRenamedFields = null;
        }

      }

      // remove child state from collection state 'RenamedFields'
      getDtImportFromOtherStructureState().getRenamedFieldsCollection()
          .remove((DtRenamedFieldState) object._getState());
      if (getDtImportFromOtherStructureState().getRenamedFieldsCollection()
          .isEmpty())
      {
        getDtImportFromOtherStructureState().freeRenamedFieldsCollection();
      }
    }

    // mark object as modified
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adds the specified object to the metamodel.
   */
  @Override
  public void _addChildObject(final DevelopmentObjectProxy object,
      final String roleName)
  {
    // Caller contract: object must already hold a state of the matching Dt...FieldState class, or
    // the cast below throws ClassCastException.
    _prepareForModify();

    super._addChildObject(object, roleName);

    // take over parent relationship, add object to internal collection...
    if (roleName.equals("ExclusiveField"))
    {
      getExclusiveFieldsCollection().add(object);

      // add object state to collection state 'ExclusiveFields'
      getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
          .add((DtExclusiveFieldState) object._getState());
    }
    else if (roleName.equals("InclusiveField"))
    {
      getInclusiveFieldsCollection().add(object);

      // add object state to collection state 'InclusiveFields'
      getDtImportFromOtherStructureState().getInclusiveFieldsCollection()
          .add((DtInclusiveFieldState) object._getState());
    }
    else if (roleName.equals("RenamedField"))
    {
      getRenamedFieldsCollection().add(object);

      // add object state to collection state 'RenamedFields'
      getDtImportFromOtherStructureState().getRenamedFieldsCollection()
          .add((DtRenamedFieldState) object._getState());
    }

    // mark object as modified
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Sets the property 'group'.
   */
  public void setGroup(final String value)
  {
    // All public accessors synchronise on _mMetamodel, so reads and writes of one metamodel are
    // serialised across threads.
    synchronized (_mMetamodel)
    {
      // for write operations: make sure the model is available
      _prepareForModify();
      String lOldValue = getDtImportFromOtherStructureState().getGroup();
      // null and an equal value are both no-ops: no state change, no MODIFIED, no event.
      if (lOldValue == null && value == null)
      {
        // lOldValue and value are null: no setting required
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value))
      {
        // lOldValue and value are equal: no setting required
        return;
      }
      // change property state value
      getDtImportFromOtherStructureState().setGroup(value);
      // mark this object as modified
      _setDataState(DataState.MODIFIED);

      // send the event to the peers, if enabled
      if (_mRoot.isEventingEnabled())
      {
        // The event carries the old and the new value and is sent only after the state was
        // changed.
        _notifyPropertyChanged("group", lOldValue, value);
      }
    }
  }

  /**
   * Returns the property 'group'.
   */
  public String getGroup()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      return getDtImportFromOtherStructureState().getGroup();
    }
  }

  /**
   * Creates the role with the specified role name.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtExclusiveField createExclusiveField(
      String dtExclusiveFieldName) throws CreateException
  {
    // Order of checks: the name is validated syntactically first, then checked for a clash.
    // Nothing is created or changed before both pass.
    final String method = "createExclusiveField()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check name-value
        try
        {
          sNamingService
              .checkDevelopmentObjectName(dtExclusiveFieldName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtExclusiveField name \""
              + dtExclusiveFieldName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check for naming clash
        if (hasExclusiveField(dtExclusiveFieldName))
        {
          String lMessage = "DtExclusiveField \"" + dtExclusiveFieldName
              + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // create a new object of role
        DtExclusiveFieldProxy lProxy = new DtExclusiveFieldProxy(_mRoot,
            dtExclusiveFieldName, this);
        // The proxy collection and the state collection get the child in the same call sequence;
        // this keeps their order aligned.
        getExclusiveFieldsCollection().add(lProxy);

        // add object state to collection state 'ExclusiveFields'
        getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
            .add((DtExclusiveFieldState) lProxy._createState());

        // send event to the peers
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ExclusiveFields", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex)
      {
        // A data-state failure from _prepareForModify is rethrown as CreateException.
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Creates the role with the specified role name.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtExclusiveField createExclusiveField(
      String dtExclusiveFieldName, int position) throws CreateException
  {
    final String method = "createExclusiveField()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check name-value
        try
        {
          sNamingService
              .checkDevelopmentObjectName(dtExclusiveFieldName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtExclusiveField name \""
              + dtExclusiveFieldName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check for naming clash
        if (hasExclusiveField(dtExclusiveFieldName))
        {
          String lMessage = "DtExclusiveField \"" + dtExclusiveFieldName
              + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // create a new object of role
        DtExclusiveFieldProxy lProxy = new DtExclusiveFieldProxy(_mRoot,
            dtExclusiveFieldName, this);
        // The same position is used for proxy and state so the indices keep matching. An
        // out-of-range position is left to the collections.
        getExclusiveFieldsCollection().add(position, lProxy);

        // add object state to collection state 'ExclusiveFields'
        getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
            .add(position, (DtExclusiveFieldState) lProxy._createState());

        // send event to the peers
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ExclusiveFields", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Creates the role with the specified role name.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtInclusiveField createInclusiveField(
      String dtInclusiveFieldName) throws CreateException
  {
    final String method = "createInclusiveField()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check name-value
        try
        {
          sNamingService
              .checkDevelopmentObjectName(dtInclusiveFieldName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtInclusiveField name \""
              + dtInclusiveFieldName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check for naming clash
        if (hasInclusiveField(dtInclusiveFieldName))
        {
          String lMessage = "DtInclusiveField \"" + dtInclusiveFieldName
              + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // create a new object of role
        DtInclusiveFieldProxy lProxy = new DtInclusiveFieldProxy(_mRoot,
            dtInclusiveFieldName, this);
        // InclusiveFields is an unordered aggregation, so it has no positional create, move or
        // sort.
        getInclusiveFieldsCollection().add(lProxy);

        // add object state to collection state 'InclusiveFields'
        getDtImportFromOtherStructureState().getInclusiveFieldsCollection()
            .add((DtInclusiveFieldState) lProxy._createState());

        // send event to the peers
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("InclusiveFields", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Creates the role with the specified role name.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtRenamedField createRenamedField(
      String dtRenamedFieldName) throws CreateException
  {
    final String method = "createRenamedField()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check name-value
        try
        {
          sNamingService.checkDevelopmentObjectName(dtRenamedFieldName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtRenamedField name \""
              + dtRenamedFieldName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check for naming clash
        if (hasRenamedField(dtRenamedFieldName))
        {
          String lMessage = "DtRenamedField \"" + dtRenamedFieldName
              + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // create a new object of role
        DtRenamedFieldProxy lProxy = new DtRenamedFieldProxy(_mRoot,
            dtRenamedFieldName, this);
        getRenamedFieldsCollection().add(lProxy);

        // add object state to collection state 'RenamedFields'
        getDtImportFromOtherStructureState().getRenamedFieldsCollection()
            .add((DtRenamedFieldState) lProxy._createState());

        // send event to the peers
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("RenamedFields", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Creates the role with the specified role name.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtRenamedField createRenamedField(
      String dtRenamedFieldName, int position) throws CreateException
  {
    final String method = "createRenamedField()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check name-value
        try
        {
          sNamingService.checkDevelopmentObjectName(dtRenamedFieldName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtRenamedField name \""
              + dtRenamedFieldName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check for naming clash
        if (hasRenamedField(dtRenamedFieldName))
        {
          String lMessage = "DtRenamedField \"" + dtRenamedFieldName
              + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // create a new object of role
        DtRenamedFieldProxy lProxy = new DtRenamedFieldProxy(_mRoot,
            dtRenamedFieldName, this);
        getRenamedFieldsCollection().add(position, lProxy);

        // add object state to collection state 'RenamedFields'
        getDtImportFromOtherStructureState().getRenamedFieldsCollection()
            .add(position, (DtRenamedFieldState) lProxy._createState());

        // send event to the peers
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("RenamedFields", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Returns the role with the specified key of the aggregation 'ExclusiveFields'.
   */
  public DtExclusiveField getExclusiveField(String dtExclusiveFieldName)
  {
    // Returns null both when the collection is absent and when no child of that name exists.
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return NULL if collection does not exist at all
      if (mExclusiveFields == null)
      {
        return null;
      }

      return (DtExclusiveField) mExclusiveFields.get(dtExclusiveFieldName);
    }
  }

  /**
   * Returns the role at the given index of the aggregation 'ExclusiveFields'.
   */
  public DtExclusiveField getExclusiveField(int position)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return NULL if collection does not exist at all
      if (mExclusiveFields == null)
      {
        return null;
      }

      // An index outside 0..size-1 is left to the collection's get.
      return (DtExclusiveField) mExclusiveFields.get(position);
    }
  }

  /**
   * Returns the roles (MetamodelObjectProxy) of the aggregation 'ExclusiveFields'.
   */
  public DtExclusiveField[] getExclusiveFields()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return empty array if collection does not exist at all
      if (mExclusiveFields == null)
      {
        return new DtExclusiveField[0];
      }

      return (DtExclusiveField[]) mExclusiveFields
          .toArray(new DtExclusiveField[0]);
    }
  }

  /**
   * Returns the collection of the roles (MetamodelObjectProxy) of the
   * aggregation 'ExclusiveFields', creating it if it does not exist yet.
   */
  MetamodelOrderedCollection getExclusiveFieldsCollection()
  {
    // Package-private and not synchronised; callers hold _mMetamodel or run during injection. The
    // call creates the collection as a side effect, so reading through it sets mExclusiveFields to
    // non-null.
    if (mExclusiveFields == null)
    {
      mExclusiveFields = new OrderedAggregationCollectionImpl(this,
          "ExclusiveFields");
    }

    return mExclusiveFields;
  }

  /**
   * Returns the role with the specified key of the aggregation 'InclusiveFields'.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtInclusiveField getInclusiveField(
      String dtInclusiveFieldName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return NULL if collection does not exist at all
      if (mInclusiveFields == null)
      {
        return null;
      }

      return (DtInclusiveField) mInclusiveFields.get(dtInclusiveFieldName);
    }
  }

  /**
   * Returns the roles (MetamodelObjectProxy) of the aggregation 'InclusiveFields'.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtInclusiveField[] getInclusiveFields()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return empty array if collection does not exist at all
      if (mInclusiveFields == null)
      {
        return new DtInclusiveField[0];
      }

      return (DtInclusiveField[]) mInclusiveFields
          .toArray(new DtInclusiveField[0]);
    }
  }

  /**
   * Returns the collection of the roles (MetamodelObjectProxy) of the
   * aggregation 'InclusiveFields', creating it if it does not exist yet.
   */
  MetamodelCollection getInclusiveFieldsCollection()
  {
    if (mInclusiveFields == null)
    {
      mInclusiveFields = new AggregationCollectionImpl(this, "InclusiveFields");
    }

    return mInclusiveFields;
  }

  /**
   * Returns the role with the specified key of the aggregation 'RenamedFields'.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtRenamedField getRenamedField(
      String dtRenamedFieldName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return NULL if collection does not exist at all
      if (mRenamedFields == null)
      {
        return null;
      }

      return (DtRenamedField) mRenamedFields.get(dtRenamedFieldName);
    }
  }

  /**
   * Returns the role at the given index of the aggregation 'RenamedFields'.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtRenamedField getRenamedField(
      int position)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return NULL if collection does not exist at all
      if (mRenamedFields == null)
      {
        return null;
      }

      return (DtRenamedField) mRenamedFields.get(position);
    }
  }

  /**
   * Returns the roles (MetamodelObjectProxy) of the aggregation 'RenamedFields'.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtRenamedField[] getRenamedFields()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return empty array if collection does not exist at all
      if (mRenamedFields == null)
      {
        return new DtRenamedField[0];
      }

      return (DtRenamedField[]) mRenamedFields
          .toArray(new DtRenamedField[0]);
    }
  }

  /**
   * Returns the collection of the roles (MetamodelObjectProxy) of the
   * aggregation 'RenamedFields', creating it if it does not exist yet.
   */
  MetamodelOrderedCollection getRenamedFieldsCollection()
  {
    if (mRenamedFields == null)
    {
      mRenamedFields = new OrderedAggregationCollectionImpl(this,
          "RenamedFields");
    }

    return mRenamedFields;
  }

  /**
   * Returns true if aggregation element with given name exists in the aggregation
   * 'ExclusiveFields'.
   */
  public boolean hasExclusiveField(String dtExclusiveFieldName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // Delegates to the name lookup; a null collection gives false.
      return getExclusiveField(dtExclusiveFieldName) != null;
    }
  }

  /**
   * Returns the number of elements of the aggregation 'ExclusiveFields'.
   */
  public int getExclusiveFieldCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (mExclusiveFields == null)
      {
        return 0;
      }
      else
      {
        return mExclusiveFields.size();
      }
    }
  }

  /**
   * Returns true if aggregation element with given name exists in the aggregation
   * 'InclusiveFields'.
   */
  public boolean hasInclusiveField(String dtInclusiveFieldName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      return getInclusiveField(dtInclusiveFieldName) != null;
    }
  }

  /**
   * Returns the number of elements of the aggregation 'InclusiveFields'.
   */
  public int getInclusiveFieldCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (mInclusiveFields == null)
      {
        return 0;
      }
      else
      {
        return mInclusiveFields.size();
      }
    }
  }

  /**
   * Returns true if aggregation element with given name exists in the aggregation
   * 'RenamedFields'.
   */
  public boolean hasRenamedField(String dtRenamedFieldName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      return getRenamedField(dtRenamedFieldName) != null;
    }
  }

  /**
   * Returns the number of elements of the aggregation 'RenamedFields'.
   */
  public int getRenamedFieldCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (mRenamedFields == null)
      {
        return 0;
      }
      else
      {
        return mRenamedFields.size();
      }
    }
  }

  /**
   * Returns true if 'this' has an associated object in the association
   * 'BelongingToJoinLeft'.
   */
  public boolean hasBelongingToJoinLeft()
  {
    // Calls the resolving getter, which may rewrite the stored reference as a side effect.
    synchronized (_mMetamodel)
    {
      return getBelongingToJoinLeft() != null;
    }
  }

  /**
   * Returns true if 'this' has an associated object in the association
   * 'BelongingToJoinRight'.
   */
  public boolean hasBelongingToJoinRight()
  {
    synchronized (_mMetamodel)
    {
      return getBelongingToJoinRight() != null;
    }
  }

  /**
   * Returns true if 'this' has an associated object in the association
   * 'UsedStructure'.
   */
  public boolean hasUsedStructure()
  {
    synchronized (_mMetamodel)
    {
      return getUsedStructure() != null;
    }
  }

  /**
   * Returns the index of the given DtExclusiveField object within the aggregation
   * collection 'ExclusiveFields'.
   */
  public int getExclusiveFieldPosition(
      com.sap.ide.metamodel.dictionary.datatype.DtExclusiveField object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // An invalid proxy throws IllegalObjectException even when the collection is null.
      if (!((DevelopmentObjectProxy) object)._isValid())
      {
        throw new IllegalObjectException("Object "
            + ((DevelopmentObjectProxy) object)._getKey()
            + " is not valid!");
      }

      if (mExclusiveFields == null)
      {
        // -1 means no ExclusiveFields exist at all; indexOf also returns -1 for an object that is
        // not a child.
        return -1;
      }

      return mExclusiveFields.indexOf(object);
    }
  }

  /**
   * Returns the index of the given DtRenamedField object within the aggregation
   * collection 'RenamedFields'.
   */
  public int getRenamedFieldPosition(
      com.sap.ide.metamodel.dictionary.datatype.DtRenamedField object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (!((DevelopmentObjectProxy) object)._isValid())
      {
        throw new IllegalObjectException("Object "
            + ((DevelopmentObjectProxy) object)._getKey()
            + " is not valid!");
      }

      if (mRenamedFields == null)
      {
        return -1;
      }

      return mRenamedFields.indexOf(object);
    }
  }

  /**
   * Cause the collection element at 'fromPosition' to be moved to 'toPosition'.
   */
  public void moveExclusiveField(int fromPosition, int toPosition)
  {
    synchronized (_mMetamodel)
    {
      // Bounds are checked with read access only; _prepareForModify runs after the checks pass, so
      // an invalid call marks nothing as modified.
      _prepareForRead();

      // simply return if collection does not exist
      if (mExclusiveFields == null)
      {
        return;
      }

      // Valid range is 0..size-1; with 3 entries, 0, 1 and 2 are allowed and 3 throws.
      if (fromPosition < 0 || fromPosition > mExclusiveFields.size() - 1)
      {
        throw new IndexOutOfBoundsException(
            "fromPosition must be an integer value between 0 and "
                + (mExclusiveFields.size() - 1));
      }

      if (toPosition < 0 || toPosition > mExclusiveFields.size() - 1)
      {
        throw new IndexOutOfBoundsException(
            "toPosition must be an integer value between 0 and "
                + (mExclusiveFields.size() - 1));
      }

      // The moved proxy is captured before the move so the event reports the object that moved,
      // not the one that now sits at fromPosition.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mExclusiveFields
          .get(fromPosition);

      // now perform modification of collections
      _prepareForModify();

      mExclusiveFields.move(fromPosition, toPosition);

      // also change position of object in state collection
      getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
          .move(fromPosition, toPosition);

      _setDataState(DataState.MODIFIED);

      // send event to the peers, if enabled
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectMoved("ExclusiveFields", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * Cause the collection element at 'fromPosition' to be moved to 'toPosition'.
   */
  public void moveRenamedField(int fromPosition, int toPosition)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // simply return if collection does not exist
      if (mRenamedFields == null)
      {
        return;
      }

      if (fromPosition < 0 || fromPosition > mRenamedFields.size() - 1)
      {
        throw new IndexOutOfBoundsException(
            "fromPosition must be an integer value between 0 and "
                + (mRenamedFields.size() - 1));
      }

      if (toPosition < 0 || toPosition > mRenamedFields.size() - 1)
      {
        throw new IndexOutOfBoundsException(
            "toPosition must be an integer value between 0 and "
                + (mRenamedFields.size() - 1));
      }

      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mRenamedFields
          .get(fromPosition);

      // now perform modification of collections
      _prepareForModify();

      mRenamedFields.move(fromPosition, toPosition);

      // also change position of object in state collection
      getDtImportFromOtherStructureState().getRenamedFieldsCollection()
          .move(fromPosition, toPosition);

      _setDataState(DataState.MODIFIED);

      // send event to the peers, if enabled
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectMoved("RenamedFields", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * Sets the given object as associated object of 'this' object in the association
   * 'BelongingToJoinLeft'.
   */
  public void setBelongingToJoinLeft(
      com.sap.ide.metamodel.dictionary.datatype.DtJoin object)
  {
    synchronized (_mMetamodel)
    {
      // for write operations: make sure the model is available
      _prepareForModify();

      DtJoinProxy lOldProxy = (DtJoinProxy) getBelongingToJoinLeft();
      // When clearing, the stored reference is tested, not the resolved proxy. A dangling
      // reference resolves to null, yet clearing it must still remove it from the state.
      if (object == null
          && getDtImportFromOtherStructureState().getBelongingToJoinLeft() == null
          || object != null && object == lOldProxy)
      {
        // lOldValue and value are same: no setting required
        return;
      }

      DtJoinProxy lNewProxy = (DtJoinProxy) object;

      // now change the property state value
      if (lNewProxy != null)
      {
        // Targets from another metamodel are rejected; a reference is only valid within one
        // metamodel.
        if (lNewProxy.getMetamodel() != this.getMetamodel())
        {
          throw new IllegalObjectException(
              "Object belongs to different address space!");
        }
        // Only the reference is stored, not the proxy; getBelongingToJoinLeft resolves it again on
        // every read.
        getDtImportFromOtherStructureState().setBelongingToJoinLeft(
            lNewProxy._getReference());
      }
      else
      {
        getDtImportFromOtherStructureState().setBelongingToJoinLeft(null);
      }

      // mark this object as modified
      _setDataState(DataState.MODIFIED);

      // send the event to the peers, if enabled
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
        {
          // The event carries the old target's key and the new proxy; the key is null when nothing
          // was set before.
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("BelongingToJoinLeft", lKey, lNewProxy);
      }
    }
  }

  /**
   * Sets the given object as associated object of 'this' object in the association
   * 'BelongingToJoinRight'.
   */
  public void setBelongingToJoinRight(
      com.sap.ide.metamodel.dictionary.datatype.DtJoin object)
  {
    synchronized (_mMetamodel)
    {
      // for write operations: make sure the model is available
      _prepareForModify();

      DtJoinProxy lOldProxy = (DtJoinProxy) getBelongingToJoinRight();
      if (object == null
          && getDtImportFromOtherStructureState().getBelongingToJoinRight() == null
          || object != null && object == lOldProxy)
      {
        // lOldValue and value are same: no setting required
        return;
      }

      DtJoinProxy lNewProxy = (DtJoinProxy) object;

      // now change the property state value
      if (lNewProxy != null)
      {
        if (lNewProxy.getMetamodel() != this.getMetamodel())
        {
          throw new IllegalObjectException(
              "Object belongs to different address space!");
        }
        getDtImportFromOtherStructureState().setBelongingToJoinRight(
            lNewProxy._getReference());
      }
      else
      {
        getDtImportFromOtherStructureState().setBelongingToJoinRight(null);
      }

      // mark this object as modified
      _setDataState(DataState.MODIFIED);

      // send the event to the peers, if enabled
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
        {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("BelongingToJoinRight", lKey, lNewProxy);
      }
    }
  }

  /**
   * Sets the given object as associated object of 'this' object in the association
   * 'UsedStructure'.
   */
  public void setUsedStructure(
      com.sap.ide.metamodel.dictionary.datatype.DtStructure object)
  {
    synchronized (_mMetamodel)
    {
      // for write operations: make sure the model is available
      _prepareForModify();

      DtStructureProxy lOldProxy = (DtStructureProxy) getUsedStructure();
      if (object == null
          && getDtImportFromOtherStructureState().getUsedStructure() == null
          || object != null && object == lOldProxy)
      {
        // lOldValue and value are same: no setting required
        return;
      }

      DtStructureProxy lNewProxy = (DtStructureProxy) object;

      // now change the property state value
      if (lNewProxy != null)
      {
        if (lNewProxy.getMetamodel() != this.getMetamodel())
        {
          throw new IllegalObjectException(
              "Object belongs to different address space!");
        }
        getDtImportFromOtherStructureState().setUsedStructure(
            lNewProxy._getReference());
      }
      else
      {
        getDtImportFromOtherStructureState().setUsedStructure(null);
      }

      // mark this object as modified
      _setDataState(DataState.MODIFIED);

      // send the event to the peers, if enabled
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
        {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("UsedStructure", lKey, lNewProxy);
      }
    }
  }

  /**
   * Returns the associated object of 'this' object in the association
   * 'BelongingToJoinLeft'.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtJoin getBelongingToJoinLeft()
  {
    final String method = "getBelongingToJoinLeft()";
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // try to get object from metamodel
      DtJoinProxy lResult = null;
      // Resolves the stored reference on every call and repairs its kind. A missing target turns a
      // normal reference into an UnresolvableReference, and a target that exists again turns it
      // back into a normal one. Reads can therefore change the state, but not the data state.
      if (getDtImportFromOtherStructureState().getBelongingToJoinLeft() != null)
      {
        //resolve reference and return MDO object if exists
        ReferenceManager.Reference lRef = getDtImportFromOtherStructureState()
            .getBelongingToJoinLeft();
        if (_mMetamodel.objectExists(lRef))
        {
          lResult = (DtJoinProxy) (_mMetamodel
              .getObjectFromKey(lRef));
        }

        // An existing UnresolvableReference is not replaced a second time, so repeated reads of a
        // dangling reference do not create new objects.
        if (lResult == null
            && !(lRef instanceof ReferenceManager.UnresolvableReference))
        {
          /* unresolvable reference detected -> set 
          unresolvableReference instead*/
          ReferenceManager.UnresolvableReference lRefUnresolvable = _mReferenceManager
              .getUnresolvableReference(lRef.getMDOPackage(), lRef.getMDOName(),
                  lRef.getMDOType(), lRef.getPath());
          getDtImportFromOtherStructureState().setBelongingToJoinLeft(
              lRefUnresolvable);

        }
        else if (lResult != null
            && (lRef instanceof ReferenceManager.UnresolvableReference))
        {
          //object exists now set normal reference
          getDtImportFromOtherStructureState().setBelongingToJoinLeft(
              lResult._getReference());
        }
      }

      // Null means either no reference is set or the target does not exist; getRelationVariable
      // tells the two apart.
      return lResult;
    }
  }

  /**
   * Returns the associated object of 'this' object in the association
   * 'BelongingToJoinRight'.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtJoin getBelongingToJoinRight()
  {
    final String method = "getBelongingToJoinRight()";
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // try to get object from metamodel
      DtJoinProxy lResult = null;
      if (getDtImportFromOtherStructureState().getBelongingToJoinRight() != null)
      {
        //resolve reference and return MDO object if exists
        ReferenceManager.Reference lRef = getDtImportFromOtherStructureState()
            .getBelongingToJoinRight();
        if (_mMetamodel.objectExists(lRef))
        {
          lResult = (DtJoinProxy) (_mMetamodel
              .getObjectFromKey(lRef));
        }

        if (lResult == null
            && !(lRef instanceof ReferenceManager.UnresolvableReference))
        {
          /* unresolvable reference detected -> set 
          unresolvableReference instead*/
          ReferenceManager.UnresolvableReference lRefUnresolvable = _mReferenceManager
              .getUnresolvableReference(lRef.getMDOPackage(), lRef.getMDOName(),
                  lRef.getMDOType(), lRef.getPath());
          getDtImportFromOtherStructureState().setBelongingToJoinRight(
              lRefUnresolvable);

        }
        else if (lResult != null
            && (lRef instanceof ReferenceManager.UnresolvableReference))
        {
          //object exists now set normal reference
          getDtImportFromOtherStructureState().setBelongingToJoinRight(
              lResult._getReference());
        }
      }

      return lResult;
    }
  }

  /**
   * Returns the associated object of 'this' object in the association
   * 'UsedStructure'.
   */
  public com.sap.ide.metamodel.dictionary.datatype.DtStructure getUsedStructure()
  {
    final String method = "getUsedStructure()";
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // try to get object from metamodel
      DtStructureProxy lResult = null;
      if (getDtImportFromOtherStructureState().getUsedStructure() != null)
      {
        //resolve reference and return MDO object if exists
        ReferenceManager.Reference lRef = getDtImportFromOtherStructureState()
            .getUsedStructure();
        if (_mMetamodel.objectExists(lRef))
        {
          lResult = (DtStructureProxy) (_mMetamodel
              .getObjectFromKey(lRef));
        }

        if (lResult == null
            && !(lRef instanceof ReferenceManager.UnresolvableReference))
        {
          /* unresolvable reference detected -> set 
          unresolvableReference instead*/
          ReferenceManager.UnresolvableReference lRefUnresolvable = _mReferenceManager
              .getUnresolvableReference(lRef.getMDOPackage(), lRef.getMDOName(),
                  lRef.getMDOType(), lRef.getPath());
          getDtImportFromOtherStructureState().setUsedStructure(lRefUnresolvable);

        }
        else if (lResult != null
            && (lRef instanceof ReferenceManager.UnresolvableReference))
        {
          //object exists now set normal reference
          getDtImportFromOtherStructureState().setUsedStructure(
              lResult._getReference());
        }
      }

      return lResult;
    }
  }

  @Override
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    super._delete(unsetAssociations);
  }

  void _removeExclusiveField(
      final DtExclusiveFieldProxy child)
  {
    // Called from the child's own deletion. A child that is not here is ignored, and then nothing
    // is marked modified.
    _prepareForModify();

    if ((mExclusiveFields != null) && mExclusiveFields.contains(child))
    {
      // remove object from internal collection
      mExclusiveFields.remove(child);
      if (mExclusiveFields.isEmpty())
      {
        mExclusiveFields = null;
      }

      // remove child state from collection state 'ExclusiveFields'
      getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
          .remove((DtExclusiveFieldState) child._getState());
      if (getDtImportFromOtherStructureState().getExclusiveFieldsCollection()
          .isEmpty())
      {
        getDtImportFromOtherStructureState().freeExclusiveFieldsCollection();
      }

      // send the event to the peers
      if (_mRoot.isEventingEnabled())
      {
        // The deletion event is sent only after both collections dropped the child.
        _notifySubObjectDeleted("ExclusiveFields", child);
      }

      // mark this object as MODIFIED
      _setDataState(DataState.MODIFIED);
    }
  }

  void _removeInclusiveField(
      final DtInclusiveFieldProxy child)
  {
    _prepareForModify();

    if ((mInclusiveFields != null) && mInclusiveFields.contains(child))
    {
      // remove object from internal collection
      mInclusiveFields.remove(child);
      if (mInclusiveFields.isEmpty())
      {
        mInclusiveFields = null;
      }

      // remove child state from collection state 'InclusiveFields'
      getDtImportFromOtherStructureState().getInclusiveFieldsCollection()
          .remove((DtInclusiveFieldState) child._getState());
      if (getDtImportFromOtherStructureState().getInclusiveFieldsCollection()
          .isEmpty())
      {
        getDtImportFromOtherStructureState().freeInclusiveFieldsCollection();
      }

      // send the event to the peers
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectDeleted("InclusiveFields", child);
      }

      // mark this object as MODIFIED
      _setDataState(DataState.MODIFIED);
    }
  }

  void _removeRenamedField(
      final DtRenamedFieldProxy child)
  {
    _prepareForModify();

    if ((mRenamedFields != null) && mRenamedFields.contains(child))
    {
      // remove object from internal collection
      mRenamedFields.remove(child);
      if (mRenamedFields.isEmpty())
      {
        mRenamedFields = null;
      }

      // remove child state from collection state 'RenamedFields'
      getDtImportFromOtherStructureState().getRenamedFieldsCollection()
          .remove((DtRenamedFieldState) child._getState());
      if (getDtImportFromOtherStructureState().getRenamedFieldsCollection()
          .isEmpty())
      {
        getDtImportFromOtherStructureState().freeRenamedFieldsCollection();
      }

      // send the event to the peers
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectDeleted("RenamedFields", child);
      }

      // mark this object as MODIFIED
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Compares two MetamodelObjects by looking at their relevant properties and
   * children recursively.
   * 
   * @param isRootObject
   *            Signals whether this object is the root object of the compare
   *            action.
   * @param object
   *            The other MetamodelObject.
   */
  @Override
  public boolean _isEqualTo(final DevelopmentObject object,
      final CompareService compareService, final boolean isRootObject)
  {
    // call equalTo() of base class
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }

    // cast to actual proxy for easier access
    DtImportFromOtherStructureProxy lProxy = (DtImportFromOtherStructureProxy) object;

    // States are compared before children, so unequal properties return without walking the tree.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }

    // recursively check children if desired
    if (compareService.getIncludeChildren())
    {
      // collections 'ExclusiveFields'
      if (mExclusiveFields == null && lProxy.mExclusiveFields != null
          || mExclusiveFields != null && lProxy.mExclusiveFields == null)
      {
        // one collection is null but not the other
        return false;
      }

      // Ordered aggregations are compared position by position. Equal children in a different
      // order make the objects unequal.
      if (mExclusiveFields != null && lProxy.mExclusiveFields != null)
      {
        if (mExclusiveFields.size() != lProxy.mExclusiveFields.size())
        {
          // not same number of objects
          return false;
        }
        else
        {
          for (int i = 0; i < mExclusiveFields.size(); i++)
          {
            DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mExclusiveFields
                .get(i);
            if (lAggregatedProxy != null
                && ((DevelopmentObjectProxy) mExclusiveFields.get(i))
                    ._isEqualTo(lAggregatedProxy, compareService, false))
            {
              continue;
            }
            else
            {
              return false;
            }
          }
        }
      }

      // collections 'InclusiveFields'
      if (mInclusiveFields == null && lProxy.mInclusiveFields != null
          || mInclusiveFields != null && lProxy.mInclusiveFields == null)
      {
        // one collection is null but not the other
        return false;
      }

      if (mInclusiveFields != null && lProxy.mInclusiveFields != null)
      {
        if (mInclusiveFields.size() != lProxy.mInclusiveFields.size())
        {
          // not same number of objects
          return false;
        }
        else
        {
          // InclusiveFields is compared by child name, so order does not matter here.
          Iterator it = mInclusiveFields.iterator();
          while (it.hasNext())
          {
            DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it
                .next();
            DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mInclusiveFields
                .get(lFirstProxy.getName());

            if (lSecondProxy != null
                && lFirstProxy._isEqualTo(lSecondProxy, compareService,
                    false))
            {
              continue;
            }
            else
            {
              return false;
            }
          }
        }
      }

      // collections 'RenamedFields'
      if (mRenamedFields == null && lProxy.mRenamedFields != null
          || mRenamedFields != null && lProxy.mRenamedFields == null)
      {
        // one collection is null but not the other
        return false;
      }

      if (mRenamedFields != null && lProxy.mRenamedFields != null)
      {
        if (mRenamedFields.size() != lProxy.mRenamedFields.size())
        {
          // not same number of objects
          return false;
        }
        else
        {
          for (int i = 0; i < mRenamedFields.size(); i++)
          {
            DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mRenamedFields
                .get(i);
            if (lAggregatedProxy != null
                && ((DevelopmentObjectProxy) mRenamedFields.get(i))
                    ._isEqualTo(lAggregatedProxy, compareService, false))
            {
              continue;
            }
            else
            {
              return false;
            }
          }
        }
      }
    }
    // end of aggregations

    if (compareService.getIncludeAssociations())
    {
      // Within one metamodel, associations must point to the identical proxy, unless both are
      // inner objects of the compare. Across metamodels, targets are matched by key instead.
      if (this.getMetamodel() == lProxy.getMetamodel())
      {
        // check 0..1 association 'BelongingToJoinLeft'
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getBelongingToJoinLeft();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy
            .getBelongingToJoinLeft();
        if (compareService.isInnerObject1(object1)
            && compareService.isInnerObject2(object2))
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

        // check 0..1 association 'BelongingToJoinRight'
        object1 = (DevelopmentObjectProxy) getBelongingToJoinRight();
        object2 = (DevelopmentObjectProxy) lProxy
            .getBelongingToJoinRight();
        if (compareService.isInnerObject1(object1)
            && compareService.isInnerObject2(object2))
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

        // check 0..1 association 'UsedStructure'
        object1 = (DevelopmentObjectProxy) getUsedStructure();
        object2 = (DevelopmentObjectProxy) lProxy.getUsedStructure();
        if (compareService.isInnerObject1(object1)
            && compareService.isInnerObject2(object2))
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
        // objects belong to different metamodels
        // check 0..1 association 'BelongingToJoinLeft'
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getBelongingToJoinLeft();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy
            .getBelongingToJoinLeft();
        if (object1 != null || object2 != null)
        {
          // Exactly one side being null means a mismatch; both null counts as equal.
          if (object1 == null ^ object2 == null)
          {
            // not same 0..1 association
            return false;
          }
          else
          {
            if (compareService.isInnerObject1(object1)
                && compareService.isInnerObject2(object2))
            {
              if (!compareService.associateSameInnerObject(object1,
                  object2))
              {
                return false;
              }
            }
            else
            {
              if (!object1._getKey().equals(object2._getKey()))
              {
                return false;
              }
            }
          }
        }

        // check 0..1 association 'BelongingToJoinRight'
        object1 = (DevelopmentObjectProxy) getBelongingToJoinRight();
        object2 = (DevelopmentObjectProxy) lProxy
            .getBelongingToJoinRight();
        if (object1 != null || object2 != null)
        {
          if (object1 == null ^ object2 == null)
          {
            // not same 0..1 association
            return false;
          }
          else
          {
            if (compareService.isInnerObject1(object1)
                && compareService.isInnerObject2(object2))
            {
              if (!compareService.associateSameInnerObject(object1,
                  object2))
              {
                return false;
              }
            }
            else
            {
              if (!object1._getKey().equals(object2._getKey()))
              {
                return false;
              }
            }
          }
        }

        // check 0..1 association 'UsedStructure'
        object1 = (DevelopmentObjectProxy) getUsedStructure();
        object2 = (DevelopmentObjectProxy) lProxy.getUsedStructure();
        if (object1 != null || object2 != null)
        {
          if (object1 == null ^ object2 == null)
          {
            // not same 0..1 association
            return false;
          }
          else
          {
            if (compareService.isInnerObject1(object1)
                && compareService.isInnerObject2(object2))
            {
              if (!compareService.associateSameInnerObject(object1,
                  object2))
              {
                return false;
              }
            }
            else
            {
              if (!object1._getKey().equals(object2._getKey()))
              {
                return false;
              }
            }
          }
        }
      }
    }
    // objects are equal
    return true;
  }

  @Override
  public void _compareTo(final DevelopmentObjectProxy object,
      final CompareService compareService, final boolean isRootObject)
  {
    // cast to actual proxy for easier access
    DtImportFromOtherStructureProxy lProxy = (DtImportFromOtherStructureProxy) object;

    // comparisons on this object are done in the class proxy
    super._compareTo(object, compareService, isRootObject);

    // ask state to do a more sophisticated compare
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    // recursively check children
    if (compareService.getIncludeChildren())
    {
      // collection 'ExclusiveFields'
      compareService.computeDeltaForMultipleNonMDOAggregation(this,
          "ExclusiveFields", mExclusiveFields, lProxy.mExclusiveFields);

      // collection 'InclusiveFields'
      compareService.computeDeltaForMultipleNonMDOAggregation(this,
          "InclusiveFields", mInclusiveFields, lProxy.mInclusiveFields);

      // collection 'RenamedFields'
      compareService.computeDeltaForMultipleNonMDOAggregation(this,
          "RenamedFields", mRenamedFields, lProxy.mRenamedFields);

    }
    // end of aggregations

    // check associations
    if (compareService.getIncludeAssociations())
    {
      // check 0..1 association 'BelongingToJoinLeft'
      compareService.computeDeltaForSingleAssociation(this,
          "BelongingToJoinLeft",
          (DevelopmentObjectProxy) getBelongingToJoinLeft(),
          (DevelopmentObjectProxy) lProxy.getBelongingToJoinLeft(),
          getDtImportFromOtherStructureState().getBelongingToJoinLeft(),
          lProxy.getDtImportFromOtherStructureState()
              .getBelongingToJoinLeft());

      // check 0..1 association 'BelongingToJoinRight'
      compareService.computeDeltaForSingleAssociation(this,
          "BelongingToJoinRight",
          (DevelopmentObjectProxy) getBelongingToJoinRight(),
          (DevelopmentObjectProxy) lProxy.getBelongingToJoinRight(),
          getDtImportFromOtherStructureState().getBelongingToJoinRight(),
          lProxy.getDtImportFromOtherStructureState()
              .getBelongingToJoinRight());

      // check 0..1 association 'UsedStructure'
      compareService.computeDeltaForSingleAssociation(this,
          "UsedStructure", (DevelopmentObjectProxy) getUsedStructure(),
          (DevelopmentObjectProxy) lProxy.getUsedStructure(),
          getDtImportFromOtherStructureState().getUsedStructure(),
          lProxy.getDtImportFromOtherStructureState().getUsedStructure());

    }
  }

  public void sortExclusiveFields(final Comparator comparator)
  {
    synchronized (_mMetamodel)
    {
      // Requires write access even when the collection turns out to be null.
      _prepareForModify();

      // simply return if collection does not exist
      if (mExclusiveFields == null)
      {
        return;
      }

      mExclusiveFields.sort(comparator);

      // reorder the state collection to match the sorted proxies
      OrderedStateCollection osc = getDtImportFromOtherStructureState()
          .getExclusiveFieldsCollection();
      // The state collection is rebuilt in the new proxy order by matching names. Example: proxies
      // sorted to [B, A] with states [A, B] give the states [B, A]. This relies on each child name
      // occurring only once.
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState state = (DevelopmentObjectState) it.next();
        map.put(state.getName(), state);
      }
      // Between clear() and the loop below the state collection is empty; no event is sent for the
      // sort.
      osc.clear();
      it = mExclusiveFields.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
        osc.add(map.get(proxy.getName()));
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  public void sortRenamedFields(final Comparator comparator)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();

      // simply return if collection does not exist
      if (mRenamedFields == null)
      {
        return;
      }

      mRenamedFields.sort(comparator);

      // reorder the state collection to match the sorted proxies
      OrderedStateCollection osc = getDtImportFromOtherStructureState()
          .getRenamedFieldsCollection();
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState state = (DevelopmentObjectState) it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      it = mRenamedFields.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
        osc.add(map.get(proxy.getName()));
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Convenience method to the state object for the type of this proxy.
   */
  private DtImportFromOtherStructureState getDtImportFromOtherStructureState()
  {
    // Throws ClassCastException before a state is set, since a null _mState casts fine only as
    // null; callers must have a state or go through _prepare* first.
    return (DtImportFromOtherStructureState) _mState;
  }

  /**
   * Returns the MetaClass for type 'DtImportFromOtherStructure'.
   */
  @Override
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  /**
   * Returns the name of the mof class for type 'DtImportFromOtherStructure'.
   */
  @Override
  public String _getClassName()
  {
    return "DtImportFromOtherStructure";
  }

  /**
   * Validates a DtImportFromOtherStructure object: - performs validation of inherited
   * classes - validates associations.
   */
  @Override
  public Vector _validate()
  {
    // The result lists problems and never throws for them. A missing UsedStructure adds an
    // ObjectRequiredException, since at least one is required.
    Vector lResult = new Vector();
    synchronized (_mMetamodel)
    {
      // validate inherited classes
      lResult.addAll(super._validate());

      // validate Associations.
      if (!hasUsedStructure())
      {
        if (sLocation.beInfo())
        {
          sCategoryValidation.infoT(sLocation, "_validate()",
              "a minimum of 1 object(s) is required for \"UsedStructure\", object: "
                  + getKey());
        }
        lResult
            .add(new ObjectRequiredException(this,
                "DtImportFromOtherStructure", "UsedStructure", "1"));
      }
    }
    return lResult;
  }

  /**
   * Returns a string containing a human readable representation of this
   * object's data state, key and properties.
   */
  @Override
  public String _toString()
  {
    // indicate this object's data state and its key
    StringBuffer lText = new StringBuffer();
    // Reading the properties here goes through the normal getters, which call _prepareForRead and
    // may load the object.
    lText.append("DtImportFromOtherStructure"
        + "["
        + _getDataState()
        + "]: Key="
        + _getKey()
        + System.getProperty("line.separator"));

    // properties
    lText
        .append(" ->description: " + getDescription()
            + System.getProperty("line.separator"));
    lText.append(" ->group: " + getGroup()
        + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName()
        + System.getProperty("line.separator"));
    lText.append(" ->position: " + getPosition()
        + System.getProperty("line.separator"));

    return lText.toString();
  }
}
