package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Proxy for a ViewElementAggregation. It pastes clipboard states of the view element types it
 * knows into its own aggregated-objects collection and hands every other state to the
 * CommonDevelopmentObjectProxy implementation.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy
        implements ViewElementAggregation {
    /**
     * The logger name is this class's fully qualified name. It is used only to decide whether
     * duplicate-name errors get logged.
     */
    private static final com.sap.tc.logging.Location sLocation =
            com.sap.tc.logging.Location.getLocation(
                "com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy"
            );

    /**
     * Pastes clipboard states into this aggregation. Each known state type is handled here and
     * removed from objectStatesOrdered, which means the caller's list is changed. Whatever is left
     * afterwards is passed to the superclass. The returned list holds the proxies created here
     * first, followed by whatever the superclass returns. targetAggregations is not read in this
     * method and is only passed on to the superclass.
     */
    @Override
    public ArrayList _clipboardPaste(
            AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList objectStatesOrdered,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier
    ) throws CreateException {
        // Runs before any checks. A paste of an empty list therefore still prepares the object for
        // modification.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            // Any failure while preparing, checked or unchecked, is reported as a CreateException.
            // This matches the declared throws clause.
            throw new CreateException(ex);
        }

        final ArrayList lResult =
                new ArrayList();

        // A null aggregation skips this check and is handled by the loop below.
        if (aggregation != null) {
            final ArrayList lAggregations = _getMetaClass()._getAggregations();
            // This proxy only fills aggregations that belong to its own meta class. For any other
            // aggregation, the superclass does the whole paste, and its result is returned as it
            // is, without the loop below.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(
                        aggregation,
                        targetAggregations,
                        objectStatesOrdered,
                        objectStates,
                        languageStates,
                        sourcePathIdentifier
                );
            }
        }

        // Tracks whether at least one state was pasted by this class. Only then is the data state
        // marked as modified after the loop.
        boolean lModified = false;

        // An explicit Iterator is used so that handled states can be removed during the walk. A
        // for-each loop would throw ConcurrentModificationException on removal.
        for (java.util.Iterator it = objectStatesOrdered.iterator();
                it.hasNext(); ) {
            final DevelopmentObjectState lState =
                    (DevelopmentObjectState)it.next();

            // Every branch matches the exact runtime class with getClass() ==, not instanceof. A
            // subclass of a listed state type that has no branch of its own matches nothing here.
            // It stays in objectStatesOrdered and reaches the superclass. Every branch below
            // follows the same steps, commented once in this branch.
            if (lState.getClass() == BusinessGraphicsState.class) {
                // A name that is already present aborts the whole paste with a CreateException.
                // The state is not skipped. States pasted earlier in this same call have already
                // been removed from objectStatesOrdered.
                if (!hasAggregatedObject(lState.getName())) {
                    // The proxy takes its name from the clipboard state and this aggregation as
                    // its parent.
                    final BusinessGraphicsProxy lProxy =
                        new BusinessGraphicsProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    // The proxy goes into this proxy's collection, and the state goes into the
                    // aggregation state's collection. Both happen before the injection below, so
                    // both are already registered when _injectStateFromClipboard runs.
                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((BusinessGraphicsState)lState);

                    // Only CreateException triggers the cleanup below. Any other exception
                    // propagates without _deleteInternal being called.
                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        // The proxy is already registered in both collections, so it is deleted
                        // before the exception is passed on.
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    // Removed only after a successful injection. The superclass then never sees a
                    // state that this class has already pasted.
                    it.remove();
                    lModified = true;

                    // Creation events are fired only when the root has eventing enabled. The
                    // parent is notified of the new "AggregatedObjects" entry before the proxy
                    // announces its own creation.
                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "BusinessGraphics \"" + lState.getName() + "\" already exists (ignoring case)";

                    // Logging depends on the configured level. The CreateException below is thrown
                    // in any case.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    // The same text that was logged becomes the exception message, after passing
                    // through exceptionMessage.
                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ButtonState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ButtonProxy lProxy =
                        new ButtonProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ButtonState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Button \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == CaptionState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final CaptionProxy lProxy =
                        new CaptionProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((CaptionState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Caption \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == CategoryState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final CategoryProxy lProxy =
                        new CategoryProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((CategoryState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Category \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == CheckBoxState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final CheckBoxProxy lProxy =
                        new CheckBoxProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((CheckBoxState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == CheckBoxGroupState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final CheckBoxGroupProxy lProxy =
                        new CheckBoxGroupProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((CheckBoxGroupState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "CheckBoxGroup \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == DropDownByIndexState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final DropDownByIndexProxy lProxy =
                        new DropDownByIndexProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((DropDownByIndexState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "DropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == DropDownByKeyState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final DropDownByKeyProxy lProxy =
                        new DropDownByKeyProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((DropDownByKeyState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "DropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == FlowDataState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final FlowDataProxy lProxy =
                        new FlowDataProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((FlowDataState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "FlowData \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == FlowLayoutState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final FlowLayoutProxy lProxy =
                        new FlowLayoutProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((FlowLayoutState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "FlowLayout \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == GridDataState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final GridDataProxy lProxy =
                        new GridDataProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((GridDataState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "GridData \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == GridLayoutState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final GridLayoutProxy lProxy =
                        new GridLayoutProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((GridLayoutState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "GridLayout \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == GroupState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final GroupProxy lProxy =
                        new GroupProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((GroupState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Group \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == IFrameState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final IFrameProxy lProxy =
                        new IFrameProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((IFrameState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "IFrame \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ImageState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ImageProxy lProxy =
                        new ImageProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ImageState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Image \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == InputFieldState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final InputFieldProxy lProxy =
                        new InputFieldProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((InputFieldState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "InputField \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == InvisibleElementState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final InvisibleElementProxy lProxy =
                        new InvisibleElementProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((InvisibleElementState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "InvisibleElement \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LabelState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LabelProxy lProxy =
                        new LabelProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LabelState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Label \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LayoutState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LayoutProxy lProxy =
                        new LayoutProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LayoutState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Layout \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LayoutDataState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LayoutDataProxy lProxy =
                        new LayoutDataProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LayoutDataState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "LayoutData \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LinkToActionState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LinkToActionProxy lProxy =
                        new LinkToActionProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LinkToActionState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "LinkToAction \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LinkToURLState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LinkToURLProxy lProxy =
                        new LinkToURLProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LinkToURLState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "LinkToURL \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == NumericValueState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final NumericValueProxy lProxy =
                        new NumericValueProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((NumericValueState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "NumericValue \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == PointState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final PointProxy lProxy =
                        new PointProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((PointState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Point \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RadioButtonState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RadioButtonProxy lProxy =
                        new RadioButtonProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RadioButtonState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RadioButton \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RadioButtonGroupByIndexState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RadioButtonGroupByIndexProxy lProxy =
                        new RadioButtonGroupByIndexProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RadioButtonGroupByIndexState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RadioButtonGroupByIndex \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RadioButtonGroupByKeyState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RadioButtonGroupByKeyProxy lProxy =
                        new RadioButtonGroupByKeyProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RadioButtonGroupByKeyState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RadioButtonGroupByKey \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RasterDataState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RasterDataProxy lProxy =
                        new RasterDataProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RasterDataState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RasterData \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RasterLayoutState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RasterLayoutProxy lProxy =
                        new RasterLayoutProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RasterLayoutState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RasterLayout \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ScrollContainerState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ScrollContainerProxy lProxy =
                        new ScrollContainerProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ScrollContainerState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ScrollContainer \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == SeriesState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final SeriesProxy lProxy =
                        new SeriesProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((SeriesState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Series \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == SimpleSeriesState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final SimpleSeriesProxy lProxy =
                        new SimpleSeriesProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((SimpleSeriesState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "SimpleSeries \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TabState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TabProxy lProxy =
                        new TabProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TabState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Tab \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TabStripState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TabStripProxy lProxy =
                        new TabStripProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TabStripState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TabStrip \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TableState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TableProxy lProxy =
                        new TableProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TableState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Table \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TableColumnState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TableColumnProxy lProxy =
                        new TableColumnProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TableColumnState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TableColumn \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TextEditState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TextEditProxy lProxy =
                        new TextEditProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TextEditState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TextViewState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TextViewProxy lProxy =
                        new TextViewProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TextViewState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TextView \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TimeValueState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TimeValueProxy lProxy =
                        new TimeValueProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TimeValueState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TimeValue \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarProxy lProxy =
                        new ToolBarProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBar \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarButtonState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarButtonProxy lProxy =
                        new ToolBarButtonProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarButtonState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarButton \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarDropDownByIndexState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarDropDownByIndexProxy lProxy =
                        new ToolBarDropDownByIndexProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarDropDownByIndexState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarDropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarDropDownByKeyState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarDropDownByKeyProxy lProxy =
                        new ToolBarDropDownByKeyProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarDropDownByKeyState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarDropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarInputFieldState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarInputFieldProxy lProxy =
                        new ToolBarInputFieldProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarInputFieldState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarInputField \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarSeparatorState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarSeparatorProxy lProxy =
                        new ToolBarSeparatorProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarSeparatorState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarSeparator \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TransparentContainerState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TransparentContainerProxy lProxy =
                        new TransparentContainerProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TransparentContainerState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TransparentContainer \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TrayState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TrayProxy lProxy =
                        new TrayProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TrayState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Tray \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TreeState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TreeProxy lProxy =
                        new TreeProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TreeState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Tree \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TreeItemTypeState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TreeItemTypeProxy lProxy =
                        new TreeItemTypeProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TreeItemTypeState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TreeItemType \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TreeNodeTypeState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TreeNodeTypeProxy lProxy =
                        new TreeNodeTypeProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TreeNodeTypeState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TreeNodeType \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == UIElementState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final UIElementProxy lProxy =
                        new UIElementProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((UIElementState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "UIElement \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == UIElementContainerState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final UIElementContainerProxy lProxy =
                        new UIElementContainerProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((UIElementContainerState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "UIElementContainer \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ViewContainerUIElementState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ViewContainerUIElementProxy lProxy =
                        new ViewContainerUIElementProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ViewContainerUIElementState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ViewContainerUIElement \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ViewElementState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ViewElementProxy lProxy =
                        new ViewElementProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ViewElementState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ViewElement \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            }
        }

        // Runs once after the loop. It is reached only when the loop finished without throwing and
        // at least one state was handled here.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        // States that no branch matched are left over. The superclass is called only when any
        // remain, and its proxies are appended after the ones created here. If every state was
        // handled here, the superclass is not called.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(
                super._clipboardPaste(
                    aggregation,
                    targetAggregations,
                    objectStatesOrdered,
                    objectStates,
                    languageStates,
                    sourcePathIdentifier
                )
            );
        }

        // This list is empty when objectStatesOrdered was empty, because neither the loop nor the
        // superclass call added anything.
        return lResult;
    }
}
