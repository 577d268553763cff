package bd.parvez.html;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that paints a gray line number before each line, at the same text size as the editor.
 */
public class CustomEditText extends EditText {
    private Rect rect;
    private Paint paint;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextSize(getTextSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // gets the number of lines of text in the View.
        int count = getLineCount();

        int baseline = getBaseline();

        // Display the numbers beside the lines in the editor
        for (int i = 0; i < count; i++) {
            // rect stays empty, so numbers draw at x 0, stepping one line height per line from the
            // first baseline. super.onDraw runs after, so the text paints over them.
            canvas.drawText(i + 1 + ".", rect.left, baseline, paint);
            baseline += getLineHeight();// next line
        }
        super.onDraw(canvas);
    }
}
