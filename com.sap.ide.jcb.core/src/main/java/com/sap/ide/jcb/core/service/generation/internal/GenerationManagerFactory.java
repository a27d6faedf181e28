/*
 * Maps generation data classes to manager instances. The constructor loads JarGenerationData and
 * SourceGenerationData by name and registers a new JarGenerationManager and
 * SourceGenerationManager for them. Lookup by a data object uses its exact runtime class and then
 * hands that data to the shared manager, so a returned manager works on the most recent request.
 */
package com.sap.ide.jcb.core.service.generation.internal;

import com.sap.ide.jcb.core.service.generation.IGenerationData;
import com.sap.ide.jcb.core.service.generation.IGenerationManager;
import com.sap.ide.jcb.core.service.generation.IGenerationManagerFactory;

import java.util.HashMap;

public class GenerationManagerFactory implements IGenerationManagerFactory {
    
    /**
     * Keys are Class objects; registering the same class again replaces the earlier manager.
     */
    private HashMap mGenerationMap;
   	/**
   	 * Static, so the reflective lookup happens only while the first factory is built; every
   	 * factory still creates its own manager instances.
   	 */
   	static Class jarGenerationDataClass;
   	static Class sourceGenerationDataClass;    
  
    public GenerationManagerFactory()
    {
    	mGenerationMap = new HashMap();
		
		// the generation data classes are looked up by name once and cached
		if( jarGenerationDataClass == null)
    		jarGenerationDataClass = classForName("com.sap.ide.jcb.core.service.generation.internal.JarGenerationData");
    	registerGenerationManager( jarGenerationDataClass, new JarGenerationManager());    		

		if( sourceGenerationDataClass == null)
    		sourceGenerationDataClass = classForName("com.sap.ide.jcb.core.service.generation.internal.SourceGenerationData");
    	registerGenerationManager( sourceGenerationDataClass, new SourceGenerationManager());    		
    }

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationManagerFactory#registerGenerationManager(java.lang.Class, com.sap.ide.jcb.core.service.generation.IGenerationManager)
	 */
	public void registerGenerationManager( Class generationDataClass, IGenerationManager generationManager) {
		mGenerationMap.put(generationDataClass, generationManager);
	}

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationManagerFactory#unregisterGenerationManager(Class)
	 */
	public void unregisterGenerationManager( Class generationDataClass) {
		mGenerationMap.remove(generationDataClass);
	}
	
	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationManagerFactory#unregisterAll()
	 */
	public void unregisterAll() {
		mGenerationMap.clear();
	}

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationManagerFactory#getGenerationManager(Class)
	 */
	public IGenerationManager getGenerationManager( Class generationDataClass) {
		// Returns null both for an unknown class and for a class registered with a null manager.
		if( mGenerationMap.containsKey(generationDataClass))
			return (IGenerationManager) mGenerationMap.get(generationDataClass);
		else
			return null;
	}

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationManagerFactory#getGenerationManager(IGenerationData)
	 */
	public IGenerationManager getGenerationManager(IGenerationData generationData) {
	
		// Matches the exact class only: an instance of a subclass of JarGenerationData finds no
		// manager and gets null. A null argument throws NullPointerException.
		IGenerationManager generationManager = getGenerationManager( generationData.getClass());
		if (generationManager != null) {
			// Overwrites the data held by the shared manager instance, which affects any earlier
			// holder of the same manager.
			generationManager.setGenerationData(generationData);
		}
		return (generationManager);
	}
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
		  // Turns the checked exception into an error, so a missing class makes factory
		  // construction fail.
		  throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
