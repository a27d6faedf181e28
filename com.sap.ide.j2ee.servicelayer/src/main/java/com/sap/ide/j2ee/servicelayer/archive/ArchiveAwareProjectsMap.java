/*
 * Records pairs of an ArchiveAware extension point and a project, each as a two-element list
 * inside one ordered list. It answers which projects belong to an extension point and which
 * extension points have any project at all.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.extensionpoints.archive.ArchiveAware;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public class ArchiveAwareProjectsMap {
	private List list = new ArrayList();

	public ArchiveAwareProjectsMap() {
	}

	public void put(ArchiveAware extPoint, IProject prj) throws Exception {
		// Null arguments are rejected with a checked Exception, and the lookup below stores each
		// pair at most once.
		if ((extPoint == null) || (prj == null)) {
			throw (new Exception("Parameters must not be null"));
		}

		IProject[] allRefPrjs = getProjects(extPoint);
		for (int i = 0; i < allRefPrjs.length; i++) {
			if (allRefPrjs[i].equals(prj)) {
				// nothing to do, since the project is already mapped to the ext. point
				return;
			}
		}

		List newOne = new ArrayList();
		newOne.add(extPoint);
		newOne.add(prj);

		list.add(newOne);
	}

	public IProject[] getProjects(ArchiveAware extPoint) {
		List allPrjs = new ArrayList();

		for (Iterator it = list.iterator(); it.hasNext();) {
			List nextItem = (List) it.next();

			// Matching uses equals on the first element of every pair, so each lookup scans the
			// whole list.
			if (nextItem.get(0).equals(extPoint)) {
				IProject tmpPrj = (IProject) nextItem.get(1);
				if (tmpPrj != null) {
					allPrjs.add(tmpPrj);
				}
			}
		}
		return ((IProject[]) allPrjs.toArray(new IProject[allPrjs.size()]));
	}

	public ArchiveAware[] getAllArchiveAwareExtPoints() {
		// The set collapses an extension point that is paired with several projects into one
		// entry; the array order is not defined.
		Set allExtPoints = new HashSet();

		for (Iterator it = list.iterator(); it.hasNext();) {
			List nextItem = (List) it.next();
			allExtPoints.add(nextItem.get(0));
		}

		return (ArchiveAware[]) (allExtPoints.toArray(new ArchiveAware[allExtPoints.size()]));
	}

}
