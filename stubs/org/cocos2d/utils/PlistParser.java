/*
 * Stand-in for cocos2d for Android's PlistParser: reads an XML property list with the platform's
 * XmlPullParser. A dict becomes a HashMap, an array an ArrayList, integer an Integer, real a
 * Float, true and false a Boolean, and any other value its text as a String.
 */
package org.cocos2d.utils;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlistParser {

    /** The root dictionary of a plist in the app's assets, or null when it can't be read. */
    public static HashMap parse(String assetPath) {
        try (InputStream in = CCDirector.theApp.getAssets().open(assetPath)) {
            return parse(in);
        } catch (IOException e) {
            Log.e("PlistParser", "Plist not found: " + assetPath);
            return null;
        }
    }

    public static HashMap parse(InputStream in) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            int event;
            do {
                event = parser.next();
            } while (event != XmlPullParser.END_DOCUMENT
                    && (event != XmlPullParser.START_TAG || parser.getName().equals("plist")));
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new IllegalArgumentException("Empty property list");
            }
            return (HashMap) value(parser);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Not a property list", e);
        }
    }

    /** Reads the element the parser stands on, leaving it on that element's end tag. */
    private static Object value(XmlPullParser parser) throws XmlPullParserException, IOException {
        String tag = parser.getName();
        if (tag.equals("dict")) {
            HashMap<String, Object> dict = new HashMap<String, Object>();
            String key = null;
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("key")) {
                    key = parser.nextText();
                } else {
                    dict.put(key, value(parser));
                }
            }
            return dict;
        }
        if (tag.equals("array")) {
            ArrayList<Object> array = new ArrayList<Object>();
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                array.add(value(parser));
            }
            return array;
        }
        if (tag.equals("true") || tag.equals("false")) {
            parser.nextTag();
            return Boolean.valueOf(tag);
        }
        String text = parser.nextText().trim();
        if (tag.equals("integer")) {
            return Integer.valueOf(text);
        }
        if (tag.equals("real")) {
            return Float.valueOf(text);
        }
        return text;
    }
}
