package com.sap.ide.metamodel.core.dc;

import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IProject;

/**
 * This util services various methods for developing and getting infos about the meta model DC's. <p>
 */
public class DevComponentService {

	//logging
	private static final TracerI sTracer = TracingManager.getTracer(DevComponentService.class); // $NON-NLS-1$

	public static final String PUBLIC_PART_MF_DEPLOY_FILE_NAME="Deploy-File-Name";
	public static final String PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE="Deploy-File-Ref-Type";
	public static final String PUBLIC_PART_MF_DC_NAME="DC-Name";
	public static final String PUBLIC_PART_MF_PP_TYPE="PP-Type";
	public static final String PUBLIC_PART_MF_DC_TYPE="DC-Type";
	public static final String PUBLIC_PART_MF_DC_VENDOR="DC-Vendor";
	public static final String PUBLIC_PART_MF_MM_CONTENT="MM-Content";
	public static final String DC_TYPE_WEB_DYNPRO = "Web Dynpro";
	public static final String DC_TYPE_DICTIONARY = "Dictionary";
	public static final String DC_TYPE_COMMON_MODEL = "Common Model";
	public static final String DEPLOY_FILE_REF_TYPE_SHARING = "SharingReference";
	public static final String DEPLOY_FILE_REF_TYPE_LIB = "LibrariesReference";

	/** default value for the deploy file reference type */
	public static final String DEPLOY_FILE_REF_TYPE_DEFAULT = DEPLOY_FILE_REF_TYPE_SHARING;

	public static final String MM_CONTENT_TYPE_DICTIONARY = "Dictionary";
	public static final String MM_CONTENT_TYPE_WEB_DYNPRO = "Web Dynpro";
	public static final String MM_CONTENT_TYPE_COMMON_MODEL = "Common Model";
	
	//---------------------------------------------------------------------------------------------
	/**
	 * get a value of a manifest attribute of a public part archive
	 * 
	 * @param pArchivePath is the absolute path of the public part archive
	 * @param pAttribute is the name of the manifest attribute
	 * 
	 * @return gives the attribute value (or an empty string if it does not exist)
	 */
	public final static String getPublicPartManifestAttributeValue(String pArchivePath, String pAttribute){

		JarFile lJarFile = null;
		
		//default value is empty string
		String lAttributeValue = "";
		
		try{			
			// Opening the archive may throw for a missing or unreadable path; that is caught below
			// and the empty default is returned.
			lJarFile = new JarFile(pArchivePath);
			try{
			if (lJarFile!=null){
				//get manifest
				Manifest lManifest = lJarFile.getManifest();					
				if (lManifest != null){
					
					//get main attributes of manifest
					Attributes lAttributes = lManifest.getMainAttributes();
					//iterate attributes of manifest
					Set lAtributeKeys = lAttributes.keySet();
					Iterator lIterator = lAtributeKeys.iterator();
					Attributes.Name lAttributeKey = null;
					
					boolean mFound=false;
					// The loop stops at the first key whose string form equals the requested name
					// exactly, so the comparison is case-sensitive.
					while(lIterator.hasNext() && !mFound){
						//get iterator value
						lAttributeKey = (Attributes.Name) lIterator.next();
						//found the attribute ?
						if (lAttributeKey.toString().equals(pAttribute)){
							//yes: get the attribute value  
							lAttributeValue= lAttributes.get(lAttributeKey).toString();
							mFound=true;							
						}
					} 					
				}		
			} 
		}finally{
			//close the JarFile
			lJarFile.close();
		}		
		} catch(Exception e){
			// Any failure, including a failed close, is logged and swallowed, so callers receive
			// whatever value was read before the failure, or the empty default.
			sTracer.error("Error while checking manifest attribute '" + pAttribute + "' for file '" + pArchivePath + "'", e); // $NON-NLS-N$
			
		}

		return (lAttributeValue);
	}	

	//---------------------------------------------------------------------------------------------
	/**
	 * get the Deploy-File-Name of a public part archive
	 * 
	 * @param pArchivePath is the absolute path of the public part archive
	 * @return gives the Deploy-File-Name
	 */
	public final static String getPublicPartDeployFileName(String pArchivePath){
		
		String lDeployFileName="";
		String lVendorName="";
		
		lDeployFileName = getPublicPartManifestAttributeValue(pArchivePath, PUBLIC_PART_MF_DEPLOY_FILE_NAME);
		lVendorName= getPublicPartManifestAttributeValue(pArchivePath,PUBLIC_PART_MF_DC_VENDOR);
		
		// An empty result covers both a missing attribute and an unreadable archive.
		if (lDeployFileName==null || lDeployFileName.length()<=0)
		  //no deploy file name available
		  lDeployFileName = "";
		else if (lVendorName==null || lVendorName.length()==0)
          //no vendor: use the deploy file name without extension
          lDeployFileName = lDeployFileName.substring(0, lDeployFileName.lastIndexOf("."));
		else lDeployFileName=lVendorName+"/"+lDeployFileName.substring(0, lDeployFileName.lastIndexOf("."));
		return (lDeployFileName);
	}
	  	  
	//---------------------------------------------------------------------------------------------
	/**
	 * get the Deploy-File-Ref-Type of a public part archive
	 * 
	 * @param pArchivePath is the path of the public part archive
	 * @return gives the Deploy-File-Ref-Type (or the default one if it does not exist)
	 */
	public final static String getPublicPartDeployFileRefType(String pArchivePath){
		
		// A missing attribute or a failed read falls back to the sharing reference type.
		String lRefType = getPublicPartManifestAttributeValue(pArchivePath, PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE);

		if (lRefType==null || lRefType.length()==0)
			//set the value to the default one if no one exists
			lRefType= DEPLOY_FILE_REF_TYPE_DEFAULT;
		
		return (lRefType);
	}
	  
	/**
	 * Returns the DC of the given project or <code>null</code> if it could not 
	 * be determined.<p>
	 * 
	 * @param pProject
	 * @return the DC or <code>null</code>
	 */
	public static DevelopmentComponent getDC(IProject pProject){
		        
        DevelopmentComponent lDC = null;

        // get DC node
		IDevelopmentComponentNode lDCNode = ComponentUtil.getDCNode(pProject);
		
		if (lDCNode == null) {
			return null;
		}
		
        try {
        	// get DC
			lDC = lDCNode.getDevelopmentComponent(true);
        } catch (Exception e) {
			// A failure is reported and null is returned, the same as when no DC node exists.
			MetamodelCoreEclipsePlugin.internalError(DevComponentService.class, "getDC", "Could not get dc", e, true);
        }
        return lDC;
	}

	/**
	 * Returns all public parts of a dc, never null.<p>
	 * 
	 * @param dc the development component, may be <code>null</code>
	 * @return the public parts of the dc
	 */
	public static PublicPart[] getPublicParts(DevelopmentComponent dc) {
		// Always returns a fresh array, empty for a null DC or a null public-part map, so callers
		// never need a null check.
		if (dc == null) return new PublicPart[0];
		Map ppref = dc.getPublicParts();
		if (ppref==null) return new PublicPart[0];
		
		Collection col = ppref.values();
		ArrayList al = new ArrayList(col);
		// The order follows the iteration order of the DC's public-part map values.
		return (PublicPart[])al.toArray(new PublicPart[0]);
	}
}
