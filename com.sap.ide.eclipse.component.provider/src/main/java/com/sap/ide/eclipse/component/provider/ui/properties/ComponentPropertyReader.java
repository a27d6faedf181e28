/*
 * Supplies display values for the property view of a component tree, one string per node and
 * property name. getPropertyValue takes the node's kind from the subdomain of its unique name and
 * fetches the backing model object through ObjectUtil. It then passes that object to a private
 * handler for the kind, and the handler casts it and maps each property name to a getter. The
 * constructor fills the inherited name sets for each node kind. isPropertyProviderApplicable and
 * hasProperty consult these sets through the superclass, so a property is only offered if its name
 * was registered here. Handlers return "" when the backing object is absent or of the wrong type,
 * and null for a name they do not handle.
 */
package com.sap.ide.eclipse.component.provider.ui.properties;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.NamereservationUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.DevelopmentConfiguration;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.EntityReference;
import com.sap.tc.complib.FileSet;
import com.sap.tc.complib.PPReference;
import com.sap.tc.complib.Property;
import com.sap.tc.complib.PropertyElement;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.complib.SourceState;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own apart from the tracer, so one instance can answer for nodes of any
 * kind; the name sets it fills are fields inherited from AbstractPropertyReader.
 */
public class ComponentPropertyReader extends AbstractPropertyReader{

  public static final String NAME_PROP = "name";
  public static final String CAPTION_PROP = "caption";
  public static final String DESCRIPTION_PROP = "description";
  public static final String VERSION_PROP = "version";
  public static final String BUILDSERVER_PROP = "buildServer";
  public static final String SLLOCATION_PROP = "slLocation";
  public static final String NAMESERVER_PROP = "nameServer";
  public static final String CMS_PROP = "cms";
  public static final String SC_PROP = "softComp";
  public static final String SCALIEASES_PROP = "scAliases";
  public static final String USESCOMPARTMENTS_PROP="usesCompartments";
  public static final String MODIFICATION_PROP="modificationAllowed";
  public static final String SOURCESTATE_PROP="sourceState";
  public static final String REPOSITORY_PROP="repositoryURL";
  public static final String SOURCELOCATION_PROP="sourceLocation";
  public static final String SOURCEINACTIVELOCATION_PROP="inactiveLocation";
  public static final String SOURCEEXPORT_PROP="exportAllowed";
  public static final String SYNCSTATE_PROP="syncState";
  public static final String VENDOR_PROP = "dcVendor";
  public static final String SYNCMODE_PROP = "syncMode";
  public static final String ROOTFOLDER_PROP = "dcRootFolder";
  public static final String DIRTY_PROP="dirty";
  public static final String BROKEN_PROP="broken";
  public static final String BUILDNO_PROP="synchedBuildNumber";
  public static final String SYNCLOCATION_PROP="syncLocation";
  public static final String SYNCDATE_PROP="syncDate";
  public static final String DC_TYPE_PROP = "dcType";
  public static final String DC_BUILDER_PROP = "dcBuilder";
  public static final String DC_LANGUAGE_PROP = "dcLanguage";
  public static final String DC_DOMAIN_PROP = "dcDomain";
  public static final String DC_IS_EXTERNAL_PROP = "dcIsExternal";
  public static final String DC_IS_DELIVERED_PROP = "dcIsDelivered";
  public static final String DC_PARENT_DC_PROP = "dcParent";
  public static final String AT_BUILD_TIME_PROP = "isAtBuildTime";
  public static final String AT_DEPLOY_TIME_PROP = "isAtDeployTime";
  public static final String AT_DESIGN_TIME_PROP = "isAtDesignTime";
  public static final String AT_RUN_TIME_PROP = "isAtRunTime";
  public static final String FOR_CHILDREN_PROP = "isForChildrenOnly";
  public static final String SC_ALIAS_PROP = "scAlias";

  public static final String PP_REF_PROP = "ppReference";
  public static final String PURPOSE_PROP = "purpose";

  public static final String SUBTYPE_PROP = "subType";
  public static final String TYPE_PROP = "type";
  public static final String PACKAGE_NAME_PROP = "packageName";
  public static final String EXCLUDES_PROP = "excludes";
  public static final String INCLUDES_PROP = "includes";

