/*
 * Keeps a control group's child controls in step with its persisted state. The list of child
 * proxies, mControls, mirrors the ControlGroupState's controls collection, and the create, paste,
 * add, remove and rename paths each update both sides. _injectState reconciles the proxy list
 * against a loaded state: it reuses proxies by lowercased name, creates the missing ones and
 * deletes leftovers. _injectStateFromClipboard and _clipboardPaste build fresh proxies for pasted
 * states. Each createControlAs method validates the name, rejects a duplicate, then adds the proxy
 * and a new state together under the metamodel lock. Comparison, visiting, validation and text
 * dumps add the Controls relation on top of what ControlProxy already handles.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Button;
import com.sap.ide.metamodel.composition.composition.CheckBox;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlGroup;
import com.sap.ide.metamodel.composition.composition.DatePicker;
import com.sap.ide.metamodel.composition.composition.DropDown;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.ImageLoader;
import com.sap.ide.metamodel.composition.composition.InputControl;
import com.sap.ide.metamodel.composition.composition.InputField;
import com.sap.ide.metamodel.composition.composition.MeltingGroup;
import com.sap.ide.metamodel.composition.composition.PlainText;
import com.sap.ide.metamodel.composition.composition.ProgressBar;
import com.sap.ide.metamodel.composition.composition.RadioGrp;
import com.sap.ide.metamodel.composition.composition.RangeControl;
import com.sap.ide.metamodel.composition.composition.ReadonlyControl;
import com.sap.ide.metamodel.composition.composition.Section;
import com.sap.ide.metamodel.composition.composition.SelectionControl;
import com.sap.ide.metamodel.composition.composition.SimpleControl;
import com.sap.ide.metamodel.composition.composition.TextEdit;
import com.sap.ide.metamodel.composition.composition.Toolbar;
import com.sap.ide.metamodel.composition.composition.UnboundControl;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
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

/**
 * Extends ControlProxy, so a group is itself a control. Because of this it can sit inside another
 * group's Controls collection, which is how nested groups arise in the injection and paste loops
 * below.
 */
