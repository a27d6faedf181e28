/*
 * Exposes the settings of a model entity, here always built from a model class, as Eclipse
 * property sheet entries. getPropertyDescriptors turns the model type's setting definitions into
 * descriptors. getPropertyValue reads stored settings and falls back to definition defaults.
 * setPropertyValue checks writability of the affected repository objects, creates a missing
 * setting and stores the value. Ids prefixed "MODEL" are routed to the owning model instead of the
 * class, and every private lookup dispatches on the runtime kind of the entity.
 */
package com.sap.ide.webdynpro.modeleditor.settings;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethodSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.cmi.model.ModelRepositoryManager;
import com.sap.ide.mmservices.cmi.repos.CMIRepositoryObjectProvider;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.projectproperties.ProjectPropertiesService;
import com.sap.ide.webdynpro.service.core.projectproperties.WDProjectPropertiesUtil;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Each branch on the entity kind has to stay in step across getSetting, createSetting,
 * getSettingDefinition and getSettingDefinitions, or a listed property will not resolve to its
 * setting.
 */
public class ModelSettingsPropertySource implements IPropertySource {

	/**
	 * Category labels group the descriptors in the property sheet, one per kind of model entity.
	 */
	private static String					CATEGORY_MODEL_SETTINGS				    = "Model Settings";
	private static String					CATEGORY_MODEL_CLASS_SETTINGS			= "Model Class Settings";
	private static String					CATEGORY_MODEL_CLASS_PROPERTY_SETTINGS	= "Model Class Property Settings";
	private static String					CATEGORY_MODEL_CLASS_METHOD_SETTINGS	= "Model Class Method Settings";
	private static String					CATEGORY_MODEL_RELATION_SETTINGS		= "Model Relation Settings";
	private static String					CATEGORY_MODEL_RELATION_ROLE_SETTINGS	= "Model Relation Role Settings";
	
	/**
	 * The entity whose settings are shown; its runtime type selects the branch taken by every
	 * lookup below.
	 */
	private DevelopmentObject				mModelEntity;
	private MainDevelopmentObject			mMDO;
	/**
	 * Source of all setting definitions; getSettingDefinitions and getPropertyDescriptors yield
	 * nothing when it is null.
	 */
	private ModelType						mModelType;
	private Model							mModel;
	/**
	 * Reentrancy guard: true while setPropertyValue is running, so a nested call during the write
	 * is ignored.
	 */
	private boolean                         mSetPropertyValueDone;

	/**
	 * The class serves as both the edited entity and its main development object, and the model
	 * and model type are taken from the class's model.
	 */
	public ModelSettingsPropertySource(ModelClass modelClass) {
		super();
		
		this.mModelEntity = modelClass;
		this.mMDO = modelClass;
		this.mModel = modelClass.getModel();
        this.mModelType = modelClass.getModel().getModelType();	
	}
	
	/*
	 * Overrides
	 */
	public Object getEditableValue() {
		// The property source's own string form stands in as the editable value.
		return this.toString();
	}
	
