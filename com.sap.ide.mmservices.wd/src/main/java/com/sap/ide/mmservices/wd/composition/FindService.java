package com.sap.ide.mmservices.wd.composition;

import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.core.MMServiceException;

import java.util.Vector;

/**
 * This class provides a collection of find services
 */
public class FindService {

	/**
	 * Find all associations where the <code>ModelClass</code> is involved
	 * @param clazz model class
	 * @return found associations
	 */
	public static Vector getAssociations(ModelClass clazz) {
		// Every relation is added once, even if the class matches both roles.
		Vector lAssociations = new Vector();

		if (clazz != null) {
			// Determine all model relations
			Model lModel = (Model) clazz.getParent();
			ModelRelation[] lRelations = lModel.getModelRelations();

			// If class is inherited from one part of
			// the association, the other part is shown 
			for (int i = 0; i < lRelations.length; i++) {
				ModelRelationRole[] lRoles =
					lRelations[i].getModelRelationRoles();

				// Assumes each relation has exactly two roles at index 0 and 1; fewer roles throw
				// an ArrayIndexOutOfBoundsException.
				if (isInheritedFrom(clazz, lRoles[0].getModelClass())
					|| isInheritedFrom(clazz, lRoles[1].getModelClass())) {
					// A relation counts as an association only if neither role aggregates and at
					// least one role is navigable.
					if (isAssociation(lRelations[i])
						&& (lRoles[1].getNavigable()
							|| lRoles[0].getNavigable())) {
						if (!lAssociations.contains(lRelations[i])) {
							lAssociations.add(lRelations[i]);
						}
					}
				}
			}
		}
		return lAssociations;
	}

	/**
	 * Find all aggregations where the <code>ModelClass</code> is involved
	 * @param clazz model class
	 * @return found aggregations
	 */
	public static Vector getAggregations(ModelClass clazz) {

		Vector lAggregations = new Vector();

		if (clazz != null) {
			// Determine all model relations
			Model lModel = (Model) clazz.getParent();
			ModelRelation[] lRelations = lModel.getModelRelations();

			// If class is inherited from the aggregating part of a
			// relation and the other participant is navigable,
			// the relation is collected
			for (int i = 0; i < lRelations.length; i++) {
				ModelRelationRole[] lRoles =
					lRelations[i].getModelRelationRoles();

				// Each side is checked on its own, so a class on both aggregating sides still adds
				// the relation only once because of the contains check.
				if (isInheritedFrom(clazz, lRoles[0].getModelClass())
					&& isAggregation(lRoles[0])) {
					if (lRoles[1].getNavigable()
						&& !lAggregations.contains(lRelations[i]))
						lAggregations.add(lRelations[i]);
				}
				if (isInheritedFrom(clazz, lRoles[1].getModelClass())
					&& isAggregation(lRoles[1])) {
					if (lRoles[0].getNavigable()
						&& !lAggregations.contains(lRelations[i]))
						lAggregations.add(lRelations[i]);
				}
			}
		}
		return lAggregations;
	}

	/**
	 * Checks if a <code>ModelRelationRole</code> is an aggregation.
	 * @param role ModelRelationRole object
	 * @return true, if a <code>ModelRelationRole</code> is an aggregation 
	 * else false
	 */
	public static boolean isAggregation(ModelRelationRole role) {
		return (role.getAggregate());
	}

	/**
	 * Checks if a <code>ModelRelation</code> is an Association.
	 * @param relation ModelRelation object
	 * @return true, if a <code>ModelRelation</code> is an association
	 * else false
	 */
	public static boolean isAssociation(ModelRelation relation) {
		// True only when neither of the two roles is marked as aggregate.
		return (
			!relation.getModelRelationRole(0).getAggregate()
				&& !relation.getModelRelationRole(1).getAggregate()
				? true
				: false);
	}

