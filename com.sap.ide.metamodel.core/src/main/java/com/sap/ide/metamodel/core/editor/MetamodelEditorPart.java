/*
 * Placeholder editor whose dirty state mirrors the metamodel's modified flag, so the workbench
 * asks to save metamodel changes before closing. openMetamodelEditor makes sure the project holds
 * a derived .metamodel file to use as input, opens the editor without activating it, then gives
 * focus back to the previously active editor. init resolves the metamodel from the input file's
 * project name and registers as its observer, so dirtyFlagChanged refreshes the dirty marker.
 * dispose rolls back unsaved changes unless setPreventRollback(true) was called, then detaches the
 * observer.
 */
package com.sap.ide.metamodel.core.editor;

import com.sap.ide.eclipse.dii.component.IAskForSaveEditor;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.MetamodelObserver;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

/**
 * Dummy editor that is dirty while the metamodel has unsaved changes.
 * Creates a derived file, MetamodelEditorPart.METAMODEL_FILE_NAME, in the project.
 * The file is needed to provide a valid input to the dummy editor.
 * 
 */
public class MetamodelEditorPart extends EditorPart implements MetamodelObserver, IAskForSaveEditor{
	
	public static final String EDITOR_ID = "com.sap.ide.metamodel.core.metamodel";
	public static final String METAMODEL_FILE_NAME = ".metamodel";
	
	/**
	 * Set only by init when the input is an IFileEditorInput; createPartControl, isDirty and
	 * dispose dereference it without a null check.
	 */
	private Metamodel mMetamodel = null;
	
	/**
	 * When true, dispose keeps unsaved metamodel changes instead of rolling them back.
	 */
	private boolean mPreventRollback = false;


  public void createPartControl(Composite pParent) {
	  Text lHelpText = new Text(pParent, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
	  lHelpText.setText("This editor represents the changed metamodel for project '"+mMetamodel.getName()
			  +"'. It is unsaved when there are unsaved changes within this metamodel and stops Eclipse from closing " +
			   "down without saving.");
  }

  public void setFocus() {   	  
  }

  public void doSave(IProgressMonitor pMonitor) {
  	// On success, PROP_DIRTY makes the workbench re-read isDirty; on failure, the cancelled
  	// monitor tells the caller that the save did not complete.
  	boolean lSuccess = MetamodelManager.saveAllMetaData(mMetamodel);
  	if( lSuccess ) {
		firePropertyChange(IEditorPart.PROP_DIRTY);
  	} else {
  		pMonitor.setCanceled(true);
  	}
  }

  public void doSaveAs() {
  }

  public void gotoMarker(IMarker pMarker) {
  }

  public void init(IEditorSite pSite, IEditorInput pInput) throws PartInitException {
    setSite(pSite);
    setInput(pInput);

	if( pInput instanceof IFileEditorInput ) {	
		IFileEditorInput fei = (IFileEditorInput)pInput;
		IProject lProject = fei.getFile().getProject();
		// The project name is the metamodel key, the same name openMetamodelEditor uses to locate
		// the project.
		mMetamodel = MetamodelManager.getMetamodel(lProject.getName());
		//Attach to observer
		mMetamodel.attachMetamodelObserver(this);
		setTitle(mMetamodel.getName());
	}
  }
  
  public boolean isDirty(){
	// No dirty state is kept here; the metamodel's flag is the only source.
	return mMetamodel.isModified();
  }

  public boolean isSaveAsAllowed(){
    return false;
  }
  
  public static MetamodelEditorPart getOpenMetamodelEditor(Metamodel pMetamodel){
  	
  	if (pMetamodel == null) return null;
  	
  	// Returns null when there is no active workbench window.
  	if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null) return null;
	IEditorReference[] lPartRefs =  
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
		
	for( int i = 0; i < lPartRefs.length; i++ ) {		
	    // getEditor(false) does not restore editors that are not yet instantiated; those yield
	    // null and are skipped.
	    IEditorPart lEditor = lPartRefs[i].getEditor(false);			    
		if( lEditor instanceof MetamodelEditorPart ) {
			MetamodelEditorPart lMetamodelEditor = (MetamodelEditorPart)lEditor;
			if( pMetamodel.equals(lMetamodelEditor.mMetamodel) )
				return lMetamodelEditor;
		}
	}
	
	return null;
  }
  
