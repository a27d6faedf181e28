package com.sap.ide.jcb.core.service.generation;

/**
 * Maps a generation data class to the manager that handles it; lookups return null when nothing is
 * registered.
 */
public interface IGenerationManagerFactory
{

	/**
	* @param generationDataClass
	* @param generationManager
	*/
	void registerGenerationManager(Class generationDataClass, IGenerationManager generationManager);

	/**
	* @param generationDataClass
	*/
	void unregisterGenerationManager(Class generationDataClass);

	/**
	 * Removes every registration, including the two built-in ones the factory adds in its
	 * constructor.
	 */
	void unregisterAll();
	
	/**
	* @param generationDataClass The Generation Data class to query
	* @return The generation Manager or null
	*/
	public IGenerationManager getGenerationManager(Class generationDataClass);

	/**
	* @param generationData The Generation Data to be used by the IGenerationManager
	* @return The generation Manager or null
	*/
	public IGenerationManager getGenerationManager(IGenerationData generationData);

}
