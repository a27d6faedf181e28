/*
 * Generation data for JAR output: the JAR file name is not a separate field but the inherited
 * generation path, so setJarFileName and setGenerationPath change the same value.
 */
package com.sap.ide.jcb.core.service.generation.internal;

import com.sap.ide.jcb.core.service.generation.IJarGenerationData;

/**
* JarGenerationData class imeplementing the GenerationData class
*
*/
public class JarGenerationData extends GenerationData implements IJarGenerationData 
{
	
	/**
	 * @see IGenerationData#isGenerationPathValid
	 */
	public boolean isGenerationPathValid()
	{
		return true;
	} 
	
	/**
	 * @see IJarGenerationData#getJarFileName()
	 */
	public String getJarFileName()
	{
		return( getGenerationPath());
	}
	
	/**
	 * @see IJarGenerationData#setJarFileName(String)
	 */
	public void setJarFileName( String s)
	{
		setGenerationPath( s);
	}	
}
