/*
 * Serves as the VMO locator while a single MRO is generated: setContext records the object's name,
 * type and optional locale together with the output stream being written, and every read or write
 * request is checked against that context. Writes succeed only for the object in context and
 * return the supplied stream; any other write throws RepositoryRuntimeException. Reads of the
 * object in context return null (for the data file only on the first pass, for its resource
 * always). Reads of other objects build a relative path with getPathExtension and fetch it from
 * the stream factory under a "configuration" prefix. setContext should come before the stream
 * methods, since they compare against its fields.
 */
package com.sap.tc.webdynpro.repository.generation;

import com.sap.ide.generationfwk.io.IGenerationStreamFactory;
import com.sap.tc.webdynpro.basesrvc.util.SAPStringBuffer;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;
import com.sap.tc.webdynpro.repository.fpi.IVmoInstanceInfo;
import com.sap.tc.webdynpro.repository.persistence.locator.FileVMOLocatorAdapter;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class to locate the corresponding source code streams / files on the Design
 * Time repository for a given MRO.
 */
public class RepositoryGenerationMROLocator extends FileVMOLocatorAdapter {

  private final IGenerationStreamFactory streamFactory;
  private String mroName;
  private String mroType;
  private Locale mroLocale;
  private OutputStream stream;
  private boolean firstPass;

  /**
   * Builds a relative path of the form sep folder sep mroName sep wdrr[_locale].ext, where the
   * folder comes from the directory map keyed by the full type name and defaults to Configs.
   * Example: mroName a.B, type ...IWDApplicationInfo, locale "de", no xlf gives
   * /Applications/a.B/wdrr_de.properties with '/' as separator.
   */
  public static String getPathExtension(String mroName, String mroType, String locale,
      boolean useXlfResourceExtension) {
    final String DATA_FILE_EXTENSION = "xml";
    final String RESOURCE_FILE_EXTENSION = "properties";
    final String XLF_FILE_EXTENSION = "xlf";

    SAPStringBuffer pathB = new SAPStringBuffer();
    pathB.append(File.separatorChar);

    String folder = (String) directory.get(mroType);
    if (folder == null) {
      folder = "Configs";
    }
    pathB.append(folder);
    pathB.append(File.separatorChar);
    pathB.append(mroName);
    pathB.append(File.separatorChar);
    pathB.append("wdrr");

    String extension = DATA_FILE_EXTENSION;

    // A null locale means the data file itself and keeps xml; any non-null locale, even an empty
    // one, switches to a resource extension, but only a non-empty locale adds the suffix.
    if (locale != null) {
      if (useXlfResourceExtension)
        extension = XLF_FILE_EXTENSION;
      else
        extension = RESOURCE_FILE_EXTENSION;
      if (!StringUtil.isEmpty(locale))
        pathB.append('_').append(locale);
    }

    pathB.append('.');
    pathB.append(extension);

    return pathB.toString();
  }

  /**
   * Maps fully qualified repository info type names to folder names; it is filled once in the
   * static initializer below and only read by getPathExtension.
   */
  private static final Map directory;

  static {
    String pakkage = "com.sap.tc.webdynpro.progmodel.repository.";
    directory = new HashMap();
    directory.put(pakkage + "IWDApplicationInfo", "Applications");
    directory.put(pakkage + "IWDConfigurationInfo", "ComponentConfigurations");
    directory.put(pakkage + "IWDComponentInterfaceDefinitionInfo", "ComponentInterfaces");
    directory.put(pakkage + "IWDUIElementDefinitionInfo", "UIElements");
    directory.put(pakkage + "IWDApplicationPropertySetDefinitionInfo", "PropertySets");
    directory.put(pakkage + "IWDComponentInfo", "Components");
    directory.put(pakkage + "IWDMainComponentConfigInfo", "CompConfigs");
  }

  public RepositoryGenerationMROLocator(IGenerationStreamFactory streamFactory) {
    this.streamFactory = streamFactory;
  }

  /**
   * Sets the object being generated and the stream it is written to; a null locale marks the data
   * file and a non-null one a language resource. firstPass decides whether reading this object's
   * data file yields no stream.
   */
  public void setContext(String mroName, String mroType, Locale locale, OutputStream mroStream, boolean firstPass) {
    this.mroName = mroName;
    this.mroType = mroType;
    this.mroLocale = locale;
    this.stream = mroStream;
    this.firstPass = firstPass;
  }

