/*
 * Maps a model-related development object to its repository object through a shared instance
 * returned by getInstance. Null input, or an object whose root is not a WebDynproRoot, yields
 * null. Otherwise the object's runtime type picks the manager that builds the result:
 * ModelRepositoryManager for models, relations and roles, and ModelClassRepositoryManager for
 * model classes, properties and methods. Any other type raises UnsupportedOperationException.
 */
package com.sap.ide.mmservices.cmi.repos;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.cmi.model.ModelRepositoryManager;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassRepositoryManager;
import com.sap.ide.mmservices.core.repository.IMMRepositoryObjectProvider;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class CMIRepositoryObjectProvider implements IMMRepositoryObjectProvider {

	
	/**
	 * The field is protected and not final, so a subclass can replace the instance that
	 * getInstance returns.
	 */
	protected static IMMRepositoryObjectProvider sInstance = new CMIRepositoryObjectProvider();

	public static IMMRepositoryObjectProvider getInstance() { return sInstance; }

	protected CMIRepositoryObjectProvider() {}

	/**
	 * @see IMMRepositoryObjectProvider#getRepositoryObject(MainDevelopmentObject, String, boolean)
	 */
	public MMRepositoryObject getRepositoryObject(MainDevelopmentObject mdo, String projectLocation, boolean includesAllLanguageFiles) {

		// A null object gives null instead of an exception.
		if (mdo == null) return null;

		// Check the DC:
		if ( !(mdo.getRoot() instanceof WebDynproRoot) ) {
			return null;
		}
		
		// The instanceof checks run in this order and the first match decides the branch.
		// projectLocation and includesAllLanguageFiles are passed to the chosen manager unchanged.
		if (mdo instanceof Model) {
			return ModelRepositoryManager.getRepositoryObject((Model) mdo, projectLocation, includesAllLanguageFiles);

		} else if (mdo instanceof ModelRelation) {
			return ModelRepositoryManager.getRepositoryObject((ModelRelation) mdo, projectLocation, includesAllLanguageFiles);

		} else if (mdo instanceof ModelRelationRole) {
			return ModelRepositoryManager.getRepositoryObject((ModelRelationRole) mdo, projectLocation, includesAllLanguageFiles);

		} else if (mdo instanceof ModelClass) {
			return ModelClassRepositoryManager.getRepositoryObject((ModelClass) mdo, projectLocation, includesAllLanguageFiles);

		} else if (mdo instanceof ModelClassProperty) {
			return ModelClassRepositoryManager.getRepositoryObject((ModelClassProperty) mdo, projectLocation, includesAllLanguageFiles);

		} else if (mdo instanceof ModelClassMethod) {
			return ModelClassRepositoryManager.getRepositoryObject((ModelClassMethod) mdo, projectLocation, includesAllLanguageFiles);

		} else {
			// The message is the localized text with the unsupported object's fully qualified
			// class name appended directly after it.
			throw new UnsupportedOperationException(Messages.getString("CMIServices.CMIRepositoryObjectProvider.ModelEntityNotSupporoted_XMSG") //$NON-NLS-1$
			+ mdo.getClass().getName());
		}
	}	

}
