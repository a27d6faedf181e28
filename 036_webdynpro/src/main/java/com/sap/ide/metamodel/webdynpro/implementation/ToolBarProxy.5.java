package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility;
import com.sap.tc.logging.Location;

/**
 * Proxy for a tool bar element. Its items are held twice: as proxies in mToolBarItems and as
 * states in the tool bar state's collection. Every add, insert, remove and key update touches both
 * in the same order, so an index means the same item in each.
 */
class ToolBarProxy 
  extends ViewElementProxy 
  implements ToolBar
{

  // member fields
  private static final Location sLocation 
    = Location.getLocation ( "com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy" ); 
            
  /**
   * Proxy-side list of tool bar items. It is set back to null when its last item is removed, so
   * every direct use here checks for null first.
   */
  private OrderedAggregationCollectionImpl mToolBarItems = null;

  /**
   * updates the aggregation key of a refactored child that is one of the tool bar items
   */
  @Override
  public void _childObjectRefactored ( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
    // The base class handles the refactoring first; this method only adds the tool bar item
    // bookkeeping.
    super._childObjectRefactored(oldAggregationKey, childObject);
    
    if (mToolBarItems != null) {
      // Only tool bar items get their key refreshed here; other children get only the base class
      // handling above.
      if ( mToolBarItems.contains(childObject) ) {
        _prepareForModify();
        mToolBarItems.updateKey(childObject);
        // The child's state gets its key refreshed as well, so both collections keep finding the
        // item under the same key.
        getToolBarState().getToolBarItemsCollection().updateKey(childObject._getState());
        
        _setDataState(DataState.MODIFIED);
        return;
      }
    }
  }

  /**
   * @see DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
   */
  @Override
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepared for modification before the base class removes anything. roleName must not be null,
    // since it is compared below.
    _prepareForModify();
    super._removeChildObject(object, roleName);
   
    if (roleName.equals("ToolBarItem")) {
      if ( mToolBarItems != null ) {
        mToolBarItems.remove(object);
        if ( mToolBarItems.isEmpty() ) {
          mToolBarItems = null;
        }
      }
      // The state side is updated even when mToolBarItems is already null. The child's state must
      // be a ViewElementState, or the cast throws.
      getToolBarState().getToolBarItemsCollection().remove((ViewElementState) object._getState());
      if (getToolBarState().getToolBarItemsCollection().isEmpty()) {
        // An emptied state collection is freed rather than kept, the same way the proxy list is
        // dropped above.
        getToolBarState().freeToolBarItemsCollection();
      }
    }
    
    // Marked modified for every role, not only for tool bar items.
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
   */
  @Override
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Same order as removal: prepare, let the base class add, then record tool bar items in both
    // collections.
    _prepareForModify();
    super._addChildObject(object, roleName);

    if (roleName.equals("ToolBarItem")) {
      getToolBarItemsCollection().add(object);
      // Appended after the proxy, so both collections keep matching indices. The child's state
      // must be a ViewElementState.
      getToolBarState().getToolBarItemsCollection().add((ViewElementState) object._getState());
    }
  
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#setDesign(ToolBarDesign)
   */
  public void setDesign(ToolBarDesign value)
  {
    // Reads and writes lock the shared metamodel, so they run one at a time with other proxies
    // using the same lock.
    synchronized (_mMetamodel) {
      _prepareForModify();

      // Old and new values are compared in string form. String.valueOf turns an unset design into
      // "null" so the comparison does not throw, but a null argument throws at value.toString().
      String lOldValue = String.valueOf(getToolBarState().getDesign());
      if (lOldValue.equals(value.toString())) {
        // An unchanged value returns before the data state changes, so no event is sent.
        return; //no change
      }

      getToolBarState().setDesign(value.toString());
      
      // Marked modified before the event goes out.
      _setDataState(DataState.MODIFIED);
        
      // The value is stored whether or not eventing is on; only the notification depends on it.
      if ( _mRoot.isEventingEnabled() ) {
        _notifyPropertyChanged("design", 
                               lOldValue, 
                               String.valueOf(value));
      }
    }
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getDesign()
   */
  public ToolBarDesign getDesign() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The stored design string is turned back into a ToolBarDesign with valueOf.
      return ToolBarDesign.valueOf(getToolBarState().getDesign());
    }
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#setEnabled(boolean)
   */
  public void setEnabled(boolean value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // The boolean is compared as "true" or "false", the same string form the event carries.
      String lOldValue = String.valueOf(getToolBarState().getEnabled());
      if (lOldValue.equals(String.valueOf(value))) {
        return; //no change
      }

      getToolBarState().setEnabled(value);
      
      _setDataState(DataState.MODIFIED);
        
      if ( _mRoot.isEventingEnabled() ) {
        _notifyPropertyChanged("enabled", 
                               lOldValue, 
                               String.valueOf(value));
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getEnabled()
   */
  public boolean getEnabled() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getToolBarState().getEnabled();
    }
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#setVisible(Visibility)
   */
  public void setVisible(Visibility value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // Same pattern as setDesign: string comparison, early return on no change, then state, data
      // state and event. A null argument throws at value.toString().
      String lOldValue = String.valueOf(getToolBarState().getVisible());
      if (lOldValue.equals(value.toString())) {
        return; //no change
      }

      getToolBarState().setVisible(value.toString());
      
      _setDataState(DataState.MODIFIED);
        
      if ( _mRoot.isEventingEnabled() ) {
        _notifyPropertyChanged("visible", 
                               lOldValue, 
                               String.valueOf(value));
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getVisible()
   */
  public Visibility getVisible() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The stored string is turned back into a Visibility with valueOf.
      return Visibility.valueOf(getToolBarState().getVisible());
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsBusinessGraphics(String)
   */
  public BusinessGraphics createToolBarItemAsBusinessGraphics(String businessGraphicsName) throws CreateException {
    // Creates a BusinessGraphics item and appends it to the tool bar. This tag marks its log
    // entries, and the positional overload uses the same one.
    final String method = "createToolBarItemAsBusinessGraphics()";

    synchronized (_mMetamodel) {
      BusinessGraphicsProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          // The name is checked before the duplicate test and before any proxy exists, so a
          // rejected name leaves both collections untouched. The IllegalNamingException is kept as
          // the cause of the CreateException.
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          // The message is logged only when error severity is enabled for this location; the
          // exception is thrown either way.
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        // Any name hasToolBarItem reports is refused, whatever the type of the new item.
        if ( hasToolBarItem(businessGraphicsName) )  {
          final String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        // The new proxy gets this tool bar as its parent.
        lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);

        getToolBarItemsCollection().add(lProxy);
        // The state is created from the new proxy and appended at the same end, so both
        // collections keep matching indices.
        getToolBarState().getToolBarItemsCollection().add((BusinessGraphicsState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          // The tool bar announces the new sub object under "ToolBarItems" before the item
          // announces its own creation.
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsBusinessGraphics(String, int)
   */
  public BusinessGraphics createToolBarItemAsBusinessGraphics(String businessGraphicsName, int position) throws CreateException {
    // Inserts a BusinessGraphics item at position instead of appending; otherwise the same checks,
    // log tag and events as the overload above.
    final String method = "createToolBarItemAsBusinessGraphics()";

    synchronized (_mMetamodel) {
      BusinessGraphicsProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(businessGraphicsName) )  {
          final String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);

        // The same position is used for the proxy and the state collection, so both insert at
        // matching indices. Nothing here checks the range of position.
        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (BusinessGraphicsState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsButton(String)
   */
  public Button createToolBarItemAsButton(String buttonName) throws CreateException {
    // Creates a Button and appends it. The steps are the same as for business graphics: name
    // check, duplicate check, both collections, then events.
    final String method = "createToolBarItemAsButton()";

    synchronized (_mMetamodel) {
      ButtonProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(buttonName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(buttonName) )  {
          final String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new ButtonProxy(_mRoot, buttonName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ButtonState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsButton(String, int)
   */
  public Button createToolBarItemAsButton(String buttonName, int position) throws CreateException {
    // Inserts a Button at position in both collections; otherwise the same as the appending
    // variant.
    final String method = "createToolBarItemAsButton()";

    synchronized (_mMetamodel) {
      ButtonProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(buttonName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(buttonName) )  {
          final String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new ButtonProxy(_mRoot, buttonName, this);

        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (ButtonState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCaption(String)
   */
  public Caption createToolBarItemAsCaption(String captionName) throws CreateException {
    // Creates a Caption and appends it, with the same checks and events as the other create
    // methods.
    final String method = "createToolBarItemAsCaption()";

    synchronized (_mMetamodel) {
      CaptionProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(captionName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(captionName) )  {
          final String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CaptionProxy(_mRoot, captionName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CaptionState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCaption(String, int)
   */
  public Caption createToolBarItemAsCaption(String captionName, int position) throws CreateException {
    // Inserts a Caption at position in both collections.
    final String method = "createToolBarItemAsCaption()";

    synchronized (_mMetamodel) {
      CaptionProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(captionName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(captionName) )  {
          final String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CaptionProxy(_mRoot, captionName, this);

        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (CaptionState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCategory(String)
   */
  public Category createToolBarItemAsCategory(String categoryName) throws CreateException {
    // Creates a Category and appends it, with the same checks and events as the other create
    // methods.
    final String method = "createToolBarItemAsCategory()";

    synchronized (_mMetamodel) {
      CategoryProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(categoryName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(categoryName) )  {
          final String lMessage = "Category \"" + categoryName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CategoryProxy(_mRoot, categoryName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CategoryState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCategory(String, int)
   */
  public Category createToolBarItemAsCategory(String categoryName, int position) throws CreateException {
    // Inserts a Category at position in both collections.
    final String method = "createToolBarItemAsCategory()";

    synchronized (_mMetamodel) {
      CategoryProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(categoryName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(categoryName) )  {
          final String lMessage = "Category \"" + categoryName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CategoryProxy(_mRoot, categoryName, this);

        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (CategoryState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCheckBox(String)
   */
  public CheckBox createToolBarItemAsCheckBox(String checkBoxName) throws CreateException {
    // Creates a CheckBox and appends it, with the same checks and events as the other create
    // methods.
    final String method = "createToolBarItemAsCheckBox()";

    synchronized (_mMetamodel) {
      CheckBoxProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(checkBoxName) )  {
          final String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CheckBoxState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCheckBox(String, int)
   */
  public CheckBox createToolBarItemAsCheckBox(String checkBoxName, int position) throws CreateException {
    // Inserts a CheckBox at position in both collections.
    final String method = "createToolBarItemAsCheckBox()";

    synchronized (_mMetamodel) {
      CheckBoxProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(checkBoxName) )  {
          final String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);

        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (CheckBoxState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCheckBoxGroup(String)
   */
  public CheckBoxGroup createToolBarItemAsCheckBoxGroup(String checkBoxGroupName) throws CreateException {
    // Creates a CheckBoxGroup and appends it, with the same checks and events as the other create
    // methods.
    final String method = "createToolBarItemAsCheckBoxGroup()";

    synchronized (_mMetamodel) {
      CheckBoxGroupProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(checkBoxGroupName) )  {
          final String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CheckBoxGroupState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

}
