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

	private IFile _oldArchiveLocationFullPath;
	private IArchiveProject _archiveProject;

	/**
	 * Only takes part when the project has a .tssapinfo file and its archive name still follows
	 * the default "<project>.<ext>". A customised archive name is left alone on rename.
	 */
	protected boolean initialize(Object element) {
		if (element instanceof IProject) {
			IProject project = (IProject) element;
			if (project.getFile(".tssapinfo").exists()) {
				try {
					_archiveProject = ProjectUtil.getArchiveProject(project);
					
					if( !_archiveProject.getArchiveName().equals( project.getName() + "." + _archiveProject.getArchiveExtension())) {
					    return false;
					}
					
					// The old archive path is kept so the stale archive can be deleted once the
					// new name is set.
					_oldArchiveLocationFullPath = _archiveProject.getArchiveLocationFullPath();
				} catch (CoreException e) {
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
	 * right away rather than through the returned Change, which is null.
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException {
		_archiveProject.setArchiveName( getArguments().getNewName() + "." + _archiveProject.getArchiveExtension() );
		
		if( _oldArchiveLocationFullPath != null && _oldArchiveLocationFullPath.exists()) {
		    _oldArchiveLocationFullPath.delete(true,pm);
		}
		return null;
	}

}