  public static final String PUBLIC_PART_PROP = "publicPart";
  public static final String DC_NAME_PROP = "dcName";

  public static final String NAME_RESERVATION_PROP = "nameReservationState";
  
  /**
   * Used only to log repository and definition failures while loading DC data, at level 3; those
   * failures are swallowed and turned into an empty value.
   */
  private TracerI theTracer = TracingManager.getTracer(this.getClass());
  


  //Constructor - register names
  public ComponentPropertyReader() {

    // Each set lists the names offered for one kind of node; a new property needs both an entry
    // here and a branch in the matching handler, or it is either never asked for or always
    // answered with null.
    configurationNames.add(NAME_PROP);
    configurationNames.add(CAPTION_PROP);
    configurationNames.add(DESCRIPTION_PROP);
    configurationNames.add(VERSION_PROP);
    configurationNames.add(BUILDSERVER_PROP);
    configurationNames.add(SLLOCATION_PROP);
    configurationNames.add(NAMESERVER_PROP);
    configurationNames.add(CMS_PROP);
    configurationNames.add(ROOTFOLDER_PROP);

    // sourceState is registered unconditionally, but hasProperty below hides it again for
    // compartments that have no source state.
    compartmentNames.add(NAME_PROP);
    compartmentNames.add(CAPTION_PROP);
    compartmentNames.add(DESCRIPTION_PROP);
    compartmentNames.add(SC_PROP);
    compartmentNames.add(SOURCESTATE_PROP);
    compartmentNames.add(SCALIEASES_PROP);
    compartmentNames.add(USESCOMPARTMENTS_PROP);
    compartmentNames.add(MODIFICATION_PROP);
    compartmentNames.add(REPOSITORY_PROP);
    compartmentNames.add(SOURCELOCATION_PROP);
    compartmentNames.add(SOURCEINACTIVELOCATION_PROP);
    compartmentNames.add(SOURCEEXPORT_PROP);

    // These names mirror getDCProperty: some are answered from the node itself, while caption and
    // description require loading the DC definition.
    dcNames.add(NAME_PROP);
    dcNames.add(CAPTION_PROP);
    dcNames.add(DESCRIPTION_PROP);
    dcNames.add(SYNCSTATE_PROP);
    dcNames.add(VENDOR_PROP);
    dcNames.add(SYNCMODE_PROP);
    dcNames.add(ROOTFOLDER_PROP);
    dcNames.add(DIRTY_PROP);
    dcNames.add(BROKEN_PROP);
    dcNames.add(BUILDNO_PROP);
    dcNames.add(SYNCDATE_PROP);
    dcNames.add(SYNCLOCATION_PROP);

    // Matches the names answered by getAccessListProperty, which serves both the DC and the
    // public-part access list nodes.
    grantNames.add(TYPE_PROP);
    grantNames.add(NAME_PROP);
    grantNames.add(VENDOR_PROP);
    grantNames.add(SC_ALIAS_PROP);

    // Matches getDCMetaDataProperty; the dcParent, dcLanguage and dcDomain values are composed
    // strings rather than single fields.
    dcMetaDataNames.add(NAME_PROP);
    dcMetaDataNames.add(CAPTION_PROP);
    dcMetaDataNames.add(DESCRIPTION_PROP);
    dcMetaDataNames.add(VENDOR_PROP);
    dcMetaDataNames.add(DC_TYPE_PROP);
    dcMetaDataNames.add(DC_BUILDER_PROP);
    dcMetaDataNames.add(DC_PARENT_DC_PROP);
    dcMetaDataNames.add(DC_LANGUAGE_PROP);
    dcMetaDataNames.add(DC_DOMAIN_PROP);
    dcMetaDataNames.add(DC_IS_DELIVERED_PROP);
    dcMetaDataNames.add(DC_IS_EXTERNAL_PROP);

    // Matches getDependencyProperty; the five time and scope flags are answered before any
    // referenced DC or public part is consulted.
    dependencyNames.add(NAME_PROP);
    dependencyNames.add(VENDOR_PROP);
    dependencyNames.add(SC_ALIAS_PROP);
    dependencyNames.add(PP_REF_PROP);
    dependencyNames.add(AT_BUILD_TIME_PROP);
    dependencyNames.add(AT_DEPLOY_TIME_PROP);
    dependencyNames.add(AT_DESIGN_TIME_PROP);
    dependencyNames.add(AT_RUN_TIME_PROP);
    dependencyNames.add(FOR_CHILDREN_PROP);

    // Matches getPPProperty.
    publicPartNames.add(NAME_PROP);
    publicPartNames.add(CAPTION_PROP);
    publicPartNames.add(DESCRIPTION_PROP);
    publicPartNames.add(PURPOSE_PROP);

    // Matches getPPEntityProperty; excludes and includes come from the entity's file set as
    // comma-joined lists.
    entityNames.add(NAME_PROP);
    entityNames.add(CAPTION_PROP);
    entityNames.add(DESCRIPTION_PROP);
    entityNames.add(PACKAGE_NAME_PROP);
    entityNames.add(TYPE_PROP);
    entityNames.add(SUBTYPE_PROP);
    entityNames.add(EXCLUDES_PROP);
    entityNames.add(INCLUDES_PROP);

    // Matches getPPEntityReferenceProperty; dcName and the vendor are taken from the referenced
    // component, not from the entity reference itself.
    entityReferenceNames.add(NAME_PROP);
    entityReferenceNames.add(TYPE_PROP);
    entityReferenceNames.add(PUBLIC_PART_PROP);
    entityReferenceNames.add(VENDOR_PROP);
    entityReferenceNames.add(DC_NAME_PROP);

    // Matches getPackageProperty; the reservation state is computed by NamereservationUtil on each
    // request.
    packageNames.add(NAME_PROP);
    packageNames.add(NAME_RESERVATION_PROP);
  }

