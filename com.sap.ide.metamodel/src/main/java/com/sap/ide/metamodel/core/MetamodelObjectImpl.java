/*
 * Base for metamodel objects that gives reflective access, driven by the metaclass, to aggregated
 * and related objects. _initialize copies the metamodel and the root's cache, notification,
 * reference and file-system services into fields that subclasses share. The public getAggregated*
 * and createAggregated* methods lock on the owning metamodel and check the aggregation against
 * this object's metaclass. They then either read a proxy's stored relation data directly or look
 * up and invoke a generated get or create method on the interface named by the aggregation's
 * parent. Any failure during that lookup or call reaches the caller as a ReflectionException that
 * wraps the cause.
 */
package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.collection.AggregationCollection;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.metainfo.RelationImpl;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.NamingServiceImpl;
import com.sap.ide.metamodel.core.service.NotificationService;
import com.sap.ide.metamodel.core.service.ObjectCacheManager;
import com.sap.ide.metamodel.core.service.ObjectPathResolver;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.TraverseModeEnum;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.service.FileSystemService;
import com.sap.tc.logging.Category;

import java.lang.reflect.Method;

public abstract class MetamodelObjectImpl implements MetamodelObject {

    /**
     * Logging categories shared with subclasses, one per concern, each resolved once when the
     * class is loaded.
     */
    protected static final Category sCategoryEventing      = Category.getCategory("/MetamodelCore/Eventing");
    protected static final Category sCategoryObjectAccess  = Category.getCategory("/MetamodelCore/ObjectAccess");
    protected static final Category sCategoryIntegrity     = Category.getCategory("/MetamodelCore/Integrity");
    protected static final Category sCategoryMDOLocating   = Category.getCategory("/MetamodelCore/MDOLocating");
    protected static final Category sCategoryValidation    = Category.getCategory("/MetamodelCore/Validation");
    protected static final Category sCategoryMisc          = Category.getCategory("/MetamodelCore/Misc");
    protected static final Category sCategoryClipboard     = Category.getCategory("/MetamodelCore/Clipboard");
    protected static final Category sCategoryRefactoring   = Category.getCategory("/MetamodelCore/Refactoring");
    protected static final Category sCategoryCompare       = Category.getCategory("/MetamodelCore/Compare");
    protected static final Category sCategorySecurity      = Category.getCategory("/MetamodelCore/Security");

    /**
     * Process-wide singletons fetched when the class is loaded, unlike the services that
     * _initialize takes from the owning root.
     */
    protected static final NamingServiceImpl sNamingService = NamingServiceImpl.getInstance();
    protected static final ObjectPathResolver sObjectPathResolver = ObjectPathResolver.getInstance();
    protected static final LoggingService sLoggingService = LoggingService.getInstance();

    /**
     * Messages for ReflectionException. Those ending in a colon and space expect a class name to
     * be appended, as REFL_ILLEGALARG_RELNOTEXISTS gets below.
     */
    protected static final String REFL_ILLEGALARG_NULL = "illegal argument: null";
    protected static final String REFL_ILLEGALARG_WRONGTYPE = "illegal argument: wrong type";
    protected static final String REFL_ILLEGALARG_PROPNOTEXISTS = "illegal argument: given property does not exist in: ";
    protected static final String REFL_ILLEGALARG_PROPNOTTRANSLATABLE ="illegal argument: given property is not translatable: ";
    protected static final String REFL_ILLEGALARG_NOTAPPLICABLEFORNONMDOAGGR = "illegal argument: method not applicable for non-MDO-aggregations";
    protected static final String REFL_ILLEGALARG_NOTAPPLICABLEFORMDOAGGR = "illegal argument: method not applicable for MDO-aggregations";
    protected static final String REFL_ILLEGALARG_RELNOTEXISTS = "illegal argument: given relation does not exist in: ";
    protected static final String REFL_ILLEGALARG_NOTAPPLICABLEFORTO1REL = "illegal argument: method not applicable for to-1-relations";
    protected static final String REFL_ILLEGALARG_NOTAPPLICABLEFORTONREL = "illegal argument: method not applicable for to-n-relations";
    protected static final String REFL_ILLEGALARG_RELMUSTBEORDERED = "illegal argument: relation must be odered";

