/*
 * Proxy side of a configuration element in the composition metamodel. It owns the Items
 * aggregation of child item proxies (ConfigurationItemProxy and its control subtypes) and keeps
 * that proxy collection, mItems, in step with the item collection of the backing
 * ConfigurationState. Items arrive by three routes: _injectState reuses or creates child proxies
 * from a loaded state and ends SYNCED; _injectStateFromClipboard and _clipboardPaste build fresh
 * proxies from copied states; the createItemAs... factories build a new proxy together with a
 * fresh state. Removal, re-keying, lookup, equality and delta comparison all read mItems, which is
 * null whenever there are no items. The public item readers and the factories lock on _mMetamodel
 * and call _prepareForRead or _prepareForModify before touching the collections.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Button;
import com.sap.ide.metamodel.composition.composition.CheckBox;
import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlGroup;
import com.sap.ide.metamodel.composition.composition.ControlProperties;
import com.sap.ide.metamodel.composition.composition.DatePicker;
import com.sap.ide.metamodel.composition.composition.DropDown;
import com.sap.ide.metamodel.composition.composition.Field;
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
 * Adds the multiple-valued Items aggregation to ElementProxy. Name, parent, state and data state
 * live in inherited fields that the constructor and the inject methods fill; the only own instance
 * field is mItems.
 */
class ConfigurationProxy extends ElementProxy implements Configuration
{
  /**
   * Logging location for the error traces in the paste and factory checks; a trace is written only
   * when beError() reports error severity enabled here.
   */
  private static final Location sLocation = Location.getLocation( "com.sap.ide.metamodel.composition.implementation.ConfigurationProxy" );

  /**
   * Holder class, so the meta class is built in its static initializer the first time
   * _getMetaClass reads the field, not when ConfigurationProxy itself is loaded.
   */
  private static class MetaClassHolder
  {
    /**
     * Assigned once by the static block below and read only through _getMetaClass.
     */
    static CompositionMetaClass metaClass = null;

    /**
     * Describes the meta class as string tables. It has no own properties and no overridden
     * defaults. It has one outgoing aggregation, Items, whose second column, Item, is the role
     * string that _getAggregatedViaRole returns and _removeChildObject tests for. It has incoming
     * aggregation and association rows naming Component and Configurable, and sub classes
     * ControlSet and Infoshape. Element is passed as the argument right after the class name.
     */
    static
    {
      // Properties of the meta class. Each entry is defined by
      // name, type and default value of the property.
      String[][] lProperties =
      {
      };

        // Overridden default values of the meta class that are
        // defined in a super class.
      String[][] lOverriddenDefaultValues =
      {
      };

        // Outgoing aggregations
      String[][] lOutgoingAggregations =
      {
        {
          "Items", "Item", "multiple", "ConfigurationItem", "false", "", "normal", ""
          }
      };
      // Incoming aggregations
      String[][] lIncomingAggregations =
      {
        {
          "Component", "Configuration"
          }
      };
      // Outgoing associations
      String[][] lAssociations =
      {
      };
      // Incoming associations
      String[][] lIncomingAssociations =
      {
        {
          "Configurable", "Configuration"
        }
      };

        // Sub classes
      String[] lSubClasses =
      {
        "ControlSet", "Infoshape"
      };

        // Create the meta class
      metaClass = new CompositionMetaClass( "com.sap.ide.metamodel.composition.composition.Configuration", "Element", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "" );
    }
  }

  /**
   * Proxies of the child items. It stays null until getItemsCollection creates it on first use,
   * and it is set back to null when the last item is removed, so every reader tests for null
   * first.
   */
  private AggregationCollectionImpl mItems = null;

  /**
   * Resolves a relation to its proxy collection. A relation the super class resolves wins. For
   * Items, a clone of mItems is returned rather than mItems itself. Null comes back for unknown
   * relations and for Items while mItems is null, not an empty collection.
   */
  public MetamodelCollection getRelationCollection( Relation relation )
  {
    // Try the super class first.
    MetamodelCollection lProxyCollection = super.getRelationCollection( relation );
    // A non-null result from the super class ends the lookup; Items is only checked when the
    // inherited relations did not match.
    if ( lProxyCollection != null )
    {
      return lProxyCollection;
    }

    // Check the relation name.
    MetamodelCollection lStateCollection = null;
    // Case-sensitive comparison with the aggregation name from the meta class table; a relation
    // named items or Item does not match.
    if ( relation.getName().equals( "Items" ) )
    {
      if ( mItems != null )
      {
        try
        {
          // The clone is returned instead of the live collection; if mItems is null the branch is
          // skipped and the method returns null.
          return ( MetamodelCollection )mItems.clone();
        }
        catch ( CloneNotSupportedException ex )
        {
          // Should never happen.
          return lProxyCollection;
        }
      }
    }

    // No more cases. Return null.
    return lProxyCollection;    // null
  }

  /**
   * Leaves every field unset: unlike the public constructor it calls no _initialize and sets no
   * data state.
   */
  protected ConfigurationProxy()
  {
  }

  /**
   * Constructor.
   */
  public ConfigurationProxy( RootImpl root, String configurationName, DevelopmentObjectProxy parent )
  {
    // Binds the proxy to root before the other fields are filled in.
    _initialize( root );
    _mName = configurationName;
    _mParent = parent;
    // getKey is called only after _mName and _mParent are assigned, so whatever it reads from this
    // proxy is already in place.
    _mAggregationKey = AggregationCollectionImpl.getKey( this );
    // HOLLOW means no state is attached yet. _createState later moves a brand-new configuration to
    // NEW, and _injectState moves a loaded one to SYNCED.
    _setDataState( DataState.HOLLOW );
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return CompositionDevelopmentObjectEnum.CONFIGURATION;
  }

  /**
   * Only a CompositionVisitor gets a callback; any other MetamodelVisitor passes through without
   * effect, and the items are not visited from here.
   */
  public void accept( MetamodelVisitor visitor )
  {
    if ( visitor instanceof CompositionVisitor )
    {
      ( ( CompositionVisitor )visitor ).visitConfiguration( this );
    }
  }

  /**
   * Used for a configuration that has no stored state. It attaches an empty ConfigurationState,
   * marks the proxy NEW and copies the proxy's name into the state so both report the same name.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new ConfigurationState();
    _setDataState( DataState.NEW );

    _mState.setName( _mName );

    return _mState;
  }

  /**
   * Builds a new Vector of the inherited children followed by every item proxy. With no items only
   * the inherited list is returned. includeMDOs is only forwarded to the super class.
   */
  public Vector _getAllChildren( boolean includeMDOs )
  {
    Vector lResult = new Vector();

    lResult.addAll( super._getAllChildren( includeMDOs ) );

    if ( mItems != null )
    {
      lResult.addAll( mItems );
    }

    return lResult;
  }


