/*
 * Stand-in for the Baidu search SDK's PoiDetailResult; the stand-in search never sends one.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
