/*
 * Declares a security role with a description and two name-keyed lists of members, groups and
 * users, each with create, has, count, lookup and list-all methods.
 */
package com.sap.ide.es.ws.mm.libs.configuration.project;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.metamodel.general.exception.CreateException;

public interface SecurityRole extends WebServicesObject {

	/* ----------------------------------------- */
	/* ------------ Property(s) ---------------- */
	/* ----------------------------------------- */
	public void setDescription(String value);
	public String getDescription();

	/* ----------------------------------------- */
	/* *** ContainedObjects *******************     */
	/* ----------------------------------------- */
	public Group createGroup(String name) throws CreateException;
	public boolean hasGroup(String name);
	public int getGroupCount();
	public Group getGroup(String name);
	public Group[] getGroups();

	/**
	 * Users follow the same create-then-look-up-by-name pattern as groups, through a parallel set
	 * of methods.
	 */
	public User createUser(String name) throws CreateException;
	public boolean hasUser(String name);
	public int getUserCount();
	public User getUser(String name);
	public User[] getUsers();
}
