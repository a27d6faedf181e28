// Stand-in for the XLIFF text library com.sap.s2x: one text of a document (an XLIFF trans-unit).
package com.sap.s2x.etc;

public class TranslationUnit {
    private String id;
    private String resname;
    private String restype;
    private String source;
    private String status;
    private String maxwidth;
    private String defaultlength;
    private String translate = "yes";

    public String getID() { return id; }
    public void setID(String id) { this.id = id; }
    public String getResname() { return resname; }
    public void setResname(String resname) { this.resname = resname; }
    public String getRestype() { return restype; }
    public void setRestype(String restype) { this.restype = restype; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMaxwidth() { return maxwidth; }
    public void setMaxwidth(String maxwidth) { this.maxwidth = maxwidth; }
    public String getDefaultlength() { return defaultlength; }
    public void setDefaultlength(String defaultlength) { this.defaultlength = defaultlength; }
    public String getTranslate() { return translate; }
    public void setTranslate(String translate) { this.translate = translate; }
}
