/*
 * Custom view that fills its whole area with a vertical gradient, from the green colour resource
 * at the top to blu_menu at the bottom. The shader is rebuilt on every size change, and drawing
 * paints a single rectangle with it.
 */
package it.prilano.commons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import it.prilano.R;

public class SfondoView extends View {

    private Paint paint;

    public SfondoView(Context context) {
        this(context, null);
    }

    public SfondoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SfondoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Software layering and dithering are set once, before any drawing; dithering softens
        // banding between the two colours.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setDither(true);
    }

    // The gradient spans the view's height, known only once it is laid out.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // MIRROR tiling would only show outside 0..h, which the full-size rectangle never reaches.
        paint.setShader(new LinearGradient(0, 0, 0, h,
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.blu_menu),
                Shader.TileMode.MIRROR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

}
