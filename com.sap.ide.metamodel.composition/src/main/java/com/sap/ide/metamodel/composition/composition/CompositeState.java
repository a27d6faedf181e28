package com.sap.ide.metamodel.composition.composition;

/**
 * Pos and Size are strings rather than numbers, so their layout format is decided by whoever reads
 * them. Members form a reference list: removeMember and removeAllMembers detach elements without
 * deleting them.
 */
public interface CompositeState extends State {

  /**
   * Returns the value of the attribute Index.
	 * @return value
   */
  int getIndex();

  /**
   * Sets the value of the attribute Index.
	 * @param val - value
   */
  void setIndex(int val);

  /**
   * Returns the value of the attribute LayoutReadonly.
	 * @return value
   */
  boolean getLayoutReadonly();

  /**
   * Sets the value of the attribute LayoutReadonly.
	 * @param val - value
   */
  void setLayoutReadonly(boolean val);

  /**
   * Returns the value of the attribute Pos.
	 * @return value
   */
  String getPos();

  /**
   * Sets the value of the attribute Pos.
	 * @param val - value
   */
  void setPos(String val);

  /**
   * Returns the value of the attribute ShowInLayout.
	 * @return value
   */
  boolean getShowInLayout();

  /**
   * Sets the value of the attribute ShowInLayout.
	 * @param val - value
   */
  void setShowInLayout(boolean val);

  /**
   * Returns the value of the attribute Size.
	 * @return value
   */
  String getSize();

  /**
   * Sets the value of the attribute Size.
	 * @param val - value
   */
  void setSize(String val);

  /**
   * Adds element for composition "members".
	 * @param elem - element
   */
  void addMember(Element elem);

  /**
   * Removes element for composition "members".
	 * @param elem - element
   */
  void removeMember(Element elem);

  /**
   * Returns true if there is an element given as parameter for composition "members".
	 * @param placeholder - element
   */
  boolean hasMember(Element placeholder);

  /**
   * Returns all members.
   */
  Element[] getMembers();

  /**
   * Removes all members.
   */
  void removeAllMembers();

  /**
   * Gets count of members.
   */
  int getMemberCount();

}
