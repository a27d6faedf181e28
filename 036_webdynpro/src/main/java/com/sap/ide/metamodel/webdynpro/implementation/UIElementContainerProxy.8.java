package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;

/**
 * Proxy for a UI element that holds child elements. Every createChildAs method follows one
 * pattern: lock the metamodel, prepare for modification, validate the name, reject duplicates,
 * then add the new proxy and its state to the two children collections.
 */
class UIElementContainerProxy extends UIElementProxy implements UIElementContainer {

  /**
   * Logging location for the errors reported by the create methods below.
   */
  private static final Location sLocation =
    Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerProxy");

  /**
   * Appends a new TabStrip child after the existing children. Throws CreateException for an
   * illegal name, for a name hasChild reports as taken, or when a DataStateException occurs while
   * preparing or building the state.
   */
  public TabStrip createChildAsTabStrip(
    String tabStripName) throws CreateException {

    // Both overloads log under the same method name, so a log entry does not show which overload
    // failed.
    final String method = "createChildAsTabStrip()";

    TabStripProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      // The lock on the shared metamodel covers the name check, the duplicate check and both
      // inserts. Another thread that synchronizes on the same object cannot add a child with the
      // same name between the check and the insert.
      try {
        // Runs before any validation. A DataStateException here is caught below and rethrown as
        // CreateException, and nothing has been added yet.
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          // The error is logged only when error severity is enabled for this location. The
          // exception is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The IllegalNamingException is kept as the cause.
          throw new CreateException(lMessage, ex);
        }

        // check, if a tabStrip with this name already exists
        if (hasChild(tabStripName)) {
          // Reached when hasChild reports the name as taken. Nothing has been added yet, so both
          // collections stay unchanged.
          String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Reached only with a name that passed both checks.
        lProxy = new TabStripProxy(_mRoot, tabStripName, this);

        // The proxy list and the state list are kept in step. Each child proxy is added together
        // with the state built by its own _createState.
        getChildrenCollection().add(lProxy);

        // The cast matches the proxy type created above. The state is appended, so it lands at the
        // same index as the proxy just appended to the proxy list.
        getUIElementContainerState().getChildrenCollection().add(
          (TabStripState) lProxy._createState());

        // Events fire only after both collections hold the new child, so listeners see the
        // complete model. The container reports the new entry in its Children feature first, then
        // the child reports its own creation. With eventing disabled the child is still added,
        // silently.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        // Callers see only CreateException, with the DataStateException as its cause.
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    // lProxy is always assigned at this point, because every other path through the block throws.
    return lProxy;
  }

  /**
   * Same as the one-argument overload, except that it inserts the child at position instead of
   * appending it.
   */
  public TabStrip createChildAsTabStrip(
    String tabStripName, int position) throws CreateException {

    final String method = "createChildAsTabStrip()";

    TabStripProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a tabStrip with this name already exists
        if (hasChild(tabStripName)) {
          String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TabStripProxy(_mRoot, tabStripName, this);

        // The same position is used for the proxy list and the state list, so index i in one list
        // refers to the same child as index i in the other. Example: with children A, B and
        // position 1, both lists become A, new, B.
        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (TabStripState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new Table child. The checks and exceptions are the same as in createChildAsTabStrip.
   */
  public Table createChildAsTable(
    String tableName) throws CreateException {

    final String method = "createChildAsTable()";

    TableProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(tableName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a table with this name already exists
        if (hasChild(tableName)) {
          String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TableProxy(_mRoot, tableName, this);

        // Appended to the proxy list. The state is appended next so both lists keep the same
        // order.
        getChildrenCollection().add(lProxy);

        getUIElementContainerState().getChildrenCollection().add((TableState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a new Table child at position, with the same checks as the appending overload.
   */
  public Table createChildAsTable(
    String tableName,
    int position) throws CreateException {

    final String method = "createChildAsTable()";

    TableProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(tableName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a table with this name already exists
        if (hasChild(tableName)) {
          String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TableProxy(_mRoot, tableName, this);

        // The proxy and the state are inserted at the same index so the two lists stay aligned.
        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (TableState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new TextEdit child. The checks and exceptions are the same as in
   * createChildAsTabStrip.
   */
  public TextEdit createChildAsTextEdit(
    String textEditName) throws CreateException {

    final String method = "createChildAsTextEdit()";

    TextEditProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(textEditName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a textEdit with this name already exists
        if (hasChild(textEditName)) {
          String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextEditProxy(_mRoot, textEditName, this);

        getChildrenCollection().add(lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          (TextEditState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a new TextEdit child at position, with the same checks as the appending overload.
   */
  public TextEdit createChildAsTextEdit(
    String textEditName,
    int position) throws CreateException {

    final String method = "createChildAsTextEdit()";

    TextEditProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(textEditName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a textEdit with this name already exists
        if (hasChild(textEditName)) {
          String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextEditProxy(_mRoot, textEditName, this);

        // The proxy and the state are inserted at the same index so the two lists stay aligned.
        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (TextEditState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new TextView child. The checks and exceptions are the same as in
   * createChildAsTabStrip.
   */
  public TextView createChildAsTextView(
    String textViewName) throws CreateException {

    final String method = "createChildAsTextView()";

    TextViewProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(textViewName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a textView with this name already exists
        if (hasChild(textViewName)) {
          String lMessage = "TextView \"" + textViewName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextViewProxy(_mRoot, textViewName, this);

        getChildrenCollection().add(lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          (TextViewState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a new TextView child at position, with the same checks as the appending overload.
   */
  public TextView createChildAsTextView(
    String textViewName,
    int position) throws CreateException {

    final String method = "createChildAsTextView()";

    TextViewProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(textViewName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a textView with this name already exists
        if (hasChild(textViewName)) {
          String lMessage = "TextView \"" + textViewName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextViewProxy(_mRoot, textViewName, this);

        // The proxy and the state are inserted at the same index so the two lists stay aligned.
        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (TextViewState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new ToolBarButton child. The checks and exceptions are the same as in
   * createChildAsTabStrip.
   */
  public ToolBarButton createChildAsToolBarButton(
    String toolBarButtonName) throws CreateException {

    final String method = "createChildAsToolBarButton()";

    ToolBarButtonProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarButtonName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarButton name \""
              + toolBarButtonName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarButton with this name already exists
        if (hasChild(toolBarButtonName)) {
          String lMessage = "ToolBarButton \"" + toolBarButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);

        getChildrenCollection().add(lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          (ToolBarButtonState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a new ToolBarButton child at position, with the same checks as the appending overload.
   */
  public ToolBarButton createChildAsToolBarButton(
    String toolBarButtonName,
    int position) throws CreateException {

    final String method = "createChildAsToolBarButton()";

    ToolBarButtonProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarButtonName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarButton name \""
              + toolBarButtonName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarButton with this name already exists
        if (hasChild(toolBarButtonName)) {
          String lMessage = "ToolBarButton \"" + toolBarButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);

        // The proxy and the state are inserted at the same index so the two lists stay aligned.
        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (ToolBarButtonState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new ToolBarDropDownByIndex child. The checks and exceptions are the same as in
   * createChildAsTabStrip.
   */
  public ToolBarDropDownByIndex createChildAsToolBarDropDownByIndex(
    String toolBarDropDownByIndexName) throws CreateException {

    final String method = "createChildAsToolBarDropDownByIndex()";

    ToolBarDropDownByIndexProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarDropDownByIndex name \""
              + toolBarDropDownByIndexName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarDropDownByIndex with this name already exists
        if (hasChild(toolBarDropDownByIndexName)) {
          String lMessage =
            "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);

        getChildrenCollection().add(lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          (ToolBarDropDownByIndexState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a new ToolBarDropDownByIndex child at position, with the same checks as the appending
   * overload.
   */
  public ToolBarDropDownByIndex createChildAsToolBarDropDownByIndex(
    String toolBarDropDownByIndexName,
    int position) throws CreateException {

    final String method = "createChildAsToolBarDropDownByIndex()";

    ToolBarDropDownByIndexProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarDropDownByIndex name \""
              + toolBarDropDownByIndexName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarDropDownByIndex with this name already exists
        if (hasChild(toolBarDropDownByIndexName)) {
          String lMessage =
            "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);

        // The proxy and the state are inserted at the same index so the two lists stay aligned.
        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (ToolBarDropDownByIndexState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new ToolBarDropDownByKey child. The checks and exceptions are the same as in
   * createChildAsTabStrip.
   */
  public ToolBarDropDownByKey createChildAsToolBarDropDownByKey(
    String toolBarDropDownByKeyName) throws CreateException {

    final String method = "createChildAsToolBarDropDownByKey()";

    ToolBarDropDownByKeyProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarDropDownByKey name \""
              + toolBarDropDownByKeyName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarDropDownByKey with this name already exists
        if (hasChild(toolBarDropDownByKeyName)) {
          String lMessage =
            "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Reached only with a name that passed both checks, while the metamodel lock is still
        // held.
        lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);

        getChildrenCollection().add(lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          (ToolBarDropDownByKeyState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

}
