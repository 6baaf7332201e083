// Stands in for the backend's fast live: the live's info and stream address, the signed join parameters, and the live room's websocket (wss) that relays chat, members and commands.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLServerSocket;

/**
 * The room of a fast live (one per meetingId) speaks the app's frames: "c" or "m" and a bracket list. On joining,
 * a member gets the room's state (c3003), everyone present (c3004) and the count (c3006); the others get the
 * newcomer. Chat (m1) goes to everyone and into the history that m2 asks for (m20); a sign-in (c303,2) comes
 * back to everyone as signed (c303,2,userId,...); a connect request (c60,2) also comes back to its sender, stamped
 * with when the room got it and how long it waits for the teacher; other frames go to the others as they are.
 */
public final class FastLiveEndpoints {

    /** The app's sign parameters, in the order of its query string (SignParamsBean). */
    private static final String[] SIGNED = {"appId", "subId", "meetingId", "videoStream", "classOption", "d_switch",
            "sepLiveMsg", "showHisChatMsg", "loginName", "userType", "validTime", "validBegin", "uniqueId", "endTime"};

    private final Store data;
    private final SSLServerSocket socket;
    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final Map<Integer, Room> rooms = new HashMap<>();
    /** The accounts the uniqueIds were given to (a join carries its uniqueId). */
    private final Map<String, JsonObject> uniqueIds = new java.util.concurrent.ConcurrentHashMap<>();

    private FastLiveEndpoints(Store data) throws IOException, GeneralSecurityException {
        this.data = data;
        // the stub's certificate (the OSS https port's), which test JVMs trust
        socket = (SSLServerSocket) OssEndpoints.tls().getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        thread(this::accept);
    }

