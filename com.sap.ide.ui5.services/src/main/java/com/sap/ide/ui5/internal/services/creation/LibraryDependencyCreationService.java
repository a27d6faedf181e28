/*
 * Adds one dependency entry to a library model through the editor's editing domain. doExecute
 * creates a Dependency carrying the given library name and version, then adds it to the
 * caller-supplied feature of the library with an AddCommand wrapped in a compound command on the
 * command stack. Progress is reported to the supplied monitor as a two-unit task.
 * getCreatedDependency returns null until doExecute has run.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Dependency;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.creation.ILibraryDependencyCreationService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * A creation service to add a new library dependency.
 */
public class LibraryDependencyCreationService extends AbstractService implements
		ILibraryDependencyCreationService {

	private final AbstractEditor<Library> mEditor;
	private final EReference mFeature;
	private final Library mLibrary;
	private final String mLibraryName;
	private final String mVersion;
	private final IProgressMonitor mProgressMonitor;
	private Dependency mCreatedDependency;

	/**
	 * Constructor
	 * 
	 * @param editor
	 * @param feature
	 * @param library
	 * @param libraryName
	 * @param version
	 * @param progressMonitor
	 */
	public LibraryDependencyCreationService(
			final AbstractEditor<Library> editor, final EReference feature,
			final Library library, final String libraryName,
			final String version, final IProgressMonitor progressMonitor) {
		mEditor = editor;
		mFeature = feature;
		mLibrary = library;
		mLibraryName = libraryName;
		mVersion = version;
		mProgressMonitor = progressMonitor;
	}

	@Override
	protected void doExecute() {
		// The monitor passed to the constructor must be non-null, because it is used at once with
		// no check.
		mProgressMonitor.beginTask("Creating Dependency", 2);

		CompoundCommand compoundCommand = new CompoundCommand();
		EditingDomain editingDomain = mEditor.getEditingDomain();

		Dependency dependency = LibraryFactory.eINSTANCE.createDependency();
		dependency.setLibraryName(mLibraryName);
		dependency.setVersion(mVersion);

		// One of the two units is reported after the dependency object is built. done() later
		// closes the task once the command has run.
		mProgressMonitor.internalWorked(1);

		// The caller-supplied feature decides which reference of the library receives the
		// dependency, so it must be a reference that can hold Dependency objects.
		Command addDependencyCommand = AddCommand.create(editingDomain,
				mLibrary, mFeature, dependency);
		compoundCommand.append(addDependencyCommand);
		// Executing through the editor's command stack makes the addition undoable there.
		editingDomain.getCommandStack().execute(compoundCommand);
		// The dependency is recorded after execution, so the getter returns an object that has
		// been added to the model.
		mCreatedDependency = dependency;

		mProgressMonitor.done();
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public Dependency getCreatedDependency() {
		return mCreatedDependency;
	}
}
