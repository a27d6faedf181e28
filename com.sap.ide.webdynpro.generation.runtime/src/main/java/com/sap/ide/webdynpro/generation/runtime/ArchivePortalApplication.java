/*
 * Builds the wd.xml application descriptor as text, printing XML line by line from the objects a
 * caller places in the root context map. doGenerate casts each map entry to its expected type,
 * then writes the application-config properties from the reference arrays and project properties.
 * It follows them with the webdynpro block of applications, components, interfaces, models and
 * generator version info. For every component, component interface or model that comes from an
 * archive, the helper's public part deploy file type decides whether the alias objectName is a
 * runtime reference or a development component name. doCreateTemplateHelper creates a new
 * ArchiveTemplateHelper, while doGenerate works with the helper stored in the context under
 * "helper".
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * A template for generating <b>wd.xml</b> as the META_INF Application meta model 
 * definition for this WebDynpro Application.
 */
public class ArchivePortalApplication extends CompiledTemplateBase {

    /**
     * A new helper is created on every call; doGenerate does not call this method, and the helper
     * it uses is the one read from rootContext under "helper".
     */
    protected Object doCreateTemplateHelper() {
        return new ArchiveTemplateHelper();
    }

    /**
     * Writes wd.xml in a fixed order: application-config properties, empty components and
     * services, then the webdynpro block with applications, components, interfaces, models,
     * runtime-classes and wdgeninfo. Each root context entry is cast on read, so an entry of
     * another type throws ClassCastException here.
     */
    protected void doGenerate(Map rootContext) throws IOException {
        // Every local starts as null and several are reused: usedComponent holds the application's
        // component in the applications loop and a usage's parent component in the components
        // loop, and model serves both the used-model aliases and the models section.
        Model[] models = null;
        ComponentInterfaceDefinition[] implementedInterfaces = null;
        Component[] components = null;
        String encoding = null;
        ArchiveTemplateHelper.ComponentVersionInfo wdgenComponent = null;
        String[] sharingReferences = null;
        Application[] applications = null;
        String[] libraryReferences = null;
        Application application = null;
        String sharingReference = null;
        String serviceReference = null;
        Component component = null;
        String libraryReference = null;
        ComponentInterface usedComponentInterface = null;
        LibraryReference interfaceReference = null;
        ComponentInterfaceDefinition implementedInterface = null;
        ArchiveTemplateHelper helper = null;
        Component usedComponent = null;
        ComponentUsage componentUsage = null;
        ProjectProperties projectProperties = null;
        ComponentInterfaceDefinition componentInterfaceDefinition = null;
        DependencyService dependencyService = null;
        String[] serviceReferences = null;
        Model model = null;
        NamingService namingService = null;
        LibraryReference jcoReference = null;
        ComponentInterfaceDefinition[] componentInterfaceDefinitions = null;
        
        // Map.get returns null for an absent key and casting null succeeds, so a missing entry
        // shows up only when its value is dereferenced, for example namingService once there is at
        // least one component.
        models = (Model[]) rootContext.get("models");
        components = (Component[]) rootContext.get("components");
        encoding = (String) rootContext.get("encoding");
        sharingReferences = (String[]) rootContext.get("sharingReferences");
        applications = (Application[]) rootContext.get("applications");
        libraryReferences = (String[]) rootContext.get("libraryReferences");
        helper = (ArchiveTemplateHelper) rootContext.get("helper");
        projectProperties = (ProjectProperties) rootContext.get("projectProperties");
        dependencyService = (DependencyService) rootContext.get("dependencyService");
        serviceReferences = (String[]) rootContext.get("serviceReferences");
        namingService = (NamingService) rootContext.get("namingService");
        componentInterfaceDefinitions = (ComponentInterfaceDefinition[]) rootContext.get("componentInterfaceDefinitions");
        // The encoding string is inserted as given; with "UTF-8" the first line reads <?xml
        // version="1.0" encoding="UTF-8"?>.
        print("<?xml version=\"1.0\" encoding=\"");
        print(encoding);
        print("\"?>");
        nl();
        print("<application>");
        nl();
        print("  <application-config>");
        nl();
        // The indentation strings printed around each loop body only add whitespace between
        // elements; removing them changes layout, not content.
        print("      ");
        // One SharingReference property per entry, in array order.
        Iterator sharingIterator = iterate(sharingReferences);
        while (sharingIterator.hasNext()) {
            // With sharingReferences {"a", "b"} the loop writes a SharingReference line for "a"
            // and one for "b", and SharingAccess follows once after them.
            sharingReference = (String) sharingIterator.next();
            print("      <property name=\"SharingReference\"    value=\"");
            print(sharingReference);
            print("\"/>");
            nl();
            print("      ");
        }
        // SharingAccess is written exactly once, whatever the number of sharing references,
        // including none.
        print("      <property name=\"SharingAccess\"       value=\"true\"/>");
        nl();
        print("      ");
        // Property groups appear in a fixed order: sharing references, SharingAccess, library
        // references, service references, then the interface and JCO references from
        // projectProperties.
        Iterator libraryIterator = iterate(libraryReferences);
        while (libraryIterator.hasNext()) {
            // Each library reference string is written as one LibrariesReference value, in array
            // order.
            libraryReference = (String) libraryIterator.next();
            print("      <property name=\"LibrariesReference\"    value=\"");
            print(libraryReference);
            print("\"/>");
            nl();
            print("      ");
        }
        print("      ");
        Iterator serviceIterator = iterate(serviceReferences);
        while (serviceIterator.hasNext()) {
            // Each service reference string becomes one ServicesReference value, in array order.
            serviceReference = (String) serviceIterator.next();
            print("      <property name=\"ServicesReference\"   value=\"");
            print(serviceReference);
            print("\"/>");
            nl();
            print("      ");
        }
        print("      ");
        ArchiveTemplateHelper templateHelper = helper;
        // Interface and JCO references are written only when isNull reports projectProperties
        // present; otherwise both property groups are absent.
        if (isNot(helper.isNull(projectProperties))) {
            print("      ");
            // Interface references arrive as LibraryReference objects rather than strings, so each
            // element is cast and only its library name is read.
            Iterator interfaceReferenceIterator = iterate(projectProperties.getInterfaceReferences());
            while (interfaceReferenceIterator.hasNext()) {
                interfaceReference = (LibraryReference) interfaceReferenceIterator.next();
                print("      <property name=\"InterfacesReference\" value=\"");
                // Only the library name of each reference is written as the property value.
                print(interfaceReference.getLibraryName());
                print("\"/>");
                nl();
                print("      ");
            }
            print("      ");
            // JCO references follow the interface references and are handled the same way, each
            // writing the library name of one LibraryReference as a JCOReference value.
            Iterator jcoIterator = iterate(projectProperties.getJcoReferences());
            while (jcoIterator.hasNext()) {
                jcoReference = (LibraryReference) jcoIterator.next();
                print("      <property name=\"JCOReference\"        value=\"");
                print(jcoReference.getLibraryName());
                print("\"/>");
                nl();
                print("      ");
            }
            print("      ");
        }
        // components and services are always written as self-closing empty elements; nothing this
        // method reads fills them.
        print("  </application-config>");
        nl();
        print("  <components/>");
        nl();
        print("  <services/>");
        nl();
        print("  <webdynpro>");
        nl();
        print("      <!-- applications -->");
        nl();
        print("      <applications>");
        nl();
        print("          ");
        // Each application becomes one part whose shortName is getName and whose name is
        // getQualifiedName, holding at most one alias for its component; the part is closed even
        // when no alias was written.
        Iterator applicationIterator = iterate(applications);
        while (applicationIterator.hasNext()) {
            application = (Application) applicationIterator.next();
            print("          <part shortName=\"");
            print(application.getName());
            print("\" name=\"");
            print(application.getQualifiedName());
            // The trailing spaces after the opening part tag only pad the line before the break
            // and do not change the element content.
            print("\">          ");
            nl();
            print("          <!-- application to component -->");
            nl();
            print("          ");
            // Every application is expected to have a component: a null here throws
            // NullPointerException at originatesInArchive.
            usedComponent = application.getComponent();
            print("          ");
            // An alias is written only for a component from an archive; a component of this
            // project gets a part with no alias.
            if (usedComponent.originatesInArchive()) {
                print("          ");
                ArchiveTemplateHelper usedComponentHelper = helper;
                // When the public part deploy file type is "SharingReference", objectName is the
                // runtime reference of the archive path; any other type uses the development
                // component name. The same choice recurs for every alias below.
                if (helper.getPublicPartDeployFileRefType(usedComponent.getArchivePath()).equals("SharingReference")) {
                    print("             <alias name=\"");
                    print(usedComponent.getQualifiedName());
                    print("\" objectName=\"");
                    ArchiveTemplateHelper aliasHelper = helper;
                    // The runtime reference is derived by the helper from the component's archive
                    // path; the extra spaces printed before partName only affect layout.
                    print(helper.getRuntimeReference(usedComponent.getArchivePath()));
                    print("\"         partName=\"");
                    print(usedComponent.getQualifiedName());
                    print("\" partType=\"Component\"/>");
                    nl();
                    print("          ");
                }
                else {
                    print("             <alias name=\"");
                    print(usedComponent.getQualifiedName());
                    print("\" objectName=\"");
                    ArchiveTemplateHelper aliasHelper = helper;
                    // In this branch objectName is the development component name taken from the
                    // same archive path, while name and partName repeat the component's qualified
                    // name as in the other branch.
                    print(helper.getDevelopmentComponentName(usedComponent.getArchivePath()));
                    print("\" partName=\"");
                    print(usedComponent.getQualifiedName());
                    print("\" partType=\"Component\"/>");
                    nl();
                    print("          ");
                }
                print("          ");
            }
            print("          </part> ");
            nl();
            print("          ");
        }
        print("      </applications>");
        nl();
        print("      <!-- components -->");
        nl();
        print("      <components>");
        nl();
        print("          ");
        // Each component becomes a part holding three alias groups in this order: used component
        // interfaces, used models and implemented interfaces; within each group an alias appears
        // only for an item that originates in an archive.
        Iterator componentIterator = iterate(components);
        while (componentIterator.hasNext()) {
            component = (Component) componentIterator.next();
            print("          <part shortName=\"");
            print(component.getName());
            print("\" name=\"");
            // Unlike the application parts, the component part name comes from the naming
            // service's editable naming of the component controller, not from
            // component.getQualifiedName().
            print(namingService.getControllerEditableNaming(component.getComponentController()).getQualifiedName());
            print("\">");
            nl();
            print("          ");
            nl();
            print("          <!-- component to component(Interfaces) -->");
            nl();
            print("          ");
            // Each component usage yields at most one alias, either for the used interface itself
            // or for its parent component, depending on whether the interface has a parent.
            Iterator componentUsageIterator = iterate(component.getComponentUsages());
            while (componentUsageIterator.hasNext()) {
                componentUsage = (ComponentUsage) componentUsageIterator.next();
                print("          ");
                ArchiveTemplateHelper usageHelper = helper;
                // A used component interface without a parent is aliased as a ComponentInterface
                // under ArchiveTemplateHelper.getQualifiedName; one with a parent is aliased
                // through that parent as a Component.
                if (helper.isNull(componentUsage.getUsedComponent().getParent())) {
                    // Here the used component interface itself is aliased; if it does not
                    // originate in an archive, nothing is written for this usage.
                    usedComponentInterface = componentUsage.getUsedComponent();
                    print("          ");
                    if (usedComponentInterface.originatesInArchive()) {
                        print("          ");
                        ArchiveTemplateHelper interfaceHelper = helper;
                        // equals is called on the helper's return value, so a null deploy file
                        // type throws NullPointerException; any value other than
                        // "SharingReference" selects the development component name.
                        if (helper.getPublicPartDeployFileRefType(usedComponentInterface.getArchivePath()).equals("SharingReference")) {
                            print("             <alias name=\"");
                            ArchiveTemplateHelper nameHelper = helper;
                            // For a parentless interface, both name and partName come from
                            // ArchiveTemplateHelper.getQualifiedName rather than from the
                            // interface's own getQualifiedName, which components and models use.
                            print(helper.getQualifiedName(usedComponentInterface));
                            print("\" objectName=\"");
                            ArchiveTemplateHelper runtimeHelper = helper;
                            print(helper.getRuntimeReference(usedComponentInterface.getArchivePath()));
                            print("\"         partName=\"");
                            ArchiveTemplateHelper partHelper = helper;
                            print(helper.getQualifiedName(usedComponentInterface));
                            print("\" partType=\"ComponentInterface\"/>");
                            nl();
                            print("          ");
                        }
                        else {
                            print("             <alias name=\"");
                            ArchiveTemplateHelper nameHelper = helper;
                            print(helper.getQualifiedName(usedComponentInterface));
                            print("\" objectName=\"");
                            ArchiveTemplateHelper runtimeHelper = helper;
                            print(helper.getDevelopmentComponentName(usedComponentInterface.getArchivePath()));
                            print("\" partName=\"");
                            ArchiveTemplateHelper partHelper = helper;
                            print(helper.getQualifiedName(usedComponentInterface));
                            print("\" partType=\"ComponentInterface\"/>");
                            nl();
                            print("          ");
                        }
                        print("          ");
                    }
                    print("          ");
                }
                else {
                    // The parent is cast to Component; any other parent type throws
                    // ClassCastException.
                    usedComponent = (Component) componentUsage.getUsedComponent().getParent();
                    print("          ");
                    // When the parent component is not from an archive, the usage writes no alias,
                    // even though the used interface is reached through it.
                    if (usedComponent.originatesInArchive()) {
                        print("          ");
                        ArchiveTemplateHelper componentHelper = helper;
                        if (helper.getPublicPartDeployFileRefType(usedComponent.getArchivePath()).equals("SharingReference")) {
                            print("             <alias name=\"");
                            // As in the application parts, name and partName are the parent
                            // component's qualified name and partType is Component, so the alias
                            // refers to the component rather than the used interface.
                            print(usedComponent.getQualifiedName());
                            print("\" objectName=\"");
                            ArchiveTemplateHelper nameHelper = helper;
                            print(helper.getRuntimeReference(usedComponent.getArchivePath()));
                            print("\"         partName=\"");
                            print(usedComponent.getQualifiedName());
                            print("\" partType=\"Component\"/>");
                            nl();
                            print("          ");
                        }
                        else {
                            print("             <alias name=\"");
                            print(usedComponent.getQualifiedName());
                            print("\" objectName=\"");
                            ArchiveTemplateHelper nameHelper = helper;
                            print(helper.getDevelopmentComponentName(usedComponent.getArchivePath()));
                            print("\" partName=\"");
                            print(usedComponent.getQualifiedName());
                            print("\" partType=\"Component\"/>");
                            nl();
                            print("          ");
                        }
                        print("          ");
                    }
                    print("          ");
                }
                print("          ");
            }
            // Only a line break separates the usage aliases from the model section.
            nl();
            print("          <!-- component to models -->  ");
            nl();
            print("          ");
            // Each used model from an archive gets an alias of partType Model; models of this
            // project are listed only under the models section.
            Iterator usedModelIterator = iterate(component.getUsedModels());
            while (usedModelIterator.hasNext()) {
                model = (Model) usedModelIterator.next();
                print("          ");
                // A model of this project writes nothing here; for an archive model the deploy
                // file type again selects the runtime reference or the development component name
                // for objectName.
                if (model.originatesInArchive()) {
                    print("          ");
                    ArchiveTemplateHelper modelHelper = helper;
                    if (helper.getPublicPartDeployFileRefType(model.getArchivePath()).equals("SharingReference")) {
                        print("             <alias name=\"");
                        print(model.getQualifiedName());
                        print("\" objectName=\"");
                        ArchiveTemplateHelper modelRefHelper = helper;
                        print(helper.getRuntimeReference(model.getArchivePath()));
                        print("\"         partName=\"");
                        print(model.getQualifiedName());
                        // The trailing spaces inside the printed string only pad the line; the
                        // alias element itself ends at />.
                        print("\" partType=\"Model\"/>                  ");
                        nl();
                        print("          ");
                    }
                    else {
                        print("             <alias name=\"");
                        print(model.getQualifiedName());
                        print("\" objectName=\"");
                        ArchiveTemplateHelper modelRefHelper = helper;
                        print(helper.getDevelopmentComponentName(model.getArchivePath()));
                        print("\" partName=\"");
                        print(model.getQualifiedName());
                        print("\" partType=\"Model\"/>                      ");
                        nl();
                        print("          ");
                    }
                    print("          ");
                }
                print("          ");
            }
            print("          <!-- component to implementedInterfaces -->          ");
            nl();
            print("          ");
            // getComponentInterface is dereferenced without a check, so every component needs a
            // component interface; the implemented interfaces are read again for each component
            // and replace the previous array.
            implementedInterfaces = component.getComponentInterface().getImplementedInterfaces();
            print("          ");
            Iterator implementedIterator = iterate(implementedInterfaces);
            while (implementedIterator.hasNext()) {
                implementedInterface = (ComponentInterfaceDefinition) implementedIterator.next();
                print("          ");
                // Implemented interfaces follow the same rule as components: an alias only when
                // they come from an archive.
                if (implementedInterface.originatesInArchive()) {
                    print("          ");
                    ArchiveTemplateHelper implementedHelper = helper;
                    // The same SharingReference test chooses the objectName source; partType is
                    // ComponentInterface in both branches.
                    if (helper.getPublicPartDeployFileRefType(implementedInterface.getArchivePath()).equals("SharingReference")) {
                        print("             <alias name=\"");
                        print(implementedInterface.getQualifiedName());
                        print("\" objectName=\"");
                        ArchiveTemplateHelper implementedRefHelper = helper;
                        print(helper.getRuntimeReference(implementedInterface.getArchivePath()));
                        print("\"         partName=\"");
                        print(implementedInterface.getQualifiedName());
                        print("\" partType=\"ComponentInterface\"/>                  ");
                        nl();
                        print("          ");
                    }
                    else {
                        print("             <alias name=\"");
                        print(implementedInterface.getQualifiedName());
                        print("\" objectName=\"");
                        ArchiveTemplateHelper implementedRefHelper = helper;
                        print(helper.getDevelopmentComponentName(implementedInterface.getArchivePath()));
                        print("\" partName=\"");
                        print(implementedInterface.getQualifiedName());
                        print("\" partType=\"ComponentInterface\"/>                  ");
                        nl();
                        print("          ");
                    }
                    print("          ");
                }
                print("          ");
            }
            // The part is closed after all three alias groups, so a component with no archive
            // dependencies produces a part holding only its three comment lines.
            print("          </part> ");
            nl();
            print("          ");
        }
        print("      </components>");
        nl();
        print("      <!-- interface definitions -->");
        nl();
        print("      <interfaces>");
        nl();
        print("          ");
        // Each interface definition becomes an empty part carrying only its short and qualified
        // name.
        Iterator interfaceDefinitionIterator = iterate(componentInterfaceDefinitions);
        while (interfaceDefinitionIterator.hasNext()) {
            // Interface definitions come straight from the componentInterfaceDefinitions entry,
            // independently of which components use or implement them.
            componentInterfaceDefinition = (ComponentInterfaceDefinition) interfaceDefinitionIterator.next();
            print("          <part shortName=\"");
            print(componentInterfaceDefinition.getName());
            print("\" name=\"");
            print(componentInterfaceDefinition.getQualifiedName());
            print("\">");
            nl();
            print("          </part> ");
            nl();
            print("          ");
        }
        print("      </interfaces>");
        nl();
        // Here the section comment is printed inside the models element, whereas the applications,
        // components and interfaces sections print theirs before the opening tag.
        print("      <models>");
        nl();
        print("          <!-- models -->");
        nl();
        print("          ");
        // Each model becomes a part with no aliases; its dependencies are written only under the
        // components that use it.
        Iterator modelsIterator = iterate(models);
        while (modelsIterator.hasNext()) {
            // This loop walks the models array from the root context, not a component's used
            // models, and writes each entry's short and qualified name.
            model = (Model) modelsIterator.next();
            print("          <part shortName=\"");
            print(model.getName());
            print("\" name=\"");
            print(model.getQualifiedName());
            print("\">");
            nl();
            // The model-to-models comment is followed by no aliases, so each model part is empty
            // apart from that comment.
            print("          <!-- model to models -->");
            nl();
            print("          </part> ");
            nl();
            print("          ");
        }
        print("      </models>");
        nl();
        // runtime-classes is always written empty.
        print("     <runtime-classes>");
        nl();
        print("     </runtime-classes> ");
        nl();
        // wdgeninfo is written even when there are no version infos, in which case it has no child
        // elements.
        print("     <wdgeninfo>");
        nl();
        // helper is dereferenced here, so the "helper" root context entry must be present; each
        // version info becomes one wdgencomponent element, tab indented.
        Iterator versionInfoIterator = iterate(helper.getVersionInfos());
        while (versionInfoIterator.hasNext()) {
            // Each element must be an ArchiveTemplateHelper.ComponentVersionInfo; a component name
            // "C" with version info "1" gives <wdgencomponent name="C">1</wdgencomponent>.
            wdgenComponent = (ArchiveTemplateHelper.ComponentVersionInfo) versionInfoIterator.next();
            print("\t\t<wdgencomponent name=\"");
            print(wdgenComponent.getComponentName());
            print("\">");
            print(wdgenComponent.getComponentVersionInfo());
            print("</wdgencomponent>");
            nl();
        }
        print("     </wdgeninfo>");
        nl();
        print("  </webdynpro>");
        nl();
        // No nl follows the closing tag, so the output ends right after </application> without a
        // line break.
        print("</application>");
    }
}
