/*
 * Proxy for a port development object; most operations pass through to the inherited configurable
 * proxy, with this class's own steps placed around them. Adding or removing a child first prepares
 * the object for change and afterwards marks it MODIFIED. Equality checks the inherited part first
 * and then compares the held states. Clipboard paste hands any aggregation that this class's
 * metaclass does not list to the superclass unchanged. The nested holder builds the Port metaclass
 * once, with "Configurable" as its superclass, DataPort and EventPort as subclasses, and an
 * incoming association from Plug under the name "Port".
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Port;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class PortProxy extends ConfigurableProxy implements Port
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.PortProxy");

	public Vector _getAllChildren(boolean deep)
	{
		Vector lResult = new Vector ();
		lResult.addAll (super._getAllChildren(deep));


		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
	    String lRole = super._getAggregatedViaRole(child);
	    // A non-empty role from the superclass is returned as is; a child the superclass places in
	    // no role gets the empty string.
	    if (!lRole.equals(""))
	        return lRole;


		return "";
	}

	protected void _injectState(String path, DevelopmentObjectState state)
	{
		super._injectState(path,state);


	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
											 HashMap objectStates,
									   		 HashMap languageStates,
	  								  		 SourcePathIdentifier targetPath)
		throws CreateException
	{
		super._injectStateFromClipboard(state,objectStates,languageStates,targetPath);


	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation,
									 HashMap targetAggregations,
								     ArrayList objectStatesOrdered,
								     HashMap objectStates,
								     HashMap languageStates,
								     SourcePathIdentifier targetPath)
		throws CreateException
	{
		// Any failure while preparing the object for change is wrapped in a CreateException, the
		// only checked exception this method declares.
		try
		{
			_prepareForModify();


		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation the Port metaclass does not list is handed wholly to the superclass,
			// and its list is returned directly.
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,targetPath);
			}
		}


		// With a null or listed aggregation, the superclass is called only when there are states
		// to paste; an empty ordered list yields a new empty result list.
		if (!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,targetPath));
		}


		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy child)
	{
		super._childObjectRefactored(oldAggregationKey, child);


	}

	public void _removeChildObject(DevelopmentObjectProxy child, String role)
	{
		// The object is prepared for change before the superclass edits the children and is marked
		// MODIFIED only after that edit returns; if the edit throws, the data state stays as it
		// was.
		_prepareForModify();


		super._removeChildObject(child, role);


		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy child, String role)
	{
		_prepareForModify();


		super._addChildObject(child, role);


        _setDataState(DataState.MODIFIED);
	}

	public void _delete(boolean forced)
		throws DeleteException
	{
		


		super._delete(forced);
	}

	public boolean _isEqualTo(DevelopmentObject development, CompareService service, boolean deep)
	{
		if (!super._isEqualTo(development, service, deep))
			return false;


		// The cast throws ClassCastException if the other object is not a PortProxy. The deep flag
		// is passed on as the strict flag of the state comparison.
		PortProxy lProxy = (PortProxy)development;

		if (!(_mState.isEqualTo(lProxy._mState, deep)))
		{
			return false;
		}
		


		return true;
	}

	public void _compareTo(DevelopmentObjectProxy development, CompareService service, boolean deep)
	{
		PortProxy lProxy;
		lProxy=(PortProxy)development;

		super._compareTo(development, service, deep);


	}

    private PortState getPortState()
	{
        return (PortState)_mState;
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
		return "Port";
	}

	public Vector _validate()
	{
		Vector lResult = new Vector ();
		// Inherited validation runs while holding the metamodel lock, so it cannot interleave with
		// other operations that lock the same object.
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());


			
		}




		return lResult;
	}

	public String _toString()
	{
		StringBuffer lText = new StringBuffer();

		// Each property goes on its own line, ended by the platform line separator, and every
		// value is read through the public getter.
		lText.append("Port[" + _getDataState() + "]:" + " Key=" + _getKey() +
			System.getProperty("line.separator"));




		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));


		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));


		return lText.toString();
	}

	/**
	 * Java runs this holder's static initializer on the first access to metaClass, which happens
	 * in _getMetaClass, so the metaclass is built once and only when first needed.
	 */
	private static class MetaClassHolder
	{
	    static CompositionMetaClass metaClass = null;
	    static {
			String[][] lProperties = new String[][] { };
			String[][] lOverriddenDefaultValues = new String[][] { };
			String[][] lOutgoingAggregations = new String[][] { };
			String[][] lIncomingAggregations = new String[][] { };
			String[][] lAssociations = new String[][] { };
			// This is the only declared relation: Plug reaches Port through the association named
			// "Port", the same name PlugState matches for its port reference.
			String[][] lIncomingAssociations = new String[][] {
				{"Plug",
				"Port"
				}
			};
			String [] lSubClasses = new String[]{
				"DataPort", "EventPort"
				};
			metaClass = new CompositionMetaClass(
									"com.sap.ide.metamodel.composition.composition.Port", "Configurable",lSubClasses,
				    				true, false, lProperties, lOverriddenDefaultValues,
									lOutgoingAggregations, lIncomingAggregations,  lAssociations, lIncomingAssociations,
									"", "");
		}	
	}
}
