/*
 * Non-aggregating relation descriptor whose constructors pass straight to RelatDesc. isAggregation
 * answers false, and AggrDesc extends this class to answer true.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.metainfo.MetaClass;

public class AssocDesc extends RelatDesc{
	
	AssocDesc (String name){
		super(name);
	}
	AssocDesc (String name,Class clazz){
		super(name,clazz);
	}
	AssocDesc (String name,MetaClass clazz){
		super(name,clazz);
	}
	AssocDesc (String name,MetaClass clazz, String relatClassName){
		super(name,clazz,relatClassName);
	}
	AssocDesc (String name,Class clazz, String relatClassName){
		super(name,clazz,relatClassName);
	}
	AssocDesc (Class clazz){
		super(clazz);
	}
	
	/**
	 * Copies name, class and related class name from any descriptor, so copying an AggrDesc this
	 * way yields a non-aggregating descriptor.
	 */
	AssocDesc (RelatDesc relat){
		super(relat.getName(), relat.theClass(),relat.getRelatClassName());
	}

	boolean isAggregation(){ return false;}

}
