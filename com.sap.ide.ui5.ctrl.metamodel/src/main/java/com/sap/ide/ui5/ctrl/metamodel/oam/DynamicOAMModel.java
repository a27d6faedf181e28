package com.sap.ide.ui5.ctrl.metamodel.oam;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

public class DynamicOAMModel {
	// factory used to create the Ecore elements of the model
	private EcoreFactory ecoreFactory = null;
	
	// Structure of the created model:
	//			oampackage.widget, oampackage.widget.attributes, widgetAttributes*
	//				oampackage.widget.icons, 
	//					oampackage.widget.icons.height, icons.width, icons.src
	//				oampackage.widget.author
	//					oampackage.widget.author.name
	//				oampackage.widget.library
	//					oampackage.widget.library.src, library.name, library.version,library.preload, 
	//					oampackage.widget.library.require
	//						oampackage.widget.library.require.type, oampackage.widget.library.require.src
	//				oampackage.widget.enum
	//					widget.enum.options
	//						option.value
	//					widget.enum.name
	//				oampackage.widget.properties
	//					oampackage.widget.properties.name, oampackage.widget.properties.description, 
	//					oampackage.widget.properties.datatype, oampackage.widget.properties.format, 
	//					oampackage.widget.properties.pattern, oampackage.widget.properties.defaultValue
	
	public DynamicOAMModel() {
		// Every Ecore element in this model is created through the shared singleton factory.
		ecoreFactory = EcoreFactory.eINSTANCE;
	}
	
