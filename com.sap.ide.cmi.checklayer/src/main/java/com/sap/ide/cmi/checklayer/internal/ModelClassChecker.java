/*
 * Validates one model class: it records the class as checked, then adds an entry for each property
 * whose type does not resolve and each method parameter that has no type. ModelChecker runs it for
 * every class of a model, and CmiCheckerProvider also returns it directly for a ModelClass.
 * Properties are checked before methods, so their entries come first in the result. Apart from its
 * shared instance and ID constants the class has no fields.
 */
package com.sap.ide.cmi.checklayer.internal;

import com.sap.ide.cmi.checklayer.CmiCheckerProvider;
import com.sap.ide.cmi.checklayer.Messages;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;

public final class ModelClassChecker implements IDevelopmentObjectChecker {

	private static final ModelClassChecker mInstance = new ModelClassChecker();
	
	public static ModelClassChecker getInstance() {
    	return mInstance;
    }
	
	/**
	 * Has no trailing dot; the next constant adds ".property.", giving
	 * "cmi.modelclass.property.MissingType".
	 */
	private static final String ID_NAMESPACE_MODELCLASS = CmiCheckerProvider.CHECK_ID_NAMESPACE_CMI + ".modelclass";
	
	private static final String ID_NAMESPACE_MODELCLASS_PROPERTY = ID_NAMESPACE_MODELCLASS + ".property.";
	private static final String ID_NAMESPACE_MODELCLASS_PROPERTY_MISSING_TYPE = ID_NAMESPACE_MODELCLASS_PROPERTY + "MissingType";
	
	
	/**
	 * Objects that are not a ModelClass are ignored and add nothing.
	 */
	public void check(ICheckContext context, DevelopmentObject object, boolean deep, CheckResult result) {
		
		if (object instanceof ModelClass) {
			ModelClass modelClass = (ModelClass)object;
			result.addCheckedMDO(modelClass);
			checkProperties(modelClass, deep, result);
			checkMethods(modelClass, deep, result);
						
		}
	}
	
	private void checkProperties(ModelClass modelClass, boolean deep, CheckResult result) {
	
		// The count check skips fetching the array for a class without properties.
		if (modelClass.getPropertyCount() > 0) {
			Property[] properties = modelClass.getProperties();
			for (int i = 0; i < properties.length; i++) {
				// Each property is treated as a ModelClassProperty so the service can resolve its
				// type; a null type marks it as missing.
				if (ModelClassService.getType((ModelClassProperty)properties[i]) == null) {
	    			// When the type does not resolve, the dangling key names the type that was
	    			// referenced, and its text goes into the message; a property with no type has none.
	    			DevelopmentObjectKey danglingType = ModelClassService.getDanglingType((ModelClassProperty)properties[i]);    			
	    			result.addEntry(ID_NAMESPACE_MODELCLASS_PROPERTY_MISSING_TYPE,
	    					properties[i], 0, properties[i], "Type", 
	    					Messages.getString("CommonModelChecklayerPlugin.ModelClassChecker.DictionarySimpleTypeMissing_XMSG", 
	    							new String[]{danglingType != null ? danglingType.toString() : ""}),
	    							Messages.getString("CommonModelChecklayerPlugin.ModelClassChecker.TypeMightBeDeleted_XMSG"), null);
	    		}
			}
		}	
	}
	
	private void checkMethods(ModelClass modelClass, boolean deep, CheckResult result) {

		if (modelClass.getMethodCount() > 0) {
			Method[] methods = modelClass.getMethods();
			for (int i =0; i < methods.length; i++) {
				if (methods[i].getParameterCount() > 0) {
					Parameter[] parameters = methods[i].getParameters();
					for (int j = 0; j < parameters.length; j++) {						
						if (!parameters[j].hasType()) {							
							// Uses the shorter addEntry overload, which takes no check ID; the
							// message names the method that owns the untyped parameter.
							result.addEntry(parameters[j], 0, 
									"type", Messages.getString("CommonModelChecklayerPlugin.ModelClassChecker.ParameterTypeMissing_XMSG", 
											new String[]{methods[i].getName()}), "");
						}
					}
				}
			}
		}					
	}
	
}
