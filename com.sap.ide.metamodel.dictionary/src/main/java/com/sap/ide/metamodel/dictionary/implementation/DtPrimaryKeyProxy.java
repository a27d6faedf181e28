/*
 * Implements the primary-key node of a dictionary table model as a proxy over a DtPrimaryKeyState.
 * The proxy caches one child proxy for each of eight database-specific key-property slots, each
 * holding at most one child. It also keeps an ordered association to DtStructureElement key
 * elements, stored in the state as references. Children enter a slot through a create method,
 * clipboard paste, _addChildObject or state injection, and leave through a _removeXxxProperty
 * method or _removeChildObject; each path updates both the cached field and the matching state
 * setter so the two stay in step. Key-element reads go through _getKeyElements, which turns
 * references into proxies and swaps resolved and unresolvable references in the state as objects
 * load or unload. Public accessors lock the shared _mMetamodel and call _prepareForRead or
 * _prepareForModify before touching state; mutators mark the object MODIFIED and fire events only
 * when the root has eventing enabled.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2KeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb4KeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb6KeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtMssKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtPrimaryKey;
import com.sap.ide.metamodel.dictionary.datatype.DtSapDbKeyProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseKeyProperty;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy of a DtPrimaryKey, holding the database-specific key properties
 * and the associated key elements.
 */
class DtPrimaryKeyProxy extends CommonDevelopmentObjectProxy implements DtPrimaryKey {

    /**
     * Logging location for this class; error and info traces are written only after beError or
     * beInfo on it reports that level as enabled.
     */
    private final static Location sLocation = Location.getLocation(
            "com.sap.ide.metamodel.dictionary.implementation.DtPrimaryKeyProxy");

    /**
     * Lazy holder for the meta-class description. The JVM initializes this nested class, and so
     * runs its static block, on the first read of metaClass, which is done in _getMetaClass. Class
     * initialization is serialized by the JVM, so the description is built once even under
     * concurrent first calls.
     */
    private static class MetaClassHolder {

        /**
         * Set exactly once by the static block below and then only read through _getMetaClass.
         */
        static DtDictionaryMetaClass metaClass = null;

        static {
            // local members
            String[][] lProperties = new String[][] {
            };
            // This type declares no local properties and overrides no default values, so the first
            // two arrays stay empty. They are still passed so the meta-class constructor gets
            // every table it expects.
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            // outgoing aggregations
            String[][] lOutgoingAggregations = new String[][] {
                {"Db2Property", "Db2Property", "single", "DtDb2KeyProperty", "false", "PrimaryKey",
                 "normal", ""
                },
                {"Db4Property", "Db4Property", "single", "DtDb4KeyProperty", "false", "PrimaryKey",
                 "normal", ""
                },
                {"Db6Property", "Db6Property", "single", "DtDb6KeyProperty", "false", "PrimaryKey",
                 "normal", ""
                },
                {"HDBProperty", "HDBProperty", "single", "DtHDBKeyProperty", "false", "PrimaryKey",
                 "normal", ""
                },
                {"MssProperty", "MssProperty", "single", "DtMssKeyProperty", "false", "PrimaryKey",
                 "normal", ""
                },
                {"OracleProperty", "OracleProperty", "single", "DtOracleKeyProperty", "false",
                 "PrimaryKey", "normal", ""
                },
                {"SapDbProperty", "SapDbProperty", "single", "DtSapDbKeyProperty", "false",
                 "PrimaryKey", "normal", ""
                },
                {"SybaseProperty", "SybaseProperty", "single", "DtSybaseKeyProperty", "false",
                 "PrimaryKey", "normal", ""
                }
            };
            // incoming aggregations
            String[][] lIncomingAggregations = new String[][] {
                {"DtDbTable", "PrimaryKey"}
            };
            // Associations
            String[][] lAssociations = new String[][] {
                {"KeyElements", "KeyElement", "multiple", "DtStructureElement", "true", "normal", "",
                 "false"
                }
            };
            // incoming associations
            String[][] lIncomingAssociations = new String[][] {
            };
            // No subclasses are registered, so the meta class describes a leaf type.
            String[] lSubClasses = new String[] {
            };
            // Each outgoing aggregation row names one key-property slot, marks it "single", gives
            // its target type and lists "PrimaryKey", the same role name that the single
            // incoming-aggregation row pairs with DtDbTable and that getDbTable checks as
            // "PrimaryKey{1}". The one association row describes KeyElements as "multiple" with
            // target DtStructureElement, which this proxy serves through an ordered reference
            // collection in the state.
            metaClass = new DtDictionaryMetaClass(
                    "com.sap.ide.metamodel.dictionary.datatype.DtPrimaryKey", "CommonDevelopmentObject", lSubClasses,
                    false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
                    lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    //convenience variables for fast access
    private DtDb2KeyPropertyProxy mDb2Property = null;
    /**
     * Each of these eight fields caches the child proxy of one single-valued aggregation, and null
     * means the slot is empty. Every method that changes a field also changes the matching child
     * state in DtPrimaryKeyState, so a non-null field corresponds to a non-null child state.
     */
    private DtDb4KeyPropertyProxy mDb4Property = null;
    private DtDb6KeyPropertyProxy mDb6Property = null;
    private DtHDBKeyPropertyProxy mHDBProperty = null;
    private DtMssKeyPropertyProxy mMssProperty = null;
    private DtOracleKeyPropertyProxy mOracleProperty = null;
    private DtSapDbKeyPropertyProxy mSapDbProperty = null;
    private DtSybaseKeyPropertyProxy mSybaseProperty = null;

    /**
     * Returns the child proxy for a single-valued relation. The superclass is asked first so
     * inherited relations win. The relation name is then matched against the eight slot names used
     * in the meta-class rows. For example, a relation named "OracleProperty" yields
     * mOracleProperty, which is null when that slot is empty. No _prepareForRead is done here, so
     * the value is whatever is cached at the moment.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }
        if (relation.getName().equals("Db2Property")) {
            return mDb2Property;
        }
        if (relation.getName().equals("Db4Property")) {
            return mDb4Property;
        }
        if (relation.getName().equals("Db6Property")) {
            return mDb6Property;
        }
        if (relation.getName().equals("HDBProperty")) {
            return mHDBProperty;
        }
        if (relation.getName().equals("MssProperty")) {
            return mMssProperty;
        }
        if (relation.getName().equals("OracleProperty")) {
            return mOracleProperty;
        }
        if (relation.getName().equals("SapDbProperty")) {
            return mSapDbProperty;
        }
        if (relation.getName().equals("SybaseProperty")) {
            return mSybaseProperty;
        }
        // Unknown names, and the multi-valued KeyElements relation, return null because they are
        // not single slots.
        return null;
    }

    /**
     * Returns the collection behind a multi-valued relation. Superclass relations come first; the
     * only local one is KeyElements. The result lists resolved proxies together with placeholder
     * proxies for unresolvable references, so callers see one entry for each stored reference.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }

        //all references will be stored in the DevelopmentObjectState as Collection of References
        MetamodelCollection lStateCollection = null;
        // If the state has no key elements, both collections stay null and the method returns null
        // rather than an empty collection. _getKeyElements runs before the state collection is
        // fetched, so any reference exchanges it makes have already been applied when the loop
        // below reads the state.
        if (relation.getName().equals("KeyElements") && getDtPrimaryKeyState().hasKeyElement()) {
            lProxyCollection = _getKeyElements();
            lStateCollection = getDtPrimaryKeyState().getKeyElementsCollection();
        }

        //process the objects that are marked as "unresolved"     
        if (lStateCollection != null && lProxyCollection != null) {
            // _getKeyElements leaves out references it cannot resolve, so this loop puts an
            // UnresolvableObjectProxy back in for each one. In an ordered collection it is
            // inserted at the reference's index in the state. Because the state is walked in
            // ascending order, earlier insertions keep later indices correct. For example, state
            // [A, U, B] gives proxies [A, B]; U has index 1, so the result is [A, U', B]. For
            // state [U1, A, U2], inserting at 0 then at 2 gives [U1', A, U2'].
            Iterator it = lStateCollection.iterator();
            while (it.hasNext()) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                if (lReference instanceof ReferenceManager.UnresolvableReference) {
                    UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
                    if (lProxyCollection instanceof MetamodelOrderedCollection) {
                        ((MetamodelOrderedCollection) lProxyCollection).add(
                                ((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
                    } else {
                        // Unordered collections take the placeholder at the end, because position
                        // has no meaning there.
                        lProxyCollection.add(lProxy);
                    }
                }
            }
        }
        // Still null when the relation is neither inherited nor a non-empty KeyElements.
        return lProxyCollection;
    }

    /**
     * Does no initialization, unlike the public constructor: root, name, parent, aggregation key
     * and data state keep their default values.
     */
    protected DtPrimaryKeyProxy() {
    }

    /**
     * Creates a proxy without state data. The root is initialized first, then name and parent are
     * assigned. The aggregation key is computed only after that, so
     * AggregationCollectionImpl.getKey sees the final name and parent. The HOLLOW data state marks
     * that no DtPrimaryKeyState exists yet; _createState or one of the inject methods supplies it.
     */
    public DtPrimaryKeyProxy(RootImpl root, String dtPrimaryKeyName, DevelopmentObjectProxy parent) {
        // initialize state
        _initialize(root);
        _mName = dtPrimaryKeyName;
        _mParent = parent;

        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // set status to "Hollow"
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Gets the internal identifier of this DtPrimaryKey.
     *
     * @return       internal dictionary object identifier
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        // Fixed dictionary identifier for this object type; it does not depend on instance state.
        return DtDictionaryDevelopmentObjectEnum.DTPRIMARYKEY;
    }

    /**
     * Accepts a visitor to run through this DtPrimaryKeyProxy.
     *
     * @param  visitor  visitor
     */
    public void accept(MetamodelVisitor visitor) {
        // Dispatches only to dictionary visitors. Any other MetamodelVisitor is ignored without an
        // error, and children are not visited here.
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor) visitor).visitDtPrimaryKey(this);
        }
    }