	public void createOAMModel(IProject project) {
		EPackage oampackage = ecoreFactory.createEPackage();
		// all instances of "EPackage" have a name, nsPrefix and a namespace URI
		oampackage.setName("oampackage");
		oampackage.setNsPrefix("oampackage");
		// This namespace URI is the key under which registerEPackage stores the package.
		oampackage.setNsURI("sap.ui.core.oam");
		//register the EPackage
		registerEPackage(oampackage);
		
		//create "widget" EClass
		EClass widget = ecoreFactory.createEClass();
		widget.setName("widget");
		
		//create "attributes" EClass
		EClass attributes = ecoreFactory.createEClass();
		attributes.setName("attributes");
		//create EAttributes and add them into "attributes"
		String[] widgetAttributeS = { "spec", "height", "width", "id", "name", "version", "jsClass", "xmlns" };
		for (String attribute : widgetAttributeS) {
			EAttribute attr = createEAttribute(attribute);
			// Compares by reference, not by equals(). It matches only because both sides are
			// string literals, which Java interns. A name built at runtime would not be marked as
			// the ID.
			if(attribute == "id"){
				// Marks "id" as the identifying attribute of "attributes" instances. No other
				// feature in that class is flagged.
				attr.setID(true);
			}
			attributes.getEStructuralFeatures().add(attr);
		}
		
		//create "widgetAttributes" EReference
		EReference widgetAttributes = ecoreFactory.createEReference();
		widgetAttributes.setName("widgetAttributes");
		// No bounds are set here, unlike the references built by createEReference. This reference
		// therefore keeps the default bounds.
		widgetAttributes.setEType(attributes);
		widgetAttributes.setContainment(true);
		widget.getEStructuralFeatures().add(widgetAttributes);
		
		//create "icon" EClass
		EClass icon = ecoreFactory.createEClass();
		icon.setName("icon");
		String[] iconAttributeS = { "height", "width", "src" };
		for (String attribute : iconAttributeS) {
			EAttribute attr = createEAttribute(attribute);
			icon.getEStructuralFeatures().add(attr);
		}
		//create "icons" EReference
		EReference icons = createEReference("icons", icon, 0, -1);
		widget.getEStructuralFeatures().add(icons);
		
		// create "author" EClass
		EClass author = ecoreFactory.createEClass();
		author.setName("author");
		String[] authorAttributeS = { "name" };
		//create the "author" attribute
		for (String attribute : authorAttributeS) {
			EAttribute attr = createEAttribute(attribute);
			author.getEStructuralFeatures().add(attr);
		}
		EReference authorAttributes = createEReference("author", author, 0, 1);
		widget.getEStructuralFeatures().add(authorAttributes);
		
		EAttribute description = createEAttribute("description");
		widget.getEStructuralFeatures().add(description);
		
		EClass library = ecoreFactory.createEClass();
		library.setName("library");
		String[] libraryAttributeS = { "src", "name", "version" };
		for (String attribute : libraryAttributeS) {
			EAttribute attr = createEAttribute(attribute);
			library.getEStructuralFeatures().add(attr);
		}
		// "preload" is appended after the loop, so the feature order of "library" is src, name,
		// version, preload, then require.
		EAttribute preload = createEAttribute("preload");
		library.getEStructuralFeatures().add(preload);
		
		EClass require = ecoreFactory.createEClass();
		require.setName("require");
		String[] requireAttributeS = { "type", "src" };
		for (String attribute : requireAttributeS) {
			EAttribute attr = createEAttribute(attribute);
			require.getEStructuralFeatures().add(attr);
		}
		EReference requireAttributes = createEReference("require", require, 0, 1);
		library.getEStructuralFeatures().add(requireAttributes);
		
		EReference libraryAttributes = createEReference("library", library, 0, 1);
		widget.getEStructuralFeatures().add(libraryAttributes);
		
		EAttribute content = createEAttribute("content");
		widget.getEStructuralFeatures().add(content);
		
		EClass option = ecoreFactory.createEClass();
		option.setName("option");
		String[] optionAttributeS = { "value" };
		for (String attribute : optionAttributeS) {
			EAttribute attr = createEAttribute(attribute);
			option.getEStructuralFeatures().add(attr);
		}
		
		EClass enumeration = ecoreFactory.createEClass();
		enumeration.setName("enumeration");
		String[] enumerationAttributeS = { "name" };
		for (String attribute : enumerationAttributeS) {
			EAttribute attr = createEAttribute(attribute);
			enumeration.getEStructuralFeatures().add(attr);
		}
		EReference options = createEReference("options", option, 0, -1);
		enumeration.getEStructuralFeatures().add(options);
		// "enum" holds at most one enumeration, but that enumeration may list any number of
		// options.
		EReference enumRef = createEReference("enum", enumeration, 0, 1);
		widget.getEStructuralFeatures().add(enumRef);
		
		EClass property = ecoreFactory.createEClass();
		property.setName("property");
		String[] propertyAttributeS = { "name", "datatype", "format", "pattern", "defaultValue" };
		for (String attribute : propertyAttributeS) {
			EAttribute attr = createEAttribute(attribute);
			property.getEStructuralFeatures().add(attr);
		}
		// "description" goes in after the loop, so it comes last among the plain attributes of
		// "property", after defaultValue.
		EAttribute propertyDescription = createEAttribute("description");
		property.getEStructuralFeatures().add(propertyDescription);
		// With 0..-1, a widget may have no properties or any number of them.
		EReference propertyAttributes = createEReference("properties", property, 0, -1);
		widget.getEStructuralFeatures().add(propertyAttributes);
		
		// add "widget" and its child EClasses into "oampackage" EPackage
		oampackage.getEClassifiers().add(widget);
		oampackage.getEClassifiers().add(attributes);
		oampackage.getEClassifiers().add(icon);
		oampackage.getEClassifiers().add(author);
		oampackage.getEClassifiers().add(library);
		oampackage.getEClassifiers().add(require);
		oampackage.getEClassifiers().add(option);
		oampackage.getEClassifiers().add(enumeration);
		oampackage.getEClassifiers().add(property);
	}
	
	// Register the EPackage in the global EPackage registry under its namespace URI.
	private void registerEPackage(EPackage epackage) {
		// Map semantics apply here. Calling createOAMModel again replaces the package registered
		// under "sap.ui.core.oam" with the new one.
		EPackage.Registry.INSTANCE.put(epackage.getNsURI(), epackage);
	}
	
	// Create an instance of EAttribute and set the name and type
	private EAttribute createEAttribute(String attrName) {
		EAttribute eAttr = ecoreFactory.createEAttribute();
		eAttr.setName(attrName);
		// set the EType of the created EAttribute to be a String.
		eAttr.setEType(EcorePackage.Literals.ESTRING);
		return eAttr;
	}
	
	// Create an instance of EReference and set the name, type, lowerbound
	// and upperbound
	private EReference createEReference(String refName, EClass eType, 
			int lowerBound, int upperBound) {
		EReference eRef = ecoreFactory.createEReference();
		eRef.setName(refName);
		eRef.setEType(eType);
		eRef.setLowerBound(lowerBound);
		eRef.setUpperBound(upperBound);
		eRef.setContainment(true);
		return eRef;
	}
}
