/*
 * Rewrites the Java code bodies stored in the controllers of one Web Dynpro component, then
 * removes Java source files for those controllers from a target directory. main parses the command
 * line and loads the design-time metamodel from the source path. It looks up the component by
 * package and application name and hands it to a converter whose rootPath is the target directory.
 * For each controller, a list of word replacements is rebuilt from its outgoing usages plus fixed
 * names, then applied line by line to its code body. The changed controllers are committed one by
 * one before the metamodel itself is committed.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MMConvert {

  /**
   * Target directory that getFileName puts in front of every derived file path.
   */
  private String rootPath;
  
  private MMConvert(String rootPath) {
    this.rootPath = rootPath;
  }
  
  /**
   * Replaces each occurrence of what that stands as a whole Java word, meaning the characters
   * directly before and after it are not Java identifier parts. Because only the two ends are
   * checked, what may itself contain dots or parentheses. For example, with what "fw" and with
   * "wdThis", "fw.getX()" becomes "wdThis.getX()" because a dot follows "fw", while "fwd" is left
   * alone because 'd' follows. The search resumes at p plus the length of with in every branch and
   * stops once indexOf finds nothing.
   */
  private String replaceJavaWord(String line, String what, String with) {
    int pos=0, p;
    while (pos<line.length()) {
      // locate 'what'
      p = line.indexOf(what, pos);
      if (p>=0) {
        // make sure the context before
        // is no 'Java' character
        if (p==0 || !Character.isJavaIdentifierPart(line.charAt(p-1))) {
          // and after 'what' is no java character
          if (p+what.length()<line.length() && Character.isJavaIdentifierPart(line.charAt(p+what.length()))) {
            // A match that runs into a longer identifier, such as "IFoo" inside "IFooContext", is
            // left unchanged.
            pos = p+with.length();
            continue;
          }
          line = new StringBuffer()
          .append(line.substring(0, p))
          .append(with)
          .append(line.substring(p+what.length()))
          .toString();
          pos = p + with.length();
        } else {
          pos = p+with.length();
        }
      } else {
        break;
      }
    }
    return line;
  }
  
  /** Controllers whose code body was changed, committed at the end. */
  private final List converted = new ArrayList();

  /**
   * Parallel lists: the entry at index i of conversionsWith replaces the word at index i of
   * conversionsWhat, and the pairs are applied in list order. convert(Controller) clears and
   * refills them, and convert(String) reads them, so they hold only the pairs for the controller
   * being converted.
   */
  private List conversionsWhat = new ArrayList();
  private List conversionsWith = new ArrayList();
  
  /**
   * Applies every replacement pair, in order, to each line of text, so a later pair sees the
   * output of earlier pairs on the same line. Lines are written back separated by the platform
   * line separator, so the result ends with a separator even when text did not. An IOException is
   * printed and rethrown unchecked, which is not caught by the MetamodelException handler in main.
   */
  private String convert(String text) {
    try {
      BufferedReader in = new BufferedReader( new StringReader(text));
      StringWriter outStr = new StringWriter();
      BufferedWriter out = new BufferedWriter(outStr);
      String line;
      while( (line=in.readLine())!=null) {
        for ( int i=0; i<conversionsWhat.size(); i++) {
          line = replaceJavaWord(line, (String)conversionsWhat.get(i), (String)conversionsWith.get(i));
        }
        out.write(line);
        out.newLine();
      }
      // Closing flushes the BufferedWriter into outStr; without it, buffered text would be missing
      // from the returned string.
      out.close();
      return outStr.toString();
    }
    catch( IOException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
  }
  
  // replaces the '*' in pattern by 'in'; without '*' the pattern itself is returned
  private String modifyString( String in, String pattern)
  {
  int pos;
  
    // Only the first '*' is replaced. For example, in "Foo" with pattern "I*Context" gives "I" +
    // "Foo", then + "Context", which is "IFooContext".
    pos = pattern.indexOf('*');
    if (pos<0) return pattern;
    if (pos>0) in = new StringBuffer()
      .append( pattern.substring(0,pos))
      .append( in)
      .toString();
    if (pos+1<pattern.length()) in = new StringBuffer()
      .append( in)
      .append( pattern.substring(pos+1))
      .toString();
    return in;
    
  }  
    
  /**
   * Builds rootPath + "/" + package path + name + "." + extension, first passing each part through
   * its pattern when both the part and the pattern are non-null. Trace: package "com.x", name
   * "Foo" and patterns "*", "*Impl", "java" give rootPath + "/com/x/FooImpl.java".
   */
  public String getFileName(MainDevelopmentObject mdo, String packagePattern, String namePattern, String extPattern) {
    String lPackage = mdo.getPackage();
    String lName = mdo.getName();
    String lExt = ".???";
    
    if (packagePattern!=null && lPackage!=null ) lPackage = modifyString(lPackage,packagePattern);
    if (namePattern!=null && lName!=null ) lName = modifyString(lName,namePattern);
    if (extPattern!=null && lExt!=null ) lExt = modifyString(lExt,extPattern);
    
    String file = lName;
    if (lPackage!=null && lPackage.length()>0) file = new StringBuffer()
      .append( lPackage)
      .append( ".")
      .append( file)
      .toString();
    // Dots become path separators before the extension is appended, so the extension's own dot
    // survives; any dot inside the name is converted too.
    file = file.replace('.', '/');
    if (lExt!=null && lExt.length()>0) file = new StringBuffer()
      .append( file)
      .append( ".")
      .append( lExt)
      .toString();

    return new StringBuffer()
      .append( rootPath)
      .append( "/")
      .append( file)
      .toString();
  }
  
  /**
   * Deletes the file that getFileName derives for the controller if it exists, and otherwise
   * prints a warning; nothing is thrown in either case.
   */
  private void deleteSource(Controller controller, String packagePattern, String filePattern, String extPattern) {
    String fileName = getFileName(controller,packagePattern, filePattern, extPattern);
    File file = new File(fileName);
    if (file.exists()) {
      System.out.println(new StringBuffer()
        .append( "delete ")
        .append( file)
        .toString());
      file.delete();
    } else {
      System.out.println(new StringBuffer()
        .append( "warning: file ")
        .append( file)
        .append( " not found")
        .toString());
    }
  }
  
  private void convert(Controller controller) {
      // A controller without a code body is not added to converted, and none of its files are
      // deleted.
      if (controller.getCodeBody() == null) {
        System.out.println("controller " + controller.getName() + ": no code body, skipped");
        return;
      }
      
      // The lists are instance fields reused across controllers; without clearing, one
      // controller's usage names would also be applied to the next controller's code.
      conversionsWhat.clear();
      conversionsWith.clear();

      // For each usage that names a used controller or, failing that, a component usage, three
      // pairs are added from that name N: "fw.getN" to "wdThis.wdGetNController", "IN" to
      // "IPublicN", and "INContext" to "IPublicN.IContextNode". Usages with neither are skipped.
      ControllerUsage[] cus = controller.getOutgoingControllerUsages();
      for ( int i=0; i<cus.length; i++) {
        if (cus[i].hasUsedController()) {
          conversionsWhat.add( new StringBuffer()
            .append("fw.get")
            .append(cus[i].getUsedController().getName())
            .toString());
          conversionsWith.add( new StringBuffer()
            .append("wdThis.wdGet")
            .append(cus[i].getUsedController().getName())
            .append("Controller")
            .toString());
          // "IN" inside "INContext" is followed by an identifier character and so is not replaced,
          // which leaves the later "INContext" pair able to match.
          conversionsWhat.add( new StringBuffer()
            .append("I")
            .append(cus[i].getUsedController().getName())
            .toString());
          conversionsWith.add( new StringBuffer()
            .append("IPublic")
            .append(cus[i].getUsedController().getName())
            .toString());
          conversionsWhat.add( new StringBuffer()
            .append("I")
            .append(cus[i].getUsedController().getName())
            .append("Context")
            .toString());
          conversionsWith.add( new StringBuffer()
            .append("IPublic")
            .append(cus[i].getUsedController().getName())
            .append(".IContextNode")
            .toString());
        } else if (cus[i].hasComponentUsage()) {
          conversionsWhat.add( new StringBuffer()
            .append("fw.get")
            .append(cus[i].getComponentUsage().getName())
            .toString());
          conversionsWith.add( new StringBuffer()
            .append("wdThis.wdGet")
            .append(cus[i].getComponentUsage().getName())
            .append("Controller")
            .toString());
          conversionsWhat.add( new StringBuffer()
            .append("I")
            .append(cus[i].getComponentUsage().getName())
            .toString());
          conversionsWith.add( new StringBuffer()
            .append("IPublic")
            .append(cus[i].getComponentUsage().getName())
            .toString());
          conversionsWhat.add( new StringBuffer()
            .append("I")
            .append(cus[i].getComponentUsage().getName())
            .append("Context")
            .toString());
          conversionsWith.add( new StringBuffer()
            .append("IPublic")
            .append(cus[i].getComponentUsage().getName())
            .append(".IContextNode")
            .toString());
        }
      }
      
      // The bare "fw" pair must come after the "fw.get..." pairs; if it ran first, "fw.getN" would
      // already read "wdThis.getN", and the usage-specific pair would no longer match.
      conversionsWhat.add("fw");
      conversionsWith.add("wdThis");

      conversionsWhat.add("context");
      conversionsWith.add("wdContext");
      
      conversionsWhat.add("doInit()");
      conversionsWith.add("wdDoInit()");
      conversionsWhat.add("doExit()");
      conversionsWith.add("wdDoExit()");
      conversionsWhat.add("doModifyView()");
      conversionsWith.add("wdDoModifyView()");
      
      controller.setCodeBody(convert(controller.getCodeBody()));
      // Recorded so main can commit the controller after every controller of the component has
      // been converted.
      converted.add(controller);

      deleteSource(controller, "*","*Impl","java");
      if (!controller.getType().equals(ControllerTypeEnum.VIEW)) {
        deleteSource(controller,"*","I*","java");
      }
      deleteSource(controller,"*","*","java");
      deleteSource(controller,"*","*Context","java");
      deleteSource(controller,"*","I*Context","java");
      
  }

  /**
   * Controllers are converted in array order, each with its own replacement list.
   */
  private void convert(Component component) {
    Controller[] controllers = component.getControllers();
    for ( int i=0; i<controllers.length; i++) {
      convert(controllers[i]);
    }
  }

  /**
   * Prints the optional error and the option summary, then exits with status 1, so it never
   * returns. The option checks in main rely on that instead of leaving the loop themselves.
   */
  private static void usage(String errorMsg) {
    System.out.println();
  
    if (errorMsg != null) {
      System.out.println("**** error: "+errorMsg);
      System.out.println();
    }

    System.out.println("usage: java com.sap.ide.webdynpro.generation.runtime.MMConvert [-help] [-sourcepath <dir>] [-addpaths <dir>] [-d <dir>] [-package <java package>] [-app <appName>]");
    System.out.println("  -help                     display this message");
    System.out.println("  -sourcepath <dir>         directory where design time repository files can be found");
    System.out.println("  -addpaths <dir1>;<dir2>   list of directories where additional metamodel content is located (separated by semicolon)");
    System.out.println("  -d <dir>                  directory where java files will be generated");
    System.out.println("  -package <pkg>            root package of application");
    System.out.println("  -app   <applicationName>  WebDynpro application name");
    System.out.println();
  
    System.exit(1);
  }
  
  public static void main (String[] args) {

    // Defaults are the current directory as the source, an empty root package and no additional
    // paths; targetPath and appName are checked after parsing.
    File sourcePath = new File (".");
    File targetPath = null;
    String rootPackage = "";
    String appName = null;
    String [] addPaths = new String[0];

    // Options are matched case-insensitively. Each option that takes a value first checks that one
    // follows, then consumes it with ++i, and any other argument ends the program through usage.
    for (int i=0; i < args.length; i++) {
      if (args[i].equalsIgnoreCase("-help")) {
        usage(null);
        System.exit(1);
      }
      else if (args[i].equalsIgnoreCase("-sourcepath")) {
        if (i+1 >= args.length) {
          usage("missing argument for option -sourcepath");
        }
        sourcePath = new File (args[++i]);
        if(!sourcePath.isDirectory()) {
          usage("Source directory '" + sourcePath + "' does not exist");
        }
      } else if (args[i].equalsIgnoreCase("-addpaths")) {
        if (i+1 >= args.length) {
          usage("missing argument for option -addpaths");
        }
        // StringTokenizer drops empty tokens, so "a;;b" yields two paths; a repeated -addpaths
        // replaces the earlier list.
        StringTokenizer 
          tokenizer 
          = new StringTokenizer ( args[++i], ";", false); 
        ArrayList paths = new ArrayList();
        while(tokenizer.hasMoreTokens()) {
          paths.add(tokenizer.nextToken());
        }
        addPaths = (String[])paths.toArray(new String[0]);
        System.out.println("[info] "+addPaths.length + " add paths found");
        for ( int j=0; j<addPaths.length; j++ ) {
          System.out.println("[info] "+addPaths[j]);
        }
      }
      else if (args[i].equalsIgnoreCase("-d")) {
        if (i+1 >= args.length) {
          usage("missing argument for option -d");
        }
        // A missing target is created together with its parent directories, and an existing path
        // that is not a directory is rejected.
        targetPath = new File (args[++i]);
        if (!targetPath.exists()) {
          if (targetPath.mkdirs()) {
            System.out.println("[info] Destination directory '" + targetPath.toString() + "' created (because it didn't exist)");
          } else {
            usage("Couldn't create target dir '" + targetPath + "'");
          }
        } else
        if (!targetPath.isDirectory()) {
          usage("Path '" + targetPath + "' is not a directory");
        }
      }
      else if (args[i].equalsIgnoreCase("-package")) {
        if (i+1 >= args.length) {
          usage("missing argument for option -package");
        }
        rootPackage = args[++i];
      }
      else if (args[i].equalsIgnoreCase("-app")) {
        if (i+1 >= args.length) {
          usage("missing argument for option -app");
        }
        appName = args[++i];
      }      
      else {
        usage("illegal option or argument '" + args[i] + "'");
      }
    }     
 
    if (targetPath == null) {
      System.out.println("target not defined, set to sourcepath "+sourcePath);
      targetPath = sourcePath;
    }
    
    if (appName == null) {
      usage("required argument -app missing");
    }

    // File names for deletion therefore resolve under the target directory, not under sourcePath.
    MMConvert converter = new MMConvert(targetPath.getPath());

    try {

      Metamodel 
        metamodel 
        = new Metamodel("DesignTime", sourcePath.getPath(), addPaths);
      
      // The dictionary root is created before the Web Dynpro root, and its return value is not
      // used; both class objects are resolved on first use and cached in the static fields.
      metamodel.createRoot(dtDictionaryRootClass==null ? (dtDictionaryRootClass=classForName("com.sap.ide.metamodel.dictionary.DtDictionaryRoot")) : dtDictionaryRootClass);
      WebDynproRoot 
        wdRoot 
        = (WebDynproRoot)metamodel.createRoot(webDynproRootClass==null ? (webDynproRootClass=classForName("com.sap.ide.metamodel.webdynpro.WebDynproRoot")) : webDynproRootClass);
      // The component is found by the root package (empty unless -package is given) and the
      // application name.
      Component component = wdRoot.getComponent(rootPackage, appName);

      converter.convert(component);
      
      // This is reached only if every controller converted without an exception, so partial
      // conversions are not committed.
      // Controllers are documents, which the metamodel commit leaves to their own commit.
      for (int i = 0; i < converter.converted.size(); i++) {
        ((Controller) converter.converted.get(i)).commitChanges();
      }
      // The metamodel is committed only after each converted controller has committed its own
      // changes.
      metamodel.commitChanges();

    } catch (MetamodelException e) {
      // Only MetamodelException is handled here; other exceptions propagate out of main.
      System.err.println("failed to load design time repository from '"+sourcePath.getPath()+"/"+appName + "' due to exception:");
      e.printStackTrace();
    }

  }
  
  // cached class objects, resolved lazily by name
  static Class dtDictionaryRootClass;
  static Class webDynproRootClass;
  /**
   * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError so that
   * callers do not have to handle a checked exception.
   */
  static Class classForName( String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
