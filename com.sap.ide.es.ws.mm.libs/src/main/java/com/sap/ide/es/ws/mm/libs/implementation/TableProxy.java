/*
 * Keeps a table type's in-memory proxy in step with its TableState. The table holds at most one
 * line type, which is one of six reference kinds, and at most one soap extension table. Children
 * arrive in three ways: through _injectState when stored data is loaded, through the two clipboard
 * methods when content is pasted, and through the createLineTypeAs… and createSoapExtensionTable
 * factories. Each of these sets the child proxy fields, links the matching child state into the
 * table state, and moves the data state to HOLLOW, NEW, SYNCED or MODIFIED. The public accessors
 * and factories lock the shared metamodel object, and they prepare for read or modify before
 * touching the fields. Comparison, validation and the lazily built meta class all describe the
 * same two single-valued roles, "LineType" and "SoapExtensionTable".
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionTable;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.InlineComplexTableReference;
import com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference;
import com.sap.ide.es.ws.mm.libs.types.Table;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class TableProxy extends TypeProxy implements Table {
    /**
     * Logging location named after this class. The error and info messages below are built as
     * strings, but they are written only when the location's error or info level is enabled.
     */
    private static final Location                    sLocation                       = Location
            .getLocation(TableProxy.class.getName());

    /**
     * The line type child proxy, or null when there is none. Where this class adds or removes a
     * line type, it changes this field together with the table state's line type, so a reader of
     * either sees the same child.
     */
    private TypeReferenceProxy                       mLineType                       = null;

    /**
     * The soap extension table child proxy, or null. It follows the same pairing rule with the
     * table state as mLineType, but it is always a SoapExtensionTableProxy.
     */
    private SoapExtensionTableProxy                  mSoapExtensionTable             = null;

    /**
     * Super relations are tried first; this class answers only "LineType" and "SoapExtensionTable"
     * and gives null for any other name.
     */
    public DevelopmentObjectProxy getRelationVariable(final Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }

        // Relation names are matched exactly and are case-sensitive, without the "{1}" suffix that
        // _getAggregatedViaRole returns. For example, "LineType" matches here but "LineType{1}"
        // does not.
        if (relation.getName().equals("LineType")) {
            return mLineType;
        } else if (relation.getName().equals("SoapExtensionTable")) {
            return mSoapExtensionTable;
        }

        return null;

    }

    /**
     * Leaves root, name, parent and data state unset. Only the public constructor below binds
     * them.
     */
    protected TableProxy() {
        super();
    }

    /**
     * A table built from a name starts hollow, so its state loads only when it is first read or
     * changed.
     */
    public TableProxy(final RootImpl root, final String tableName,
            final DevelopmentObjectProxy parent) {
        super();
        _initialize(root);
        _mName = tableName;
        _mParent = parent;
        // The aggregation key is taken from this object only after its name and parent are
        // assigned, so any part of the key that depends on them sees their final values.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        // Every table reports the TABLE constant of the web-services enum, whatever its children
        // are.
        return WebServicesDevelopmentObjectEnum.TABLE;
    }

    public void accept(final MetamodelVisitor visitor) {
        // A visitor that is not a WebServicesVisitor gets no callback at all, so a generic
        // metamodel visitor passes over tables without error.
        if (visitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor) visitor).visitTable(this);
        }
    }

    /**
     * Creating a state marks the object as new and copies the current name into it.
     */
    protected DevelopmentObjectState _createState() {
        // A fresh TableState replaces whatever _mState held before. Any earlier state, and the
        // children linked into it, is no longer reachable through this proxy.
        _mState = new TableState();
        _setDataState(DataState.NEW);

        // The name is copied once when the state is created. A proxy made with the name "Rows"
        // yields a state whose name is "Rows".
        _mState.setName(_mName);

        return _mState;
    }

    /**
     * Children are added after super's, line type before soap extension table; null children are
     * left out.
     */
    public Vector _getAllChildren(final boolean includeMDOs) {
        // A new Vector is built on every call, so a caller that edits the result does not change
        // this table's children.
        Vector lResult = new Vector();
        // Super's children come first, then the line type, then the soap extension table. With
        // only a line type set, the result is super's children followed by one entry.
        lResult.addAll(super._getAllChildren(includeMDOs));

        if (mLineType != null) {
            lResult.add(mLineType);
        }

        if (mSoapExtensionTable != null) {
            lResult.add(mSoapExtensionTable);
        }

        return lResult;
    }

    /**
     * Returns "" when the child is in neither role; super's answer has priority, and its result
     * must not be null.
     */
    public String _getAggregatedViaRole(final DevelopmentObjectProxy child) {
        // Read preparation runs before the fields are compared, so a hollow table has its children
        // in place before identity is tested.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        // The test uses identity, not equals. Only the exact proxy object held in the field gets
        // "LineType{1}", and another proxy with the same name gets "".
        if (mLineType == child) {
            return "LineType{1}";
        }

        if (mSoapExtensionTable == child) {
            return "SoapExtensionTable{1}";
        }

        return "";
    }

    /**
     * Binds this proxy to a loaded state and brings both child proxies in line with it. The state
     * must be assigned before super runs and before getTableState is used.
     */
    protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
        // getTableState reads _mState, so every getTableState call below sees the state that was
        // just injected, not the previous one.
        _mState = state;
        super._injectState(parentPath, state);

        // An existing line type proxy is kept and refreshed when the injected state holds a line
        // type of the same name (ignoring case) and kind; otherwise the old proxy is dropped and a new one
        // is built from the state.
        if (mLineType != null) {
            // The name test runs before the instanceof test, so a non-state object here would fail
            // with ClassCastException at the cast, not fall through; the name match is
            // case-insensitive.
            Object lObject = getTableState().getLineType();
            // All three parts must hold to keep the proxy. For example, a kept proxy named "Rows"
            // meets a state named "ROWS", and FieldProxy._isSameKind accepts the pair: the old
            // proxy is reused and refreshed instead of rebuilt.
            if (lObject != null
                    && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(
                            mLineType.getName())
                    && FieldProxy._isSameKind(mLineType, lObject)) {
                if ((lObject instanceof DevelopmentObjectState)) {
                    String path = (parentPath != null) ? parentPath + "/LineType" : "LineType";
                    // The proxy is put into the model's cache under its path before its own state
                    // is injected, so the entry is present while the child injects its own
                    // children.
                    _getMDO().cachePut(path, mLineType);
                    mLineType._injectState(path, (DevelopmentObjectState) lObject);
                }
            } else {
                // A hollow proxy has no state loaded, so it is only deleted internally once it
                // holds data.
                if (mLineType._getDataState() != DataState.HOLLOW) {
                    mLineType._deleteInternal();
                }

                // The line type is rebuilt here when the state holds one whose name or kind
                // differs. When the state holds none, the field is cleared below, after the old
                // proxy has been handled.
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

                    // Exact class equality is used, not instanceof, so a subclass of one of these
                    // state classes matches no branch. In that case mLineType keeps the old proxy
                    // that was just deleted, and the injection below goes to that stale object.
                    if (lState.getClass() == ComplexTypeReferenceState.class) {
                        mLineType = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
                    } else if (lState.getClass() == ConvertedTableReferenceState.class) {
                        mLineType = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
                    } else if (lState.getClass() == ConvertedTypeReferenceState.class) {
                        mLineType = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
                    } else if (lState.getClass() == FaultState.class) {
                        mLineType = new FaultProxy(_mRoot, lState.getName(), this);
                    } else if (lState.getClass() == InlineComplexTableReferenceState.class) {
                        mLineType = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(),
                                this);
                    } else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
                        mLineType = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(),
                                this);
                    }

                    // Each child is cached under its parent path plus its role, for example
                    // "Root/Table" gives "Root/Table/LineType"; with no parent path the role alone
                    // is the key.
                    String path = (parentPath != null) ? parentPath + "/LineType" : "LineType";
                    _getMDO().cachePut(path, mLineType);
                    mLineType._injectState(path, lState);
                } else {
                    // With no line type in the state, the field is cleared. Afterwards
                    // _getAllChildren leaves it out and getLineType returns null.
                    mLineType = null;
                }
            }
        } else {
            // With no proxy yet, a line type in the state always gets a fresh proxy; when the
            // state has none, the field stays null.
            if (getTableState().getLineType() != null) {
                Object lObject = getTableState().getLineType();
                DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

                // The proxy class is chosen from the exact class of the state, using the same
                // six-way dispatch as the rebuild branch above.
                if (lState.getClass() == ComplexTypeReferenceState.class) {
                    mLineType = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
                } else if (lState.getClass() == ConvertedTableReferenceState.class) {
                    mLineType = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
                } else if (lState.getClass() == ConvertedTypeReferenceState.class) {
                    mLineType = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
                } else if (lState.getClass() == FaultState.class) {
                    mLineType = new FaultProxy(_mRoot, lState.getName(), this);
                } else if (lState.getClass() == InlineComplexTableReferenceState.class) {
                    mLineType = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
                } else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
                    mLineType = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(),
                            this);
                }

                String path = (parentPath != null) ? parentPath + "/LineType" : "LineType";
                _getMDO().cachePut(path, mLineType);
                // The fresh proxy is cached before its state is injected, in the same order as the
                // other branches.
                mLineType._injectState(path, lState);
            }
        }

        // The soap extension table follows the same keep-or-rebuild rule as the line type, again
        // matching names without regard to case.
        if (mSoapExtensionTable != null) {
            Object lObject = getTableState().getSoapExtensionTable();
            // Only the name is compared here; there is no kind test. Any rebuild below always uses
            // SoapExtensionTableProxy.
            if (lObject != null
                    && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(
                            mSoapExtensionTable.getName())) {
                if ((lObject instanceof DevelopmentObjectState)) {
                    String path = (parentPath != null) ? parentPath + "/SoapExtensionTable"
                            : "SoapExtensionTable";
                    _getMDO().cachePut(path, mSoapExtensionTable);
                    mSoapExtensionTable._injectState(path, (DevelopmentObjectState) lObject);
                }
            } else {
                // Same rule as for the line type: a proxy that was never loaded is dropped without
                // an internal delete.
                if (mSoapExtensionTable._getDataState() != DataState.HOLLOW) {
                    mSoapExtensionTable._deleteInternal();
                }

                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

                    mSoapExtensionTable = new SoapExtensionTableProxy(_mRoot, lState.getName(),
                            this);

                    String path = (parentPath != null) ? parentPath + "/SoapExtensionTable"
                            : "SoapExtensionTable";
                    _getMDO().cachePut(path, mSoapExtensionTable);
                    mSoapExtensionTable._injectState(path, lState);
                } else {
                    // The state no longer holds a soap extension table, so the field is cleared.
                    mSoapExtensionTable = null;
                }
            }
        } else {
            // With no proxy yet, a soap extension table in the state gets a new proxy, cached
            // under its path and then injected.
            if (getTableState().getSoapExtensionTable() != null) {
                Object lObject = getTableState().getSoapExtensionTable();
                DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

                mSoapExtensionTable = new SoapExtensionTableProxy(_mRoot, lState.getName(), this);

                String path = (parentPath != null) ? parentPath + "/SoapExtensionTable"
                        : "SoapExtensionTable";
                _getMDO().cachePut(path, mSoapExtensionTable);
                mSoapExtensionTable._injectState(path, lState);
            }
        }

        // Injection marks the object as matching its persisted state, even when children were
        // rebuilt along the way.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Rebuilds this table and its children from clipboard data as a new, unsaved object. Texts
     * held for this state are moved into the text pool once and taken out of the map, so they are
     * not added twice.
     */
    protected void _injectStateFromClipboard(final DevelopmentObjectState state,
            final HashMap objectStates, final HashMap languageStates,
            final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // The state is bound first because getTableState, used below, reads _mState.
        _mState = state;

        // The language states map is keyed by the state object itself. A state with no entry
        // simply brings no texts.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        // Super receives the same maps, which no longer hold this state's texts.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // Unlike _injectState, no existing proxy is checked or deleted here, and no cache entry is
        // made; any child proxy is simply replaced.
        if (getTableState().getLineType() != null) {
            Object lObject = getTableState().getLineType();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

            // The proxy class is picked from the state's exact class, with the same six cases as
            // in _injectState.
            if (lState.getClass() == ComplexTypeReferenceState.class) {
                mLineType = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
            } else if (lState.getClass() == ConvertedTableReferenceState.class) {
                mLineType = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
            } else if (lState.getClass() == ConvertedTypeReferenceState.class) {
                mLineType = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
            } else if (lState.getClass() == FaultState.class) {
                mLineType = new FaultProxy(_mRoot, lState.getName(), this);
            } else if (lState.getClass() == InlineComplexTableReferenceState.class) {
                mLineType = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
            } else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
                mLineType = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
            }

            // The child receives the same maps, so it can take its own texts and any nested states
            // during its paste.
            mLineType._injectStateFromClipboard(lState, objectStates, languageStates,
                    sourcePathIdentifier);
        }

        if (getTableState().getSoapExtensionTable() != null) {
            Object lObject = getTableState().getSoapExtensionTable();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

            // A soap extension table state always becomes a SoapExtensionTableProxy. No kind
            // dispatch is needed.
            mSoapExtensionTable = new SoapExtensionTableProxy(_mRoot, lState.getName(), this);

            mSoapExtensionTable._injectStateFromClipboard(lState, objectStates, languageStates,
                    sourcePathIdentifier);
        }

        // Pasted content counts as new even though it came from a state, so it is persisted as a
        // creation.
        _setDataState(DataState.NEW);
    }

    /**
     * Pastes clipboard states into this table. States this class takes are removed from
     * objectStatesOrdered through the iterator, and only what is left is passed on to super.
     */
    public ArrayList _clipboardPaste(final AggregationImpl aggregation,
            final HashMap targetAggregations, final ArrayList objectStatesOrdered,
            final HashMap objectStates, final HashMap languageStates,
            final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Any failure to make the object writable comes back to the caller as a CreateException.
        try {
            // Modify preparation runs before anything is read or consumed. If it fails, the list
            // and the maps are left exactly as the caller passed them.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        // Collects the proxies created at this level. Whatever super creates is appended later.
        ArrayList lResult = new ArrayList();
        // An aggregation that is not one of this meta class's own is handed to super in full, with
        // no state consumed here.
        if (aggregation != null) {
            // This meta class declares only the two aggregation rows built in MetaClassHolder,
            // LineType and SoapExtensionTable. Membership is tested with contains, so an
            // aggregation inherited from Type goes straight to super. A null aggregation skips
            // this test, and the states are scanned for both roles.
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations,
                        objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        boolean lModified = false;
        // An explicit iterator is used so that consumed states can be removed while scanning,
        // through it.remove, without a ConcurrentModificationException.
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            // Every element is cast to DevelopmentObjectState. A state whose class matches none of
            // the branches below stays in the list and reaches super.
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

            // Matching uses the exact class, so each branch takes only states of that one class.
            if (lState.getClass() == ComplexTypeReferenceState.class) {
                // Both roles hold one object at most, so pasting onto a table that already has one
                // fails, and so does a paste that carries two line types at once. States consumed
                // before the failure remain pasted.
                if (hasLineType()) {
                    // The message names the table through _getKey, so the log line shows which
                    // table refused the paste.
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc
                                .errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                ComplexTypeReferenceProxy lProxy = new ComplexTypeReferenceProxy(_mRoot, lState
                        .getName(), this);
                // The field and the table state are set before the child is filled, so the child
                // can reach its parent while injecting. If injection fails the child is deleted
                // internally and the exception goes on.
                mLineType = lProxy;
                getTableState().setLineType((ComplexTypeReferenceState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
                            sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                // The state is removed only after a successful injection, so a failed state stays
                // in the list for the caller.
                it.remove();

                // Parent and child events are sent only when eventing is on, and only after the
                // child is fully built.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", (DevelopmentObjectProxy) lProxy);
                    ((DevelopmentObjectProxy) lProxy)._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);

            } else if (lState.getClass() == ConvertedTableReferenceState.class) {
                // These steps mirror the complex type reference branch: refuse a second line type,
                // link the field and the table state, inject, remove from the list, notify, and
                // record.
                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc
                                .errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                ConvertedTableReferenceProxy lProxy = new ConvertedTableReferenceProxy(_mRoot,
                        lState.getName(), this);
                mLineType = lProxy;
                // The state is cast to its exact class before it is linked. The dispatch above has
                // already checked that class, so the cast cannot fail here.
                getTableState().setLineType((ConvertedTableReferenceState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
                            sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", (DevelopmentObjectProxy) lProxy);
                    ((DevelopmentObjectProxy) lProxy)._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);

            } else if (lState.getClass() == ConvertedTypeReferenceState.class) {
                // A converted type reference fills the same LineType role, so it is refused in the
                // same way when the table already has a line type.
                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc
                                .errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                ConvertedTypeReferenceProxy lProxy = new ConvertedTypeReferenceProxy(_mRoot,
                        lState.getName(), this);
                mLineType = lProxy;
                getTableState().setLineType((ConvertedTypeReferenceState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
                            sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", (DevelopmentObjectProxy) lProxy);
                    ((DevelopmentObjectProxy) lProxy)._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);

            } else if (lState.getClass() == FaultState.class) {
                // A fault state is also accepted as the line type and goes through the same
                // single-slot check.
                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc
                                .errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                FaultProxy lProxy = new FaultProxy(_mRoot, lState.getName(), this);
                mLineType = lProxy;
                // FaultState is linked directly as the table's line type, in the same way as the
                // type reference states.
                getTableState().setLineType((FaultState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
                            sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", (DevelopmentObjectProxy) lProxy);
                    ((DevelopmentObjectProxy) lProxy)._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);

            } else if (lState.getClass() == InlineComplexTableReferenceState.class) {
                // An inline complex table reference is handled with the same link, inject, remove
                // and notify order.
                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc
                                .errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                InlineComplexTableReferenceProxy lProxy = new InlineComplexTableReferenceProxy(
                        _mRoot, lState.getName(), this);
                mLineType = lProxy;
                getTableState().setLineType((InlineComplexTableReferenceState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
                            sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", (DevelopmentObjectProxy) lProxy);
                    ((DevelopmentObjectProxy) lProxy)._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);

            } else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
                // This is the last line type kind. Any state class not listed here or in the soap
                // branch passes through untouched.
                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc
                                .errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                InlinePrimitiveTableReferenceProxy lProxy = new InlinePrimitiveTableReferenceProxy(
                        _mRoot, lState.getName(), this);
                mLineType = lProxy;
                getTableState().setLineType((InlinePrimitiveTableReferenceState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
                            sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", (DevelopmentObjectProxy) lProxy);
                    ((DevelopmentObjectProxy) lProxy)._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);

            } else if (lState.getClass() == SoapExtensionTableState.class) {
                // The soap extension table has its own slot, checked separately from the line
                // type. A paste of [ComplexTypeReferenceState, SoapExtensionTableState] onto an
                // empty table takes both states, returns two proxies, and leaves the list empty,
                // so super is not called.
                if (hasSoapExtensionTable()) {
                    String lMessage = "\"SoapExtensionTable\" already exists (this: " + _getKey()
                            + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc
                                .errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                SoapExtensionTableProxy lProxy = new SoapExtensionTableProxy(_mRoot, lState
                        .getName(), this);
                mSoapExtensionTable = lProxy;
                // The table state gets the pasted soap extension state before the child is filled,
                // in the same order as the line type branches.
                getTableState().setSoapExtensionTable((SoapExtensionTableState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates,
                            sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SoapExtensionTable", (DevelopmentObjectProxy) lProxy);
                    ((DevelopmentObjectProxy) lProxy)._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);

            }
        }
        // The table is marked modified only when this level took at least one state; a paste
        // handled only by super leaves it alone.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        // Skipping super when every state was used avoids a needless call with an empty list.
        if (!objectStatesOrdered.isEmpty()) {
            // Super's proxies are appended after this level's, so the result lists this table's
            // own children first.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                    objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    public void _childObjectRefactored(final String oldAggregationKey,
            final DevelopmentObjectProxy childObject) {
        // Only delegates. Neither child field changes here, so a refactored child stays in the
        // slot it already held.
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Role names carry their multiplicity suffix, as in "LineType{1}", matching
     * _getAggregatedViaRole; an unknown role still marks the table modified.
     */
    public void _removeChildObject(final DevelopmentObjectProxy object, final String roleName) {
        // Modify preparation runs before super, so the table is writable before anything is
        // removed.
        _prepareForModify();

        super._removeChildObject(object, roleName);

        // The field and the table state are cleared together. For example, roleName "LineType"
        // without the suffix clears neither, but the table is still marked modified below.
        if (roleName.equals("LineType{1}")) {
            mLineType = null;
            getTableState().setLineType(null);
        } else if (roleName.equals("SoapExtensionTable{1}")) {
            mSoapExtensionTable = null;
            getTableState().setSoapExtensionTable(null);
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * The child's own state is written into the table state, so the child must already have a
     * state when it is added with the "LineType{1}" role.
     */
    public void _addChildObject(final DevelopmentObjectProxy object, final String roleName) {
        _prepareForModify();

        // Super runs first, then this class fills its own slot for the two roles it knows.
        super._addChildObject(object, roleName);

        if (roleName.equals("LineType{1}")) {
            // For this role the object must be a TypeReferenceProxy, or the cast throws
            // ClassCastException.
            mLineType = (TypeReferenceProxy) object;
            // The child's current state, read through _getState, is what the table state receives
            // as its line type.
            getTableState().setLineType((TypeReferenceState) mLineType._getState());
        } else if (roleName.equals("SoapExtensionTable{1}")) {
            // For this role the object must be a SoapExtensionTableProxy, and its state is linked
            // in the same way.
            mSoapExtensionTable = (SoapExtensionTableProxy) object;
            getTableState().setSoapExtensionTable(
                    (SoapExtensionTableState) mSoapExtensionTable._getState());
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * The default child name is the literal "LineType".
     */
    public ComplexTypeReference createLineTypeAsComplexTypeReference() throws CreateException {
        // Because the default name is fixed, a second call without a name fails on the single line
        // type rule, even though the name itself is valid.
        return this.createLineTypeAsComplexTypeReference("LineType");
    }

    /**
     * Names are checked before the single line type rule, so a bad name fails first even when a
     * line type exists. All variants lock the metamodel, and data state errors come back as
     * CreateException.
     */
    public ComplexTypeReference createLineTypeAsComplexTypeReference(
            final String complexTypeReferenceName) throws CreateException {
        // The method name is used only as a label for the log lines.
        final String method = "createLineTypeAsComplexTypeReference()";

        // Holding the shared metamodel lock makes the existence check and the creation one step
        // for threads that use the same lock. hasLineType takes the same monitor again, which Java
        // allows.
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    // The naming check comes first. An empty name, for example, is rejected here
                    // whether or not a line type exists.
                    sNamingService.checkDevelopmentObjectName(complexTypeReferenceName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ComplexTypeReference name \"" + complexTypeReferenceName
                            + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    // The naming exception is kept as the cause, so the caller can see why the
                    // name was refused.
                    throw new CreateException(lMessage, ex);
                }

                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    // This refusal has no cause attached, because nothing underlying failed.
                    throw new CreateException(lMessage);
                }

                // The proxy is built with this table as its parent. Its new state is then linked
                // into the table state through the line below.
                mLineType = new ComplexTypeReferenceProxy(_mRoot, complexTypeReferenceName, this);
                // The new state is linked into the table state right away, so the table and its
                // child are always created together.
                getTableState().setLineType(
                        (ComplexTypeReferenceState) ((ComplexTypeReferenceProxy) mLineType)
                                ._createState());

                // The parent's sub-object event is sent first, then the child's own creation
                // event, and neither is sent when eventing is off.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", mLineType);
                    ((DevelopmentObjectProxy) mLineType)._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

            // Returns the proxy that was just created, cast to the requested interface.
            return (ComplexTypeReference) mLineType;
        }
    }

    public ConvertedTableReference createLineTypeAsConvertedTableReference()
            throws CreateException {
        return this.createLineTypeAsConvertedTableReference("LineType");
    }

    public ConvertedTableReference createLineTypeAsConvertedTableReference(
            final String convertedTableReferenceName) throws CreateException {
        // Same flow as the complex type reference factory: check the name, enforce the single line
        // type, create and link, then notify.
        final String method = "createLineTypeAsConvertedTableReference()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(convertedTableReferenceName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ConvertedTableReference name \""
                            + convertedTableReferenceName
                            + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // A converted table reference proxy fills the LineType slot. Its state is created
                // and linked at once.
                mLineType = new ConvertedTableReferenceProxy(_mRoot, convertedTableReferenceName,
                        this);
                getTableState().setLineType(
                        (ConvertedTableReferenceState) ((ConvertedTableReferenceProxy) mLineType)
                                ._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", mLineType);
                    ((DevelopmentObjectProxy) mLineType)._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

            return (ConvertedTableReference) mLineType;
        }
    }

    public ConvertedTypeReference createLineTypeAsConvertedTypeReference() throws CreateException {
        return this.createLineTypeAsConvertedTypeReference("LineType");
    }

    public ConvertedTypeReference createLineTypeAsConvertedTypeReference(
            final String convertedTypeReferenceName) throws CreateException {
        // The label "createLineTypeAsConvertedTypeReference()" appears in the log lines for this
        // factory.
        final String method = "createLineTypeAsConvertedTypeReference()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(convertedTypeReferenceName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ConvertedTypeReference name \"" + convertedTypeReferenceName
                            + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // The new proxy is stored in the shared line type field, so getLineType returns it
                // right away.
                mLineType = new ConvertedTypeReferenceProxy(_mRoot, convertedTypeReferenceName,
                        this);
                getTableState().setLineType(
                        (ConvertedTypeReferenceState) ((ConvertedTypeReferenceProxy) mLineType)
                                ._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", mLineType);
                    ((DevelopmentObjectProxy) mLineType)._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

            return (ConvertedTypeReference) mLineType;
        }
    }

    public Fault createLineTypeAsFault() throws CreateException {
        return this.createLineTypeAsFault("LineType");
    }

    /**
     * Fault comes from the interface description package, unlike the other five kinds, yet it
     * fills the same LineType role under the same rules.
     */
    public Fault createLineTypeAsFault(final String faultName) throws CreateException {
        final String method = "createLineTypeAsFault()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(faultName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Fault name \"" + faultName
                            + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // The fault's state is created and linked in one statement, which keeps the table
                // state's line type in step with the field.
                mLineType = new FaultProxy(_mRoot, faultName, this);
                getTableState().setLineType((FaultState) ((FaultProxy) mLineType)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", mLineType);
                    ((DevelopmentObjectProxy) mLineType)._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

            return (Fault) mLineType;
        }
    }

    public InlineComplexTableReference createLineTypeAsInlineComplexTableReference()
            throws CreateException {
        return this.createLineTypeAsInlineComplexTableReference("LineType");
    }

    public InlineComplexTableReference createLineTypeAsInlineComplexTableReference(
            final String inlineComplexTableReferenceName) throws CreateException {
        // The inline complex table reference factory follows the same name check, single-slot
        // check and notification order.
        final String method = "createLineTypeAsInlineComplexTableReference()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(inlineComplexTableReferenceName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "InlineComplexTableReference name \""
                            + inlineComplexTableReferenceName
                            + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // The inline complex table reference proxy becomes the line type, with this table
                // as its parent.
                mLineType = new InlineComplexTableReferenceProxy(_mRoot,
                        inlineComplexTableReferenceName, this);
                getTableState().setLineType(
                        (InlineComplexTableReferenceState) ((InlineComplexTableReferenceProxy) mLineType)
                                ._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", mLineType);
                    ((DevelopmentObjectProxy) mLineType)._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

            return (InlineComplexTableReference) mLineType;
        }
    }

    public InlinePrimitiveTableReference createLineTypeAsInlinePrimitiveTableReference()
            throws CreateException {
        return this.createLineTypeAsInlinePrimitiveTableReference("LineType");
    }

    public InlinePrimitiveTableReference createLineTypeAsInlinePrimitiveTableReference(
            final String inlinePrimitiveTableReferenceName) throws CreateException {
        // The inline primitive table reference factory is the last of the six line type factories
        // and follows the same steps.
        final String method = "createLineTypeAsInlinePrimitiveTableReference()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(inlinePrimitiveTableReferenceName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "InlinePrimitiveTableReference name \""
                            + inlinePrimitiveTableReferenceName
                            + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                if (hasLineType()) {
                    String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // The inline primitive table reference proxy is created here and linked below.
                mLineType = new InlinePrimitiveTableReferenceProxy(_mRoot,
                        inlinePrimitiveTableReferenceName, this);
                getTableState().setLineType(
                        (InlinePrimitiveTableReferenceState) ((InlinePrimitiveTableReferenceProxy) mLineType)
                                ._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LineType", mLineType);
                    ((DevelopmentObjectProxy) mLineType)._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

            return (InlinePrimitiveTableReference) mLineType;
        }
    }

    /**
     * The default child name is the literal "SoapExtensionTable".
     */
    public SoapExtensionTable createSoapExtensionTable() throws CreateException {
        return this.createSoapExtensionTable("SoapExtensionTable");
    }

    public SoapExtensionTable createSoapExtensionTable(final String soapExtensionTableName)
            throws CreateException {
        // Builds the soap extension table under the same lock and name check as the line type
        // factories.
        final String method = "createSoapExtensionTable()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(soapExtensionTableName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "SoapExtensionTable name \"" + soapExtensionTableName
                            + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                // Only the soap extension slot is checked, so this succeeds on a table that
                // already has a line type.
                if (hasSoapExtensionTable()) {
                    String lMessage = "\"SoapExtensionTable\" already exists (this: " + _getKey()
                            + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // The proxy is stored before its state is created and linked into the table state.
                mSoapExtensionTable = new SoapExtensionTableProxy(_mRoot, soapExtensionTableName,
                        this);
                getTableState().setSoapExtensionTable(
                        (SoapExtensionTableState) mSoapExtensionTable._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SoapExtensionTable",
                            (DevelopmentObjectProxy) mSoapExtensionTable);
                    ((DevelopmentObjectProxy) mSoapExtensionTable)._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

            // Returns the field directly. Its declared type already matches the return type, so no
            // cast is needed.
            return mSoapExtensionTable;
        }
    }

    /**
     * Returns null when the table has no line type. A hollow table is prepared for reading before
     * the field is returned.
     */
    public TypeReference getLineType() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mLineType;
        }
    }

    /**
     * Returns null when the table has no soap extension table. Preparation runs first, as in
     * getLineType.
     */
    public SoapExtensionTable getSoapExtensionTable() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mSoapExtensionTable;
        }
    }

    /**
     * Each call goes through getLineType, which runs the read preparation a second time; the lock
     * is reentrant, so the nesting is allowed.
     */
    public boolean hasLineType() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getLineType() != null;
        }
    }

    /**
     * Uses the same nested read and lock pattern as hasLineType.
     */
    public boolean hasSoapExtensionTable() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getSoapExtensionTable() != null;
        }
    }

    public void _delete(final boolean unsetAssociations) throws DeleteException {

        // Adds no table-specific step to super's deletion.
        super._delete(unsetAssociations);

    }

    /**
     * Only the current child is cleared; a stale reference is ignored, with no state change and no
     * event.
     */
    void _removeLineType(final TypeReferenceProxy child) {
        // Modify preparation runs before the identity test, so it happens even when the child
        // given is no longer current.
        this._prepareForModify();
        // Identity is compared, so a proxy that has already been replaced does not clear the new
        // child.
        if (mLineType == child) {
            getTableState().setLineType(null);
            mLineType = null;
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                // The event is sent after the field and state are cleared, so listeners see the
                // table without a line type and still receive the removed child.
                _notifySubObjectDeleted("LineType", child);
            }
        }
    }

    void _removeSoapExtensionTable(final SoapExtensionTableProxy child) {
        this._prepareForModify();
        // The same identity rule as for the line type protects a newer soap extension table from a
        // stale removal.
        if (mSoapExtensionTable == child) {
            getTableState().setSoapExtensionTable(null);
            mSoapExtensionTable = null;
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("SoapExtensionTable", child);
            }
        }
    }

    /**
     * A cast error occurs when the compared object is not a TableProxy, so super must already have
     * rejected other types. Children count only when the compare service includes them, and two
     * absent children count as equal.
     */
    public boolean _isEqualTo(final DevelopmentObject object, final CompareService compareService,
            final boolean isRootObject) {
        // Super's comparison runs first, and any mismatch it finds ends the check before the cast
        // below.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        TableProxy lProxy = (TableProxy) object;

        // The table states are compared next, using the same root flag the caller passed.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        if (compareService.getIncludeChildren()) {
            // mLineType is null-checked first, so _isEqualTo never runs on a null receiver; a null
            // on the other side is passed on as an argument.
            if (mLineType != null || lProxy.mLineType != null) {
                // For example, this table has a line type and the other has none: the line type's
                // own _isEqualTo decides against null. If this side is null and the other is not,
                // the result is false.
                if (mLineType == null
                        || !mLineType._isEqualTo(lProxy.mLineType, compareService, false)) {
                    return false;
                }
            }

            if (mSoapExtensionTable != null || lProxy.mSoapExtensionTable != null) {
                // The same rule applies to the soap extension table: two absent children are
                // equal, and a lone null on this side is unequal.
                if (mSoapExtensionTable == null
                        || !mSoapExtensionTable._isEqualTo(lProxy.mSoapExtensionTable,
                                compareService, false)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * A null child is passed on to the delta computation on either side, marking one side as added
     * or removed.
     */
    public void _compareTo(final DevelopmentObjectProxy object,
            final CompareService compareService, final boolean isRootObject) {
        // The cast runs before super's comparison, so an object that is not a TableProxy throws
        // before any delta is recorded.
        TableProxy lProxy = (TableProxy) object;

        super._compareTo(object, compareService, isRootObject);

        // Differences between the two table states are reported against this proxy as the owner.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        if (compareService.getIncludeChildren()) {
            // The role names passed here have no "{1}" suffix, matching getRelationVariable and
            // the events rather than _getAggregatedViaRole.
            compareService.computeDeltaForSingleNonMDOAggregation(this, "LineType", mLineType,
                    lProxy.mLineType);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "SoapExtensionTable",
                    mSoapExtensionTable, lProxy.mSoapExtensionTable);
        }
    }

    /**
     * Assumes _mState is a TableState, which holds after _createState. After injection it holds
     * whatever state was passed in.
     */
    private TableState getTableState() {
        return (TableState) super._mState;
    }

    /**
     * Every table instance returns the same static meta class.
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass() {
        // The first call loads MetaClassHolder. Java's class initialization builds the meta class
        // once, even when threads race on that first call.
        return MetaClassHolder.metaClass;
    }

    /**
     * The holder class builds the meta class on first use. Each aggregation row gives role, name,
     * multiplicity, target type and owner, as the values show. Both roles are single.
     */
    private static class MetaClassHolder {
        /**
         * Assigned once in the static block below and not reassigned anywhere in this class.
         */
        static WebServicesMetaClass metaClass = null;

        static {
            // The empty arrays mean the table declares no properties, overridden defaults,
            // incoming aggregations or associations of its own.
            String[][] lProperties = {};
            String[][] lOverriddenDefaultValues = {};
            // The role strings in these rows are the same ones used in getRelationVariable, the
            // events and _compareTo.
            String[][] lOutgoingAggregations = {
                    {
                            "LineType",
                            "LineType",
                            "single",
                            "TypeReference",
                            "false",
                            "Table",
                            "normal",
                            ""
                    },
                    {
                            "SoapExtensionTable",
                            "SoapExtensionTable",
                            "single",
                            "SoapExtensionTable",
                            "false",
                            "Table",
                            "normal",
                            ""
                    }
            };
            String[][] lIncomingAggregations = {};
            String[][] lAssociations = {};
            String[][] lIncomingAssociations = {};

            // No subclasses are declared for this meta class.
            String[] lSubClasses = new String[0];

            // The meta class is registered under the qualified name of the Table interface, with
            // the two aggregation rows above.
            metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.types.Table", "Type",
                    lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
                    lOutgoingAggregations, lIncomingAggregations, lAssociations,
                    lIncomingAssociations, "", "");
        }
    }

    public String _getClassName() {
        // The short class name "Table" matches the owner column in the meta class rows and the
        // class name given to ObjectRequiredException.
        return "Table";
    }

    /**
     * A missing line type is reported as a required-object error; a missing soap extension table
     * is allowed.
     */
    public Vector _validate() {
        // A fresh vector on each call. An empty result means validation found nothing to report.
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
            // Super's findings come first, so the missing line type entry, if any, appears last.
            lResult.addAll(super._validate());

            if (mLineType == null) {
                // The missing line type is logged at info level, even though it is reported as a
                // validation error.
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()",
                            "a minimum of 1 object(s) is required for \"LineType\", object: " + this.getKey());
                }

                // The exception is added to the result, not thrown. It names the class "Table",
                // the role "LineType" and a minimum count of "1".
                lResult.add(new ObjectRequiredException(this, "Table", "LineType", "1"));
            }
        }

        return lResult;
    }

    /**
     * Only type-level properties are listed here; the children are not.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        // Each line ends with the separator from the "line.separator" system property, so the text
        // follows the platform's line ending.
        lText.append("Table[" + _getDataState() + "]:" + " Key=" + _getKey()
                + System.getProperty("line.separator"));
        lText.append(" ->isAbstract: " + getIsAbstract()
                + System.getProperty("line.separator"));
        lText.append(" ->isInterface: " + getIsInterface()
                + System.getProperty("line.separator"));

        // Name, parent type name and qualifier are listed after the abstract and interface flags,
        // giving five property lines below the header.
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->parentTypeName: " + getParentTypeName()
                + System.getProperty("line.separator"));
        lText.append(" ->qualifier: " + getQualifier()
                + System.getProperty("line.separator"));

        return lText.toString();
    }

}
