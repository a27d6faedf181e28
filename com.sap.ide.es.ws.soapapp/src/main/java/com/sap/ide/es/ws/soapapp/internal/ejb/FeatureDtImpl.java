/*
 * Holds a fixed feature description (name, texts, language, required and visible flags, and its
 * property list), set once by a constructor and only read afterwards, with every feature reporting
 * web-service scope.
 */
package com.sap.ide.es.ws.soapapp.internal.ejb;

import com.sap.ide.es.ws.soapapp.internal.FeatureDt;
import com.sap.ide.es.ws.soapapp.internal.PropertyDt;

public class FeatureDtImpl implements FeatureDt {

    private String name;
    private PropertyDt[] properties;
    private String language;
    private String description;
    private String displayName;
    private boolean required;
    private boolean visible;

    public FeatureDtImpl(String name, String displayName, String description, String language, boolean required,
            PropertyDt[] properties) {
        // Features built with this shorter constructor are visible by default.
        this(name, displayName, description, language, required, true, properties);
    }

    public FeatureDtImpl(
        String name,
        String displayName,
        String description,
        String language,
        boolean required,
        boolean visible,
        PropertyDt[] properties) {
        this.name = name;
        this.description = description;
        this.language = language;
        // The array is stored as given, so the caller and getProperties share it and changes to
        // its elements show through.
        this.properties = properties;
        this.required = required;
        this.visible = visible;
        this.displayName = displayName;
    }

    /**
     * Returns the name alone, so string conversion shows just the feature name.
     */
    public String toString() {
        return name;
    }

    public PropertyDt[] getProperties() {
        return properties;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isRequired() {
        return required;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The language is ignored; the single description is returned.
     */
    public String getDescription(String language) {
        return description;
    }

    /**
     * The language is ignored; the single display name is returned.
     */
    public String getDisplayName(String langugage) {
        return displayName;
    }

    /**
     * The scope depends on no field; SCOPE_WS is a constant reached through the FeatureDt
     * interface.
     */
    public int getScope() {
        return SCOPE_WS;
    }
}