    static FastLiveEndpoints register(StubServer s) {
        Store data = s.data();
        FastLiveEndpoints f;
        try {
            f = new FastLiveEndpoints(data);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("fast live websocket did not start", e);
        }
        s.on("gt/servlet/live/nc/getLiveInfo", false, c -> {
            JsonObject l = LiveEndpoints.live(data, c.num("meetingId"));
            if (l == null) return StubServer.error(LiveEndpoints.LIVE_CLASS_INVALID, "live class invalid", null);
            JsonObject o = new JsonObject();
            o.add("dwords", new JsonArray());
            o.add("liveInfo", liveInfo(data, l, c.str("appId")));
            return StubServer.ok(o);
        });
        // the room's websocket and, while the teacher streams ("streaming" of the live), the stream's address
        s.on("liveclass/live/getLiveUrl", true, c -> {
            JsonObject l = LiveEndpoints.live(data, c.num("meetingId"));
            if (l == null) return StubServer.error(LiveEndpoints.LIVE_CLASS_INVALID, "live class invalid", null);
            boolean streaming = l.has("streaming") && l.get("streaming").getAsBoolean();
            JsonObject o = new JsonObject();
            o.addProperty("ahost", "127.0.0.1");
            o.addProperty("aport", f.socket.getLocalPort());
            o.add("endTime", l.get("endTime"));
            o.addProperty("firstStreamTime", streaming ? l.get("startTime").getAsLong() : 0);
            o.addProperty("rtsUrl", streaming ? s.baseUrl() + "live/" + l.get("id").getAsInt() : "");
            return StubServer.ok(o);
        });
        // the watcher's reports while the stream plays (kept as received)
        s.on("gt/servlet/live/nct/watchTJ", false, c -> StubServer.ok(null));
        s.on("gt/servlet/live/nct/watchInfo", false, c -> StubServer.ok(null));
        // the org's chat mute words, a file ("muteWordUrl" of the org; none: no words)
        s.on("liveclassgo/api/v1/nct/muteword/getUrl", false, c -> {
            JsonObject org = data.org(c.num("orgId"));
            JsonObject o = new JsonObject();
            if (org != null && org.has("muteWordUrl")) o.add("url", org.get("muteWordUrl"));
            return StubServer.ok(o);
        });
        s.on("yxt/servlet/user/getUniqueId", true, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("uniqueId", "u" + UUID.randomUUID().toString().replace("-", ""));
            f.uniqueIds.put(o.get("uniqueId").getAsString(), c.account);
            return StubServer.ok(o);
        });
        // signs the join parameters that the websocket checks
        s.on("yxt/servlet/sign/getUpimeSign", true, c -> {
            JsonObject p = c.body.getAsJsonObject("signParams");
            StringBuilder query = new StringBuilder();
            for (String k : SIGNED) {
                JsonElement v = p.get(k);
                query.append(query.length() == 0 ? "" : "&").append(k).append('=').append(v == null || v.isJsonNull() ? "null" : v.getAsString());
            }
            JsonObject o = new JsonObject();
            o.addProperty("sign", f.sign(query.toString()));
            return StubServer.ok(o);
        });
        return f;
    }

    /** Sends a frame ("c[...]" / "m[...]") to everyone in the live's room, as the room's server; says to how many. */
    public int push(int meetingId, String frame) {
        Room r = room(meetingId);
        synchronized (r) { // after any answer the room is sending, as one server orders its frames
            for (Member m : r.members()) m.send(frame);
            return r.members().size();
        }
    }

    /** The frames the app's members sent to the live's room, oldest first. */
    public List<String> received(int meetingId) {
        Room r = room(meetingId);
        synchronized (r) {
            return new ArrayList<>(r.received);
        }
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        synchronized (rooms) {
            for (Room r : rooms.values()) {
                for (Member m : r.members()) m.close();
            }
        }
    }

    private static JsonObject liveInfo(Store data, JsonObject l, String appId) {
        JsonObject teacher = data.account(l.get("teacherId").getAsInt());
        JsonObject org = data.org(l.get("orgId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("_id", "fl" + l.get("id").getAsInt());
        o.addProperty("appId", appId);
        o.addProperty("subId", l.get("orgId").getAsString());
        o.addProperty("meetingId", l.get("id").getAsString());
        o.add("title", l.get("topic"));
        o.add("desc", l.get("descp"));
        o.add("beginTime", l.get("startTime"));
        o.add("endTime", l.get("endTime"));
        o.addProperty("classOption", 0);
        o.addProperty("coverUrl", "");
        o.add("mediaType", l.get("mediaType"));
        o.addProperty("playback", l.has("playback") && l.get("playback").getAsBoolean());
        o.add("teacherName", teacher.get("name"));
        // the teacher's org and id, as "name,id"
        o.addProperty("teacherOrgName", org.get("name").getAsString() + "," + teacher.get("id").getAsInt());
        o.addProperty("teacherShortDesc", teacher.has("shortDesc") ? teacher.get("shortDesc").getAsString() : "");
        o.add("teacherTags", new JsonArray());
        for (String list : new String[]{"groups", "platform", "playbackUrl", "registerInfo"}) o.add(list, new JsonArray());
        return o;
    }

    private String sign(String query) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(query.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Room room(int meetingId) {
        synchronized (rooms) {
            return rooms.computeIfAbsent(meetingId, id -> new Room());
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                thread(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The handshake (a signed join), then the member's frames until it leaves. */
    private void serve(Socket s) {
        Member me = null;
        Room room = null;
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            Map<String, String> head = new HashMap<>();
            String target = readHead(in, head);
            String query = target.substring(target.indexOf('?') + 1);
            int at = query.indexOf("&signature=");
            Map<String, String> params = new HashMap<>();
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            // the member is whom its uniqueId was given to (the app may sign an empty log-in name), else by its log-in name
            JsonObject given = params.get("uniqueId") == null ? null : uniqueIds.get(params.get("uniqueId"));
            List<JsonObject> accounts = given != null ? List.of(given) : data.accountsNamed(String.valueOf(params.get("loginName")));
            JsonObject live = params.get("meetingId") == null || !params.get("meetingId").matches("\\d+") ? null
                    : LiveEndpoints.live(data, Integer.parseInt(params.get("meetingId")));
            OutputStream out = s.getOutputStream();
            if (at < 0 || live == null || accounts.isEmpty()
                    || !sign(URLDecoder.decode(query.substring(0, at), StandardCharsets.UTF_8)).equals(params.get("signature"))) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            byte[] accept = MessageDigest.getInstance("SHA-1").digest((head.get("sec-websocket-key")
                    + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + Base64.getEncoder().encodeToString(accept) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            room = room(live.get("id").getAsInt());
            me = new Member(out, accounts.get(0), params.get("loginName"), params.get("userType"), head.getOrDefault("user-agent", "[]"), params.get("uniqueId"));
            room.join(me, live);
            for (String frame; (frame = readFrame(in, me)) != null; ) {
                room.onFrame(me, frame);
            }
        } catch (IOException | GeneralSecurityException e) {
            // the member is gone
        } finally {
            if (room != null && me != null) room.leave(me);
        }
    }

    private static String readHead(DataInputStream in, Map<String, String> head) throws IOException {
        StringBuilder text = new StringBuilder();
        while (!text.toString().endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) throw new IOException("closed");
            text.append((char) b);
        }
        String[] lines = new String(text.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).split("\r\n");
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) head.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
        }
        return lines[0].split(" ")[1];
    }

    /** The next text message (pings answered), or null once the member closes. */
    private static String readFrame(DataInputStream in, Member me) throws IOException {
        java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
        while (true) {
            int b0 = in.read();
            if (b0 < 0) return null;
            int b1 = in.readUnsignedByte();
            long len = b1 & 0x7f;
            if (len == 126) len = in.readUnsignedShort();
            else if (len == 127) len = in.readLong();
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = b0 & 0x0f;
            if (opcode == 8) {
                me.write(0x88, payload);
                return null;
            } else if (opcode == 9) {
                me.write(0x8A, payload);
            } else if (opcode <= 1) {
                text.write(payload);
                if ((b0 & 0x80) != 0) return text.toString(StandardCharsets.UTF_8);
            }
        }
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r, "stub-fastlive");
        t.setDaemon(true);
        t.start();
    }

    /** One joined app. Its user id in the room is the log-in name it joined with (the app knows itself by it). */
    private static final class Member {
        final OutputStream out;
        final JsonObject account;
        final String loginName;
        final String role;
        final String client;
        final long joined = System.currentTimeMillis();
        final String uniqueId;
        int messageInitialId;

        Member(OutputStream out, JsonObject account, String loginName, String role, String client, String uniqueId) {
            this.out = out;
            this.loginName = loginName == null ? account.get("loginName").getAsString() : loginName;
            this.uniqueId = uniqueId;
            this.account = account;
            this.role = role == null ? "weblistener" : role;
            this.client = client;
        }

        String userId() {
            return loginName;
        }

        void send(String frame) {
            try {
                write(0x81, frame.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        synchronized void write(int first, byte[] payload) throws IOException {
            out.write(first);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                out.write(ByteBuffer.allocate(8).putLong(payload.length).array());
            }
            out.write(payload);
            out.flush();
        }

        void close() {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }

        /** The member as c3004 lists it: 0 userId, 1 name, 2 role, 3 client, 9 uniqueId, 16 message id, 17 state, 18 time, 21/22 connect. */
        String asListed() {
            String[] f = new String[23];
            java.util.Arrays.fill(f, "0");
            f[0] = '"' + userId() + '"';
            f[1] = '"' + account.get("name").getAsString() + '"';
            f[2] = '"' + role + '"';
            f[3] = '"' + client + '"';
            f[9] = '"' + uniqueId + '"';
            f[16] = String.valueOf(messageInitialId);
            f[17] = "256"; // may speak
            f[18] = String.valueOf(joined);
            return "[" + String.join(",", f) + "]";
        }
    }

    private static final class Room {
        final List<Member> members = new ArrayList<>();
        /** m1 entries as m20 lists them: [messageId,"userId",[type,content],[group],"userName",relativeTime,realTime]. */
        final List<String> history = new ArrayList<>();
        final List<String> received = new ArrayList<>();
        long opened;
        JsonObject live;
        /** Each member numbers its messages on from its own block (c3004's message id), so ids stay unique in the room. */
        int blocks;

        synchronized List<Member> members() {
            return new ArrayList<>(members);
        }

        synchronized void join(Member me, JsonObject live) {
            if (members.isEmpty() && opened == 0) opened = System.currentTimeMillis();
            this.live = live;
            me.messageInitialId = blocks++ * 1000;
            members.add(me);
            int connectType = live.has("liveConnectType") ? live.get("liveConnectType").getAsInt() : 0;
            int chatMax = live.has("chatMsgMaxLen") ? live.get("chatMsgMaxLen").getAsInt() : 200;
            me.send("c[3003,0,256,0,0,0,0,0,0,0," + connectType + ",1,0," + chatMax + "]");
            StringBuilder all = new StringBuilder();
            for (Member m : members) all.append(all.length() == 0 ? "" : ",").append(m.asListed());
            me.send("c[3004,[" + all + "]]");
            for (Member m : members) {
                if (m != me) m.send("c[3004,[" + me.asListed() + "]]");
                m.send("c[3006," + members.size() + "]");
            }
        }

        synchronized void leave(Member me) {
            if (!members.remove(me)) return;
            for (Member m : members) {
                m.send("c[3005,[[\"" + me.userId() + "\",0,0,0,0,0]]]");
                m.send("c[3006," + members.size() + "]");
            }
        }

        synchronized void onFrame(Member me, String frame) {
            received.add(frame);
            String body = frame.substring(1);
            if (frame.startsWith("m[1,")) {
                // [1,id,"user",[type,content],[group],"name"]: kept with its times, then to everyone (the sender matches it by id)
                long now = System.currentTimeMillis();
                history.add("[" + body.substring(3, body.length() - 1) + "," + (now - opened) + "," + now + "]");
                for (Member m : members) m.send(frame);
            } else if (frame.startsWith("m[2,")) {
                // the history after the member's last seen message id (all for 0)
                int after = Integer.parseInt(body.substring(3, body.length() - 1).trim());
                int from = 0;
                for (int i = 0; i < history.size() && after > 0; i++) {
                    if (history.get(i).startsWith("[" + after + ",")) from = i + 1;
                }
                me.send("m[20,[" + String.join(",", history.subList(from, history.size())) + "]]");
            } else if (frame.startsWith("c[303,2,")) {
                // signed in: everyone hears who and when
                String signed = "c[303,2," + me.account.get("id").getAsInt() + ",\"" + me.userId() + "\"," + System.currentTimeMillis() + "]";
                for (Member m : members) m.send(signed);
            } else if (frame.startsWith("c[60,2,") && live.has("liveConnectWait")) {
                // asks to connect: the others get it as sent; the sender waits from now for the live's liveConnectWait (ms)
                others(me, frame);
                me.send(frame.substring(0, frame.length() - 1) + "," + System.currentTimeMillis() + "," + live.get("liveConnectWait").getAsInt() + "]");
            } else if (!frame.startsWith("c[12,")) {
                others(me, frame);
            }
        }

        private void others(Member me, String frame) {
            for (Member m : members) {
                if (m != me) m.send(frame);
            }
        }
    }
}
