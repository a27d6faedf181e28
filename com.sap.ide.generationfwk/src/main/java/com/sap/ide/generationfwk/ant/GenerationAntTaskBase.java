/*
 * Provides an abstract Ant task base that gathers code generation settings from build-file
 * attributes and nested path elements, checks them, and offers helpers to subclasses. Path
 * settings are kept as Ant Path objects that grow with each set or create call, while string
 * settings are kept non-null by turning null into an empty string. Subclasses can call
 * checkParameters before generating, scan the source path for files of one extension and split
 * each relative path into package and name. They can also spawn another task of this family that
 * inherits the current settings through createAntTask.
 */
package com.sap.ide.generationfwk.ant;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;

public abstract class GenerationAntTaskBase extends Task {
  protected static final String LOG_CATEGORY_INFO = "[Info]    ";  
  protected static final String LOG_CATEGORY_WARNING = "[Warning] ";  
  protected static final String LOG_CATEGORY_ERROR = "[Error]   ";  
  /**
   * Verbose output reuses the Info prefix; logStackTrace writes with it at Ant's default level,
   * not at verbose level.
   */
  protected static final String LOG_CATEGORY_VERBOSE = LOG_CATEGORY_INFO;  

  /**
   * Path fields stay null until first set or created; the string getters turn null into an empty
   * string through pathToString.
   */
  private Path mSourcepath = null;
  private String mTargetpath = "";
  private Path mAddpaths = null;
  private Path mClasspath = null;
  private Path mI18npath = null;
  private String mDcname = "";
  private String mArchivename = "";
  private String mVendor = "";
  private String mLanguage = "";
  /**
   * Only when true does checkParameters require archivename, vendor and dcname.
   */
  private boolean mIsDeployment = false; 
  private boolean mIsTest = false; 
  
  protected GenerationAntTaskBase() {
    // for call by ANT
  }

  /**
   * Each failed check logs its specific reason and then throws with the same generic message, so
   * the cause is visible only in the log. Source path is judged by its joined string, so a Path
   * with no entries counts as empty.
   */
  protected void checkParameters() {
    if (getSourcepath().length() <= 0) {
      log(LOG_CATEGORY_ERROR + "Required property sourcepath is empty: Skip task!");
      throw new BuildException(LOG_CATEGORY_ERROR + "Generation failed!");
    }
    if (getTargetpath().length() <= 0) {
      log(LOG_CATEGORY_ERROR + "Required property targetpath is empty: Skip task!");
      throw new BuildException(LOG_CATEGORY_ERROR + "Generation failed!");
    }
    if (isDeployment()) {
      log(LOG_CATEGORY_INFO + "Property deployment is true: Deployment information is provided!");
      if (getArchivename().length() <= 0) {
        log(LOG_CATEGORY_ERROR + "Required property archivename is empty: Skip task!");
        throw new BuildException(LOG_CATEGORY_ERROR + "Generation failed!");
      }
      if (getVendor().length() <= 0) {
        log(LOG_CATEGORY_ERROR + "Required property vendor is empty: Skip task!");
        throw new BuildException(LOG_CATEGORY_ERROR + "Generation failed!");
      }
      if (getDcname().length() <= 0) {
        log(LOG_CATEGORY_ERROR + "Required property dcname is empty: Skip task!");
        throw new BuildException(LOG_CATEGORY_ERROR + "Generation failed!");
      }
    }
  }

  /**
   * The cast requires taskName to be registered to a subclass of this base; another task type
   * fails here with a ClassCastException rather than the null branch. Path settings are handed
   * over as joined strings, so the new task rebuilds its own Path objects through the String
   * setters and appends to any it already holds.
   */
  protected final Task createAntTask(final String taskName) {
    final GenerationAntTaskBase lGenerationTask = (GenerationAntTaskBase)this.getProject().createTask(taskName);
    if (lGenerationTask == null) {
      log(LOG_CATEGORY_ERROR + "Failed to create ant task " + taskName);
      throw new BuildException(LOG_CATEGORY_ERROR + "Generation failed!");
      
    }

    lGenerationTask.setAddpaths(this.getAddpaths());
    lGenerationTask.setArchivename(this.getArchivename());
    lGenerationTask.setClasspath(this.getClasspath());
    lGenerationTask.setDcname(this.getDcname());
    lGenerationTask.setLanguage(this.getLanguage());
    lGenerationTask.setSourcepath(this.getSourcepath());
    lGenerationTask.setTargetpath(this.getTargetpath());
    lGenerationTask.setI18npath(this.getI18npath());
    lGenerationTask.setVendor(this.getVendor());
    lGenerationTask.setTest(this.isTest());
    return lGenerationTask;
  }

