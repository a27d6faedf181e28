package com.sap.ide.jcb.core.service.generation;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * For source output, setting the fragment root or fragment also updates the inherited generation
 * path or package name.
 */
public interface ISourceGenerationData extends IGenerationData
{

	/**
	* @return the package fragment root
	*/
	public IPackageFragmentRoot getPackageFragmentRoot();

	/**
	* @param packageFragmentRoot
	*/
	public void setPackageFragmentRoot(IPackageFragmentRoot packageFragmentRoot);

	/**
	* @return The package fragment
	*/
	public IPackageFragment getPackageFragment();

	/**
	* @param packageFragment The package fragment
	*/
	public void setPackageFragment(IPackageFragment packageFragment);	
	

}
