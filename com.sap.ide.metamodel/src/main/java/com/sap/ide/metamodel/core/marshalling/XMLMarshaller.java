/*
 * Implements the Marshaller interface by handing XML generation to the ModelXMLMarshaller supplied
 * by the root, then writing the text either to a file or to a writer the caller provides. In both
 * paths any failure is logged under the XML category and rethrown as a SaveException that wraps
 * the cause.
 */
package com.sap.ide.metamodel.core.marshalling;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.marshalling.Marshaller;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class XMLMarshaller implements Marshaller {
  private final static Location sLocation =
    Location.getLocation("com.sap.ide.metamodel.core.marshalling.XMLMarshaller");
  private final static Category sCategoryXML = Category
    .getCategory("/MetamodelCore/XML");

  public static final String ENCODING = "UTF-8";

  protected Root mRoot;

  protected ModelXMLMarshaller mModelXMLMarshaller;

  public XMLMarshaller(Root aRoot) {
    mRoot = aRoot;
    // The cast accepts only roots whose runtime type is RootImpl; any other Root fails here with a
    // ClassCastException.
    mModelXMLMarshaller = ((RootImpl) mRoot).getModelXMLMarshaller();
  }

  public String buildXMLString(DevelopmentObjectState aState) {
    return mModelXMLMarshaller.buildXMLString(aState);
  }

  public void marshal(final DevelopmentObjectState aState, final String aFilename)
    throws SaveException {
    try {
      // The whole document is built in memory before the file is opened, so a failing build leaves
      // an existing file untouched.
      String xmlString = mModelXMLMarshaller.buildXMLString(aState);

      /*----------------ensure folder exists ---------------*/
      String lFolder = new File(aFilename).getParent();
      if (lFolder != null && !new File(lFolder).exists()) {
        new File(lFolder).mkdirs();
      }

      /*--------------- save xmlString to file---------------*/
      BufferedWriter lWriter =
        new BufferedWriter(new OutputStreamWriter(new FileOutputStream(aFilename),
          ENCODING));
      lWriter.write(xmlString);
      lWriter.close();
      return;
    } catch (Exception ex) {
      LoggingService.getInstance().logException(ex, sLocation, sCategoryXML,
        "marshal(DevelopmentObjectState, String)",
        "error saving MDO " + aFilename + ": " + ex.getMessage());
      throw new SaveException(ex);
    }
  }

  public void marshal(final DevelopmentObjectState aState, final OutputStreamWriter aWriter)
    throws SaveException {
    try {
      // The caller keeps ownership of the writer: it is neither flushed nor closed here, and its
      // own encoding applies rather than ENCODING.
      String xmlString = mModelXMLMarshaller.buildXMLString(aState);

      /*----------------write xmlString to the writer---------------*/
      aWriter.write(xmlString);

      return;
    } catch (Exception ex) {
      LoggingService.getInstance().logException(ex, sLocation, sCategoryXML,
        "marshal(DevelopmentObjectState, OutputStreamWriter)",
        "error saving MDO to OutputStreamWriter: " + ex.getMessage());
      throw new SaveException(ex);
    }
  }

}
