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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;

/**
 * Proxy for a UI element container that keeps two parallel child lists: mChildren holds the child
 * proxies and the container state holds the child states. Every add, remove and re-key touches
 * both, in the same order, so index i in one list always matches index i in the other.
 */
class UIElementContainerProxy extends UIElementProxy implements UIElementContainer
{
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerProxy");
  
  /**
   * Null whenever the container has no child proxies; _removeChildObject resets it to null when
   * the last child goes, so code that reads the field directly must handle null.
   */
  private OrderedAggregationCollectionImpl mChildren = null;
  /**
   * Set and cleared together with the state's layout in _addChildObject and _removeChildObject for
   * the role "Layout{1}".
   */
  private LayoutProxy mLayout = null;

  
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) 
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
    if(mChildren == null)
      return;
    // Only direct children are re-keyed here; objects under other roles need nothing beyond what
    // the super call already did.
    if(!mChildren.contains(childObject))
      return;
    // Both collections must be re-keyed after a rename, or later lookups by the new name would
    // miss the child in one of them.
    _prepareForModify();
    mChildren.updateKey(childObject);
    getUIElementContainerState().getChildrenCollection().updateKey(childObject._getState());
    _setDataState(DataState.MODIFIED);
  }


  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    // roleName must not be null. Roles other than "Child" and "Layout{1}" only reach the super
    // call and the MODIFIED mark.
    if(roleName.equals("Child"))
    {
      if(mChildren != null)
      {
        mChildren.remove(object);
        // An empty child list is stored as null rather than as an empty collection, on the proxy
        // side here and on the state side below.
        if(mChildren.isEmpty())
          mChildren = null;
      }
      // Removes from the state list even when mChildren is already null, so the state side is
      // cleaned up whether or not the proxy list was ever built.
      getUIElementContainerState().getChildrenCollection().remove((UIElementState)object._getState());
      if(getUIElementContainerState().getChildrenCollection().isEmpty())
        getUIElementContainerState().freeChildrenCollection();
    }
    else if(roleName.equals("Layout{1}"))
    {
      mLayout = null;
      getUIElementContainerState().setLayout(null);
    }

    _setDataState(DataState.MODIFIED);
  }

  
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    if(roleName.equals("Child"))
    {
      // Uses getChildrenCollection() rather than the field, because mChildren may be null after
      // the last child was removed.
      getChildrenCollection().add(object);
      // The child's state must be a UIElementState and, under "Layout{1}", the object must be a
      // LayoutProxy; anything else throws ClassCastException after the super call has already run.
      getUIElementContainerState().getChildrenCollection().add((UIElementState)object._getState());
    }
    else if(roleName.equals("Layout{1}"))
    {
      mLayout = (LayoutProxy)object;
      getUIElementContainerState().setLayout((LayoutState)mLayout._getState());
    }

    _setDataState(DataState.MODIFIED);
  }
  
  
  
  public void setHeight(String value)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      // The old value is read before the write so the change event can report both values.
      String lOldValue = getUIElementContainerState().getHeight();
      // Setting the value it already has returns here, leaving the data state and listeners
      // untouched. Two nulls or two equal strings count as no change.
      if(lOldValue == null && value == null)
        return;
      if(lOldValue != null && value != null && lOldValue.equals(value))
        return;

      getUIElementContainerState().setHeight(value);
      _setDataState(DataState.MODIFIED);
      // The state is changed and marked MODIFIED even when eventing is off; only the listener
      // notification is skipped.
      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("height", lOldValue, value);
    }
  }

  
  public String getHeight()
  {
    String height;
    // Reads under the same metamodel lock as the setters, so a value written by another thread is
    // either wholly visible or not yet visible.
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      height = getUIElementContainerState().getHeight();
    }
    return height;
  }
  
  
  public void setWidth(String value)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = getUIElementContainerState().getWidth();
      if(lOldValue == null && value == null)
        return;
      if(lOldValue != null && value != null && lOldValue.equals(value))
        return;

      getUIElementContainerState().setWidth(value);
      _setDataState(DataState.MODIFIED);
      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("width", lOldValue, value);
    }
  }
  
  
  public String getWidth()
  {
    String width;
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      width = getUIElementContainerState().getWidth();
    }
    return width;
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsBusinessGraphics(String)
   */  
  public BusinessGraphics createChildAsBusinessGraphics(String businessGraphicsName) throws CreateException 
  {
    // Both overloads log under the same method name, so log entries do not show which overload
    // failed.
    final String method = "createChildAsBusinessGraphics()";
    BusinessGraphicsProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          // An IllegalNamingException is rethrown as CreateException with the original as cause,
          // so callers see only CreateException.
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        // The error message reports a clash "ignoring case": a name that differs from an existing
        // child only in letter case is also rejected.
        if(hasChild(businessGraphicsName))
        {
          String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);
        // The proxy is appended first, then its freshly created state, which keeps the two child
        // lists in step at the same end.
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((BusinessGraphicsState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          // Listeners hear about the new sub-object on the parent under the role "Children" before
          // the child announces its own creation.
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsBusinessGraphics(String, int)
  */  
  public BusinessGraphics createChildAsBusinessGraphics(String businessGraphicsName, int position) throws CreateException
  {
    final String method = "createChildAsBusinessGraphics()";
    BusinessGraphicsProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(businessGraphicsName))
        {
          String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);
        // The same position is passed to both lists so the proxy and its state land at the same
        // index; for example, position 0 puts the new child first in both.
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (BusinessGraphicsState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsButton(String)
   */  
  public Button createChildAsButton(String buttonName) throws CreateException
  {
    final String method = "createChildAsButton()";
    ButtonProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(buttonName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(buttonName))
        {
          String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new ButtonProxy(_mRoot, buttonName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((ButtonState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsButton(String, int)
  */  
  public Button createChildAsButton(String buttonName, int position) throws CreateException
  {
    final String method = "createChildAsButton()";
    ButtonProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(buttonName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(buttonName))
        {
          String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new ButtonProxy(_mRoot, buttonName, this);
        // As in the other positional creators, one index serves both lists to keep them aligned.
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (ButtonState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCaption(String)
   */  
  public Caption createChildAsCaption(String captionName) throws CreateException
  {
    final String method = "createChildAsCaption()";
    CaptionProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(captionName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(captionName))
        {
          String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CaptionProxy(_mRoot, captionName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((CaptionState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCaption(String, int)
  */  
  public Caption createChildAsCaption(String captionName, int position) throws CreateException
  {
    final String method = "createChildAsCaption()";
    CaptionProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(captionName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(captionName))
        {
          String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CaptionProxy(_mRoot, captionName, this);
        // One index serves both lists to keep them aligned.
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (CaptionState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCheckBox(String)
   */  
  public CheckBox createChildAsCheckBox(String checkBoxName) throws CreateException
  {
    final String method = "createChildAsCheckBox()";
    CheckBoxProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(checkBoxName))
        {
          String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((CheckBoxState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCheckBox(String, int)
  */  
  public CheckBox createChildAsCheckBox(String checkBoxName, int position) throws CreateException
  {
    final String method = "createChildAsCheckBox()";
    CheckBoxProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(checkBoxName))
        {
          String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
        // One index serves both lists to keep them aligned.
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (CheckBoxState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCheckBoxGroup(String)
   */  
  public CheckBoxGroup createChildAsCheckBoxGroup(String checkBoxGroupName) throws CreateException
  {
    final String method = "createChildAsCheckBoxGroup()";
    CheckBoxGroupProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(checkBoxGroupName))
        {
          String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((CheckBoxGroupState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCheckBoxGroup(String, int)
  */  
  public CheckBoxGroup createChildAsCheckBoxGroup(String checkBoxGroupName, int position) throws CreateException
  {
    final String method = "createChildAsCheckBoxGroup()";
    CheckBoxGroupProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(checkBoxGroupName))
        {
          String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
        // One index serves both lists to keep them aligned.
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (CheckBoxGroupState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


   /**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsDropDownByIndex(String)
	 */  
	 public DropDownByIndex createChildAsDropDownByIndex(String dropDownByIndexName) throws CreateException
	{
    final String method = "createChildAsDropDownByIndex()";
    DropDownByIndexProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(dropDownByIndexName))
        {
          String lMessage = "DropDownByIndex \"" + dropDownByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);
        // Appends only; this type has no positional overload here.
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((DropDownByIndexState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }
   
}
