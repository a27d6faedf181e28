package com.sap.ide.j2ee.servicelayer.archive.impl;

import com.sap.ide.j2ee.extensionpoints.archive.IEarDescriptor;
import com.sap.ide.j2ee.servicelayer.archive.J2eeArchiveDescriptionManager;
import com.tssap.tools.archive.IArchive;
import com.tssap.tools.archive.IArchiveDescriptor;
import com.tssap.tools.archive.IFileLocation;
import com.tssap.tools.archive.IFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.tools.archive.RelativePath;
import com.tssap.tools.archive.internal.INestedArchiveDescriptor;
import com.tssap.tools.archive.internal.impl.ComponentBuildInfo;
import com.tssap.tools.archive.internal.impl.ContentNameBind;
import com.tssap.tools.archive.internal.impl.FileContainDescriptor;
import com.tssap.tools.archive.internal.impl.FileLocationImpl;
import com.tssap.tools.archive.internal.impl.FileLocationSet;
import com.tssap.tools.archive.internal.impl.NestedArchive;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;

/**
 * Describes an EAR through a flat list of content entries. The integer tag on each entry names the
 * module kind (0 jar, 1 war, 2 EJB jar, 3 client module, 4 resource adapter); an entry given as an
 * archive becomes a nested archive, one given as a workspace file becomes a copied file.
 */
