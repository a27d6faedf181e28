// Stand-in for the runtime repository: holds the main repository objects of its models in memory,
// loads them through its locator and persistence class, and writes changed ones on commit.
package com.sap.tc.webdynpro.repository.model;

import com.sap.tc.cmi.metadata.ICMIModelInfo;
import com.sap.tc.webdynpro.repository.api.IWDRepository;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModel;
import com.sap.tc.webdynpro.repository.fpi.IVMOLocator;
import com.sap.tc.webdynpro.repository.info.RepositoryInfo;
import com.sap.tc.webdynpro.repository.info.RepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.layer.CustomizingLayer;
import com.sap.tc.webdynpro.repository.layer.Variant;
import com.sap.tc.webdynpro.repository.persistence.xml.XMLPersistence;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;
import com.sap.tc.webdynpro.repository.utils.XmlGUID;
import com.sap.tc.webdynpro.repository.utils.XmlVmoGuid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class Repository implements IWDRepository, Serializable {
  private static final long serialVersionUID = 1L;

  private final Locale locale;
  private final transient IVMOLocator locator;
  private final transient XMLPersistence persistence;
  private final Variant variant;
  private final CustomizingLayer layer;
  private transient IRepositoryModel progmodel;
  private final transient Map<XmlVmoGuid, RepositoryObject> mros = new LinkedHashMap<XmlVmoGuid, RepositoryObject>();

  protected Repository(Locale locale, Class persistencyImplClass, IVMOLocator locator, Variant variant, CustomizingLayer layer, boolean designTime) {
    this.locale = locale;
    this.locator = locator;
    this.variant = variant;
    this.layer = layer;
    try {
      this.persistence = (XMLPersistence) persistencyImplClass.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      throw new RepositoryRuntimeException(e);
    }
  }

  public Locale getLocale() {
    return locale;
  }

  public Variant getVariant() {
    return variant;
  }

  public CustomizingLayer getCustomizingLayer() {
    return layer;
  }

  public abstract ClassLoader getDeployableObjectClassloader(String dcName);

  public abstract IRepositoryModel getRepositoryModelInternal(XmlGUID roGUID, String modelClassName);

  protected abstract void doInvalidation(XmlVmoGuid vmoGuid, Locale locale);

  /** The repository model of the given root; this repository serves the progmodel repository itself. */
  public IRepositoryModel getRepositoryModelInternal(String rootName, ClassLoader loader) {
    if (!rootName.equals(RepositoryInfo.PROGMODEL)) {
      throw new RepositoryRuntimeException("Unknown repository root " + rootName);
    }
    if (progmodel == null) {
      progmodel = new RepositoryModel() {
        private static final long serialVersionUID = 1L;

        public ICMIModelInfo associatedModelInfo() {
          return RepositoryInfo.getProgmodelInfo();
        }
      };
      progmodel.setRepository(this);
    }
    return progmodel;
  }

  /**
   * The main repository object of the given type and name: the one in memory, else the one the
   * locator holds, else a new one. With fresh set, any earlier state is dropped and the locator is
   * not asked.
   */
  public RepositoryObject getMainObject(RepositoryModel model, RepositoryModelClassInfo info, String name, boolean fresh) {
    XmlVmoGuid guid = new XmlVmoGuid(info.getName(), name);
    RepositoryObject mro = fresh ? null : mros.get(guid);
    if (mro == null) {
      if (!fresh) {
        try {
          InputStream in = locator.getInputStream(new RepositoryObject.InstanceInfo(name, info.getName()));
          if (in != null) {
            try {
              mro = persistence.load(model, info, name, in);
            } finally {
              in.close();
            }
          }
        } catch (IOException e) {
          throw new RepositoryRuntimeException(e);
        }
      }
      if (mro == null) {
        mro = new RepositoryObject(model, info, name, null, null);
      }
      mros.put(guid, mro);
      doInvalidation(guid, null);
    }
    return mro;
  }

  /** Writes each changed main repository object, and its changed language resources, through the locator. */
  public void commitChanges() {
    try {
      for (RepositoryObject mro : mros.values()) {
        if (mro.dataChanged) {
          OutputStream out = locator.getOutputStream(mro.getInstanceInfo());
          persistence.save(mro, out);
          out.flush();
          mro.dataChanged = false;
        }
        List<Locale> locales = new ArrayList<Locale>(mro.changedLocales);
        for (Locale l : locales) {
          OutputStream out = locator.getLanguageResourceOutputStream(mro.getInstanceInfo(), l);
          persistence.saveResource(mro, l, out);
          out.flush();
        }
        mro.changedLocales.clear();
      }
    } catch (IOException e) {
      throw new RepositoryRuntimeException(e);
    }
  }
}