  protected final String[] getFilesByExtension(String fileExtension) {
    final DirectoryScanner lDirectoryScanner = new DirectoryScanner();
    lDirectoryScanner.setBasedir(getSourcepath());
    lDirectoryScanner.setIncludes(new String[] { "**/*." + fileExtension });
    lDirectoryScanner.scan();
    return lDirectoryScanner.getIncludedFiles();
  }

  /**
   * For "com/acme/Foo.xml" with '/' as separator this returns "com.acme". A path with no separator
   * gives lastIndexOf -1 and substring then throws StringIndexOutOfBoundsException.
   */
  protected final String extractPackage(String path) {
    final String lPackage = path.substring(0, path.lastIndexOf(File.separatorChar));
    return lPackage.replace(File.separatorChar, '.');
  }

  /**
   * For "com/acme/Foo.xml" and "xml": the name is "Foo.xml", the last "xml" starts at 4, minus 1
   * for the dot gives 3, so the result is "Foo". Without a separator, -1 plus 1 keeps the whole
   * string.
   */
  protected final String extractName(String path, String extension) {
    final String lName = path.substring(path.lastIndexOf(File.separator)+1);
    return lName.substring(0, lName.lastIndexOf(extension) - 1);
  }

  /**
   * A null path yields an empty string; entries ["a", "b"] yield "a:b" on Unix and "a;b" on
   * Windows.
   */
  protected final static String pathToString(final Path path) {
    final StringBuffer sb = new StringBuffer();
    if (path != null) {
      final String[] list = path.list();
      for (int i = 0; i < list.length; i++) {
        if (i > 0) {
          sb.append(File.pathSeparatorChar);
        }
        sb.append(list[i]);
      }
    }
    return sb.toString();
  }

  protected final String getAddpaths() {
    return pathToString(mAddpaths);
  }

  protected final Path getAddpathsAsPath() {
    return mAddpaths;
  }

  protected final String getArchivename() {
    return mArchivename;
  }

  protected final String getClasspath() {
    return pathToString(mClasspath);
  }

  protected final Path getClasspathAsPath() {
    return mClasspath;
  }

  protected final String getDcname() {
    return mDcname;
  }

  protected final String getLanguage() {
    return mLanguage;
  }

  protected final String getSourcepath() {
    return pathToString(mSourcepath);
  }

  protected final Path getSourcepathAsPath() {
    return mSourcepath;
  }

  protected final String getI18npath() {
    return pathToString(mI18npath);
  }

  protected final Path getI18npathAsPath() {
    return mI18npath;
  }

  protected final String getTargetpath() {
    return mTargetpath;
  }

  protected final String getVendor() {
    return mVendor;
  }

  protected final boolean isDeployment() {
    return mIsDeployment;
  }
  
  protected final boolean isTest() {
    return mIsTest;
  }

  /**
   * The first call adopts the given Path object itself; later calls append to it, so repeated
   * settings accumulate rather than replace.
   */
  public final void setAddpaths(final Path addpaths) {
    if (mAddpaths == null) {
      mAddpaths = addpaths;
    } else {
      mAddpaths.append(addpaths);
    }
  }

  /**
   * Null is turned into an empty string before it reaches the Path constructor.
   */
  public final void setAddpaths(String addpaths) {
    if (addpaths == null) {
      addpaths = "";
    }
    setAddpaths(new Path(getProject(), addpaths));
  }

  /**
   * Both create methods add a nested child to the same additional path, so either nested element
   * name feeds one list.
   */
  public final Path createAddPath() {
    return createAddpaths();
  }
  
  /**
   * The container Path is created lazily and each call returns a fresh child element for Ant to
   * fill.
   */
  public final Path createAddpaths() {
    if (mAddpaths == null) {
      mAddpaths = new Path(getProject());
    }
    return mAddpaths.createPath();
  }

