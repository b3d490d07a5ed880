package xml;

import android.util.Xml;
import common.ResultPair;
import java.io.StringReader;
import org.xmlpull.v1.XmlPullParser;

/** Reads replies of the fingerprint (RD) service. */
public final class XmlParser {
    private XmlParser() {
    }

    /** errCode and errInfo of the Resp element of a PID_DATA document; null when it has none or is not XML. */
    public static ResultPair parsePidData(String pidData) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(pidData));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "Resp".equals(parser.getName())) {
                    return new ResultPair(parser.getAttributeValue(null, "errCode"), parser.getAttributeValue(null, "errInfo"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
