package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.tc.logging.Location;

/**
 * Proxy for a View. The methods here create context menus of several UI element types. Each type
 * has one form that appends and one that inserts at a given position. All of them follow the same
 * steps in the same order: lock, prepare for modification, check the name, check for a duplicate,
 * add the proxy and its state, then notify.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

    /**
     * Logging location for this class. Every error entry written by the create methods goes
     * through it.
     */
    private static final Location sLocation = Location
            .getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");
    // Table
    public Table createContextMenuAsTable(String tableName) throws CreateException {
        // Both overloads use the same text, so log entries do not tell the appending and
        // positioned forms apart.
        String method = "createContextMenuAsTable()";
        TableProxy lProxy = null;
        // The lock is the shared metamodel, not this view, so this creation is serialized with any
        // other code that locks the same metamodel.
        synchronized (_mMetamodel) {
            try {
                // Runs before any validation. A view that cannot be modified therefore fails with
                // a DataStateException, which the outer catch turns into a CreateException, before
                // the name is looked at.
                _prepareForModify();

                try {
                    // The naming check runs before the duplicate check. An illegal name is always
                    // reported as such and is never compared with existing names.
                    sNamingService.checkDevelopmentObjectName(tableName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
                    // The entry is written only when error logging is enabled for this location.
                    // The exception is thrown either way.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // The IllegalNamingException is kept as the cause.
                    throw new CreateException(lMessage, ex);
                }

                // Every createContextMenuAs method here uses this same hasContextMenu check. A
                // name must therefore be unique across all context menus of the view, whatever
                // their element type, so a Table cannot take the name of an existing ToolBar.
                if (hasContextMenu(tableName)) {
                    String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // No cause is attached, because nothing failed below; the name is simply
                    // taken.
                    throw new CreateException(lMessage);
                }

                lProxy = new TableProxy(_mRoot, tableName, this);
                // The proxy goes into the view's collection and its newly created state goes into
                // the view state's collection. Both adds are needed so that the two collections
                // stay in step.
                getContextMenusCollection().add(lProxy);
                // The cast relies on TableProxy._createState returning a TableState. The other
                // element types rely on the same pairing with their own state class.
                getViewState().getContextMenusCollection().add((TableState) lProxy._createState());

                // Listeners are told only when eventing is enabled, and only after both
                // collections hold the new entry, so a listener reading the view already sees it.
                // The view first announces the new sub-object under "ContextMenus", then the new
                // proxy announces its own creation.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // Failures from _prepareForModify or the collection updates reach the caller only
                // as a CreateException wrapping the DataStateException.
                throw new CreateException(ex);
            }
        }
        // Never null when reached, since every failure path above throws.
        return lProxy;
    }

    /**
     * Same steps and rules as the appending form, except that the new Table is inserted at
     * position in both collections.
     */
    public Table createContextMenuAsTable(String tableName, int position) throws CreateException {
        String method = "createContextMenuAsTable()";
        TableProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(tableName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(tableName)) {
                    String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TableProxy(_mRoot, tableName, this);
                // The same position is used for the proxy and for its state, so both keep matching
                // indexes in their collections.
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TableState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // TableColumn
    public TableColumn createContextMenuAsTableColumn(String tableColumnName) throws CreateException {
        // Creates a TableColumn context menu with the same steps as createContextMenuAsTable. The
        // name is checked against context menus of every type, not only TableColumns.
        String method = "createContextMenuAsTableColumn()";
        TableColumnProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(tableColumnName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TableColumn name \"" + tableColumnName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(tableColumnName)) {
                    String lMessage = "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TableColumnProxy(_mRoot, tableColumnName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on TableColumnProxy._createState returning a TableColumnState.
                getViewState().getContextMenusCollection().add((TableColumnState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsTableColumn. The proxy and its state are inserted at
     * the same position.
     */
    public TableColumn createContextMenuAsTableColumn(String tableColumnName, int position) throws CreateException {
        String method = "createContextMenuAsTableColumn()";
        TableColumnProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(tableColumnName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TableColumn name \"" + tableColumnName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(tableColumnName)) {
                    String lMessage = "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TableColumnProxy(_mRoot, tableColumnName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TableColumnState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // TextEdit
    public TextEdit createContextMenuAsTextEdit(String textEditName) throws CreateException {
        // Creates a TextEdit context menu. The lock, the name and duplicate checks, and the event
        // order are the same as for Table.
        String method = "createContextMenuAsTextEdit()";
        TextEditProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textEditName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(textEditName)) {
                    String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TextEditProxy(_mRoot, textEditName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on TextEditProxy._createState returning a TextEditState.
                getViewState().getContextMenusCollection().add((TextEditState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsTextEdit. The proxy and its state are inserted at the
     * same position.
     */
    public TextEdit createContextMenuAsTextEdit(String textEditName, int position) throws CreateException {
        String method = "createContextMenuAsTextEdit()";
        TextEditProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textEditName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(textEditName)) {
                    String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TextEditProxy(_mRoot, textEditName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TextEditState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // TextView
    public TextView createContextMenuAsTextView(String textViewName) throws CreateException {
        // Creates a TextView context menu. The lock, the name and duplicate checks, and the event
        // order are the same as for Table.
        String method = "createContextMenuAsTextView()";
        TextViewProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textViewName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(textViewName)) {
                    String lMessage = "TextView \"" + textViewName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TextViewProxy(_mRoot, textViewName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on TextViewProxy._createState returning a TextViewState.
                getViewState().getContextMenusCollection().add((TextViewState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsTextView. The proxy and its state are inserted at the
     * same position.
     */
    public TextView createContextMenuAsTextView(String textViewName, int position) throws CreateException {
        String method = "createContextMenuAsTextView()";
        TextViewProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textViewName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(textViewName)) {
                    String lMessage = "TextView \"" + textViewName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TextViewProxy(_mRoot, textViewName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TextViewState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // TimeValue
    public TimeValue createContextMenuAsTimeValue(String timeValueName) throws CreateException {
        // Creates a TimeValue context menu. The lock, the name and duplicate checks, and the event
        // order are the same as for Table.
        String method = "createContextMenuAsTimeValue()";
        TimeValueProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(timeValueName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TimeValue name \"" + timeValueName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(timeValueName)) {
                    String lMessage = "TimeValue \"" + timeValueName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TimeValueProxy(_mRoot, timeValueName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on TimeValueProxy._createState returning a TimeValueState.
                getViewState().getContextMenusCollection().add((TimeValueState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsTimeValue. The proxy and its state are inserted at the
     * same position.
     */
    public TimeValue createContextMenuAsTimeValue(String timeValueName, int position) throws CreateException {
        String method = "createContextMenuAsTimeValue()";
        TimeValueProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(timeValueName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TimeValue name \"" + timeValueName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(timeValueName)) {
                    String lMessage = "TimeValue \"" + timeValueName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TimeValueProxy(_mRoot, timeValueName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TimeValueState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // ToolBar
    public ToolBar createContextMenuAsToolBar(String toolBarName) throws CreateException {
        // Creates a ToolBar context menu. The lock, the name and duplicate checks, and the event
        // order are the same as for Table.
        String method = "createContextMenuAsToolBar()";
        ToolBarProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(toolBarName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(toolBarName)) {
                    String lMessage = "ToolBar \"" + toolBarName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new ToolBarProxy(_mRoot, toolBarName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on ToolBarProxy._createState returning a ToolBarState.
                getViewState().getContextMenusCollection().add((ToolBarState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsToolBar. The proxy and its state are inserted at the
     * same position.
     */
    public ToolBar createContextMenuAsToolBar(String toolBarName, int position) throws CreateException {
        String method = "createContextMenuAsToolBar()";
        ToolBarProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(toolBarName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(toolBarName)) {
                    String lMessage = "ToolBar \"" + toolBarName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new ToolBarProxy(_mRoot, toolBarName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (ToolBarState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // ToolBarButton
    public ToolBarButton createContextMenuAsToolBarButton(String toolBarButtonName) throws CreateException {
        // Creates a ToolBarButton context menu. Only an appending form is defined here. The lock,
        // the name and duplicate checks, and the event order are the same as for Table.
        String method = "createContextMenuAsToolBarButton()";
        ToolBarButtonProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(toolBarButtonName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBarButton name \"" + toolBarButtonName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(toolBarButtonName)) {
                    String lMessage = "ToolBarButton \"" + toolBarButtonName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on ToolBarButtonProxy._createState returning a
                // ToolBarButtonState.
                getViewState().getContextMenusCollection().add((ToolBarButtonState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

}
