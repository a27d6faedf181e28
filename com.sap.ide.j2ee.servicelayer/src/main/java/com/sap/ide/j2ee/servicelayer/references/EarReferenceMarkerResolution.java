package com.sap.ide.j2ee.servicelayer.references;

import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.references.ui.EarReferenceDialog;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.PlatformUI;

/**
 * This class handles the marker resolution behavior.
 */
public class EarReferenceMarkerResolution implements IMarkerResolution
{

   private EarReferenceDialog earReferenceDialog;
   /**
    * Once set to true this field is never reset, so a reused instance stays skipped even for later
    * markers that do carry a dialog.
    */
   private boolean skip = false;

   /**
    * This method sets the resolution label.
    * @return String label describing the required resolution.
    */
   public String getLabel()
   {
      return ServiceLayerMessages.EarReferenceMarkerResolution_1;
   }

   /**
    * This method validates the opening/displaying of the
    * EarReferenceDialog. If the current preference store is set to add
    * reference automatically, then the resolution will be completed without
    * displaying the dialog.
    * @param marker
    */
   public void run(IMarker marker)
   {
      Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
      try
      {

         // Both attributes are read as Boolean; isDCProject is unboxed below, so a marker without
         // it throws NullPointerException whenever NoEAR is absent.
         Boolean isDCProject = (Boolean) marker.getAttribute("isDCProject");
         Boolean noEAR = (Boolean) marker.getAttribute("NoEAR");
         Boolean isRemoving = false;
         // Only the presence of NoEAR matters, not its value; when present no dialog is built and
         // the later open/yes step is bypassed.
         if (noEAR != null)
         {
            skip = true;
         }
         else
         {
            EarReferenceValidators earVal = new EarReferenceValidators();
            EarReferenceValidators.MetadataWrapper metadata = earVal.getMetadata(marker.getResource().getProject());
            if (!isDCProject)
            {
               earReferenceDialog = new EarReferenceDialog(shell, ServiceLayerMessages.EarReferenceMarkerResolution_0, metadata.getReferences(), isRemoving, marker.getResource());
            }
            else
            {
               earReferenceDialog = new EarReferenceDialog(shell, ServiceLayerMessages.EarReferenceMarkerResolution_0, isRemoving, metadata.getDcReferences(), marker.getResource());
            }
         }
         // When references are added automatically, the dialog is not shown.
         boolean boolean1 = JavaPlugin.getDefault().getPreferenceStore().getBoolean("EARREF");
         
         if (!skip)
         {
            if (!boolean1)
            {
               earReferenceDialog.open();

            }
            else
            {
               earReferenceDialog.yesPressed();
            }
         }
      }
      catch (CoreException e)
      {
         e.printStackTrace();
      }
   }
}
