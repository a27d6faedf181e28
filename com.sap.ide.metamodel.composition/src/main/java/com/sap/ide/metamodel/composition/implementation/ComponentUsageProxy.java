/*
 * Represents a component usage in the composition metamodel as a proxy over UsageProxy, whose data
 * sits in a ComponentUsageState held in _mState. A new proxy starts HOLLOW with only its name,
 * parent and aggregation key. It then gets its state in one of three ways: _createState builds it
 * and marks it NEW, _injectState takes a loaded state and marks it SYNCED, and clipboard injection
 * takes a pasted state, adds its texts to the text pool and marks it NEW. Child add and remove
 * calls run _prepareForModify first and mark the proxy MODIFIED afterwards. All other behaviour
 * either delegates to UsageProxy or reads the single shared metaclass.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ComponentUsage;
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
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ComponentUsageProxy extends UsageProxy implements ComponentUsage {

    private final static Location sLocation =
        Location.getLocation( ComponentUsageProxy.class.getName());

    /**
     * Holder-class idiom: the static initializer runs the first time _getMetaClass touches this
     * class, so the metaclass is built once and lazily, with the JVM's class-initialization
     * locking guarding the build.
     */
    private static class MetaClassHolder
    {
        static CompositionMetaClass metaClass = null;
        static {
            String[][] properties = {};
            String[][] overriddenDefaultValues = {};
            String[][] outgoingAggregations = {};
            String[][] incomingAggregations = {};
            String[][] associations = {};
            String[][] incomingAssociations = {};
            // ComponentUsage declares no properties, aggregations or associations of its own; only
            // its supertype "Usage" and the two named subclasses are filled in.
            String[] subClasses = {"ScenarioUsage","ServiceUsage"};
            metaClass = new CompositionMetaClass
                        ("com.sap.ide.metamodel.composition.composition.ComponentUsage",
                         "Usage",subClasses,false,false,
                          properties,
                          overriddenDefaultValues,
                          outgoingAggregations,
                          incomingAggregations,
                          associations,
                          incomingAssociations,
                          "",
                          "");
        }
    }


    protected ComponentUsageProxy () {
    }


    /**
     * Builds a proxy with no state object; its data is supplied later by _createState or one of
     * the inject methods.
     */
    public ComponentUsageProxy( RootImpl root,String componentUsageName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = componentUsageName;
        _mParent = parent;
        // The key is taken after _mName and _mParent are assigned, so getKey sees the final name
        // and parent of this proxy.
        _mAggregationKey =AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }





    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    	return CompositionDevelopmentObjectEnum.COMPONENTUSAGE;
    }



    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not CompositionVisitor instances are ignored without any callback.
        if(visitor instanceof CompositionVisitor) {
            ((CompositionVisitor)visitor).visitComponentUsage(this);
        }
    }





    /**
     * Replaces any existing _mState with a fresh state, copies the proxy's name into it and marks
     * the data NEW because it has no stored counterpart yet.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new ComponentUsageState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);


        return _mState;
    }




    /**
     * Returns a new Vector holding the superclass children; this class adds no children of its
     * own.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector allChildren = new Vector();
        allChildren.addAll(super._getAllChildren(includeMDOs));
        return allChildren;
    }




    public String _getAggregatedViaRole(DevelopmentObjectProxy childObjectParam) {
        // The state is prepared for reading before the lookup, so the role comes from loaded data;
        // an empty string means no role matched.
        _prepareForRead();
        String roleName = super._getAggregatedViaRole(childObjectParam);

        if(!roleName.equals("")) {
            return roleName;
        }

        return "";
    }




    protected void _injectState(String parentsKey, DevelopmentObjectState objectState) {
        // _mState is assigned before the superclass call, so the superclass already works on the
        // injected state.
        _mState = objectState;
        super._injectState(parentsKey, objectState);
        // The object is now in synchronous state.
        _setDataState(DataState.SYNCED);
    }



    protected void _injectStateFromClipboard(DevelopmentObjectState objectState, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException  {
        _mState = objectState;

        // First check if there are texts on the clipboard and if add them to the textpool.
        LanguageState languageState = (LanguageState)languageStates.get(objectState);
        if(languageState != null) {
            // Put new texts to the textpool.
            ((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(languageState);
            // The entry is removed once its texts are in the text pool, so later passes over
            // languageStates do not add them a second time.
            languageStates.remove(objectState);
        }

        super._injectStateFromClipboard(objectState, objectStates, languageStates, sourcePathIdentifier);

        // The object is now in synchronous state but not really persistent.
        _setDataState(DataState.NEW);

    }





    /**
     * Any failure while preparing for modification is rethrown as a CreateException, so callers
     * deal with a single exception type.
     */
    public ArrayList _clipboardPaste(AggregationImpl fromParent, HashMap targetAggregations, ArrayList objectStatesOfParent, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        } catch (Exception e) {
            throw new CreateException(e);
        }

        ArrayList results = new ArrayList();

        // With a null fromParent the ownership check is skipped and the paste follows the
        // objectStatesOfParent path below.
        if(fromParent != null) {
            ArrayList fromParentAsList = _getMetaClass()._getAggregations();

            // Aggregations not owned by this class are handled entirely by the superclass
            if (!fromParentAsList.contains(fromParent)) {
                return super._clipboardPaste(fromParent, targetAggregations, objectStatesOfParent, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // An empty objectStatesOfParent returns an empty list without calling the superclass.
        if (!objectStatesOfParent.isEmpty()) {
            results.addAll(super._clipboardPaste(fromParent, targetAggregations, objectStatesOfParent, objectStates, languageStates, sourcePathIdentifier));
        }
        return results;
    }



    public void _childObjectRefactored(String oldParentsKey, DevelopmentObjectProxy objectProxy) {
        super._childObjectRefactored(oldParentsKey, objectProxy);
    }



    public void _removeChildObject(DevelopmentObjectProxy childObjectProxy, String originatingRole) {
        // Prepares for modification first and sets MODIFIED only after the superclass has removed
        // the child, so a failing removal leaves the data state unchanged.
        _prepareForModify();
        super._removeChildObject(childObjectProxy, originatingRole);
        _setDataState(DataState.MODIFIED);
    }



    public void _addChildObject(DevelopmentObjectProxy childObjectProxy, String childRole) {
        _prepareForModify();
        super._addChildObject(childObjectProxy, childRole);
        _setDataState(DataState.MODIFIED);
    }



    public void _delete(boolean isCompleteMDODeletion) throws DeleteException {
        super._delete(isCompleteMDODeletion);
    }



    public boolean _isEqualTo(DevelopmentObject objectParam, CompareService compareSpec, boolean fmControlled) {
        // The cast below is reached only after the superclass comparison has returned true; the
        // states are then compared with the same fmControlled flag.
        if (!super._isEqualTo(objectParam, compareSpec, fmControlled)) {
            return false;
        }
        ComponentUsageProxy objectProxy = (ComponentUsageProxy)objectParam;
        if (!_mState.isEqualTo(objectProxy._mState, fmControlled)) {
            return false;
        }
        return true;
    }



    public void _compareTo(DevelopmentObjectProxy otherObjectProxy, CompareService compareSpec, boolean fmControlled) {
        ComponentUsageProxy objectProxy = (ComponentUsageProxy)otherObjectProxy;

        super._compareTo(otherObjectProxy, compareSpec, fmControlled);
    }



    private ComponentUsageState getComponentUsageState () {
        return (ComponentUsageState)_mState;
    }



    public MetaClass getMetaClass() {
        return _getMetaClass();
    }



    /**
     * Static, so every ComponentUsageProxy shares the one metaclass instance from MetaClassHolder.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }



    public String _getClassName() {
        return "ComponentUsage";
    }




    public Vector _validate(){
        Vector problemList = new Vector();

        // Superclass validation runs while holding the lock on _mMetamodel, which keeps it
        // exclusive with other code that synchronizes on the same metamodel.
        synchronized( _mMetamodel ){
           problemList.addAll( super._validate());
        }

        return problemList;
    }


    public String _toString() {
        // Builds one header line with the data state and key, followed by one line per property,
        // each ending in the platform line separator.
        StringBuffer buffer = new StringBuffer();

        buffer.append(  "ComponentUsage"
                      + "[" + _getDataState() + "]:"
                      + " Key=" + _getKey()
                      + System.getProperty("line.separator"));
        buffer.append(" ->" + "gmlRealClass" + ": " + this.getGmlRealClass() + System.getProperty("line.separator"));
        buffer.append(" ->" + "id" + ": " + this.getId() + System.getProperty("line.separator"));
        buffer.append(" ->" + "isPrimary" + ": " + this.getIsPrimary() + System.getProperty("line.separator"));
        buffer.append(" ->" + "name" + ": " + this.getName() + System.getProperty("line.separator"));
        buffer.append(" ->" + "notes" + ": " + this.getNotes() + System.getProperty("line.separator"));
        buffer.append(" ->" + "roleName" + ": " + this.getRoleName() + System.getProperty("line.separator"));
        buffer.append(" ->" + "tags" + ": " + this.getTags() + System.getProperty("line.separator"));


        return buffer.toString();
    }


}
