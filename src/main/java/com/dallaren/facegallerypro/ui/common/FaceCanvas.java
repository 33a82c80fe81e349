/*
 * Draws a preview of a watch face from five element models: date, digital time, battery, analog
 * hands and a marker image. Each element is drawn only when its isShow flag is set. Callers swap
 * in models and a scale through the setters, and the next onDraw reads them. Every element is laid
 * out in one 360-unit square taken from fullCircle, and the canvas is scaled first, so element
 * coordinates stay in those units at any view size. Every element except the date shows fixed
 * sample values rather than live readings.
 */
package com.dallaren.facegallerypro.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import garranor.handlers.FontItem;

import android.net.Uri;
import com.dallaren.facegallerypro.data.model.Analog;
import com.dallaren.facegallerypro.data.model.Battery;
import com.dallaren.facegallerypro.data.model.Date;
import com.dallaren.facegallerypro.data.model.Digital;
import com.dallaren.facegallerypro.data.model.Marker;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;

import images.BitmapLoader;

import repository.FontRepository;

public final class FaceCanvas extends View {
    /**
     * Side of the square face area in canvas units, so halfCircle is its centre, 180.
     */
    public final float fullCircle;
    public final float halfCircle;
    public final String logTag;
    public Paint paint;
    /**
     * Multiplier for both axes, applied before any element is drawn; 1.0 draws the 360-unit face
     * at 360 pixels.
     */
    public float scale;
    public Date date;
    public Digital digital;
    public Battery battery;
    public Analog analog;
    public Marker marker;