  public String _getAggregatedViaRole( DevelopmentObjectProxy child )
  {
    // Prepares the proxy for reading before mItems is tested, so the membership check below sees
    // the current items.
    _prepareForRead();

    // An inherited role takes precedence. The code expects the super class to return an empty
    // string, not null, when the child is not one of its own.
    String lRole = super._getAggregatedViaRole( child );
    if ( !lRole.equals( "" ) )
    {
      return lRole;
    }

    // A child found in mItems is reported with the role Item (singular, from the aggregation
    // table). Any other child, or any child while mItems is null, yields the empty string.
    if ( mItems != null && mItems.contains( child ) )
    {
      return "Item";
    }
    else
    {
      return "";
    }
  }

  // --------------------------------------------------------------------
  // State Handling
  // --------------------------------------------------------------------

  protected void _injectState( String parentPath, DevelopmentObjectState state )
  {
    // Attaches the loaded state first, so that super._injectState and getConfigurationState below
    // read this state.
    _mState = state;

    super._injectState( parentPath, state );

    MetamodelCollection stateCollection = null;

    // Snapshot of the item proxies present before the reload. Each proxy matched against the new
    // state is struck from it, so whatever remains at the end has no counterpart in the state.
    AggregationCollectionImpl lPreviousItems = null;
    if ( mItems != null )
    {
      try
      {
        // If cloning fails the snapshot stays null and the cleanup loop at the end does not run.
        lPreviousItems = ( AggregationCollectionImpl )mItems.clone();
      }
      catch ( CloneNotSupportedException ex )
      {
        // No problem.
      }
    }

    // When the state has no items, mItems is dropped in the else branch and every previous proxy
    // is handled by the cleanup loop.
    if (getConfigurationState().hasItem())
    {
      try
      {
        // Iterates over a clone of the state's item collection rather than over the collection the
        // state holds.
        stateCollection = ( MetamodelCollection )getConfigurationState().getItemsCollection().clone();
      }
      catch ( CloneNotSupportedException ex )
      {
        // Should not happen.
      }

      Iterator it = stateCollection.iterator();
      while ( it.hasNext() )
      {
        Object lObject = it.next();
        // Dispatch compares exact classes with ==, so a state whose class is a subclass of a
        // listed type matches no branch and is skipped without a proxy.
        if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ButtonState.class)
        {
          // Button branch, the model for every branch below: look up an existing proxy by name,
          // otherwise create one, then cache it and inject its state.
          ButtonState lState = ( ButtonState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            // The state's lower-cased name is passed to getWithExactCase, so the search uses that
            // exact lower-case string. The result is cast to ConfigurationItemProxy only, so any
            // item proxy stored under the name is reused.
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            // No proxy by that name: a new ButtonProxy named with the state's original spelling is
            // created with this configuration as parent. getItemsCollection creates mItems if it
            // was null.
            lProxy = new ButtonProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            // An existing proxy is reused rather than replaced and is struck from the snapshot, so
            // the cleanup loop will not delete it.
            lPreviousItems.remove( lProxy );
          }

          // Path of the child below this object. With parentPath "Cfg" and a state named Ok this
          // gives "Cfg/Item:Ok"; with a null parentPath it is just "Item:Ok", with no leading
          // slash.
          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          // The proxy is entered into the cache of _getMDO() under that path before its own state
          // is injected.
          _getMDO().cachePut( childPath, lProxy );

          // Recursion: the child receives its own path as parentPath, so every path it builds
          // starts with "Cfg/Item:Ok".
          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.CheckBoxState.class)
        {
          // CheckBox branch, the Button steps with CheckBoxProxy. A state named Agree under
          // parentPath "Cfg" is cached and injected as "Cfg/Item:Agree".
          CheckBoxState lState = ( CheckBoxState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new CheckBoxProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ConfigurationItemState.class)
        {
          // Because the tests compare exact classes, this branch takes only states whose class is
          // exactly ConfigurationItemState, never the control subtypes handled by the other
          // branches.
          ConfigurationItemState lState = ( ConfigurationItemState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new ConfigurationItemProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ControlState.class)
        {
          // Control branch. The lookup does not check the proxy's type, so whichever item proxy is
          // stored under the name is reused and handed this ControlState.
          ControlState lState = ( ControlState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new ControlProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ControlGroupState.class)
        {
          // ControlGroup branch. With a null parentPath, a state named Grp1 gets the path
          // "Item:Grp1", both as cache key and as the child's parentPath.
          ControlGroupState lState = ( ControlGroupState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new ControlGroupProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ControlPropertiesState.class)
        {
          // ControlProperties branch. The same path string serves as the MDO cache key and as the
          // child's parentPath, so lookups and grandchild paths agree.
          ControlPropertiesState lState = ( ControlPropertiesState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new ControlPropertiesProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.DatePickerState.class)
        {
          // DatePicker branch. A proxy found by name is not added to mItems again; it only leaves
          // the snapshot, so reloading an unchanged configuration keeps the item count.
          DatePickerState lState = ( DatePickerState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new DatePickerProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.DropDownState.class)
        {
          // DropDown branch. Example: previous items {Country} and a DropDownState named Country:
          // the proxy is reused, struck from the snapshot, and survives the cleanup loop.
          DropDownState lState = ( DropDownState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new DropDownProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.FieldState.class)
        {
          // Field branch. A new FieldProxy gets _mRoot as its root and this configuration as
          // parent, then receives its FieldState through the recursive call.
          FieldState lState = ( FieldState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new FieldProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.HyperlinkState.class)
        {
          // Hyperlink branch. A state named Help under parentPath "A/B" is cached and injected as
          // "A/B/Item:Help".
          HyperlinkState lState = ( HyperlinkState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new HyperlinkProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ImageLoaderState.class)
        {
          // ImageLoader branch. Only the lookup uses the lower-cased name; a new proxy is named
          // with getName, the spelling stored in the state.
          ImageLoaderState lState = ( ImageLoaderState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new ImageLoaderProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.InputControlState.class)
        {
          // InputControl branch. On a configuration that had no items, the first new proxy makes
          // getItemsCollection create mItems.
          InputControlState lState = ( InputControlState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new InputControlProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.InputFieldState.class)
        {
          // InputField branch. The child's _injectState finishes before the loop moves to the next
          // state, so the tree is filled depth first.
          InputFieldState lState = ( InputFieldState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new InputFieldProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.MeltingGroupState.class)
        {
          // MeltingGroup branch. With parentPath "Cfg" and name Grp, the child is injected with
          // "Cfg/Item:Grp", and any path it builds from its parentPath starts with that.
          MeltingGroupState lState = ( MeltingGroupState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new MeltingGroupProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.PlainTextState.class)
        {
          // PlainText branch. New proxies are appended to mItems in the iteration order of the
          // cloned state collection.
          PlainTextState lState = ( PlainTextState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new PlainTextProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ProgressBarState.class)
        {
          // ProgressBar branch. A state named Bar under a null parentPath gets the path
          // "Item:Bar".
          ProgressBarState lState = ( ProgressBarState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new ProgressBarProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.RadioGrpState.class)
        {
          // RadioGrp branch. A RadioGrpProxy is built only when no item proxy of any type is
          // stored under the lower-cased name.
          RadioGrpState lState = ( RadioGrpState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new RadioGrpProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.RangeControlState.class)
        {
          // RangeControl branch. Besides joining mItems, the proxy is registered in the cache of
          // _getMDO() under parentPath + "/Item:" + name.
          RangeControlState lState = ( RangeControlState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new RangeControlProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ReadonlyControlState.class)
        {
          // ReadonlyControl branch. A reused proxy receives the new state through the same
          // recursive call a newly created one gets.
          ReadonlyControlState lState = ( ReadonlyControlState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new ReadonlyControlProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.SectionState.class)
        {
          // Section branch. With parentPath "Cfg" and a state named Main, the child path is
          // "Cfg/Item:Main".
          SectionState lState = ( SectionState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new SectionProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.SelectionControlState.class)
        {
          // SelectionControl branch. It is reached only by a state whose class is exactly
          // SelectionControlState.
          SelectionControlState lState = ( SelectionControlState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new SelectionControlProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.SimpleControlState.class)
        {
          // SimpleControl branch. Between the lookup and the injection the proxy is in mItems,
          // either from before the reload or just added.
          SimpleControlState lState = ( SimpleControlState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new SimpleControlProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.TextEditState.class)
        {
          // TextEdit branch. Example: states Notes and Remarks with previous proxies {Notes}:
          // Notes is reused, Remarks is created, and the snapshot ends empty.
          TextEditState lState = ( TextEditState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new TextEditProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ToolbarState.class)
        {
          // Toolbar branch, the same handling, with a ToolbarProxy constructed for names not found
          // in mItems.
          ToolbarState lState = ( ToolbarState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new ToolbarProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.UnboundControlState.class)
        {
          // UnboundControl branch, the last type tested. A state matching none of the branches
          // gets no proxy and leaves the snapshot unchanged.
          UnboundControlState lState = ( UnboundControlState )lObject;

          ConfigurationItemProxy lProxy = null;
          if ( mItems != null )
          {
            lProxy = ( ConfigurationItemProxy )mItems.getWithExactCase( lState.getNameToLower() );
          }

          if ( lProxy == null )
          {
            lProxy = new UnboundControlProxy( _mRoot, lState.getName(), this );
            getItemsCollection().add( lProxy );
          }
          else
          {
            lPreviousItems.remove( lProxy );
          }

          String childPath = ( parentPath != null ) ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
          _getMDO().cachePut( childPath, lProxy );

          lProxy._injectState( childPath, lState );
        }
      }
    }
    else
    {
      // The state holds no items, so the proxy collection is dropped. The previous proxies remain
      // in the snapshot and go through the cleanup loop.
      mItems = null;
    }

    // Deletes each previous proxy that no state matched, except HOLLOW ones, which are left as
    // they are. Example: proxies a and b before, states for a and c now: c was created above, a
    // was reused, and b is deleted here unless HOLLOW.
    if ( lPreviousItems != null )
    {
      Iterator it = lPreviousItems.iterator();
      while ( it.hasNext() )
      {
        ConfigurationItemProxy proxy = ( ConfigurationItemProxy )it.next();
        if ( proxy._getDataState() != DataState.HOLLOW )
        {
          proxy._deleteInternal();
        }
      }
    }

    // SYNCED marks the proxy as matching the injected state; this happens even when the state had
    // no items.
    _setDataState( DataState.SYNCED );
  }

  protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
  {
    // Attaches the pasted state first, so that super and the item loop below read this state.
    _mState = state;

    // Texts copied with this state, if any, are added to the text pool. Removing the map entry
    // afterwards means a later lookup of the same state in languageStates finds nothing.
    LanguageState lLanguageState = ( LanguageState )languageStates.get( state );
    if ( lLanguageState != null )
    {
      ( ( TextPoolProxy )_getMDO().getTextPool() ).addTextsOnClipboardPaste( lLanguageState );
      languageStates.remove( state );
    }

    super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );

    Vector lVector = null;

    // Unlike _injectState, there is no reuse, duplicate check, path caching or cleanup: a new
    // proxy is created for each item state of a listed class, and unlisted subclasses are skipped.
    if (getConfigurationState().hasItem())
    {
      // The state's live item collection is iterated directly, not a clone as in _injectState.
      Iterator it = getConfigurationState().getItemsCollection().iterator();
      while ( it.hasNext() )
      {
        Object lObject = it.next();
        if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ButtonState.class)
        {
          // Button: a fresh ButtonProxy is created, added to mItems, and then filled from the
          // copied state, with the shared maps passed on unchanged.
          ButtonState lState = ( ButtonState )lObject;
          ConfigurationItemProxy lProxy = new ButtonProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.CheckBoxState.class)
        {
          // CheckBox: the proxy joins mItems before its injection runs, and a CreateException from
          // that injection leaves this method without being caught here.
          CheckBoxState lState = ( CheckBoxState )lObject;
          ConfigurationItemProxy lProxy = new CheckBoxProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ConfigurationItemState.class)
        {
          // ConfigurationItem: exactly ConfigurationItemState; subtype states go to their own
          // branches.
          ConfigurationItemState lState = ( ConfigurationItemState )lObject;
          ConfigurationItemProxy lProxy = new ConfigurationItemProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ControlState.class)
        {
          // Control: objectStates, languageStates and sourcePathIdentifier go to the child as
          // received, so every level reads and updates the same maps.
          ControlState lState = ( ControlState )lObject;
          ConfigurationItemProxy lProxy = new ControlProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ControlGroupState.class)
        {
          // ControlGroup: no child path is built and nothing is put into the MDO cache on this
          // route.
          ControlGroupState lState = ( ControlGroupState )lObject;
          ConfigurationItemProxy lProxy = new ControlGroupProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ControlPropertiesState.class)
        {
          // ControlProperties: the proxy's name is the copied state's name exactly as stored.
          ControlPropertiesState lState = ( ControlPropertiesState )lObject;
          ConfigurationItemProxy lProxy = new ControlPropertiesProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.DatePickerState.class)
        {
          // DatePicker: the DatePickerState already belongs to the injected state's item
          // collection, so only the proxy side is extended.
          DatePickerState lState = ( DatePickerState )lObject;
          ConfigurationItemProxy lProxy = new DatePickerProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.DropDownState.class)
        {
          // DropDown: items are created in the iteration order of the state's item collection.
          DropDownState lState = ( DropDownState )lObject;
          ConfigurationItemProxy lProxy = new DropDownProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.FieldState.class)
        {
          // Field: a new FieldProxy with _mRoot as root and this configuration as parent.
          FieldState lState = ( FieldState )lObject;
          ConfigurationItemProxy lProxy = new FieldProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.HyperlinkState.class)
        {
          // Hyperlink: the child is filled through _injectStateFromClipboard, not _injectState.
          HyperlinkState lState = ( HyperlinkState )lObject;
          ConfigurationItemProxy lProxy = new HyperlinkProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ImageLoaderState.class)
        {
          // ImageLoader: if the configuration had no items, getItemsCollection creates mItems for
          // this first proxy.
          ImageLoaderState lState = ( ImageLoaderState )lObject;
          ConfigurationItemProxy lProxy = new ImageLoaderProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.InputControlState.class)
        {
          // InputControl: construct, add to mItems, then inject, in that order.
          InputControlState lState = ( InputControlState )lObject;
          ConfigurationItemProxy lProxy = new InputControlProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.InputFieldState.class)
        {
          // InputField: proxies are only added during this pass, never removed.
          InputFieldState lState = ( InputFieldState )lObject;
          ConfigurationItemProxy lProxy = new InputFieldProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.MeltingGroupState.class)
        {
          // MeltingGroup: the new proxy is in mItems before its own items are injected.
          MeltingGroupState lState = ( MeltingGroupState )lObject;
          ConfigurationItemProxy lProxy = new MeltingGroupProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.PlainTextState.class)
        {
          // PlainText: same steps with PlainTextProxy.
          PlainTextState lState = ( PlainTextState )lObject;
          ConfigurationItemProxy lProxy = new PlainTextProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ProgressBarState.class)
        {
          // ProgressBar: same steps with ProgressBarProxy.
          ProgressBarState lState = ( ProgressBarState )lObject;
          ConfigurationItemProxy lProxy = new ProgressBarProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.RadioGrpState.class)
        {
          // RadioGrp: no name lookup, so this branch does not depend on what mItems held before.
          RadioGrpState lState = ( RadioGrpState )lObject;
          ConfigurationItemProxy lProxy = new RadioGrpProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.RangeControlState.class)
        {
          // RangeControl: same steps with RangeControlProxy.
          RangeControlState lState = ( RangeControlState )lObject;
          ConfigurationItemProxy lProxy = new RangeControlProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ReadonlyControlState.class)
        {
          // ReadonlyControl: same steps with ReadonlyControlProxy.
          ReadonlyControlState lState = ( ReadonlyControlState )lObject;
          ConfigurationItemProxy lProxy = new ReadonlyControlProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.SectionState.class)
        {
          // Section: same steps with SectionProxy.
          SectionState lState = ( SectionState )lObject;
          ConfigurationItemProxy lProxy = new SectionProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.SelectionControlState.class)
        {
          // SelectionControl: matched only by the exact class SelectionControlState.
          SelectionControlState lState = ( SelectionControlState )lObject;
          ConfigurationItemProxy lProxy = new SelectionControlProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.SimpleControlState.class)
        {
          // SimpleControl: same steps with SimpleControlProxy.
          SimpleControlState lState = ( SimpleControlState )lObject;
          ConfigurationItemProxy lProxy = new SimpleControlProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.TextEditState.class)
        {
          // TextEdit: same steps with TextEditProxy.
          TextEditState lState = ( TextEditState )lObject;
          ConfigurationItemProxy lProxy = new TextEditProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.ToolbarState.class)
        {
          // Toolbar: same steps with ToolbarProxy.
          ToolbarState lState = ( ToolbarState )lObject;
          ConfigurationItemProxy lProxy = new ToolbarProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        else if (lObject.getClass() == com.sap.ide.metamodel.composition.implementation.UnboundControlState.class)
        {
          // UnboundControl: the last type tested; a state of any other class gets no proxy here.
          UnboundControlState lState = ( UnboundControlState )lObject;
          ConfigurationItemProxy lProxy = new UnboundControlProxy( _mRoot, lState.getName(), this );
          getItemsCollection().add( lProxy );
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
      }
    }

    // NEW, not SYNCED: the pasted configuration has no stored counterpart.
    _setDataState( DataState.NEW );
  }

  public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
  {
    try
    {
      // Any failure while preparing for modification is wrapped in CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch ( Exception ex )
    {
      throw new CreateException( ex );
    }

    ArrayList lResult = new ArrayList();

    // A non-null aggregation that is not in this meta class's aggregation list is handed to the
    // super class entirely. A null aggregation or one of the listed ones lets the loop below take
    // the item states.
    if ( aggregation != null )
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if ( !lAggregations.contains( aggregation ) )
      {
        return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
      }
    }

    boolean lModified = false;

    // Walks the ordered states. Each state consumed here is removed with it.remove(), so the list
    // later passed to the super class holds only states this class did not take.
    Iterator it = objectStatesOrdered.iterator();
    while ( it.hasNext() )
    {
      // Every element must be a DevelopmentObjectState; the class test below then picks the item
      // type.
      DevelopmentObjectState lState = ( DevelopmentObjectState )it.next();

      if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ButtonState.class)
      {
        // Duplicate name: getItem already finds an item under this name, so the paste aborts
        // before anything for this state is added. Items pasted earlier in the same loop stay in
        // place.
        if ( hasItem( lState.getName() ) )
        {
          // The message calls the check case-insensitive; it is wrapped by exceptionMessage before
          // being thrown.
          String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        // A new ButtonProxy named after the copied state, with this configuration as parent.
        ButtonProxy lProxy = new ButtonProxy( _mRoot, lState.getName(), this );

        // Both collections get the entry before injection, keeping the proxy side and the state
        // side in step.
        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ButtonState )lState );

        try
        {
          // Fills the child from the copied state, recursing into its own items and texts.
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          // On failure the half-built proxy is deleted again and the exception is rethrown, so the
          // loop stops at this state.
          lProxy._deleteInternal();
          throw ex;
        }

        // The state is removed from the ordered list only after a successful injection.
        it.remove();

        // Events fire only with eventing enabled: first the sub-object event on this
        // configuration's Items, then the child's own created event.
        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        // Remembers that at least one item was pasted, for the data-state change after the loop.
        lModified = true;

        // The new proxy is part of the returned list, in paste order.
        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.CheckBoxState.class)
      {
        // CheckBox: pasting a state named Agree where getItem already finds Agree throws
        // CreateException with the text CheckBox "Agree" already exists (ignoring case).
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        CheckBoxProxy lProxy = new CheckBoxProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( CheckBoxState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ConfigurationItemState.class)
      {
        // ConfigurationItem: the same check, add, inject, rollback and event steps as for Button,
        // taken only for the exact class ConfigurationItemState.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "ConfigurationItem \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        ConfigurationItemProxy lProxy = new ConfigurationItemProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ConfigurationItemState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ControlState.class)
      {
        // Control: if an earlier state in the same paste created this name, this check finds it
        // and aborts the paste.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "Control \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        ControlProxy lProxy = new ControlProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ControlState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ControlGroupState.class)
      {
        // ControlGroup: the state is added to the configuration state's item collection by the
        // same object reference that is injected into the proxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "ControlGroup \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        ControlGroupProxy lProxy = new ControlGroupProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ControlGroupState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ControlPropertiesState.class)
      {
        // ControlProperties: on an injection failure _deleteInternal removes the proxy created for
        // this state; earlier pasted items are not rolled back.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "ControlProperties \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        ControlPropertiesProxy lProxy = new ControlPropertiesProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ControlPropertiesState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.DatePickerState.class)
      {
        // DatePicker: with eventing disabled the item is still added and returned, just without
        // notifications.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "DatePicker \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        DatePickerProxy lProxy = new DatePickerProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( DatePickerState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.DropDownState.class)
      {
        // DropDown: a successful paste of a state named Country adds one proxy to mItems, one
        // state to the state collection, and one entry to the result.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "DropDown \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        DropDownProxy lProxy = new DropDownProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( DropDownState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.FieldState.class)
      {
        // Field: the error trace uses the method label "_clipboardPaste()" whatever the item type.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "Field \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        FieldProxy lProxy = new FieldProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( FieldState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.HyperlinkState.class)
      {
        // Hyperlink: a state that is skipped by the duplicate error is not removed from the
        // ordered list, since the method exits first.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "Hyperlink \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        HyperlinkProxy lProxy = new HyperlinkProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( HyperlinkState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ImageLoaderState.class)
      {
        // ImageLoader: if mItems was null, getItemsCollection creates it before the proxy is
        // added.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "ImageLoader \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        ImageLoaderProxy lProxy = new ImageLoaderProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ImageLoaderState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.InputControlState.class)
      {
        // InputControl: same steps; the cast on the state add line holds because the class test
        // matched exactly.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "InputControl \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        InputControlProxy lProxy = new InputControlProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( InputControlState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.InputFieldState.class)
      {
        // InputField: a CreateException from the child's injection reaches the caller unchanged
        // after the cleanup.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        InputFieldProxy lProxy = new InputFieldProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( InputFieldState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.MeltingGroupState.class)
      {
        // MeltingGroup: the child's created event fires only after its injection has succeeded.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "MeltingGroup \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        MeltingGroupProxy lProxy = new MeltingGroupProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( MeltingGroupState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.PlainTextState.class)
      {
        // PlainText: same steps with PlainTextProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "PlainText \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        PlainTextProxy lProxy = new PlainTextProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( PlainTextState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ProgressBarState.class)
      {
        // ProgressBar: same steps with ProgressBarProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "ProgressBar \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        ProgressBarProxy lProxy = new ProgressBarProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ProgressBarState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.RadioGrpState.class)
      {
        // RadioGrp: example: states RadioA and RadioB in order: both are created, and the returned
        // list holds their proxies in that order.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "RadioGrp \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        RadioGrpProxy lProxy = new RadioGrpProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( RadioGrpState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.RangeControlState.class)
      {
        // RangeControl: same steps with RangeControlProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "RangeControl \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        RangeControlProxy lProxy = new RangeControlProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( RangeControlState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ReadonlyControlState.class)
      {
        // ReadonlyControl: same steps with ReadonlyControlProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "ReadonlyControl \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        ReadonlyControlProxy lProxy = new ReadonlyControlProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ReadonlyControlState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.SectionState.class)
      {
        // Section: same steps with SectionProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "Section \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        SectionProxy lProxy = new SectionProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( SectionState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.SelectionControlState.class)
      {
        // SelectionControl: same steps with SelectionControlProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "SelectionControl \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        SelectionControlProxy lProxy = new SelectionControlProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( SelectionControlState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.SimpleControlState.class)
      {
        // SimpleControl: same steps with SimpleControlProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "SimpleControl \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        SimpleControlProxy lProxy = new SimpleControlProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( SimpleControlState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.TextEditState.class)
      {
        // TextEdit: same steps with TextEditProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        TextEditProxy lProxy = new TextEditProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( TextEditState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.ToolbarState.class)
      {
        // Toolbar: same steps with ToolbarProxy.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "Toolbar \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        ToolbarProxy lProxy = new ToolbarProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( ToolbarState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
      else if (lState.getClass() == com.sap.ide.metamodel.composition.implementation.UnboundControlState.class)
      {
        // UnboundControl: the last type tested; a state of any other class stays in the ordered
        // list for the super class.
        if ( hasItem( lState.getName() ) )
        {
          String lMessage = "UnboundControl \"" + lState.getName() + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
          }

          throw new CreateException( exceptionMessage( lMessage ) );
        }

        UnboundControlProxy lProxy = new UnboundControlProxy( _mRoot, lState.getName(), this );

        getItemsCollection().add( lProxy );
        getConfigurationState().getItemsCollection().add( ( UnboundControlState )lState );

        try
        {
          lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        catch ( CreateException ex )
        {
          lProxy._deleteInternal();
          throw ex;
        }

        it.remove();

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add( lProxy );
      }
    }

    // MODIFIED only if at least one item was pasted; a list without item states leaves the data
    // state as it was.
    if ( lModified )
    {
      _setDataState( DataState.MODIFIED );
    }

    // Leftover states are offered to the super class, and its results are appended after the items
    // pasted here.
    if ( !objectStatesOrdered.isEmpty() )
    {
      lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
    }

    return lResult;
  }

  /**
   * Called when a child DevelopmentObject of this object is refactored;
   * updates the child's key in the item collections.
   */
  public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
  {
    // The super class handles inherited aggregations first; this method then re-keys the child in
    // both item collections when it is one of the items.
    super._childObjectRefactored( oldAggregationKey, childObject );

    if ( mItems != null )
    {
      if ( mItems.contains( childObject ) )
      {
        // Modification preparation happens only when an item is actually affected.
        _prepareForModify();

        // Refactor in the DevelopmentObject collection
        mItems.updateKey( childObject );

        // Refactor in the State collection
        getConfigurationState().getItemsCollection().updateKey( childObject._getState() );

        // The rename counts as a change to this configuration as well.
        _setDataState( DataState.MODIFIED );

        // Returns once the child is found; there is no other aggregation here to search.
        return;
      }
    }
  }



  /**
   * Removes a child by role. Only role Item touches the item collections, yet the data state
   * becomes MODIFIED for every role.
   */
  public void _removeChildObject( DevelopmentObjectProxy object, String roleName )
  {
    _prepareForModify();

    super._removeChildObject( object, roleName );

    if ( roleName.equals( "Item" ) )
    {
      // Remove from the DevelopmentObject collection
      if ( mItems != null )
      {
        // When this empties the proxy collection, mItems is reset to null, keeping the
        // null-means-empty rule.
        mItems.remove( object );
        if ( mItems.isEmpty() )
        {
          mItems = null;
        }
      }

      // Remove from the State collection
      getConfigurationState().getItemsCollection().remove( ( ConfigurationItemState )object._getState() );
      // The state side likewise frees an empty item collection. The child's state is cast to
      // ConfigurationItemState, so a child passed with role Item must carry one.
      if ( getConfigurationState().getItemsCollection().isEmpty() )
      {
        getConfigurationState().freeItemsCollection();
      }
    }

    _setDataState( DataState.MODIFIED );
  }

  /**
   * Counterpart of _removeChildObject: for role Item the proxy and its state are appended to the
   * two collections, without the name and duplicate checks of the factory methods.
   */
  public void _addChildObject( DevelopmentObjectProxy object, String roleName )
  {
    _prepareForModify();

    super._addChildObject( object, roleName );

    if ( roleName.equals( "Item" ) )
    {
      // Add to the DevelopmentObject collection
      getItemsCollection().add( object );

      // Add to the State collection
      getConfigurationState().getItemsCollection().add( ( ConfigurationItemState )object._getState() );
    }

    _setDataState( DataState.MODIFIED );
  }

  /**
   * Creates a Button item with a new state. The steps run in fixed order under the metamodel lock:
   * prepare for modification, validate the name, test for a duplicate, add the proxy, add the
   * proxy's new state, fire events. A failed check throws CreateException before anything is
   * added.
   */
  public Button createItemAsButton( String buttonName ) throws CreateException
  {
    final String method = "createItemAsButton()";

    final ButtonProxy lProxy;

    // The duplicate check and the insertion run inside one synchronized block on _mMetamodel, as
    // do the item readers below.
    synchronized ( _mMetamodel )
    {
      try
      {
        // A DataStateException from here is caught at the end of the block and rethrown as
        // CreateException.
        _prepareForModify();

        try
        {
          // A rejected name becomes CreateException carrying the naming exception as its cause.
          sNamingService.checkDevelopmentObjectName( buttonName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsButton()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        // The duplicate test goes through hasItem, whose getItem lookup the message describes as
        // ignoring case. This error carries no cause.
        if ( hasItem( buttonName ) )
        {
          String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsButton()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        // After the proxy joins mItems, _createState on the new proxy produces its fresh state,
        // which the following line appends to the configuration state's items.
        lProxy = new ButtonProxy( _mRoot, buttonName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ButtonState )lProxy._createState() );

        // With eventing enabled, the configuration reports the new Items member before the child
        // reports its own creation.
        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        // For example, a failing _prepareForModify surfaces to the caller as CreateException.
        throw new CreateException( ex );
      }
    }

    // Returned outside the lock; the proxy is already in both collections.
    return lProxy;
  }

  /**
   * Example: createItemAsCheckBox("Agree") on a configuration with items Ok and Cancel. If the
   * naming service accepts the name and getItem finds no Agree, a CheckBoxProxy is added and
   * getItemCount goes from 2 to 3.
   */
  public CheckBox createItemAsCheckBox( String checkBoxName ) throws CreateException
  {
    final String method = "createItemAsCheckBox()";

    final CheckBoxProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( checkBoxName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsCheckBox()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( checkBoxName ) )
        {
          String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsCheckBox()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new CheckBoxProxy( _mRoot, checkBoxName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( CheckBoxState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Creates an item of the base type ConfigurationItem, with the same checks and order as the
   * Button factory.
   */
  public ConfigurationItem createItemAsConfigurationItem( String configurationItemName ) throws CreateException
  {
    final String method = "createItemAsConfigurationItem()";

    final ConfigurationItemProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( configurationItemName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "ConfigurationItem name \"" + configurationItemName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsConfigurationItem()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( configurationItemName ) )
        {
          String lMessage = "ConfigurationItem \"" + configurationItemName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsConfigurationItem()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new ConfigurationItemProxy( _mRoot, configurationItemName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ConfigurationItemState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * A name the naming service rejects produces the message Control name "..." is empty or contains
   * illegal characters, with the IllegalNamingException as cause.
   */
  public Control createItemAsControl( String controlName ) throws CreateException
  {
    final String method = "createItemAsControl()";

    final ControlProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( controlName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "Control name \"" + controlName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsControl()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( controlName ) )
        {
          String lMessage = "Control \"" + controlName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsControl()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new ControlProxy( _mRoot, controlName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ControlState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * On a configuration with no items, the first call creates mItems through getItemsCollection and
   * the state side gets its first entry.
   */
  public ControlGroup createItemAsControlGroup( String controlGroupName ) throws CreateException
  {
    final String method = "createItemAsControlGroup()";

    final ControlGroupProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( controlGroupName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "ControlGroup name \"" + controlGroupName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsControlGroup()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( controlGroupName ) )
        {
          String lMessage = "ControlGroup \"" + controlGroupName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsControlGroup()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new ControlGroupProxy( _mRoot, controlGroupName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ControlGroupState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps; the state added is the ControlPropertiesState returned by _createState on the new
   * proxy.
   */
  public ControlProperties createItemAsControlProperties( String controlPropertiesName ) throws CreateException
  {
    final String method = "createItemAsControlProperties()";

    final ControlPropertiesProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( controlPropertiesName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "ControlProperties name \"" + controlPropertiesName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsControlProperties()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( controlPropertiesName ) )
        {
          String lMessage = "ControlProperties \"" + controlPropertiesName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsControlProperties()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new ControlPropertiesProxy( _mRoot, controlPropertiesName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ControlPropertiesState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * When eventing is disabled, the DatePicker is still added to both collections; only the
   * notifications are skipped.
   */
  public DatePicker createItemAsDatePicker( String datePickerName ) throws CreateException
  {
    final String method = "createItemAsDatePicker()";

    final DatePickerProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( datePickerName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "DatePicker name \"" + datePickerName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsDatePicker()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( datePickerName ) )
        {
          String lMessage = "DatePicker \"" + datePickerName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsDatePicker()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new DatePickerProxy( _mRoot, datePickerName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( DatePickerState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * A second call with a name getItem already finds throws CreateException, and both collections
   * stay as they were.
   */
  public DropDown createItemAsDropDown( String dropDownName ) throws CreateException
  {
    final String method = "createItemAsDropDown()";

    final DropDownProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( dropDownName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "DropDown name \"" + dropDownName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsDropDown()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( dropDownName ) )
        {
          String lMessage = "DropDown \"" + dropDownName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsDropDown()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new DropDownProxy( _mRoot, dropDownName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( DropDownState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * The error trace labels the method as createItemAsField(), matching the message text.
   */
  public Field createItemAsField( String fieldName ) throws CreateException
  {
    final String method = "createItemAsField()";

    final FieldProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( fieldName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "Field name \"" + fieldName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsField()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( fieldName ) )
        {
          String lMessage = "Field \"" + fieldName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsField()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new FieldProxy( _mRoot, fieldName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( FieldState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Returns the new HyperlinkProxy typed as the Hyperlink interface.
   */
  public Hyperlink createItemAsHyperlink( String hyperlinkName ) throws CreateException
  {
    final String method = "createItemAsHyperlink()";

    final HyperlinkProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( hyperlinkName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "Hyperlink name \"" + hyperlinkName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsHyperlink()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( hyperlinkName ) )
        {
          String lMessage = "Hyperlink \"" + hyperlinkName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsHyperlink()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new HyperlinkProxy( _mRoot, hyperlinkName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( HyperlinkState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for ImageLoader.
   */
  public ImageLoader createItemAsImageLoader( String imageLoaderName ) throws CreateException
  {
    final String method = "createItemAsImageLoader()";

    final ImageLoaderProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( imageLoaderName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "ImageLoader name \"" + imageLoaderName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsImageLoader()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( imageLoaderName ) )
        {
          String lMessage = "ImageLoader \"" + imageLoaderName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsImageLoader()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new ImageLoaderProxy( _mRoot, imageLoaderName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ImageLoaderState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for InputControl.
   */
  public InputControl createItemAsInputControl( String inputControlName ) throws CreateException
  {
    final String method = "createItemAsInputControl()";

    final InputControlProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( inputControlName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "InputControl name \"" + inputControlName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsInputControl()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( inputControlName ) )
        {
          String lMessage = "InputControl \"" + inputControlName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsInputControl()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new InputControlProxy( _mRoot, inputControlName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( InputControlState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for InputField.
   */
  public InputField createItemAsInputField( String inputFieldName ) throws CreateException
  {
    final String method = "createItemAsInputField()";

    final InputFieldProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( inputFieldName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsInputField()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( inputFieldName ) )
        {
          String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsInputField()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new InputFieldProxy( _mRoot, inputFieldName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( InputFieldState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for MeltingGroup.
   */
  public MeltingGroup createItemAsMeltingGroup( String meltingGroupName ) throws CreateException
  {
    final String method = "createItemAsMeltingGroup()";

    final MeltingGroupProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( meltingGroupName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "MeltingGroup name \"" + meltingGroupName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsMeltingGroup()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( meltingGroupName ) )
        {
          String lMessage = "MeltingGroup \"" + meltingGroupName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsMeltingGroup()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new MeltingGroupProxy( _mRoot, meltingGroupName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( MeltingGroupState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for PlainText.
   */
  public PlainText createItemAsPlainText( String plainTextName ) throws CreateException
  {
    final String method = "createItemAsPlainText()";

    final PlainTextProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( plainTextName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "PlainText name \"" + plainTextName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsPlainText()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( plainTextName ) )
        {
          String lMessage = "PlainText \"" + plainTextName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsPlainText()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new PlainTextProxy( _mRoot, plainTextName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( PlainTextState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for ProgressBar.
   */
  public ProgressBar createItemAsProgressBar( String progressBarName ) throws CreateException
  {
    final String method = "createItemAsProgressBar()";

    final ProgressBarProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( progressBarName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "ProgressBar name \"" + progressBarName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsProgressBar()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( progressBarName ) )
        {
          String lMessage = "ProgressBar \"" + progressBarName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsProgressBar()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new ProgressBarProxy( _mRoot, progressBarName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ProgressBarState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for RadioGrp.
   */
  public RadioGrp createItemAsRadioGrp( String radioGrpName ) throws CreateException
  {
    final String method = "createItemAsRadioGrp()";

    final RadioGrpProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( radioGrpName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "RadioGrp name \"" + radioGrpName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsRadioGrp()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( radioGrpName ) )
        {
          String lMessage = "RadioGrp \"" + radioGrpName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsRadioGrp()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new RadioGrpProxy( _mRoot, radioGrpName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( RadioGrpState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for RangeControl.
   */
  public RangeControl createItemAsRangeControl( String rangeControlName ) throws CreateException
  {
    final String method = "createItemAsRangeControl()";

    final RangeControlProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( rangeControlName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "RangeControl name \"" + rangeControlName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsRangeControl()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( rangeControlName ) )
        {
          String lMessage = "RangeControl \"" + rangeControlName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsRangeControl()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new RangeControlProxy( _mRoot, rangeControlName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( RangeControlState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for ReadonlyControl.
   */
  public ReadonlyControl createItemAsReadonlyControl( String readonlyControlName ) throws CreateException
  {
    final String method = "createItemAsReadonlyControl()";

    final ReadonlyControlProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( readonlyControlName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "ReadonlyControl name \"" + readonlyControlName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsReadonlyControl()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( readonlyControlName ) )
        {
          String lMessage = "ReadonlyControl \"" + readonlyControlName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsReadonlyControl()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new ReadonlyControlProxy( _mRoot, readonlyControlName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ReadonlyControlState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for Section.
   */
  public Section createItemAsSection( String sectionName ) throws CreateException
  {
    final String method = "createItemAsSection()";

    final SectionProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( sectionName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "Section name \"" + sectionName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsSection()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( sectionName ) )
        {
          String lMessage = "Section \"" + sectionName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsSection()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new SectionProxy( _mRoot, sectionName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( SectionState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for SelectionControl.
   */
  public SelectionControl createItemAsSelectionControl( String selectionControlName ) throws CreateException
  {
    final String method = "createItemAsSelectionControl()";

    final SelectionControlProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( selectionControlName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "SelectionControl name \"" + selectionControlName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsSelectionControl()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( selectionControlName ) )
        {
          String lMessage = "SelectionControl \"" + selectionControlName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsSelectionControl()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new SelectionControlProxy( _mRoot, selectionControlName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( SelectionControlState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for SimpleControl.
   */
  public SimpleControl createItemAsSimpleControl( String simpleControlName ) throws CreateException
  {
    final String method = "createItemAsSimpleControl()";

    final SimpleControlProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( simpleControlName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "SimpleControl name \"" + simpleControlName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsSimpleControl()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( simpleControlName ) )
        {
          String lMessage = "SimpleControl \"" + simpleControlName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsSimpleControl()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new SimpleControlProxy( _mRoot, simpleControlName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( SimpleControlState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for TextEdit.
   */
  public TextEdit createItemAsTextEdit( String textEditName ) throws CreateException
  {
    final String method = "createItemAsTextEdit()";

    final TextEditProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( textEditName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsTextEdit()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( textEditName ) )
        {
          String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsTextEdit()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new TextEditProxy( _mRoot, textEditName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( TextEditState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for Toolbar.
   */
  public Toolbar createItemAsToolbar( String toolbarName ) throws CreateException
  {
    final String method = "createItemAsToolbar()";

    final ToolbarProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( toolbarName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "Toolbar name \"" + toolbarName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsToolbar()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( toolbarName ) )
        {
          String lMessage = "Toolbar \"" + toolbarName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsToolbar()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new ToolbarProxy( _mRoot, toolbarName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( ToolbarState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the Button factory, for UnboundControl.
   */
  public UnboundControl createItemAsUnboundControl( String unboundControlName ) throws CreateException
  {
    final String method = "createItemAsUnboundControl()";

    final UnboundControlProxy lProxy;

    synchronized ( _mMetamodel )
    {
      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName( unboundControlName );
        }
        catch ( IllegalNamingException ex )
        {
          String lMessage = "UnboundControl name \"" + unboundControlName + "\" is empty or contains illegal characters";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsUnboundControl()", lMessage );
          }

          throw new CreateException( lMessage, ex );
        }

        if ( hasItem( unboundControlName ) )
        {
          String lMessage = "UnboundControl \"" + unboundControlName + "\" already exists (ignoring case)";

          if ( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createItemAsUnboundControl()", lMessage );
          }

          throw new CreateException( lMessage );
        }

        lProxy = new UnboundControlProxy( _mRoot, unboundControlName, this );

        // Add to the proxy collection
        getItemsCollection().add( lProxy );

        // Add to the state collection
        getConfigurationState().getItemsCollection().add( ( UnboundControlState )lProxy._createState() );

        if ( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "Items", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch ( DataStateException ex )
      {
        throw new CreateException( ex );
      }
    }

    return lProxy;
  }

  /**
   * Looks an item up by name in mItems after preparing for read; returns null when there are no
   * items or the name is not found.
   */
  public ConfigurationItem getItem( String configurationItemName )
  {
    synchronized ( _mMetamodel )
    {
      _prepareForRead();

      if ( mItems == null )
      {
        return null;
      }

    return ( ConfigurationItem )mItems.get( configurationItemName );
    }
  }

  /**
   * Returns a fresh array of the item proxies, an empty array rather than null when there are
   * none.
   */
  public ConfigurationItem[] getItems()
  {
    synchronized ( _mMetamodel )
    {
      _prepareForRead();

      if ( mItems == null )
      {
        return new ConfigurationItem[ 0 ];
      }

    return ( ConfigurationItem[] )mItems.toArray( new ConfigurationItem[ 0 ] );
    }
  }

  /**
   * Returns the internal item collection, creating it on first use.
   */
  MetamodelCollection getItemsCollection()
  {
    // Create proxy relation collection
    if ( mItems == null )
    {
      // Lazy creation point for mItems. The inject, paste, factory and add paths go through here
      // instead of touching mItems while it may be null. The method itself takes no lock.
      mItems = new AggregationCollectionImpl( this, "Items" );
    }

    return mItems;
  }

  /**
   * True exactly when getItem finds the name. The nested lock on _mMetamodel inside getItem is
   * taken again by the same thread, which Java monitors allow.
   */
  public boolean hasItem( String configurationItemName )
  {
    synchronized ( _mMetamodel )
    {
      _prepareForRead();

      return getItem( configurationItemName ) != null;
    }
  }

  /**
   * Zero while mItems is null; otherwise the size of the proxy collection.
   */
  public int getItemCount()
  {
    synchronized ( _mMetamodel )
    {
      _prepareForRead();

      if ( mItems == null )
      {
        return 0;
      }

      return mItems.size();
    }
  }

  /**
   * Deletes through the super class, then tells the parent to drop this configuration, but only
   * when the parent is a ComponentProxy.
   */
  public void _delete( boolean unsetAssociations ) throws DeleteException
  {
    super._delete( unsetAssociations );

    // Notify the parent about the delete operation.
    if ( _mParent != null && _mParent instanceof ComponentProxy )
    {
      ( ( ComponentProxy )_mParent )._removeConfiguration( this );
    }
  }

  /**
   * Removes one item. A child not in mItems is ignored entirely: no collection change, no event,
   * no data-state change.
   */
  void _removeItem( ConfigurationItemProxy child )
  {
    _prepareForModify();

    // Remove the child, if it is contained.
    if ( mItems != null && mItems.contains( child ) )
    {
      mItems.remove( child );
      if ( mItems.isEmpty() )
      {
        mItems = null;
      }
      // The child's state leaves the configuration state too, and an emptied state collection is
      // freed, mirroring the null reset of mItems above.
      getConfigurationState().getItemsCollection().remove( ( ConfigurationItemState )child._getState() );
      if ( getConfigurationState().getItemsCollection().isEmpty() )
      {
        getConfigurationState().freeItemsCollection();
      }
      // Unlike _removeChildObject, this path fires a sub-object-deleted event for Items.
      if ( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectDeleted( "Items", child );
      }
      _setDataState( DataState.MODIFIED );
    }
  }

  /**
   * Equality in three stages: the super check, this state against the other proxy's state, and,
   * when the compare service includes children, the item sets.
   */
  public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
  {
    if ( !super._isEqualTo( object, compareService, isRootObject ) )
    {
      return false;
    }

    // The cast expects object to be a ConfigurationProxy.
    ConfigurationProxy lProxy = ( ConfigurationProxy )object;

    if ( !_mState.isEqualTo( lProxy._mState, isRootObject ) )
    {
      return false;
    }

    if ( compareService.getIncludeChildren() )
    {
      // ----------------------------------------------
        // Item
        // ----------------------------------------------
        // the object does not have the sub element
        if ( ( mItems == null && lProxy.mItems != null ) || ( mItems != null && lProxy.mItems == null ) )
        {
          // One side with items and the other without counts as different.
          return false;
        }

        // the sub elements are not equal
        if ( mItems != null && lProxy.mItems != null )
        {
          // Example: three items against two returns false without comparing any child.
          if ( mItems.size() != lProxy.mItems.size() )
          {
            return false;
          }

          Iterator it = mItems.iterator();
          while ( it.hasNext() )
          {
            DevelopmentObjectProxy lFirstProxy = ( DevelopmentObjectProxy )it.next();
            // Children are paired by name lookup in the other collection, so order does not
            // matter. Each pair is compared with isRootObject false, and a name missing on the
            // other side means not equal.
            DevelopmentObjectProxy lSecondProxy = ( DevelopmentObjectProxy )lProxy.mItems.get( lFirstProxy.getName() );
            if ( lSecondProxy == null || !lFirstProxy._isEqualTo( lSecondProxy, compareService, false ) )
            {
              return false;
            }
          }
        }
    }

    return true;
  }

  public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
  {
    // Cast first; the delta for Items is computed between this proxy's items and the other's,
    // either of which may be null.
    ConfigurationProxy lProxy = ( ConfigurationProxy )object;

    // Inherited members are compared before the Items aggregation.
    super._compareTo( object, compareService, isRootObject );

    if ( compareService.getIncludeChildren() )
    {
        // Item
        compareService.computeDeltaForMultipleNonMDOAggregation( this, "Items", mItems, lProxy.mItems );
    }
  }


  /**
   * Typed view of _mState; valid only after a state has been created or injected, since every item
   * operation above reads the state through it.
   */
  private ConfigurationState getConfigurationState()
  {
    return ( ConfigurationState )_mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Static access to the meta class; the first call triggers MetaClassHolder's static initializer.
   */
  static public MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  /**
   * Fixed class label, also used as the prefix in _toString.
   */
  public String _getClassName()
  {
    return "Configuration";
  }

  /**
   * Adds no checks of its own; it copies the super class's validation results into a new Vector
   * under the metamodel lock.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    synchronized ( _mMetamodel )
    {
      lResult.addAll( super._validate() );
    }

    return lResult;
  }

  /**
   * Debug text: a header with data state and key, then one line per inherited attribute, each
   * ended by the platform line separator; items are not listed.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    lText.append( new StringBuilder().append( "Configuration[" ).append( _getDataState() ).append( "]:" ).append( " Key=" ).append( _getKey() ).append( System.getProperty( "line.separator" ) ).toString() );

    lText.append( " ->gmlRealClass: " + getGmlRealClass() + System.getProperty( "line.separator" ) );
    lText.append( " ->id: " + getId() + System.getProperty( "line.separator" ) );
    lText.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
    lText.append( " ->notes: " + getNotes() + System.getProperty( "line.separator" ) );
    lText.append( " ->roleName: " + getRoleName() + System.getProperty( "line.separator" ) );
    lText.append( " ->tags: " + getTags() + System.getProperty( "line.separator" ) );

    return lText.toString();
  }
}
