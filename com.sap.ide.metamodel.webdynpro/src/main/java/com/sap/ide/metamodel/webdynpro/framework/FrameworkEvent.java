package com.sap.ide.metamodel.webdynpro.framework;

import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.enums.EventTypeEnum;
import com.sap.ide.metamodel.webdynpro.event.Event;

/**
 * object FrameworkEvent
 * 
 */
public interface FrameworkEvent
  extends Event
{

  /**
   * setDeprecatedDescription method for "DeprecatedDescription" attribute:<br>
   * This attribute describes why this feature is deprecated and what it is replaced with 
   *
   * @param    DeprecatedDescription  String 
   */
  public void setDeprecatedDescription (String DeprecatedDescription);

  /**
   * getDeprecatedDescription method for "DeprecatedDescription" attribute:<br>
   * This attribute describes why this feature is deprecated and what it is replaced with 
   *
   * @return  String
   */
  public String getDeprecatedDescription ();

  /**
   * getDeprecatedDescription method for "DeprecatedDescription" attribute:<br>
   * This attribute describes why this feature is deprecated and what it is replaced with 
   *
   * @param    language String the language 
   * @return  String
   */
  public String getDeprecatedDescription (String language);

  /**
   * getDeprecatedDescription method for "DeprecatedDescription" attribute:<br>
   * Short explanation why this feature shall no longer be used.. If the language is not defined, this method returns 
   * a <code>TranslatableText</code> that supports all languages, otherwise a  <code>TranslatableText</code> that 
   * can return texts for the defined language only. In case a specific language is 
   * requested and the feature supports only a text for a different language, the model
   * framework may provide a mechanism to indicate the language with which the feature 
   * supports texts. This mechanism is currently not in place:.
   * 
   * TODO: add getDescription (String key) variant
   +
   * @return TranslatableText the text object
   */
  public TranslatableText getDeprecatedDescriptionAsTranslatableText ();

  /**
   * setDeprecatedSince method for "DeprecatedSince" attribute:<br>
   * A meaningful number which increases with each version of the metamodel. This number is associated to the version in which the deprecation has started. At this point in time, the old feature should still be supported by the associated bindings. Removing it at a later point in time can cause the related bindings to be removed from the metamodel. The counter always increases, it does not decrease. It has to be unique for the version in which the feature was deprecated. 
   *
   * @param    DeprecatedSince  int 
   */
  public void setDeprecatedSince (int DeprecatedSince);

  /**
   * getDeprecatedSince method for "DeprecatedSince" attribute:<br>
   * A meaningful number which increases with each version of the metamodel. This number is associated to the version in which the deprecation has started. At this point in time, the old feature should still be supported by the associated bindings. Removing it at a later point in time can cause the related bindings to be removed from the metamodel. The counter always increases, it does not decrease. It has to be unique for the version in which the feature was deprecated. 
   *
   * @return  int
   */
  public int getDeprecatedSince ();

  /**
   * setDocumentation method for "Documentation" attribute:<br>
   * Full explanation of the Event 
   *
   * @param    Documentation  String 
   */
  public void setDocumentation (String Documentation);

  /**
   * getDocumentation method for "Documentation" attribute:<br>
   * Full explanation of the Event 
   *
   * @return  String
   */
  public String getDocumentation ();

  /**
   * getDocumentation method for "Documentation" attribute:<br>
   * Full explanation of the Event 
   *
   * @param    language String the language 
   * @return  String
   */
  public String getDocumentation (String language);

  /**
   * getDocumentation method for "Documentation" attribute:<br>
   * Full explanation of the Event 
   * 
   * If the language is not defined, this method returns 
   * a TranslatableText that supports all languages, otherwise a TranslatableText that 
   * can return texts for the defined language only. In case a specific language is 
   * requested and the feature supports only a text for a different language, the model
   * framework may provide a mechanism to indicate the language with which the feature 
   * supports texts. This mechanism is currently not in place.
   * 
   * TODO: add getDocumentation (String key) variant
   +
   * @return TranslatableText the text object
   */
  public TranslatableText getDocumentationAsTranslatableText ();

  /**
   * setEventType method for "EventType" attribute:<br>
   * An enumeration representing the event types triggered by the Event:
   * 
   * An "Occurring" Event is generated before an operation (like a failing db-statement) and can cancel/handle the operation internal.
   * These events should not come with a contextual signature.
   * Typical examples: OnPropertyChange, OnCreate, OnDelete
   * A "Closing" event occurs from an "Occurring" Event or in an kind of monologue and is 'dead'. 
   * Hence, there is no additional logic executed before or after the event.
   * Typical examples: onBeforeCreate, OnChange
   * This also applies for internal actions that should not lead to un-known behavior (We need no further information about this.).
   *
   * @param    EventType  EventTypeEnum 
   */
  public void setEventType (EventTypeEnum EventType);

  /**
   * getEventType method for "EventType" attribute:<br>
   * An enumeration representing the event types triggered by the Event:
   * 
   * An "Occurring" Event is generated before an operation (like a failing db-statement) and can cancel/handle the operation internal.
   * These events should not come with a contextual signature.
   * Typical examples: OnPropertyChange, OnCreate, OnDelete
   * A "Closing" event occurs from an  "Occurring" Event or in an kind of monologue and is 'dead'. 
   * Hence, there is no additional logic executed before or after the event.
   * Typical examples: onBeforeCreate, OnChange
   * This also applies for internal actions that should not lead to un-known behavior (We need no further information about this.).
   *
   * @return  EventTypeEnum
   */
  public EventTypeEnum getEventType ();

  /**
   * Association getEventSourceType.
   * 
   * <ul>
   * <i>Multiplicity: 1</i><br>
   * <i>Qualification: name &rarr; events</i>
   * 
   * @return FrameworkObjectDefinition 
  */
  public FrameworkObjectDefinition getEventSourceType ();

}
