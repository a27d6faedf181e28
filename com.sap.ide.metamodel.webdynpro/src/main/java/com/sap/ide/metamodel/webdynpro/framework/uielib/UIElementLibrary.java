/*
 * Declares the root of a UI element library, itself a main development object and a metamodel
 * document. It holds captions, deprecation data and the runtime Java package names for API and
 * implementation. Its child collections are layout definitions, UI element definitions, container
 * definitions and view element definitions, each created by name with an optional disk location
 * and source path. Marker interfaces and tagged values are ordered and addressed by position, and
 * an ordered list records other libraries this one uses. Each create method declares
 * CreateException.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

import java.util.Comparator;

public interface UIElementLibrary
  extends WebDynproObject, MainDevelopmentObject, MetamodelDocument
{
  /**
   * The caption follows the same text pattern as the deprecation description: a default string, a
   * per-locale string and the TranslatableText form.
   */
  public void setCaption(String caption);
  public String getCaption();
  public String getCaption(String localeID);
  public TranslatableText getCaptionAsTranslatableText();

  public void setDeprecatedDescription(String deprecatedDescription);
  public String getDeprecatedDescription();
  public String getDeprecatedDescription(String localeID);
  public TranslatableText getDeprecatedDescriptionAsTranslatableText();

  public void setDeprecatedSince(int deprecatedSince);
  public int getDeprecatedSince();

  /**
   * The API and implementation package names are kept as two separate strings.
   */
  public void setRuntimeJavaPackageApi(String runtimeJavaPackageApi);
  public String getRuntimeJavaPackageApi();

  public void setRuntimeJavaPackageImpl(String runtimeJavaPackageImpl);
  public String getRuntimeJavaPackageImpl();

  /**
   * The four overloads cover each combination of an optional disk location string and an optional
   * SourcePathIdentifier. There is no position parameter, and there are no move or sort methods,
   * so layout definitions cannot be reordered through this interface.
   */
  public LayoutDefinition createLayoutDefinition(String name)
    throws CreateException;
  public LayoutDefinition createLayoutDefinition(String name, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException;
  public LayoutDefinition createLayoutDefinition(String name, String locationOnDisk)
    throws CreateException;
  public LayoutDefinition createLayoutDefinition(String name, String locationOnDisk, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException;
  /**
   * Lookups come in a name-only form and a name plus locationOnDisk form, mirroring the creation
   * overloads; the SourcePathIdentifier is not part of any lookup.
   */
  public boolean hasLayoutDefinition(String name);
  public boolean hasLayoutDefinition(String name, String locationOnDisk);
  public int getLayoutDefinitionCount();
  public LayoutDefinition getLayoutDefinition(String name);
  public LayoutDefinition getLayoutDefinition(String name, String locationOnDisk);
  public LayoutDefinition[] getLayoutDefinitions();

  /**
   * Marker interfaces, unlike the definitions above, form an ordered list: creation can take a
   * position, and entries can be read, moved and sorted by index.
   */
  public MarkerInterface createMarkerInterface(String name)
    throws CreateException;
  public MarkerInterface createMarkerInterface(String name, int position)
    throws CreateException;
  public boolean hasMarkerInterface(String name);
  public int getMarkerInterfaceCount();
  public MarkerInterface getMarkerInterface(String name);
  public MarkerInterface getMarkerInterface(int position);
  public MarkerInterface[] getMarkerInterfaces();
  public int getMarkerInterfacePosition(MarkerInterface markerInterface);
  public void moveMarkerInterface(int sourcePosition, int targetPosition);
  public void sortMarkerInterfaces(Comparator comparator);

  /**
   * Tagged values use the same ordered-list API as marker interfaces, keyed by tag ID instead of
   * by name.
   */
  public TaggedValue createTaggedValue(String tagID)
    throws CreateException;
  public TaggedValue createTaggedValue(String tagID, int position)
    throws CreateException;
  public boolean hasTaggedValue(String tagID);
  public int getTaggedValueCount();
  public TaggedValue getTaggedValue(String tagID);
  public TaggedValue getTaggedValue(int position);
  public TaggedValue[] getTaggedValues();
  public int getTaggedValuePosition(TaggedValue taggedValue);
  public void moveTaggedValue(int sourcePosition, int targetPosition);
  public void sortTaggedValues(Comparator comparator);

  /**
   * Container definitions are typed as UIElementDefinition, the same type as ordinary UI element
   * definitions, but they are managed through their own count and lookups.
   */
  public UIElementDefinition createUIElementContainerDefinition(String name)
    throws CreateException;
  public UIElementDefinition createUIElementContainerDefinition(String name, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException;
  public UIElementDefinition createUIElementContainerDefinition(String name, String locationOnDisk)
    throws CreateException;
  public UIElementDefinition createUIElementContainerDefinition(String name, String locationOnDisk, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException;
  public boolean hasUIElementContainerDefinition(String name);
  public boolean hasUIElementContainerDefinition(String name, String locationOnDisk);
  public int getUIElementContainerDefinitionCount();
  public UIElementDefinition getUIElementContainerDefinition(String name);
  public UIElementDefinition getUIElementContainerDefinition(String name, String locationOnDisk);
  public UIElementDefinition[] getUIElementContainerDefinitions();

  public UIElementDefinition createUIElementDefinition(String name)
    throws CreateException;
  public UIElementDefinition createUIElementDefinition(String name, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException;
  public UIElementDefinition createUIElementDefinition(String name, String locationOnDisk)
    throws CreateException;
  public UIElementDefinition createUIElementDefinition(String name, String locationOnDisk, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException;
  public boolean hasUIElementDefinition(String name);
  public boolean hasUIElementDefinition(String name, String locationOnDisk);
  public int getUIElementDefinitionCount();
  public UIElementDefinition getUIElementDefinition(String name);
  public UIElementDefinition getUIElementDefinition(String name, String locationOnDisk);
  public UIElementDefinition[] getUIElementDefinitions();

  /**
   * View element definitions are also returned as UIElementDefinition rather than
   * ViewElementDefinition, by creation and by lookup alike.
   */
  public UIElementDefinition createViewElementDefinition(String name)
    throws CreateException;
  public UIElementDefinition createViewElementDefinition(String name, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException;
  public UIElementDefinition createViewElementDefinition(String name, String locationOnDisk)
    throws CreateException;
  public UIElementDefinition createViewElementDefinition(String name, String locationOnDisk, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException;
  public boolean hasViewElementDefinition(String name);
  public boolean hasViewElementDefinition(String name, String locationOnDisk);
  public int getViewElementDefinitionCount();
  public UIElementDefinition getViewElementDefinition(String name);
  public UIElementDefinition getViewElementDefinition(String name, String locationOnDisk);
  public UIElementDefinition[] getViewElementDefinitions();

  /**
   * Used libraries are references to other UIElementLibrary instances that are added rather than
   * created, and are kept in an ordered list with position-based insert, removal and moves.
   */
  public void addUsedLibrary(UIElementLibrary uiElementLibrary);
  public void removeUsedLibrary(UIElementLibrary uiElementLibrary);
  public boolean hasUsedLibrary(UIElementLibrary uiElementLibrary);
  public UIElementLibrary[] getUsedLibraries();
  public void addUsedLibrary(UIElementLibrary uiElementLibrary, int position);
  public int getUsedLibraryPosition(UIElementLibrary uiElementLibrary);
  public void removeAllUsedLibraries();
  public int getUsedLibraryCount();
  /**
   * Removal is offered both by reference and by index.
   */
  public void removeUsedLibrary(int position);
  public void moveUsedLibrary(int sourcePosition, int targetPosition);
  public void sortUsedLibraries(Comparator comparator);
}
