package com.sap.ide.jcb.core.service.workingset;

import com.sap.mdi.AKHNode;
import com.sap.mdi.Rfm;

import java.util.Iterator;

/**
 * A named set of working set objects, one per name, with listeners told of each add and remove;
 * names listed as has-to-be-there raise RFCInHasToBeThereWorkingSetRemoved when removed.
 */
public interface IWorkingSet {


	/**
	 * Adds the RFC module to the working set.
	 * @param rfcModule
	 */
	void addRFCModule(Rfm rfcModule);

	/**
	 * Removes the RFC module from the working set.
	 * @param rfcModule
	 * @throws RFCInHasToBeThereWorkingSetRemoved
	 */	
	void removeRFCModule(Rfm rfcModule) throws RFCInHasToBeThereWorkingSetRemoved;


	/**
	 * Adds the WorkingSetObject to the working set.
	 * @param workingSetObject
	 */
	void addWorkingSetObject(IWorkingSetObject workingSetObject);

	/**
	 * Removes the WorkingSetObject from the working set.
	 * @param workingSetObject
	 * @throws RFCInHasToBeThereWorkingSetRemoved
	 */
	void removeWorkingSetObject(IWorkingSetObject workingSetObject) throws RFCInHasToBeThereWorkingSetRemoved;

	/**
	 * Adds the WorkingSetObject to the working set.
	 * @param name
	 * @param description
	 */
	void addWorkingSetObject(String name, String description);

	/**
	 * Removes the WorkingSetObject from the working set.
	 * @param name
	 * @throws RFCInHasToBeThereWorkingSetRemoved
	 */	
	void removeWorkingSetObject(String name) throws RFCInHasToBeThereWorkingSetRemoved;


	/**
	 * Adds the rfc modules included in the specified application component to the working set.
	 * @param applicationComponent
	 */
	void addRFCModules(AKHNode applicationComponent);

	/**
	 * Removes the rfc modules from the working set included in the specified application component.
	 * @param applicationComponent The application component.
	 */
	void removeRFCModules(AKHNode applicationComponent);

   /**
    * Adds the specified RFC module added listener to receive
    * RFC module added events from this working set.
    * If rfcModuleAddedListener is null, no exception is thrown.
    *
    * @param rfcModuleAddedListener the RFC module added listener.
    * 
    * @see #removeRFCModuleAddedEventListener
    */    	
	void addRFCModuleAddedEventListener(RFCModuleAddedListener rfcModuleAddedListener);
	
   /**
    * Adds the specified RFC module removed listener to receive
    * RFC module removed events from this working set.
    * If rfcModuleRemovedListener is null, no exception is thrown.
    *
    * @param rfcModuleRemovedListener the RFC module removed listener.
    * 
    * @see #removeRFCModuleRemovedEventListener    
    */  		
	void addRFCModuleRemovedEventListener(RFCModuleRemovedListener rfcModuleRemovedListener);


   /**
    * Removes the specified RFC module added listener so that it no longer
    * receives RFC module added events from this working set.
    * This method performs no function, nor does it throw an
    * exception, if the listener specified by the argument was not
    * previously added to this working set.  If rfcModuleAddedListener is null,
    * no exception is thrown.
    *
    * @param   rfcModuleAddedListener     the RFC module added listener.
    * 
    * @see #addRFCModuleAddedEventListener    
    */
	void removeRFCModuleAddedEventListener(RFCModuleAddedListener rfcModuleAddedListener);	
	
   /**
    * Removes the specified RFC module removed listener so that it no longer
    * receives RFC module removed events from this working set.
    * This method performs no function, nor does it throw an
    * exception, if the listener specified by the argument was not
    * previously added to this working set.  If rfcModuleRemovedListener is null,
    * no exception is thrown.
    *
    * @param   rfcModuleRemovedListener     the RFC module removed listener.
    * 
    * @see #addRFCModuleRemovedEventListener    
    */    	
	void removeRFCModuleRemovedEventListener(RFCModuleRemovedListener rfcModuleRemovedListener);

   /**
    * Removes all objects from this working set. Note that this method does not
    * throw those exceptions, which will be thrown at try to remove of a single 
    * object.
    */
	void removeAll();
	   
	   
   /**
    * Returns an iterator of this working set elements.
    *
    * @return iterator on working set elements
    */
	Iterator getIterator();
	
   /**
    * Returns an array of the working set elements.
    *
    * @return an array of the working set elements
    */
	Object[] toArray();	
	
	/**
	 * Returns working set size.
	 *
	 * @return working set size
	 */
	int getSize();


	/**
	 * Each row's first element is the name checked on removal; other columns are not read by the
	 * implementation. Passing null turns the check off.
	 */
	void setHasToBeThereRFCs(String[][] hasToBeThereRFCs);
}
