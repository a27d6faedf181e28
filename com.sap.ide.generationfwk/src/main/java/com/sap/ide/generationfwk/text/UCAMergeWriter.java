package com.sap.ide.generationfwk.text;

import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.tc.logging.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Writer that recognizes user coding areas (UCAs) delimited by control
 * directives (comments) in the form <br>
 * 
 * <sourcecode> // @@begin key . . . // @@end </sourcecode> <br>
 * (white space may occur between // and begin) in the written code, and
 * transfers the content of matching user coding areas from existing code to
 * the new code.<br>
 * 
 * An optional '@@' key following the begin directive is used as an alternate
 * key, and an optional last word of the begin directive is taken as an
 * option.<br>
 * 
 * User coding areas of the existing code that found no place in the new code
 * are appended as obsolete, commented out areas when the writer is closed.
 */

public class UCAMergeWriter extends Writer {

  private static final Location TRACE_LOCATION =
    Location.getLocation(UCAMergeWriter.class.getName());
  private static String lineSeparator =
    System.getProperty("line.separator");

  private static final String UCA_BEGIN_MARKER = "//@@begin";
  private static final String UCA_END_MARKER = "//@@end";
  private static final String OBSOLETE_UCA_KEY_PREFIX = "obsolete:";
  private static final String OBSOLETE_UCA_LINE_PREFIX = "//";
  private static final Pattern UCA_BEGIN_MARKER_PATTERN = Pattern
      .compile("\\s*//[ \\t]*@@begin");
  private static final Pattern UCA_END_MARKER_PATTERN = Pattern
      .compile("\\s*//[ \\t]*@@end");

  private Writer out;
  private Map ucas;
  private String ucaKey = null;
  private String ucaAlternateKey = null;
  private String ucaOption = null;
  private boolean ignoreWrites = false;
  private UCARecognizer recognizer = new UCARecognizer();
  private ILogging logging = null;

  /**
   * 
   * @param ucas
   *            ucas from some other text to be merged into this text
   * @param out
   *            the Writer to which output shall be done
   * 
   * @throws Exception
   *             if anything fails during creating the instance
   */
  public UCAMergeWriter(Map ucas, Writer out) throws Exception {
    super();

    this.ucas = ucas;
    this.out = out;
  }
  
  public UCAMergeWriter(Map ucas, Writer out, ILogging logging) throws Exception {
    super();

    this.ucas = ucas;
    this.out = out;
    this.logging = logging;
  }

  private static int indexAfterStartMatch(CharSequence s, Pattern p) {
    Matcher m = p.matcher(s);

    // lookingAt() already anchors at the start of the region; the start==0 test restates that the
    // marker must open the line, with only leading white space allowed.
    if (m.lookingAt() && m.start() == 0) {
      // pattern has to match from the beginning
      return m.end();
    } else {
      return -1;
    }
  }

  /**
   * 
   * @param content
   *            existing text which includes new UCA format
   * 
   * @return map containing content of old UCAs as String objects, where map
   *         keys are the UCA keys
   */
  public static Map readUCAs(String content) throws Exception {
    Map ucas = new HashMap();

    if (content != null && content.length() > 0) {
      BufferedReader in = new BufferedReader(new StringReader(content));
      boolean inUCA = false;
      String line = null;
      String ucaKey = null;
      String ucaOptions = null;
      boolean ucaIsObsolete = false;
      StringBuffer ucaContent = null;

      while ((line = in.readLine()) != null) {
        if (!inUCA) {
          int p = indexAfterStartMatch(line, UCA_BEGIN_MARKER_PATTERN);
          if (p >= 0) {
            if (TRACE_LOCATION.beDebug()) {
              TRACE_LOCATION.debugT("line '" + line + "'");
              TRACE_LOCATION.debugT("match ends after " + p);
            }
            // The rest of the begin line is the key. If it contains a blank, the text after the
            // last blank becomes the option.
            ucaKey = line.substring(p).trim();
            //set some defaults
            ucaOptions = "";
            ucaIsObsolete = false;
            if (ucaKey.lastIndexOf(' ') >= 0) {
              ucaOptions = ucaKey.substring(ucaKey.lastIndexOf(' ')).trim();
              ucaKey = ucaKey.substring(0, ucaKey.lastIndexOf(' ')).trim();
            }
            // Areas written by close() carry this prefix. It is stripped so their content can be
            // reclaimed by key on the next merge.
            if (ucaKey.startsWith(OBSOLETE_UCA_KEY_PREFIX)) {
              ucaKey = ucaKey.substring(OBSOLETE_UCA_KEY_PREFIX.length());
              ucaIsObsolete = true;
            }
            ucaContent = new StringBuffer();
            inUCA = true;
          }
        } else { // inUCA
          int p = indexAfterStartMatch(line, UCA_END_MARKER_PATTERN);
          if (p >= 0) {
            inUCA = false;
            // if the UCA option is 'IGNORE' then completely ignore UCA
            if (!ucaOptions.equalsIgnoreCase("IGNORE")) {
              ucas.put(ucaKey, ucaContent.toString());
            } else {
              TRACE_LOCATION.infoT("content for UCA '" + ucaKey
                  + "' has been ignored (due to option IGNORE)");
            }
          } else if (ucaIsObsolete && line.startsWith(OBSOLETE_UCA_LINE_PREFIX)) {
            ucaContent.append(line.substring(OBSOLETE_UCA_LINE_PREFIX
                .length()))
                .append(lineSeparator);
          } else {
            ucaContent.append(line).append(lineSeparator);
          }
        }
      } // while

      // A begin with no matching end fails the whole read instead of returning partial areas.
      if (inUCA) {
        throw new RuntimeException("Unclosed User Code Area "
            + UCA_BEGIN_MARKER + " " + ucaKey + ", " + UCA_END_MARKER
            + " is missing.");
      }
    }

    return ucas;
  }

  // writing characters to the UCAMergeWriter just forwards them to the
  // following finite automaton

  public void write(char[] cbuf, int off, int len) throws IOException {
    recognizer.consume(cbuf, off, len);
  }

  public void flush() throws IOException {
    out.flush();
  }

  public void close() throws IOException {
    if (!ignoreWrites) {
      out.write(recognizer.buf.toString());
    }
    // Every entry still left in the map found no matching area in the new text. Each is written as
    // a commented-out obsolete block.
    Iterator it = ucas.keySet().iterator();
    if (it.hasNext()) {
      out.write(lineSeparator
              + "// ---- content of obsolete user coding area(s) ----" + lineSeparator);
      while (it.hasNext()) {
        String ucaKey = (String) it.next();
        out.write("//@@begin " + OBSOLETE_UCA_KEY_PREFIX + ucaKey
            + lineSeparator);
        // StringTokenizer treats every separator character as a delimiter, so empty lines inside
        // the content are not emitted.
        StringTokenizer tokenizer = new StringTokenizer((String) ucas.get(ucaKey), lineSeparator);
        while (tokenizer.hasMoreTokens()) {
           out.write(OBSOLETE_UCA_LINE_PREFIX + tokenizer.nextToken() + lineSeparator);
        }
        out.write(UCA_END_MARKER + lineSeparator);
      }
    }
    // Closing also closes the wrapped writer.
    out.close();
  }

  private class UCARecognizer extends FiniteAutomaton {

    private static final int S0 = 0, S1 = 1, S2 = 2, S3 = 3, S4 = 4,
        S5 = 5, S6 = 6, S7 = 7, S8 = 8;
    private static final int WRITE = 0, BUFFER0 = 1, BUFFER = 2, FLUSH = 3,
        CHECK_FOR_UCA = 4;

    private StringBuffer buf = new StringBuffer();

    UCARecognizer() {
      defineTransitions(S0, " \t/\"", new int[]{BUFFER0, BUFFER0, BUFFER0, WRITE, WRITE},
          new int[]{S1, S1, S2, S5, S0});
      defineTransitions(S1, " \t/\"", new int[]{BUFFER, BUFFER, BUFFER, FLUSH, FLUSH},
          new int[]{S1, S1, S2, S5, S0});
      defineTransitions(S2, "/*", new int[]{BUFFER, FLUSH, FLUSH}, new int[]{S3, S7,
          S0});
      // A comment line is buffered until LF or CR LF. A CR not followed by LF returns to S3 and keeps
      // buffering.
      defineTransitions(S3, "\r\n", new int[]{BUFFER, CHECK_FOR_UCA, BUFFER}, new int[]{S4, S0, S3});
      defineTransitions(S4, "\n", new int[]{CHECK_FOR_UCA, BUFFER}, new int[]{S0, S3});

      defineTransitions(S5, "\\\"", new int[]{WRITE, WRITE, WRITE}, new int[]{S6,
          S0, S5});
      defineTransitions(S6, "", new int[]{WRITE}, new int[]{S5});

      defineTransitions(S7, "*", new int[]{WRITE, WRITE}, new int[]{S8, S7});
      defineTransitions(S8, "/*", new int[]{WRITE, WRITE, WRITE}, new int[]{S0,
          S8, S7});

      reset();
    }

    protected void doAction(int action, char c) throws IOException {
      switch (action) {

        case WRITE:
          if (!ignoreWrites) {
            out.write(c);
          }
          break;

        // Falls through to BUFFER on purpose: the buffer is cleared and then the first character
        // is appended.
        case BUFFER0:
          // begin buffering with initial character
          buf.delete(0, buf.length());

        case BUFFER:
          buf.append(c);
          break;

        case FLUSH:
          // While an area is suppressed the buffer is not cleared here; the next BUFFER0 clears
          // it.
          if (!ignoreWrites) {
            out.write(buf.toString());
            buf.delete(0, buf.length());
            out.write(c);
          }
          break;

        case CHECK_FOR_UCA:
          buf.append(c);
          int p = -1;

          // Begin handling runs only outside a UCA (ucaKey null), so a nested begin line inside an
          // area is treated as ordinary content and never starts a second area.
          if (ucaKey == null
              && (p = indexAfterStartMatch(buf, UCA_BEGIN_MARKER_PATTERN)) >= 0) {

            if (TRACE_LOCATION.beDebug()) {
              TRACE_LOCATION.debugT("current buf is: '" + buf + "'");
              TRACE_LOCATION.debugT("match ends at: " + p);
            }

            // buf may contain an alternate key encoded as '@@<ucaKey>'
            // behind UCA_BEGIN_MARKER, ending before the trailing
            // white space or the last blank
            int p1 = buf.indexOf("@@", p);
            if (p1 >= 0) {
              // Example: for "//@@begin k @@alt opt\r\n", p2 first drops the trailing CR/LF, then
              // moves back to the blank before "opt". The alternate key becomes "alt", and the
              // deleted range leaves "opt" as the option.
              int p2 = buf.length();
              // decrement position until leaving an immediate sequence 
              // of white space at the end of the buffer	
              while (p2 > 0
                  && Character.isWhitespace(buf.charAt(p2 - 1))) {
                p2--;
              }

              // if one or more blanks occurred in '@@<ucaKey>' then
              // determine last occurrence of a blank
              if (buf.lastIndexOf(" ", p2) > p1) {
                p2 = buf.lastIndexOf(" ", p2);
              }

              if (TRACE_LOCATION.beDebug()) {
                TRACE_LOCATION.debugT("alternate key found [" + p1
                    + ".." + p2 + "[");
              }
              ucaAlternateKey = buf.substring(p1 + "@@".length(), p2);
              // The "@@" segment is removed from the buffer before the key is parsed, so it never
              // ends up in ucaKey or ucaOption.
              buf.delete(p1, p2);
            } else {
              ucaAlternateKey = null;
            }

            if (TRACE_LOCATION.beDebug()) {
              TRACE_LOCATION.debugT("ucaAlternateKey: "
                  + ucaAlternateKey);
              TRACE_LOCATION.debugT("buf now is : '" + buf + "'");
            }
            String token = buf.substring(p).trim();
            p1 = token.lastIndexOf(' ');
            
            if (p1 >= 0) {
              // The last blank-separated word is the option and everything before it is the key. A
              // key holding blanks therefore needs an option word after it.
              ucaKey = token.substring(0, p1).trim();
              ucaOption = token.substring(p1).trim();
            } else {
              ucaKey = token;
              ucaOption = null;
            }

            if (TRACE_LOCATION.beDebug()) {
              TRACE_LOCATION.debugT("ucaKey: " + ucaKey);
              TRACE_LOCATION.debugT("ucaOption: " + ucaOption);
            }

            // The begin line is always written, even when writes are suppressed, so the merged
            // text keeps its own directive while its body gets replaced by the stored content.
            out.write(buf.toString());
            // Body lines are suppressed only if stored content exists under the key or the
            // alternate key; otherwise the new body is kept.
            ignoreWrites = ucas.containsKey(ucaKey)
                || (ucaAlternateKey != null && ucas
                .containsKey(ucaAlternateKey));
          } else if (ucaKey != null
              && (p = indexAfterStartMatch(buf, UCA_END_MARKER_PATTERN)) >= 0) {
            // The primary key wins over the alternate key. The used entry is removed so close()
            // does not emit it again as obsolete.
            if (ucas.containsKey(ucaKey)) {
              out.write((String) ucas.get(ucaKey));
              ucas.remove(ucaKey);
            } else if (ucaAlternateKey != null
                && ucas.containsKey(ucaAlternateKey)) {
              out.write((String) ucas.get(ucaAlternateKey));
              ucas.remove(ucaAlternateKey);
            }
            out.write(buf.toString());
            ignoreWrites = false;
            ucaKey = null;
            ucaAlternateKey = null;
            ucaOption = null;
          } else {
            if (!ignoreWrites) {
              out.write(buf.toString());
            }
          }
          buf.delete(0, buf.length());
          break;

        default:
          throw new IllegalStateException();
      }
    }

  }
}