    /**
     * Creates an empty state for a newly created primary key. The object is marked NEW and the
     * state receives the name given to the constructor. The state is returned so that the creating
     * parent can store it in its own state, the way the create methods here store their children's
     * states.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new DtPrimaryKeyState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Collects the superclass's children first and then appends the non-null slots in a fixed
     * order: Db2, Db4, Db6, HDB, Mss, Oracle, SapDb, Sybase. For example, with only the Oracle and
     * HDB slots set, the list ends with [HDB, Oracle]. The method reads the cached fields without
     * _prepareForRead. The includeMDOs flag is only handed to the superclass.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mDb2Property != null) {
            lResult.add(mDb2Property);
        }
        if (mDb4Property != null) {
            lResult.add(mDb4Property);
        }
        if (mDb6Property != null) {
            lResult.add(mDb6Property);
        }
        if (mHDBProperty != null) {
            lResult.add(mHDBProperty);
        }
        if (mMssProperty != null) {
            lResult.add(mMssProperty);
        }
        if (mOracleProperty != null) {
            lResult.add(mOracleProperty);
        }
        if (mSapDbProperty != null) {
            lResult.add(mSapDbProperty);
        }
        if (mSybaseProperty != null) {
            lResult.add(mSybaseProperty);
        }
        return lResult;
    }

    /**
     * Gets the DtDbTable of the MetaObject.
     *
     * @return        the DtDbTable, in the case that no DtDbTable is
     *                bound, null is returned.
     */
    public DtDbTable getDbTable() {
        // Returns the owning table only when the parent reports that it aggregates this object
        // under the role "PrimaryKey{1}". A null parent, or a parent holding this object under any
        // other role, yields null. The cast to DtDbTable relies on that role being used only by
        // table parents.
        synchronized (_mMetamodel) {
            _prepareForRead();

            // The role string comes from the parent's _getAggregatedViaRole and uses the same
            // "{1}" suffix for single slots that this class produces below. A parent returning
            // null instead of a string would throw here.
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("PrimaryKey{1}")) {
                return (DtDbTable) _mParent;
            }
            return null;
        }
    }

    /**
     * Names the role under which child is aggregated here. The superclass is asked first, and a
     * non-empty answer wins. Local slots are matched by identity (==), not equals. Single slots
     * use the "{1}" suffix, e.g. passing the current mHDBProperty returns "HDBProperty{1}". Those
     * are the exact strings that _addChildObject and _removeChildObject switch on. An object that
     * is not a child yields the empty string.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // The superclass must return a non-null string; the empty string means it does not own the
        // child.
        if (!lRole.equals("")) {
            return lRole;
        }
        if (mDb2Property == child) {
            return "Db2Property{1}";
        }
        if (mDb4Property == child) {
            return "Db4Property{1}";
        }
        if (mDb6Property == child) {
            return "Db6Property{1}";
        }
        if (mHDBProperty == child) {
            return "HDBProperty{1}";
        }
        if (mMssProperty == child) {
            return "MssProperty{1}";
        }
        if (mOracleProperty == child) {
            return "OracleProperty{1}";
        }
        if (mSapDbProperty == child) {
            return "SapDbProperty{1}";
        }
        if (mSybaseProperty == child) {
            return "SybaseProperty{1}";
        }

        return "";
    }

    // injects or refreshes the DevelopmentObjectState
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // Installs a loaded or refreshed state and reconciles the eight cached slots with it.
        // _mState is assigned before the superclass call so that getDtPrimaryKeyState, here and in
        // anything the superclass calls back, reads the new state. parentPath is used as the
        // prefix for each child's cache path.
        _mState = state;
        super._injectState(parentPath, state);

        // A slot whose proxy already exists has three outcomes. If the state's child has the same
        // name (ignoring case), the proxy is kept, re-cached and re-injected. If the state's child
        // is missing or renamed, the old proxy is deleted (unless HOLLOW) and is either replaced
        // by a new proxy or the slot is cleared. For example, a cached "Db2Property" proxy and a
        // state child "DB2PROPERTY" keep the proxy, while a state child named "X" deletes it and
        // builds a new one named "X".
        if (mDb2Property != null) {
            Object lObject = getDtPrimaryKeyState().getDb2Property();
            // The null test comes first so that the cast and getName only run on a real child
            // state.
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mDb2Property.getName())) {
                // A HOLLOW proxy never got a state, so it is not deleted through _deleteInternal;
                // it is just dropped or replaced.
                if (mDb2Property._getDataState() != DataState.HOLLOW) {
                    mDb2Property._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mDb2Property = new DtDb2KeyPropertyProxy(_mRoot, lState.getName(), this);
                    // The child path is the parent path plus "/Db2Property", or just "Db2Property"
                    // when no parent path is given. For example, parentPath "P" gives
                    // "P/Db2Property". The same rule is used in every branch, so a reused proxy
                    // and a new one are cached under the same key.
                    String childPath = parentPath != null ? parentPath + "/Db2Property" : "Db2Property";
                    // The proxy is put in the MDO cache before its own _injectState runs, so it is
                    // already reachable by path while its children are injected.
                    _getMDO().cachePut(childPath, mDb2Property);
                    mDb2Property._injectState(childPath, lState);
                } else {
                    mDb2Property = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = parentPath != null ? parentPath + "/Db2Property" : "Db2Property";
                    _getMDO().cachePut(childPath, mDb2Property);
                    mDb2Property._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else if (getDtPrimaryKeyState().getDb2Property() != null) {
            // No cached proxy yet: a child present in the state gets a new proxy, cached under its
            // path and injected the same way as a replacement.
            Object lObject = getDtPrimaryKeyState().getDb2Property();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mDb2Property = new DtDb2KeyPropertyProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/Db2Property" : "Db2Property";
            _getMDO().cachePut(childPath, mDb2Property);
            mDb2Property._injectState(childPath, lState);
        }

        // Db4 slot, reconciled with the same cases as Db2. Each slot is handled on its own, so a
        // rename in one slot does not touch the proxies of the other slots.
        if (mDb4Property != null) {
            Object lObject = getDtPrimaryKeyState().getDb4Property();
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mDb4Property.getName())) {
                if (mDb4Property._getDataState() != DataState.HOLLOW) {
                    mDb4Property._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mDb4Property = new DtDb4KeyPropertyProxy(_mRoot, lState.getName(), this);
                    String childPath = parentPath != null ? parentPath + "/Db4Property" : "Db4Property";
                    _getMDO().cachePut(childPath, mDb4Property);
                    mDb4Property._injectState(childPath, lState);
                } else {
                    mDb4Property = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = parentPath != null ? parentPath + "/Db4Property" : "Db4Property";
                    _getMDO().cachePut(childPath, mDb4Property);
                    mDb4Property._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else if (getDtPrimaryKeyState().getDb4Property() != null) {
            Object lObject = getDtPrimaryKeyState().getDb4Property();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mDb4Property = new DtDb4KeyPropertyProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/Db4Property" : "Db4Property";
            _getMDO().cachePut(childPath, mDb4Property);
            mDb4Property._injectState(childPath, lState);
        }

        // Db6 slot, same reconciliation; only the role name in the path and the proxy type change.
        if (mDb6Property != null) {
            Object lObject = getDtPrimaryKeyState().getDb6Property();
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mDb6Property.getName())) {
                if (mDb6Property._getDataState() != DataState.HOLLOW) {
                    mDb6Property._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mDb6Property = new DtDb6KeyPropertyProxy(_mRoot, lState.getName(), this);
                    String childPath = parentPath != null ? parentPath + "/Db6Property" : "Db6Property";
                    _getMDO().cachePut(childPath, mDb6Property);
                    mDb6Property._injectState(childPath, lState);
                } else {
                    mDb6Property = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = parentPath != null ? parentPath + "/Db6Property" : "Db6Property";
                    _getMDO().cachePut(childPath, mDb6Property);
                    mDb6Property._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else if (getDtPrimaryKeyState().getDb6Property() != null) {
            Object lObject = getDtPrimaryKeyState().getDb6Property();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mDb6Property = new DtDb6KeyPropertyProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/Db6Property" : "Db6Property";
            _getMDO().cachePut(childPath, mDb6Property);
            mDb6Property._injectState(childPath, lState);
        }

        // HDB slot, same reconciliation, cached under the "HDBProperty" path segment.
        if (mHDBProperty != null) {
            Object lObject = getDtPrimaryKeyState().getHDBProperty();
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mHDBProperty.getName())) {
                if (mHDBProperty._getDataState() != DataState.HOLLOW) {
                    mHDBProperty._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mHDBProperty = new DtHDBKeyPropertyProxy(_mRoot, lState.getName(), this);
                    String childPath = parentPath != null ? parentPath + "/HDBProperty" : "HDBProperty";
                    _getMDO().cachePut(childPath, mHDBProperty);
                    mHDBProperty._injectState(childPath, lState);
                } else {
                    mHDBProperty = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = parentPath != null ? parentPath + "/HDBProperty" : "HDBProperty";
                    _getMDO().cachePut(childPath, mHDBProperty);
                    mHDBProperty._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else if (getDtPrimaryKeyState().getHDBProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getHDBProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mHDBProperty = new DtHDBKeyPropertyProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/HDBProperty" : "HDBProperty";
            _getMDO().cachePut(childPath, mHDBProperty);
            mHDBProperty._injectState(childPath, lState);
        }

        // Mss slot, same reconciliation, cached under the "MssProperty" path segment.
        if (mMssProperty != null) {
            Object lObject = getDtPrimaryKeyState().getMssProperty();
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mMssProperty.getName())) {
                if (mMssProperty._getDataState() != DataState.HOLLOW) {
                    mMssProperty._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mMssProperty = new DtMssKeyPropertyProxy(_mRoot, lState.getName(), this);
                    String childPath = parentPath != null ? parentPath + "/MssProperty" : "MssProperty";
                    _getMDO().cachePut(childPath, mMssProperty);
                    mMssProperty._injectState(childPath, lState);
                } else {
                    mMssProperty = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = parentPath != null ? parentPath + "/MssProperty" : "MssProperty";
                    _getMDO().cachePut(childPath, mMssProperty);
                    mMssProperty._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else if (getDtPrimaryKeyState().getMssProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getMssProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mMssProperty = new DtMssKeyPropertyProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/MssProperty" : "MssProperty";
            _getMDO().cachePut(childPath, mMssProperty);
            mMssProperty._injectState(childPath, lState);
        }

        // Oracle slot, same reconciliation, cached under the "OracleProperty" path segment.
        if (mOracleProperty != null) {
            Object lObject = getDtPrimaryKeyState().getOracleProperty();
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mOracleProperty.getName())) {
                if (mOracleProperty._getDataState() != DataState.HOLLOW) {
                    mOracleProperty._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mOracleProperty = new DtOracleKeyPropertyProxy(_mRoot, lState.getName(), this);
                    String childPath = parentPath != null ? parentPath + "/OracleProperty" : "OracleProperty";
                    _getMDO().cachePut(childPath, mOracleProperty);
                    mOracleProperty._injectState(childPath, lState);
                } else {
                    mOracleProperty = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = parentPath != null ? parentPath + "/OracleProperty" : "OracleProperty";
                    _getMDO().cachePut(childPath, mOracleProperty);
                    mOracleProperty._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else if (getDtPrimaryKeyState().getOracleProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getOracleProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mOracleProperty = new DtOracleKeyPropertyProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/OracleProperty" : "OracleProperty";
            _getMDO().cachePut(childPath, mOracleProperty);
            mOracleProperty._injectState(childPath, lState);
        }

        // SapDb slot, same reconciliation, cached under the "SapDbProperty" path segment.
        if (mSapDbProperty != null) {
            Object lObject = getDtPrimaryKeyState().getSapDbProperty();
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mSapDbProperty.getName())) {
                if (mSapDbProperty._getDataState() != DataState.HOLLOW) {
                    mSapDbProperty._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mSapDbProperty = new DtSapDbKeyPropertyProxy(_mRoot, lState.getName(), this);
                    String childPath = parentPath != null ? parentPath + "/SapDbProperty" : "SapDbProperty";
                    _getMDO().cachePut(childPath, mSapDbProperty);
                    mSapDbProperty._injectState(childPath, lState);
                } else {
                    mSapDbProperty = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = parentPath != null ? parentPath + "/SapDbProperty" : "SapDbProperty";
                    _getMDO().cachePut(childPath, mSapDbProperty);
                    mSapDbProperty._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else if (getDtPrimaryKeyState().getSapDbProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getSapDbProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mSapDbProperty = new DtSapDbKeyPropertyProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/SapDbProperty" : "SapDbProperty";
            _getMDO().cachePut(childPath, mSapDbProperty);
            mSapDbProperty._injectState(childPath, lState);
        }

        // Sybase slot, the last of the eight, same reconciliation.
        if (mSybaseProperty != null) {
            Object lObject = getDtPrimaryKeyState().getSybaseProperty();
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mSybaseProperty.getName())) {
                if (mSybaseProperty._getDataState() != DataState.HOLLOW) {
                    mSybaseProperty._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mSybaseProperty = new DtSybaseKeyPropertyProxy(_mRoot, lState.getName(), this);
                    String childPath = parentPath != null ? parentPath + "/SybaseProperty" : "SybaseProperty";
                    _getMDO().cachePut(childPath, mSybaseProperty);
                    mSybaseProperty._injectState(childPath, lState);
                } else {
                    mSybaseProperty = null;
                }
            } else {
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = parentPath != null ? parentPath + "/SybaseProperty" : "SybaseProperty";
                    _getMDO().cachePut(childPath, mSybaseProperty);
                    mSybaseProperty._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else if (getDtPrimaryKeyState().getSybaseProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getSybaseProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mSybaseProperty = new DtSybaseKeyPropertyProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/SybaseProperty" : "SybaseProperty";
            _getMDO().cachePut(childPath, mSybaseProperty);
            mSybaseProperty._injectState(childPath, lState);
        }

        // Marked SYNCED only after every slot and its subtree have been injected, so the whole
        // subtree matches the injected state before this object reports that status.
        _setDataState(DataState.SYNCED);
    }

    // injects the state of an object pasted from the clipboard
    protected void _injectStateFromClipboard(
            DevelopmentObjectState state,
            HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier
                    )
                    throws CreateException {
        // inject values
        _mState = state;

        // set LanguageState on the MDO's TextPoolProxy
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Texts are looked up by the state object itself. When present, they are added to the
        // MDO's text pool and the entry is removed from the map, so each state's texts are applied
        // only once during the paste.
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        // The superclass runs after the text handling and before the children are built, so this
        // object's own data is in place before any child is created under it.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // create and inject aggregated objects
        if (getDtPrimaryKeyState().getDb2Property() != null) {
            // Each child state present in the pasted state gets a new proxy; existing fields are
            // overwritten, not reused. The same maps and source path identifier are passed down,
            // so children consume their own texts from languageStates. A CreateException from a
            // child leaves this method at once.
            Object lObject = getDtPrimaryKeyState().getDb2Property();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mDb2Property = new DtDb2KeyPropertyProxy(_mRoot, lState.getName(), this);
            mDb2Property._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtPrimaryKeyState().getDb4Property() != null) {
            Object lObject = getDtPrimaryKeyState().getDb4Property();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mDb4Property = new DtDb4KeyPropertyProxy(_mRoot, lState.getName(), this);
            mDb4Property._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtPrimaryKeyState().getDb6Property() != null) {
            Object lObject = getDtPrimaryKeyState().getDb6Property();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mDb6Property = new DtDb6KeyPropertyProxy(_mRoot, lState.getName(), this);
            mDb6Property._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtPrimaryKeyState().getHDBProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getHDBProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mHDBProperty = new DtHDBKeyPropertyProxy(_mRoot, lState.getName(), this);
            mHDBProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtPrimaryKeyState().getMssProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getMssProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mMssProperty = new DtMssKeyPropertyProxy(_mRoot, lState.getName(), this);
            mMssProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtPrimaryKeyState().getOracleProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getOracleProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mOracleProperty = new DtOracleKeyPropertyProxy(_mRoot, lState.getName(), this);
            mOracleProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtPrimaryKeyState().getSapDbProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getSapDbProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mSapDbProperty = new DtSapDbKeyPropertyProxy(_mRoot, lState.getName(), this);
            mSapDbProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtPrimaryKeyState().getSybaseProperty() != null) {
            Object lObject = getDtPrimaryKeyState().getSybaseProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mSybaseProperty = new DtSybaseKeyPropertyProxy(_mRoot, lState.getName(), this);
            mSybaseProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }

        // Marked NEW, the same data state _createState gives a new object, because the pasted
        // subtree has not been synced.
        _setDataState(DataState.NEW);
    }

    // ==========================================================================================
    // callback methods from DevelopmentObjectProxy
    // ==========================================================================================

    public ArrayList _clipboardPaste(
            AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
            HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier
                    )
                    throws CreateException {
        // Any failure to enter modify mode is wrapped, so callers only have to handle
        // CreateException.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        // Collects every proxy created by this paste, both local slots and whatever the superclass
        // creates.
        ArrayList lResult = new ArrayList();
        // if we got an aggregation: check if this aggregation is really defined for this class
        //                           or if aggregation is defined in a superclass
        if (aggregation != null) {
            // When the target aggregation is not one declared on this meta class, the whole paste
            // is handed to the superclass and nothing below runs.
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(
                        aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                languageStates, sourcePathIdentifier
                                        );
            }
        }

        // pasted states handled here are removed from objectStatesOrdered
        boolean lModified = false;
        // Walks the pasted states in order and handles those whose class is exactly one of the
        // eight key-property state classes. The == test on getClass means subclasses of those
        // state classes are not handled here and stay in the list for the superclass.
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            if (lState.getClass() == DtDb2KeyPropertyState.class) {
                // An occupied slot fails the paste. The check runs per state, so a list with two
                // Db2 states fails on the second once the first has filled the slot.
                if (hasDb2Property()) {
                    String lMessage = "\"Db2Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                // The field and the state setter are assigned before injection, so the child
                // already hangs in this object's state while its own subtree is built.
                DtDb2KeyPropertyProxy lProxy = new DtDb2KeyPropertyProxy(_mRoot, lState.getName(), this);
                mDb2Property = lProxy;
                getDtPrimaryKeyState().setDb2Property((DtDb2KeyPropertyState) lState);
                try {
                    lProxy._injectStateFromClipboard(
                            lState, objectStates, languageStates,
                                    sourcePathIdentifier
                                    );
                } catch (CreateException ex) {
                    // If the child's injection fails, the half-built child is deleted before the
                    // exception propagates.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Handled states are removed from the shared list, so the superclass later sees
                // only what is left. For example, [Db2State, OtherState] leaves [OtherState].
                it.remove();
                // Creation events fire only after injection has succeeded: first the sub-object
                // event on this parent, then the child's own creation event.
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Db2Property",lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == DtDb4KeyPropertyState.class) {
                if (hasDb4Property()) {
                    String lMessage = "\"Db4Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtDb4KeyPropertyProxy lProxy = new DtDb4KeyPropertyProxy(_mRoot, lState.getName(), this);
                mDb4Property = lProxy;
                getDtPrimaryKeyState().setDb4Property((DtDb4KeyPropertyState) lState);
                try {
                    lProxy._injectStateFromClipboard(
                            lState, objectStates, languageStates,
                                    sourcePathIdentifier
                                    );
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Db4Property",lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == DtDb6KeyPropertyState.class) {
                if (hasDb6Property()) {
                    String lMessage = "\"Db6Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtDb6KeyPropertyProxy lProxy = new DtDb6KeyPropertyProxy(_mRoot, lState.getName(), this);
                mDb6Property = lProxy;
                getDtPrimaryKeyState().setDb6Property((DtDb6KeyPropertyState) lState);
                try {
                    lProxy._injectStateFromClipboard(
                            lState, objectStates, languageStates,
                                    sourcePathIdentifier
                                    );
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Db6Property",lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == DtHDBKeyPropertyState.class) {
                if (hasHDBProperty()) {
                    String lMessage = "\"HDBProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtHDBKeyPropertyProxy lProxy = new DtHDBKeyPropertyProxy(_mRoot, lState.getName(), this);
                mHDBProperty = lProxy;
                getDtPrimaryKeyState().setHDBProperty((DtHDBKeyPropertyState) lState);
                try {
                    lProxy._injectStateFromClipboard(
                            lState, objectStates, languageStates,
                                    sourcePathIdentifier
                                    );
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("HDBProperty",lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == DtMssKeyPropertyState.class) {
                if (hasMssProperty()) {
                    String lMessage = "\"MssProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtMssKeyPropertyProxy lProxy = new DtMssKeyPropertyProxy(_mRoot, lState.getName(), this);
                mMssProperty = lProxy;
                getDtPrimaryKeyState().setMssProperty((DtMssKeyPropertyState) lState);
                try {
                    lProxy._injectStateFromClipboard(
                            lState, objectStates, languageStates,
                                    sourcePathIdentifier
                                    );
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("MssProperty",lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == DtOracleKeyPropertyState.class) {
                if (hasOracleProperty()) {
                    String lMessage = "\"OracleProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtOracleKeyPropertyProxy lProxy = new DtOracleKeyPropertyProxy(_mRoot, lState.getName(), this);
                mOracleProperty = lProxy;
                getDtPrimaryKeyState().setOracleProperty((DtOracleKeyPropertyState) lState);
                try {
                    lProxy._injectStateFromClipboard(
                            lState, objectStates, languageStates,
                                    sourcePathIdentifier
                                    );
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("OracleProperty",lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == DtSapDbKeyPropertyState.class) {
                if (hasSapDbProperty()) {
                    String lMessage = "\"SapDbProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtSapDbKeyPropertyProxy lProxy = new DtSapDbKeyPropertyProxy(_mRoot, lState.getName(), this);
                mSapDbProperty = lProxy;
                getDtPrimaryKeyState().setSapDbProperty((DtSapDbKeyPropertyState) lState);
                try {
                    lProxy._injectStateFromClipboard(
                            lState, objectStates, languageStates,
                                    sourcePathIdentifier
                                    );
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SapDbProperty",lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == DtSybaseKeyPropertyState.class) {
                if (hasSybaseProperty()) {
                    String lMessage = "\"SybaseProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtSybaseKeyPropertyProxy lProxy = new DtSybaseKeyPropertyProxy(_mRoot, lState.getName(), this);
                mSybaseProperty = lProxy;
                getDtPrimaryKeyState().setSybaseProperty((DtSybaseKeyPropertyState) lState);
                try {
                    lProxy._injectStateFromClipboard(
                            lState, objectStates, languageStates,
                                    sourcePathIdentifier
                                    );
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SybaseProperty",lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        // MODIFIED is set only when at least one slot was filled here. A paste handled entirely by
        // the superclass leaves this object's data state to that code.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        // clipboardPaste Sub-Objects
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(
                    super._clipboardPaste(
                            aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                    languageStates, sourcePathIdentifier
                                            )
                                            );
        }
        return lResult;
    }

    /**
     * Only delegates; no slot field depends on the aggregation key, so nothing local needs
     * updating.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Removes a child by role string. _prepareForModify runs before the superclass so that the
     * state is writable. A role matching one of the "{1}" slot names clears both the field and the
     * state entry. Any other role is left to the superclass. MODIFIED is set in every case.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        if (roleName.equals("Db2Property{1}")) {
            mDb2Property = null;
            getDtPrimaryKeyState().setDb2Property(null);
        } else if (roleName.equals("Db4Property{1}")) {
            mDb4Property = null;
            getDtPrimaryKeyState().setDb4Property(null);
        } else if (roleName.equals("Db6Property{1}")) {
            mDb6Property = null;
            getDtPrimaryKeyState().setDb6Property(null);
        } else if (roleName.equals("HDBProperty{1}")) {
            mHDBProperty = null;
            getDtPrimaryKeyState().setHDBProperty(null);
        } else if (roleName.equals("MssProperty{1}")) {
            mMssProperty = null;
            getDtPrimaryKeyState().setMssProperty(null);
        } else if (roleName.equals("OracleProperty{1}")) {
            mOracleProperty = null;
            getDtPrimaryKeyState().setOracleProperty(null);
        } else if (roleName.equals("SapDbProperty{1}")) {
            mSapDbProperty = null;
            getDtPrimaryKeyState().setSapDbProperty(null);
        } else if (roleName.equals("SybaseProperty{1}")) {
            mSybaseProperty = null;
            getDtPrimaryKeyState().setSybaseProperty(null);
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Attaches a child under a role string such as "OracleProperty{1}". The field takes the proxy
     * and the state takes the child's current state, keeping both sides in step. The casts require
     * the object to match the role; a mismatched type throws ClassCastException after the
     * superclass call has already run. Unmatched roles are handled by the superclass only.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("Db2Property{1}")) {
            mDb2Property = (DtDb2KeyPropertyProxy) object;
            getDtPrimaryKeyState().setDb2Property((DtDb2KeyPropertyState) mDb2Property._getState());
        } else if (roleName.equals("Db4Property{1}")) {
            mDb4Property = (DtDb4KeyPropertyProxy) object;
            getDtPrimaryKeyState().setDb4Property((DtDb4KeyPropertyState) mDb4Property._getState());
        } else if (roleName.equals("Db6Property{1}")) {
            mDb6Property = (DtDb6KeyPropertyProxy) object;
            getDtPrimaryKeyState().setDb6Property((DtDb6KeyPropertyState) mDb6Property._getState());
        } else if (roleName.equals("HDBProperty{1}")) {
            mHDBProperty = (DtHDBKeyPropertyProxy) object;
            getDtPrimaryKeyState().setHDBProperty((DtHDBKeyPropertyState) mHDBProperty._getState());
        } else if (roleName.equals("MssProperty{1}")) {
            mMssProperty = (DtMssKeyPropertyProxy) object;
            getDtPrimaryKeyState().setMssProperty((DtMssKeyPropertyState) mMssProperty._getState());
        } else if (roleName.equals("OracleProperty{1}")) {
            mOracleProperty = (DtOracleKeyPropertyProxy) object;
            getDtPrimaryKeyState().setOracleProperty((DtOracleKeyPropertyState) mOracleProperty._getState());
        } else if (roleName.equals("SapDbProperty{1}")) {
            mSapDbProperty = (DtSapDbKeyPropertyProxy) object;
            getDtPrimaryKeyState().setSapDbProperty((DtSapDbKeyPropertyState) mSapDbProperty._getState());
        } else if (roleName.equals("SybaseProperty{1}")) {
            mSybaseProperty = (DtSybaseKeyPropertyProxy) object;
            getDtPrimaryKeyState().setSybaseProperty((DtSybaseKeyPropertyState) mSybaseProperty._getState());
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Uses the role name itself as the default child name.
     */
    public DtDb2KeyProperty createDb2Property() throws CreateException {
        return createDb2Property("Db2Property");
    }

    /**
     * Creates a DtDb2KeyProperty subObject of this DtPrimaryKey.
     * Throws {@link CreateException} if this DtPrimaryKey already has a Db2Property or if
     * the given <i>dtDb2KeyPropertyName</i> is empty, <i>null</i>, or contains illegal characters.
     *
     * @param dtDb2KeyPropertyName  name for the new DtDb2KeyProperty
     * @return                     new Db2Property
     * @throws CreateException     if given name is empty, <i>null</i>, or
     *                             contains illegal characters or if this DtPrimaryKey
     *                             already has a Db2Property.
     */
    public DtDb2KeyProperty createDb2Property(String dtDb2KeyPropertyName) throws CreateException {
        // Steps run in a fixed order under the metamodel lock: enter modify mode, validate the
        // name, reject an occupied slot, build the proxy, create and store its state, then notify.
        // Both checks throw before any field changes, so a failed call leaves the slot as it was.
        // For example, a second call after a successful one fails with "already exists".
        // DataStateException from any step is rewrapped as CreateException.
        final String method = "createDb2Property()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtDb2KeyPropertyName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtDb2KeyProperty name \"" + dtDb2KeyPropertyName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createDb2Property()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasDb2Property()) {
                    String lMessage = "\"Db2Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createDb2Property()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The new proxy starts HOLLOW. Its _createState gives it an empty state and the
                // NEW status, and that state is stored in this object's state under the Db2 slot.
                mDb2Property = new DtDb2KeyPropertyProxy(_mRoot, dtDb2KeyPropertyName, this);
                getDtPrimaryKeyState().setDb2Property((DtDb2KeyPropertyState) mDb2Property._createState());
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Db2Property",mDb2Property);
                    mDb2Property._notifyObjectCreated();
                }
                return mDb2Property;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Uses "Db4Property" as the default child name, like the other no-argument create methods.
     */
    public DtDb4KeyProperty createDb4Property() throws CreateException {
        return createDb4Property("Db4Property");
    }

    /**
     * Creates a DtDb4KeyProperty subObject of this DtPrimaryKey.
     * Throws {@link CreateException} if this DtPrimaryKey already has a Db4Property or if
     * the given <i>dtDb4KeyPropertyName</i> is empty, <i>null</i>, or contains illegal characters.
     *
     * @param dtDb4KeyPropertyName  name for the new DtDb4KeyProperty
     * @return                     new Db4Property
     * @throws CreateException     if given name is empty, <i>null</i>, or
     *                             contains illegal characters or if this DtPrimaryKey
     *                             already has a Db4Property.
     */
    public DtDb4KeyProperty createDb4Property(String dtDb4KeyPropertyName) throws CreateException {
        final String method = "createDb4Property()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtDb4KeyPropertyName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtDb4KeyProperty name \"" + dtDb4KeyPropertyName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createDb4Property()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasDb4Property()) {
                    String lMessage = "\"Db4Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createDb4Property()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Same sequence as the Db2 create: a proxy, then its new state stored in the Db4
                // slot, then events.
                mDb4Property = new DtDb4KeyPropertyProxy(_mRoot, dtDb4KeyPropertyName, this);
                getDtPrimaryKeyState().setDb4Property((DtDb4KeyPropertyState) mDb4Property._createState());
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Db4Property",mDb4Property);
                    mDb4Property._notifyObjectCreated();
                }
                return mDb4Property;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    public DtDb6KeyProperty createDb6Property() throws CreateException {
        return createDb6Property("Db6Property");
    }

    /**
     * Creates a DtDb6KeyProperty subObject of this DtPrimaryKey.
     * Throws {@link CreateException} if this DtPrimaryKey already has a Db6Property or if
     * the given <i>dtDb6KeyPropertyName</i> is empty, <i>null</i>, or contains illegal characters.
     *
     * @param dtDb6KeyPropertyName  name for the new DtDb6KeyProperty
     * @return                     new Db6Property
     * @throws CreateException     if given name is empty, <i>null</i>, or
     *                             contains illegal characters or if this DtPrimaryKey
     *                             already has a Db6Property.
     */
    public DtDb6KeyProperty createDb6Property(String dtDb6KeyPropertyName) throws CreateException {
        final String method = "createDb6Property()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtDb6KeyPropertyName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtDb6KeyProperty name \"" + dtDb6KeyPropertyName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createDb6Property()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasDb6Property()) {
                    String lMessage = "\"Db6Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createDb6Property()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Same sequence for the Db6 slot.
                mDb6Property = new DtDb6KeyPropertyProxy(_mRoot, dtDb6KeyPropertyName, this);
                getDtPrimaryKeyState().setDb6Property((DtDb6KeyPropertyState) mDb6Property._createState());
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Db6Property",mDb6Property);
                    mDb6Property._notifyObjectCreated();
                }
                return mDb6Property;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    public DtHDBKeyProperty createHDBProperty() throws CreateException {
        return createHDBProperty("HDBProperty");
    }

    /**
     * Creates a DtHDBKeyProperty subObject of this DtPrimaryKey.
     * Throws {@link CreateException} if this DtPrimaryKey already has a HDBProperty or if
     * the given <i>dtHDBKeyPropertyName</i> is empty, <i>null</i>, or contains illegal characters.
     *
     * @param dtHDBKeyPropertyName  name for the new DtHDBKeyProperty
     * @return                     new HDBProperty
     * @throws CreateException     if given name is empty, <i>null</i>, or
     *                             contains illegal characters or if this DtPrimaryKey
     *                             already has a HDBProperty.
     */
    public DtHDBKeyProperty createHDBProperty(String dtHDBKeyPropertyName) throws CreateException {
        final String method = "createHDBProperty()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtHDBKeyPropertyName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtHDBKeyProperty name \"" + dtHDBKeyPropertyName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createHDBProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasHDBProperty()) {
                    String lMessage = "\"HDBProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createHDBProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Same sequence for the HDB slot.
                mHDBProperty = new DtHDBKeyPropertyProxy(_mRoot, dtHDBKeyPropertyName, this);
                getDtPrimaryKeyState().setHDBProperty((DtHDBKeyPropertyState) mHDBProperty._createState());
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("HDBProperty",mHDBProperty);
                    mHDBProperty._notifyObjectCreated();
                }
                return mHDBProperty;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    public DtMssKeyProperty createMssProperty() throws CreateException {
        return createMssProperty("MssProperty");
    }

    /**
     * Creates a DtMssKeyProperty subObject of this DtPrimaryKey.
     * Throws {@link CreateException} if this DtPrimaryKey already has a MssProperty or if
     * the given <i>dtMssKeyPropertyName</i> is empty, <i>null</i>, or contains illegal characters.
     *
     * @param dtMssKeyPropertyName  name for the new DtMssKeyProperty
     * @return                     new MssProperty
     * @throws CreateException     if given name is empty, <i>null</i>, or
     *                             contains illegal characters or if this DtPrimaryKey
     *                             already has a MssProperty.
     */
    public DtMssKeyProperty createMssProperty(String dtMssKeyPropertyName) throws CreateException {
        final String method = "createMssProperty()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtMssKeyPropertyName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtMssKeyProperty name \"" + dtMssKeyPropertyName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMssProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasMssProperty()) {
                    String lMessage = "\"MssProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMssProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Same sequence for the Mss slot.
                mMssProperty = new DtMssKeyPropertyProxy(_mRoot, dtMssKeyPropertyName, this);
                getDtPrimaryKeyState().setMssProperty((DtMssKeyPropertyState) mMssProperty._createState());
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("MssProperty",mMssProperty);
                    mMssProperty._notifyObjectCreated();
                }
                return mMssProperty;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    public DtOracleKeyProperty createOracleProperty() throws CreateException {
        return createOracleProperty("OracleProperty");
    }

    /**
     * Creates a DtOracleKeyProperty subObject of this DtPrimaryKey.
     * Throws {@link CreateException} if this DtPrimaryKey already has a OracleProperty or if
     * the given <i>dtOracleKeyPropertyName</i> is empty, <i>null</i>, or contains illegal characters.
     *
     * @param dtOracleKeyPropertyName  name for the new DtOracleKeyProperty
     * @return                     new OracleProperty
     * @throws CreateException     if given name is empty, <i>null</i>, or
     *                             contains illegal characters or if this DtPrimaryKey
     *                             already has a OracleProperty.
     */
    public DtOracleKeyProperty createOracleProperty(String dtOracleKeyPropertyName) throws CreateException {
        final String method = "createOracleProperty()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtOracleKeyPropertyName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtOracleKeyProperty name \"" + dtOracleKeyPropertyName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createOracleProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasOracleProperty()) {
                    String lMessage = "\"OracleProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createOracleProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Same sequence for the Oracle slot.
                mOracleProperty = new DtOracleKeyPropertyProxy(_mRoot, dtOracleKeyPropertyName, this);
                getDtPrimaryKeyState().setOracleProperty((DtOracleKeyPropertyState) mOracleProperty._createState());
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("OracleProperty",mOracleProperty);
                    mOracleProperty._notifyObjectCreated();
                }
                return mOracleProperty;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    public DtSapDbKeyProperty createSapDbProperty() throws CreateException {
        return createSapDbProperty("SapDbProperty");
    }

    /**
     * Creates a DtSapDbKeyProperty subObject of this DtPrimaryKey.
     * Throws {@link CreateException} if this DtPrimaryKey already has a SapDbProperty or if
     * the given <i>dtSapDbKeyPropertyName</i> is empty, <i>null</i>, or contains illegal characters.
     *
     * @param dtSapDbKeyPropertyName  name for the new DtSapDbKeyProperty
     * @return                     new SapDbProperty
     * @throws CreateException     if given name is empty, <i>null</i>, or
     *                             contains illegal characters or if this DtPrimaryKey
     *                             already has a SapDbProperty.
     */
    public DtSapDbKeyProperty createSapDbProperty(String dtSapDbKeyPropertyName) throws CreateException {
        final String method = "createSapDbProperty()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtSapDbKeyPropertyName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtSapDbKeyProperty name \"" + dtSapDbKeyPropertyName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSapDbProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasSapDbProperty()) {
                    String lMessage = "\"SapDbProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSapDbProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Same sequence for the SapDb slot.
                mSapDbProperty = new DtSapDbKeyPropertyProxy(_mRoot, dtSapDbKeyPropertyName, this);
                getDtPrimaryKeyState().setSapDbProperty((DtSapDbKeyPropertyState) mSapDbProperty._createState());
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SapDbProperty",mSapDbProperty);
                    mSapDbProperty._notifyObjectCreated();
                }
                return mSapDbProperty;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    public DtSybaseKeyProperty createSybaseProperty() throws CreateException {
        return createSybaseProperty("SybaseProperty");
    }

    /**
     * Creates a DtSybaseKeyProperty subObject of this DtPrimaryKey.
     * Throws {@link CreateException} if this DtPrimaryKey already has a SybaseProperty or if
     * the given <i>dtSybaseKeyPropertyName</i> is empty, <i>null</i>, or contains illegal characters.
     *
     * @param dtSybaseKeyPropertyName  name for the new DtSybaseKeyProperty
     * @return                     new SybaseProperty
     * @throws CreateException     if given name is empty, <i>null</i>, or
     *                             contains illegal characters or if this DtPrimaryKey
     *                             already has a SybaseProperty.
     */
    public DtSybaseKeyProperty createSybaseProperty(String dtSybaseKeyPropertyName) throws CreateException {
        final String method = "createSybaseProperty()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtSybaseKeyPropertyName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtSybaseKeyProperty name \"" + dtSybaseKeyPropertyName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSybaseProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasSybaseProperty()) {
                    String lMessage = "\"SybaseProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSybaseProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Same sequence for the Sybase slot, the last of the eight create methods.
                mSybaseProperty = new DtSybaseKeyPropertyProxy(_mRoot, dtSybaseKeyPropertyName, this);
                getDtPrimaryKeyState().setSybaseProperty((DtSybaseKeyPropertyState) mSybaseProperty._createState());
                if(_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SybaseProperty",mSybaseProperty);
                    mSybaseProperty._notifyObjectCreated();
                }
                return mSybaseProperty;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Prepares the object for reading and returns the cached proxy, which may be null. The eight
     * getters differ only in the slot they read.
     */
    public DtDb2KeyProperty getDb2Property() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mDb2Property;
        }
    }

    public DtDb4KeyProperty getDb4Property() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mDb4Property;
        }
    }

    public DtDb6KeyProperty getDb6Property() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mDb6Property;
        }
    }

    public DtHDBKeyProperty getHDBProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mHDBProperty;
        }
    }

    public DtMssKeyProperty getMssProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mMssProperty;
        }
    }

    public DtOracleKeyProperty getOracleProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mOracleProperty;
        }
    }

    public DtSapDbKeyProperty getSapDbProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mSapDbProperty;
        }
    }

    public DtSybaseKeyProperty getSybaseProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mSybaseProperty;
        }
    }

    /**
     * Calls the getter, which takes the same monitor again; Java monitors are reentrant, so there
     * is no self-deadlock. The create methods call these to reject an occupied slot.
     */
    public boolean hasDb2Property() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getDb2Property() != null;
        }
    }

    public boolean hasDb4Property() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getDb4Property() != null;
        }
    }

    public boolean hasDb6Property() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getDb6Property() != null;
        }
    }

    public boolean hasHDBProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getHDBProperty() != null;
        }
    }

    public boolean hasMssProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getMssProperty() != null;
        }
    }

    public boolean hasOracleProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getOracleProperty() != null;
        }
    }

    public boolean hasSapDbProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getSapDbProperty() != null;
        }
    }

    public boolean hasSybaseProperty() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getSybaseProperty() != null;
        }
    }

    /**
     * Tests whether this DtPrimaryKey contains the given DtStructureElement.
     *
     * @param  object  an item who's presence in the collection of DtStructureElements is tested.
     * @return         <i>true</i> if this DtPrimaryKey contains the given DtStructureElement,
     *                 <i>false</i> otherwise.
     */
    public boolean hasKeyElement(DtStructureElement object) {
        // Returns false without resolving anything when the state holds no key elements. Otherwise
        // membership is tested against the resolved proxy list, so an element present only as an
        // unresolvable reference is not found.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return false;
            }
            return _getKeyElements().contains(object);
        }
    }

    /**
     * Returns the index in this DtPrimaryKey of the first occurrence of the given DtStructureElement, or
     * -1 if this DtPrimaryKey does not contain this DtStructureElement.
     *
     * @param  object  a DtStructureElement.
     * @return         the index of the first occurrence of the DtStructureElement in this DtPrimaryKey
     *                 or -1 if the DtStructureElement is not present.
     * @exception IllegalObjectException if the DtStructureElement is not a valid
     *                 object (e.g. it has been deleted).
     */
    public int getKeyElementPosition(DtStructureElement object) {
        // The validity check runs before the emptiness check, so an invalid object throws even
        // when there are no key elements. The returned index counts only entries that resolve to
        // loaded proxies.
        synchronized (_mMetamodel) {
            _prepareForRead();
            // check that the given object is valid
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException(
                        "Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!"
                );
            }

            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return -1;
            }
            return _getKeyElements().indexOf(object);
        }
    }

    /**
     * Moves a DtStructureElement from the <i>fromPosition</i> into the <i>toPosition</i>.
     *
     * @param  fromPosition  the current position
     * @param  toPosition    the new position
     * @exception java.lang.IndexOutOfBoundsException if any of the given indexes is
     *                 outside the range of the DtStructureElements within this DtPrimaryKey.
     */
    public void moveKeyElement(int fromPosition, int toPosition) {
        // Returns without error when there are no key elements, whatever the indices. Otherwise
        // both indices must lie in 0 to size-1 of the resolved list. For example, with three
        // elements, fromPosition 3 throws with "between 0 and 2". Modify mode is entered only
        // after both checks pass.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return;
            }
            MetamodelOrderedCollection lCollection = _getKeyElements();

            if (fromPosition < 0 || fromPosition > lCollection.size() - 1) {
                throw new IndexOutOfBoundsException(
                        "fromPosition must be an integer value between 0 and " + (lCollection.size() - 1)
                );
            }
            if (toPosition < 0 || toPosition > lCollection.size() - 1) {
                throw new IndexOutOfBoundsException(
                        "toPosition must be an integer value between 0 and " + (lCollection.size() - 1)
                );
            }
            // The moving element is captured before the move so the event can name it along with
            // both positions.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lCollection.get(fromPosition);
            _prepareForModify();
            AssociationHelper.move(getDtPrimaryKeyState().getKeyElementsCollection(), fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectMoved("KeyElements", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Associates the given DtStructureElement to this DtPrimaryKey.
     * If the given DtStructureElement is already associated to this DtPrimaryKey, nothing happens.
     * <i>null</i> values are ignored.
     * The DtStructureElement will be appended to the ordered collection.
     *
     * @param  object  the DtStructureElement to be associated to this DtPrimaryKey
     * @exception IllegalObjectException if the given DtStructureElement does
     *                 not belong to the same metamodel address space or is not a valid
     *                 object (e.g. it has been deleted).
     */
    public void addKeyElement(DtStructureElement object) {
        // Checks run in order: null is ignored, an object from another root or an invalid object
        // throws, and an object already referenced is left alone. Otherwise its reference is
        // appended to the state collection, the object is marked MODIFIED, and an add event fires.
        synchronized (_mMetamodel) {
            // null values are ignored
            if (object == null) {
                return;
            }
            // check that the given objects are from the same RootContainer
            if (object.getRoot() != _mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException(
                        "Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!"
                );
            }

            _prepareForRead();
            ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
            // Duplicates are found by the object's reference in the state collection. A second add
            // of the same element returns early without MODIFIED and without an event.
            if (getDtPrimaryKeyState().getKeyElementsCollection().get(lReference) != null) {
                return;
            }
            _prepareForModify();
            getDtPrimaryKeyState().getKeyElementsCollection().add(lReference);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectAdded("KeyElements", (DevelopmentObjectProxy) object);
            }
        }
    }

    /**
     * Associates a DtStructureElement to this DtPrimaryKey.
     * If the given DtStructureElement is already associated to this DtPrimaryKey, nothing happens.
     * <i>null</i> values are ignored.
     * The DtStructureElement will be inserted into the ordered collection at the specified position.
     *
     * @param  object  the DtStructureElement to be associated to this DtPrimaryKey
     * @param  position  the position at which the DtStructureElement is inserted
     * @exception IllegalObjectException if the given DtStructureElement does
     *                 not belong to the same metamodel address space or is not a valid
     *                 object (e.g. it has been deleted).
     */
    public void addKeyElement(DtStructureElement object, int position) {
        // Same checks as the appending variant. The reference is taken before _prepareForRead, and
        // position is passed to AssociationHelper.add unchecked, so that helper decides what an
        // out-of-range index does.
        synchronized (_mMetamodel) {
            // null values are ignored
            if (object == null) {
                return;
            }
            // check that the given objects are from the same RootContainer
            if (object.getRoot() != _mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException(
                        "Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!"
                );
            }

            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) object;
            ReferenceManager.Reference lReference = lProxy._getReference();

            _prepareForRead();
            if (getDtPrimaryKeyState().getKeyElementsCollection().get(lReference) != null) {
                return;
            }
            _prepareForModify();
            AssociationHelper.add(getDtPrimaryKeyState().getKeyElementsCollection(), lReference, position);

            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectAdded("KeyElements", lProxy);
            }
        }
    }

    /**
     * Returns all DtStructureElements associated to this DtPrimaryKey.
     *
     * @return         <i>DtStructureElement[]</i> an array with all
     *                 DtStructureElements associated to this DtPrimaryKey.
     */
    public DtStructureElement[] getKeyElements() {
        // Returns a new, typed array of the resolved proxies, or an empty array when there are no
        // key elements; unresolvable references do not appear.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return new DtStructureElement[0];
            }
            return (DtStructureElement[]) _getKeyElements().toArray(new DtStructureElement[0]);
        }
    }

    /**
     * Builds a new ordered collection of resolved proxies from the state's references and updates
     * the references as it goes. It iterates a clone because exchangeReferences rewrites the state
     * collection during the loop. Example: state [refA loaded, refB not loaded, unresolvable refC
     * now loaded] yields [A, C] and leaves the state as [refA, unresolvable B, live refC]. It
     * takes no lock itself; the public key-element methods that call it hold _mMetamodel.
     */
    private MetamodelOrderedCollection _getKeyElements() {
        final String method = "_getKeyElements()";
        MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this, "KeyElements");
        MetamodelOrderedCollection lCollection = null;
        try {
            lCollection = (MetamodelOrderedCollection) getDtPrimaryKeyState().getKeyElementsCollection().clone();
        } catch (CloneNotSupportedException ex) {
        }
        Iterator it = lCollection.iterator();
        while (it.hasNext()) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
            // A reference that finds no loaded proxy is left out of the result. Unless it is
            // already unresolvable, it is swapped in the state for an unresolvable reference built
            // from its MDO package, name, type and path, so the association survives until the
            // object loads again.
            if (lProxy == null) {
                if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // replace the object that is not loaded with an unresolvable reference
                    AssociationHelper.exchangeReferences(
                            getDtPrimaryKeyState().getKeyElementsCollection(), lReference,
                                    _mReferenceManager.getUnresolvableReference(
                                            lReference.getMDOPackage(), lReference.getMDOName(),
                                                    lReference.getMDOType(), lReference.getPath()
                                                            )
                                                            );
                }
            } else {
                // A resolved proxy is added. If its stored reference was an unresolvable one, it
                // is replaced by the proxy's live reference so that later lookups resolve
                // directly.
                lResult.add(lProxy);
                if (lReference instanceof ReferenceManager.UnresolvableReference) {
                    // replace the unresolvable reference of an object that is resolvable now
                    AssociationHelper.exchangeReferences(
                            getDtPrimaryKeyState().getKeyElementsCollection(), lReference,
                                    lProxy._getReference()
                                    );
                }
            }
        }
        return lResult;
    }

    /**
     * Returns the number of DtStructureElements that are associated to this DtPrimaryKey.
     *
     * @return         the number of associated DtStructureElements
     */
    public int getKeyElementCount() {
        // Counts resolved elements only, so it can be lower than the number of references in the
        // state.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return 0;
            }
            return _getKeyElements().size();
        }
    }

    /**
     * Removes the given DtStructureElement from this DtPrimaryKey.
     * If the given DtStructureElement is not associated to this DtPrimaryKey, nothing happens.
     * <i>null</i> values are ignored.
     *
     * @param  object  the DtStructureElement to be removed
     * @exception IllegalObjectException if the DtStructureElement does not belong to the
     *                 same metamodel address space or is not a valid object
     *                 (e.g. the object has already been deleted).
     */
    public void removeKeyElement(DtStructureElement object) {
        // Same argument checks as addKeyElement. It does nothing, with no MODIFIED and no event,
        // when there are no key elements or the object's reference is not among them. Otherwise it
        // removes the reference from the state and fires a remove event.
        synchronized (_mMetamodel) {
            // null values are ignored
            if (object == null) {
                return;
            }
            // check that the given objects are from the same RootContainer
            if (object.getRoot() != _mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException(
                        "Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!"
                );
            }

            ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();

            _prepareForRead();
            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return;
            }
            if (getDtPrimaryKeyState().getKeyElementsCollection().get(lReference) == null) {
                return;
            }

            _prepareForModify();
            getDtPrimaryKeyState().getKeyElementsCollection().remove(((DevelopmentObjectProxy) object)._getReference());
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectRemoved("KeyElements", (DevelopmentObjectProxy) object);
            }
        }
    }

    /**
     * Removes the DtStructureElement at the specified position in this DtPrimaryKey.
     * Shifts any subsequent DtStructureElements to the left (subtracts one from their indices). 
     *
     * @param  position  the index of the element to be removed
     * @exception java.lang.IndexOutOfBoundsException if the given index is
     *                 outside the range of the DtStructureElements within this DtPrimaryKey.
     */
    public void removeKeyElement(int position) {
        // Enters modify mode directly, even when it then returns early because there are no key
        // elements. The element is looked up in the resolved list at position, and the same
        // position is removed from the state collection through AssociationHelper.remove. The
        // looked-up proxy is what the remove event reports.
        synchronized (_mMetamodel) {
            _prepareForModify();
            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return;
            }
            DevelopmentObjectProxy lProxy =
                    (DevelopmentObjectProxy) _getKeyElements().get(position);
            AssociationHelper.remove(getDtPrimaryKeyState().getKeyElementsCollection(), position);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectRemoved("KeyElements", lProxy);
            }
        }
    }

    /**
     * Deletes all associations to DtStructureElements from this DtPrimaryKey.
     * The DtStructureElements themselves are <B>not</B> removed.
     */
    public void removeAllKeyElements() {
        // Removes, one at a time, the references of the proxies that _getKeyElements resolves. It
        // fires a single bulk event instead of one per element and then marks the object MODIFIED.
        // Each resolved element is cast to DtStructureElementProxy.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return;
            }

            _prepareForModify();
            Iterator it = _getKeyElements().iterator();
            while (it.hasNext()) {
                DtStructureElementProxy lProxy = (DtStructureElementProxy) it.next();
                ReferenceManager.Reference lReference = lProxy._getReference();
                getDtPrimaryKeyState().getKeyElementsCollection().remove(lReference);
            }
            if (_mRoot.isEventingEnabled()) {
                _notifyAllReferencedObjectsRemoved("KeyElements");
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Deletes this DtPrimaryKey and removes it from its parent DtDbTable.
     *
     * @param unsetAssociations whether the associations are removed from their partners during delete
     * @exception com.sap.ide.metamodel.general.exception.DeleteException if the delete fails
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // The superclass delete runs first. Then a DtDbTableProxy parent is told to drop this key,
        // so the table no longer holds a deleted child.
        super._delete(unsetAssociations);
        if (_mParent != null && _mParent instanceof DtDbTableProxy) {
            ((DtDbTableProxy) _mParent)._removePrimaryKey(this);
        }
    }

    /**
     * Called back when a child is removed. The identity test clears the slot, field and state
     * alike, only if child is the current occupant. A stale child changes nothing, although
     * _prepareForModify has still run. The deletion event fires after the slot is cleared.
     */
    void _removeDb2Property(DtDb2KeyPropertyProxy child) {
        _prepareForModify();
        if (mDb2Property == child) {
            getDtPrimaryKeyState().setDb2Property(null);
            mDb2Property = null;
            _setDataState(DataState.MODIFIED);
            if(_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Db2Property", child);
            }
        }
    }

    /**
     * Same removal for the Db4 slot.
     */
    void _removeDb4Property(DtDb4KeyPropertyProxy child) {
        _prepareForModify();
        if (mDb4Property == child) {
            getDtPrimaryKeyState().setDb4Property(null);
            mDb4Property = null;
            _setDataState(DataState.MODIFIED);
            if(_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Db4Property", child);
            }
        }
    }

    /**
     * Same removal for the Db6 slot.
     */
    void _removeDb6Property(DtDb6KeyPropertyProxy child) {
        _prepareForModify();
        if (mDb6Property == child) {
            getDtPrimaryKeyState().setDb6Property(null);
            mDb6Property = null;
            _setDataState(DataState.MODIFIED);
            if(_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Db6Property", child);
            }
        }
    }

    /**
     * Same removal for the HDB slot.
     */
    void _removeHDBProperty(DtHDBKeyPropertyProxy child) {
        _prepareForModify();
        if (mHDBProperty == child) {
            getDtPrimaryKeyState().setHDBProperty(null);
            mHDBProperty = null;
            _setDataState(DataState.MODIFIED);
            if(_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("HDBProperty", child);
            }
        }
    }

    /**
     * Same removal for the Mss slot.
     */
    void _removeMssProperty(DtMssKeyPropertyProxy child) {
        _prepareForModify();
        if (mMssProperty == child) {
            getDtPrimaryKeyState().setMssProperty(null);
            mMssProperty = null;
            _setDataState(DataState.MODIFIED);
            if(_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("MssProperty", child);
            }
        }
    }

    /**
     * Same removal for the Oracle slot.
     */
    void _removeOracleProperty(DtOracleKeyPropertyProxy child) {
        _prepareForModify();
        if (mOracleProperty == child) {
            getDtPrimaryKeyState().setOracleProperty(null);
            mOracleProperty = null;
            _setDataState(DataState.MODIFIED);
            if(_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("OracleProperty", child);
            }
        }
    }

    /**
     * Same removal for the SapDb slot.
     */
    void _removeSapDbProperty(DtSapDbKeyPropertyProxy child) {
        _prepareForModify();
        if (mSapDbProperty == child) {
            getDtPrimaryKeyState().setSapDbProperty(null);
            mSapDbProperty = null;
            _setDataState(DataState.MODIFIED);
            if(_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("SapDbProperty", child);
            }
        }
    }

    /**
     * Same removal for the Sybase slot, the last of the eight.
     */
    void _removeSybaseProperty(DtSybaseKeyPropertyProxy child) {
        _prepareForModify();
        if (mSybaseProperty == child) {
            getDtPrimaryKeyState().setSybaseProperty(null);
            mSybaseProperty = null;
            _setDataState(DataState.MODIFIED);
            if(_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("SybaseProperty", child);
            }
        }
    }

    // ==========================================================================================
    // compare callback methods
    // ==========================================================================================
    /**
     * Compare delegate.
     * @param object                           The object to compare with.
     * @param compareService                   The service provides utility methods and also counts the differences between the two objects.
     * @param isRootObject                     Indicates whether this object is the root of the compare tree.
     * @return                                 Indicates whether the objects are identical.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // Stops at the first difference: superclass data, then this object's state, then (if
        // enabled) the eight children, then (if enabled) the key-element association. The cast
        // assumes the superclass has already rejected objects of another type.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        DtPrimaryKeyProxy lProxy = (DtPrimaryKeyProxy) object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        if (compareService.getIncludeChildren()) {
            // A slot empty on both sides is skipped. It is unequal when only the other side is
            // set, or when this side's child reports a difference. If only this side is set, the
            // child's _isEqualTo gets null and decides. Children are compared with isRootObject
            // false.
            if ((mDb2Property != null || lProxy.mDb2Property != null) && (mDb2Property == null || !(mDb2Property._isEqualTo(lProxy.mDb2Property, compareService, false)))) {
                return false;
            }
            if ((mDb4Property != null || lProxy.mDb4Property != null) && (mDb4Property == null || !(mDb4Property._isEqualTo(lProxy.mDb4Property, compareService, false)))) {
                return false;
            }
            if ((mDb6Property != null || lProxy.mDb6Property != null) && (mDb6Property == null || !(mDb6Property._isEqualTo(lProxy.mDb6Property, compareService, false)))) {
                return false;
            }
            if ((mHDBProperty != null || lProxy.mHDBProperty != null) && (mHDBProperty == null || !(mHDBProperty._isEqualTo(lProxy.mHDBProperty, compareService, false)))) {
                return false;
            }
            if ((mMssProperty != null || lProxy.mMssProperty != null) && (mMssProperty == null || !(mMssProperty._isEqualTo(lProxy.mMssProperty, compareService, false)))) {
                return false;
            }
            if ((mOracleProperty != null || lProxy.mOracleProperty != null) && (mOracleProperty == null || !(mOracleProperty._isEqualTo(lProxy.mOracleProperty, compareService, false)))) {
                return false;
            }
            if ((mSapDbProperty != null || lProxy.mSapDbProperty != null) && (mSapDbProperty == null || !(mSapDbProperty._isEqualTo(lProxy.mSapDbProperty, compareService, false)))) {
                return false;
            }
            if ((mSybaseProperty != null || lProxy.mSybaseProperty != null) && (mSybaseProperty == null || !(mSybaseProperty._isEqualTo(lProxy.mSybaseProperty, compareService, false)))) {
                return false;
            }
        }
        if (compareService.getIncludeAssociations()) {
            // Within the same metamodel, associated elements that are not inner objects must be
            // the identical proxy. Across metamodels, identity is meaningless, so keys are
            // compared instead in the branch below.
            if (getMetamodel() == lProxy.getMetamodel()) {
                // Both sides must agree on whether any key elements exist at all.
                if ((!getDtPrimaryKeyState().hasKeyElement() && lProxy.getDtPrimaryKeyState().hasKeyElement())
                  || (getDtPrimaryKeyState().hasKeyElement() && !lProxy.getDtPrimaryKeyState().hasKeyElement())) {
                    return false;
                }
                if (getDtPrimaryKeyState().hasKeyElement()) {
                    MetamodelOrderedCollection proxies1 = _getKeyElements();
                    MetamodelOrderedCollection proxies2 = lProxy._getKeyElements();
                    // Resolved lists are compared position by position, so the same elements in a
                    // different order count as unequal.
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (int i = 0; i < proxies1.size(); i++) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
                        DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
                        // When both elements are inner objects of the compared trees, the compare
                        // service decides whether they correspond, instead of identity.
                        if (compareService.isInnerObject1(lAssociatedProxy1)  && compareService.isInnerObject2(lAssociatedProxy2)) {
                            if (!(compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))) {
                                return false;
                            }
                        }
                        else {
                            if (lAssociatedProxy1 != lAssociatedProxy2) {
                                return false;
                            }
                        }
                    }
                }
            }
            else {
                // Same presence, size and order rules as above, but for objects from different
                // metamodels.
                if ((!getDtPrimaryKeyState().hasKeyElement() && lProxy.getDtPrimaryKeyState().hasKeyElement())
                 || (getDtPrimaryKeyState().hasKeyElement() && !lProxy.getDtPrimaryKeyState().hasKeyElement())) {
                    return false;
                }
                if (getDtPrimaryKeyState().hasKeyElement()) {
                    MetamodelOrderedCollection proxies1 = _getKeyElements();
                    MetamodelOrderedCollection proxies2 = lProxy._getKeyElements();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (int i = 0; i < proxies1.size(); i++) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
                        DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
                        if (compareService.isInnerObject1(lAssociatedProxy1)  && compareService.isInnerObject2(lAssociatedProxy2)) {
                            if (!(compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))) {
                                return false;
                            }
                        }
                        else {
                            // Non-inner elements match when their keys are equal; a null on the
                            // second side counts as a difference.
                            if (lAssociatedProxy2 == null || !(lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey()))) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Compare delegate.
     * @param object                           The object to compare with.
     * @param compareService                   The service provides utility methods and also counts the differences between the two objects.
     * @param isRootObject                     Indicates whether this object is the root of the compare tree.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // Unlike _isEqualTo, this records every delta in compareService instead of stopping early.
        // Child slots are compared in fixed order as single aggregations. The association delta is
        // computed only when at least one side has key elements, and it receives both the resolved
        // lists and the raw state collections.
        DtPrimaryKeyProxy lProxy = (DtPrimaryKeyProxy) object;
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Db2Property", mDb2Property, lProxy.mDb2Property);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Db4Property", mDb4Property, lProxy.mDb4Property);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Db6Property", mDb6Property, lProxy.mDb6Property);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "HDBProperty", mHDBProperty, lProxy.mHDBProperty);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "MssProperty", mMssProperty, lProxy.mMssProperty);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "OracleProperty", mOracleProperty, lProxy.mOracleProperty);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "SapDbProperty", mSapDbProperty, lProxy.mSapDbProperty);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "SybaseProperty", mSybaseProperty, lProxy.mSybaseProperty);
        }
        if (compareService.getIncludeAssociations() && (getDtPrimaryKeyState().hasKeyElement() || lProxy.getDtPrimaryKeyState().hasKeyElement())) {
            compareService.computeDeltaForMultipleAssociation(this, "KeyElements",
                _getKeyElements(), lProxy._getKeyElements(), getDtPrimaryKeyState().getKeyElementsCollection(), lProxy.getDtPrimaryKeyState().getKeyElementsCollection()
            );
        }
    }

    /**
     * Sorts this object's list of key elements.
     * @param comparator the comparator to compare the elements
     */
    public void sortKeyElements(Comparator comparator) {
        // Enters modify mode before checking for elements, then sorts the state collection through
        // AssociationHelper.sort using the resolved list and comparator. It marks the object
        // MODIFIED but fires no event.
        synchronized (_mMetamodel) {
            _prepareForModify();
            if (!getDtPrimaryKeyState().hasKeyElement()) {
                return;
            }
            AssociationHelper.sort(_getKeyElements(), getDtPrimaryKeyState().getKeyElementsCollection(), comparator);
            _setDataState(DataState.MODIFIED);
        }
    }

    // ==========================================================================================
    // various methods
    // ==========================================================================================

    private DtPrimaryKeyState getDtPrimaryKeyState() {
        // Typed view of the state this proxy works on; every key-property slot and key-element
        // reference is read and written through it.
        return (DtPrimaryKeyState) _mState;
    }

    /**
     * Gets the MetaClass of this DtPrimaryKeyProxy.
     *
     * @return                 MetaClass of this object
     */
    public MetaClass getMetaClass() {
        // Instance access to the shared, lazily built meta class.
        return _getMetaClass();
    }

    /**
     * Returns the MetaClass for this DtPrimaryKeyProxy.
     *
     * @return   MetaClass of DtPrimaryKeyProxy objects
     */
    public static MetaClassImpl _getMetaClass() {
        // The first call loads MetaClassHolder and so builds the description; later calls return
        // the same object.
        return MetaClassHolder.metaClass;
    }

    /**
     * Returns the name of this class.
     *
     * @return                 name of class
     */
    public String _getClassName() {
        // Fixed class name, matching the simple name of the implemented interface.
        return "DtPrimaryKey";
    }

    /**
     * Validates this object's data.
     * @return                             vector containing ValidationException objects
     *                                     and objects implementing ValidationMessage
     */
    public Vector _validate() {
        // Adds this type's rule to the superclass findings: at least one key-element reference.
        // The check counts the raw state collection, so an unresolvable reference also meets it.
        // For example, zero references add one ObjectRequiredException with minimum "1", and an
        // info trace is written when info logging is enabled.
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            //perform base class checks
            lResult.addAll(super._validate());

            // check associations
            if (getDtPrimaryKeyState().getKeyElementsCollection().size() < 1) {
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()",
                            "a minimum of 1 object(s) is required for \"KeyElements\", object: " + getKey());
                }
                lResult.add(new ObjectRequiredException(this, "DtPrimaryKey", "KeyElements", "1"));
            }
        }
        return lResult;
    }

    /**
     * Prints a text representation of this DtPrimaryKeyProxy.
     *
     * @return               text dump of this object
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Two lines, each ended with the platform line separator: data state and key, then name.
        // Children and key elements are not included.
        lText.append("DtPrimaryKey[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

        return lText.toString();
    }

}
