/*
 * Writes a component definition straight to the file-system location of an Eclipse IFile and hands
 * out PublicPartFileOutputProvider objects for the ".pp" files in the sibling "def" folder. The
 * definition stream is opened lazily once and then kept, so every caller gets the same stream.
 * releaseStream closes whatever stream it is given.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.tc.complib.provider.DCOutputProvider;
import com.sap.tc.complib.provider.PPOutputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class DevelopmentComponentFileOutputProvider implements DCOutputProvider
{

   private IFile                   theFile;
   private FileOutputStream        theOutputStream;

   private TracerI                theTracer = TracingManager.getTracer(DevelopmentComponentFileOutputProvider.class);

   private MessageUtil             theMessageUtil;
   
   public DevelopmentComponentFileOutputProvider(IFile anOuputResource, MessageUtil aMessagUtil)
   {
      super();
      theMessageUtil = aMessagUtil;
      theFile = anOuputResource;
   }

   /**
    * Synchronized so that two threads asking at the same moment cannot open two streams on one
    * file; opening a FileOutputStream truncates the existing file.
    */
   public synchronized OutputStream getStreamForDC() throws ProviderException
   {
      if (theOutputStream == null)
      {
         IPath aPath = theFile.getLocation();
         // getLocation is null when the resource has no local file-system location, so there is no
         // path to open.
         if (aPath == null)
         {
            String message = theMessageUtil.getString("Error.Using.IFile.Whithout.Location.For.Output"); //$NON-NLS-1$
            throw new ProviderException(message);
         }
         File aFile = aPath.toFile();
         try
         {
            theOutputStream = new FileOutputStream(aFile);
         } catch (FileNotFoundException fnfe)
         {
            throw new ProviderException(fnfe.getMessage(), fnfe);
         }
      }
      return theOutputStream;

   }

   public void releaseStream(OutputStream outputStream)
   {
      try
      {
         // Close failures are only logged; theOutputStream is not reset, so getStreamForDC keeps
         // returning this same object.
         outputStream.close();
      } catch (Exception e)
      {
         Util.logException(theTracer, e);
      }
   }

   public PPOutputProvider getPPOutputProvider(String ppName)
   {
      PPOutputProvider aPPProvider = null;
      IFolder aDefFolder = theFile.getParent().getFolder(new Path("def"));
      // Here ".pp" is appended, so "main" looks up def/main.pp, while the input provider matches
      // the name as given; a missing file gives null.
      IResource aRes = aDefFolder.findMember(ppName + ".pp");
      if ((aRes != null) && (aRes instanceof IFile))
      {
         IFile aPPFile = (IFile) aRes;
         aPPProvider = new PublicPartFileOutputProvider(aPPFile, theMessageUtil);
      }
      return aPPProvider;
   }

}
