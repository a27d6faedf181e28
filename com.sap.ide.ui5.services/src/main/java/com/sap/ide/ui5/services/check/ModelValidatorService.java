package com.sap.ide.ui5.services.check;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Interface;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.services.Messages;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.Diagnostician;

public class ModelValidatorService {
	/**
	 * Builds a diagnostician that can be used to provide more meaningful error
	 * messages than the ones provided by the standard diagnostician. The main
	 * focus of the error messages is to use the name of the model elements where
	 * they are available rather than the value of the metamodels' feature.
	 * 
	 * @return the diagnostician
	 */
	public static Diagnostician createDiagnostician(){
		// Both factories register a new ModelValidator for LibraryPackage in the global registry,
		// replacing any validator already registered there for every caller.
		EValidator.Registry reg = EValidator.Registry.INSTANCE;
		reg.put(LibraryPackage.eINSTANCE, new ModelValidator());
		Diagnostician diagnostician = new Diagnostician(reg){
			// Labels fall back to a generic "any" text when the name is null or only whitespace,
			// so a message never shows an empty name.
			public String getObjectLabel(EObject eObject){
				if(eObject instanceof Library){
					String name = ((Library)eObject).getName();
					if( name == null || name.trim().equals(""))
						return Messages.getString("UI5ServicePlugin.ModelValidatorService.AnyLibrary_XFLD"); 
					else
						return Messages.getString("UI5ServicePlugin.ModelValidatorService.LibraryWithName_XFLD", name);
				}else if(eObject instanceof Control){
					String name = ((Control)eObject).getName();
					if( name == null || name.trim().equals(""))
						return Messages.getString("UI5ServicePlugin.ModelValidatorService.AnyControl_XFLD");
					else
						return Messages.getString("UI5ServicePlugin.ModelValidatorService.ControlWithName_XFLD", name);
				}else if(eObject instanceof SimpleType){
					String name = ((SimpleType)eObject).getName();
					if( name == null || name.trim().equals(""))
						return Messages.getString("UI5ServicePlugin.ModelValidatorService.AnySimpleType_XFLD");
					else
						return Messages.getString("UI5ServicePlugin.ModelValidatorService.SimpleTypeWithName_XFLD", name);
				} else if (eObject instanceof Interface) { 
					String name = ((Interface)eObject).getName();
					if( name == null || name.trim().equals(""))
						return Messages.getString("UI5ServicePlugin.ModelValidatorService.AnyInterface_XFLD");
					else
						return Messages.getString("UI5ServicePlugin.ModelValidatorService.InterfaceWithName_XFLD", name);
				}
				else
					return super.getObjectLabel(eObject);
			}
		};
		
		return diagnostician;
	}
	
	/**
	 * Builds a diagnostician whose value labels are preceded by the supplied
	 * prefix.
	 * 
	 * @param prefix a prefix to be prepended to the value
	 * 
	 * @return the diagnostician
	 */
	public static Diagnostician createDiagnostician(final String prefix){
		// Same global registration as the no-argument factory; calling either one leaves the
		// registry holding a fresh ModelValidator.
		EValidator.Registry reg = EValidator.Registry.INSTANCE;
		reg.put(LibraryPackage.eINSTANCE, new ModelValidator());
		
		Diagnostician diagnostician = new Diagnostician(reg){
			public String getValueLabel(EDataType eDataType, Object value) {
				// The prefix and a single space go before the standard label, e.g. prefix "name"
				// gives "name " followed by the value.
				return prefix + " " + super.getValueLabel(eDataType, value); //$NON-NLS-1$
			}
		};
		return diagnostician;
	}

}
