package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.editor.IDevelopmentObjectEditor;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;

import java.util.ArrayList;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class MetamodelHelper {
	
	/**
	 * Helper method to get the list of editors of type 'IMetamodelSaveParticpient' for a particular metamodel that are currently opened and active.
	 */
	public static IMetamodelSaveParticipant[] getAllActiveMetamodelEditors(Metamodel metamodel) {
		// Without an active window, as during shutdown or from a non-UI thread, an empty array is
		// returned instead of null.
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
			// Only pages of the active window are searched; editors in other windows are not
			// found.
			IWorkbenchPage[] wPages = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPages();
			ArrayList list = new ArrayList();
			
			// iterate through all the opened eclipse pages.
			for (int wCount = 0; wCount < wPages.length; wCount++) {
				
				// get all the editor refrences within the page and then get the editor from the reference.
				IEditorReference[] eRefs = wPages[wCount].getEditorReferences();
				for (int eCount = 0; eCount < eRefs.length; eCount++) {
					// false means editors that are not yet restored are not instantiated, so they
					// are skipped.
					IEditorPart editor = eRefs[eCount].getEditor(false);
					if (editor != null && editor instanceof IMetamodelSaveParticipant) {
						IMetamodelSaveParticipant mmSaveParticpient = (IMetamodelSaveParticipant) editor;
						Metamodel mm = mmSaveParticpient.getMetamodel();
						// if it is an editor for the passed in metamodel - add it to the list.
						if (mm == metamodel) {
							list.add(editor);
						}
					}
				}
			}
			
			IMetamodelSaveParticipant[] editors = new IMetamodelSaveParticipant[list.size()];
			editors = (IMetamodelSaveParticipant[]) list.toArray(editors);
			return editors;
		} else {
			return new IMetamodelSaveParticipant[0];
		}
	}

	/**
	 * Returns all currently opened and active DevelopmentObjectEditors for the given metamodel.
	 */	
	public static IDevelopmentObjectEditor[] getAllActiveDevelopmentObjectEditors(Metamodel metamodel) {
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
			IWorkbenchPage[] wPages = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPages();
			ArrayList list = new ArrayList();
			
			// iterate through all the opened eclipse pages.
			for (int wCount = 0; wCount < wPages.length; wCount++) {
				
				// get all the editor refrences within the page and then get the editor from the reference.
				IEditorReference[] eRefs = wPages[wCount].getEditorReferences();
				for (int eCount = 0; eCount < eRefs.length; eCount++) {
					IEditorPart editor = eRefs[eCount].getEditor(false);
					if (editor != null && editor instanceof IDevelopmentObjectEditor) {
						IDevelopmentObjectEditor developmentObjectEditor = (IDevelopmentObjectEditor) editor;
						Metamodel mm = null;
						// An editor with no development object or root throws NullPointerException
						// here; it is logged only and mm stays null.
						try {
              mm = ((MetamodelObject) developmentObjectEditor.getDevelopmentObject().getRoot()).getMetamodel();
            } catch (NullPointerException e) {
              MetamodelCoreEclipsePlugin.internalError(MetamodelHelper.class, "getAllActiveDevelopmentObjectEditors", "Exception occured", e, true);
            }
						// if it is an editor for the passed in metamodel - add it to the list.
						if (mm == metamodel) {
							list.add(editor);
						}
					}
				}
			}
			
			IDevelopmentObjectEditor[] editors = new IDevelopmentObjectEditor[list.size()];
			editors = (IDevelopmentObjectEditor[]) list.toArray(editors);
			return editors;
		} else {
			return new IDevelopmentObjectEditor[0];
		}
	}

  /**
   * Returns all currently opened and active DevelopmentObjectEditors which are not assigned to any Metamodel.
   */ 
  public static IDevelopmentObjectEditor[] getAllInvalidActiveDevelopmentObjectEditors() {
    if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
      IWorkbenchPage[] wPages = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPages();
      ArrayList list = new ArrayList();
      
      // iterate through all the opened eclipse pages.
      for (int wCount = 0; wCount < wPages.length; wCount++) {
        
        // get all the editor refrences within the page and then get the editor from the reference.
        IEditorReference[] eRefs = wPages[wCount].getEditorReferences();
        for (int eCount = 0; eCount < eRefs.length; eCount++) {
          IEditorPart editor = eRefs[eCount].getEditor(false);
          if (editor != null && editor instanceof IDevelopmentObjectEditor) {
            IDevelopmentObjectEditor developmentObjectEditor = (IDevelopmentObjectEditor) editor;
            Metamodel mm = null;
            DevelopmentObject devObj = developmentObjectEditor.getDevelopmentObject();
            if (devObj != null) {
              // Unlike the method above, the cast goes straight from the development object,
              // without getRoot.
              mm = ((MetamodelObject) devObj).getMetamodel();
            }
            // if the editor is not assigned to any metamodel - add it to the list.
            if (mm == null) {
              list.add(editor);
            }
          }
        }
      }
      
      IDevelopmentObjectEditor[] editors = new IDevelopmentObjectEditor[list.size()];
      editors = (IDevelopmentObjectEditor[]) list.toArray(editors);
      return editors;
    } else {
      return new IDevelopmentObjectEditor[0];
    }
  }

}
