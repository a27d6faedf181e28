/*
 * Wraps a VelocityCompiler as an Ant task. Ant calls init first, then passes each attribute
 * straight through a setter to that compiler, and calls execute last. execute gives the compiler a
 * class loader built from the nested classpath and turns any failure into a BuildException.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import java.io.File;
import java.util.Arrays;

import org.apache.tools.ant.AntClassLoader;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;

public class VelocityCompilerAntTask extends Task {

    private VelocityCompiler compiler;

    private Path classpath;

    public void init() {
        compiler = new VelocityCompiler();
        // One-to-one output is the default; setEmbedTemplateIncludes(true) switches it off. Every
        // setter needs init to have run first, or compiler is still null.
        compiler.setOne2One(true);
    }

    public void setPackage(String destinationPackage) {
        this.compiler.setDestinationPackage(destinationPackage);
    }

    public void setDir(File dir) {
        this.compiler.setDestinationDirectory(dir);
    }

    public void setVarInfo(File varInfoFile) {
        this.compiler.setVarInfoFile(varInfoFile);
    }

    public void setCfgFile(File configFile) {
        // A missing file fails while the attribute is being set, before execute runs.
        if (!configFile.exists()) {
            throw new BuildException("config file " + configFile + " doesn't exist");
        }
        this.compiler.setConfigFilename(configFile.getPath());
    }

    public void setExcludes(String excludes) {
        this.compiler.addExcludedTemplateIds(Arrays.asList(StringUtil.divide(excludes, ',')));
    }

    public void setIncludes(String includes) {
        this.compiler.addIncludedTemplateIds(Arrays.asList(StringUtil.divide(includes, ',')));
    }

    public void setEmbedTemplateIncludes(boolean embed) {
        this.compiler.setOne2One(!embed);
    }

    public Path createClasspath() {
        // Creating the Path lazily lets execute call this too, so a task with no nested classpath
        // still gets an empty Path instead of null.
        if (classpath == null) {
            classpath = new Path(getProject());
        }
        return classpath;
    }

    public void setOptions(File optionsFile) {
        this.compiler.setOptions(optionsFile);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.compiler.setForceUpdate(forceUpdate);
    }

    public void execute() throws BuildException {
        // This prints null when no classpath element was given, because it runs before
        // createClasspath.
        System.out.println(classpath);
        this.compiler.setClassLoader(new AntClassLoader(this.getProject(), createClasspath()));
        try {
            this.compiler.execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw new BuildException("compiling templates failed: ", e);
        }
    }
}
