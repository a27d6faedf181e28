/*
 * Replaces the state of an existing development configuration with a newly supplied one and logs
 * each step. getInputStream fetches the new configuration from the CMS server named in the
 * configuration data, or from a file the user picks, and keeps the whole content in memory for
 * later calls. updateSoftIfPossiblePossible parses that content, compares it with the current
 * configuration through the configuration's updater, evaluates the delta, and only when nothing
 * blocks it takes the configuration offline, executes the update, refreshes the models and
 * reconnects. The compartments it collects from build-variant questions are what isBVChangeNeeded
 * reports afterwards, so that method is meaningful only after an update attempt.
 */
package com.sap.ide.eclipse.component.devconf;

import com.sap.cms.client.ideAPI.CmsConfigurationFactory;
import com.sap.cms.client.ideAPI.CmsConfigurationIF;
import com.sap.dtr.client.lib.protocol.URL;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.ConfigurationFactory;
import com.sap.tc.complib.DevelopmentConfiguration;
import com.sap.tc.complib.cmpconf.ConfigDeltaWriter;
import com.sap.tc.complib.cmpconf.ConfigurationComparisonException;
import com.sap.tc.complib.cmpconf.IConfigComparisonResult;
import com.sap.tc.complib.cmpconf.IConfigurationDelta;
import com.sap.tc.complib.provider.ProviderException;
import com.sap.tc.complib.provider.StreamConfigInputProvider;
import com.sap.tc.complib.validate.ValidationException;
import com.sap.tc.complib.xml.XMLException;
import com.sap.tc.devconf.ConnectionContext;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.update.ConfigurationEvaluationException;
import com.sap.tc.devconf.update.ConfigurationUpdateException;
import com.sap.tc.devconf.update.FatalConfigurationUpdateException;
import com.sap.tc.devconf.update.IActionResult;
import com.sap.tc.devconf.update.IAskDefaultBuildvariant;
import com.sap.tc.devconf.update.IConfigDeltaEvaluation;
import com.sap.tc.devconf.update.IConfigurationUpdater;
import com.sap.tc.devconf.update.IElementDeltaEvaluation;
import com.sap.tc.devconf.update.IUpdateActionMessage;
import com.sap.tc.devconf.update.IUpdateReport;
import com.sap.tc.devconf.update.IllegalUpdateStateException;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.FileDialog;

public class ReimportDevConfigCommand {
  private TracerI theTracer = TracingManager.getTracer(getClass());
  /**
   * Configuration being updated; its updater, root folder and connection state are all used by the
   * update path.
   */
  private IDevelopmentConfiguration _devConfig;
  /**
   * Root folder captured once at construction and returned unchanged by getRoot.
   */
  private String _root;
  /**
   * Whole new configuration held in memory once read; while non-null, getInputStream returns this
   * same object without contacting the server or opening a dialog again.
   */
  private ByteArrayInputStream _stream;
  /**
   * Compartments named by build-variant questions in the last evaluation; cleared at the start of
   * every update attempt and filled only when all approval results are such questions.
   */
  private Set _compartmentSet = new HashSet();

  public ReimportDevConfigCommand(IDevelopmentConfiguration configuration) {
    this._devConfig = configuration;
    this._root = configuration.getConfigurationRootFolder();
  }
	
	/**
	 * Loads the new configuration for a background job. A CoreException from loading is printed
	 * and does not change the outcome: the returned status is OK in every case, and the monitor is
	 * closed in the finally block whether loading succeeded or not.
	 */
	protected IStatus doInWorkerThread(IProgressMonitor monitor) {
		monitor.beginTask("Reading new Development Configuration from CMS server",
				100);
		try {
      this.getInputStream();
    } catch (CoreException e) {
      e.printStackTrace();
    } finally {
			monitor.done();
		}
		return new Status(Status.OK, "com.sap.ide.eclipse.component.provider", Status.OK, "", null);
	}

