/*
 * Runs the JDT compilation-unit editor on the generated Java implementation file of a model class,
 * inside the model editor. init takes the model class from the development-object input, finds its
 * generated file through the naming service (generating it if absent), opens that file as the real
 * input and connects it to the working copy manager. Each partActivated regenerates the file and,
 * when generation reports success, reloads it, then installs a text listener and a key listener
 * once; later text changes write the editor text into the model class code body. preSave and
 * postSave detach and reattach the text listener around a save, and dispose disconnects the
 * working copy.
 */
package com.sap.ide.webdynpro.modeleditor.implementation;

import com.sap.ide.generationfwk.eclipse.progressmonitor.StatusLineProgressMonitor;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.IMetamodelSaveParticipant;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse;
import com.sap.ide.webdynpro.generation.naming.NamingService;
import com.sap.ide.webdynpro.modeleditor.IPartActivationListener;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPart;
import com.sap.ide.webdynpro.service.core.DevelopmentObjectEditorInput;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelClassService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.texteditor.StatusTextEditor;

public class JavaEditor extends CompilationUnitEditor implements 
	IMetamodelSaveParticipant,
	IPartActivationListener {
	
	private static final String JAVAEDITOR_RULER_CONTEXT_MENU = "#ImplementationEditorRulerContextMenu";

	/**
	 * Set in init from the DevelopmentObjectEditorInput; later code casts it to DevelopmentObject
	 * and AppClass.
	 */
	private ModelClass mModelClass = null;

	private IProject mProject;

	/**
	 * Absolute file system path of the project; getFileEditorInput appends the generation output
	 * infix to it as the naming service root.
	 */
	private String mProjectPath;

	private IFolder mParentFolder;

	/**
	 * True only while synchronizeOutlinePageSelection runs, so selectionChanged ignores selection
	 * events raised by that call.
	 */
	private boolean mCurrentlyInJavaSelectionEvent = false;

	/**
	 * Null until addListeners first runs with a source viewer; the non-null value keeps later
	 * activations from installing a second pair of listeners.
	 */
	private ITextListener mTextListener;

	private KeyListener mWriteRequestListener;

	/**
	 * Set while the part is being activated; text changes made during
	 * activation do not update the metadata.
	 */
	private boolean mOnActivation = false;

	/**
	 * Cached status line manager
	 */
	private IStatusLineManager mStatusLineManager = null;

	/**
	 * @see org.eclipse.ui.IEditorPart#init(IEditorSite, IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		IEditorSite editorSite = null;
		// Nested in a multi-page editor, the outer editor's site goes to super.init, while setSite
		// below records the nested site that was passed in.
		if (site instanceof MultiPageEditorSite) {
			editorSite = ((EditorPart) ((MultiPageEditorSite) site).getMultiPageEditor()).getEditorSite();
		} else {
			editorSite = site;
		}
		setSite(site);
		mModelClass = (ModelClass) ((DevelopmentObjectEditorInput) input).getDevelopmentObject();
		mProject = ServicesEclipse.getEclipseProject(mModelClass);
		mProjectPath = mProject.getLocation().toFile().getAbsolutePath();
		// Must follow the three assignments above, because getFileEditorInput uses mProjectPath
		// and mModelClass and may run generation for mProject.
		IFileEditorInput fileEditorInput = getFileEditorInput();
		// Precondition: the generated file lies inside a folder; a file directly under the project
		// root would fail this cast with ClassCastException.
		mParentFolder = (IFolder) fileEditorInput.getFile().getParent();
		// The base editor gets the file input, not the development-object input, so JDT works on
		// the generated file.
		super.init(editorSite, fileEditorInput);
		try {
			// Balanced by the disconnect in dispose; a failure here turns into PartInitException
			// and the editor is not created.
			JavaUI.getWorkingCopyManager().connect(fileEditorInput);
		} catch (CoreException e) {
			throw new PartInitException("Failed to connect java implementation file to working copy manager", e);
		}
	}
	

	/**
	 * Regeneration rewrites the file on disk, and doGeneration then reloads it through
	 * doRevertToSaved, not through this inherited hook.
	 */
	protected void handleEditorInputChanged() {
		// input changes are intentionally ignored
	}

	/**
	 * Removes the listeners after disposing the editor.
	 */
	public void dispose() {
		// The input is captured before super.dispose so that the input connected in init is the
		// one disconnected, whatever the base dispose does to it.
		IEditorInput input = getEditorInput();
		super.dispose();
		removeListeners();
		if (input != null) {
			JavaUI.getWorkingCopyManager().disconnect(input);
		}
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveOnCloseNeeded()
	 */
	public boolean isSaveOnCloseNeeded() {
		// Closing never prompts: edits already reach the model class through the text listener,
		// and saving goes through the metamodel save callbacks below.
		return false;		
	}

	/**
	 * Save As is not supported.
	*/
	public boolean isSaveAsAllowed() {
		return false;
	}
	

	/**
	 * Removes text listener before save() is executed.
	 * 
	 * @see com.sap.ide.metamodel.core.plugin.IMetamodelSaveParticipant#preSave()
	 */
	public void preSave() {		
		// Only after the first activation is there a listener to remove; while it is detached,
		// text changes do not reach updateMetadata.
		if (mTextListener != null) {
			((ITextViewer) this.getSourceViewer()).removeTextListener(mTextListener);
		}
	}

	/**
	 * Adds text listener again after save() is executed.
	 * 
	 * @see com.sap.ide.metamodel.core.plugin.IMetamodelSaveParticipant#postSave()
	 */
	public void postSave() {
		// With auto-build on, the document is reloaded from disk before the listener is
		// reattached, so the reload's text change is not copied back into the code body.
		if (ResourcesPlugin.getWorkspace().isAutoBuilding()) {
			this.doRevertToSaved();
		}
		if (mTextListener != null) {
			((ITextViewer) this.getSourceViewer()).addTextListener(mTextListener);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.core.plugin.IMetamodelSaveParticipant#postRollback()
	 */
	public void postRollback() {		
		// Regeneration runs only when this editor is the active page of the active
		// ModelEditorPart; otherwise the next partActivated regenerates anyway.
		IWorkbenchWindow window = ((IWorkbenchSite) this.getSite()).getWorkbenchWindow();
		IPartService service = window.getPartService();
		IWorkbenchPart part = service.getActivePart();
		if ((part instanceof ModelEditorPart) && (((ModelEditorPart) part).isActivePart(this))) {
			doGeneration();
		}
	}

	/**
	 * @see com.sap.ide.webdynpro.modeleditor.IPartActivationListener#partActivated()
	 */
	public void partActivated() {
		// The flag stays set while doGeneration replaces the document, so TextListener does not
		// copy the generated text back into the code body.
		mOnActivation = true;
		doGeneration();
		addListeners();
		mOnActivation = false;				
	}

	/**
	 * Returns the metamodel of the edited model class, or <code>null</code>.
	 */
	public Metamodel getMetamodel() {
		if (mModelClass != null) {
			return ((MetamodelObject) ((DevelopmentObject) mModelClass).getRoot()).getMetamodel();
		} else {
			return null;
		}
	}

	/**
	 * @see org.eclipse.ui.editors.text.TextEditor#isEditable()
	 */
	public boolean isEditable() {
		// A read-only model class makes the editor read-only even if the file itself is writable;
		// WriteRequestKeyListener can re-check this on a keystroke.
		return !((DevelopmentObject) mModelClass).isReadOnly() && super.isEditable();
	}

	/**
	 * @see org.eclipse.jdt.internal.ui.javaeditor.JavaEditor#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (!mCurrentlyInJavaSelectionEvent) {
			// skipped while the outline page selection is being synchronized
			doSelectionChanged(event.getSelection());
		}
	}

	/**
	 * @see org.eclipse.jdt.internal.ui.javaeditor.JavaEditor#synchronizeOutlinePageSelection()
	 */
	public void synchronizeOutlinePageSelection() {
		// The flag brackets the inherited call so that selections it fires back into this editor
		// are not handled again by doSelectionChanged.
		mCurrentlyInJavaSelectionEvent = true;
		super.synchronizeOutlinePageSelection();
		mCurrentlyInJavaSelectionEvent = false;
	}
	
	protected NamingGenerationUnitJava getNaming(AppClass appClass, NamingService namingService) {
		// The appClass argument is ignored; the naming always comes from mModelClass.
		return namingService.getModelClassNaming(mModelClass);
	}

	/**
	 * Does the complete generation chain
	 */
	private void doGeneration() {
		// The status line monitor is closed in finally even if generation throws; true asks for a
		// reload after successful generation.
		IProgressMonitor monitor = null;
		try {			
			monitor = StatusLineProgressMonitor.getStatusLineProgressMonitor(false);
			doGeneration(monitor, true);
		} finally {			
			if (monitor != null) {
				monitor.done();
			}
		}
	}

	private void doGeneration(IProgressMonitor monitor, boolean doRevertToSaved) {
		// The right side is always evaluated, so generation always runs; reload happens only when
		// both are true. Called from getFileEditorInput with false, it never reloads, since no
		// document is open yet.
		doRevertToSaved &= ModelClassService.generateModelClass(mModelClass, mProject, monitor);
		if (doRevertToSaved) {
			((StatusTextEditor) this).doRevertToSaved();
		}
	}

	/**
	 * Writes the editor content into the code body of the model class,
	 * unless the model class is read-only.
	 */
	protected void updateMetadata() {
		// A null content, which occurs before the viewer or widget exists, is skipped, so the code
		// body is never set to null.
		if (!((DevelopmentObject) mModelClass).isReadOnly()) {
			String content = getEditorContent();
			if (content != null) {
				((AppClass) mModelClass).setCodeBody(content);
			}
		}
	}

	/**
	 * Returns the status line manager.
	 * 
	 * @return IStatusLineManager, can't be null
	 */
	protected IStatusLineManager getStatusLineManager() {
		// Computed once and then cached, even if the active editor changes later.
		if (mStatusLineManager == null) {
			// get status line manager from the active editor
			{
				IWorkbenchWindow lActiveWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if (lActiveWindow != null) {
					IWorkbenchPage lActivePage = lActiveWindow.getActivePage();
					if (lActivePage != null) {
						IEditorPart lActiveEditor = lActivePage.getActiveEditor();
						if (lActiveEditor != null) {
							IEditorActionBarContributor lActionContributor = lActiveEditor.getEditorSite().getActionBarContributor();
							if (lActionContributor instanceof EditorActionBarContributor) {
								// The manager comes from the action bars of the active editor,
								// which need not be this editor.
								mStatusLineManager = ((EditorActionBarContributor) lActionContributor).getActionBars().getStatusLineManager();
							}
						}
					}
				}
				if (mStatusLineManager == null) {
					// Fallback when any step above is missing: a fresh manager not attached to any
					// window, so the result is never null.
					mStatusLineManager = new StatusLineManager();
				}
			}
		}
		return mStatusLineManager;
	}

	/******************************************************************************
	 ** private methods
	 ******************************************************************************/

	private IFileEditorInput getFileEditorInput() throws PartInitException {
		IFileEditorInput fileEditorInput = null;
		String message = null;
		// The naming service root is the project path plus the generation output infix, and the
		// file path is resolved under it.
		NamingService lNamingService = new NamingService(mProjectPath + GenerationEclipse.getGenerationOutputPathInfix());
		NamingGenerationUnitJava naming = getNaming(mModelClass, lNamingService);
		if (naming != null) {
			IPath path = new Path(((NamingGenerationUnitFile) naming).getAbsoluteFilePath());
			// Gives null when the path lies outside the workspace.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			// A missing file is generated without reloading, then looked up again.
			if (file == null || !file.exists()) {
				NullProgressMonitor monitor = new NullProgressMonitor();
				doGeneration(monitor, false);
				file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			}
			fileEditorInput = new FileEditorInput(file);
		} else {
			message = "Implementation location cannot be retrieved from naming service";
		}
		// This is reached only when the naming is null, and the message above then says why.
		if (fileEditorInput == null) {
			throw new PartInitException(message);
		}
		return fileEditorInput;
	}

	private String getEditorContent() {
		String text = null;
		ISourceViewer viewer = this.getSourceViewer();
		if (viewer != null) {
			StyledText widget = viewer.getTextWidget();
			if (widget != null) {
				text = widget.getText();
			}
		}
		return text;
	}

	private void addListeners() {
		// Both listeners are installed together, only once and only when a source viewer exists.
		if ((this.getSourceViewer() != null) && (mTextListener == null)) {
			mTextListener = new TextListener();
			((ITextViewer) this.getSourceViewer()).addTextListener(mTextListener);
			// add key listener also
			mWriteRequestListener = new WriteRequestKeyListener();
			((ITextViewer) this.getSourceViewer()).getTextWidget().addKeyListener(mWriteRequestListener);
		}
	}

	private void removeListeners() {
		// Both listeners are removed from the current viewer; the fields keep their values.
		if (this.getSourceViewer() != null) {
			((ITextViewer) this.getSourceViewer()).removeTextListener(mTextListener);
			// remove key also
			((ITextViewer) this.getSourceViewer()).getTextWidget().removeKeyListener(mWriteRequestListener);
		}
	}

	/******************************************************************************
	 ** inner classes
	 ******************************************************************************/

	private class TextListener implements ITextListener {
		public void textChanged(TextEvent event) {
			// Text changes during partActivated are ignored; all others rewrite the whole code
			// body from the widget text.
			if (!mOnActivation) {
				updateMetadata();
			}
		}
	}

	private class IsDirtyPropertyListener implements IPropertyListener {
		public void propertyChanged(Object source, int propId) {
			if ((propId == IEditorPart.PROP_DIRTY) && JavaEditor.this.isDirty()) {
				updateMetadata();
			}
		}
	}

	private class WriteRequestKeyListener implements KeyListener {
		public void keyPressed(KeyEvent e) {
			// Reacts only to keys that would edit a read-only class: printable characters, Enter
			// ('\r') and Backspace ('\b'). Arrow keys carry character 0, an ISO control, and so
			// are ignored.
			if (((DevelopmentObject) mModelClass).isReadOnly() && (!Character.isISOControl(e.character) || (e.character == '\r') || (e.character == '\b'))) {
				if (RepositoryServices.checkWriteability(new MainDevelopmentObject[]{ mModelClass })) {
					// After a successful writeability check, updateState refreshes the editor's
					// read-only state from its input.
					updateState(getEditorInput());
				}
			}
		}
		public void keyReleased(KeyEvent e) {
			//method needed for KeyListener interface
		}
	}

}
