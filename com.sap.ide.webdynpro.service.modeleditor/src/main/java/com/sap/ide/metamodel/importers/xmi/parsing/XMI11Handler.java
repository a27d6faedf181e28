/*
 * Builds a graph of MetamodelClass objects from an XMI 1.1 UML document, driven by a SAX parser.
 * startElement creates classes, interfaces, attributes, operations, parameters and associations as
 * their elements open, using boolean flags and "cur" fields to know which enclosing element a
 * nested reference belongs to. endElement clears those flags when elements close. Cross-references
 * arrive as xmi.idref strings, which are kept in id-keyed maps until endDocument links supertypes,
 * interfaces, types and association ends. getClasses only returns a fully linked result once the
 * parser has called endDocument.
 */
package com.sap.ide.metamodel.importers.xmi.parsing;

import com.sap.ide.metamodel.importers.xmi.mom.MetamodelAssociation;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelAssociationEnd;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelAttribute;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelClass;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelOperation;
import com.sap.ide.metamodel.importers.xmi.mom.MetamodelParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX Handler Implementation for parsing XMI Files.
 */
public class XMI11Handler extends DefaultHandler {

	private Locator mLocator;
	
	private HashMap mPackages = new HashMap();
	
	private HashMap mPackageNames = new HashMap();

	/**
	 * Classes and interfaces keyed by xmi.id; used to resolve idrefs in generalizations,
	 * dependencies, stereotypes, import properties and association ends.
	 */
	private HashMap mClassesById = new HashMap();

	/**
	 * The same objects keyed by package-qualified name, such as "a.b.Person", or by the bare name
	 * for classes outside any package; this is the map getClasses returns.
	 */
	private HashMap mClassesByName = new HashMap();
	
	/**
	 * Attributes keyed by xmi.id, so later ModelElement references can attach stereotypes or the
	 * no-import flag to them.
	 */
	private HashMap mAttributes = new HashMap();
	
	private HashMap mOperations = new HashMap();
	
	/**
	 * Associations keyed by xmi.id; endDocument walks its values to name ends and attach each
	 * association to a class.
	 */
	private HashMap mAssociations = new HashMap();
	
	/**
	 * Association ends keyed by xmi.id; only the no-import property lookup reads it.
	 */
	private HashMap mRoles = new HashMap();
	
	/**
	 * Maps each association end object to the xmi.idref of its class, which is resolved against
	 * mClassesById in endDocument.
	 */
	private HashMap mRoleClasses = new HashMap();
	
	/**
	 * Client xmi.id to a list of supplier ids collected from UML:Abstraction elements; endDocument
	 * merges these into mGeneralizations.
	 */
	private HashMap mImplements = new HashMap();
	
	/**
	 * xmi.id to type name for data types, classes and interfaces; endDocument uses it to replace
	 * type idrefs with names.
	 */
	private HashMap mTypes = new HashMap();
	
	private Properties mProperties = new Properties();

	/**
	 * Stack of dotted package paths for the open UML:Package elements; the top is the package of
	 * any class opened now.
	 */
	private Stack mPackageStack = new Stack();

	/**
	 * Class to list of parent xmi.idrefs, holding both generalization parents and, after
	 * endDocument's merge, abstraction suppliers.
	 */
	private HashMap mGeneralizations = new HashMap();
	
	private String curPackage = "";

	private boolean mPackage = false;
	
	/**
	 * Class or interface most recently opened; generalizations, attributes and operations attach
	 * to it, and it is not cleared when the class closes.
	 */
	private MetamodelClass curClass = null;

	private boolean mClass = false;

	/**
	 * True from a UML:Generalization.parent opening until the next GeneralizableElement, so only
	 * parent references are recorded.
	 */
	private boolean mGeneralization = false;
	
	/**
	 * Attribute that later initial-value and type elements apply to.
	 */
	private MetamodelAttribute curAttribute = null;

	/**
	 * Set by UML:Attribute.initialValue and consumed by the next UML:Expression, whose body
	 * becomes the default value.
	 */
	private boolean mDefaultValue = false;

	/**
	 * Set by UML:StructuralFeature.type and consumed by the next Classifier reference.
	 */
	private boolean mAttributeType = false;

	private MetamodelOperation curOperation = null;
	
	/**
	 * Parameter being built; it is added to curOperation when its element closes, unless it is the
	 * return parameter.
	 */
	private MetamodelParameter curParameter = null;
	
	/**
	 * True from a UML:Parameter opening until its Classifier type reference is read.
	 */
	private boolean mParameter = false;

	/**
	 * Marks a parameter of kind "return": its type becomes the operation's return type and the
	 * parameter itself is not added.
	 */
	private boolean isReturnParameter = false;

