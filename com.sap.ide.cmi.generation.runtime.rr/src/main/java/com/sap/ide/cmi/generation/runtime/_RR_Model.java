/*
 * Writes the members of a model's repository interface: getName, plus a create method and a get
 * method for each MRO model class, each method tagged with a GciMethodInfo annotation. FWG selects
 * the framework pass, which wraps its output in a nested IFramework interface extending the model
 * interface. FPI decides which members land in which pass.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * This template generates the body of a runtime repository model interface
 * 
 * @see CompiledTemplateBase
 */
public class _RR_Model extends CompiledTemplateBase {

	public _RR_Model() {
		this(null);
	}

	public _RR_Model( CompiledTemplateBase parentTemplate ) {
		super(parentTemplate);
	}
	
	/**
	 * The flags arrive as Boolean objects and are unboxed for v_main, so a missing FWG or genFPI
	 * entry throws NullPointerException.
	 */
	protected void doGenerate(Map rootContext ) throws IOException {
		v_main( (RRModelTemplateHelper)rootContext.get( "helper" )
		      , (Model)rootContext.get( "model" )
		      , (Boolean)rootContext.get( "FWG" )
		      , (Boolean)rootContext.get( "genFPI" )
		      );
	}
	
	/**
	 * Main code generation routine
	 * 
	 * @param helper data used by the script extensions
	 * @param model Metamodel object which represents this model
	 * @param FWG true to generate framework code
	 * @param FPI true to generate FPI code
	 * @throws IOException
	 */
	public void v_main( RRModelTemplateHelper helper
	                  , Model model
	                  , boolean FWG
	                  , boolean FPI
	                   ) throws IOException{
     ModelClass modelClass = null;

		initialize();
		if ( FWG ) {
		print( "/**" );
		nl();
		print( " * Note: This interface is not part of the API! Application code must not use it." );
		nl();
		print( " */" );
		nl();
		print( "public interface IFramework extends " );
		print( model.getName() );
		print( " {" );
		nl();
		}
		// getName is left out only when both flags are set, so with FPI on it appears in the
		// public pass and not in IFramework.
		if ( FWG == false || FPI == false ) {
		print( "  public java.lang.String getName();" );
		nl();
		print( "  " );
		nl();
		}
		Iterator classIterator = iterate( model.getModelClasses() );
		while ( classIterator.hasNext() ) {
	    modelClass = (ModelClass)classIterator.next();
      
        // Model classes that are not MRO contribute no methods.
        if ( helper.isMRO( modelClass) ) {
		// For a class X with FPI off, the public pass gets createX and getX. With FPI on, the
		// public pass gets only getX and the framework pass gets createXInternal.
		if ( FWG == true || FPI == false ) {
		print( "  /**" );
		nl();
		print( "   * Creates a new Repository Model Object with the given name." );
		nl();
		if ( FWG ) {
		print( "   * This method is not part of the API. Application code must not use it." );
		nl();
		}
		print( "   */" );
		nl();
		print( "  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(" );
		nl();
		print( "    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.MODELCLASS_CREATE_WITH_NAME, " );
		nl();
		print( "    memberClass = " );
		print( modelClass.getQualifiedName() );
		print( ".class" );
		nl();
		print( "  )" );
		nl();
		print( "  public " );
		print( modelClass.getQualifiedName() );
		print( " create" );
		print( modelClass.getName() );
		if ( FPI ) {
		print( "Internal" );
		}
		print( "(String name);" );
		nl();
		print( "  " );
		nl();
		}
		if ( FWG == false || FPI == false ) {
		print( "  /**" );
		nl();
		print( "   * Returns the specified model object or null if it does not exist." );
		nl();
		print( "   */" );
		nl();
		print( "  @com.sap.tc.webdynpro.repository.info.gci.GciMethodInfo(" );
		nl();
		print( "    type = com.sap.tc.webdynpro.repository.info.gci.GciMethodTypeEnum.MODELCLASS_GET_WITH_NAME, " );
		nl();
		print( "    memberClass = " );
		print( modelClass.getQualifiedName() );
		print( ".class" );
		nl();
		print( "  )" );
		nl();
		print( "  public " );
		print( modelClass.getQualifiedName() );
		print( " get" );
		print( modelClass.getName() );
		print( "(String name);" );
		nl();
		nl();
		}
		}
		}
		// Closes the IFramework interface opened at the start of the framework pass.
		if ( FWG ) {
		print( "}" );
		nl();
		}
	}
}
