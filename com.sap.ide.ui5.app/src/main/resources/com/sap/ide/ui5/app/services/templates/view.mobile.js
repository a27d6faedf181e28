sap.ui.jsview("${viewNameWithFolder}", {

	/** Specifies the Controller belonging to this View.
	* In the case that it is not implemented, or that "null" is returned, this View does not have a Controller.
	*/
	getControllerName : function() {
		return "${controllerNameWithFolder}";
	},

	/** Is initially called once after the Controller has been instantiated. It is the place where the UI is constructed.
	* Since the Controller is given to this method, its event handlers can be attached right away.
	*/
	createContent : function(oController) {
		return new sap.m.Page({
			title: "Title",
			content: [

			]
		});
	}

});
