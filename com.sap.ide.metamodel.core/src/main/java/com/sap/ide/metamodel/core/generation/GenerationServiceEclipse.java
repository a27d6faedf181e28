/*
 * Computes MD5 digests of streams as hexadecimal text and stores a file's digest as a persistent
 * property on its workspace resource. setMD5Property resolves an absolute path to a workspace
 * file, hashes the file and attaches the result. Both methods trace failures and return, or leave
 * the property unset, instead of throwing.
 */
package com.sap.ide.metamodel.core.generation;

import com.sap.tc.logging.Location;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;

public class GenerationServiceEclipse {

  private static final Location TRACE_LOCATION =
    Location.getLocation(GenerationServiceEclipse.class.getName());

  
  /**
   * Returns 32 uppercase hex characters, or null if MD5 is unavailable, reading fails or closing
   * fails. The stream is always closed, even when reading fails.
   */
  public static String getMD5asHexString(final InputStream is) {
    MessageDigest lMessageDigest = null;
    try {
      lMessageDigest = java.security.MessageDigest.getInstance("MD5");
    } catch (Exception e) {
      TRACE_LOCATION.catching(e);
      e.printStackTrace();
      return null;
    }
    BufferedInputStream lBufferedIs = new BufferedInputStream(is);
    boolean lCloseFailed = false;
    try{
      int lBytesRead = 0;
      byte[] lByteArrayBuffer = new byte[4096];
      while ((lBytesRead = lBufferedIs.read(lByteArrayBuffer)) != -1)  
      {  
        lMessageDigest.update(lByteArrayBuffer, 0, lBytesRead);  
      }
    } catch(Exception ex) {
      TRACE_LOCATION.catching(ex);
      return null;
    } finally {
      try{
        lBufferedIs.close();
      }
      catch(Exception ex){
        TRACE_LOCATION.catching(ex);
        lCloseFailed = true;
      }
    }
    if (lCloseFailed) {
      return null;
    }
    byte[] lResult = lMessageDigest.digest();
    char[] lHexLetter = {'0', '1', '2', '3',
                          '4', '5', '6', '7',
                          '8', '9', 'A', 'B',
                          'C', 'D', 'E', 'F'};
    // An MD5 digest has 16 bytes, each written as two hex digits.
    StringBuffer lStringBuffer = new StringBuffer(32);
    for (int i = 0; i < lResult.length; i++) {
      // Turns the signed byte into its unsigned value 0 to 255. Example: byte -1 gives 127 + 128 =
      // 255, written as F then F.
      int lValue = (lResult[i] & 0x7f) + (lResult[i] < 0 ? 128 : 0);
      lStringBuffer.append(lHexLetter[lValue >>> 4]);
      lStringBuffer.append(lHexLetter[lValue & 0xf]);
    }
    return lStringBuffer.toString();
  }
  
  /**
   * Does nothing for an empty or null name, a path that is not a regular file, or a file not
   * mapped into the workspace.
   */
  public static void setMD5Property(String pAbsFileName) {
    if (pAbsFileName == null || pAbsFileName.length() == 0) {
      return;
    }
    
    File lFile = new File(pAbsFileName);
    if (!lFile.isFile()) {
      return; 
    }
    
    // Maps the absolute file system path to a workspace file; the result is null when the path
    // lies outside the workspace.
    IResource lResource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(pAbsFileName));
    if (lResource == null || !lResource.exists()) {
      return;
    }
    
    try {
      String lMD5Key = GenerationServiceEclipse.getMD5asHexString(new FileInputStream(lFile));
      if (lMD5Key == null || lMD5Key.length() == 0) {
        return;
      }
      // Stored under the local name md5. Eclipse persistent properties outlive the session.
      lResource.setPersistentProperty(new QualifiedName("sap.com", "md5"), lMD5Key);
    } catch (Exception e) {
      TRACE_LOCATION.errorT("Exception occurred in setMD5Property (fileName = " + pAbsFileName + "): )" +
                             e.getClass().getName()  + ", " +
                             e.getMessage(),
                            new Object[]{e});
    }
  }
  
}