	private MetamodelAssociation curAssociation = null;
	
	/**
	 * First and second end of the current association; which of them is non-null decides where
	 * multiplicity and class references go.
	 */
	private MetamodelAssociationEnd curRoleA = null;
	private MetamodelAssociationEnd curRoleB = null;

	private boolean mDocumentation = false;

	private StringBuffer mDocumentationText = null;

	/**
	 * True after a recognized tagged value until the next ModelElement reference, which receives
	 * the property.
	 */
	private boolean mSAPProperty = false;

	/**
	 * Normalized property name taken from the tag, compared against the import and no-import names
	 * in startElement.
	 */
	private String mSAPPropertyName = "";

	/**
	 * Raw value of the tagged value; an empty string or "true" in any case is treated as true when
	 * applied.
	 */
	private String mSAPPropertyValue = "";
	
	/**
	 * Set when a UML:Stereotype opens and cleared only when UML:Model closes; while set,
	 * ModelElement references take the stereotype branch ahead of abstraction and property
	 * handling.
	 */
	private boolean mStereotype = false;

	private String mStereotypeName = "";

	/**
	 * Kind of element the stereotype applies to; the values "Class", "Attribute", "Operation" and
	 * "Association" are handled.
	 */
	private String mStereotypeBaseClass = "";
	
	/**
	 * True inside UML:Abstraction; its closing tag records the collected client and supplier ids.
	 */
	private boolean mAbstraction = false;

	/**
	 * True inside the client and supplier sub-elements of an abstraction, choosing which id a
	 * ModelElement reference fills.
	 */
	private boolean mDepClient = false;

	private boolean mDepSupplier = false;

	/**
	 * Ids captured from ModelElement references inside an abstraction; reset to "" after each
	 * abstraction closes.
	 */
	private String mDependencyClient = "";

	private String mDependencySupplier = "";

	private static final String ELEMENT_PACKAGE = "UML:Package";
	private static final String ELEMENT_MODEL = "UML:Model";
	/**
	 * xmi.id declares an element's identity; xmi.idref in a nested reference element points back
	 * to it.
	 */
	private static final String ATTRIBUTE_XMIID = "xmi.id"; 
	private static final String ATTRIBUTE_XMIIDREF = "xmi.idref"; 

	private static final String ELEMENT_DATATYPE = "UML:DataType";
	private static final String ATTRIBUTE_DATATYPE_NAME = "name"; 

	private static final String ELEMENT_CLASS = "UML:Class";
	private static final String ATTRIBUTE_CLASS_NAME = "name"; 
	private static final String ATTRIBUTE_CLASS_VISIBILITY = "visibility"; 
	private static final String ATTRIBUTE_CLASS_ISABSTRACT = "isAbstract"; 

	private static final String ELEMENT_GENERALIZATION = "UML:Generalization"; 
	private static final String ELEMENT_GENERALIZATION_PARENT = "UML:Generalization.parent"; 
	private static final String ELEMENT_GENERALIZABLE_ELEMENT = "Foundation.Core.GeneralizableElement"; 
	private static final String ELEMENT_NAMESPACE = "Foundation.Core.Namespace"; 

	private static final String ELEMENT_INTERFACE = "UML:Interface";
	private static final String ATTRIBUTE_INTERFACE_NAME = "name"; 
	private static final String ATTRIBUTE_INTERFACE_VISIBILITY = "visibility"; 


	private static final String ELEMENT_ABSTRACTION = "UML:Abstraction";
	private static final String ELEMENT_DEPENDENCY_CLIENT = "UML:Dependency.client";
	private static final String ELEMENT_DEPENDENCY_SUPPLIER = "UML:Dependency.supplier";


	private static final String ELEMENT_ATTRIBUTE = "UML:Attribute"; 
	private static final String ATTRIBUTE_ATTRIBUTE_NAME = "name"; 
	private static final String ATTRIBUTE_ATTRIBUTE_VISIBILITY = "visibility"; 
	private static final String ATTRIBUTE_ATTRIBUTE_OWNERSCOPE = "ownerScope"; 
	private static final String ELEMENT_ATTRIBUTE_INITIALVALUE = "UML:Attribute.initialValue"; 
	private static final String ELEMENT_ATTRIBUTE_INITIALVALUE_EXPRESSION = "UML:Expression"; 
	private static final String ATTRIBUTE_ATTRIBUTE_INITIALVALUE_BODY = "body"; 

	private static final String ELEMENT_ATTRIBUTE_TYPE = "UML:StructuralFeature.type"; 
	private static final String ELEMENT_TYPE_CLASSIFIER = "Foundation.Core.Classifier"; 

	
	private static final String ELEMENT_OPERATION = "UML:Operation"; 
	private static final String ATTRIBUTE_OPERATION_NAME = "name"; 
	private static final String ATTRIBUTE_OPERATION_VISIBILITY = "visibility"; 

