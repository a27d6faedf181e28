package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.MessageTypeEnum;

/**
 * Defines a specific message within a message pool
 */
public interface Message extends WebDynproObject {

  /**
   * @param content
   *          the desired value for the content property
   */
  public void setContent(String content);

  /**
   * Returns the current default content for the message
   * 
   * @return current default content
   * @see #getContent(String)
   * @see #getContentAsTranslatableText()
   */
  public String getContent();

  /**
   * Return the content for the message depending on the passed logon language
   * 
   * @param logonLanguage
   *          specified logon language
   * @return language dependent content
   * @see #getContent()
   * @see #getContentAsTranslatableText()
   */
  public String getContent(String logonLanguage);

  /**
   * Returns the content of the message in a translatable text representation
   * 
   * @return translatable content
   * @see #getContent(String)
   */
  public TranslatableText getContentAsTranslatableText();

  /**
   * @param messageType
   *          the desired value for the messageType property
   */
  public void setMessageType(MessageTypeEnum messageType);

  /**
   * @return value of property
   */
  public MessageTypeEnum getMessageType();

  /**
   * Returns the message pool in which the message is placed
   * 
   * @return The message pool in which the message is placed
   */
  public MessagePool getMessagePool();
}
