package com.sap.ide.mmservices.generation.dc;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.pp.Entity;
import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.generationfwk.pp.PublicParts;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.tc.logging.Location;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Public API for development component services.
 * 
 */
public class DevComponentService {

  /**
   * Trace location for exceptions that the methods below swallow; callers get an empty string or
   * false instead of an exception.
   */
  static private final Location TRACE_LOCATION = Location.getLocation(DevComponentService.class.getName());

  /**
   * Archive public part file list file name
   */
  static public final String PUBLIC_PART_FILE_LIST_NAME = "PublicPartFileList";

  /**
   * Derived from the base name so that getArchivePublicPartFileListNaming, which takes name and
   * extension apart, and the path built in addPublicPartFilesFromPreviousGeneration refer to the
   * same file, "PublicPartFileList.xml".
   */
  static public final String PUBLIC_PART_FILE_LIST = PUBLIC_PART_FILE_LIST_NAME  + ".xml";

  /**
   * Public part list file name
   */
  static public final String PUBLIC_PART_LIST = "PublicPartList.xml";

  /**
   * Development component type constant for web dynpro.
   */
  static public final String DC_TYPE_WEB_DYNPRO = "Web Dynpro";

  /**
   * Development component type constant for DDIC.
   */
  static public final String DC_TYPE_DICTIONARY = "Dictionary";
  
  /**
   * Development component type constant for common model.
   */
  static public final String DC_TYPE_COMMON_MODEL = "Common Model";
  
  /**
   * Development component type constant for mobile Web Dynpro.
   */
  static public final String DC_TYPE_MOBILE_APP = "Mobile Applications";
  
  /**
   * Development component type constant for mobile WebDynpro with screen size = handheld
   */
  static public final String DC_TYPE_MOBILE_APP_HANDHELD = "Mobile UI Component for Handhelds";
  
  /**
   * Private, unlike the other DC types; it is only matched in originatesInWebDynproArchive.
   */
  static private final String DC_TYPE_MOBILE_WEB_DYNPRO = "Mobile Web Dynpro Offline";

  /**
   * Archive DC dependency info file name
   */
  static public final String DC_DEPENDENCY_INFO = "DCDependencyInfo.xml";

  /**
   * Attribute name for DC Type
   */
  static public final String PUBLIC_PART_MF_DC_TYPE = "DC-Type";
  
  /**
   * MetaData: Deploy-File-Name
   */
  static public final String PUBLIC_PART_MF_DEPLOY_FILE_NAME = "Deploy-File-Name";
  
  /**
   * Metadata: Deploy-File-Ref-Type
   */
  static public final String PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE = "Deploy-File-Ref-Type";  
  
  /**
   * Attribute name for DC Name
   */
  static public final String PUBLIC_PART_MF_DC_NAME = "DC-Name";
  
  /**
   * Attribute name for PP Type
   */
  static public final String PUBLIC_PART_MF_PP_TYPE = "PP-Type";
  
  /**
   * DC Vendor
   */
  static public final String PUBLIC_PART_MF_DC_VENDOR = "DC-Vendor";
  
  /**
   * Attribute name for Meta-Model Content Type 
   */
  static public final String PUBLIC_PART_MF_MM_CONTENT = "MM-Content";
  

  /**
   * Equal to DEPLOY_FILE_REF_TYPE_DEFAULT; getPublicPartDeployFileRefType returns this constant as
   * its fallback.
   */
  public static final String DEPLOY_FILE_REF_TYPE_SHARING = "SharingReference";
  
  public static final String DEPLOY_FILE_REF_TYPE_LIB = "LibrariesReference";
 
  /**
   * Same value as DEPLOY_FILE_REF_TYPE_SHARING, so the default and the sharing type cannot be told
   * apart.
   */
  public static final String DEPLOY_FILE_REF_TYPE_DEFAULT = "SharingReference";
  
  /**
   * Metadata: Meta-Model content type Dictionary 
   */
  public static final String MM_CONTENT_TYPE_DICTIONARY = "Dictionary";
  

  /**
   * Metadata: Meta-Model content type Web Dynpro
   */
  public static final String MM_CONTENT_TYPE_WEB_DYNPRO = "Web Dynpro";
  
  /**
   * Metadata: Meta-Model content type Common Model
   */
  public static final String MM_CONTENT_TYPE_COMMON_MODEL = "Common Model";
  
