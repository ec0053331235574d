/*
 * Part of the Baidu search SDK stand-in (not an SDK class): reads the short place list that the
 * GeoCoder and PoiSearch stand-ins answer from, the class-path resource /baidu/places.txt
 * (stubs/sdk/baidu/), one place a line: name|address|city|latitude|longitude.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceList {

    private static final String PLACES = "/baidu/places.txt";

    private PlaceList() {
    }

    /** A fresh copy of every place in the list, in file order. */
    public static List<PoiInfo> load() {
        List<PoiInfo> places = new ArrayList<>();
        try (InputStream in = PlaceList.class.getResourceAsStream(PLACES)) {
            if (in == null) {
                throw new IllegalStateException("class-path resource " + PLACES + " is missing");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\|");
                PoiInfo place = new PoiInfo();
                place.name = parts[0].trim();
                place.address = parts[1].trim();
                place.city = parts[2].trim();
                place.location = new LatLng(Double.parseDouble(parts[3].trim()), Double.parseDouble(parts[4].trim()));
                places.add(place);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + PLACES, e);
        }
        return places;
    }
}
