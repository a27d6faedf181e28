package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Properties of a single window node. Only "title" is ever written, "default" reads as null, and
 * adding properties is never supported.
 */
public class WindowPropertyProvider extends BasePropertyProvider implements PropertySetProvider
{
  private static final String DIAGRAM_SUFFIX = "Diagram";

  /**
   * File extension for window diagram files.
   */
  public static final String  WINDOW_DIAGRAM_FILE_EXTENSION = "txvWDWindowDiagram";

  /**
   * Does handle the properties of an element?
   * 
   * @param aElement The element.
   * @param aPropertyName The name of the property.
   * 
   * @return <code>true</code> if it does.
   */
  public boolean isPropertyProviderApplicable(Element aElement, String aPropertyName)
  {
    return Utils.uniqueNameHasSubdomain(aElement, WDUINParts.WINDOW_SUBDOMAIN);
  }

  /**
   * Gets the properties of a window.
   * 
   * @param aElement The element.
   * 
   * @return The properties.
   */
  public PropertyEnumeration properties(Element aElement)
  {
    ArrayList list = new ArrayList();

    // The order here is the order in which properties are listed; "title" is not listed but can
    // still be read and set.
    list.add(getProperty(aElement, "$name"));
    list.add(getProperty(aElement, "$metaclass"));
    list.add(getProperty(aElement, "default"));

    // declares the diagram folder of the window
    list.add(getProperty(aElement, "$diagram_folder"));

    // declares the kind of diagram shown for the window
    list.add(getProperty(aElement, "$meta:child:referenceCollection"));

    return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(list));
  }

  /**
   * Does have the property?
   * 
   * @param aElement The element.
   * @param aPropertyID The name of the property.
   * 
   * @return <code>true</code> if it does.
   */
  public boolean hasProperty(Element aElement, String aPropertyID)
  {
    // A name that no longer resolves to a window reports no properties at all.
    Window dropIn = (Window)mDataSourceManager.getDevelopmentObject(aElement.getUniqueName());

    if (dropIn == null)
    {
      return false;
    }

    return super.hasProperty(aElement, aPropertyID);
  }

  /**
   * Gets the value of property of an element.
   * 
   * @param aEntity The element.
   * @param aPropertyName The ID of the property.
   * 
   * @return The value of the property.
   */
  public String getPropertyValue(Element aEntity, String aPropertyName)
  {
    // "$metaclass" is answered without any lookup, so it stays available even when the window
    // cannot be resolved.
    if (aPropertyName.equals("$metaclass"))
    {
      return "WDWindow";
    }

    Window window = (Window)mDataSourceManager.getDevelopmentObject(aEntity.getUniqueName());

    if (window == null)
    {
      return null;
    }

    if (aPropertyName.equals("$name"))
    {
      return window.getName();
    }
    else if (aPropertyName.equals("default"))
    {
      return null;
    }
    else if (aPropertyName.equals("title"))
    {
      // WINDOW TITLE
      return window.getTitle();
    }
    else if (aPropertyName.equals("$diagram_folder"))
    {
      return (Utils.getDiagramFolder(mProjectName, window));
    }
    else if (aPropertyName.equals("$meta:child:referenceCollection"))
    {
      return "WDWindowDiagram";
    }

    return null;
  }

  /**
   * Can set property value?
   * 
   * @param aElement The element.
   * @param aPropertyName The name of the property.
   * @param aPropertyValue The new value.
   * 
   * @return <code>true</code> if it can.
   */
  public boolean canSetPropertyValue(Element aElement, String aPropertyName, String aPropertyValue)
  {
    // "default" is reported as settable, but setPropertyValue applies only "title", so setting
    // "default" has no effect.
    if (aPropertyName.equals("default"))
    {
      return true;
    }

    if (aPropertyName.equals("title"))
    {
      return true;
    }

    return false;
  }

  /**
   * Can add property?
   * 
   * @param aElement The element.
   * @param aPropertyName The name of the property.
   * @param aPropertyValue The value.
   * 
   * @return <code>true</code> if it can.
   */
  public boolean canAddProperty(Element aElement, String aPropertyName, String aPropertyValue)
  {
    return false;
  }

  /**
   * Sets the value of a property of an element.
   * 
   * @param aElement The element.
   * @param aPropertyName The ID of the property.
   * @param aPropertyValue The new value of the property.
   */
  public void setPropertyValue(Element aElement, String aPropertyName, String aPropertyValue)
  {
    Window window = (Window)mDataSourceManager.getDevelopmentObject(aElement.getUniqueName());

    if (window == null)
    {
      return;
    }

    // Every repository object touched by a window change must be writable; otherwise the set is
    // silently dropped.
    MMRepositoryObject affectedObject[] = ServicesDeletion.getRepositoryObjectsAffectedByWindowModification(window);

    if (!RepositoryServices.checkWriteability(affectedObject))
    {
      return;
    }

    if (aPropertyName.equals("title"))
    {
      window.setTitle(aPropertyValue);

      // Commits the property change right after the title is set.
      mDataSourceManager.commitPropertySet();
    }
  }

  /**
   * Adds a property; not supported.
   * 
   * @param aElement The element.
   * @param aPropertyName The name of the property.
   * @param aPropertyValue The value.
   * 
   * @return Always <code>null</code>.
   */
  public Property addProperty(Element aElement, String aPropertyName, String aPropertyValue)
  {
    return null;
  }
}