    /**
     * Set by _initialize and null until then. Every synchronized block below locks on _mMetamodel,
     * so _initialize must have run first, or the lock attempt throws NullPointerException.
     */
    protected Metamodel _mMetamodel;
    protected NotificationService _mNotificationService;
    protected ObjectCacheManager _mObjectCacheManager;
    protected FileSystemService _mFilesystemService;
    protected ReferenceManager _mReferenceManager;

    protected String _mName;

    public abstract String _getAggregatedViaRole(DevelopmentObjectProxy parent);
    /**
     * Do whatever is necessary to let the object get translated
     * again.
     */
    public abstract void _invalidate();

    public abstract void _dropState();
    
    /**
     * _mMetamodel is assigned first because the PersistenceService lookup on the next line reads
     * it. The other services come straight from the given root.
     */
    protected void _initialize (RootImpl root) {
        _mMetamodel = root.getMetamodel();
        _mFilesystemService = PersistenceService.getInstance (_mMetamodel).getFileSystemService();
        _mObjectCacheManager = root._getObjectCacheManager();
        _mNotificationService = root._getNotificationService();
        _mReferenceManager = root._getReferenceManager();
    }

    // methods from MetamodelObject
    public Metamodel getMetamodel() {
        return _mMetamodel;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MetamodelObject#getName()
     */
    public String getName() {
        return _mName;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MetamodelObject#iterator()
     */
    public MetamodelIterator iterator() {
        return iterator(TraverseModeEnum.PREORDER);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MetamodelObject#getAggregatedObjects(com.sap.ide.metamodel.general.metainfo.Aggregation)
     */
    public DevelopmentObject[] getAggregatedObjects(Aggregation aggregation) throws ReflectionException {
        // Leaves unresolvable entries out by default. Pass true to the overload to read a proxy's
        // stored entries instead.
        return getAggregatedObjects (aggregation, false);
    }

    public DevelopmentObject[] getAggregatedObjects(Aggregation aggregation, boolean includeUnresolvables)
        throws ReflectionException {
    
        // Locks the shared metamodel for the whole read. _getObjects takes no lock of its own and
        // relies on its caller for this.
        synchronized (_mMetamodel) {
            return _getObjects (aggregation, includeUnresolvables);
        }
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MetamodelObject#getAggregatedObject(com.sap.ide.metamodel.general.metainfo.Aggregation, java.lang.String, java.lang.String)
     */
    public DevelopmentObject getAggregatedObject(Aggregation aggregation, String _package, String name)
        throws ReflectionException {

        return getAggregatedObject (aggregation, _package, name, false);
    }

    public DevelopmentObject getAggregatedObject(Aggregation aggregation, String _package, String name, boolean includeUnresolvables)
        throws ReflectionException {

        synchronized (_mMetamodel) {
            // The checks run in a fixed order, so the first rule that fails decides the message:
            // null, not an aggregation of this metaclass, a to-1 aggregation, and a target class
            // that is not a derived MDO.
            MetaClassImpl lMyMetaClass = (MetaClassImpl) getMetaClass();
    
            if (aggregation == null) {
                throw new ReflectionException(REFL_ILLEGALARG_NULL);
            } else if (! lMyMetaClass._getAllAggregations().contains(aggregation)) {
                throw new ReflectionException(REFL_ILLEGALARG_RELNOTEXISTS + lMyMetaClass.getName());
            } else if (aggregation.getCardinality() == CardinalityEnum.SINGLE) {
                throw new ReflectionException(REFL_ILLEGALARG_NOTAPPLICABLEFORTO1REL);
            } else if (! aggregation.getTargetClass().getIsDerivedMDO()) {
                throw new ReflectionException(REFL_ILLEGALARG_NOTAPPLICABLEFORNONMDOAGGR);
            }
    
            try {
                // With includeUnresolvables set, a proxy answers from its stored aggregation
                // collection, looked up by package and name. If the proxy has no collection for
                // this aggregation, the result is null rather than an exception. Any other object,
                // and the default case, goes through the generated getter.
                if (this instanceof DevelopmentObjectProxy && includeUnresolvables) {
                    MetamodelCollection lCollection = ((DevelopmentObjectProxy) this).getRelationCollection(aggregation);
                    if (lCollection == null) return null;
                    else return (DevelopmentObject) ((AggregationCollection) lCollection).get(_package, name);
                } else {
                    // use getter method
                    Class lInterface = Class.forName (aggregation.getParent().getName(),
                                                      true, getClass().getClassLoader());
                    // The interface is loaded through this object's class loader, and the method
                    // is get plus the singular name, taking two Strings. For singular name Item
                    // this is getItem(package, name).
                    Method lMethod = lInterface.getMethod ("get" + aggregation.getSingularName(),
                                                           new Class [] {String.class, String.class});
                    return (DevelopmentObject) lMethod.invoke (this, new Object [] {_package, name});
                }
            } catch (Exception ex) {
                // Reflection errors and exceptions thrown by the invoked getter are all wrapped,
                // so callers see only ReflectionException.
                throw new ReflectionException(ex);
            }
        }
    }

    public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String _package, String name)
        throws ReflectionException {

        synchronized (_mMetamodel) {
            MetaClassImpl lMyMetaClass = (MetaClassImpl) getMetaClass();
    
            // Same argument checks as getAggregatedObject, except that to-1 aggregations are
            // accepted here, because the create method name is built for both cardinalities.
            if ((aggregation == null) || (type == null)) {
                throw new ReflectionException(REFL_ILLEGALARG_NULL);
            } else if (! lMyMetaClass._getAllAggregations().contains(aggregation)) {
                throw new ReflectionException(REFL_ILLEGALARG_RELNOTEXISTS + lMyMetaClass.getName());
            }
    
            MetaClassImpl lTargetClass = (MetaClassImpl) aggregation.getTargetClass();
            if (! lTargetClass.getIsDerivedMDO()) {
                throw new ReflectionException(REFL_ILLEGALARG_NOTAPPLICABLEFORNONMDOAGGR);
            } else if (type.getIsAbstract() || (type != lTargetClass && ! lTargetClass._getAllSubClasses().contains(type))) {
                throw new ReflectionException(REFL_ILLEGALARG_WRONGTYPE);
            }
    
            try {
                Class  lInterface = Class.forName (aggregation.getParent().getName(), true, getClass().getClassLoader());
                String lMethodName = "create";
                // Builds the name of the generated factory method. A to-n aggregation uses its
                // singular name, and a to-1 aggregation uses its plain name. For example, singular
                // name Item, a multiple aggregation and type a.b.SpecialItem give
                // createItemAsSpecialItem. A type name without a dot is used whole, since
                // lastIndexOf returns -1 and the substring starts at 0.
                if (aggregation.getCardinality() == CardinalityEnum.MULTIPLE) {
                    lMethodName += aggregation.getSingularName();
                } else {
                    lMethodName += aggregation.getName();
                }
                // The suffix depends on whether the target class has direct subclasses, not on
                // whether type differs from it. Creating the target class itself therefore still
                // yields a name ending in As plus the target's simple name.
                if (! lTargetClass._getSubClasses().isEmpty()) {
                    lMethodName += "As" +  type.getName().substring(type.getName().lastIndexOf('.') + 1);
                }
                Method lMethod = lInterface.getMethod (lMethodName, new Class [] {String.class, String.class});
    
                return (DevelopmentObject) lMethod.invoke (this, new Object [] {_package, name});
            } catch (Exception ex) {
                throw new ReflectionException(ex);
            }
        }
    }

    /**
     * Same checks and method-name rules as the four-argument variant. The generated create method
     * is looked up with a trailing SourcePathIdentifier parameter, and the identifier is passed
     * through unchanged.
     */
    public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String _package, String name, SourcePathIdentifier sourcePathIdentifier)
        throws ReflectionException {

        synchronized (_mMetamodel) {
            MetaClassImpl lMyMetaClass = (MetaClassImpl) getMetaClass();
    
            if ((aggregation == null) || (type == null)) {
                throw new ReflectionException(REFL_ILLEGALARG_NULL);
            } else if (! lMyMetaClass._getAllAggregations().contains(aggregation)) {
                throw new ReflectionException(REFL_ILLEGALARG_RELNOTEXISTS + lMyMetaClass.getName());
            }
    
            MetaClassImpl lTargetClass = (MetaClassImpl) aggregation.getTargetClass();
            if (! lTargetClass.getIsDerivedMDO()) {
                throw new ReflectionException(REFL_ILLEGALARG_NOTAPPLICABLEFORNONMDOAGGR);
            } else if (type.getIsAbstract() || (type != lTargetClass && ! lTargetClass._getAllSubClasses().contains(type))) {
                throw new ReflectionException(REFL_ILLEGALARG_WRONGTYPE);
            }
    
            try {
                Class  lInterface = Class.forName (aggregation.getParent().getName(), true, getClass().getClassLoader());
                String lMethodName = "create";
                if (aggregation.getCardinality() == CardinalityEnum.MULTIPLE) {
                    lMethodName += aggregation.getSingularName();
                } else {
                    lMethodName += aggregation.getName();
                }
                if (! lTargetClass._getSubClasses().isEmpty()) {
                    lMethodName += "As" +  type.getName().substring(type.getName().lastIndexOf('.') + 1);
                }
                Method lMethod = lInterface.getMethod (lMethodName, new Class [] {String.class, String.class, SourcePathIdentifier.class});
    
                return (DevelopmentObject) lMethod.invoke (this, new Object [] {_package, name, sourcePathIdentifier});
            } catch (Exception ex) {
                throw new ReflectionException(ex);
            }
        }
    }

    //
    // possible protected API
    //

    protected DevelopmentObject[] _getObjects(Relation relation, boolean includeUnresolvables)
        throws ReflectionException {
        
        // Callers hold the metamodel lock. Unlike getAggregatedObject, this accepts any relation
        // of the metaclass, not only aggregations, and both cardinalities.
        MetaClassImpl lMyMetaClass = (MetaClassImpl) getMetaClass();
        
        if (relation == null) {
            throw new ReflectionException(REFL_ILLEGALARG_NULL);
        } else if (! lMyMetaClass._getAllRelations().contains(relation)) {
            throw new ReflectionException(REFL_ILLEGALARG_RELNOTEXISTS + lMyMetaClass.getName());
        }
        
        try {
            // On the proxy path, a to-1 relation gives a zero- or one-element array from the
            // stored variable. A to-n relation gives the stored collection copied into a new
            // array. Missing stored data yields an empty array.
            if (this instanceof DevelopmentObjectProxy && includeUnresolvables) {
                if (relation.getCardinality() == CardinalityEnum.SINGLE) {
                    DevelopmentObjectProxy lProxy = ((DevelopmentObjectProxy) this).getRelationVariable(relation);
                    if (lProxy == null) return new DevelopmentObject[0];
                    else return new DevelopmentObject[]{lProxy};
                } else {
                    MetamodelCollection lCollection = ((DevelopmentObjectProxy) this).getRelationCollection(relation);
                    if (lCollection == null) return new DevelopmentObject[0];
                    else return (DevelopmentObject[]) lCollection.toArray (new DevelopmentObject[lCollection.size()]);
                }
            } else {
                // use getAll<RoleNamePlural>() method
                Class  lInterface = Class.forName (relation.getParent().getName(), true, getClass().getClassLoader());
                // Otherwise the relation resolves its getAll method against the parent interface,
                // and that method is invoked with no arguments. A single-valued result is wrapped
                // in an array, which is empty when the result is null. A to-n result is cast and
                // returned as the getter produced it.
                Method lMethod = ((RelationImpl) relation).getGetAllMethod(lInterface);
                final Object lResult = lMethod.invoke (this, ((Object []) null));
                if (relation.getCardinality() == CardinalityEnum.SINGLE) {
                    if (lResult == null) return new DevelopmentObject[0];
                    else return new DevelopmentObject[]{(DevelopmentObject)lResult};
                } else {
                    return (DevelopmentObject[])lResult;
                }
            }
        } catch (Exception ex) {
            // Only failures inside the try block are wrapped. The argument checks above throw
            // their own ReflectionException directly.
            throw new ReflectionException(ex);
        }
    }
}
