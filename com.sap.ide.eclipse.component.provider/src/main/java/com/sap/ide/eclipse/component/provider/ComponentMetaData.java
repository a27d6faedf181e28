/*
 * Holds the string constants shared across the component provider: Eclipse project nature ids,
 * domain and subdomain names that place component model elements, and the status names of
 * elements. Other classes compare against these values or register them, so changing a value
 * changes how existing elements are matched. ComponentProviderPlugin.start registers
 * COMPONENT_DOMAIN with the DC, File, Folder, VfsFile and VfsFolder subdomains, and
 * DC_METADATA_DOMAIN with DC_METADATA_SUBDOMAIN. ComponentDeltaTreeProvider.addDelta checks
 * DC_SUBDOMAIN to decide whether a change also goes to the DC's project model.
 */
package com.sap.ide.eclipse.component.provider;

/**
 * Defines domains and subdomains
 */
public class ComponentMetaData {
	
    // The natures
    public static final String NATURE_DC = "com.sap.ide.eclipse.component.provider.dcnature";
    /**
     * This is the standard Eclipse JDT Java project nature id, so it must match the JDT value
     * exactly.
     */
    public static final String NATURE_JAVA = "org.eclipse.jdt.core.javanature";
	
    //The root of the domains and subdomains for all elements
    public static final String COMPONENT_LOGIN_DOMAIN = "com.sap.ide.eclipse.component.login";
    /**
     * The login model subdomain uses the login domain string as its prefix.
     */
    public static final String COMPONENT_LOGIN_MODEL_SUBDOMAIN = "com.sap.ide.eclipse.component.login.model";
   
    public static final String COMPONENT_DOMAIN = "com.sap.ide.eclipse.component";
    public static final String COMPONENT_MODEL_SUBDOMAIN = "com.sap.ide.eclipse.component.model";
    public static final String COMPONENT_LOCAL_MODEL_SUBDOMAIN = "com.sap.ide.eclipse.component.local.model";
    
    public static final String COMPARTMENT_SUBDOMAIN = "com.sap.ide.eclipse.component.compartment";
    
    public static final String SC_ACTIVE_SUBDOMAIN = "com.sap.ide.eclipse.component.SC.active";
    public static final String SC_INACTIVE_SUBDOMAIN = "com.sap.ide.eclipse.component.SC.inactive";
    /**
     * addDelta compares a changed element's subdomain to this value with equals, so the match is
     * exact and case-sensitive; on a match the delta is also recorded for the DC's project model.
     */
    public static final String DC_SUBDOMAIN = "com.sap.ide.eclipse.component.DC";
    
    public static final String VFS_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.VfsFolder";
    /**
     * start registers the two file subdomains with the flag false, while the DC and folder
     * subdomains get true.
     */
    public static final String VFS_FILE_SUBDOMAIN = "com.sap.ide.eclipse.component.VfsFile";
    public static final String FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.Folder";
    public static final String FILE_SUBDOMAIN = "com.sap.ide.eclipse.component.File";
    
    public static final String DC_METADATA_DOMAIN = "com.sap.ide.eclipse.component.DCMetaData";
    /**
     * Built by appending ".Folder" to DC_METADATA_DOMAIN, so it follows any change to that domain.
     */
    public static final String DC_METADATA_SUBDOMAIN = DC_METADATA_DOMAIN + ".Folder";
    /**
     * These subdomains repeat the DCMetaData prefix as literal text, so they do not follow a
     * change to DC_METADATA_DOMAIN.
     */
    public static final String DC_DEFINITION_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.DCDefinition";
    public static final String PP_METADATA_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.PPMetaData";
    public static final String PP_ENTITY_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder";
    public static final String PP_ENTITY_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.PPEntity";
    public static final String PP_ENTITY_REFERENCE_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.PPEntityReferenceFolder";
    public static final String PP_ENTITY_REFERENCE_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.PPEntityReference";
    public static final String PP_ACCESS_LIST_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.PPAccessList";
    public static final String PP_ACCESS_LIST_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.PPAccessListFolder";
    
    public static final String DC_CHILDREN_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.DCChildrenFolder";
    public static final String DC_DEPENDENCY_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.DCDependencyFolder";
    public static final String DC_DEPENDENCY_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.DCDependency";
    public static final String DC_FOLDER_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.DCFolderFolder";
    public static final String DC_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.DCFolder";
    public static final String PP_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.PPFolder";
    public static final String DC_ACCESS_LIST_FOLDER_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.AccessListFolder";
    public static final String DC_ACCESS_LIST_SUBDOMAIN = "com.sap.ide.eclipse.component.DCMetaData.AccessList";
    
    /**
     * Built from DC_METADATA_DOMAIN in the same way as DC_METADATA_SUBDOMAIN.
     */
    public static final String PACKAGE_FOLDER_SUBDOMAIN = DC_METADATA_DOMAIN + ".PackageFolder";
    public static final String PACKAGE_SUBDOMAIN = DC_METADATA_DOMAIN + ".Package";
       
//  System names for statuses of elements
    public static final String WS_ACTIVE = "active";
    public static final String WS_INACTIVE = "inactive"; 

}
