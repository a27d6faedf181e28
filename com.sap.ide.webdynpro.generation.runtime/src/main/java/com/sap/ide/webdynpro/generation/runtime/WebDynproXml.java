/*
 * Writes an application deployment descriptor in XML, built from project metadata that the caller
 * places in a root context map. The entry point unpacks the map, and the main method then prints
 * one fixed sequence of sections. That sequence is the JCo references, the applications, the
 * components with their aliases, the interface definitions, the models and the generator version
 * entries. For each referenced part that is external, a helper decides from its archive path
 * whether the alias objectName is a runtime reference or a development component name. Parts that
 * are not external add no alias line.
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
import com.sap.ide.webdynpro.generation.runtime.services.IDependencyService;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Output goes through the inherited print and nl calls. doGenerate is the entry point, and the
 * helper type used by v_main is ArchiveTemplateHelper.
 */
public class WebDynproXml extends CompiledTemplateBase {
   /**
    * Delegates with a null parent template, so the instance is built without a parent.
    */
   public WebDynproXml ()
   {
      this(null);
   }
   
   /**
    * Hands the parent template to the base class unchanged.
    */
   public WebDynproXml (CompiledTemplateBase parentTemplate)
   {
      super(parentTemplate);
   }
   
   /**
    * Each call returns a new ArchiveTemplateHelper instance.
    */
   protected Object doCreateTemplateHelper () 
   {
      return new ArchiveTemplateHelper();
   }
   
   protected void doGenerate (Map rootContext)
      throws IOException
   {
      // Reads nine values from the map under fixed keys and casts each one to its expected type. A
      // missing key yields null. A value of the wrong type throws ClassCastException before any
      // output is written.
      v_main(
         (Application [])rootContext.get("applications"),
         (Component [])rootContext.get("components"),
         (ComponentInterfaceDefinition [])rootContext.get("componentInterfaceDefinitions"),
         (Model [])rootContext.get("models"),
         (ProjectProperties)rootContext.get("projectProperties"),
         (ArchiveTemplateHelper)rootContext.get("helper"),
         (String)rootContext.get("encoding"),
         (INamingService)rootContext.get("namingService"),
         (IDependencyService)rootContext.get("dependencyService"));
   }
   