  /**
   * Dispatch runs on exact string matches of the metaclass; the two access list kinds share one
   * handler, and so do the two configuration kinds and the three compartment-like kinds.
   */
  public String getPropertyValue(Element aComponent, String propertyName) {
    // The metaclass is read before the backing object is resolved, so the "$metaclass" request
    // still works for nodes whose model object is missing.
    String metaClass=aComponent.getUniqueName().getSubDomain();
    //for internal needs (Label Provider) return metaclass value
    if ("$metaclass".equals(propertyName))
      return metaClass;

    // Returning "" here means every handler below receives a non-null object, although it may
    // still be of an unexpected type.
    Object nodeToRead=ObjectUtil.getComponentObject(aComponent);
    if (nodeToRead==null)
      return "";

    
    
    //Compartment Node
    if ("com.sap.ide.eclipse.component.compartment".equals(metaClass) || "com.sap.ide.eclipse.component.SC.active".equals(metaClass) || "com.sap.ide.eclipse.component.SC.inactive".equals(metaClass))
      return getCompartmentProperty(nodeToRead, propertyName);

    //DC Node
    else
      if ("com.sap.ide.eclipse.component.DC".equals(metaClass))
        return getDCProperty(nodeToRead, propertyName);

    //DC MetaData Folder Node
    else
      if ("com.sap.ide.eclipse.component.DCMetaData.Folder".equals(metaClass))
        return getDCMetaDataProperty(nodeToRead, propertyName);

    //DC MetaData Dependency Node
    else
      if ("com.sap.ide.eclipse.component.DCMetaData.DCDependency".equals(metaClass))
        return getDependencyProperty(nodeToRead, propertyName);

    //DC MetaData AccessList Node
    else
      if ("com.sap.ide.eclipse.component.DCMetaData.AccessList".equals(metaClass))
        return getAccessListProperty(nodeToRead, propertyName);

    //DC MetaData PPAccessList Node
    else
      if ("com.sap.ide.eclipse.component.DCMetaData.PPAccessList".equals(metaClass))
        return getAccessListProperty(nodeToRead, propertyName);
    

    //DC MetaData PPMetaData Node
    else
      if ("com.sap.ide.eclipse.component.DCMetaData.PPMetaData".equals(metaClass))
        return getPPProperty(nodeToRead, propertyName);

    //DC MetaData Entity Node
    else
        if ("com.sap.ide.eclipse.component.DCMetaData.PPEntity".equals(metaClass))
          return getPPEntityProperty(nodeToRead, propertyName);

    //DC MetaData EntityReference Node
    else
      if ("com.sap.ide.eclipse.component.DCMetaData.PPEntityReference".equals(metaClass))
        return getPPEntityReferenceProperty(nodeToRead, propertyName);

    //Package node
    else
        if ("com.sap.ide.eclipse.component.DCMetaData.Package".equals(metaClass))
          return getPackageProperty(aComponent, nodeToRead, propertyName);

    //Configuration Node
    else
    if (("com.sap.ide.eclipse.component.model".equals(metaClass)) ||
        ("com.sap.ide.eclipse.component.local.model".equals(metaClass)))
      return getConfigurationProperty(nodeToRead, propertyName);


    // An unrecognised metaclass yields null, unlike the "" returned when the backing object is
    // missing.
    return null;

  }

