package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.BackendResourceTypeEnum;

import java.util.Comparator;

/**
 * A backend resource used by a component; it owns an ordered list of used operations that can be
 * created at a position, moved and sorted.
 */
public interface BackendResource extends WebDynproObject {

	/**
	 * Entity name of the backend resource; together with the namespace it identifies the backend
	 * entity.
	 */
	public void setEntityName(String entityName);

	public String getEntityName();

	/**
	 * Namespace that qualifies the entity name.
	 */
	public void setNameSpace(String namespace);

	public String getNameSpace();

	/**
	 * Name of the context node that this backend resource is bound to.
	 */
	public void setNodeName(String nodeName);

	public String getNodeName();

	/**
	 * @param resourceType
	 *          the desired value for the type property
	 */
	public void setType(BackendResourceTypeEnum resourceType);

	/**
	 * @return value of property
	 */
	public BackendResourceTypeEnum getType();

	/**
	 * Method to create a new {@link BackendOperation} element and to add it at the end of the list of used
	 * {@link BackendOperation} entities.
	 * 
	 * @param uniqueName
	 *          unique name of the new element
	 * @return new element
	 * @exception CreateException
	 * @see #createUsedOperation(String, int)
	 */
	public BackendOperation createUsedOperation(String uniqueName) throws CreateException;

	/**
	 * Method to create a new {@link BackendOperation} element and to add it at the specified position of the list of
	 * used {@link BackendOperation} entities.
	 * 
	 * @param uniqueName
	 *          unique name of the new element
	 * @param position
	 *          zero-based position within the list of used {@link BackendOperation} entities
	 * @return new element
	 * @exception CreateException
	 * @see #createUsedOperation(String)
	 */
	public BackendOperation createUsedOperation(String uniqueName, int position) throws CreateException;

	/**
	 * Checks whether an element with the specified <code>uniqueName</code> exists in the list of used
	 * {@link BackendOperation} entities.
	 * 
	 * @param uniqueName
	 *          unique name of the searched element
	 * @return <code>true</code> if element exists; <code>false</code> if element does not exist
	 * @see #getUsedOperation(String)
	 */
	public boolean hasUsedOperation(String uniqueName);

	/**
	 * Returns the number of used {@link BackendOperation} entities.
	 * 
	 * @return number of elements
	 */
	public int getUsedOperationCount();

	/**
	 * Returns the element with the specified <code>uniqueName</code> from the list of used {@link BackendOperation}
	 * entities.
	 * 
	 * @param uniqueName
	 *          unique name of the searched element
	 * @return element or null, if specified element does not exist
	 * @see #hasUsedOperation(String)
	 * @see #getUsedOperation(int)
	 */
	public BackendOperation getUsedOperation(String uniqueName);

	/**
	 * Returns the element with the specified <code>position</code> from the list of used {@link BackendOperation}
	 * entities.
	 * 
	 * @param position
	 *          zero-based position within the list
	 * @return element or null, if specified has no element
	 * @see #getUsedOperation(String)
	 */
	public BackendOperation getUsedOperation(int position);

	/**
	 * Returns all used {@link BackendOperation} entities in a list. If there are no elements, an array with zero
	 * elements is returned.
	 * 
	 * @return all entities of this type
	 * @see #getUsedOperationCount()
	 */
	public BackendOperation[] getUsedOperations();

	/**
	 * Returns the current zero-based position of the specified element within the used {@link BackendOperation}
	 * entities list. If specified element is not member of the list, then -1 is returned.
	 * 
	 * @param element
	 *          element to be searched for
	 * @return zero-based position within list or -1 if element is not a member of the list
	 * @see #moveUsedOperation(int, int)
	 */
	public int getUsedOperationPosition(BackendOperation element);

	/**
	 * Moves a used {@link BackendOperation} entity to a new position within the list. If the specified source or target
	 * position is invalid, no move is performed.
	 * 
	 * @param sourcePosition
	 *          zero-based source position in the list
	 * @param targetPosition
	 *          zero-based target position in the list
	 * @see #getUsedOperationPosition(BackendOperation)
	 * @see #sortUsedOperations(Comparator)
	 */
	public void moveUsedOperation(int sourcePosition, int targetPosition);

	/**
	 * Sorts the list of used {@link BackendOperation} entities according to default order or using the specified
	 * {@link Comparator}
	 * 
	 * @param comparator
	 *          {@link Comparator} interface; may be null for default order
	 * @see #getUsedOperationCount()
	 */
	public void sortUsedOperations(Comparator comparator);
}
