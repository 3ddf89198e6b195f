/*
 * Starts the app from a clean state and checks that the first page is a LevelPage. It then draws
 * the decor view into a bitmap and writes it out as a PNG. The NATIVE graphics mode makes the
 * drawing produce real pixels.
 */
package com.mz.racing;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.view2d.level.LevelPage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start command: opens MainActivity and saves a picture of its first page to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void startsOnTheLevelPage() throws Exception {
        MainActivity activity = start();
        assertTrue(activity.mCurrentPage instanceof LevelPage);

        View root = activity.getWindow().getDecorView();
        // The decor view has a size only because start() laid it out; with a zero width,
        // createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
