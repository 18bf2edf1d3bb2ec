package com.cyvitec.nearby.net;

import org.json.JSONObject;

/**
 * 局域网消息的信封：类型加负载。
 *
 * Wire format (the code fixes only the types and payloads; the rest is chosen here):
 * - Transport: UDP. One message = one datagram = the UTF-8 bytes of one JSON text, no length
 *   prefix, no terminator. Receivers read up to 64 KiB per datagram.
 *   Primary multicast 229.32.153.251:38101 (discovery), secondary multicast 229.32.153.253:38103
 *   (chat fallback), unicast to a peer's published "ip":"port" (HotspotServer, ephemeral UDP port).
 * - Envelope: {"type":"<qpm... type>","payload":"<payload>"}; the payload is a string holding the
 *   payload JSON (NearbyMessage, BeaconMessage, ChatMessage), so it is quoted/escaped once more.
 *   A text that is not a JSON object or lacks "type" is dropped (parse returns null).
 * - BeaconMessage (qpmdb) / PeerAnnouncement (qpmdq): {"name":{TXUser browse json: id, ip, SSID,
 *   port},"group":"tx_nearby","target":id} ("target" left out when 0 = everybody).
 * - File data goes over TCP, raw bytes, no header (nearby.transfer).
 */
public class MessageEnvelope {
    private static final String TYPE_KEY = "type";
    private static final String PAYLOAD_KEY = "payload";

    private final String type;
    private final String payload;

    public MessageEnvelope(String type, String payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * 解析收到的文本
     * @return 信封，不是合法信封时为null
     */
    public static MessageEnvelope parse(String rawData) {
        try {
            JSONObject jo = new JSONObject(rawData);
            return new MessageEnvelope(jo.getString(TYPE_KEY), jo.optString(PAYLOAD_KEY, null));
        } catch (Exception e) {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }

    public String toJson() {
        String result = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put(TYPE_KEY, type);
            if (payload != null) {
                jo.put(PAYLOAD_KEY, payload);
            }
            result = jo.toString();
        } catch (Exception e) {
        }
        return result;
    }
}