  /**
   * Returns the cached stream if present; otherwise reads the source completely into memory and
   * caches it. Returns null when the user cancels the file dialog and nothing was cached, and
   * throws CoreException when the server or file cannot be read.
   */
  public InputStream getInputStream() throws CoreException {
      if (_stream != null) {
          return _stream;
      } else {
          InputStream source = null;

          // 1. Get the new development configuration if config on CMS exists
          if (_devConfig.getConfigurationData().getCMS() != null && !DevConfUtil.isUpdateDevConfigFromFileActivated()) {
              String remoteName = _devConfig.getConfigurationData().getName();
              try {
                  URL cmsUrl = new URL(_devConfig.getConfigurationData().getCMS());
                  // Credentials and key store come from the default server login, so the server
                  // fetch depends on that login being set up.
                  UserValidator.Data loginData = UserValidator.getDefaultServerData();
                  CmsConfigurationIF cmsConfiguration = CmsConfigurationFactory.getInstance()
                          .createCmsConfiguration(cmsUrl, loginData.getUser(), loginData.getPassword(),
                                  UserValidator.getKeyStore());
                  source = cmsConfiguration.getConfiguration(remoteName);
              } catch (Throwable e) {
                  throw new CoreException(new Status(IStatus.ERROR,
                          "com.sap.ide.eclipse.component.provider",
                          IStatus.OK,
                          "Getting Input Stream for Configuration " + remoteName + " failed",
                          e));
              }
              // A server that answers without data is reported as a failure rather than treated
              // like a user cancel.
              if (source == null) {
                  throw new CoreException(new Status(IStatus.ERROR,
                          "com.sap.ide.eclipse.component.provider",
                          IStatus.OK,
                          "Get Development Configuration " + remoteName + " failed",
                          null));

              }
          } else {
              // 2. Let the user select a dev config
              FileDialog dialog = new FileDialog(ComponentProviderPlugin.getPlugin().getMyShell());
              dialog.setText("Select new Development Configuration File for " + _devConfig.getConfigurationData().getCaption());
              // open blocks until the user chooses; it yields null on cancel, which leaves source
              // null so nothing is cached and null is returned.
              String filePath = dialog.open();

              if (filePath != null) {
                  try {
                      source = new FileInputStream(filePath);
                  } catch (FileNotFoundException e) {
                      throw new CoreException(
                              new Status(IStatus.ERROR,
                                      "com.sap.ide.eclipse.component.provider",
                                      Status.OK,
                                      "Importing of " + filePath + " failed",
                                      e));
                  }
              }
          }
          // Reached with a non-null source from either path; the content is copied so that the
          // server or file stream can be released right away.
          if (source != null) {
              // 3.Copy source to destination

              _stream = null;

              ByteArrayOutputStream byteArrOut = new ByteArrayOutputStream();
              // Copies at most 12 KB per read until read reports -1; for example a 30 KB source
              // read in full chunks takes three writes of 12, 12 and 6 KB.
              byte[] buf = new byte[1024 * 12];
              int read;
              long start = System.currentTimeMillis();
              try {
                  while ((read = source.read(buf)) != -1) {
                      byteArrOut.write(buf, 0, read);
                  }
                  source.close();

              } catch (IOException e) {
                  throw new CoreException(new Status(IStatus.ERROR,
                          "com.sap.ide.eclipse.component.provider",
                          IStatus.OK,
                          "Reading of Development Configuration failed",
                          e));
              }
              _stream = new ByteArrayInputStream(byteArrOut.toByteArray());
          }

      return _stream;

      }
  }