  /**
   * The configuration root folder is read from the node before the configuration data is loaded,
   * so it is still shown when getConfigurationData returns null.
   */
  private String getConfigurationProperty(Object o, String propertyName) {
    IDevelopmentConfiguration aConfigNode=null;
    if (o instanceof IDevelopmentConfiguration)
      aConfigNode=(IDevelopmentConfiguration)o;
    if (aConfigNode==null)
      return "";
    //special case: configuration root folder
    if (ROOTFOLDER_PROP.equals(propertyName))
      return aConfigNode.getConfigurationRootFolder();
    // Without configuration data every other property, including unknown names, comes back null
    // rather than "".
    DevelopmentConfiguration config=aConfigNode.getConfigurationData();
    if (config==null)
      return null;
    if (NAME_PROP.equals(propertyName))
      return config.getName();
    if (CAPTION_PROP.equals(propertyName))
      return config.getCaption();
    if (DESCRIPTION_PROP.equals(propertyName))
      return config.getDescription();
    if (VERSION_PROP.equals(propertyName))
      return config.getConfigVersion();
    if (BUILDSERVER_PROP.equals(propertyName))
      return config.getBuildServer();
    if (SLLOCATION_PROP.equals(propertyName))
      return config.getLocation();
    if (NAMESERVER_PROP.equals(propertyName))
      return config.getNameServer();
    if (CMS_PROP.equals(propertyName))
      return config.getCMS();

    return null;
  }

  /**
   * The SC and modification flags come from the node, everything else from its Compartment, and
   * the repository and location values from the compartment's SourceState; each level is checked
   * for null before it is used.
   */
  private String getCompartmentProperty(Object o, String propertyName) {
    ICompartmentNode aNode=null;
    if (o instanceof ICompartmentNode)
      aNode=(ICompartmentNode)o;
    if (aNode==null)
      return "";
    //special case: SC
    if (SC_PROP.equals(propertyName)){

      // Combines the SC name and vendor, so name "X" with vendor "V" gives "X (V)", and a null
      // vendor gives just "X".
      return aNode.getSCName()+ (aNode.getSCVendor()!=null ? " ("+aNode.getSCVendor()+")" : "");
    }
    //Special Case: Modification Allowed
    if (MODIFICATION_PROP.equals(propertyName))
       return new Boolean(aNode.modificationAllowed()).toString();

    // A compartment node without compartment data answers "" for all remaining names.
    Compartment aCompartment=null;
    aCompartment=aNode.getCompartment();
    if (aCompartment==null)
      return "";
    if (NAME_PROP.equals(propertyName))
      return aCompartment.getName();
    if (CAPTION_PROP.equals(propertyName))
      return aCompartment.getCaption();
    if (DESCRIPTION_PROP.equals(propertyName))
      return aCompartment.getDescription();
    // The aliases are shown in Map.toString form, for example "{a=b}"; a null map gives "".
    if (SCALIEASES_PROP.equals(propertyName)){
      Map map=aCompartment.getScAliases();
      if (map != null)
        return map.toString();
      else
        return "";
    }
    // The used compartments are likewise shown in the collection's toString form.
    if (USESCOMPARTMENTS_PROP.equals(propertyName)){
      if (aCompartment.getUsedCompartments()==null)
        return "";
      return aCompartment.getUsedCompartments().toString();
    }
    // Read once and reused both for the sourceState value and for the three values that depend on
    // it.
    SourceState state=aCompartment.getSourceState();
    // A missing source state is displayed as the literal "none" rather than being left empty.
    if (SOURCESTATE_PROP.equals(propertyName)){
      if (state==null)
        return "none";
      else
       return state.toString();
    }

    // From here on, a missing state answers null for both known and unknown names.
    if (state==null)
          return null;

    // The else belongs to the inner repository null check, so a different property name skips this
    // block entirely and moves on to the location checks.
    if (REPOSITORY_PROP.equals(propertyName))
      if (state.getRepository() != null)
      return state.getRepository().getURL();
      else
      return "";

    if (SOURCELOCATION_PROP.equals(propertyName))
      return state.getLocation();

    if (SOURCEINACTIVELOCATION_PROP.equals(propertyName))
      return state.getInactiveLocation();

    // Booleans are rendered as "true" or "false" here, whereas the DC handler uses "yes" and "no".
    if (SOURCEEXPORT_PROP.equals(propertyName)){
      return new Boolean(state.isExportAllowed()).toString();
    }

    return null;
  }

