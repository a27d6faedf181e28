/*
 * Base class for generated template classes. A public generate method picks the output target: a
 * file in the context's encoding, a string, or a writer the caller supplies. The file and string
 * variants first wrap the writer in a UCAMergeWriter when the context holds a non-empty codeBody.
 * generate0 then stores the writer, puts an optional helper into the context and calls the
 * subclass's doGenerate. Subclasses write through print and nl, test conditions with the is
 * helpers and loop with iterate, which maintains _velocityCount. Child templates built with a
 * parent reuse the parent's writer once initWriter or initialize has run, so one of these must be
 * called before any printing.
 */
package com.sap.ide.generationfwk.velocity.runtime;

import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.logging.ILoggingConsumer;
import com.sap.ide.generationfwk.text.UCAMergeWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public abstract class CompiledTemplateBase implements ILoggingConsumer {
	/**
	 * Null for a top-level template. A child takes its writer, and optionally its loop counter,
	 * from this parent.
	 */
	private final CompiledTemplateBase parentTemplate;

	private Writer mOut = null;

    protected CompiledTemplateBase(CompiledTemplateBase template) {
        parentTemplate = template;
    }

    protected CompiledTemplateBase() {
        this(null);
    }
    
    protected final CompiledTemplateBase getParentTemplate() {
        return parentTemplate;
    }

	Writer getWriter() {
		return mOut;
	}

	/**
	 * Unlike initialize, this leaves _velocityCount as it is. A top-level template passes only if
	 * generate0 has already set mOut.
	 */
	protected final void initWriter(){
		if (parentTemplate!=null){
			mOut = parentTemplate.getWriter();
		}

		if (mOut==null){
			throw new IllegalStateException("no writer found");
		}
	}

	protected final void initialize(){
        if (parentTemplate!=null){
            mOut = parentTemplate.getWriter();

            // copy the parent's _velocityCount value to this child template
            _velocityCount = parentTemplate._velocityCount;
        }

        if (mOut==null){
			throw new IllegalStateException("no writer found");
		}
	}


    /**
     * Creates any missing parent directories first, and fails if a parent path exists but is not a
     * directory.
     */
    public final void generate(Map context, String path) throws Exception {
        File file = new File(path);
        if (file.getParentFile()!=null && !file.getParentFile().isDirectory()){
        	if (file.getParentFile().exists())
        		throw new IllegalArgumentException(file.getParent()+" is not a directory");
        	else
        		if (!file.getParentFile().mkdirs())
        			throw new IllegalArgumentException("failed to create dirs for "+file.getParent());
        }

        Writer out = null;
        try{
            String encoding = (String) context.get("encoding");
            out = new OutputStreamWriter (new FileOutputStream(file), encoding);
            // The finally block flushes and closes the outermost writer. That includes any
            // UCAMergeWriter, so its buffered output reaches the file.
            out = new BufferedWriter(out);

            out = checkForCodeBody(context, out);

            generate0(context, out);
        } finally {
            if (out!=null){
                out.flush();
                out.close();
            }
        }
    }

    /**
     * The same pipeline as the file variant, but the result is collected in memory. toString goes
     * to the outer writer, which may be the UCAMergeWriter and not the StringWriter.
     */
    public final String generate(Map context) throws Exception {
    	Writer out = new StringWriter();

    	out = checkForCodeBody(context, out);

    	generate0(context, out);
    	out.flush();
    	out.close();

    	return out.toString();
    }

    /**
     * Skips the codeBody merge and does not flush or close the caller's writer; the caller owns
     * both.
     */
    public final void generate(Map context, Writer writer) throws Exception {
        generate0(context, writer);
    }

    private Writer checkForCodeBody(Map context, Writer out) throws Exception {
        String codeBody = (String) context.get("codeBody");
        if(codeBody != null && codeBody.length() > 0) {
            out = new UCAMergeWriter(UCAMergeWriter.readUCAs(codeBody), out, getLogging());
        }
        return out;
    }
    /**
     * The order matters: mOut must be set before doGenerate prints, and the helper must be in the
     * context before the subclass reads it. The helper gets the logging only if it accepts it.
     */
    private final void generate0(Map context, Writer out) throws Exception {
    	mOut = out;

        // add helper to context
        Object lHelper = doCreateTemplateHelper();
        if (lHelper!=null){
            if (lHelper instanceof ILoggingConsumer)
                ((ILoggingConsumer) lHelper).setLogging(getLogging());
            context.put("helper", lHelper);
        }

        // register target specific branches in the code
        doRegisterCodeBranches();

        // generate the output
        doGenerate(context);
    }

    private ILogging mLogging;

    public void setLogging(ILogging logging) {
        mLogging = logging;
    }

    private ILogging getLogging() {
        return mLogging;
    }

    // can be overridden by subclasses to supply a helper object for the context
    protected Object doCreateTemplateHelper() {
        return null;
    }

    protected void doRegisterCodeBranches() {
        // no specific action
    }

    protected abstract void doGenerate(Map context) throws IOException;


	private String lineSeparator = "\r\n";

	/**
	 * Always writes CRLF, whatever the platform separator is.
	 */
	public final void nl() throws IOException{
	    mOut.write(lineSeparator);
	}

	/**
	 * A null string is silently skipped, so absent values produce no output.
	 */
	public final void print(String str) throws IOException{
	    if(str != null) {
	        mOut.write(str);
	    }
	}

	public final void print(boolean b) throws IOException{
		print(String.valueOf(b));
	}

	public final void print(char c) throws IOException{
		print(String.valueOf(c));
	}

	public final void print(byte b) throws IOException{
		print(String.valueOf(b));
	}

	public final void print(short s) throws IOException{
		print(String.valueOf(s));
	}

	public final void print(int i) throws IOException{
		print(String.valueOf(i));
	}

	public final void print(long l) throws IOException{
		print(String.valueOf(l));
	}

	public final void print(float f) throws IOException{
		print(String.valueOf(f));
	}

	public final void print(double d) throws IOException{
		print(String.valueOf(d));
	}


	/**
	 * Unlike print(String), a null object throws instead of printing nothing.
	 */
	public final void print(Object obj) throws IOException{
		if  (obj==null)
			throw new NullPointerException();
		print(String.valueOf(obj));
	}




	protected boolean isTrue (boolean negated){return negated;}
	/**
	 * Object conditions count as true when they are non-null, whatever their value.
	 */
	protected boolean isTrue (Object condition){return condition!=null;}


	protected boolean isNot (boolean negated){return !negated;} // redundant, but specified for completeness
	protected boolean isNot (Object condition){return condition==null;}


	protected boolean isEQ (boolean arg1, boolean arg2){return arg1==arg2;}
	protected boolean isEQ (int arg1, int arg2){return arg1==arg2;}
	protected boolean isEQ (Object arg1, Object arg2) {
		// Two nulls are equal; a null and a non-null value are not. Otherwise the first argument's
		// equals decides.
		return arg1==arg2 || (arg1!=null && arg2!=null && arg1.equals(arg2));
	}




	protected boolean isNE (boolean arg1, boolean arg2){return arg1!=arg2;}
	protected boolean isNE (int arg1, int arg2) {return arg1!=arg2;}
	protected boolean isNE (Object arg1, Object arg2) { return !isEQ(arg1, arg2); }


	protected boolean isGT (int arg1, int arg2) {return arg1>arg2;}

	protected boolean isGE (int arg1, int arg2) {return arg1>=arg2;}

	protected boolean isLT (int arg1, int arg2) {return arg1<arg2;}

	protected boolean isLE (int arg1, int arg2) {return arg1<=arg2;}

	/**
	 * Zero-based index of the current item in the innermost active iterate loop, which generated
	 * code reads as $velocityCount.
	 */
	protected int _velocityCount = 0;

    /**
     * Null gives an empty loop, and a Map loops over its values only. Iterators and Enumerations
     * are consumed directly, not copied. Any other type throws.
     */
    private Iterator iterate0(Object val) {
        // Collection
        // Map
        // []
        // Iterator
        // Enumeration
        
        if (val==null) {
            return Collections.EMPTY_SET.iterator();
        }
        
        if (val instanceof java.util.Collection)
            return ((java.util.Collection)val).iterator();
        else if (val instanceof java.util.Map)
            return ((java.util.Map) val).values().iterator();
        else if (val.getClass().isArray())
            return java.util.Arrays.asList((Object[])val).iterator();
        else if (val instanceof java.util.Iterator)
            return (java.util.Iterator)val;
        else if (val instanceof java.util.Enumeration)
            return new EnumerationIterator((Enumeration)val);
        else
            throw new RuntimeException("can't iterate "+val);
    }
    
	protected Iterator iterate(Object val) {
	    Iterator it = iterate0(val);
        // Wrapping the iterator in ForEachIterator at this point saves the outer loop's counter at
        // the moment the loop starts.
        return new ForEachIterator(it);
    }

    private static class EnumerationIterator implements java.util.Iterator {
        private EnumerationIterator(java.util.Enumeration e) {
            this.e = e;
        }
        private java.util.Enumeration e;
        public boolean hasNext() {
            return e.hasMoreElements();
        }
        public Object next() {
            return e.nextElement();
        }
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
    
    /**
     * Saves _velocityCount and sets it to -1, so the first next() makes it 0. Example: inside an
     * outer loop at count 2, an inner loop over [a, b] yields counts 0 and 1. Then hasNext returns
     * false and restores 2.
     */
    private class ForEachIterator implements Iterator {
	    private ForEachIterator (Iterator it) {
	        this.it = it;
	        
	        // save _velocityCount
	        this.oldVelocityCount = _velocityCount;
	        
	        // setup $velocityCount counter
	        _velocityCount = -1;
	    }
	    
        private final Iterator it;
	    private int oldVelocityCount;
	    private boolean stopped = false;
	    
	    public boolean hasNext() {
            boolean result = it.hasNext();
            // The stopped flag makes sure the restore happens only once, even if hasNext is called
            // again after the end.
            if (!result && !stopped) {
                // on first end of iteration restore _velocityCount
                _velocityCount = oldVelocityCount;
                stopped = true;
            }
            return result;
        }

        public Object next() {
            // pre-increment $velocityCount
            if (hasNext())
                _velocityCount++;

            // return item
            return it.next();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
	}
	
	/**
	 * Builds text in a StringBuffer instead of a writer. clear() starts a new buffer, and nl()
	 * also uses CRLF.
	 */
	public static class Literals{
		private StringBuffer buf;

		private String lineSeparator = "\r\n";

		protected Literals() {
			this.clear();
		}

		protected void clear(){
			buf = new StringBuffer();
		}

		public String toString(){
			return buf.toString();
		}

		protected void nl(){
			buf.append(lineSeparator);
		}

		/**
		 * A null string is appended as "null" here, whereas the template's print(String) skips
		 * nulls.
		 */
		protected void print(String str){
			buf.append(str);
		}

		protected void print(boolean b){
			print(String.valueOf(b));
		}

		protected void print(int i){
			print(String.valueOf(i));
		}

		protected void print(Object obj){
			print(String.valueOf(obj));
		}
	}
}