  /**
   * Returns true when there is no new configuration (user cancel), when the comparison finds no
   * delta, or when the update was executed; returns false when evaluation finds critical results
   * or an approval result that is not a build-variant question. Clearing the compartment set first
   * makes isBVChangeNeeded reflect only this attempt.
   */
  public boolean updateSoftIfPossiblePossible() throws CoreException {
    this._compartmentSet.clear();

    IConfigurationUpdater updater = this._devConfig.getConfigurationUpdater();
    PrintWriter logWriter = null;
    String devConfigName = this._devConfig.getConfigurationData().getName();
    try {
      // The log lives in the configuration root folder and is opened in append mode, so every
      // attempt adds a separator and start time after earlier runs; if opening fails, only a
      // tracer warning is written.
      File myConfFolder = new File(this._devConfig.getConfigurationRootFolder());
      File logFile = new File(myConfFolder, "updateconfiguration.log");
      if(!logFile.exists()) {
          logFile.createNewFile();
      }
      logWriter = new PrintWriter(new FileWriter(logFile.getCanonicalPath(),true));
      logWriter.println();
      logWriter.println("--------------------------------------------------------------------------------------");
      logWriter.println("Update of configuration " + devConfigName + " started at " + new Date());    
    } catch(IOException e) {
      this.theTracer.warning("tracing of update devlopment configuration update failed", e);
    }
    StreamConfigInputProvider inputProvider = null;
    DevelopmentConfiguration conf = null;
    try {
      InputStream istream = this.getInputStream();
      // A null stream means the user cancelled the file dialog, which counts as nothing to update.
      if (istream == null) {
        return true;
      }
      inputProvider = new StreamConfigInputProvider(istream);
    } catch(CoreException e) {
      e.printStackTrace(logWriter);
      throw e;
    }

    IConfigComparisonResult res = null;
    try {
      // Parses and validates the new configuration from the buffered stream; every kind of failure
      // is logged and rethrown as the same CoreException message.
      conf = ConfigurationFactory.initializeDevelopmentConfiguration(inputProvider);
    } catch (IOException e) {
      e.printStackTrace(logWriter);
      throw new CoreException(new Status(IStatus.ERROR,
              "com.sap.ide.eclipse.component.provider",
              Status.OK,
              "Initializing of new Development configuration failed",
              e));

    } catch (XMLException e) {
      e.printStackTrace(logWriter);
      throw new CoreException(new Status(IStatus.ERROR,
              "com.sap.ide.eclipse.component.provider",
              Status.OK,
              "Initializing of new Development configuration failed",
              e));

    } catch (ProviderException e) {
      e.printStackTrace(logWriter);
      throw new CoreException(new Status(IStatus.ERROR,
              "com.sap.ide.eclipse.component.provider",
              Status.OK,
              "Initializing of new Development configuration failed",
              e));

    } catch (ValidationException e) {
      e.printStackTrace(logWriter);
      throw new CoreException(new Status(IStatus.ERROR,
              "com.sap.ide.eclipse.component.provider",
              Status.OK,
              "Initializing of new Development configuration failed",
              e));

    } catch (Exception e) {
      e.printStackTrace(logWriter);
      throw new CoreException(new Status(IStatus.ERROR,
              "com.sap.ide.eclipse.component.provider",
              Status.OK,
              "Initializing of new Development configuration failed",
              e));

    }
    try {
      // Compares the parsed configuration with the current one; evaluate and execute below work on
      // this comparison held by the same updater, so the order compare, evaluate, execute matters.
      res = updater.compare(conf);
    } catch (ConfigurationComparisonException e) {
      e.printStackTrace(logWriter);
      throw new CoreException(new Status(IStatus.ERROR,
              "com.sap.ide.eclipse.component.provider",
              Status.OK,
              "Comparing of Configurations failed",
              e));

    } catch (Exception e) {
      e.printStackTrace(logWriter);
      throw new CoreException(new Status(IStatus.ERROR,
              "com.sap.ide.eclipse.component.provider",
              Status.OK,
              "Comparing of Configurations failed",
              e));

    }
    // A null delta is treated as no difference, and the method then returns true without
    // evaluating or updating.
    IConfigurationDelta delta = res.getConfigurationDelta();
    
    // write the deltas to the log
    if (logWriter != null) {
      // The full delta is rendered to text before evaluation so the log shows what changed even if
      // the update is refused.
      logWriter.println(printConfDeltas(res));
    }
    
    if(delta != null) {
      try {
      // evaluate delta
      try {
        IConfigDeltaEvaluation deltaEval = updater.evaluate();
        logWriter.println("Evaluation Results:");
        logWriter.println("For Approval:");
        printDeltaEvaluation(deltaEval.getResultsForApproval(), logWriter);
        logWriter.println("Critical:\n");
        printDeltaEvaluation(deltaEval.getCriticalResults(), logWriter);
        logWriter.println("Non Critical:\n");
        printDeltaEvaluation(deltaEval.getNonCriticalResults(), logWriter);
        // Any critical result stops the attempt with false before the configuration goes offline,
        // so nothing has been changed yet.
        if(deltaEval.getCriticalResults() != null && deltaEval.getCriticalResults().length > 0) {
            logWriter.println(
                    "Automatic update of configuration " + devConfigName + "  is not supported. (" + new Date() + ")");
          return false;
        }
        //check approval messages
        IElementDeltaEvaluation[] resultsForApproval = deltaEval.getResultsForApproval();
        // Every approval result must be a default build-variant question; for example two
        // questions for the same compartment yield one entry, while one other kind among three
        // results returns false with the set still empty, because addAll runs only after the whole
        // loop.
        if (resultsForApproval != null && resultsForApproval.length > 0) {
          Set compartments = new HashSet();
          for (int i = 0; i < resultsForApproval.length; i++){
            if (resultsForApproval[i] instanceof IAskDefaultBuildvariant) {
              IAskDefaultBuildvariant askForBV = (IAskDefaultBuildvariant)resultsForApproval[i];
              compartments.add(askForBV.getCompartment());
            } else {
              return false;
            }
          }
          this._compartmentSet.addAll(compartments);
        }
      } catch(IllegalUpdateStateException e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Evaluating of Configurations failed",
                e));
      } catch (ConfigurationEvaluationException e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Evaluating of Configurations failed",
                e));
      } catch (DevConfigException e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Evaluating of Configurations failed",
                e));
      }
      catch (Exception e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Evaluating of Configurations failed",
                e));
      }

      // update
      try {
        // The configuration is taken offline before execute and brought back online only after the
        // models have been refreshed.
        this._devConfig.goOffline();
        IUpdateReport report = updater.execute();
        logWriter.println(printUpdateReport(report));      
        // Reconnection uses the same default server login and key store as the server fetch.
        ConnectionContext context = new ConnectionContext(UserValidator.getDefaultServerData().getUser(), 
                                                          UserValidator.getDefaultServerData().getPassword(), 
                                                          UserValidator.getKeyStore(), 
                                                          null);
        // Refreshes the models so the workspace sees the updated configuration before it goes
        // online again.
        updateModel();
        logWriter.println("Update of configuration " + devConfigName + " completed at " + new Date());
        this._devConfig.goOnline(context);
        return true;
      } catch (IllegalUpdateStateException e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Update of Configuration failed",
                e));
      } catch (FatalConfigurationUpdateException e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Update of Configuration failed",
                e));
      } catch (ConfigurationUpdateException e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Update of Configuration failed",
                e));
      } catch (DevConfigException e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Update of Configuration failed",
                e));
      }  catch (Exception e) {
        e.printStackTrace(logWriter);
        throw new CoreException(new Status(IStatus.ERROR,
                "com.sap.ide.eclipse.component.provider",
                Status.OK,
                "Update of Configuration failed",
                e));
      }
      }
      finally {
        // Closes the log on every exit from the delta branch, including the early false returns
        // and the rethrown exceptions; the paths that return before this branch leave the writer
        // as it is.
        logWriter.close();
      }
    } 
    
    return true;
  }
	
  /**
   * Looks up the model under the configuration's local name and under its regular name, marks each
   * one that exists as totally changed, and then reinitialises the local object model in every
   * case.
   */
  private void updateModel() {
    UniqueName remainConfigName = null;
    remainConfigName = ComponentMetaDataUtil.createDevConfLocalName(_devConfig);
    Model localModel = ModelAccess.getModel(remainConfigName);
    remainConfigName = ComponentMetaDataUtil.createDevConfName(_devConfig);
    Model model = ModelAccess.getModel(remainConfigName);
    if (localModel != null) {
      UpdateUtil.updateElement(localModel, ModelDeltaNodeKind.TOTALLY_CHANGED);
    }
    if (model != null) {
      UpdateUtil.updateElement(model, ModelDeltaNodeKind.TOTALLY_CHANGED);
    }
    ObjectUtil.initLocalModel();
  }

	public String getRoot() {
		return _root;
	}
  
  /**
   * True when the last update attempt collected at least one compartment from build-variant
   * questions; false before any attempt.
   */
  public boolean isBVChangeNeeded() {
    return !this._compartmentSet.isEmpty();
  }
	
	public IDevelopmentConfiguration getExistingConfiguration() {
		return this._devConfig;
	}
  
  /**
   * Renders the comparison result to a string through ConfigDeltaWriter so it can be written to
   * the log in one call.
   */
  protected String printConfDeltas(IConfigComparisonResult comparisonResult) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw, true);  // auto-flush PrintWriter
    ConfigDeltaWriter writer = new ConfigDeltaWriter();
    writer.print(comparisonResult, pw);
    return sw.getBuffer().toString();
  }
  
    /**
     * Prints one line per evaluation with the delta's name, type, change type and severity; a null
     * array prints nothing.
     */
    private void printDeltaEvaluation(IElementDeltaEvaluation[] results,
            PrintWriter out) {
        int count = (results != null) ? results.length : 0;
        for (int i = 0; i < count; i++) {
            out.print("delta: " + results[i].getDelta().getName() + ", ");
            out.print("type: " + results[i].getDelta().getTypeName() + ", ");
            out.print("change type: "
                    + results[i].getDelta().getChangeType() + ", ");
            out.println("severity: "
                    + results[i].getSeverity().toString());
        }
    }
    
    /**
     * Builds one string from the update report with each action's description followed by its
     * error details and then its success details, each with its exception message when one is
     * attached; a null report or null arrays add nothing.
     */
    private String printUpdateReport(IUpdateReport report) {
        if (report == null) {
            return "";
        }
        IActionResult[] actionResults = report.getActionResults();
        int count = (actionResults != null ? actionResults.length : 0);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++) {
            sb.append("Update action: "
                    + actionResults[i].getAction().describe());
            int k = 0;
            IUpdateActionMessage[] errorDetails = actionResults[i]
                    .getErrorDetails();
            // k is reused for both detail loops and holds the length of whichever array is being
            // printed, zero when that array is null.
            k = (errorDetails != null ? errorDetails.length : 0);
            for (int j = 0; j < k; j++) {
                sb.append("   Error detail: " + errorDetails[j].getMessage());
                if (errorDetails[j].getException() != null)
                    sb.append("   Exception   : "
                            + errorDetails[j].getException().getMessage());
            }
            IUpdateActionMessage[] successDetails = actionResults[i]
                    .getSuccessDetails();
            k = (successDetails != null ? successDetails.length : 0);
            for (int j = 0; j < k; j++) {
                sb.append("   Detail   : " + successDetails[j].getMessage());
                if (successDetails[j].getException() != null)
                    sb.append("   Exception: "
                            + successDetails[j].getException().getMessage());
            }
        }
        return sb.toString();
    }
}