  /**
   * Every name except caption and description is answered from the node alone, without loading the
   * DC definition from the repository.
   */
  private String getDCProperty(Object o, String propertyName) {
    IDevelopmentComponentNode dcNode=null;
    if (o instanceof IDevelopmentComponentNode)
      dcNode=(IDevelopmentComponentNode)o;
    if (dcNode==null)
      return "";
    if (NAME_PROP.equals(propertyName))
      return dcNode.getName();
    if (VENDOR_PROP.equals(propertyName))
      return dcNode.getVendor();
    if (SYNCSTATE_PROP.equals(propertyName))
      return dcNode.getNodeSyncState().toString();
    if (SYNCMODE_PROP.equals(propertyName))
      return dcNode.getNodeSyncMode().toString();
    if (ROOTFOLDER_PROP.equals(propertyName))
      return dcNode.getComponentRootFolder();
    // Dirty and broken are rendered as "yes" or "no".
    if (DIRTY_PROP.equals(propertyName))
      return dcNode.isDirty() ? "yes" : "no";
    if (BROKEN_PROP.equals(propertyName))
      return dcNode.isBroken() ? "yes" : "no";
    // A missing sync date or sync source is shown as "" rather than null.
    if (SYNCDATE_PROP.equals(propertyName)) {
      String aVal=dcNode.getLastSyncInfo();
      return aVal!=null?aVal:"";
    }
    if (SYNCLOCATION_PROP.equals(propertyName)) {
      String aVal=dcNode.getSyncedFromInfo();
      return aVal!=null?aVal:"";
    }
    if (BUILDNO_PROP.equals(propertyName)) {
      // the synched build number depends on the build variant of the DC's compartment
    	try {
    		// The build variant is resolved from the DC's configuration and compartment name,
    		// because the synched build number is kept per variant.
    		String buildVariant = com.sap.ide.eclipse.component.core.Util.getBuildVariant(dcNode.getConfiguration(), dcNode.getCompartmentName());
    		long bnr = dcNode.getSynchedBuildNumber(buildVariant);
    		// -1 marks a DC that was not synched as an archive; otherwise the variant is appended,
    		// so build 42 in variant "default" shows as "42 (default)".
    		if (bnr == -1)
    			return "N/A (not synched as archive)";
    		else
    			return bnr + " (" + buildVariant + ")";
    	}
    	catch (Exception e) {
    		// Any failure while resolving the variant or the number is shown as "unknown" instead
    		// of being propagated.
    		return "unknown";
    	}
    }

    // Loaded with the argument false; both checked exceptions are logged and leave aData null,
    // which becomes "" below.
    DevelopmentComponent aData=null;
    try {
      aData=dcNode.getDevelopmentComponent(false);
    } catch (RepositoryAccessException e) {
      Util.logExceptionMessage(theTracer, 3, "Get DC Propertiy failed", e);
    } catch (InvalidDefinitionException e) {
      Util.logExceptionMessage(theTracer, 3, "Get DC Propertiy failed", e);
    }

    if (aData==null)
      return "";
    if (CAPTION_PROP.equals(propertyName))
      return aData.getCaption();
    if (DESCRIPTION_PROP.equals(propertyName))
      return aData.getDescription();

    return null;
  }

