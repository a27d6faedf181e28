package com.sap.ide.mmservices.wd.uieprofiles;

import com.sap.ide.metamodel.Metamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class that represents a UI Element Profile.
 * 
 *
 */
public class UIEProfile {
	private String name;
	private int version;
	private Metamodel metamodel;
	
	private Map<String, UIELibrary> libraries = new HashMap<String, UIELibrary>();
	private List<UIEInclude> includes = new ArrayList<UIEInclude>();

	/**
	 * @param name The name of the profile.
	 * @param version The version of the profile.
	 * @param metamodel The Metamodel containing the profile.
	 */
	protected UIEProfile(String name, int version, Metamodel metamodel) {
		this.name = name;
		this.version = version;
		this.metamodel = metamodel;
	}
	
	/**
	 * @return Whether this profile instance is valid; currently always true.
	 */
	public boolean isValid() {
		return true;
	}
	
	public String getName() {
		return name;
	}

	public String getFileName() {
		// E.g. profile "Basic" at version 2 gives "Basic-2.wdprofile".
		return getName() + '-' + this.getVersion() + ".wdprofile";  //$NON-NLS-1$
	}

	public int getVersion() {
		return this.version;
	}

	/**
	 * @param library The name of the library.
	 * @param type The name of the type.
	 * @return True, if this profile contains the requested type or false. It searches also in the referenced profiles.
	 */
	public boolean contains(String library, String type) {
		UIELibrary lib = this.libraries.get(library);
		if (lib != null) {
			UIEType tType = lib.getType(type);
			if (tType != null) {
				return true;
			}
		}

		// Included profiles are searched in the order they were added, and each include is
		// searched in turn through its own includes. Nothing here stops an include cycle.
		for (UIEInclude include : this.includes) {
			UIEProfile profile = UIEProfileService.getProfile(this.metamodel, include.getProfileName(), include.getProfileVersion());
			// The result of getProfile is used without a null check, so every include must resolve
			// to a profile.
			if (profile.contains(library, type)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @param library The name of the UI Element library.
	 * @param type The name of the UI Element type.
	 * @param member The name of the member of the type.
	 * @return True, if this profile contains the request member of this type or false. It searches also in the referenced profiles.
	 */
	public boolean contains(String library, String type, String member) {
		UIELibrary lib = this.libraries.get(library);
		if (lib != null) {
			UIEType tType = lib.getType(type);
			if (tType != null) {
				UIEMember tMember = tType.getMember(member);
				if (tMember != null) {
					return true;
				}
			}
		}

		// Same traversal as the two-argument contains, but the member itself must be found, not
		// just its type.
		for (UIEInclude include : this.includes) {
			UIEProfile profile = UIEProfileService.getProfile(this.metamodel, include.getProfileName(), include.getProfileVersion());
			if (profile.contains(library, type, member)) {
				return true;
			}
		}

		return false;
	}

	protected void addLibrary(UIELibrary library) {
		// A second library with the same name replaces the first.
		this.libraries.put(library.getName(), library);
	}
	
	protected void addInclude(UIEInclude include) {
		this.includes.add(include);
	}
}
