/*
 * Abstract proxy for the Java type element that exposes the package property and keeps its value
 * in a JavaTypeState held in _mState. Reads and writes synchronize on _mMetamodel and call
 * _prepareForRead or _prepareForModify before they touch the state. The meta-class, built once in
 * a nested holder, declares the string properties name and package and the subclasses JavaClass
 * and JavaInterface, with no aggregations or associations. For that reason the child-listing
 * methods return empty results, and state injection and deletion do nothing. setPackage skips
 * unchanged values, marks the data MODIFIED and fires a property-change event only when the root
 * has eventing enabled.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaType;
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

abstract class JavaTypeProxy extends DevelopmentObjectProxy implements JavaType
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.JavaTypeProxy");

    /**
     * The holder class is initialized, and the meta-class built, only when _getMetaClass first
     * reads metaClass; JVM class initialization runs this static block once.
     */
    private static class MetaClassHolder {
       
    	static WebServicesMetaClass metaClass = null;
        
		static {
            // Each property row has six entries in the layout that WebServicesMetaClass takes; the
            // two rows differ only in the property name.
            String[][] lProperties = new String [2][6];
               lProperties[0] = new String[]{"name","String","String","","255","false"};
               lProperties[1] = new String[]{"package","String","String","","255","false"};

           String[][] lOverriddenDefaultValues = new String[0][];
           String[][] lOutgoingAggregations = new String[0][];
           String[][] lIncomingAggregations = new String[0][];
           String[][] lAssociations = new String[0][];
           String[][] lIncomingAssociations = new String[0][];
           String[] lSubClasses = new String[2];
             lSubClasses[0] = "JavaClass";
             lSubClasses[1] = "JavaInterface";
        		// The empty second argument names no super meta-class, whereas
        		// OperationFeatureSetProxy passes "FeatureSet" in this position.
        		metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.endpointreferences.JavaType", "",
            		lSubClasses,  true, false,
            		lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations,
            		"",
            		""
        		);
        }
    }

   public Vector _getAllChildren(boolean includeMDOs) {
       Vector lResult = new Vector();

       return lResult;
   }

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  	{
        String lRole = "";

        return lRole;
    }

    protected void _injectState(java.lang.String parentPath, DevelopmentObjectState state)
    {
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
			throws CreateException
    {
    }

	/**
	 * Any failure in _prepareForModify is rethrown as CreateException; after that the method
	 * returns an empty list, because nothing is pasted into a type.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
			throws CreateException
	{
		try {
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}

        ArrayList lResult = new ArrayList();

        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  	{
    }

	/**
	 * Only marks the data MODIFIED; no child collection changes, since the meta-class declares no
	 * aggregations.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
 		_prepareForModify();

		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		_setDataState(DataState.MODIFIED);
	}

	public void setPackage(String value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			// The old value is read before the change so that the event can report both the old
			// and the new value.
			String lOldValue = getJavaTypeState().getPackage();

			// Two nulls, or two equal strings, count as no change and return before the data is
			// marked or an event fires. For example, old "a.b" with new "a.b" returns here, while
			// old null with new "a.b" goes on.
			if (lOldValue==null && value==null)
				return;
			else if (lOldValue != null && value != null && lOldValue.equals(value) == true)
				return;

			// A null value unsets the package in the state, which also clears its has-package
			// flag.
			getJavaTypeState().setPackage(value);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("package", lOldValue, value);
			}
		}

	}

	public java.lang.String getPackage()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getJavaTypeState().getPackage();
		}

	}

	public void _delete(boolean unsetAssociations) throws DeleteException
	{
    }

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject))
            return false;

        // The cast requires object to be a JavaTypeProxy, or it throws ClassCastException.
        JavaTypeProxy lProxy = (JavaTypeProxy) object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;

        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        JavaTypeProxy lProxy = (JavaTypeProxy) object;

        super._compareTo(object, compareService, isRootObject);

    }

    /**
     * Valid whenever _mState holds a JavaTypeState subclass, as JavaInterfaceState is.
     */
    private JavaTypeState getJavaTypeState() { return (JavaTypeState)_mState; }

    public MetaClass getMetaClass()
    {
		return _getMetaClass();
     }

    public static MetaClassImpl _getMetaClass()
    {
		return JavaTypeProxy.MetaClassHolder.metaClass;
    }

    public java.lang.String _getClassName() { return "JavaType"; }

    /**
     * The synchronized block holds no checks, so the result is always an empty vector.
     */
    public Vector _validate() {
     Vector lResult = new Vector();
        synchronized (_mMetamodel)
        {
		}

        return lResult;
    }

    public java.lang.String _toString()
    {
		StringBuffer lText = new StringBuffer();

		// Each field goes on its own line, ended by the platform line separator. getName and
		// getPackage run the usual read preparation, so building this text may load the state.
		lText.append("JavaType[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->package: " + getPackage() + System.getProperty("line.separator"));

 		return lText.toString();
    }

}
