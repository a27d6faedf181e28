/*
 * Assembles an EJB jar build from several separate lists of content and turns them into one
 * archive description when built. The adders only record file sets, workspace jar paths, jar
 * archives and two descriptor paths. getAllContainedFileSets merges these with the inherited file
 * sets into one ordered array, and getNestedArchives turns the jar archives into nested archives.
 * performBuild and getFileLocations both read through these two methods, so content added after a
 * call shows up only on the next call.
 */
package com.sap.ide.j2ee.servicelayer.archive.impl;

import com.sap.ide.j2ee.extensionpoints.archive.IEjbJarDescriptor;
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

public class EjbJarDescriptor extends FileContainDescriptor implements
IEjbJarDescriptor {

	/**
	 * Fixed archive destinations for the two descriptor files, used whatever the chosen workspace
	 * file is called.
	 */
	private static final String DESCR_FILE_AR_LOCATION = "META-INF/ejb-jar.xml";
	private static final String WEB_SERVICE_DD_FILE__PATH = "META-INF/ws-deployment-descriptor.xml";

	/**
	 * ejbFileSets, javaSourcesFileSets and additionalResources hold caller file sets that are
	 * added unchanged. jarArchives and jarFiles hold ContentNameBind entries with tag 0, split by
	 * whether an archive or a workspace file was given.
	 */
	private ArrayList ejbFileSets = new ArrayList();

	private ArrayList javaSourcesFileSets = new ArrayList();

	private ArrayList jarArchives = new ArrayList();

	private ArrayList jarFiles = new ArrayList();

	private ArrayList additionalResources = new ArrayList();
	
	
	/**
	 * Workspace-relative paths; null or empty leaves that descriptor out of the build, and each
	 * setter call replaces the earlier path.
	 */
	private String ejbJarDescriptor; 

	private String webServiceDeployDescr;

	public EjbJarDescriptor() {
		setComponentBuildInfo(ComponentBuildInfo.createDefaultEJBJarCBI());
	}
	
	public boolean isUseComponentBuild()
	{
		return true;
	}


	public void performBuild()
	{
	  // Each call fills a fresh description with the destination, compression, every contained
	  // file set, every nested archive and the component build info, then builds it.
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
	  arDesc.setComponentBuildInfo(getComponentBuildInfo());
	  
	 
	  arDesc.performBuild();
	 }

	
	
	public void addEjb(IFileSet ejb) {
		ejbFileSets.add(ejb);
	}

	public void addEjbs(IFileSet[] ejb) {
		for (int i = 0; i < ejb.length; i++) {
			addEjb(ejb[i]);
		}
	}

	/**
	 * The temporary flag is always true here, and getNestedArchives passes true again whatever the
	 * entry holds.
	 */
	public void addJar(IArchive jar, String fileLocation) {
		jarArchives.add(new ContentNameBind(jar, true, fileLocation, 0));
	}

	/**
	 * Only the workspace-relative path is kept; getAllContainedFileSets turns it into a file
	 * location when asked.
	 */
	public void addJar(IFile jar, String fileLocation) {
		jarFiles.add(new ContentNameBind(RelativePath.getRelativePath(jar),
				fileLocation, 0));
	}

	public void addJavaSources(IFileSet files) {
		javaSourcesFileSets.add(files);
	}

	public void addAdditionalResources(IFileSet files) {
		additionalResources.add(files);
	}

	public void setEjbJarDescriptor(IFile file) {
		ejbJarDescriptor = RelativePath.getRelativePath(file);
	}

	public void setWebServiceDeploymentDescriptor(IFile ws) {
		webServiceDeployDescr = RelativePath.getRelativePath(ws);
	}

	@Override
	public IFileLocation[] getFileLocations() {

		// The inherited locations come first, then every location of every contained set, in set
		// order.
		IFileSet[] fileSets = getAllContainedFileSets();
		
		ArrayList allLocations = new ArrayList();
		allLocations.addAll(Arrays.asList(super.getFileLocations()));
		
		for (int i = 0; i < fileSets.length; i++) {
			IFileLocation[] fileLocations = fileSets[i].getFileLocations();
			for (int j = 0; j < fileLocations.length; j++) {
				allLocations.add(fileLocations[j]);
			}
		}

		return (IFileLocation[]) allLocations
				.toArray(new IFileLocation[allLocations.size()]);
	}

	private IFileSet[] getAllContainedFileSets() {
		ArrayList allSets = new ArrayList();
		allSets.addAll(Arrays.asList(super.getFileSets()));

		// The result is ordered as: inherited sets, EJB sets, Java sources, additional resources,
		// then the jar file set and the descriptor sets.
		for (int i = 0; i < ejbFileSets.size(); i++) {
			allSets.add((IFileSet) ejbFileSets.get(i));
		}

		for (int i = 0; i < javaSourcesFileSets.size(); i++) {
			allSets.add((IFileSet) javaSourcesFileSets.get(i));
		}

		for (int i = 0; i < additionalResources.size(); i++) {
			allSets.add((IFileSet) additionalResources.get(i));
		}

		// Each workspace jar becomes one location with its folder as base, a pattern naming only
		// its file, and its given location as the name in the archive. For example, "lib/x.jar" is
		// read from folder "lib" with pattern "x.jar". This set is added even when no jars were
		// given.
		FileLocationSet jarFileSet = new FileLocationSet();
		for (int i = 0; i < jarFiles.size(); i++) {

			String jarFilePath = ((ContentNameBind) jarFiles.get(i))
					.getRelFilePath();
			String nameInArchive = ((ContentNameBind) jarFiles.get(i))
					.getLocation();

			jarFileSet.addFileLocation(new FileLocationImpl(RelativePath
					.removeLastSegment(jarFilePath),
					Pattern.getPattern(new String[] { RelativePath
							.getLastSegment(jarFilePath) }, null), null,
					nameInArchive, false, true));
		}
		allSets.add(jarFileSet);
		// adding all files, defined by ejbJarDescriptor
		if (ejbJarDescriptor != null && ejbJarDescriptor.length() > 0) {
			// For example, a descriptor at "ejbModule/META-INF/my-ejb.xml" is read from
			// "ejbModule/META-INF" with the pattern "my-ejb.xml" and written as
			// META-INF/ejb-jar.xml, so a renamed workspace file still lands at that fixed name.
			FileLocationSet fileLocSet = new FileLocationSet();
			fileLocSet.addFileLocation(new FileLocationImpl(RelativePath
					.removeLastSegment(ejbJarDescriptor),
					Pattern.getPattern(new String[] { RelativePath
							.getLastSegment(ejbJarDescriptor) }, null), null,
					DESCR_FILE_AR_LOCATION, false, true));
			allSets.add(fileLocSet);
		}
		// adding all files, defined by webServiceDeployDescr
		if (webServiceDeployDescr != null && webServiceDeployDescr.length() > 0) {
			FileLocationSet fileLocSet = new FileLocationSet();
			fileLocSet.addFileLocation(new FileLocationImpl(RelativePath
					.removeLastSegment(webServiceDeployDescr),
					Pattern.getPattern(new String[] { RelativePath
							.getLastSegment(webServiceDeployDescr) }, null),
					null, WEB_SERVICE_DD_FILE__PATH, false, true));
			allSets.add(fileLocSet);
		}
		return (IFileSet[]) allSets.toArray(new IFileSet[allSets.size()]);
	}

	public INestedArchiveDescriptor[] getNestedArchives() {

		// The array is sized to jarArchives and holds one temporary nested archive per entry, in
		// the order added, each placed at its given location.
		INestedArchiveDescriptor[] nestedAr = new INestedArchiveDescriptor[jarArchives
				.size()];
		for (int i = 0; i < jarArchives.size(); i++) {
			IArchive ar = ((ContentNameBind) jarArchives.get(i)).getArchive();
			String nameInArchive = ((ContentNameBind) jarArchives.get(i))
					.getLocation();
			nestedAr[i] = new NestedArchive(ar, true, nameInArchive);
		}

		return nestedAr;
	}

}
