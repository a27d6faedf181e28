/*
 * Reads a component definition and its public part files from the Eclipse workspace. The
 * definition stream comes from the given IFile. Public parts are the files with extension "pp" in
 * the "def" folder beside that file, and each one is opened through a PublicPartFileInputProvider.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.tc.complib.provider.DCInputProvider;
import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.InputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

public class DevelopmentComponentFileInputProvider implements DCInputProvider
{
   private IFile          theFile;
   private InputStream    theInput;

   private TracerI       theTracer = TracingManager.getTracer(DevelopmentComponentFileOutputProvider.class);

   public DevelopmentComponentFileInputProvider(IFile aDcDef)
   {
      super();

      theFile = aDcDef;
   }

   public InputStream getStreamForDC() throws ProviderException
   {
      try {
         // Passing true reads the contents even when the workspace is out of sync with the file
         // system; every call opens a new stream and replaces theInput.
         theInput = theFile.getContents(true);
      } catch (CoreException e) {
         throw new ProviderException(e.getMessage(), e);
      }
      return theInput;
   }

   /**
    * Intentionally leaves the stream open.
    */
   public void releaseStream(InputStream inputStream)
   {
   }

   public String[] getPublicParts() throws ProviderException
   {
      String[] thePPNames = new String[0];
      try {
         // The "def" folder is looked up in the definition file's parent; if it does not exist,
         // members throws and the error surfaces as ProviderException.
         IFolder aDefFolder = theFile.getParent().getFolder(new Path("def"));
         IResource[] thePPFiles = aDefFolder.members(true);
         int size = thePPFiles.length;
         ArrayList pPNames = new ArrayList();
         for(int i = 0; i < size; i++)
         {
            // Names keep their extension, for example "main.pp"; an empty folder gives an empty
            // array.
            if ("pp".equals(thePPFiles[i].getFileExtension()))
               pPNames.add(thePPFiles[i].getName());
         }
         thePPNames = (String[]) pPNames.toArray(new String[pPNames.size()]);
      } 
      catch (CoreException ce)
      {
         throw new ProviderException(ce.getMessage(), ce);
      }
      return thePPNames;
   }

   public PPInputProvider getPPInputProvider(String ppName) throws ProviderException
   {
      PPInputProvider aPPProvider = null;
      IFolder aDefFolder = theFile.getParent().getFolder(new Path("def"));
      // The name is matched exactly as given, so names from getPublicParts, which carry ".pp",
      // resolve; a missing member or a folder gives null.
      IResource aRes = aDefFolder.findMember(ppName);
      if ((aRes != null) && (aRes instanceof IFile))
      {
         IFile aPPFile = (IFile) aRes;
         aPPProvider = new PublicPartFileInputProvider(aPPFile);
      }
      return aPPProvider;
   }
}
