/*
 * Gives client code a handle on a check result annotation whose data lives in a separate
 * CheckResultAnnotationState; the handle keeps only root, name, parent and a data-state flag, and
 * calls the inherited _prepareForRead or _prepareForModify before it touches the state. The flag
 * starts HOLLOW, becomes NEW when a state is created or pasted, SYNCED when a state is injected
 * from storage, and MODIFIED after changes. The one editable property, ignoreReason, is stored as
 * a string in the state and converted to and from the enum here, with reads and writes locked on
 * the shared metamodel object. The annotation aggregates no children, and its meta class is built
 * once in a nested holder.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.common.check.CheckResultAnnotation;
import com.sap.ide.metamodel.common.check.CheckResultIgnoreReasonEnum;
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

// --------------------------------------------------------------------------------
// CLASS: CheckResultAnnotationProxy
//
// CLASS PATTERN: PROXY
// --------------------------------------------------------------------------------
class CheckResultAnnotationProxy 
	extends
		DevelopmentObjectProxy 
	implements
		CheckResultAnnotation 
{
	private final static Location sLocation = 
		Location.getLocation("com.sap.ide.metamodel.common.implementation.CheckResultAnnotationProxy");

	protected CheckResultAnnotationProxy(){}

	// inherits comment
	public CheckResultAnnotationProxy(RootImpl root,
		String checkResultAnnotationName,
		DevelopmentObjectProxy parent)
	{
		// The root is set first; the aggregation key is derived from this proxy after name and
		// parent are assigned, so it can use them. No state exists yet, hence HOLLOW.
		_initialize(root);
		_mName 				= checkResultAnnotationName;
		_mParent			= parent;
		_mAggregationKey	= AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return CommonDevelopmentObjectEnum.CHECKRESULTANNOTATION;
	}

	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof CommonVisitor)
		{
			((CommonVisitor) visitor).visitCheckResultAnnotation(this);
		}
	}

	// inherits comment
	protected DevelopmentObjectState _createState()
	{
		// A new state starts with the ignore-reason default and takes the proxy's name, so both
		// sides agree on the name from the start.
		_mState = new CheckResultAnnotationState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	// inherits comment
	public Vector _getAllChildren(boolean includeMDOs)
	{
		// The annotation has no children, so an empty vector is returned whatever includeMDOs is.
		return new Vector();
	}

	// inherits comment
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		// No child can be aggregated here, so the role is always the empty string.
		return "";
	}

	// inherits comment
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		_mState = state;

		// The injected state is taken as stored data, so it is marked SYNCED rather than NEW.
		_setDataState(DataState.SYNCED);
	}

	// inherits comment
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState						= state;

		// paste language states
		LanguageState lLanguageState;

		// The language-state map is keyed by the pasted state. A match means translatable texts
		// came with this annotation; they are added to the text pool of the MDO returned by
		// _getMDO, and the entry is removed from the shared map.
		lLanguageState = (LanguageState) languageStates.get(state);

		if (lLanguageState != null)
		{
			((TextPoolProxy) _getMDO().getTextPool()).
				addTextsOnClipboardPaste(lLanguageState);
			
			languageStates.remove(state);
		}

		// A pasted state has not been saved yet, so it is NEW even though it arrived with data.
		_setDataState(DataState.NEW);
	}

	// inherits comment
	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			// Any failure while preparing for modification comes back as a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}

		// No children exist to paste, so the list of pasted objects is always empty.
		return new ArrayList();
	}

	// inherits comment
	public void _childObjectRefactored(String oldAggregationKey,
		DevelopmentObjectProxy childObject)
	{
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The annotation keeps no children, so only the flag changes; the object and role are not
		// stored.
		_prepareForModify();

		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		_setDataState(DataState.MODIFIED);
	}

	// --------------------------- ATTRIBUTES ----------------------------------
	
	/**
	* Sets the value to the property ignoreReason
	* 
	* @param value the value to be set
	*/
	public void setIgnoreReason(CheckResultIgnoreReasonEnum value)
    {
    	synchronized(_mMetamodel)
    	{
    		// _prepareForModify runs before the state is read, so the comparison below sees
    		// current data.
    		_prepareForModify();
	
	        // String.valueOf turns a null stored value into "null". Example: stored
	        // "exception_approved" and the same enum passed again gives equal strings, so the
	        // method returns with no state change, no MODIFIED flag and no event. A null value
	        // throws NullPointerException at value.toString().
	        String lOldValue = String.valueOf(
				getCheckResultAnnotationState().getIgnoreReason());
			if(lOldValue.equals(value.toString()))
			{
				return;
			}
			
	        // execute operation on state
	        getCheckResultAnnotationState().setIgnoreReason(value.toString());
	        _setDataState(DataState.MODIFIED);
	
			// notify change event
			if (_mRoot.isEventingEnabled())
			{
				// The event carries the old and new values as strings, and it is sent only when
				// the root has eventing enabled; the state change itself does not depend on it.
				_notifyPropertyChanged("ignoreReason", lOldValue, String.valueOf(value));
			}
    	}
	}
	
	/**
	* Gets the property CheckResultAnnotation.ignoreReason
	*
	* @return the value of the associated property
	*/
	public CheckResultIgnoreReasonEnum getIgnoreReason()
	{
		CheckResultIgnoreReasonEnum crire;
		
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// The stored string is turned back into the enum, so the result depends on
			// CheckResultIgnoreReasonEnum.valueOf for that string.
			crire = CheckResultIgnoreReasonEnum.valueOf(getCheckResultAnnotationState().getIgnoreReason());
		}

		return crire;
	}
	

	
	// inherits comment
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// The annotation removes itself only from a parent of type CommonDevelopmentObjectProxy;
		// with any other parent, or none, the call does nothing and unsetAssociations is not used.
		if (_mParent != null
			&& _mParent instanceof CommonDevelopmentObjectProxy)
    	{
    		((CommonDevelopmentObjectProxy) _mParent).
				_removeCheckResultAnnotation(this);
    	}
	}

	// inherits comment
	public boolean _isEqualTo(DevelopmentObject object,
		CompareService compareService,
		boolean isRootObject)
	{
		// The inherited check runs before the cast, then the two states' data is compared.
		if (! super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}

		CheckResultAnnotationProxy lProxy = (CheckResultAnnotationProxy) object;

		if (! _mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object,
		CompareService compareService,
		boolean isRootObject)
	{
		CheckResultAnnotationProxy lProxy = (CheckResultAnnotationProxy) object;
		// Base-class deltas are recorded before the state adds its own ignoreReason delta.
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

    private CheckResultAnnotationState getCheckResultAnnotationState()
    {
        return (CheckResultAnnotationState) _mState;
    }

	// ----------------------------- MISC --------------------------------------
	private static class MetaClassHolder {
        /**
         * Built in the holder's static initializer, which the JVM runs on the first access to
         * MetaClassHolder (the first _getMetaClass call) and only once.
         */
        static CommonMetaClass metaClass = null;

		static {
	        
	        // Each row lists property name, short type, full type, default value and two more
	        // settings. The ignoreReason default matches the initial value in
	        // CheckResultAnnotationState.
	        String lProperties[][] = 
				{
					{"ignoreReason", "CheckResultIgnoreReasonEnum", "com.sap.ide.metamodel.common.check.CheckResultIgnoreReasonEnum", "exception_approved", "255", "false"},
        				{"name", "String", "String", "", "255", "false"}
                    };

			String lOverriddenDefaultValues[][] = new String[][]{};

			String lOutgoingAggregations[][] = new String[][]{};

            // Records that a CommonDevelopmentObject aggregates annotations through its
            // CheckResultAnnotations role, matching the parent removal in _delete.
            String lIncomingAggregations[][] = new String[][]
                {
                    {"CommonDevelopmentObject", "CheckResultAnnotations"}
                };

			String lAssociations[][] = new String[][] {};
			
			String lIncomingAssociations[][] = new String[][]{};

			String lSubClasses[] = new String[]{};

			metaClass = new CommonMetaClass(
				"com.sap.ide.metamodel.common.check.CheckResultAnnotation",
				"",
				lSubClasses,
				false,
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
   	
   	public MetaClass getMetaClass()
   	{
   		return _getMetaClass();
   	}
	
	public static MetaClassImpl _getMetaClass()
	{
        return MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		return "CheckResultAnnotation";
	}

	public Vector _validate()
	{
		Vector lResult = new Vector();

		synchronized (_mMetamodel)
		{
		}

		return lResult;
	}

	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// getIgnoreReason below takes the metamodel lock and calls _prepareForRead, so building
		// this text can touch the state.
		lText.append("CheckResultAnnotation[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->ignoreReason: " + getIgnoreReason() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