	private static final String ELEMENT_PARAMETER = "UML:Parameter";
	private static final String ATTRIBUTE_PARAMETER_NAME = "name";
	private static final String ATTRIBUTE_PARAMETER_KIND = "kind";
	
	private static final String ELEMENT_ASSOCIATION = "UML:Association"; 
	private static final String ATTRIBUTE_ASSOCIATION_NAME = "name"; 

	private static final String ELEMENT_ASSOCIATIONEND = "UML:AssociationEnd";
	private static final String ATTRIBUTE_ASSOCIATIONEND_NAME = "name";
	private static final String ATTRIBUTE_ASSOCIATIONEND_NAVIGABLE = "isNavigable";
	private static final String ATTRIBUTE_ASSOCIATIONEND_AGGREGATION = "aggregation";

	private static final String ELEMENT_ASSOCIATIONEND_MULTIPLICITYRANGE = "UML:MultiplicityRange";
	private static final String ATTRIBUTE_ASSOCIATIONEND_MULTIPLICITYRANGE_LOWER = "lower";
	private static final String ATTRIBUTE_ASSOCIATIONEND_MULTIPLICITYRANGE_UPPER = "upper";
	
	private static final String ELEMENT_TAGGED_VALUE = "UML:TaggedValue"; 
	private static final String ATTRIBUTE_TAGGED_VALUE_TAG = "tag"; 
	private static final String ATTRIBUTE_TAGGED_VALUE_VALUE = "value"; 
	private static final String ELEMENT_TAGGED_VALUE_VALUE = "UML:TaggedValue.value";

	private static final String ELEMENT_STEREOTYPE = "UML:Stereotype"; 
	private static final String ATTRIBUTE_STEREOTYPE_NAME = "name"; 
	private static final String ATTRIBUTE_STEREOTYPE_BASECLASS = "baseClass"; 
	
	private static final String ELEMENT_MODELELEMENT = "Foundation.Core.ModelElement";
	
	
	/**
	 * Default Constructor
	 */
	public XMI11Handler() {
		// Bottom entry "" gives classes outside any package an empty package name, and a stack
		// size of 1 means no package is open yet.
		mPackageStack.push("");
	}
	
	/**
	 * Document Locator passed by SAX Parser
	 * @param locator
	 */
	public void setDocumentLocator(Locator locator) {
		mLocator = locator;	
	}

