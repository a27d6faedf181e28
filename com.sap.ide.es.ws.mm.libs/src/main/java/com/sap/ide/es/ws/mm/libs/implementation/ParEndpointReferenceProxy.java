/*
 * Proxy for a ParEndpointReference development object, with two string properties (serviceAlias,
 * serviceName) and at most one aggregated JavaInterface child in the ServiceEndpointInterface
 * role. Property values and the child's state live in a ParEndpointReferenceState held in _mState,
 * while the child proxy is kept in its own field; the add, remove, create, paste and inject paths
 * update both together. Public accessors lock _mMetamodel and call _prepareForRead or
 * _prepareForModify before touching state. Changes mark the object MODIFIED and fire events only
 * when the root has eventing enabled. The injection paths rebuild the child proxy from state and
 * leave this object SYNCED or NEW.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference;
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

/***********************************************************************
 * Proxy of an instance of class ParEndpointReference
 */
class ParEndpointReferenceProxy extends ProviderEndpointReferenceProxy implements ParEndpointReference
{
    /**
     * Logging location for the error and info traces written by the create, paste and validation
     * paths below.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ParEndpointReferenceProxy");

    /**
     * The nested holder's static block runs when the class is first used, which is the first
     * _getMetaClass call, so the metaclass is built once on demand under the JVM's
     * class-initialisation locking.
     */
    private static class MetaClassHolder
    {
        static WebServicesMetaClass metaClass = null;

