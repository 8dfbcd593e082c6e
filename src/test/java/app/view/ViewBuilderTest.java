/*
 * Builds a layout with a TextView and an ImageView and serves a 3 by 2 PNG from a JDK HttpServer
 * on loopback. It then drives ViewBuilder's chained findViewById, setText and load calls against
 * those views. The text is checked at once. The image arrives later, so the test runs the main
 * looper until the ImageView holds a BitmapDrawable of the same size.
 */
package app.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import app.testing.AdServerSupport;

@RunWith(RobolectricTestRunner.class)
public class ViewBuilderTest {

    @Test
    public void setsTextAndLoadsImageFromLoopback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView text = new TextView(activity);
        // Generated ids let ViewBuilder find both views by id under the root it was given.
        text.setId(View.generateViewId());
        ImageView image = new ImageView(activity);
        image.setId(View.generateViewId());
        root.addView(text);
        root.addView(image);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 size makes the width and height checks below tell a rotated or resized bitmap
        // from the served one.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port; the URL below reads it back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/img.png", ex -> {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            // The length sent in the header equals the body size, so the client reads exactly the
            // PNG bytes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            new ViewBuilder(root).findViewById(text.getId()).setText("hello")
                    .findViewById(image.getId())
                    .load("http://127.0.0.1:" + server.getAddress().getPort() + "/img.png", false, true);
            assertEquals("hello", text.getText().toString());
            AdServerSupport.await("bitmap", () -> image.getDrawable() instanceof BitmapDrawable);
            Bitmap loaded = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertEquals(3, loaded.getWidth());
            assertEquals(2, loaded.getHeight());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server bound.
            server.stop(0);
        }
    }
}