	/**
	 * SAX parsing callback handler for opening tags. This method reacts to the
	 * following elements:
	 * UML:Package
	 * UML:DataType
	 * UML:Class
	 * UML:Interface
	 * UML:Generalization.parent
	 * Foundation.Core.GeneralizableElement
	 * UML:Abstraction
	 * UML:Dependency.client
	 * UML:Dependency.supplier
	 * UML:Attribute
	 * UML:Attribute.initialValue
	 * UML:Expression
	 * UML:StructuralFeature.type
	 * Foundation.Core.Classifier
	 * UML:Operation
	 * UML:Parameter
	 * UML:Association
	 * UML:AssociationEnd
	 * UML:MultiplicityRange
	 * UML:Stereotype
	 * UML:TaggedValue
	 * Foundation.Core.ModelElement
	 */
	public void startElement(
		String namespaceUri,
		String localName,
		String name,
		Attributes atts)
		throws SAXException {

		// Nested package names are joined with dots: a package "sap" inside a top-level "com"
		// pushes "com.sap". UML:Model is not pushed, so the model name is never part of the path.
		if(name.equals(ELEMENT_PACKAGE)) {
			// Only the "" sentinel is on the stack, so the name is pushed without a leading dot.
			if(mPackageStack.size() == 1) {
				// root package
				mPackageStack.push(atts.getValue("name"));	
			} else {
				mPackageStack.push(((String)mPackageStack.peek()) + "." + atts.getValue("name"));
			}
			return;
		}

		if(name.equals(ELEMENT_DATATYPE)) {
			// found a DataType
			mTypes.put(atts.getValue(ATTRIBUTE_XMIID),atts.getValue(ATTRIBUTE_DATATYPE_NAME)); 
			return;
		}

		if(name.equals(ELEMENT_CLASS)) {
			// found a Class
			curClass = new MetamodelClass();
			// The same "name" attribute also feeds mTypes below, since ATTRIBUTE_DATATYPE_NAME is
			// "name".
			curClass.setName(atts.getValue("name"));
			String lPackage = (String)mPackageStack.peek();
			curClass.setPackage(lPackage);
			curClass.setVisibility(atts.getValue(ATTRIBUTE_CLASS_VISIBILITY));
			// new Boolean(String) is true only for "true" ignoring case; a missing attribute gives
			// false.
			curClass.setIsAbstract(new Boolean(atts.getValue(ATTRIBUTE_CLASS_ISABSTRACT)));
			mClassesById.put(atts.getValue(ATTRIBUTE_XMIID),curClass);
			// The map key matches the package-qualified form used for nested classes, without a
			// leading dot at top level.
			if(lPackage.equals("")) {
				mClassesByName.put(atts.getValue("name"),curClass);
			} else {
				mClassesByName.put(lPackage+"."+(atts.getValue("name")),curClass);
			}
			// Registering the class as a type lets attributes and parameters typed by this class
			// resolve to its simple name.
			mTypes.put(atts.getValue(ATTRIBUTE_XMIID),atts.getValue(ATTRIBUTE_DATATYPE_NAME));
			mClass = true;
			return;
		}

		if(name.equals(ELEMENT_INTERFACE)) {
			// found an Interface
			curClass = new MetamodelClass();
			// Interfaces go through the same registration as classes, with no isAbstract read and
			// the interface flag set instead.
			curClass.setName(atts.getValue(ATTRIBUTE_INTERFACE_NAME));
			String lPackage = (String)mPackageStack.peek();
			curClass.setPackage(lPackage);
			curClass.setVisibility(atts.getValue(ATTRIBUTE_INTERFACE_VISIBILITY));
			curClass.setIsInterface(true);
			mClassesById.put(atts.getValue(ATTRIBUTE_XMIID),curClass);
			if(lPackage.equals("")) {
				mClassesByName.put(atts.getValue(ATTRIBUTE_INTERFACE_NAME),curClass);
			} else {
				mClassesByName.put(lPackage+"."+(atts.getValue(ATTRIBUTE_INTERFACE_NAME)),curClass);
			}
			mTypes.put(atts.getValue(ATTRIBUTE_XMIID),atts.getValue(ATTRIBUTE_DATATYPE_NAME));
			mClass = true;
			return;
		}
		
		if(name.equals(ELEMENT_GENERALIZATION_PARENT)) {
			mGeneralization = true;
			return;
		}
		
		// GeneralizableElement references appear in several places; only the first one after
		// Generalization.parent is a parent, and it is recorded against curClass.
		if(name.equals(ELEMENT_GENERALIZABLE_ELEMENT)) {
			// found a generalization/realization
			if(!mGeneralization) {
				return;
			}
			// found a generalization
			ArrayList lList = (ArrayList)mGeneralizations.get(curClass);
			if(lList == null) {
				
				lList = new ArrayList();
				mGeneralizations.put(curClass,lList);
			}
			// The parent is stored as an idref because it may be declared later in the file;
			// endDocument resolves it.
			lList.add(atts.getValue(ATTRIBUTE_XMIIDREF));
			// Cleared so that further GeneralizableElement references before the next
			// Generalization.parent are ignored.
			mGeneralization = false;
			return;
		}

		if(name.equals(ELEMENT_ABSTRACTION)) {
			mAbstraction = true;
			return;
		}

		// Client and supplier sub-elements are tracked only inside an abstraction.
		if(name.equals(ELEMENT_DEPENDENCY_CLIENT)) {
			if(mAbstraction) {
				// opening client element
				mDepClient = true;
			}
			return;
		}

		if(name.equals(ELEMENT_DEPENDENCY_SUPPLIER)) {
			if(mAbstraction) {
				// opening supplier element
				mDepSupplier = true;
			}
			return;
		}

		if(name.equals(ELEMENT_ATTRIBUTE)) {
			// found a Attribute
			if(atts.getValue(ATTRIBUTE_XMIID) != null) {
				// Attribute elements without an xmi.id are skipped, and each new attribute is
				// added to curClass.
				curAttribute = new MetamodelAttribute();
				curAttribute.setName(atts.getValue(ATTRIBUTE_ATTRIBUTE_NAME));
				curAttribute.setVisibility(atts.getValue(ATTRIBUTE_ATTRIBUTE_VISIBILITY));
				mAttributes.put(atts.getValue(ATTRIBUTE_XMIID),curAttribute);
				curClass.addAttribute(curAttribute);
			}
			return;
		}

		if(name.equals(ELEMENT_ATTRIBUTE_INITIALVALUE)) {
			// found attribute default value
			mDefaultValue = true;
			return;
		}

		if(name.equals(ELEMENT_ATTRIBUTE_INITIALVALUE_EXPRESSION)) {
			if(!mDefaultValue) {
				return;
			}
			// attribute default value expression
			mDefaultValue = false;
			// An empty body leaves the attribute's default value unset.
			String lDefaultValue = atts.getValue(ATTRIBUTE_ATTRIBUTE_INITIALVALUE_BODY);
			if(!lDefaultValue.equals("")) {
				curAttribute.setDefaultValue(lDefaultValue);
			}
			return;
		}

		if(name.equals(ELEMENT_ATTRIBUTE_TYPE)) {
			// attribute type
			mAttributeType = true;
			return;
		}

		// Classifier references are dispatched by the open context in a fixed order: attribute
		// type, then parameter or return type, then association end B, then end A.
		if(name.equals(ELEMENT_TYPE_CLASSIFIER)) {
			// Classifier tag
			if(mAttributeType) {
				// it's an attribute type
				mAttributeType = false;
				curAttribute.setType(atts.getValue(ATTRIBUTE_XMIIDREF));
				return;
			} 
			
			if(mParameter) {
				// operation parameter type/return type
				mParameter = false;
				// For a return parameter the type goes on the operation, and the parameter object
				// is later dropped in endElement.
				if(isReturnParameter) {
					// operation return type
					curOperation.setReturnType(atts.getValue(ATTRIBUTE_XMIIDREF));
				} else {
					// operation parameter
					curParameter.setType(atts.getValue(ATTRIBUTE_XMIIDREF));
				}
				return;
			}

			// B is checked first because while the second end is open, curRoleA is still non-null
			// too.
			if(curRoleB != null) {
				// it's the association end's class
				mRoleClasses.put(curRoleB,atts.getValue(ATTRIBUTE_XMIIDREF));
				return;
			}
			if(curRoleA != null) {
				// it's the association end's class
				mRoleClasses.put(curRoleA,atts.getValue(ATTRIBUTE_XMIIDREF));
				return;
			}
		}

		if(name.equals(ELEMENT_OPERATION)) {
			// found Operation
			curOperation = new MetamodelOperation();
			// Each operation is attached to curClass and indexed by id for later stereotype and
			// no-import references.
			curOperation.setName(atts.getValue(ATTRIBUTE_OPERATION_NAME));
			curOperation.setVisibility(atts.getValue(ATTRIBUTE_OPERATION_VISIBILITY));
			mOperations.put(atts.getValue(ATTRIBUTE_XMIID),curOperation);
			curClass.addOperation(curOperation);
			return;
		}

		if(name.equals(ELEMENT_PARAMETER)) {
			curParameter = new MetamodelParameter();

			// The kind attribute is read without a null check; only the value "return" marks the
			// return parameter.
			if(atts.getValue(ATTRIBUTE_PARAMETER_KIND).equals("return")) {
				isReturnParameter = true;
			}
			curParameter.setName(atts.getValue(ATTRIBUTE_PARAMETER_NAME));
			mParameter = true;
			return;
		}
		
		if(name.equals(ELEMENT_ASSOCIATION)) {
			curAssociation = new MetamodelAssociation();
			curAssociation.setName(atts.getValue(ATTRIBUTE_ASSOCIATION_NAME));
			mAssociations.put(atts.getValue(ATTRIBUTE_XMIID),curAssociation);
			// Clearing both ends makes the next UML:AssociationEnd become role A.
			curRoleA = null;
			curRoleB = null;
			return;
		}

		if(name.equals(ELEMENT_ASSOCIATIONEND)) {
			if(curRoleA == null) {
				// found first Association End
				curRoleA = new MetamodelAssociationEnd();
				curRoleA.setName(atts.getValue(ATTRIBUTE_ASSOCIATIONEND_NAME));
				curRoleA.setNavigable(new Boolean(atts.getValue(ATTRIBUTE_ASSOCIATIONEND_NAVIGABLE)));
				// Any aggregation value other than "none", such as "composite", marks the end as
				// aggregated.
				if(!atts.getValue(ATTRIBUTE_ASSOCIATIONEND_AGGREGATION).equals("none")) {
					curRoleA.setAggregation(true);
				}
				mRoles.put(atts.getValue(ATTRIBUTE_XMIID),curRoleA);
				curAssociation.setRoleA(curRoleA);
			} else {
				// found second Association End
				curRoleB = new MetamodelAssociationEnd();
				curRoleB.setName(atts.getValue(ATTRIBUTE_ASSOCIATIONEND_NAME));
				curRoleB.setNavigable(new Boolean(atts.getValue(ATTRIBUTE_ASSOCIATIONEND_NAVIGABLE)));
				if(!atts.getValue(ATTRIBUTE_ASSOCIATIONEND_AGGREGATION).equals("none")) {
					curRoleB.setAggregation(true);
				}
				mRoles.put(atts.getValue(ATTRIBUTE_XMIID),curRoleB);
				curAssociation.setRoleB(curRoleB);
			}			
			return;
		}

		if(name.equals(ELEMENT_ASSOCIATIONEND_MULTIPLICITYRANGE)) {
			// we found a multiplicity range spec tag
			String lLower = atts.getValue(ATTRIBUTE_ASSOCIATIONEND_MULTIPLICITYRANGE_LOWER);
			String lUpper = atts.getValue(ATTRIBUTE_ASSOCIATIONEND_MULTIPLICITYRANGE_UPPER);
			// Multiplicity goes to the most recently opened end: B when it exists, otherwise A.
			// Lower and upper are stored as the raw strings.
			if(curRoleB != null) {
				// open role
				curRoleB.setCardinalityLower(lLower);
				curRoleB.setCardinalityUpper(lUpper);
			} else {
				if(curRoleA != null) {
					curRoleA.setCardinalityLower(lLower);
					curRoleA.setCardinalityUpper(lUpper);
				}
			}
			return;
		}
		
		if(name.equals(ELEMENT_STEREOTYPE)) {
			mStereotype = true;
			mStereotypeName = atts.getValue(ATTRIBUTE_STEREOTYPE_NAME);
			mStereotypeBaseClass = atts.getValue(ATTRIBUTE_STEREOTYPE_BASECLASS);
			return;
		}

		if(name.equals(ELEMENT_TAGGED_VALUE)) {
			String lTag = atts.getValue(ATTRIBUTE_TAGGED_VALUE_TAG);
			// Tags are normalized to a property name: text after the first colon in the first
			// form, and in the second form the 24-character prefix is dropped and underscores
			// become spaces, so a suffix Web_Dynpro_Import becomes "Web Dynpro Import".
			if(lTag.indexOf("$SAP Properties:") != -1) {
					mSAPPropertyName = lTag.substring(lTag.indexOf(':')+1,lTag.length());
			} else {
				if(lTag.startsWith("Together_SAP_Properties_")) {
					mSAPPropertyName = lTag.substring(24);
					mSAPPropertyName = mSAPPropertyName.replace('_',' ');
				} else {
					if(lTag.equals("@Web_Dynpro_Import")) {
						mSAPPropertyName = "Web Dynpro Import";
					} else {
						if(lTag.equals("@No_Web_Dynpro_Import")) {
							mSAPPropertyName = "No Web Dynpro Import";
						} else {
							// unknown tag
							return;
						} 
					}
				}
			}
			// Any tag not matched above returns early and leaves no pending property.
			mSAPProperty = true;
			mSAPPropertyValue = atts.getValue(ATTRIBUTE_TAGGED_VALUE_VALUE);

			return;
		}

		if(name.equals(ELEMENT_MODELELEMENT)) {
			if(!mStereotype && !mSAPProperty && !mDocumentation && !mAbstraction) {
				return;
			}
			// The idref names the element that the pending stereotype, abstraction end or tagged
			// value belongs to.
			String lId = atts.getValue(ATTRIBUTE_XMIIDREF);
			
			// this tag will only be used to find the element that the stereotype/SAP property belongs to
			if(mStereotype) {
				// found a tag for a class stereotype
				if(mStereotypeBaseClass.equals("Class")) {
					// The stereotype target is looked up in the map matching its base class; other
					// base class values apply nothing.
					MetamodelClass lClass = (MetamodelClass)mClassesById.get(lId);
					lClass.setStereoType(mStereotypeName);
					return;
				}

				if(mStereotypeBaseClass.equals("Attribute")) {
					// found an attribute stereotype
					MetamodelAttribute lAttribute = (MetamodelAttribute)mAttributes.get(lId);
					lAttribute.setStereoType(mStereotypeName);
					return;
				}

				if(mStereotypeBaseClass.equals("Operation")) {
					// found an operation stereotype
					MetamodelOperation lOperation = (MetamodelOperation)mOperations.get(lId);
					lOperation.setStereoType(mStereotypeName);
					return;
				}

				if(mStereotypeBaseClass.equals("Association")) {
					// found an association stereotype
					MetamodelAssociation lAssociation = (MetamodelAssociation)mAssociations.get(lId);
					lAssociation.setStereoType(mStereotypeName);
					return;
				}

			} else if(mAbstraction) {
				// we're in an Abstraction sub-tag
				if(mDepClient) {
					// ModelElement is the Client
					mDependencyClient = lId;
				}	else 
				if(mDepSupplier) {
					// ModelElement is the Supplier
					mDependencySupplier = lId;
				}
				// Inside an abstraction the reference fills the client id if the client element is
				// open, otherwise the supplier id.
				return;
			} else if(mSAPProperty) {
				// found a tag for an SAP property
				mSAPProperty = false;
				// The pending flag is cleared first so only the first ModelElement reference after
				// a tagged value receives it. The import property applies only to classes.
				if(mSAPPropertyName.equals("Web Dynpro Import")) {
					MetamodelClass lClass = (MetamodelClass)mClassesById.get(lId);
					if(lClass != null && (mSAPPropertyValue.equals("") || mSAPPropertyValue.equalsIgnoreCase("true"))) {
						lClass.setImport(true);
					}
					return;

				} else if(mSAPPropertyName.equals("No Web Dynpro Import")) {
					// The no-import property is looked up as an operation, then attribute,
					// association and association end; the first map holding the id receives it.
					MetamodelOperation lOperation = (MetamodelOperation)mOperations.get(lId);
					if(lOperation != null){
						// found an Operation for that property
						if(mSAPPropertyValue.equals("") || mSAPPropertyValue.equalsIgnoreCase("true")) {
							lOperation.setNoImport(true);
						}
						return;
					}
					MetamodelAttribute lAttribute = (MetamodelAttribute)mAttributes.get(lId);
					if(lAttribute != null){
						// found an Attribute for that property
						if(mSAPPropertyValue.equals("") || mSAPPropertyValue.equalsIgnoreCase("true")) {
							lAttribute.setNoImport(true);
						}
						return;
					}
					MetamodelAssociation lAssociation = (MetamodelAssociation)mAssociations.get(lId);
					if(lAssociation != null){
						// found an Association for that property
						if(mSAPPropertyValue.equals("") || mSAPPropertyValue.equalsIgnoreCase("true")) {
							lAssociation.setNoImport(true);
						}
						return;
					}		
					MetamodelAssociationEnd lRole = (MetamodelAssociationEnd)mRoles.get(lId);
					if(lRole != null){
						// found an Association End for that property
						if(mSAPPropertyValue.equals("") || mSAPPropertyValue.equalsIgnoreCase("true")) {
							lRole.setNoImport(true);
						}
						return;
					}
				}
			}
			
		}

	}

