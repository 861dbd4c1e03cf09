package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the launcher activity wastes under Robolectric as Android
 * would, writes a PNG of its screen into target/ and prints what is on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ActivityController<wastes> controller = Robolectric.buildActivity(wastes.class).setup();
        wastes activity = controller.get();
        ImageView preview = activity.findViewById(R.id.baalaark);
        // The first pick's full image is decoded on a background thread, as on a device.
        for (int wait = 0; wait < 100 && preview.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/wastes.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery gallery = activity.findViewById(R.id.econo);
        System.out.println("Screen wastes: " + root.getWidth() + "x" + root.getHeight() + " written to target/wastes.png");
        System.out.println("Gallery cells: " + gallery.getAdapter().getCount() + ", selected " + gallery.getSelectedItemPosition()
                + ", preview " + (preview.getDrawable() == null ? "empty" : "showing it"));
        for (int id : new int[] {R.id.variety, R.id.savanna, R.id.renault}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}
