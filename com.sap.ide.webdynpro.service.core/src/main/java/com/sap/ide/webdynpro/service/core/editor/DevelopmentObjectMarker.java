/*
 * An in-memory IDevelopmentObjectMarker. Each instance takes an id from a class-wide counter,
 * records its creation time, and holds its attributes in a private map. The typed getters fall
 * back to the given default when a value is absent or of another type. getResource looks up the
 * workspace file from the main development object's absolute path on every call, and the type is
 * always the generic IMarker.MARKER.
 */
package com.sap.ide.webdynpro.service.core.editor;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Marker pointing at a DevelopmentObject, handed to editors to show that object. It lives only
 * in memory: its attributes are kept here, and it is never stored with a resource.
 */
public class DevelopmentObjectMarker implements IDevelopmentObjectMarker {

    /**
     * Shared by all instances and read and incremented only under the class lock in the
     * constructor. Ids start at 0 and follow creation order.
     */
    private static long sNextId = 0;

    private final DevelopmentObject mDevelopmentObject;
    private final int mSubType;
    private final long mId;
    private final long mCreationTime = System.currentTimeMillis();
    private final Map mAttributes = new HashMap();

    public DevelopmentObjectMarker(DevelopmentObject developmentObject, int subType) {
        mDevelopmentObject = developmentObject;
        mSubType = subType;
        // The counter is static, so the class lock is needed; without it, two markers created on
        // different threads could receive the same id.
        synchronized (DevelopmentObjectMarker.class) {
            mId = sNextId++;
        }
    }

    public int getSubType() {
        return mSubType;
    }

    public DevelopmentObject getDevelopmentObject() {
        return mDevelopmentObject;
    }

    /**
     * Only empties the attributes; exists still returns true and the marker stays usable.
     */
    public void delete() {
        mAttributes.clear();
    }

    public boolean exists() {
        return true;
    }

    public Object getAttribute(String attributeName) {
        return mAttributes.get(attributeName);
    }

    public int getAttribute(String attributeName, int defaultValue) {
        Object value = mAttributes.get(attributeName);
        // instanceof is false for null, so a missing value and a value of another type both give
        // the default. For example, after setAttribute("x", "5"), getAttribute("x", 0) returns 0.
        return value instanceof Integer ? ((Integer) value).intValue() : defaultValue;
    }

    public String getAttribute(String attributeName, String defaultValue) {
        Object value = mAttributes.get(attributeName);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getAttribute(String attributeName, boolean defaultValue) {
        Object value = mAttributes.get(attributeName);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
    }

    public Map getAttributes() {
        // Returns a copy, so changes made by the caller do not reach the marker's attributes.
        return new HashMap(mAttributes);
    }

    public Object[] getAttributes(String[] attributeNames) {
        // The result has one entry per requested name, in the same order, with null for each name
        // that has no value.
        Object[] values = new Object[attributeNames.length];
        for (int i = 0; i < attributeNames.length; i++) {
            values[i] = mAttributes.get(attributeNames[i]);
        }
        return values;
    }

    public long getCreationTime() {
        return mCreationTime;
    }

    public long getId() {
        return mId;
    }

    /**
     * @return the workspace file of the object's main development object, or null if it lies
     * outside the workspace
     */
    public IResource getResource() {
        return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
            new Path(mDevelopmentObject.getMDO().getAbsolutePath()));
    }

    public String getType() {
        return IMarker.MARKER;
    }

    /**
     * Only the base marker type counts as a supertype; any other type name gives false.
     */
    public boolean isSubtypeOf(String superType) {
        return IMarker.MARKER.equals(superType);
    }

    public void setAttribute(String attributeName, int value) {
        mAttributes.put(attributeName, Integer.valueOf(value));
    }

    public void setAttribute(String attributeName, Object value) {
        // A null value removes the key, so later getters return null or their default rather than
        // a stored null.
        if (value == null) {
            mAttributes.remove(attributeName);
        } else {
            mAttributes.put(attributeName, value);
        }
    }

    public void setAttribute(String attributeName, boolean value) {
        mAttributes.put(attributeName, Boolean.valueOf(value));
    }

    public void setAttributes(String[] attributeNames, Object[] values) {
        // Names and values pair by index and each pair goes through setAttribute(String, Object),
        // so a null value removes that name. values must be at least as long as attributeNames.
        for (int i = 0; i < attributeNames.length; i++) {
            setAttribute(attributeNames[i], values[i]);
        }
    }

    public void setAttributes(Map attributes) {
        // Replaces all attributes rather than merging; a null map leaves the marker with none.
        mAttributes.clear();
        if (attributes != null) {
            mAttributes.putAll(attributes);
        }
    }

    public Object getAdapter(Class adapter) {
        // Returns this marker for any type it is an instance of, such as IMarker,
        // IDevelopmentObjectMarker or Object, and null for any other type.
        return adapter.isInstance(this) ? this : null;
    }
}
