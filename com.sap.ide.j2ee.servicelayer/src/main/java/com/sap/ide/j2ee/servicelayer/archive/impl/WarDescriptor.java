/*
 * Collects the content of a web archive and lays it out under WEB-INF when building. Server
 * libraries can come as file sets, workspace files or archives, and server sources, client
 * sources, additional resources and a web.xml path are recorded alongside them.
 * getAllContainedFileSets wraps library sets with WEB-INF/lib/ and server sources with
 * WEB-INF/classes/, and writes the chosen descriptor as WEB-INF/web.xml. getNestedArchives places
 * the library archives under WEB-INF/lib/. performBuild and getFileLocations read the content only
 * through those two methods.
 */
package com.sap.ide.j2ee.servicelayer.archive.impl;

import com.sap.ide.j2ee.extensionpoints.archive.IWarDescriptor;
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
import com.tssap.tools.archive.internal.impl.FileSetPrefixSetter;
import com.tssap.tools.archive.internal.impl.NestedArchive;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WarDescriptor extends FileContainDescriptor implements IWarDescriptor {

    private static final String WEB_INF_FOLDER_PATH = "WEB-INF";
    private static final String WEB_INF_XML_PATH = WEB_INF_FOLDER_PATH + "/web.xml";
    /**
     * These paths end in a slash because names are appended to them directly, as in
     * WEB-INF/lib/util.jar.
     */
    private static final String SERVER_LIB_PATH = WEB_INF_FOLDER_PATH + "/lib/";
    private static final String SERVER_SOURCES_PATH = WEB_INF_FOLDER_PATH + "/classes/";

    private ArrayList serverLibFileSets = new ArrayList();

    /**
     * serverLibArchives holds ContentNameBind entries with tag 5, while serverLibFiles holds plain
     * workspace-relative path strings rather than bind objects.
     */
    private ArrayList serverLibArchives = new ArrayList();

    private ArrayList serverLibFiles = new ArrayList();

    private ArrayList serverSources = new ArrayList();

    private ArrayList clientSources = new ArrayList();
    
    private ArrayList additionalResources = new ArrayList();

    /**
     * Workspace-relative path of the chosen web descriptor; null or empty leaves web.xml out.
     */
    private String webDescriptionFilePath;

    public WarDescriptor() {
        setComponentBuildInfo(ComponentBuildInfo.createDefaultWarCBI());
    }
    
    public boolean isUseComponentBuild()
    {
    	return true;
    }
    
    public void performBuild()
	{
        // Each call fills a fresh description, so a second build sees the current content and
        // nothing left over from the first.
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

    
    public void addClientSources(IFileSet files) {
        clientSources.add(files);
    }

    /**
     * The archive is always recorded as temporary. A null fileLocation is allowed and is resolved
     * later from the archive's destination path.
     */
    public void addServerSideLib(IArchive archive, String fileLocation) {
        serverLibArchives.add(new ContentNameBind(archive,
                true, fileLocation, 5));
    }
    
    /**
     * There is no location parameter, so the file always lands under WEB-INF/lib/ with its own
     * file name.
     */
    public void addServerSideLib(IFile file) {
        serverLibFiles.add(RelativePath.getRelativePath(file));
    }

    public void addServerSideLibs(IArchive[] archive, String[] fileLocation) {
        
        boolean hasLocation = true;
        // A null location array is allowed, and then each library gets a null location, which
        // getNestedArchives replaces by the archive's file name. Length is checked only when an
        // array is given. A null archive array fails in the loop.
        if (fileLocation == null) {
           hasLocation = false;
        } else if (archive.length != fileLocation.length) {
            // Thrown before any library is added, so a length mismatch leaves the list unchanged.
            throw new IllegalArgumentException("IWarFileSet.addServerSideLibs(IArchiveDescriptor[] archive," +
                                               " String[] fileLocation) different array lengths");
        }
        
        for (int i = 0; i < archive.length; i++) {
            addServerSideLib(archive[i], hasLocation ? fileLocation[i] : null);
        }
    }

    /**
     * Unlike the overloads above, this one takes a whole file set, which getAllContainedFileSets
     * wraps with the WEB-INF/lib/ prefix.
     */
    public void addServerSideLibs(IFileSet files) {
        serverLibFileSets.add(files);
    }

    public void addServerSideSources(IFileSet files) {
        serverSources.add(files);
    }
        
    public void addAdditionalResources(IFileSet files) {
        additionalResources.add(files);
    }

    public void setWebDescriptor(IFile file) {
    	webDescriptionFilePath = RelativePath.getRelativePath(file);
    }
    
    public Element getXMLRepresentation(Document doc) {
    	throw new RuntimeException("getXMLRepresentation( doc ) not yet implemented");
    }
       

    @Override
    public IFileLocation[] getFileLocations() {

        // The inherited locations come first, then all locations of each contained set, in order.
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

        // Each library set is wrapped in a FileSetPrefixSetter given WEB-INF/lib/ rather than
        // added directly.
        for (int i = 0; i < serverLibFileSets.size(); i++) {
            allSets.add(new FileSetPrefixSetter((IFileSet) serverLibFileSets
                    .get(i), SERVER_LIB_PATH));
        }

        // One set holds all workspace library files and is added even when empty. For example,
        // "web/lib/a.jar" is read from folder "web/lib" with the pattern "a.jar" and written to
        // "WEB-INF/lib/a.jar".
        FileLocationSet libFilesSet = new FileLocationSet();

        for (int i = 0; i < serverLibFiles.size(); i++) {

            String libFile = (String) serverLibFiles.get(i);

            // The destination is WEB-INF/lib/ followed by the file name.
            libFilesSet.addFileLocation(new FileLocationImpl(RelativePath
                    .removeLastSegment(libFile), 
                    Pattern.getPattern(new String[]{RelativePath.getLastSegment(libFile)}, null), null,
                    SERVER_LIB_PATH + RelativePath.getLastSegment(libFile), false, true ));
        }
        allSets.add(libFilesSet);

        // Server sources are wrapped with WEB-INF/classes/, while the client sources and
        // additional resources after them are added unwrapped.
        for (int i = 0; i < serverSources.size(); i++) {
            allSets.add(new FileSetPrefixSetter((IFileSet) serverSources
                    .get(i), SERVER_SOURCES_PATH));
        }

        for (int i = 0; i < clientSources.size(); i++) {
            allSets.add((IFileSet) clientSources.get(i));
        }

        if (additionalResources != null && additionalResources.size() > 0) {
            for (int i = 0; i < additionalResources.size(); i++) {
                allSets.add((IFileSet) additionalResources.get(i));
            }
        }

        // The web descriptor set comes last. Whatever the workspace file is called, it is written
        // as WEB-INF/web.xml; for example, "web/conf/my-web.xml" is read from folder "web/conf".
        if (webDescriptionFilePath != null && webDescriptionFilePath.length() > 0 ) {
        	FileLocationSet fileLocSet  = new FileLocationSet();
        	fileLocSet.addFileLocation(new FileLocationImpl(RelativePath.removeLastSegment(webDescriptionFilePath), 
        			Pattern.getPattern( new String[]{RelativePath.getLastSegment(webDescriptionFilePath)}, null)
        			, null, WEB_INF_XML_PATH, false, true));
        	allSets.add(fileLocSet);
        }
        
        return (IFileSet[]) allSets.toArray(new IFileSet[allSets.size()]);
    }

    
    /**
     * After post-processing of archive description will look like that: 
     * WAR.war 
     * WAR.war/WEB-INF/lib/lib1.jar
     * WAR.war/WEB-INF/lib/lib2.jar 
     */
    public INestedArchiveDescriptor[] getNestedArchives() {
        
        // One nested archive per library archive, in the order added, each placed at WEB-INF/lib/
        // followed by its location.
        INestedArchiveDescriptor[] nestedAr = new INestedArchiveDescriptor[serverLibArchives
                .size()];
        
        for (int i = 0; i < nestedAr.length; i++) {
              IArchive ar = ((ContentNameBind) serverLibArchives.get(i))
                        .getArchive();
            	
              String nameInArchive = ((ContentNameBind) serverLibArchives.get(i))
                        .getLocation();
           
              // A null location takes the file name of the archive's destination, so a library
              // built to "/util/util.jar" goes to "WEB-INF/lib/util.jar". Nested archives are
              // always temporary.
              nestedAr[i] = new NestedArchive(ar, true, SERVER_LIB_PATH
                        + (nameInArchive != null ? nameInArchive : RelativePath.getLastSegment(((IArchiveDescriptor) ar).getDestPath())));
        }

        // The array is empty when no library archives were added.
        return nestedAr; 
    }

	                                
}
