package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaClass;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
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
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p> 
 *  This is the implementation for a proxy to a business object: consumer JAX-RPC proxy endpoint reference.
 *  It aggregates the JavaInterface 'ServiceEndpointInterface', the JavaInterfaces 'ServiceInterfaces'
 *  and the JavaClass 'StubImplClass'.
 *  </p>
 *  @see com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference
 */
class ConsumerJAXRPCProxyEndpointReferenceProxy extends ConsumerEndpointReferenceProxy implements ConsumerJAXRPCProxyEndpointReference {

	/**
	 * <p>
	 *  Log location for this class.
	 * </p>
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ConsumerJAXRPCProxyEndpointReferenceProxy");

	/**
	 * <p>
	 *  The meta class holder.
	 * </p>
	 */
	private static class MetaClassHolder {
		/**
		 * <p>
		 *  The meta class.
		 * </p>
		 */
		static WebServicesMetaClass metaClass=null;
		static {
			// The metaclass is built once when this holder class is first used, so _getMetaClass
			// never sees it half set up.
			if (metaClass==null) {
				String [][] lProperties=
				{};
				String [][] lOverriddenDefaultValues=
				{};
				// Each row describes one outgoing aggregation; ServiceInterfaces is the only one
				// with "multiple", the other two are "single".
				String [][] lOutgoingAggregations=
				{
					{"ServiceEndpointInterface", "ServiceEndpointInterface", "single", "JavaInterface", "false", "", "normal", ""},
					{"ServiceInterfaces", "ServiceInterface", "multiple", "JavaInterface", "false", "", "normal", ""},
					{"StubImplClass", "StubImplClass", "single", "JavaClass", "false", "", "normal", ""},
				};
				String [][] lIncomingAggregations=
				{
				};
				String [][] lAssociations=
				{};
				String [][] lIncomingAssociations=
				{};
				String[] lSubClasses={};
				metaClass=new WebServicesMetaClass(
					"com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference",
					"ConsumerEndpointReference",
					lSubClasses,
					false,
					false,
					lProperties,
					lOverriddenDefaultValues,
					lOutgoingAggregations,
					lIncomingAggregations,
					lAssociations,
					lIncomingAssociations,
					"", ""
				);
			}
		}
	} 

	/**
	 * <p>
	 *  JavaInterface 'ServiceEndpointInterface' contained in this ConsumerJAXRPCProxyEndpointReference.
	 * </p>
	 * 
	 */
	private JavaInterfaceProxy mServiceEndpointInterface = null;
	/**
	 * <p>
	 *  Collection of JavaInterfaces 'ServiceInterfaces' contained in this ConsumerJAXRPCProxyEndpointReference.
	 * </p>
	 * 
	 */
	private AggregationCollectionImpl mServiceInterfaces = null;
	/**
	 * <p>
	 *  JavaClass 'StubImplClass' contained in this ConsumerJAXRPCProxyEndpointReference.
	 * </p>
	 * 
	 */
	private JavaClassProxy mStubImplClass = null;

	/** Returns the proxy held for the given single-valued relation, or null if there is none.
	  */
	public DevelopmentObjectProxy getRelationVariable( Relation relation ) {
		// Relations of the base class are resolved first; only when it has no proxy are this
		// class's single-valued relations checked.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if( lProxy != null ){
			return lProxy;
		}

