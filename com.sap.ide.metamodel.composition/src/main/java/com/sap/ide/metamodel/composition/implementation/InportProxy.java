package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Inport;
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

/**
 * Proxy for an Inport; its meta class declares no properties, aggregations or associations of its
 * own, so most behaviour is inherited from DataPortProxy.
 */
class InportProxy extends DataPortProxy implements Inport
{

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.InportProxy");

    //holder for static class variables that are allocated on demand:
    // the holder class is only initialized when field metaClass is first accessed
    private static class MetaClassHolder
    {
        /**
         * Set once by the static block below; the class loader runs that block only when the
         * holder is first used, so the meta class is built lazily.
         */
        static CompositionMetaClass metaClass=null;
        static {
            String[][] lProperties = {
            };
            String[][] lOverriddenDefaultValues = {
            };
            String[][] lOutgoingAggregations = {
            };
            String[][] lIncomingAggregations = {
            };
            String[][] lAssociations = {
            };
            String[][] lIncomingAssociations = {
            };
            String[] lSubClasses = {
            };
            // All arrays are empty: the meta class only names DataPort as its super class and has
            // no subclasses.
            metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition"+".Inport",
                                       "DataPort",
                                       lSubClasses,
                                       false,
                                       false,
                                       lProperties,
                                       lOverriddenDefaultValues,
                                       lOutgoingAggregations,
                                       lIncomingAggregations,
                                       lAssociations,
                                       lIncomingAssociations,
                                       "",
                                       "");
        }
    }

    /**
     * Constructor to be used for unmarshalling only!
     */
    protected InportProxy()
    {
    }


    /**
     * Creates development object proxy of class Inport.
     */
    public InportProxy(RootImpl root, String inportName, DevelopmentObjectProxy parent)
    {
        // Must run before the fields below are set, because the root has to be known before the
        // proxy is initialized.
        _initialize(root);

        //initialize the Inport specific data:

        _mName = inportName;

        _mParent=parent;            // this is needed to get MDO proxy

        // determine the key of this object within its parent aggregation
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // HOLLOW: no state is loaded yet; _mState stays unset until _createState or an inject
        // method provides one.
        _setDataState(DataState.HOLLOW);
    }


    /**
     * Returns the enumerator of this development object.
     * @return the enumerator of this development object.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return CompositionDevelopmentObjectEnum.INPORT;
    }

    public void accept(MetamodelVisitor visitor)
    {
        // Visitors that are not CompositionVisitors are ignored without error.
        if (visitor instanceof CompositionVisitor) ((CompositionVisitor) visitor).visitInport(this);
    }

    /**
     * Creates state object for the Inport proxy.
     * @return state object for the Inport proxy.
     */
    protected DevelopmentObjectState _createState()
    {





        // A freshly created state holds no stored data, so the proxy is marked NEW rather than
        // SYNCED.
        _mState=new InportState();

        _setDataState(DataState.NEW);
        //set the name of the proxy in the new state
        _mState.setName(_mName);

        return _mState;
    }


    /**
     * Collects and returns all children of this proxy.
     * This method only returns directly aggregated children, not sequent ones!
     * @return Vector with all children of "this" proxy.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult=new Vector();

        //children of this class

        lResult.addAll(super._getAllChildren(includeMDOs));



        return lResult;
    }





    /**
     * Search for child object of "this" in all aggregations/compositions.
     * @return the role name if child was found in the object's hierarchy, "" if not.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // Makes sure the state is loaded before the super class searches the aggregations.
        _prepareForRead();




        String lRole=super._getAggregatedViaRole(child);
        // This class has no aggregations of its own, so an empty role from the super class is
        // returned as "" unchanged.
        if(!lRole.equals(""))
            return lRole;

        return "";
    }


    /**injects the state "state" into this proxy as its MDO
    */
     protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // Stored before the super call so the super class already sees the injected state.
        _mState=state;

        super._injectState(parentPath, state);

        // An injected state matches stored data, hence SYNCED.
        _setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {

        _mState = state;





        // Language states are keyed by the object state; a missing entry means no texts were
        // copied for this object.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            TextPoolProxy lTextPool = ((TextPoolProxy) _getMDO().getTextPool());
            lTextPool.addTextsOnClipboardPaste(lLanguageState);
            // Removed once consumed, so the same texts cannot be added to the text pool twice.
            languageStates.remove(state);

        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // Pasted content is not yet stored, so the proxy ends as NEW even after the super class
        // has run.
        _setDataState(DataState.NEW);
    }

      /** Adds new composite objects from the clipboard into this one. The objects are then in "NEW" state. Used for paste operations.
     * @throws CreateException if this object cannot be prepared for modification.
   */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            // Any failure while preparing for modification is wrapped, so callers only see
            // CreateException.
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult=new ArrayList();


        if (aggregation!=null)
        {
            // check if this is a composite aggregation of this class
            ArrayList lAggregations=_getMetaClass()._getAggregations();
            // The meta class declares no aggregations, so a non-null aggregation always goes to
            // the super class.
            if (lAggregations.contains(aggregation))
            {
                // composite aggregation of this class: handled below
                ;
            }
            else
            {
                // forward to parent class - simple paste
                return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier);
            }
        }

        // With a null aggregation and nothing to paste, an empty list is returned without calling
        // the super class.
        if(!objectStatesOrdered.isEmpty())  // container
             lResult.addAll(super._clipboardPaste( aggregation,targetAggregations, objectStatesOrdered,  objectStates,languageStates,sourcePathIdentifier));

        return lResult;


    }





    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey,childObject);
    }



    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Prepared before the change and marked MODIFIED only after the super call returns; an
        // exception leaves the data state unchanged.
        _prepareForModify();

        super._removeChildObject(object,roleName);

        _setDataState(DataState.MODIFIED);
    }



    public void _addChildObject(DevelopmentObjectProxy object, String roleName )
    {
        // Same order as removal: prepare, change, then mark MODIFIED.
        _prepareForModify();

        super._addChildObject(object,roleName);

        _setDataState(DataState.MODIFIED);
    }


    /**Delete the object.
     * @throws DeleteException if object is protected against modifications.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        //call the method of the super class
        super._delete(unsetAssociations);
    }


    /**
     * Checks if the object belongs to an instance of the Inport proxy and has the same data.
     * @param object  the object to compare with. Must be of same enum class
     * @return if <code>object</code> equals this object (according to the tree visible to the user).
     */
    public boolean _isEqualTo(DevelopmentObject object,CompareService compareService, boolean isRootObject)
    {
        // The cast below relies on the super class returning false for objects of another class.
        if(!super._isEqualTo(object,compareService,isRootObject))
            return false;

        InportProxy lProxy=(InportProxy) object;

        // Compares the states, which InportState delegates to DataPortState.
        if(!_mState.isEqualTo(lProxy._mState,isRootObject))
            return false;

        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,boolean isRootObject)
    {


        // The cast is not used further; it throws ClassCastException for objects of another class
        // before the comparison runs.
        InportProxy lProxy = (InportProxy)object;

       super._compareTo(object,compareService,isRootObject);

    }


    /**
     * Returns the state object containing the data of this proxy.
     * This method is not executed synchronized.
     * @return Object of the "InportState" class that contains the related data.
     */
    private InportState getInportState()
    {
        return ((InportState) _mState);
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /** This static method returns a reference to the meta class object of this class.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // First access triggers the holder's static block.
        return MetaClassHolder.metaClass;
    }

    /** This method returns the class name of this class as it is specified in the meta model.
     */
    public String _getClassName()
    {
        return "Inport";
    }

    public Vector _validate()
    {
        Vector lResult = new Vector();

        // Validation holds the metamodel lock, the same one the property accessors use.
        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());
        }
        return lResult;
    }


    /** toString() method for debugging reasons.
     */
    public String _toString()
    {

        StringBuffer lText = new StringBuffer();

        // Each getter may load the state, so this reflects current data and marks the proxy as
        // read.
        lText.append("Inport[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

        return lText.toString();
    }


}
