/*
 * Holds one text of a text pool together with its S2X-ID, resource type, maximum and default
 * lengths (kept as strings), a TextStateEnum and a translate flag. The public constructor rebuilds
 * data read from a file and fills in defaults. The package constructors create new text with a
 * fresh ID, or replace a text while keeping the identity of an older entry. The setters for type,
 * lengths and translate mark the entry MODIFIED only when the value actually changes. setId and
 * setState assign without touching anything else.
 */
package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.general.i18n.TextStateEnum;
import com.sap.s2x.tools.GUIDVersionException;
import com.sap.s2x.tools.S2XGUID;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/*****************************************************************************************************************
 *
 * TextData
 *
 * Data for one text with S2X-ID. Only used internally in the Metamodel.
 *
 ****************************************************************************************************************/

public class TextData
    implements Cloneable
{
    private static final Location sLocation = Location
        .getLocation("com.sap.ide.metamodel.core.i18n.TextData");
    
    private static final Category sCategoryTexts = Category.getCategory("/MetamodelCore/TranslatableTexts");
    
    /**
     * Object.clone copies every field one by one. Because the class implements Cloneable,
     * super.clone does not throw here.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return (TextData) super.clone();
    }

    private String mId;

    private String mText;

    private String mType;

    /**
     * Kept as a string; the proxy parses it with Integer.parseInt and treats null as -1.
     */
    private String mMaxLength;

    private String mDefaultLength;

    private TextStateEnum mState;

    private boolean mTranslate;

    /**
     * Rebuilds loaded data. A null or empty default length becomes "-1". A null or empty state
     * becomes RELEASED; otherwise the string goes through TextStateEnum.valueOf. For example,
     * state "" gives RELEASED.
     */
    public TextData(String id, String text, String type, String maxLength, String defaultLength, String state,
        boolean translate)
    {
        mId = id;
        mText = text;
        mType = type;
        mMaxLength = maxLength;
        if(defaultLength == null || defaultLength.equals(""))
            mDefaultLength = "-1";
        else
            mDefaultLength = defaultLength;
        
        if(state == null || state.equals("")) 
            mState = TextStateEnum.RELEASED;
        else
            mState = TextStateEnum.valueOf(state);
        mTranslate = translate;
    }

	/**
	 * New text always gets a fresh ID from newId, state NEW, default length "-1" and translate set
	 * to true.
	 */
	TextData(String text, String type, String maxLength)
    {
        mId = newId();
        mText = text;
        mType = type;
        mMaxLength = maxLength;
        mState = TextStateEnum.NEW;
		mDefaultLength = "-1";
		mTranslate = true;
	}
    
    /**
     * Keeps the ID, default length and translate flag of oldData when there is one, and falls back
     * to the new-text defaults otherwise. The state is NEW in both cases.
     */
    TextData(TextData oldData, String text, String type, String maxLength)
    {
    	if(oldData != null) {
    		mId = oldData.mId;
    		mDefaultLength = oldData.mDefaultLength;
    		mTranslate = oldData.mTranslate;
    	}
    	else {
    		mId = newId();
    		mDefaultLength = "-1";
    		mTranslate = true;
    	}
        mText = text;
        mType = type;
        mMaxLength = maxLength;
        mState = TextStateEnum.NEW;
    }

    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public String getText()
    {
        return mText;
    }
    
    public String getType()
    {
        return mType;
    }

    public void setType(String value)
    {
    	// value must not be null, since equals is called on it. Passing the current value returns
    	// early, so the state is left as it is. For example, setting "text" again on a RELEASED
    	// entry stays RELEASED.
    	if (value.equals(mType))
    		return;
    	else {
	        mType = value;
	        mState = TextStateEnum.MODIFIED;
    	}
    }

    public String getMaxLength()
    {
        return mMaxLength;
    }

    public void setMaxLength(String value)
    {
    	if (value.equals(mMaxLength))
    		return;
    	else {
	        mMaxLength = value;
	        mState = TextStateEnum.MODIFIED;
    	}
    }

    public String getDefaultLength()
    {
        return mDefaultLength;
    }

    public void setDefaultLength(String value)
    {
    	if (value.equals(mDefaultLength))
    		return;
    	else {
	        mDefaultLength = value;
	        mState = TextStateEnum.MODIFIED;
    	}
    }

    public void setTranslate(boolean translate)
    {
    	if (translate == mTranslate)
    		return;
    	else {
    		mTranslate = translate;
    		mState = TextStateEnum.MODIFIED;
    	}
    }
    
    public boolean getTranslate()
    {
    	return mTranslate;
    }
    
    public TextStateEnum getState()
    {
        return mState;
    }

    /**
     * Assigns without comparing, unlike the other setters.
     */
    public void setState(TextStateEnum value)
    {
        mState = value;
    }

    /**
     * When getting a GUID fails, the error is logged and null is returned, so the caller stores a
     * null ID.
     */
    static String newId()
    {
        try {
            return S2XGUID.getGUID();
        }
        catch(GUIDVersionException ex) {
            LoggingService.getInstance().logException(ex, sLocation, sCategoryTexts, "newId()", "error getting new S2X-ID: ");
            return null;
        }
    }

}
