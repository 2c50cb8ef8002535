package com.dravara.android.tv.net;

/**
 * Headers of the XML calls.
 */
public class XmlHeaderInterceptor extends HeaderInterceptor {

    public XmlHeaderInterceptor() {
        super("application/xml");
    }
}