  /**
   * Name and vendor come from the node; all other values need the DevelopmentComponent definition,
   * which is loaded and handled on failure exactly as in getDCProperty.
   */
  private String getDCMetaDataProperty(Object o, String propertyName) {
    IDevelopmentComponentNode dcNode=null;
    if (o instanceof IDevelopmentComponentNode)
      dcNode=(IDevelopmentComponentNode)o;
    if (dcNode==null)
      return "";
    if (NAME_PROP.equals(propertyName))
      return dcNode.getName();
    if (VENDOR_PROP.equals(propertyName))
      return dcNode.getVendor();

    DevelopmentComponent aData=null;
    try {
      aData=dcNode.getDevelopmentComponent(false);
    } catch (RepositoryAccessException e) {
      Util.logExceptionMessage(theTracer, 3, "Get DC Propertiy failed", e);
    } catch (InvalidDefinitionException e) {
      Util.logExceptionMessage(theTracer, 3, "Get DC Propertiy failed", e);
    }

    if (aData==null)
      return "";
    if (CAPTION_PROP.equals(propertyName))
      return aData.getCaption();
    if (DESCRIPTION_PROP.equals(propertyName))
      return aData.getDescription();
    if (DC_TYPE_PROP.equals(propertyName)) {
      //build Type String
      ComponentType aType=aData.getComponentType();
      if (aType!=null) {
        // Type, subtype and vendor are appended only when non-null, so type "T", subtype "S" and
        // vendor "V" give "T/S (V)", and a type of "T" alone gives "T".
        return (aType.getType() != null ? aType.getType() : "")
                + (aType.getSubType() != null ? "/" + aType.getSubType() : "")
            + (aType.getVendor() != null ? " (" + aType.getVendor() + ")" : "");
      }
      return "";
    }
    if (DC_BUILDER_PROP.equals(propertyName)) {
      PPReference aBuilder=aData.getBuildPlugin();
      if (aBuilder != null && aBuilder.getName() != null)
        return aBuilder.getName();
      return "";
    }
    if (DC_PARENT_DC_PROP.equals(propertyName)) {
      DCReference aParentDcRef = aData.getEnclosingComponent();
      if (aParentDcRef == null)
        return "";
      // Produces "Name: n Vendor: v", plus " SCAlias: a" only when the alias has non-blank text; a
      // null name or vendor is appended as the text "null".
      StringBuffer aBuffer = new StringBuffer();
      aBuffer.append("Name: ");
      aBuffer.append(aParentDcRef.getName());
      aBuffer.append(" Vendor: ");
      aBuffer.append(aParentDcRef.getVendor());
      String anSCAlias = aParentDcRef.getSCAlias();
      if (anSCAlias != null && anSCAlias.trim().length() > 0) {
        aBuffer.append(" SCAlias: ");
        aBuffer.append(anSCAlias);
      }
      return aBuffer.toString();
    }
    if (DC_LANGUAGE_PROP.equals(propertyName)) {
      // The language is looked up first as the originalLocale child of the namespaced localization
      // property.
      Property p = aData.getProperty("localization", "http://xml.sap.com/2003/06/Localization");
      if (p != null) {
        PropertyElement pe = ((PropertyElement)p).getChild("originalLocale");
        if (pe != null) {
          return pe.getValue();
        }
      }
      // if we come to here: fallback, try old
      Property prop = aData.getProperty( ProjectWizard.LANGUAGE_PROPERTY);
      // Falls back to the older language property from ProjectWizard, and to "unknown" when
      // neither property exists.
      return (prop != null ? ((PropertyElement)prop).getValue() : "unknown");
    }
    if (DC_DOMAIN_PROP.equals(propertyName)) {
      Property p = aData.getProperty("localization", "http://xml.sap.com/2003/06/Localization");
      if (p != null) {
        PropertyElement pe = ((PropertyElement)p).getChild("domain");
        if (pe != null) {
          return pe.getValue();
        }
      }
      // Unlike the language, the domain has no older fallback, so it is "unknown" whenever the
      // localization property or its domain child is missing.
      return "unknown";
    }
    if (DC_IS_EXTERNAL_PROP.equals(propertyName)) {
      return aData.isExternal() ? "true" : "false";
    }
    // Delivered is reported as the negation of isInternal and is independent of the isExternal
    // value above.
    if (DC_IS_DELIVERED_PROP.equals(propertyName))
      return (aData.isInternal() ? "false" : "true" );

    return null;
  }