	/**
	 * SAX parsing callback handler for closing tags.
	 */
	public void endElement(String namespaceUri, String localName, String name) throws SAXException {

		if(name.equals(ELEMENT_PACKAGE)) {
			// Pops the path pushed by the matching opening tag, restoring the enclosing package
			// for later classes.
			mPackageStack.pop();
			return;
		}

		if(name.equals(ELEMENT_CLASS)) {
			mClass = false;
			return;
		}

		if(name.equals(ELEMENT_ASSOCIATIONEND)) {
			// Ends are cleared only after the second end closes; closing the first end keeps A so
			// the next end becomes B.
			if(curRoleA != null && curRoleB != null) {
				curRoleB = null;
				curRoleA = null;
			}
			return;
		}
		
		if(name.equals(ELEMENT_PARAMETER)) {
			// end parameter
			if(isReturnParameter) {
				// The return parameter is discarded after its type went to the operation, and the
				// flag is reset for the next parameter.
				isReturnParameter = false;
			} else {
				curOperation.addParameter(curParameter);
			}
			return;
		}

		if(name.equals(ELEMENT_MODEL)) {
			// stereotype references end with the model
			mStereotype = false;
			// Stereotype references stay active until the model closes, ending stereotype handling
			// for later ModelElement references.
			return;
		}

		if(name.equals(ELEMENT_ABSTRACTION)) {
			mAbstraction = false;
			// Each abstraction adds one supplier id under its client id, and both ids are reset
			// for the next abstraction.
			ArrayList lList = (ArrayList)mImplements.get(mDependencyClient);
			if (lList == null) {
				lList = new ArrayList();
				mImplements.put(mDependencyClient,lList);
			}
			lList.add(mDependencySupplier);
			mDependencyClient = "";
			mDependencySupplier = "";
			return;
		}

		if(name.equals(ELEMENT_DEPENDENCY_CLIENT)) {
			mDepClient = false;
			return;
		}

		if(name.equals(ELEMENT_DEPENDENCY_SUPPLIER)) {
			mDepSupplier = false;
			return;
		}

	}

