package com.sap.ide.jcb.core.service.generation;

/**
 * For jar output, the jar file name is the generation path.
 */
public interface IJarGenerationData extends IGenerationData
{
	/**
	* @return The filename
	*/
	public String getJarFileName();
	
	/**
	* @param s The filename
	*/
	public void setJarFileName(String s);
}
