/*
 * Describes one stored image of a term and provides static bitmap helpers for sharing. The helpers
 * build a framed text banner, stack it above a picture, scale into a fixed square and save as PNG
 * in the app directory. SET_WATER_MARK chains these: it decodes an image file, builds the banner,
 * stacks the banner on top and returns the saved file's path. decodeString applies an alternating
 * per-character XOR.
 */
package in.org.caltevio.socialwork_tamil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GlossaryImage {
    public int Id_ = 0;
    public String Name_ = "";
    public int Size_ = 0;
    public int Glossary_Id_ = 0;
    public String Alt_Text_ = "";
    public int Is_Show_Gallery_ = 0;
    public int Is_Share_ = 0;
    public int Is_Active_ = 1;

    // The values an image insert binds, in its columns' order: the image is the term's order-th
    public Object[] insertArgs(Integer glossaryId, int order) {
        // This order must match the columns of the insert that binds it; the glossaryId argument
        // is used rather than Glossary_Id_.
        return new Object[]{Name_, Size_, glossaryId, Alt_Text_, Is_Share_, Is_Show_Gallery_, order, Is_Active_};
    }


    /**
     * Draws onto a new bitmap the size of src, so src itself is left unchanged.
     */
    public static Bitmap MARK_(Bitmap src, String[] watermark, Point location, int color, int alpha, int size, boolean underline) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());


        //Resize to 160x160 when the width is below 160 or the image exceeds 220px
        if( w < 160  || w > 220 || h > 220 ) {
            src = RESIZE_BITMAP_FIT_XY(src, 160, 160);
            result = Bitmap.createBitmap(160, 160, src.getConfig());
        }

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);



        Paint rectBGPaint1 = new Paint();
        rectBGPaint1.setColor(Color.GREEN);
        rectBGPaint1.setColor(Color.parseColor(_Log.decode("")));
        rectBGPaint1.setStrokeWidth(0.5f);
        // The frame runs from (10,30) to (160,80). The inner rectangle, inset 3 px on each side,
        // is filled with the second color, leaving a 3 px border.
        RectF rectf = new RectF(10, 30, 160, 80);
        canvas.drawRoundRect(rectf, 5, 5, rectBGPaint1);
        rectBGPaint1.setStrokeWidth(0);

        rectBGPaint1.setColor(Color.parseColor(_Log.decode("")));
        canvas.drawRect(13, 33, 157, 77, rectBGPaint1);


        Paint textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setTextSize((float)size);
        textPaint.setAntiAlias(true);
        textPaint.setUnderlineText(underline);


        int watermarkLength = watermark.length;
        float margin = 5;
        // The first line's baseline is location.y, and every later line is drawn at location.y +
        // size + 5. For example, y 50 with size 14 gives 69.
        for (int i = 0; i < watermarkLength; ++i) {
            String watermarkLine = watermark[i];
            if (i == 0) {
                canvas.drawText(watermarkLine, location.x, location.y, textPaint);
            } else {
                canvas.drawText(watermarkLine, location.x, location.y + size + margin, textPaint);
            }
        }


        return result;
    }
    /**
     * Returns the absolute path of the written file in the app directory, or "" if opening or
     * writing fails.
     */
    private static String saveBitmapAsPng(Bitmap bitmap, String cacheDirSaveImageName) {
        String logger = _Log.decode("");

        String resultPath = "";

        File file = getAppFile(cacheDirSaveImageName);
        if (file == null) {
            resultPath = "";
            Log.d(logger, _Log.decode(""));
        } else {
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                resultPath = file.getAbsolutePath();

            } catch (FileNotFoundException e) {
                Log.d(logger, _Log.decode("") + e.getMessage());
            } catch (IOException e) {
                Log.d(logger, _Log.decode("") + e.getMessage());
            }
        }

        return resultPath;
    }

    public static String SET_WATER_MARK(final String IMAGE_PATH)
    {
        String WATER_MARK_TITLE = _Log.decode("");
        String WATER_MARK_TEXT = _Log.decode("");
        String s = new StringBuilder().insert(0, WATER_MARK_TITLE)
                .append(' ').append(WATER_MARK_TEXT).toString();

        String[] WATER_MARK_ARRAY = { WATER_MARK_TITLE, WATER_MARK_TEXT };

        int textColor = Color.parseColor(_Log.decode(""));

        File image = new File(IMAGE_PATH);
        String imagePath = image.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // If the file cannot be decoded, bitmap is null and COMBINE_IMAGES_TOP_BOTTOM returns the
        // banner alone, which is then saved.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        // The banner is 160x50 with text size 14.
        Bitmap mybmp = CREATE_TEXT_AS_BITMAP(WATER_MARK_ARRAY, 14, textColor);
        Bitmap result = COMBINE_IMAGES_TOP_BOTTOM(mybmp, bitmap);

        String cacheDirSaveImageName_ = saveBitmapAsPng(result, _Log.decode(""));

        return cacheDirSaveImageName_;
    }

    // Scales the bitmap to fit the given bounds while keeping its aspect ratio
    private static Bitmap resizeKeepingAspectRatio(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            float ratioBitmap = (float) bitmap.getWidth() / bitmap.getHeight();
            if ((float) maxWidth / maxHeight > 1.0f) {
                maxWidth = (int) (ratioBitmap * maxHeight);
            } else {
                maxHeight = (int) (maxWidth / ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        }
        return bitmap;
    }

    public static Bitmap COMBINE_IMAGES_TOP_BOTTOM(Bitmap top, Bitmap bottom) {
        // The result width is the wider of the two and its height is their sum. A 160x50 banner
        // over a 400x300 image gives 400x350, with the image starting at y = 50. Uncovered areas
        // stay transparent.
        if (bottom != null) {
            int width, height = 0;

            if (top.getWidth() > bottom.getWidth()) {
                width = top.getWidth();
                height = top.getHeight() + bottom.getHeight();
            } else {
                width = bottom.getWidth();
                height = top.getHeight() + bottom.getHeight();
            }

            Bitmap comboImage = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(comboImage);

            canvas.drawBitmap(top, 0f, 0f, null);
            canvas.drawBitmap(bottom, 0f, top.getHeight(), null);
            return comboImage;
        }
        return top;
    }

    public static Bitmap CREATE_TEXT_AS_BITMAP(String[] watermark, float size, int color) {


        final int WIDTH = 160;
        final int HEIGHT = 50;


        // Lines use fixed baselines: 20 for the first and 20 + size + 5 for the rest. At size 14
        // the second line sits at 39, inside the 50 px height.
        Bitmap result = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint rectBGPaint1 = new Paint();
        rectBGPaint1.setColor(Color.GREEN);
        rectBGPaint1.setColor(Color.parseColor(_Log.decode("")));
        rectBGPaint1.setStrokeWidth(0.5f);
        RectF rectf = new RectF(0, 0, WIDTH, HEIGHT);
        canvas.drawRoundRect(rectf, 5, 5, rectBGPaint1);
        rectBGPaint1.setStrokeWidth(0);

        rectBGPaint1.setColor(Color.parseColor(_Log.decode("")));
        canvas.drawRect(3, 3, WIDTH -3, HEIGHT - 3, rectBGPaint1);


        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setAntiAlias(true);


        int watermarkLength = watermark.length;

        float margin = 5;
        for (int i = 0; i < watermarkLength; ++i) {
            String watermarkLine = watermark[i];
            if (i == 0) {
                canvas.drawText(watermarkLine, 5, 20, paint);
            } else {
                canvas.drawText(watermarkLine, 5, 20 + size + margin, paint);
            }
        }


        return result;
    }


    public static Bitmap RESIZE_BITMAP_FIT_XY(Bitmap src, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float ratioX = newWidth / (float) src.getWidth();
        float ratioY = newHeight / (float) src.getHeight();

        float scale;
        float dx = 0;
        float dy = 0;

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // Scales uniformly so the image fills the target, cropping the longer side evenly. For
        // example, 320x200 into 160x160 uses scale 0.8, giving a width of 256, and dx = (160 -
        // 256) / 2 = -48 trims 48 px per side. 100x200 uses scale 1.6 and dy = -80.
        if( srcWidth > srcHeight )
        {
            scale = ratioY;
            dx = (newWidth - srcWidth * scale) / 2.0f;
        }
        else
        {
            scale = ratioX;
            dy = (newHeight - srcHeight * scale) / 2.0f;
        }


        Matrix scaleMatrix = new Matrix();
        // postTranslate followed by preScale yields a matrix that scales first and then shifts, so
        // dx and dy are in target pixels.
        scaleMatrix.postTranslate(dx, dy);
        scaleMatrix.preScale(scale, scale);


        Canvas canvas = new Canvas(scaledBitmap);
        Paint paint = new Paint();
        // Bitmap filtering smooths the pixels when they are scaled.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(src, scaleMatrix, paint);

        return scaledBitmap;
    }

    private static File getAppFile(String fileName) {
        File file = new File(DirHelper.SdAppDirectory_ + _Log.decode("") + fileName);
        return file;
    }


    /**
     * XORs each character, walking back from the last: the last one and every second one before it
     * use 0x33, and the others use 0x0E. The output has the same length, and applying it twice
     * returns the input.
     */
    public static String decodeString(String s)
    {
        String ss = s;
        char[] array = new char[ss.length()];

        int ii = ss.length()-1;
        for( ; ii >= 0 ; ii-- )
        {
            array[ii] = (char) (ss.charAt(ii) ^ 0x33);ii--;
            if( ii < 0)
            {
                break;
            }
            array[ii] = (char) (ss.charAt(ii) ^ 0x0E);
        }

        String dString = new String(array);

        return dString;
    }
}