  public final Path createI18npath() {
    if (mI18npath == null) {
      mI18npath = new Path(getProject());
    }
    return mI18npath.createPath();
  }
  
  /**
   * Null becomes "" here, so the length checks in checkParameters cannot hit a null.
   */
  public final void setArchivename(String archivename) {
    if (archivename != null) {
      mArchivename = archivename;
    } else {
      mArchivename = "";
    }
  }

  /**
   * Same adopt-then-append rule as setAddpaths.
   */
  public final void setClasspath(final Path classpath) {
    if (mClasspath == null) {
      mClasspath = classpath;
    } else {
      mClasspath.append(classpath);
    }
  }

  public final void setClasspath(String classpath) {
    setClasspath(new Path(getProject(), classpath));
  }

  public final Path createClasspath() {
    if (mClasspath == null) {
      mClasspath = new Path(getProject());
    }
    return mClasspath.createPath();
  }

  public final void setDcname(String dcname) {
    if (dcname != null) {
      mDcname = dcname;
    } else {
      mDcname = "";
    }
  }

  public final void setLanguage(String language) {
    if (language != null) {
      mLanguage = language;
    } else {
      mLanguage = "";
    }
  }

  /**
   * Same adopt-then-append rule; the string form below also routes through here.
   */
  public final void setSourcepath(final Path sourcepath) {
    if (mSourcepath == null) {
      mSourcepath = sourcepath;
    } else {
      mSourcepath.append(sourcepath);
    }
  }

  public final void setSourcepath(String sourcepath) {
    if (sourcepath == null) {
      sourcepath = "";
    }
    setSourcepath(new Path(getProject(), sourcepath));
  }

  public final Path createSourcepath() {
    if (mSourcepath == null) {
      mSourcepath = new Path(getProject());
    }
    return mSourcepath.createPath();
  }

  public final void setI18npath(final Path i18npath) {
    if (mI18npath == null) {
      mI18npath = i18npath;
    } else {
      mI18npath.append(i18npath);
    }
  }

  public final void setI18npath(String i18npath) {
    if (i18npath == null) {
      i18npath = "";
    }
    setI18npath(new Path(getProject(), i18npath));
  }

  public final void setTargetpath(String targetpath) {
    if (targetpath != null) {
      mTargetpath = targetpath;
    } else {
      mTargetpath = "";
    }
  }

  public final void setVendor(String vendor) {
    if (vendor != null) {
      mVendor = vendor;
    } else {
      mVendor = "";
    }
  }

  public final void setDeployment(boolean isDeployment) {
    mIsDeployment = isDeployment;
  }

  public final void setTest(boolean isTest) {
    mIsTest = isTest;
  }
  
  /**
   * Inner (non-static) class, so each Logger writes through the enclosing task's log at the named
   * Ant level, without a category prefix.
   */
  public class Logger { 
    public void Debug(String message) {
      GenerationAntTaskBase.this.log(message, Project.MSG_DEBUG);
    }

    public void Verbose(String message) {
      GenerationAntTaskBase.this.log(message, Project.MSG_VERBOSE);
    }

    public void Info(String message) {
      GenerationAntTaskBase.this.log(message, Project.MSG_INFO);
    }
    
    public void Warning(String message) {
      GenerationAntTaskBase.this.log(message, Project.MSG_WARN);
    }
    
    public void Error(String message) { 
      GenerationAntTaskBase.this.log(message, Project.MSG_ERR);
    }
  }
  
  protected void logStackTrace(Throwable t) {
    logStackTrace(t, null);
  }
  
  /**
   * The optional message is logged first only when it is non-empty; the stack trace is then
   * rendered into a string and written as one log message.
   */
  protected void logStackTrace(Throwable t, String message) {
    if ((message != null) && 
        (message.length() > 0)) {
      log(LOG_CATEGORY_VERBOSE + "Catching exception " + message);
    }
    
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    t.printStackTrace(printWriter);
    log(LOG_CATEGORY_VERBOSE + stringWriter.toString());
    // Closing a StringWriter has no effect and PrintWriter.close does not throw IOException; the
    // catch only satisfies the checked declaration of StringWriter.close.
    try {
      stringWriter.close();
      printWriter.close();
    } catch (IOException ex) {
      // do nothing
    }
  }
  
}
