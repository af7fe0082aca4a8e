// Stand-in for the GeometricProgressView library (not served by the registry): the shapes the app names.
package net.bohush.geometricprogressview;

public enum TYPE { KITE }