class ControlGroupProxy extends ControlProxy
                               implements ControlGroup
{
  /**
   * Logging location for this class. Every error message below is written only after beError()
   * confirms that error-level output is enabled, so the message text is only logged when it will
   * actually be emitted.
   */
  private final static Location sLocation
    = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ControlGroupProxy");

  /*--------------------------------------------------------------------------
    Holder class for meta object initialisation.
  --------------------------------------------------------------------------*/
  private static class MetaClassHolder
  {
    /**
     * Built by the static initializer below. By ordinary Java class-loading rules, the holder
     * class is initialised the first time _getMetaClass reads this field, not when
     * ControlGroupProxy itself loads.
     */
    static CompositionMetaClass metaClass;
    /**
     * Runs once per class loader, on first access to metaClass. The arrays are handed straight to
     * CompositionMetaClass, which defines how each row is read.
     */
    static
    {
      // Explicit null before construction. If the CompositionMetaClass constructor throws, the
      // holder's initialisation fails and the field is never seen half-built.
      metaClass = null;

      // Empty: ControlGroup declares no properties of its own. Its properties come from the
      // "Control" superclass named in the constructor call.
      final String lProperties[][] = new String[][]
        {
        };

      // No inherited default values are overridden for ControlGroup.
      final String lOverriddenDefaultValues[][] = new String[][]
        {
        };

      // A single outgoing aggregation row, for the "Controls" relation. The relation name
      // "Controls" is what getRelationCollection, _notifySubObjectCreated and the compare service
      // use. The string "Control" is the role that _getAggregatedViaRole returns and that
      // _addChildObject and _removeChildObject test.
      final String lOutgoingAggregations[][] = new String[][]
        {
          new String[] {
            "Controls",
            "Control",
            "multiple",
            "Control",
            "false",
            "",
            "normal",
            ""
          }
        };

      // No incoming aggregations are declared at this level.
      final String lIncomingAggregations[][] = new String[][]
        {
        };

      // No outgoing associations are declared.
      final String lAssociations[][] = new String[][]
        {
        };

      // No incoming associations are declared.
      final String lIncomingAssociations[][] = new String[][]
        {
        };

      // The three meta classes registered as specialisations of ControlGroup. Their proxies appear
      // as MeltingGroupProxy, SectionProxy and ToolbarProxy in the child-creation branches below.
      final String[] lSubClasses =
        {
          "MeltingGroup",
          "Section",
          "Toolbar"
        };

      // The fully qualified interface name and the superclass name "Control" tie this meta class
      // into the hierarchy. The two false flags and two trailing empty strings are passed through
      // unchanged for CompositionMetaClass to interpret.
      metaClass = new CompositionMetaClass(
        "com.sap.ide.metamodel.composition.composition.ControlGroup",
        "Control",
        lSubClasses,
        false,
        false,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations
,
        "",
        ""

        );
    }
  }

  /**
   * Lazily created proxy list for the Controls relation; null means the group has no children.
   * _removeChildObject, _removeControl and _injectState set it back to null when it empties, so
   * every reader checks for null before use. Writers go through getControlsCollection, which
   * recreates it on demand.
   */
  private AggregationCollectionImpl mControls = null;
  /*--------------------------------------------------------------------------
    Returns a copy of the collection for the given relation.
  --------------------------------------------------------------------------*/
  public MetamodelCollection getRelationCollection(
                       Relation relation)
  {
    // The superclass answers first for the relations it owns. Only when it returns null does this
    // class check its own Controls relation.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    // A non-null answer means the relation belongs to an ancestor, so it is returned untouched.
    if (lProxyCollection != null)
    {
      return lProxyCollection;
    }

    MetamodelCollection lStateCollection = null;
    // Matches the relation name "Controls", not the role "Control". A group with no children has
    // mControls null and falls through to return null.
    if (relation.getName().equals("Controls") && mControls != null)
    {
      try
      {
        // Returns a clone rather than the live list, so a caller adding or removing entries does
        // not change this group's children.
        return (MetamodelCollection)mControls.clone();
      }
      catch (CloneNotSupportedException ex)
      {
        // lProxyCollection is null here, so a failed clone yields null, just like a group without
        // children.
        return lProxyCollection;
      }
    }
    // Reached for any relation this class does not own, or when Controls is empty; the result is
    // null in both cases.
    return lProxyCollection;
  }
  /*--------------------------------------------------------------------------
    Creates an empty ControlGroup.
  --------------------------------------------------------------------------*/
  protected ControlGroupProxy()
  {
  }

  /*--------------------------------------------------------------------------
    Creates a HOLLOW ControlGroup.
  --------------------------------------------------------------------------*/
  public ControlGroupProxy(
           RootImpl root,
           String controlGroupName,
           DevelopmentObjectProxy parent
           )
  {
    // Binds the proxy to its root before any field is set, since later calls such as _getMDO and
    // the create methods reach the model through _mRoot.
    _initialize (root);

    // The name and parent are stored on the proxy itself. A HOLLOW proxy has no state object yet,
    // so the name cannot live in a state.
    _mName = controlGroupName;
    _mParent = parent;
    // Comes after _mName and _mParent are assigned, so the key is derived from a proxy that
    // already carries its name and parent.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW marks a proxy whose state has not been loaded. _injectState later moves it to SYNCED,
    // or _createState moves it to NEW.
    _setDataState(DataState.HOLLOW);
  }

 /*--------------------------------------------------------------------------
    See SuperClass for description.
  --------------------------------------------------------------------------*/
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    // Fixed enum value for this type. Subclasses such as SectionProxy are separate classes and can
    // report their own.
    return CompositionDevelopmentObjectEnum.CONTROLGROUP;
  }

 /*--------------------------------------------------------------------------
    See SuperClass for description.
  --------------------------------------------------------------------------*/
  public void accept(MetamodelVisitor visitor)
  {
    // Visitors that are not CompositionVisitor instances are ignored silently: no visit happens
    // and no exception is thrown.
    if (visitor instanceof CompositionVisitor)
    {
     ((CompositionVisitor)visitor).visitControlGroup(this);
    }
  }

  /*--------------------------------------------------------------------------
    Creates a NEW state for this proxy and initializes its name.
  --------------------------------------------------------------------------*/
  protected DevelopmentObjectState _createState()
  {
    // Replaces any existing state with a fresh, empty ControlGroupState. It therefore has no
    // controls, and getControlGroupState().hasControl() is false until children are added.
    _mState = new ControlGroupState();
    // NEW tells the persistence layer that this object has no stored counterpart yet. The
    // createControlAs methods rely on this when they call _createState on a just-built child
    // proxy.
    _setDataState(DataState.NEW);

    // name is always String!
    _mState.setName(_mName);
    // The same object is assigned to _mState and returned. Callers such as
    // createControlAsControlGroup add it to the parent's state collection, so parent and child
    // share one state instance.
    return _mState;
  }

  /**
   * Builds a new Vector on each call. It holds the superclass's children followed by this group's
   * direct controls, and does not descend into nested groups at this level.
   */
  public Vector _getAllChildren(boolean aIncludeNestedMDOChildren) {
    Vector lResult = new Vector();
    // Whatever the parent class reports as children comes first, so the Controls entries always
    // follow inherited ones in the result.
    lResult.addAll (super._getAllChildren (aIncludeNestedMDOChildren));
    // With no children mControls is null, and the result holds only the inherited part.
    if (mControls != null)
    {
      lResult.addAll (mControls);
    }
    return lResult;
  }

  /**
   * Returns the role under which aChild hangs below this object, or the empty string if it is not
   * a child. _prepareForRead runs first so that mControls reflects loaded state before it is
   * searched.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy aChild) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(aChild);
    // A non-empty answer from the superclass means the child belongs to an inherited relation, and
    // that answer takes precedence.
    if (!lRole.equals("")) {
      return lRole;
    }
    // contains is used here rather than a name lookup, so only this exact proxy instance yields
    // the "Control" role.
    if (mControls != null && mControls.contains(aChild))
    {
      return "Control";
    }
    // The empty string, not null, signals "not my child". The superclass check above compares
    // against "" in the same way.
    return "";
    
  }

  /*--------------------------------------------------------------------------
    See supertype description.
  --------------------------------------------------------------------------*/
  protected void _injectState(
                   String aParentPath,
                   DevelopmentObjectState aState)
  {
    // 1. inject state
    _mState = aState;

    // 2. let the super class inject its part of the state
    super._injectState(aParentPath, aState);

    // 3. inject the state of the owned DevelopmentObjectStates in the
    //    AggregationCollections
    AggregationCollectionImpl lPreviousControls;
    // Clone of the state's controls collection, walked by the loop below.
    MetamodelCollection stateCollection;
    // Stays null when the group had no children before this call, so the cleanup step at the end
    // is skipped.
    lPreviousControls = null;
    // Snapshot of the existing child proxies. Each one that reappears in the new state is struck
    // from this copy, and whatever remains at the end no longer exists in the state.
    if (mControls != null)
    {
      try
      {
        // A clone is taken so that removing matched entries from it does not touch mControls
        // itself.
        lPreviousControls = (AggregationCollectionImpl)mControls.clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }
    
    // A state without controls skips reconciliation entirely and clears mControls in the else
    // branch. All earlier proxies are then handled as leftovers.
    if (getControlGroupState().hasControl())
    {
      try
      {
        // The loop iterates a clone, so it is unaffected if the state's collection changes while
        // children are injected.
        stateCollection = (MetamodelCollection)getControlGroupState().getControlsCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
        // A failed clone leaves stateCollection null.
        stateCollection = null;
      }

      // Each element is a child's state object. Its exact runtime class selects which proxy type
      // is reused or created in the branches below.
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        // Elements are read as Object because the collection is untyped. Every branch compares
        // getClass() with ==, so a subclass of a listed state class matches none of the branches
        // and is skipped.
        Object lObject = it.next();
        // Button states: the first of twenty exact-class branches, all following the same five
        // steps. Look up an existing proxy by name, create one if absent, unmark it as a leftover,
        // register its path, then inject recursively.
        if (lObject.getClass() == ButtonState.class)
        {
          ButtonState lState = (ButtonState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            // The lookup key is the lowercased name passed to getWithExactCase. A proxy named
            // "OkBtn" is found under the key "okbtn", so a change of case alone still reuses the
            // proxy.
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          // No proxy with this name existed, so the child is new in the loaded state.
          if (lProxy == null)
          {
            // The new proxy starts HOLLOW and becomes SYNCED when its own _injectState runs a few
            // steps later.
            lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
            // getControlsCollection creates mControls if it was null. The first new child of an
            // empty group therefore initialises the list.
            getControlsCollection().add(lProxy);
          }
          else
          {
            // The proxy is still present in the state, so it is taken off the leftover list and
            // survives the cleanup after the loop.
            lPreviousControls.remove(lProxy);
          }
          // Child paths append "/Control:" plus the child's name to the parent path. For example,
          // parent "Root:Main" and child "OkBtn" give "Root:Main/Control:OkBtn"; with a null
          // parent path the result is just "Control:OkBtn".
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          // The proxy is registered in the model's path cache before its own state is injected, so
          // the nested children registered during recursion come after their parent.
          _getMDO().cachePut(childPath, lProxy);
          // Recursion: the child reconciles its own sub-objects against lState and sets itself to
          // SYNCED.
          lProxy._injectState(childPath, lState);
          // Skips the remaining type tests, since exactly one class can match.
          continue;
        }
        
        // CheckBoxState elements map to CheckBoxProxy. A proxy found by name is reused as-is and
        // receives the CheckBox state.
        if (lObject.getClass() == CheckBoxState.class)
        {
          CheckBoxState lState = (CheckBoxState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // A plain ControlState, not a subclass, gets a base ControlProxy. Subclass states never
        // reach this test because the comparison is by exact class.
        if (lObject.getClass() == ControlState.class)
        {
          ControlState lState = (ControlState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new ControlProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // A nested group. Its proxy runs this same _injectState on its own state, so a tree of any
        // depth is reconciled one level per call.
        if (lObject.getClass() == ControlGroupState.class)
        {
          ControlGroupState lState = (ControlGroupState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            // A new nested group is built with this constructor, starting HOLLOW with this group
            // as its parent.
            lProxy = new ControlGroupProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // DatePickerState elements map to DatePickerProxy.
        if (lObject.getClass() == DatePickerState.class)
        {
          DatePickerState lState = (DatePickerState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new DatePickerProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // DropDownState elements map to DropDownProxy.
        if (lObject.getClass() == DropDownState.class)
        {
          DropDownState lState = (DropDownState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new DropDownProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // HyperlinkState elements map to HyperlinkProxy.
        if (lObject.getClass() == HyperlinkState.class)
        {
          HyperlinkState lState = (HyperlinkState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new HyperlinkProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // ImageLoaderState elements map to ImageLoaderProxy.
        if (lObject.getClass() == ImageLoaderState.class)
        {
          ImageLoaderState lState = (ImageLoaderState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new ImageLoaderProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // InputControlState elements map to InputControlProxy.
        if (lObject.getClass() == InputControlState.class)
        {
          InputControlState lState = (InputControlState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new InputControlProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // InputFieldState elements map to InputFieldProxy.
        if (lObject.getClass() == InputFieldState.class)
        {
          InputFieldState lState = (InputFieldState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // MeltingGroupState is one of the three ControlGroup subclasses named in the meta class.
        // Its proxy therefore also carries a Controls relation and recurses further.
        if (lObject.getClass() == MeltingGroupState.class)
        {
          MeltingGroupState lState = (MeltingGroupState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new MeltingGroupProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // PlainTextState elements map to PlainTextProxy.
        if (lObject.getClass() == PlainTextState.class)
        {
          PlainTextState lState = (PlainTextState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new PlainTextProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // ProgressBarState elements map to ProgressBarProxy.
        if (lObject.getClass() == ProgressBarState.class)
        {
          ProgressBarState lState = (ProgressBarState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new ProgressBarProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // RadioGrpState elements map to RadioGrpProxy.
        if (lObject.getClass() == RadioGrpState.class)
        {
          RadioGrpState lState = (RadioGrpState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new RadioGrpProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // RangeControlState elements map to RangeControlProxy.
        if (lObject.getClass() == RangeControlState.class)
        {
          RangeControlState lState = (RangeControlState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new RangeControlProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // ReadonlyControlState elements map to ReadonlyControlProxy.
        if (lObject.getClass() == ReadonlyControlState.class)
        {
          ReadonlyControlState lState = (ReadonlyControlState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // SectionState is another ControlGroup specialisation, handled with the same
        // reuse-or-create steps as the plain group branch.
        if (lObject.getClass() == SectionState.class)
        {
          SectionState lState = (SectionState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new SectionProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // SelectionControlState elements map to SelectionControlProxy.
        if (lObject.getClass() == SelectionControlState.class)
        {
          SelectionControlState lState = (SelectionControlState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new SelectionControlProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // SimpleControlState elements map to SimpleControlProxy.
        if (lObject.getClass() == SimpleControlState.class)
        {
          SimpleControlState lState = (SimpleControlState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new SimpleControlProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // TextEditState elements map to TextEditProxy.
        if (lObject.getClass() == TextEditState.class)
        {
          TextEditState lState = (TextEditState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // ToolbarState, the third ControlGroup specialisation, maps to ToolbarProxy.
        if (lObject.getClass() == ToolbarState.class)
        {
          ToolbarState lState = (ToolbarState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
        // UnboundControlState is the last exact-class test. An element whose class matches none of
        // the twenty tests gets no proxy and no path entry.
        if (lObject.getClass() == UnboundControlState.class)
        {
          UnboundControlState lState = (UnboundControlState)lObject;
          ControlProxy lProxy = null;
          if (mControls != null)
          {
            lProxy = (ControlProxy)mControls.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null)
          {
            lProxy = new UnboundControlProxy(_mRoot, lState.getName(), this);
            getControlsCollection().add(lProxy);
          }
          else
          {
            lPreviousControls.remove(lProxy);
          }
          String childPath = (aParentPath != null) ? aParentPath + "/Control:" + lState.getName() : "Control:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
          continue;
        }
        
      }
    }
    else
    {
      // The loaded state has no controls, so the proxy list is dropped. The snapshot in
      // lPreviousControls still holds every earlier child, so all of them are processed as
      // leftovers below.
      mControls = null;
    }
    
    // Worked case: before the call the group held A and B; the state now lists b and C. B is found
    // under "b" and reused, C is created, and only A remains here to be deleted.
    if (lPreviousControls != null)
    {
      Iterator it = lPreviousControls.iterator();
      while (it.hasNext())
      {
        ControlProxy proxy = (ControlProxy)it.next();
        // HOLLOW leftovers are skipped, since they were never loaded. Every other leftover proxy
        // is deleted internally.
        if (proxy._getDataState() != DataState.HOLLOW)
        {
          // Deletes a proxy that no longer appears in the loaded state.
          proxy._deleteInternal();
        }
      }
    }

    // SYNCED is set last, after all children are reconciled and leftovers removed, so the group is
    // not marked synchronized while its child list is still changing.
    _setDataState(DataState.SYNCED);
  }

  /*--------------------------------------------------------------------------
    See supertype description.
  --------------------------------------------------------------------------*/
  protected void _injectStateFromClipboard(
                   DevelopmentObjectState aState,
                   HashMap aDevObjectStateMap,
                   HashMap aTransientLanguageStateMap,
                   SourcePathIdentifier aSourcePathIdentifier
                  )
    throws CreateException
  {
    // The pasted state becomes this proxy's state directly; no copy is made here.
    _mState = aState;
    LanguageState lLanguageState;
    // Translatable texts that travelled with the copied object are keyed by its state object.
    lLanguageState = (LanguageState)aTransientLanguageStateMap.get(aState);
    if (lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed once its texts have been added, so the map no longer holds it when
      // deeper levels of the paste use the same map.
      aTransientLanguageStateMap.remove(aState);
    }
    // The superclass injects its part first. The controls are then rebuilt below, and the data
    // state is set to NEW at the very end.
    super._injectStateFromClipboard(aState,
                                    aDevObjectStateMap,
                                    aTransientLanguageStateMap,
                                    aSourcePathIdentifier);
    Vector lVector = null;
    
    // Unlike _injectState, nothing is reconciled here. Every child state gets a freshly
    // constructed proxy, because a pasted tree has no existing proxies to reuse.
    if (getControlGroupState().hasControl())
    {
      // The loop walks the state's own collection directly, not a clone. The pasted states already
      // live in it, so only proxies are added during the loop.
      Iterator it = getControlGroupState().getControlsCollection().iterator();
      while (it.hasNext())
      {
        Object lObject = it.next();
        // Button state: build a ButtonProxy, attach it to mControls, then let it paste its own
        // sub-tree with the same maps and source identifier.
        if (lObject.getClass() == ButtonState.class)
        {
          ButtonState lState = (ButtonState)lObject;
          // Construction leaves the proxy HOLLOW until its recursive paste injection assigns its
          // state.
          ControlProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
          // The proxy is attached before recursion, so the child is already in the parent's list
          // while its own children are pasted.
          getControlsCollection().add(lProxy);
          // A CreateException from a child is not caught here. It leaves this method through its
          // throws clause, and _clipboardPaste then deletes the top-level proxy.
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          // Goes on to the next state.
          continue;
        }
        
        // CheckBoxState maps to a new CheckBoxProxy.
        if (lObject.getClass() == CheckBoxState.class)
        {
          CheckBoxState lState = (CheckBoxState)lObject;
          ControlProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // Exact ControlState maps to a base ControlProxy.
        if (lObject.getClass() == ControlState.class)
        {
          ControlState lState = (ControlState)lObject;
          ControlProxy lProxy = new ControlProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // A nested group recurses into this method on the new ControlGroupProxy, pasting its whole
        // sub-tree.
        if (lObject.getClass() == ControlGroupState.class)
        {
          ControlGroupState lState = (ControlGroupState)lObject;
          ControlProxy lProxy = new ControlGroupProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // DatePickerState maps to a new DatePickerProxy.
        if (lObject.getClass() == DatePickerState.class)
        {
          DatePickerState lState = (DatePickerState)lObject;
          ControlProxy lProxy = new DatePickerProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // DropDownState maps to a new DropDownProxy.
        if (lObject.getClass() == DropDownState.class)
        {
          DropDownState lState = (DropDownState)lObject;
          ControlProxy lProxy = new DropDownProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // HyperlinkState maps to a new HyperlinkProxy.
        if (lObject.getClass() == HyperlinkState.class)
        {
          HyperlinkState lState = (HyperlinkState)lObject;
          ControlProxy lProxy = new HyperlinkProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // ImageLoaderState maps to a new ImageLoaderProxy.
        if (lObject.getClass() == ImageLoaderState.class)
        {
          ImageLoaderState lState = (ImageLoaderState)lObject;
          ControlProxy lProxy = new ImageLoaderProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // InputControlState maps to a new InputControlProxy.
        if (lObject.getClass() == InputControlState.class)
        {
          InputControlState lState = (InputControlState)lObject;
          ControlProxy lProxy = new InputControlProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // InputFieldState maps to a new InputFieldProxy.
        if (lObject.getClass() == InputFieldState.class)
        {
          InputFieldState lState = (InputFieldState)lObject;
          ControlProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // MeltingGroupState maps to MeltingGroupProxy, which pastes its own controls recursively.
        if (lObject.getClass() == MeltingGroupState.class)
        {
          MeltingGroupState lState = (MeltingGroupState)lObject;
          ControlProxy lProxy = new MeltingGroupProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // PlainTextState maps to a new PlainTextProxy.
        if (lObject.getClass() == PlainTextState.class)
        {
          PlainTextState lState = (PlainTextState)lObject;
          ControlProxy lProxy = new PlainTextProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // ProgressBarState maps to a new ProgressBarProxy.
        if (lObject.getClass() == ProgressBarState.class)
        {
          ProgressBarState lState = (ProgressBarState)lObject;
          ControlProxy lProxy = new ProgressBarProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // RadioGrpState maps to a new RadioGrpProxy.
        if (lObject.getClass() == RadioGrpState.class)
        {
          RadioGrpState lState = (RadioGrpState)lObject;
          ControlProxy lProxy = new RadioGrpProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // RangeControlState maps to a new RangeControlProxy.
        if (lObject.getClass() == RangeControlState.class)
        {
          RangeControlState lState = (RangeControlState)lObject;
          ControlProxy lProxy = new RangeControlProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // ReadonlyControlState maps to a new ReadonlyControlProxy.
        if (lObject.getClass() == ReadonlyControlState.class)
        {
          ReadonlyControlState lState = (ReadonlyControlState)lObject;
          ControlProxy lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // SectionState maps to SectionProxy, another group type that recurses.
        if (lObject.getClass() == SectionState.class)
        {
          SectionState lState = (SectionState)lObject;
          ControlProxy lProxy = new SectionProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // SelectionControlState maps to a new SelectionControlProxy.
        if (lObject.getClass() == SelectionControlState.class)
        {
          SelectionControlState lState = (SelectionControlState)lObject;
          ControlProxy lProxy = new SelectionControlProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // SimpleControlState maps to a new SimpleControlProxy.
        if (lObject.getClass() == SimpleControlState.class)
        {
          SimpleControlState lState = (SimpleControlState)lObject;
          ControlProxy lProxy = new SimpleControlProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // TextEditState maps to a new TextEditProxy.
        if (lObject.getClass() == TextEditState.class)
        {
          TextEditState lState = (TextEditState)lObject;
          ControlProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // ToolbarState maps to ToolbarProxy, the third group specialisation.
        if (lObject.getClass() == ToolbarState.class)
        {
          ToolbarState lState = (ToolbarState)lObject;
          ControlProxy lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
        // UnboundControlState maps to a new UnboundControlProxy. States of any other exact class
        // get no proxy at this level.
        if (lObject.getClass() == UnboundControlState.class)
        {
          UnboundControlState lState = (UnboundControlState)lObject;
          ControlProxy lProxy = new UnboundControlProxy(_mRoot, lState.getName(), this);
          getControlsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
          continue;
        }
        
      }
    }

    // A pasted object counts as NEW, not SYNCED, because it has no stored counterpart yet.
    _setDataState(DataState.NEW);
  }


  /**
   * Pastes the states in aObjectStateList that belong to the Controls relation and returns the
   * created proxies. Handled states are removed from the caller's list through the iterator. Any
   * states still left are passed to the superclass, and its results are appended after this
   * level's.
   */
  public ArrayList _clipboardPaste(
                    AggregationImpl aAggregation,
                    HashMap aTargetAggregationKeyMap,
                    ArrayList aObjectStateList,
                    HashMap aDevObjectStateMap,
                    HashMap aTransientLanguageStateMap,
                    SourcePathIdentifier aSourcePathIdentifier
                   )
    throws CreateException
  {
    // Any failure in preparing for modification is wrapped, so callers see only CreateException
    // from this method.
    try {
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }

    ArrayList lResult = new ArrayList();
    // A null aAggregation skips the delegation test, and every state is tried against the Controls
    // branches below.
    if (aAggregation != null)
    {
      // _getMetaClass is static, so this resolves to ControlGroup's meta class even when this
      // object is a SectionProxy or another subclass.
      ArrayList lAggregations = 
        _getMetaClass()._getAggregations();
      
      // check if paste must be delegated to SuperClass
      if (!lAggregations.contains(aAggregation))
      {
        // The target relation is not one of ControlGroup's aggregations, so the whole paste is
        // handed upward and this level creates nothing.
        return super._clipboardPaste(aAggregation, 
                                     aTargetAggregationKeyMap,
                                     aObjectStateList,
                                     aDevObjectStateMap,
                                     aTransientLanguageStateMap,
                                     aSourcePathIdentifier);
      }
    }

    Iterator lIterator;
    // Becomes true once any state is pasted at this level. Only then is the group marked MODIFIED.
    boolean lModified = false;
    // The explicit iterator is needed because handled states are removed with lIterator.remove()
    // while iterating.
    lIterator = aObjectStateList.iterator();
    while (lIterator.hasNext())
    {
      // Each element must be a DevelopmentObjectState; anything else fails this cast with a
      // ClassCastException.
      DevelopmentObjectState lState = (DevelopmentObjectState)lIterator.next();
      // Button branch: the first of twenty exact-class branches that follow the same sequence.
      // Check for a duplicate, build the proxy, add it to both collections, inject the clipboard
      // state, roll back on failure, remove the state from the list, notify, and record the
      // result.
      if (lState.getClass() == ButtonState.class)
      {
        // The duplicate test goes through hasControl and getControl. A clash aborts the whole
        // paste, while controls already pasted earlier in this loop stay in place.
        if (hasControl(lState.getName()))
        {
          String lMessage = "Button \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          // The error is logged only when error-level output is enabled for this location.
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          // The message is passed through exceptionMessage before it is wrapped, which the
          // createControlAs methods do not do.
          throw new CreateException(exceptionMessage(lMessage));
        }
        ButtonProxy lProxy;
        lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
        // The proxy list and the state collection are both extended, so the two stay the same size
        // once the paste succeeds.
        getControlsCollection().add(lProxy);
        // The pasted state object itself joins this group's state collection. The cast must match
        // the branch, since the branch was chosen by exact class.
        getControlGroupState().getControlsCollection().add((ButtonState)lState);
        try
        {
          // The child pastes its own sub-tree and texts. It is already attached to this group when
          // this runs.
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          // Rollback: the half-pasted child is deleted internally before the exception is
          // rethrown, so the failed child is not left attached.
          lProxy._deleteInternal();
          throw ex;
        }
        // The handled state is removed from the caller's list. Whatever remains afterwards is the
        // work left for the superclass.
        lIterator.remove();
        // Listeners are notified only when eventing is enabled. First the parent reports a new
        // member of "Controls", then the child reports its own creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        // Records that this level changed something, which sets MODIFIED after the loop.
        lModified = true;
        // Returned in list order, each proxy typed by its branch.
        lResult.add(lProxy);
        continue;
      }
      // CheckBoxState branch: duplicate check, CheckBoxProxy, both collections, clipboard
      // injection, rollback on failure.
      if (lState.getClass() == CheckBoxState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "CheckBox \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CheckBoxProxy lProxy;
        lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((CheckBoxState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // Exact ControlState branch, pasting a base ControlProxy.
      if (lState.getClass() == ControlState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "Control \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ControlProxy lProxy;
        lProxy = new ControlProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ControlState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // Nested group branch. The new ControlGroupProxy pastes its whole sub-tree through
      // _injectStateFromClipboard.
      if (lState.getClass() == ControlGroupState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "ControlGroup \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ControlGroupProxy lProxy;
        lProxy = new ControlGroupProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ControlGroupState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // DatePickerState branch, pasting a DatePickerProxy.
      if (lState.getClass() == DatePickerState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "DatePicker \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        DatePickerProxy lProxy;
        lProxy = new DatePickerProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((DatePickerState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // DropDownState branch, pasting a DropDownProxy.
      if (lState.getClass() == DropDownState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "DropDown \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        DropDownProxy lProxy;
        lProxy = new DropDownProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((DropDownState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // HyperlinkState branch, pasting a HyperlinkProxy.
      if (lState.getClass() == HyperlinkState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "Hyperlink \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        HyperlinkProxy lProxy;
        lProxy = new HyperlinkProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((HyperlinkState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // ImageLoaderState branch, pasting an ImageLoaderProxy.
      if (lState.getClass() == ImageLoaderState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "ImageLoader \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ImageLoaderProxy lProxy;
        lProxy = new ImageLoaderProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ImageLoaderState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // InputControlState branch, pasting an InputControlProxy.
      if (lState.getClass() == InputControlState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "InputControl \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        InputControlProxy lProxy;
        lProxy = new InputControlProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((InputControlState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // InputFieldState branch, pasting an InputFieldProxy.
      if (lState.getClass() == InputFieldState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "InputField \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        InputFieldProxy lProxy;
        lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((InputFieldState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // MeltingGroupState branch. The pasted group carries its own Controls and recurses.
      if (lState.getClass() == MeltingGroupState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "MeltingGroup \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        MeltingGroupProxy lProxy;
        lProxy = new MeltingGroupProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((MeltingGroupState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // PlainTextState branch, pasting a PlainTextProxy.
      if (lState.getClass() == PlainTextState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "PlainText \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        PlainTextProxy lProxy;
        lProxy = new PlainTextProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((PlainTextState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // ProgressBarState branch, pasting a ProgressBarProxy.
      if (lState.getClass() == ProgressBarState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "ProgressBar \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ProgressBarProxy lProxy;
        lProxy = new ProgressBarProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ProgressBarState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // RadioGrpState branch, pasting a RadioGrpProxy.
      if (lState.getClass() == RadioGrpState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "RadioGrp \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RadioGrpProxy lProxy;
        lProxy = new RadioGrpProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((RadioGrpState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // RangeControlState branch, pasting a RangeControlProxy.
      if (lState.getClass() == RangeControlState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "RangeControl \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RangeControlProxy lProxy;
        lProxy = new RangeControlProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((RangeControlState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // ReadonlyControlState branch, pasting a ReadonlyControlProxy.
      if (lState.getClass() == ReadonlyControlState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "ReadonlyControl \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ReadonlyControlProxy lProxy;
        lProxy = new ReadonlyControlProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ReadonlyControlState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // SectionState branch, pasting a SectionProxy group.
      if (lState.getClass() == SectionState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "Section \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        SectionProxy lProxy;
        lProxy = new SectionProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((SectionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // SelectionControlState branch, pasting a SelectionControlProxy.
      if (lState.getClass() == SelectionControlState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "SelectionControl \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        SelectionControlProxy lProxy;
        lProxy = new SelectionControlProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((SelectionControlState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // SimpleControlState branch, pasting a SimpleControlProxy.
      if (lState.getClass() == SimpleControlState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "SimpleControl \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        SimpleControlProxy lProxy;
        lProxy = new SimpleControlProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((SimpleControlState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // TextEditState branch, pasting a TextEditProxy.
      if (lState.getClass() == TextEditState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "TextEdit \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TextEditProxy lProxy;
        lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((TextEditState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // ToolbarState branch, pasting a ToolbarProxy group.
      if (lState.getClass() == ToolbarState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "Toolbar \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolbarProxy lProxy;
        lProxy = new ToolbarProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ToolbarState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      // UnboundControlState branch, the last exact-class match. A state matching none of the
      // branches stays in aObjectStateList for the superclass.
      if (lState.getClass() == UnboundControlState.class)
      {
        if (hasControl(lState.getName()))
        {
          String lMessage = "UnboundControl \""
                          + lState.getName()
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "_clipboardPaste()",
                                  lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        UnboundControlProxy lProxy;
        lProxy = new UnboundControlProxy(_mRoot, lState.getName(), this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((UnboundControlState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        lIterator.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }
      
    }
    // MODIFIED is set only if at least one state was pasted here. A paste handled entirely by the
    // superclass leaves this level's data state to the superclass.
    if (lModified)
    {
      _setDataState(DataState.MODIFIED);
    }

    // Leftover states are passed upward with the same maps. For example, three states of which two
    // are controls yield two proxies from here plus whatever the superclass returns for the third.
    if (!aObjectStateList.isEmpty())
    {
      // aAggregation is passed unchanged, which may be null. The superclass's created objects are
      // appended after this level's.
      lResult.addAll(super._clipboardPaste(aAggregation,
                                           aTargetAggregationKeyMap,
                                           aObjectStateList,
                                           aDevObjectStateMap,
                                           aTransientLanguageStateMap,
                                           aSourcePathIdentifier));
    }
    // The list is empty if nothing was pasted at either level.
    return lResult;
  }

  /*--------------------------------------------------------------------------
    See supertype for description.
  --------------------------------------------------------------------------*/
  public void _childObjectRefactored(
                String aOldAggregationKey,
                DevelopmentObjectProxy aChildObject)
  {
    // let the super class update its collections and rebuild the keys
    super._childObjectRefactored(aOldAggregationKey, aChildObject);

    // adjust collections
    if (mControls != null && mControls.contains(aChildObject))
    {
      // prepare for modification
      _prepareForModify();
      
      // update key
      mControls.updateKey(aChildObject);

      // update state
      getControlGroupState().getControlsCollection().updateKey(aChildObject._getState());

      // update DataState
      _setDataState(DataState.MODIFIED);
      
      // The child was found and updated in both collections.
      return;
    }
    
  }

  /*--------------------------------------------------------------------------
    Removes aObject as a relation via role aRoleName.
  --------------------------------------------------------------------------*/
  public void _removeChildObject(
                DevelopmentObjectProxy aObject,
                String aRoleName)
  {
    // Prepare this object for modification!
    _prepareForModify();
    // The superclass runs first and clears the child from any inherited relation. It is called for
    // every role, including "Control".
    super._removeChildObject(aObject, aRoleName);

    // The test uses the role "Control" that _getAggregatedViaRole reports, not the relation name
    // "Controls".
    if (aRoleName.equals("Control"))

    {
      if (mControls != null)
      {
        // The proxy is removed from the in-memory list. When the list becomes empty it is dropped
        // to null, keeping the "null means no children" rule.
        mControls.remove(aObject);
        // An empty list is never kept, so getControls and getControlCount report no children
        // through the null path.
        if (mControls.isEmpty())
        {
          mControls = null;
        }
      }
      // The cast to ControlState requires every child in this role to carry a ControlState or a
      // subclass. Every state class handled in this file is added to the same collection.
      getControlGroupState().getControlsCollection().remove((ControlState)aObject._getState());
      if (getControlGroupState().getControlsCollection().isEmpty())
      {
        // The state side mirrors the proxy side: an empty controls collection is freed, so
        // hasControl() on the state reports false afterwards.
        getControlGroupState().freeControlsCollection();
      }
      
    }
    // MODIFIED is set even when aRoleName is not "Control", because the superclass may have
    // changed an inherited relation.
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Attaches an existing child proxy under a role. For "Control" both the proxy list and the state
   * collection receive it, after the superclass has handled its own relations.
   */
  public void _addChildObject(
                DevelopmentObjectProxy aObject,
                String aRoleName)
  {
    // Prepare this object for modification!
    _prepareForModify();

    // Add the object to the base class
    super._addChildObject(aObject, aRoleName);

    // add the object
    if (aRoleName.equals("Control"))

    {
      // Creates mControls on demand, so adding to an empty group works.
      getControlsCollection().add(aObject);
      // The child's current state object goes into this group's state. The child must already have
      // a state, since _getState() is cast to ControlState.
      getControlGroupState().getControlsCollection().add((ControlState)aObject._getState());
      
    }
    // Marked MODIFIED for every role, as in _removeChildObject.
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Creates a new Button child named aButtonName. It runs preparation, name validation and a
   * duplicate check, then adds the proxy and its NEW state together. Failures surface as
   * CreateException, with DataStateException from preparation wrapped.
   */
  public Button createControlAsButton( String aButtonName)
    throws CreateException
  {
    final String method = "createControlAsButton()";
    ButtonProxy lProxy;
    // Every create method locks the shared metamodel object. The nested hasControl call locks it
    // again, which is allowed because Java monitors are reentrant.
    synchronized (_mMetamodel)
    {
      try
      {
        // Preparation runs before any check, so a group that cannot be modified fails with a
        // wrapped DataStateException before the name is even examined.
        _prepareForModify();

        try
        {
          // The naming service rejects empty names and names with illegal characters by throwing
          // IllegalNamingException, which is rethrown as a CreateException carrying the cause.
          sNamingService.checkDevelopmentObjectName(aButtonName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "Button name \""
                          + aButtonName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsButton()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // hasControl goes through getControl on mControls. The message describes the clash as
        // case-insensitive, which depends on how the collection's get compares names.
        if (hasControl(aButtonName))
        {
          String lMessage = "Button \""
                          + aButtonName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsButton()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        // The new proxy starts HOLLOW. Its constructor records the name and this group as parent.
        lProxy = new ButtonProxy(_mRoot, aButtonName, this);
        // The proxy is attached before its state is created, so _createState runs on a proxy that
        // already sits in this group's list.
        getControlsCollection().add(lProxy);
        // _createState gives the child a fresh NEW state carrying its name. The same state object
        // then joins this group's state collection, keeping both sides in step.
        getControlGroupState().getControlsCollection().add((ButtonState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        // Only DataStateException is wrapped here. The CreateExceptions thrown above pass straight
        // through the outer try.
        throw new CreateException(ex);
      }
    }

    // Returned typed as the interface. A proxy is returned only after both collections contain it.
    return lProxy;
  }

  /**
   * Same sequence as createControlAsButton, producing a CheckBoxProxy with a NEW CheckBoxState.
   */
  public CheckBox createControlAsCheckBox( String aCheckBoxName)
    throws CreateException
  {
    final String method = "createControlAsCheckBox()";
    CheckBoxProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aCheckBoxName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "CheckBox name \""
                          + aCheckBoxName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsCheckBox()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aCheckBoxName))
        {
          String lMessage = "CheckBox \""
                          + aCheckBoxName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsCheckBox()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CheckBoxProxy(_mRoot, aCheckBoxName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((CheckBoxState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a base ControlProxy with a NEW ControlState.
   */
  public Control createControlAsControl( String aControlName)
    throws CreateException
  {
    final String method = "createControlAsControl()";
    ControlProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aControlName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "Control name \""
                          + aControlName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aControlName))
        {
          String lMessage = "Control \""
                          + aControlName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlProxy(_mRoot, aControlName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ControlState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a nested ControlGroupProxy. Its fresh ControlGroupState has no
   * controls until children are added.
   */
  public ControlGroup createControlAsControlGroup( String aControlGroupName)
    throws CreateException
  {
    final String method = "createControlAsControlGroup()";
    ControlGroupProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aControlGroupName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "ControlGroup name \""
                          + aControlGroupName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsControlGroup()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aControlGroupName))
        {
          String lMessage = "ControlGroup \""
                          + aControlGroupName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsControlGroup()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlGroupProxy(_mRoot, aControlGroupName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ControlGroupState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a DatePickerProxy.
   */
  public DatePicker createControlAsDatePicker( String aDatePickerName)
    throws CreateException
  {
    final String method = "createControlAsDatePicker()";
    DatePickerProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aDatePickerName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DatePicker name \""
                          + aDatePickerName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsDatePicker()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aDatePickerName))
        {
          String lMessage = "DatePicker \""
                          + aDatePickerName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsDatePicker()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new DatePickerProxy(_mRoot, aDatePickerName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((DatePickerState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a DropDownProxy.
   */
  public DropDown createControlAsDropDown( String aDropDownName)
    throws CreateException
  {
    final String method = "createControlAsDropDown()";
    DropDownProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aDropDownName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DropDown name \""
                          + aDropDownName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsDropDown()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aDropDownName))
        {
          String lMessage = "DropDown \""
                          + aDropDownName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsDropDown()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new DropDownProxy(_mRoot, aDropDownName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((DropDownState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a HyperlinkProxy.
   */
  public Hyperlink createControlAsHyperlink( String aHyperlinkName)
    throws CreateException
  {
    final String method = "createControlAsHyperlink()";
    HyperlinkProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aHyperlinkName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "Hyperlink name \""
                          + aHyperlinkName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsHyperlink()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aHyperlinkName))
        {
          String lMessage = "Hyperlink \""
                          + aHyperlinkName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsHyperlink()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new HyperlinkProxy(_mRoot, aHyperlinkName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((HyperlinkState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing an ImageLoaderProxy.
   */
  public ImageLoader createControlAsImageLoader( String aImageLoaderName)
    throws CreateException
  {
    final String method = "createControlAsImageLoader()";
    ImageLoaderProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aImageLoaderName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "ImageLoader name \""
                          + aImageLoaderName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsImageLoader()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aImageLoaderName))
        {
          String lMessage = "ImageLoader \""
                          + aImageLoaderName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsImageLoader()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ImageLoaderProxy(_mRoot, aImageLoaderName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ImageLoaderState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing an InputControlProxy.
   */
  public InputControl createControlAsInputControl( String aInputControlName)
    throws CreateException
  {
    final String method = "createControlAsInputControl()";
    InputControlProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aInputControlName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "InputControl name \""
                          + aInputControlName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsInputControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aInputControlName))
        {
          String lMessage = "InputControl \""
                          + aInputControlName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsInputControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new InputControlProxy(_mRoot, aInputControlName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((InputControlState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing an InputFieldProxy.
   */
  public InputField createControlAsInputField( String aInputFieldName)
    throws CreateException
  {
    final String method = "createControlAsInputField()";
    InputFieldProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aInputFieldName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "InputField name \""
                          + aInputFieldName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsInputField()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aInputFieldName))
        {
          String lMessage = "InputField \""
                          + aInputFieldName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsInputField()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new InputFieldProxy(_mRoot, aInputFieldName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((InputFieldState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a MeltingGroupProxy, itself a group that can hold controls.
   */
  public MeltingGroup createControlAsMeltingGroup( String aMeltingGroupName)
    throws CreateException
  {
    final String method = "createControlAsMeltingGroup()";
    MeltingGroupProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aMeltingGroupName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "MeltingGroup name \""
                          + aMeltingGroupName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsMeltingGroup()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aMeltingGroupName))
        {
          String lMessage = "MeltingGroup \""
                          + aMeltingGroupName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsMeltingGroup()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new MeltingGroupProxy(_mRoot, aMeltingGroupName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((MeltingGroupState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a PlainTextProxy.
   */
  public PlainText createControlAsPlainText( String aPlainTextName)
    throws CreateException
  {
    final String method = "createControlAsPlainText()";
    PlainTextProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aPlainTextName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "PlainText name \""
                          + aPlainTextName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsPlainText()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aPlainTextName))
        {
          String lMessage = "PlainText \""
                          + aPlainTextName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsPlainText()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new PlainTextProxy(_mRoot, aPlainTextName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((PlainTextState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a ProgressBarProxy.
   */
  public ProgressBar createControlAsProgressBar( String aProgressBarName)
    throws CreateException
  {
    final String method = "createControlAsProgressBar()";
    ProgressBarProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aProgressBarName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "ProgressBar name \""
                          + aProgressBarName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsProgressBar()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aProgressBarName))
        {
          String lMessage = "ProgressBar \""
                          + aProgressBarName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsProgressBar()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ProgressBarProxy(_mRoot, aProgressBarName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ProgressBarState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a RadioGrpProxy.
   */
  public RadioGrp createControlAsRadioGrp( String aRadioGrpName)
    throws CreateException
  {
    final String method = "createControlAsRadioGrp()";
    RadioGrpProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aRadioGrpName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "RadioGrp name \""
                          + aRadioGrpName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsRadioGrp()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aRadioGrpName))
        {
          String lMessage = "RadioGrp \""
                          + aRadioGrpName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsRadioGrp()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new RadioGrpProxy(_mRoot, aRadioGrpName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((RadioGrpState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a RangeControlProxy.
   */
  public RangeControl createControlAsRangeControl( String aRangeControlName)
    throws CreateException
  {
    final String method = "createControlAsRangeControl()";
    RangeControlProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aRangeControlName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "RangeControl name \""
                          + aRangeControlName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsRangeControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aRangeControlName))
        {
          String lMessage = "RangeControl \""
                          + aRangeControlName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsRangeControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new RangeControlProxy(_mRoot, aRangeControlName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((RangeControlState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a ReadonlyControlProxy.
   */
  public ReadonlyControl createControlAsReadonlyControl( String aReadonlyControlName)
    throws CreateException
  {
    final String method = "createControlAsReadonlyControl()";
    ReadonlyControlProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aReadonlyControlName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "ReadonlyControl name \""
                          + aReadonlyControlName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsReadonlyControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aReadonlyControlName))
        {
          String lMessage = "ReadonlyControl \""
                          + aReadonlyControlName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsReadonlyControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ReadonlyControlProxy(_mRoot, aReadonlyControlName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ReadonlyControlState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a SectionProxy group.
   */
  public Section createControlAsSection( String aSectionName)
    throws CreateException
  {
    final String method = "createControlAsSection()";
    SectionProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aSectionName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "Section name \""
                          + aSectionName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsSection()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aSectionName))
        {
          String lMessage = "Section \""
                          + aSectionName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsSection()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new SectionProxy(_mRoot, aSectionName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((SectionState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a SelectionControlProxy.
   */
  public SelectionControl createControlAsSelectionControl( String aSelectionControlName)
    throws CreateException
  {
    final String method = "createControlAsSelectionControl()";
    SelectionControlProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aSelectionControlName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "SelectionControl name \""
                          + aSelectionControlName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsSelectionControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aSelectionControlName))
        {
          String lMessage = "SelectionControl \""
                          + aSelectionControlName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsSelectionControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new SelectionControlProxy(_mRoot, aSelectionControlName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((SelectionControlState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a SimpleControlProxy.
   */
  public SimpleControl createControlAsSimpleControl( String aSimpleControlName)
    throws CreateException
  {
    final String method = "createControlAsSimpleControl()";
    SimpleControlProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aSimpleControlName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "SimpleControl name \""
                          + aSimpleControlName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsSimpleControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aSimpleControlName))
        {
          String lMessage = "SimpleControl \""
                          + aSimpleControlName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsSimpleControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new SimpleControlProxy(_mRoot, aSimpleControlName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((SimpleControlState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a TextEditProxy.
   */
  public TextEdit createControlAsTextEdit( String aTextEditName)
    throws CreateException
  {
    final String method = "createControlAsTextEdit()";
    TextEditProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aTextEditName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "TextEdit name \""
                          + aTextEditName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsTextEdit()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aTextEditName))
        {
          String lMessage = "TextEdit \""
                          + aTextEditName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsTextEdit()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextEditProxy(_mRoot, aTextEditName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((TextEditState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing a ToolbarProxy group.
   */
  public Toolbar createControlAsToolbar( String aToolbarName)
    throws CreateException
  {
    final String method = "createControlAsToolbar()";
    ToolbarProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aToolbarName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "Toolbar name \""
                          + aToolbarName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsToolbar()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aToolbarName))
        {
          String lMessage = "Toolbar \""
                          + aToolbarName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsToolbar()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolbarProxy(_mRoot, aToolbarName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((ToolbarState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same sequence, producing an UnboundControlProxy.
   */
  public UnboundControl createControlAsUnboundControl( String aUnboundControlName)
    throws CreateException
  {
    final String method = "createControlAsUnboundControl()";
    UnboundControlProxy lProxy;
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(aUnboundControlName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "UnboundControl name \""
                          + aUnboundControlName
                          + "\" is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsUnboundControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasControl(aUnboundControlName))
        {
          String lMessage = "UnboundControl \""
                          + aUnboundControlName
                          + "\" already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT( sLocation,
                                  "createControlAsUnboundControl()",
                                  lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new UnboundControlProxy(_mRoot, aUnboundControlName, this);
        getControlsCollection().add(lProxy);
        getControlGroupState().getControlsCollection().add((UnboundControlState)lProxy._createState());

        // Notify the metamodelobserver about this creation.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Controls", lProxy);
          lProxy._notifyObjectCreated();
        }

      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }


  /**
   * Looks up a direct child by name under the metamodel lock, after making sure state is loaded.
   * Returns null both when the group has no children and when the name is unknown.
   */
  public Control getControl( String aName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (mControls == null)
      {
        return null;
      }

      // Uses the collection's get, not getWithExactCase. Name matching is whatever that get
      // implements.
      return (Control)mControls.get(aName);
    }
  }

  /**
   * Returns a new array on each call, so callers may change it freely. A group without children
   * yields a zero-length array rather than null.
   */
  public Control[] getControls()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (mControls == null)
      {
        return new Control[0];
      }

      // toArray with a Control[0] template produces an array of the exact size, in the
      // collection's iteration order.
      return (Control[])mControls.toArray(new Control[0]);
    }
  }
  
  /**
   * Package-private accessor that creates the list on first use. It neither locks nor calls
   * _prepareForRead, so it is meant for callers already inside a locked or state-preparing path.
   */
  MetamodelCollection getControlsCollection()
  {
    if (mControls == null)
    {
      // Binds the new collection to this owner and the "Controls" relation name, so
      // collection-level notifications and keys refer to the right relation.
      mControls = new AggregationCollectionImpl(this, "Controls");
    }
    return mControls;
  }

  /**
   * True if a child with this name exists, as decided by getControl. Used as the duplicate check
   * in paste and create.
   */
  public boolean hasControl(
                String aName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // getControl takes the same lock again, which the reentrant monitor allows.
      return getControl(aName) != null;
    }
  }

  /**
   * Counts direct children only: nested groups' children are not included, and a group with no
   * children returns zero.
   */
  public int getControlCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (mControls == null)
      {
        return 0;
      }
      return mControls.size();
    }
  }

  /*--------------------------------------------------------------------------
    See superclass for description.
  --------------------------------------------------------------------------*/
  public void _delete(boolean aDestroyAssociations)
    throws DeleteException
  {
    // Nothing is added at this level; children are deleted by whatever the superclass's deletion
    // does.
    super._delete(aDestroyAssociations);
  }

  /*--------------------------------------------------------------------------
    Removes the object from the specific relation.
  --------------------------------------------------------------------------*/
  void _removeControl(ControlProxy aChild)
  {
    // Preparation happens even when aChild turns out not to be a member, in which case nothing
    // else changes.
    _prepareForModify();
    // Removal happens only for an actual member, so a stray call leaves the data state and
    // listeners untouched.
    if (mControls != null && mControls.contains(aChild))
    {
      mControls.remove(aChild);
      if (mControls.isEmpty())
      {
        mControls = null;
      }
      // Update parents state.
      getControlGroupState().getControlsCollection().remove((ControlState)aChild._getState());
      // As in _removeChildObject, an emptied state collection is freed, so the state matches the
      // null proxy list.
      if (getControlGroupState().getControlsCollection().isEmpty())
      {
        getControlGroupState().freeControlsCollection();
      }
      
      // Notify the metamodelobserver.
      if (_mRoot.isEventingEnabled())
      {
         // Unlike _removeChildObject, this path tells listeners that a member of "Controls" was
         // deleted.
         _notifySubObjectDeleted("Controls", aChild);
      }
      // MODIFIED is set only when a child was actually removed.
      _setDataState(DataState.MODIFIED);
    }
  }

  /*--------------------------------------------------------------------------
    Method for compare.
  --------------------------------------------------------------------------*/
  public boolean _isEqualTo(
                   DevelopmentObject aObject,
                   CompareService aCompareService,
                   boolean aIsRootObject)
  {
    // The superclass compares inherited parts first; any difference there ends the comparison
    // early.
    if (!super._isEqualTo(aObject, aCompareService, aIsRootObject))
    {
      return false;
    }

    // The cast assumes aObject is a ControlGroupProxy; any other object fails here with a
    // ClassCastException.
    ControlGroupProxy lProxy = (ControlGroupProxy)aObject;

    // The own states are compared first. aIsRootObject is passed through for the state comparison
    // to use.
    if (!_mState.isEqualTo(lProxy._mState, aIsRootObject))
    {
      return false;
    }

    // Children are compared only when the compare service asks for them; otherwise equal states
    // are enough.
    if (aCompareService.getIncludeChildren())
    {
      // ('Control')

      if (
           (mControls == null && lProxy.mControls != null)
           ||
           (mControls != null && lProxy.mControls == null)
         )
      {
        // One group has children and the other none, so they differ.
        return false;
      }

      if (mControls != null && lProxy.mControls != null)
      {
        // Both collections are not NULL

        if (mControls.size() != lProxy.mControls.size())
        {
          // A count mismatch settles it before any per-child work.
          return false;
        }

        // Loop over collection of "this"
        DevelopmentObjectProxy lFirstProxy;
        DevelopmentObjectProxy lSecondProxy;
        // Each child of this group must have a partner of the same name in the other group. Equal
        // sizes plus this one-way match mean neither side has extras, given unique names.
        Iterator lIter = mControls.iterator();
        while (lIter.hasNext())
        {
          lFirstProxy = (DevelopmentObjectProxy)lIter.next();
          // The partner is found by name through the other collection's get, not by position, so
          // child order does not matter.
          lSecondProxy =
            (DevelopmentObjectProxy)
              lProxy.mControls.get(lFirstProxy.getName());

          // Worked case: this holds A and B, the other holds A and C. The sizes match, but B has
          // no partner, so false is returned. Children are compared with aIsRootObject false.
          if (lSecondProxy == null
              ||
              !lFirstProxy._isEqualTo(lSecondProxy,
                                      aCompareService,
                                      false))
          {
            return false;
          }
        }
      } // if (mControls != null && lProxy.mControls != null)

    } // if (aCompareService.getIncludeChildren())

    // Reached when states match and, if children are included, every child matched recursively.
    return true;
  }
  /*-------------------------------------------------------------------------
      See superclass for description.
  --------------------------------------------------------------------------*/
  public void _compareTo(
                   DevelopmentObjectProxy aObject,
                   CompareService aCompareService,
                   boolean aIsRootObject)
  {
    // The cast comes first; the superclass then compares inherited parts and this level adds the
    // Controls delta.
    ControlGroupProxy lProxy = (ControlGroupProxy)aObject;

    super._compareTo(aObject, aCompareService, aIsRootObject);

    // Child differences are computed only when children are included. The service receives both
    // groups' raw lists, either of which may be null.
    if (aCompareService.getIncludeChildren())
    {
      // ('Control')
      aCompareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "Controls",
        mControls,
        lProxy.mControls);

    } // if (aCompareService.getIncludeChildren())
  }

  /**
   * Typed view of _mState. It is only valid after a ControlGroupState has been injected or
   * created, since the cast fails on any other state.
   */
  private ControlGroupState getControlGroupState()
  {
    return (ControlGroupState)_mState;
  }

  /**
   * Instance-level access to the static meta class of this class.
   */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Reading the holder's field triggers the holder's static initializer on first use, so the meta
   * class is built lazily and exactly once.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  /**
   * Fixed type name for this class. It matches the "ControlGroup" prefix of _toString.
   */
  public String _getClassName()
  {
    return "ControlGroup";
  }

  /**
   * Adds no checks of its own and returns only the superclass's findings, collected under the
   * metamodel lock.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized (_mMetamodel)
    {
      // The findings are copied into a new Vector, so the caller owns the returned list.
      lResult.addAll(super._validate());

    }
    return lResult;
  }

  /**
   * Builds a multi-line debug dump: a header with data state and key, then each inherited property
   * on its own line. Children are not listed.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    // The header reads like "ControlGroup[SYNCED]: Key=..." with the actual data state and key
    // filled in.
    lText.append("ControlGroup[");
    lText.append(_getDataState());
    lText.append("]:");
    lText.append(" Key=");
    lText.append(_getKey());
    // Lines end with the platform's line separator, so the text reads natively on the host OS.
    lText.append(System.getProperty("line.separator"));

    // The property lines follow alphabetically, from colspan to wrap, each written with its
    // getter's value.
    lText.append(" ->colspan: ");
    lText.append(getColspan());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->disable: ");
    lText.append(getDisable());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->explanation: ");
    lText.append(getExplanation());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->gmlRealClass: ");
    lText.append(getGmlRealClass());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->hasCRLF: ");
    lText.append(getHasCRLF());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->hide: ");
    lText.append(getHide());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->id: ");
    lText.append(getId());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->index: ");
    lText.append(getIndex());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->label: ");
    lText.append(getLabel());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->mandatory: ");
    lText.append(getMandatory());
    lText.append(System.getProperty("line.separator"));

    // The name appears here among the properties, since the header carries only the key.
    lText.append(" ->name: ");
    lText.append(getName());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->notes: ");
    lText.append(getNotes());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->pos: ");
    lText.append(getPos());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->readOnly: ");
    lText.append(getReadOnly());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->roleName: ");
    lText.append(getRoleName());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->rowspan: ");
    lText.append(getRowspan());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->size: ");
    lText.append(getSize());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->sortAllowed: ");
    lText.append(getSortAllowed());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->tab: ");
    lText.append(getTab());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->tags: ");
    lText.append(getTags());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->tooltip: ");
    lText.append(getTooltip());
    lText.append(System.getProperty("line.separator"));

    lText.append(" ->wrap: ");
    lText.append(getWrap());
    lText.append(System.getProperty("line.separator"));

    // The accumulated buffer becomes a single string with a separator after every line, including
    // the last.
    return lText.toString();
  }

}