  /**
   * Returns the value of an arbitrary attribute from the manifest file of a public part.
   * If the file cannot be opened, or no manifest can be found, or the attribute is not listed
   * in the manifest, an empty string is returned.
   * @param pPublicPartArchive The path of the metadata archive that contains the component type
   * @param pAttributeName  The name of the attribute to be queried
   * @return  The value of the attribute or an empty string, if no value can be retrieved.
   */
  static public final String getPublicPartManifestAttributeValue(String pPublicPartArchive, String pAttributeName) {  
    // Stays empty on every failure path: unreadable archive, no manifest, or attribute absent.
    String lResultString = "";

    JarFile lJarFile = null;

    try {
      // Throws for a missing file or a folder, which the outer catch turns into the empty result.
      lJarFile = new JarFile(pPublicPartArchive);    

      try {
        if (lJarFile != null) {
          Manifest lManifest = lJarFile.getManifest();

          if (lManifest != null) {
            Attributes lAttributes = lManifest.getMainAttributes();

            // Keys are matched by their string form with case-sensitive equals, so "dc-type" does
            // not find "DC-Type".
            Set lAttributeKeys = lAttributes.keySet();

            Iterator lIterator = lAttributeKeys.iterator();

            Attributes.Name lAttributeKey = null;

            boolean found = false;
            // Stops at the first match; main attribute keys are unique anyway.
            while (lIterator.hasNext() && !found) {
              lAttributeKey = (Attributes.Name) lIterator.next();

              if (lAttributeKey.toString().equals(pAttributeName)) {
                lResultString = lAttributes.get(lAttributeKey).toString();
                found = true;
              }
            }
          }
        }
      }
      finally { // ensure the file handle is closed before we leave the method
        // Reached only after the constructor succeeded, so the handle is never null here; a
        // failing close is also caught below.
        lJarFile.close();
      }
    }
    catch (Exception e) {
      TRACE_LOCATION.catching(e);
    }

    return lResultString;
  }


  /**
   * This method returns:
   * <li> The development component type of the given public part file if the public</li>
   * <li> part file is of the archive file format.</li>
   * <li> The empty string '' otherwise, i.e. if the given public part file is a</li>
   * <li>folder containing the XML representation or something else.</li>
   * <br>
   * @param pPublicPartFileName
   * 		  			the public part archive file name to be checked
   * @return the development component type of the given public part file if the archive
   * 				can successfully be called; the empty string '' otherwise
   */
  static public final String getDevelopmentComponentType(final String pPublicPartFileName) {
    // The lookup never returns null, so the null check is only defensive; a folder-based public
    // part yields "".
    String lDcType = getPublicPartManifestAttributeValue(pPublicPartFileName, DevComponentService.PUBLIC_PART_MF_DC_TYPE);
    if (lDcType == null) {
      lDcType = "";
    }
    return lDcType;
  }

  /**
   * Checks whether the archive of a given main development object is a
   * web dynpro archive.
   * 
   * @param pDependency The main development object
   * @return  True, if the archive is a Webdynpro archive.
   */
  static public final boolean originatesInWebDynproArchive(final MainDevelopmentObject pDependency) {
    // Opening and closing the jar first separates "not an archive" from "archive of another type";
    // both give false.
    String lDependencyArchiveName = pDependency.getArchivePath();
    try {
      JarFile lJarFile = new JarFile(lDependencyArchiveName);
      lJarFile.close();
    }
    catch (Exception e) {
      TRACE_LOCATION.catching(e);
      return false;
    }
 
    String lSCType = DevComponentService.getDevelopmentComponentType(pDependency.getArchivePath());
    // Any of the four Web Dynpro variants counts; an empty type, from a missing attribute, matches
    // none.
    if (!lSCType.equals(DevComponentService.DC_TYPE_WEB_DYNPRO)
        && !lSCType.equals(DevComponentService.DC_TYPE_MOBILE_WEB_DYNPRO)
        && !lSCType.equals(DevComponentService.DC_TYPE_MOBILE_APP)
        && !lSCType.equals(DevComponentService.DC_TYPE_MOBILE_APP_HANDHELD)) {
      return false;
    }

    return true;
  }

