package com.sap.ide.j2ee.servicelayer.references;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/**
 * 
 * This class handles the marker resolution behavior.
 */
public class EarReferenceResolution implements IMarkerResolutionGenerator
{
   
   /**
    * This method sets the valid resolution options for the found warning.
    * @param marker
    * @return IMarkerResolution.
    */
   public IMarkerResolution[] getResolutions(IMarker marker)
   {
      // Every marker gets both resolutions, regardless of its attributes, and a new instance of
      // each on every call.
      return new IMarkerResolution[]
      {
            new EarReferenceMarkerResolution(), new ModuleReferenceMarkerResolution()
      };

   }
}
