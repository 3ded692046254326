// Part of the server stand-in (StandIn.java): pictures. Uploaded ones (avatars, meal photos) are
// kept and served back under /image/; any other picture the app asks for (the catalogue's images
// under /res/) is a plain placeholder, one solid colour per path.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Pictures {

    static void register(final StandIn server) {
        server.page("/image/", new StandIn.Page() {
            @Override
            public StandIn.Reply render(Call call) {
                byte[] bytes;
                synchronized (server.store) {
                    bytes = server.store.pictures.get(call.path);
                }
                return bytes == null ? null : new StandIn.Reply("image/jpeg", bytes);
            }
        });
        server.page("/res/", new StandIn.Page() {
            @Override
            public StandIn.Reply render(Call call) {
                return new StandIn.Reply("image/png", placeholder(call.path));
            }
        });
    }

    /** Keeps an uploaded picture and answers the URL it is served at. */
    public static String put(Store store, byte[] bytes) {
        synchronized (store) {
            String path = "/image/" + (store.pictures.size() + 1) + ".jpg";
            store.pictures.put(path, bytes);
            return "http://api.app.example" + path;
        }
    }

    static byte[] placeholder(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
