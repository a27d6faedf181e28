package com.sap.ide.metamodel.webdynpro.framework;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

import java.util.Comparator;

/**
 * object FrameworkObjectDefinition.<br>
 * 
 * This entity describes the definition of framework objects: context, controller, application, personalization, component-interface and so on. 
 * 
 * <p>
 * <b>Metamodel documentation of FrameworkObjectDefinition</b><br>
 * <br>
 * This entity describes the definition of framework objects: context, controller, application, personalization, component-interface and so on. <br>
 * <br>
 * <br>
 *
 */
public interface FrameworkObjectDefinition
  extends WebDynproObject
{

  /**
   * setAbstract method for "Abstract" attribute:<br>
   * Indicates whether instances of thins framework-object definition may be un-implemented or not. On generation, this flag has to be tanken into account. 
   * Default is false.
   * 
   * 
   * Default: false
   *
   * @param    Abstract  boolean 
   */
  public void setAbstract (boolean Abstract);

  /**
   * getAbstract method for "Abstract" attribute:<br>
   * Indicates whether instances of thins framework-object definition may be un-implemented or not. On generation, this flag has to be tanken into account. 
   * Default is false.
   * 
   * 
   * Default: false
   *
   * @return  boolean
   */
  public boolean getAbstract ();

  /**
   * setDocumentation method for "Documentation" attribute:<br>
   * Full explanation of the computation-rule 
   *
   * @param    Documentation  String 
   */
  public void setDocumentation (String Documentation);

  /**
   * getDocumentation method for "Documentation" attribute:<br>
   * Full explanation of the computation-rule 
   *
   * @return  String
   */
  public String getDocumentation ();

  /**
   * getDocumentation method for "Documentation" attribute:<br>
   * Full explanation of the computation-rule 
   *
   * @param    language String the language 
   * @return  String
   */
  public String getDocumentation (String language);

  /**
   * getDocumentation method for "Documentation" attribute:<br>
   * Full explanation of the computation-rule. If the language is not defined, this method returns 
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
   * Association createEvent.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; events</i>
   * @param key The key of the created FrameworkEvent object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created FrameworkEvent object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public FrameworkEvent createEvent (String key)
    throws CreateException;

  /**
   * Association createEvent.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; events</i>
   * @param key The key of the created FrameworkEvent object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @param    insertPosition  position starting with 1 where the element should be inserted. If the insertion position is greater 
   * than the current size then the element is appended at the end.
   * 
   * @return created FrameworkEvent object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public FrameworkEvent createEvent (String key, int insertPosition)
    throws CreateException;

  /**
   * Association hasEvent.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; events</i>
   * 
   * @param key The key of the FrameworkEvent object which should be returned
   *
   * @return true if the Framework Event exists, else false.
  */
  public boolean hasEvent (String key);

  /**
   * Association getEventCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; events</i>
   * 
   * @return number of FrameworkEvent objects
  */
  public int getEventCount ();

  /**
   * Association getEvent.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; events</i>
   * @param key The key of the FrameworkEvent object which should be returned
   * 
   * @return the Framework Event with the specified key, or null
  */
  public FrameworkEvent getEvent (String key);

   /**
   * Association getEvent.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param position position of FrameworkEvent objects, starting with 1
   *
   * @return FrameworkEvent object with the specified position, or null in the translatableTexts taget role are not navigable.
   */
  public FrameworkEvent getEvent (int position);

   /**
   * getEvents method for "FrameworkEvent" association:<br>
   * Reference to events associated with the framework-event-source. All events are closing-events. 
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of FrameworkEvent's
   */
  public FrameworkEvent[] getEvents ();

  /**
   * Association getEventPosition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    objectToFind  the object which position returned, or null in the translatableTexts taget role are not navigable.
   *
   * @return  int the position starting with 1
   */
  public int getEventPosition (FrameworkEvent objectToFind);

  /**
   * Association moveEvent.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    oldIndex  current position of the FrameworkEvent object, starting with 1
   *
   * @param    newIndex  new position of the FrameworkEvent object, starting with 1
   */
  public void moveEvent (int oldIndex, int newIndex);

  /**
   * Association sortEvents.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param order the sort order for the events association
   */
  public void sortEvents (Comparator order);

  /**
   * Association createMethod.
   * 
   * <ul>
   * <i>Multiplicity: 0..N</i><br>
   * <i>Qualification: name &rarr; methods</i>
   * @param key The key of the created FrameworkMethod object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created FrameworkMethod object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public FrameworkMethod createMethod (String key)
    throws CreateException;

  /**
   * Association hasMethod.
   * 
   * <ul>
   * <i>Multiplicity: 0..N</i><br>
   * <i>Qualification: name &rarr; methods</i>
   * 
   * @param key The key of the FrameworkMethod object which should be returned
   *
   * @return true if the Framework Method exists, else false.
  */
  public boolean hasMethod (String key);

  /**
   * Association getMethodCount.
   * 
   * <ul>
   * <i>Multiplicity: 0..N</i><br>
   * <i>Qualification: name &rarr; methods</i>
   * 
   * @return number of FrameworkMethod objects
  */
  public int getMethodCount ();

  /**
   * Association getMethod.
   * 
   * <ul>
   * <i>Multiplicity: 0..N</i><br>
   * <i>Qualification: name &rarr; methods</i>
   * @param key The key of the FrameworkMethod object which should be returned
   * 
   * @return the Framework Method with the specified key, or null
  */
  public FrameworkMethod getMethod (String key);

   /**
   * getMethods method for "FrameworkMethod" association:<br>
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of FrameworkMethod's
   */
  public FrameworkMethod[] getMethods ();

  /**
   * setSuperClass method for "SuperClass" association:<br>
   * Keeps track of the super-class of this framework-object. 
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @param superClass FrameworkObjectDefinition
   */
  public void setSuperClass (FrameworkObjectDefinition superClass);

  /**
   * getSuperClass method for "SuperClass" association:<br>
   * Keeps track of the super-class of this framework-object. 
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   *
   * @return FrameworkObjectDefinition 
   */
  public FrameworkObjectDefinition getSuperClass ();

  /**
   * Association hasSuperClass.
   * 
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @return true if association SuperClass is set, false else
  */
  public boolean hasSuperClass ();

}
