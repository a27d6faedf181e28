package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;

/**
 * Proxy for a View that holds at most one RootUIElementContainer, cached in
 * mRootUIElementContainer. Each element type has two create methods. The variant without a name
 * passes the literal "RootUIElementContainer" as the name, and that name still goes through the
 * naming check. The named variants all follow the same sequence and differ only in the proxy and
 * state classes they use.
 */
class ViewProxy
  extends AbstractViewProxy
  implements View, CoreMainDevelopmentObject
{
  /** Location for logging and tracing - <code>ViewProxy </code>*/
  private static final com.sap.tc.logging.Location    sLocation               = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");



	// cache for the "RootUIElementContainer" ..... sub object
  private ViewElementProxy mRootUIElementContainer            = null;



	/**
   * Creates the <code>ToolBar</code> object 
   * with the name <code>toolBarName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBar</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBar createRootUIElementContainerAsToolBar(String toolBarName)
    throws CreateException 
  {
    // Used only as the method tag in log entries.
    final String _METHOD_ = "createRootUIElementContainerAsToolBar()";
    ToolBar result = null;
    // The lock is on the shared metamodel, not on this view. That makes the existence check and
    // the assignment of the root container one step. Without it, two callers could both see no
    // container and both create one.
    synchronized (_mMetamodel) { 
      try {
        // This runs before any check. A DataStateException raised here ends the call before the
        // name is validated and reaches the caller wrapped in a CreateException by the outer
        // catch.
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          // One fixed message covers both the empty-name and the illegal-character case. The
          // precise reason stays in the exception chained as the cause.
          String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
          // Only the log entry depends on the severity check; the exception is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // A view has only one root container. A second create call throws instead of replacing the
        // existing one, whatever element type either call asks for. This check runs after the name
        // check, so an illegal name is reported first even when a container already exists.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        // The new proxy gets this view as its parent. It is kept in the cache field and later
        // becomes the return value, while the view state receives only the state created from it.
        mRootUIElementContainer = new ToolBarProxy(_mRoot, toolBarName,this);
        // The state cast must name the state class of the proxy built on the line above. If one is
        // changed without the other, the cast throws a ClassCastException at runtime, and the
        // catch below does not turn that into a CreateException.
        getViewState().setRootUIElementContainer((ToolBarState)((ToolBarProxy)mRootUIElementContainer)._createState());
        // Listeners are told only when eventing is on. The view first announces the new sub object
        // under its role name, and only then does the new object announce its own creation. Both
        // notifications come after the state has been set on the view state.
        if (_mRoot.isEventingEnabled()) {
          // The literal is the role name of the sub object. It is the same string the no-argument
          // create methods pass as the default name.
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        // The cast relies on ToolBarProxy implementing ToolBar. Result is set only here, so a
        // normal return never yields null.
        result = (ToolBar) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        // A DataStateException from any step inside the try block is rethrown as a
        // CreateException. Naming failures have already been converted above, and unchecked
        // exceptions pass through unchanged.
        throw new CreateException(ex);
      }
    }
    // The result is returned after the lock on the metamodel has been released.
    return result;
  }

	/**
   * Creates the <code>ToolBarButton</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarButton</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarButton createRootUIElementContainerAsToolBarButton()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarButton("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarButton</code> object 
   * with the name <code>toolBarButtonName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarButton</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarButton createRootUIElementContainerAsToolBarButton(String toolBarButtonName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarButtonProxy and
    // ToolBarButtonState in place of the tool bar classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarButton()";
    ToolBarButton result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarButtonName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarButton name \"" + toolBarButtonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has, not only when it is a
        // ToolBarButton.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarButtonProxy(_mRoot, toolBarButtonName,this);
        // The state cast must match the ToolBarButtonProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarButtonState)((ToolBarButtonProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarButton) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>ToolBarDropDownByIndex</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarDropDownByIndex</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarDropDownByIndex createRootUIElementContainerAsToolBarDropDownByIndex()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarDropDownByIndex("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarDropDownByIndex</code> object 
   * with the name <code>toolBarDropDownByIndexName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarDropDownByIndex</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarDropDownByIndex createRootUIElementContainerAsToolBarDropDownByIndex(String toolBarDropDownByIndexName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarDropDownByIndexProxy and
    // ToolBarDropDownByIndexState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarDropDownByIndex()";
    ToolBarDropDownByIndex result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName,this);
        // The state cast must match the ToolBarDropDownByIndexProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarDropDownByIndexState)((ToolBarDropDownByIndexProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarDropDownByIndex) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>ToolBarDropDownByKey</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarDropDownByKey</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarDropDownByKey createRootUIElementContainerAsToolBarDropDownByKey()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarDropDownByKey("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarDropDownByKey</code> object 
   * with the name <code>toolBarDropDownByKeyName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarDropDownByKey</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarDropDownByKey createRootUIElementContainerAsToolBarDropDownByKey(String toolBarDropDownByKeyName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarDropDownByKeyProxy and
    // ToolBarDropDownByKeyState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarDropDownByKey()";
    ToolBarDropDownByKey result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName,this);
        // The state cast must match the ToolBarDropDownByKeyProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarDropDownByKeyState)((ToolBarDropDownByKeyProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarDropDownByKey) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>ToolBarInputField</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarInputField</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarInputField createRootUIElementContainerAsToolBarInputField()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarInputField("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarInputField</code> object 
   * with the name <code>toolBarInputFieldName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarInputField</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarInputField createRootUIElementContainerAsToolBarInputField(String toolBarInputFieldName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarInputFieldProxy and
    // ToolBarInputFieldState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarInputField()";
    ToolBarInputField result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName,this);
        // The state cast must match the ToolBarInputFieldProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarInputFieldState)((ToolBarInputFieldProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarInputField) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>ToolBarSeparator</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarSeparator</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarSeparator createRootUIElementContainerAsToolBarSeparator()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarSeparator("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarSeparator</code> object 
   * with the name <code>toolBarSeparatorName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarSeparator</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarSeparator createRootUIElementContainerAsToolBarSeparator(String toolBarSeparatorName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarSeparatorProxy and
    // ToolBarSeparatorState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarSeparator()";
    ToolBarSeparator result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName,this);
        // The state cast must match the ToolBarSeparatorProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarSeparatorState)((ToolBarSeparatorProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarSeparator) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>TransparentContainer</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TransparentContainer</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TransparentContainer createRootUIElementContainerAsTransparentContainer()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTransparentContainer("RootUIElementContainer");
  }

	/**
   * Creates the <code>TransparentContainer</code> object 
   * with the name <code>transparentContainerName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TransparentContainer</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TransparentContainer createRootUIElementContainerAsTransparentContainer(String transparentContainerName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with TransparentContainerProxy and
    // TransparentContainerState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsTransparentContainer()";
    TransparentContainer result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(transparentContainerName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new TransparentContainerProxy(_mRoot, transparentContainerName,this);
        // The state cast must match the TransparentContainerProxy built on the line above.
        getViewState().setRootUIElementContainer((TransparentContainerState)((TransparentContainerProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (TransparentContainer) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>Tray</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>Tray</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public Tray createRootUIElementContainerAsTray()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTray("RootUIElementContainer");
  }

	/**
   * Creates the <code>Tray</code> object 
   * with the name <code>trayName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>Tray</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public Tray createRootUIElementContainerAsTray(String trayName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with TrayProxy and TrayState as the
    // concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsTray()";
    Tray result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(trayName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Tray name \"" + trayName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new TrayProxy(_mRoot, trayName,this);
        // The state cast must match the TrayProxy built on the line above.
        getViewState().setRootUIElementContainer((TrayState)((TrayProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (Tray) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>Tree</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>Tree</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public Tree createRootUIElementContainerAsTree()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTree("RootUIElementContainer");
  }

	/**
   * Creates the <code>Tree</code> object 
   * with the name <code>treeName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>Tree</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public Tree createRootUIElementContainerAsTree(String treeName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with TreeProxy and TreeState as the
    // concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsTree()";
    Tree result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(treeName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Tree name \"" + treeName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new TreeProxy(_mRoot, treeName,this);
        // The state cast must match the TreeProxy built on the line above.
        getViewState().setRootUIElementContainer((TreeState)((TreeProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (Tree) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>TreeItemType</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TreeItemType</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TreeItemType createRootUIElementContainerAsTreeItemType()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTreeItemType("RootUIElementContainer");
  }

	/**
   * Creates the <code>TreeItemType</code> object 
   * with the name <code>treeItemTypeName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TreeItemType</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TreeItemType createRootUIElementContainerAsTreeItemType(String treeItemTypeName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with TreeItemTypeProxy and
    // TreeItemTypeState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsTreeItemType()";
    TreeItemType result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(treeItemTypeName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "TreeItemType name \"" + treeItemTypeName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new TreeItemTypeProxy(_mRoot, treeItemTypeName,this);
        // The state cast must match the TreeItemTypeProxy built on the line above.
        getViewState().setRootUIElementContainer((TreeItemTypeState)((TreeItemTypeProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (TreeItemType) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>TreeNodeType</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TreeNodeType</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TreeNodeType createRootUIElementContainerAsTreeNodeType()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTreeNodeType("RootUIElementContainer");
  }

}
