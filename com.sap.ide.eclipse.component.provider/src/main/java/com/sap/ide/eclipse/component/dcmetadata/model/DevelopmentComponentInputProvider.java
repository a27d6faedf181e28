/*
 * Serves a component definition and its public parts from byte arrays held in memory. The
 * definition bytes are wrapped once at construction, and public parts must be registered by name
 * through addPP before readers ask for them.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.tc.complib.provider.DCInputProvider;
import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.ProviderException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

public class DevelopmentComponentInputProvider implements
      DCInputProvider
{

   private ByteArrayInputStream theDCInputProvider;

   private HashMap thePPs              = new HashMap();

   public DevelopmentComponentInputProvider(byte[] theDCAsByteArrayInput)
   {
      super();
      theDCInputProvider = new ByteArrayInputStream(theDCAsByteArrayInput);
   }

   public void addPP(String thePPName, byte[] thePPAsByteArrayInput)
   {
      // A second addPP with the same name replaces the earlier provider.
      thePPs.put(thePPName, new PublicPartInputProvider(thePPAsByteArrayInput));
   }

   public String[] getPublicParts() throws ProviderException
   {
      // The order follows the HashMap and is not fixed.
      return (String[]) thePPs.keySet().
         toArray(new String[thePPs.keySet().size()]);
   }

   public InputStream getStreamForDC() throws ProviderException
   {
      // Returns the same stream every time, so a second read continues where the first stopped.
      return theDCInputProvider;
   }

   public void releaseStream(InputStream inputStream)
   {
   }
   
   public PPInputProvider getPPInputProvider(String aPPName)
         throws ProviderException
   {
      // Unregistered names give null.
      return (PublicPartInputProvider) thePPs.get(aPPName);
   }

}
