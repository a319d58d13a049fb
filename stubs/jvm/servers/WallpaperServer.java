// Replacement for the wallpaper server (not reachable here), on the JDK's HTTP server:
// GET /photos/wallpaper.php?foldername=F answers the JSON array of the URLs of the files in folder F
// of its data folder ([] for a folder it lacks), and GET /photos/F/<file> serves that file.
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WallpaperServer {

    /** Serves dataFolder on a free port of localhost; the address is http://127.0.0.1:port/. */
    public static HttpServer start(Path dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String photos = "http://127.0.0.1:" + server.getAddress().getPort() + "/photos/";
        server.createContext("/photos/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/photos/".length());
            if (name.equals("wallpaper.php")) {
                String folder = ConfigServer.query(exchange, "foldername");
                String urls = "";
                if (Files.isDirectory(dataFolder.resolve(folder))) {
                    try (Stream<Path> files = Files.list(dataFolder.resolve(folder))) {
                        urls = files.filter(Files::isRegularFile).sorted()
                                .map(file -> "\"" + photos + folder + "/" + file.getFileName() + "\"")
                                .collect(Collectors.joining(","));
                    }
                }
                ConfigServer.send(exchange, 200, ("[" + urls + "]").getBytes(StandardCharsets.UTF_8));
            } else if (Files.isRegularFile(dataFolder.resolve(name))) {
                ConfigServer.send(exchange, 200, Files.readAllBytes(dataFolder.resolve(name)));
            } else {
                ConfigServer.send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }
}
