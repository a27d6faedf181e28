package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.tc.logging.Location;

/**
 * Proxy for a tool bar in a view. Every create method below runs the same steps under the
 * metamodel lock: prepare for modification, check the name, reject a duplicate, build the item
 * proxy with this tool bar as parent, add it to the proxy item list, add its state to the tool bar
 * state item list, then fire events. The proxy list and the state list are kept in the same order,
 * so a new create method must add to both at the same index.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar {
  /**
   * The location is a hard-coded copy of the class name and must be changed by hand if the class
   * is renamed or moved.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy");

////////////////////////////////////////////////////////////////////////////////


  public TimeValue createToolBarItemAsTimeValue(String timeValueName)
                                                throws CreateException
  {
    // Creates a TimeValue item at the end of the item list. Any failure, including a
    // DataStateException from preparing or from building the state, reaches the caller as a
    // CreateException. The positional overload uses the same method label, so log lines do not
    // tell the two apart.
    String method = "createToolBarItemAsTimeValue()";

    // Declared outside the lock so it can be returned after the lock is released; every path that
    // leaves it unset throws.
    TimeValueProxy lProxy;

    // The lock is the whole metamodel, not this tool bar, so creates on different tool bars of one
    // model also run one at a time.
    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        // The name check runs before the duplicate check, so a name that is both illegal and
        // already taken is reported as illegal.
        try
        { sNamingService.checkDevelopmentObjectName(timeValueName); }
        catch(IllegalNamingException ex)
        { String lMessage = "TimeValue name \""+timeValueName+"\" is empty or contains illegal characters";
          // The message is built even when error logging is off; only the write is skipped.
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        // A taken name fails before any proxy is built, so neither list is touched.
        if( hasToolBarItem(timeValueName) )
        { String lMessage = "TimeValue \""+timeValueName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create TimeValue
          lProxy = new TimeValueProxy(_mRoot,timeValueName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((TimeValueState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Events fire only after both lists hold the item, so listeners find it already
              // linked in. The parent's sub-object event goes first, then the item's own creation
              // event. With eventing off, no event is sent.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    // The caller gets the live proxy, typed as the interface, not its state.
    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public TimeValue createToolBarItemAsTimeValue(String timeValueName, int position)
                                                throws CreateException
  {
    // Like the appending overload, but inserts at position in both lists. With three items and
    // position 1, the new item becomes the second one and the old second item moves to third, in
    // the proxy list and the state list alike. Position 0 puts it first.
    String method = "createToolBarItemAsTimeValue()";

    TimeValueProxy lProxy;

    // Same model-wide lock as the other create methods.
    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(timeValueName); }
        catch(IllegalNamingException ex)
        { String lMessage = "TimeValue name \""+timeValueName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(timeValueName) )
        { String lMessage = "TimeValue \""+timeValueName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create TimeValue
          lProxy = new TimeValueProxy(_mRoot,timeValueName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (TimeValueState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // As in the appending overload, events wait until both inserts are done, parent
              // event first.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBar createToolBarItemAsToolBar(String toolBarName)
                                            throws CreateException
  {
    // Creates a nested tool bar as an item of this one. The new ToolBarProxy has this tool bar as
    // its parent and offers the same create methods for its own items.
    String method = "createToolBarItemAsToolBar()";

    ToolBarProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBar name \""+toolBarName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarName) )
        { String lMessage = "ToolBar \""+toolBarName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBar
          lProxy = new ToolBarProxy(_mRoot,toolBarName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // The nested tool bar is announced only after it is in both lists of its parent.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBar createToolBarItemAsToolBar(String toolBarName, int position)
                                            throws CreateException
  {
    // Positional form of the nested tool bar create; the same index goes into the proxy list and
    // the state list.
    String method = "createToolBarItemAsToolBar()";

    ToolBarProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBar name \""+toolBarName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarName) )
        { String lMessage = "ToolBar \""+toolBarName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBar
          lProxy = new ToolBarProxy(_mRoot,toolBarName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarButton createToolBarItemAsToolBarButton(String toolBarButtonName)
                                                        throws CreateException
  {
    // Creates a ToolBarButton item at the end of both lists; name, duplicate, event and error
    // handling match the TimeValue create.
    String method = "createToolBarItemAsToolBarButton()";

    ToolBarButtonProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarButtonName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarButton name \""+toolBarButtonName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarButtonName) )
        { String lMessage = "ToolBarButton \""+toolBarButtonName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarButton
          lProxy = new ToolBarButtonProxy(_mRoot,toolBarButtonName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarButtonState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Parent event first, then the button's own creation event, and only when eventing
              // is on.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarButton createToolBarItemAsToolBarButton(String toolBarButtonName, int position)
                                                        throws CreateException
  {
    // Inserts a ToolBarButton at position in both lists, keeping them in step.
    String method = "createToolBarItemAsToolBarButton()";

    ToolBarButtonProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarButtonName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarButton name \""+toolBarButtonName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarButtonName) )
        { String lMessage = "ToolBarButton \""+toolBarButtonName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarButton
          lProxy = new ToolBarButtonProxy(_mRoot,toolBarButtonName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarButtonState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarDropDownByIndex createToolBarItemAsToolBarDropDownByIndex(String toolBarDropDownByIndexName)
                                                                           throws CreateException
  {
    // Creates a ToolBarDropDownByIndex item at the end of both lists, with the same checks and
    // order as the other creates.
    String method = "createToolBarItemAsToolBarDropDownByIndex()";

    ToolBarDropDownByIndexProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarDropDownByIndex name \""+toolBarDropDownByIndexName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarDropDownByIndexName) )
        { String lMessage = "ToolBarDropDownByIndex \""+toolBarDropDownByIndexName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarDropDownByIndex
          lProxy = new ToolBarDropDownByIndexProxy(_mRoot,toolBarDropDownByIndexName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarDropDownByIndexState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Events follow both adds, so listeners never see the item in one list only.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarDropDownByIndex createToolBarItemAsToolBarDropDownByIndex(String toolBarDropDownByIndexName, int position)
                                                                           throws CreateException
  {
    // Inserts a ToolBarDropDownByIndex at position in the proxy list and the state list alike.
    String method = "createToolBarItemAsToolBarDropDownByIndex()";

    ToolBarDropDownByIndexProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarDropDownByIndex name \""+toolBarDropDownByIndexName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarDropDownByIndexName) )
        { String lMessage = "ToolBarDropDownByIndex \""+toolBarDropDownByIndexName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarDropDownByIndex
          lProxy = new ToolBarDropDownByIndexProxy(_mRoot,toolBarDropDownByIndexName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarDropDownByIndexState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarDropDownByKey createToolBarItemAsToolBarDropDownByKey(String toolBarDropDownByKeyName)
                                                                      throws CreateException
  {
    // Creates a ToolBarDropDownByKey item at the end of both lists, with the same checks and order
    // as the other creates.
    String method = "createToolBarItemAsToolBarDropDownByKey()";

    ToolBarDropDownByKeyProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarDropDownByKey name \""+toolBarDropDownByKeyName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarDropDownByKeyName) )
        { String lMessage = "ToolBarDropDownByKey \""+toolBarDropDownByKeyName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarDropDownByKey
          lProxy = new ToolBarDropDownByKeyProxy(_mRoot,toolBarDropDownByKeyName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarDropDownByKeyState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Parent event first, then the item's own creation event.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarDropDownByKey createToolBarItemAsToolBarDropDownByKey(String toolBarDropDownByKeyName, int position)
                                                                      throws CreateException
  {
    // Inserts a ToolBarDropDownByKey at position in both lists; the index must mean the same slot
    // in each.
    String method = "createToolBarItemAsToolBarDropDownByKey()";

    ToolBarDropDownByKeyProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarDropDownByKey name \""+toolBarDropDownByKeyName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarDropDownByKeyName) )
        { String lMessage = "ToolBarDropDownByKey \""+toolBarDropDownByKeyName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarDropDownByKey
          lProxy = new ToolBarDropDownByKeyProxy(_mRoot,toolBarDropDownByKeyName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarDropDownByKeyState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarInputField createToolBarItemAsToolBarInputField(String toolBarInputFieldName)
                                                                throws CreateException
  {
    // Creates a ToolBarInputField item at the end of both lists, with the same checks and order as
    // the other creates.
    String method = "createToolBarItemAsToolBarInputField()";

    ToolBarInputFieldProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarInputFieldName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarInputField name \""+toolBarInputFieldName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarInputFieldName) )
        { String lMessage = "ToolBarInputField \""+toolBarInputFieldName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarInputField
          lProxy = new ToolBarInputFieldProxy(_mRoot,toolBarInputFieldName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarInputFieldState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Events wait until the input field is in both lists.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarInputField createToolBarItemAsToolBarInputField(String toolBarInputFieldName, int position)
                                                                throws CreateException
  {
    // Inserts a ToolBarInputField at position in both lists, so the proxy order and the state
    // order stay the same.
    String method = "createToolBarItemAsToolBarInputField()";

    ToolBarInputFieldProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarInputFieldName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarInputField name \""+toolBarInputFieldName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarInputFieldName) )
        { String lMessage = "ToolBarInputField \""+toolBarInputFieldName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarInputField
          lProxy = new ToolBarInputFieldProxy(_mRoot,toolBarInputFieldName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarInputFieldState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    // Returned after the lock is released; by then both lists and all listeners already know the
    // item.
    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


}
