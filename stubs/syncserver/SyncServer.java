/*
 * Stand-in for the calendar sync server (calendar-sync.example), which can't be had here. It
 * listens on 127.0.0.1 only and answers the MIDlet's two requests from a data folder holding one
 * file per Bangla year, named YEAR.xml:
 *   /mobile/php/requestYearList.php   a root with one <Month> per year held, the year as its text
 *   /mobile/php/calendarXML.php?year=N   that year's file, 404 when the folder has none
 * The MIDlet reaches it through the JVM's http.proxyHost/http.proxyPort setting.
 * Start: java -cp target/classes syncserver.SyncServer PORT DATA_FOLDER
 */
package syncserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SyncServer implements HttpHandler {

    private final File dataFolder;
    private final HttpServer server;

    public SyncServer(int port, File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body = null;
        if (path.equals("/mobile/php/requestYearList.php")) {
            body = yearList().getBytes("UTF-8");
        } else if (path.equals("/mobile/php/calendarXML.php") && query != null
                && query.matches("year=\\d+")) {
            File file = new File(dataFolder, query.substring(5) + ".xml");
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String yearList() {
        String[] names = dataFolder.list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Years>\n");
        for (int i = 0; i < names.length; i++) {
            if (names[i].matches("\\d+\\.xml")) {
                String year = names[i].substring(0, names[i].length() - 4);
                xml.append(" <Month><Year>").append(year).append("</Year></Month>\n");
            }
        }
        return xml.append("</Years>\n").toString();
    }

    public static void main(String[] args) throws IOException {
        SyncServer server = new SyncServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        System.out.println("Sync server stand-in on 127.0.0.1:" + server.getPort() + " serving " + args[1]);
    }
}