   /**
    * Prints the whole document in one pass, so element order in the output follows statement order
    * here. Moving a block moves its section in the XML.
    */
   public void 
   v_main (
      Application [] _applications,
      Component [] _components,
      ComponentInterfaceDefinition [] _componentInterfaceDefinitions,
      Model [] _models,
      ProjectProperties _projectProperties,
      ArchiveTemplateHelper _helper,
      String _encoding,
      INamingService _namingService,
      IDependencyService _dependencyService)
      throws IOException
   {
      // Locals are declared once and shared across loops: _usedComponent serves both the
      // application loop and the usage loop, and _model serves both model loops. Each loop assigns
      // its variable before reading it, so values left over from an earlier loop are never
      // printed.
      ComponentInterfaceDefinition [] _implementedInterfaces = null;
      Model _model = null;
      Application _application = null;
      ComponentInterfaceDefinition _implementedInterface = null;
      Component _usedComponent = null;
      ArchiveTemplateHelper.ComponentVersionInfo _wdgenComponent = null;
      ComponentInterfaceDefinition _componentInterfaceDefinition = null;
      ComponentUsage _componentUsage = null;
      ComponentInterface _usedComponentInterface = null;
      Component _component = null;
      LibraryReference _jcoReference = null;
      
      // Called before the first print, so the document starts with whatever initial state the base
      // class sets up.
      initialize();
      // The encoding value comes from the "encoding" key and is written into the XML declaration
      // exactly as given.
      print ("<?xml version=\"1.0\" encoding=\"");
      print (_encoding);
      print ("\"?>");
      nl();
      print ("<application>");
      nl();
      print ("    <application-config>    ");
      nl();
      // The JCo properties are written only when the helper reports the project properties as not
      // null. Otherwise application-config is printed with no children.
      if (isNot(_helper.isNull(_projectProperties)))
      {
         Iterator jcoReferenceIterator = iterate(_projectProperties.getJcoReferences());
         while(jcoReferenceIterator.hasNext())
         {
            _jcoReference = (LibraryReference)jcoReferenceIterator.next();
            print ("      <property name=\"JCOReference\" value=\"");
            print (_jcoReference.getLibraryName());
            print ("\"/>");
            nl();
         }
      }
      print ("    </application-config>");
      nl();
      // components and services here are always written empty. They are separate from the
      // components element nested inside webdynpro.
      print ("    <components/>");
      nl();
      print ("    <services/>");
      nl();
      print ("    <webdynpro>");
      nl();
      print ("        <!-- applications -->");
      nl();
      print ("        <applications>");
      nl();
      // Each application becomes a part element that carries its short and qualified names.
      Iterator applicationIterator = iterate(_applications);
      while(applicationIterator.hasNext())
      {
         _application = (Application)applicationIterator.next();
         print ("            <part shortName=\"");
         print (_application.getName());
         print ("\" name=\"");
         print (_application.getQualifiedName());
         print ("\">          ");
         nl();
         print ("                <!-- application to component -->");
         nl();
         // isExternal is called on the application's component, so every application must return a
         // non-null component. For a component that is not external, the part element is written
         // with no alias.
         _usedComponent = _application.getComponent();
         if (_usedComponent.isExternal())
         {
            // The deploy file reference type selects the objectName source. "SharingReference"
            // uses getRuntimeReference on the archive path, and any other value uses
            // getDevelopmentComponentName. The attribute layout is otherwise the same.
            if(_helper.getPublicPartDeployFileRefType(_usedComponent.getArchivePath()).equals("SharingReference"))
            {
               print ("                <alias name=\"");
               print (_usedComponent.getQualifiedName());
               print ("\" objectName=\"");
               print (_helper.getRuntimeReference(_usedComponent.getArchivePath()));
               print ("\"         partName=\"");
               print (_usedComponent.getQualifiedName());
               print ("\" partType=\"Component\"/>");
               nl();
            }
            else
            {
               print ("                <alias name=\"");
               print (_usedComponent.getQualifiedName());
               print ("\" objectName=\"");
               print (_helper.getDevelopmentComponentName(_usedComponent.getArchivePath()));
               print ("\" partName=\"");
               print (_usedComponent.getQualifiedName());
               print ("\" partType=\"Component\"/>");
               nl();
            }
         }
         print ("            </part> ");
         nl();
      }
      print ("        </applications>");
      nl();
      print ("        <!-- components -->");
      nl();
      print ("        <components>");
      nl();
      Iterator componentIterator = iterate(_components);
      while(componentIterator.hasNext())
      {
         _component = (Component)componentIterator.next();
         print ("            <part shortName=\"");
         print (_component.getName());
         print ("\" name=\"");
         // The part name comes from the naming service for the component controller, not from the
         // component's own qualified name.
         print (_namingService.getControllerEditableNaming(_component.getComponentController()).getQualifiedName());
         print ("\">       ");
         nl();
         print ("                <!-- component to component(Interfaces) -->");
         nl();
         // Each usage adds at most one alias line, and only when the part it resolves to is
         // external.
         Iterator componentUsageIterator = iterate(_component.getComponentUsages());
         while(componentUsageIterator.hasNext())
         {
            _componentUsage = (ComponentUsage)componentUsageIterator.next();
            
            // A used interface with no parent is a standalone component interface, so its alias is
            // typed ComponentInterface. A used interface with a parent stands for the component
            // that owns it.
            if(_helper.isNull(_componentUsage.getUsedComponent().getParent()))
            {
               _usedComponentInterface = _componentUsage.getUsedComponent();
               if (_usedComponentInterface.isExternal())
               {
                  if(_helper.getPublicPartDeployFileRefType(_usedComponentInterface.getArchivePath()).equals("SharingReference"))
                  {
                     print ("                <alias name=\"");
                     // The qualified name for a standalone interface comes from the helper rather
                     // than from the interface object.
                     print (_helper.getQualifiedName(_usedComponentInterface));
                     print ("\" objectName=\"");
                     print (_helper.getRuntimeReference(_usedComponentInterface.getArchivePath()));
                     print ("\"         partName=\"");
                     print (_helper.getQualifiedName(_usedComponentInterface));
                     print ("\" partType=\"ComponentInterface\"/>");
                     nl();
               
                  }
                  else
                  {
                     print ("                <alias name=\"");
                     print (_helper.getQualifiedName(_usedComponentInterface));
                     print ("\" objectName=\"");
                     print (_helper.getDevelopmentComponentName(_usedComponentInterface.getArchivePath()));
                     print ("\" partName=\"");
                     print (_helper.getQualifiedName(_usedComponentInterface));
                     print ("\" partType=\"ComponentInterface\"/>");
                     nl();
                  }
               }
            }
            else
            {
               // The parent must be a Component because of this cast. The alias then names that
               // owning component with partType Component, not the interface that was used.
               _usedComponent = (Component)_componentUsage.getUsedComponent().getParent();
               if (_usedComponent.isExternal())
               {
                  if(_helper.getPublicPartDeployFileRefType(_usedComponent.getArchivePath()).equals("SharingReference"))
                  {
                     print ("                <alias name=\"");
                     print (_usedComponent.getQualifiedName());
                     print ("\" objectName=\"");
                     print (_helper.getRuntimeReference(_usedComponent.getArchivePath()));
                     print ("\"         partName=\"");
                     print (_usedComponent.getQualifiedName());
                     print ("\" partType=\"Component\"/>");
                     nl();
                  }
                  else
                  {
                     print ("                <alias name=\"");
                     print (_usedComponent.getQualifiedName());
                     print ("\" objectName=\"");
                     print (_helper.getDevelopmentComponentName(_usedComponent.getArchivePath()));
                     print ("\" partName=\"");
                     print (_usedComponent.getQualifiedName());
                     print ("\" partType=\"Component\"/>");
                     nl();
                  }
               }
            }        
         }
         print ("                <!-- component to models -->  ");
         nl();
         // Example: an external model named com.example.M whose reference type is not
         // SharingReference yields alias name="com.example.M", objectName set to its development
         // component name, partName="com.example.M" and partType="Model".
         Iterator usedModelIterator = iterate(_component.getUsedModels());
         while(usedModelIterator.hasNext())
         {
            _model = (Model)usedModelIterator.next();
            if (_model.isExternal())
            {
               if(_helper.getPublicPartDeployFileRefType(_model.getArchivePath()).equals("SharingReference"))
               {
                  print ("                <alias name=\"");
                  print (_model.getQualifiedName());
                  print ("\" objectName=\"");
                  print (_helper.getRuntimeReference(_model.getArchivePath()));
                  print ("\"         partName=\"");
                  print (_model.getQualifiedName());
                  print ("\" partType=\"Model\"/>                  ");
                  nl();
               }
               else
               {
                  print ("                <alias name=\"");
                  print (_model.getQualifiedName());
                  print ("\" objectName=\"");
                  print (_helper.getDevelopmentComponentName(_model.getArchivePath()));
                  print ("\" partName=\"");
                  print (_model.getQualifiedName());
                  print ("\" partType=\"Model\"/>                      ");
                  nl();
               }
            }
         }
         print ("                <!-- component to implementedInterfaces -->          ");
         nl();
         // A component that has its own component interface takes the implemented interfaces from
         // that interface. Otherwise it takes them from the component itself.
         if (_component.hasComponentInterface()) 
         {
            _implementedInterfaces = _component.getComponentInterface().getImplementedInterfaces();
         }
         else 
         {
             _implementedInterfaces = _component.getImplementedInterfaces();
         }
         // Iterates over whichever array the branch above selected. Only external interfaces
         // produce alias lines.
         Iterator implementedInterfaceIterator = iterate(_implementedInterfaces);
         while(implementedInterfaceIterator.hasNext())
         {
            _implementedInterface = (ComponentInterfaceDefinition)implementedInterfaceIterator.next();
            if (_implementedInterface.isExternal())
            {
               if(_helper.getPublicPartDeployFileRefType(_implementedInterface.getArchivePath()).equals("SharingReference"))
               {
                  print ("                <alias name=\"");
                  print (_implementedInterface.getQualifiedName());
                  print ("\" objectName=\"");
                  print (_helper.getRuntimeReference(_implementedInterface.getArchivePath()));
                  print ("\"         partName=\"");
                  print (_implementedInterface.getQualifiedName());
                  // The partType written here is the literal "ComponentInterface", the same value
                  // used for component usages; consumers of this file see the two as one value.
                  print ("\" partType=\"ComponentInterface\"/>                  ");
                  nl();
               }
               else 
               {
                  print ("                <alias name=\"");
                  print (_implementedInterface.getQualifiedName());
                  print ("\" objectName=\"");
                  print (_helper.getDevelopmentComponentName(_implementedInterface.getArchivePath()));
                  print ("\" partName=\"");
                  print (_implementedInterface.getQualifiedName());
                  print ("\" partType=\"ComponentInterface\"/>                  ");
                  nl();
               }
            }
         }
         print ("            </part> ");
         nl();
      }
      print ("        </components>");
      nl();
      print ("        <!-- interface definitions -->");
      nl();
      print ("        <interfaces>");
      nl();
      // Interface definitions get part elements that carry only their names, with no aliases
      // inside.
      Iterator interfaceDefinitionIterator=iterate(_componentInterfaceDefinitions);
      while(interfaceDefinitionIterator.hasNext())
      {
          _componentInterfaceDefinition = (ComponentInterfaceDefinition)interfaceDefinitionIterator.next();
          print ("            <part shortName=\"");
          print (_componentInterfaceDefinition.getName());
          print ("\" name=\"");
          print (_componentInterfaceDefinition.getQualifiedName());
          print ("\">");
          nl();
          print ("            </part> ");
          nl();
      }
      print ("        </interfaces>");
      nl();
      print ("        <!-- models -->");
      nl();
      print ("        <models>");
      nl();
      Iterator modelIterator = iterate(_models);
      while(modelIterator.hasNext())
      {
         _model = (Model)modelIterator.next();
         // This comment line is printed once for each model, just before that model's part, so it
         // repeats as many times as there are models.
         print ("            <!-- model to models -->");
         nl();
         print ("                <part shortName=\"");
         print (_model.getName());
         print ("\" name=\"");
         print (_model.getQualifiedName());
         print ("\">");
         nl();
         print ("                </part> ");
         nl();
      }
      print ("        </models>");
      nl();
      // runtime-classes is always written with no children.
      print ("        <runtime-classes>");
      nl();
      print ("        </runtime-classes> ");
      nl();
      print ("        <wdgeninfo>");
      nl();
      // The version entries come from the helper passed in the root context, not from the
      // applications or components.
      Iterator versionInfoIterator =  iterate(_helper.getVersionInfos());
      while (versionInfoIterator.hasNext()) 
      {
         _wdgenComponent = ((ArchiveTemplateHelper.ComponentVersionInfo)versionInfoIterator.next());
         print ("            <wdgencomponent name=\"");
         print (_wdgenComponent.getComponentName());
         print ("\">");
         // The version text is written as the element's content, between the opening and closing
         // wdgencomponent tags.
         print (_wdgenComponent.getComponentVersionInfo());
         print ("</wdgencomponent>");
         nl();
      }
      print ("        </wdgeninfo>");
      nl();
      print ("    </webdynpro>");
      nl();
      print ("</application>");
      nl();
   }
}
