/*
 * Plain holder for the generation settings: each setter stores its value without checks and the
 * matching getter returns it, so unset strings read as null and unset flags as false. The fields
 * have package access, so classes in this package can read them directly. isGenerationPathValid
 * accepts every path here, and JarGenerationData and SourceGenerationData also return true.
 */
package com.sap.ide.jcb.core.service.generation.internal;

import com.sap.ide.jcb.core.service.generation.IGenerationData;

/**
* GenerationData class imeplementing the IGenerationData interface
*
*/
class GenerationData implements IGenerationData {
	
	/**
	 * Shared with the subclasses: JarGenerationData uses it as the JAR file name, and
	 * SourceGenerationData writes the package fragment root's text here.
	 */
	String mGenerationPath;
	boolean mOverwriteWithoutWarning;
	boolean mCompileAfterGeneration;
	/**
	 * GenerationManager.generateClass passes this name to the WSDL tool along with the working set
	 * names.
	 */
	String mClassName;
	/**
	 * SourceGenerationData sets it from a package fragment's element name; generateClass hands it
	 * to the proxy generator.
	 */
	String mPackageName;
	/**
	 * Passed as the JavaBean flag when generateClass obtains the proxy generator.
	 */
	boolean mJavaBean;
	
	/** 
	 * @see IGenerationData#getGenerationPath()
	 */
	public String getGenerationPath() {
		return mGenerationPath;
	}

	/**
	 * @see IGenerationData#setGenerationPath(String)
	 */
	public void setGenerationPath(String generationPath) {
		mGenerationPath = generationPath;
	}

	/**
	 * @see IGenerationData#canOverwriteWithoutWarning()
	 */
	public boolean canOverwriteWithoutWarning() {
		return mOverwriteWithoutWarning;
	}

	/**
	 * @see IGenerationData#setOverwriteWithoutWarning(boolean)
	 */
	public void setOverwriteWithoutWarning(boolean overwrite) {
		mOverwriteWithoutWarning = overwrite;
	}

	/**
	 * @see IGenerationData#shouldCompileAfterGeneration()
	 */
	public boolean shouldCompileAfterGeneration() {
		return mCompileAfterGeneration;
	}

	/**
	 * @see IGenerationData#setCompileAfterGeneration(boolean)
	 */
	public void setCompileAfterGeneration(boolean compile) {
		mCompileAfterGeneration = compile;
	}

	/**
	 * @see IGenerationData#isGenerationPathValid
	 */
	public boolean isGenerationPathValid()
	{
		// the super class can't quite know what to do here
		return true;
	}
	
	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationData#getPackageName()
	 */
	public String getPackageName() {
		return mPackageName;
	}

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationData#setClassName(String)
	 */
	public void setClassName(String className) {
		mClassName = className;
	}

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationData#getClassName()
	 */
	public String getClassName() {
		return mClassName;
	}

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationData#setPackageName(String)
	 */
	public void setPackageName(String packageName) {
		mPackageName = packageName;
	}	
	
	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationData#isJavaBean()
	 */
	public boolean isJavaBean() {
		return mJavaBean;
	}

	/**
	 * @see com.sap.ide.jcb.core.service.generation.IGenerationData#setJavaBean(boolean)
	 */
	public void setJavaBean(boolean javaBean) {
		mJavaBean = javaBean;
	}
	
}
