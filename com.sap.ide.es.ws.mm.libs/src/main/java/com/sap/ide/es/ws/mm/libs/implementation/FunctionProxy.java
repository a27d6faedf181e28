package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionFunction;
import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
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
 * Proxy implementation of development object Function including all dependent parts
 * (events, validations, ...).
 */
class FunctionProxy extends DevelopmentObjectProxy implements Function
{
	private static final Location sLocation = Location.getLocation(FunctionProxy.class.getName());
  
    /**
     * Implementation of the metamodel to attach properties, aggregations 
     * and associations to the metaclass.
     */
	private static class MetaClassHolder
	{
		static WebServicesMetaClass metaClass = null;
		static
		{
			// Each row lists a property name, its types, its default value, a length and a flag.
			// isExposed defaults to "false" and the String properties default to "".
			String[][] lProperties =
			{
				{"isExposed","Boolean","boolean","false","255","false"},
				{"name","String","String","","255","false"},
				{"nameMappedTo","String","String","","255","false"},
				{"originalName","String","String","","255","false"}
			};

			String[][] lOverriddenDefaultValues = {};
			
			// Documentation and SoapExtensionFunction are single parts. Faults and both parameter
			// lists are multiple. Only the parameter rows carry "true" in the fifth column, and
			// only those two are backed by ordered collections in this class.
			String[][] lOutgoingAggregations =
			{
				{"Documentation","Documentation","single","Documentation","false","","normal",""},
				{"Faults","Fault","multiple","Fault","false","Function","normal","Function"},
				{"IncomingParameters","IncomingParameter","multiple","Parameter","true","","normal",""},
				{"OutgoingParameters","OutgoingParameter","multiple","Parameter","true","","normal",""},
				{"SoapExtensionFunction","SoapExtensionFunction","single","SoapExtensionFunction","false","Function","normal",""}
			};

			String[][] lIncomingAggregations =
			{
				{"InterfaceDescription", "Functions"}
			};

			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};
			
