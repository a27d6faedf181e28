/*
 * Represents an inline primitive table reference in the web services metamodel as a proxy whose
 * data lives in a separate InlinePrimitiveTableReferenceState held in _mState. The public
 * constructor leaves the object HOLLOW; _createState makes a fresh state and marks it NEW,
 * _injectState marks it SYNCED, clipboard injection marks it NEW, and edits mark it MODIFIED. Most
 * behaviour goes to TypeReferenceProxy; this class adds the dimension and lineType properties,
 * read and written under the _mMetamodel lock after _prepareForRead or _prepareForModify. Its meta
 * class is built once in a nested holder's static initializer.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class InlinePrimitiveTableReferenceProxy extends TypeReferenceProxy 
    implements InlinePrimitiveTableReference
{
   private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.InlinePrimitiveTableReferenceProxy");
    
    protected InlinePrimitiveTableReferenceProxy(){
    }
    
    public InlinePrimitiveTableReferenceProxy(RootImpl root, String inlinePrimitiveTableReferenceName, DevelopmentObjectProxy parent)
    {
        super();
		_initialize(root);
        _mName = inlinePrimitiveTableReferenceName;
		_mParent = parent;
		// Runs only after _mName and _mParent are assigned; moving it earlier would pass getKey an
		// object whose name and parent are not yet set.
		_mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
        // No state object exists yet; _mState is assigned only by _createState or one of the
        // inject methods.
        _setDataState(DataState.HOLLOW);
    }
    
    // Metamodel
	/**
	 * Returns the development object enum of this development object type which is unique in each metamodel.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.INLINEPRIMITIVETABLEREFERENCE;
	}

    public void accept(MetamodelVisitor aVisitor)
    {
        // Visitors that are not WebServicesVisitor instances are ignored without error.
        if (aVisitor instanceof WebServicesVisitor)
        {
            ((WebServicesVisitor) aVisitor).visitInlinePrimitiveTableReference(this);
        }
    }
    
    // State
    // Factory Method

	/**
	 * Creates a new state object of the correct type to be used for this development objects              
	 * implementation.
	 */
	protected DevelopmentObjectState _createState()
	{
		// The new state starts NEW and takes the proxy's name, so the proxy name and the state
		// name agree from the start.
		_mState = new InlinePrimitiveTableReferenceState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
    
    // eAllContents
	public Vector _getAllChildren(boolean 
    aWithDevelopapplProfileRefs)
	{
		Vector result = new Vector();
		// The meta class declares no outgoing aggregations, so the children are exactly those the
		// superclass reports.
		result.addAll(super._getAllChildren(aWithDevelopapplProfileRefs));
        
		return result;
	}


	/**
	 * Finds the role name of the aggregation that is used to aggregate the given aChild. If this
	 * development object does not aggregate the given child then an empty String is returned.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy aChild)
	{
		_prepareForRead();
		String role = super._getAggregatedViaRole(aChild);
		// Either way the result is what the superclass returned; an empty string means this object
		// does not aggregate aChild.
		if (!role.equals(""))
		{
			return role;
		}

		return "";
	}

	
	protected void _injectState(final String aParentPath,
								final DevelopmentObjectState aState)
	{
		// The state is stored before the superclass sees it, and the object ends SYNCED, unlike
		// clipboard injection, which ends NEW.
		_mState = aState;
        super._injectState(aParentPath, aState);

        _setDataState(DataState.SYNCED);
	}
	
	
	protected void _injectStateFromClipboard(final DevelopmentObjectState aState,
											 final HashMap aIdMapping,
											 final HashMap aLanguageStatesToClipboardGuid,
											 final SourcePathIdentifier aIdGuid)
		throws CreateException
	{
		_mState = aState;
		
		// Texts recorded for this state are added to the text pool of _getMDO(), and the map entry
		// is then removed.
		LanguageState languageState = (LanguageState) aLanguageStatesToClipboardGuid.get(aState);
		if (languageState != null)
		{
			((TextPoolProxy) _getMDO()
                      .getTextPool())
				.addTextsOnClipboardPaste(languageState);
			aLanguageStatesToClipboardGuid.remove(aState);
		}
        super._injectStateFromClipboard(aState, aIdMapping, aLanguageStatesToClipboardGuid, aIdGuid);        
                        
        _setDataState(DataState.NEW);
	}
	
	public ArrayList _clipboardPaste(final AggregationImpl aToAggregate,
									 final HashMap aIdMapping,
									 final ArrayList aRootIds,
									 final HashMap aLanguageStatesToClipboardGuid,
									 final HashMap aExtensionLanguageStatesToClipboardGuid,
									 final SourcePathIdentifier aIdGuid)
		throws com.sap.ide.metamodel.general.exception.CreateException
	{
        // Any failure while preparing for modification is rethrown as a CreateException, the only
        // checked exception this method declares.
        try {
            _prepareForModify();
        }
        catch (Exception e) {
            throw new com.sap.ide.metamodel.general.exception.CreateException(e);
        }
        ArrayList result = new ArrayList();        
        // If the target aggregation is not in this meta class's aggregation list, the superclass
        // result is returned directly without copying.
        if (aToAggregate != null)
        {
            ArrayList aggregations = _getMetaClass()._getAggregations();
        	if (!aggregations.contains(aToAggregate))
        	{        	
        		return super._clipboardPaste(aToAggregate,
				  						     aIdMapping,
											 aRootIds,
                                             aLanguageStatesToClipboardGuid,
											 aExtensionLanguageStatesToClipboardGuid,
											 aIdGuid);
        	}
        }
        // With no root ids the superclass is not called; for example, a null aToAggregate and an
        // empty aRootIds give an empty list.
        if (!aRootIds.isEmpty())
        {
        	result.addAll(super._clipboardPaste(aToAggregate,
										        aIdMapping,
												aRootIds,
                                                aLanguageStatesToClipboardGuid,
												aExtensionLanguageStatesToClipboardGuid,
												aIdGuid));
        }
        
		return result;
	}

	/**
	 * Handles the refactoring for child objects.
	 * 
	 * @param aOldAggregationKey
	 *            The key of the object indicating the old path.
	 */
	public void _childObjectRefactored(final String aOldAggregationKey,
									   final DevelopmentObjectProxy aChild)
	{
		super._childObjectRefactored(aOldAggregationKey, aChild);
	}

	
	/**
	 * Removes the given child object that is aggregated via the given role and marks this
	 * development object as modified.
	 */
	public void _removeChildObject(final DevelopmentObjectProxy object,
									  final String role)
	{
		// Prepares before the superclass removes the child and marks the object MODIFIED only
		// afterwards.
		_prepareForModify();
		super._removeChildObject(object, role);
        _setDataState(DataState.MODIFIED);
	}

	
	public void _addChildObject(final DevelopmentObjectProxy object,
								   final String role)
	{
		_prepareForModify();

		super._addChildObject(object, role);

		_setDataState(DataState.MODIFIED);
	}

	//Property functions
	/**
     * Sets the value of the property Dimension.
	 */
	public void setDimension(final int value)
	{
		 // Holds the metamodel lock so the compare, the update and the event form one step.
		 synchronized(_mMetamodel)
		 {
			_prepareForModify();
			// Values are compared as strings: if the current value is 3 and the new one is 3, then
			// "3".equals("3") returns early, with no state change and no event, though
			// _prepareForModify has already run.
			String oldValue = String.valueOf(getInlinePrimitiveTableReferenceState().getDimension());
			if (oldValue.equals(String.valueOf(value)))
				return ;
			getInlinePrimitiveTableReferenceState().setDimension(value);
			_setDataState(DataState.MODIFIED);
			// The change event carries the old and new values as strings under the property name
			// "dimension".
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("dimension", oldValue, String.valueOf(value));
		 }
	}

	/**
	 * Gets the value of the property Dimension.
	 */
	public int getDimension()
	{
		int dimension;
		
		synchronized(_mMetamodel)
		{
			// Prepares the object for reading before the state is cast and read.
			_prepareForRead();
			dimension = getInlinePrimitiveTableReferenceState().getDimension();
		}
		
		return dimension;		
	}

    //Property functions
	/**
     * Sets the value of the property LineType.
	 */
	public void setLineType(final String value)
	{
		 synchronized(_mMetamodel)
		 {
			_prepareForModify();
			String oldValue = getInlinePrimitiveTableReferenceState().getLineType();
			// Null-aware equality: both null, or equal non-null values, count as no change; if the
			// old value is null and the new one is "x", the state is updated and an event with old
			// null and new "x" is sent.
			if (oldValue == null && value == null)
				return ;
			if (oldValue != null && value != null)
				if (oldValue.equals(value))
					return ;
			getInlinePrimitiveTableReferenceState().setLineType(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("lineType", oldValue, value);
		 }
	}

	/**
	 * Gets the value of the property LineType.
	 */
	public String getLineType()
	{
		String lineType;
		
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			lineType = getInlinePrimitiveTableReferenceState().getLineType();
		}
		
		return lineType;		
	}


    /**
     * Deletion adds nothing here; regardReferences is passed unchanged to the superclass.
     */
    public void _delete(boolean regardReferences) throws DeleteException
    {
        super._delete(regardReferences);
    }
    
    // Comparing
	
	/**
	 * Compares this development object to the given development object aObject: executes the base
	 * class comparing and after that compares the states. Returns true if this
	 * object and the given development object are equal, otherwise false.
	 */
	public boolean _isEqualTo(final DevelopmentObject aObject,
							  final CompareService aCompareService,
							  final boolean aCompareAfterActivation)
	{
		// The state comparison runs only if the superclass comparison succeeds; the cast fails
		// with a ClassCastException if aObject is another type.
		if (!super._isEqualTo(aObject, aCompareService, aCompareAfterActivation))
		{
			return false;
		}
        InlinePrimitiveTableReferenceProxy aProxy = (InlinePrimitiveTableReferenceProxy) aObject;

		if (!_mState.isEqualTo(aProxy._mState, aCompareAfterActivation))
		{
			return false;
		}                
		return true;
	}

	/**
	 * Compares this InlinePrimitiveTableReferenceProxy with aObject and saves the comparison result in
	 * the comparator.
	 */
	public void _compareTo(DevelopmentObjectProxy aObject,
						   final CompareService aCompareService,
						   final boolean aCompareAfterActivation)
	{
		// The cast comes before super._compareTo, so an object of the wrong type fails before any
		// result reaches the compare service.
		InlinePrimitiveTableReferenceProxy aProxy = (InlinePrimitiveTableReferenceProxy) aObject;
        
		super._compareTo(aObject, aCompareService, aCompareAfterActivation);
        
		_mState.compareTo(this, aProxy._mState, aCompareService, aCompareAfterActivation);                
	}
    
    // Getter and Setter

	/**
	 * Gets the state (ad-hoc-cast) of this development object.
	 */
	private InlinePrimitiveTableReferenceState getInlinePrimitiveTableReferenceState()
	{		
		// Assumes _mState is an InlinePrimitiveTableReferenceState, as _createState makes it;
		// injected states are stored as given, without a check.
		return (InlinePrimitiveTableReferenceState) _mState;
	}

	/**
	 * Returns the meta class of this development object.
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * Returns the meta class of this development object.
	 */
	public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass()
	{
		// The holder class is initialized on first access, so the meta class is built lazily and
		// only once.
		return MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		return "InlinePrimitiveTableReference";
	}

    // Validate

    public Vector _validate()
	{
		Vector result = new Vector();
		// Validation runs under the metamodel lock and adds no checks beyond the superclass
		// results.
		synchronized(_mMetamodel)
		{			
            result.addAll(super._validate());						
		}
		return result;
	}
	
	private static class MetaClassHolder
	{
		static WebServicesMetaClass metaClass;

		static
		{
            // One row for each property, dimension and lineType, matching the names passed to
            // _notifyPropertyChanged in the setters.
            String[][] properties = 
            {
                 { "dimension" , "Integer" , "int" , "" , "255" , "false"},
                 { "lineType" , "String" , "String" , "" , "255" , "false"},
            };
            
            String[][] overriddenDefaultValues = 
            {            };
		
            String[][] outgoingAggregations = 
            {            };
		
            String[][] incomingAggregations = 
            {            };
		
            String[][] associations = 
            {            };
            
            String[][] incomingAssociations = 
            {            };
            
            String[] subClasses = {            };

			// Registered under the parent meta class "TypeReference", with no subclasses,
			// aggregations or associations.
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference","TypeReference", 
                                         subClasses, 
                                         false, 
                                         false, properties, overriddenDefaultValues, 
                                         outgoingAggregations, incomingAggregations, 
                                         associations, incomingAssociations, "", "");
                      
                        
		}
	}	
	
    /** Generates the String representation of this development object for logging purposes. */
	public String _toString()
	{
		StringBuffer text = new StringBuffer();
		text.append("InlinePrimitiveTableReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		// getDimension and getLineType each take the metamodel lock and call _prepareForRead, so
		// building this text can prepare the object for reading.
		text.append(" ->dimension: " + getDimension() + System.getProperty("line.separator"));
		text.append(" ->lineType: " + getLineType() + System.getProperty("line.separator"));
		text.append(" ->name: " + getName() + System.getProperty("line.separator"));
       
		return text.toString();
	}

}