  public static void openMetamodelEditor(Metamodel pMetamodel) {
  	
   	if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null) return;
    // Remembered so focus can be returned to it after the metamodel editor opens.
    IEditorPart lCurrent =
	  	PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
    
	final IProject lProject = ResourcesPlugin.getWorkspace().getRoot().getProject(pMetamodel.getName());
	// the file serving as the editor's input
	final IFile lFile = lProject.getFile(MetamodelEditorPart.METAMODEL_FILE_NAME);
	
	  // A missing file is created empty inside a workspace runnable and then flagged as derived,
	  // marking it as a generated resource.
	  if (!lFile.exists()) {
	  	// Create the file
	  	final InputStream lSource = new ByteArrayInputStream(new byte[0]);
	  	// run as workspace modification
	  	try {
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor pMonitor) {
					try {
						// create the file
						lFile.create(lSource, true, null);
					} catch (CoreException e) {
						MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "openMetamodelEditor", "could not create '.metadata' file. projectName =  " + lProject.getName() , e, false);
						return;
					}
					try {
						// mark the file as derived
						lFile.setDerived(true);
					} catch (CoreException e) {
						MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "openMetamodelEditor", "could not set derived flag for '.metadata' file. projectName =  " + lProject.getName() , e, false);
					}
				}
			},
			null);
	  	} catch (CoreException e) {
	  		// if the creation fails, we cannot provide a reasonable editor input.
	  		return;
	  	}
	  } else {
		// mark the file as derived anyway
		try {
			// An existing file may lack the derived flag, so it is set again.
			lFile.setDerived(true);
		} catch (CoreException e) {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "openMetamodelEditor", "could not set derived flag for '.metadata' file. projectName =  " + lProject.getName() , e, false);
		}
  	  }
	  // The final false opens the editor without activating it.
	  try {
	  	// open the editor
	  	PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new org.eclipse.ui.part.FileEditorInput(lFile), EDITOR_ID, false);
	  } catch (PartInitException e) {
	  	MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "openMetamodelEditor", "openMetamodelEditor failed. projectName =  " + lProject.getName() , e, false);
	  }
	  
	  // Restores the editor that was active before, so opening the placeholder does not steal
	  // focus.
	  if (lCurrent != null) {
	  	PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().bringToTop(lCurrent);
	  	lCurrent.setFocus();
	  }    
  }

  /**
   * pModified is not needed, because isDirty reads the metamodel directly.
   */
  public void dirtyFlagChanged(boolean pModified) {
	  firePropertyChange(IEditorPart.PROP_DIRTY);
  }
  
/**
 * Detaches this object as observer from the master model
 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
 */
public void dispose() {
	// If no Metamodel instance exists for this name, dispose returns without rolling back or
	// detaching.
	super.dispose();
	
	// Is this object already detached?
	if ( Metamodel.getInstance(mMetamodel.getName()) == null ) return;

	// Closing the editor without saving discards the metamodel's unsaved changes.
	if( mMetamodel.isModified() && !mPreventRollback ) {
		MetamodelManager.rollbackMetaData(mMetamodel);
	}

	// Stops change notifications from reaching a disposed editor.
	mMetamodel.detachMetamodelObserver(this);
}
/**
 * @return Returns mPreventRollback.
 */
public boolean getPreventRollback() {
	return mPreventRollback;
}
/**
 * @param pPreventRollback The mPreventRollback to set.
 */
public void setPreventRollback(boolean pPreventRollback) {
	mPreventRollback = pPreventRollback;
}
}
