// Stand-in for the GeometricProgressView library (not served by the registry): a busy indicator
// drawn as one filled polygon with the given number of angles, in the given colour.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The type set here never changes the drawing, and the figure stays still, whereas the library
 * draws figures of the chosen type and animates them.
 */
public class GeometricProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numberOfAngles = 6;
    private TYPE type = TYPE.KITE;

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setType(TYPE type) { this.type = type; invalidate(); }

    public void setNumberOfAngles(int numberOfAngles) { this.numberOfAngles = Math.max(3, numberOfAngles); invalidate(); }

    public void setColor(int color) { paint.setColor(color); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        Path path = new Path();
        for (int i = 0; i < numberOfAngles; i++) {
            double a = 2 * Math.PI * i / numberOfAngles - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