  /**
   * Shared by both access list kinds; the type is "DC" when the entry is a DCReference and "SC"
   * for any other ComponentReference.
   */
  private String getAccessListProperty(Object o, String propertyName) {
    ComponentReference aGrant=null;
    if (o instanceof ComponentReference)
      aGrant=(ComponentReference)o;
    if (aGrant==null)
      return "";

    if (TYPE_PROP.equals(propertyName))
      return aGrant instanceof DCReference ? "DC" : "SC";

    if (NAME_PROP.equals(propertyName))
      return aGrant.getName();

    if (VENDOR_PROP.equals(propertyName))
      return aGrant.getVendor();

    if (SC_ALIAS_PROP.equals(propertyName))
      return aGrant.getSCAlias();

    return null;

  }

  /**
   * The five boolean flags are answered first, regardless of which DC or public part the
   * dependency points to.
   */
  private String getDependencyProperty(Object o, String propertyName) {
    Dependency aDep=null;
    if (o instanceof Dependency)
      aDep=(Dependency)o;
    if (aDep==null)
      return "";

    if (AT_BUILD_TIME_PROP.equals(propertyName))
        return String.valueOf(aDep.isAtBuildTime());

    if (AT_DEPLOY_TIME_PROP.equals(propertyName))
        return String.valueOf(aDep.isAtDeployTime());

    if (AT_DESIGN_TIME_PROP.equals(propertyName))
        return String.valueOf(aDep.isAtDesignTime());

    if (AT_RUN_TIME_PROP.equals(propertyName))
        return String.valueOf(aDep.isAtRunTime());

    if (FOR_CHILDREN_PROP.equals(propertyName))
        return String.valueOf(aDep.isForChildrenOnly());

    // ppReference is only answered when a public part dependency exists; otherwise that name falls
    // through and ends in null.
    PPReference aRef=aDep.getPublicPartDependency();

    if (null!=aRef){
      if (PP_REF_PROP.equals(propertyName))
        return aRef.getName();
    }

    // Name, vendor and SC alias come from the referenced DC; a dependency without one answers null
    // for these names.
    DCReference aData=aDep.getComponent();
    if (aData!=null) {

      if (NAME_PROP.equals(propertyName))
        return aData.getName();

      if (VENDOR_PROP.equals(propertyName))
        return aData.getVendor();

      if (SC_ALIAS_PROP.equals(propertyName))
        return aData.getSCAlias();
    }


    return null;
  }

  /**
   * Purpose is rendered via its toString.
   */
  private String getPPProperty(Object o, String propertyName) {

    PublicPart aPart=null;
    if (o instanceof PublicPart)
      aPart=(PublicPart)o;
    if (aPart==null)
      return "";
    if (NAME_PROP.equals(propertyName))
      return aPart.getName();
    if (CAPTION_PROP.equals(propertyName))
      return aPart.getCaption();
    if (DESCRIPTION_PROP.equals(propertyName))
      return aPart.getDescription();

    if (PURPOSE_PROP.equals(propertyName))
      return aPart.getPurpose().toString();

    return null;
  }

