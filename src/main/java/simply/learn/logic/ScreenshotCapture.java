/*
 * Draws a view into an RGB_565 bitmap and writes it as PNG data to
 * feedback/feedback_screenshot.jpg under the app's files directory. loadScreenshot decodes that
 * same file. The bitmap field carries the capture from captureView to writeScreenshotFile.
 * saveScreenshot needs an instance built with a view; the no-argument constructor leaves view
 * null.
 */
package simply.learn.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotCapture {

    private View view;
    private Bitmap bitmap;

    public ScreenshotCapture() {
        this.view = null;
    }

    public ScreenshotCapture(View view) {
        this.view = view;
    }

    public void saveScreenshot(Context context) {
        captureView();
        writeScreenshotFile(context);
    }

    public Bitmap loadScreenshot(Context context) {
        Bitmap screenshot = null;

        try (FileInputStream inputStream = new FileInputStream(getScreenshotFile(context))) {
            screenshot = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return screenshot;
    }

    private void captureView() {
        // createBitmap throws IllegalArgumentException when the view's width or height is 0, as
        // before layout.
        bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
    }

    /**
     * writes captured screenshot to a file and returns filename, or null on failure
     */
    private String writeScreenshotFile(Context context) {
        String filename = "feedback_screenshot.jpg";

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 0 is ignored. The whole image is buffered in
            // memory before it is written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);

            try (FileOutputStream outputStream = new FileOutputStream(getScreenshotFile(context))) {
                outputStream.write(bytes.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // saveScreenshot ignores this return value, so a failed write shows only in the log.
            filename = null;
        }

        return filename;
    }

    public File getScreenshotFile(Context context) {
        File directory = new File(context.getFilesDir(), "feedback");
        // Runs on every call; the result of mkdirs is not checked.
        directory.mkdirs();  //if it doesn't exist
        return new File(directory, "feedback_screenshot.jpg");
    }

}
