package com.sap.ide.metamodel.webdynpro.services;

import com.sap.ide.eclipse.component.dcmetadata.model.PublicPartFileInputProvider;
import com.sap.ide.eclipse.component.dcmetadata.model.PublicPartFileOutputProvider;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.PublicPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The public parts of the DC of a Web Dynpro project that publish a development object as an
 * entity: found by the object's name and package in the public part files (def/NAME.pp), checked
 * out and renamed along with the object.
 */
public class ServicesDC {

	/** The folder of the public part definitions in a DC project. */
	public static final String PP_FOLDER = "def";

	/**
	 * Plug-in id given to the error status of a failed checkout.
	 */
	private static final String PLUGIN_ID = "com.sap.ide.webdynpro.service.core";

	/**
	 * An entity of a public part that stands for a development object being renamed; an excluded
	 * pair is left as it is.
	 */
	public static class EntityPair {
		/**
		 * The file the public part was read from, and to which it is written back.
		 */
		private final IFile mPPFile;
		private final PublicPart mPublicPart;
		/**
		 * This entity belongs to mPublicPart, so changing it and serializing mPublicPart writes
		 * the change to mPPFile.
		 */
		private final Entity mEntity;
		private boolean mExcluded = false;

		EntityPair(IFile ppFile, PublicPart publicPart, Entity entity) {
			mPPFile = ppFile;
			mPublicPart = publicPart;
			mEntity = entity;
		}

		public boolean isExcluded() {
			return mExcluded;
		}

		public void setExcluded(boolean excluded) {
			mExcluded = excluded;
		}

		public String toString() {
			return mPublicPart.getName() + ": " + mEntity.getPackageName() + "." + mEntity.getName();
		}
	}

	/** Tells whether a development object is an entity of a public part. */
	public static class EntityHandler {
		private final EntityPair[] mEntityPairs;

		EntityHandler(EntityPair[] entityPairs) {
			mEntityPairs = entityPairs;
		}

		public boolean isInPublicPart() {
			// True when the object is an entity in at least one public part file.
			return mEntityPairs.length > 0;
		}
	}

	/**
	 * @return the entities of the public parts of the object's project named as given
	 */
	public static EntityPair[] getCorrespondingEntityPairs(String name, String packageName, MainDevelopmentObject mdo) {
		IProject project = ServicesEclipse.getEclipseProject((DevelopmentObject) mdo);
		List pairs = new ArrayList();
		// Without a def folder, or when def is a file, there are no pairs.
		IResource folder = project.findMember(PP_FOLDER);
		if (!(folder instanceof IContainer)) {
			return new EntityPair[0];
		}
		IResource[] members;
		try {
			members = ((IContainer) folder).members();
		} catch (CoreException e) {
			return new EntityPair[0];
		}
		for (int i = 0; i < members.length; i++) {
			// Only .pp files directly in def are read; subfolders are not searched.
			if (!(members[i] instanceof IFile) || !"pp".equals(members[i].getFileExtension())) {
				continue;
			}
			IFile ppFile = (IFile) members[i];
			// A fresh public part per file, so each pair holds the one object its entity belongs
			// to.
			PublicPart publicPart = ComponentFactory.createPublicPart();
			try {
				publicPart.initialize(new PublicPartFileInputProvider(ppFile));
			} catch (Exception e) {
				// a public part that cannot be read publishes nothing to rename
				continue;
			}
			if (publicPart.getEntities() == null) {
				continue;
			}
			for (Iterator it = publicPart.getEntities().iterator(); it.hasNext();) {
				Entity entity = (Entity) it.next();
				// Matched on name and package together; one object may be an entity of several
				// public parts and yields one pair per match.
				if (name.equals(entity.getName()) && packageName.equals(entity.getPackageName())) {
					pairs.add(new EntityPair(ppFile, publicPart, entity));
				}
			}
		}
		return (EntityPair[]) pairs.toArray(new EntityPair[pairs.size()]);
	}

	public static EntityHandler isMDOInPublicPart(MainDevelopmentObject mdo) {
		// Looks up the object's current name and package, so the pairs must be found before the
		// object is renamed.
		return new EntityHandler(getCorrespondingEntityPairs(mdo.getName(), mdo.getPackage(), mdo));
	}

	/**
	 * Makes the public part files of the pairs not excluded writable, checking them out.
	 */
	public static IStatus checkoutPublicParts(EntityPair[] entityPairs, MainDevelopmentObject mdo) {
		IProject project = ServicesEclipse.getEclipseProject((DevelopmentObject) mdo);
		// One repository object named after the development object collects all the public part
		// files, so they are checked out in one call.
		MMRepositoryObject repositoryObject = new MMRepositoryObject(MetamodelManager.getMetamodel(project.getName()),
			"PublicPart", mdo.getName(), false);
		for (int i = 0; i < entityPairs.length; i++) {
			if (!entityPairs[i].isExcluded()) {
				repositoryObject.addAdditionalFile(entityPairs[i].mPPFile.getProjectRelativePath());
			}
		}
		// With no file to check out, e.g. all pairs excluded, the result is OK without any
		// repository call.
		if (repositoryObject.getAdditionalFileCount() == 0
			|| RepositoryServices.checkWriteability(new MMRepositoryObject[] { repositoryObject })) {
			return Status.OK_STATUS;
		}
		return new Status(IStatus.ERROR, PLUGIN_ID, -1, "Public parts of " + mdo.getName() + " could not be checked out", null);
	}

	/**
	 * Gives the entities of the pairs not excluded the object's current name and package, and
	 * writes their public parts.
	 */
	public static void renameEntities(EntityPair[] entityPairs, MainDevelopmentObject mdo) {
		for (int i = 0; i < entityPairs.length; i++) {
			EntityPair pair = entityPairs[i];
			if (pair.isExcluded()) {
				continue;
			}
			// Writes the object's current name, so this runs after the object itself has been
			// renamed, with pairs found under the old name.
			pair.mEntity.setName(mdo.getName());
			pair.mEntity.setPackageName(mdo.getPackage());
			try {
				pair.mPublicPart.serialize(new PublicPartFileOutputProvider(pair.mPPFile));
				// Refreshes the file so the workspace matches what was just written.
				pair.mPPFile.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (Exception e) {
				// A failed write stops the loop: earlier pairs are already written, later ones are
				// not.
				throw new IllegalStateException("public part " + pair.mPPFile.getFullPath() + " could not be written", e);
			}
		}
	}
}