	/**
	 * Determines the CospondingNode for a given <code>ModelClass</code>
	 * @param componentConfiguration component configuration
	 * @param modelClass model class
	 * @return the child <code>ContextNode</code> of the configuration controller context
	 * bound to the given <code>ModelClass</code>, or null
	 */
	public static ContextNode getCorrespondingNode(
		ComponentConfiguration componentConfiguration,
		ModelClass modelClass) {
		// The configuration's component must not be null; a component without a configuration
		// controller yields null.
		Controller lConfigController =
			componentConfiguration.getComponent().getConfigurationController();
		if (lConfigController == null)
			return null;
		ContextNode lContext = lConfigController.getContext();
		AbstractContextNode lContextNodes[] = lContext.getChildNodes();
		
		// Only direct children of the controller context are searched, and the model class is
		// matched by identity; the first match wins.
		for (int k=0; k < lContextNodes.length; k++) {
			if (lContextNodes[k] instanceof ContextNode) {
				ContextNode lNode = (ContextNode) lContextNodes[k];
				if (lNode.getModelClass() == modelClass) {
					return lNode;
				}
			}
		}
		return null;
	}

	/**
	 * Checks if a <code>ModelClass</code> is inherited from 
	 * an other <code>ModelClass</code>
	 * @param currentClass current model class
	 * @param inheritanceClass inherited model class
	 * @return true, if currentClass is derived from
	 * inheritanceClass else false
	 */
	public static boolean isInheritedFrom(
		ModelClass currentClass,
		ModelClass inheritanceClass) {
		// Walks only the superclass chain by identity; interfaces are not followed, and a cyclic
		// superclass chain would recurse without end.
		if (currentClass == inheritanceClass) {
			return true;
		} else {
			if (currentClass.getSuperClass() != null) {
				return isInheritedFrom(
					(ModelClass) currentClass.getSuperClass(),
					inheritanceClass);
			} else {
				return false;
			}
		}
	}

