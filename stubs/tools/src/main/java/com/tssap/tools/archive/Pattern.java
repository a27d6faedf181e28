/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): Ant-style include/exclude
 * patterns and the predefined ones (1 class files, 2 Java sources, 3 all files).
 */
package com.tssap.tools.archive;

import java.util.ArrayList;
import java.util.List;

public class Pattern implements IMutablePattern {

  public static final int CLASS_FILES = 1;
  public static final int JAVA_FILES = 2;
  public static final int ALL_FILES = 3;

  private final List includes = new ArrayList();
  private final List excludes = new ArrayList();

  public static IMutablePattern getEmptyPattern() {
    return new Pattern();
  }

  public static IPattern getPattern(int kind) {
    Pattern pattern = new Pattern();
    switch (kind) {
      case CLASS_FILES: pattern.addIncludePattern("**/*.class"); break;
      case JAVA_FILES: pattern.addIncludePattern("**/*.java"); break;
      case ALL_FILES: pattern.addIncludePattern("**"); break;
      default: throw new IllegalArgumentException("unknown pattern " + kind);
    }
    return pattern;
  }

  /** The files matching one of the includes and none of the excludes (either may be null). */
  public static IPattern getPattern(String[] includes, String[] excludes) {
    Pattern pattern = new Pattern();
    for (int i = 0; includes != null && i < includes.length; i++) {
      pattern.addIncludePattern(includes[i]);
    }
    if (excludes != null) {
      pattern.addExcludePattern(excludes);
    }
    return pattern;
  }

  /** A changeable copy of <code>pattern</code>. */
  public static IMutablePattern getPattern(IPattern pattern) {
    Pattern copy = new Pattern();
    copy.includes.addAll(java.util.Arrays.asList(pattern.getIncludePatterns()));
    copy.addExcludePattern(pattern.getExcludePatterns());
    return copy;
  }

  public void addIncludePattern(String pattern) {
    includes.add(pattern);
  }

  public void addExcludePattern(String pattern) {
    excludes.add(pattern);
  }

  public void addExcludePattern(String[] patterns) {
    for (int i = 0; i < patterns.length; i++) {
      excludes.add(patterns[i]);
    }
  }

  public String[] getIncludePatterns() {
    return (String[]) includes.toArray(new String[includes.size()]);
  }

  public String[] getExcludePatterns() {
    return (String[]) excludes.toArray(new String[excludes.size()]);
  }

  public boolean matches(String relativePath) {
    String[] path = relativePath.replace('\\', '/').split("/");
    for (int i = 0; i < excludes.size(); i++) {
      if (matches((String) excludes.get(i), path)) {
        return false;
      }
    }
    if (includes.isEmpty()) {
      return true;
    }
    for (int i = 0; i < includes.size(); i++) {
      if (matches((String) includes.get(i), path)) {
        return true;
      }
    }
    return false;
  }

  private static boolean matches(String pattern, String[] path) {
    return matches(pattern.replace('\\', '/').split("/"), 0, path, 0);
  }

  private static boolean matches(String[] pattern, int p, String[] path, int s) {
    if (p == pattern.length) {
      return s == path.length;
    }
    if (pattern[p].equals("**")) {
      for (int k = s; k <= path.length; k++) {
        if (matches(pattern, p + 1, path, k)) {
          return true;
        }
      }
      return false;
    }
    return s < path.length && matchesName(pattern[p], path[s]) && matches(pattern, p + 1, path, s + 1);
  }

  private static boolean matchesName(String pattern, String name) {
    StringBuffer regex = new StringBuffer();
    for (int i = 0; i < pattern.length(); i++) {
      char c = pattern.charAt(i);
      if (c == '*') {
        regex.append(".*");
      } else if (c == '?') {
        regex.append('.');
      } else {
        regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
      }
    }
    return name.matches(regex.toString());
  }
}