 	/**
 	 * Runs four passes in order: abstraction suppliers are merged into generalization lists before
 	 * the linking pass reads them, then type ids are resolved, then associations are attached.
 	 */
 	public void endDocument() throws SAXException{
 		// merge generalization and implements lists
 		Iterator it = mImplements.keySet().iterator();
 		while(it.hasNext()) {
 			// take the implementing element
 			String lKey = (String)it.next();
			// The client id is looked up as a class so its suppliers join the same list as its
			// generalization parents.
			MetamodelClass lClass = (MetamodelClass)mClassesById.get(lKey);
			// get list of implemented/extended interfaces for that class
			ArrayList lInterfaces = (ArrayList)mImplements.get(lKey);
			// merge with the generalizations of that class
			ArrayList lList = (ArrayList)mGeneralizations.get(lClass);
			if(lList == null) {
				// no generalizations yet, so create a new list
				lList = new ArrayList();
				mGeneralizations.put(lClass,lList);
			} 
			// After this, a class's list can mix extended classes and realized interfaces; the
			// next pass sorts them by the interface flag.
			lList.addAll(lInterfaces);
 		}
 
 		it = mGeneralizations.keySet().iterator();

 		while(it.hasNext()) {
 			MetamodelClass lClass = (MetamodelClass)it.next();
 			ArrayList lGeneralizations = (ArrayList)mGeneralizations.get(lClass);
 				// we have to deal with extends/implements
 				for(int i=0;i<lGeneralizations.size();i++) {
 					MetamodelClass lGeneralization =
 						(MetamodelClass)mClassesById.get(lGeneralizations.get(i));
 					if(lClass.getIsInterface() && lGeneralization.getIsInterface()) {
 						// interface extends interface
 						lClass.addExtendedInterface(lGeneralization);
 					} else if(!lClass.getIsInterface()) {
 						// class implements or class extends
 						if(lGeneralization.getIsInterface()) {
	 						// class implements interface
			 				lClass.addImplementedInterface(lGeneralization);
			 			} else {
			 				// class must be inheriting from another class
			 				lClass.setSuperClass(lGeneralization);
			 				lGeneralization.addSubClass(lClass);
			 			}
 					}
 				}
 		}
 		// replace type references by type denotations in attributes/operations
 		it = mClassesById.values().iterator();

 		// Each type field still holds an xmi.idref here; it is replaced by the name from mTypes,
 		// and an id not in mTypes yields null.
 		while(it.hasNext()) {
 			MetamodelClass lClass = (MetamodelClass)it.next();
 			Iterator it2 = lClass.getAttributes().iterator();
 			while(it2.hasNext()) {
 				MetamodelAttribute lAttribute = (MetamodelAttribute)it2.next();
 				lAttribute.setType((String)mTypes.get(lAttribute.getType()));
 			}
 			it2 = lClass.getOperations().iterator();
 			while(it2.hasNext()) {
 				MetamodelOperation lOperation = (MetamodelOperation)it2.next();
 				// An empty return type is left unchanged instead of being looked up.
 				if(!lOperation.getReturnType().equals("")) {
	 				lOperation.setReturnType((String)mTypes.get(lOperation.getReturnType()));
 				}
				Iterator it3 = lOperation.getParameters().iterator();
				while(it3.hasNext()) {
					MetamodelParameter lParameter = (MetamodelParameter)it3.next();
					lParameter.setType((String)mTypes.get(lParameter.getType()));
				}
 			}
 		}

 		// add associations to classes
 		it = mAssociations.values().iterator();
 		// counter for untitled association ends
 		int count = 1;

 		// A single counter runs across all associations, so unnamed navigable ends get untitled1,
 		// untitled2 and so on, numbered in HashMap iteration order.
 		while(it.hasNext()) {
 			MetamodelAssociation lAssociation = (MetamodelAssociation)it.next();
 			MetamodelAssociationEnd lRoleA = lAssociation.getRoleA(); 
 			MetamodelAssociationEnd lRoleB = lAssociation.getRoleB();
 			
 			// name the association ends
 			if(lRoleA.getNavigable() && (lRoleA.getName().equals(""))) {
 				// Only navigable ends without a name receive a generated name.
 				lRoleA.setName("untitled"+(count++));
 			}
 			if(lRoleB.getNavigable() && (lRoleB.getName().equals(""))) {
 				lRoleB.setName("untitled"+(count++));
 			}
  			
 			// set up association end classes
 			MetamodelClass lClassA =
				(MetamodelClass)mClassesById.get(mRoleClasses.get(lRoleA));
 			// Each end's class comes from the idref recorded by its Classifier reference during
 			// parsing.
 			lRoleA.setRoleClass(lClassA);
 			MetamodelClass lClassB =
				(MetamodelClass)mClassesById.get(mRoleClasses.get(lRoleB));
 			lRoleB.setRoleClass(lClassB);

 			// If end A is navigable the association is added to end B's class, otherwise to end
 			// A's class.
 			if(lRoleA.getNavigable()) {
	 			// the association belongs to the role B
 				lClassB.addAssociation(lAssociation);
 			} else {
	 			// the association belongs to the role A
 				lClassA.addAssociation(lAssociation);
 			}

 		}
 		
	}
 
 	/**
 	 * Returns the classes that have been collected.
 	 * @return HashMap of MetamodelClass objects indexed by name.
 	 */
 	public HashMap getClasses() {
 		// Keys are package-qualified names; links between classes, types and associations are
 		// complete only after endDocument has run.
 		return mClassesByName;
 	}
}
