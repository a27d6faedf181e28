/*
 * Adds a new source folder to a development component's metadata model through a folder-selection
 * dialog. run resolves the DC project and its model, turns each of the model's current source
 * folder paths into a project folder and passes them to the dialog, then stores the chosen
 * folder's project-relative path and posts a NEW delta for the selected element. isAvailable
 * offers the action only on the DC folder node of a DC project.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public class AddDCSourceFolderAction extends AddDCFolderAction {

  private TracerI theTracer = TracingManager.getTracer(AddDCSourceFolderAction.class);

  public void run(Element theElement) {
    IProject theProject = getDCProject( theElement );
    if( theProject == null )
      return;

    IDCModel theDCModel = getDCModel( theProject );
    if( theDCModel == null )
     return;

    // list of current source folders
    int size = theDCModel.getSourceFoldersLength();
    // The array has one entry per model source folder, in model order; each stored path is
    // resolved relative to the project, and an empty model gives an empty array.
    IFolder[] existingSourceFolders = new IFolder[ size ];

    for( int i = 0; i < size; i++ ) {
      String aPackageFolder = theDCModel.getSourceFolder( i );
      existingSourceFolders[ i ] = theProject.getFolder( aPackageFolder );
    }

    String title = getMessageUtil().getString( "Folders.Source.Roots.Add.Dialog.Title" );
    String message = getMessageUtil().getString( "Folders.Source.Roots.Add.Dialog.Message" );
    // A null result is treated as no selection and leaves both the model and the element
    // untouched.
    IFolder aNewFolder = addFolderDialog( theProject, existingSourceFolders, title, message );

    if( aNewFolder != null ) {
      String aNewRelativePath =
        aNewFolder.getProjectRelativePath().toString();
      // The path is stored in project-relative form, the same form getSourceFolder returns and
      // getFolder resolves above; the element is then marked with a NEW delta through UpdateUtil.
      theDCModel.addSourceFolder( aNewRelativePath );

      UpdateUtil.updateElement( theElement, ModelDeltaNodeKind.NEW );
    }
  }

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DC_SOURCE_FOLDER_NEW;
  }
  
  /**
   * There are two gates: the inherited subdomain check for the DC folder node, then the parent
   * project must exist and be a DC project; a null project yields false.
   */
  public boolean isAvailable(Element theElement) {
    String[] subDomains = new String[] { "com.sap.ide.eclipse.component.DCMetaData.DCFolderFolder" };
    if (!super.isAvailable(theElement, subDomains))
      return false;
    IProject theDCProject = getDCProject(theElement);
    if (theDCProject != null)
      return DCUtil.isDCProject(theDCProject);
    return false;
  }
  
}