  /**
   * Path lookup is rejected with UnsupportedOperationException; this locator answers through its
   * stream methods instead.
   */
  protected String getPathToLanguageResource(IVmoInstanceInfo mroInstanceInfo, Locale locale, boolean forWriteOperation) {
    throw new UnsupportedOperationException("Internal error!");
  }

  protected String getPathToMRO(IVmoInstanceInfo mroInstanceInfo, boolean forWriteOperation) {
    throw new UnsupportedOperationException("Internal error!");
  }

  /**
   * Returns the context stream only while the data file (no locale) of the requested object is
   * being generated; in every other case it throws, so a generation step cannot write another
   * object.
   */
  public OutputStream getOutputStream(IVmoInstanceInfo mroInstanceInfo) throws IOException {
    // We are only expected to return a valid output stream here if mroInstanceInfo refers
    // to the MRO we are currently generating.
    if (mroLocale == null && mroInstanceInfo.getQualifiedName().equals(mroName) && mroInstanceInfo.getTypeName().equals(mroType)) {
      return stream;
    } else {
      throw new RepositoryRuntimeException("Cannot open file for versionable model object "
          + mroInstanceInfo.getQualifiedName() + " of type " + mroInstanceInfo.getTypeName()
          + " for writing since versionable model object " + mroName + " of type " + mroType + " is generated.");
    }
  }

  /**
   * Name, type and locale must all match the context; locale has to be non-null because equals is
   * called on it. If the context has no locale, the comparison fails and the call throws.
   */
  public OutputStream getLanguageResourceOutputStream(IVmoInstanceInfo mroInstanceInfo, Locale locale)
      throws IOException {
    // Only the resource file currently being generated may be written.
    if (mroInstanceInfo.getQualifiedName().equals(mroName) && mroInstanceInfo.getTypeName().equals(mroType)
        && locale.equals(mroLocale)) {
      return stream;
    } else {
      String msg = "Cannot open resource file for versionable model object " + mroInstanceInfo.getQualifiedName()
          + " of type " + mroInstanceInfo.getTypeName() + " for locale " + locale
          + "for writing since versionable model object " + mroName + " of type " + mroType + " for locale " + locale
          + " is generated.";
      throw new RepositoryRuntimeException(msg);
    }
  }

  public InputStream getInputStream(IVmoInstanceInfo mroInstanceInfo) throws IOException {
    // On the first pass, the data file under generation is reported as absent by returning null.
    // On later passes, or for any other object, it is read through the stream factory.
    if (firstPass && mroLocale == null && mroInstanceInfo.getQualifiedName().equals(mroName)
        && mroInstanceInfo.getTypeName().equals(mroType)) {
      // File does not yet exist -> no stream
      return null;
    } else {
      // default setting
      return getInputStreamInternal(mroInstanceInfo, null);
    }
  }

  public InputStream getLanguageResourceInputStream(IVmoInstanceInfo mroInstanceInfo, Locale locale) throws IOException {
    // The resource of the object in context is always reported absent, whatever firstPass is;
    // other resources are read with their locale, which must be non-null here.
    if (locale.equals(mroLocale) && mroInstanceInfo.getQualifiedName().equals(mroName)
        && mroInstanceInfo.getTypeName().equals(mroType)) {
      // File does not yet exist -> no stream
      return null;
    } else {
      // default setting
      return getInputStreamInternal(mroInstanceInfo, locale);
    }
  }

  /**
   * Reads through the stream factory rather than from files. The path is built without xlf, so
   * resources resolve to .properties, then gets the configuration prefix and forward slashes.
   * Example: /Components/x.Y/wdrr.xml becomes configuration/Components/x.Y/wdrr.xml.
   */
  private InputStream getInputStreamInternal(IVmoInstanceInfo mroInstanceInfo, Locale locale) {
    String pathExtension = getPathExtension(mroInstanceInfo.getQualifiedName(), mroInstanceInfo.getTypeName(),
        (locale == null ? null : locale.toString()), false);
    String confPathExtension = ("configuration" + pathExtension).replace(File.separatorChar, '/');
    // first try the stream factory with flag false, then fall back to flag true
    InputStream in = streamFactory.createInputStream(confPathExtension, false);
    if (in == null) {
      in = streamFactory.createInputStream(confPathExtension, true);
    }
    // May be null when neither factory call finds the stream.
    return in;
  }
}
