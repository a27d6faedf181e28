package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.tc.logging.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * View proxy that handles clipboard paste for the ContextMenus and RootUIElementContainer
 * aggregations itself. Every other state goes to AbstractViewProxy.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

    /**
     * Logging location under this class's fully qualified name. Every rejection in _clipboardPaste
     * is logged here at error severity before it is thrown.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

    /**
     * Proxy for the single root UI element container, or null while none is set. _clipboardPaste
     * assigns it together with the view state's root, and its declared type means every proxy
     * stored here is a ViewElementProxy.
     */
    private ViewElementProxy  mRootUIElementContainer = null;





    /**
     * Pastes the given clipboard states into the ContextMenus and RootUIElementContainer
     * aggregations of this view. States that are pasted here are removed from
     * pObjectStatesOrdered; the remaining ones are passed on to the superclass.
     * @param aggregation             target aggregation for all states, or null to look up the target
     *                                aggregation of each state in targetAggregations.
     * @param targetAggregations      maps each state to its target aggregation; used when aggregation is null.
     * @param pObjectStatesOrdered    the states to paste, in order.
     * @param objectStates            passed on when injecting the states into the created proxies.
     * @param languageStates          passed on when injecting the states into the created proxies.
     * @param sourcePathIdentifier    passed on when injecting the states into the created proxies.
     * @return the created objects
     * @throws CreateException if preparing for modification fails, if the target already exists
     *                         or if injecting a state fails
     */
    @Override
    @SuppressWarnings("unchecked")
    public ArrayList _clipboardPaste(
            AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList pObjectStatesOrdered,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
        // Runs before anything else, including the delegation below, so every paste path first
        // prepares this view for modification.
        try {
            _prepareForModify();
        } catch (Exception e) {
            // Any exception from the preparation, checked or unchecked, is wrapped as
            // CreateException. Nothing has been changed at this point.
            throw new CreateException(e);
        }

        // Collects only the proxies created in this class; the superclass's results are appended
        // at the end.
        ArrayList lResult = new ArrayList();

        // If any single object shall be pasted we have to check its aggregation
        if (aggregation != null) {
            // With a fixed target aggregation, first check that it belongs to this view's meta
            // class. When aggregation is null this check is skipped, and each state's own target
            // decides.
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
            // contains() compares with equals(), so the caller must pass this meta class's
            // aggregation object or one equal to it.
            if (!lAggregations.contains(aggregation)) {
                // An aggregation that this view's meta class does not declare is never handled
                // here. The whole call, with every state, goes to the superclass, and its result
                // is returned as is; lResult is dropped while still empty.
                return super._clipboardPaste(aggregation, targetAggregations, pObjectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }


        // Tracks whether any state was attached here, so the data state changes only when
        // something was pasted.
        boolean lModified = false;

        // States are consumed through the iterator. Each one pasted here is removed with
        // it.remove(), so the caller's list shrinks, and whatever is left after the loop is what
        // the superclass gets. Example: [ButtonState to ContextMenus, LabelState to ContextMenus,
        // a state of an unlisted class] yields two proxies here and leaves one state for the
        // superclass. The returned list starts with the Button and Label proxies.
        for (Iterator it = pObjectStatesOrdered.iterator(); it.hasNext();) {
            // Each state must be a DevelopmentObjectState, or this cast fails. The branches below
            // test getClass() with ==, so a subclass of a listed state class matches none of them
            // and is left for the superclass. When aggregation is null, every state of a listed
            // class needs an entry in targetAggregations. A missing entry makes get() return null,
            // and the getName() call then throws NullPointerException. A state whose target is
            // neither ContextMenus nor RootUIElementContainer falls through every branch and stays
            // in the list.
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();


            // +++++ BusinessGraphics of aggregation ContextMenus +++++
            if ((lState.getClass() == BusinessGraphicsState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for a state whose runtime class is exactly BusinessGraphicsState
                // and whose target is ContextMenus. The name check runs before the proxy exists
                // and before either collection changes, so a clash leaves this view as it was for
                // this state. States pasted by earlier iterations stay pasted. The message reports
                // the clash as ignoring case.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "BusinessGraphics \"" + lState.getName() + "\" already exists (ignoring case)";
                    // beError() only gates the log entry; the CreateException below is thrown
                    // either way.
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                // The proxy gets the shared root, the state's name and this view as parent;
                // nothing is attached yet.
                BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(this._mRoot, lState.getName(), this);

                // Proxy and state are appended to the two ContextMenus collections together,
                // before injection, so the proxy list and the view state's list grow in step.
                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((BusinessGraphicsState) lState);

                // Injection runs only after the proxy is attached. If it throws CreateException,
                // the new proxy is deleted again and the exception passes on, ending the whole
                // paste. Proxies created by earlier iterations are not part of this cleanup.
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                // The state leaves the caller's list only after a successful injection. A state
                // that failed is still in pObjectStatesOrdered when the exception propagates.
                it.remove();

                // Listeners hear of the object only after its state is injected and it has left
                // the pending list. The view's sub-object event comes before the object's own
                // created event. With eventing off, this branch sends neither.
                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                // lModified is set only on this success path, so within the loop it is true
                // exactly when lResult has gained a proxy.
                lModified = true;
                lResult.add(lProxy);
                // At most one branch can match a state: the class tests are exact, and the
                // aggregation name is either ContextMenus or RootUIElementContainer, never both.
                continue;
            }

            // +++++ Button of aggregation ContextMenus +++++
            if ((lState.getClass() == ButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ButtonState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ButtonProxy lProxy = new ButtonProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Caption of aggregation ContextMenus +++++
            if ((lState.getClass() == CaptionState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact CaptionState aimed at ContextMenus. A name clash
                // rejects it before CaptionProxy is built or either collection changes.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Caption \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CaptionProxy lProxy = new CaptionProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((CaptionState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Category of aggregation ContextMenus +++++
            if ((lState.getClass() == CategoryState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly CategoryState and the target is
                // ContextMenus. A clashing name aborts the paste with nothing added for this
                // state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Category \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CategoryProxy lProxy = new CategoryProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((CategoryState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ CheckBox of aggregation ContextMenus +++++
            if ((lState.getClass() == CheckBoxState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact CheckBoxState aimed at ContextMenus. A name already in
                // use rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CheckBoxProxy lProxy = new CheckBoxProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((CheckBoxState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ CheckBoxGroup of aggregation ContextMenus +++++
            if ((lState.getClass() == CheckBoxGroupState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact CheckBoxGroupState aimed at ContextMenus. A name
                // clash, reported as ignoring case, aborts before CheckBoxGroupProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "CheckBoxGroup \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((CheckBoxGroupState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ DropDownByIndex of aggregation ContextMenus +++++
            if ((lState.getClass() == DropDownByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact DropDownByIndexState aimed at ContextMenus. A clashing
                // name rejects it while both ContextMenus collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "DropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                DropDownByIndexProxy lProxy = new DropDownByIndexProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((DropDownByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ DropDownByKey of aggregation ContextMenus +++++
            if ((lState.getClass() == DropDownByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly DropDownByKeyState and the target
                // is ContextMenus. A name clash rejects it before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "DropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                DropDownByKeyProxy lProxy = new DropDownByKeyProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((DropDownByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ FlowData of aggregation ContextMenus +++++
            if ((lState.getClass() == FlowDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact FlowDataState aimed at ContextMenus. A name already in
                // use aborts the paste with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "FlowData \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FlowDataProxy lProxy = new FlowDataProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((FlowDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ FlowLayout of aggregation ContextMenus +++++
            if ((lState.getClass() == FlowLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact FlowLayoutState aimed at ContextMenus. A clashing name
                // rejects it before FlowLayoutProxy is built or either collection changes.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "FlowLayout \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FlowLayoutProxy lProxy = new FlowLayoutProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((FlowLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ GridData of aggregation ContextMenus +++++
            if ((lState.getClass() == GridDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact GridDataState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it before anything is attached.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "GridData \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GridDataProxy lProxy = new GridDataProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((GridDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ GridLayout of aggregation ContextMenus +++++
            if ((lState.getClass() == GridLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly GridLayoutState and the target is
                // ContextMenus. A clashing name aborts with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "GridLayout \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GridLayoutProxy lProxy = new GridLayoutProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((GridLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Group of aggregation ContextMenus +++++
            if ((lState.getClass() == GroupState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact GroupState aimed at ContextMenus. A name already in
                // use rejects it before GroupProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Group \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GroupProxy lProxy = new GroupProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((GroupState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ IFrame of aggregation ContextMenus +++++
            if ((lState.getClass() == IFrameState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact IFrameState aimed at ContextMenus. A name clash aborts
                // the paste before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "IFrame \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                IFrameProxy lProxy = new IFrameProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((IFrameState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Image of aggregation ContextMenus +++++
            if ((lState.getClass() == ImageState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ImageState aimed at ContextMenus. A clashing name
                // rejects it while both ContextMenus collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Image \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ImageProxy lProxy = new ImageProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ImageState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ InputField of aggregation ContextMenus +++++
            if ((lState.getClass() == InputFieldState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly InputFieldState and the target is
                // ContextMenus. A name clash rejects it before InputFieldProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                InputFieldProxy lProxy = new InputFieldProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((InputFieldState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ InvisibleElement of aggregation ContextMenus +++++
            if ((lState.getClass() == InvisibleElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact InvisibleElementState aimed at ContextMenus. A name
                // already in use aborts with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "InvisibleElement \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                InvisibleElementProxy lProxy = new InvisibleElementProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((InvisibleElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Label of aggregation ContextMenus +++++
            if ((lState.getClass() == LabelState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact LabelState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Label \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LabelProxy lProxy = new LabelProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LabelState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Layout of aggregation ContextMenus +++++
            if ((lState.getClass() == LayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact LayoutState aimed at ContextMenus. A clashing name
                // aborts before LayoutProxy exists or either collection changes.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Layout \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LayoutProxy lProxy = new LayoutProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LayoutData of aggregation ContextMenus +++++
            if ((lState.getClass() == LayoutDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly LayoutDataState and the target is
                // ContextMenus. A name clash rejects it with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "LayoutData \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LayoutDataProxy lProxy = new LayoutDataProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LayoutDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LinkToAction of aggregation ContextMenus +++++
            if ((lState.getClass() == LinkToActionState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact LinkToActionState aimed at ContextMenus. A name
                // already in use rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "LinkToAction \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LinkToActionProxy lProxy = new LinkToActionProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LinkToActionState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LinkToURL of aggregation ContextMenus +++++
            if ((lState.getClass() == LinkToURLState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact LinkToURLState aimed at ContextMenus. A clashing name
                // aborts the paste before LinkToURLProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "LinkToURL \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LinkToURLProxy lProxy = new LinkToURLProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LinkToURLState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ NumericValue of aggregation ContextMenus +++++
            if ((lState.getClass() == NumericValueState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact NumericValueState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it with nothing attached.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "NumericValue \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                NumericValueProxy lProxy = new NumericValueProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((NumericValueState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Point of aggregation ContextMenus +++++
            if ((lState.getClass() == PointState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly PointState and the target is
                // ContextMenus. A clashing name aborts before PointProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Point \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                PointProxy lProxy = new PointProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((PointState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButton of aggregation ContextMenus +++++
            if ((lState.getClass() == RadioButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact RadioButtonState aimed at ContextMenus. A name already
                // in use rejects it while both collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RadioButton \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonProxy lProxy = new RadioButtonProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RadioButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButtonGroupByIndex of aggregation ContextMenus +++++
            if ((lState.getClass() == RadioButtonGroupByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact RadioButtonGroupByIndexState aimed at ContextMenus. A
                // name clash aborts before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RadioButtonGroupByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RadioButtonGroupByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButtonGroupByKey of aggregation ContextMenus +++++
            if ((lState.getClass() == RadioButtonGroupByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact RadioButtonGroupByKeyState aimed at ContextMenus. A
                // clashing name rejects it before RadioButtonGroupByKeyProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RadioButtonGroupByKey \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RadioButtonGroupByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RasterData of aggregation ContextMenus +++++
            if ((lState.getClass() == RasterDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly RasterDataState and the target is
                // ContextMenus. A name clash aborts with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RasterData \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RasterDataProxy lProxy = new RasterDataProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RasterDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RasterLayout of aggregation ContextMenus +++++
            if ((lState.getClass() == RasterLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact RasterLayoutState aimed at ContextMenus. A name
                // already in use rejects it before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RasterLayout \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RasterLayoutProxy lProxy = new RasterLayoutProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RasterLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ScrollContainer of aggregation ContextMenus +++++
            if ((lState.getClass() == ScrollContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ScrollContainerState aimed at ContextMenus. A name
                // clash, reported as ignoring case, aborts with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ScrollContainer \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ScrollContainerProxy lProxy = new ScrollContainerProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ScrollContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Series of aggregation ContextMenus +++++
            if ((lState.getClass() == SeriesState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact SeriesState aimed at ContextMenus. A clashing name
                // rejects it before SeriesProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Series \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                SeriesProxy lProxy = new SeriesProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((SeriesState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ SimpleSeries of aggregation ContextMenus +++++
            if ((lState.getClass() == SimpleSeriesState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly SimpleSeriesState and the target
                // is ContextMenus. A name clash aborts before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "SimpleSeries \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                SimpleSeriesProxy lProxy = new SimpleSeriesProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((SimpleSeriesState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tab of aggregation ContextMenus +++++
            if ((lState.getClass() == TabState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TabState aimed at ContextMenus. A name already in use
                // rejects it before TabProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Tab \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TabProxy lProxy = new TabProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TabState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TabStrip of aggregation ContextMenus +++++
            if ((lState.getClass() == TabStripState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TabStripState aimed at ContextMenus. A clashing name
                // aborts with nothing attached for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TabStrip \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TabStripProxy lProxy = new TabStripProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TabStripState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Table of aggregation ContextMenus +++++
            if ((lState.getClass() == TableState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TableState aimed at ContextMenus. A name clash rejects
                // it while both ContextMenus collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Table \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TableProxy lProxy = new TableProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TableState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TableColumn of aggregation ContextMenus +++++
            if ((lState.getClass() == TableColumnState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly TableColumnState and the target
                // is ContextMenus. A clashing name aborts before TableColumnProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TableColumn \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TableColumnProxy lProxy = new TableColumnProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TableColumnState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TextEdit of aggregation ContextMenus +++++
            if ((lState.getClass() == TextEditState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TextEditState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextEditProxy lProxy = new TextEditProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TextEditState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TextView of aggregation ContextMenus +++++
            if ((lState.getClass() == TextViewState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TextViewState aimed at ContextMenus. A name already in
                // use aborts before either collection changes.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TextView \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextViewProxy lProxy = new TextViewProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TextViewState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TimeValue of aggregation ContextMenus +++++
            if ((lState.getClass() == TimeValueState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TimeValueState aimed at ContextMenus. A clashing name
                // rejects it before TimeValueProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TimeValue \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TimeValueProxy lProxy = new TimeValueProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TimeValueState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBar of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly ToolBarState and the target is
                // ContextMenus. A name clash aborts with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBar \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarProxy lProxy = new ToolBarProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarButton of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ToolBarButtonState aimed at ContextMenus. A name
                // already in use rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarButton \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarButtonProxy lProxy = new ToolBarButtonProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarDropDownByIndex of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarDropDownByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ToolBarDropDownByIndexState aimed at ContextMenus. A
                // clashing name aborts before ToolBarDropDownByIndexProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarDropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarDropDownByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarDropDownByKey of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarDropDownByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ToolBarDropDownByKeyState aimed at ContextMenus. A
                // name clash rejects it with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarDropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarDropDownByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarInputField of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarInputFieldState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly ToolBarInputFieldState and the
                // target is ContextMenus. A clashing name aborts before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarInputField \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarInputFieldState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarSeparator of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarSeparatorState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ToolBarSeparatorState aimed at ContextMenus. A name
                // clash, reported as ignoring case, rejects it with nothing attached.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarSeparator \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarSeparatorState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TransparentContainer of aggregation ContextMenus +++++
            if ((lState.getClass() == TransparentContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TransparentContainerState aimed at ContextMenus. A
                // name already in use aborts before TransparentContainerProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TransparentContainer \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TransparentContainerProxy lProxy = new TransparentContainerProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TransparentContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tray of aggregation ContextMenus +++++
            if ((lState.getClass() == TrayState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TrayState aimed at ContextMenus. A clashing name
                // rejects it while both collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Tray \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TrayProxy lProxy = new TrayProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TrayState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tree of aggregation ContextMenus +++++
            if ((lState.getClass() == TreeState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly TreeState and the target is
                // ContextMenus. A name clash aborts before TreeProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Tree \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeProxy lProxy = new TreeProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TreeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TreeItemType of aggregation ContextMenus +++++
            if ((lState.getClass() == TreeItemTypeState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TreeItemTypeState aimed at ContextMenus. A name
                // already in use rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TreeItemType \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeItemTypeProxy lProxy = new TreeItemTypeProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TreeItemTypeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TreeNodeType of aggregation ContextMenus +++++
            if ((lState.getClass() == TreeNodeTypeState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TreeNodeTypeState aimed at ContextMenus. A clashing
                // name aborts with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TreeNodeType \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TreeNodeTypeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ UIElement of aggregation ContextMenus +++++
            if ((lState.getClass() == UIElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact UIElementState, not a subclass of it, aimed at
                // ContextMenus. A name clash rejects it before UIElementProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "UIElement \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                UIElementProxy lProxy = new UIElementProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((UIElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ UIElementContainer of aggregation ContextMenus +++++
            if ((lState.getClass() == UIElementContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact UIElementContainerState aimed at ContextMenus. A name
                // already in use aborts with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "UIElementContainer \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                UIElementContainerProxy lProxy = new UIElementContainerProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((UIElementContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ViewContainerUIElement of aggregation ContextMenus +++++
            if ((lState.getClass() == ViewContainerUIElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly ViewContainerUIElementState and
                // the target is ContextMenus. A clashing name rejects it before any proxy is
                // built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ViewContainerUIElement \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ViewContainerUIElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ViewElement of aggregation ContextMenus +++++
            if ((lState.getClass() == ViewElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Last ContextMenus branch: reached only for an exact ViewElementState, not a
                // subclass of it. A name clash aborts before ViewElementProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ViewElement \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ViewElementProxy lProxy = new ViewElementProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ViewElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ BusinessGraphics of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == BusinessGraphicsState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // RootUIElementContainer holds a single object, so an existing root rejects the
                // state before a proxy is built. The message carries this view's key rather than
                // the state's name. Reached only for an exact BusinessGraphicsState aimed at
                // RootUIElementContainer.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(this._mRoot, lState.getName(), this);

                // Unlike ContextMenus, this sets rather than appends. The field and the view
                // state's root are assigned together, before injection. Each proxy type assigned
                // here compiles only because it is a ViewElementProxy.
                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((BusinessGraphicsState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    // On a failed injection, cleanup is left to _deleteInternal on the new proxy.
                    // The exception then ends the paste with this state still in the list.
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    // The event names RootUIElementContainer, matching this branch.
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Button of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ButtonState aimed at RootUIElementContainer. That
                // aggregation holds one object, so an existing root rejects this state before
                // ButtonProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ButtonProxy lProxy = new ButtonProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Caption of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == CaptionState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact CaptionState aimed at RootUIElementContainer. An
                // existing root rejects it before the field or the view state's root changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CaptionProxy lProxy = new CaptionProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((CaptionState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Category of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == CategoryState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly CategoryState and the target is
                // RootUIElementContainer. A root already in place aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CategoryProxy lProxy = new CategoryProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((CategoryState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ CheckBox of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == CheckBoxState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact CheckBoxState aimed at RootUIElementContainer. At most
                // one root is allowed, so an existing one rejects this state untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CheckBoxProxy lProxy = new CheckBoxProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((CheckBoxState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ CheckBoxGroup of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == CheckBoxGroupState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact CheckBoxGroupState aimed at RootUIElementContainer. An
                // existing root aborts before CheckBoxGroupProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((CheckBoxGroupState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ DropDownByIndex of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == DropDownByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact DropDownByIndexState aimed at RootUIElementContainer.
                // A root already in place rejects it before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                DropDownByIndexProxy lProxy = new DropDownByIndexProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((DropDownByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ DropDownByKey of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == DropDownByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly DropDownByKeyState and the target
                // is RootUIElementContainer. An existing root aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                DropDownByKeyProxy lProxy = new DropDownByKeyProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((DropDownByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ FlowData of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == FlowDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact FlowDataState aimed at RootUIElementContainer. The
                // single-object aggregation rejects it if a root is already set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FlowDataProxy lProxy = new FlowDataProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((FlowDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ FlowLayout of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == FlowLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact FlowLayoutState aimed at RootUIElementContainer. An
                // existing root aborts before FlowLayoutProxy exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FlowLayoutProxy lProxy = new FlowLayoutProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((FlowLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ GridData of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == GridDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact GridDataState aimed at RootUIElementContainer. A root
                // already in place rejects it before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GridDataProxy lProxy = new GridDataProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((GridDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ GridLayout of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == GridLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly GridLayoutState and the target is
                // RootUIElementContainer. An existing root aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GridLayoutProxy lProxy = new GridLayoutProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((GridLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Group of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == GroupState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact GroupState aimed at RootUIElementContainer. At most
                // one root is allowed, so GroupProxy is not built if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GroupProxy lProxy = new GroupProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((GroupState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ IFrame of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == IFrameState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact IFrameState aimed at RootUIElementContainer. An
                // existing root rejects it before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                IFrameProxy lProxy = new IFrameProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((IFrameState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Image of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ImageState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ImageState aimed at RootUIElementContainer. A root
                // already in place aborts before ImageProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ImageProxy lProxy = new ImageProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ImageState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ InputField of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == InputFieldState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly InputFieldState and the target is
                // RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                InputFieldProxy lProxy = new InputFieldProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((InputFieldState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ InvisibleElement of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == InvisibleElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact InvisibleElementState aimed at RootUIElementContainer.
                // The single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                InvisibleElementProxy lProxy = new InvisibleElementProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((InvisibleElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Label of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LabelState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact LabelState aimed at RootUIElementContainer. An
                // existing root rejects it before LabelProxy exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LabelProxy lProxy = new LabelProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LabelState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Layout of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact LayoutState aimed at RootUIElementContainer. A root
                // already in place aborts before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LayoutProxy lProxy = new LayoutProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LayoutData of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LayoutDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly LayoutDataState and the target is
                // RootUIElementContainer. An existing root rejects the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LayoutDataProxy lProxy = new LayoutDataProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LayoutDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LinkToAction of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LinkToActionState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact LinkToActionState aimed at RootUIElementContainer. At
                // most one root is allowed, so this aborts if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LinkToActionProxy lProxy = new LinkToActionProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LinkToActionState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LinkToURL of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LinkToURLState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact LinkToURLState aimed at RootUIElementContainer. An
                // existing root rejects it before LinkToURLProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LinkToURLProxy lProxy = new LinkToURLProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LinkToURLState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ NumericValue of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == NumericValueState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact NumericValueState aimed at RootUIElementContainer. A
                // root already in place aborts before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                NumericValueProxy lProxy = new NumericValueProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((NumericValueState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Point of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == PointState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly PointState and the target is
                // RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                PointProxy lProxy = new PointProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((PointState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButton of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RadioButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact RadioButtonState aimed at RootUIElementContainer. The
                // single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonProxy lProxy = new RadioButtonProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RadioButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButtonGroupByIndex of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RadioButtonGroupByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact RadioButtonGroupByIndexState aimed at
                // RootUIElementContainer. An existing root rejects it before its proxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RadioButtonGroupByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButtonGroupByKey of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RadioButtonGroupByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact RadioButtonGroupByKeyState aimed at
                // RootUIElementContainer. A root already in place aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RadioButtonGroupByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RasterData of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RasterDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly RasterDataState and the target is
                // RootUIElementContainer. An existing root rejects it before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RasterDataProxy lProxy = new RasterDataProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RasterDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RasterLayout of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RasterLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact RasterLayoutState aimed at RootUIElementContainer. At
                // most one root is allowed, so this aborts if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RasterLayoutProxy lProxy = new RasterLayoutProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RasterLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ScrollContainer of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ScrollContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ScrollContainerState aimed at RootUIElementContainer.
                // An existing root rejects it before ScrollContainerProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ScrollContainerProxy lProxy = new ScrollContainerProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ScrollContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Series of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == SeriesState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact SeriesState aimed at RootUIElementContainer. A root
                // already in place aborts before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                SeriesProxy lProxy = new SeriesProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((SeriesState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ SimpleSeries of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == SimpleSeriesState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly SimpleSeriesState and the target
                // is RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                SimpleSeriesProxy lProxy = new SimpleSeriesProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((SimpleSeriesState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tab of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TabState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TabState aimed at RootUIElementContainer. The
                // single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TabProxy lProxy = new TabProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TabState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TabStrip of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TabStripState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TabStripState aimed at RootUIElementContainer. An
                // existing root rejects it before TabStripProxy exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TabStripProxy lProxy = new TabStripProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TabStripState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Table of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TableState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TableState aimed at RootUIElementContainer. A root
                // already in place aborts before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TableProxy lProxy = new TableProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TableState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TableColumn of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TableColumnState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly TableColumnState and the target
                // is RootUIElementContainer. An existing root rejects the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TableColumnProxy lProxy = new TableColumnProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TableColumnState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TextEdit of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TextEditState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TextEditState aimed at RootUIElementContainer. At most
                // one root is allowed, so this aborts if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextEditProxy lProxy = new TextEditProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TextEditState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TextView of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TextViewState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TextViewState aimed at RootUIElementContainer. An
                // existing root rejects it before TextViewProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextViewProxy lProxy = new TextViewProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TextViewState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TimeValue of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TimeValueState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TimeValueState aimed at RootUIElementContainer. A root
                // already in place aborts before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TimeValueProxy lProxy = new TimeValueProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TimeValueState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBar of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly ToolBarState and the target is
                // RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarProxy lProxy = new ToolBarProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarButton of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ToolBarButtonState aimed at RootUIElementContainer.
                // The single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarButtonProxy lProxy = new ToolBarButtonProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarDropDownByIndex of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarDropDownByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ToolBarDropDownByIndexState aimed at
                // RootUIElementContainer. An existing root rejects it before its proxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarDropDownByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarDropDownByKey of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarDropDownByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ToolBarDropDownByKeyState aimed at
                // RootUIElementContainer. A root already in place aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarDropDownByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarInputField of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarInputFieldState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly ToolBarInputFieldState and the
                // target is RootUIElementContainer. An existing root rejects it before the field
                // changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarInputFieldState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarSeparator of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarSeparatorState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ToolBarSeparatorState aimed at RootUIElementContainer.
                // At most one root is allowed, so this aborts if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarSeparatorState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TransparentContainer of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TransparentContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TransparentContainerState aimed at
                // RootUIElementContainer. An existing root rejects it before
                // TransparentContainerProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TransparentContainerProxy lProxy = new TransparentContainerProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TransparentContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tray of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TrayState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TrayState aimed at RootUIElementContainer. A root
                // already in place aborts before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TrayProxy lProxy = new TrayProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TrayState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tree of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TreeState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly TreeState and the target is
                // RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeProxy lProxy = new TreeProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TreeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TreeItemType of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TreeItemTypeState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TreeItemTypeState aimed at RootUIElementContainer. The
                // single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeItemTypeProxy lProxy = new TreeItemTypeProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TreeItemTypeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TreeNodeType of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TreeNodeTypeState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TreeNodeTypeState aimed at RootUIElementContainer. An
                // existing root rejects it before TreeNodeTypeProxy exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TreeNodeTypeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ UIElement of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == UIElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact UIElementState, not a subclass of it, aimed at
                // RootUIElementContainer. An existing root aborts before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                UIElementProxy lProxy = new UIElementProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((UIElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ UIElementContainer of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == UIElementContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact UIElementContainerState aimed at
                // RootUIElementContainer. A root already in place rejects the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                UIElementContainerProxy lProxy = new UIElementContainerProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((UIElementContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ViewContainerUIElement of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ViewContainerUIElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly ViewContainerUIElementState and
                // the target is RootUIElementContainer. An existing root aborts before its proxy
                // is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ViewContainerUIElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ViewElement of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ViewElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Last branch of the loop: an exact ViewElementState aimed at
                // RootUIElementContainer. An existing root rejects it. Any state that matches no
                // branch stays in the list for the superclass.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ViewElementProxy lProxy = new ViewElementProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ViewElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }
        }

        // Set once, after the loop, and only when the loop finishes. A CreateException from a
        // later state skips this, even though earlier states were already attached.
        if (lModified) {
            this._setDataState(DataState.MODIFIED);
        }

        // Skipped when every state was pasted here, so the superclass sees only leftovers and is
        // never called with an empty list. The same aggregation and maps are passed on unchanged.
        if (!pObjectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, pObjectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        // Proxies created here come first, in input order, followed by whatever the superclass
        // returned.
        return lResult;
    }



}
