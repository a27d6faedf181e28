package com.sap.ide.metamodel.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.LocalRepository;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Deleting the files of a project shared with the source repository: a new file is deleted, a file
 * checked out for create is taken back out of the repository, and a file checked out for edit is
 * checked out for delete. Runs in the tests' OSGi framework.
 */
public class DtrDeleteFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void deletesFilesOfASharedProjectByTheirRepositoryState() throws Exception {
		// Runs deleteFiles inside the framework, on a workspace in the temporary folder.
		PluginFramework.run(folder.getRoot(), DtrDeleteFilesTest.class, "deleteFiles");
	}

	private static IFile create(IProject project, String name) throws Exception {
		IFile file = project.getFile(name);
		// Empty files are enough, since only their repository state matters to the deletion.
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		return file;
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void deleteFiles() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("wd");
		project.create(monitor);
		project.open(monitor);
		BluebirdPlugin.getDefault().associateProjectWithDTR(project, "client");

		// None of the repository calls below use anything from the activity.
		IVfsActivity activity = () -> null;
		LocalRepository repository = LocalRepository.getInstance();
		// The three files stand for the three states: never added, added (checked out for create),
		// and added and then checked out for edit.
		IFile fresh = create(project, "New.wdview");
		IFile created = create(project, "Created.wdview");
		repository.add(created.getLocation().toFile(), activity);
		IFile edited = create(project, "Edited.wdview");
		repository.add(edited.getLocation().toFile(), activity);
		repository.checkOut(edited.getLocation().toFile(), activity, "edit");

		DtrHelper.deleteFiles(project, Arrays.asList(new IFile[] { fresh, created, edited }), monitor);

		for (IFile file : new IFile[] { fresh, created, edited }) {
			// All three are gone from disk, whatever their repository state was.
			assertFalse(file.getName(), file.getLocation().toFile().exists());
		}
		// The file checked out for create is gone from the repository with no checkout left, while
		// the edited one stays checked out, now for delete.
		assertFalse(repository.isVersioned(created.getLocation().toFile()));
		assertNull(repository.getCheckOutPurpose(created.getLocation().toFile()));
		assertEquals("delete", repository.getCheckOutPurpose(edited.getLocation().toFile()));
	}
}
