package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

/**
 * Toolbar proxy whose create methods all follow one order under the metamodel lock. First prepare
 * for modification, then check the name, then reject duplicates, then add the proxy and its state
 * at the same index, and notify only when eventing is enabled.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar
{
  private static final Location sLocation =
    Location.getLocation( "com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy" );
  
  /* ********************************************************
   * Class ToolBarProxy implementation
   * ********************************************************/

  public CheckBoxGroup
    createToolBarItemAsCheckBoxGroup( String checkBoxGroupName,
                                      int position )
    throws CreateException
  {
    // Creates a CheckBoxGroup item and inserts it at the given position in both the proxy list and
    // the state list. Throws CreateException for an illegal or duplicate name, or when preparing
    // for modification fails.
    final String method = "createToolBarItemAsCheckBoxGroup()";
    
    CheckBoxGroupProxy lProxy;
    
    // All checks and both inserts run while holding the shared metamodel lock. Other code that
    // also locks _mMetamodel cannot add an item between the duplicate check and the inserts.
    synchronized( _mMetamodel )
    {
      try
      {
        // This is called before any validation, so a DataStateException from it is reported as a
        // CreateException even when the name would also be illegal.
        _prepareForModify();
        
        try
        {
          // An illegal name is reported before a duplicate is checked, so a name that is both
          // illegal and taken yields the illegal-name message.
          sNamingService.checkDevelopmentObjectName( checkBoxGroupName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "CheckBoxGroup name \"" + checkBoxGroupName
            + "\" is empty or contains illegal characters";
            // The message is built whether or not error tracing is on; only the errorT call
            // depends on beError().
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsCheckBoxGroup()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        // Runs only after the name passed the naming check. The message says case is ignored; the
        // comparison itself belongs to hasToolBarItem. A name already in use fails before any
        // proxy or state exists, so nothing is added.
        if( hasToolBarItem( checkBoxGroupName ) )
        {
          String lMessage =
            "CheckBoxGroup \"" + checkBoxGroupName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsCheckBoxGroup()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new CheckBoxGroupProxy( _mRoot, checkBoxGroupName, this );
        
        // Inserting at position shifts later items back by one. With [A, B, C] and position 1, the
        // list becomes [A, new, B, C]; the state insert below applies the same shift.
        getToolBarItemsCollection().add( position, lProxy );
        // This uses the same position as the proxy insert above, so entry i of the state list
        // stays paired with entry i of the proxy list. Every create method keeps this pairing, and
        // any new one must keep it too.
        getToolBarState().getToolBarItemsCollection().add( position, ( CheckBoxGroupState ) lProxy._createState() );
        
        // With eventing disabled the item is still added to both lists; only the notifications are
        // skipped.
        if( _mRoot.isEventingEnabled() )
        {
          // The toolbar's "ToolBarItems" event comes before the item's own created event, and both
          // come only after the proxy and its state are in their lists. Listeners reacting to
          // either event therefore already find the item in place.
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        // Only DataStateException is wrapped here. The CreateExceptions thrown for a bad or
        // duplicate name are not DataStateExceptions, so they pass out unchanged with their own
        // messages.
        throw new CreateException( ex );
      }
      // Every other path out of the try throws, so lProxy is always assigned here. It is returned
      // while the lock is still held.
      return lProxy;
    }
  }

  /**
   * Creates a DropDownByIndex item appended after all existing toolbar items. It fails on the same
   * name rules as the positioned variant.
   */
  public DropDownByIndex
    createToolBarItemAsDropDownByIndex( String dropDownByIndexName )
    throws CreateException
  {
    final String method = "createToolBarItemAsDropDownByIndex()";
    
    DropDownByIndexProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( dropDownByIndexName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "DropDownByIndex name \"" + dropDownByIndexName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByIndex()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( dropDownByIndexName ) )
        {
          String lMessage =
            "DropDownByIndex \"" + dropDownByIndexName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByIndex()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new DropDownByIndexProxy( _mRoot, dropDownByIndexName, this );
        
        // The no-position overloads append to the end of both lists, which keeps the two lists
        // aligned as long as they are the same length.
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a DropDownByIndexState.
        getToolBarState().getToolBarItemsCollection().add( ( DropDownByIndexState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  
  /**
   * Same as the appending variant, but inserts the item at position in both lists.
   */
  public DropDownByIndex
  createToolBarItemAsDropDownByIndex( String dropDownByIndexName, int position )
  throws CreateException
  {
    final String method = "createToolBarItemAsDropDownByIndex()";
    
    DropDownByIndexProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( dropDownByIndexName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "DropDownByIndex name \"" + dropDownByIndexName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByIndex()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( dropDownByIndexName ) )
        {
          String lMessage =
            "DropDownByIndex \"" + dropDownByIndexName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByIndex()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new DropDownByIndexProxy( _mRoot, dropDownByIndexName, this );
        
        getToolBarItemsCollection().add( position, lProxy );
        // Same index as the proxy insert, so the two lists stay paired.
        getToolBarState().getToolBarItemsCollection().add( position, ( DropDownByIndexState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  

  /**
   * Creates a DropDownByKey item appended after all existing toolbar items.
   */
  public DropDownByKey
    createToolBarItemAsDropDownByKey( String dropDownByKeyName )
    throws CreateException
  {
    final String method = "createToolBarItemAsDropDownByKey()";
    
    DropDownByKeyProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( dropDownByKeyName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "DropDownByKey name \"" + dropDownByKeyName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByKey()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( dropDownByKeyName ) )
        {
          String lMessage =
            "DropDownByKey \"" + dropDownByKeyName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByKey()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new DropDownByKeyProxy( _mRoot, dropDownByKeyName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a DropDownByKeyState.
        getToolBarState().getToolBarItemsCollection().add( ( DropDownByKeyState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  /**
   * Inserts a DropDownByKey item at position. All checks run before either list is touched.
   */
  public DropDownByKey
  createToolBarItemAsDropDownByKey( String dropDownByKeyName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsDropDownByKey()";
  
  DropDownByKeyProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( dropDownByKeyName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "DropDownByKey name \"" + dropDownByKeyName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByKey()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( dropDownByKeyName ) )
      {
        String lMessage =
          "DropDownByKey \"" + dropDownByKeyName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByKey()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new DropDownByKeyProxy( _mRoot, dropDownByKeyName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( DropDownByKeyState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  /**
   * Creates a FlowData item appended after all existing toolbar items.
   */
  public FlowData
    createToolBarItemAsFlowData( String flowDataName )
    throws CreateException
  {
    final String method = "createToolBarItemAsFlowData()";
    
    FlowDataProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( flowDataName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "FlowData name \"" + flowDataName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowData()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( flowDataName ) )
        {
          String lMessage =
            "FlowData \"" + flowDataName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowData()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new FlowDataProxy( _mRoot, flowDataName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a FlowDataState.
        getToolBarState().getToolBarItemsCollection().add( ( FlowDataState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  
  /**
   * Inserts a FlowData item at position in both lists, after the name checks pass.
   */
  public FlowData
  createToolBarItemAsFlowData( String flowDataName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsFlowData()";
  
  FlowDataProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( flowDataName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "FlowData name \"" + flowDataName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowData()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( flowDataName ) )
      {
        String lMessage =
          "FlowData \"" + flowDataName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowData()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new FlowDataProxy( _mRoot, flowDataName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( FlowDataState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  /**
   * Creates a FlowLayout item appended after all existing toolbar items.
   */
  public FlowLayout
    createToolBarItemAsFlowLayout( String flowLayoutName )
    throws CreateException
  {
    final String method = "createToolBarItemAsFlowLayout()";
    
    FlowLayoutProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( flowLayoutName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "FlowLayout name \"" + flowLayoutName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowLayout()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( flowLayoutName ) )
        {
          String lMessage =
            "FlowLayout \"" + flowLayoutName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowLayout()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new FlowLayoutProxy( _mRoot, flowLayoutName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a FlowLayoutState.
        getToolBarState().getToolBarItemsCollection().add( ( FlowLayoutState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  
  /**
   * Inserts a FlowLayout item at position in both lists, after the name checks pass.
   */
  public FlowLayout
  createToolBarItemAsFlowLayout( String flowLayoutName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsFlowLayout()";
  
  FlowLayoutProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( flowLayoutName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "FlowLayout name \"" + flowLayoutName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowLayout()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( flowLayoutName ) )
      {
        String lMessage =
          "FlowLayout \"" + flowLayoutName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowLayout()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new FlowLayoutProxy( _mRoot, flowLayoutName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( FlowLayoutState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  /**
   * Creates a GridData item appended after all existing toolbar items.
   */
  public GridData
    createToolBarItemAsGridData( String gridDataName )
    throws CreateException
  {
    final String method = "createToolBarItemAsGridData()";
    
    GridDataProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( gridDataName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "GridData name \"" + gridDataName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridData()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( gridDataName ) )
        {
          String lMessage =
            "GridData \"" + gridDataName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridData()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new GridDataProxy( _mRoot, gridDataName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a GridDataState.
        getToolBarState().getToolBarItemsCollection().add( ( GridDataState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  
  /**
   * Inserts a GridData item at position in both lists, after the name checks pass.
   */
  public GridData
  createToolBarItemAsGridData( String gridDataName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsGridData()";
  
  GridDataProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( gridDataName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "GridData name \"" + gridDataName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridData()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( gridDataName ) )
      {
        String lMessage =
          "GridData \"" + gridDataName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridData()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new GridDataProxy( _mRoot, gridDataName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( GridDataState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  /**
   * Creates a GridLayout item appended after all existing toolbar items.
   */
  public GridLayout
    createToolBarItemAsGridLayout( String gridLayoutName )
    throws CreateException
  {
    final String method = "createToolBarItemAsGridLayout()";
    
    GridLayoutProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( gridLayoutName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "GridLayout name \"" + gridLayoutName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridLayout()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( gridLayoutName ) )
        {
          String lMessage =
            "GridLayout \"" + gridLayoutName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridLayout()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new GridLayoutProxy( _mRoot, gridLayoutName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a GridLayoutState.
        getToolBarState().getToolBarItemsCollection().add( ( GridLayoutState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }  

  /**
   * Inserts a GridLayout item at position in both lists, after the name checks pass.
   */
  public GridLayout
  createToolBarItemAsGridLayout( String gridLayoutName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsGridLayout()";
  
  GridLayoutProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( gridLayoutName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "GridLayout name \"" + gridLayoutName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridLayout()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( gridLayoutName ) )
      {
        String lMessage =
          "GridLayout \"" + gridLayoutName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridLayout()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new GridLayoutProxy( _mRoot, gridLayoutName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( GridLayoutState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}
}
