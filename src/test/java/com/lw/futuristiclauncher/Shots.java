/*
 * Renders a view into an ARGB bitmap of its current laid-out size and writes it as a PNG under
 * target/, creating the directory if needed; StartApp uses it for its start screenshot.
 */
package com.lw.futuristiclauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;

/** Draws a view, at the size the window gave it, to target/NAME. */
final class Shots {
    private Shots() {}

    static void save(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target", name);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
