sap.ui.localResources("${applicationName}");
				var app = new sap.m.App({initialPage:"id${viewName}"});
				var page = sap.ui.view({id:"id${viewName}", viewName:"${viewNameWithFolder}", type:${viewMVCTypeName}});
				app.addPage(page);
				app.placeAt("content");
