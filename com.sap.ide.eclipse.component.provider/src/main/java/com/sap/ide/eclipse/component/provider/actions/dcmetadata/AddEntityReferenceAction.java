/*
 * Adds entity references to a public part of a DC through a modal wizard. run resolves the DC
 * project and requires the selected element's component object to be a PublicPart. It then loads
 * the PP model by that part's name and opens an EntityReferencesInputShell on it; if any of these
 * pieces is missing, run ends silently. The action itself writes nothing, and on OK it only
 * traces, so any change comes from the input shell working on the model. isAvailable offers it
 * only on the entity reference folder node of a DC project, and enabling follows
 * AddPPCollectionElement.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.view.EntityReferencesInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.PublicPart;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class AddEntityReferenceAction extends AddPPCollectionElement {

  private TracerI theTracer = TracingManager.getTracer(AddEntityReferenceAction.class);

  public void run(Element theElement) {
    IProject theProject = getDCProject( theElement );
    if( theProject == null )
      return;

    Object aParentPP = ObjectUtil.getComponentObject( theElement );

    // Elements whose component object is absent or is not a public part are ignored.
    if( (aParentPP == null) || (! (aParentPP instanceof PublicPart )) ) {
      return;
    }
    
    PublicPart thePP = (PublicPart)aParentPP;
    IPPModel thePPModel = getPPModel( theProject, thePP.getName() );
    if( thePPModel == null ) {
      return;
    }

    // The shell receives the loaded model, so the references the user enters go into that model.
    EntityReferencesInputShell inputShell =
      new EntityReferencesInputShell(thePPModel,
                                     -1,
                                     false);
    Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
    WizardDialog theWizardDialog =
      new WizardDialog(shell, inputShell);
    int aReturnCode = theWizardDialog.open();

    // A successful dialog only produces a debug trace; this action posts no element update.
    if( aReturnCode == WizardDialog.OK ) {
      if( theTracer.debug() ) {
        theTracer.debug( "Added new entity reference" );
      }
    }
  }


  /**
   * Same two gates as the sibling add actions: the entity reference folder subdomain, then an
   * existing DC parent project.
   */
  public boolean isAvailable(Element theElement) {
    String[] subDomains = new String[] { "com.sap.ide.eclipse.component.DCMetaData.PPEntityReferenceFolder" };
    if (!super.isAvailable(theElement, subDomains))
      return false;
    IProject theProject = DCProjectUtil.getParentProject(theElement);
    if (theProject != null) 
      return DCUtil.isDCProject(theProject);
    return false;
  }

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__PP_ENTITY_REFERENCE_NEW;
  }
}
