package com.sap.ide.webdynpro.modeleditor.overview;

/* package */  
class OverviewFormClosure
{}