        static
        {
        // One row per own property, in the column layout WebServicesMetaClass reads; the two names
        // match the serviceAlias and serviceName accessors of this proxy.
        String[][] lProperties          =
                {
                    {"serviceAlias", "String","String", "", "255", "false"},
                    {"serviceName", "String","String", "", "255", "false"}
                };
        String[][]lOverriddenDefaultValues = new String[0][];

        // The single outgoing aggregation, marked "single" with target class JavaInterface; this
        // is why the proxy holds one child field and uses the role string
        // "ServiceEndpointInterface{1}".
        String[][] lOutgoingAggregations =
                {
                    {"ServiceEndpointInterface", "ServiceEndpointInterface", "single", "JavaInterface", "false", "", "normal", ""}
                };
        String[][]lIncomingAggregations = new String[0][];


        String[][]lAssociations = new String[0][];
        String[][]lIncomingAssociations = new String[0][];
        String[] lSubClasses = new String[0];

        // The superclass name given here matches the ProviderEndpointReferenceProxy this class
        // extends. All incoming aggregation, association and subclass lists are empty.
        metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference",
                                            "ProviderEndpointReference",
                                            lSubClasses,false,false,
                                            lProperties, lOverriddenDefaultValues,
                                            lOutgoingAggregations,lIncomingAggregations,
                                            lAssociations,lIncomingAssociations
                                            ,"","");
        }
    }

	/* Aggregations */
	private JavaInterfaceProxy mServiceEndpointInterface = null;

    /**
     * Returns the relation variable for the specified relation.
     * @param relation The relation.
     * @return <code>DevelopmentObjectProxy</code> The relation variable.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        // Superclass relations are resolved first. Only when they yield nothing is the name
        // matched against this class's one aggregation. Any other relation gives null.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) return lProxy;
        if (relation.getName().equals("ServiceEndpointInterface")) return mServiceEndpointInterface;
        return null;
    } //End of getRelationVariable()

	/**
	 * Constructor.
	 */
	protected ParEndpointReferenceProxy()
	{
	}

    /**
     * Constructor. Constructs a new ParEndpointReference in the specified root.
     * @param root the root this ParEndpointReference will belong to
	 * @param parEndpointReferenceName: the name of ParEndpointReference
     * @param parent: the parent of ParEndpointReference
     */
    public ParEndpointReferenceProxy(RootImpl root, String parEndpointReferenceName, DevelopmentObjectProxy parent)
    {
		// The proxy starts HOLLOW, with no state object yet. The name is kept in _mName so
		// _createState can copy it into a fresh state. _initialize(root) runs before the
		// aggregation key is computed from this proxy.
		_initialize(root);
		_mName = parEndpointReferenceName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
	    _setDataState(DataState.HOLLOW);
    } //End of Constructor()

    /**
     * Identifies this object kind in the web-services enumeration.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() { return WebServicesDevelopmentObjectEnum.PARENDPOINTREFERENCE; }

    //hook method for visitors, calls visit() method
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors that are not WebServicesVisitor instances are ignored without a call.
        if (visitor instanceof WebServicesVisitor) ((WebServicesVisitor)visitor).visitParEndpointReference(this);
    } //End of accept()

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
     */
    protected DevelopmentObjectState _createState()
    {
    	// Builds an empty state, marks it NEW and copies the proxy name into it. The parent's
    	// createServiceEndpointInterface calls this on a new child proxy to get the state it links
    	// in.
    	_mState = new ParEndpointReferenceState();
    	_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
    } //End of _createState()

	public Vector _getAllChildren(boolean includeMDOs)
	{
		// The superclass children come first, then the single child if present; includeMDOs is
		// passed only to the superclass.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
        if(mServiceEndpointInterface != null) lResult.add(mServiceEndpointInterface);
		return lResult;
	} //End of _getAllChildren()

    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // Returns the same role string that _addChildObject and _removeChildObject test for. The
        // child is matched by identity, and an empty string means the proxy is not a direct child.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if(!lRole.equals("")) return lRole;
        if(mServiceEndpointInterface == child) return "ServiceEndpointInterface{1}";
        return "";
    } //End of _getAggregatedViaRole()


	/**
	 * Reconciles the child proxy with the child state in the injected state. If a proxy exists but
	 * the state has no child, or the names differ ignoring case, the old proxy is deleted unless
	 * HOLLOW and replaced or dropped. If the names match, the proxy is reused and re-injected. If
	 * there is no proxy but the state has a child, one is created. Example: proxy "Foo" with state
	 * child "foo" keeps the existing proxy.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// _mState must be assigned before the superclass call and before
		// getParEndpointReferenceState, which casts _mState.
		_mState = state;
    	super._injectState(parentPath, state);
    	if(mServiceEndpointInterface != null) {
        //since mServiceEndpointInterface exists, state may be null
        Object lObject = getParEndpointReferenceState().getServiceEndpointInterface();
        //if null, then delete existing child proxy
        if ( (lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mServiceEndpointInterface.getName())) )
        {
           // A HOLLOW proxy never received state, so only loaded proxies go through internal
           // deletion.
           if (mServiceEndpointInterface._getDataState() != DataState.HOLLOW) mServiceEndpointInterface._deleteInternal();
           //name changed, create a new proxy
		       if (lObject != null)
           {
              DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
              mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lState.getName(), this);
             // The child path is the parent path plus "/ServiceEndpointInterface", or the bare
             // role name when parentPath is null; e.g. "a/b" gives "a/b/ServiceEndpointInterface".
             String childPath = (parentPath != null) ? parentPath+"/ServiceEndpointInterface" : "ServiceEndpointInterface";
             // The new proxy is cached under its path before its own state injection, which may in
             // turn cache grandchildren below this path.
             _getMDO().cachePut(childPath, mServiceEndpointInterface);
			       mServiceEndpointInterface._injectState(childPath, lState);
           }
           else mServiceEndpointInterface = null;
        }
        else
        {
          // On this branch lObject is non-null with a matching name, so the existing proxy is
          // re-registered and re-injected with the fresh state.
          if (lObject instanceof DevelopmentObjectState)
          {
            String childPath = (parentPath != null) ? parentPath+"/ServiceEndpointInterface" : "ServiceEndpointInterface";
            _getMDO().cachePut(childPath, mServiceEndpointInterface);
            mServiceEndpointInterface._injectState(childPath, (DevelopmentObjectState)lObject);
          }
        } 
      }
      //mServiceEndpointInterface == null, means that the state may be set
      else if(getParEndpointReferenceState().getServiceEndpointInterface() != null)
      {
        Object lObject = getParEndpointReferenceState().getServiceEndpointInterface();
        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lState.getName(), this);
        String childPath = (parentPath != null) ? parentPath+"/ServiceEndpointInterface" : "ServiceEndpointInterface";
        _getMDO().cachePut(childPath, mServiceEndpointInterface);
	    mServiceEndpointInterface._injectState(childPath, lState);
      }
			// After this object and its child are rebuilt from stored state, the object counts as
			// in sync with storage.
			_setDataState(DataState.SYNCED);
	} //End of _injectState()


	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		//inject state, new object
		_mState = state;
            // Texts for this state are pushed into the text pool and removed from the map, so a
            // later lookup with the same state finds none and does not add them twice.
            LanguageState lLanguageState = (LanguageState)languageStates.get(state);
            if( lLanguageState != null) {
              ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste( lLanguageState);
              languageStates.remove( state);
            }
		// The superclass fills its part first, then the child proxy is built from the pasted child
		// state and injected recursively with the same maps.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		//continue with child elements
        if(getParEndpointReferenceState().getServiceEndpointInterface() != null) {
               Object lObject = getParEndpointReferenceState().getServiceEndpointInterface();
               DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
               mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lState.getName(), this);
	            mServiceEndpointInterface._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
         }

			//_mState has been filled with values, object has dataState NEW now
			_setDataState(DataState.NEW);
	} //End of _injectStateFromClipboard()

	/**
	 * Pastes clipboard states into this object. A _prepareForModify failure is rethrown as
	 * CreateException. A non-null aggregation that is not one of this class's own goes entirely to
	 * the superclass. Otherwise each state whose exact class is JavaInterfaceState becomes the
	 * child. Example: [JavaInterfaceState, X] yields the new proxy, and X alone is passed on.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap sourceAggregationKeys, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			_prepareForModify();
		}
		catch(Exception ex)
		{
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation))
				{//not one of my aggregations, handled by the parent class
			return super._clipboardPaste(aggregation, sourceAggregationKeys, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
			//otherwise my outgoing aggregations
		}
		boolean lModified = false;

		{//FOR 'ServiceEndpointInterface'
		// The iterator is needed so consumed states can be removed during the scan, leaving only
		// unhandled ones for the superclass.
		Iterator it = objectStatesOrdered.iterator();
		//will remove while iterating
		while(it.hasNext())
		{
		    DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Exact class equality, so a subclass of JavaInterfaceState is not taken here and
			// falls through to the superclass.
			if(lState.getClass() == JavaInterfaceState.class)
		    {
			// Only one child is allowed: a second JavaInterfaceState in the same list, or one
			// pasted onto an object that already has a child, throws here.
			if (hasServiceEndpointInterface() )
		    {
			String lMessage = "\"ServiceEndpointInterface\" already exists (this: " + _getKey() + ")";
			if(sLocation.beError())
			{
			    sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
			}
			throw new CreateException(exceptionMessage(lMessage));
		    }
		    JavaInterfaceProxy lProxy = new JavaInterfaceProxy(_mRoot, lState.getName(), this);
			mServiceEndpointInterface = lProxy;
				 // The state link is set before the child injection. If injection fails, the child
				 // proxy is deleted internally and the same exception propagates.
				 getParEndpointReferenceState().setServiceEndpointInterface((JavaInterfaceState)lState);
				try
				{
                                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch(CreateException ex)
				{
					lProxy._deleteInternal();
					throw ex;
				}
				// A state is removed only after its injection succeeds, so the leftover list
				// handed to the superclass excludes consumed states.
				it.remove();
			//since child was created via constructor, pasting of state ok
			if(_mRoot.isEventingEnabled())
				{
				//return created object
				_notifySubObjectCreated("ServiceEndpointInterface", lProxy);
				//inform the object that creation is finished
				lProxy._notifyObjectCreated();
				}
			lModified = true;
			lResult.add(lProxy);				
			}
		}
		}//of FOR 'ServiceEndpointInterface'

		// The data state changes only when at least one child was pasted.
		if (lModified) _setDataState(DataState.MODIFIED);

		//if there is some aggregation left, pass through
		if (!objectStatesOrdered.isEmpty()) lResult.addAll(super._clipboardPaste(aggregation, sourceAggregationKeys, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

		return lResult;
	} //End of _clipboardPaste()

	public void _childObjectRefactored(String aggregationKey, DevelopmentObjectProxy oldObject)
	{
		// No references of this class need changes after a child refactoring, so the work is left
		// to the superclass.
		super._childObjectRefactored(aggregationKey, oldObject);
	} //End of _childObjectRefactored() 

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The superclass handles its own roles. This class clears the field and the state link
		// only for its role string, but marks the object MODIFIED for any role, and fires no
		// deletion event.
		_prepareForModify();
		//handle roles of super class
		super._removeChildObject(object, roleName);
			//this class
			if (roleName.equals("ServiceEndpointInterface{1}"))
			{//state is changed only here
                                mServiceEndpointInterface = null;
                                getParEndpointReferenceState().setServiceEndpointInterface(null);
			}
			//update data state
			_setDataState(DataState.MODIFIED);
	} //End of _removeChildObject()


	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Requires the object to be a JavaInterfaceProxy whose current state is a
		// JavaInterfaceState, since both casts run when the role matches.
		_prepareForModify();
		//handle roles of super class
		super._addChildObject(object, roleName);
			//this class
			if (roleName.equals("ServiceEndpointInterface{1}"))
			{//state is changed only here
                            mServiceEndpointInterface = (JavaInterfaceProxy) object;
			    getParEndpointReferenceState().setServiceEndpointInterface((JavaInterfaceState)mServiceEndpointInterface._getState());
			}
			//update data state
			_setDataState(DataState.MODIFIED);
	} //End of _addChildObject()

//    setters and getters for own attributes

    	/**
         * Set a value to the serviceAlias property
         * @param value the value to be set
		 */
	public void setServiceAlias(String value)
	{
            // No change means no MODIFIED mark and no event: null to null or "a" to "a" returns
            // early. null to "a" stores the value, marks MODIFIED and reports old null and new
            // "a". _prepareForModify runs even when the value is unchanged.
            synchronized(_mMetamodel)
            {
                _prepareForModify();

                String lOldValue = getParEndpointReferenceState().getServiceAlias();

                if (lOldValue == null  && value == null) return;
                if (lOldValue != null && value != null && lOldValue.equals(value))return;

                getParEndpointReferenceState().setServiceAlias(value);
                _setDataState(DataState.MODIFIED);
                if(_mRoot.isEventingEnabled())
                {
                    _notifyPropertyChanged("serviceAlias", lOldValue, value);
                }
            }//end of synchronized
	}  //Setter method for serviceAlias

	public String getServiceAlias()
	{
        	synchronized(_mMetamodel)
        	{
			// Reading also locks the metamodel so the state is loaded before it is read.
			_prepareForRead();
    		return getParEndpointReferenceState().getServiceAlias();
		}//End of Synchronized()
	} //End of getServiceAlias()

   	/**
         * Set a value to the serviceName property
         * @param value the value to be set
		 */
	public void setServiceName(String value)
	{
                // Same rules as setServiceAlias: unchanged values return early, and only a real
                // change marks MODIFIED and fires an event.
                synchronized(_mMetamodel)
                {
                    _prepareForModify();

                    String lOldValue = getParEndpointReferenceState().getServiceName();

                    if (lOldValue == null  && value == null) return;
                    if (lOldValue != null && value != null && lOldValue.equals(value))return;

                    getParEndpointReferenceState().setServiceName(value);
                    _setDataState(DataState.MODIFIED);
                    if(_mRoot.isEventingEnabled())
                    {
                        _notifyPropertyChanged("serviceName", lOldValue, value);
                    }
                }//end of synchronized
	}  //Setter method for serviceName

	public String getServiceName()
	{
        	synchronized(_mMetamodel)
        	{
			// Loaded through _prepareForRead under the metamodel lock, like the alias getter.
			_prepareForRead();
    		return getParEndpointReferenceState().getServiceName();
		}//End of Synchronized()
	} //End of getServiceName()


	/****************************
	Aggregation Access 1
	****************************/

	/**
	 * Creates the aggregated ServiceEndpointInterface with the default name
	 * @return <br/>JavaInterface
	 */
	 public JavaInterface createServiceEndpointInterface() throws CreateException
	 {
		// The role name is used as the default child name.
		return createServiceEndpointInterface("ServiceEndpointInterface");
	 } //End of createServiceEndpointInterface()

	 /**
	  * Checks the name first, then that no child exists, then builds the child proxy and links its
	  * new state. A DataStateException thrown in these steps becomes a CreateException. Events
	  * fire only with eventing enabled.
	  */
	 public JavaInterface createServiceEndpointInterface(String javaInterfaceName) throws CreateException
	 {
	    String method = "createServiceEndpointInterface()";
        synchronized(_mMetamodel)
        {
            try
            {
                _prepareForModify();

                //intention: check name null, empty, illegal naming characters
                try
                {
                    sNamingService.checkDevelopmentObjectName(javaInterfaceName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "JavaInterface name \"" + javaInterfaceName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }

                //intention: only one ServiceEndpointInterface is allowed
                if (hasServiceEndpointInterface())
                {
                    String lMessage = "\"ServiceEndpointInterface\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }

                mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, javaInterfaceName, this);
                // _createState on the child marks the child NEW and returns the state object that
                // becomes this state's child entry.
                getParEndpointReferenceState().setServiceEndpointInterface((JavaInterfaceState)mServiceEndpointInterface._createState());

                if(_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("ServiceEndpointInterface", mServiceEndpointInterface);
                    mServiceEndpointInterface._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }//end of synchronized
		// Returns the child just created, which the rules above ensure is non-null on normal
		// return.
		return mServiceEndpointInterface;
	 } //End of createServiceEndpointInterface()

	public JavaInterface getServiceEndpointInterface()
	{
        	synchronized(_mMetamodel)
        	{
			// Returns the proxy field, not a value from state; the two are kept in step by the
			// add, remove and inject paths.
			_prepareForRead();
		return mServiceEndpointInterface;
        	}//End of Synchronized()
	} //End of getServiceEndpointInterface()

	/**
	 * Checks whether instance has ServiceEndpointInterface
	 * @return boolean true if object has aggregation ServiceEndpointInterface
	 */
	public boolean hasServiceEndpointInterface()
	{
        	// getServiceEndpointInterface enters the same monitor again, which Java allows because
        	// monitors are reentrant.
        	synchronized(_mMetamodel)
        	{
			_prepareForRead();
		return (getServiceEndpointInterface() != null);
		}//End of Synchronized()
	} //End of hasServiceEndpointInterface()

	/**
	 * No extra cleanup is needed for this class, so deletion is left to the superclass.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
			//call generic method
            super._delete(unsetAssociations);
	} //End of _delete()

	/**
	 * Acts only when the given proxy is the current child by identity; any other proxy is ignored.
	 * The state link is cleared before the field, then the object is marked MODIFIED and the
	 * deletion event fires.
	 */
	void _removeServiceEndpointInterface(JavaInterfaceProxy childProxy)
	{
		_prepareForModify();
		if (mServiceEndpointInterface == childProxy)
		{//do set state only here!
                    getParEndpointReferenceState().setServiceEndpointInterface(null);
		    mServiceEndpointInterface = null;
		    _setDataState(DataState.MODIFIED);
			if(_mRoot.isEventingEnabled())
			{
			    _notifySubObjectDeleted("ServiceEndpointInterface", childProxy);
			}
		}
	} //End of _removeServiceEndpointInterface()


    /**
     * The superclass check runs first, then the two states, then the child only when the service
     * asks for children. Two missing children count as equal. A missing child here against a
     * present one returns false. The cast requires object to be a ParEndpointReferenceProxy.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if(!super._isEqualTo(object, compareService, isRootObject)) return false;

   	ParEndpointReferenceProxy lProxy = (ParEndpointReferenceProxy)object;
	if(!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

		if (compareService.getIncludeChildren())
		{
			if ((mServiceEndpointInterface != null) || (lProxy.mServiceEndpointInterface != null))
			{
			   if ((mServiceEndpointInterface == null) || (!mServiceEndpointInterface._isEqualTo(lProxy.mServiceEndpointInterface, compareService, false))) return false;
			}
		}

        return true;
    } //End of _isEqualTo()

    /**
     * The child delta is computed by the compare service from both child proxies, either of which
     * may be null.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        ParEndpointReferenceProxy lProxy = (ParEndpointReferenceProxy)object;
	//compare values
        super._compareTo(object, compareService, isRootObject);

		if (compareService.getIncludeChildren())
		{
			compareService.computeDeltaForSingleNonMDOAggregation(this, "ServiceEndpointInterface", mServiceEndpointInterface, lProxy.mServiceEndpointInterface);
		}
    } //End of _compareTo()

	/**
	 * Valid only once _mState has been created or injected; before that the cast returns null.
	 */
	private ParEndpointReferenceState getParEndpointReferenceState() { return (ParEndpointReferenceState)_mState;}

	public MetaClass getMetaClass() { return _getMetaClass(); } //End of getMetaClass()
	/**
	 * Touching the holder here triggers its one-time static setup.
	 */
	public static MetaClassImpl _getMetaClass() { return MetaClassHolder.metaClass; }
	public String _getClassName() { return "ParEndpointReference"; }

	/**
	 * Collects problems instead of throwing: the superclass results plus one
	 * ObjectRequiredException when no child exists, with an info trace when info logging is
	 * enabled.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized(_mMetamodel)
		{
    	    lResult.addAll(super._validate());
			if (mServiceEndpointInterface == null)
			{
			   if(sLocation.beInfo())
			   {
				   sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ServiceEndpointInterface\", object: " + getKey());
			   }
			   lResult.add(new ObjectRequiredException(this, "ParEndpointReference", "ServiceEndpointInterface", "1"));
			}
		} //End of synchronized
		return lResult;
	} //End of _validate()

	/**
	 * Each getter call locks the metamodel and loads state. Lines end with the platform line
	 * separator from the system property.
	 */
	public String _toString()
	{
	    StringBuffer lText = new StringBuffer();
	    lText.append("ParEndpointReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
	    lText.append(" ->name: "+ getName() + System.getProperty("line.separator"));
		lText.append(" ->serviceAlias: "+ getServiceAlias() + System.getProperty("line.separator"));
		lText.append(" ->serviceName: "+ getServiceName() + System.getProperty("line.separator"));
	    return lText.toString();
	} //End of _toString()
}
