/*
 * Stand-in for the Baidu search SDK's GeoCodeResult (address to point); the app reads nothing from it.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