  /**
   * Determine public part files of the related archive metadata unit from <b>previous</b> generation. 
   * <br>
   * 
   * @param pOldPublicPartPath the path of the public part from <b>previous</b> generation
   * @param pPublicParts The public parts from <b>current</b> generation
   */
  static public final void addPublicPartFilesFromPreviousGeneration(
      final String pOldPublicPartPath, PublicPart[] pPublicParts) {

    // An empty path means there was no previous generation. A null path throws here before the try
    // block.
    if (pOldPublicPartPath.length() == 0) {
      return;
    }
    
    String lFileName = pOldPublicPartPath + '/' + PUBLIC_PART_FILE_LIST;
    File lFile = new File(lFileName);

    // Without a previous file list there is nothing to merge, and the current public parts stay
    // unchanged.
    if (!lFile.exists())  {
      return;
    }    
    
    try {
      PublicParts lNewPublicParts = new PublicParts(lFileName);

      PublicPart[] lOldPublicParts = lNewPublicParts.parsePublicParts();
      // Current public parts are mutated in place; only those with the same name as an old part
      // get old files added.
      if (lOldPublicParts.length == 0) {
        return;
      }
      
      for (int i=0; i<lOldPublicParts.length; i++) {
        PublicPart lOldPublicPart = lOldPublicParts[i];
        
        PublicPart lNewPublicPart = null;
        
        for (int j=0; j<pPublicParts.length; j++) {
          if (pPublicParts[j].getName().equals(lOldPublicPart.getName())) {
            lNewPublicPart = pPublicParts[j];
            break;
          }
        }
        
        if (lNewPublicPart != null) {
          Entity[] lNewEntities = lNewPublicPart.getEntities();
          Entity[] lOldEntities = lOldPublicPart.getEntities();
          
          for (int j=0; j<lNewEntities.length; j++) {
            // The set drops duplicate files when old and new entities list the same file, provided
            // the pp.File type defines equality. The order of the resulting array is not kept.
            Set <com.sap.ide.generationfwk.pp.File> lFiles = new HashSet<com.sap.ide.generationfwk.pp.File>();
            lFiles.addAll(Arrays.asList(lNewEntities[j].getFiles()));
            
            for (int k=0; k<lOldEntities.length; k++) {
              // Nulls become "" so that an entity with a null attribute still matches one whose
              // attribute is null on both sides.
              String lOldName = getNotNullString(lOldEntities[k].getName());
              String lOldPackage = getNotNullString(lOldEntities[k].getPackage());
              String lOldEntityType = getNotNullString(lOldEntities[k].getEntityType());
              String lOldEntitySubType = getNotNullString(lOldEntities[k].getEntitySubType());
              
              String lNewName = getNotNullString(lNewEntities[j].getName());
              String lNewPackage = getNotNullString(lNewEntities[j].getPackage());
              String lNewEntityType = getNotNullString(lNewEntities[j].getEntityType());
              String lNewEntitySubType = getNotNullString(lNewEntities[j].getEntitySubType());
              
              // Entities match on name, package, type and subtype; only the first matching old
              // entity is merged.
              if (lOldName.equals(lNewName)
                  && lOldPackage.equals(lNewPackage)
                  && lOldEntityType.equals(lNewEntityType)
                  && lOldEntitySubType.equals(lNewEntitySubType)) {
                lFiles.addAll(Arrays.asList(lOldEntities[k].getFiles()));
                break;
              }
            }
            
            // Written back even without a match, so every new entity's file array is rebuilt from
            // the set.
            lNewEntities[j].setFiles(lFiles.toArray(new com.sap.ide.generationfwk.pp.File[lFiles.size()]));
          }
        }
      }
      
    } catch (Exception e) {
      // A parse failure can leave some entities already merged and others not.
      TRACE_LOCATION.catching(e);
    }
  }
  
  /**
   * Returns {@link NamingGenerationUnitFile} for PublicPartFileList.xml 
   *  
   * @param pCurrentArchiveMetadataUnitPath metadata unit of the current archive
   */
  static public final NamingGenerationUnitFile getArchivePublicPartFileListNaming(String pCurrentArchiveMetadataUnitPath) {
    // Names the file list inside the given metadata unit, for example "PublicPartFileList" with
    // extension "xml".
    return new NamingGenerationUnitFile(pCurrentArchiveMetadataUnitPath, 
        DevComponentService.PUBLIC_PART_FILE_LIST_NAME, "xml");
  }
  

  /**
   * Checks whether the public part structure of a given main development object is resolved. 
   * 
   * @param pMainDevObject The main development object
   * @param pPublicPart The public part  
   * @param pResolvedMainDevObjects Helper map for determining the public part structure of a main development object
   * 								--> pPublicPart/Set{pMainDevObject}
   * @return True, if the public part structure of the given main development object is resolved.
   */
  public static boolean isMainDevObjectResolved(final MainDevelopmentObject pMainDevObject, final PublicPart pPublicPart, Map pResolvedMainDevObjects) {
    // The map must hold HashSet values; any other set type causes a ClassCastException.
    HashSet lMainDevObjects = (HashSet) pResolvedMainDevObjects.get(pPublicPart);
    if (lMainDevObjects != null && !lMainDevObjects.isEmpty()) {
      if (lMainDevObjects.contains(pMainDevObject)) {
        return true;
      }
      return false;
    } else {
      return false;
    }
  }

