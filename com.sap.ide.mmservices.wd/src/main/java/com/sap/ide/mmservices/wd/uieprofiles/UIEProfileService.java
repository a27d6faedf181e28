package com.sap.ide.mmservices.wd.uieprofiles;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.metamodel.webdynpro.project.UIElementProfileReference;
import org.eclipse.core.runtime.IPath;
import com.sap.ide.mmservices.core.MDOSet;
import org.eclipse.core.runtime.Path;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wdbase.projectproperties.ProjectPropertiesService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class to read the uie-profiles. <br>
 * 
 * This class collects all information concerning the uie-profiles. The client
 * can get a profile using getProfile()
 */
public abstract class UIEProfileService {

  /**
   * The private constructor together with the abstract modifier keeps this class from being
   * instantiated or subclassed; all members are static.
   */
  private UIEProfileService() {
    // Suppress default constructor for noninstantiability
  }

  /*
   * Nodes in the profile files
   */
  public static final String MEMBERS = "Members";

  public static final String MEMBER = "Member";

  public static final String NAME = "name";

  public static final String VERSION = "version";

  public static final String INCLUDES = "Includes";

  public static final String LIBRARIES = "Libraries";

  public static final String FILE_EXTENSION = ".wdprofile";

  public static final String LIBRARY = "Library";

  public static final String INCLUDE = "Include";

  public static final String TYPES = "Types";

  public static final String TYPE = "Type";

  /**
   * Filled lazily from the content archive on first lookup and shared by all callers; entries are
   * appended and never removed.
   */
  private static List<UIEProfile> profiles = null;

  /**
   * Set only after a complete scan of the archive, so if the archive or zip is missing, the next
   * lookup scans again.
   */
  private static boolean initialized = false;

  /**
   * Sets this profile as active profile
   */
  public static MDOSet setProfile(WebDynproRoot pRoot, String pName, int pVersion) {
    // The returned set holds the objects touched by this change; on a failed delete or create,
    // null is returned instead.
    MDOSet lSet = new MDOSet(pRoot.getMetamodel());
    ProjectProperties lProjectProperties = ProjectPropertiesService.getOrCreateProjectProperties(pRoot, lSet);
    UIElementProfileReference lReference = null;
    // Only the first reference counts as the active profile; any further references are left
    // alone.
    if (lProjectProperties.getUIElementProfileReferenceCount() > 0) {
      lReference = lProjectProperties.getUIElementProfileReference(0);
    }
    if (lReference != null) {
      try {
        // The old reference is deleted before the new one is created, so at most one reference is
        // added per call.
        lReference.delete();
      }
      catch (DeleteException e) {
        return null;
      }
    }
    try {
      lReference = lProjectProperties.createUIElementProfileReference(pName);
      lReference.setVersion(pVersion);
    }
    catch (CreateException e) {
      return null;
    }
    return lSet;
  }

  /**
   * Gets the selected profile. In case there is nothing selected, null is
   * returned
   */
  public static UIEProfile getSelectedProfile(Metamodel pMetamodel) {
    // A profile is selected when the project properties hold a reference; no properties, no
    // reference, or an unknown name/version all give null.
    WebDynproRoot lRoot = (WebDynproRoot) pMetamodel.getRoot(WebDynproRoot.class);
    ProjectProperties lProjectProperties = ProjectPropertiesService.getProjectProperties(lRoot);
    if (lProjectProperties == null) {
      return null;
    }
    if (lProjectProperties.getUIElementProfileReferenceCount() == 0) {
      return null;
    }
    UIElementProfileReference lReference = lProjectProperties.getUIElementProfileReference(0);
    if (lReference == null) {
      return null;
    }
    return getProfile(pMetamodel, lReference.getName(), lReference.getVersion());
  }

