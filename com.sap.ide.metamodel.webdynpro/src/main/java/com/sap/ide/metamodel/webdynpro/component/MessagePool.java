package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.MessageFormatEnum;

import java.util.Comparator;

/**
 * Message pool of a component, a document of its own holding an ordered list of messages in the
 * given message format.
 */
public interface MessagePool extends WebDynproObject, MainDevelopmentObject, MetamodelDocument {

  /**
   * @param messageFormat
   *          the desired value for the messageFormat property
   */
  public void setMessageFormat(MessageFormatEnum messageFormat);

  /**
   * @return value of property
   */
  public MessageFormatEnum getMessageFormat();

  /**
   * Returns the component in which this message pool is placed
   * 
   * @return The component in which this message pool is placed
   */
  public Component getComponent();

  //BEGIN CONVENIENCE - Messages
    /**
     * Method to create a new {@link Message} element and to add it at the end of the list of {@link Message} entities.
     * 
     * @param uniqueName
     *          unique name of the new element
     * @return new element
     * @exception CreateException
     */
    public Message createMessage(String uniqueName)
      throws CreateException;

    /**
     * Method to create a new {@link Message} element and to add it at the specified position of the list of
     * {@link Message} entities.
     * 
     * @param uniqueName
     *          unique name of the new element
     * @param position
     *          zero-based position within the list of {@link Message} entities
     * @return new element
     * @exception CreateException
     */
    public Message createMessage(String uniqueName,
                                 int position)
      throws CreateException;

    /**
     * Checks whether an element with the specified <code>uniqueName</code> exists in the list of {@link Message}
     * entities.
     * 
     * @param uniqueName
     *          unique name of the searched element
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasMessage(String uniqueName);

    /**
     * Returns the number of {@link Message} entities.
     * 
     * @return number of elements
     */
    public int getMessageCount();

    /**
     * Returns the element with the specified <code>uniqueName</code> from the list of {@link Message} entities.
     * 
     * @param uniqueName
     *          unique name of the searched element
     * @return element or null, if specified element does not exist
     */
    public Message getMessage(String uniqueName);

    /**
     * Returns the element with the specified <code>position</code> from the list of {@link Message} entities.
     * 
     * @param position
     *          zero-based position within the list
     * @return element or null, if specified has no element
     */
    public Message getMessage(int position);

    /**
     * Returns all {@link Message} entities in a list. If there are no elements, an array with zero elements is
     * returned.
     * 
     * @return all entities of this type
     */
    public Message[] getMessages();

    /**
     * Returns the current zero-based position of the specified element within the {@link Message} entities list. If
     * specified element is not member of the list, then -1 is returned.
     * 
     * @param element
     *          element to be searched for
     * @return zero-based position within list or -1 if element is not a member of the list
     */
    public int getMessagePosition(Message element);

    /**
     * Moves a {@link Message} entity to a new position within the list. If the specified source or target position is
     * invalid, no move is performed.
     * 
     * @param sourcePosition
     *          zero-based source position in the list
     * @param targetPosition
     *          zero-based target position in the list
     * @see #getMessagePosition(Message)
     * @see #sortMessages(Comparator)
     */
    public void moveMessage(int sourcePosition,
                            int targetPosition);

    /**
     * Sorts the list of {@link Message} entities according to default order or using the specified {@link Comparator}
     * 
     * @param comparator
     *          {@link Comparator} interface; may be null for default order
     */
    public void sortMessages(Comparator comparator);
  //END CONVENIENCE
}
