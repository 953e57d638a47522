/*
 * Stand-in for android-image-cropper's CropImageView, which no registry serves: only the members
 * the app calls. It loads an image off the UI thread, shows it fitted to the view under a crop
 * window of a fixed aspect ratio that starts as the largest centred window and moves by touch,
 * rotates the image by quarter turns and crops the window off the UI thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CropImageView extends View {

    public enum Guidelines {ON_TOUCH}

    public enum CropShape {RECTANGLE}

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSetImageUriCompleteListener loadListener;
    private OnCropImageCompleteListener cropListener;
    private Bitmap bitmap;
    /**
     * The crop window in the image's own pixels.
     */
    private final RectF window = new RectF();
    /**
     * In this stub the window is always held to this ratio, 1:1 until setAspectRatio is called,
     * unlike the library, whose crop window can be freely resized unless a fixed aspect ratio is
     * set.
     */
    private int ratioX = 1, ratioY = 1;
    private boolean touching;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        loadListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        resetWindow();
    }

    /**
     * ON_TOUCH, the only value, is what the view always does: the guidelines show while touched.
     */
    public void setGuidelines(Guidelines guidelines) {
    }

    public void setCropShape(CropShape shape) {
    }

    public void setImageUriAsync(final Uri uri) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    try {
                        // This stub decodes the image at full size, unlike the library, which
                        // samples large images down when loading them.
                        Bitmap decoded = BitmapFactory.decodeStream(in);
                        return decoded != null ? decoded : new IllegalArgumentException("Not an image: " + uri);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                Exception error = result instanceof Exception ? (Exception) result : null;
                if (error == null) {
                    bitmap = (Bitmap) result;
                    resetWindow();
                }
                if (loadListener != null) {
                    loadListener.onSetImageUriComplete(CropImageView.this, uri, error);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetWindow();
    }

    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final RectF crop = new RectF(window);
        new AsyncTask<Void, Void, CropResult>() {
            @Override
            protected CropResult doInBackground(Void... voids) {
                try {
                    return new CropResult(Bitmap.createBitmap(source, Math.round(crop.left), Math.round(crop.top),
                            Math.round(crop.width()), Math.round(crop.height())), null);
                } catch (Exception e) {
                    return new CropResult(null, e);
                }
            }

            @Override
            protected void onPostExecute(CropResult result) {
                if (cropListener != null) {
                    cropListener.onCropImageComplete(CropImageView.this, result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The largest window of the set ratio, centred on the image.
     */
    private void resetWindow() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float scale = Math.min(w / ratioX, h / ratioY);
        float cw = (int) (ratioX * scale), ch = (int) (ratioY * scale);
        // The starting window here touches two edges of the image, unlike the library, whose
        // default starting window is inset from the image edges by a padding ratio.
        window.set((int) ((w - cw) / 2), (int) ((h - ch) / 2), 0, 0);
        window.right = window.left + cw;
        window.bottom = window.top + ch;
        invalidate();
    }

    /**
     * Image pixels per view pixel of the fitted image, and where the image starts in the view.
     */
    private float[] fit() {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        return new float[]{scale, (getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float[] f = fit();
        canvas.save();
        canvas.translate(f[1], f[2]);
        canvas.scale(f[0], f[0]);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, bitmap.getWidth(), window.top, paint);
        canvas.drawRect(0, window.bottom, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawRect(0, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, bitmap.getWidth(), window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 / f[0]);
        canvas.drawRect(window, paint);
        if (touching) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3, y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, paint);
                canvas.drawLine(window.left, y, window.right, y, paint);
            }
        }
        canvas.restore();
    }

    /**
     * A drag moves the window, kept inside the image.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            // Only a move of the whole window is handled in this stub, unlike the library, where
            // dragging an edge or corner of the window also resizes it.
            case MotionEvent.ACTION_MOVE:
                float scale = fit()[0];
                float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
                dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
                dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
                window.offset(dx, dy);
                break;
            default:
                touching = false;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
