/*
 * Stand-in for the three web sites that the app reads, which can't be reached here: it serves
 * www.maohaohat.com and www.fulihuicui.com over http on port 80 and www.bizhizu.cn over https on
 * port 443, on this machine, with pages generated from the tables below in the markup that the
 * app selects; one thumbnail is a png. The hosts file beside it points those names at 127.0.0.1;
 * keystore.p12 holds the self-signed certificate and is also the trust store. Anything else
 * answers 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Sites {

    public static final String TIPS = "www.maohaohat.com";
    public static final String GIFTS = "www.fulihuicui.com";
    public static final String WALLPAPERS = "www.bizhizu.cn";
    public static final String MOVIE_MARKER = "电影播放";

    /** Tips sections: tag, list pages, articles a page. */
    private static final Object[][] TIP_SECTIONS = {
            {"liaotian", 3, 4}, {"lianai", 3, 2}, {"liaomei", 3, 2}, {"wanhui", 3, 2}, {"xingzuo", 3, 2}};
    /** Gift categories: tag, gifts on its one page. */
    private static final Object[][] GIFT_SECTIONS = {
            {"nvyouliwu", 24}, {"srlw", 10}, {"nanyouliwu", 14}, {"nansheng", 4}, {"laopo", 4},
            {"tongxue", 4}, {"laogong", 4}, {"mama", 4}, {"baba", 4}};
    /** Wallpaper tags: tag, list pages, thumbnails a page. */
    private static final Object[][] WALLPAPER_SECTIONS = {{"意境", 5, 3}};

    private static final Map<String, String> PAGES = new HashMap<>();

    /** While set, every page answers 404, as when the sites can't be had. */
    public static volatile boolean offline;

    static {
        for (Object[] section : TIP_SECTIONS) {
            String tag = (String) section[0];
            for (int page = 1; page <= (int) section[1]; page++) {
                StringBuilder list = new StringBuilder("<div class=\"wrap\"><ul>");
                for (int i = 1; i <= (int) section[2]; i++) {
                    String id = page + "_" + i;
                    String href = "//" + TIPS + "/" + tag + "/" + id + ".html";
                    list.append("<li class=\"pbox\"><a href=\"").append(href).append("\"><img data-original=\"uploads/")
                            .append(tag).append(id).append(".jpg\"></a><div class=\"word\"><a href=\"").append(href)
                            .append("\"><h2>").append(tipTitle(tag, page, i)).append("</h2></a><div class=\"des\">")
                            .append(tipTitle(tag, page, i)).append(" description</div></div></li>");
                    // every other article carries the movie marker that the detail screen cuts at
                    String tail = "<p>End of the article." + (i % 2 == 1 ? " " + MOVIE_MARKER + " player" : "") + "</p>";
                    put(TIPS, "/" + tag + "/" + id + ".html", "<div class=\"pageCont\"><p>" + tipTitle(tag, page, i)
                            + " text with a <a href=\"/more.html\">link</a> and <u>a note</u>.</p><p><img src=\"/uploads/"
                            + tag + id + "-1.jpg\"></p>" + tail + "</div>");
                }
                put(TIPS, page == 1 ? "/" + tag + "/" : "/" + tag + "_" + page + ".html", list + "</ul></div>");
            }
        }
        for (Object[] section : GIFT_SECTIONS) {
            String tag = (String) section[0];
            StringBuilder list = new StringBuilder("<div class=\"site-content\">");
            for (int i = 1; i <= (int) section[1]; i++) {
                String href = "http://" + GIFTS + "/" + tag + "/" + i + ".html";
                list.append("<div class=\"picture-box\"><a href=\"").append(href).append("\"><img src=\"http://")
                        .append(GIFTS).append("/uploads/").append(tag).append(i).append(".jpg\"></a><h2><a href=\"")
                        .append(href).append("\">").append(giftTitle(tag, i)).append("</a></h2></div>");
                put(GIFTS, "/" + tag + "/" + i + ".html", "<div class=\"single-content\"><p>" + giftTitle(tag, i)
                        + " is a fine gift.</p><div class=\"wplist-res\">Price 99</div><div class=\"wplist-btn\"><a href=\""
                        + href + "\">Buy</a></div></div>");
            }
            put(GIFTS, "/category/" + tag + "/", list + "</div>");
        }
        for (Object[] section : WALLPAPER_SECTIONS) {
            String tag = (String) section[0];
            for (int page = 1; page <= (int) section[1]; page++) {
                StringBuilder list = new StringBuilder("<div class=\"module-section\"><ul>");
                for (int i = 1; i <= (int) section[2]; i++) {
                    list.append("<li><a href=\"/shouji/").append(page).append(i).append(".html\"><img src=\"https://")
                            .append(WALLPAPERS).append("/uploads/").append(page).append(i)
                            .append(page * 10 + i == 23 ? ".png" : ".jpg!m").append("\"></a></li>");
                }
                put(WALLPAPERS, "/shouji/tag-" + tag + "/" + (page == 1 ? "" : page + ".html"), list + "</ul></div>");
            }
        }
    }

    private Sites() {
    }

    public static String tipTitle(String tag, int page, int item) {
        return "Tip " + tag + " " + page + "-" + item;
    }

    public static String giftTitle(String tag, int item) {
        return "Gift " + tag + " " + item;
    }

    private static void put(String host, String path, String body) {
        PAGES.put(host + path, "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
    }

    /** Starts serving; does nothing when the ports already serve. */
    public static synchronized void start() {
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            char[] password = "standin".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream("stubs/site/keystore.p12")) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            for (HttpServer server : new HttpServer[] {http, https}) {
                server.createContext("/", Sites::answer);
                server.start();
            }
        } catch (BindException alreadyServing) {
            // another caller started it
        } catch (Exception e) {
            throw new IllegalStateException("the site stand-in could not start", e);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String page = offline ? null : PAGES.get(host + exchange.getRequestURI().getPath());
        byte[] body = (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
