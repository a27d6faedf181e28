/*
 * Marker quick fix that reads the marker's NoEAR and isDCProject attributes and builds an
 * EarReferenceDialog on either the project model or the DC model. It then shows the dialog or
 * applies it at once.
 */
package com.sap.ide.j2ee.servicelayer.references;

import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.references.ui.EarReferenceDialog;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.PlatformUI;

public class ModuleReferenceMarkerResolution implements IMarkerResolution {

	private EarReferenceDialog earReferenceDialog;
	/**
	 * Set to true as soon as a marker has a NoEAR value; run never resets it.
	 */
	private boolean skip = false;

	public String getLabel() {
		return ServiceLayerMessages.ModuleReferenceMarkerResolution_0;
	}

	public void run(IMarker marker) {
		
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		try {
			Boolean isDCProject = (Boolean) marker.getAttribute("isDCProject");
			Boolean noEAR = (Boolean) marker.getAttribute("NoEAR");
			boolean isRemoving = true;
			// Only presence counts: a NoEAR value of false also suppresses the dialog.
			if(noEAR != null)
			{
				skip = true;
			}
			else{
				EarReferenceValidators earVal = new EarReferenceValidators();
				EarReferenceValidators.MetadataWrapper metadata = earVal.getMetadata(marker.getResource().getProject());
				// The two constructors take isRemoving in different positions: after the project
				// model, or before the DC model.
				if (!isDCProject) {
					earReferenceDialog = new EarReferenceDialog(shell, ServiceLayerMessages.EarReferenceMarkerResolution_2, metadata.getModel(),isRemoving, marker.getResource());
				} else {
					earReferenceDialog = new EarReferenceDialog(shell, ServiceLayerMessages.EarReferenceMarkerResolution_2, isRemoving, metadata.getDcModel(),	marker.getResource());
				}
			}
			if (!skip) {
				// When the EARREF preference is true, yesPressed runs without showing the dialog.
				if (!JavaPlugin.getDefault().getPreferenceStore().getBoolean("EARREF")) {
					earReferenceDialog.open();
				} else {
					earReferenceDialog.yesPressed();
				}
			}
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}
}
