/*
 * Proxy for a consumer endpoint reference in the web-services metamodel. It starts HOLLOW, holding
 * only a name, a parent and an aggregation key, and later gets a ConsumerEndpointReferenceState in
 * one of three ways: _createState builds a blank one (NEW), _injectState takes one from the
 * hierarchy (SYNCED), or a clipboard paste supplies one (NEW). Most overrides delegate to
 * EndpointReferenceProxy and then set the data state. Child add and remove call _prepareForModify
 * first and mark the object MODIFIED afterwards. Metadata comes from a nested holder class that
 * Java initializes on first access.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerEndpointReference;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * <BR>
 *  This class can be used to represent the management object
 *  <CODE>ConsumerEndpointReference</CODE>.
 * 
 */
class ConsumerEndpointReferenceProxy 
  extends EndpointReferenceProxy
	  implements ConsumerEndpointReference
{
  private static final com.sap.tc.logging.Location sLocation = 
  com.sap.tc.logging.Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ConsumerEndpointReferenceProxy");
 
  
  /**
   * Creates a bare instance with no root, name, parent or data state; only the three-argument
   * constructor performs initialization.
   */
  protected ConsumerEndpointReferenceProxy()
  {
    
  }  

  public ConsumerEndpointReferenceProxy(RootImpl mRoot, 
                                           String name, 
                                           com.sap.ide.metamodel.core.DevelopmentObjectProxy parent) 
  {    
  	// The aggregation key is computed only after the root, name and parent are set, because getKey
  	// receives this fully populated object.
  	_initialize(mRoot);
  	
  	_mName = name;
    _mParent = parent;

    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means no state object is attached yet; _createState or _injectState later change this
    // to NEW or SYNCED.
    _setDataState(DataState.HOLLOW);
  }
  
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.CONSUMERENDPOINTREFERENCE;
	}


    /**
     * Accepts a visitor to this development object.
     * @param visitor The visitor to be accepted.
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors that are not WebServicesVisitor get no callback at all, so a plain
        // MetamodelVisitor passes over this object.
        if (visitor instanceof WebServicesVisitor)
        {
            ((WebServicesVisitor) visitor).visitConsumerEndpointReference(this);
        }
    }



	/**
	 * Creates a blank <CODE>ConsumerEndpointReferenceState</CODE> objects.
	 * The new instance can later be injected into the state hierarchy.
	 */
	protected DevelopmentObjectState _createState()
	{
    // Replaces any existing _mState and copies the proxy's name into it, so the name is the same
    // in the proxy and the new state.
    _mState = new ConsumerEndpointReferenceState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

		return _mState;
	}

    public Vector _getAllChildren(boolean retrieveAll) 
	{
	    // Collects the children into a new Vector, so callers can change the result without
	    // touching any superclass collection.
	    Vector res = new Vector();
		res.addAll(super._getAllChildren(retrieveAll));
		
	    return res;
	}			  

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// The state is prepared for reading before the lookup. The result is the superclass role
		// when it is non-empty and the empty string otherwise, because this class declares no
		// roles of its own.
		_prepareForRead();

	    String				 lResultRole;

	    lResultRole = super._getAggregatedViaRole(child);

	    if (!lResultRole.equals("")) 
	        return lResultRole;
				
		return "";
	}  
	  
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{	

		// _mState is assigned before delegating so the superclass sees the injected state, and
		// only after that is the proxy marked SYNCED.
		_mState = state;
    
    // handle parent's children  
    super._injectState(parentPath, state);
    
    _setDataState(DataState.SYNCED);	    
	}


    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
        HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        this._mState = state;

        // Texts are looked up by the state object itself. When found, they are added to the main
        // object's text pool and removed from the map, so the same map cannot supply them a second
        // time.
        LanguageState languageState = (LanguageState)languageStates.get(state);
        if (languageState != null)
        {
            ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);        

        // Set last, so a pasted object ends up NEW whatever data state the superclass call left
        // behind.
        this._setDataState(DataState.NEW);
    }    

    
    public ArrayList _clipboardPaste(AggregationImpl targetAggregationBase,
                          HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates,
                          HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            // Any failure while preparing to modify is wrapped in CreateException, the only
            // checked exception this method declares.
            this._prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList importedObjects = new ArrayList();
        
        if (targetAggregationBase != null)
        {
            // If a target aggregation is given but this metaclass does not list it, the whole
            // paste goes to the superclass and its list is returned directly.
            ArrayList aggregations = this._getMetaClass()._getAggregations();
            if (!aggregations.contains(targetAggregationBase))
            {
                return super._clipboardPaste(targetAggregationBase, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // An empty ordered list skips the superclass call and returns an empty list; otherwise the
        // superclass results are copied into a new list.
        if (!objectStatesOrdered.isEmpty())
        {
            importedObjects.addAll(super._clipboardPaste(targetAggregationBase, targetAggregations, objectStatesOrdered,
                                                        objectStates, languageStates, sourcePathIdentifier));
        }
        
        return importedObjects;
    }
                
    public void _childObjectRefactored(String childObjectName, DevelopmentObjectProxy child)
    {
        super._childObjectRefactored(childObjectName, child);
    }
    
    public void _removeChildObject(DevelopmentObjectProxy removedChild, String aggregationKey)
    {
        // The state is made modifiable before the superclass removes the child, and the object is
        // marked MODIFIED afterwards.
        this._prepareForModify();
        
        super._removeChildObject(removedChild, aggregationKey);        
           
        this._setDataState(DataState.MODIFIED);
    }


    public void _addChildObject(DevelopmentObjectProxy addedObject, String aggregationKey)
    {
        // Same order as removal: prepare, delegate, then mark MODIFIED.
        this._prepareForModify();
        
        super._addChildObject(addedObject, aggregationKey);        
           
        this._setDataState(DataState.MODIFIED);
    }
    
    public void _delete(boolean isMove) throws DeleteException
    {       
        super._delete(isMove);        
    }
    
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootMDO)
    {
        if (!super._isEqualTo(object, compareService, isRootMDO))
            return false;
       
        // The cast requires object to be a ConsumerEndpointReferenceProxy; isRootMDO is passed to
        // the state comparison as its deep flag.
        ConsumerEndpointReferenceProxy pp = (ConsumerEndpointReferenceProxy)object;
        if (!this._mState.isEqualTo(pp._mState, isRootMDO))
            return false;        
        
        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootMDO)
    {
        // The cast comes before the superclass call, so an object of another type fails with
        // ClassCastException before anything is compared.
        ConsumerEndpointReferenceProxy pp = (ConsumerEndpointReferenceProxy)object;
               
        super._compareTo(object, compareService, isRootMDO);
        
        _mState.compareTo(this, pp._mState, compareService, isRootMDO);   

    }

	private ConsumerEndpointReferenceState getConsumerEndpointReferenceState()
	{
	  return (ConsumerEndpointReferenceState)super._mState;
	}

    public MetaClass getMetaClass()
    {
        // Instance access to the static metaclass that all instances of this class share.
        return (MetaClass)_getMetaClass();
    }

	public static MetaClassImpl _getMetaClass()
	{
		// The first call triggers MetaClassHolder's static initializer, so the metaclass is built
		// once, on first request.
		return MetaClassHolder.metaClass;
	}


    public String _getClassName()
	{
		return "ConsumerEndpointReference";
	}

	public java.util.Vector _validate()
	{
		java.util.Vector results = new java.util.Vector();

		// Superclass validation runs while holding the monitor of _mMetamodel, so it is serialized
		// with other code that synchronizes on that object.
		synchronized (_mMetamodel)
		{
			results.addAll(super._validate());
			
		}

		return results;
	}

	public String _toString()
	{
	  	StringBuffer text = new StringBuffer();
		// Produces two lines, each ending in the platform line separator: the class name with data
		// state and key, then the name, for example "ConsumerEndpointReference[...]: Key=..."
		// followed by " ->name: ...".
		text.append("ConsumerEndpointReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
	 	
	  text.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));

	  return text.toString();
	}


    /**
     * Placeholder class holding the meta model data for this class
     */
    private static class MetaClassHolder
    {  
	    /**
	     * Assigned once by the static block below and read only through _getMetaClass.
	     */
	    static WebServicesMetaClass metaClass = null;
	    
	    static 
	    {
					// All property and relation tables are empty, so this metaclass adds nothing
					// beyond its parent EndpointReference. Its single listed subclass is
					// ConsumerJAXRPCProxyEndpointReference.
					String[][] lProperties = new String[0][];
					String[][] lOverriddenDefaultValues = new String[0][];

					String[][] lOutgoingAggregations = new String[0][];

					String[][] lIncomingAggregations = new String[0][];

					String[][] lAssociations = new String[0][];

					String[][] lIncomingAssociations = new String[0][];

					String[] lSubClasses = new String[] { "ConsumerJAXRPCProxyEndpointReference" };

	       // Passes the qualified interface name and the parent class name, followed by the
	       // subclass list, two flags, the empty tables and two empty strings.
	       metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerEndpointReference",
			  																"EndpointReference",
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

		
}
