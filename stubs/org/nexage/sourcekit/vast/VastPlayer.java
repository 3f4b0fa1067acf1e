/*
 * Small replacement for the VAST player library (the library is not served): it parses
 * the first media file of a VAST document into a model and starts the subclass's
 * activity, or sends the error event and tells the listener.
 */
package org.nexage.sourcekit.vast;

import android.content.Context;

import com.dortara.content.VastEventInfo;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public abstract class VastPlayer {
    public static final int ERROR_XML_PARSE = 1;
    public static final int ERROR_NO_MEDIA_FILE = 2;

    protected final Context             context;
    protected final VASTPlayerListener  listener;
    protected final String[]            mimeTypes;
    protected final float[]             config;
    protected final String[]            eventParams;
    protected VASTModel                 vastModel;

    /** mimeTypes: the media types that may be played, null for any. */
    public VastPlayer(Context context, VASTPlayerListener listener, String[] mimeTypes, float[] config, String[] eventParams) {
        this.context = context;
        this.listener = listener;
        this.mimeTypes = mimeTypes;
        this.config = config;
        this.eventParams = eventParams;
    }

    public void loadVideoWithData(String xml) {
        String mediaFileUrl = null;
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            NodeList files = doc.getElementsByTagName("MediaFile");
            for (int i = 0; i < files.getLength() && mediaFileUrl == null; i++) {
                String type = ((org.w3c.dom.Element) files.item(i)).getAttribute("type");
                String url = files.item(i).getTextContent().trim();
                if (!url.isEmpty() && (mimeTypes == null || java.util.Arrays.asList(mimeTypes).contains(type))) {
                    mediaFileUrl = url;
                }
            }
        } catch (Exception e) {
            fail(ERROR_XML_PARSE);
            return;
        }
        if (mediaFileUrl == null) {
            fail(ERROR_NO_MEDIA_FILE);
            return;
        }
        vastModel = new VASTModel(mediaFileUrl);
        startVastActivity();
    }

    private void fail(int error) {
        sendErrorEvent(eventParams, new VastEventInfo(), context);
        if (listener != null) {
            listener.vastError(error);
        }
    }

    protected abstract void sendErrorEvent(String[] eventParams, VastEventInfo info, Context context);

    protected abstract void startVastActivity();
}
