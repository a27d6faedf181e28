/*
 * Static helpers that open the control editor on a workbench file, resolve a control's file inside
 * a library folder, and fill CCombo widgets with the names of controls and simple types taken from
 * an AbstractEditor. The list helpers copy the editor's controls or simple types into a new list,
 * skipping entries already present by equals. The combo helpers then add only names the combo did
 * not list when they started. Calling them again on the same combo therefore adds no duplicate
 * names.
 */
package com.sap.ide.ui5.services.ui.editors;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class ControlEditorService {
	/**
	 * Suffix added to a control name to form its file name, e.g. "Button" becomes
	 * "Button.control".
	 */
	public static final  String UI_CONTROL_EXTENSION_WINTH_DOT = ".control";;
	public static final String DOT = ".";
	
		public static IEditorPart openControlEditor(IFile pFile) {

			FileEditorInput fileEditorInput = new FileEditorInput(pFile);
			IEditorPart editor = null;
			try {

				// Opens the editor with this id in the active page of the active workbench window;
				// a PartInitException is logged and null is returned, so callers must handle a
				// null editor.
				editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
						.openEditor(fileEditorInput, "com.sap.ide.ui5.ctrl.controleditor");
			} catch (PartInitException e) {

				ErrorLoggingService.logError(ControlEditorService.class, "openControlEditor", "Error while loading data", e, UI5ServicesPlugin.getDefault());
			}
			return editor;

		}
		
		 public static IFile getControlFile(IFolder pLibraryFolder, String pControlName)
		 {
			 String  fileName=getControlFileName(pControlName);
			 // The handle is resolved relative to the library folder and the file need not exist
			 // yet.
			 return pLibraryFolder.getFile(fileName);
		 }

		private static String getControlFileName(String pControlName) {
			// String.valueOf turns a null name into "null", so a null name gives "null.control"
			// instead of throwing.
			StringBuilder stringBuilder=new StringBuilder(String.valueOf(pControlName));
			stringBuilder.append(UI_CONTROL_EXTENSION_WINTH_DOT);
			return stringBuilder.toString();
		}
		
		public static void populateBaseTypeComboDetails(AbstractEditor <?> pEditor,CCombo pBaseTypeCombo)
		{
			if (pEditor == null)
				return;
			 List<SimpleType> simpleTypeList = ControlEditorService.getSimpleTypes(pEditor);
			 
			 String items[] = pBaseTypeCombo.getItems();
			// The snapshot is taken once, before anything is added, so names added in the loop
			// below are not rechecked against each other.
			List<String> existingSimpletypes = Arrays.asList(items);
			
				
					
				
					for (SimpleType type : simpleTypeList) {
					// Types without a name are skipped because there is nothing to show for them.
					if (type == null || type.getName() == null) {
						continue;
					}
					 if(!existingSimpletypes.contains(type.getName()))
					 pBaseTypeCombo.add(type.getName());
				}
				
				
			 
		}
		 public static void populateComboWithBaseControl(AbstractEditor <?> pEditor,CCombo pBaseControlCombo)
		 {
			 if (pEditor == null) {
					return;
				}
			 
			 List<Control> controlsList= getControls(pEditor);
			 String items[] = pBaseControlCombo.getItems();
			 List<String> existingControlNames = Arrays.asList(items);
			
			for(Control control : controlsList)
			{
				if(!existingControlNames.contains(control.getName()))
					pBaseControlCombo.add(control.getName());
			}
		 }
		 public static List<Control> getControls(AbstractEditor <?> pEditor)
		 {
			 List<Control> finalControlList = new ArrayList<Control>();
			 // A null editor yields an empty list, so the combo helpers then add nothing.
			 if (pEditor != null) {
				 List<Control> controlsFromPath = pEditor.getControlsFromPath();
				 for (Control control : controlsFromPath) {
						// Duplicates are dropped by equals; each contains call scans the list, so
						// the cost grows with the square of the list size.
						if (!finalControlList.contains(control)) {
							finalControlList.add(control);
						}
					}
			 }
			return finalControlList;
			
			 
		 }
		 public static List<SimpleType> getSimpleTypes(AbstractEditor <?> pEditor) {

				List<SimpleType> finalControlList = new ArrayList<SimpleType>();
				 // pEditor must be non-null here, since it is dereferenced without a check.
				 List<SimpleType> simpleTypesFromPath = pEditor.getSimpleTypesFromClassPath();

					for (SimpleType control : simpleTypesFromPath) {
						if (!finalControlList.contains(control)) {
							finalControlList.add(control);
						}
					}
				
			
				return finalControlList;
			}
		 
		 
		 /**
		  * Fills the combo with control names from the editor's path and also returns the
		  * deduplicated control list; pEditor must be non-null.
		  */
		 public static List<Control> populateComboWithBaseTypes(AbstractEditor <?> pEditor, CCombo pCombo) {

				List<Control> finalControlList = new ArrayList<Control>();
				 List<Control> controlsFromPath = pEditor.getControlsFromPath();

					for (Control control : controlsFromPath) {
						if (!finalControlList.contains(control)) {
							finalControlList.add(control);
						}
					}
				
				
				String items[] = pCombo.getItems();
				List<String> existingControlNames = Arrays.asList(items);
				for (Control control : finalControlList) {
					if (!existingControlNames.contains(control.getName())) {
						pCombo.add(control.getName());
					}
				}
				return finalControlList;
			}
		    
	}
