/*
 * Describes the editable model of a public part: its name, purpose, caption, description and
 * schema version, plus three lists reached by index and length (entities, entity references and
 * access-control grants), whose add and edit methods return an ActionStatus. The model is filled
 * with readModelFrom or reload, checked with validate, and written back through a PPOutputProvider
 * or an IFile. The nested EntityType and EntitySubType classes act as closed sets of shared
 * instances. Each type carries the subtypes it allows, and toType turns a type name back into its
 * instance.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmdcommons.model.IModel;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.EntityReference;
import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.PPOutputProvider;
import com.sap.tc.complib.validate.ValidationException;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;

public interface IPPModel extends IModel {
	/**
	 * Interface fields are implicitly public static final, so every implementation sees the same
	 * value of 40.
	 */
	public final int MAX_PUBLIC_PART_NAME_LENGTH = 40;

	public boolean updateData(IPPModel aPPModel);
	
	/**
	 * Instances are made only through the private constructors below, one per type name, so
	 * callers can compare the shared objects with ==.
	 */
	public static class EntityType {

		private String theType;
		
		/**
		 * Defaults to an empty array, so types built with the one-argument constructor report no
		 * subtypes rather than null.
		 */
		private EntitySubType[] theSubTypes = new EntitySubType[0];
		
		/**
		 * These strings are plain static fields, not constants, so they are set in declaration
		 * order. They must stay above the instance fields further down, or those constructors
		 * would receive null names.
		 */
		private static String TYPE_JAVA_CLASS = "Java Class";
		private static String TYPE_JAVA_PACKAGE = "Java Package";
		private static String TYPE_JAVA_PACKAGE_TREE = "Java Package Tree";
		private static String TYPE_SQLJ_CLASS = "SQLJ Class";
		
		private static String TYPE_FILE = "File";
		private static String TYPE_ABSOLUTE_FILE= "Absolute File";
		private static String TYPE_FOLDER = "Folder";
		private static String TYPE_ABSOLUTE_FOLDER= "Absolute Folder";
		private static String TYPE_FOLDER_TREE = "Folder Tree";
		private static String TYPE_ABSOLUTE_FOLDER_TREE= "Absolute Folder Tree";

		private static String TYPE_WAR = "WAR";
		private static String TYPE_EJB_JAR = "EJB-JAR";
		private static String TYPE_EJB_CLIENT_JAR = "EJB-Client-JAR";

		private static String TYPE_WEB_DYNPRO_COMPONENT = "Web Dynpro Component";
		private static String TYPE_WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION = "Web Dynpro Component Interface Definition";	

		private static String TYPE_COMMON_MODEL = "Common Model";

		private static String TYPE_DICTIONARY_DATABASE_TABLE = "Dictionary Database Table";
		private static String TYPE_DICTIONARY_DATABASE_VIEW = "Dictionary Database View";
		private static String TYPE_DICTIONARY_SIMPLE_TYPE = "Dictionary Simple Type";
		private static String TYPE_DICTIONARY_STRUCTURE = "Dictionary Structure";		

		private static String TYPE_WEB_SERVICE_DEFINITION = "Web Service Definition";		
		private static String TYPE_WEB_SERVICE_DEPLOYABLE_CLIENT = "Web Service Deployable Client Proxy";		
		private static String TYPE_WEB_SERVICE_STANDALONE_CLIENT = "Web Service Stand-alone Client Proxy";		
		
		/**
		 * Used for the file, folder and Java EE archive types, which keep the empty subtype array.
		 */
		private EntityType(String aType) {
			theType = aType; 
		}
		
		/**
		 * The array is stored as given, not copied, so the caller's array becomes the type's
		 * subtype list.
		 */
		private EntityType(String aType, EntitySubType[] aListOfSubTyps) {
			theType = aType; 
			theSubTypes = aListOfSubTyps;
		}
		
		/**
		 * Comparing interned strings with == matches on content, so any String equal to a known
		 * name, even one built at run time, returns that type's shared instance. Matching is exact
		 * and case-sensitive: for example, WAR maps to WAR, but war or a name with extra spaces
		 * falls through to null. A null aType throws NullPointerException at the first intern
		 * call.
		 */
		public static EntityType toType(String aType) {
			if (aType.intern() == TYPE_JAVA_CLASS.intern())
				return JAVA_CLASS;
			if (aType.intern() == TYPE_JAVA_PACKAGE.intern())
				return JAVA_PACKAGE;
			if (aType.intern() == TYPE_JAVA_PACKAGE_TREE.intern())
				return JAVA_PACKAGE_TREE;
			if (aType.intern() == TYPE_SQLJ_CLASS.intern())
				return SQLJ_CLASS;

			if (aType.intern() == TYPE_FILE.intern())
				return FILE;
			if (aType.intern() == TYPE_ABSOLUTE_FILE.intern())
				return ABSOLUTE_FILE;
			if (aType.intern() == TYPE_FOLDER.intern())
				return FOLDER;
			if (aType.intern() == TYPE_ABSOLUTE_FOLDER.intern())
				return ABSOLUTE_FOLDER;
			if (aType.intern() == TYPE_FOLDER_TREE.intern())
				return FOLDER_TREE;
			if (aType.intern() == TYPE_ABSOLUTE_FOLDER_TREE.intern())
				return ABSOLUTE_FOLDER_TREE;
				
			if (aType.intern() == TYPE_DICTIONARY_DATABASE_TABLE.intern())
				return DICTIONARY_DATABASE_TABLE;
			if (aType.intern() == TYPE_DICTIONARY_DATABASE_VIEW.intern())
				return DICTIONARY_DATABASE_VIEW;
			if (aType.intern() == TYPE_DICTIONARY_SIMPLE_TYPE.intern())
				return DICTIONARY_SIMPLE_TYPE;
			if (aType.intern() == TYPE_DICTIONARY_STRUCTURE.intern())
				return DICTIONARY_STRUCTURE;
				
			if (aType.intern() == TYPE_WAR.intern())
				return WAR;
			if (aType.intern() == TYPE_EJB_JAR.intern())
				return EJB_JAR;
			if (aType.intern() == TYPE_EJB_CLIENT_JAR.intern())
				return EJB_CLIENT_JAR;

			if (aType.intern() == TYPE_WEB_DYNPRO_COMPONENT.intern())
				return WEB_DYNPRO_COMPONENT;
			if (aType.intern() == TYPE_WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION.intern())
				return WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION;
				
			if (aType.intern() == TYPE_COMMON_MODEL.intern())
				return COMMON_MODEL;

			if (aType.intern() == TYPE_WEB_SERVICE_DEFINITION.intern())
				return WEB_SERVICE_DEFINITION;
			if (aType.intern() == TYPE_WEB_SERVICE_DEPLOYABLE_CLIENT.intern())
				return WEB_SERVICE_DEPLOYABLE_CLIENT;
			if (aType.intern() == TYPE_WEB_SERVICE_STANDALONE_CLIENT.intern())
				return WEB_SERVICE_STANDALONE_CLIENT;

			// Every type declared in this class is checked above, so null here means the name is
			// not one of them.
			return null;
		}
		
		// == java
		public static EntityType JAVA_CLASS = new EntityType(TYPE_JAVA_CLASS, new EntitySubType[] {EntitySubType.SOURCE,EntitySubType.CLASS});
		/**
		 * Like JAVA_CLASS above, packages and package trees allow both the Source and Class
		 * subtypes, and each type holds its own array instance.
		 */
		public static EntityType JAVA_PACKAGE = new EntityType(TYPE_JAVA_PACKAGE, new EntitySubType[] {EntitySubType.SOURCE,EntitySubType.CLASS});
		public static EntityType JAVA_PACKAGE_TREE = new EntityType(TYPE_JAVA_PACKAGE_TREE, new EntitySubType[] {EntitySubType.SOURCE,EntitySubType.CLASS});
		/**
		 * SQLJ classes allow only the Source subtype.
		 */
		public static EntityType SQLJ_CLASS = new EntityType(TYPE_SQLJ_CLASS, new EntitySubType[] {EntitySubType.SOURCE});
		
		// == files and folders
		public static EntityType FILE = new EntityType(TYPE_FILE);
		/**
		 * Like FILE above, the file and folder types, absolute or not, have no subtypes.
		 */
		public static EntityType ABSOLUTE_FILE = new EntityType(TYPE_ABSOLUTE_FILE);
		public static EntityType FOLDER = new EntityType(TYPE_FOLDER);
		public static EntityType ABSOLUTE_FOLDER = new EntityType(TYPE_ABSOLUTE_FOLDER);
		public static EntityType FOLDER_TREE = new EntityType(TYPE_FOLDER_TREE);
		public static EntityType ABSOLUTE_FOLDER_TREE = new EntityType(TYPE_ABSOLUTE_FOLDER_TREE);
		
		// == dictionary
		public static EntityType DICTIONARY_DATABASE_TABLE = new EntityType(TYPE_DICTIONARY_DATABASE_TABLE, new EntitySubType[] {EntitySubType.SOURCE} );
		/**
		 * Dictionary types, like the Web Dynpro and common model types below, allow only Source.
		 */
		public static EntityType DICTIONARY_DATABASE_VIEW = new EntityType(TYPE_DICTIONARY_DATABASE_VIEW, new EntitySubType[] {EntitySubType.SOURCE} );
		public static EntityType DICTIONARY_SIMPLE_TYPE = new EntityType(TYPE_DICTIONARY_SIMPLE_TYPE, new EntitySubType[] {EntitySubType.SOURCE} );
		public static EntityType DICTIONARY_STRUCTURE = new EntityType(TYPE_DICTIONARY_STRUCTURE, new EntitySubType[] {EntitySubType.SOURCE} );		
		
		// == java EE
		public static EntityType WAR = new EntityType(TYPE_WAR);
		/**
		 * Like WAR, the EJB archives have no subtypes.
		 */
		public static EntityType EJB_JAR = new EntityType(TYPE_EJB_JAR); 
		public static EntityType EJB_CLIENT_JAR = new EntityType(TYPE_EJB_CLIENT_JAR);

		// == web dynpro
		public static EntityType WEB_DYNPRO_COMPONENT = new EntityType(TYPE_WEB_DYNPRO_COMPONENT, new EntitySubType[] {EntitySubType.SOURCE} );
		public static EntityType WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION = new EntityType(TYPE_WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION, new EntitySubType[] {EntitySubType.SOURCE});		

		// == common model
		public static EntityType COMMON_MODEL = new EntityType(TYPE_COMMON_MODEL, new EntitySubType[] {EntitySubType.SOURCE});
		
		// == web service
		public static EntityType WEB_SERVICE_DEFINITION = new EntityType(TYPE_WEB_SERVICE_DEFINITION, new EntitySubType[] {EntitySubType.CLASS});
		/**
		 * Web service types, unlike the dictionary ones, allow only the Class subtype.
		 */
		public static EntityType WEB_SERVICE_DEPLOYABLE_CLIENT = new EntityType(TYPE_WEB_SERVICE_DEPLOYABLE_CLIENT, new EntitySubType[] {EntitySubType.CLASS});		
		public static EntityType WEB_SERVICE_STANDALONE_CLIENT = new EntityType(TYPE_WEB_SERVICE_STANDALONE_CLIENT, new EntitySubType[] {EntitySubType.CLASS});
				
		/**
		 * 
		 * @return Nicht null.
		 */
		public EntitySubType[] getSubTyps() {
			// Returns the stored array itself, so a change to its elements shows up for every user
			// of this shared type.
			return theSubTypes;
		}
		
		/**
		 * Returns the exact name that toType accepts, so toType(t.toString()) gives back t for
		 * every type declared here.
		 */
		public String toString() {
			return theType;
		}
	}
	
	/**
	 * Holds the two subtype instances, Source and Class, that EntityType's lists refer to.
	 * EntityType's static fields read these, so this class is initialised before those arrays are
	 * built.
	 */
	public static class EntitySubType {
		private String theSubType;
		
		/**
		 * As in EntityType, these non-final strings are set in declaration order and must stay
		 * above SOURCE and CLASS.
		 */
		private static String SUBTYPE_SOURCES = "Source";
		private static String SUBTYPE_CLASS = "Class";
		
		private EntitySubType(String aSubType) {
			theSubType = aSubType; 
		}
		
		public static EntitySubType SOURCE = new EntitySubType(SUBTYPE_SOURCES);
		public static EntitySubType CLASS = new EntitySubType(SUBTYPE_CLASS);
		
		/**
		 * Gives the subtype name, Source or Class.
		 */
		public String toString() {
			return theSubType;
		}
	}
	
	/**
	 * Return a list of possible or supported types in internal representation.
	 * 
	 * @see getEntityType, getEntitySubType
	 * @return Nicht null.
	 */
	public EntityType[] getEntityTyps();
	
	/**
	 * Return the entity type for the given type name.
	 * 
	 * @see getEntityTyps, getEntitySubType
	 */
	public EntityType getEntityType(String aType);
	
	/**
	 * Return the entity subtype for the given subtype name.
	 * 
	 * @see getEntityTyps, getEntityType
	 */
	public EntitySubType getEntitySubType(String aSubType);
		
	/**
	 * getDCModel and setDCModel hold the IDCModel attached to this public part model.
	 */
	public IDCModel getDCModel();

	/**
	 * 
	 * @param aModel
	 */
	public void setDCModel(IDCModel aModel);
	
	/**
	 * @return Corresponding File
	 */
	public IFile getPPFile();
	
	/**
	 * Returns the version of the public part.
	 * The version can be one of getSchemaVersions
	 */
	public String getSchemaVersion();

	/**
	 * Sets the version of the file.
	 * 
	 * @param aSchemaVersion
	 */
	public void setSchemaVersion(String aSchemaVersion);

	/**
	 * Return all versions which can be supported by implementation
	 */
	public String[] getSchemaVersions();

	/**
	 * @return true, if version change is allowed
	 */
	public boolean isSchemaVersionAllowed();
	
	/**
	 * write model to public part file
	 */
	public ActionStatus writeModelTo(PPOutputProvider aOutputProvider);
	
	/**
	 * write model to public part file.
	 */
	public ActionStatus writeModelTo(IFile aFile);
	
	/**
	 * Reread the corresponding public part file and update the model data.
	 */
	public void reload();
	
	/**
	 * 
	 * @param aInputProvider
	 * @return true, when any changes were made to model.
	 */
	public boolean readModelFrom(PPInputProvider aInputProvider);
	
    public String getName();
    
    public void setName(String aName);

    public String getPurpose();
 
 	/**
	 * 
	 * @param aPurpose
	 */
	public void setPurpose(String aPurpose);

    public String getCaption();

	/**
	 * 
	 * @param aCaption
	 */
	public void setCaption(String aCaption);
    
    public String getDescription();

	/**
	 * 
	 * @param aDescription
	 */
	public void setDescription(String aDescription);
    
	/**
	 * Together with getEntity, gives indexed access to the entity list, and editEntity takes the
	 * same kind of index.
	 */
	public int getEntitiesLength();

	public Entity getEntity(int anIndex);

	public int contains(Entity aEntity);

	public ArrayList cloneEntities();

	/**
	 * Add a entity to the entities list
	 * @param aEntity
	 */
	public ActionStatus addEntity(Entity aEntity);

	/**
	 * Edit a entity in the entities list
	 * @param aEntity
	 */
	public ActionStatus editEntity(int anIndex, Entity aEntity);
	/*
	 * Remove all entities from the list
	 */
	public void removeAllEntities();
	
	/**
	 * Unlike removeAccessControl, which returns a boolean, removing an entity or an entity
	 * reference reports through an ActionStatus.
	 */
	public ActionStatus removeEntity(Entity aEntity);

    public int getEntityReferencesLength();

    public EntityReference getEntityReference(int anIndex);

    public int contains(EntityReference aEntityReference);

	/**
	 * isEntityReferenceAllowed and isGrantAllowed answer with an ActionStatus, the same type the
	 * add and edit methods return.
	 */
	public ActionStatus isEntityReferenceAllowed(EntityReference aEntityReference);

    /**
	 * Add a entity reference to the entity references list
	 * @param aEntityReference
	 */
	public ActionStatus addEntityReference(EntityReference aEntityReference);

    public ActionStatus editEntityReference(int anIndex, EntityReference aEntityReference);

	/*
	 * Remove a entity reference from the list
	 */
	public ActionStatus removeEntityReference(EntityReference aEntityReference);

    /**
     * The access-control list follows the same pattern as the entity lists: a length, an indexed
     * getter, contains, add, edit and remove.
     */
    public int getAccessControlListLength();

    public ComponentReference getAccessControl(int anIndex);

    public int contains(ComponentReference aReference);

	/**
	 * query, if a grant is allowed.
	 * @param aGrant
	 */
 	public ActionStatus isGrantAllowed(ComponentReference aGrant);
 	
	public ActionStatus addAccessControl(ComponentReference aAccessControl);
    
    public ActionStatus editAccessControl(int anIndex, ComponentReference aAccessControl);

	/*
	 * Remove an access control from the list
	 */
	public boolean removeAccessControl(ComponentReference aAccessControl);
	
	/**
	 * Validate model structure.
	 *  
	 * @throws ValidationException if the model is not valid
	 */
	public void validate() throws ValidationException;	
    
}
