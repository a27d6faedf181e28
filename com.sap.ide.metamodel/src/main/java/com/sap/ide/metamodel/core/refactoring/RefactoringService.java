/*
 * Records renames as a map from each old reference's string to its new reference, and refactor
 * rewrites any reference in their light. It first finds the new package and name of the owning
 * main object, either directly or through the nearest renamed container. It then rebuilds the path
 * segment by segment and lets the reference manager build the result with the input's MDO type and
 * its resolvable or unresolvable kind.
 */
package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class RefactoringService {

	/**
	 * Keyed by toReferenceString of each old reference, so the lookups in refactor only hit when
	 * the strings they build have that same form.
	 */
	@SuppressWarnings("unchecked")
	private HashMap mMap;
	@SuppressWarnings("unchecked")
	private HashSet mOriginalReferences;
	private ReferenceManager mReferenceManager;

	@SuppressWarnings("unchecked")
	public RefactoringService(ReferenceManager referenceManager) {
		mReferenceManager = referenceManager;
		mMap = new HashMap();
		mOriginalReferences = new HashSet();
	}

	public ReferenceManager getReferenceManager() {
		return mReferenceManager;
	}

	@SuppressWarnings("unchecked")
	public void add(Reference oldReference, Reference newReference) {
		mMap.put(oldReference.toReferenceString(), newReference);
		mOriginalReferences.add(oldReference);
	}

	public boolean isEmpty() {
		return mMap.isEmpty();
	}

	@SuppressWarnings("unchecked")
	public void clear() {
		mMap.clear();
		mOriginalReferences.clear();
	}

	@SuppressWarnings("unchecked")
	public Set keySet() {
		return mOriginalReferences;
	}

	public Reference refactor(Reference reference) {
		
		String lMDOPackage = reference.getMDOPackage();
		String lMDOName = reference.getMDOName();
		String lPath = reference.getPath();
		
		// 1st step : check MDO
		Reference lNewRef = (Reference) mMap.get(getMdoString(reference));
		if (lNewRef == null) {
			String lMDOString = getMdoString(reference) + "/";
			// go from bottom up to find cases where a containing object was renamed
			String lPathToCheck = lPath;
			while (!lPathToCheck.equals("")) {
				Reference lRef = (Reference) mMap.get(lMDOString + lPathToCheck);
				if (lRef != null) {
					// An entry with the same package and name only renamed a sub-object, so the
					// search goes one level up; the first container moved to another main object
					// decides the new package and name.
					if (lRef.getMDOPackage().equals(lMDOPackage) && lRef.getMDOName().equals(lMDOName)) {
						// new package/MDO is the same as the old one -> keep checking the containing objects
						lPathToCheck = allButLastSegment(lPathToCheck);
						continue;
					}
					lMDOPackage = lRef.getMDOPackage();
					lMDOName = lRef.getMDOName();
					break;
				}
				lPathToCheck = allButLastSegment(lPathToCheck);
			}
			
		} else {
			lMDOPackage = lNewRef.getMDOPackage();
			lMDOName = lNewRef.getMDOName();
		}

		// 2nd step : check path
		if (!reference.refersToMDO()) {
			lPath = refactorPath(reference, lPath);
		}
		
		// 3rd step : construct new reference
		if (reference instanceof UnresolvableReference) {
			return mReferenceManager.getUnresolvableReference(lMDOPackage, lMDOName, reference.getMDOType(), lPath);
		} else {
			return mReferenceManager.getReference(lMDOPackage, lMDOName, reference.getMDOType(), lPath);
		}
	}
	
	private String getMdoString(Reference reference) {
		return reference.getMDOType() + ":" + reference.getMDOPackage() + "." + reference.getMDOName();
	}

	/**
	 * "a/b/c" gives "a/b"; a path without a slash gives the empty string, which ends the loops in
	 * refactor and refactorPath.
	 */
	private String allButLastSegment(String path) {
		if (path.indexOf('/') == -1) {
			return "";
		}
		return path.substring(0, path.lastIndexOf('/'));
	}

	private String lastSegment(String path) {
		if (path.indexOf('/') == -1) {
			return path;
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	@SuppressWarnings("unchecked")
	private String refactorPath(Reference reference, String path) {
		String lOldPath = null;
		String lNewPath = null;
		
		// Applied entries are removed from this copy, so none matches twice and the loop ends,
		// while the service's own map stays intact for later calls.
		HashMap lMap = (HashMap) mMap.clone();
		Reference lRef = (Reference) lMap.get(reference.toReferenceString());
		if (lRef != null) {
			lOldPath = allButLastSegment(lRef.getPath());
			lNewPath = lastSegment(lRef.getPath());
			lMap.values().remove(lRef);
		} else {
			lOldPath = allButLastSegment(path);
			lNewPath = lastSegment(path);
		}		
		
		String lMDOString = getMdoString(reference) + "/";
		while (!lOldPath.equals("")) {
			lRef = (Reference) lMap.get(lMDOString + lOldPath);
			if (lRef != null) {
				lNewPath =  lastSegment(lRef.getPath()) + "/" +  lNewPath;
				lOldPath = allButLastSegment(lRef.getPath());	
				lMap.values().remove(lRef);
			} else {
				lNewPath = lastSegment(lOldPath) + "/" +  lNewPath;
				lOldPath = allButLastSegment(lOldPath);	
			}	
		}
		return lNewPath;
	}
}
