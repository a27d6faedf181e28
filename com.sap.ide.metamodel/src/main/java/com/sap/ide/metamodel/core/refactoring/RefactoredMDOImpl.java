/*
 * Records a refactored MDO with the package and absolute path it had before refactoring, on top of
 * the original name, parent and key kept by the base class, which also takes a snapshot of the
 * object's refactoring history when this is built.
 */
package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.refactoring.RefactoredMDO;

/**
 * Implementation for {@link RefactoredMDO}.
 */
public class RefactoredMDOImpl extends RefactoredObjectImpl implements RefactoredMDO
{
	private String mOriginalPackage;
	private String mOriginalAbsolutePath;
	
	public RefactoredMDOImpl(CoreMainDevelopmentObject mdo, String originalName, String originalPackage,
			String originalAbsolutePath, DevelopmentObjectProxy originalParent, DevelopmentObjectKey originalKey)
	{
		// The MDO must also be a DevelopmentObjectProxy for this cast to succeed.
		super((DevelopmentObjectProxy) mdo, originalName, originalParent, originalKey);
		mOriginalPackage = originalPackage;
		mOriginalAbsolutePath = originalAbsolutePath;
	}

	public String getOriginalPackage()
	{
		return mOriginalPackage;
	}

	public String getOriginalAbsolutePath()
	{
		return mOriginalAbsolutePath;
	}
}