    public FaceCanvas(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.fullCircle = 360.0F;
        this.halfCircle = this.fullCircle / (float)2;
        this.paint = new Paint();
        this.scale = 1.0F;
        this.date = new Date();
        this.digital = new Digital();
        this.battery = new Battery();
        this.analog = new Analog();
        this.marker = new Marker();
        this.logTag = "FaceCanvas";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Because scaling comes first, every x, y and size below is in face units: a scale of 0.5
        // puts a date at x 100 on pixel 50.
        canvas.scale(this.scale, this.scale);
        byte color = -1;
        this.paint.setColor(color);
        this.paint.setTextSize(120.0F);
        this.paint.setTextAlign(Paint.Align.CENTER);
        if (this.date.isShow()) {
            Paint paint = new Paint();
            float fontSize = (float)this.date.getFontSize();
            paint.setTextSize(fontSize);
            String dateColor = this.date.getColor();
            Intrinsics.checkNotNullParameter(dateColor, "color");
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so an
            // unparseable colour in the model ends this draw.
            int parsedColor = Color.parseColor(dateColor);
            paint.setColor(parsedColor);
            paint.setTextAlign(Paint.Align.LEFT);
            // The model stores a font id; the repository maps it to a FontItem whose typefaceIndex
            // is the font resource loaded here.
            FontItem fontItem = FontRepository.findFont(this.date.getFontId());
            Context context = this.getContext();
            paint.setTypeface(ResourcesCompat.getFont(context, fontItem.typefaceIndex));
            String format = this.date.getFormat();
            Intrinsics.checkNotNullParameter(format, "format");
            // The face format uses 'd' for the weekday and 'D' for the day of month
            String weekdayFormat = format.replace('d', 'E');
            Intrinsics.checkNotNullExpressionValue(weekdayFormat, "this as java.lang.String\u2026replace(oldChar, newChar)");
            // The two replacements must run in this order: for "D/M d", d→E first gives "D/M E"
            // and then D→d gives "d/M E". Swapping them would turn both letters into E.
            format = weekdayFormat.replace('D', 'd');
            Intrinsics.checkNotNullExpressionValue(format, "this as java.lang.String\u2026replace(oldChar, newChar)");
            // The date is the only element that shows the real current time; it is formatted in
            // the default locale.
            String date = (new SimpleDateFormat(format)).format(Long.valueOf(new java.util.Date().getTime())).toString();
            float x = this.date.getX();
            // Treats the model y as the top of the text. Ascent is negative, so with y 10, ascent
            // -90 and descent 20 the baseline lands at 80.
            float y = this.date.getY() - paint.ascent() - paint.descent();
            canvas.drawText(date, x, y, paint);
        }

        if (this.digital.isShow()) {
            Paint paint1 = new Paint();
            float fontSize = (float)this.digital.getFontSize();
            paint1.setTextSize(fontSize);
            String digitalColor = this.digital.getColor();
            Intrinsics.checkNotNullParameter(digitalColor, "color");
            int parsedColor = Color.parseColor(digitalColor);
            paint1.setColor(parsedColor);
            paint1.setTextAlign(Paint.Align.LEFT);
            FontItem fontItem = FontRepository.findFont(this.digital.getFontId());
            Context context = this.getContext();
            paint1.setTypeface(ResourcesCompat.getFont(context, fontItem.typefaceIndex));
            // Sample time for the preview, with seconds only when the model asks for them.
            String timer = this.digital.getShowSecond() ? "10:08:30" : "10:08";
            float x = this.digital.getX();
            float y = this.digital.getY();
            Paint.FontMetrics fontMetrics = paint1.getFontMetrics();
            float ascent = fontMetrics.ascent;
            float baseline = y - ascent - fontMetrics.descent;
            // The right edge of the sample time plus a 4-unit gap gives the start of the AM suffix
            // in horizontal layout.
            float timerEnd = paint1.measureText(timer) + x;
            float gap = (float)4;
            float suffixX = timerEnd + gap;
            if (this.digital.getVertical()) {
                // Vertical layout stacks hours over minutes. Since ascent is negative, ascent +
                // baseline puts "10" one ascent above the "08" line.
                canvas.drawText("10", x, ascent + baseline, paint1);
                canvas.drawText("08", x, baseline, paint1);
            } else {
                canvas.drawText(timer, x, baseline, paint1);
            }

            // The AM/PM suffix shows only in 12-hour mode.
            if (!this.digital.isMilitary()) {
                float x2 = suffixX;
                if (this.digital.getVertical()) {
                    // Stacked digits are only as wide as "10", so the suffix sits 4 units past
                    // that width instead of past the full time.
                    x2 = paint1.measureText("10") + x + gap;
                }

                // The suffix uses half the time's font size. The paint is reused, so anything
                // drawn with paint1 after this line would also be half size.
                paint1.setTextSize((float)this.digital.getFontSize() / (float)2);
                if (this.digital.getVertical()) {
                    canvas.drawText("AM", x2, y, paint1);
                } else {
                    canvas.drawText("AM", x2, y - paint1.ascent() - paint1.descent(), paint1);
                }
            }
        }

        if (this.battery.isShow()) {
            Paint paint2 = new Paint();
            float fontSize = (float)this.battery.getFontSize();
            paint2.setTextSize(fontSize);
            String batteryColor = this.battery.getColor();
            Intrinsics.checkNotNullParameter(batteryColor, "color");
            int parsedColor = Color.parseColor(batteryColor);
            paint2.setColor(parsedColor);
            paint2.setTextAlign(Paint.Align.LEFT);
            FontItem fontItem2 = FontRepository.findFont(this.battery.getFontId());
            Context context = this.getContext();
            paint2.setTypeface(ResourcesCompat.getFont(context, fontItem2.typefaceIndex));
            float x = this.battery.getX();
            float y = this.battery.getY() - paint2.ascent() - paint2.descent();
            canvas.drawText(this.battery.getShowPercent() ? "80%" : "80", x, y, paint2);
        }

        Bitmap bitmap;
        if (this.analog.isShow()) {
            // Hand images are loaded from URI strings in the model on each draw.
            bitmap = BitmapLoader.getBitmapFromUri(this.getContext(), Uri.parse(this.analog.getHh()));
            Bitmap bmMM = BitmapLoader.getBitmapFromUri(this.getContext(), Uri.parse(this.analog.getMm()));
            // save/restore brackets the translate and rotations, so the marker below starts again
            // from the scaled, unrotated origin.
            canvas.save();
            int half = (int)this.halfCircle;
            int negativeHalf = -half;
            // A 360-unit square centred on the origin. After the translate to (180, 180) it covers
            // the whole face, and each rotation spins a hand image about the face centre.
            Rect destCenter = new Rect(negativeHalf, negativeHalf, half, half);
            canvas.translate(this.halfCircle, this.halfCircle);
            // Fixed preview angles for the hands, in steps of a 60-step dial
            byte steps = 60;
            // 360 / 60 is the integer 6, and 6 × 8 = 48, so the hour hand is drawn turned 48
            // degrees anticlockwise; the next line undoes the turn.
            canvas.rotate((float)(360 / steps * 8) * -1.0F);
            canvas.drawBitmap(bitmap, (Rect)null, destCenter, (Paint)null);
            canvas.rotate((float)(360 / steps * 8));
            // The minute hand is drawn 48 degrees clockwise, then the canvas is turned back so the
            // second hand starts from zero.
            canvas.rotate((float)(360 / steps * 8));
            canvas.drawBitmap(bmMM, (Rect)null, destCenter, (Paint)null);
            canvas.rotate((float)(360 / steps * 8) * -1.0F);
            if (this.analog.getShowSecond()) {
                Bitmap bmSS = BitmapLoader.getBitmapFromUri(this.getContext(), Uri.parse(this.analog.getSs()));
                // 6 × 30 = 180 degrees, so the second hand points opposite its image's rest
                // direction.
                canvas.rotate((float)(360 / steps * 30) * -1.0F);
                canvas.drawBitmap(bmSS, (Rect)null, destCenter, (Paint)null);
            }

            canvas.restore();
        }

        if (this.marker.isShow()) {
            bitmap = BitmapLoader.getBitmapFromUri(this.getContext(), Uri.parse(this.marker.getUrl()));
            // The marker image is stretched over the whole 360-unit face from the top-left corner.
            Rect dest = new Rect(0, 0, (int)this.fullCircle, (int)this.fullCircle);
            canvas.drawBitmap(bitmap, (Rect)null, dest, (Paint)null);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are raw MeasureSpec values, which pack mode and size into one int, so the logged
        // numbers are not pixel sizes.
        Log.d(this.logTag, "width: " + widthMeasureSpec);
        Log.d(this.logTag, "height: " + heightMeasureSpec);
    }

    public final void setPaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        this.paint = paint;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
    }

    public final void setDigital(Digital digital) {
        Intrinsics.checkNotNullParameter(digital, "digital");
        this.digital = digital;
    }

    public final void setBattery(Battery battery) {
        Intrinsics.checkNotNullParameter(battery, "battery");
        this.battery = battery;
    }

    public final void setAnalog(Analog analog) {
        Intrinsics.checkNotNullParameter(analog, "analog");
        this.analog = analog;
    }

    public final void setMarker(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        this.marker = marker;
    }
}