	/**
	 * Builds one descriptor per non-obsolete definition, using the definition name as both id and
	 * display name.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		AbstractModelSettingDefinition[] settingDefs = this.getSettingDefinitions();
		
		List list = new ArrayList();
		IPropertyDescriptor descriptor;
		
		for (int i = 0; i < settingDefs.length; i++) {
		    
		   if (!settingDefs[i].getObsolete()) {
			// Read-only definitions get a plain PropertyDescriptor, which has no cell editor;
			// others get a text editor.
			if (settingDefs[i].getReadonly()) {
				descriptor = new PropertyDescriptor((((MetamodelObject) settingDefs[i]).getName()), (((MetamodelObject) settingDefs[i]).getName()));
			} else {
				descriptor = new TextPropertyDescriptor((((MetamodelObject) settingDefs[i]).getName()), (((MetamodelObject) settingDefs[i]).getName()));
			}
			// The category follows the entity kind, so the class's own settings fall under the
			// class settings category.
			if (this.mModelEntity instanceof Model) {
				((PropertyDescriptor) descriptor).setCategory(CATEGORY_MODEL_SETTINGS);
			} else if (this.mModelEntity instanceof ModelClass) {
				((PropertyDescriptor) descriptor).setCategory(CATEGORY_MODEL_CLASS_SETTINGS);
			} else if (this.mModelEntity instanceof ModelClassProperty) {
				((PropertyDescriptor) descriptor).setCategory(CATEGORY_MODEL_CLASS_PROPERTY_SETTINGS);
			} else if (this.mModelEntity instanceof ModelClassMethod) {
				((PropertyDescriptor) descriptor).setCategory(CATEGORY_MODEL_CLASS_METHOD_SETTINGS);
			} else if (this.mModelEntity instanceof ModelRelation) {
				((PropertyDescriptor) descriptor).setCategory(CATEGORY_MODEL_RELATION_SETTINGS);
			} else if (this.mModelEntity instanceof ModelRelationRole) {
				((PropertyDescriptor) descriptor).setCategory(CATEGORY_MODEL_RELATION_ROLE_SETTINGS);
			}
			list.add(descriptor);
		    }
		}
		
		// For classes add model settings definitions
		if (this.mModelEntity instanceof ModelClass && this.mModelType != null) {
			// Model-level definitions are appended for a class so its model's settings can be
			// edited from the same sheet.
			settingDefs = this.mModelType.getModelSettingDefinitions();
			for (int i = 0; i < settingDefs.length; i++) {
			    
			    if (!settingDefs[i].getObsolete()) {
					if (settingDefs[i].getReadonly()) {
						// The id gets a "MODEL" prefix while the display name does not. For
						// example, definition "foo" becomes id "MODELfoo", shown as "foo", and the
						// lookups strip the 5 prefix characters back to "foo". The prefix also
						// keeps ids distinct when a class setting and a model setting share a
						// name.
						descriptor = new PropertyDescriptor("MODEL" + (((MetamodelObject) settingDefs[i]).getName()), (((MetamodelObject) settingDefs[i]).getName()));
					} else {
						descriptor = new TextPropertyDescriptor("MODEL" + (((MetamodelObject) settingDefs[i]).getName()), (((MetamodelObject) settingDefs[i]).getName()));
					}
					((PropertyDescriptor) descriptor).setCategory(CATEGORY_MODEL_SETTINGS);
					list.add(descriptor);
			    
			    }
			}
			// The collected descriptors are returned only on this class path; every other case
			// falls through to the empty array below.
			return (IPropertyDescriptor[]) list.toArray(new IPropertyDescriptor[list.size()]);
		}
		return new IPropertyDescriptor[0];
	}
	
	public Object getPropertyValue(Object id) {
		// Non-String ids become "", which the lookups treat as an ordinary name.
		String name = (id instanceof String) ? (String) id : "";
        AbstractModelSetting model;
        
        model = getSetting(name);
        if (model != null) {
            return model.getValue();
        } else {
            // When no setting is stored, the definition's default is shown; "" is returned when
            // neither a definition nor a default exists.
            AbstractModelSettingDefinition def = getSettingDefinition(name);
            String ret = def != null ? def.getDefaultValue() : null; 
            return ret != null ? ret : "";
        }
	}
	
	/**
	 * Returns false for every id, whatever is stored.
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}
	
	/**
	 * Intentionally empty: nothing is cleared or restored.
	 */
	public void resetPropertyValue(Object id) {
	}
	
	/**
	 * Writes value as a String; non-String values are stored as "".
	 */
	public void setPropertyValue(Object id, Object value) {
		String name = (id instanceof String) ? (String) id : "";
		String val = (value instanceof String) ? (String) value : "";
		AbstractModelSetting setting;

		// The lookup runs before the guard check, so it also happens on calls that are then
		// ignored.
		setting = getSetting(name);
        
        // Returning here drops a nested call's value while an outer write is in progress.
        if (mSetPropertyValueDone)
            return;
        
        mSetPropertyValueDone = true;            
        
        // Writability is checked on every repository object the write may touch. If any is not
        // writable, the guard is cleared and nothing changes.
        MMRepositoryObject aRepositoryObjects[] = getAffectedRepositoryObjects(name, val);
        if (!RepositoryServices.checkWriteability(aRepositoryObjects)) {
            mSetPropertyValueDone = false;          
            return;
        }
        
        // A property that only had a default so far gets a stored setting created on first write.
        if (setting == null) {
			setting = createSetting(name);
		}
		// createSetting can return null after a logged CreateException, in which case no value is
		// stored.
		if (setting != null) {
			setting.setValue(val);
            
            // For a model type with a dynamic RFC adapter, the default logical system setting also
            // needs a project-level entry. The project is found by the name of the root metamodel
            // of the model.
            if (MetamodelServices.hasModelTypeDynamicRfcAdapter(mModel) && ((MetamodelObject) setting).getName().equals("modelInstance_defaultLogicalSystem")) {
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(((MetamodelObject) ((DevelopmentObject) mModel).getRoot()).getMetamodel().getName());              
                if (project != null) {                                      
                    try {
                        WDProjectPropertiesUtil.addJcoReference(project, val);
                    } catch (CreateException ce) {
                        // A failure to add the reference is only logged; the setting keeps its new
                        // value.
                        ServiceModelEditorPlugin.internalError(getClass(), "setPropertyValue()", "Failed to create entry in properties file for logical system name " + val, ce,
                                false);
                    }
                }
            }                                
		}
        
        // Clears the guard so the next edit is processed.
        mSetPropertyValueDone = false;  
	}
	
