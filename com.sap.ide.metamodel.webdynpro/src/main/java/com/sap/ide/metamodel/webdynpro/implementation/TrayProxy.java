/*
 * Models a Tray UI element on top of ScrollContainerProxy, adding three properties (design,
 * expanded, hasContentPadding) and two single-valued child aggregations, Header (a Caption) and
 * ToolBar. Property values and the child states live in a TrayState held in _mState. The mHeader
 * and mToolBar fields hold the matching child proxies, and every path that changes children
 * updates both the field and the state. Children arrive by loading (_injectState), by clipboard
 * paste (_clipboardPaste and _injectStateFromClipboard) or by the create methods. Public accessors
 * lock _mMetamodel and call _prepareForRead or _prepareForModify before they touch the state.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TrayDesign;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class TrayProxy extends ScrollContainerProxy  implements Tray {

    /**
     * Logging location; error and info traces below are written only when beError or beInfo report
     * that level as enabled.
     */
    private final static Location sLocation = Location.getLocation(TrayProxy.class);
    /**
     * Holder idiom: the JVM runs the static initializer only on first access to metaClass, which
     * happens through _getMetaClass, so the meta class is built lazily and once.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass;
        static {
            metaClass = null;
            // Each row gives the property name, type name, Java type and default as a string:
            // design defaults to "transparent", expanded and hasContentPadding to "true"; the two
            // remaining columns are passed through unchanged.
            String[][] lProperties = {
                    { "design", "TrayDesign", TrayDesign.class.getName(), "transparent", "255", "false" },
                    { "expanded", "Boolean", Boolean.TYPE.getName(), "true", "255", "false" },
                    { "hasContentPadding", "Boolean", Boolean.TYPE.getName(), "true", "255", "false" }
            };
            String[][] lOverriddenDefaultValues = {
            };
            // Declares Header (type Caption) and ToolBar (type ToolBar) as "single" aggregations
            // owned by Tray; these names are the role strings used in events, cache paths and
            // compare deltas below.
            String[][] lOutgoingAggregations = {
                    { "Header", "Header", "single", "Caption", "false", "Tray", "normal", "" },
                    { "ToolBar", "ToolBar", "single", "ToolBar", "false", "Tray", "normal", "" }
            };
            String[][] lIncomingAggregations = {
            };
            String[][] lAssociations = {
            };
            String[][] lIncomingAssociations = {
            };
            String[] lSubClasses = { };

             // Registers the Tray interface with "ScrollContainer" as its parent class and no
             // subclasses; the empty arrays mean no overridden defaults, no incoming aggregations
             // and no associations.
             metaClass = new WebDynproMetaClass(
            "com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray",
            "ScrollContainer", lSubClasses,
            false,
            false,
            lProperties,
            lOverriddenDefaultValues,
            lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * Child proxies for the two single aggregations; null means no child, and they must stay in
     * step with TrayState's header and toolbar.
     */
    private CaptionProxy mHeader;
    private ToolBarProxy mToolBar;
    
    {
        mHeader = null;
        mToolBar = null;
    }

    /**
     * Relations the superclass resolves take precedence; only when it returns null are Header and
     * ToolBar matched by name, and any other name yields null. For "ToolBar" the result is
     * mToolBar, which may itself be null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }
        if (relation.getName().equals("Header")) {
            return mHeader;
        }
        if (relation.getName().equals("ToolBar")) {
            return mToolBar;
        }
        return null;
    }
    
    /**
     * Leaves root, name, parent and state unset; instances made this way need those assigned
     * before use.
     */
    protected TrayProxy() {

    }

        /**
         * Creates a HOLLOW tray with no TrayState yet; name and parent are assigned before the
         * aggregation key is computed from this object, so the key sees both.
         */
        public TrayProxy(final RootImpl root, final String trayName, final DevelopmentObjectProxy parent) {
                _initialize(root);
                _mName = trayName;
                _mParent = parent;
                _mAggregationKey = AggregationCollectionImpl.getKey(this);
                _setDataState(DataState.HOLLOW);
        }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.TRAY;
    }

    /**
     * Visitors that are not WebDynproVisitor are ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor)visitor).visitTray(this);
        }
    }
    
    /**
     * Fresh state for a newly created tray: the data state becomes NEW and the proxy name is
     * copied into the state.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new TrayState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Returns a new Vector: the superclass children first, then Header, then ToolBar, with absent
     * children skipped; includeMDOs is only passed on to the superclass.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mHeader != null) {
            lResult.add(mHeader);
        }
        if (mToolBar != null) {
            lResult.add(mToolBar);
        }
        return lResult;
    }

    /**
     * Role strings carry the "{1}" suffix and are the same values _addChildObject and
     * _removeChildObject compare against; the empty string means the child is not aggregated here.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        final String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        if (mHeader == child) {
            return "Header{1}";
        }
        if (mToolBar == child) {
            return "ToolBar{1}";
        }
        return "";
    }
    
    /**
     * Reconciles existing child proxies with a loaded state. The state is assigned before super so
     * getTrayState works afterwards. For each child, a proxy whose name still matches the state
     * (ignoring case) is reused and re-injected; otherwise the old proxy is deleted and a new one
     * is built, or the field is cleared if the state has no child. Each child is cached under
     * parentPath plus its role, e.g. "V/Tray1" gives "V/Tray1/Header", and a null parentPath gives
     * just "Header".
     */
    protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
        _mState = state;
        super._injectState(parentPath, state);

        if (mHeader != null) {
            final Object lObject = getTrayState().getHeader();
            // Example: a proxy named "Header" against a state named "HEADER" counts as the same
            // child and is kept.
            if ((lObject == null)
                || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mHeader.getName())) {
                // A HOLLOW proxy is simply dropped without _deleteInternal.
                if (mHeader._getDataState() != DataState.HOLLOW) {
                    mHeader._deleteInternal();
                }
                if (lObject != null) {
                    final DevelopmentObjectState lState = ((DevelopmentObjectState)lObject);
                    mHeader = new CaptionProxy(_mRoot, lState.getName(),this);
                    final String childPath = parentPath != null ? parentPath + "/" + "Header" : "Header";
                                        // The proxy is put into the MDO cache before its own state
                                        // injection, so the child is registered under its path
                                        // when its own children are processed.
                                        _getMDO().cachePut(childPath, mHeader);
                                        mHeader._injectState(childPath, lState);
                } else {
                    mHeader = null;
                }
            } else {
                // This instanceof test also rejects null, although this branch is reached only
                // with a non-null, name-matching state.
                if (lObject instanceof DevelopmentObjectState) {
                    final String childPath = parentPath != null ? parentPath + "/" + "Header" : "Header";
                                        _getMDO().cachePut(childPath, mHeader);
                                        mHeader._injectState(childPath, (DevelopmentObjectState)lObject);
                }
            }
        } else if (getTrayState().getHeader() != null) {
            final Object lObject = getTrayState().getHeader();
            final DevelopmentObjectState lState = ((DevelopmentObjectState)lObject);
            mHeader = new CaptionProxy(_mRoot, lState.getName(),this);
            final String childPath = parentPath != null ? parentPath + "/" + "Header" : "Header";
                        _getMDO().cachePut(childPath, mHeader);
                        mHeader._injectState(childPath, lState);
        }

        // Same reconciliation for the ToolBar child, with "ToolBar" as the path segment.
        if (mToolBar != null) {
            final Object lObject = getTrayState().getToolBar();
            if ((lObject == null)
                || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mToolBar.getName())) {
                if (mToolBar._getDataState() != DataState.HOLLOW) {
                    mToolBar._deleteInternal();
                }
                if (lObject != null) {
                    final DevelopmentObjectState lState = ((DevelopmentObjectState)lObject);
                    mToolBar = new ToolBarProxy(_mRoot, lState.getName(),this);
                    final String childPath = parentPath != null ? parentPath + "/" + "ToolBar" : "ToolBar";
                                        _getMDO().cachePut(childPath, mToolBar);
                                        mToolBar._injectState(childPath, lState);
                } else {
                    mToolBar = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    final String childPath = parentPath != null ? parentPath + "/" + "ToolBar" : "ToolBar";
                                        _getMDO().cachePut(childPath, mToolBar);
                                        mToolBar._injectState(childPath, (DevelopmentObjectState)lObject);
                }
            }
        } else if (getTrayState().getToolBar() != null) {
            final Object lObject = getTrayState().getToolBar();
            final DevelopmentObjectState lState = ((DevelopmentObjectState)lObject);
            mToolBar = new ToolBarProxy(_mRoot, lState.getName(),this);
            final String childPath = parentPath != null ? parentPath + "/" + "ToolBar" : "ToolBar";
                        _getMDO().cachePut(childPath, mToolBar);
                        mToolBar._injectState(childPath, lState);
        }
        // Marked SYNCED only after both children are injected, so the whole subtree matches the
        // loaded data.
        _setDataState(DataState.SYNCED);
    }
    
    /**
     * Clipboard texts for this exact state are added to the text pool and then removed from
     * languageStates, so a later lookup for the same state finds nothing. Unlike _injectState,
     * children are always built as new proxies, and the tray ends in state NEW.
     */
    protected void _injectStateFromClipboard(final DevelopmentObjectState state, final HashMap objectStates,
            final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        final LanguageState lLanguageState = ((LanguageState)languageStates.get(state));
        if (lLanguageState != null) {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        if (getTrayState().getHeader() != null) {
            final Object lObject = getTrayState().getHeader();
            final DevelopmentObjectState lState = ((DevelopmentObjectState)lObject);
            mHeader = new CaptionProxy(_mRoot, lState.getName(),this);
            mHeader._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getTrayState().getToolBar() != null) {
            final Object lObject = getTrayState().getToolBar();
            final DevelopmentObjectState lState = ((DevelopmentObjectState)lObject);
            mToolBar = new ToolBarProxy(_mRoot, lState.getName(),this);
            mToolBar._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        _setDataState(DataState.NEW);
    }
    
    /**
     * Pastes child states into this tray. A failing _prepareForModify is wrapped in
     * CreateException. If an aggregation is given and it is not one of Tray's own meta-class
     * aggregations, the whole paste goes to the superclass. Otherwise Caption and ToolBar states
     * in the ordered list are consumed here and the remainder goes to super. Example:
     * [CaptionState, S] attaches a header and passes only [S] on.
     */
    public ArrayList _clipboardPaste(final AggregationImpl aggregation, final HashMap targetAggregations,
            final ArrayList objectStatesOrdered, final HashMap objectStates, final HashMap languageStates,
            final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        } catch (final Exception ex) {
            throw new CreateException(ex);
        }
        final ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            final ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                        languageStates, sourcePathIdentifier);
            }
        }
        boolean lModified = false;
        for (final Iterator it = objectStatesOrdered.iterator(); it.hasNext(); ) {
            final DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            // Exact class comparison: a subclass of CaptionState is not matched here and falls
            // through to the superclass.
            if (lState.getClass() == CaptionState.class) {
                // A second header is rejected; states already attached earlier in this loop stay
                // attached when the exception is thrown.
                if (hasHeader()) {
                    final String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                final CaptionProxy lProxy = new CaptionProxy(_mRoot, lState.getName(),this);
                mHeader = lProxy;
                // Field and tray state are set before injection; if injection throws
                // CreateException, the new proxy is deleted and the exception is rethrown.
                getTrayState().setHeader((CaptionState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (final CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removes the consumed state from the caller's list, which both mutates that list
                // and keeps the superclass from pasting it again.
                it.remove();
                // With eventing on, the parent's sub-object event is sent before the child's own
                // created event.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Header", lProxy); //$NON-NLS-1$
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if(lState.getClass() == ToolBarState.class) {
                if (hasToolBar()) {
                    final String lMessage = "\"ToolBar\" already exists (this: " + _getKey() + ")";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                final ToolBarProxy lProxy = new ToolBarProxy(_mRoot, lState.getName(),this);
                mToolBar = lProxy;
                getTrayState().setToolBar((ToolBarState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (final CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ToolBar", lProxy); //$NON-NLS-1$
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        // Only a tray that actually received a child is marked MODIFIED.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }
        // The superclass is called only when states remain, and its results are appended after the
        // ones created here.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                    objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(final String oldAggregationKey, final DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    /**
     * The superclass handles the role first; "Header{1}" or "ToolBar{1}" then clears the field and
     * the state. The tray becomes MODIFIED for any role, including roles handled only by super.
     */
    public void _removeChildObject(final DevelopmentObjectProxy object, final String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);

        if (roleName.equals("Header{1}")) {
            mHeader = null;
            getTrayState().setHeader(null);
        } else if (roleName.equals("ToolBar{1}")) {
            mToolBar = null;
            getTrayState().setToolBar(null);
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Casts follow the role, so a child of the wrong type for "Header{1}" or "ToolBar{1}" causes a
     * ClassCastException. The tray state links to the child's existing state object taken from
     * _getState.
     */
    public void _addChildObject(final DevelopmentObjectProxy object, final String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);

        if (roleName.equals("Header{1}")) {
            mHeader = (CaptionProxy)object;
            getTrayState().setHeader((CaptionState) mHeader._getState());
        } else if (roleName.equals("ToolBar{1}")) {
            mToolBar = (ToolBarProxy)object;
            getTrayState().setToolBar((ToolBarState) mToolBar._getState());
        }
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Compares string forms, so an unchanged value returns early with no state change and no
     * event. The old value goes through String.valueOf, so a stored null compares as "null".
     * value.toString() is called directly, so a null argument throws NullPointerException.
     */
    public void setDesign(final TrayDesign value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            final String lOldValue = String.valueOf(getTrayState().getDesign());
            if (lOldValue.equals(value.toString())) {
                return;
            }
            getTrayState().setDesign(value.toString());
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("design", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * The stored string is converted back with TrayDesign.valueOf.
     */
    public TrayDesign getDesign() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return TrayDesign.valueOf(getTrayState().getDesign());
        }
    }

    /**
     * The boolean is compared through its string form; e.g. stored true and value true gives
     * "true" equal to "true", so nothing happens and no event fires.
     */
    public void setExpanded(final boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            final String lOldValue = String.valueOf(getTrayState().getExpanded());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getTrayState().setExpanded(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("expanded", lOldValue, String.valueOf(value));
            }
        }
    }

    public boolean getExpanded() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getTrayState().getExpanded();
        }
    }

    /**
     * Same early-return and event rule as setExpanded, applied to hasContentPadding.
     */
    public void setHasContentPadding(final boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            final String lOldValue = String.valueOf(getTrayState().getHasContentPadding());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getTrayState().setHasContentPadding(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("hasContentPadding", lOldValue, String.valueOf(value));
            }
        }
    }

    public boolean getHasContentPadding() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getTrayState().getHasContentPadding();
        }
    }

    /**
     * Uses the fixed name "Header".
     */
    public Caption createHeader() throws CreateException {
        return createHeader("Header");
    }
    
    /**
     * Checks the name before uniqueness, so an illegal name is reported even when a header already
     * exists. The new proxy's fresh NEW state is attached to the tray state, and any
     * DataStateException raised inside is rethrown as CreateException.
     */
    public Caption createHeader(final String captionName) throws CreateException {
        final String method = "createHeader()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(captionName);
                } catch (final IllegalNamingException ex) {
                    final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createHeader()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasHeader()) {
                    final String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createHeader()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mHeader = new CaptionProxy(_mRoot, captionName,this);
                getTrayState().setHeader((CaptionState) mHeader._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Header", mHeader); //$NON-NLS-1$
                    mHeader._notifyObjectCreated();
                }
                return mHeader;
            } catch (final DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        
    }
    
    /**
     * Uses the fixed name "ToolBar".
     */
    public ToolBar createToolBar() throws CreateException {
        return createToolBar("ToolBar");
    }
    
    /**
     * Same order as createHeader: name check, then the one-toolbar rule, then state attachment and
     * events.
     */
    public ToolBar createToolBar(final String toolBarName) throws CreateException {
        final String method = "createToolBar()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(toolBarName);
                } catch (final IllegalNamingException ex) {
                    final String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createToolBar()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBar()) {
                    final String lMessage = "\"ToolBar\" already exists (this: " + _getKey() + ")";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createToolBar()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mToolBar = new ToolBarProxy(_mRoot, toolBarName,this);
                getTrayState().setToolBar((ToolBarState) mToolBar._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ToolBar", mToolBar); //$NON-NLS-1$
                    mToolBar._notifyObjectCreated();
                }
                return mToolBar;
            } catch (final DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        
    }
    
    /**
     * Returns the current proxy or null; no child is created on demand.
     */
    public Caption getHeader() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mHeader;
        }
    }

    public ToolBar getToolBar() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mToolBar;
        }
    }

    /**
     * getHeader locks the same monitor again, which is allowed because Java monitors are
     * reentrant.
     */
    public boolean hasHeader() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return (getHeader() != null);
        }
    }

    public boolean hasToolBar() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return (getToolBar() != null);
        }
    }

    public void _delete(final boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }

    /**
     * Acts only if the given proxy is the current header; any other proxy is ignored, with no
     * state change and no event. The event is sent after the field and state are cleared.
     */
    void _removeHeader(final CaptionProxy child) {
        _prepareForModify();
        if (mHeader == child) {
            getTrayState().setHeader(null);
            mHeader = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Header", child); //$NON-NLS-1$
            }
        }
    }
    
    /**
     * Same identity check and ordering as _removeHeader, for the toolbar.
     */
    void _removeToolBar(final ToolBarProxy child) {
        _prepareForModify();
        if (mToolBar == child) {
            getTrayState().setToolBar(null);
            mToolBar = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("ToolBar", child); //$NON-NLS-1$
            }
        }
    }

    /**
     * The superclass check runs first, then the two states are compared. Children are compared
     * only when the compare service includes children: two absent children count as equal, exactly
     * one absent counts as unequal, and present children are compared with isRootObject set to
     * false.
     */
    public boolean _isEqualTo(final DevelopmentObject object, final CompareService compareService, final boolean isRootObject) {
        if (!super._isEqualTo(object,compareService,isRootObject)) {
            return false;
        }
        final TrayProxy lProxy = (TrayProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        if (compareService.getIncludeChildren()) {
            if ((mHeader != null) || (lProxy.mHeader != null)) {
                if ((mHeader == null) || !mHeader._isEqualTo(lProxy.mHeader,compareService,false)) {
                    return false;
                }
            }
            if ((mToolBar != null) || (lProxy.mToolBar != null)) {
                if ((mToolBar == null) || !mToolBar._isEqualTo(lProxy.mToolBar,compareService,false)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * With children included, a delta is computed for each single aggregation, passing both sides
     * even when one or both are null.
     */
    public void _compareTo(final DevelopmentObjectProxy object, final CompareService compareService, final boolean isRootObject) {
        final TrayProxy lProxy = (TrayProxy)object;
        super._compareTo(object,compareService, isRootObject);
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Header", mHeader, lProxy.mHeader);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "ToolBar", mToolBar, lProxy.mToolBar);
        }
    }
    
    /**
     * Cast of the shared state; it must not be used before _createState or an injection has set
     * _mState.
     */
    private TrayState getTrayState() {
        return ((TrayState)_mState);
    }
    
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    /**
     * Static access that triggers the holder's lazy initialization.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    
    public String _getClassName() {
        return "Tray";
    }
    
    /**
     * Header is required, with a minimum of 1, so a tray without one gets an
     * ObjectRequiredException in the result; ToolBar is optional and is not checked. The trace is
     * info level and does not stop validation.
     */
    public Vector _validate() {
        final Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
            if (mHeader == null) {
                if(sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Header\", object: " + getKey());
                }
                lResult.add(new ObjectRequiredException(this, "Tray", "Header", "1"));
            }
        }
        return lResult;
    }
    
    /**
     * Builds one line per property with the platform line separator, including inherited
     * ScrollContainer properties. Each getter takes the metamodel lock and calls _prepareForRead.
     */
    public String _toString() {
        final StringBuffer lText = new StringBuffer();
        lText.append("Tray[" + _getDataState() + "]:" + " Key="+_getKey() + System.getProperty("line.separator"));
        lText.append(" " + "->design: " + getDesign() + System.getProperty("line.separator"));
        lText.append(" " + "->enabled: " + getEnabled() + System.getProperty("line.separator"));
        lText.append(" " + "->expanded: " + getExpanded() + System.getProperty("line.separator"));
        lText.append(" " + "->hasContentPadding: " + getHasContentPadding() + System.getProperty("line.separator"));
        lText.append(" " + "->height: " + getHeight() + System.getProperty("line.separator"));
        lText.append(" " + "->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" " + "->scrollingMode: " + getScrollingMode() + System.getProperty("line.separator"));
        lText.append(" " + "->tooltip: " + getTooltip() + System.getProperty("line.separator"));
        lText.append(" " + "->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
        lText.append(" " + "->visible: " + getVisible() + System.getProperty("line.separator"));
        lText.append(" " + "->width: " + getWidth() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
