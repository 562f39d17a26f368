// Stand-in for the remote download server that the agent's download client (com.ibm.tequila) talks to.
// Serves the files of a folder, <root>/<family tag>/<server path>, over the client's protocol on 127.0.0.1:
// a request dict (status: action 2, download: action 3, whole files or blocks; mini requests with a return
// code) answered by a response dict and the file bytes. Other requests get a plain 404. No uploads.
// main also starts the query service beside it (QueryServer) on the package family "packages".
// Usage: java standin.download.DownloadServer <port> <root folder> [query port, 8081]
package standin.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadServer implements Runnable {
    private final ServerSocket server;
    private final File root;
    private final Map<String, String> shaCache = new HashMap<>();

    public DownloadServer(int port, File root) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.root = root;
    }

    public int getPort() { return server.getLocalPort(); }

    public void close() throws IOException { server.close(); }

    public static void main(String[] args) throws IOException {
        if (args.length != 2 && args.length != 3) {
            System.err.println("usage: DownloadServer <port> <root folder> [query port]   (serves <root>/<family>/<path>)");
            System.exit(2);
        }
        DownloadServer s = new DownloadServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("download server on 127.0.0.1:" + s.getPort() + " serving " + s.root.getAbsolutePath());
        QueryServer q = new QueryServer(args.length == 3 ? Integer.parseInt(args[2]) : 8081, s.root, "packages", s.getPort());
        System.out.println("query server on 127.0.0.1:" + q.getPort() + " listing the descriptors in " + new File(s.root, "packages"));
        s.run();
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                Socket conn = server.accept();
                new Thread(() -> serve(conn)).start();
            } catch (IOException e) {
                if (!server.isClosed()) System.err.println("accept: " + e);
            }
        }
    }

    /** A dict node: key=value, children one dot deeper; a list is the same key repeated. */
    static class Item {
        final String key; String val; final List<Item> kids = new ArrayList<>();
        Item(String key, String val) { this.key = key; this.val = val; }
        Item get(String k) {
            for (Item i : kids) if (i.key.equalsIgnoreCase(k)) return i;
            return null;
        }
        String val(String k) { Item i = get(k); return i == null ? "" : i.val; }
        long lval(String k) { try { return Long.parseLong(val(k)); } catch (NumberFormatException e) { return 0; } }
        Item set(String k, Object v) {
            Item i = get(k);
            if (i == null) kids.add(i = new Item(k, ""));
            i.val = String.valueOf(v).trim().replace('\n', '_').replace('\r', '_');
            return i;
        }
        void write(StringBuilder out, String dots) {
            for (Item i : kids) {
                out.append(dots).append(i.key).append('=').append(i.val).append('\n');
                i.write(out, dots + '.');
            }
        }
    }

    static Item parseDict(String text) {
        Item top = new Item("", "");
        List<Item> path = new ArrayList<>();
        path.add(top);
        for (String line : text.split("[\r\n]+")) {
            int depth = 0;
            while (depth < line.length() && line.charAt(depth) == '.') depth++;
            String rest = line.substring(depth).trim();
            if (rest.isEmpty() || depth >= path.size()) continue;
            if (depth == 0 && rest.startsWith("!end")) continue;
            int eq = rest.indexOf('=');
            Item it = eq < 0 ? new Item(rest, "") : new Item(rest.substring(0, eq).trim(), rest.substring(eq + 1).trim());
            path.get(depth).kids.add(it);
            while (path.size() > depth + 1) path.remove(path.size() - 1);
            path.add(it);
        }
        return top;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.append((char) c);
        return (c == -1 && b.length() == 0) ? null : b.toString();
    }

    private void serve(Socket conn) {
        try (conn) {
            InputStream in = new BufferedInputStream(conn.getInputStream());
            OutputStream out = new BufferedOutputStream(conn.getOutputStream());
            String first = readLine(in);
            long length = 0;
            for (String h = first; h != null && !h.isEmpty(); h = readLine(in))
                if (h.toLowerCase().startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
            String[] req = first == null ? new String[0] : first.split(" ");
            int q = req.length > 1 ? req[1].indexOf("/update?") : -1;
            if (req.length < 2 || !req[0].equals("POST") || q < 0) {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
            String tag = req[1].substring(q + 8);
            String family = tag.substring(tag.indexOf(',') + 1);
            byte[] body = in.readNBytes((int) length);
            Item request = parseDict(new String(body, StandardCharsets.ISO_8859_1));
            answer(family, request, out);
            out.flush();
        } catch (Exception e) {
            System.err.println("request failed: " + e);
        }
    }

    private void answer(String family, Item request, OutputStream out) throws IOException {
        File familyDir = new File(root, family);
        Item reply = new Item("", "");
        List<long[]> ranges = new ArrayList<>();
        List<File> sends = new ArrayList<>();
        String action = request.val("action");
        if (family.contains("/") || family.contains("\\") || family.startsWith(".") || !familyDir.isDirectory()) {
            reply.set("rc", 150); // no such family
        } else if (action.equals("2") || action.equals("3")) {
            reply.set("rc", 100);
            Item dlList = reply.set("dlList", "");
            Item reqList = request.get("reqList");
            for (Item f : reqList == null ? new ArrayList<Item>() : reqList.kids) {
                if (!f.key.equalsIgnoreCase("file")) continue;
                File file = new File(familyDir, f.val);
                boolean inside = file.getCanonicalPath().startsWith(familyDir.getCanonicalPath() + File.separator);
                Item r;
                long start = 0;
                if (!inside || !file.isFile()) {
                    r = new Item("file", f.val);
                    r.set("stat", 0);
                    System.out.println(action + " " + family + "/" + f.val + ": not here");
                    dlList.kids.add(r);
                    continue;
                }
                String sha = sha(file);
                long size = file.length(), end = size;
                if (f.val("stat").equals("2")) { // a download in progress: whole file from resume point, or one block
                    r = f;
                    r.set("stat", 2);
                    long block = f.lval("blocksize");
                    if (block > 0) {
                        long n = f.lval("block");
                        start = Math.max(block * n, f.get("block").get("bsize") == null ? 0 : f.get("block").lval("bsize"));
                        end = Math.min(block * (n + 1), size);
                    } else if (f.get("resume") != null) {
                        start = f.get("resume").lval("size");
                    }
                } else {
                    r = new Item("file", f.val);
                    if (sha.equals(f.val("sha")) && size == f.lval("size")) end = 0;
                    r.set("stat", end == 0 ? 1 : f.val("sha").length() == 0 ? 4 : 3);
                    r.set("date", file.lastModified());
                }
                r.set("size", size);
                r.set("sha", sha);
                dlList.kids.add(r);
                if (action.equals("3") && end > start) {
                    sends.add(file);
                    ranges.add(new long[] {start, end});
                }
                System.out.println(action + " " + family + "/" + f.val + ": stat=" + r.val("stat")
                        + (action.equals("3") ? " bytes " + start + "-" + end : ""));
            }
        } else {
            reply.set("rc", 100); // mini request (keep-alive or final return code) or other action
            if (!request.val("rc").isEmpty())
                System.out.println("rc " + request.val("rc") + " " + request.val("file"));
        }
        StringBuilder head = new StringBuilder("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\n\r\n!end\n");
        reply.write(head, "");
        head.append("!end=\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        byte[] buf = new byte[32768];
        for (int i = 0; i < sends.size(); i++) {
            try (RandomAccessFile raf = new RandomAccessFile(sends.get(i), "r")) {
                raf.seek(ranges.get(i)[0]);
                for (long left = ranges.get(i)[1] - ranges.get(i)[0]; left > 0; ) {
                    int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                    if (n < 0) throw new IOException("file shrank: " + sends.get(i));
                    out.write(buf, 0, n);
                    left -= n;
                }
            }
        }
    }

    /** SHA-1 of the whole file as lower-case hex: the hash the client checks the download against. */
    private String sha(File file) throws IOException {
        String id = file.getCanonicalPath() + '|' + file.length() + '|' + file.lastModified();
        synchronized (shaCache) {
            if (shaCache.containsKey(id)) return shaCache.get(id);
        }
        try (InputStream in = new BufferedInputStream(new java.io.FileInputStream(file))) {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] buf = new byte[32768];
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) hex.append(String.format("%02x", b & 0xff));
            synchronized (shaCache) { shaCache.put(id, hex.toString()); }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
