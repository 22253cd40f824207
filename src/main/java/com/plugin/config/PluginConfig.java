/*
 * Loads key/value settings from an XML asset into an in-memory map held by one lazily created
 * instance, and answers lookups against that map through static methods. init must run first;
 * until it succeeds, or after it fails, the map is empty, so every getConfig call returns its
 * default and isConfigExist returns false. Each property element contributes its name attribute as
 * the key and its text as the value.
 */
package com.plugin.config;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PluginConfig {
    private static PluginConfig s_instance = null;
    private Map<String,String> m_config_map = new HashMap<String,String>();

    // public defines
    public static String getConfig(String key, String default_value){
        return getInstance().getProperty(key, default_value);
    }

    public static boolean isConfigExist(String key){
        return getInstance().isPropertyExist(key);
    }

    /**
     * Returns true only if the asset opened and parsed to the end; calling it again rebuilds the
     * map from scratch.
     */
    public static boolean init(Context context){
        return getInstance().loadConfig(context);
    }

    // private defines
    private static final String CONFIG_PATH = "sininm_plugin_config.xml";
    private static final String CONFIG_ELEMENT_TAG = "property";
    private static final String CONFIG_PROPERTY_KEY_NAME = "name";

    /**
     * Created on first use by any static method, so lookups before init hit an empty map rather
     * than failing.
     */
    private static PluginConfig getInstance(){
        if(s_instance == null){
            s_instance = new PluginConfig();
        }
        return s_instance;
    }

    private PluginConfig(){}

    // inner methods
    public boolean loadConfig(Context c){
        if(c == null){
            return false;
        }

        InputStream inputStream = null;
        try {
            inputStream = c.getAssets().open(CONFIG_PATH);
            return loadProperty(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private boolean loadProperty(InputStream inputStream){
        // Clearing first makes a reload replace earlier entries instead of merging with them.
        m_config_map.clear();

        try{
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream,"UTF-8");

            // property
            String property_key = "";
            String property_value = "";

            int eventType = xmlPullParser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        if(CONFIG_ELEMENT_TAG.equals(xmlPullParser.getName())){
                            // If the element has no name attribute the key is null, which HashMap
                            // accepts as an ordinary key.
                            property_key = xmlPullParser.getAttributeValue(null, CONFIG_PROPERTY_KEY_NAME);
                            // nextText returns the element text and leaves the parser on the
                            // matching end tag; nested tags inside a property make it throw,
                            // failing the whole load. A repeated name overwrites the earlier
                            // value, so of two properties named a, the last one wins.
                            property_value = xmlPullParser.nextText();

                            m_config_map.put(property_key, property_value);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        // A parse error partway through drops the entries read so far, so a failed load never
        // leaves a partial map.
        m_config_map.clear();
        return false;
    }

    /**
     * containsKey decides, so a key present with empty text returns the empty string, not the
     * default; with a mapped to "1", getProperty("a","x") gives "1" and getProperty("b","x") gives
     * "x".
     */
    private String getProperty(String key, String default_value){
        if(isPropertyExist(key)){
            return m_config_map.get(key);
        }
        return default_value;
    }

    private boolean isPropertyExist(String key){
        return m_config_map.containsKey(key);
    }
}
