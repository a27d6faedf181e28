/*
 * Generates the Java source of a runtime repository interface for one model class. The output is a
 * generated-file banner, an optional package line, a Javadoc, a GciModelClassInfo annotation and
 * the interface declaration. The annotation describes the model, the super class, the MRO and
 * abstract flags, and each property with its cfgm meta attributes. The extends list is built as a
 * string first, from the class's interfaces and, for non-interface classes, its super class or
 * IWDRepositoryModelClass. The body comes from the _RR_ModelClass sub-template, called once for
 * the public members and again with the framework flag when FPI generation is on for the model.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.cmi.generation.dependency.DependencyService;
import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * This template generates a runtime repository model class
 * 
 * @see CompiledTemplateBase
 */
public class ModelClassRuntimeRepository extends CompiledTemplateBase {

	/**
	 * Built on the parent template, or on this one when it has none, so the sub-template writes
	 * into the same writer as this template; it renders the interface body.
	 */
	private final _RR_ModelClass rrModelClassTemplate;

	public ModelClassRuntimeRepository() {
		this(null);
	}

	public ModelClassRuntimeRepository(CompiledTemplateBase parentTemplate) {
		super(parentTemplate);
		rrModelClassTemplate = new _RR_ModelClass(getParentTemplate() == null ? this : getParentTemplate());
	}

	protected Object doCreateTemplateHelper() {
		return new RRModelTemplateHelper();
	}

	/**
	 * Each root context entry is fetched by key and cast, so an entry of another type throws
	 * ClassCastException; the className entry is overridden inside v_main.
	 */
	protected void doGenerate(Map rootContext) throws IOException {
		v_main((String) rootContext.get("package"), (String) rootContext.get("className"),
				(RRModelTemplateHelper) rootContext.get("helper"), (ModelClass) rootContext.get("modelClass"),
				(NamingService) rootContext.get("namingService"),
				(DependencyService) rootContext.get("dependencyService"));
	}

	/**
	 * Builds the fragments of the "extends" list of the generated interface.
	 */
	private static class Literals extends CompiledTemplateBase.Literals {
	    
	  /**
	   * Each builder clears the shared buffer before printing, so the result is just the given
	   * string plus the new part; e.g. "a.IX" becomes "a.IX, ".
	   */
	  private String appendSeparator(String interfaces) {
	  	clear();
	  	print( interfaces );
	  	print ( ", ");
	  	return toString();
	  }
	  
	  private String appendInterface(ModelClass modelInterfaceClass, String interfaces) {
	  	clear();
	  	print( interfaces );
	  	print( modelInterfaceClass.getQualifiedName() );
	  	return toString();
	  }
	  
	  private String appendSuperClass(String modelSuperClassName, String interfaces) {
	  	clear();
	  	print( interfaces );
	  	print( modelSuperClassName );	
	  	return toString();
	  }
	}
	
	/**
	 * One buffer is reused by all three builders, so each result must be taken as a String before
	 * the next call clears it.
	 */
	private Literals literals = new Literals();
	  
