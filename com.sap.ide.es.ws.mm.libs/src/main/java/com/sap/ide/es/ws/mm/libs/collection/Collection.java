/*
 * Declares the shared contract for a named group of web-service model objects: a guid, an
 * outside-in flag, a set of named property items, and named referenced files and types. Each group
 * follows one pattern. A create method takes a name and may throw CreateException, and has, count,
 * lookup-by-name and list-all methods follow it, so a caller creates an entry and later finds it
 * by the same name. The consumer and service collection types extend this contract.
 */
package com.sap.ide.es.ws.mm.libs.collection;

import com.sap.ide.es.ws.mm.libs.File;
import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.libs.Wsdl;
import com.sap.ide.es.ws.mm.libs.types.Elementary;
import com.sap.ide.es.ws.mm.libs.types.ExtendedElementary;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.es.ws.mm.libs.types.Table;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.libs.util.PropertyItem;
import com.sap.ide.metamodel.general.exception.CreateException;

public interface Collection extends WebServicesObject {

	/* ----------------------------------------- */
	/* ------------ Property(s) ---------------- */
	/* ----------------------------------------- */
	public void setGuid(String value);
	public String getGuid();

	public void setOutsideIn(boolean value);
	public boolean getOutsideIn();

	/* ----------------------------------------- */
	/* ----- Managed Object PropertyItem(s) ---- */
	/* ----------------------------------------- */
	public PropertyItem createPropertyItem(String name) throws CreateException;
	public boolean hasPropertyItem(String name);
	public int getPropertyItemCount();
	public PropertyItem getPropertyItem(String name);
	public PropertyItem[] getPropertyItems();

	/* ---------------------------------------- */
	/* ----- Referenced Object(s) ------------- */
	/* ---------------------------------------- */
	public File createReferencedFileAsFile(String name) throws CreateException;
	public Wsdl createReferencedFileAsWsdl(String name) throws CreateException;
	public boolean hasReferencedFile(String name);
	public int getReferencedFileCount();
	public File getReferencedFile(String name);
	public File[] getReferencedFiles();

	/* ---------------------------------------- */
	/* ---- Referenced Object(s) ------------- */
	/* ---------------------------------------- */
	public Elementary createTypeAsElementary(String name) throws CreateException;
	public ExtendedElementary createTypeAsExtendedElementary(String name) throws CreateException;
	public Structure createTypeAsStructure(String name) throws CreateException;
	public Table createTypeAsTable(String name) throws CreateException;
	public boolean hasType(String name);
	public int getTypeCount();
	public Type getType(String name);
	public Type[] getTypes();
}
