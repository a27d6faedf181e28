/*
 * Collects a component definition and its public parts in memory. The constructor creates one
 * PublicPartOutputProvider per given name. The writer fills the definition buffer and the per-part
 * streams, and the caller then reads the bytes back through getDCOutput and getPPOutput.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.tc.complib.provider.DCOutputProvider;
import com.sap.tc.complib.provider.PPOutputProvider;
import com.sap.tc.complib.provider.ProviderException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class DevelopmentComponentOutputProvider implements DCOutputProvider
{

   private ByteArrayOutputStream    theDCOutPutStream   = new ByteArrayOutputStream();
   private HashMap                  thePPOutPutProviders =  new HashMap();
   
   public DevelopmentComponentOutputProvider(String[] thePPNames)
   {
      super();
      for (int i = 0; i < thePPNames.length; i++)
      {
         // For duplicate names the later provider wins, leaving one entry per name.
         thePPOutPutProviders.put(thePPNames[i], new PublicPartOutputProvider());
      }
   }
   
   public ByteArrayOutputStream getDCOutput()
   {
      return theDCOutPutStream;
   }

   public ByteArrayOutputStream getPPOutput( String aPPname)
   {
      // aPPname must be one of the constructor's names; otherwise the lookup yields null and this
      // line throws NullPointerException.
      return ((PublicPartOutputProvider) thePPOutPutProviders.get(aPPname)).getOutput();
   }

   /* (non-Javadoc)
    * @see com.sap.tc.complib.provider.DCOutputProvider#getStreamForDC()
    */
   public OutputStream getStreamForDC() throws ProviderException
   {
      // This is the same buffer that getDCOutput returns, and releaseStream does nothing, so the
      // written bytes stay readable afterwards.
      return theDCOutPutStream;
   }

   public void releaseStream(OutputStream outputStream)
   {
   }

   /* (non-Javadoc)
    * @see com.sap.tc.complib.provider.DCOutputProvider#getPPOutputProvider(java.lang.String)
    */
   public PPOutputProvider getPPOutputProvider(String ppName)
   {
      return (PPOutputProvider) thePPOutPutProviders.get(ppName);
   }
}
