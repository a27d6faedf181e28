/*
 * Supplies file, folder and folder-tree entities found under the source and package folders of the
 * development component that belongs to an Eclipse project. getEntities picks the list for the
 * requested type and rebuilds it through buildFilesAndFoldersEntities, which first resolves the
 * component lazily through init and then walks each top folder recursively. Entities from
 * different top folders are merged into a map keyed by entity name, so each relative path appears
 * once per list. getTypes asks getEntities for every type and reports only the types whose list is
 * non-empty.
 */
package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.IPPEntityServiceExtension;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.Entity;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class FilesAndFolderPPEntityService implements IPPEntityServiceExtension {

  private IProject                      theProject;
  /**
   * Resolved lazily by init and reset to null by setProject, so the next build looks the component
   * up again for the new project.
   */
  private DevelopmentComponent          theDC;
  private TracerI                       theTracer        =
                                                             TracingManager.getTracer(FilesAndFolderPPEntityService.class);
  private MessageUtil                   theMessageUtil   =
                                                             MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");

  /**
   * Fixed order FILE, FOLDER, FOLDER_TREE; getTypes reports the non-empty types in this order.
   */
  private String[]                      theEntityTyps;
  /**
   * Each of these three lists is replaced by a new list on rebuild, so an iterator handed out
   * earlier keeps walking the old contents.
   */
  private ArrayList                     theFilesEntitiesList;
  private ArrayList                     theFolderEntitiesList;
  private ArrayList                     theFolderTreeEntitiesList;

  /**
   * Leaves theProject unset; setProject supplies it before entities are requested.
   */
  public FilesAndFolderPPEntityService() {
    theEntityTyps = new String[] { IPPModel.EntityType.FILE.toString(), IPPModel.EntityType.FOLDER.toString(), IPPModel.EntityType.FOLDER_TREE.toString() };
  }

  public FilesAndFolderPPEntityService(IProject aProject) {
    theProject = aProject;
    theEntityTyps = new String[] { IPPModel.EntityType.FILE.toString(), IPPModel.EntityType.FOLDER.toString(), IPPModel.EntityType.FOLDER_TREE.toString() };
  }

  public void setProject(IProject aProject) {
    theProject = aProject;
    theDC = null;
  }

  public String[] getTypes() {
    ArrayList theNotEmptyTyps = new ArrayList();

    int size = theEntityTyps.length;
    // Every pass builds the entity list for that type, so one getTypes call walks the component's
    // folders three times.
    for (int i = 0; i < size; i++) {
      Iterator anIter = getEntities(theEntityTyps[i]);
      if (anIter.hasNext()) {
        theNotEmptyTyps.add(theEntityTyps[i]);
      }
    }
    return (String[]) theNotEmptyTyps.toArray(new String[theNotEmptyTyps.size()]);
  }

  /**
   * Synchronized because builds replace the shared list fields. An unknown type returns an empty
   * iterator, and a null type throws NullPointerException at the intern call.
   */
  public synchronized Iterator getEntities(String aType) {
   
    Iterator anIter = new ArrayList().iterator();
    
    // Interned strings with equal contents are the same object, so == here acts as an equals
    // check.
    if (aType.intern() == IPPModel.EntityType.FILE.toString().intern()) {
      // canUseCached returns false, so this branch rebuilds the list on every request.
      if (theFilesEntitiesList == null || canUseCached() == false) {
        buildFilesAndFoldersEntities(IPPModel.EntityType.FILE);
      }

      anIter = theFilesEntitiesList.iterator();
    }

    if (aType.intern() == IPPModel.EntityType.FOLDER.toString().intern()) {
      if (theFolderEntitiesList == null || canUseCached() == false) {
        buildFilesAndFoldersEntities(IPPModel.EntityType.FOLDER);
      }

      anIter = theFolderEntitiesList.iterator();
    }

    if (aType.intern() == IPPModel.EntityType.FOLDER_TREE.toString().intern()) {
      if (theFolderTreeEntitiesList == null || canUseCached() == false) {
        buildFilesAndFoldersEntities(IPPModel.EntityType.FOLDER_TREE);
      }

      anIter = theFolderTreeEntitiesList.iterator();
    }

    return anIter;
  }

  private void buildFilesAndFoldersEntities(IPPModel.EntityType aType) {
    HashMap tempFilesMap = new HashMap();
    HashMap tempFolderMap = new HashMap();
    HashMap tempFolderTreeMap = new HashMap();

    // Without a resolved component, an empty list is created only if none exists yet; an older
    // list is left as it was, and getEntities never meets a null list.
    if (!init()) {
      if (aType == IPPModel.EntityType.FILE && theFilesEntitiesList == null) { theFilesEntitiesList = new ArrayList();
      }
      if (aType == IPPModel.EntityType.FOLDER && theFolderEntitiesList == null) { theFolderEntitiesList = new ArrayList();
      }
      if (aType == IPPModel.EntityType.FOLDER_TREE && theFolderTreeEntitiesList == null) { theFolderTreeEntitiesList = new ArrayList();
      }
      return;
    }
    
    // Entries are folder paths relative to the project; a null list is simply skipped below.
    List theListOfDCRelativeSourceFolders = theDC.getSourceFolders();
    List theListOfDCRelativePackageFolders = theDC.getPackageFolders();

    if (aType == IPPModel.EntityType.FILE) {
      theFilesEntitiesList = new ArrayList();

      if (theListOfDCRelativeSourceFolders != null) {
        Iterator anIter = theListOfDCRelativeSourceFolders.iterator();
        while (anIter.hasNext()) {
          IFolder aTopFolder = theProject.getFolder((String) anIter.next());
          ArrayList aList = buildFileEntities(aTopFolder, aTopFolder, null);
          // Keyed by entity name, so when two top folders hold the same relative path the later
          // folder's entity replaces the earlier one.
          addWithoutDublicates(tempFilesMap, aList);
        }
      }

      if (theListOfDCRelativePackageFolders != null) {
        Iterator anIter = theListOfDCRelativePackageFolders.iterator();
        while (anIter.hasNext()) {
          IFolder aTopFolder = theProject.getFolder((String) anIter.next());
          // .java files in package folders are left out
          ArrayList aList = buildFileEntities(aTopFolder, aTopFolder, ".java");
          addWithoutDublicates(tempFilesMap, aList);
        }
      }
      theFilesEntitiesList.addAll(tempFilesMap.values());
    }

    if (aType == IPPModel.EntityType.FOLDER || aType == IPPModel.EntityType.FOLDER_TREE) {
      // Both folder lists are reset even though only one is filled, so building FOLDER empties the
      // folder-tree list until FOLDER_TREE is requested again, and the reverse.
      theFolderEntitiesList = new ArrayList();
      theFolderTreeEntitiesList = new ArrayList();

      if (theListOfDCRelativeSourceFolders != null) {
        Iterator anIter = theListOfDCRelativeSourceFolders.iterator();
        while (anIter.hasNext()) {
          IFolder aTopFolder = theProject.getFolder((String) anIter.next());
          ArrayList aList = buildFolderEntities(aTopFolder, aTopFolder, aType);
          if (aType == IPPModel.EntityType.FOLDER) addWithoutDublicates(tempFolderMap, aList);
          if (aType == IPPModel.EntityType.FOLDER_TREE) addWithoutDublicates(tempFolderTreeMap, aList);
        }
      }

      if (theListOfDCRelativePackageFolders != null) {
        Iterator anIter = theListOfDCRelativePackageFolders.iterator();
        while (anIter.hasNext()) {
          IFolder aTopFolder = theProject.getFolder((String) anIter.next());
          ArrayList aList = buildFolderEntities(aTopFolder, aTopFolder, aType);
          if (aType == IPPModel.EntityType.FOLDER) addWithoutDublicates(tempFolderMap, aList);
          if (aType == IPPModel.EntityType.FOLDER_TREE) addWithoutDublicates(tempFolderTreeMap, aList);
        }
      }
      if (aType == IPPModel.EntityType.FOLDER) theFolderEntitiesList.addAll(tempFolderMap.values());
      if (aType == IPPModel.EntityType.FOLDER_TREE) theFolderTreeEntitiesList.addAll(tempFolderTreeMap.values());

    }

  }

  /**
   * Duplicates are judged by name only; the last entity put for a name wins, and callers get the
   * values in HashMap order, not in folder order.
   */
  private void addWithoutDublicates(HashMap aMapWithEntities, ArrayList aListToBeAdded) {
    Iterator anIter = aListToBeAdded.iterator();
    while (anIter.hasNext()) {
      Entity anEnt = (Entity) anIter.next();
      String aPath = anEnt.getName();
      aMapWithEntities.put(aPath, anEnt);
    }
  }

  /**
   * Recurses through every subfolder of aStartFolder, naming each file relative to aRoot. excludes
   * is a file-name suffix to skip, and null keeps every file.
   */
  private ArrayList buildFileEntities(IFolder aRoot, IFolder aStartFolder, String excludes) {

    ArrayList result = new ArrayList();

    IResource[] members = new IResource[0];

    try {
      // A missing folder or one that cannot be read is logged and treated as having no members, so
      // it contributes nothing.
      members = aStartFolder.members();
    } catch (CoreException ce) {
      Util.logException(theTracer, ce);
    }

    int size = members.length;
    for (int i = 0; i < size; i++) {

      // Members that are neither folders nor files are ignored.
      if ((members[i] instanceof IFolder)) {
        ArrayList aResult = buildFileEntities(aRoot, (IFolder) members[i], excludes);
        result.addAll(aResult);
      }

      if ((members[i] instanceof IFile)) {
        IFile aFile = (IFile) members[i];

        // Skip excluded files
        if (excludes != null && aFile.getName().endsWith(excludes)) {
          continue;
        }

        Entity aFileEntity = ComponentFactory.createEntity();
        aFileEntity.setType(IPPModel.EntityType.FILE.toString());

        String aProjectRelativePathToTheRoot = aRoot.getProjectRelativePath().toString();
        String aProjectRelativePath = aFile.getProjectRelativePath().toString();
        // The extra 1 drops the separator: with root "src" and file "src/com/a/X.txt" the name
        // becomes "com/a/X.txt".
        String aRootRelativePath = aProjectRelativePath.substring(aProjectRelativePathToTheRoot.length() + 1);

        aFileEntity.setName(aRootRelativePath);

        result.add(aFileEntity);
      }
    }
    return result;
  }

  /**
   * Emits one entity for aStartFolder itself and then one for each folder below it, all of the
   * type given by aType; files are never listed here.
   */
  private ArrayList buildFolderEntities(IFolder aRoot, IFolder aStartFolder, IPPModel.EntityType aType) {

    ArrayList result = new ArrayList();

    if (aType == IPPModel.EntityType.FOLDER) {
      Entity aFolderEntity = ComponentFactory.createEntity();
      aFolderEntity.setType(IPPModel.EntityType.FOLDER.toString());

      String aProjectRelativePathToTheRoot = aRoot.getProjectRelativePath().toString();
      String aProjectRelativePath = aStartFolder.getProjectRelativePath().toString();

      String aRootRelativePath = "";

      // When the start folder is the root, both paths are equal and the substring call would run
      // past the end, so the root keeps the empty relative path.
      if (!aProjectRelativePathToTheRoot.equals(aProjectRelativePath)) {
        aRootRelativePath = aProjectRelativePath.substring(aProjectRelativePathToTheRoot.length() + 1);
      }

      // An empty relative path marks the top folder and is named "/": root "src" gives "/", and
      // "src/com" gives "com".
      aFolderEntity.setName((aRootRelativePath.intern() == "".intern()) ? "/" : aRootRelativePath);

      result.add(aFolderEntity);
    }

    if (aType == IPPModel.EntityType.FOLDER_TREE) {
      Entity aFolderTreeEntity = ComponentFactory.createEntity();
      aFolderTreeEntity.setType(IPPModel.EntityType.FOLDER_TREE.toString());

      String aProjectRelativePathToTheRoot = aRoot.getProjectRelativePath().toString();
      String aProjectRelativePath = aStartFolder.getProjectRelativePath().toString();

      String aRootRelativePath = "";

      if (!aProjectRelativePathToTheRoot.equals(aProjectRelativePath)) {
        aRootRelativePath = aProjectRelativePath.substring(aProjectRelativePathToTheRoot.length() + 1);
      }

      aFolderTreeEntity.setName((aRootRelativePath.intern() == "".intern()) ? "/" : aRootRelativePath);

      result.add(aFolderTreeEntity);
    }

    // Recursion continues whatever aType is, so for another type the walk still visits every
    // subfolder but adds nothing.
    IResource[] members = new IResource[0];

    try {
      members = aStartFolder.members();
    } catch (CoreException ce) {
      Util.logException(theTracer, ce);
    }

    int size = members.length;
    for (int i = 0; i < size; i++) {
      if ((members[i] instanceof IFolder)) {
        ArrayList aResult = buildFolderEntities(aRoot, (IFolder) members[i], aType);
        result.addAll(aResult);
      }
    }
    return result;
  }

  /**
   * Returns true at once after a component has been found. A project without a component node
   * returns false without logging, while a failing lookup is logged at level 3 and also returns
   * false, so a later build tries again.
   */
  private boolean init() {
    if (theDC != null)
      return true;

    if (theDC == null) {
      DevelopmentComponent aDC = null;
      IDevelopmentComponentNode aDCNode = null;
      try {
        aDCNode = ComponentUtil.getDCNode(theProject);
        if (aDCNode != null) {
          theDC = aDCNode.getDevelopmentComponent(true);
        }
      } catch (Exception e) {
        Util.logExceptionMessage(theTracer, 3, "Could not init files and folder entity service", e);
        return false;
      }
    }
    return theDC != null;
  }

  // Caching is disabled: entities are always rebuilt
  private boolean canUseCached() {
    return false;
  }

  private boolean isDCRelevant(IPath aPath) {
    return true;
  }

}
