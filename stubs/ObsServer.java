// Stand-in for Huawei Cloud OBS: java stubs/ObsServer.java PORT FOLDER stores each PUT /bucket/key as FOLDER/bucket/key.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;

public class ObsServer {
  public static void main(String[] args) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      Path path = Paths.get(args[1], exchange.getRequestURI().getPath());
      Files.createDirectories(path.getParent());
      Files.copy(exchange.getRequestBody(), path, StandardCopyOption.REPLACE_EXISTING);
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
  }
}
