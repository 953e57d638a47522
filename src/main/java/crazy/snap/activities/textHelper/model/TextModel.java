/*
 * Ties a numeric id and the text entered to the StickerTextView that shows it, with plain getters
 * and setters and no logic of its own.
 */
package crazy.snap.activities.textHelper.model;

import crazy.snap.activities.textHelper.stickerViewText.StickerTextView;

public class TextModel {
    StickerTextView stickerTextView;
    int id;
    CharSequence text;
    public TextModel(int id, StickerTextView stickerTextView, CharSequence text) {
        this.stickerTextView = stickerTextView;
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public StickerTextView getStickerTextView() {
        return stickerTextView;
    }

    public CharSequence getText() {
        return text;
    }

    public void setId(int id) {
        this.id =  id;
    }

    public void setStickerTextView(StickerTextView stickerTextView) {
        this.stickerTextView = stickerTextView;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}