	/*
	 * Private Methods
	 */
	private AbstractModelSetting getSetting(String name) {
		// Callers treat a null result as "no stored setting yet".
		Object model = null;
		
		if (this.mModelEntity instanceof Model) {
			model = ((Model) this.mModelEntity).getSetting(name);
		} else if (this.mModelEntity instanceof ModelClass) {
			// A "MODEL" id addresses the owning model's setting; the prefix is removed before the
			// model is asked.
			if (name.startsWith("MODEL")) {
				name = name.substring(5);
				model = ((ModelClass) this.mModelEntity).getModel().getSetting(name);
			} else {
				model = ((ModelClass) this.mModelEntity).getSetting(name);
			}
		} else if (this.mModelEntity instanceof ModelClassProperty) {
			model = ((ModelClassProperty) this.mModelEntity).getSetting(name);
		} else if (this.mModelEntity instanceof ModelClassMethod) {
			model = ((ModelClassMethod) this.mModelEntity).getSetting(name);
		} else if (this.mModelEntity instanceof ModelRelation) {
			model = ((ModelRelation) this.mModelEntity).getSetting(name);
		} else if (this.mModelEntity instanceof ModelRelationRole) {
			model = ((ModelRelationRole) this.mModelEntity).getSetting(name);
		}
		return (AbstractModelSetting) model;
	}
	
	/**
	 * Creates a setting on the entity the id addresses and links it to its definition; returns
	 * null if the create call throws.
	 */
	private AbstractModelSetting createSetting(String name) {
		// The definition is resolved from the unstripped id, because getSettingDefinition removes
		// the "MODEL" prefix itself.
		AbstractModelSettingDefinition def = getSettingDefinition(name);
		Object model = null;
		try {
			if (this.mModelEntity instanceof Model) {
				model = ((Model) this.mModelEntity).createSetting(name);
				((ModelSetting) model).setSettingDefinition((ModelSettingDefinition) def);
		    } else if (this.mModelEntity instanceof ModelClass) {
		    	if (name.startsWith("MODEL")) {
		    		// Stripped only after the definition lookup, so the model setting is created
		    		// under the plain definition name.
		    		name = name.substring(5);
		    		model = ((ModelClass) this.mModelEntity).getModel().createSetting(name);
		    		((ModelSetting) model).setSettingDefinition((ModelSettingDefinition) def);
                } else {    	
					model = ((ModelClass) this.mModelEntity).createSetting(name);
					((ModelClassSetting) model).setSettingDefinition((ModelClassSettingDefinition) def);
                }
			} else if (this.mModelEntity instanceof ModelClassProperty) {
				model = ((ModelClassProperty) this.mModelEntity).createSetting(name);
				((ModelClassPropertySetting) model).setSettingDefinition((ModelClassPropertySettingDefintion) def);
			} else if (this.mModelEntity instanceof ModelClassMethod) {
				model = ((ModelClassMethod) this.mModelEntity).createSetting(name);
				((ModelClassMethodSetting) model).setSettingDefinition((ModelClassMethodSettingDefinition) def);
			} else if (this.mModelEntity instanceof ModelRelation) {
				model = ((ModelRelation) this.mModelEntity).createSetting(name);
				((ModelRelationSetting) model).setSettingDefinition((ModelRelationSettingDefinition) def);
			} else if (this.mModelEntity instanceof ModelRelationRole) {
				model = ((ModelRelationRole) this.mModelEntity).createSetting(name);
				((ModelRelationRoleSetting) model).setSettingDefinition((ModelRelationRoleSettingDefinition) def);
			}
		} catch (CreateException ce) {
			// The error is reported and printed but not rethrown, so setPropertyValue just skips
			// storing the value.
			ModelEditorPlugin.internalError(this.getClass(), "createSetting", "Cannot create setting " + name, ce, false);
            ce.printStackTrace();
		}
		return (AbstractModelSetting) model;
	}
	