	/** Main code generation routine
	 * 
	 * @param packageName name of the Java package to use
	 * @param className name of the Java class of the root element
	 * @param helper data used by the script extensions
	 * @param modelClass Metamodel object which represents this model class
	 * @throws IOException
	 */
	public void v_main( String packageName
                  , String className
                  , RRModelTemplateHelper helper
                  , ModelClass modelClass
                  , NamingService namingService
                  , DependencyService dependencyService
                   ) throws IOException{
    Model model = null;
    ModelClassPropertySettingDefintion propertySettingDefinition = null;
    ModelClass modelInterfaceClass = null;
    ModelClassProperty prop = null;
    ModelClassPropertySetting propertySetting = null;
    ModelClassProperty meta = null;
    String modelSuperClassName = null;
    String interfaces = null;
    ModelClass modelSuperClass = null;
    String qualifiedClassName = null;
    String settingValue = null;
    String first = null;

		initialize();

		print( "// ---------------------------------------------------------------------------" );
		nl();
		print( "// This file has been generated partially by the Web Dynpro Code Generator" );
		nl();
		print( "// ALL CHANGES WILL BE LOST WHENEVER THE FILE GETS GENERATED AGAIN" );
		nl();
		print( "// ---------------------------------------------------------------------------" );
		nl();
		model = modelClass.getModel();
		// The className argument is replaced here, so the declared interface name always comes
		// from the metamodel class.
		className = modelClass.getName();
		qualifiedClassName = modelClass.getQualifiedName();
		// Both flags are computed once and handed unchanged to both passes of the body
		// sub-template.
		boolean genFPI = helper.generateFPI( model );
		boolean genLegacy = helper.generateLegacyAPI( modelClass );
		// The package statement is skipped when the helper reports the package name as empty,
		// which leaves the interface in the default package.
		if ( isNot( helper.isEmpty( packageName)) ) {
		print( "package " );
		print( packageName );
		print( ";" );
		nl();
		nl();
		}
		print( "/**" );
		nl();
		print( " * Interface of configuration model class \"" );
		print( modelClass.getName() );
		print( "\"." );
		nl();
		print( " * Copyright (c) 2002 - 2006. Example Corp" );
		nl();
		print( " * @author File created by Web Dynpro code generator" );
		nl();
		print( " */" );
		nl();
		 boolean isMRO = helper.isMRO( modelClass ); 
		// The extends list is collected as text before the declaration is printed, because the
		// annotation has to be written in between.
		interfaces = ( "");
		Iterator interfaceIterator = iterate( modelClass.getInterfaces() );
		while ( interfaceIterator.hasNext() ) {
	    modelInterfaceClass = (ModelClass)interfaceIterator.next();
      
    	if ( isGT( _velocityCount, 0) ) {
									    interfaces = literals.appendSeparator(interfaces);
			}
									    interfaces = literals.appendInterface(modelInterfaceClass, interfaces);
	  }
		// a class extends its super class or else the repository model class interface
		if ( isNot( modelClass.getIsInterface()) ) {
		// A class with a super class extends it directly; only root classes extend
		// IWDRepositoryModelClass, and interface model classes get neither.
		if ( modelClass.hasSuperClass() ) {
							    modelSuperClass = (ModelClass)modelClass.getSuperClass();
							    modelSuperClassName = modelSuperClass.getQualifiedName();
			} else {
							    modelSuperClassName = "com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass";
			}
		// The separator is added only after existing entries, so interface a.IX with super class
		// b.Base gives "a.IX, b.Base", while no interfaces give just "b.Base".
		if ( isNE( interfaces, "") ) {
							    interfaces = literals.appendSeparator(interfaces);
			}
							    interfaces = literals.appendSuperClass(modelSuperClassName, interfaces);
		}
		print( "@com.sap.tc.webdynpro.repository.info.gci.GciModelClassInfo(" );
		nl();
		print( "  model = " );
		print( model.getQualifiedName() );
		print( ".class" );
		// modelSuperClass is assigned only in the non-interface branch, so the super class is read
		// from the model class here.
		if ( modelClass.hasSuperClass() ) {
		print( "," );
		nl();
		print( "  superClass = " );
		print( ((ModelClass)modelClass.getSuperClass()).getQualifiedName() );
		print( ".class" );
		}
		// MRO classes are marked isVMO = true in the annotation, and the same isMRO value is later
		// passed to the body template.
		if ( isMRO ) {
		print( "," );
		nl();
		print( "  isVMO = true" );
		}
		if ( modelClass.getIsAbstract() ) {
		print( "," );
		nl();
		print( "  isAbstract = true" );
		}
		// The properties array is written only when the class declares at least one property; its
		// entries come from helper.getProperties.
		if ( isGT( modelClass.getPropertyCount(), 0) ) {
		print( "," );
		nl();
		print( "  properties = {" );
		Iterator propertyIterator = iterate( helper.getProperties( modelClass) );
		while ( propertyIterator.hasNext() ) {
	    prop = (ModelClassProperty)propertyIterator.next();
      
        if ( isGT( _velocityCount, 0) ) {
		print( "," );
			}
		nl();
		print( "    @com.sap.tc.webdynpro.repository.info.gci.GciPropertyInfo(" );
		nl();
		print( "      name = \"" );
		print( prop.getName() );
		print( "\"," );
		nl();
		print( "      type = \"" );
		print( helper.getDataTypeURL( prop.getType()) );
		print( "\"" );
		if ( isEQ( prop.getReadonly(), true) ) {
		print( "," );
		nl();
		print( "      readOnly = true" );
		}
		// first records, as the strings "true" and "false", whether a cfgm setting has been
		// written for this property. The first setting opens the metaAttributes array, later ones
		// are preceded by a comma, and the array is closed only if it was opened.
		first = ( "true");
		Iterator settingIterator = iterate( prop.getSettings() );
		while ( settingIterator.hasNext() ) {
	    propertySetting = (ModelClassPropertySetting)settingIterator.next();
      
	    // Only settings whose names start with "cfgm" become meta attributes; all other settings
	    // produce no output.
	    if ( propertySetting.getName().startsWith("cfgm") ) {
							    propertySettingDefinition = propertySetting.getSettingDefinition();
							    settingValue = helper.getSettingValue( prop, propertySetting.getName(), "") ;
				if ( isEQ( first, "true") ) {
		print( "," );
		nl();
		print( "      metaAttributes = {" );
		}
				if ( isEQ( first, "false") ) {
		print( "," );
		}
		print( "        @com.sap.tc.webdynpro.repository.info.gci.GciMetaAttributeInfo(" );
		nl();
		print( "          name = \"" );
		print( propertySetting.getName() );
		print( "\"," );
		nl();
		print( "          defaultValue = \"" );
		print( settingValue );
		print( "\"" );
		// isTranslatable is consulted only when the setting has a definition, so the definition
		// fetched above is used only in that case.
		if ( propertySetting.hasSettingDefinition() ) {
		if ( helper.isTranslatable(propertySettingDefinition) ) {
		print( "," );
		nl();
		print( "          isTranslatable = true" );
		}
		}
		nl();
		print( "        )" );
							    first = ( "false");
			}
		}
		if ( isEQ( first, "false") ) {
		print( "      }" );
		}
		nl();
		print( "    )" );
		}
		nl();
		print( "  }" );
		}
		nl();
		print( ")" );
		nl();
		// " extends " is printed only for a non-empty list; for an empty list the following print
		// adds nothing, giving "public interface X {".
		print( "public interface " );
		print( className );
		if ( isNE( interfaces, "") ) {
		print( " extends " );
		}
		print( interfaces );
		print( " {" );
		nl();
		nl();
		// The first pass writes the public members with fwg false. The second pass runs only when
		// FPI generation is on for the model and sets fwg, so the sub-template wraps its output in
		// a nested IFramework interface.
		boolean fwg = false;
		rrModelClassTemplate.v_main( helper, model, modelClass, fwg, genFPI, isMRO, genLegacy);
		if ( helper.generateFPI( modelClass.getModel()) ) {
		fwg = true;
		rrModelClassTemplate.v_main( helper, model, modelClass, fwg, genFPI, isMRO, genLegacy);
		}
		nl();
		print( "}" );
		nl();
	}

}
