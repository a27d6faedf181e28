package com.sap.ide.jcb.core.service.generation;

/**
 * Settings for one generation run: target path, class and package names, and flags for overwrite,
 * compile and JavaBean output.
 */
public interface IGenerationData {

	/**
	* @return String
	*/
	public String getGenerationPath();

	/**
	* @param s String
	*/
	public void setGenerationPath(String s);

	/**
	* @return boolean
	*/
	boolean canOverwriteWithoutWarning();

	/**
	* @param b boolean
	*/
	void setOverwriteWithoutWarning(boolean b);

	/**
	* @return boolean
	*/
	boolean shouldCompileAfterGeneration();

	/**
	* @param b boolean
	*/
	void setCompileAfterGeneration(boolean b);
	
	/**
	* @return boolean
	*/
	boolean isGenerationPathValid();
	
	/**
	 * @return Class name.
	 */
	public String getClassName();
	
	/**
	 * Set Class name.
	 * @param className Class name.
	 */
	public void setClassName(String className);

	/**
	 * @return Package name.
	 */
	public String getPackageName();	

	/**
	 * Set Package name.
	 * @param packageName Package name.
	 */	
	public void setPackageName(String packageName);	

	/**
	 * @return true if JavaBean is generated. false otherwise.
	 */
	public boolean isJavaBean();
	
	/**
	 * Set JavaBean flag.
	 * @param isJavaBean JavaBean flag.
	 */
	public void setJavaBean(boolean isJavaBean);		
}