  /**
   * Gets a profile with the given name and version. in case there is no such
   * profile null is returned
   */
  public static UIEProfile getProfile(Metamodel pMetamodel, String pName, int pVersion) {
    // A reference with no name never matches, and returning early also skips building the cache.
    if (pName == null) {
      return null;
    }
    if (!initialized) {
      initializeProfileCache(pMetamodel);
    }
    // Matching needs both the name and the version; a profile whose name attribute was missing has
    // a null name here and would throw on equals.
    for (UIEProfile lProfile : profiles) {
      if (lProfile.getName().equals(pName) && lProfile.getVersion() == pVersion) {
        return lProfile;
      }
    }
    return null;
  }

  /**
   * Gets all available profiles
   */
  public static List<UIEProfile> getProfiles(Metamodel pMetamodel) {
    if (!initialized) {
      initializeProfileCache(pMetamodel);
    }
    // The live cached list is returned, so changes made by callers show up in later lookups.
    return profiles;
  }

  /*
   * Initializes the internal cache
   */
  private static void initializeProfileCache(Metamodel pMetamodel) {
    // The list is kept across calls, so if this method runs a second time it appends duplicates to
    // the entries already there.
    if (profiles == null) {
      profiles = new ArrayList<UIEProfile>();
    }
    IPath lPath = null;
    String[] lArchives = pMetamodel.getArchives();
    String lMetamodelContentArchive = null;
    for (int x = 0; x < lArchives.length; x++) {
      // Only the first archive whose path contains this file name is scanned; all other archives
      // are ignored.
      if (lArchives[x].indexOf("SapMetamodelWebdynproContent.zip") != -1) {
        lMetamodelContentArchive = lArchives[x];
        break;
      }
    }
    if (lMetamodelContentArchive == null) {
      return;
    }
    lPath = new Path(lMetamodelContentArchive);
    ZipFile lZipFile = null;
    try {
      lZipFile = new ZipFile(lPath.toOSString());
    }
    catch (IOException e1) {
      e1.printStackTrace();
    }
    if (lZipFile == null) {
      return;
    }
    Enumeration<? extends ZipEntry> lEntries = lZipFile.entries();
    while (lEntries.hasMoreElements()) {
      ZipEntry lZipEntry = lEntries.nextElement();
      // Only entries ending in .wdprofile are parsed; every other file in the zip is skipped.
      if (!lZipEntry.getName().endsWith(FILE_EXTENSION)) {
        continue;
      }
      InputStream lInputStream = null;
      try {
        lInputStream = lZipFile.getInputStream(lZipEntry);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      // Create a new profile
      UIEProfile lProfile = createProfile(lInputStream, pMetamodel);
      try {
        // The stream is closed again after createProfile has closed it; closing it a second time
        // has no further effect.
        lInputStream.close();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      profiles.add(lProfile);
    }
    try {
      lZipFile.close();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    // If parsing a profile throws, this line is never reached, so the cache stays uninitialized
    // and keeps the profiles added before the failure.
    initialized = true;
  }

  /*
   * Creates the internal representation of a profile
   */
  private static UIEProfile createProfile(InputStream pInputStream, Metamodel pMetamodel) {
    UIEProfile lResult = null;
    // Parse errors come back as null, which makes the getChildNodes call below throw a
    // NullPointerException.
    Document lProfileDocument = file2Document(pInputStream);
    try {
      pInputStream.close();
    }
    catch (IOException e1) {
      e1.printStackTrace();
    }
    NodeList lNodeList = lProfileDocument.getChildNodes();
    // The document must have exactly one top-level node, the profile element; a comment or
    // processing instruction before it also makes it invalid.
    if (lNodeList.getLength() != 1) {
      throw new RuntimeException(Messages.getString("MMWDServices.UIEProfileService.Ex.ProfileNotValid_XMSG"));
    }
    /*
     * in the nodelist there must be exactly one profile node.
     */
    Node lUIEProfileNode = lNodeList.item(0);
    /*
     * Get the attributes.
     */
    NamedNodeMap lProfileNodeMap = lUIEProfileNode.getAttributes();
    /*
     * Get the name and check its existent
     */
    String lProfileName = null;
    Node lNamedItem = lProfileNodeMap.getNamedItem(NAME);
    if (lNamedItem != null) {
      lProfileName = lNamedItem.getNodeValue();
    }
    /*
     * Get the version and check its existent.
     */
    String lVersion = null;
    // A missing version attribute means version 0; a value that is not a number throws
    // NumberFormatException.
    int lVersionNR = 0;
    lNamedItem = lProfileNodeMap.getNamedItem(VERSION);
    if (lNamedItem != null) {
      lVersion = lNamedItem.getNodeValue();
      lVersionNR = Integer.parseInt(lVersion);
    }
    /*
     * Create the new profile.
     */
    lResult = new UIEProfile(lProfileName, lVersionNR, pMetamodel);
    /*
     * Get the childnodes: Includes, Libraries
     */
    NodeList lProjectChildren = lUIEProfileNode.getChildNodes();
    for (int x = 0; x < lProjectChildren.getLength(); x++) {
      Node lNode = lProjectChildren.item(x);
      // Child nodes are matched by node name, so text nodes and unknown elements are skipped;
      // repeated Includes or Libraries sections are all merged.
      if (lNode.getNodeName().equals(INCLUDES)) {
        List<UIEInclude> lIncludes = parseIncludes(lNode);
        for (UIEInclude lInclude : lIncludes) {
          lResult.addInclude(lInclude);
        }
      }
      if (lNode.getNodeName().equals(LIBRARIES)) {
        List<UIELibrary> lLibraries = parseLibraries(lNode);
        for (UIELibrary lLibrary : lLibraries) {
          lResult.addLibrary(lLibrary);
        }
      }
    }
    return lResult;

  }

  /*
   * Parses a libraries node and returns a list of libraries
   */
  private static List<UIELibrary> parseLibraries(Node pLibrariesNode) {
    List<UIELibrary> lResult = new ArrayList<UIELibrary>();
    NodeList lNodeList = pLibrariesNode.getChildNodes();
    for (int x = 0; x < lNodeList.getLength(); x++) {
      Node lNode = lNodeList.item(x);
      if (lNode.getNodeName().equals(LIBRARY)) {
        // A missing name attribute gives a library with a null name.
        Node lNamedItem = lNode.getAttributes().getNamedItem("name");
        String lName = null;
        if (lNamedItem != null) {
          lName = lNamedItem.getNodeValue();
        }
        UIELibrary lLibrary = new UIELibrary(lName);
        lResult.add(lLibrary);
        // Types are attached after the library has been added to the result; the order does not
        // matter because the same object is shared.
        List<UIEType> lTypes = parseTypes(lNode);
        // Add types to library
        for (UIEType lType : lTypes) {
          lLibrary.addType(lType);
        }
      }
    }
    return lResult;
  }

  /*
   * Parses a includes node and returns a list of includes
   */
  private static List<UIEInclude> parseIncludes(Node pIncludesNode) {
    List<UIEInclude> lResult = new ArrayList<UIEInclude>();
    NodeList lNodeList = pIncludesNode.getChildNodes();
    for (int x = 0; x < lNodeList.getLength(); x++) {
      Node lNode = lNodeList.item(x);
      if (lNode.getNodeName().equals(INCLUDE)) {
        String lProfileName = null;
        Node lNamedItem = lNode.getAttributes().getNamedItem(NAME);
        if (lNamedItem != null) {
          lProfileName = lNamedItem.getNodeValue();
        }
        String lProfileVersion = null;
        lNamedItem = lNode.getAttributes().getNamedItem(VERSION);
        // Includes without a version refer to version 0, the same default that profiles use.
        int lProfileVersionNr = 0;
        if (lNamedItem != null) {
          lProfileVersion = lNamedItem.getNodeValue();

          lProfileVersionNr = Integer.parseInt(lProfileVersion);
        }
        UIEInclude lInclude = new UIEInclude(lProfileName, lProfileVersionNr);
        lResult.add(lInclude);
      }
    }
    return lResult;
  }

  /*
   * Parses the types of a library node and returns a list of types
   */
  private static List<UIEType> parseTypes(Node pLibraryNode) {
    NodeList lProfileChildNodeList = pLibraryNode.getChildNodes();
    Node lTypesNode = null;
    for (int x = 0; x < lProfileChildNodeList.getLength(); x++) {
      Node lNode = lProfileChildNodeList.item(x);
      // Only the first Types child is read; any later Types sections are ignored.
      if (lNode.getNodeName().equals(TYPES)) {
        lTypesNode = lNode;
        break;
      }
    }
    /*
     * In case there is no types node there are no types
     */
    if (lTypesNode == null) {
      return new ArrayList<UIEType>();
    }
    // From the types node, get the nodes.
    List<UIEType> lResult = new ArrayList<UIEType>();
    NodeList lNodeList = lTypesNode.getChildNodes();
    for (int x = 0; x < lNodeList.getLength(); x++) {
      Node lNode = lNodeList.item(x);
      if (lNode.getNodeName().equals(TYPE)) {
        Node lNamedItem = lNode.getAttributes().getNamedItem("name");
        String lName = null;
        if (lNamedItem != null) {
          lName = lNamedItem.getNodeValue();
        }
        UIEType lType = new UIEType(lName);
        lResult.add(lType);
        List<UIEMember> lMembers = parseMembers(lNode);
        // Add members to type
        for (UIEMember lMember : lMembers) {
          lType.addMember(lMember);
        }
      }
    }
    return lResult;
  }

  /*
   * Parses the members of a type node and returns a list of members
   */
  private static List<UIEMember> parseMembers(Node pTypeNode) {
    NodeList lTypeChildNodeList = pTypeNode.getChildNodes();
    List<UIEMember> lResult = new ArrayList<UIEMember>();
    Node lMembersNode = null;
    for (int x = 0; x < lTypeChildNodeList.getLength(); x++) {
      Node lNode = lTypeChildNodeList.item(x);
      // Only the first Members child is read; members outside it are ignored.
      if (lNode.getNodeName().equals(MEMBERS)) {
        lMembersNode = lNode;
        break;
      }
    }
    /*
     * In case there is no members node there are no members
     */
    if (lMembersNode == null) {
      return lResult;
    }
    // From the members node, get the nodes.
    lTypeChildNodeList = lMembersNode.getChildNodes();
    for (int x = 0; x < lTypeChildNodeList.getLength(); x++) {
      Node lMemberNode = lTypeChildNodeList.item(x);
      if (lMemberNode.getNodeName().equals(MEMBER)) {
        Node lNamedItem = lMemberNode.getAttributes().getNamedItem(NAME);
        String lMemberName = null;
        if (lNamedItem != null) {
          lMemberName = lNamedItem.getNodeValue();
        }
        UIEMember lMember = new UIEMember(lMemberName);
        lResult.add(lMember);
      }
    }
    return lResult;
  }

  /*
   * Read the xml document
   */
  private static Document file2Document(InputStream pStream) {
    DocumentBuilder builder;

    /*
     * Get the factory.
     */
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      // Do not resolve external entities or DTDs
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

      // Get a document builder
      builder = factory.newDocumentBuilder();

      // Parse the xml file to get a DOM representation
      return builder.parse(pStream);
    }
    catch (SAXException sxe) {
      // Error generated by this application
      // (or a parser-initialization error)
      Exception x = sxe;
      // The wrapped cause is printed when there is one, since it is usually more specific than the
      // SAX wrapper.
      if (sxe.getException() != null) {
        x = sxe.getException();
      }
      x.printStackTrace();
    }
    catch (ParserConfigurationException pce) {
      // Parser with specified options can't be built
      pce.printStackTrace();
    }
    catch (IOException ioe) {
      // I/O error
      ioe.printStackTrace();
    }
    // Every failure ends up here as null; the caller has to handle it.
    return null;
  }
}
