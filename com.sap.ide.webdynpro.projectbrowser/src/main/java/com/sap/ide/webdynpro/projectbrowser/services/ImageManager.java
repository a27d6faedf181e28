/*
 * Maps a unique name's subdomain string to a tree icon. One lazily created instance fills a
 * HashMap once, in its constructor, from Web Dynpro and dictionary image constants obtained
 * through SapIdeUtilImages. Lookups then go through getCorrespondingImage, which reads the
 * subdomain of the given UniqueName and returns the stored Image. Because the map is filled only
 * in the constructor, adding an icon means adding a put call in fillHashMap.
 */
package com.sap.ide.webdynpro.projectbrowser.services;

import com.sap.dictionary.tools.ui.image.DictionaryImage;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.util.ui.image.SapIdeUtilImages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public class ImageManager {

    /**
     * Keys are subdomain strings and values are Image objects; the raw Map type means each lookup
     * casts back to Image.
     */
    private Map mIconMap;
    
    /**
     * Holds the single instance; it stays null until getInstance is first called.
     */
    private static ImageManager mImageManager = null;
    
    /**
     * The first call builds the instance and loads every icon; later calls return the same object
     * without touching the map.
     */
    public final static ImageManager getInstance() {
        if (mImageManager == null)
            mImageManager = new ImageManager();
        return mImageManager;
    }
    
    /**
     * Package-private, so classes outside this package reach the icons only through getInstance.
     */
    ImageManager() {
        mIconMap = new HashMap();
        fillHashMap();
    }
    
    /**
     * Node-group keys such as "Views" and element keys such as "View" are separate entries with
     * different images. A tree node's folder and its children therefore show distinct icons.
     */
    private void fillHashMap() {
        //get the icons of the WebDynpro project tree
        //(they are here defined to be loaded only when class gets instantiated:
        //the first time only, since further calls go through getInstance method) 
        mIconMap.put("WebDynpro",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WEBDYNPRO));
        mIconMap.put("Applications",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_APPLICATIONS_NODE));
        mIconMap.put("Windows",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WINDOWS_NODE));
        mIconMap.put("CustomControllers",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_CUSTOMCONTROLLERS_NODE));
        mIconMap.put("Views",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEWS_NODE));
        mIconMap.put("Models",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODELS_NODE));
        mIconMap.put("InterfaceViews",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEWS_NODE));
        mIconMap.put("Components",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENTS_NODE));
        mIconMap.put("ComponentInterfaceDefinitions",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_DEFINITIONS_NODE));
        mIconMap.put("ComponentUsages",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_USAGES_NODE));
        mIconMap.put("Application",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_APPLICATION));
        mIconMap.put("Component",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT));
        mIconMap.put("ComponentInterface",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE));
        mIconMap.put("CustomController",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_CUSTOM_CONTROLLER));
        mIconMap.put("InboundPlugUsage",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INBOUND_PLUG));
        mIconMap.put("InterfaceView",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEW));
        // "InterfaceViewDefinition" reuses the interface-view image, so both subdomains render
        // with the same icon.
        mIconMap.put("InterfaceViewDefinition",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEW));
        mIconMap.put("View",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW));
        mIconMap.put("Window",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WINDOW));
        mIconMap.put("NavigationLink",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_LINK));
        mIconMap.put("ComponentInterfaceDefinition",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_DEFINITION));
        mIconMap.put("ComponentUsage",
            SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_USAGE));
        mIconMap.put("Model",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL));
        mIconMap.put("ModelClass",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASS));
        mIconMap.put("OutboundPlugUsage",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_OUTBOUND_PLUG));
        mIconMap.put("ViewArea",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_AREA));
        mIconMap.put("ViewContainerAssignment",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_CONTAINER));
        // "ViewUsage" shares ICON_VIEW with "View", so a view usage looks like a plain view in the
        // tree.
        mIconMap.put("ViewUsage",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW));
        mIconMap.put("Viewset",
                SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_SET));
        
    	// These four keys use dictionary image constants rather than Web Dynpro ones and cover the
    	// dictionary part of the tree.
    	mIconMap.put("Dictionary",
            SapIdeUtilImages.getSapImage(DictionaryImage.ICON_DICTIONARY));
    	mIconMap.put("DataTypes",
            SapIdeUtilImages.getSapImage(DictionaryImage.ICON_DATA_TYPES));
    	mIconMap.put("SimpleTypes",
            SapIdeUtilImages.getSapImage(DictionaryImage.ICON_SIMPLE_TYPES));
    	mIconMap.put("SimpleType",
            SapIdeUtilImages.getSapImage(DictionaryImage.ICON_SIMPLETYPE));
   } 
    
    /**
     * A null name yields null. A name whose subdomain is "Views" yields the views-node image. A
     * subdomain with no entry, or a null subdomain, also yields null, because HashMap.get returns
     * null for an absent key.
     */
    public Image getCorrespondingImage(final UniqueName uniqueName) {
        if (uniqueName == null)
            return null;
        // Only the subdomain part of the unique name decides the icon; the rest of the name is
        // ignored.
        String subdomain = uniqueName.getSubDomain();  
        return (Image) mIconMap.get(subdomain);
    }
}
