package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a view. Every context menu creator below follows the same order: take the
 * metamodel lock, check the data state, validate and de-duplicate the name, add to the proxy list
 * and the view state list in step, then fire events.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {
    /** Logging / tracing */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

    /**
     * Creates a context menu element in this view.
     * 
     * @param captionName
     *          The new caption's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public Caption createContextMenuAsCaption( String captionName ) throws CreateException {

        // Used only as the method tag in error traces.
        final String method = "createContextMenuAsCaption()";

        // The lock is the shared metamodel, not this proxy. Creations in any view of the same
        // metamodel are therefore serialized, and the duplicate check cannot race with another
        // insert.
        synchronized (_mMetamodel) {
            // Declared outside the try so it can be returned after it. The catch always throws, so
            // the variable is always assigned when the return is reached.
            final CaptionProxy lProxy;
            try {
                // Runs before the name checks. A data state that forbids modification is reported
                // as a wrapped DataStateException, even when the name is also invalid.
                _prepareForModify();
                try {
                    // An illegal name aborts before anything is created, so both collections stay
                    // unchanged.
                    sNamingService.checkDevelopmentObjectName(captionName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
                    // The severity guard skips the trace call when errors are not traced. The
                    // message is still built because the exception needs it.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                // The check covers every kind of context menu element in this view. A caption
                // cannot take the name of an existing category, check box or other element.
                if (hasContextMenu(captionName)) {
                    final String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                // The new proxy gets this view as its parent.
                lProxy = new CaptionProxy(_mRoot, captionName, this);
                // Proxy and state are appended in the same order. This keeps the proxy list and
                // the state list index-aligned, so the nth proxy matches the nth state.
                getContextMenusCollection().add(lProxy);
                // The cast fixes the state type that a caption entry contributes to the view
                // state.
                getViewState().getContextMenusCollection().add((CaptionState)lProxy._createState());

                // Without eventing the element is still created and stored; no listener is told.
                if (_mRoot.isEventingEnabled()) {
                    // The view announces the new sub-object under the "ContextMenus" role before
                    // the child announces its own creation.
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // Any data state failure in the block reaches callers as a CreateException, the
                // only checked exception this method declares.
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param captionName
     *          The new caption's name.
     * @param position
     *          The zero-based index where to insert the caption.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public Caption createContextMenuAsCaption( String captionName, int position ) throws CreateException {
        // Same tag as the appending overload, so traces do not tell the two apart.
        final String method = "createContextMenuAsCaption()";
        // Same metamodel lock as the appending overload, so indexed and appended inserts cannot
        // interleave.
        synchronized (_mMetamodel) {
            final CaptionProxy lProxy;
            try {
                // State check first, as in the appending overload.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(captionName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Same shared name check across all context menu kinds.
                if (hasContextMenu(captionName)) {
                    final String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CaptionProxy(_mRoot, captionName, this);
                // Both lists take the element at the same index to stay aligned. For example, with
                // three entries and position 1, the new element becomes index 1 in each list and
                // the old entries at 1 and 2 move to 2 and 3.
                getContextMenusCollection().add(position, lProxy );
                // Must use the same position as the proxy insert above, or proxy and state would
                // no longer pair up by index.
                getViewState().getContextMenusCollection().add( position, (CaptionState)lProxy._createState() );
                // Events fire only after both lists hold the new element, so listeners see it in
                // place.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param categoryName
     *          The new category's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public Category createContextMenuAsCategory( String categoryName ) throws CreateException {
        // Category counterpart of createContextMenuAsCaption, with identical checks and ordering.
        final String method = "createContextMenuAsCategory()";
        // Serialized on the shared metamodel like every other creator here.
        synchronized (_mMetamodel) {
            final CategoryProxy lProxy;
            try {
                // Data state is checked before the name.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(categoryName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A category may not reuse the name of any existing context menu element, whatever
                // its kind.
                if (hasContextMenu(categoryName)) {
                    final String lMessage = "Category \"" + categoryName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CategoryProxy(_mRoot, categoryName, this);
                // Appended to the proxy list first, then to the state list, keeping both aligned.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a CategoryState.
                getViewState().getContextMenusCollection().add( (CategoryState)lProxy._createState() );
                // Parent notification precedes the child's own creation event.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param categoryName
     *          The new category's name.
     * @param position
     *          The zero-based index where to insert the category.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public Category createContextMenuAsCategory( String categoryName, int position ) throws CreateException {
        // Indexed category variant. The trace tag matches the appending overload.
        final String method = "createContextMenuAsCategory()";
        synchronized (_mMetamodel) {
            final CategoryProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(categoryName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(categoryName)) {
                    final String lMessage = "Category \"" + categoryName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CategoryProxy(_mRoot, categoryName, this);
                // Proxy and state go to the same position so the lists stay paired by index.
                getContextMenusCollection().add(position, lProxy );
                // Must stay in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (CategoryState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param checkBoxName
     *          The new check box's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public CheckBox createContextMenuAsCheckBox( String checkBoxName ) throws CreateException {
        // Check box counterpart, with the same lock, checks and ordering as the caption creator.
        final String method = "createContextMenuAsCheckBox()";
        synchronized (_mMetamodel) {
            final CheckBoxProxy lProxy;
            try {
                // A data state refusal wins over a bad name.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Check boxes share the name space of all context menu elements in this view.
                if (hasContextMenu(checkBoxName)) {
                    final String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a CheckBoxState.
                getViewState().getContextMenusCollection().add( (CheckBoxState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param checkBoxName
     *          The new check box's name.
     * @param position
     *          The zero-based index where to insert the check box.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public CheckBox createContextMenuAsCheckBox( String checkBoxName, int position ) throws CreateException {
        // Indexed check box variant, sharing its trace tag with the appending one.
        final String method = "createContextMenuAsCheckBox()";
        synchronized (_mMetamodel) {
            final CheckBoxProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(checkBoxName)) {
                    final String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
                // Same position in both lists keeps proxies and states aligned.
                getContextMenusCollection().add(position, lProxy );
                // Kept in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (CheckBoxState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param checkBoxGroupName
     *          The new check box group's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public CheckBoxGroup createContextMenuAsCheckBoxGroup( String checkBoxGroupName ) throws CreateException {
        // Check box group counterpart of the caption creator.
        final String method = "createContextMenuAsCheckBoxGroup()";
        synchronized (_mMetamodel) {
            final CheckBoxGroupProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Group names may not clash with any existing context menu element.
                if (hasContextMenu(checkBoxGroupName)) {
                    final String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a CheckBoxGroupState.
                getViewState().getContextMenusCollection().add( (CheckBoxGroupState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param checkBoxGroupName
     *          The new check box group's name.
     * @param position
     *          The zero-based index where to insert the check box group.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public CheckBoxGroup createContextMenuAsCheckBoxGroup( String checkBoxGroupName, int position ) throws CreateException {
        // Indexed check box group variant.
        final String method = "createContextMenuAsCheckBoxGroup()";
        synchronized (_mMetamodel) {
            final CheckBoxGroupProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(checkBoxGroupName)) {
                    final String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
                // Same position in both lists.
                getContextMenusCollection().add(position, lProxy );
                // Kept in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (CheckBoxGroupState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param dropDownByIndexName
     *          The new drop-down-by-index's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public DropDownByIndex createContextMenuAsDropDownByIndex( String dropDownByIndexName ) throws CreateException {
        // Drop-down-by-index counterpart of the caption creator.
        final String method = "createContextMenuAsDropDownByIndex()";
        synchronized (_mMetamodel) {
            final DropDownByIndexProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Uses the same shared name check as the other context menu kinds.
                if (hasContextMenu(dropDownByIndexName)) {
                    final String lMessage = "DropDownByIndex \"" + dropDownByIndexName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a DropDownByIndexState.
                getViewState().getContextMenusCollection().add( (DropDownByIndexState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param dropDownByIndexName
     *          The new drop-down-by-index's name.
     * @param position
     *          The zero-based index where to insert the drop-down-by-index.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public DropDownByIndex createContextMenuAsDropDownByIndex( String dropDownByIndexName, int position ) throws CreateException {
        // Indexed drop-down-by-index variant.
        final String method = "createContextMenuAsDropDownByIndex()";
        synchronized (_mMetamodel) {
            final DropDownByIndexProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(dropDownByIndexName)) {
                    final String lMessage = "DropDownByIndex \"" + dropDownByIndexName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);
                // Same position in both lists.
                getContextMenusCollection().add(position, lProxy );
                // Kept in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (DropDownByIndexState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param dropDownByKeyName
     *          The new drop-down-by-key's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public DropDownByKey createContextMenuAsDropDownByKey( String dropDownByKeyName ) throws CreateException {
        // Drop-down-by-key counterpart of the caption creator.
        final String method = "createContextMenuAsDropDownByKey()";
        synchronized (_mMetamodel) {
            final DropDownByKeyProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DropDownByKey name \"" + dropDownByKeyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Uses the same shared name check as the other context menu kinds.
                if (hasContextMenu(dropDownByKeyName)) {
                    final String lMessage = "DropDownByKey \"" + dropDownByKeyName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a DropDownByKeyState.
                getViewState().getContextMenusCollection().add( (DropDownByKeyState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param dropDownByKeyName
     *          The new drop-down-by-key's name.
     * @param position
     *          The zero-based index where to insert the drop-down-by-key.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public DropDownByKey createContextMenuAsDropDownByKey( String dropDownByKeyName, int position ) throws CreateException {
        // Indexed drop-down-by-key variant.
        final String method = "createContextMenuAsDropDownByKey()";
        synchronized (_mMetamodel) {
            final DropDownByKeyProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DropDownByKey name \"" + dropDownByKeyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(dropDownByKeyName)) {
                    final String lMessage = "DropDownByKey \"" + dropDownByKeyName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);
                // Same position in both lists.
                getContextMenusCollection().add(position, lProxy );
                // Kept in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (DropDownByKeyState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param flowDataName
     *          The new FlowData's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public FlowData createContextMenuAsFlowData( String flowDataName ) throws CreateException {
        // FlowData counterpart of the caption creator. It only appends.
        final String method = "createContextMenuAsFlowData()";
        synchronized (_mMetamodel) {
            final FlowDataProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(flowDataName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "FlowData name \"" + flowDataName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // FlowData names share the name space of all context menu elements in this view.
                if (hasContextMenu(flowDataName)) {
                    final String lMessage = "FlowData \"" + flowDataName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new FlowDataProxy(_mRoot, flowDataName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a FlowDataState.
                getViewState().getContextMenusCollection().add( (FlowDataState)lProxy._createState() );
                // Listeners hear of the new element only when eventing is enabled.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

}
