/*
 * Compares and sets the version numbers of main development objects. checkMDOVersion reports each
 * MDO whose version differs from its root MDO's version. setMDOVersion gives one version to an MDO
 * and, optionally, to every MDO the MDO's iterator yields. If any target is read-only, it refuses
 * the whole change.
 */
package com.sap.ide.metamodel.general.service;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class MDOVersionService {
	
	public static final class MDOVersionConflict {
		private MainDevelopmentObject mRootMDO;
		private MainDevelopmentObject mConflictingMDO; 
		
		private MDOVersionConflict(MainDevelopmentObject rootMDO, MainDevelopmentObject conflictingMDO) {
			mRootMDO = rootMDO;
			mConflictingMDO = conflictingMDO;
		}
		
		public MainDevelopmentObject getRootMDO() {
			return mRootMDO;
		}
		
		public MainDevelopmentObject getConflictingMDO() {
			return mConflictingMDO;
		}
	}

	public static MDOVersionConflict[] checkMDOVersion(MainDevelopmentObject mdo, boolean recurse) {
		ArrayList result = new ArrayList();
		// The given MDO must be a DevelopmentObjectProxy, and its root MDO's version is the
		// reference. Example: a root at version 3 and one nested MDO at version 2 yield a single
		// conflict that pairs the root with that MDO.
		CoreMainDevelopmentObject rootMDO = ((DevelopmentObjectProxy) mdo)._getRootMDO(); 
		int rootMDOVersion = rootMDO.getVersion();
		if (recurse) {
			for (MetamodelIterator it = mdo.iterator(); it.hasNext(); ) {
				DevelopmentObject object = it.next(); 
				if (object.isMDO() && ((MainDevelopmentObject) object).getVersion() != rootMDOVersion) {
					result.add(new MDOVersionConflict((MainDevelopmentObject) rootMDO, (MainDevelopmentObject) object));
				}
			}
		} else if (mdo.getVersion() != rootMDOVersion) {
			result.add(new MDOVersionConflict((MainDevelopmentObject) rootMDO, mdo));
		}
		return (MDOVersionConflict[]) result.toArray(new MDOVersionConflict[0]);
	}
	
	public static void setMDOVersion(MainDevelopmentObject mdo, int newVersion, boolean recurse) throws ObjectNotModifiableException {
		HashSet mdos = new HashSet();
		HashSet readOnly = new HashSet();
		
		// MDOs already at newVersion are left out, so they are neither rewritten nor checked for
		// being read-only.
		if (mdo.getVersion() != newVersion) {
			mdos.add(mdo);
			if (mdo.isReadOnly()) readOnly.add(mdo);
		}
		if (recurse) {
			for (MetamodelIterator it = mdo.iterator(); it.hasNext(); ) {
				DevelopmentObject object = it.next();
				// mdo was already considered above, so it is skipped here.
				if (object != mdo) {
					if (object.isMDO() && ((MainDevelopmentObject) object).getVersion() != newVersion) {
						mdos.add(object);
						if (object.isReadOnly()) readOnly.add(object);
					}
				}
			}
		}
		// All read-only targets are gathered and reported in one exception before any version is
		// written, so a failure leaves every MDO unchanged.
		if (!readOnly.isEmpty()) {
			String message = "The following MDOs are read-only:" 
				             + System.getProperty("line.separator");
			for (Iterator it = readOnly.iterator(); it.hasNext(); ) {
				message += ((MainDevelopmentObject) it.next()).getQualifiedName()
					 	   + System.getProperty("line.separator");
			}
			throw new ObjectNotModifiableException(mdo, message);	
		}
		// Each target must be a CoreMainDevelopmentObject for the cast that sets its version.
		for (Iterator it = mdos.iterator(); it.hasNext(); ) {
			((CoreMainDevelopmentObject) it.next()).setVersion(newVersion);
		}
	}
	
}
