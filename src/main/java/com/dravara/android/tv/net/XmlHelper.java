/*
 * Turns XML text into the app's bean types using two parsers. An instance holds one XML string,
 * and each getter builds a Simple XML Persister, reads the string as the requested bean and
 * returns null if reading fails, so the same text can be tried against several types. The static
 * XmlToBean instead reads a response body stream with XStream, limited to the target type's
 * package, and registers IntegerConverter so that unparsable integers read as 0.
 */
package com.dravara.android.tv.net;

import com.dravara.android.tv.entity.xml.CategoryListBean;
import com.dravara.android.tv.entity.xml.MovieListBean;
import com.dravara.android.tv.entity.xml.MovieRatingBean;
import com.dravara.android.tv.entity.xml.ProgramBean;
import com.dravara.android.tv.entity.xml.Result;
import com.dravara.android.tv.entity.xml.SeasonDetailBean;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;


import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class XmlHelper {
    private final String TAG = XmlHelper.class.getCanonicalName();
    private String xmlString;
    /**
     * Reassigned by each getter; no getter relies on an earlier one.
     */
    private Serializer serializer;

    public XmlHelper(String s) {
        xmlString = s;
    }

    /**
     * getStringCall calls this, then passes the helper to its listener, which can call another
     * getter on the same text.
     */
    public Result getResult() {
        Result result = null;
        try {
            serializer = new Persister();
            result = serializer.read(Result.class, xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public ProgramBean getMovieDetail() {
        ProgramBean result = null;
        try {
            serializer = new Persister();
            result = serializer.read(ProgramBean.class, xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public MovieRatingBean getMovieRating() {
        MovieRatingBean result = null;
        try {
            serializer = new Persister();
            result = serializer.read(MovieRatingBean.class, xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public SeasonDetailBean getSeasonDetail() {
        SeasonDetailBean result = null;
        try {
            serializer = new Persister();
            result = serializer.read(SeasonDetailBean.class, xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public CategoryListBean getRecommendList() {
        CategoryListBean result = null;
        try {
            serializer = new Persister();
            result = serializer.read(CategoryListBean.class, xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public MovieListBean getMovieList() {
        MovieListBean result = null;
        try {
            serializer = new Persister();
            result = serializer.read(MovieListBean.class, xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Parse errors from fromXML are not caught here and reach the caller; the body stream is
     * consumed.
     */
    public static <T> T XmlToBean(Class<T> type, ResponseBody body) {
        XStream xStream = new XStream();
        //设置XStream
        XStream.setupDefaultSecurity(xStream);
        // Elements the bean does not map are skipped instead of causing a failure.
        xStream.ignoreUnknownElements();
        xStream.autodetectAnnotations(true);
        // Registers the annotations of type up front; nested bean types are picked up by
        // autodetection as they are met.
        xStream.processAnnotations(type);
        xStream.allowTypes(new Class[]{type});
        xStream.registerConverter(new IntegerConverter());
        //设置支持的xml对象
        String typeName = type.getName();
        // For com.dravara.android.tv.entity.xml.Login the prefix is
        // com.dravara.android.tv.entity.xml., and the ** wildcard then allows every class in that
        // package and its subpackages, including nested ones such as Genra$GenraListBean.
        String packagePrefix = typeName.substring(0, typeName.lastIndexOf('.') + 1);
        xStream.allowTypesByWildcard(new String[]{packagePrefix + "**"});
        // Unchecked cast: the caller's type must match the root mapping of the XML.
        return (T) xStream.fromXML(body.byteStream());

    }






    /**
     * Read-side converter: marshal writes nothing, and unmarshal turns integer text into an
     * Integer.
     */
    public static class IntegerConverter implements Converter {

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer,
                            MarshallingContext context) {

        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {
            try {
                // e.g. "42" gives 42, while "abc" or "4.5" throws inside valueOf and yields 0.
                return Integer.valueOf(reader.getValue());
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public boolean canConvert(Class type) {
            // Matches boxed Integer only; primitive int fields keep XStream's built-in converter.
            return type == Integer.class;
        }


    }
}
