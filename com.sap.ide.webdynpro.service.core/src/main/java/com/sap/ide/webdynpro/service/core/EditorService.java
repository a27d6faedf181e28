package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.core.plugin.IMetamodelSaveParticipant;
import com.sap.ide.metamodel.core.plugin.MetamodelHelper;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * This class provides static methods related to the <code>MetamodelEditor</code>s.
 */
public final class EditorService {
	//********************************************************************************************************************
	//********************************************************************************************************************
	//***********************                                                              *******************************
	//***********************           Support methods														   *******************************
	//********************************************************************************************************************
	//********************************************************************************************************************
	
    /** 
     * Opens the metamodel editor specified by the given <code>DevelopmentObjectEditorInput</code> in the workbench.
     *
     * @param	editorInput				The <code>DevelopmentObjectEditorInput</code> used to open the related editor.
     * 
     * @return	The <code>IEditorPart</code>, for the given editor input opened by the workbench.
     * 			<br><b>null</b>, if the editor could not be created.
     */
	public static IEditorPart openEditor(DevelopmentObjectEditorInput editorInput) {
		// Find whether development object is already opened in an editor
		IEditorPart editor = findDevelopmentObjectEditor(editorInput.getDevelopmentObject());
		// An editor already showing the same development object is reused and brought to the
		// front, instead of a second one being opened.
		if (editor != null) {
			// editor already opened
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().bringToTop(editor);
			// The caller gets the existing part back, so it cannot tell whether the editor was
			// newly opened or only reused.
			return editor;
		}
		
		// Open the editor, if not opened yet
	    try {
	        // Needs an active workbench window and page; when called from outside the UI thread,
	        // getActiveWorkbenchWindow can return null.
	        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(editorInput,
	                editorInput.getEditorId());
	    } catch (PartInitException ex) {
	    	// The last argument false means the error is not only logged but reported to the user
	    	// as well.
	    	ServiceCorePlugin.internalError(EditorService.class,
	                "openEditor(DevelopmentObjectEditorInput)", ex.getMessage(), ex, false);
	    }
	    // Only reached after a PartInitException, which the caller sees as null.
	    return null;
	}
	
    /**
     * Finds the editor part related to the requested development object.
     *
     * @param 	developmentObject 		The development object for which the editor is searched.
     * 
     * @return The <code>IEditorPart</code>, which is related to the requested <code>DevelopmentObject</code>.
     *         <br><b>null</b>, if no related editor part is opened.
     */
    public static IEditorPart findDevelopmentObjectEditor(DevelopmentObject developmentObject) {
        // A collected or invalid object (null from getDevelopmentObject) never matches an editor.
        if (developmentObject == null) {
            return null;
        }
        // Only editors registered for the same metamodel as the object's root are searched.
        IMetamodelSaveParticipant[] editors = MetamodelHelper.getAllActiveMetamodelEditors(((MetamodelObject) developmentObject
                .getRoot()).getMetamodel());
        for (int i = 0; i < editors.length; i++) {
            if (editors[i] instanceof IEditorPart) {
                IEditorPart part = (IEditorPart) editors[i];
                // Parts whose input is not a DevelopmentObjectEditorInput are ignored.
                if (part.getEditorInput() instanceof DevelopmentObjectEditorInput) {
                        DevelopmentObjectEditorInput devObjInput = (DevelopmentObjectEditorInput) part.getEditorInput();
                    // The comparison uses equals on the live object; an editor whose object was
                    // already collected returns null here and is skipped.
                    if (developmentObject.equals(devObjInput.getDevelopmentObject())) {
                        return part;
                    }
                }
            }

        }
        return null;
    }

}
