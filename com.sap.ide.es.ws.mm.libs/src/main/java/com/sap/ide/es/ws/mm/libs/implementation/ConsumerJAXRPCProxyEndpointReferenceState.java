/*
 * Holds the data of a JAX-RPC proxy consumer endpoint reference. On top of the inherited state it
 * keeps one service endpoint interface, a collection of service interfaces and one stub
 * implementation class, and addData fills them by role name. Clone, external-reference removal,
 * refactor and inner-reference refactoring run the superclass step first and then apply the same
 * operation to each of the three parts that is non-null. During refactor, a part whose proxy
 * reference the clipboard service excludes is dropped instead of refactored. The equality and
 * reference-lookup methods return the superclass results.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <BR>
 * This class represents the state for the development object      
 * <CODE>ConsumerJAXRPCProxyEndpointReference</CODE>
 * 
 */
class ConsumerJAXRPCProxyEndpointReferenceState
	extends ConsumerEndpointReferenceState

{

	/**
	 * Null until addData or setServiceEndpointInterface supplies it; refactor sets it back to null
	 * when it is excluded.
	 */
	private JavaInterfaceState mServiceEndpointInterface = null;
	/**
	 * Created lazily, so null means no service interface was ever added or the collection was
	 * freed. An allocated but empty collection still counts as present.
	 */
	private StateCollection mServiceInterfaces = null;
	/**
	 * Null until set. Like the endpoint interface, it is cleared by refactor when excluded.
	 */
	private JavaClassState mStubImplClass = null;


  /**
   * Returns the service interfaces collection, creating it on first use.
   */
  StateCollection getServiceInterfacesCollection()
  {
    // The first call allocates an empty collection, and later calls return that same instance.
    if (mServiceInterfaces == null) {
      mServiceInterfaces = new StateCollection();
    }
    return mServiceInterfaces;
  }

  boolean hasServiceInterface()
  {
    // Tests only whether the collection exists. For example, after refactor has removed every
    // excluded entry, this still returns true while the collection is empty.
    return mServiceInterfaces != null;
  }

  void freeServiceInterfacesCollection()
  {
    // Dropping the collection makes hasServiceInterface return false, and the next get creates a
    // fresh, empty one.
    mServiceInterfaces = null;
  }


	/**
	 * Constructs a new ConsumerJAXRPCProxyEndpointReference state.
	 */
	protected ConsumerJAXRPCProxyEndpointReferenceState()
	{
  	super();

	}




  /**
   * Compares this object state to an incoming object state.
   */
  public boolean isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState object, boolean deep)
  {
    // Only the superclass comparison decides the result; the three parts held here are not
    // compared.
    if (!super.isEqualTo(object, deep))
      return false;

    return true;
  }

  /**
   * Compare this object state to an incoming object state and
   * record the differences in this object state.
   */
  public void compareTo(DevelopmentObject sourceObject, com.sap.ide.metamodel.core.DevelopmentObjectState object, CompareService compareService, boolean deep)
  {
    super.compareTo(sourceObject, object, compareService, deep);

  }

  public Object clone() throws CloneNotSupportedException
  {
    // In the clone, each non-null part is replaced by its own clone. The service interface
    // collection is rebuilt element by element in iteration order, and every element must be a
    // JavaInterfaceState.
    ConsumerJAXRPCProxyEndpointReferenceState clone = (ConsumerJAXRPCProxyEndpointReferenceState) super.clone();

    if (null != mServiceEndpointInterface )
    	clone.mServiceEndpointInterface = (JavaInterfaceState)(mServiceEndpointInterface.clone());
    if (null != mServiceInterfaces) {
      clone.mServiceInterfaces = new StateCollection();
      Iterator it = mServiceInterfaces.iterator();
      while (it.hasNext()) {
        clone.mServiceInterfaces.add(((JavaInterfaceState)it.next()).clone());
      }
    }
    if (null != mStubImplClass)
    	clone.mStubImplClass = (JavaClassState)(mStubImplClass.clone());

    return clone;
  }

  public void removeExternalReferences(ArrayList csn)
  {
    // The superclass strips its references first; then each present part, including every
    // collection element, strips the references listed in csn.
    super.removeExternalReferences(csn);

    if (null != mServiceEndpointInterface )
    	mServiceEndpointInterface.removeExternalReferences(csn);
    if (null != mServiceInterfaces) {
      Iterator it = mServiceInterfaces.iterator();
      while (it.hasNext()) {
        ((DevelopmentObjectState)it.next()).removeExternalReferences(csn);
      }
    }
    if (null != mStubImplClass)
    	mStubImplClass.removeExternalReferences(csn);
  }
  
  public void refactor(ClipboardService requestedService)
  {
    // When a proxy reference is pending, the new name comes from the clipboard service and the
    // reference is cleared, so a second call leaves the name unchanged.
    if (mProxyRef != null)
    {
      this.setName(requestedService.getNewName(mProxyRef));

      mProxyRef = null;
    }

    super.refactor(requestedService);

    if (null != mServiceEndpointInterface) {
    	// An excluded endpoint interface is set to null; a kept one refactors itself.
    	if (requestedService.isExcluded(mServiceEndpointInterface.getProxyReference())) {
    		mServiceEndpointInterface = null;
    	} else {
    		mServiceEndpointInterface.refactor(requestedService);
    	}
    }
    if (null != mServiceInterfaces) {
      Iterator it = mServiceInterfaces.iterator();
      while (it.hasNext()){
        DevelopmentObjectState jcs = (DevelopmentObjectState)it.next();
        // Excluded entries are removed through the iterator during the walk, and the remaining
        // entries refactor themselves. If every entry is excluded, the collection stays allocated
        // but empty.
        if (requestedService.isExcluded(jcs.getProxyReference())) {
          // remove the ServiceInterface
          it.remove();
        } else {
          jcs.refactor(requestedService);
        }
      }
    }
    if (null != mStubImplClass) {
    	if (requestedService.isExcluded(mStubImplClass.getProxyReference())) {
    		// The stub class follows the same rule: it is dropped if excluded, otherwise
    		// refactored.
    		mStubImplClass = null;
    	} else {
    		mStubImplClass.refactor(requestedService);
    	}
    }
  }

  public void refactorInnerReferences(ArrayList oldValues, ClipboardService requestedService)
  {
    // The superclass handles its inner references first; then each present part receives the same
    // old values and service.
    super.refactorInnerReferences(oldValues, requestedService);

    if (null != mServiceEndpointInterface)
    	mServiceEndpointInterface.refactorInnerReferences(oldValues, requestedService);
    if (null != mServiceInterfaces) {
      Iterator it = mServiceInterfaces.iterator();
      while (it.hasNext()){
        ((DevelopmentObjectState)it.next()).refactorInnerReferences(oldValues, requestedService);
      }
    }
    if (null != mStubImplClass)
    	mStubImplClass.refactorInnerReferences(oldValues, requestedService);
  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference))
      return true;

    return false;
  }

  public void refactorReferences(RefactoringService requestedService)
  {
    super.refactorReferences(requestedService);

  }

  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    super.setReferenceVariable(relation, reference);
  }
  
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    // Both branches yield the superclass result, and a null result is returned as null.
    MetamodelCollection mmcollection = super.getReferenceCollection(relation);

    if (mmcollection != null)
      return mmcollection;

    return null;
  }

  public boolean hasReference(Relation relation)
  {
    // The result always equals the superclass answer.
    boolean hasReference = super.hasReference(relation);

    if (hasReference)
      return true;

    return false;
  }


  void setServiceEndpointInterface(JavaInterfaceState javaInterfaceState)
  {
  	mServiceEndpointInterface = javaInterfaceState;
  }
  
  JavaInterfaceState getServiceEndpointInterface()
  {
  	return mServiceEndpointInterface;	
  }
  
  void setStubImplClass(JavaClassState javaClassState)
  {
  	mStubImplClass = javaClassState;
  }
  
  JavaClassState getStubImplClass()
  {
  	return mStubImplClass;	
  }


  /**
   * Sets a property from the <CODE>MetaClass</CODE>.
   * @param name Name of the property
   * @param value Value of the property
   * @see ConsumerEndpointReferenceState#setProperty
   */
	public void setProperty(String name, Object value)
	{
		super.setProperty(name, value);
	}

  /**
   * Adds an object to the specified data element.
   * @param roleName Name of the related <CODE>Role</CODE>
   * @param data Object to be added
   * @see ConsumerEndpointReferenceState#addData
   */
	public void addData(String roleName, Object data)
	{
		// An UnrecognizedState is stored as unrecognized data whatever the role, so only
		// recognized objects reach the role checks. ServiceEndpointInterface and StubImplClass
		// replace any earlier value, while each ServiceInterfaces item is appended, creating the
		// collection on first use. A wrong type under a known role fails with ClassCastException,
		// and any other role goes to the superclass.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else if (roleName.equals("ServiceEndpointInterface"))
			setServiceEndpointInterface((JavaInterfaceState)data);
		else if (roleName.equals("ServiceInterfaces"))
			getServiceInterfacesCollection().add(data);
		else if (roleName.equals("StubImplClass"))
			setStubImplClass((JavaClassState)data);
		else
			super.addData(roleName, data);
	}

}
