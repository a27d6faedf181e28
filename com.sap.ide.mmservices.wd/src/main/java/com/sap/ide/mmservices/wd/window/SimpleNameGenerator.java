package com.sap.ide.mmservices.wd.window;

/**
 * This is a small helper class to automatically generate unique
 * names. It can be used with simple naming schemes (i.e. just
 * decimal numbers) etc. 
 *
 */
public class SimpleNameGenerator
{
    private int mNameIndex;

    /**
     * Constructs a new SimpleNameGenerator initialized with the given 
     * start index.
     * @param startIndex int start value for the naming
     */
    public SimpleNameGenerator(int startIndex)
    {
        mNameIndex = startIndex;
    }
        
    /**
     * Fetches the next name for the given index.
     * @return String name 
     */
    public String getNextName()
    {
        // The name is the decimal text of the current index, and the index moves on by one
        // afterwards, so a generator started at 1 yields "1", "2", "3" and so on, never reusing a
        // value.
        String name = new Integer(mNameIndex).toString();
        mNameIndex++;
        return name;
    }
    
}
