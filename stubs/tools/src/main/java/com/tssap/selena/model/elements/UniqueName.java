/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the name of an element: domain, sub-domain, location, name and parameters.
 */
package com.tssap.selena.model.elements;

import java.util.Arrays;
import java.util.Objects;

public class UniqueName {

  private final String domain;
  private final String subDomain;
  private final String location;
  private final String name;
  private final String[] parameters;

  public UniqueName(String domain, String subDomain, String location, String name, String[] parameters) {
    this.domain = domain;
    this.subDomain = subDomain;
    this.location = location;
    this.name = name;
    this.parameters = parameters == null ? new String[0] : parameters.clone();
  }

  public String getDomain() {
    return domain;
  }

  public String getSubDomain() {
    return subDomain;
  }

  public String getLocation() {
    return location;
  }

  public String getName() {
    return name;
  }

  public int getParametersCount() {
    return parameters.length;
  }

  /** The parameter at the index, null past the last one. */
  public String getParameter(int index) {
    return index < parameters.length ? parameters[index] : null;
  }

  public boolean equals(Object o) {
    if (!(o instanceof UniqueName)) return false;
    UniqueName u = (UniqueName) o;
    return Objects.equals(domain, u.domain) && Objects.equals(subDomain, u.subDomain)
        && Objects.equals(location, u.location) && Objects.equals(name, u.name)
        && Arrays.equals(parameters, u.parameters);
  }

  public int hashCode() {
    return Objects.hash(domain, subDomain, location, name) * 31 + Arrays.hashCode(parameters);
  }

  /** Reads a name as {@link #toString()} writes it: domain:subDomain:location:name[parameters]. */
  public static UniqueName parse(String text) {
    String[] head = text.split(":", 4);
    if (head.length < 4 || !text.endsWith("]") || head[3].lastIndexOf('[') < 0) {
      throw new IllegalArgumentException("not a unique name: " + text);
    }
    String rest = head[3];
    int open = rest.lastIndexOf('[');
    String params = rest.substring(open + 1, rest.length() - 1);
    return new UniqueName(orNull(head[0]), orNull(head[1]), orNull(head[2]), orNull(rest.substring(0, open)),
        params.isEmpty() ? null : params.split(", ", -1));
  }

  private static String orNull(String s) {
    return "null".equals(s) ? null : s;
  }

  public String toString() {
    return domain + ":" + subDomain + ":" + location + ":" + name + Arrays.toString(parameters);
  }
}
