package com.sap.ide.metamodel.webdynpro.project;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

import java.util.Comparator;

/**
 * Contains global project properties.
 */
public interface ProjectProperties extends WebDynproObject, MainDevelopmentObject, MetamodelDocument {

  /**
   * Creates an empty repesentation for engine parameters.
   * The engine parameters are special parameters to direct engine behavior.
   */
  EngineParameters createEngineParameters()
      throws CreateException;

  /**
   * Creates an empty repesentation for engine parameters with the given name.
   * The engine parameters are special parameters to direct engine behavior.
   *
   * @throws  InvalidNameException   if the given name is not a valid name.
   */
  EngineParameters createEngineParameters(String name)
      throws CreateException;

  /**
   * Returns whether this project associates special engine parameters.
   */
  boolean hasEngineParameters();

  /**
   * Returns the representation of engine parameters, if present.
   *
   * @see #createEngineParameters()
   */
  EngineParameters getEngineParameters();

  /**
   * Creates a new interface library reference to another project with
   * the given name.
   *
   * @throws  InvalidNameException   if the given name is not an identifier.
   * @throws  ContextExistsException if a reference with the same context already exists.
   */
  LibraryReference createInterfaceReference(String name)
      throws CreateException;

  /**
   * Returns whether an interface library with the given name exists.
   */
  boolean hasInterfaceReference(String name);

  /**
   * Returns the number of interface libraries.
   */
  int getInterfaceReferenceCount();

  /**
   * Returns the interface library with the given name.
   * If no such library exists <code>null</code> is returned.
   */
  LibraryReference getInterfaceReference(String name);

  /**
   * Returns all interface libraries.
   * If no such library exists an empty array is returned.
   */
  LibraryReference[] getInterfaceReferences();

  /**
   * Creates a new jco library reference with the given name.
   *
   * @throws  InvalidNameException   if the given name is not an identifier.
   * @throws  ContextExistsException if a reference with the same context already exists.
   */
  LibraryReference createJcoReference(String name)
      throws CreateException;

  /**
   * Returns whether a library with the given name exists.
   */
  boolean hasJcoReference(String name);

  /**
   * Returns the number of jco libraries.
   */
  int getJcoReferenceCount();

  /**
   * Returns the library with the given name.
   * If no such library exists <code>null</code> is returned.
   */
  LibraryReference getJcoReference(String name);

  /**
   * Returns all jco libraries.
   * If no such library exists an empty array is returned.
   */
  LibraryReference[] getJcoReferences();

  /**
   * Creates a new library reference to another project with
   * the given name.
   *
   * @throws  InvalidNameException   if the given name is not an identifier.
   * @throws  ContextExistsException if a reference with the same context already exists.
   */
  LibraryReference createLibraryReference(String name)
      throws CreateException;

  /**
   * Returns whether a library with the given name exists.
   */
  boolean hasLibraryReference(String name);

  /**
   * Returns the number of libraries.
   */
  int getLibraryReferenceCount();

  /**
   * Returns the library with the given name.
   * If no such library exists <code>null</code> is returned.
   */
  LibraryReference getLibraryReference(String name);

  /**
   * Returns all libraries.
   * If no such library exists an empty array is returned.
   */
  LibraryReference[] getLibraryReferences();

  /**
   * Creates a new service library reference with the given name.
   *
   * @throws  InvalidNameException   if the given name is not an identifier.
   * @throws  ContextExistsException if a reference with the same context already exists.
   */
  LibraryReference createServiceReference(String name)
      throws CreateException;

  /**
   * Returns whether a library with the given name exists.
   */
  boolean hasServiceReference(String name);

  /**
   * Returns the number of service libraries.
   */
  int getServiceReferenceCount();

  /**
   * Returns the library with the given name.
   * If no such library exists <code>null</code> is returned.
   */
  LibraryReference getServiceReference(String name);

  /**
   * Returns all service libraries.
   * If no such library exists an empty array is returned.
   */
  LibraryReference[] getServiceReferences();

  /**
   * Creates a new sharing library reference with the given name.
   *
   * @throws  InvalidNameException   if the given name is not an identifier.
   * @throws  ContextExistsException if a reference with the same context already exists.
   */
  LibraryReference createSharingReference(String name)
      throws CreateException;

  /**
   * Returns whether a library with the given name exists.
   */
  boolean hasSharingReference(String name);

  /**
   * Returns the number of sharing libraries.
   */
  int getSharingReferenceCount();

  /**
   * Returns the library with the given name.
   * If no such library exists <code>null</code> is returned.
   */
  LibraryReference getSharingReference(String name);

  /**
   * Returns all sharing libraries.
   * If no such library exists an empty array is returned.
   */
  LibraryReference[] getSharingReferences();

  /**
   * Creates a UI element profile reference to the given profile name
   * at the end of the list and returns it.
   *
   * @see #createUIElementProfileReference(String, int)
   */
  UIElementProfileReference createUIElementProfileReference(String name)
      throws CreateException;

  /**
   * Creates a UI element profile reference to the given profile name
   * at the given position and returns it.
   *
   * @throws  InvalidNameException   if the given name differs from the
   *                                 QI name of the UI element profile.
   * @throws  ContextExistsException if a reference with the same context already exists.
   */
  UIElementProfileReference createUIElementProfileReference(String name, int position)
      throws CreateException;

  /**
   * Returns whether a UI element profile reference with the given name exists.
   */
  boolean hasUIElementProfileReference(String name);

  /**
   * Returns the number of UIElementProfileReferences.
   */
  int getUIElementProfileReferenceCount();

  /**
   * Returns the UIElementProfileReference with the given name.
   * If no such profile reference exists <code>null</code> is returned.
   */
  UIElementProfileReference getUIElementProfileReference(String name);

  /**
   * Returns the UI element profile reference at the given position.
   * If no such reference exists <code>null</code> is returned.
   */
  UIElementProfileReference getUIElementProfileReference(int position);

  /**
   * Returns all UI element profile references.
   * If no such references exists an empty array is returned.
   */
  UIElementProfileReference[] getUIElementProfileReferences();

  /**
   * Returns the position at which the given profile reference is stored.
   */
  int getUIElementProfileReferencePosition(UIElementProfileReference profileReference);

  /**
   * Moves the profile reference at the given position
   * to <code>toPosition</code>.
   * If the profile reference or any of the positions is out of bounds
   * does nothing.
   */
  void moveUIElementProfileReference(int fromPosition, int toPosition);

  /**
   * Sorts all UI element profile references according to given comparator.
   */
  void sortUIElementProfileReferences(Comparator comparator);

}
