package com.sap.ide.ui5.services.file;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Class that provides utility operations on files.
 */
public class FileHelper {
	
	/**
	 * Move the hinted file from place source to place target
	 * this will overwrite target, if target file exists already.
	 * 
	 * @param source hints for the source location of the file.
	 * @param target hints for the target location of the file.
	 * @throws IOException if the source is missing, the target cannot be deleted or the move fails.
	 */
	public static void move(String source, String target) throws IOException {
		
		File srcFile = new File(source);
		File trgFile = new File(target);
		
		// find the source file
		if (srcFile.exists()) {					
			
			// if the target file already exists, delete the file first
			if (trgFile.exists()) {
				
				// The existing target is removed first because File.renameTo may refuse to replace
				// an existing file on some platforms.
				if (!trgFile.delete()) {
					throw new IOException("Target-File >> " + target +  " << exist and cannot be deleted.");
				}
			}
			
			// move the source file to the target path
			if (!srcFile.renameTo(trgFile)) {
				throw new IOException("Move from Source-File >> " + source +  " <<\n" +
								 "to Target-File >> " + target  + " << didn't succeed.");
			}			
		} else {
			// FileNotFoundException is an IOException, so it fits the declared throws clause.
			throw new FileNotFoundException("Source-File >> " + source +  " << doesn't exist.");
		}			
	}
	
	/**
	 * Function to delete the hinted directory with all it's sub dirs and files.
	 * @param dir the directory to delete
	 * @return true, if all files could be deleted, false otherwise.
	 */
	public static boolean deleteDir(File dir) {
		
		boolean retval = true;
		File[] direntries = dir.listFiles();
		
		// listFiles returns null when dir is not a directory or cannot be listed. That case counts
		// as success and nothing is deleted.
		if (direntries == null) {
			return true;
		}
			
	    for (int i=0; i<direntries.length; i++) {
	    	
	    	File entry = direntries[i];
	    	
	    	if (entry.isDirectory()) {
	    		
	    		// skip the .. and . entries, recurse into all other sub directories
	    		if (!entry.getName().equals(".") && !entry.getName().equals("..")) {
		    		
	    			// Recursion depth equals the nesting depth of the tree. Any failing subtree
	    			// marks the whole call false, but its siblings are still processed.
	    			if (!deleteDir(entry))
	    				retval = false;
	    		}
	    	} else {
	    		
	    		try {
		    		if (!entry.delete())
		    			retval = false;
	    		} catch (Exception ex) {
	    			retval = false;	    			
	    		}
	    	}
	    }

	    try {
	    	// The directory itself is only removed when every entry below it was deleted, since a
	    	// non-empty directory cannot be deleted.
	    	if (retval)
	    		dir.delete();
	    } catch (Exception ex) {
	    	retval = false;	    			
	    }
	    	
	    return retval;	    
	}
	
	/**
	 * Read the contents of the stream sequentially and create a list of strings by splitting at "\n".
	 * 
	 * @param in the stream that shall be read out; it is closed afterwards
	 * @return the stream contents as list of strings, each entry containing one line.
	 * @throws IOException
	 */
	public static List<String> readSequentially(InputStream in) throws IOException {

		List<String> lines = new ArrayList<String> ();
		BufferedInputStream bufferedIn = null;
		byte[] buffer = new byte[1024];
		
		try {
			bufferedIn = new BufferedInputStream(in);	
		
			int bytesRead = 0;
			StringBuffer sb = new StringBuffer();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			
			// read the stream [split into 1k chunks] and collect all read bytes before decoding.
			while ((bytesRead = bufferedIn.read(buffer)) != -1) {
				// Only bytesRead bytes are used, so stale data left in the buffer from a longer
				// earlier read is never appended.
				bytes.write(buffer, 0, bytesRead);
			}	
			// The whole content is decoded once with the platform default charset.
			sb.append(bytes.toString());
			
			// split the buffer at newline characters
			lines = Arrays.asList(sb.toString().split("\\n"));
		} finally {
			if (bufferedIn != null)
				bufferedIn.close();			
		}
		
		return lines;
	}
	
	/**
	 * Read the contents of the file sequentially and create a list of strings by splitting at "\n".
	 * 
	 * @param file the file that shall be read out
	 * @return the file contents as list of strings, each entry containing one line.
	 * @throws IOException
	 */
	public static List<String> readSequetially(File file) throws IOException {


		if (file.exists() && file.canRead()) {
			// The FileInputStream is closed inside readSequentially once reading ends.
			return readSequentially(new FileInputStream(file));			
		} else {		
			throw new IOException("File " + file.getAbsolutePath() + " cannot be read");
		}
	}
	
	/**
	 * Method that writes all lines of a list of strings as a file to the system.
	 * 
	 * @param lines the content of the file.
	 * @param file the path to write the file to.
	 * @return true if the file could be created. false otherwise
	 * @throws IOException raised when the file at the given path could not be created or other errors occurred.
	 */
	public static boolean writeFileSequetially(List<String> lines, File file) throws IOException {
		
		File parent = file.getParentFile();
		
		if (parent != null)
			parent.mkdirs();
		
		if (!file.exists() && !file.createNewFile()) {
			throw new IOException("File: " + file.getName() + " couldn't be created.");
		}
			
		// FileWriter truncates any existing content, so the file ends up holding only the given
		// lines.
		BufferedWriter out = new BufferedWriter(new FileWriter(file));
				
		Iterator<String> iter = lines.iterator();
			
		while (iter.hasNext()) {
				
			String step = iter.next();
			// Every line, including the last, is terminated with "\n". An empty list produces an
			// empty file.
			out.write(step + "\n");
		}
			
		out.flush();
		out.close();
			
		if (file.exists() && file.isFile()) {
			return true;
		} else {
			return false;
		}			
	}
}
