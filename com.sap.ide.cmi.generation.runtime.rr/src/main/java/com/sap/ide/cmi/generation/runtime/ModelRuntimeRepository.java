/*
 * Generates the Java source of the runtime repository interface for a whole model. The output is a
 * banner, an optional package line, a Javadoc and a GciModelInfo annotation, followed by an
 * interface named after the model that extends IWDRepositoryModel. The annotation lists every
 * non-interface model class and one GciRelationInfo per relation. The interface body comes from
 * the _RR_Model sub-template, called once for the public members and again with the framework flag
 * when FPI generation is on for the model.
 */
package com.sap.ide.cmi.generation.runtime;

import com.sap.ide.cmi.generation.dependency.DependencyService;
import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * This template generates a model control file for the Web Dynpro Repository
 * 
 * @see CompiledTemplateBase
 */
public class ModelRuntimeRepository extends CompiledTemplateBase {

	/**
	 * The field initializer runs after the super constructor, so getParentTemplate already
	 * reflects the constructor argument and the sub-template is bound to the outermost template.
	 */
	private final _RR_Model rrModelTemplate = new _RR_Model(getParentTemplate() == null ? this : getParentTemplate());

	public ModelRuntimeRepository() {
		this(null);
	}

	public ModelRuntimeRepository( CompiledTemplateBase parentTemplate ) {
		super(parentTemplate);
	}
	
	protected Object doCreateTemplateHelper() {
		return new RRModelTemplateHelper();
	}

	protected void doGenerate(Map rootContext ) throws IOException {
		v_main( (String)rootContext.get( "package" )
		      , (String)rootContext.get( "className" )
		      , (RRModelTemplateHelper)rootContext.get( "helper" )
		      , (Model)rootContext.get( "model" )
		      , (NamingService)rootContext.get( "namingService" )
		      , (DependencyService)rootContext.get( "dependencyService" )
		      );
	}
	
	/**
	 * Main code generation routine
	 * 
	 * @param packageName name of the Java package to use
	 * @param className name of the Java class of the root element
	 * @param helper data used by the script extensions
	 * @param model Metamodel object which represents this model
	 * @throws IOException
	 */
	public void v_main( String packageName
	                  , String className
	                  , RRModelTemplateHelper helper 
	                  , Model model
                  , NamingService namingService
                  , DependencyService dependencyService
	                  ) throws IOException {
     ModelClass modelClass = null;
     ModelRelation relation = null;
     ModelRelationRole roleA = null;
     ModelRelationRole roleB = null;
     ModelRelationRole role = null;
     String roleAName = null;
     String roleBName = null;
     String qualifiedRoleName = null;
     String first = null;

		initialize();
		// genFPI is read once and decides both the flag given to the body template and whether its
		// second pass runs.
		boolean genFPI = helper.generateFPI( model );
		print( "// ---------------------------------------------------------------------------" );
		nl();
		print( "// This file has been generated partially by the Web Dynpro Code Generator" );
		nl();
		print( "// ALL CHANGES WILL BE LOST WHENEVER THE FILE GETS GENERATED AGAIN" );
		nl();
		print( "// ---------------------------------------------------------------------------" );
		nl();
		if ( isNot( helper.isEmpty( packageName)) ) {
		print( "package " );
		print( packageName );
		print( ";" );
		nl();
		nl();
		}
		print( "/**" );
		nl();
		print( " * Interface of configuration model \"" );
		print( model.getName() );
		print( "\"." );
		nl();
		print( " * Copyright (c) 2001 - 2006. Example Corp" );
		nl();
		print( " * @author File created by Web Dynpro code generator" );
		nl();
		print( " */" );
		nl();
		print( "@com.sap.tc.webdynpro.repository.info.gci.GciModelInfo(" );
		nl();
		print( "  modelClasses = {" );
		first = ( "true");
		Iterator classIterator = iterate( model.getModelClasses() );
		while ( classIterator.hasNext() ) {
	    modelClass = (ModelClass)classIterator.next();
      
        if ( isNot( modelClass.getIsInterface()) ) {
		if ( isEQ( first, "false") ) {
		print( "," );
		}
		nl();
		print( "    " );
		print( modelClass.getQualifiedName() );
		print( ".class" );
							    first = ( "false");
			}
		}
		// The end of modelClasses and the relations array are written even when the model has no
		// classes or relations, which gives empty arrays.
		nl();
		print( "  }," );
		nl();
		print( "  " );
		nl();
		print( "  relations = {" );
		Iterator relationIterator = iterate( model.getModelRelations() );
		while ( relationIterator.hasNext() ) {
	    relation = (ModelRelation)relationIterator.next();
      
		// the first role of a relation is role A, the other one role B
		Iterator roleIterator = iterate( relation.getModelRelationRoles() );
		while ( roleIterator.hasNext() ) {
	    role = (ModelRelationRole)roleIterator.next();
      
          qualifiedRoleName = role.getModelClass().getQualifiedName();
									    // When the role loop counter equals one, the role becomes
									    // role A; every later role overwrites role B, so with more
									    // than two roles the last one wins.
									    if ( isEQ( _velocityCount, 1) ) {
									      roleA = role;
									      roleAName = qualifiedRoleName;
									    
				} else {
									      roleB = role;
									      roleBName = qualifiedRoleName;
									    
			}
		}
		if ( isGT( _velocityCount, 0) ) {
		print( "," );
		}
		nl();
		print( "    @com.sap.tc.webdynpro.repository.info.gci.GciRelationInfo(" );
		nl();
		print( "      classA = " );
		print( roleAName );
		print( ".class," );
		nl();
		print( "      roleNameA = \"" );
		print( roleA.getName() );
		print( "\"," );
		nl();
		// Each role A attribute ends with a comma because classB always follows, so the optional A
		// flags carry their own trailing comma.
		print( "      cardinalityA = " );
		print( helper.getCMICardinality(roleA.getCardinality()) );
		print( "," );
		nl();
		if ( roleA.getAggregate() ) {
		print( "      isAggregationA = true," );
		nl();
		}
		if ( roleA.getNavigable() ) {
		print( "      isNavigableA = true," );
		nl();
		}
		print( "      classB = " );
		print( roleBName );
		print( ".class," );
		nl();
		print( "      roleNameB = \"" );
		print( roleB.getName() );
		print( "\"," );
		nl();
		// cardinalityB is the last required attribute, so the optional B flags put their comma in
		// front instead.
		print( "      cardinalityB = " );
		print( helper.getCMICardinality(roleB.getCardinality()) );
		if ( roleB.getAggregate() ) {
		print( ",      " );
		nl();
		print( "      isAggregationB = true" );
		}
		if ( roleB.getNavigable() ) {
		print( "," );
		nl();
		print( "      isNavigableB = true" );
		}
		nl();
		print( "    )" );
		}
		nl();
		print( "  }" );
		nl();
		print( ")" );
		nl();
		// The interface is named after the model, not after the className argument.
		print( "public interface " );
		print( model.getName() );
		print( " extends com.sap.tc.webdynpro.repository.api.IWDRepositoryModel" );
		nl();
		print( "{" );
		nl();
		// The first call writes the public body; the second, with fwg true, writes the framework
		// interface produced by _RR_Model.
		boolean fwg = false;
		rrModelTemplate.v_main( helper, model, fwg, genFPI);
		if ( genFPI ) {
									fwg = true;
									rrModelTemplate.v_main( helper, model, fwg, genFPI);
		}
		nl();
		print( "}" );
		nl();
	}

}
