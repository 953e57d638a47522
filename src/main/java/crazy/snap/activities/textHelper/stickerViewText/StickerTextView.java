/*
 * A sticker whose main view is a TextView, and whose setters pass straight through to that view.
 */
package crazy.snap.activities.textHelper.stickerViewText;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class StickerTextView extends StickerView2 {

    /**
     * Must keep no initializer, because getMainView runs inside the superclass constructor and an
     * initializer would run afterwards and reset the field to null.
     */
    private TextView textView;

    public StickerTextView(Context context, OnTouchSticker stickerListener) {
        super(context, stickerListener);
    }

    @Override
    public View getMainView() {
        // Lazy creation lets the superclass constructor obtain the view before this subclass's own
        // construction has run.
        if (textView == null) {
            textView = new TextView(getContext());
        }
        return textView;
    }

    public String getText() {
        return textView.getText().toString();
    }
    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }
    public void setText(CharSequence text) {
        textView.setText(text);
    }
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
    /**
     * TextView.setTextSize takes the size in sp.
     */
    public void setTextSize1(float size) {
        textView.setTextSize(size);
    }
    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
