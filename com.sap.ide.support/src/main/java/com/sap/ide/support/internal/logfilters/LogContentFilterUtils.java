package com.sap.ide.support.internal.logfilters;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Helpers that replace the current user's login name with a mask before data leaves the machine.
 */
public class LogContentFilterUtils {

	private static final String CHARSET_UTF8 = "UTF-8";

	/**
	 * Read once when the class loads; a later change of the property is not seen.
	 */
	public static final String USER_NAME = System.getProperty("user.name");

	static final String USER_NAME_MASK = "*** user filtered out ***";

	/**
	 * Anonymizes input stream in form of char based Unicode input stream.
	 * 
	 * @param	stream		the stream to be filtered
	 * @return	the filtered stream, with every occurrence of user's name in stream replaced
	 * 			by some mask. <br>
	 * 			Input stream may be <b>null</b>. In this case <b>null</b> will be returned.
	 * 
	 * @throws	IOException in case of I/O errors in input stream.
	 */
	public static InputStream anonymizeStreamWithChars(final InputStream stream) throws IOException {
		// Null input gives null output, so callers can pass provider results through unchecked.
		if (stream == null) {
			return null;
		}
		// The whole stream is read into memory and decoded as UTF-8; bytes in other encodings may
		// change on the round trip.
		String contents = toString(stream);
		contents = anonymize(contents);
		return new ByteArrayInputStream(contents.getBytes(CHARSET_UTF8));
	}

	/**
	 * Anonymizes a string (replacing the user name with mask)
	 * 
	 * @param	text	the {@link String} to be anonymized
	 * @return	the anonymized {@link String}
	 */
	public static String anonymize(String text) {
		if (text == null){
			return null;
		} else {
			// Plain text replacement, case sensitive, so a differently cased user name stays
			// visible.
			return text.replace(USER_NAME, LogContentFilterUtils.USER_NAME_MASK);
		}
	}

	/**
	 * Masks a non-empty value in a string by a specific mask
	 * 
	 * @param	value	the string to be analyzed (may be <code>null</code>)
	 * @param	mask	the mask to be applied (may be <code>null</code>)
	 * @return	the value with the mask applied (if the trimmed value length is greater
	 * 			than zero) or the value
	 */
	public static String maskNonEmptyValue(String value, String mask) {
		if (value == null) {
			return null;
		}
		// Whitespace-only values are kept as they are, so an empty setting stays recognizable as
		// empty.
		return value.trim().length() > 0 ? mask : value;
	}

	/**
	 * Convert this input stream to a string. This input stream is closed in any case, so 
	 * please assume it as closed as soon as this method has returned.
	 * 
	 * @param	inputStream	the input stream to be read
	 * @return	the data read from <code>inputStream</code> or <code>null</code> if no input stream
	 * 			was given
	 * @throws	IOException in case of I/O errors.
	 */
	public static String toString(InputStream inputStream) throws IOException {
		if (inputStream == null) {
			return null;
		}
	
		// The stream is closed in the finally block even when reading fails, as the method
		// contract promises.
		StringBuilder fileData = new StringBuilder(10000);
		Reader reader = new BufferedReader(new InputStreamReader(inputStream, CHARSET_UTF8));
		try {
			char[] buf = new char[1024];
			int numRead=0;
			while((numRead=reader.read(buf)) != -1){
				String readData = String.valueOf(buf, 0, numRead);
				fileData.append(readData);
			}
		} finally {
			try {
				reader.close();
			} catch (IOException ex) {
				// ignore
			}
		}
		return fileData.toString();
	}

}
