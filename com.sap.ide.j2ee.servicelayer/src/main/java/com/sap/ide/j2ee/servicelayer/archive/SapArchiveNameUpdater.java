/*
 * Takes part in renaming a project so that its archive name follows the new project name.
 * initialize accepts only a project that has a .tssapinfo file and whose archive is named exactly
 * "<project name>.<extension>". It records the archive project and the current archive file in
 * fields. The change from createPreChange later reads those fields to set the new archive name and
 * delete the old file, so initialize must have succeeded before that change is performed.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.util.project.ProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class SapArchiveNameUpdater extends RenameParticipant {

	/**
	 * Archive file as it stood before the rename; it is deleted when the change runs, if it still
	 * exists.
	 */
	private IFile _oldArchiveLocationFullPath;
	private IArchiveProject _archiveProject;

	protected boolean initialize(Object element) {
		if (element instanceof IProject) {
			IProject project = (IProject) element;
			if (project.getFile(".tssapinfo").exists()) {
				try {
					_archiveProject = ProjectUtil.getArchiveProject(project);
					
					// Custom archive names are left alone: project "Shop" with extension "war"
					// takes part only if its archive is "Shop.war", while "ShopApp.war" makes
					// initialize return false.
					if( !_archiveProject.getArchiveName().equals( project.getName() + "." + _archiveProject.getArchiveExtension())) {
					    return false;
					}
					
					_oldArchiveLocationFullPath = _archiveProject.getArchiveLocationFullPath();
				} catch (CoreException e) {
					// A failure to read the archive project declines participation instead of
					// failing the whole rename.
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}

		return false;

	}

	public String getName() {
		return "";
	}

	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return null;
	}

	/**
	 * Renames the archive to "<new name>.<ext>" and deletes the old archive file. Both happen
	 * when the returned Change is performed, before the project is renamed.
	 */
	public Change createPreChange(IProgressMonitor pm) throws CoreException {
		// The new name is read once here and captured by the anonymous change below.
		final String newName = getArguments().getNewName();
		return new Change() {
			public String getName() {
				return "Update archive name";
			}

			public void initializeValidationData(IProgressMonitor monitor) {
			}

			public RefactoringStatus isValid(IProgressMonitor monitor) {
				return new RefactoringStatus();
			}

			public Change perform(IProgressMonitor monitor) throws CoreException {
				// The name is rebuilt from the new project name and the unchanged extension, e.g.
				// renaming "Shop" to "Store" gives "Store.war"; returning null offers no undo
				// change.
				_archiveProject.setArchiveName( newName + "." + _archiveProject.getArchiveExtension() );
				
				if( _oldArchiveLocationFullPath != null && _oldArchiveLocationFullPath.exists()) {
				    _oldArchiveLocationFullPath.delete(true,monitor);
				}
				return null;
			}

			public Object getModifiedElement() {
				return null;
			}
		};
	}

	/**
	 * All work happens in the pre-change, so nothing is added after the project is renamed.
	 */
	public Change createChange(IProgressMonitor pm) {
		return null;
	}

}
