/*
 * Aggregation variant of the association descriptor. Its constructors forward to AssocDesc, and
 * isAggregation answering true is the only behaviour that differs from AssocDesc.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.metainfo.MetaClass;

public class AggrDesc extends AssocDesc{
	
	AggrDesc (String name){
		super(name);
	}
	AggrDesc (String name, Class clazz) {
		super(name,clazz);
		}
	
	AggrDesc (String name, Class clazz,String relatClassName){
			super(name,clazz,relatClassName);
		}
	AggrDesc (String name, MetaClass metaClass,String relatClassName){
		super(name,metaClass,relatClassName);
	}
	
	AggrDesc (RelatDesc relat){
		super(relat.getName(),relat.theClass(),relat.getRelatClassName());
	}
	/**
	 * Copies name, class and related class name, as the RelatDesc variant does.
	 */
	AggrDesc (AssocDesc assoc){
		super(assoc.getName(),assoc.theClass(),assoc.getRelatClassName());
	}
	AggrDesc (Class clazz ){
		// The name stays null here. AssocDesc(Class) instead reaches RelatDesc(Class) and gets an
		// empty name, and hasName is false either way.
		super((String) null, clazz);
	}

	boolean isAggregation(){ return true;}

}
