/*
 * Stand-in for the application server's startup control API (com.sap.bc.proj.jstartup.api): one server process of an
 * instance, known by its name.
 */
package com.sap.bc.proj.jstartup.api;

public class JStartupControlProcess {

	private final String name;

	public JStartupControlProcess(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
