// Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple.qrcode.core), which no registry
// here serves: the scanner view with its camera, scan box and recognition steps. The camera is a
// device, so its frames come from a picture file (see FRAME_PROPERTY and ZXingView).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Scanner view. startCamera opens the camera and shows its frame as the preview, startSpot takes
 * the next frame and recognises a code in it, and stopCamera closes the camera and drops any
 * result still on its way. Frames are read and decoded on a background thread; the delegate is
 * called on the main thread.
 * <p>
 * The camera of this stand-in reads one frame per step from the picture file named by the Java
 * system property {@link #FRAME_PROPERTY}. When the property is unset or the file is not a
 * readable picture, the camera does not open and the delegate gets onScanQRCodeOpenCameraError.
 * A frame without a code gives no callback, as a camera frame without a code does; the next
 * startSpot takes a new frame.
 */
public abstract class QRCodeView extends FrameLayout {

    /**
     * Java system property holding the path of the picture file that stands in for the camera.
     */
    public static final String FRAME_PROPERTY = "switcher.camera.frame";

    /**
     * Mean luma (0-255) below which a frame counts as taken in the dark.
     */
    private static final int DARK_LUMA = 60;

    /**
     * Share of the smaller side of the view taken by the scan box.
     */
    private static final float SCAN_RECT_RATIO = 0.7f;

    public interface Delegate {
        /**
         * A code was recognised; the text is its content.
         */
        void onScanQRCodeSuccess(String result);

        /**
         * The surroundings turned dark (true) or light again (false).
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /**
         * The camera could not be opened.
         */
        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ImageView mPreviewView;
    private final Paint mScanRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ExecutorService mCameraExecutor;

    private boolean mCameraOpened = false;
    private boolean mSpotting = false;
    private boolean mShowScanRect = false;
    private boolean mDark = false;
    /**
     * Changes on every camera start and stop, so results of an earlier session are dropped.
     */
    private int mCameraSession = 0;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreviewView = new ImageView(context);
        mPreviewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreviewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mScanRectPaint.setStyle(Paint.Style.STROKE);
        mScanRectPaint.setColor(Color.WHITE);
        mScanRectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Opens the camera and shows its frame. Does nothing while the camera is open.
     */
    public void startCamera() {
        if (mCameraOpened) {
            return;
        }
        mCameraOpened = true;
        final int session = ++mCameraSession;
        runOnCamera(new Runnable() {
            @Override
            public void run() {
                final Bitmap frame = readFrame();
                final boolean dark = frame != null && isDark(frame);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (session != mCameraSession) {
                            return;
                        }
                        if (frame == null) {
                            mCameraOpened = false;
                            mSpotting = false;
                            if (mDelegate != null) {
                                mDelegate.onScanQRCodeOpenCameraError();
                            }
                            return;
                        }
                        mPreviewView.setImageBitmap(frame);
                        if (dark != mDark) {
                            mDark = dark;
                            if (mDelegate != null) {
                                mDelegate.onCameraAmbientBrightnessChanged(dark);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the scan box over the preview.
     */
    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    /**
     * Starts recognition on the next frame, opening the camera first if needed. A recognised code
     * ends recognition and goes to the delegate's onScanQRCodeSuccess.
     */
    public void startSpot() {
        if (!mCameraOpened) {
            startCamera();
        }
        mSpotting = true;
        final int session = mCameraSession;
        runOnCamera(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = readFrame();
                final String result = frame == null ? null : processBitmapData(frame);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (session != mCameraSession || !mSpotting || TextUtils.isEmpty(result)) {
                            return;
                        }
                        mSpotting = false;
                        if (mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stops recognition and closes the camera. Results not yet delivered are dropped.
     */
    public void stopCamera() {
        mCameraOpened = false;
        mSpotting = false;
        mCameraSession++;
        mPreviewView.setImageDrawable(null);
    }

    /**
     * Closes the camera and releases its thread and the delegate. Called when the screen is
     * destroyed.
     */
    public void onDestroy() {
        stopCamera();
        if (mCameraExecutor != null) {
            mCameraExecutor.shutdownNow();
            mCameraExecutor = null;
        }
        mDelegate = null;
    }

    /**
     * Recognises a code in one camera frame. Runs on the camera thread.
     *
     * @return the text of the code, or null when the frame holds none
     */
    protected abstract String processBitmapData(Bitmap bitmap);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShowScanRect) {
            float side = Math.min(getWidth(), getHeight()) * SCAN_RECT_RATIO;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, mScanRectPaint);
        }
    }

    private void runOnCamera(Runnable task) {
        if (mCameraExecutor == null) {
            mCameraExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "QRCodeView-camera");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        mCameraExecutor.execute(task);
    }

    /**
     * Takes one camera frame: the picture file named by {@link #FRAME_PROPERTY}.
     *
     * @return the frame, or null when there is no readable picture
     */
    private static Bitmap readFrame() {
        String path = System.getProperty(FRAME_PROPERTY);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Samples a grid of up to 64 x 64 pixels and compares their mean luma with DARK_LUMA.
     */
    private static boolean isDark(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        if (width <= 0 || height <= 0) {
            return false;
        }
        int stepX = Math.max(1, width / 64);
        int stepY = Math.max(1, height / 64);
        long sum = 0;
        int count = 0;
        for (int y = stepY / 2; y < height; y += stepY) {
            for (int x = stepX / 2; x < width; x += stepX) {
                int color = frame.getPixel(x, y);
                sum += (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
                count++;
            }
        }
        return sum / count < DARK_LUMA;
    }
}