			// Built once, when the holder class is first touched through _getMetaClass(), so the
			// metaclass tables are not set up until something asks for them.
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.interfacedescription.Function","",lSubClasses,false,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations
				,lAssociations,lIncomingAssociations,"","");
		}
	}

	// aggregation instances
	private DocumentationProxy mDocumentation = null;
	private AggregationCollectionImpl mFaults = null;
	private OrderedAggregationCollectionImpl mIncomingParameters = null;
	private OrderedAggregationCollectionImpl mOutgoingParameters = null;
	private SoapExtensionFunctionProxy mSoapExtensionFunction = null;
  
	/** 
	* Get the related object for a relation that is a non collection relation.
	* 
	* @param relation the relation definition of whose that has the required reltation.
	* 
	* @return DevelopmentObjectProxy development object proxy related with the specified 
	*                                relatin. If no such object exsits, <tt>null</tt> is returned.
	*/	
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		super.getRelationVariable(relation);
		
		if (relation.getName().equals("Documentation"))
		{
			return mDocumentation;
		}
		if (relation.getName().equals("SoapExtensionFunction"))
		{
			return mSoapExtensionFunction;
		}
		return null;
	}
	
	/** 
	* Get the collection of related objects for the specified non-single relation.
	* 
	* @param relation the relation for which the collection is required.
	* 
	* @return MetamodelCollection containing all the related objects
	*                                   or empty if no objects are related with the
	*                                   required relation.
	* 
	*/	
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		MetamodelCollection lStateCollection = null;
		
		if (relation.getName().equals("Faults") && mFaults != null)
		{
			try 
			{
				return (MetamodelCollection)mFaults.clone();
			} 
			catch (CloneNotSupportedException ex)
			{	
			}
			return lProxyCollection;
		}
		if (relation.getName().equals("IncomingParameters") && mIncomingParameters != null)
		{
			try 
			{
				return (MetamodelCollection)mIncomingParameters.clone();
			} 
			catch (CloneNotSupportedException ex)
			{	
			}
			return lProxyCollection;
		}
		if (relation.getName().equals("OutgoingParameters") && mOutgoingParameters != null)
		{
			try 
			{
				return (MetamodelCollection)mOutgoingParameters.clone();
			} 
			catch (CloneNotSupportedException ex)
			{	
			}
			return lProxyCollection;
		}
		return lProxyCollection;
	}

	/**
	 * For internal use only!
	 */
	protected FunctionProxy()
	{
	}

	/**
	 * For internal use only!
	 */
	public FunctionProxy(RootImpl root, String functionName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = functionName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
		
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.FUNCTION;
	}

	/**
	 * For internal use only!
	 */
	public void accept(MetamodelVisitor visitor)
	{
	if (visitor instanceof WebServicesVisitor) ((WebServicesVisitor)visitor).visitFunction(this);	
	}

	/**
	 * For internal use only!
	 * Do not call!
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new FunctionState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		
		return _mState;
	}

	/**
	 * For internal use only!
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();

		if (mDocumentation != null)
		{
			lResult.add(mDocumentation);
		}
		if (mFaults != null)
		{
			lResult.addAll(mFaults);
		}
		if (mIncomingParameters != null)
		{
			lResult.addAll(mIncomingParameters);
		}
		if (mOutgoingParameters != null)
		{
			lResult.addAll(mOutgoingParameters);
		}
		if (mSoapExtensionFunction != null)
		{
			lResult.add(mSoapExtensionFunction);
		}
		return lResult;
	}

	/**
	 * For internal use only!
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();

		if (mDocumentation == child) return "Documentation{1}";
		if (mFaults != null && mFaults.contains(child)) return "Fault";
		if (mIncomingParameters != null && mIncomingParameters.contains(child)) return "IncomingParameter";
		if (mOutgoingParameters != null && mOutgoingParameters.contains(child)) return "OutgoingParameter";
		if (mSoapExtensionFunction == child) return "SoapExtensionFunction{1}";
		return "";
	}

	/**
	 * For internal use only!
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		DevelopmentObjectState lState = null;

		// Re-syncs the proxy tree with a freshly loaded state. Existing child proxies are reused
		// when their names match a child state, so callers keep valid references. Proxies that
		// match nothing are deleted. The proxy ends up SYNCED.
		_mState = state;

		MetamodelCollection stateCollection = null;

		if (mDocumentation != null)
		{      
			Object lObject = getFunctionState().getDocumentation();

			// A single part is reused only when the new state has the same name, ignoring case.
			// Otherwise the old proxy is dropped and a new one is built from the state.
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDocumentation.getName()))
			{
				if (lObject instanceof DevelopmentObjectState)
				{
					// Child cache keys extend the parent path. For example, parent path
					// "IF/Function:f" gives "IF/Function:f/Documentation". A null parent path
					// gives just "Documentation".
					String childPath = parentPath != null ? parentPath + "/Documentation" : "Documentation";

					// The child is cached under its path before its state is injected, so its own
					// children can be cached beneath it.
					_getMDO().cachePut(childPath, mDocumentation);
					mDocumentation._injectState(childPath,(DevelopmentObjectState)lObject);
				}
			}
			else
			{
				// instantiate new proxy
        if (mDocumentation._getDataState() != DataState.HOLLOW) 
        {
          mDocumentation._deleteInternal();
        } 
				if (lObject != null)
				{
					lState = (DevelopmentObjectState)lObject;

					mDocumentation = new DocumentationProxy(_mRoot, lState.getName(), this);

					String childPath = parentPath != null ? parentPath + "/Documentation" : "Documentation";

					_getMDO().cachePut(childPath, mDocumentation);
					mDocumentation._injectState(childPath,lState);
				}
				else
				{
					mDocumentation = null;
				}
			}
		}
		else if (getFunctionState().getDocumentation() != null)
		{
			Object lObject = getFunctionState().getDocumentation();
			lState = (DevelopmentObjectState)lObject;
			mDocumentation = new DocumentationProxy(_mRoot, lState.getName(), this);
			String childPath = parentPath != null ? parentPath + "/Documentation" : "Documentation";

			_getMDO().cachePut(childPath, mDocumentation);
			mDocumentation._injectState(childPath,lState);
		}
		AggregationCollectionImpl lPreviousFaults = null;
		
		if (mFaults != null)
		{
			try 
			{
				// Snapshot of the current fault proxies. Each one that is matched below is removed
				// from the snapshot, so whatever is left afterwards has no state any more and gets
				// deleted.
				lPreviousFaults = (AggregationCollectionImpl)mFaults.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		}      
		if (getFunctionState().hasFault())
		{
			FaultProxy lProxy;

			try 
			{
				// Iterates over a clone so that injecting child states cannot change the
				// collection while it is being walked.
				stateCollection = (MetamodelCollection)getFunctionState().getFaultsCollection().clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext())
			{
				lState = (FaultState)it.next();
				lProxy = null;

				if (mFaults != null)
				{
					// Lookup uses the lower-cased state name, so a proxy is matched to its state
					// ignoring case.
					lProxy = (FaultProxy) mFaults.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null)
				{
					// instantiate new proxy
					lProxy = new FaultProxy(_mRoot, lState.getName(), this);
					// Faults are not ordered, so new proxies are added straight to the existing
					// collection instead of a rebuilt one.
					getFaultsCollection().add(lProxy);
				}
				else 
				{
					lPreviousFaults.remove(lProxy);
				}
				// A fault path carries its name. For example, parent "P" and fault "Err" give
				// "P/Fault:Err".
				String childPath = parentPath != null ? parentPath + "/Fault:" + lState.getName() : "Fault:" + lState.getName();

				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath,lState);
			}
		}
		else
		{
			// A null collection is how this class represents "no faults". The getters turn null
			// into an empty array or zero.
			mFaults = null;
		}
		if (lPreviousFaults != null)
		{
			Iterator it = lPreviousFaults.iterator();
			FaultProxy proxy;
			while (it.hasNext()) 
			{   
				proxy = (FaultProxy)it.next();
				// Proxies left in the snapshot no longer exist in the state. HOLLOW ones were
				// never loaded and need no delete.
				if (proxy._getDataState() != DataState.HOLLOW) 
				{
					proxy._deleteInternal();
				}       
				else if (mFaults != null)
				{
					mFaults.remove(proxy);
				}
			}
		}
		
		OrderedAggregationCollectionImpl lPreviousIncomingParameters = null;
		OrderedAggregationCollectionImpl lOrderedIncomingParameters = null;
		if (mIncomingParameters != null)
		{
			try 
			{
				lPreviousIncomingParameters = (OrderedAggregationCollectionImpl)mIncomingParameters.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		} 
		if (getFunctionState().hasIncomingParameter())
		{
			ParameterProxy lProxy;
			// Parameters go into a fresh ordered collection, filled in the order of the state
			// collection. The proxy order then matches the loaded order, while matching proxies
			// are still reused.
			lOrderedIncomingParameters = new OrderedAggregationCollectionImpl(this, "IncomingParameters");

			try 
			{
				stateCollection = (MetamodelCollection)getFunctionState().getIncomingParametersCollection().clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}

			Iterator it = stateCollection.iterator();
			while (it.hasNext())
			{
				lState = (ParameterState)it.next();
				lProxy = null;

				if (mIncomingParameters != null)
				{
					lProxy = (ParameterProxy) mIncomingParameters.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null)
				{
					// instantiate new proxy
					lProxy = new ParameterProxy(_mRoot, lState.getName(), this);
				}
				else 
				{
					lPreviousIncomingParameters.remove(lProxy);
				}
				lOrderedIncomingParameters.add(lProxy);
				String childPath = parentPath != null ? parentPath + "/IncomingParameter:" + lState.getName() : "IncomingParameter:" + lState.getName();

				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath,lState);
			}
			// Replaces the old collection only after every parameter has been injected.
			mIncomingParameters = lOrderedIncomingParameters;
		}
		else
		{
			mIncomingParameters = null;
		}
		if (lPreviousIncomingParameters != null)
		{
			Iterator it = lPreviousIncomingParameters.iterator();
			ParameterProxy proxy;
			while (it.hasNext()) 
			{   
				proxy = (ParameterProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) 
				{
					proxy._deleteInternal();
				}       
			}
		}
		
		OrderedAggregationCollectionImpl lPreviousOutgoingParameters = null;
		OrderedAggregationCollectionImpl lOrderedOutgoingParameters = null;
		if (mOutgoingParameters != null)
		{
			try 
			{
				lPreviousOutgoingParameters = (OrderedAggregationCollectionImpl)mOutgoingParameters.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		} 
		if (getFunctionState().hasOutgoingParameter())
		{
			ParameterProxy lProxy;
			// Same rebuild as for incoming parameters, so the outgoing proxy order follows the
			// state order.
			lOrderedOutgoingParameters = new OrderedAggregationCollectionImpl(this, "OutgoingParameters");

			try 
			{
				stateCollection = (MetamodelCollection)getFunctionState().getOutgoingParametersCollection().clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}

			Iterator it = stateCollection.iterator();
			while (it.hasNext())
			{
				lState = (ParameterState)it.next();
				lProxy = null;

				if (mOutgoingParameters != null)
				{
					lProxy = (ParameterProxy) mOutgoingParameters.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null)
				{
					// instantiate new proxy
					lProxy = new ParameterProxy(_mRoot, lState.getName(), this);
				}
				else 
				{
					lPreviousOutgoingParameters.remove(lProxy);
				}
				lOrderedOutgoingParameters.add(lProxy);
				String childPath = parentPath != null ? parentPath + "/OutgoingParameter:" + lState.getName() : "OutgoingParameter:" + lState.getName();

				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath,lState);
			}
			mOutgoingParameters = lOrderedOutgoingParameters;
		}
		else
		{
			mOutgoingParameters = null;
		}
		if (lPreviousOutgoingParameters != null)
		{
			Iterator it = lPreviousOutgoingParameters.iterator();
			ParameterProxy proxy;
			while (it.hasNext()) 
			{   
				proxy = (ParameterProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) 
				{
					proxy._deleteInternal();
				}       
			}
		}
		
		if (mSoapExtensionFunction != null)
		{      
			Object lObject = getFunctionState().getSoapExtensionFunction();

			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSoapExtensionFunction.getName()))
			{
				if (lObject instanceof DevelopmentObjectState)
				{
					String childPath = parentPath != null ? parentPath + "/SoapExtensionFunction" : "SoapExtensionFunction";

					_getMDO().cachePut(childPath, mSoapExtensionFunction);
					mSoapExtensionFunction._injectState(childPath,(DevelopmentObjectState)lObject);
				}
			}
			else
			{
				// instantiate new proxy
        if (mSoapExtensionFunction._getDataState() != DataState.HOLLOW) 
        {
          mSoapExtensionFunction._deleteInternal();
        } 
				if (lObject != null)
				{
					lState = (DevelopmentObjectState)lObject;

					mSoapExtensionFunction = new SoapExtensionFunctionProxy(_mRoot, lState.getName(), this);

					String childPath = parentPath != null ? parentPath + "/SoapExtensionFunction" : "SoapExtensionFunction";

					_getMDO().cachePut(childPath, mSoapExtensionFunction);
					mSoapExtensionFunction._injectState(childPath,lState);
				}
				else
				{
					mSoapExtensionFunction = null;
				}
			}
		}
		else if (getFunctionState().getSoapExtensionFunction() != null)
		{
			Object lObject = getFunctionState().getSoapExtensionFunction();
			lState = (DevelopmentObjectState)lObject;
			mSoapExtensionFunction = new SoapExtensionFunctionProxy(_mRoot, lState.getName(), this);
			String childPath = parentPath != null ? parentPath + "/SoapExtensionFunction" : "SoapExtensionFunction";

			_getMDO().cachePut(childPath, mSoapExtensionFunction);
			mSoapExtensionFunction._injectState(childPath,lState);
		}
		// Marked SYNCED only after all parts have been reconciled.
		_setDataState(DataState.SYNCED);
	}


	/**
	 * For internal use only!
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates
		, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Builds proxies for a state tree taken from the clipboard. No proxies exist yet here, so
		// every child gets a new proxy. The object ends up NEW.
		DevelopmentObjectState lState;

		_mState = state;

		// The text pool receives this state's texts once. The entry is then removed from the map,
		// so it is not added a second time.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);

		if (lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		Vector lVector = null;  
		
		if (getFunctionState().getDocumentation() != null)
		{
			Object lObject = getFunctionState().getDocumentation();
			lState = (DevelopmentObjectState)lObject;
			mDocumentation = new DocumentationProxy(_mRoot, lState.getName(), this);
			mDocumentation._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		
		if (getFunctionState().hasFault())
		{
			FaultProxy lProxy;
			Iterator it = getFunctionState().getFaultsCollection().iterator();
			while (it.hasNext())
			{
				lState = (FaultState)it.next();
				lProxy = new FaultProxy(_mRoot, lState.getName(), this);
				// The proxy is put into the collection before its own children are injected, so
				// the child already has its place under this parent.
				getFaultsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		
		if (getFunctionState().hasIncomingParameter())
		{
			ParameterProxy lProxy;
			Iterator it = getFunctionState().getIncomingParametersCollection().iterator();
			while (it.hasNext())
			{
				lState = (ParameterState)it.next();
				lProxy = new ParameterProxy(_mRoot, lState.getName(), this);
				getIncomingParametersCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		
		if (getFunctionState().hasOutgoingParameter())
		{
			ParameterProxy lProxy;
			Iterator it = getFunctionState().getOutgoingParametersCollection().iterator();
			while (it.hasNext())
			{
				lState = (ParameterState)it.next();
				lProxy = new ParameterProxy(_mRoot, lState.getName(), this);
				getOutgoingParametersCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		
		if (getFunctionState().getSoapExtensionFunction() != null)
		{
			Object lObject = getFunctionState().getSoapExtensionFunction();
			lState = (DevelopmentObjectState)lObject;
			mSoapExtensionFunction = new SoapExtensionFunctionProxy(_mRoot, lState.getName(), this);
			mSoapExtensionFunction._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		_setDataState(DataState.NEW);
	}

	/**
	 * For internal use only!
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates
		, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Any failure to get write access is reported as a CreateException.
		try
		{
			_prepareForModify();
		}
		catch (Exception ex) 
		{
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		boolean lModified = false;


		// process all object states on clipboard
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// find aggregation
			if (lState.getClass() == DocumentationState.class)
			{
				// Single parts may exist only once. Pasting a second one fails and stops the whole
				// paste. Parts pasted earlier in the same call stay in place.
				if (hasDocumentation())
				{
					String lMessage = "\"Documentation\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				else
				{
					DocumentationProxy lProxy = new DocumentationProxy(_mRoot, lState.getName(), this);
					// The proxy and the function state are linked before injection. If injection
					// fails, the proxy is deleted internally and the exception is passed on.
					mDocumentation = lProxy;

					getFunctionState().setDocumentation((DocumentationState)lState);
					try 
					{
						lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					}
					catch (CreateException ex)
					{
						lProxy._deleteInternal();
						throw ex;
					}
					it.remove();
					// Events go out only after injection has succeeded, so listeners never see a
					// half-built child.
					if (_mRoot.isEventingEnabled())
					{
						_notifySubObjectCreated("Documentation", lProxy);
						lProxy._notifyObjectCreated();
					}
					lModified = true;
					lResult.add(lProxy);
				}
			}
			else if (lState.getClass() == FaultState.class)
			{
				// Duplicate check goes through getFault, so it finds a name only as the collection
				// looks it up.
				if (hasFault(lState.getName()))
				{
					String lMessage = "Fault \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				else
				{
					FaultProxy lProxy = new FaultProxy(_mRoot, lState.getName(), this);
					getFaultsCollection().add(lProxy);

					getFunctionState().getFaultsCollection().add((FaultState)lState);
					try 
					{
						lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					}
					catch (CreateException ex)
					{
						lProxy._deleteInternal();
						throw ex;
					}
					it.remove();
					if (_mRoot.isEventingEnabled())
					{
						_notifySubObjectCreated("Faults", lProxy);
						lProxy._notifyObjectCreated();
					}
					lModified = true;
					lResult.add(lProxy);
				}
			}
			else if (lState.getClass() == ParameterState.class && (
				((aggregation != null) && (aggregation.getName().equals("IncomingParameters")))
				||
				(aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("IncomingParameters"))
				))
			{
				if (hasIncomingParameter(lState.getName()))
				{
					String lMessage = "Parameter \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				else
				{
					ParameterProxy lProxy = new ParameterProxy(_mRoot, lState.getName(), this);
					getIncomingParametersCollection().add(lProxy);

					getFunctionState().getIncomingParametersCollection().add((ParameterState)lState);
					try 
					{
						lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					}
					catch (CreateException ex)
					{
						lProxy._deleteInternal();
						throw ex;
					}
					it.remove();
					if (_mRoot.isEventingEnabled())
					{
						_notifySubObjectCreated("IncomingParameters", lProxy);
						lProxy._notifyObjectCreated();
					}
					lModified = true;
					lResult.add(lProxy);
				}
			}
			else if (lState.getClass() == ParameterState.class && (
				((aggregation != null) && (aggregation.getName().equals("OutgoingParameters")))
				||
				(aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("OutgoingParameters"))
				))
			{
				if (hasOutgoingParameter(lState.getName()))
				{
					String lMessage = "Parameter \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				else
				{
					ParameterProxy lProxy = new ParameterProxy(_mRoot, lState.getName(), this);
					getOutgoingParametersCollection().add(lProxy);

					getFunctionState().getOutgoingParametersCollection().add((ParameterState)lState);
					try 
					{
						lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					}
					catch (CreateException ex)
					{
						lProxy._deleteInternal();
						throw ex;
					}
					it.remove();
					if (_mRoot.isEventingEnabled())
					{
						_notifySubObjectCreated("OutgoingParameters", lProxy);
						lProxy._notifyObjectCreated();
					}
					lModified = true;
					lResult.add(lProxy);
				}
			}
			else if (lState.getClass() == SoapExtensionFunctionState.class)
			{
				if (hasSoapExtensionFunction())
				{
					String lMessage = "\"SoapExtensionFunction\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				else
				{
					SoapExtensionFunctionProxy lProxy = new SoapExtensionFunctionProxy(_mRoot, lState.getName(), this);
					mSoapExtensionFunction = lProxy;

					getFunctionState().setSoapExtensionFunction((SoapExtensionFunctionState)lState);
					try 
					{
						lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					}
					catch (CreateException ex)
					{
						lProxy._deleteInternal();
						throw ex;
					}
					it.remove();
					if (_mRoot.isEventingEnabled())
					{
						_notifySubObjectCreated("SoapExtensionFunction", lProxy);
						lProxy._notifyObjectCreated();
					}
					lModified = true;
					lResult.add(lProxy);
				}
			}
		}
		// The data state changes only when at least one part was pasted.
		if (lModified)
		{
			_setDataState(DataState.MODIFIED);
		}
		return lResult;
	}

	//------------------------------------------------
	// _childObjectRefactored
	/**
	 * For internal use only!
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// child object is already keyed with the new aggregationKey...
		if (mFaults != null && mFaults.contains(childObject)) 
		{
			_prepareForModify();
			mFaults.updateKey(childObject);
			getFunctionState().getFaultsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}

		if (mIncomingParameters != null && mIncomingParameters.contains(childObject)) 
		{
			_prepareForModify();
			mIncomingParameters.updateKey(childObject);
			getFunctionState().getIncomingParametersCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}

		if (mOutgoingParameters != null && mOutgoingParameters.contains(childObject)) 
		{
			_prepareForModify();
			mOutgoingParameters.updateKey(childObject);
			getFunctionState().getOutgoingParametersCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}

	}

	//------------------------------------------------
	// _removeChildObject
	/**
	 * For internal use only!
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) 
	{
		// Role names come from _getAggregatedViaRole. Single parts carry the suffix "{1}" and
		// multiple parts use the singular role name. Any other name changes nothing except marking
		// this object MODIFIED.
		_prepareForModify();

		if (roleName.equals("Documentation{1}")) 
		{
			mDocumentation = null;
			getFunctionState().setDocumentation(null);
		}
		else if (roleName.equals("Fault")) 
		{
			if (mFaults != null)
			{
				mFaults.remove(object);
				// An emptied proxy collection goes back to null, keeping the rule that null means
				// empty.
				if (mFaults.isEmpty())
				{
				mFaults = null;
				}
			}

			getFunctionState().getFaultsCollection().remove((FaultState)object._getState());
			if (getFunctionState().getFaultsCollection().isEmpty())
			{
				// The state side releases its collection once it is empty as well.
				getFunctionState().freeFaultsCollection();
			}
		}
		else if (roleName.equals("IncomingParameter")) 
		{
			if (mIncomingParameters != null)
			{
				mIncomingParameters.remove(object);
				if (mIncomingParameters.isEmpty())
				{
				mIncomingParameters = null;
				}
			}

			getFunctionState().getIncomingParametersCollection().remove((ParameterState)object._getState());
			if (getFunctionState().getIncomingParametersCollection().isEmpty())
			{
				getFunctionState().freeIncomingParametersCollection();
			}
		}
		else if (roleName.equals("OutgoingParameter")) 
		{
			if (mOutgoingParameters != null)
			{
				mOutgoingParameters.remove(object);
				if (mOutgoingParameters.isEmpty())
				{
				mOutgoingParameters = null;
				}
			}

			getFunctionState().getOutgoingParametersCollection().remove((ParameterState)object._getState());
			if (getFunctionState().getOutgoingParametersCollection().isEmpty())
			{
				getFunctionState().freeOutgoingParametersCollection();
			}
		}
		else if (roleName.equals("SoapExtensionFunction{1}")) 
		{
			mSoapExtensionFunction = null;
			getFunctionState().setSoapExtensionFunction(null);
		}
		_setDataState(DataState.MODIFIED);
	}

	//------------------------------------------------
	// _addChildObject
	/**
	 * For internal use only!
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) 
	{
		// Counterpart of _removeChildObject, using the same role names. The proxy and its state
		// are attached together.
		_prepareForModify();

		if (roleName.equals("Documentation{1}")) 
		{
			mDocumentation = (DocumentationProxy)object;
			getFunctionState().setDocumentation((DocumentationState)mDocumentation._getState());
		} 
		else if (roleName.equals("Fault")) 
		{
			getFaultsCollection().add(object);
			getFunctionState().getFaultsCollection().add((FaultState)object._getState());
		}
		else if (roleName.equals("IncomingParameter")) 
		{
			getIncomingParametersCollection().add(object);
			getFunctionState().getIncomingParametersCollection().add((ParameterState)object._getState());
		}
		else if (roleName.equals("OutgoingParameter")) 
		{
			getOutgoingParametersCollection().add(object);
			getFunctionState().getOutgoingParametersCollection().add((ParameterState)object._getState());
		}
		else if (roleName.equals("SoapExtensionFunction{1}")) 
		{
			mSoapExtensionFunction = (SoapExtensionFunctionProxy)object;
			getFunctionState().setSoapExtensionFunction((SoapExtensionFunctionState)mSoapExtensionFunction._getState());
		}
		_setDataState(DataState.MODIFIED);
	}


	public void setIsExposed(boolean value)
	{
		// All public accessors lock on the shared metamodel object, so reads and writes across the
		// model are serialized.
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue;

			// Old and new values are compared and reported as strings, because property change
			// events carry string values.
			lOldValue = String.valueOf(getFunctionState().getIsExposed());

			// Setting the same value returns early: no MODIFIED state and no event.
			if (lOldValue.equals(String.valueOf(value))) return;

			getFunctionState().setIsExposed(value);


			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("isExposed", lOldValue, String.valueOf(value));
			}

			return;
		}
	}


	public boolean getIsExposed()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			return getFunctionState().getIsExposed();
		}
	}



	public void setNameMappedTo(String value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue;

			lOldValue = getFunctionState().getNameMappedTo();

			// Null-safe equality check. Two nulls, or two equal strings, count as no change.
			if (lOldValue == null && value == null) return;
			if (lOldValue != null && value != null && lOldValue.equals(value)) return;

			getFunctionState().setNameMappedTo(value);


			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("nameMappedTo", lOldValue, value);
			}

			return;
		}
	}


	public String getNameMappedTo()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			return getFunctionState().getNameMappedTo();
		}
	}



	public void setOriginalName(String value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue;

			lOldValue = getFunctionState().getOriginalName();

			if (lOldValue == null && value == null) return;
			if (lOldValue != null && value != null && lOldValue.equals(value)) return;

			getFunctionState().setOriginalName(value);


			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("originalName", lOldValue, value);
			}

			return;
		}
	}


	public String getOriginalName()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			return getFunctionState().getOriginalName();
		}
	}



	//------------------------------------------------
	// createDocumentation
	/**
	 * Creates the aggregated part <code>Documentation</code>. Triggers 
	 * events.
	 * 
	 * @return Documentation     the created instance (this is of type DocumentationProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 */
	public Documentation createDocumentation() throws CreateException
	{
		// Uses "Documentation" as the default name of the single part.
		return createDocumentation("Documentation");
	}

	//------------------------------------------------
	// createDocumentation
	/**
	 * Creates the aggregated part <code>Documentation</code>. Triggers 
	 * events.
	 * 
	 * @param  documentationName
	 *                       the name of the <code>Documentation</code> to be created.
	 * 
	 * @return Documentation     the created instance (this is of type DocumentationProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 */
	public Documentation createDocumentation(String documentationName) throws CreateException
	{
		final String method = "createDocumentation()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					// The name is checked first, then uniqueness, and only then is anything
					// created. A rejected name leaves the function unchanged.
					sNamingService.checkDevelopmentObjectName(documentationName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Documentation name \"" + documentationName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createDocumentation()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasDocumentation())
				{
					String lMessage = "\"Documentation\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createDocumentation()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				// The proxy and its new NEW state are created together, and the state is set on
				// the function.
				mDocumentation = new DocumentationProxy(_mRoot, documentationName, this);
				getFunctionState().setDocumentation((DocumentationState)mDocumentation._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Documentation", mDocumentation);
					mDocumentation._notifyObjectCreated();
				}
				return mDocumentation;
			}
			catch (DataStateException ex)
			{
					throw new CreateException(ex);
			}
		}
	}

	//------------------------------------------------
	// createFault
	/**
	 * Creates the aggregated part <code>Fault</code>. Triggers 
	 * events.
	 * 
	 * @param  faultName
	 *                       the name of the <code>Fault</code> to be created.
	 * 
	 * @return Fault             the created instance (this is of type FaultProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 */
	public Fault createFault(String faultName) throws CreateException
	{
		final String method = "createFault()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(faultName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Fault name \"" + faultName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createFault()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				// Uniqueness is checked through getFault. The error message says the check ignores
				// case.
				if (hasFault(faultName))
				{
					String lMessage = "Fault \"" + faultName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createFault()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				FaultProxy lProxy = new FaultProxy(_mRoot, faultName, this);
				// The proxy goes into the proxy collection and its new state goes into the state
				// collection, keeping the two collections parallel.
				getFaultsCollection().add(lProxy);

				getFunctionState().getFaultsCollection().add((FaultState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Faults", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			}
			catch (DataStateException ex)
			{
					throw new CreateException(ex);
			}
		}
	}

	//------------------------------------------------
	// createIncomingParameter
	/**
	 * Creates the aggregated part <code>IncomingParameter</code>. Triggers 
	 * events.
	 * 
	 * @param  parameterName
	 *                       the name of the <code>IncomingParameter</code> to be created.
	 * 
	 * @return Parameter         the created instance (this is of type ParameterProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 */
	public Parameter createIncomingParameter(String parameterName) throws CreateException
	{
		final String method = "createIncomingParameter()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(parameterName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Parameter name \"" + parameterName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createIncomingParameter()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasIncomingParameter(parameterName))
				{
					String lMessage = "Parameter \"" + parameterName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createIncomingParameter()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				ParameterProxy lProxy = new ParameterProxy(_mRoot, parameterName, this);
				getIncomingParametersCollection().add(lProxy);

				getFunctionState().getIncomingParametersCollection().add((ParameterState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("IncomingParameters", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			}
			catch (DataStateException ex)
			{
					throw new CreateException(ex);
			}
		}
	}

	//------------------------------------------------
	// createIncomingParameter
	/**
	 * Creates the aggregated part <code>IncomingParameter</code>. Triggers 
	 * events.
	 * 
	 * @param  parameterName
	 *                       the name of the <code>IncomingParameter</code> to be created.
	 * @param  position      the position (index) at which to insert the new <code>IncomingParameter</code> .
	 * 
	 * @return Parameter         the created instance (this is of type ParameterProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 * @exception IndexOutOfBoundsException if the index is out of range (position < 0 || position > size()).
	 */
	public Parameter createIncomingParameter(String parameterName, int position) throws CreateException
	{
		final String method = "createIncomingParameter()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(parameterName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Parameter name \"" + parameterName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createIncomingParameter()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasIncomingParameter(parameterName))
				{
					String lMessage = "Parameter \"" + parameterName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createIncomingParameter()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				ParameterProxy lProxy = new ParameterProxy(_mRoot, parameterName, this);
				// The same position is used in both collections, so the proxy order and the state
				// order stay aligned. A position outside 0..size throws before the state is
				// touched.
				getIncomingParametersCollection().add(position,lProxy);

				getFunctionState().getIncomingParametersCollection().add(position,(ParameterState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("IncomingParameters", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			}
			catch (DataStateException ex)
			{
					throw new CreateException(ex);
			}
		}
	}

	//------------------------------------------------
	// createOutgoingParameter
	/**
	 * Creates the aggregated part <code>OutgoingParameter</code>. Triggers 
	 * events.
	 * 
	 * @param  parameterName
	 *                       the name of the <code>OutgoingParameter</code> to be created.
	 * 
	 * @return Parameter         the created instance (this is of type ParameterProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 */
	public Parameter createOutgoingParameter(String parameterName) throws CreateException
	{
		final String method = "createOutgoingParameter()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(parameterName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Parameter name \"" + parameterName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createOutgoingParameter()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasOutgoingParameter(parameterName))
				{
					String lMessage = "Parameter \"" + parameterName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createOutgoingParameter()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				ParameterProxy lProxy = new ParameterProxy(_mRoot, parameterName, this);
				getOutgoingParametersCollection().add(lProxy);

				getFunctionState().getOutgoingParametersCollection().add((ParameterState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("OutgoingParameters", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			}
			catch (DataStateException ex)
			{
					throw new CreateException(ex);
			}
		}
	}

	//------------------------------------------------
	// createOutgoingParameter
	/**
	 * Creates the aggregated part <code>OutgoingParameter</code>. Triggers 
	 * events.
	 * 
	 * @param  parameterName
	 *                       the name of the <code>OutgoingParameter</code> to be created.
	 * @param  position      the position (index) at which to insert the new <code>OutgoingParameter</code> .
	 * 
	 * @return Parameter         the created instance (this is of type ParameterProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 * @exception IndexOutOfBoundsException if the index is out of range (position < 0 || position > size()).
	 */
	public Parameter createOutgoingParameter(String parameterName, int position) throws CreateException
	{
		final String method = "createOutgoingParameter()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(parameterName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Parameter name \"" + parameterName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createOutgoingParameter()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasOutgoingParameter(parameterName))
				{
					String lMessage = "Parameter \"" + parameterName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createOutgoingParameter()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				ParameterProxy lProxy = new ParameterProxy(_mRoot, parameterName, this);
				getOutgoingParametersCollection().add(position,lProxy);

				getFunctionState().getOutgoingParametersCollection().add(position,(ParameterState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("OutgoingParameters", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			}
			catch (DataStateException ex)
			{
					throw new CreateException(ex);
			}
		}
	}

	//------------------------------------------------
	// createSoapExtensionFunction
	/**
	 * Creates the aggregated part <code>SoapExtensionFunction</code>. Triggers 
	 * events.
	 * 
	 * @return SoapExtensionFunction  the created instance (this is of type SoapExtensionFunctionProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 */
	public SoapExtensionFunction createSoapExtensionFunction() throws CreateException
	{
		// Uses "SoapExtensionFunction" as the default name of the single part.
		return createSoapExtensionFunction("SoapExtensionFunction");
	}

	//------------------------------------------------
	// createSoapExtensionFunction
	/**
	 * Creates the aggregated part <code>SoapExtensionFunction</code>. Triggers 
	 * events.
	 * 
	 * @param  soapExtensionFunctionName
	 *                       the name of the <code>SoapExtensionFunction</code> to be created.
	 * 
	 * @return SoapExtensionFunction  the created instance (this is of type SoapExtensionFunctionProxy)  
	 * 
	 * @exception CreateException  if a non valid name was specified for the instance.
	 */
	public SoapExtensionFunction createSoapExtensionFunction(String soapExtensionFunctionName) throws CreateException
	{
		final String method = "createSoapExtensionFunction()";

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(soapExtensionFunctionName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "SoapExtensionFunction name \"" + soapExtensionFunctionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createSoapExtensionFunction()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasSoapExtensionFunction())
				{
					String lMessage = "\"SoapExtensionFunction\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createSoapExtensionFunction()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				mSoapExtensionFunction = new SoapExtensionFunctionProxy(_mRoot, soapExtensionFunctionName, this);
				getFunctionState().setSoapExtensionFunction((SoapExtensionFunctionState)mSoapExtensionFunction._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("SoapExtensionFunction", mSoapExtensionFunction);
					mSoapExtensionFunction._notifyObjectCreated();
				}
				return mSoapExtensionFunction;
			}
			catch (DataStateException ex)
			{
					throw new CreateException(ex);
			}
		}
	}

	//------------------------------------------------
	// getDocumentation
	/**
	 * Returns the aggregated part <code>Documentation</code>.
	 * Returns <code>null</code> if there is no object related by 
	 * the required relation.
	 * 
	 * @return Documentation     the aggregated objects    (this is of type DocumentationProxy)
	 */
	public Documentation getDocumentation()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return mDocumentation;
		}
	}

	//------------------------------------------------
	// getFault
	/**
	 * Returns the aggregated part <code>Fault</code>.
	 * Returns <code>null</code> if there is no object related by 
	 * the required aggregation.
	 * 
	 * @return Fault           the aggregated objects    (this is of type FaultProxy)
	 * 
	 * @param  faultName     the name of the related child object
	 */
	public Fault getFault(String faultName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// A null collection means no faults, so the lookup returns null.
			if (mFaults == null)
			{
				return null;
			}
			return (Fault)mFaults.get(faultName);
		}
	}

	//------------------------------------------------
	// getFaults
	/**
	 * Returns the aggregated part <code>Faults</code>.
	 * Returns an empty array if there is no object related
	 * by the required aggregation.
	 * 
	 * @return Fault[]    the aggregated objects  
	 */
	public Fault[] getFaults()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mFaults == null)
			{
				return new Fault[0];
			}
			return (Fault[])mFaults.toArray(new Fault[0]);
		}
	}

	//------------------------------------------------
	// getFaultsCollection
	/**
	 * For internal use only!
	 */
	MetamodelCollection getFaultsCollection()
	{
		// Created lazily. Internal callers use this when adding, while public getters read the
		// field directly and treat null as empty.
		if (mFaults == null)
		{
			mFaults = new AggregationCollectionImpl(this, "Faults"); 
		}
		return mFaults;
	}

	//------------------------------------------------
	// getIncomingParameter
	/**
	 * Returns the aggregated part <code>IncomingParameter</code>.
	 * Returns <code>null</code> if there is no object related by 
	 * the required aggregation.
	 * 
	 * @return Parameter       the aggregated objects    (this is of type ParameterProxy)
	 * 
	 * @param  parameterName the name of the related child object
	 */
	public Parameter getIncomingParameter(String parameterName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mIncomingParameters == null)
			{
				return null;
			}
			return (Parameter)mIncomingParameters.get(parameterName);
		}
	}

	//------------------------------------------------
	// getIncomingParameter
	/**
	 * Returns the aggregated part <code>IncomingParameter</code>.
	 * Returns <code>null</code> if there is no object related by 
	 * the required aggregation.
	 * 
	 * @return Parameter         the aggregated objects    (this is of type ParameterProxy)
	 * 
	 * @param  position      the position (index) of the related object
	 *                       in the ordered collection the aggregated part
	 *                       <code>IncomingParameter</code>.
	 */
	public Parameter getIncomingParameter(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mIncomingParameters == null)
			{
				return null;
			}
			return (Parameter)mIncomingParameters.get(position);
		}
	}

	//------------------------------------------------
	// getIncomingParameters
	/**
	 * Returns the aggregated part <code>IncomingParameter</code>.
	 * Returns an empty array if there is no object related
	 * by the required aggregation.
	 * 
	 * @return Parameter[]    the aggregated objects    
	 */
	public Parameter[] getIncomingParameters()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mIncomingParameters == null)
			{
				return new Parameter[0];
			}
			return (Parameter[])mIncomingParameters.toArray(new Parameter[0]);
		}
	}

	//------------------------------------------------
	// getIncomingParametersCollection
	/**
	 * For internal use only!
	 */
	MetamodelOrderedCollection getIncomingParametersCollection()
	{
		if (mIncomingParameters == null)
		{
			mIncomingParameters = new OrderedAggregationCollectionImpl(this, "IncomingParameters"); 
		}
		return mIncomingParameters;
	}

	//------------------------------------------------
	// getOutgoingParameter
	/**
	 * Returns the aggregated part <code>OutgoingParameter</code>.
	 * Returns <code>null</code> if there is no object related by 
	 * the required aggregation.
	 * 
	 * @return Parameter       the aggregated objects    (this is of type ParameterProxy)
	 * 
	 * @param  parameterName the name of the related child object
	 */
	public Parameter getOutgoingParameter(String parameterName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mOutgoingParameters == null)
			{
				return null;
			}
			return (Parameter)mOutgoingParameters.get(parameterName);
		}
	}

	//------------------------------------------------
	// getOutgoingParameter
	/**
	 * Returns the aggregated part <code>OutgoingParameter</code>.
	 * Returns <code>null</code> if there is no object related by 
	 * the required aggregation.
	 * 
	 * @return Parameter         the aggregated objects    (this is of type ParameterProxy)
	 * 
	 * @param  position      the position (index) of the related object
	 *                       in the ordered collection the aggregated part
	 *                       <code>OutgoingParameter</code>.
	 */
	public Parameter getOutgoingParameter(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mOutgoingParameters == null)
			{
				return null;
			}
			return (Parameter)mOutgoingParameters.get(position);
		}
	}

	//------------------------------------------------
	// getOutgoingParameters
	/**
	 * Returns the aggregated part <code>OutgoingParameter</code>.
	 * Returns an empty array if there is no object related
	 * by the required aggregation.
	 * 
	 * @return Parameter[]    the aggregated objects    
	 */
	public Parameter[] getOutgoingParameters()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mOutgoingParameters == null)
			{
				return new Parameter[0];
			}
			return (Parameter[])mOutgoingParameters.toArray(new Parameter[0]);
		}
	}

	//------------------------------------------------
	// getOutgoingParametersCollection
	/**
	 * For internal use only!
	 */
	MetamodelOrderedCollection getOutgoingParametersCollection()
	{
		if (mOutgoingParameters == null)
		{
			mOutgoingParameters = new OrderedAggregationCollectionImpl(this, "OutgoingParameters"); 
		}
		return mOutgoingParameters;
	}

	//------------------------------------------------
	// getSoapExtensionFunction
	/**
	 * Returns the aggregated part <code>SoapExtensionFunction</code>.
	 * Returns <code>null</code> if there is no object related by 
	 * the required aggregation.
	 * 
	 * @return SoapExtensionFunction  the aggregated objects    (this is of type SoapExtensionFunctionProxy)
	 */
	public SoapExtensionFunction getSoapExtensionFunction()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return mSoapExtensionFunction;
		}
	}

	//------------------------------------------------
	// hasDocumentation
	/**
	 * Returns <code>true</code> if an aggregated part <code>Documentation</code>
	 * exists, <code>false</code> otherwise.
	 * 
	 * @return boolean         <code>true</code> if the related object exists,
	 *                       <code>false</code> otherwise
	 */
	public boolean hasDocumentation()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getDocumentation() != null;
		}
	}

	//------------------------------------------------
	// hasFault
	/**
	 * Returns <code>true</code> if an aggregated part part <code>Fault</code>
	 * exists for this object, false otherwise.
	 * 
	 * @return boolean         <code>true</code> if the related object exists,
	 *                       <code>false</code> otherwise
	 * 
	 * @param  faultName     the name of the related child
	 *                       development object.
	 */
	public boolean hasFault(String faultName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getFault(faultName) != null;
		}
	}

	//------------------------------------------------
	// getFaultCount
	/**
	 * Returns the number of aggregated parts <code>Faults</code>.
	 * 
	 * @return int             the number of related objects
	 */
	public int getFaultCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mFaults == null)
			{
				return 0;
			}
			return mFaults.size();
		}
	}

	//------------------------------------------------
	// hasIncomingParameter
	/**
	 * Returns <code>true</code> if an aggregated part part <code>IncomingParameter</code>
	 * exists for this object, false otherwise.
	 * 
	 * @return boolean         <code>true</code> if the related object exists,
	 *                       <code>false</code> otherwise
	 * 
	 * @param  parameterName the name of the related child
	 *                       development object.
	 */
	public boolean hasIncomingParameter(String parameterName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getIncomingParameter(parameterName) != null;
		}
	}

	//------------------------------------------------
	// getIncomingParameterCount
	/**
	 * Returns the number of aggregated parts <code>IncomingParameters</code>.
	 * 
	 * @return int             the number of related objects
	 */
	public int getIncomingParameterCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mIncomingParameters == null)
			{
				return 0;
			}
			return mIncomingParameters.size();
		}
	}

	//------------------------------------------------
	// hasOutgoingParameter
	/**
	 * Returns <code>true</code> if an aggregated part part <code>OutgoingParameter</code>
	 * exists for this object, false otherwise.
	 * 
	 * @return boolean         <code>true</code> if the related object exists,
	 *                       <code>false</code> otherwise
	 * 
	 * @param  parameterName the name of the related child
	 *                       development object.
	 */
	public boolean hasOutgoingParameter(String parameterName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getOutgoingParameter(parameterName) != null;
		}
	}

	//------------------------------------------------
	// getOutgoingParameterCount
	/**
	 * Returns the number of aggregated parts <code>OutgoingParameters</code>.
	 * 
	 * @return int             the number of related objects
	 */
	public int getOutgoingParameterCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mOutgoingParameters == null)
			{
				return 0;
			}
			return mOutgoingParameters.size();
		}
	}

	//------------------------------------------------
	// hasSoapExtensionFunction
	/**
	 * Returns <code>true</code> if an aggregated part <code>SoapExtensionFunction</code>
	 * exists, <code>false</code> otherwise.
	 * 
	 * @return boolean         <code>true</code> if the related object exists,
	 *                       <code>false</code> otherwise
	 */
	public boolean hasSoapExtensionFunction()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getSoapExtensionFunction() != null;
		}
	}

	public int getIncomingParameterPosition(Parameter object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// Rejects a parameter object that is no longer valid. Otherwise a missing collection
			// gives -1, the same as a parameter that is not found.
			if (!((DevelopmentObjectProxy)object)._isValid()) throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			if (mIncomingParameters == null)
			{
				return -1;
			}
			return mIncomingParameters.indexOf(object);
		}
	}

	public int getOutgoingParameterPosition(Parameter object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!((DevelopmentObjectProxy)object)._isValid()) throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			if (mOutgoingParameters == null)
			{
				return -1;
			}
			return mOutgoingParameters.indexOf(object);
		}
	}

	//------------------------------------------------
	// moveIncomingParameter
	/**
	 * Sets the <code>toPosition</code> parameter to the new index of the object
	 * that is at <code>fromPosition</code> of the related aggregated part <code>IncomingParameter</code>.
	 * 
	 * @param  fromPosition  the position (index) of the related object.
	 * @param  toPosition    the new position (index) of the related object.
	 * 
	 * @exception IndexOutOfBoundsException if <code>fromPosition</code> or <code>toPosition</code> is
	 *                                   out of range (<code>fromPosition < 0 || toPosition < 0 || fromPosition > size()-1 || toPosition > size()-1</code>)
	 */
	public void moveIncomingParameter(int fromPosition, int toPosition) 
	{
		synchronized (_mMetamodel)
		{
			// Only read access is needed until the indices are checked, so invalid input fails
			// before anything is marked as modified. For example, with size 3 both positions must
			// be in 0..2.
			_prepareForRead();
			// With no parameters the call does nothing, even for out-of-range positions.
			if (mIncomingParameters == null)
			{
				return;
			}
			if (fromPosition < 0 || fromPosition > mIncomingParameters.size() - 1)
			{
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mIncomingParameters.size() - 1));
			}
			if (toPosition < 0 || toPosition > mIncomingParameters.size() - 1)
			{
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mIncomingParameters.size() - 1));
			}
			// The moved proxy is taken before the move, so the event reports the object that was
			// actually moved.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mIncomingParameters.get(fromPosition); 
			_prepareForModify();
			mIncomingParameters.move(fromPosition, toPosition);
			// The state collection gets the same move, so the two orders stay identical.
			getFunctionState().getIncomingParametersCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
	
			if (_mRoot.isEventingEnabled()) 
				_notifySubObjectMoved("IncomingParameters", lProxy, fromPosition, toPosition);
			return;
		}
	}

	//------------------------------------------------
	// moveOutgoingParameter
	/**
	 * Sets the <code>toPosition</code> parameter to the new index of the object
	 * that is at <code>fromPosition</code> of the related aggregated part <code>OutgoingParameter</code>.
	 * 
	 * @param  fromPosition  the position (index) of the related object.
	 * @param  toPosition    the new position (index) of the related object.
	 * 
	 * @exception IndexOutOfBoundsException if <code>fromPosition</code> or <code>toPosition</code> is
	 *                                   out of range (<code>fromPosition < 0 || toPosition < 0 || fromPosition > size()-1 || toPosition > size()-1</code>)
	 */
	public void moveOutgoingParameter(int fromPosition, int toPosition) 
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mOutgoingParameters == null)
			{
				return;
			}
			if (fromPosition < 0 || fromPosition > mOutgoingParameters.size() - 1)
			{
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mOutgoingParameters.size() - 1));
			}
			if (toPosition < 0 || toPosition > mOutgoingParameters.size() - 1)
			{
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mOutgoingParameters.size() - 1));
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mOutgoingParameters.get(fromPosition); 
			_prepareForModify();
			mOutgoingParameters.move(fromPosition, toPosition);
			getFunctionState().getOutgoingParametersCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
	
			if (_mRoot.isEventingEnabled()) 
				_notifySubObjectMoved("OutgoingParameters", lProxy, fromPosition, toPosition);
			return;
		}
	}

	//------------------------------------------------
	// _delete
	/**
	 * Removes this object from its parent <code>InterfaceDescription</code>, if there is one.
	 *
	 * @param  unsetAssociations
	 *                       not used here.
	 * @exception            DeleteException
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// unsetAssociations is ignored. Deleting means detaching from an InterfaceDescription
		// parent; with any other parent, or none, nothing happens.
		if (_mParent != null)
		{
			if (_mParent instanceof InterfaceDescriptionProxy)
			{
				((InterfaceDescriptionProxy)_mParent)._removeFunction(this); 
			}
		}
	}


	//------------------------------------------------
	// _removeDocumentation
	/** 
	 * For internal use only!
	 * Removes a direct related object from the aggregation.
	 * Does not delete the removed object.
	 *
	 * @param  child         the object to be removed from the aggregation
	 */
	void _removeDocumentation(DocumentationProxy child)
	{
		_prepareForModify();			

		// Acts only if the given child is the current part. Any other object only causes the write
		// preparation.
		if (mDocumentation == child) 
		{
			getFunctionState().setDocumentation(null);
			mDocumentation = null;

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("Documentation", child);
			}
		}
	}




	//------------------------------------------------
	// _removeFault
	/** 
	 * For internal use only!
	 * Removes a direct related object from the aggregation.
	 * Does not delete the removed object.
	 *
	 * @param  child         the object to be removed from the aggregation
	 */
	void _removeFault(FaultProxy child)
	{
		_prepareForModify();

		// A fault that does not belong here is ignored: no event and no state change.
		if (mFaults != null && mFaults.contains(child)) 
		{
			mFaults.remove(child);
			if (mFaults.isEmpty())
			{
				mFaults = null;
			}

			getFunctionState().getFaultsCollection().remove((FaultState)child._getState());
			if (getFunctionState().getFaultsCollection().isEmpty())
			{
				getFunctionState().freeFaultsCollection();
			}

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("Faults",child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}


	//------------------------------------------------
	// _removeIncomingParameter
	/** 
	 * For internal use only!
	 * Removes a direct related object from the aggregation.
	 * Does not delete the removed object.
	 *
	 * @param  child         the object to be removed from the aggregation
	 */
	void _removeIncomingParameter(ParameterProxy child)
	{
		_prepareForModify();

		if (mIncomingParameters != null && mIncomingParameters.contains(child)) 
		{
			mIncomingParameters.remove(child);
			if (mIncomingParameters.isEmpty())
			{
				mIncomingParameters = null;
			}

			getFunctionState().getIncomingParametersCollection().remove((ParameterState)child._getState());
			if (getFunctionState().getIncomingParametersCollection().isEmpty())
			{
				getFunctionState().freeIncomingParametersCollection();
			}

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("IncomingParameters",child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}


	//------------------------------------------------
	// _removeOutgoingParameter
	/** 
	 * For internal use only!
	 * Removes a direct related object from the aggregation.
	 * Does not delete the removed object.
	 *
	 * @param  child         the object to be removed from the aggregation
	 */
	void _removeOutgoingParameter(ParameterProxy child)
	{
		_prepareForModify();

		if (mOutgoingParameters != null && mOutgoingParameters.contains(child)) 
		{
			mOutgoingParameters.remove(child);
			if (mOutgoingParameters.isEmpty())
			{
				mOutgoingParameters = null;
			}

			getFunctionState().getOutgoingParametersCollection().remove((ParameterState)child._getState());
			if (getFunctionState().getOutgoingParametersCollection().isEmpty())
			{
				getFunctionState().freeOutgoingParametersCollection();
			}

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("OutgoingParameters",child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}


	//------------------------------------------------
	// _removeSoapExtensionFunction
	/** 
	 * For internal use only!
	 * Removes a direct related object from the aggregation.
	 * Does not delete the removed object.
	 *
	 * @param  child         the object to be removed from the aggregation
	 */
	void _removeSoapExtensionFunction(SoapExtensionFunctionProxy child)
	{
		_prepareForModify();

		if (mSoapExtensionFunction == child) 
		{
			getFunctionState().setSoapExtensionFunction(null);
			mSoapExtensionFunction = null;

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("SoapExtensionFunction", child);
			}
		}
	}



	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}

		// The superclass check has to run first, because the cast assumes the other object is a
		// FunctionProxy.
		FunctionProxy lProxy = (FunctionProxy)object;

		// compare state
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		// Children are compared only when the compare service asks for it. Faults are matched by
		// name, and parameters by position, so reordered parameters count as different.
		if (compareService.getIncludeChildren())
		{
			// aggregation Documentation, role Documentation
			if ((mDocumentation != null || lProxy.mDocumentation != null) && (mDocumentation == null || !mDocumentation._isEqualTo(lProxy.mDocumentation, compareService, false)))
			{
				return false;
			}
			// aggregation Faults, role Fault
			if ((mFaults == null && lProxy.mFaults != null) || (mFaults != null && lProxy.mFaults == null))
			{
				return false;
			}
			if (mFaults != null && lProxy.mFaults != null)
			{
				if (mFaults.size() != lProxy.mFaults.size())
				{
					return false;
				}

				Iterator it = mFaults.iterator();
				while (it.hasNext())
				{
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mFaults.get(lFirstProxy.getName());

					if (lSecondProxy == null)
					{
						// object can not be found / role name changed
						return false;
					}

					if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
					{
						// object is not equal after comparison
						return false;
					}
				}
			}

			// aggregation IncomingParameters, role IncomingParameter
			if ((mIncomingParameters == null && lProxy.mIncomingParameters != null) || (mIncomingParameters != null && lProxy.mIncomingParameters == null))
			{
				return false;
			}
			if (mIncomingParameters != null && lProxy.mIncomingParameters != null)
			{
				if (mIncomingParameters.size() != lProxy.mIncomingParameters.size())
				{
					return false;
				}

				for (int i = 0; i < mIncomingParameters.size(); i++)
				{
					DevelopmentObjectProxy lAggregatedProxy;

					lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mIncomingParameters.get(i);

					if (lAggregatedProxy == null)
					{
						// object can not be found
						return false;
					}
				
					if (!(((DevelopmentObjectProxy)mIncomingParameters.get(i))._isEqualTo(lAggregatedProxy, compareService, false)))
					{
						// object is not equal after comparison
						return false;
					}
				}
			}

			// aggregation OutgoingParameters, role OutgoingParameter
			if ((mOutgoingParameters == null && lProxy.mOutgoingParameters != null) || (mOutgoingParameters != null && lProxy.mOutgoingParameters == null))
			{
				return false;
			}
			if (mOutgoingParameters != null && lProxy.mOutgoingParameters != null)
			{
				if (mOutgoingParameters.size() != lProxy.mOutgoingParameters.size())
				{
					return false;
				}

				for (int i = 0; i < mOutgoingParameters.size(); i++)
				{
					DevelopmentObjectProxy lAggregatedProxy;

					lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mOutgoingParameters.get(i);

					if (lAggregatedProxy == null)
					{
						// object can not be found
						return false;
					}
				
					if (!(((DevelopmentObjectProxy)mOutgoingParameters.get(i))._isEqualTo(lAggregatedProxy, compareService, false)))
					{
						// object is not equal after comparison
						return false;
					}
				}
			}

			// aggregation SoapExtensionFunction, role SoapExtensionFunction
			if ((mSoapExtensionFunction != null || lProxy.mSoapExtensionFunction != null) && (mSoapExtensionFunction == null || !mSoapExtensionFunction._isEqualTo(lProxy.mSoapExtensionFunction, compareService, false)))
			{
				return false;
			}
			
		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		FunctionProxy lProxy = (FunctionProxy)object;

		super._compareTo(object, compareService, isRootObject);

		// Field deltas are computed by the state and child deltas by the compare service. Both
		// single and multiple parts are treated as non-MDO aggregations.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		if (compareService.getIncludeChildren())
		{
				// aggregation Documentation, role Documentation
			compareService.computeDeltaForSingleNonMDOAggregation(this, "Documentation", mDocumentation, lProxy.mDocumentation);
				// aggregation Faults, role Fault
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Faults", mFaults, lProxy.mFaults);
				// aggregation IncomingParameters, role IncomingParameter
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "IncomingParameters", mIncomingParameters, lProxy.mIncomingParameters);
				// aggregation OutgoingParameters, role OutgoingParameter
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "OutgoingParameters", mOutgoingParameters, lProxy.mOutgoingParameters);
				// aggregation SoapExtensionFunction, role SoapExtensionFunction
			compareService.computeDeltaForSingleNonMDOAggregation(this, "SoapExtensionFunction", mSoapExtensionFunction, lProxy.mSoapExtensionFunction);
		}

	}


	/**
	 * Sort the IncomingParameters aggregated parts according to the specified comparator.
	 * 
	 * @param comparator a comparator according to which the aggregated parts are sorted
	 * 
	 * @see Comparator
	 */
	public void sortIncomingParameters(java.util.Comparator comparator)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			if (mIncomingParameters == null)
			{
				return;
			}
			mIncomingParameters.sort(comparator);

			// After the proxies are sorted, the state collection is rebuilt in the same order.
			// States are matched to proxies by exact name, so every name in the list must be
			// distinct.
			OrderedStateCollection osc = getFunctionState().getIncomingParametersCollection();
			HashMap map = new HashMap();
			DevelopmentObjectState state;
			DevelopmentObjectProxy proxy;

			Iterator it = osc.iterator();		
			while (it.hasNext())
			{
				state = (DevelopmentObjectState)it.next();
				map.put(state.getName(),state);
			}
			osc.clear();
			it = mIncomingParameters.iterator();
			while (it.hasNext())
			{
				proxy = (DevelopmentObjectProxy)it.next();
				osc.add(map.get(proxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
		}
	}


	/**
	 * Sort the OutgoingParameters aggregated parts according to the specified comparator.
	 * 
	 * @param comparator a comparator according to which the aggregated parts are sorted
	 * 
	 * @see Comparator
	 */
	public void sortOutgoingParameters(java.util.Comparator comparator)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			if (mOutgoingParameters == null)
			{
				return;
			}
			mOutgoingParameters.sort(comparator);

			OrderedStateCollection osc = getFunctionState().getOutgoingParametersCollection();
			HashMap map = new HashMap();
			DevelopmentObjectState state;
			DevelopmentObjectProxy proxy;

			Iterator it = osc.iterator();		
			while (it.hasNext())
			{
				state = (DevelopmentObjectState)it.next();
				map.put(state.getName(),state);
			}
			osc.clear();
			it = mOutgoingParameters.iterator();
			while (it.hasNext())
			{
				proxy = (DevelopmentObjectProxy)it.next();
				osc.add(map.get(proxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
		}
	}


	/**
	 * The cast is valid because the state is created as FunctionState or injected from a
	 * FunctionState.
	 */
	private FunctionState getFunctionState()
	{
		return (FunctionState)_mState;
	}

	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}


	/**
	 * For internal use only!
	 */
	public String _getClassName()
	{
		return "Function";
	}


	/**
	 * Checks that the required <code>Documentation</code> part exists.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized (_mMetamodel)
		{

			// aggregation Documentation
			if (mDocumentation == null)
			{
				if (sLocation.beInfo())
				{
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Documentation\", object: " + getKey());
				}
				lResult.add(new ObjectRequiredException(this, "Function", "Documentation", "1"));
			}
		}
		return lResult;
	}


	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// Lists the data state, the key and the four properties. Property reads go through the
		// getters, so this takes the metamodel lock and prepares for reading.
		lText.append("Function[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->isExposed: " + getIsExposed() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->nameMappedTo: " + getNameMappedTo() + System.getProperty("line.separator"));
		lText.append(" ->originalName: " + getOriginalName() + System.getProperty("line.separator"));

		return lText.toString();
	}

}
