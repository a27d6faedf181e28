/*
 * Builds an image registry when the class loads and then defines a tree of menu categories whose
 * icons come from that registry. The registry maps display strings to icon descriptors read from
 * the bundle's icons folders, and the category nodes look up their images by those same strings.
 * The getDispCat overloads wrap Category.createDisplayableCategory: they pass the one name string
 * for every text argument and, unless an image is given, the image stored under that name.
 * getDecoratedImage and the two getCompositeImage methods build overlaid images on demand. The
 * first caches its result in the same registry under a derived key; the others hand state keys to
 * a second registry taken from BluebirdPlugin. Static fields initialize in textual order, so the
 * registry fields must stay above the category constants that read them.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.eclipse.ui.util.ConcreteCompositeImageDescriptor;
import com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.action.IDisplayableCategory;
import com.tssap.util.ui.image.SapImageRegistry;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ComponentCategoryImage {
    /**
     * Paths are relative to the bundle's root entry: getID prefixes ICON_FOLDER_PATH and
     * getComponentID prefixes COMPONENT_ICON_FOLDER_PATH, so "jiDC.gif" resolves to
     * icons/component/jiDC.gif.
     */
    public static final String ICON_FOLDER_PATH                  = "icons/" ; //$NON-NLS-1$
    public static final String COMPONENT_ICON_FOLDER_PATH        = ICON_FOLDER_PATH + "component/"; //$NON-NLS-1$

    /**
     * Holds the same text as DC, so CATEGORY__DC_PROJECT, which is built from this name, receives
     * the image registered for DC (jiDC.gif).
     */
    public static final String COMPONENT_OUTPUT_CATEGORY         = "Development Component"; //$NON-NLS-1$

    /**
     * Filled with every icon descriptor during class initialization. It must be initialized before
     * any category constant below, because getDispCat reads it through getImage while those
     * constants are being created.
     */
    private static SapImageRegistry myImageRegistry = getMyImageRegistry () ;

    /**
     * Used only by the getCompositeImage overloads, which look images up by arrays of state
     * objects rather than by strings.
     */
    private static PluginImageRegistry dtrImageRegistry = BluebirdPlugin.getDefault().getPluginImageRegistry();

    /**
     * Resolves this class through componentCategoryImageClass, which has no initializer and is
     * still null at this point; the conditional stores the Class returned by classForName into
     * that field. getID and getComponentID log their failures through this tracer.
     */
    private static TracerI theTracer = TracingManager.getTracer (ComponentCategoryImage.componentCategoryImageClass == null ? (ComponentCategoryImage.componentCategoryImageClass = classForName ( "com.sap.ide.eclipse.component.provider.ComponentCategoryImage")) : ComponentCategoryImage.componentCategoryImageClass) ; //$NON-NLS-1$


    //  Category-depending image names
    //
    public static final String NO_CONFIG         = "NoConfig" ; //$NON-NLS-1$
    /**
     * Each string from here on is both the key under which getMyImageRegistry stores an icon and
     * the text getDispCat gives a category, so changing a value also changes which registry entry
     * a category's image comes from.
     */
    public static final String OFFLINE           = "Offline" ; //$NON-NLS-1$

    /**
     * No icon is put under LOGIN, so CATEGORY__DEVCONF_LOGIN gets whatever the registry returns
     * for a key it was never given.
     */
    public static final String LOGIN             = "Login" ; //$NON-NLS-1$

    public static final String DEVCONF_NEW       = "Import Configuration..." ; //$NON-NLS-1$

    public static final String DTR_SERVER        = "DTR Server" ; //$NON-NLS-1$
    public static final String LANDSCAPE_DIRECTORY = "Landscape Directory" ; //$NON-NLS-1$
    public static final String CBS_SERVER        = "CBS" ; //$NON-NLS-1$
    public static final String NAME_SERVER       = "Name Server" ; //$NON-NLS-1$
    public static final String DEVCONF           = "Configuration" ; //$NON-NLS-1$
    public static final String COMPARTMENT       = "Compartment" ; //$NON-NLS-1$

    public static final String SC_ACTIVE         = "Software Component active" ; //$NON-NLS-1$
    public static final String SC_INACTIVE       = "Software Component inactive" ; //$NON-NLS-1$

    /**
     * DC carries the same value as COMPONENT_OUTPUT_CATEGORY, so both names resolve to the one
     * jiDC.gif entry.
     */
    public static final String DC                = "Development Component"; //$NON-NLS-1$
    public static final String DC_ACTIVE         = "Development Component (active)"; //$NON-NLS-1$
    public static final String DC_INACTIVE       = "Development Component (inactive)"; //$NON-NLS-1$

    public static final String DC_DEFINITION     = "DC Definition"; //$NON-NLS-1$

    public static final String CHILD_DC          = "Child DC"; //$NON-NLS-1$
    public static final String CHILD_DC_FOLDER   = "Child DC Folder"; //$NON-NLS-1$

    public static final String DEPENDENCY        = "Dependency"; //$NON-NLS-1$
    public static final String DEPENDENCIES_FOLDER = "Dependencies Folder"; //$NON-NLS-1$

    public static final String ACCESS_LIST_FOLDER = "Access List Folder"; //$NON-NLS-1$
    public static final String GRANT = "Grant"; //$NON-NLS-1$


    public static final String DC_FOLDER         = "DC Folder"; //$NON-NLS-1$
    public static final String DC_FOLDER_FOLDER  = "DC Folders"; //$NON-NLS-1$

    public static final String PP                = "Public Part" ; //$NON-NLS-1$
    public static final String PP_COMP           = "Public Part Purpose Compilation" ; //$NON-NLS-1$
    public static final String PP_ASS            = "Public Part Purpose Assembly" ; //$NON-NLS-1$
    public static final String PP_INFRA          = "Public Part Purpose Infrastructure" ; //$NON-NLS-1$
    public static final String PP_FOLDER         = "Public Parts Folder"; //$NON-NLS-1$

    public static final String PP_ENTITY                                       = "Public Part Entity"; //$NON-NLS-1$

    public static final String PP_ENTITY_TYPE_JAVA_PACKAGE                     = "Entity type: Java Package"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_JAVA_PACKAGE_TREE               = "Entity type: Java Package Tree"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_JAVA_CLASS                       = "Entity type: Java Class"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_FILE                             = "Entity type: File"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_FOLDER                           = "Entity type: Folder"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_FOLDER_TREE                      = "Entity type: Folder Tree"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_WEB_DYNPRO_COMPONENT             = "Entity type:  Web Dynpro Component"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION = "Entity type:  Web Dynpro Component Interface Definition"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_COMMON_MODEL                     = "Entity type:  Common Model"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_WEB_SERVICE_DEFINITION           = "Entity type:  Web service definition"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_WEB_SERVICE_DEPLOYABLE_CLIENT    = "Entity type:  Web service deployable client"; //$NON-NLS-1$
    public static final String PP_ENTITY_TYPE_WEB_SERVICE_STANDALONE_CLIENT    = "Entity type:  Web service standalone client"; //$NON-NLS-1$


    public static final String PP_ENTITY_FOLDER                                = "Entity Folder"; //$NON-NLS-1$
    public static final String PP_ENTITY_REFERENCE                             = "Entity Reference"; //$NON-NLS-1$
    public static final String PP_ENTITY_REFERENCE_FOLDER                      = "Entity Reference Folder"; //$NON-NLS-1$

    public static final String PACKAGE_FOLDER                                  = "Package Folder"; //$NON-NLS-1$

    //  Preference/Node-depending images
    //
    public static final String DC_ADD_TO_SOURCE_CONTROL  = "Add to DTR" ; //$NON-NLS-1$
    public static final String DC_NEW            = "Create New DC..." ; //$NON-NLS-1$
    public static final String DC_NEW_CHILD      = "Create Child DC..." ; //$NON-NLS-1$
    public static final String DC_PROJECT_CREATE = "Create Project...";  //$NON-NLS-1$

    public static final String DC_SYNC_ARCHIVES  = "Sync Archives";  //$NON-NLS-1$
    public static final String DC_SYNC_CACHE_ARCHIVES  = "Sync Archives from Cache";  //$NON-NLS-1$
    public static final String DC_SYNC_USED_DCS  = "Sync Used DCs";  //$NON-NLS-1$
    public static final String DC_SYNC_SOURCES  = "Sync Sources - should not appear"; //$NON-NLS-1$
    public static final String DC_SYNC_SOURCES_AND_USED_DCS = "Sync Sources..."; //$NON-NLS-1$
    public static final String DC_REMOVE         = "Delete DC";  //$NON-NLS-1$
    public static final String DC_UNSYNC         = "Remove from Client"; //$NON-NLS-1$
    public static final String DC_DEPLOY         = "Deploy"; //$NON-NLS-1$
    /**
     * DC_DCDEF_DETAILS and DC_PP_DETAILS hold identical text, so any registry lookup by either
     * name resolves to the same key.
     */
    public static final String DC_DCDEF_DETAILS     = "Details"; //$NON-NLS-1$
    public static final String DC_PP_DETAILS     = "Details"; //$NON-NLS-1$
    public static final String SC_RESYNC_ARCHIVES     = "Re-Sync Archives"; //$NON-NLS-1$
    public static final String SC_RESYNC_FROM_CACHE_ARCHIVES     = "Re-Sync Archives from Cache"; //$NON-NLS-1$

    /**
     * Same text as PP_DELETE, just as DC_PROJECT_DEPLOY equals DC_DEPLOY; equal strings share one
     * registry key.
     */
    public static final String DC_PROJECT_DELETE = "Delete"; //$NON-NLS-1$
    public static final String DC_PROJECT_BUILD  = "Build..."; //$NON-NLS-1$
    public static final String DC_PROJECT_DEPLOY = "Deploy"; //$NON-NLS-1$
    public static final String DC_PROJECT_BUILD_REC  = "Build recursively"; //$NON-NLS-1$
    public static final String DC_PROJECT_REBUILD_REC  = "Rebuild recursively"; //$NON-NLS-1$
    public static final String DC_PROJECT_UPDATE = "Refresh from DC settings"; //$NON-NLS-1$

    public static final String DEVCONF_REMOVE    = "Remove Configuration" ; //$NON-NLS-1$
    public static final String DEVCONF_UPDATE    = "Update Configuration" ; //$NON-NLS-1$
    public static final String DEVCONF_SYSTEM_MESSAGES = "Show System Messages " ; //$NON-NLS-1$
    public static final String DEVCONF_CONFIG_ARCHIV_CASH = "Configure archive cache" ; //$NON-NLS-1$
    public static final String DEVCONF_SYNCHRONIZE_DC_PROJECTS = "Synchronize DC Projects"; //$NON-NLS-1$
    public static final String DEVCONF_SHOW_ACTIVITIES = "Show Activities"; //$NON-NLS-1$
    public static final String DEVCONF_RESYNC_DCS = "Re-Sync DCs"; //$NON-NLS-1$


    /**
     * These private action names are read only within this class, where they become the text of
     * the category constants further down.
     */
    private static final String PP_ENTITIES_EDIT         = "Edit Entities...";  //$NON-NLS-1$
    private static final String PP_ENTITY_EDIT           = "Edit Entity...";  //$NON-NLS-1$
    private static final String PP_GRANT_NEW             = "Add Grant...";  //$NON-NLS-1$
    private static final String PP_GRANT_DELETE          = "Remove Grant";  //$NON-NLS-1$
    private static final String PP_ENTITY_REFERENCE_NEW  = "Add Entity Reference";  //$NON-NLS-1$
    private static final String PP_ENTITY_REFERENCE_DELETE  = "Remove Entity Reference";  //$NON-NLS-1$

    /**
     * DC_GRANT_DELETE has the same text as PP_GRANT_DELETE, so both categories built from them
     * look up the same image key.
     */
    private static final String DC_GRANT_NEW             = "Add Grant";  //$NON-NLS-1$
    private static final String DC_GRANT_DELETE          = "Remove Grant";  //$NON-NLS-1$

    private static final String DC_DEPENDENCY_NEW        = "Add Used DC...";  //$NON-NLS-1$
    private static final String DC_DEPENDENCY_EDIT        = "Edit Used DC";  //$NON-NLS-1$
    private static final String DC_DEPENDENCY_DELETE     = "Remove Used DC";  //$NON-NLS-1$
    private static final String DC_PACKAGE_FOLDER_NEW    = "Add Package Folder";  //$NON-NLS-1$
    private static final String DC_SOURCE_FOLDER_NEW     = "Add Source Folder";  //$NON-NLS-1$
    private static final String DC_FOLDER_DELETE         = "Remove Folder";  //$NON-NLS-1$

    public static final String PP_NEW              = "New Public Part..." ; //$NON-NLS-1$
    public static final String PP_DELETE           = "Delete"; //$NON-NLS-1$

    /**
     * NAME_RESERVATION becomes the parent category of the four reservation actions listed below
     * it.
     */
    public static final String NAME_RESERVATION    = "Name Reservation" ; //$NON-NLS-1$
    public static final String NAME_RESERVATION_PROVISIONAL  = "Reserve Package" ; //$NON-NLS-1$
    public static final String NAME_RESERVATION_BRANCH  = "Reserve all Packages" ; //$NON-NLS-1$
    public static final String NAME_RESERVATION_REVERT = "Revert"; //$NON-NLS-1$
    public static final String NAME_RESERVATION_FORCE_REVERT = "Force Revert"; //$NON-NLS-1$


    //  Wizard Dialog Images
    //
    public static final String DEVCONF_WIZARD    = "Development Configuration Wizard" ; //$NON-NLS-1$
    public static final String COMPONENT_WIZARD    = "Development Component Wizard" ; //$NON-NLS-1$

    //  Decorations
    //
    public static final String DECORATOR__SYNC_ACTIVE      = "Sync active";  //$NON-NLS-1$
    /**
     * The decorator keys are fetched as descriptors by getDecoratedImage, which overlays them onto
     * a base image.
     */
    public static final String DECORATOR__SYNC_INACTIVE      = "Sync inactive";  //$NON-NLS-1$

    public static final String DECORATOR__DC_DIRTY      = "DC dirty";  //$NON-NLS-1$
    public static final String DECORATOR__DC_BROKEN     = "DC broken";  //$NON-NLS-1$



    /**
     * Uses name as every text argument and takes the image registered under name. For example,
     * getDispCat(CATEGORY__DC1, DC_PROJECT_CREATE) gives a "Create Project..." entry with the icon
     * loaded from icons/project.gif.
     */
    public static ICategory getDispCat (ICategory category,  String name) {
        return Category.createDisplayableCategory (category, name, name, name, getImage (name)) ;
    } ;

    /**
     * Same as the two-argument form, but also passes isSubCategory through to
     * Category.createDisplayableCategory.
     */
    public static ICategory getDispCat (ICategory category,  String name, boolean isSubCategory) {
        return Category.createDisplayableCategory (category, name, name, name, getImage (name), isSubCategory) ;
    } ;

    /**
     * Adds preferredPosition; under CATEGORY__DC2, for instance, the children are given positions
     * 1 to 7 to fix their order.
     */
    public static ICategory getDispCat (ICategory category,  String name, boolean isSubCategory, int preferredPosition) {
        return Category.createDisplayableCategory (category, name, name, name, getImage (name), isSubCategory, preferredPosition) ;
    } ;

    /**
     * The only overload that takes an explicit image instead of looking one up by name;
     * CATEGORY__REFRESH uses it to reuse the image of Category.REFRESH.
     */
    public static ICategory getDispCat (ICategory category,  Image image, String name, boolean isSubCategory, int preferredPosition) {
        return Category.createDisplayableCategory (category, name, name, name, image, isSubCategory, preferredPosition) ;
    } ;

    /**
     * Plain lookup by key. Valid keys are the constant strings registered in getMyImageRegistry
     * and the derived keys stored by getDecoratedImage.
     */
    public static Image getImage (String name) {
     return myImageRegistry.getImage (name) ;
    } ;

    /**
     * Caches one composite per base image and decorator under the key image.toString() plus the
     * decorator name, so repeated calls for the same pair reuse the registry entry instead of
     * building a new descriptor.
     */
    public static Image getDecoratedImage (Image image, String decorator) {
     // For example, decorating with DECORATOR__DC_DIRTY yields the base image's string followed
     // directly by "DC dirty".
     String key = image.toString () + decorator ;
     Image img = getImage (key) ;
     // A hit means an earlier call already stored the composite for this pair.
     if (img != null) {
   return img ;
     } ;
     // The decorator must be a descriptor key put in getMyImageRegistry, such as
     // DECORATOR__SYNC_ACTIVE. If no descriptor is found, nothing is stored, and the final lookup
     // returns whatever the registry gives for an unknown key.
     ImageDescriptor deco_id = myImageRegistry.getImageDescriptor (decorator) ;
     if (deco_id != null) {
   // Combines the base image with the decorator's descriptor; the registry creates the actual
   // image from this descriptor when getImage is next called with the key.
   ImageDescriptor id = new ConcreteCompositeImageDescriptor (image, deco_id) ;
   myImageRegistry.put (key, id) ;
     } ;
     // Reads the image back through the registry rather than from the descriptor, so callers
     // receive the cached registry entry.
     return getImage (key) ;
    } ;

    /**
     * Builds a key array holding the category followed by the non-null states and passes it to the
     * second registry; a null category returns null without touching that registry.
     */
    public static Image getCompositeImage (Object category,  Object locationState, Object activityState) {
     //  the key array holds the category followed by the non-null states
     if (category == null) {
  return null ;
     } ;
     // First pass counts the slots: one for the category plus one for each non-null state, so the
     // array length is 1 to 3.
     int i = 1 ;
     if (locationState != null) {
   i++ ;
     } ;
     if (activityState != null) {
   i++ ;
     } ;
     Object[] propertyKeys = new Object[i] ;
     propertyKeys[0] = category ;
     // Second pass fills from slot 1 so the array has no null gaps; category C, locationState null
     // and activityState A give {C, A}.
     i = 1 ;
     if (locationState != null) {
   propertyKeys[i] = locationState ;
   i++ ;
     } ;
     // No increment follows the last slot because i is not read again.
     if (activityState != null) {
  propertyKeys[i] = activityState ;
     } ;
     return dtrImageRegistry.getImage (propertyKeys) ;
    } ;

    /**
     * Same compaction as the category overload, but without a leading category slot, since the
     * base image is passed to the registry separately. With both states null, the key array is
     * empty.
     */
    public static Image getCompositeImage (Image image,
                                            Object locationState,
                                            Object activityState) {
     int i = 0 ;
     if (locationState != null) {
         i++ ;
     } ;
     if (activityState != null) {
         i++ ;
     } ;
     Object[] propertyKeys = new Object[i] ;
     // Example: locationState L and activityState A give {L, A}; activityState A alone gives {A}.
     i = 0 ;
     if (locationState != null) {
         propertyKeys[i] = locationState ;
         i++ ;
     } ;
     if (activityState != null) {
         propertyKeys[i] = activityState ;
     } ;
     return dtrImageRegistry.getImage (image, propertyKeys) ;
    } ;

    /**
     * Returns the raw descriptor rather than an image; getDecoratedImage uses the same lookup to
     * find decorator overlays.
     */
    public static ImageDescriptor getImageDescriptor (String name) {
      return myImageRegistry.getImageDescriptor (name) ;
    } ;

    /**
     * Called only from the myImageRegistry initializer. It fills the registry object owned by
     * ComponentProviderPlugin and returns it, so the field and the plugin refer to the same
     * registry.
     */
    private static SapImageRegistry getMyImageRegistry () {
      // The plugin instance must already be available here, because its registry is dereferenced
      // directly.
      SapImageRegistry reg = ComponentProviderPlugin.getPlugin ().getMyImageRegistry () ;
      ImageDescriptor id ;

      //  Server Node Icons
      //
      id = getID ("delete.gif") ;                  reg.put (NO_CONFIG, id) ;  //$NON-NLS-1$
      id = getID ("jiServerOffline.gif") ;         reg.put (OFFLINE, id) ;  //$NON-NLS-1$
      id = getID ("dtrserver.gif") ;               reg.put (DTR_SERVER, id) ;  //$NON-NLS-1$
      id = getID ("landscapeDirectory.gif");       reg.put (LANDSCAPE_DIRECTORY, id); //$NON-NLS-1$
      id = getID ("cbs.gif");                      reg.put (CBS_SERVER, id); //$NON-NLS-1$
      id = getID ("nameserver.gif");               reg.put (NAME_SERVER, id); //$NON-NLS-1$
      id = getComponentID ("jiDevConfig.gif");              reg.put (DEVCONF, id); //$NON-NLS-1$
      id = getComponentID ("jiSC.gif");             reg.put (COMPARTMENT, id); //$NON-NLS-1$

      //  SWComponent Icons
      //
      id = getComponentID ("jiSCActive.gif");              reg.put (SC_ACTIVE, id); //$NON-NLS-1$
      id = getComponentID ("jiSCInactive.gif");           reg.put (SC_INACTIVE, id); //$NON-NLS-1$

      //  DevelopmentComponent Icons
      //
      id = getComponentID ("jiDC.gif");                    reg.put (DC, id); //$NON-NLS-1$
      id = getComponentID ("jiDCactive.gif");              reg.put (DC_ACTIVE, id); //$NON-NLS-1$
      id = getComponentID ("jiDCinactive.gif");           reg.put (DC_INACTIVE, id); //$NON-NLS-1$
      id = getComponentID ("dcdef.gif");                   reg.put (DC_DEFINITION, id); //$NON-NLS-1$
      id = getComponentID ("jiChildDC.gif");               reg.put (CHILD_DC, id); //$NON-NLS-1$
      id = getComponentID ("jiChildDCFolder.gif");         reg.put (CHILD_DC_FOLDER, id); //$NON-NLS-1$
      id = getComponentID ("jiDependency.gif");          reg.put (DEPENDENCY, id); //$NON-NLS-1$
      id = getComponentID ("jiDependenciesFolder.gif");    reg.put (DEPENDENCIES_FOLDER, id); //$NON-NLS-1$
      id = getComponentID ("jiDCFolder.gif");              reg.put (DC_FOLDER, id); //$NON-NLS-1$
      id = getComponentID ("jiDCFolders.gif");              reg.put (DC_FOLDER_FOLDER, id); //$NON-NLS-1$
      id = getComponentID ("jiAccessListFolder.gif");      reg.put (ACCESS_LIST_FOLDER, id); //$NON-NLS-1$
      id = getComponentID ("jiGrant.gif");                 reg.put (GRANT, id); //$NON-NLS-1$

      //  PublicPart Icons
      //
      id = getComponentID ("jiPublicPart.gif");            reg.put (PP_ASS, id); //$NON-NLS-1$
      id = getComponentID ("jiPublicPartAss.gif");         reg.put (PP_ASS, id); //$NON-NLS-1$
      // Each public part purpose gets its own icon, stored under the matching purpose string.
      id = getComponentID ("jiPublicPartComp.gif");        reg.put (PP_COMP, id); //$NON-NLS-1$
      id = getComponentID ("jiPublicPartInfra.gif");       reg.put (PP_INFRA, id); //$NON-NLS-1$
      id = getComponentID ("jiPublicPartsFolder.gif");     reg.put (PP_FOLDER, id); //$NON-NLS-1$

      //  Public Part Entity Icons
      //
      id = getComponentID ("jiEntity.gif");             reg.put (PP_ENTITY, id); //$NON-NLS-1$
      // Each entity type string is mapped to one file under icons/component, and the file name is
      // used exactly as written.
      id = getComponentID ("entityTypeJavaPackage.gif");   reg.put (PP_ENTITY_TYPE_JAVA_PACKAGE, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeJavaPackageTree.gif");    reg.put (PP_ENTITY_TYPE_JAVA_PACKAGE_TREE, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeJavaClass.gif");    reg.put (PP_ENTITY_TYPE_JAVA_CLASS, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeFile.gif");    reg.put (PP_ENTITY_TYPE_FILE, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeFolder.gif");    reg.put (PP_ENTITY_TYPE_FOLDER, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeFolderTree.gif");    reg.put (PP_ENTITY_TYPE_FOLDER_TREE, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeWebDynproComponent.gif");    reg.put (PP_ENTITY_TYPE_WEB_DYNPRO_COMPONENT, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeWebDynproComponentInterfaceDefinion.gif");    reg.put (PP_ENTITY_TYPE_WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeCommonModel.gif");    reg.put (PP_ENTITY_TYPE_COMMON_MODEL, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeWebServiceDefinition.gif");    reg.put (PP_ENTITY_TYPE_WEB_SERVICE_DEFINITION, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeDeployableProxyDef.gif");    reg.put (PP_ENTITY_TYPE_WEB_SERVICE_DEPLOYABLE_CLIENT, id); //$NON-NLS-1$
      id = getComponentID ("entityTypeStandaloneProxyDef.gif");    reg.put (PP_ENTITY_TYPE_WEB_SERVICE_STANDALONE_CLIENT, id); //$NON-NLS-1$
      id = getComponentID ("jiEntityFolder.gif");    reg.put (PP_ENTITY_FOLDER, id); //$NON-NLS-1$
      id = getComponentID ("jiEntityReference.gif");             reg.put (PP_ENTITY_REFERENCE, id); //$NON-NLS-1$
      id = getComponentID ("jiEntityReferenceFolder.gif");    reg.put (PP_ENTITY_REFERENCE_FOLDER, id); //$NON-NLS-1$

      id = getComponentID ("jiPackageFolder.gif");    reg.put (PACKAGE_FOLDER, id); //$NON-NLS-1$

      //  Wizard Icons
      //
      id = getID ("project.gif") ;                       reg.put (DC_PROJECT_CREATE, id) ;  //$NON-NLS-1$
      // sync_active.gif is loaded twice, here as an action icon and below as a decorator, giving
      // two keys that each hold their own descriptor.
      id = getID ("sync_active.gif") ;                 reg.put (DC_SYNC_SOURCES_AND_USED_DCS, id) ;  //$NON-NLS-1$
      id = getID ("remove.gif");                    reg.put (DC_UNSYNC, id) ; //$NON-NLS-1$
      id = getID ("developmentConfigurationWizard.gif"); reg.put(DEVCONF_WIZARD, id); //$NON-NLS-1$
      id = getID ("developmentComponentWizard.gif");   reg.put(COMPONENT_WIZARD, id); //$NON-NLS-1$

      //  Decorators
      //
      id = getID ("sync_active.gif");               reg.put (DECORATOR__SYNC_ACTIVE , id) ;  //$NON-NLS-1$
      id = getID ("sync_inactive.gif");             reg.put (DECORATOR__SYNC_INACTIVE , id) ;  //$NON-NLS-1$

      id = getID ("dc_dirty.gif");                  reg.put (DECORATOR__DC_DIRTY , id) ;  //$NON-NLS-1$
      id = getID ("dc_broken.gif");                 reg.put (DECORATOR__DC_BROKEN , id) ;  //$NON-NLS-1$

      return (reg) ;
    } ;

    /**
     * Resolves resourceName under icons/ against the bundle's root entry and wraps the URL in a
     * descriptor; "dtrserver.gif", for example, becomes icons/dtrserver.gif. On failure it logs
     * the error and returns JFace's missing-image descriptor, so registry population continues
     * past a bad entry.
     */
    private static ImageDescriptor getID (String resourceName) {
      try {
      String resource = (ICON_FOLDER_PATH + resourceName) ;
      // The two-argument URL constructor resolves the relative path against the bundle root URL
      // given as context.
      URL url = new URL (
                         ComponentProviderPlugin.getPlugin ().getBundle().getEntry("/"),
                         resource);
      return (ImageDescriptor.createFromURL (url)) ;
      } catch (MalformedURLException f) {
  Util.logExceptionMessage (theTracer,
    3,
                      "Image for " + resourceName + " is missing", f) ; //$NON-NLS-1$ //$NON-NLS-2$
      return (ImageDescriptor.getMissingImageDescriptor ()) ;
      } catch (NullPointerException npe) {
        Util.logExceptionMessage(theTracer,
          3,
                                 "Image for " + resourceName + " is missing", npe) ; //$NON-NLS-1$ //$NON-NLS-2$
                                 return (ImageDescriptor.getMissingImageDescriptor ()) ;
      }
    } ;

    /**
     * Same as getID but under icons/component/; "jiGrant.gif", for example, becomes
     * icons/component/jiGrant.gif.
     */
    private static ImageDescriptor getComponentID (String resourceName) {
      try {
      String resource = (COMPONENT_ICON_FOLDER_PATH + resourceName) ;
      URL url = new URL (
                         ComponentProviderPlugin.getPlugin ().getBundle().getEntry("/"),
                         resource);
      return (ImageDescriptor.createFromURL (url)) ;
      } catch (MalformedURLException f) {
  Util.logExceptionMessage (theTracer,
    3,
                      "Image for " + resourceName + " is missing", f) ; //$NON-NLS-1$ //$NON-NLS-2$
      return (ImageDescriptor.getMissingImageDescriptor ()) ;
      }catch (NullPointerException npe) {
        Util.logExceptionMessage(theTracer,
          3,
                                 "Image for " + resourceName + " is missing", npe) ; //$NON-NLS-1$ //$NON-NLS-2$
                                 return (ImageDescriptor.getMissingImageDescriptor ()) ;
      }
    } ;


  	//  Loads a class by name; a missing class becomes a NoClassDefFoundError
  	static Class classForName( String className ) {
    		try {
      			return Class.forName( className );
    		} catch ( ClassNotFoundException e ) {
				// Turning the checked exception into an Error lets this call sit inside a static
				// field initializer, which cannot throw checked exceptions.
				throw new NoClassDefFoundError ( e.getMessage ()) ;
			}
  	} ;

  /**
   * Caches the Class object for this type. It is set by the theTracer initializer, which runs
   * earlier in textual order and sees this field still holding its default null.
   */
  static Class componentCategoryImageClass ;

  //  Customized Refresh Category
  //
  public static final ICategory CATEGORY__REFRESH1 = getDispCat (Category.DEFAULT, "REFRESH1", false, 100) ; //$NON-NLS-1$
  /**
   * CATEGORY__REFRESH1 sits at position 100 under the default category. Its custom resync children
   * take position 1, and CATEGORY__REFRESH follows them at position 2.
   */
  public static final ICategory CATEGORY__DEVCONF_SYNCHRONIZE_DC_PROJECTS  = getDispCat (CATEGORY__REFRESH1, DEVCONF_SYNCHRONIZE_DC_PROJECTS, false, 1) ;
  public static final ICategory CATEGORY__SC_RESYNC_ARCHIVES  =
      getDispCat (CATEGORY__REFRESH1, SC_RESYNC_ARCHIVES, false, 1) ;
  public static final ICategory CATEGORY__SC_RESYNC_FROM_CACHE_ARCHIVES  =
      getDispCat (CATEGORY__REFRESH1, SC_RESYNC_FROM_CACHE_ARCHIVES, false, 1) ;

  public static final ICategory CATEGORY__DEVCONF_RESYNC_DCS  =
      getDispCat (CATEGORY__REFRESH1, DEVCONF_RESYNC_DCS, false, 1) ;
  /**
   * The casts require Category.REFRESH to implement IDisplayableCategory; otherwise class
   * initialization of this type fails with a ClassCastException.
   */
  public static final ICategory CATEGORY__REFRESH  =
      getDispCat (CATEGORY__REFRESH1, ((IDisplayableCategory) Category.REFRESH).getImage (), ((IDisplayableCategory) Category.REFRESH).getName (), false, 2) ;


  //  Special Category for Development Configuration
  //
  public static final ICategory CATEGORY__DEVCONF1 = getDispCat (Category.DEFAULT, "DEVCONF1", false, 1) ; //$NON-NLS-1$
  public static final ICategory CATEGORY__DEVCONF_LOGIN =
      getDispCat (CATEGORY__DEVCONF1, LOGIN) ;

  /**
   * Second configuration group, at position 2 after CATEGORY__DEVCONF1 at position 1. Its children
   * use the two-argument getDispCat and so pass no position.
   */
  public static final ICategory CATEGORY__DEFCONF2 = getDispCat (Category.DEFAULT, "DEVCONF2", false, 2) ; //$NON-NLS-1$
  public static final ICategory CATEGORY__DEVCONF_NEW =
      getDispCat (CATEGORY__DEFCONF2, DEVCONF_NEW) ;
  public static final ICategory CATEGORY__DEVCONF_REMOVE =
      getDispCat (CATEGORY__DEFCONF2, DEVCONF_REMOVE) ;
  public static final ICategory CATEGORY__DEVCONF_UPDATE =
      getDispCat (CATEGORY__DEFCONF2, DEVCONF_UPDATE) ;
  public static final ICategory CATEGORY__DEVCONF_SYSTEM_MESSAGES =
      getDispCat (CATEGORY__DEFCONF2, DEVCONF_SYSTEM_MESSAGES) ;
  public static final ICategory CATEGORY__DEVCONF_CONFIG_ARCHIV_CACHE =
      getDispCat (CATEGORY__DEFCONF2, DEVCONF_CONFIG_ARCHIV_CASH) ;

  /**
   * Group names such as "DC1" are not keys put in getMyImageRegistry; they act as containers for
   * the entries beneath them.
   */
  public static final ICategory CATEGORY__DC1 =
      getDispCat (Category.DEFAULT, "DC1", false) ; //$NON-NLS-1$

  public static final ICategory CATEGORY__DC_PROJECT_CREATE =
      getDispCat (CATEGORY__DC1, DC_PROJECT_CREATE) ;

  public static final ICategory CATEGORY__DC2 =
      getDispCat (Category.DEFAULT, "DC2", false) ; //$NON-NLS-1$

  /**
   * Positions 1 to 7 order the sync, build and deploy entries inside CATEGORY__DC2; the two
   * archive sync entries share position 3.
   */
  public static final ICategory CATEGORY__DC_SYNC_SOURCES_AND_USED_DCS =
      getDispCat (CATEGORY__DC2, DC_SYNC_SOURCES_AND_USED_DCS, false, 1) ;
  public static final ICategory CATEGORY__DC_SYNC_SOURCES =
      getDispCat (CATEGORY__DC2, DC_SYNC_SOURCES, false, 2) ;
  public static final ICategory CATEGORY__DC_SYNC_ARCHIVES =
      getDispCat (CATEGORY__DC2, DC_SYNC_ARCHIVES, false, 3) ;
  public static final ICategory CATEGORY__DC_SYNC_CACHE_ARCHIVES =
      getDispCat (CATEGORY__DC2, DC_SYNC_CACHE_ARCHIVES, false, 3) ;
  public static final ICategory CATEGORY__DC_SYNC_USED_DCS =
      getDispCat (CATEGORY__DC2, DC_SYNC_USED_DCS, false, 4) ;
  public static final ICategory CATEGORY__DC_UNSYNC =
      getDispCat (CATEGORY__DC2, DC_UNSYNC, false, 5) ;

  public static final ICategory CATEGORY__DC_PROJECT_BUILD2 =
      getDispCat (CATEGORY__DC2, DC_PROJECT_BUILD, false, 6) ;
  public static final ICategory CATEGORY__DC_DEPLOY =
      getDispCat (CATEGORY__DC2, DC_DEPLOY, false, 7) ;

  public static final ICategory CATEGORY__DC3 =
      getDispCat (Category.DEFAULT, "DC3", false) ; //$NON-NLS-1$

  public static final ICategory CATEGORY__DC_ADD_TO_SOURCE_CONTROL =
      getDispCat (CATEGORY__DC3, DC_ADD_TO_SOURCE_CONTROL) ;
  public static final ICategory CATEGORY__DC_REMOVE =
      getDispCat (CATEGORY__DC3, DC_REMOVE) ;


  public static final ICategory CATEGORY__DC4 =
      getDispCat (Category.DEFAULT, "DC4", false) ; //$NON-NLS-1$
  public static final ICategory CATEGORY__DC_NEW_CHILD =
      getDispCat (CATEGORY__DC4, DC_NEW_CHILD) ;

  //  DC project categories surrounded with the dummy category "DC_PROJECT_MAIN"
  public static final ICategory CATEGORY__DC_PROJECT_MAIN = getDispCat (Category.DEFAULT, "DC_PROJECT_MAIN", false) ; //$NON-NLS-1$

  //  Category for Development Components on 1-st level
  //
  public static final ICategory CATEGORY__DC_PROJECT =
      getDispCat (CATEGORY__DC_PROJECT_MAIN, COMPONENT_OUTPUT_CATEGORY) ;  //$NON-NLS-1$

  /**
   * CATEGORY__DC_PROJECT sits under CATEGORY__DC_PROJECT_MAIN and carries the DC icon through
   * COMPONENT_OUTPUT_CATEGORY. The DC_PROJECT1, DC_PROJECT2 and DC_PROJECT4 groups divide its
   * entries into sync, build and settings sections.
   */
  public static final ICategory CATEGORY__DC_PROJECT1 =
      getDispCat (CATEGORY__DC_PROJECT, "DC_PROJECT1", false) ; //$NON-NLS-1$
  public static final ICategory CATEGORY__DC_PROJECT_SYNC_SOURCES =
      getDispCat (CATEGORY__DC_PROJECT1, DC_SYNC_SOURCES) ;
  public static final ICategory CATEGORY__DC_PROJECT_SYNC_SOURCES_AND_USED_DCS =
      getDispCat (CATEGORY__DC_PROJECT1, DC_SYNC_SOURCES_AND_USED_DCS) ;
  public static final ICategory CATEGORY__DC_PROJECT_SYNC_USED_DCS =
      getDispCat (CATEGORY__DC_PROJECT1, DC_SYNC_USED_DCS) ;

  public static final ICategory CATEGORY__DC_PROJECT2 =
      getDispCat (CATEGORY__DC_PROJECT, "DC_PROJECT2", false) ; //$NON-NLS-1$
  public static final ICategory CATEGORY__DC_PROJECT_BUILD =
      getDispCat (CATEGORY__DC_PROJECT2, DC_PROJECT_BUILD) ;
  public static final ICategory CATEGORY__DC_PROJECT_DEPLOY =
      getDispCat (CATEGORY__DC_PROJECT2, DC_PROJECT_DEPLOY) ;
  public static final ICategory CATEGORY__DC_PROJECT_BUILD_REC =
      getDispCat (CATEGORY__DC_PROJECT2, DC_PROJECT_BUILD_REC) ;
  public static final ICategory CATEGORY__DC_PROJECT_REBUILD_REC =
      getDispCat (CATEGORY__DC_PROJECT2, DC_PROJECT_REBUILD_REC) ;


  /**
   * Attached directly to the default category rather than under CATEGORY__DC_PROJECT.
   */
  public static final ICategory CATEGORY__DC_PROJECT_DELETE =
      getDispCat (Category.DEFAULT, DC_PROJECT_DELETE) ;

  public static final ICategory CATEGORY__DC_PROJECT4 =
      getDispCat (CATEGORY__DC_PROJECT, "DC_PROJECT4", false) ; //$NON-NLS-1$
  public static final ICategory CATEGORY__DC_PROJECT_UPDATE =
      getDispCat (CATEGORY__DC_PROJECT4, DC_PROJECT_UPDATE) ;


  //  Category for Entities of Public Part
  //
  public static final ICategory CATEGORY__PP_ENTITIES_EDIT =
      getDispCat (Category.DEFAULT, PP_ENTITIES_EDIT) ;
  /**
   * The public part and DC editing entries from here on hang directly off the default category,
   * without a position or sub-category flag.
   */
  public static final ICategory CATEGORY__PP_ENTITY_EDIT =
      getDispCat (Category.DEFAULT, PP_ENTITY_EDIT) ;
  public static final ICategory CATEGORY__PP_ENTITY_REFERENCE_NEW =
      getDispCat (Category.DEFAULT, PP_ENTITY_REFERENCE_NEW) ;
  public static final ICategory CATEGORY__PP_ENTITY_REFERENCE_DELETE =
      getDispCat (Category.DEFAULT, PP_ENTITY_REFERENCE_DELETE) ;

  //  Category for Grants of Public Part
  //
  public static final ICategory CATEGORY__PP_GRANT_NEW =
      getDispCat (Category.DEFAULT, PP_GRANT_NEW) ;
  public static final ICategory CATEGORY__PP_GRANT_DELETE =
      getDispCat (Category.DEFAULT, PP_GRANT_DELETE) ;

  public static final ICategory CATEGORY__DC_GRANT_NEW =
      getDispCat (Category.DEFAULT, DC_GRANT_NEW) ;
  public static final ICategory CATEGORY__DC_GRANT_DELETE =
      getDispCat (Category.DEFAULT, DC_GRANT_DELETE) ;

  //  Category for Used DCs of a DC
  //
  public static final ICategory CATEGORY__DC_DEPENDENCY_NEW =
      getDispCat (Category.DEFAULT, DC_DEPENDENCY_NEW) ;
  public static final ICategory CATEGORY__DC_DEPENDENCY_EDIT =
      getDispCat (Category.DEFAULT, DC_DEPENDENCY_EDIT) ;
  public static final ICategory CATEGORY__DC_DEPENDENCY_DELETE =
      getDispCat (Category.DEFAULT, DC_DEPENDENCY_DELETE) ;

  //  Category for Folders in DCs
  //
  public static final ICategory CATEGORY__DC_PACKAGE_FOLDER_NEW =
      getDispCat (Category.DEFAULT, DC_PACKAGE_FOLDER_NEW) ;

  public static final ICategory CATEGORY__DC_SOURCE_FOLDER_NEW =
      getDispCat (Category.DEFAULT, DC_SOURCE_FOLDER_NEW) ;

  public static final ICategory CATEGORY__DC_FOLDER_DELETE =
      getDispCat (Category.DEFAULT, DC_FOLDER_DELETE) ;

  // Category for new Public Part
  //
  public static final ICategory CATEGORY__PP_NEW =
      getDispCat (Category.DEFAULT, PP_NEW) ;
  public static final ICategory CATEGORY__PP_DELETE =
      getDispCat (Category.DEFAULT, PP_DELETE) ;

  /**
   * The four reservation actions that follow name this category as their parent.
   */
  public static final ICategory CATEGORY__NAME_RESERVATION =
      getDispCat (Category.DEFAULT, NAME_RESERVATION) ;
  public static final ICategory CATEGORY__NAME_RESERVATION_PROVISIONAL =
      getDispCat (CATEGORY__NAME_RESERVATION, NAME_RESERVATION_PROVISIONAL) ;
  public static final ICategory CATEGORY__NAME_RESERVATION_REVERT =
      getDispCat (CATEGORY__NAME_RESERVATION, NAME_RESERVATION_REVERT) ;
  public static final ICategory CATEGORY__NAME_RESERVATION_FORCE_REVERT =
      getDispCat (CATEGORY__NAME_RESERVATION, NAME_RESERVATION_FORCE_REVERT) ;
  public static final ICategory CATEGORY__NAME_RESERVATION_BRANCH =
      getDispCat (CATEGORY__NAME_RESERVATION, NAME_RESERVATION_BRANCH) ;

} ;  //  -- End of Class
