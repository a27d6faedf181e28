package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.tc.logging.Location;

// Factory methods that create the root UI element container as a specific element type,
// with name checks and state setup.
// Members used here but declared elsewhere in the class:
//   public ScrollContainer createRootUIElementContainerAsScrollContainer(String scrollContainerName) throws CreateException
//   public boolean hasRootUIElementContainer()
//   private ViewState getViewState()
@SuppressWarnings({"UnusedDeclaration"})
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {
    // Logging location for this class. The error messages below are logged only when error
    // severity is enabled for it.
    private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

    // Holds the proxy of the view's single root container. Each create method refuses to make a
    // second one. The field is typed as the common ViewElementProxy so that any of the element
    // kinds above can fill it.
    private ViewElementProxy mRootUIElementContainer = null;

    // Creates the root container as LayoutData under the default name "RootUIElementContainer".
    // Fails with CreateException if the view already has a root container.
    public LayoutData createRootUIElementContainerAsLayoutData() throws CreateException {
        return createRootUIElementContainerAsLayoutData("RootUIElementContainer");
    }

    // Creates the root container as LayoutData with the given name. The steps run in a fixed
    // order: prepare for modification, validate the name, reject a second root, create the proxy
    // and its state, then fire events. Every failure reaches the caller as CreateException.
    public LayoutData createRootUIElementContainerAsLayoutData(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsLayoutData()";

        // Locks on the shared metamodel, not on this view, so this creation is serialized with
        // every other change to the same metamodel.
        synchronized (_mMetamodel) {
            try {
                // Runs before any check. A DataStateException from it is rethrown as
                // CreateException by the outer catch.
                _prepareForModify();

                try {
                    // The name is checked before the duplicate check. An illegal name is therefore
                    // reported even when a root container already exists.
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "LayoutData name \"" + theName + "\" is empty or contains illegal characters";

                    // This guard only decides whether the message is logged. The exception below
                    // is thrown either way.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    // The message names the fixed role "RootUIElementContainer", not theName.
                    // There is only one root slot, whatever the existing root is called.
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // The new proxy lives under the model root _mRoot and has this view as its parent.
                mRootUIElementContainer = new LayoutDataProxy(_mRoot, theName, this);
                // The cast to the concrete proxy gives access to its _createState() for this
                // element kind. The resulting state is installed as the view state's root
                // container, so the view data and mRootUIElementContainer refer to the same
                // element.
                getViewState().setRootUIElementContainer((LayoutDataState)((LayoutDataProxy)mRootUIElementContainer)._createState());

                // Listeners are told only when eventing is enabled on the root. Otherwise creation
                // fires no events.
                if (_mRoot.isEventingEnabled()) {
                    // The view announces the new sub-object under its role name before the child
                    // announces its own creation. The role is always "RootUIElementContainer",
                    // even when a custom name was given.
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                // Returns the proxy created above, typed by its public interface.
                return (LayoutData)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                // Wraps state-layer failures from _prepareForModify() and _createState() and keeps
                // the original as the cause.
                throw new CreateException(e);
            }
        }
    }

    // Creates a LinkToAction root container under the default name "RootUIElementContainer".
    public LinkToAction createRootUIElementContainerAsLinkToAction() throws CreateException {
        return createRootUIElementContainerAsLinkToAction("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // LinkToAction root. The name is validated before the check for an existing root.
    public LinkToAction createRootUIElementContainerAsLinkToAction(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsLinkToAction()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "LinkToAction name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new LinkToActionProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((LinkToActionState)((LinkToActionProxy)mRootUIElementContainer)._createState());

                // As in the other variants, events fire only with eventing enabled, and the view
                // notifies before the child does.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (LinkToAction)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a LinkToURL root container under the default name "RootUIElementContainer".
    public LinkToURL createRootUIElementContainerAsLinkToURL() throws CreateException {
        return createRootUIElementContainerAsLinkToURL("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a LinkToURL
    // root. A second root is rejected with CreateException.
    public LinkToURL createRootUIElementContainerAsLinkToURL(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsLinkToURL()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "LinkToURL name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new LinkToURLProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((LinkToURLState)((LinkToURLProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (LinkToURL)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a NumericValue root container under the default name "RootUIElementContainer".
    public NumericValue createRootUIElementContainerAsNumericValue() throws CreateException {
        return createRootUIElementContainerAsNumericValue("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // NumericValue root. A second root is rejected with CreateException.
    public NumericValue createRootUIElementContainerAsNumericValue(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsNumericValue()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "NumericValue name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new NumericValueProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((NumericValueState)((NumericValueProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (NumericValue)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a Point root container under the default name "RootUIElementContainer".
    public Point createRootUIElementContainerAsPoint() throws CreateException {
        return createRootUIElementContainerAsPoint("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a Point root.
    // A second root is rejected with CreateException.
    public Point createRootUIElementContainerAsPoint(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsPoint()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "Point name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new PointProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((PointState)((PointProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (Point)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RadioButton root container under the default name "RootUIElementContainer".
    public RadioButton createRootUIElementContainerAsRadioButton() throws CreateException {
        return createRootUIElementContainerAsRadioButton("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a RadioButton
    // root. A second root is rejected with CreateException.
    public RadioButton createRootUIElementContainerAsRadioButton(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRadioButton()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RadioButton name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RadioButtonProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RadioButtonState)((RadioButtonProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RadioButton)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RadioButtonGroupByIndex root container under the default name
    // "RootUIElementContainer".
    public RadioButtonGroupByIndex createRootUIElementContainerAsRadioButtonGroupByIndex() throws CreateException {
        return createRootUIElementContainerAsRadioButtonGroupByIndex("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // RadioButtonGroupByIndex root. A second root is rejected with CreateException.
    public RadioButtonGroupByIndex createRootUIElementContainerAsRadioButtonGroupByIndex(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRadioButtonGroupByIndex()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RadioButtonGroupByIndex name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RadioButtonGroupByIndexProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RadioButtonGroupByIndexState)((RadioButtonGroupByIndexProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RadioButtonGroupByIndex)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RadioButtonGroupByKey root container under the default name
    // "RootUIElementContainer".
    public RadioButtonGroupByKey createRootUIElementContainerAsRadioButtonGroupByKey() throws CreateException {
        return createRootUIElementContainerAsRadioButtonGroupByKey("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // RadioButtonGroupByKey root. A second root is rejected with CreateException.
    public RadioButtonGroupByKey createRootUIElementContainerAsRadioButtonGroupByKey(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRadioButtonGroupByKey()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RadioButtonGroupByKey name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RadioButtonGroupByKeyProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RadioButtonGroupByKeyState)((RadioButtonGroupByKeyProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RadioButtonGroupByKey)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RasterData root container under the default name "RootUIElementContainer".
    public RasterData createRootUIElementContainerAsRasterData() throws CreateException {
        return createRootUIElementContainerAsRasterData("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a RasterData
    // root. A second root is rejected with CreateException.
    public RasterData createRootUIElementContainerAsRasterData(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRasterData()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RasterData name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RasterDataProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RasterDataState)((RasterDataProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RasterData)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RasterLayout root container under the default name "RootUIElementContainer".
    public RasterLayout createRootUIElementContainerAsRasterLayout() throws CreateException {
        return createRootUIElementContainerAsRasterLayout("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // RasterLayout root. A second root is rejected with CreateException.
    public RasterLayout createRootUIElementContainerAsRasterLayout(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRasterLayout()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RasterLayout name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RasterLayoutProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RasterLayoutState)((RasterLayoutProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RasterLayout)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a ScrollContainer root by delegating to the overload that takes a name, passing the
    // default name "RootUIElementContainer".
    public ScrollContainer createRootUIElementContainerAsScrollContainer() throws CreateException {
        return createRootUIElementContainerAsScrollContainer("RootUIElementContainer");
    }

}