public class EarDescriptor extends FileContainDescriptor implements
IEarDescriptor {

	/**
	 * Holds ContentNameBind entries in the order they were added. Duplicates are kept, and each
	 * one is emitted again at build time.
	 */
	private ArrayList content = new ArrayList();
	
	private static final String DESCRIPTION_FILE__PATH = "META-INF/application.xml";

	private String descrFile;

	public 
	EarDescriptor() {
		setComponentBuildInfo(ComponentBuildInfo.createDefaultEarCBI());
	}

	
	public boolean isUseComponentBuild()
	{
		return true;
	}

	public void performBuild()
	{
	  // The build runs on a fresh descriptor on every call, so nothing from an earlier build
	  // carries over.
	  IArchiveDescriptor arDesc = J2eeArchiveDescriptionManager.newArchiveDescription();
	  
	  arDesc.setDestPath(getDestPath());
	  arDesc.setCompressed(isCompressed());

	  IFileSet[] fs = getAllContainedFileSets();
	  INestedArchiveDescriptor[] ns = getNestedArchives();
	  
	  for (int i = 0; i < fs.length; i++) {
	   arDesc.addFileSet(fs[i]);
	  }
	  for (int i = 0; i < ns.length; i++) {
	   arDesc.addNestedArchive(ns[i].getArchiveDescriptor(), ns[i].isTemporary(), ns[i].getPathInArchive());
	  }
	  // Sets the component build info last, after all file sets and nested archives are
	  // registered, and just before building.
	  arDesc.setComponentBuildInfo(getComponentBuildInfo());
	  
	  
	  arDesc.performBuild();
	 }

	
	
	
	public void addClientModule(IArchive war, String fileLocation, boolean buildTemporay)
	{
	 content.add(new ContentNameBind(war, buildTemporay, fileLocation, 3));
	}
	
	public void addClientModule(IFile war, String fileLocation)
	{
		content.add(
		new ContentNameBind( RelativePath.getRelativePath(war), fileLocation, 3)); 
	}

	public void addResourceAdapterModule(IArchive war, String fileLocation, boolean buildTemporay)
	{
	 content.add(new ContentNameBind(war, buildTemporay, fileLocation, 4));
	}
	
	public void addResourceAdapterModule(IFile war, String fileLocation)
	{
		content.add( new ContentNameBind(RelativePath.getRelativePath(war), fileLocation, 4));

	}

		
	public void addWar(IArchive war, String fileLocation, boolean buildTemporay)
	{
	 content.add(new ContentNameBind(war, buildTemporay, fileLocation, 1));
	}
	
	public void addWar(IFile war, String fileLocation)
	{
		// Entries made from a workspace file are the ones getAllContainedFileSets turns into file
		// locations.
		content.add( new ContentNameBind(RelativePath.getRelativePath(war), fileLocation, 1));
	}
	
	public void addEjbJar(IArchive ejbjar, String fileLocation, boolean buildTemporay)
	{
	 content.add(new ContentNameBind(ejbjar, buildTemporay, fileLocation, 2));
	}

	public void addEjbJar(IFile ejbJar, String fileLocation)
	{	        
		content.add( new ContentNameBind(RelativePath.getRelativePath(ejbJar), fileLocation, 2));
	}
	
	public void addJar(IArchive jar, String fileLocation, boolean buildTemporay)
	{
		// Archive entries are turned into nested archives by getNestedArchives, and the flag
		// passed here is kept as their temporary flag.
		content.add(new ContentNameBind(jar, buildTemporay, fileLocation, 0));
	}

	public void addJar(IFile jar, String fileLocation)
	{
		content.add( new ContentNameBind(RelativePath.getRelativePath(jar), fileLocation, 0));
	}

	public void setEarDescriptor(IFile file)
	{
		// Only the relative path is kept. A later call replaces it, and an empty path means no
		// descriptor is packed.
		descrFile = RelativePath.getRelativePath(file);
	}

	@Override
	public IFileLocation[] getFileLocations()
	{	
	 IFileSet[] fileSets = getAllContainedFileSets();
		
	 ArrayList allLocations = new ArrayList();
	 // Locations declared on the base descriptor come first, followed by those of every derived
	 // file set.
	 allLocations.addAll(Arrays.asList(super.getFileLocations()));
    	
	 for (int i = 0; i < fileSets.length; i++) {
		 IFileLocation[] fileLocations = fileSets[i].getFileLocations();
		   for (int j = 0; j < fileLocations.length; j++) {
		    allLocations.add(fileLocations[j]);
		   }
    	}
		

	 return (IFileLocation[])allLocations.toArray(new IFileLocation[allLocations.size()]);
	}

   	
	
	/** 
	 * 	Creates IFileSet instances from internal content and descriptor information.
	 */
	private IFileSet[] getAllContainedFileSets()
	{
	 ArrayList allSets = new ArrayList();
	 allSets.addAll(Arrays.asList(super.getFileSets()));
	  
	 FileLocationSet contentFileSet = new FileLocationSet();
	 for (int i = 0; i < content.size(); i++) {
	 	  ContentNameBind con = (ContentNameBind) content.get(i);
	 	  // Entries of every tag added from a workspace file are emitted here; archive entries are
	 	  // emitted by getNestedArchives.
	 	  if (con.getRelFilePath() != null) {
 	        	  String filePath = ((ContentNameBind) content.get(i)).getRelFilePath();
        	      String nameInArchive = ((ContentNameBind) content.get(i)).getLocation();        	      
			      // Splits the path into folder and file name, so the pattern matches exactly that
			      // one file. For example, "a/b/x.war" becomes folder "a/b" with pattern "x.war",
			      // stored under nameInArchive.
			      contentFileSet.addFileLocation(new FileLocationImpl(RelativePath.removeLastSegment(filePath), 
					   										Pattern.getPattern(new String[]{RelativePath.getLastSegment(filePath)}, null)
					   										, null, nameInArchive, false, true ));
		  }
	 }
	 // This set is added even when it is empty, so the result always holds at least the base sets
	 // plus this one.
	 allSets.add(contentFileSet);
		 	
	 // A null or empty path skips the descriptor entirely. Otherwise the file is renamed to
	 // META-INF/application.xml inside the archive.
	 if (descrFile != null && descrFile.length() > 0) {
	  	  	FileLocationSet fileLocSet  = new FileLocationSet();
	  	  	fileLocSet.addFileLocation(new FileLocationImpl(RelativePath.removeLastSegment(descrFile), 
	   										Pattern.getPattern(new String[]{RelativePath.getLastSegment(descrFile)}, null)
	   										, null, DESCRIPTION_FILE__PATH, false, true));		        	    
	  	  	allSets.add(fileLocSet);
	 }

	 return (IFileSet[])allSets.toArray(new IFileSet[allSets.size()]);
	}
   
	
	/** 
	 * 	The possible nested arhives contained in this instance. Each entry correspond to a Jar file.
	 * 
	 */
	public INestedArchiveDescriptor[] getNestedArchives()
	{
		
		
		ArrayList nestedAr = new ArrayList();
		for (int i = 0; i < content.size(); i++) {
			ContentNameBind con = (ContentNameBind) content.get(i);
			// Entries of every tag added as an archive; those added from a workspace file carry no
			// archive and are emitted by getAllContainedFileSets.
			if (con.getArchive() != null) {
				IArchive ar = ((ContentNameBind) content.get(i)).getArchive();
				String nameInArchive = ((ContentNameBind) content.get(i)).getLocation();
    		  	boolean buildTmp = ((ContentNameBind) content.get(i)).isArchiveTemporary();
    		  	nestedAr.add(new NestedArchive(ar, buildTmp, nameInArchive));
			}
		}

    	return (INestedArchiveDescriptor[])nestedAr.toArray(new INestedArchiveDescriptor[nestedAr.size()]);

	}
}
