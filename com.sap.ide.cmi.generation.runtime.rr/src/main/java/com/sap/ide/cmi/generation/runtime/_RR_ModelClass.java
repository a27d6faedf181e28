/*
 * Writes the body of a model class's repository interface in one of two passes. The public pass
 * emits the properties, to-one roles and to-many roles through three sub-templates, in that order,
 * then one GciMethodInfo-annotated declaration per metamodel method. The framework pass runs the
 * same three sub-templates with FWG set inside a static nested IFramework interface that also
 * extends the super class's IFramework. No methods are emitted in the framework pass.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * This template generates a runtime repository model class
 * 
 * @see CompiledTemplateBase
 */
public class _RR_ModelClass extends CompiledTemplateBase {

	private final _RR__RolesTo1 rolesTo1Template;
	private final _RR__Properties propertiesTemplate;
	private final _RR__RolesToN rolesToNTemplate;

	public _RR_ModelClass() {
		this(null);
	}

	public _RR_ModelClass( CompiledTemplateBase parentTemplate ) {
		super(parentTemplate);
		// The three sub-templates are constructed on the outermost template, the parent or else
		// this one, the same way this template is created by its caller.
		rolesTo1Template = new _RR__RolesTo1(getParentTemplate() == null ? this : getParentTemplate());
		propertiesTemplate = new _RR__Properties(getParentTemplate() == null ? this : getParentTemplate());
		rolesToNTemplate = new _RR__RolesToN(getParentTemplate() == null ? this : getParentTemplate());
	}
	
	protected void doGenerate(Map rootContext ) throws IOException {
		v_main( (RRModelTemplateHelper)rootContext.get( "helper" )
		      , (Model)rootContext.get( "model" )
		      , (ModelClass)rootContext.get( "modelClass" )
		      , (Boolean)rootContext.get( "FWG" )
		      , (Boolean)rootContext.get( "genFPI" )
		      , (Boolean)rootContext.get( "isMRO" )
		      , (Boolean)rootContext.get( "genLegacy" )
		      );
	}
	
	/**
	 * Generates the body of the model class interface.
	 * 
	 * @param helper data used by the script extensions
	 * @param model Metamodel object which represents this model
	 * @param modelClass Metamodel object which represents this model class
	 * @param FWG true to generate framework code
	 * @param genFPI true to generate FPI code
	 * @param isMRO true if the model class is MRO based
	 * @param genLegacy  true to generate Legacy code
	 * @throws IOException
	 */
	public void v_main( RRModelTemplateHelper helper
	                  , Model model
	                  , ModelClass modelClass
	                  , boolean FWG
	                  , boolean genFPI
	                  , boolean isMRO
	                  , boolean genLegacy
	                   ) throws IOException{
     Parameter param = null;
     String superFrameworkClassName = null;
     ModelClass modelSuperClass = null;
     String modelClassName = null;
     Method method = null;

		initialize();
		modelClassName = modelClass.getName();
		// For a class with a super class, the framework interface also extends the super class's
		// IFramework; super class Base in package com.x yields ", com.x.Base.IFramework", while a
		// root class gets an empty suffix.
		if ( modelClass.hasSuperClass() ) {
									    modelSuperClass = (ModelClass)modelClass.getSuperClass();
									    superFrameworkClassName = literals.appendSuperFrameworkSuffix(modelSuperClass);
		} else {
									    superFrameworkClassName = "";
		}
		if ( FWG ) {
		print( "/**" );
		nl();
		print( " * Note: This interface is not part ot the API. Application code must not use it." );
		nl();
		print( " */" );
		nl();
		print( "public static interface IFramework extends " );
		print( modelClassName );
		print( superFrameworkClassName );
		print( " {" );
		nl();
		}
		// The sub-templates receive both flags and choose their own output per pass; only the
		// to-many roles also receive genLegacy.
		nl();
		propertiesTemplate.v_main( helper, modelClass, FWG, genFPI);
		rolesTo1Template.v_main( helper, modelClass, FWG, genFPI);
		rolesToNTemplate.v_main( helper, modelClass, FWG, genFPI, genLegacy);
		// Business methods are declared only in the public pass, and IFramework extends the public
		// interface, so it gets them by inheritance.
		if ( isNot( FWG ) ) {
		Iterator methodIterator = iterate( modelClass.getMethods() );
		while ( methodIterator.hasNext() ) {
	    method = (Method)methodIterator.next();
      
        print( "  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(" );
		nl();
		print( "    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.METHOD_CALL" );
		nl();
		print( "  )" );
		nl();
		print( "  public " );
		print( helper.getReturnTypeName(method) );
		print( " " );
		print( method.getName() );
		print( "(" );
		Iterator paramIterator = iterate( method.getParameters() );
		while ( paramIterator.hasNext() ) {
	    param = (Parameter)paramIterator.next();
      
           // A comma goes before a parameter only when _velocityCount is above zero; each
           // parameter is written as its qualified Java type followed by its name.
           if ( isGT( _velocityCount, 0) ) {
		print( "," );
			}
		print( " " );
		print( helper.getQualifiedJavaClassName( param.getType()) );
		print( " " );
		print( param.getName() );
		}
		print( " );" );
		nl();
		nl();
		}
		}
		if ( FWG ) {
		print( "}" );
		nl();
		}
		nl();
	}

	private static class Literals extends CompiledTemplateBase.Literals {
      
	  /**
	   * Builds the extra extends entry, already starting with its separator, from the super
	   * class's package and name rather than from its qualified name.
	   */
	  private String appendSuperFrameworkSuffix(ModelClass modelSuperClass) {
	  	clear();
	  	print( ", ");
	  	print( modelSuperClass.getPackage() );
	  	print( ".");
	  	print( modelSuperClass.getName() );
	  	print( ".IFramework");
	  	return toString();
	  }
	}
	
	private Literals literals = new Literals();
}
