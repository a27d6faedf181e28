/*
 * Generation data for writing into a Java project: it keeps the chosen package fragment root and
 * package fragment and mirrors them into the inherited generation path and package name.
 */
package com.sap.ide.jcb.core.service.generation.internal;

import com.sap.ide.jcb.core.service.generation.ISourceGenerationData;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
* SourceGenerationData class imeplementing the GenerationData class
*
*/
public class SourceGenerationData extends GenerationData implements ISourceGenerationData
{
	
	private IPackageFragmentRoot mPackageFragmentRoot = null;
	private IPackageFragment mPackageFragment = null;	
	
	/**
	 * @see IGenerationData#isGenerationPathValid
	 */
	public boolean isGenerationPathValid()
	{
		return true;
	}
	
	/**
	 * @see ISourceGenerationData#getPackageFragmentRoot()
	 */
	public IPackageFragmentRoot getPackageFragmentRoot()
	{
		return( mPackageFragmentRoot);
	}
	
	/**
	 * @see ISourceGenerationData#setPackageFragmentRoot(IPackageFragmentRoot)
	 */
	public void setPackageFragmentRoot( IPackageFragmentRoot root)
	{
		 mPackageFragmentRoot = root;
		 // A null root sets the path to an empty string; otherwise the root's toString() text
		 // becomes the path.
		 if( root != null)
		 	setGenerationPath( root.toString());
		 else
		 	setGenerationPath( "");
	}
	
	/**
	 * @see ISourceGenerationData#getPackageFragment()
	 */
	public IPackageFragment getPackageFragment()
	{
		return( mPackageFragment);
	}	
	
	/**
	 * @see ISourceGenerationData#setPackageFragment(IPackageFragment)
	 */
	public void setPackageFragment(IPackageFragment fragment)
	{
		mPackageFragment = fragment;
		// A null fragment clears the field but leaves the previous package name in place.
		if( fragment != null)
			setPackageName( fragment.getElementName());
	}
}