  /**
   * Adds a main development object to the resolved main development objects.  
   * 
   * @param pMainDevObject The main development object
   * @param pPublicPart The public part  
   * @param pResolvedMainDevObjects Helper map for resolved main development objects. 
   * 								  --> pPublicPart/Set{pMainDevObject}
   */
  public static void addToResolvedMainDevObjects(final MainDevelopmentObject pMainDevObject, final PublicPart pPublicPart, Map<PublicPart, HashSet<MainDevelopmentObject>> pResolvedMainDevObjects) {
    // Creates the set for a public part lazily; adding an object already present has no effect.
    HashSet<MainDevelopmentObject> lMainDevObjects = pResolvedMainDevObjects.get(pPublicPart);
    if (lMainDevObjects == null) {
      lMainDevObjects = new HashSet<MainDevelopmentObject>();
      lMainDevObjects.add(pMainDevObject);
      pResolvedMainDevObjects.put(pPublicPart, lMainDevObjects);
    } else {
      lMainDevObjects.add(pMainDevObject);
    }
  }


  static private String getNotNullString(String pString) {
    if (pString == null) {
      return "";
    } else {
      return pString;
    }
  }


  /**
   * Returns the Deploy-File-Name for this archive or the empty String "" if it is not
   * specified in the manifest.
   * 
   * @param pManifestName Name of the manifest file to check
   * @return deploy File Name or the empty String if no deploy file name is set in the manifest
   */
  public static final String getPublicPartDeployFileName(final String pManifestName) {
    // The archive is opened twice, once for each attribute.
    String lArchiveName = DevComponentService.getPublicPartManifestAttributeValue(pManifestName, DevComponentService.PUBLIC_PART_MF_DEPLOY_FILE_NAME);
    String lVendor = DevComponentService.getPublicPartManifestAttributeValue(pManifestName, DevComponentService.PUBLIC_PART_MF_DC_VENDOR);

    if (lArchiveName != null && lArchiveName.length() > 0){
      if (lVendor == null || lVendor.length() == 0){
        // The extension is cut at the last dot, for example "app.sda" becomes "app" and with
        // vendor "v" becomes "v/app". A name without a dot makes lastIndexOf return -1, so
        // substring throws.
        return lArchiveName.substring(0, lArchiveName.lastIndexOf("."));
      }
      else{
        return lVendor + "/" + lArchiveName.substring(0, lArchiveName.lastIndexOf("."));
      }
    }
    else{
      return "";
    }
  }


  /**
   * Returns the DeployFileRef type that was specified in the manifest for an
   * archive file. The possible types are <code>DEPLOY_FILE_REF_TYPE_SHARING</code>,
   * <code>DEPLOY_FILE_REF_TYPE_LIB</code>. If nothing is set in the manifest then 
   * the default is returned which is <code>DEPLOY_FILE_REF_TYPE_DEFAULT</code>.
   * 
   * @param pMainfestPath Path of the manifest file
   * @return deployFileRef type of the corresponding archive
   */
  public static final String getPublicPartDeployFileRefType(final String pMainfestPath){
    String lDeployFileRefType = DevComponentService.getPublicPartManifestAttributeValue(pMainfestPath,
        DevComponentService.PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE);
    
    // A missing or empty attribute falls back to the sharing type; any non-empty value is returned
    // unchecked.
    if (lDeployFileRefType != null && lDeployFileRefType.length() != 0){
      return lDeployFileRefType;
    }
    return DevComponentService.DEPLOY_FILE_REF_TYPE_SHARING;
  }  
  
  
  /**
   * Checks whether the archive of the main development object declares
   * meta-model content in its manifest.
   * 
   * @param pDependency the main development object whose content to check
   * @return <code>true</code> if the manifest has a non-empty meta-model content attribute
   */
  public static final boolean originatesInContentArchive(final MainDevelopmentObject pDependency) {
    // Same archive pre-check as originatesInWebDynproArchive.
    String lDependencyArchiveName = pDependency.getArchivePath();
    // is it an archive at all?
    try {
      JarFile lJarFile = new JarFile(lDependencyArchiveName);
      lJarFile.close();
    }
    catch (Exception e) {
      TRACE_LOCATION.catching(e);
      return false;
    }
    // get the mm-content archive attribute
    String lValue = DevComponentService.getPublicPartManifestAttributeValue(lDependencyArchiveName, DevComponentService.PUBLIC_PART_MF_MM_CONTENT);
    // is this one of the wanted ones?
    if (lValue.length() > 0) {
      return true;
    }
    // no match
    return false;
  }
}
