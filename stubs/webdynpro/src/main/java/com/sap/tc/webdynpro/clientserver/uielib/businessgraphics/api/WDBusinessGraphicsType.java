// Stand-in for the Web Dynpro runtime's business graphics UI element library (a server product, not rebuilt): only
// what generated controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.businessgraphics.api;

public enum WDBusinessGraphicsType {
  area, bars, columns, doughnut, gantt, lines, pie, pipeline, polar, portfolio, profile_area, profiles, radar, scatter,
  speedometer, split_pie, stacked_area, stacked_bars, stacked_columns, stacked_lines, stacked_profile_area,
  stacked_profiles, stacked_radar, time_scatter, mta
}
