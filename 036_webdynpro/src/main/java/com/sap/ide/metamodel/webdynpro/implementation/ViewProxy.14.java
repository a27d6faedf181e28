package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.tc.logging.Location;

/**
 * Proxy for a view in the metamodel. Every create method here follows one pattern: lock the
 * metamodel, make it ready to modify, check the name, reject duplicates, build the proxy, attach
 * its state, then fire events if they are enabled. Any DataStateException along the way comes back
 * as a CreateException.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

  private static final Location sLocation = Location.getLocation(ViewProxy.class.getName());
  /**
   * The single root UI element of this view. It is null until one of the
   * createRootUIElementContainerAs* methods succeeds.
   */
  private ViewElementProxy mRootUIElementContainer = null;

  public ViewElement createContextMenuAsViewElement(String viewElementName) throws CreateException {
    final String method = "createContextMenuAsViewElement()";

    ViewElementProxy lProxy = null;

    // The lock is the whole metamodel, not this view. Checks and inserts by other objects are
    // serialized with this one, so two callers cannot both pass the duplicate check and add the
    // same name.
    synchronized(_mMetamodel) {
      try {
        // This must run before any check or insert. If it throws DataStateException, nothing has
        // been added yet and the caller gets a CreateException.
        _prepareForModify();

        try {
          // The name is validated before the duplicate check. A rejected name never reaches the
          // collections, and the IllegalNamingException is kept as the cause.
          sNamingService.checkDevelopmentObjectName(viewElementName);
        } catch(IllegalNamingException ex) {
          String lMessage = "ViewElement name \"" + viewElementName + "\" is empty or contains illegal characters";
          // The message is logged only when error severity is enabled for this location. The
          // exception is thrown either way.
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // A duplicate name is rejected rather than replaced. The existing context menu stays
        // untouched.
        if (hasContextMenu(viewElementName)) {
          String lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
  
        // The proxy list and the view state list grow together, one entry each per context menu.
        // Changing one without the other leaves them out of step.
        getContextMenusCollection().add(lProxy);
  
        // The state comes from the new proxy itself and is cast to ViewElementState before it
        // joins the view state's collection.
        getViewState().getContextMenusCollection().add((ViewElementState)lProxy._createState());
  
        // Events fire only after proxy and state are both in place, so listeners see a complete
        // element. The parent's sub-object event comes first, then the element's own created
        // event.
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same as the single-argument version, but inserts at the given position instead of appending.
   */
  public ViewElement createContextMenuAsViewElement(String viewElementName,
                                                    int position) throws CreateException {
    final String method = "createContextMenuAsViewElement()";

    ViewElementProxy lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(viewElementName);
        } catch(IllegalNamingException ex) {
          String lMessage = "ViewElement name \"" + viewElementName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasContextMenu(viewElementName)) {
          String lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
  
        // Proxy and state are inserted at the same position so their indices stay parallel. For
        // example, position 0 puts both entries first.
        getContextMenusCollection().add(position, lProxy);
  
        getViewState().getContextMenusCollection().add(position, (ViewElementState)lProxy._createState());
  
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public BusinessGraphics createRootUIElementContainerAsBusinessGraphics() throws CreateException {
    return createRootUIElementContainerAsBusinessGraphics("RootUIElementContainer");
  }

  public BusinessGraphics createRootUIElementContainerAsBusinessGraphics(String businessGraphicsName) throws CreateException {
    final String method = "createRootUIElementContainerAsBusinessGraphics()";

    BusinessGraphics lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        } catch(IllegalNamingException ex) {
          String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // A view holds at most one root container, whatever its type. A second create call fails
        // even if it asks for a different type.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // The field is typed ViewElementProxy so every root type can share it. The casts below
        // recover the concrete proxy and state types.
        mRootUIElementContainer = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);

        // Unlike context menus, the root is set on the view state, not added to a collection. The
        // state type must match the proxy type created just above.
        getViewState().setRootUIElementContainer((BusinessGraphicsState)((BusinessGraphicsProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        // The return value is taken from the field only after state and events are done. A
        // returned value is therefore never null, because every failure path throws.
        lProxy = (BusinessGraphics)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public Button createRootUIElementContainerAsButton() throws CreateException {
    return createRootUIElementContainerAsButton("RootUIElementContainer");
  }

  public Button createRootUIElementContainerAsButton(String buttonName) throws CreateException {
    final String method = "createRootUIElementContainerAsButton()";

    Button lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(buttonName);
        } catch(IllegalNamingException ex) {
          String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Only one root container is allowed per view, so this fails if any root already exists.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new ButtonProxy(_mRoot, buttonName, this);

        getViewState().setRootUIElementContainer((ButtonState)((ButtonProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (Button)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public Caption createRootUIElementContainerAsCaption() throws CreateException {
    return createRootUIElementContainerAsCaption("RootUIElementContainer");
  }

  public Caption createRootUIElementContainerAsCaption(String captionName) throws CreateException {
    final String method = "createRootUIElementContainerAsCaption()";

    Caption lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(captionName);
        } catch(IllegalNamingException ex) {
          String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new CaptionProxy(_mRoot, captionName, this);

        getViewState().setRootUIElementContainer((CaptionState)((CaptionProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (Caption)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public Category createRootUIElementContainerAsCategory() throws CreateException {
    return createRootUIElementContainerAsCategory("RootUIElementContainer");
  }

  public Category createRootUIElementContainerAsCategory(String categoryName) throws CreateException {
    final String method = "createRootUIElementContainerAsCategory()";

    Category lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(categoryName);
        } catch(IllegalNamingException ex) {
          String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new CategoryProxy(_mRoot, categoryName, this);

        getViewState().setRootUIElementContainer((CategoryState)((CategoryProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (Category)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public CheckBox createRootUIElementContainerAsCheckBox() throws CreateException {
    return createRootUIElementContainerAsCheckBox("RootUIElementContainer");
  }

  public CheckBox createRootUIElementContainerAsCheckBox(String checkBoxName) throws CreateException {
    final String method = "createRootUIElementContainerAsCheckBox()";

    CheckBox lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        } catch(IllegalNamingException ex) {
          String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new CheckBoxProxy(_mRoot, checkBoxName, this);

        getViewState().setRootUIElementContainer((CheckBoxState)((CheckBoxProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (CheckBox)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public CheckBoxGroup createRootUIElementContainerAsCheckBoxGroup() throws CreateException {
    return createRootUIElementContainerAsCheckBoxGroup("RootUIElementContainer");
  }

  public CheckBoxGroup createRootUIElementContainerAsCheckBoxGroup(String checkBoxGroupName) throws CreateException {
    final String method = "createRootUIElementContainerAsCheckBoxGroup()";

    CheckBoxGroup lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
        } catch(IllegalNamingException ex) {
          String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);

        getViewState().setRootUIElementContainer((CheckBoxGroupState)((CheckBoxGroupProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (CheckBoxGroup)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public DropDownByIndex createRootUIElementContainerAsDropDownByIndex() throws CreateException {
    return createRootUIElementContainerAsDropDownByIndex("RootUIElementContainer");
  }

  public DropDownByIndex createRootUIElementContainerAsDropDownByIndex(String dropDownByIndexName) throws CreateException {
    final String method = "createRootUIElementContainerAsDropDownByIndex()";

    DropDownByIndex lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
        } catch(IllegalNamingException ex) {
          String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);

        getViewState().setRootUIElementContainer((DropDownByIndexState)((DropDownByIndexProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (DropDownByIndex)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public DropDownByKey createRootUIElementContainerAsDropDownByKey() throws CreateException {
    return createRootUIElementContainerAsDropDownByKey("RootUIElementContainer");
  }

  public DropDownByKey createRootUIElementContainerAsDropDownByKey(String dropDownByKeyName) throws CreateException {
    final String method = "createRootUIElementContainerAsDropDownByKey()";

    DropDownByKey lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
        } catch(IllegalNamingException ex) {
          String lMessage = "DropDownByKey name \"" + dropDownByKeyName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);

        getViewState().setRootUIElementContainer((DropDownByKeyState)((DropDownByKeyProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (DropDownByKey)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses the same default name as the other root factories.
   */
  public FlowData createRootUIElementContainerAsFlowData() throws CreateException {
    return createRootUIElementContainerAsFlowData("RootUIElementContainer");
  }

}
