package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a view. Every createContextMenuAs method runs the same steps under the metamodel
 * lock: prepare for modify, validate the name, reject a duplicate that differs only in case, add
 * the new proxy and its state, then fire events. The two overloads of each type differ only in
 * appending or inserting at a given position.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

  /**
   * Location named after this class. It serves both for the severity check and as the location of
   * each log entry.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

  /**
  * Sets a new FlowData view element to the given position of the current context menu collection.
  *
  * @param flowDataName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public FlowData createContextMenuAsFlowData(String flowDataName, int position)
    throws CreateException
  {
    // Used only as the method label in log entries. Both overloads of this type share the same
    // label, so their log entries cannot be told apart.
    final String method = "createContextMenuAsFlowData()";
    FlowDataProxy lProxy;
    // The lock is the shared metamodel, not this proxy. That makes the duplicate check and both
    // insertions one step against any other writer locking the same metamodel. Locking only this
    // object would let two callers both pass hasContextMenu with the same name.
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          // The name is checked before the duplicate lookup. An empty or illegal name is therefore
          // reported as such, never as a duplicate.
          sNamingService.checkDevelopmentObjectName(flowDataName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "FlowData name \"" + flowDataName +
            "\" is empty or contains illegal characters";
          // The message is built before this check. Only the log write is skipped when error
          // severity is off, and the exception is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The naming exception is kept as the cause. The duplicate case below has no underlying
          // exception to pass on.
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(flowDataName)) {
          final String lMessage = "FlowData \"" + flowDataName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new FlowDataProxy(_mRoot, flowDataName, this);
        // The proxy collection and the view state's collection are kept in parallel. The proxy and
        // the state it creates go in at the same position, so entry i of one pairs with entry i of
        // the other. Any change to one of these two insertions must be made to the other as well.
        getContextMenusCollection().add(position, lProxy);
        // The state is built by the new proxy itself, so it can only be created after the proxy
        // exists. The cast matches the proxy type constructed just above.
        getViewState().getContextMenusCollection().add(position, (FlowDataState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          // Listeners first hear of the new child from this view, then from the child itself. When
          // eventing is disabled on the root, the element is still added to both collections but
          // no event is sent.
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        // A DataStateException from preparing the proxy or building the state reaches callers as a
        // CreateException. Callers of every create method therefore handle a single checked type.
        throw new CreateException(ex);
      }
    }
    // lProxy is always assigned here, since every path that skips the assignment ends in a throw.
    return lProxy;
  }

  /**
  * Sets a new FlowLayout view element to the end of the current context menu collection.
  *
  * @param flowLayoutName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public FlowLayout createContextMenuAsFlowLayout(String flowLayoutName)
    throws CreateException
  {
    final String method = "createContextMenuAsFlowLayout()";
    FlowLayoutProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(flowLayoutName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "FlowLayout name \"" + flowLayoutName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(flowLayoutName)) {
          final String lMessage = "FlowLayout \"" + flowLayoutName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new FlowLayoutProxy(_mRoot, flowLayoutName, this);
        // Appending to the end of both collections keeps them aligned without an index. The proxy
        // list and the state list grow together.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((FlowLayoutState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new FlowLayout view element to the given position of the current context menu collection.
  *
  * @param flowLayoutName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public FlowLayout createContextMenuAsFlowLayout(String flowLayoutName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsFlowLayout()";
    FlowLayoutProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(flowLayoutName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "FlowLayout name \"" + flowLayoutName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(flowLayoutName)) {
          final String lMessage = "FlowLayout \"" + flowLayoutName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new FlowLayoutProxy(_mRoot, flowLayoutName, this);
        // The same position goes to both collections, so the new proxy and its state stay paired
        // at one index.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (FlowLayoutState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new GridData view element to the end of the current context menu collection.
  *
  * @param gridDataName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public GridData createContextMenuAsGridData(String gridDataName)
    throws CreateException
  {
    final String method = "createContextMenuAsGridData()";
    GridDataProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(gridDataName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "GridData name \"" + gridDataName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(gridDataName)) {
          final String lMessage = "GridData \"" + gridDataName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GridDataProxy(_mRoot, gridDataName, this);
        // Append to the proxy collection; the matching append to the state collection follows
        // immediately so both lists keep equal length.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((GridDataState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new GridData view element to the given position of the current context menu collection.
  *
  * @param gridDataName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public GridData createContextMenuAsGridData(String gridDataName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsGridData()";
    GridDataProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(gridDataName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "GridData name \"" + gridDataName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(gridDataName)) {
          final String lMessage = "GridData \"" + gridDataName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GridDataProxy(_mRoot, gridDataName, this);
        // Insert at the caller's position in both lists; a differing index here would pair this
        // proxy with another element's state.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (GridDataState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new GridLayout view element to the end of the current context menu collection.
  *
  * @param gridLayoutName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public GridLayout createContextMenuAsGridLayout(String gridLayoutName)
    throws CreateException
  {
    final String method = "createContextMenuAsGridLayout()";
    GridLayoutProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(gridLayoutName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "GridLayout name \"" + gridLayoutName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(gridLayoutName)) {
          final String lMessage = "GridLayout \"" + gridLayoutName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GridLayoutProxy(_mRoot, gridLayoutName, this);
        // Appended at the end; the state append on the next line must stay in step so that indexes
        // in the two collections keep matching.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((GridLayoutState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new GridLayout view element to the given position of the current context menu collection.
  *
  * @param gridLayoutName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public GridLayout createContextMenuAsGridLayout(String gridLayoutName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsGridLayout()";
    GridLayoutProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(gridLayoutName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "GridLayout name \"" + gridLayoutName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(gridLayoutName)) {
          final String lMessage = "GridLayout \"" + gridLayoutName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GridLayoutProxy(_mRoot, gridLayoutName, this);
        // The position is used for both the proxy and its state. Keeping the two calls in this
        // order and with the same index preserves the pairing.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (GridLayoutState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new Group view element to the end of the current context menu collection.
  *
  * @param groupName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public Group createContextMenuAsGroup(String groupName)
    throws CreateException
  {
    final String method = "createContextMenuAsGroup()";
    GroupProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(groupName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "Group name \"" + groupName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(groupName)) {
          final String lMessage = "Group \"" + groupName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GroupProxy(_mRoot, groupName, this);
        // Appended proxy and appended state land at the same final index, since both collections
        // grow by one here.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((GroupState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new Group view element to the given position of the current context menu collection.
  *
  * @param groupName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public Group createContextMenuAsGroup(String groupName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsGroup()";
    GroupProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(groupName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "Group name \"" + groupName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(groupName)) {
          final String lMessage = "Group \"" + groupName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GroupProxy(_mRoot, groupName, this);
        // Both collections receive the new entry at the given position, keeping proxy i and state
        // i together after the shift.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (GroupState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new IFrame view element to the end of the current context menu collection.
  *
  * @param iFrameName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public IFrame createContextMenuAsIFrame(String iFrameName)
    throws CreateException
  {
    final String method = "createContextMenuAsIFrame()";
    IFrameProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(iFrameName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "IFrame name \"" + iFrameName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(iFrameName)) {
          final String lMessage = "IFrame \"" + iFrameName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new IFrameProxy(_mRoot, iFrameName, this);
        // Append to both collections in sequence; the state list must receive exactly one entry
        // for each proxy added.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((IFrameState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new IFrame view element to the given position of the current context menu collection.
  *
  * @param iFrameName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public IFrame createContextMenuAsIFrame(String iFrameName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsIFrame()";
    IFrameProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(iFrameName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "IFrame name \"" + iFrameName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(iFrameName)) {
          final String lMessage = "IFrame \"" + iFrameName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new IFrameProxy(_mRoot, iFrameName, this);
        // The same index is used in both insertions, so entries after this position shift equally
        // in the proxy and state lists.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (IFrameState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new Image view element to the end of the current context menu collection.
  *
  * @param imageName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public Image createContextMenuAsImage(String imageName)
    throws CreateException
  {
    final String method = "createContextMenuAsImage()";
    ImageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(imageName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "Image name \"" + imageName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(imageName)) {
          final String lMessage = "Image \"" + imageName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new ImageProxy(_mRoot, imageName, this);
        // Proxy and state are appended together; a second append on only one side would break the
        // index pairing.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((ImageState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new Image view element to the given position of the current context menu collection.
  *
  * @param imageName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public Image createContextMenuAsImage(String imageName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsImage()";
    ImageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(imageName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "Image name \"" + imageName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(imageName)) {
          final String lMessage = "Image \"" + imageName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new ImageProxy(_mRoot, imageName, this);
        // Inserting at the given position in both lists keeps the pairing that the other create
        // methods rely on.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (ImageState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }
}