  /**
   * Name, caption, description, package, type and subtype map directly onto Entity getters.
   */
  private String getPPEntityProperty(Object o, String propertyName) {
    Entity aEntity=null;
    if (o instanceof Entity)
      aEntity=(Entity)o;
    if (aEntity==null)
      return "";

    if (NAME_PROP.equals(propertyName))
      return aEntity.getName();
    if (CAPTION_PROP.equals(propertyName))
      return aEntity.getCaption();
    if (DESCRIPTION_PROP.equals(propertyName))
      return aEntity.getDescription();

    if (PACKAGE_NAME_PROP.equals(propertyName))
      return aEntity.getPackageName();

    if (TYPE_PROP.equals(propertyName))
      return aEntity.getType();

    if (SUBTYPE_PROP.equals(propertyName))
      return aEntity.getSubType();

    if (EXCLUDES_PROP.equals(propertyName)){
      FileSet aFileSet=aEntity.getFileSet();
      if (aFileSet!=null){
        List aList=aFileSet.getExcludes();
        if (aList!=null){
          StringBuffer aBuffer=new StringBuffer();
          for (Iterator anIter=aList.iterator();anIter.hasNext();){
            aBuffer.append(anIter.next());
            if (anIter.hasNext())
              aBuffer.append(",");

          }
          return aBuffer.toString();
        }
      }
    }

    // Built the same way as excludes, but from the include patterns.
    if (INCLUDES_PROP.equals(propertyName)){
      FileSet aFileSet=aEntity.getFileSet();
      if (aFileSet!=null){
        List aList=aFileSet.getIncludes();
        if (aList!=null){
          StringBuffer aBuffer=new StringBuffer();
          for (Iterator anIter=aList.iterator();anIter.hasNext();){
            aBuffer.append(anIter.next());
            if (anIter.hasNext())
              aBuffer.append(",");

          }
          return aBuffer.toString();
        }
      }
    }
    return null;
  }


  /**
   * dcName and vendor go through getComponent() to reach the referenced component.
   */
  private String getPPEntityReferenceProperty(Object o, String propertyName) {
    EntityReference aEntity=null;
    if (o instanceof EntityReference)
      aEntity=(EntityReference)o;
    if (aEntity==null)
      return "";

    if (NAME_PROP.equals(propertyName))
      return aEntity.getName();
    if (TYPE_PROP.equals(propertyName))
      return aEntity.getType();
    if (PUBLIC_PART_PROP.equals(propertyName))
      return aEntity.getPublicPart();
    if (DC_NAME_PROP.equals(propertyName))
      return aEntity.getComponent().getName();
    if (VENDOR_PROP.equals(propertyName))
      return aEntity.getComponent().getVendor();

    return null;
  }

  /**
   * The package name is the element name of the wrapped fragment.
   */
  private String getPackageProperty(Element aPackage, Object o, String propertyName) {
    PackageObject packageObject=null;
    if (o instanceof PackageObject)
      packageObject=(PackageObject)o;
    if (packageObject==null)
      return "";

    if (NAME_PROP.equals(propertyName))
      return packageObject.getFragment().getElementName();
    
    // The reservation state is delegated and recomputed on every call, with nothing cached here.
    if (NAME_RESERVATION_PROP.equals(propertyName))
        return NamereservationUtil.getPackageNRState(packageObject);
      

    return null;
  }

  /**
   * Only "$metaclass" is accepted for every element; any other name must be in the set registered
   * for that element's kind.
   */
  public boolean isPropertyProviderApplicable(Element aComponent,
                                              String propertyName) {

    //this must be requested by default by all property reader
    //it will indicate if it is suitable by supplying the names of the supported props
    if ("$metaclass".equals(propertyName))
      return true;


    // getPropNames is inherited; when no set exists for the element's kind, nothing beyond
    // "$metaclass" is applicable.
    Set propSet=getPropNames(aComponent);
    if (propSet !=null)
      return propSet.contains(propertyName);
    else
      return false;
  }

  /**
   * Compartment has sourcestate prop only if sourcestate exists
   */
  public boolean hasProperty(Element element, String propertyName) {
    // The superclass check runs first, and only sourceState gets the extra test; any other name
    // the superclass accepts is reported as present unchanged.
    if (super.hasProperty(element, propertyName)){
      if (!propertyName.equals(SOURCESTATE_PROP))
        return true;
      // sourceState is reported only for compartment nodes that have both a compartment and a
      // source state; for any other node type this falls through to false.
      Object aNode=ObjectUtil.getComponentObject(element);
      if (aNode instanceof ICompartmentNode){
        ICompartmentNode aCNode=(ICompartmentNode)aNode;
        return (null!=aCNode.getCompartment()) && (null!=aCNode.getCompartment().getSourceState());
      }
    }
    return false;
  }

}