		if (relation.getName().equals("ServiceEndpointInterface") ) {
			return mServiceEndpointInterface;
		}
		if (relation.getName().equals("StubImplClass") ) {
			return mStubImplClass;
		}
		return null;
	}

	/** Returns a copy of the collection held for the given multi-valued relation, or null if there is none.
	  */
	public MetamodelCollection getRelationCollection( Relation relation ) {
		// Relations of the base class are resolved first; only ServiceInterfaces is a multi-valued
		// relation of this class.
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if( lProxyCollection != null ){
			return lProxyCollection;
		}
		
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("ServiceInterfaces") && (mServiceInterfaces != null)) {
			try {
				// A clone is returned so callers can iterate or change it without affecting the
				// aggregation held by this proxy.
				return (MetamodelCollection)mServiceInterfaces.clone();
			}
			catch (CloneNotSupportedException ex) {
				// fall through and return null
			}
			return lProxyCollection;
		}
		return lProxyCollection;
	} 

	
	/**
	 * <p>
	 *  Creates a new ConsumerJAXRPCProxyEndpointReferenceProxy.
	 * </p>
	 * 
	 */
	protected ConsumerJAXRPCProxyEndpointReferenceProxy() {
	}

	/**
	 * <p>
	 *  Creates a new ConsumerJAXRPCProxyEndpointReferenceProxy.
	 * </p>
	 * 
	 * @param root         		the root object.
	 * @param consumerJAXRPCProxyEndpointReferenceName  	the name of the consumer JAXRPCProxyEndpointReference.
	 * @param parent  		the parent object.
	 */
	public ConsumerJAXRPCProxyEndpointReferenceProxy(
	    	RootImpl root, 
	    	String consumerJAXRPCProxyEndpointReferenceName, 
			DevelopmentObjectProxy parent
		) {
		// The new proxy starts HOLLOW: it has a name, a parent and an aggregation key but no state
		// until one is injected or created.
		_initialize(root);
		this._mName = consumerJAXRPCProxyEndpointReferenceName;
		this._mParent = parent;
		// The key is computed after the name is set, since the aggregation key is derived from
		// this proxy.
		this._mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * <p>
	 *  Returns the development object enum.
	 * </p>
	 * 
	 * @return the development object enum.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.CONSUMERJAXRPCPROXYENDPOINTREFERENCE;
	}

	/**
	 * <p>
	 *  Is called by a visitor to visit this object.
	 * </p>
	 * 
	 * @param visitor         the visitor.
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebServicesVisitor are ignored without error.
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor)visitor).visitConsumerJAXRPCProxyEndpointReference(this);
		}
	}

	/**
	 * <p>
	 *  Creates a new state for this proxy instance, sets the data state to NEW and
	 *  gives the state the name of this proxy.
	 * </p>
	 * 
	 * @return the state.
	 */
	protected DevelopmentObjectState _createState() {
		// The data state is set to NEW before the name is copied, because a newly created state
		// has no stored counterpart.
		_mState=new ConsumerJAXRPCProxyEndpointReferenceState();
		_setDataState(DataState.NEW);
		((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setName(_mName);
		return _mState;
	}

	/**
	 * <p>
	 *  Fetch a vector with the children of this consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @param includeMDOs if 'true' the child MDOs should be included.
	 * @return a vector with the children.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult=new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mServiceEndpointInterface!=null)
		{
			lResult.add(mServiceEndpointInterface);
		}
		if (mServiceInterfaces!=null)
		{
			lResult.addAll(mServiceInterfaces);
		}
		if (mStubImplClass!=null)
		{
			lResult.add(mStubImplClass);
		}
		return lResult;
	}

	/**
	 * <p>
	 *  Determines the aggregation role which an object plays for this consumer JAXRPC proxy endpoint reference.
	 * </p>
	 *  
	 * @param child the child to be inspected.
	 * @return the name of the role, or an empty string if the child is no child of this consumer JAXRPC proxy endpoint reference.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole=super._getAggregatedViaRole(child);
		// A role found by the base class wins; an empty string means the base class does not
		// aggregate this child.
		if (!lRole.equals(""))
		{
			return lRole;
		}
		
		// Single children are compared by identity, so only the proxy instance held here is
		// recognized as that child.
		if (mServiceEndpointInterface==child)
		{
			// The role name returned here must match the names checked in _removeChildObject and
			// _addChildObject.
			return "ServiceEndpointInterface{1}";
		}
		if (mServiceInterfaces!=null && mServiceInterfaces.contains(child))
		{
			return "ServiceInterface";
		}
		if (mStubImplClass==child)
		{
			return "StubImplClass{1}";
		}
		return "";
	}

	/**
	 * <p>
	 *  Inject the state into this instance and sub-states will be inflated and injected into sub-instances.
	 *  Existing child proxies are reused if the name of their state has not changed (ignoring case);
	 *  otherwise they are deleted and replaced by new proxies. Each child proxy is put into the
	 *  development object cache under its child path.
	 * </p>
	 * 
	 * @param parentPath 	the parent path to be used.
	 * @param state 		the state to be used.
	 */
	protected void _injectState(
			String parentPath,
			DevelopmentObjectState state
		) {
		// The state is stored before the super call so that the base class and the aggregation
		// updates below both read the new state.
		this._mState=state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;

		// update 'ServiceEndpointInterface' aggregation
		if (mServiceEndpointInterface != null) {
			Object lObject = ((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceEndpointInterface();
			// A child proxy is kept only while its state name matches ignoring case; a rename that
			// changes more than case replaces the proxy with a new one.
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mServiceEndpointInterface.getName())) {
			    // name of child has not changed
			    if (lObject instanceof DevelopmentObjectState) {
					// reinject state into child
					String childPath = (parentPath != null) ? parentPath + "/ServiceEndpointInterface" : "ServiceEndpointInterface";
					// The proxy is put into the cache before its state is injected, so the child
					// and its own children can be found under this path while the injection runs.
					_getMDO().cachePut(childPath, mServiceEndpointInterface);
					mServiceEndpointInterface._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				// A HOLLOW proxy has no loaded state of its own, so only proxies that were loaded
				// are deleted before being replaced.
				if (mServiceEndpointInterface._getDataState() != DataState.HOLLOW) {
					mServiceEndpointInterface._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lJavaInterfaceState = (DevelopmentObjectState)lObject; 
					mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lJavaInterfaceState.getName(), this);
					String childPath = (parentPath != null) ? parentPath + "/ServiceEndpointInterface" : "ServiceEndpointInterface";
					_getMDO().cachePut(childPath, mServiceEndpointInterface);
					mServiceEndpointInterface._injectState(childPath, lJavaInterfaceState);
				} 
				else {
					mServiceEndpointInterface = null;
				}
			}
		}
		else if (((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceEndpointInterface() != null) {
			Object lObject = ((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceEndpointInterface();
			DevelopmentObjectState lJavaInterfaceState = (DevelopmentObjectState)lObject; 
			mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lJavaInterfaceState.getName(), this);
			String childPath = (parentPath != null) ? parentPath + "/ServiceEndpointInterface" : "ServiceEndpointInterface";
			_getMDO().cachePut(childPath, mServiceEndpointInterface);
			mServiceEndpointInterface._injectState(childPath, lJavaInterfaceState);
		}

		// update 'ServiceInterfaces' aggregation
		// remember the current proxies to delete the ones no longer contained in the state
		AggregationCollectionImpl lPreviousServiceInterfaces = null;
		if (mServiceInterfaces != null) {
			try {
				// The clone is taken before any child is added or matched, so it holds exactly the
				// proxies that existed before this injection; the loop below works on the live
				// collection and the clone keeps the list of candidates for deletion.
				lPreviousServiceInterfaces = (AggregationCollectionImpl)mServiceInterfaces.clone();
			}
			catch (CloneNotSupportedException ex) {
				// keep no previous proxies
			}
		}
		if (((ConsumerJAXRPCProxyEndpointReferenceState)_mState).hasServiceInterface()) {
			// re-inject new state into new proxies; reuse existing proxies
			try {
				stateCollection = (MetamodelCollection)((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().clone();
			}
			catch (CloneNotSupportedException ex) {
				// stateCollection stays null
			}
			Iterator lIterator = stateCollection.iterator();
			while (lIterator.hasNext()) {
				JavaInterfaceState lJavaInterfaceState = (JavaInterfaceState)lIterator.next();
				JavaInterfaceProxy lServiceInterfaces = null;
				if (mServiceInterfaces != null) {
					// The lookup uses the lower-cased name of the state, so a proxy is reused when
					// the name differs only in case, matching the case-insensitive rule used for
					// the single-valued children.
					lServiceInterfaces = (JavaInterfaceProxy)mServiceInterfaces.getWithExactCase(lJavaInterfaceState.getNameToLower());
				}
				if (lServiceInterfaces == null) {
					lServiceInterfaces = new JavaInterfaceProxy(_mRoot, lJavaInterfaceState.getName(), this);
					getServiceInterfacesCollection().add(lServiceInterfaces);
				}
				else {
					// This proxy is reused for a state still present, so it is dropped from the
					// remembered previous proxies; whatever is left there after the loop is
					// deleted as no longer contained.
					lPreviousServiceInterfaces.remove(lServiceInterfaces);
				}
				// Multi-valued children get a path with the role name and the child name, e.g. a
				// parent path "a/b" and a state named "X" give "a/b/ServiceInterface:X"; a null
				// parent path gives "ServiceInterface:X".
				String childPath = (parentPath != null) ? parentPath + "/ServiceInterface:" + lJavaInterfaceState.getName() : "ServiceInterface:" + lJavaInterfaceState.getName();
				_getMDO().cachePut(childPath, lServiceInterfaces);
				lServiceInterfaces._injectState(childPath, lJavaInterfaceState);
			}
		}
		else {
			// Without any ServiceInterfaces in the state the collection is released; the
			// remembered previous proxies are still deleted below.
			mServiceInterfaces = null;
		}
		// delete proxies no longer needed
		if (lPreviousServiceInterfaces != null) {
			Iterator lPreviousIterator = lPreviousServiceInterfaces.iterator();
			while (lPreviousIterator.hasNext()) {
				JavaInterfaceProxy lJavaInterfaceProxy = (JavaInterfaceProxy)lPreviousIterator.next();
				if (lJavaInterfaceProxy._getDataState() != DataState.HOLLOW) {
					lJavaInterfaceProxy._deleteInternal();
				}
			}
		}

		// update 'StubImplClass' aggregation
		if (mStubImplClass != null) {
			Object lObject = ((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getStubImplClass();
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mStubImplClass.getName())) {
			    // name of child has not changed
			    if (lObject instanceof DevelopmentObjectState) {
					// reinject state into child
					String childPath = (parentPath != null) ? parentPath + "/StubImplClass" : "StubImplClass";
					_getMDO().cachePut(childPath, mStubImplClass);
					mStubImplClass._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				if (mStubImplClass._getDataState() != DataState.HOLLOW) {
					mStubImplClass._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lJavaClassState = (DevelopmentObjectState)lObject; 
					mStubImplClass = new JavaClassProxy(_mRoot, lJavaClassState.getName(), this);
					String childPath = (parentPath != null) ? parentPath + "/StubImplClass" : "StubImplClass";
					_getMDO().cachePut(childPath, mStubImplClass);
					mStubImplClass._injectState(childPath, lJavaClassState);
				} 
				else {
					mStubImplClass = null;
				}
			}
		}
		else if (((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getStubImplClass() != null) {
			Object lObject = ((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getStubImplClass();
			DevelopmentObjectState lJavaClassState = (DevelopmentObjectState)lObject; 
			mStubImplClass = new JavaClassProxy(_mRoot, lJavaClassState.getName(), this);
			String childPath = (parentPath != null) ? parentPath + "/StubImplClass" : "StubImplClass";
			_getMDO().cachePut(childPath, mStubImplClass);
			mStubImplClass._injectState(childPath, lJavaClassState);
		}
		// SYNCED is set only after all three aggregations are updated, so the proxy never reports
		// itself synced while its children still reflect the old state.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * <p>
	 *  Inject the state into this instance and sub-states will be inflated and injected into sub-instances.
	 *  All child proxies are created new.
	 * </p>
	 * 
	 * @param state 		the state to be used.
	 * @param objectStates  the object states.
	 * @param languageStates the language states; the one of this state is added to the text pool
	 * @param sourcePathIdentifier the source path identifier passed on to the children
	 * @throws CreateException if a child cannot be created
	 */
	protected void _injectStateFromClipboard(
			DevelopmentObjectState state,
			HashMap objectStates,
			HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier
		) throws CreateException {
		this._mState=state;
		// The language state of this object is moved into the text pool and removed from the map,
		// so it is not added a second time.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
	    if (lLanguageState != null) {
	    	((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
		    languageStates.remove(state);
	    }
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// update 'ServiceEndpointInterface' aggregation
		Vector lVector = null;
		if (((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceEndpointInterface() != null) {
			Object lObject = ((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceEndpointInterface();
			DevelopmentObjectState lJavaInterfaceState = (DevelopmentObjectState)lObject; 
			mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lJavaInterfaceState.getName(), this);
			mServiceEndpointInterface._injectStateFromClipboard(lJavaInterfaceState, objectStates, languageStates, sourcePathIdentifier);
		}

		// update 'ServiceInterfaces' aggregation
		if (((ConsumerJAXRPCProxyEndpointReferenceState)_mState).hasServiceInterface()) {
			Iterator it = ((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().iterator();
			while (it.hasNext()) {
				JavaInterfaceState lJavaInterfaceState = (JavaInterfaceState)it.next();
				JavaInterfaceProxy lServiceInterfaces = null;
				// All children are built as new proxies here; nothing is reused because the pasted
				// object had no proxies before.
				lServiceInterfaces = new JavaInterfaceProxy(_mRoot, lJavaInterfaceState.getName(), this);
				getServiceInterfacesCollection().add(lServiceInterfaces);
				lServiceInterfaces._injectStateFromClipboard(lJavaInterfaceState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// update 'StubImplClass' aggregation
		if (((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getStubImplClass() != null) {
			Object lObject = ((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getStubImplClass();
			DevelopmentObjectState lJavaClassState = (DevelopmentObjectState)lObject; 
			mStubImplClass = new JavaClassProxy(_mRoot, lJavaClassState.getName(), this);
			mStubImplClass._injectStateFromClipboard(lJavaClassState, objectStates, languageStates, sourcePathIdentifier);
		}

		// A pasted object has no stored counterpart yet, so its data state is NEW rather than
		// SYNCED.
		_setDataState(DataState.NEW);
	}

	/**
	 * <p>
	 *  Paste the state into the destination aggregation of this instance and sub-states will be inflated 
	 *  and injected into sub-instances.
	 * </p>
	 * 
	 * @param aggregation                      the target aggregation
	 * @param targetAggregations  hash map with key= state and value= target aggregation
	 * @param objectStatesOrdered the states to be pasted; pasted states are removed from it
	 * @param objectStates the object states
	 * @param languageStates the language states
	 * @param sourcePathIdentifier the source path identifier passed on to the children
	 * @throws CreateException if a child cannot be created or already exists
	 * @return a list of pasted DOs
	 */
	public ArrayList _clipboardPaste(
			AggregationImpl aggregation, 
			HashMap targetAggregations, 
			ArrayList objectStatesOrdered, 
			HashMap objectStates,
			HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier
		) throws CreateException {
		try	{
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}
		String lMessage;

		ArrayList pastedChildObjects = new ArrayList();

		// paste aggregated objects
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation not declared by this meta class belongs to the base class, so the
			// whole paste is handed on there.
			if (!lAggregations.contains(aggregation)) {
				//nothing was found -> paste to super class
				return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
			}
		}
		
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

			// A JavaInterfaceState can belong to two roles, so the target aggregation decides
			// between ServiceEndpointInterface and ServiceInterfaces: the given aggregation when
			// one is passed, otherwise the one recorded for this state in targetAggregations.
			if (lState.getClass() == JavaInterfaceState.class && ( ((aggregation != null && aggregation.getName().equals("ServiceEndpointInterface")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("ServiceEndpointInterface"))) ) ) {
				// Only one ServiceEndpointInterface may exist; pasting a second fails instead of
				// replacing it.
				if (hasServiceEndpointInterface()) {
					lMessage = "\"ServiceEndpointInterface\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				JavaInterfaceProxy lServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lState.getName(), this);
				mServiceEndpointInterface = lServiceEndpointInterface;
				((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setServiceEndpointInterface((JavaInterfaceState)lState);
				try {
					lServiceEndpointInterface._injectStateFromClipboard(
						lState, objectStates, languageStates, sourcePathIdentifier
					);
				}
				catch (CreateException ex) {
					// If injecting the child state fails, the half-built child is deleted before
					// the exception is passed on; the parent state has already been set to the
					// pasted state at this point.
					lServiceEndpointInterface._deleteInternal();
					throw ex;
				}
				// Pasted states are removed from the ordered list, so what is left afterwards is
				// passed on to the base class.
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ServiceEndpointInterface", lServiceEndpointInterface);
					lServiceEndpointInterface._notifyObjectCreated();
				}
				
				// remember pasted child
				lModified = true;
				pastedChildObjects.add( lServiceEndpointInterface );
			}
			else if (lState.getClass() == JavaInterfaceState.class && ( ((aggregation != null && aggregation.getName().equals("ServiceInterfaces")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("ServiceInterfaces"))) ) ) {
				// Duplicates are checked by name ignoring case, as in createServiceInterface.
				if (hasServiceInterface(lState.getName())) {
					lMessage = "JavaInterface \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				JavaInterfaceProxy lServiceInterfaces = new JavaInterfaceProxy(_mRoot, lState.getName(), this);
				getServiceInterfacesCollection().add(lServiceInterfaces);
				((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().add((JavaInterfaceState)lState);
				try {
					lServiceInterfaces._injectStateFromClipboard(
						lState, objectStates, languageStates,  sourcePathIdentifier
					);
				}
				catch (CreateException ex) {
					lServiceInterfaces._deleteInternal();
					throw ex;
				}
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ServiceInterfaces", lServiceInterfaces);
					lServiceInterfaces._notifyObjectCreated();
				}
				
				// remember pasted child
				lModified = true;
				pastedChildObjects.add( lServiceInterfaces );
			}
			else if (lState.getClass() == JavaClassState.class) {
				if (hasStubImplClass()) {
					lMessage = "\"StubImplClass\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				JavaClassProxy lStubImplClass = new JavaClassProxy(_mRoot, lState.getName(), this);
				mStubImplClass = lStubImplClass;
				((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setStubImplClass((JavaClassState)lState);
				try {
					lStubImplClass._injectStateFromClipboard(
						lState, objectStates, languageStates, sourcePathIdentifier
					);
				}
				catch (CreateException ex) {
					lStubImplClass._deleteInternal();
					throw ex;
				}
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("StubImplClass", lStubImplClass);
					lStubImplClass._notifyObjectCreated();
				}
				
				// remember pasted child
				lModified = true;
				pastedChildObjects.add( lStubImplClass );
			}
		}
		// MODIFIED is set only if at least one child was pasted here.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// States this class did not take, such as ones for base class aggregations, are pasted by
		// the base class and its pasted children are added to the result.
		if (!objectStatesOrdered.isEmpty()) {
			pastedChildObjects.addAll(super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ));
		}
		return pastedChildObjects;
	}

	/**
	 * <p>
	 *  Called if a child object was subject of a rename refactoring. If necessary the new name
	 *  is updated in the model.
	 * </p>
	 * 
	 * @param oldAggregationKey 	the old key.
	 * @param childObject 			the child object.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
		// Only ServiceInterfaces are keyed by child name, so only they need their key updated
		// after a rename; both the proxy collection and the state collection are updated to keep
		// them in step.
		if (mServiceInterfaces != null && mServiceInterfaces.contains(childObject)) {
			_prepareForModify();
			mServiceInterfaces.updateKey(childObject);
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
		
	}

	/**
	 * <p>
	 *  Remove a child.
	 * </p>
	 * 
	 * @param object the child to be removed
	 * @param roleName the role name how the child is aggregated
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		// Single-valued roles carry the suffix "{1}", matching the names returned by
		// _getAggregatedViaRole; the multi-valued role is "ServiceInterface" without the trailing
		// "s".
		if (roleName.equals("ServiceEndpointInterface{1}")) {
			mServiceEndpointInterface = null;
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setServiceEndpointInterface(null);
		}
		else if (roleName.equals("ServiceInterface")) {
			if (mServiceInterfaces != null) {

				mServiceInterfaces.remove(object);
				// An empty collection is set back to null, so null and empty are never both used
				// to mean "no ServiceInterfaces"; the state collection is freed the same way.
				if (mServiceInterfaces.isEmpty()) {
					mServiceInterfaces = null;
				}
			}
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().remove((JavaInterfaceState)object._getState());
			if (((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().isEmpty()) {
				((ConsumerJAXRPCProxyEndpointReferenceState)_mState).freeServiceInterfacesCollection();
			}
		}
		else if (roleName.equals("StubImplClass{1}")) {
			mStubImplClass = null;
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setStubImplClass(null);
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * <p>
	 *  Add a child object. 
	 * </p>
	 * 
	 * @param object the child to be added
	 * @param roleName the role name how the child is aggregated
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("ServiceEndpointInterface{1}")) {
			mServiceEndpointInterface = (JavaInterfaceProxy)object;
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setServiceEndpointInterface((JavaInterfaceState)mServiceEndpointInterface._getState());
		}
		else if (roleName.equals("ServiceInterface")) {
			getServiceInterfacesCollection().add(object);
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().add((JavaInterfaceState)object._getState());
		}
		else if (roleName.equals("StubImplClass{1}")) {
			mStubImplClass = (JavaClassProxy)object;
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setStubImplClass((JavaClassState)mStubImplClass._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * <p>
	 *  Create a JavaInterface object 'ServiceEndpointInterface' named 'ServiceEndpointInterface'
	 *  for consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the JavaInterface.
	 * @throws CreateException if the JavaInterface cannot be created.
	 */
	public JavaInterface createServiceEndpointInterface() throws CreateException {
		return createServiceEndpointInterface("ServiceEndpointInterface");
	}
	/**
	 * <p>
	 *  Create a JavaInterface object 'ServiceEndpointInterface' for consumer JAXRPC proxy endpoint reference.
	 *  Fails if the name is illegal or a 'ServiceEndpointInterface' already exists.
	 * </p>
	 * 
	 * @param javaInterfaceName	the name of the JavaInterface to be created.
	 * @return the JavaInterface.
	 * @throws CreateException if the JavaInterface cannot be created.
	 */
	public JavaInterface createServiceEndpointInterface(String javaInterfaceName) throws CreateException {
		String method = "createServiceEndpointInterface()";
		JavaInterfaceProxy lServiceEndpointInterface;
		// All changes run under the metamodel lock, so the existence check and the creation cannot
		// interleave with another thread.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					// The name is checked before the existence check, so an illegal name is
					// reported even when a ServiceEndpointInterface already exists.
					sNamingService.checkDevelopmentObjectName(javaInterfaceName);
				}
				catch ( IllegalNamingException ex ) {
					String lMessage = "JavaInterface name \"" + javaInterfaceName + "\" is empty or contains illegal characters" ;
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException( lMessage, ex );
				}
	
				// Only one ServiceEndpointInterface is allowed, whatever its name.
				if (hasServiceEndpointInterface()) {
					String lMessage = "\"ServiceEndpointInterface\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createServiceEndpointInterface()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The proxy is assigned before its state is created and set, so the parent state
				// and the proxy field point to the same child.
				mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, javaInterfaceName, this);
				((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setServiceEndpointInterface((JavaInterfaceState)mServiceEndpointInterface._createState());

				// Events are fired only after the child and its state are attached, so listeners
				// see a complete object.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ServiceEndpointInterface", mServiceEndpointInterface);
					mServiceEndpointInterface._notifyObjectCreated();
				}
				lServiceEndpointInterface = mServiceEndpointInterface;
			}
			catch ( DataStateException ex ) {
				// Data state problems are reported to callers as CreateException, the only checked
				// exception of this method.
				throw new CreateException( ex );
			}
		}
		return lServiceEndpointInterface;
	}

	/**
	 * <p>
	 *  Create a new JavaInterface in the 'ServiceInterfaces' of this consumer JAXRPC proxy endpoint reference.
	 *  Fails if the name is illegal or a JavaInterface with this name already exists (ignoring case).
	 * </p>
	 * 
	 * @param javaInterfaceName	the name of the JavaInterface.
	 * @return the new JavaInterface.
	 * @throws CreateException if the JavaInterface cannot be created.
	 */
	public JavaInterface createServiceInterface(String javaInterfaceName) throws CreateException {
		String method = "createServiceInterface()";
		JavaInterfaceProxy lServiceInterface;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
			
				try {
					sNamingService.checkDevelopmentObjectName(javaInterfaceName);
				}
				catch ( IllegalNamingException ex ) {
					String lMessage = "JavaInterface name \"" + javaInterfaceName + "\" is empty or contains illegal characters" ;
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException( lMessage, ex );				
				}

				// ServiceInterfaces are unique by name ignoring case, e.g. "Foo" fails when "foo"
				// exists.
				if (hasServiceInterface(javaInterfaceName)) {
					String lMessage = "JavaInterface \"" + javaInterfaceName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createServiceInterface()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				lServiceInterface = new JavaInterfaceProxy(_mRoot, javaInterfaceName, this);
				// The collection is created on demand, so the first ServiceInterface also creates
				// the aggregation collection.
				getServiceInterfacesCollection().add(lServiceInterface);
				((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().add((JavaInterfaceState)lServiceInterface._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ServiceInterfaces", lServiceInterface);
					lServiceInterface._notifyObjectCreated();
				}
			}
			catch ( DataStateException ex ) {
				throw new CreateException( ex );
			}
		}
		return lServiceInterface;
	}

	/**
	 * <p>
	 *  Create a JavaClass object 'StubImplClass' named 'StubImplClass' for consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the JavaClass.
	 * @throws CreateException if the JavaClass cannot be created.
	 */
	public JavaClass createStubImplClass() throws CreateException {
		return createStubImplClass("StubImplClass");
	}
	/**
	 * <p>
	 *  Create a JavaClass object 'StubImplClass' for consumer JAXRPC proxy endpoint reference.
	 *  Fails if the name is illegal or a 'StubImplClass' already exists.
	 * </p>
	 * 
	 * @param javaClassName	the name of the JavaClass to be created.
	 * @return the JavaClass.
	 * @throws CreateException if the JavaClass cannot be created.
	 */
	public JavaClass createStubImplClass(String javaClassName) throws CreateException {
		String method = "createStubImplClass()";
		JavaClassProxy lStubImplClass;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(javaClassName);
				}
				catch ( IllegalNamingException ex ) {
					String lMessage = "JavaClass name \"" + javaClassName + "\" is empty or contains illegal characters" ;
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException( lMessage, ex );
				}
	
				// Only one StubImplClass is allowed, whatever its name.
				if (hasStubImplClass()) {
					String lMessage = "\"StubImplClass\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createStubImplClass()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				mStubImplClass = new JavaClassProxy(_mRoot, javaClassName, this);
				((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setStubImplClass((JavaClassState)mStubImplClass._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("StubImplClass", mStubImplClass);
					mStubImplClass._notifyObjectCreated();
				}
				lStubImplClass = mStubImplClass;
			}
			catch ( DataStateException ex ) {
				throw new CreateException( ex );
			}
		}
		return lStubImplClass;
	}

	/**
	 * <p>
	 *  Get the JavaInterface object 'ServiceEndpointInterface' for consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the JavaInterface.
	 */
	public JavaInterface getServiceEndpointInterface() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return mServiceEndpointInterface;
		}
	}

	/**
	 * <p>
	 *  Get a JavaInterface 'ServiceInterfaces' identified by a given name.
	 * </p>
	 * 
	 * @param aJavaInterfaceName  			the name of the JavaInterface needed.
	 * @return  the JavaInterface or null.
	 */
	public JavaInterface getServiceInterface(String aJavaInterfaceName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mServiceInterfaces == null) {
				return null;
			}
			// Returns null both when no collection exists and when no child has this name.
			return (JavaInterface)mServiceInterfaces.get(aJavaInterfaceName);
		}
	}

	/**
	 * <p>
	 *  Get all JavaInterfaces 'ServiceInterfaces' for consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the JavaInterfaces.
	 */
	public JavaInterface[] getServiceInterfaces() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mServiceInterfaces == null) {
				// An empty array is returned instead of null when there are no ServiceInterfaces.
				return new JavaInterface[0];
			}
			return (JavaInterface[])mServiceInterfaces.toArray(new JavaInterface[0]);
		}
	}

	/**
	 * <p>
	 *  Get an aggregation collection with the name of 'ServiceInterfaces'. If the aggregation 
	 *  collection does not exist it will be created.
	 * </p>
	 * 
	 * @return  the aggregation collection.
	 */
	MetamodelCollection getServiceInterfacesCollection() {
		// Creates the collection on first use; callers that only read check mServiceInterfaces for
		// null instead, so reading never creates an empty collection.
		if (mServiceInterfaces == null) {
			mServiceInterfaces = new AggregationCollectionImpl(this, "ServiceInterfaces");
		}
		return mServiceInterfaces;
	}

	/**
	 * <p>
	 *  Get the JavaClass object 'StubImplClass' for consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the JavaClass.
	 */
	public JavaClass getStubImplClass() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return mStubImplClass;
		}
	}

	/**
	 * <p>
	 *  Checks if a JavaInterface 'ServiceEndpointInterface' is contained in this
	 *  consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return true if a JavaInterface 'ServiceEndpointInterface' is contained, 
	 * false otherwise.
	 */
	public boolean hasServiceEndpointInterface() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getServiceEndpointInterface() != null;
		}
	}

	/**
	 * <p>
	 *  Checks if a JavaInterface 'ServiceInterfaces' with the given name is contained in this consumer JAXRPC proxy
	 *  endpoint reference.
	 * </p>
	 * 
	 * @param aJavaInterfaceName	the name of the JavaInterface.
	 * @return true if the JavaInterface is contained, false otherwise.
	 */
	public boolean hasServiceInterface(String aJavaInterfaceName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getServiceInterface(aJavaInterfaceName) != null;
		}
	}

	/**
	 * <p>
	 *  Get the number of JavaInterfaces 'ServiceInterfaces' contained in consumer JAXRPC proxy
	 *  endpoint reference.
	 * </p>
	 * 
	 * @return the number of JavaInterfaces.
	 */
	public int getServiceInterfaceCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// A missing collection counts as zero children.
			if (mServiceInterfaces == null) {			
				return 0;
			}
			return mServiceInterfaces.size();
		}
	}

	/**
	 * <p>
	 *  Checks if a JavaClass 'StubImplClass' is contained in this consumer JAXRPC 
	 *  proxy endpoint reference.
	 * </p>
	 * 
	 * @return true if a JavaClass 'StubImplClass' is contained, false otherwise.
	 */
	public boolean hasStubImplClass() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getStubImplClass() != null;
		}
	}

	/**
	 * <p>
	 *  Delete a consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @param unsetAssociations  whether associations are unset
	 * @throws DeleteException       if the deletion was not successful.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * <p>
	 *  Remove a JavaInterface 'ServiceEndpointInterface' from this consumer JAXRPC proxy endpoint reference,
	 *  if it is the given child. The data state is set to MODIFIED and, with eventing enabled, the
	 *  deletion is notified.
	 * </p>
	 * 
	 * @param child	the JavaInterface to be removed.
	 */
	void _removeServiceEndpointInterface(JavaInterfaceProxy child) {
		_prepareForModify();
		
		// Only the child held here is removed; a different proxy is ignored and the data state
		// stays unchanged.
		if (mServiceEndpointInterface == child) {
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setServiceEndpointInterface(null);
			mServiceEndpointInterface = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("ServiceEndpointInterface", child);
			}
		}
	}

	/**
	 * <p>
	 *  Remove a JavaInterface 'ServiceInterfaces' from this consumer JAXRPC proxy endpoint reference,
	 *  if it is contained. Empty collections are released. With eventing enabled, the deletion is
	 *  notified; the data state is set to MODIFIED.
	 * </p>
	 * 
	 * @param child	the JavaInterface to be removed.
	 */
	void _removeServiceInterface(JavaInterfaceProxy child) {
		_prepareForModify();
		if (mServiceInterfaces == null) {			
			return;
		}
		// A child that is not contained leaves this object untouched, including its data state.
		if (!mServiceInterfaces.contains(child)) {
			return;
		}
		mServiceInterfaces.remove(child);
		// An empty collection is released so that a missing collection consistently means no
		// ServiceInterfaces.
		if (mServiceInterfaces.isEmpty()) {
			mServiceInterfaces = null;
		}
		((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().remove((JavaInterfaceState)child._getState());
		if (((ConsumerJAXRPCProxyEndpointReferenceState)_mState).getServiceInterfacesCollection().isEmpty()) {
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).freeServiceInterfacesCollection();
		}
		if (_mRoot.isEventingEnabled()) {
			_notifySubObjectDeleted("ServiceInterfaces", child);
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * <p>
	 *  Remove a JavaClass 'StubImplClass' from this consumer JAXRPC proxy endpoint reference,
	 *  if it is the given child. The data state is set to MODIFIED and, with eventing enabled, the
	 *  deletion is notified.
	 * </p>
	 * 
	 * @param child	the JavaClass to be removed.
	 */
	void _removeStubImplClass(JavaClassProxy child) {
		_prepareForModify();
		
		if (mStubImplClass == child) {
			((ConsumerJAXRPCProxyEndpointReferenceState)_mState).setStubImplClass(null);
			mStubImplClass = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("StubImplClass", child);
			}
		}
	}

	/**
	 * <p>
	 *  Defines equality for two objects. If compareService says that children should not be considered,
	 *  only the current node is compared; otherwise the aggregated children are compared as well.
	 * </p>
	 * 
	 * @param object	object which is compared to this object.
	 * @param compareService  the active compareService.
	 * @param isRootObject	whether this object is the root of the comparison.
	 * @return <code>true</code> if the objects are identical on the base of the defined state, otherwise
	 * <code>false</code>.
	 */
	public boolean _isEqualTo(
			DevelopmentObject object, 
			CompareService compareService, 
			boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// The cast relies on the base class comparison having already returned false for objects
		// of another type.
		ConsumerJAXRPCProxyEndpointReferenceProxy lProxy = (ConsumerJAXRPCProxyEndpointReferenceProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		if (compareService.getIncludeChildren()) {
			// Two missing children count as equal; if only the other object has one, the objects
			// differ.
			if (mServiceEndpointInterface != null || lProxy.mServiceEndpointInterface != null) {
				if (mServiceEndpointInterface == null) {
					return false;
				}
				if (!mServiceEndpointInterface._isEqualTo(lProxy.mServiceEndpointInterface, compareService, false)) {
					return false;
				}
			}
			// A missing collection on only one side makes the objects differ, even if the other
			// collection is empty.
			if (mServiceInterfaces == null && lProxy.mServiceInterfaces != null || mServiceInterfaces != null && lProxy.mServiceInterfaces == null) {
				return false;
			}
			if (mServiceInterfaces != null && lProxy.mServiceInterfaces != null) {
				if (mServiceInterfaces.size() != lProxy.mServiceInterfaces.size()) {
					return false;
				}
				for (java.util.Iterator lIterator = mServiceInterfaces.iterator(); lIterator.hasNext();) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)(lIterator.next());
					// Children are matched by name, not by position, so the order in the
					// collections does not matter.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)(lProxy.mServiceInterfaces.get(lFirstProxy.getName()));
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;					
					}
				}
			}
			if (mStubImplClass != null || lProxy.mStubImplClass != null) {
				if (mStubImplClass == null) {
					return false;
				}
				if (!mStubImplClass._isEqualTo(lProxy.mStubImplClass, compareService, false)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * <p>
	 *  The _compareTo method calculates the deltas between the target and the source state.
	 * </p>
	 * 
	 * @param aDevelopmentObjectProxy 	the development object proxy.
	 * @param compareService  			the active compareService.
	 * @param isRootObject 				whether this object is the root of the comparison.
	 */
	public void _compareTo(DevelopmentObjectProxy aDevelopmentObjectProxy, CompareService compareService, boolean isRootObject) {
		ConsumerJAXRPCProxyEndpointReferenceProxy lProxy = (ConsumerJAXRPCProxyEndpointReferenceProxy)aDevelopmentObjectProxy;

		super._compareTo(aDevelopmentObjectProxy, compareService, isRootObject);
		if (compareService.getIncludeChildren()) {
			// Deltas for the children are computed only when the compare service asks for
			// children.
			compareService.computeDeltaForSingleNonMDOAggregation(this, "ServiceEndpointInterface", mServiceEndpointInterface, lProxy.mServiceEndpointInterface);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "ServiceInterfaces", mServiceInterfaces, lProxy.mServiceInterfaces);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "StubImplClass", mStubImplClass, lProxy.mStubImplClass);
		}
	}

	/**
	 * <p>
	 *  Returns the state as relevant type.
	 * </p>
	 * 
	 * @return the state.
	 */
	private ConsumerJAXRPCProxyEndpointReferenceState getConsumerJAXRPCProxyEndpointReferenceState() {
		return (ConsumerJAXRPCProxyEndpointReferenceState)_mState;
	}

	/**
	 * <p>
	 *  Get the meta class of this consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the meta class of this consumer JAXRPC proxy endpoint reference.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * <p>
	 *  Get the meta class of this consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the meta class of this consumer JAXRPC proxy endpoint reference.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/**
	 * <p>
	 *  Returns the class name of this consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the class name.
	 */
	public String _getClassName() {
		return "ConsumerJAXRPCProxyEndpointReference";
	}

	/**
	 * <p>
	 *  Validation of this consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * <p>
	 *  <b>Algorithm</b><br>
	 *  The <b>_validate</b> method performs the following actions:
	 *  <ol>
	 *  	<li> Create a <code>Vector</code> 'lResult'.  </li>
	 *    	<li> Add all errors from base class to <code>lResult</code>.  </li>
	 *    	<li> Check if <code>mServiceEndpointInterface</code> is null.  </li>
	 *    	<li> Check if the aggregation <code>mServiceInterfaces</code> is missing or its size is smaller than one.  </li>
	 *    	<li> Check if <code>mStubImplClass</code> is null.  </li>
	 * </ol>
	 * 
	 * @return the occurred errors.                             	
	 */
	public Vector _validate() {
		Vector lResult=new Vector();
		synchronized (_mMetamodel) {
			// The base class errors come first, followed by one error per missing required child.
			lResult.addAll(super._validate());
			if (mServiceEndpointInterface==null)
			{
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ServiceEndpointInterface\", object: " + getKey());
				}
				// Each missing child adds an error instead of stopping, so all missing children
				// are reported together.
				lResult.add(new ObjectRequiredException(this, "ConsumerJAXRPCProxyEndpointReference", "ServiceEndpointInterface", "1"));
			}
			// At least one ServiceInterface is required, so both a missing and an empty collection
			// add an error.
			if (mServiceInterfaces==null || mServiceInterfaces.size()<1)
			{
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ServiceInterfaces\", object: " + getKey());
				}
				lResult.add(new ObjectRequiredException(this, "ConsumerJAXRPCProxyEndpointReference", "ServiceInterfaces", "1"));
			}
			if (mStubImplClass==null)
			{
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"StubImplClass\", object: " + getKey());
				}
				lResult.add(new ObjectRequiredException(this, "ConsumerJAXRPCProxyEndpointReference", "StubImplClass", "1"));
			}
		}

		return lResult;
	}

	/**
	 * <p>
	 *  Returns a string representation of this consumer JAXRPC proxy endpoint reference.
	 * </p>
	 * 
	 * @return the string representation.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// The line separator of the running system ends each line of the text.
		lText.append("ConsumerJAXRPCProxyEndpointReference[" + _getDataState() + "]:" 
			+ " Key=" + _getKey() + System.getProperty( "line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty( "line.separator"));
		return lText.toString();
	}
}