	private AbstractModelSettingDefinition getSettingDefinition(String name) {
		// Maps the entity kind to the matching per-kind lookup on the model type, mirroring
		// getSetting's dispatch including the "MODEL" prefix.
		Object sDefinition = null;
		
		if (this.mModelEntity instanceof Model) {
			sDefinition = this.mModelType.getModelSettingDefinition(name);
		} else if (this.mModelEntity instanceof ModelClass) {
			if (name.startsWith("MODEL")) {
				name = name.substring(5);
				sDefinition = this.mModelType.getModelSettingDefinition(name);
            } else {
				sDefinition = this.mModelType.getModelClassSettingDefinition(name);
            }
		} else if (this.mModelEntity instanceof ModelClassProperty) {
			sDefinition = this.mModelType.getModelClassPropertySettingDefinition(name);
		} else if (this.mModelEntity instanceof ModelClassMethod) {
			sDefinition = this.mModelType.getModelClassMethodSettingDefinition(name);
		} else if (this.mModelEntity instanceof ModelRelation) {
			sDefinition = this.mModelType.getModelRelationSettingDefinition(name);
		} else if (this.mModelEntity instanceof ModelRelationRole) {
			sDefinition = this.mModelType.getModelRelationRoleSettingDefinition(name);
		}
		return (AbstractModelSettingDefinition) sDefinition;
	}
    	
	private AbstractModelSettingDefinition[] getSettingDefinitions() {
		// Returns an empty array when there is no model type or the entity is of none of the
		// listed kinds.
		if (this.mModelType != null) {
			if (this.mModelEntity instanceof Model) {
				return this.mModelType.getModelSettingDefinitions();
			} else if (this.mModelEntity instanceof ModelClass) {
				return (AbstractModelSettingDefinition[]) this.mModelType.getModelClassSettingDefinitions();
			} else if (this.mModelEntity instanceof ModelClassProperty) {
				return (AbstractModelSettingDefinition[]) this.mModelType.getModelClassPropertySettingDefinitions();
			} else if (this.mModelEntity instanceof ModelClassMethod) {
				return (AbstractModelSettingDefinition[]) this.mModelType.getModelClassMethodSettingDefinitions();
			} else if (this.mModelEntity instanceof ModelRelation) {
				return (AbstractModelSettingDefinition[]) this.mModelType.getModelRelationSettingDefinitions();
			} else if (this.mModelEntity instanceof ModelRelationRole) {
				return (AbstractModelSettingDefinition[]) this.mModelType.getModelRelationRoleSettingDefinitions();
			}
		}
		return new AbstractModelSettingDefinition[0];
	}
    
	/**
	 * Collects the repository objects a write of val to the property name would modify, for the
	 * writability check in setPropertyValue.
	 */
	private MMRepositoryObject[] getAffectedRepositoryObjects(String name, String val) {
        List objectList = new ArrayList();
        
        // A prefixed id writes to the model, so the model's repository object is affected rather
        // than the class's.
        if (name.startsWith("MODEL")) { 
            if (MetamodelServices.hasModelTypeDynamicRfcAdapter(mModel) && name.endsWith("modelInstance_defaultLogicalSystem")) {
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(((MetamodelObject) ((DevelopmentObject) mModel).getRoot()).getMetamodel().getName());
                // Project properties count as affected only when addJcoReference will actually add
                // an entry, that is when no reference for val exists yet.
                if (project != null && !WDProjectPropertiesUtil.hasJcoReference(project, val)) {
                    ProjectProperties projectProperties = ProjectPropertiesService.getProjectProperties(project);
                    MMRepositoryObject[] ppRepositoryObjects = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesDeletion(projectProperties);
                    objectList.addAll(Arrays.asList(ppRepositoryObjects));
                }
            }
            // The model's own repository object is always added for prefixed ids.
            objectList.add(MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(mModel, MMRepositoryObject.getProjectLocation(mModel), false)));
        } else {
            // Unprefixed ids write to the entity itself, which must be a MainDevelopmentObject for
            // this lookup.
            objectList.add(MMRepositoryObject.valueOf(CMIRepositoryObjectProvider.getInstance().getRepositoryObject((MainDevelopmentObject) mModelEntity, MMRepositoryObject.getProjectLocation((MainDevelopmentObject) mModelEntity), false)));
        }
        return (MMRepositoryObject[]) objectList.toArray(new MMRepositoryObject[objectList.size()]);    
    }

}
