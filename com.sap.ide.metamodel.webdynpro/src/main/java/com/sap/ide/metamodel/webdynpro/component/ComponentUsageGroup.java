package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;

import java.util.Comparator;

/**
 * A group of component usages of the same used component; the cardinality enum constrains how many
 * members the group may hold.
 */
public interface ComponentUsageGroup extends AbstractComponentUsage {

  /**
   * @param cardinality
   *          the desired value for the cardinality property
   */
  public void setCardinality(CardinalityEnum cardinality);

  /**
   * @return value of property
   */
  public CardinalityEnum getCardinality();

  //BEGIN CONVENIENCE - group member
    /**
     * Method to add a new {@link ComponentUsage} element to the end of the list of
     * group {@link ComponentUsage} entities.
     * 
     * @param member
     *          member element to be added
     */
    public void addMember(ComponentUsage member);

    /**
     * Removes an element from the list of group {@link ComponentUsage} entities.
     * 
     * @param member
     *          element to be removed
     */
    public void removeMember(ComponentUsage member);

    /**
     * Checks whether a specific {@link ComponentUsage} element exists in the list of group {@link ComponentUsage}
     * entities.
     * 
     * @param member
     *          element to be checked
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasMember(ComponentUsage member);

    /**
     * Returns all member elements in a list. If there are no elements, an array with zero elements is returned.
     * 
     * @return all entities of this type
     */
    public ComponentUsage[] getMembers();

    /**
     * Method to add a new {@link ComponentUsage} element at the specified position of the list of group
     * {@link ComponentUsage} entities.
     * 
     * @param member
     *          member element to be added
     * @param position
     *          position at which the given element should be inserted, position must be between 0 and
     *          <code>getMemberCount()</code>
     */
    public void addMember(ComponentUsage member,
                           int position);

    /**
     * Returns the position of the passed {@link ComponentUsage} in the list of group {@link ComponentUsage} entities.
     * 
     * @param member
     *          element to be searched for
     * @return the position of this entity
     */
    public int getMemberPosition(ComponentUsage member);

    /**
     * Removes all elements from the list of group {@link ComponentUsage} entities. If there are no elements, nothing
     * happens.
     * 
     * @see #getMemberCount()
     */
    public void removeAllMembers();

    /**
     * Returns the number of group {@link ComponentUsage} entities.
     * 
     * @return number of elements
     */
    public int getMemberCount();

    /**
     * Removes an group {@link ComponentUsage} entity at a specific position in the list. If the specified position is
     * invalid, no remove is performed.
     * 
     * @param position
     *          zero-based position in the list
     * @see #getMemberCount()
     * @see #removeMember(ComponentUsage)
     */
    public void removeMember(int position);

    /**
     * Moves a group {@link ComponentUsage} entity to a new position within the list. If the specified source or target
     * position is invalid, no move is performed.
     * 
     * @param sourcePosition
     *          zero-based source position in the list
     * @param targetPosition
     *          zero-based target position in the list
     * @see #getMemberPosition(ComponentUsage)
     * @see #sortMembers(Comparator)
     */
    public void moveMember(int sourcePosition,
                            int targetPosition);

    /**
     * Sorts the list of group {@link ComponentUsage} entities according to default order or using the specified
     * {@link Comparator}
     * 
     * @param comparator
     *          {@link Comparator} interface; may be null for default order
     */
    public void sortMembers(Comparator comparator);
  //END CONVENIENCE - group member
}
