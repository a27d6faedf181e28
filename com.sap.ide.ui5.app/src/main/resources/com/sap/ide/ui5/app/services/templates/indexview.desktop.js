sap.ui.localResources("${applicationName}");
				var view = sap.ui.view({id:"id${viewName}", viewName:"${viewNameWithFolder}", type:${viewMVCTypeName}});
				view.placeAt("content");