	/**
	 * Checks if interface is implemented by a model class
	 * @param currentClass current model class
	 * @param interfaceClass
	 * @return true, if the given interface is implemented
	 * by the given model class 
	 */
	public static boolean implementsInterface(
		ModelClass currentClass,
		ModelClass interfaceClass) {
		// Returns true when interfaceClass appears in the interface list of currentClass or in a
		// superclass chain of those interfaces.
		ModelClass[] lInterfaces = currentClass.getInterfaces();
		for (int i = 0; i < lInterfaces.length; i++) {
			if (interfaceClass == lInterfaces[i]) {
				return true;
			} else {
				if (lInterfaces[i].getSuperClass() != null
					&& isInheritedFrom(
						(ModelClass) lInterfaces[i].getSuperClass(),
						interfaceClass)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Searchs the <code>ComponentConfiguration</code> for a given component
	 * @param component component
	 * @return array of <code>ComponentConfgurations</code> referring
	 * to the given component
	 * @throws MMServiceException
	 */
	public static ComponentConfiguration[] findComponentConfiguration(
		Component component) throws MMServiceException {
		// Results can include both stand-alone main configurations and application root
		// configurations for the same component.
		WebDynproRoot lRoot = (WebDynproRoot) component.getRoot();
		Vector lArray = new Vector();

		try {
			ComponentConfiguration lComponentConfiguration = null;

			// Check all ComponentConfigurations in model root
			ComponentConfiguration[] lComponentConfigurations =
				lRoot.getComponentConfigurations();
			if (lComponentConfigurations != null
				&& lComponentConfigurations.length > 0) {
				for (int i = 0; i < lComponentConfigurations.length; i++) {
					lComponentConfiguration = lComponentConfigurations[i];
					if (lComponentConfiguration.getComponent()
						== component) {
						lArray.add(lComponentConfiguration);
					}
				}
			}

			// Check all application root configurations referring to the given component
			Application[] lApplications = lRoot.getApplications();
			if (lApplications != null && lApplications.length > 0) {
				for (int i = 0; i < lApplications.length; i++) {
					lComponentConfiguration = lApplications[i].getRootComponentConfiguration();
					if (lComponentConfiguration != null
						&& lComponentConfiguration.getComponent()
							== component) {
						lArray.add(lComponentConfiguration);
					}
				}
			}

		} catch (LoadException e) {
			throw new MMServiceException(
				FindService.class,
				"findComponentConfiguration",
				e.getMessage(),
				e);
		}
		// Returns an empty array, never null, when nothing matches.
		return (ComponentConfiguration[]) lArray.toArray(
			new ComponentConfiguration[0]);
	}

	/**
	 * Searchs the parent <code>ComponentConfiguration</code> for a given component
	 * configuration
	 * @param  componentConfiguration
	 * @return parent component configuration
	 * @throws MMServiceException
	 */
	public static ComponentConfiguration findParentComponentConfiguration(
		ComponentConfiguration componentConfiguration) throws MMServiceException {
		WebDynproRoot lRoot = (WebDynproRoot) componentConfiguration.getRoot();

		try {
			ComponentConfiguration lComponentConfiguration = null;

			// Check all ComponentConfigurations in model root
			ComponentConfiguration[] lComponentConfigurations =
				lRoot.getComponentConfigurations();
			// Stand-alone configurations are searched before application root configurations, and
			// the first owner found is returned.
			if (lComponentConfigurations != null
				&& lComponentConfigurations.length > 0) {
				for (int i = 0; i < lComponentConfigurations.length; i++) {
					lComponentConfiguration = lComponentConfigurations[i];
					CompUsgConfiguration[] lCompUsgConfigurations =
						lComponentConfiguration.getCompUsgConfigurations();
					for (int j = 0; j < lCompUsgConfigurations.length; j++) {
						if (lCompUsgConfigurations[j].getMainComponentConfiguration()
							== componentConfiguration) {
							return lComponentConfiguration;
						}
					}
				}
			}

			// Check all RootCompConfig where Comp usg conf refs the given configuration
			Application[] lApplications = lRoot.getApplications();
			if (lApplications != null && lApplications.length > 0) {
				for (int j = 0; j < lApplications.length; j++) {
					lComponentConfiguration = lApplications[j].getRootComponentConfiguration();
					if (lComponentConfiguration != null) {
						CompUsgConfiguration[] lCompUsgConfigurations =
							lComponentConfiguration.getCompUsgConfigurations();
						for (int k = 0; k < lCompUsgConfigurations.length; k++) {
							if (lCompUsgConfigurations[k].getMainComponentConfiguration()
								== componentConfiguration) {
								return lComponentConfiguration;
							}
						}
					}
				}
			}
		} catch (LoadException e) {
			throw new MMServiceException(
				FindService.class,
				"findParentComponentConfiguration",
				e.getMessage(),
				e);
		}
		// Null means no usage configuration points to the given configuration, which getPath
		// treats as a top-level one.
		return null;
	}

	/**
	 * Searchs the parent <code>Application</code> for a given component
	 * configuration
	 * @param  componentConfiguration
	 * @return parent application
	 * @throws MMServiceException
	 */
	public static Application findParentApplication(
		ComponentConfiguration componentConfiguration) throws MMServiceException {
		WebDynproRoot lRoot = (WebDynproRoot) componentConfiguration.getRoot();

		try {
			// Check all Applications in model root
			Application[] lApplications = lRoot.getApplications();
			if (lApplications != null && lApplications.length > 0) {
				Application lApplication = null;
				for (int i = 0; i < lApplications.length; i++) {
					lApplication = lApplications[i];
					// Check if application is parent
					if (lApplication.getRootComponentConfiguration() == componentConfiguration) {
						return lApplication;
					}
					// Check if root config is parent
					if (lApplication.getRootComponentConfiguration() != null) {
						CompUsgConfiguration[] lCompUsgConfigurations =
							lApplication.getRootComponentConfiguration().getCompUsgConfigurations();
						for (int j = 0; j < lCompUsgConfigurations.length; j++) {
							if (lCompUsgConfigurations[j].getMainComponentConfiguration()
								== componentConfiguration) {
								return lApplication;
							}
						}
					}

				}
			}
		} catch (LoadException e) {
			// The operation name reported here is "findComponentConfiguration", not this method's
			// name.
			throw new MMServiceException(
				FindService.class,
				"findComponentConfiguration",
				e.getMessage(),
				e);
		}
		return null;
	}
}
