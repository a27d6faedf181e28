package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.InputControl;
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
 * Proxy for an InputControl; adds the integer property length (default 255) to SimpleControlProxy,
 * with InputField and TextEdit as subclasses.
 */
class InputControlProxy extends SimpleControlProxy implements InputControl
{

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.InputControlProxy");

    //holder for static class variables that are allocated on demand:
    // the holder class is only initialized when field metaClass is first accessed
    private static class MetaClassHolder
    {
        /**
         * Built by the static block on first use of the holder, which delays creating the meta
         * class until it is needed.
         */
        static CompositionMetaClass metaClass=null;
        static {
            // Columns: name, wrapper type, primitive type, an empty field, default "255" and
            // "false".
            String[][] lProperties = {
                {"length" , "Integer" , "int" , "" , "255" , "false"}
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
                        "InputField"
                        , "TextEdit"
            };
            // Lists InputField and TextEdit as subclasses and SimpleControl as super class.
            metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition"+".InputControl",
                                       "SimpleControl",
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
    protected InputControlProxy()
    {
    }


    /**
     * Creates development object proxy of class InputControl.
     */
    public InputControlProxy(RootImpl root, String inputControlName, DevelopmentObjectProxy parent)
    {
        // Must run before the name, parent and key are set.
        _initialize(root);

        //initialize the InputControl specific data:

        _mName = inputControlName;

        _mParent=parent;            // this is needed to get MDO proxy

        // determine the key of this object within its parent aggregation
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // HOLLOW until a state is created or injected.
        _setDataState(DataState.HOLLOW);
    }


    /**
     * Returns the enumerator of this development object.
     * @return the enumerator of this development object.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return CompositionDevelopmentObjectEnum.INPUTCONTROL;
    }

    public void accept(MetamodelVisitor visitor)
    {
        if (visitor instanceof CompositionVisitor) ((CompositionVisitor) visitor).visitInputControl(this);
    }

    /**
     * Creates state object for the InputControl proxy.
     * @return state object for the InputControl proxy.
     */
    protected DevelopmentObjectState _createState()
    {





        // A new state means no stored data yet, hence NEW.
        _mState=new InputControlState();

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
        // Loads the state before the inherited search; no own aggregations are checked.
        _prepareForRead();




        String lRole=super._getAggregatedViaRole(child);
        if(!lRole.equals(""))
            return lRole;

        return "";
    }


    /**injects the state "state" into this proxy as its MDO
    */
     protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // Set before the super call so the super class works on the injected state.
        _mState=state;

        super._injectState(parentPath, state);

        _setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {

        _mState = state;





        // A null entry means no texts were copied for this object.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            TextPoolProxy lTextPool = ((TextPoolProxy) _getMDO().getTextPool());
            lTextPool.addTextsOnClipboardPaste(lLanguageState);
            // Removing the entry once used keeps its texts from being added again.
            languageStates.remove(state);

        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // The pasted object is unsaved, so it ends as NEW.
        _setDataState(DataState.NEW);
    }

      /** Adds new composite objects from the clipboard into this one. The objects are then in "NEW" state. Used for paste operations.
     * @throws CreateException if this object cannot be prepared for modification.
   */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            _prepareForModify();
        }
        catch (Exception ex)
        {
            // Wraps every failure so that only CreateException leaves this method.
            throw new CreateException(ex);
        }

        ArrayList lResult=new ArrayList();


        if (aggregation!=null)
        {
            // check if this is a composite aggregation of this class
            ArrayList lAggregations=_getMetaClass()._getAggregations();
            // No aggregations are declared here, so a given aggregation is always forwarded to the
            // super class.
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

        // An empty ordered list with a null aggregation yields an empty result.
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
        // Prepare first, then change; MODIFIED is set only if the super call succeeds.
        _prepareForModify();

        super._removeChildObject(object,roleName);

        _setDataState(DataState.MODIFIED);
    }



    public void _addChildObject(DevelopmentObjectProxy object, String roleName )
    {
        // Same prepare, change, mark order as removal.
        _prepareForModify();

        super._addChildObject(object,roleName);

        _setDataState(DataState.MODIFIED);
    }



    /**
     * Sets the property 'Length'.
     * @param value the new value of the property 'Length'.
     */

    public void setLength(int value)
    {
        // Read, compare, write and notify all happen under one metamodel lock, so no other thread
        // sees a half-done change.
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            // Values are compared as strings because the change event carries strings, e.g. "255"
            // to "80".
            String lOldValue= String.valueOf(getInputControlState().getLength());

            // An unchanged value leaves the data state and listeners untouched.
            if(lOldValue.equals(String.valueOf(value)))
                return;

            getInputControlState().setLength(value);

            _setDataState(DataState.MODIFIED);

            // Listeners are notified only when the root enables eventing; the value is stored
            // either way.
            if (_mRoot.isEventingEnabled())
                _notifyPropertyChanged("length",lOldValue,String.valueOf(value));
        }
    }

    /**property: Length
      * Defines the length of the user input. Per default, the length of the control is assumed to be 255.
    */
    public int getLength()
    {
        // Uses the same lock as the setter so a read never sees a half-done update.
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            return getInputControlState().getLength();
        }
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
     * Checks if the object belongs to an instance of the InputControl proxy and has the same data.
     * @param object  the object to compare with. Must be of same enum class
     * @return if <code>object</code> equals this object (according to the tree visible to the user).
     */
    public boolean _isEqualTo(DevelopmentObject object,CompareService compareService, boolean isRootObject)
    {
        if(!super._isEqualTo(object,compareService,isRootObject))
            return false;

        // Relies on the super class having already rejected objects of another class.
        InputControlProxy lProxy=(InputControlProxy) object;

        if(!_mState.isEqualTo(lProxy._mState,isRootObject))
            return false;

        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,boolean isRootObject)
    {


        // The cast only enforces the class; the comparison itself is left to the super class.
        InputControlProxy lProxy = (InputControlProxy)object;

       super._compareTo(object,compareService,isRootObject);

    }


    /**
     * Returns the state object containing the data of this proxy.
     * This method is not executed synchronized.
     * @return Object of the "InputControlState" class that contains the related data.
     */
    private InputControlState getInputControlState()
    {
        return ((InputControlState) _mState);
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /** This static method returns a reference to the meta class object of this class.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // First access runs the holder's static block.
        return MetaClassHolder.metaClass;
    }

    /** This method returns the class name of this class as it is specified in the meta model.
     */
    public String _getClassName()
    {
        return "InputControl";
    }

    public Vector _validate()
    {
        Vector lResult = new Vector();

        // Inherited validation runs under the metamodel lock.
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

        // Each getter may load the state, so the output shows current data.
        lText.append("InputControl[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->action: " + getAction() + System.getProperty("line.separator"));
        lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator"));
        lText.append(" ->dataType: " + getDataType() + System.getProperty("line.separator"));
        lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator"));
        lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator"));
        lText.append(" ->forceSync: " + getForceSync() + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->hasCRLF: " + getHasCRLF() + System.getProperty("line.separator"));
        lText.append(" ->hide: " + getHide() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
        lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
        lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));
        lText.append(" ->length: " + getLength() + System.getProperty("line.separator"));
        lText.append(" ->mandatory: " + getMandatory() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
        lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->rowspan: " + getRowspan() + System.getProperty("line.separator"));
        lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
        lText.append(" ->sortAllowed: " + getSortAllowed() + System.getProperty("line.separator"));
        lText.append(" ->tab: " + getTab() + System.getProperty("line.separator"));
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
        lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
        lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
        lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
        lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator"));

        return lText.toString();
    }


}
